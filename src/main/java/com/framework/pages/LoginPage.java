/*
 * Login page object that reads the configured username and password once at class load and exposes
 * static login-form elements from the LoginPage entries of locators.json. Both doLogin and
 * verifyTitle go through HomePage.clickToLogin, so every login opens the form from the Login link,
 * asserts the title, then types and submits.
 */
package com.framework.pages;

import com.framework.action.CommonActions;
import com.framework.annotation.AFFindBy;
import com.framework.key.ApplicationProperties;
import com.framework.reports.Logs;
import com.framework.utils.PropertyUtil;

import org.openqa.selenium.WebElement;
import org.testng.Assert;

public class LoginPage extends HomePage {
	public static final String PAGE = "LoginPage";
	
	private static final String jsonPath = "test/config/locators.json";
		
	/** usename and password from properties file */
	protected static String emailval = PropertyUtil.getInstance().getProperty(ApplicationProperties.APP_USERNAME.key);
	protected static String passwordval = PropertyUtil.getInstance().getProperty(ApplicationProperties.APP_PASSWAORD.key);
	
	@AFFindBy(locatorsFile = jsonPath, name = "Email", inPage = PAGE)
	public static WebElement emailtxt;
	
	@AFFindBy(locatorsFile = jsonPath, name = "Password", inPage = PAGE)
	public static WebElement passtxt;
	
	@AFFindBy(locatorsFile = jsonPath, name = "LoginBtn", inPage = PAGE)
	public static WebElement loginBtn;
	
	@AFFindBy(locatorsFile = jsonPath, name = "Title", inPage = PAGE)
	public static WebElement loginTitle;
	
	@AFFindBy(locatorsFile = jsonPath, name = "ForgotPassword", inPage = PAGE)
	public WebElement forgotPass;

	
	/********************************* Basic Methods *******************************************/

	/** Enter usrname and passwrd */
	public void enterUserNameWithPassword() {
		CommonActions.sendKeys(emailtxt, emailval);
		CommonActions.sendKeys(passtxt, passwordval);
		CommonActions.click(loginBtn);
	}

	public static void doLogin(String userName, String password) {
		Logs.info("User Enters Credentials..");
		// verifyTitle also clicks the Login link, so callers need not call clickToLogin
		// beforehand.
		verifyTitle();
		emailtxt.sendKeys(userName);
		passtxt.sendKeys(password);
		loginBtn.click();
	}
	
	public static boolean verifyTitle() {
		Logs.info("Verify Login Page Title..");
		clickToLogin();
		Assert.assertEquals(CommonActions.getTitle(loginTitle), "Welcome to Certify");
		// Only reached when the assertion passes, because a title mismatch throws instead of
		// returning false.
		return true;
	}
	
	public void clicktoForgotPassword() {
		clickToLogin();
		forgotPass.click();
		
	}
}
