/*
 * Runs the sample once before any check, then compares each sample test's recorded calls with the
 * expected rows, enable decisions and retry counts.
 */
package com.framework.testng;

import static org.testng.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.testng.TestNG;
import org.testng.annotations.BeforeClass;
import org.testng.annotations.Test;

/** Runs DataDrivenSample in a TestNG run with the listener, as a suite registers it. */
public class DataProviderListenerTest {

	@BeforeClass
	public void runSample() {
		// The list is static, so it is cleared first to drop entries left by any earlier run in
		// the same JVM.
		DataDrivenSample.calls.clear();
		TestNG testng = new TestNG();
		testng.setTestClasses(new Class[] { DataDrivenSample.class });
		// The nested run gets the listener only because it is added here.
		testng.addListener(new DataProviderListener());
		testng.run();
	}

	private List<String> calls(String test) {
		List<String> calls = new ArrayList<String>();
		for (String call : DataDrivenSample.calls) {
			// Matching is by prefix, so no sample test name may begin with another's name, or
			// their calls would mix.
			if (call.startsWith(test)) {
				// Strips the name and the space after it; for example "csvRows [City Taxi, 32.00]"
				// becomes "[City Taxi, 32.00]".
				calls.add(call.substring(test.length()).trim());
			}
		}
		return calls;
	}

	@Test
	public void dataFileRowsReachTheTestInEachForm() {
		List<String> positional = Arrays.asList("[City Taxi, 32.00]", "[Cafe Luna, 18.40]");
		// Keys appear sorted because the sample copies each row into a TreeMap.
		List<String> maps = Arrays.asList("{amount=32.00, merchant=City Taxi}", "{amount=18.40, merchant=Cafe Luna}");
		assertEquals(calls("csvRows"), positional);
		assertEquals(calls("csvMaps"), maps);
		assertEquals(calls("excelRows"), positional);
		assertEquals(calls("excelMaps"), maps);
		assertEquals(calls("jsonMaps"), maps);
	}

	@Test
	public void disabledTestRunsWhenTheSettingsNameIt() {
		assertEquals(calls("enabledByName").size(), 1);
		assertEquals(calls("leftDisabled"), Collections.emptyList());
	}

	@Test
	public void failingTestIsRetriedAsOftenAsItsCounterSays() {
		assertEquals(calls("failsWithRetryCounter").size(), 3);
		assertEquals(calls("failsWithoutRetryCounter").size(), 2);
	}
}
