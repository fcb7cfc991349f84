package com.framework.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Names the data file (.csv, .xlsx or .json) whose rows DataProviderListener hands to a test.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(value = { ElementType.METHOD })
public @interface AFDataProviders {

	public String dataFile();

	public String sheetName() default "";

	public String key() default "";

	public enum dataproviders {
		isfw_excel_table, isfw_excel, isfw_json, isfw_csv
	}

	public enum params {
		DATAFILE, SHEETNAME, KEY
	}
}
