/*
 * A TestNG base class that hooks BaseTestcls into the suite lifecycle. setUp configures log4j and
 * starts the browser before the suite, and each test method is preceded by logging its name. After
 * each method a screenshot is taken as configured, after each test the HTML report directory is
 * emailed, and afterSuite quits the browser.
 */
package com.framework.utility;

import com.framework.key.ApplicationProperties;
import com.framework.reports.Logs;
import com.framework.utils.PropertyUtil;

import java.lang.reflect.Method;

import org.apache.log4j.xml.DOMConfigurator;
import org.testng.ITestContext;
import org.testng.ITestResult;
import org.testng.annotations.AfterClass;
import org.testng.annotations.AfterMethod;
import org.testng.annotations.AfterSuite;
import org.testng.annotations.AfterTest;
import org.testng.annotations.BeforeClass;
import org.testng.annotations.BeforeMethod;
import org.testng.annotations.BeforeSuite;
import org.testng.annotations.BeforeTest;

/**
 * WebDriverTest.java Base test class for WebDriver tests
 */
public class WebDriverTest extends BaseTestcls {

	/**
	 * alwaysRun=true makes this run even when group filtering excludes the class's tests.
	 */
	@BeforeSuite(alwaysRun=true)
	public void setUp() {
		DOMConfigurator.configure("test/logs/Log4j.xml");
		Logs.info("Initializing WebDriver/Browser");
		getTestBase();
	}

	@BeforeTest
	public void initializeTestSetUp(){
		System.out.println("2....");
	}
	
	@BeforeClass
	public void beforeClass(){
		System.out.println("3....");
	}
	
	@BeforeMethod
	public void beforeMethod(Method method) {
		// Log4j is reconfigured from the same XML file before every test method.
		DOMConfigurator.configure("test/logs/Log4j.xml");
		Logs.info("Current Test Methods Name");
		String testName = method.getName();
		System.out.println("Current Test Name is: " + testName);
	}

	@AfterMethod
	public void afterMethod(ITestResult result, ITestContext context) {
		System.out.println("Test run:Capturing ScreentShot");
		// A passed test is captured when screenShotOnPass is "yes" (case-insensitive), a failed
		// one when screenShotOnFail is.
		if (result.getStatus() == ITestResult.SUCCESS && PropertyUtil.getInstance()
				.getProperty(ApplicationProperties.SUCEESS_SCREENSHOT.key)
				.equalsIgnoreCase("yes")) {
			// Skipped results, and passed or failed results whose setting is not "yes", produce no
			// screenshot.
			captureScreenShot(result);
		} else if (result.getStatus() == ITestResult.FAILURE && PropertyUtil.getInstance()
				.getProperty(ApplicationProperties.FAILURE_SCREENSHOT.key)
				.equalsIgnoreCase("yes")) {
			captureScreenShot(result);
		}
	}
	
	@AfterClass
	public void afterClass(){
		System.out.println("Update Result In Rally...");
	}
	
	@AfterTest
	public void afterTest(){
		System.out.println("Send report through Email ...");
		// The report directory comes from properties, and emailReport prints a send failure rather
		// than failing the test.
		emailReport(PropertyUtil.getInstance().getProperty(ApplicationProperties.HTMLREPORT_DIR.key));
	}

	@AfterSuite
	public void afterSuite(){
		System.out.println("Terminate testcase...");
		// This quits the driver that setUp started, so nothing may use the browser after the suite
		// ends.
		tearDown();
	}
}
