/*
 * Forgot-password flow that opens the login form, clicks Forgot Password, types into the email
 * field and clicks Next, using instance elements named in locators.json under LoginPage.
 */
package com.framework.pages;

import com.framework.annotation.AFFindBy;

import org.openqa.selenium.WebElement;

public class LostPassword  extends LoginPage{
public static final String PAGE = "LoginPage";
	
	private final String jsonPath = "test/config/locators.json";
	
	@AFFindBy(locatorsFile = jsonPath, name = "nextButton", inPage = PAGE)
	public WebElement nextBtn;
	

	
	@AFFindBy(locatorsFile = jsonPath, name = "emailAddress", inPage = PAGE)
	public WebElement emailaddress;

	public void LostPasswordWizard() {
		
		clicktoForgotPassword();
		emailaddress.sendKeys("");
		nextBtn.click(); 
		
	}
	
}
