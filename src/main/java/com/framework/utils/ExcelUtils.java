package com.framework.utils;

import java.io.FileInputStream;
import java.io.InputStream;
import java.util.LinkedHashMap;
import java.util.Map;

import org.apache.poi.ss.usermodel.DataFormatter;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.xssf.usermodel.XSSFSheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;

/**
 * Reads a sheet whose first row names the columns; every later row is one data row.
 */
public class ExcelUtils {

	/** The rows below the header, cells as text. */
	public static Object[][] getTableArray(String file, String sheetName) throws Exception {
		String[][] table = readSheet(file, sheetName);
		Object[][] rows = new Object[table.length - 1][];
		for (int r = 1; r < table.length; r++) {
			rows[r - 1] = table[r];
		}
		return rows;
	}

	/** The rows below the header, each as one Map of column name to cell text. */
	public static Object[][] getTableArrayAsMap(String file, String sheetName) throws Exception {
		String[][] table = readSheet(file, sheetName);
		Object[][] rows = new Object[table.length - 1][];
		for (int r = 1; r < table.length; r++) {
			Map<String, String> row = new LinkedHashMap<String, String>();
			for (int c = 0; c < table[0].length; c++) {
				row.put(table[0][c], table[r][c]);
			}
			rows[r - 1] = new Object[] { row };
		}
		return rows;
	}

	private static String[][] readSheet(String file, String sheetName) throws Exception {
		try (InputStream in = new FileInputStream(file); XSSFWorkbook workbook = new XSSFWorkbook(in)) {
			XSSFSheet sheet = workbook.getSheet(sheetName);
			DataFormatter formatter = new DataFormatter();
			int columns = sheet.getRow(0).getLastCellNum();
			String[][] table = new String[sheet.getLastRowNum() + 1][columns];
			for (int r = 0; r < table.length; r++) {
				Row row = sheet.getRow(r);
				for (int c = 0; c < columns; c++) {
					table[r][c] = row == null ? "" : formatter.formatCellValue(row.getCell(c));
				}
			}
			return table;
		}
	}
}
