/*
 * Checks DataProvidersFactory directly, without a TestNG run. getDataProvider must pick a provider
 * name from the parameter map, and getData must read the rows of the file that map names. The
 * params helper builds the map with the same keys as AFDataProviders.params.
 */
package com.framework.testng;

import static org.testng.Assert.assertEquals;
import static org.testng.Assert.assertThrows;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.testng.annotations.Test;

public class DataProvidersFactoryTest {

	private Map<String, String> params(String dataFile, String sheetName, String key) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("DATAFILE", dataFile);
		params.put("SHEETNAME", sheetName);
		params.put("KEY", key);
		return params;
	}

	@Test
	public void providerIsChosenByTheDataFileType() {
		assertEquals(DataProvidersFactory.getDataProvider(params("rows.csv", "", "")), "isfw_csv");
		assertEquals(DataProvidersFactory.getDataProvider(params("rows.xlsx", "Receipts", "")), "isfw_excel_table");
		// Same file and sheet as the line above. An empty KEY picks isfw_excel_table while a null
		// KEY picks isfw_excel, so the two cases must stay apart.
		assertEquals(DataProvidersFactory.getDataProvider(params("rows.xlsx", "Receipts", null)), "isfw_excel");
		assertEquals(DataProvidersFactory.getDataProvider(params("rows.json", "", "")), "isfw_json");
		// A null map must yield the empty string rather than an exception.
		assertEquals(DataProvidersFactory.getDataProvider(null), "");
	}

	@Test
	public void getDataReadsCsvRowsAsMapsAndSheetRowsInOrder() {
		Object[][] csv = DataProvidersFactory.getData(params("src/test/resources/data/receipts.csv", "", ""));
		assertEquals(csv.length, 2);
		// CSV rows come back as one column-name Map per row; index 1 is the second data row.
		assertEquals(((Map<?, ?>) csv[1][0]).get("merchant"), "Cafe Luna");
		Object[][] sheet = DataProvidersFactory.getData(params("src/test/resources/data/receipts.xlsx", "Receipts", ""));
		// Sheet rows come back positionally, as formatted cell text, with the header row left out.
		assertEquals(Arrays.deepToString(sheet), "[[City Taxi, 32.00], [Cafe Luna, 18.40]]");
	}

	@Test
	public void getDataGivesEachFileItsOwnRowsAndRefusesOneItCannotRead() {
		// Reads the CSV first, so the next call shows that rows of one file do not carry over to
		// the next.
		DataProvidersFactory.getData(params("src/test/resources/data/receipts.csv", "", ""));
		Object[][] sheet = DataProvidersFactory.getData(params("src/test/resources/data/receipts.xlsx", "Receipts", null));
		assertEquals(Arrays.deepToString(sheet), "[[City Taxi, 32.00], [Cafe Luna, 18.40]]");
		Object[][] json = DataProvidersFactory.getData(params("src/test/resources/data/receipts.json", "", ""));
		assertEquals(((Map<?, ?>) json[0][0]).get("merchant"), "City Taxi");
		// A sheet name that the workbook lacks must surface as IllegalStateException.
		assertThrows(IllegalStateException.class,
				() -> DataProvidersFactory.getData(params("src/test/resources/data/receipts.xlsx", "Missing", "")));
	}
}
