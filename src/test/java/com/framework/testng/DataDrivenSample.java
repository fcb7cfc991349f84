/*
 * Each entry starts with the method name followed by the arguments it received, so the checking
 * test can pick out one test's calls by prefix. Map arguments are copied into a TreeMap, so their
 * keys print in sorted order whatever map the provider built.
 */
package com.framework.testng;

import com.framework.annotation.AFDataProviders;
import com.framework.annotation.AFRetryCounter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.testng.Assert;
import org.testng.annotations.Test;

/** Tests that DataProviderListenerTest runs in a TestNG run of their own; each records its calls. */
public class DataDrivenSample {

	/**
	 * Static so that it outlives the nested TestNG run; DataProviderListenerTest clears it before
	 * the run and reads it afterwards.
	 */
	static final List<String> calls = new ArrayList<String>();

	@Test
	@AFDataProviders(dataFile = "src/test/resources/data/receipts.csv")
	public void csvRows(String merchant, String amount) {
		calls.add("csvRows " + Arrays.asList(merchant, amount));
	}

	@Test
	@AFDataProviders(dataFile = "src/test/resources/data/receipts.csv")
	public void csvMaps(Map<String, String> row) {
		calls.add("csvMaps " + new TreeMap<String, Object>(row));
	}

	@Test
	@AFDataProviders(dataFile = "src/test/resources/data/receipts.xlsx", sheetName = "Receipts")
	public void excelRows(String merchant, String amount) {
		calls.add("excelRows " + Arrays.asList(merchant, amount));
	}

	@Test
	@AFDataProviders(dataFile = "src/test/resources/data/receipts.xlsx", sheetName = "Receipts")
	public void excelMaps(Map<String, String> row) {
		calls.add("excelMaps " + new TreeMap<String, Object>(row));
	}

	@Test
	@AFDataProviders(dataFile = "src/test/resources/data/receipts.json")
	public void jsonMaps(Map<String, Object> row) {
		calls.add("jsonMaps " + new TreeMap<String, Object>(row));
	}

	/**
	 * Disabled in its annotation, yet DataProviderListenerTest expects exactly one call, so its
	 * testName is what must switch it on.
	 */
	@Test(enabled = false, testName = "SmokeRun")
	public void enabledByName() {
		calls.add("enabledByName");
	}

	/**
	 * Its testName is expected to enable nothing, so it must record no call.
	 */
	@Test(enabled = false, testName = "NotInTheSettings")
	public void leftDisabled() {
		calls.add("leftDisabled");
	}

	/**
	 * With AFRetryCounter(2), the checking test expects three calls: the first try plus two
	 * retries.
	 */
	@Test(retryAnalyzer = FactoryRetryAnalyzer.class)
	@AFRetryCounter(2)
	public void failsWithRetryCounter() {
		calls.add("failsWithRetryCounter");
		// Fails on every try so that the number of recorded calls equals the number of attempts.
		Assert.fail("fails on every try");
	}

	/**
	 * Without a counter, the checking test expects two calls, meaning one retry by default.
	 */
	@Test(retryAnalyzer = FactoryRetryAnalyzer.class)
	public void failsWithoutRetryCounter() {
		calls.add("failsWithoutRetryCounter");
		Assert.fail("fails on every try");
	}
}
