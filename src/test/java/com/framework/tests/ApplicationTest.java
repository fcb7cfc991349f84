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
import org.testng.annotations.BeforeClass;

/** Base of the suite's tests: prepares the pages and opens the application. */
public abstract class ApplicationTest extends WebDriverTest {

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

	protected String text(String id) {
		return BaseWebDriver.driver.findElement(By.id(id)).getText();
	}

	/** What a page action prints to System.out. */
	protected String printedBy(Runnable action) {
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed, true));
		try {
			action.run();
		} finally {
			System.setOut(out);
		}
		return printed.toString();
	}
}
