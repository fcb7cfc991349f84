package com.framework.utils;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Reads a CSV file whose first line names the columns; every later line is one row.
 */
public class CSVUtils {

	/** Each row as its values in column order. */
	public static List<Object[]> getCSVData(String file) {
		List<Object[]> rows = new ArrayList<Object[]>();
		List<String> lines = readLines(file);
		for (String line : lines.subList(1, lines.size())) {
			rows.add(line.split(",", -1));
		}
		return rows;
	}

	/** Each row as one Map of column name to value. */
	public static List<Object[]> getCSVDataAsMap(String file) {
		List<Object[]> rows = new ArrayList<Object[]>();
		List<String> lines = readLines(file);
		String[] header = lines.get(0).split(",", -1);
		for (String line : lines.subList(1, lines.size())) {
			String[] values = line.split(",", -1);
			Map<String, String> row = new LinkedHashMap<String, String>();
			for (int i = 0; i < header.length; i++) {
				row.put(header[i], i < values.length ? values[i] : "");
			}
			rows.add(new Object[] { row });
		}
		return rows;
	}

	private static List<String> readLines(String file) {
		try {
			List<String> lines = new ArrayList<String>();
			for (String line : Files.readAllLines(Paths.get(file), StandardCharsets.UTF_8)) {
				if (!line.trim().isEmpty()) {
					lines.add(line);
				}
			}
			return lines;
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}
}
