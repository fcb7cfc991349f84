/*
 * Implements UiTestBase around one BaseWebDriver. getDriver reads the application URL and driver
 * name through PropertyUtil, has initBrowser open them, and returns bDriver.driver, which
 * getTestBase stores back. captureScreenShot and tearDown then act on that stored driver.
 * emailReport passes a path to SendEmail and prints any failure instead of raising it.
 */
package com.framework.utility;

import com.framework.key.ApplicationProperties;
import com.framework.reports.SendEmail;
import com.framework.selenium.BaseWebDriver;
import com.framework.utility.ui.UiTestBase;
import com.framework.utils.PropertyUtil;

import java.io.File;
import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.apache.commons.io.FileUtils;
import org.openqa.selenium.OutputType;
import org.openqa.selenium.TakesScreenshot;
import org.openqa.selenium.WebDriver;
import org.testng.ITestResult;

public class BaseTestcls implements UiTestBase {

	/**
	 * Both fields are static, so they are shared by every instance and overwritten on each
	 * getDriver call.
	 */
	private static String projectUrl;
	private static String browser;
	protected BaseWebDriver bDriver = new BaseWebDriver();

	protected SendEmail emailCls;

	@Override
	public WebDriver getDriver() {

		projectUrl = PropertyUtil.getInstance().getProperty(
				ApplicationProperties.APP_URL.key);
		browser = PropertyUtil.getInstance().getProperty(
				ApplicationProperties.DRIVER_NAME.key);

		bDriver.initBrowser(browser, projectUrl);
		return bDriver.driver;
	}

	@Override
	public void getTestBase() {
		bDriver.driver = getDriver();
	}

	@Override
	public void captureScreenShot(ITestResult result) {
		File scrFile;

		String destDir = "";
		// The file name starts with the simple class and method name, as in "LoginTest.login",
		// then adds the dd-MMM-yyyy__hh_mm_ssaa timestamp, a 12-hour clock with an AM/PM marker,
		// and ".png".
		String passfailMethod = result.getMethod().getRealClass().getSimpleName() + "."
				+ result.getMethod().getMethodName();
		// The cast throws ClassCastException if the driver cannot take screenshots.
		scrFile = ((TakesScreenshot) bDriver.driver)
				.getScreenshotAs(OutputType.FILE);

		DateFormat dateFormat = new SimpleDateFormat("dd-MMM-yyyy__hh_mm_ssaa");
		// if pass
		if (result.getStatus() == ITestResult.SUCCESS) {
			destDir = "test/screenshots/Success";
		} else if (result.getStatus() == ITestResult.FAILURE) {
			System.out.println("TestCase Resut is: " + result.getStatus());
			// if fail
			destDir = "test/screenshots/Failures";
		} else if (result.getStatus() == ITestResult.SKIP) {
			System.out.println("TestCase Resut is: " + result.getStatus());
			destDir = "test/screenshots/Skipped";
		}
		// For a status other than success, failure or skip, destDir stays empty, so the copy
		// target becomes "/" followed by the file name.
		new File(destDir).mkdirs();
		String destFile = passfailMethod + " - " + dateFormat.format(new Date())
				+ ".png";
		// Copy SnapShot

		try {
			FileUtils.copyFile(scrFile, new File(destDir + "/" + destFile));
		} catch (IOException e) {
			// A failed copy is only printed, so the calling after-method step goes on.
			e.printStackTrace();
		}
	}

	@Override
	public void tearDown() {
		// quit() ends the WebDriver session, its windows and the driver process.
		bDriver.driver.quit();
	}

	@Override
	public void emailReport(String files) {
		emailCls = new SendEmail();
		try {
			emailCls.execute(files);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

}
