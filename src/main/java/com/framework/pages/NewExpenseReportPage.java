/*
 * New-expense-report page object built from static form elements in sidemenu.json under
 * MenuSelector, grouped into nested classes by scenario. A test logs in and opens the form through
 * loginApplication, then picks a mode in ExpenceReport: all items, date range or blank, each
 * followed by a click on the first Next button. It then fills the fields either in one call
 * through ExpenceReportData or one field at a time through withValidData or InvalidExpReportData.
 * The error path compares the alert table text with the expected missing-date messages.
 */
package com.framework.pages;

import com.framework.action.CommonActions;
import com.framework.annotation.AFFindBy;
import com.framework.navigation.LeftNavigationPage;

import org.openqa.selenium.WebElement;
import org.testng.Assert;

public class NewExpenseReportPage extends LeftNavigationPage {
	public static final String PAGE = "MenuSelector";

	private static final String jsonPath = "test/config/sidemenu.json";

	/**
	 * Shares sidemenu.json and MenuSelector with LeftNavigationPage, so the element names of both
	 * classes resolve within one JSON section.
	 */
	@AFFindBy(locatorsFile = jsonPath, name = "blankReport", inPage = PAGE)
	public static WebElement blankReport;

	@AFFindBy(locatorsFile = jsonPath, name = "AllItems", inPage = PAGE)
	public static WebElement AllItemsExpences;

	@AFFindBy(locatorsFile = jsonPath, name = "DateRange", inPage = PAGE)
	public static WebElement dateRangeExpences;

	@AFFindBy(locatorsFile = jsonPath, name = "nextbtn", inPage = PAGE)
	public static WebElement nextButton;

	@AFFindBy(locatorsFile = jsonPath, name = "reportName", inPage = PAGE)
	public static WebElement reportName;
	
	@AFFindBy(locatorsFile = jsonPath, name = "reportstartdate", inPage = PAGE)
	public static WebElement startDatetxt;

	@AFFindBy(locatorsFile = jsonPath, name = "reportenddate", inPage = PAGE)
	public static WebElement endDatetxt;

	@AFFindBy(locatorsFile = jsonPath, name = "reportdesc", inPage = PAGE)
	public static WebElement reportDesc;

	@AFFindBy(locatorsFile = jsonPath, name = "nextBtn2", inPage = PAGE)
	public static WebElement nextButton2;

	@AFFindBy(locatorsFile = jsonPath, name = "expenceAlert", inPage = PAGE)
	public static WebElement assertMassageTbl;
	
	@AFFindBy(locatorsFile = jsonPath, name = "Billableclient", inPage = PAGE)
	public static WebElement billableToClient;
	
	@AFFindBy(locatorsFile = jsonPath, name = "StartDate_img", inPage = PAGE)
	public static WebElement StartDate_img;
	

	public static class ExpenceReport {

		
		/**
		 * Clicks nextBtn2, the same button that saveExpenceWithValidData clicks after typing.
		 */
		public static void clickToSave() {

			nextButton2.click();

		}

		/**
		 * Each mode method clicks its option and then nextbtn, the first Next button, which is
		 * distinct from the nextBtn2 used to save.
		 */
		public static void withAllItems() {

			AllItemsExpences.click();
			nextButton.click();

		}

		public static void withDateRange() {

			dateRangeExpences.click();
			nextButton.click();
		}

		public static void withBlankReport() {

			blankReport.click();
			nextButton.click();

		}

		public static class ExpenceReportData {

			public static void saveExpenceWithValidData(String expenceReportName, String startDate, String endDate,
					String desc) {
				
				// Types name, start date, end date and description in that order, then saves;
				// sendKeys appends to any text already in a field.
				reportName.sendKeys(expenceReportName);

				startDatetxt.sendKeys(startDate);

				endDatetxt.sendKeys(endDate);

				reportDesc.sendKeys(desc);

				nextButton2.click();

			}

		}

		public static class validateDateField {

			public static void verifyEndDate() {

				CommonActions.selectDatePicker(StartDate_img);

			}
			
			public static void verifyStartDate() {
				
				CommonActions.selectDatePicker(StartDate_img);
			}

		}
	}
	
	public static class withValidData {

		public static void repName(String expenceReportName) {
			
			reportName.sendKeys(expenceReportName);
		}
		
		public static void billableTo() {
			
			CommonActions.validateCheckBox(billableToClient);
		}

		public static void startDate(String startDate) {

			startDatetxt.sendKeys(startDate);
		}

		public static void endDate(String endDate) {

			endDatetxt.sendKeys(endDate);
		}

		public static void description(String desc) {

			reportDesc.sendKeys(desc);
		}

	}
	
	public static class InvalidExpReportData{
		
		public static void reportName(String repName) {
			
			reportName.sendKeys(repName);
		}
		
		public static void startDate(String startDate) {

			startDatetxt.sendKeys(startDate);
		}

		public static void endDate(String endDate) {

			endDatetxt.sendKeys(endDate);
		}
		
		public static void verifyNotifyMassageOnError() throws InterruptedException {
			
			// Delegates to getAlertMassages, which sleeps two seconds before it reads the alert
			// table.
			getAlertMassages.getExpenceErrorMassage();
		}
		
	}
	
	public static class loginApplication{
		
		public static void loginAndNavToNewExpenceReport(String userName, String password) {
		
		// doLogin asserts the login title before typing, and only then is New Expense Report
		// opened from the side menu.
		loginWithValidCredentials(userName,password);
		
		LeftNavigationPage.NewExpenceMenu.clickOnNewExpenceReport();
	}
}
	public static class getAlertMassages{
		
		public static void getExpenceErrorMassage() throws InterruptedException {
			
			// A fixed two-second pause lets the alert table render before its rows are read, and
			// an interrupt propagates to the caller.
			Thread.sleep(2000);
		
			// The rows text must match exactly, including the leading space and the newline
			// between the two messages; any other order or any extra text fails the test.
			Assert.assertEquals(CommonActions.getTableRowsData(assertMassageTbl), " Please enter a Start Date.\n" + "Please enter an End Date.");
			
			
		}
		
		
	}

}
