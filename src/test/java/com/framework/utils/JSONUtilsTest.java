/*
 * Checks how JSONUtils turns entries of JSON locator files into Selenium By values and fills page
 * fields with them. getLocator takes a file path, a page entry and a locator name. initElements is
 * called once with a class and once with an instance, and the assertions show that only the
 * instance call fills the instance fields.
 */
package com.framework.utils;

import static org.testng.Assert.assertEquals;
import static org.testng.Assert.assertNotNull;
import static org.testng.Assert.assertNull;

import com.framework.pages.LostPassword;
import com.framework.pages.MyWalletPage;

import java.lang.reflect.Field;

import org.json.JSONException;
import org.openqa.selenium.By;
import org.testng.annotations.Test;

public class JSONUtilsTest {

	@Test
	public void locatorIsReadFromItsPageEntry() {
		assertEquals(JSONUtils.getLocator("test/config/locators.json", "LoginPage", "Title"), By.id("loginTitle"));
		assertEquals(JSONUtils.getLocator("test/config/addrecipts.json", "Wallet2", "WalletTable"), By.id("walletRows"));
	}

	@Test(expectedExceptions = JSONException.class)
	public void unknownLocatorNameIsRefused() {
		JSONUtils.getLocator("test/config/locators.json", "HomePage", "Logout");
	}

	@Test
	public void classFillsStaticFieldsAndPageObjectItsOwnToo() throws Exception {
		JSONUtils.initElements(MyWalletPage.class);
		Field walletTable = MyWalletPage.class.getDeclaredField("walletTable");
		walletTable.setAccessible(true);
		assertEquals(walletTable.get(null).toString(), "Element located By.id: walletRows");
		assertNotNull(com.framework.pages.HomePage.Loginlk);

		LostPassword page = new LostPassword();
		JSONUtils.initElements(LostPassword.class);
		// Initialising by class leaves the instance fields of an existing page object untouched,
		// so nextBtn stays null until the instance itself is passed.
		assertNull(page.nextBtn);
		JSONUtils.initElements(page);
		assertEquals(page.nextBtn.toString(), "Element located By.id: nextButton");
		assertEquals(page.forgotPass.toString(), "Element located By.id: forgotPassword");
	}
}
