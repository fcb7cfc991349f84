/*
 * Forwards info-level messages to a log4j logger named after this class.
 */
package com.framework.reports;

import org.apache.log4j.Logger;

public class Logs {

	private static final Logger log = Logger.getLogger(Logs.class);

	public static void info(String message) {
		log.info(message);
	}
}
