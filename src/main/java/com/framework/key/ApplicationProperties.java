/*
 * Enum of property-file keys, where each constant holds the key string that callers pass to a
 * property lookup, as LoginPage does with APP_USERNAME.key and APP_PASSWAORD.key.
 */
package com.framework.key;

public enum ApplicationProperties {
	
	//key constant
	APP_URL("app.url"),
	APP_USERNAME("app.userName"),
	APP_PASSWAORD("app.password"),
	SUCEESS_SCREENSHOT("screenShotOnPass"),
	DRIVER_NAME("driver.name"),
	FAILURE_SCREENSHOT("screenShotOnFail"),
	HTMLREPORT_DIR("app.test.reports.directory"),
	TEST_MODULE("app.test.modules"),
	TEST_GROUPS("app.test.groups"),
	OS_NAME("os.name"),
	OS_VERSION("os.version"),
	EMAIL_TO("to.email.id"),
	EMAIL_FROM_ID("from.email.id"),
	EMAIL_FROM_PASSWORD("from.email.pass"),
	BROWSER_VERSION("browser.version");
	
	
	//declare instance variable
	public String key;
	
	//Constructor
	private ApplicationProperties(String key){
		this.key = key;
	}

}
