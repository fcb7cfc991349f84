package com.framework.utility;

import org.testng.Assert;
import org.testng.annotations.Test;

/** A suite of WebDriverTest that WebDriverTestLifecycleTest runs in TestNG runs of its own. */
public class LifecycleSample extends WebDriverTest {

	@Test
	public void passes() {
	}

	@Test
	public void fails() {
		Assert.fail("fails on purpose");
	}
}
