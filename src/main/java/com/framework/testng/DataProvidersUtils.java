/*
 * These are the TestNG data providers whose names DataProvidersFactory hands to the listener.
 * TestNG passes each one the test Method, and it rereads that method's AFDataProviders annotation
 * through the inherited getParameters to find the data file and sheet. The CSV and Excel providers
 * return map rows when the test takes a single Map parameter, and positional rows otherwise.
 */
package com.framework.testng;

import com.framework.annotation.AFDataProviders;
import com.framework.utils.CSVUtils;
import com.framework.utils.ExcelUtils;
import com.framework.utils.JSONUtils;

import java.lang.reflect.Method;
import java.util.Map;

import org.testng.annotations.DataProvider;

public class DataProvidersUtils extends DataProvidersFactory {

	static Object[][] rData;

	@SuppressWarnings("unchecked")
	@DataProvider(name = "isfw_csv")
	public final static Object[][] getCSVData(final Method method) {
		final Class<?>[] types = method.getParameterTypes();
		// Example: test(Map<String,String> row) has one Map-assignable parameter and gets map
		// rows, while test(String a, String b) fails the length check and gets plain arrays.
		if ((types.length == 1) && Map.class.isAssignableFrom(types[0])) {
			// getParameters returns null for an unannotated method, but the listener sets this
			// provider only on methods carrying AFDataProviders.
			return CSVUtils.getCSVDataAsMap(
					getParameters(method).get(AFDataProviders.params.DATAFILE.name()))
					.toArray(new Object[0][]);
		} else {
			return CSVUtils.getCSVData(
					getParameters(method).get(AFDataProviders.params.DATAFILE.name()))
					.toArray(new Object[0][]);
		}
	}

	@SuppressWarnings("unchecked")
	@DataProvider(name = "isfw_excel_table")
	public static Object[][] getExcelData(Method m) throws Exception {
		final Map<String, String> param = getParameters(m);
		final Class<?>[] types = m.getParameterTypes();
		// A test with one Map parameter gets each sheet row as a map, as the CSV provider does.
		if ((types.length == 1) && Map.class.isAssignableFrom(types[0])) {
			return ExcelUtils.getTableArrayAsMap(
					param.get(AFDataProviders.params.DATAFILE.name()),
					param.get(AFDataProviders.params.SHEETNAME.name()));
		} else {
			return ExcelUtils.getTableArray(param
					.get(AFDataProviders.params.DATAFILE.name()), param
					.get(AFDataProviders.params.SHEETNAME.name()));
		}
	}

	@DataProvider(name = "isfw_json")
	public static Object[][] getJSONData(Method m) {
		// JSON rows are returned as JSONUtils builds them, whatever the test's parameter types
		// are.
		return JSONUtils.getJSONData(getParameters(m).get(AFDataProviders.params.DATAFILE.name()));
	}
}
