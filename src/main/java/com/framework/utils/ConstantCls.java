/*
 * Holds one shared constant: a relative path to an xlsx workbook.
 */
package com.framework.utils;

public class ConstantCls {

	public static final String setWalletReport_xls = "test/setxlsdata/WalletReceipt.xlsx";
}
