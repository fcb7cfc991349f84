package com.framework.testng;

import com.framework.annotation.AFDataProviders;
import com.framework.utils.CSVUtils;
import com.framework.utils.ExcelUtils;
import com.framework.utils.JSONUtils;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * <p>
 * Utility for data provider factory, invoked by testng's listener on test
 * methods to resolve the dataprovider specified for them
 */

public class DataProvidersFactory {

	/**
	 * The rows of the current call's CSV read; emptied at the start of every call.
	 */
	static List<Object[]> returnData;

	public final static String get_DataProvider(final Method method) {
		return getDataProvider(getParameters(method));
	}

	/**
	 * Excel rows (with or without KEY) and JSON rows are returned directly, and CSV rows go
	 * through returnData. A file that cannot be read throws; no provider gives no rows.
	 */
	public static Object[][] getData(Map<String, String> param) {
		final String dataproviderName = getDataProvider(param);
		returnData = new ArrayList<Object[]>();

		if (dataproviderName
				.equalsIgnoreCase(AFDataProviders.dataproviders.isfw_excel_table
						.name()) || dataproviderName.equalsIgnoreCase(AFDataProviders.dataproviders.isfw_excel.name())) {
			try {
				return ExcelUtils.getTableArray(
						param.get(AFDataProviders.params.DATAFILE.name()),
						param.get(AFDataProviders.params.SHEETNAME.name()));

			} catch (Exception e) {
				throw new IllegalStateException("Cannot read " + param.get(AFDataProviders.params.DATAFILE.name()), e);
			}
		}
		if (dataproviderName.equalsIgnoreCase(AFDataProviders.dataproviders.isfw_json.name())) {
			return JSONUtils.getJSONData(param.get(AFDataProviders.params.DATAFILE.name()));
		}
		if (dataproviderName.equalsIgnoreCase(AFDataProviders.dataproviders.isfw_csv
				.name())) {
			returnData = CSVUtils.getCSVDataAsMap(param
					.get(AFDataProviders.params.DATAFILE.name()));
		}
		return returnData.toArray(new Object[0][]);
	}

	/**
	 * Picks the provider from the data file extension. ".xlsx" gives isfw_excel_table when KEY is
	 * present, else isfw_excel. ".json" gives isfw_json, and anything else gives isfw_csv. A null
	 * or empty map gives "".
	 */
	public final static String getDataProvider(final Map<String, String> map) {

		if ((map == null) || map.isEmpty()) {
			return "";
		}
		String f = map.get(AFDataProviders.params.DATAFILE.name());
		if (f.endsWith(".xlsx")) {
			return (map.get(AFDataProviders.params.KEY.name()) != null) ? AFDataProviders.dataproviders.isfw_excel_table.name() : AFDataProviders.dataproviders.isfw_excel.name();
		}else if (f.endsWith(".json")) {
			return AFDataProviders.dataproviders.isfw_json.name();
		}

		return AFDataProviders.dataproviders.isfw_csv.name();
	}

	/**
	 * Returns null when the method lacks AFDataProviders. Otherwise it returns a map keyed by the
	 * params names DATAFILE, SHEETNAME and KEY, holding the annotation values.
	 */
	protected static Map<String, String> getParameters(final Method method) {
		if (method.isAnnotationPresent(AFDataProviders.class)) {
			final Map<String, String> map = new HashMap<String, String>();
			AFDataProviders dp = method.getAnnotation(AFDataProviders.class);

			map.put(AFDataProviders.params.DATAFILE.name(), dp.dataFile());
			map.put(AFDataProviders.params.SHEETNAME.name(), dp.sheetName());
			map.put(AFDataProviders.params.KEY.name(), dp.key());

			return map;

		}
		return null;
	}
}
