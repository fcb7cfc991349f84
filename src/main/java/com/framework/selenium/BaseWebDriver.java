/*
 * Starts a headless Chrome, keeps it in a static field that every caller shares, and opens the
 * given URL in it.
 */
package com.framework.selenium;

import org.openqa.selenium.WebDriver;
import org.openqa.selenium.chrome.ChromeDriver;
import org.openqa.selenium.chrome.ChromeOptions;

/**
 * Holds the one browser of a run; every BaseWebDriver object reaches the same driver.
 */
public class BaseWebDriver {

	public static WebDriver driver;

	public void initBrowser(String browser, String url) {
		// Only "chrome", in any letter case, is accepted; any other name fails before a browser
		// starts.
		if (!"chrome".equalsIgnoreCase(browser)) {
			throw new IllegalArgumentException("Unsupported driver.name: " + browser);
		}
		ChromeOptions options = new ChromeOptions();
		options.addArguments("--headless", "--disable-gpu", "--window-size=1280,1024",
				"--disable-background-networking", "--disable-component-update", "--no-first-run");
		// Chrome will not start as root unless its sandbox is turned off, so the flag is added
		// only for that user.
		if ("root".equals(System.getProperty("user.name"))) {
			options.addArguments("--no-sandbox");
		}
		driver = new ChromeDriver(options);
		driver.get(url);
	}
}
