/*
 * Common base for the browser tests. It reads the login credentials once from the run settings and
 * binds the page classes' element fields before each test class. Its helpers reload the
 * application, wait for an element's text and capture console output. All of them act on the
 * shared BaseWebDriver.driver, so the browser must already be running.
 */
package com.framework.tests;

import com.framework.key.ApplicationProperties;
import com.framework.pages.AddReceiptsPage;
import com.framework.pages.MyWalletPage;
import com.framework.pages.NewExpenseReportPage;
import com.framework.selenium.BaseWebDriver;
import com.framework.utility.WebDriverTest;
import com.framework.utils.JSONUtils;
import com.framework.utils.PropertyUtil;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.openqa.selenium.By;
import org.openqa.selenium.StaleElementReferenceException;
import org.openqa.selenium.support.ui.WebDriverWait;
import org.testng.annotations.BeforeClass;

/** Base of the suite's tests: prepares the pages and opens the application. */
public abstract class ApplicationTest extends WebDriverTest {

	/**
	 * Read when the class is initialized, so the settings file must be readable by then.
	 */
	protected static final String user = PropertyUtil.getInstance().getProperty(ApplicationProperties.APP_USERNAME.key);
	protected static final String password = PropertyUtil.getInstance().getProperty(ApplicationProperties.APP_PASSWAORD.key);

	@BeforeClass
	public void preparePages() {
		JSONUtils.initElements(NewExpenseReportPage.class);
		JSONUtils.initElements(MyWalletPage.class);
		JSONUtils.initElements(AddReceiptsPage.class);
	}

	protected void openApplication() {
		BaseWebDriver.driver.get(PropertyUtil.getInstance().getProperty(ApplicationProperties.APP_URL.key));
	}

	/** The text of an element once the page shows it (a form's answer may still be loading). */
	protected String text(String id) {
		// Polls for up to 10 seconds and ignores elements that were replaced mid-read. until keeps
		// polling while the function returns null, so an empty text counts as not shown yet.
		return new WebDriverWait(BaseWebDriver.driver, 10).ignoring(StaleElementReferenceException.class).until(driver -> {
			String text = driver.findElement(By.id(id)).getText();
			return text.isEmpty() ? null : text;
		});
	}

	/** What a page action prints to System.out. */
	protected String printedBy(Runnable action) {
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed, true));
		try {
			action.run();
		} finally {
			// Restored in finally, so an action that throws does not leave System.out captured for
			// later tests.
			System.setOut(out);
		}
		return printed.toString();
	}
}
