package com.framework.pages;

public class DashBoardPage{
	

	/**
	 * Always returns false; nothing is read from the page.
	 */
	public static Boolean getTitle() {
		
		
		return false;
	}
}
