/*
 * Side-menu page object with three static elements named in sidemenu.json under the MenuSelector
 * page, and nested static classes that each click one menu item. It extends LoginPage so that
 * subclasses such as MyWalletPage and NewExpenseReportPage can log in and then navigate through
 * these menu classes. Nothing in this class assigns the elements, and until they are assigned a
 * click throws NullPointerException.
 */
package com.framework.navigation;

import com.framework.annotation.AFFindBy;
import com.framework.pages.LoginPage;

import org.openqa.selenium.WebElement;

public class LeftNavigationPage extends LoginPage {
	public static final String PAGE = "MenuSelector";
	
	private static final String jsonPath = "test/config/sidemenu.json";
	
	
	@AFFindBy(locatorsFile = jsonPath, name = "NewExpenceReport", inPage = PAGE)
	private static WebElement newExpenceReport;
	
	@AFFindBy(locatorsFile = jsonPath, name = "AddRecipts", inPage = PAGE)
	private static WebElement addRecipts;
	
	@AFFindBy(locatorsFile = jsonPath, name = "MyWallet", inPage = PAGE)
	private static WebElement userWallet;
	
	
	/********************************* Basic Methods *******************************************/
	
	
	protected static void loginWithValidCredentials(String userName, String password) {
		// Wraps doLogin for subclasses, and doLogin first opens the login form and asserts its
		// title, so a mismatch fails before any credentials are typed.
		doLogin(userName, password);
		
	}
	
	/******************************** Left Navigation menu ****************************************/
	
	public static class ApprovalRequestMenu {
		
	}
	
	public static class ReciptsMenu{
		
		public static void goToAddRecipts() {

			addRecipts.click();
		}
	}

	public static class CertifyWalletMenu{
		
		public static void goToMyWallet() {

			userWallet.click();
		}
		
		
	}	
	public static class NewExpenceMenu{
		
		public static void clickOnNewExpenceReport() {

		newExpenceReport.click();
	}
}
	public static class Drafts{
		
	}
	
	public static class Pending{
		
	}
	
}
