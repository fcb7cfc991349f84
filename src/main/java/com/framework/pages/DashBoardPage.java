package com.framework.pages;

import com.framework.action.CommonActions;
import com.framework.utils.JSONUtils;

public class DashBoardPage{
	
	public static final String PAGE = "DashBoardPage";

	private static final String jsonPath = "test/config/locators.json";

	/**
	 * True when the dashboard title shows on the current page.
	 */
	public static Boolean getTitle() {
		
		
		return CommonActions.waitForElementToBeDisplayed(JSONUtils.getLocator(jsonPath, PAGE, "Title"));
	}
}
