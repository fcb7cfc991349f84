/*
 * Checks the wallet page helpers for printing the grid, copying it into a workbook, selecting one
 * receipt and adding several to a report. Every test logs in and opens the wallet first.
 * selectedReceipts reads the checked boxes back from the grid, so selections can be compared by
 * receipt name.
 */
package com.framework.tests;

import static org.testng.Assert.assertEquals;
import static org.testng.Assert.assertTrue;

import com.framework.pages.MyWalletPage.DeleteWalletReceipt;
import com.framework.pages.MyWalletPage.WalletReceiptTable;
import com.framework.pages.MyWalletPage.addReceiptToReport;
import com.framework.selenium.BaseWebDriver;
import com.framework.utils.ConstantCls;

import java.io.FileInputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.openqa.selenium.By;
import org.openqa.selenium.WebElement;
import org.testng.annotations.BeforeMethod;
import org.testng.annotations.Test;

public class WalletTest extends ApplicationTest {

	@BeforeMethod
	public void openWallet() {
		openApplication();
		WalletReceiptTable.navToWalletPageByLogin(user, password);
	}

	/** The receipts whose rows are selected in the wallet grid. */
	static List<String> selectedReceipts() {
		List<String> selected = new ArrayList<String>();
		for (WebElement box : BaseWebDriver.driver.findElements(By.cssSelector("#walletRows input:checked"))) {
			// From each checked box, climbs to its row and takes the second cell, which holds the
			// receipt name.
			selected.add(box.findElement(By.xpath("ancestor::tr/td[2]")).getText());
		}
		return selected;
	}

	@Test
	public void walletRowsArePrinted() {
		String printed = printedBy(WalletReceiptTable::getWalletTableData);
		List<String> lines = Arrays.asList(printed.split("\n"));
		// The expected lines begin with a space to match how each row is printed, and both must
		// appear among the printed lines.
		assertTrue(lines.contains(" 08/12/2016 Cafe Luna 18.40 Meals") && lines.contains(" 08/18/2016 City Taxi 32.00 Travel"), printed);
	}

	@Test
	public void walletRowsAreStoredInTheWorkbook() throws Exception {
		Path workbook = Paths.get(ConstantCls.setWalletReport_xls);
		// The workbook is a project file, so its bytes are kept here and written back in finally,
		// whatever the outcome.
		byte[] tracked = Files.readAllBytes(workbook);
		StringBuilder sheet = new StringBuilder();
		try {
			WalletReceiptTable.storesWebTableDataInExcel();
			try (XSSFWorkbook stored = new XSSFWorkbook(new FileInputStream(workbook.toFile()))) {
				for (Row row : stored.getSheet("WalletReport")) {
					// Takes column 1 of every row, the header included, which is why the expected
					// text begins with "Receipt".
					sheet.append(row.getCell(1) + " ");
				}
			}
		} finally {
			Files.write(workbook, tracked);
		}
		// Asserted only after the restore, so a failure cannot leave the workbook changed.
		assertTrue(sheet.toString().startsWith("Receipt 100-Sample-Receipt.pdf 101-Alex-Sample.pdf"), sheet.toString());
	}

	@Test
	public void singleReceiptIsSelected() {
		DeleteWalletReceipt.selectSingleRecieptToDelete();
		assertEquals(selectedReceipts().toString(), "[100-Sample-Receipt.pdf]");
	}

	@Test
	public void multipleReceiptsAreAddedToAReport() {
		addReceiptToReport.selectMultipleReceiptToadd();
		// The report must list exactly these three receipts in this order.
		assertEquals(text("reportReceipts"), "101-Alex-Sample.pdf\n10288-Jordan-Example.pdf\n10287-Casey-Test.pdf");
	}
}
