/*
 * On each annotation transform this reloads a properties file. For test methods that carry
 * AFDataProviders and have parameters, it points TestNG at a provider name from
 * DataProvidersFactory, hosted in DataProvidersUtils. It then enables the test when its test name
 * is one of the property values.
 */
package com.framework.testng;

import com.framework.annotation.AFDataProviders;

import java.io.FileInputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.util.Properties;

import org.testng.IAnnotationTransformer;
import org.testng.annotations.ITestAnnotation;

/**
 * <p>
 * Listener to transform test attributes which sets dataproviders attributes at
 * runtime
 */
public class DataProviderListener implements IAnnotationTransformer {

	private Properties props = new Properties();
	private final String pathToThePropertiesFile = "test/config/testrun.properties";

	@SuppressWarnings("rawtypes")
	public void transform(ITestAnnotation annotation, Class testClass,
			Constructor testConstructor, Method testMethod) {

		try {
			// The path is relative to the working directory. The file is reread on every call into
			// the same props object, so entries from earlier loads are kept.
			try (FileInputStream settings = new FileInputStream(pathToThePropertiesFile)) {
				props.load(settings);
			}

			if ((testMethod.getAnnotation(AFDataProviders.class) != null)
					&& (testMethod.getParameterTypes() != null) && testMethod != null
					&& testMethod.getParameterTypes().length > 0) {
				// get data provider
				final String dp = DataProvidersFactory
						.get_DataProvider(testMethod);

				// getParameters stores the annotation's key, which Java never leaves null, so a
				// .xlsx file yields isfw_excel_table. A .json file yields isfw_json, and any other
				// file yields isfw_csv.
				annotation.setDataProvider(dp);
				annotation.setDataProviderClass(DataProvidersUtils.class);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// This runs even when loading or provider setup threw, and it can only enable a test,
		// never disable one.
		if (props.values().contains(annotation.getTestName())) {
			annotation.setEnabled(true);
		}
	}
}
