package com.framework.utility.ui;

import org.openqa.selenium.WebDriver;
import org.testng.ITestResult;

/**
 * <p>
 * Interface to initializing webdriver, baseclass initialization at runtime and provide
 * taking screen shot supports
 */
public interface UiTestBase {
	
	/**
	 * Implementations open the browser here. getTestBase stores it for screenshots and teardown.
	 */
	WebDriver getDriver();

	void getTestBase();

	void captureScreenShot(ITestResult result);
	
	void tearDown();
	
	void emailReport(String files);
}
