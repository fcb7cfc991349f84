/*
 * Drives the new-expense-report form through the page objects' static helpers, then reads the
 * saved report back from the page. Each test starts from a freshly loaded application, logged in
 * and on the new report form. Tests therefore do not depend on the page state left by one another.
 */
package com.framework.tests;

import static org.testng.Assert.assertEquals;

import com.framework.pages.NewExpenseReportPage.ExpenceReport;
import com.framework.pages.NewExpenseReportPage.InvalidExpReportData;
import com.framework.pages.NewExpenseReportPage.loginApplication;
import com.framework.pages.NewExpenseReportPage.withValidData;
import com.framework.pages.NewOrExistingExpRpt;
import com.framework.selenium.BaseWebDriver;
import com.framework.workflow.DummyExpenceCreater;

import org.openqa.selenium.By;
import org.testng.annotations.BeforeMethod;
import org.testng.annotations.Test;

public class ExpenseReportTest extends ApplicationTest {

	@BeforeMethod
	public void openNewExpenseReport() {
		openApplication();
		loginApplication.loginAndNavToNewExpenceReport(user, password);
	}

	@Test
	public void blankReportIsSavedAndShown() {
		ExpenceReport.withBlankReport();
		DummyExpenceCreater.create();
		// DummyExpenceCreater.create fills previousReportName and previousDesc, so it must run
		// before they are read here.
		ExpenceReport.ExpenceReportData.saveExpenceWithValidData(DummyExpenceCreater.previousReportName, "08/01/2016",
				"08/31/2016", DummyExpenceCreater.previousDesc);
		// Compared after trimming, since the page is expected to show the saved values without
		// surrounding spaces.
		assertEquals(text("reportTitle"), DummyExpenceCreater.previousReportName.trim());
		assertEquals(text("reportDescription"), DummyExpenceCreater.previousDesc.trim());
		// A blank report must list no receipts at all.
		assertEquals(BaseWebDriver.driver.findElements(By.cssSelector("#reportReceipts li")).size(), 0);
	}

	@Test
	public void allItemsReportBuiltByNameHoldsTheWallet() {
		ExpenceReport.withAllItems();
		// Builder-style chain: name first, then dates and description, then save.
		NewOrExistingExpRpt.withExpenceName("Q3 travel").withExpenceBody("07/01/2016", "09/30/2016", "All receipts").save();
		assertEquals(text("reportTitle"), "Q3 travel");
		// The first line of the receipt list must be the first wallet receipt.
		assertEquals(text("reportReceipts").split("\n")[0], "100-Sample-Receipt.pdf");
		assertEquals(text("reportReceipts").contains("10287-Casey-Test.pdf"), true);
	}

	@Test
	public void dateRangeReportFilledFieldByField() {
		ExpenceReport.withDateRange();
		withValidData.repName("August trip");
		withValidData.startDate("08/01/2016");
		withValidData.endDate("08/31/2016");
		withValidData.description("Client visit");
		withValidData.billableTo();
		ExpenceReport.clickToSave();
		assertEquals(text("reportTitle"), "August trip");
		// The August range is expected to list exactly these two receipts, in this order.
		assertEquals(text("reportReceipts"), "100-Sample-Receipt.pdf\n101-Alex-Sample.pdf");
		assertEquals(text("reportBillable"), "Billable to client: yes");
	}

	@Test
	public void reportWithoutDatesShowsTheErrors() throws InterruptedException {
		ExpenceReport.withBlankReport();
		InvalidExpReportData.reportName("No dates");
		InvalidExpReportData.startDate("");
		InvalidExpReportData.endDate("");
		ExpenceReport.clickToSave();
		// The page helper checks the error message itself, so no assertion follows.
		InvalidExpReportData.verifyNotifyMassageOnError();
	}

	@Test
	public void datePickerPicksTheEighteenthOfAugust2016() {
		ExpenceReport.withBlankReport();
		ExpenceReport.validateDateField.verifyEndDate();
		assertEquals(startDate(), "08/18/2016");
		// Reloads so the second picker starts from a fresh form rather than the value just picked.
		BaseWebDriver.driver.navigate().refresh();
		ExpenceReport.validateDateField.verifyStartDate();
		assertEquals(startDate(), "08/18/2016");
	}

	private String startDate() {
		// Reads the value attribute, because an input's entered value does not show up as its
		// element text.
		return BaseWebDriver.driver.findElement(By.id("MainContent_StartDate")).getAttribute("value");
	}
}
