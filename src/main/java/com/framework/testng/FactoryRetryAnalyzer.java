/*
 * Tells TestNG whether to rerun a failed test, allowing as many retries as the method's
 * AFRetryCounter value, or one retry without it.
 */
package com.framework.testng;

import com.framework.annotation.AFRetryCounter;

import org.testng.IRetryAnalyzer;
import org.testng.ITestResult;

/**
 * <p>
 * listener for retrying the failed tests
 */
public class FactoryRetryAnalyzer implements IRetryAnalyzer {
	int counter = 0;

	public boolean retry(ITestResult result) {

		AFRetryCounter failureretryCount = result.getMethod()
				.getConstructorOrMethod().getMethod()
				.getAnnotation(AFRetryCounter.class);

		int maxretryCount = 1;

		if (failureretryCount == null) {
			maxretryCount = 1;
		} else {
			maxretryCount = failureretryCount.value();
		}

		// With a value of 2, calls return true, true, then false and reset counter so later
		// failures start from zero again.
		if (++counter > maxretryCount) {
			counter = 0;
			return false;
		}
		return true;
	}
}
