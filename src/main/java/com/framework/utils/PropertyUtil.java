/*
 * Loads test/config/testrun.properties into one shared Properties object on the first request and
 * returns that same object afterwards. Values changed through setProperty are therefore seen by
 * every later caller.
 */
package com.framework.utils;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.util.Properties;

/**
 * The run settings of test/config/testrun.properties, read once.
 */
public class PropertyUtil extends Properties {

	private static final long serialVersionUID = 1L;
	private static final String pathToThePropertiesFile = "test/config/testrun.properties";
	private static PropertyUtil instance;

	public static synchronized PropertyUtil getInstance() {
		if (instance == null) {
			PropertyUtil settings = new PropertyUtil();
			try (InputStream in = new FileInputStream(pathToThePropertiesFile)) {
				settings.load(in);
			} catch (IOException e) {
				// A missing or unreadable file throws here and leaves instance null, so the next
				// call tries to load it again.
				throw new UncheckedIOException(e);
			}
			instance = settings;
		}
		return instance;
	}
}
