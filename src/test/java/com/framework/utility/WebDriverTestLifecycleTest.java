/*
 * Runs LifecycleSample twice in nested TestNG runs while GreenMail receives the mail. It checks
 * that WebDriverTest takes a screenshot for each passing and failing test, and skips passing ones
 * once screenShotOnPass is "no". It also checks that each run mails the test-output files and that
 * the browser session ends afterwards.
 */
package com.framework.utility;

import static org.testng.Assert.assertEquals;
import static org.testng.Assert.assertNull;

import com.framework.reports.SendEmailTest;
import com.framework.selenium.BaseWebDriver;
import com.framework.utils.PropertyUtil;
import com.icegreen.greenmail.util.GreenMail;

import java.io.File;
import java.util.Set;
import java.util.TreeSet;

import javax.mail.internet.MimeMessage;

import org.openqa.selenium.remote.RemoteWebDriver;
import org.testng.TestNG;
import org.testng.annotations.Test;

/** Runs LifecycleSample in TestNG runs of its own, against the application stand-in. */
public class WebDriverTestLifecycleTest {

	private static void runSample() {
		TestNG testng = new TestNG();
		testng.setTestClasses(new Class[] { LifecycleSample.class });
		testng.run();
	}

	private static Set<String> files(String folder, String prefix) {
		Set<String> names = new TreeSet<String>();
		File[] files = new File(folder).listFiles(file -> file.isFile() && file.getName().startsWith(prefix));
		// listFiles returns null for a missing folder, which is treated as holding no files.
		for (File file : files == null ? new File[0] : files) {
			names.add(file.getName());
		}
		return names;
	}

	private static String screenshots(String folder) {
		Set<String> names = files(folder, "LifecycleSample.");
		// Deleting the listed files means each call sees only screenshots made since the previous
		// call.
		names.forEach(name -> new File(folder, name).delete());
		// The regex drops the " - ….png" ending of each name, leaving "LifecycleSample.<method>".
		return names.toString().replaceAll(" - \\S+\\.png", "");
	}

	@Test
	public void runCapturesResultsMailsTheReportsAndEndsTheBrowser() throws Exception {
		// Clears screenshots left by earlier runs, so the counts below start from zero.
		screenshots("test/screenshots/Success");
		screenshots("test/screenshots/Failures");
		PropertyUtil settings = PropertyUtil.getInstance();
		GreenMail mailServer = SendEmailTest.startMailServer();
		try {
			runSample();
			assertEquals(screenshots("test/screenshots/Success"), "[LifecycleSample.passes]");
			assertEquals(screenshots("test/screenshots/Failures"), "[LifecycleSample.fails]");
			// Lists the report files after the first run; the second run's mail must attach
			// exactly these.
			Set<String> reports = files("test-output", "");
			// Changes the shared settings object in place, so the second nested run sees the new
			// value.
			settings.setProperty("screenShotOnPass", "no");
			runSample();
			assertEquals(screenshots("test/screenshots/Success"), "[]");
			assertEquals(screenshots("test/screenshots/Failures"), "[LifecycleSample.fails]");
			MimeMessage[] received = mailServer.getReceivedMessages();
			// One mail per run, so two in all.
			assertEquals(received.length, 2);
			assertEquals(SendEmailTest.attachments(received[1]), reports);
		} finally {
			// Restores the setting for later tests even when an assertion above failed.
			settings.setProperty("screenShotOnPass", "yes");
			SendEmailTest.stopMailServer(mailServer);
		}
		// A null session id means the driver was quit when the run finished.
		assertNull(((RemoteWebDriver) BaseWebDriver.driver).getSessionId());
	}
}
