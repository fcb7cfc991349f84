/*
 * Covers logging in, a refused password, the lost-password form and the side menu. Each test
 * except the first reloads the application before acting.
 */
package com.framework.tests;

import static org.testng.Assert.assertEquals;
import static org.testng.Assert.assertFalse;
import static org.testng.Assert.assertTrue;

import com.framework.key.ApplicationProperties;
import com.framework.navigation.LeftNavigationPage;
import com.framework.pages.DashBoardPage;
import com.framework.pages.HomePage;
import com.framework.pages.LoginPage;
import com.framework.pages.LostPassword;
import com.framework.selenium.BaseWebDriver;
import com.framework.utils.JSONUtils;
import com.framework.utils.PropertyUtil;

import org.apache.log4j.Logger;
import org.testng.annotations.Test;

public class LoginTest extends ApplicationTest {

	/**
	 * Priority -1 runs it before this class's other tests, while the browser still shows the page
	 * opened at suite start.
	 */
	@Test(priority = -1)
	public void suiteStartOpensTheApplication() {
		// At least one root log4j appender must exist, which shows that logging was configured
		// before the tests ran.
		assertTrue(Logger.getRootLogger().getAllAppenders().hasMoreElements());
		// The browser reports the URL with a trailing slash, so the configured URL is expected to
		// lack one.
		assertEquals(BaseWebDriver.driver.getCurrentUrl(),
				PropertyUtil.getInstance().getProperty(ApplicationProperties.APP_URL.key) + "/");
		assertTrue(HomePage.Loginlk.isDisplayed());
	}

	@Test
	public void loginShowsTheDashboard() {
		openApplication();
		LoginPage.doLogin(user, password);
		assertTrue(DashBoardPage.getTitle());
	}

	@Test
	public void loginWithTheSettingsCredentials() {
		openApplication();
		HomePage.clickToLogin();
		// Takes the credentials from the settings instead of from arguments.
		new LoginPage().enterUserNameWithPassword();
		assertTrue(DashBoardPage.getTitle());
	}

	@Test
	public void wrongPasswordIsRefused() {
		openApplication();
		// Prefixing guarantees a password that differs from the right one, whatever that is.
		LoginPage.doLogin(user, "not-" + password);
		assertEquals(text("loginError"), "Invalid email or password.");
		assertFalse(DashBoardPage.getTitle());
	}

	@Test
	public void lostPasswordWithoutEmailIsRefused() {
		openApplication();
		LostPassword lostPassword = new LostPassword();
		// Bound per instance here, unlike the page classes bound statically in preparePages.
		JSONUtils.initElements(lostPassword);
		lostPassword.LostPasswordWizard();
		// Submitting without an email must show this prompt.
		assertEquals(text("lostPasswordMessage"), "Please enter your email address.");
	}

	@Test
	public void sideMenuOpensEachPage() {
		openApplication();
		LoginPage.doLogin(user, password);
		LeftNavigationPage.NewExpenceMenu.clickOnNewExpenceReport();
		assertEquals(BaseWebDriver.driver.getTitle(), "New Expense Report");
		LeftNavigationPage.ReciptsMenu.goToAddRecipts();
		assertEquals(BaseWebDriver.driver.getTitle(), "Add Receipts");
		LeftNavigationPage.CertifyWalletMenu.goToMyWallet();
		assertEquals(BaseWebDriver.driver.getTitle(), "My Wallet");
	}
}
