/*
 * An empty serializable subclass of TestNG's internal NoOpTestClass.
 */
package com.framework.testng.org;

import org.testng.internal.NoOpTestClass;

public class TestClass extends NoOpTestClass {

	private static final long serialVersionUID = 1L;

}
