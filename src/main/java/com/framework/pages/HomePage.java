/*
 * Home page object whose only action clicks the Login link, a static element named by the HomePage
 * entry in locators.json.
 */
package com.framework.pages;

import com.framework.annotation.AFFindBy;

import org.openqa.selenium.WebElement;

public class HomePage{
	
	public static final String PAGE = "HomePage";

	private static final String jsonPath = "test/config/locators.json";
	
	@AFFindBy(locatorsFile = jsonPath, name = "Login", inPage = PAGE)
	public static WebElement Loginlk;
	
	public static void clickToLogin() {
		
		Loginlk.click();
		
	}
	
}
