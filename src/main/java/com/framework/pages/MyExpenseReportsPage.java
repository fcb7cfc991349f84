/*
 * Holds only an enum naming the draft and pending report kinds.
 */
package com.framework.pages;

public class MyExpenseReportsPage{
	
	public enum ExpenceType {
	
		draft, pending
	
	}
	
}
