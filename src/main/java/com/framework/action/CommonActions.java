/*
 * Static Selenium helpers for page tests: thin wrappers for clicking and typing, waits built on
 * WebDriverWait, routines that find, click, print or export HTML table cells, and a driver for a
 * calendar widget whose markup uses ui-datepicker ids and classes. Waits and page-wide lookups go
 * through the shared bDriver's driver field, so it must hold a live browser session before those
 * methods run. selectDatePicker opens the calendar and pages it, then hands off to selectDate,
 * which stores the calendar container and its cells in static fields. Table export reads an
 * existing .xlsx, adds a sheet and writes the workbook to a separate output path.
 */
package com.framework.action;

import com.framework.selenium.BaseWebDriver;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.apache.poi.xssf.usermodel.XSSFCell;
import org.apache.poi.xssf.usermodel.XSSFCellStyle;
import org.apache.poi.xssf.usermodel.XSSFFont;
import org.apache.poi.xssf.usermodel.XSSFRow;
import org.apache.poi.xssf.usermodel.XSSFSheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.openqa.selenium.By;
import org.openqa.selenium.TimeoutException;
import org.openqa.selenium.WebElement;
import org.openqa.selenium.support.ui.ExpectedCondition;
import org.openqa.selenium.support.ui.ExpectedConditions;
import org.openqa.selenium.support.ui.WebDriverWait;

public class CommonActions {
	/**
	 * One wrapper instance shared by every static method; its driver field serves the waits, the
	 * date picker and some page-wide lookups.
	 */
	public static BaseWebDriver bDriver = new BaseWebDriver();
	/**
	 * Set by selectDate on each call and kept between calls, together with calendarCells.
	 */
	static WebElement datePicker;
	static List<WebElement> calendarCells;
	/**
	 * Position plus one gives the month number, so "August" maps to 8; text not in the list gives
	 * indexOf -1, so 0.
	 */
	static List<String> monthList = Arrays.asList("January", "February", "March", "April", "May", "June", "July",
			"August", "September", "October", "November", "December");

	public static void click(WebElement ele) {
		ele.click();
	}

	public static void sendKeys(WebElement ele, String values) {
		ele.sendKeys(values);
	}

	public static String getTitle(WebElement ele) {
		return ele.getText();
	}

	public static void clickOnEle(WebElement ele) {
		ele.click();
	}

	public static void setValues(WebElement ele, String values) {
		ele.sendKeys(values);
	}

	/**
	 * Turns the TimeoutException from waitFor into false; the timeout is optional and only its
	 * first value is used.
	 */
	public static Boolean waitForElementToBeDisplayed(By locator, Integer... timeout) {
		try {
			waitFor(ExpectedConditions.visibilityOfElementLocated(locator), (timeout.length > 0 ? timeout[0] : null));
		} catch (TimeoutException exception) {
			return false;
		}
		return true;
	}

	public static void waitFor(ExpectedCondition<WebElement> condition, Integer timeout) {
		// A null timeout falls back to 5; WebDriverWait reads it as seconds, and until throws
		// TimeoutException when the condition is still unmet at the end.
		timeout = timeout != null ? timeout : 5;
		WebDriverWait wait = new WebDriverWait(bDriver.driver, timeout);
		wait.until(condition);
	}

	/**
	 * Finds the header whose text equals hName, ignoring case, and uses its 1-based position as
	 * the XPath td index; if no header matches, col_posi stays 0 and td[0] matches nothing, so no
	 * cell is clicked.
	 */
	public static void selectSingleFieldFromWebTable(WebElement tblPath, String hName, String colName) {
		List<WebElement> tblHead = tblPath.findElements(By.tagName("th"));
		int col_posi = 0;
		for (int i = 0; i < tblHead.size(); i++) {
			if (hName.equalsIgnoreCase(tblHead.get(i).getText())) {
				col_posi = i + 1;
				break;
			}
		}
		// contains() can also match longer texts, so the loop below keeps only the span whose
		// whole text equals colName, ignoring case.
		List<WebElement> descName = tblPath.findElements(By
				.xpath("//following-sibling::div//table//td[" + col_posi + "]/div//span[contains(text(),'" + colName + "')]"));
		int row_posi = 0;
		for (int j = 0; j < descName.size(); j++) {
			if (colName.equalsIgnoreCase(descName.get(j).getText())) {
				descName.get(j).click();
				// Kept 1-based, like col_posi; it indexes the matching spans, and 0 selects none.
				row_posi = j + 1;
				break;
			}
		}

		// Picks the row_posi-th matching span and clicks its parent element; with three matches
		// and the second exact, row_posi is 2 and only that span's parent is clicked.
		List<WebElement> editImg = tblPath.findElements(
				By.xpath("(//following-sibling::div//table//td[" + col_posi + "]/div//span[contains(text(),'" + colName + "')])["
						+ row_posi + "]/parent::*"));
		for (WebElement edit : editImg) {
			edit.click();
		}
	}

	/**
	 * The item names are fixed in the method; the loop prints and pauses on matches, then clicks
	 * the element just before each item's cell.
	 */
	public static void selectMultipleFieldFromWebTable(WebElement tblPath) throws InterruptedException {
		String items[] = { "101-Alex-Sample.pdf", "10288-Jordan-Example.pdf", "10287-Casey-Test.pdf" };
		WebElement tablehead = tblPath.findElement(By.xpath("//th/span[contains(text(),'Description')]"));
		// The leading // makes this search page-wide rather than limited to tablehead, collecting
		// the seventh cell of each row in any following tbody.
		List<WebElement> tblColms = tablehead.findElements(By.xpath("//following::tbody//td[7]"));
		for (int i = 0; i < items.length; i++) {
			for (int j = 0; j < tblColms.size(); j++) {
				if (tblColms.get(j).getText().equals(items[i])) {
					System.out.println(tblColms.get(j).getText());
					Thread.sleep(2000);
				}
			}
			// Runs for every item, matched or not; if no td has exactly that text, findElement
			// throws NoSuchElementException.
			WebElement addItem = bDriver.driver.findElement(By.xpath("//td[text()='" + items[i] + "']/preceding::*[1]"));
			addItem.click();
		}

	}

	public static void getAllTableData(WebElement tblPath) {
		String tblrowData = null;
		// Get the first row of each table inside tblPath
		List<WebElement> tableRows = tblPath.findElements(By.xpath(".//tr[1]"));
		int totalRows = tableRows.size();
		System.out.println(totalRows);
		// Print the span text of every cell in each row
		for (int i = 0; i < totalRows; i++) {
			// Get all the columns from each row
			List<WebElement> tablesColumns = tableRows.get(i).findElements(By.xpath(".//td/span"));
			for (int j = 0; j < tablesColumns.size(); j++) {
				tblrowData = tablesColumns.get(j).getText();
				System.out.print(" " + tblrowData);
			}
			System.out.println("\n");
		}
	}

	/**
	 * Needs FilePath to be an existing .xlsx and createSheetName to be absent from it, since
	 * createSheet rejects a duplicate name.
	 */
	public static void getTableDataAndStoreInExcelSheet(WebElement tablePath, String FilePath, String createSheetName,
			String outExcelFile) throws IOException {
		// Open the xlsx file
		FileInputStream ExcelFile = new FileInputStream(FilePath);
		// Create an object of XSSFWorkbook class
		XSSFWorkbook ExcelWBook = new XSSFWorkbook(ExcelFile);
		// XSSFWorkbook reads the whole stream when built, so the input can be closed before the
		// sheet is edited.
		ExcelFile.close();
		// create a sheet
		XSSFSheet ExcelWSheet = ExcelWBook.createSheet(createSheetName);
		// Row for Header
		ExcelWSheet.createRow(0);

		// Bold style for the header cells
		XSSFCellStyle my_style = ExcelWBook.createCellStyle();
		XSSFFont my_font = ExcelWBook.createFont();
		my_font.setBoldweight(XSSFFont.BOLDWEIGHT_BOLD);
		my_style.setFont(my_font);

		List<WebElement> headRows = tablePath.findElements(By.xpath(".//tr[th]"));
		System.out.println("No. of rows in the header are: " + headRows.size());

		// Data rows are the first row of each table after tablePath, not rows inside it.
		List<WebElement> tblRows = tablePath.findElements(By.xpath("following::table//tr[1]"));
		int iRowCount = tblRows.size();
		System.out.println("No. of rows in the table are: " + iRowCount);

		// write header rows
		for (int i = 0; i < headRows.size(); i++) {
			WebElement wRows = headRows.get(i);
			System.out.println(wRows.getText());
			XSSFRow row = ExcelWSheet.createRow(i);

			List<WebElement> allCells = wRows.findElements(By.tagName("th"));
			for (int j = 0; j < allCells.size(); j++) {
				WebElement webCell = allCells.get(j);
				String text = webCell.getText();
				XSSFCell excelCell2 = row.createCell(j);
				excelCell2.setCellValue(text);
				excelCell2.setCellStyle(my_style);
			}
			System.out.println("");

			// save output file
			FileOutputStream fouts = new FileOutputStream(new File(outExcelFile));
			ExcelWBook.write(fouts);
			fouts.close();

		}

		// loop to get all the data from table row
		int xlsIndex = Math.max(1, headRows.size());
		for (int r = 0; r < iRowCount; r++) {
			WebElement webRow = tblRows.get(r);
			System.out.println(webRow.getText());
			XSSFRow row = ExcelWSheet.createRow(xlsIndex);

			List<WebElement> allCells = webRow.findElements(By.tagName("td"));
			for (int c = 0; c < allCells.size(); c++) { // for each cell in the row
				WebElement webCell = allCells.get(c);
				String text = webCell.getText(); // get the text some cell
				XSSFCell excelCell = row.createCell(c);
				excelCell.setCellValue(text);
			}
			System.out.println("");
			xlsIndex++;

		}

		// save output file
		FileOutputStream fout = new FileOutputStream(new File(outExcelFile));
		ExcelWBook.write(fout);
		fout.close();
		ExcelWBook.close();

	}

	public static String getTableRowsData(WebElement tblPath) {
		String tblrowData = null;
		// Get the rows with the given id
		List<WebElement> tableRows = tblPath.findElements(By.xpath("//tr[@id='MainContent_ctl13']"));
		int totalRows = tableRows.size();
		// Get the value from each row which is inside td tag
		for (int i = 0; i < totalRows; i++) {
			// Get all the columns from each row
			List<WebElement> tablesColumns = tableRows.get(i).findElements(By.xpath("//td[@id='MainContent_ctl14']"));
			for (int j = 0; j < tablesColumns.size(); j++) {
				tblrowData = tablesColumns.get(j).getText();
				System.out.print(" " + tblrowData);
			}
			System.out.println("\n");
		}
		// Holds only the text of the last cell printed, or null when no row or cell was found.
		return tblrowData;

	}

	/**
	 * Returns false and leaves the box alone when it is already selected; otherwise clicks it once
	 * and returns true.
	 */
	public static Boolean validateCheckBox(WebElement ele) {
		if (ele.isSelected())
			return false;
		else {
			System.out.println("Check box is check..");
			ele.click();
			return true;
		}
	}

	/**
	 * The formatted date is only printed; callers get the raw Date holding the current time.
	 */
	public static Date getCurrentDate() {
		DateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy");
		// Get today's date
		Date date = new Date();
		System.out.println(dateFormat.format(date));
		return date;

	}

	public static void selectDatePicker(WebElement dateImg) {
		String expDate = null;
		String calMonth = null;
		String calYear = null;

		dateImg.click();

		boolean dateNotFound = true;

		// The target day, month and year are fixed here; the day stays a string because selectDate
		// matches it against cell text.
		expDate = "18";
		int expMonth = 8 ;
		int expYear = 2016;

		// Page the calendar forward or back until the expected month and year are shown
		while (dateNotFound) {

			calMonth = bDriver.driver.findElement(By.xpath(".//*[@id='MainContent_StartDate_DrpPnl1_DP_CAL_ID_1_504']")).getText();
			calYear = bDriver.driver.findElement(By.className("ui-datepicker-year")).getText();

			// The loop ends only on this branch, so it keeps paging until the target month shows.
			// With "June" 2016 showing, 6 is less than 8 in the same year, so a[2] is clicked;
			// with 2017 showing, a[1] is clicked.
			if ((monthList.indexOf(calMonth) + 1 == expMonth) && (expYear == Integer.parseInt(calYear))) {
				selectDate(expDate);
				dateNotFound = false;
			} else if (((monthList.indexOf(calMonth) + 1) < expMonth && (expYear == Integer.parseInt(calYear)))
					|| expYear > Integer.parseInt(calYear)) {
				bDriver.driver.findElement(By.xpath(".//*[@id='ui-datepicker-div']/div/a[2]/span")).click();
			} else if (((monthList.indexOf(calMonth) + 1) > expMonth && (expYear == Integer.parseInt(calYear)))
					|| expYear < Integer.parseInt(calYear)) {
				bDriver.driver.findElement(By.xpath(".//*[@id='ui-datepicker-div']/div/a[1]/span")).click();
			}
		}
		try {
			Thread.sleep(3000);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}

	}

	/**
	 * Stops at the first cell whose whole text equals date, then clicks the link with that exact
	 * text inside it.
	 */
	public static void selectDate(String date) {
		datePicker = bDriver.driver.findElement(By.id("ui-datepicker-div"));
		calendarCells = datePicker.findElements(By.tagName("td"));

		for (WebElement cell : calendarCells) {
			if (cell.getText().equals(date)) {
				cell.findElement(By.linkText(date)).click();
				break;
			}
		}
	}
}
