/*
 * Wallet page object whose static elements, named in addrecipts.json under Wallet2, are handed to
 * CommonActions table helpers to select, read and export receipt rows. WalletReceiptTable holds
 * these table operations. DeleteWalletReceipt and addReceiptToReport reuse its selection methods,
 * and only the multi-receipt add path then clicks the add-to-report button. Navigation logs in
 * through LeftNavigationPage and opens My Wallet from the side menu.
 */
package com.framework.pages;

import com.framework.action.CommonActions;
import com.framework.annotation.AFFindBy;
import com.framework.navigation.LeftNavigationPage;
import com.framework.utils.ConstantCls;

import java.io.IOException;
import java.io.UncheckedIOException;

import org.openqa.selenium.WebElement;

public class MyWalletPage extends LeftNavigationPage {

	private static final String PAGE = "Wallet2";
	private static final String jsonPath = "test/config/addrecipts.json";
	
	
	@AFFindBy(locatorsFile = jsonPath, name = "WalletHeader", inPage = PAGE)
	private static WebElement walletTableHeader;
	
	@AFFindBy(locatorsFile = jsonPath, name = "addToReport", inPage = PAGE)
	private static WebElement addToReportBtn;

	@AFFindBy(locatorsFile = jsonPath, name = "WalletTable", inPage = PAGE)
	private static WebElement walletTable;

	
	public static class WalletReceiptTable {
		
		public static void navToWalletPageByLogin(String userName, String password) {
			loginWithValidCredentials(userName,password);
		LeftNavigationPage.CertifyWalletMenu.goToMyWallet();
	}
		
		public static void selectSingleRecieptTo() {
			
			// Picks the row whose Description column holds 100-Sample-Receipt.pdf, passing the
			// header element rather than the table element.
			CommonActions.selectSingleFieldFromWebTable(walletTableHeader,"Description", "100-Sample-Receipt.pdf");
			
		}
		
		public static void getWalletTableData() {
			
			CommonActions.getAllTableData(walletTable);
			
		}
		
		public static void storesWebTableDataInExcel() {
			String filePath = ConstantCls.setWalletReport_xls;
			
			try {
				// filePath fills two argument positions and WalletReport is the sheet name;
				// IOException is rethrown unchecked so that the calling test fails.
				CommonActions.getTableDataAndStoreInExcelSheet(walletTableHeader, filePath,  "WalletReport",  filePath);
			} catch (IOException e) {
				
				// An IO failure fails the calling test.
				throw new UncheckedIOException(e);
			}
			
		}
		
		public static void selectMultipleRecieptTo() {
			
			try {
				CommonActions.selectMultipleFieldFromWebTable(walletTableHeader);
			} catch (InterruptedException e) {
				
				// An interrupt is only printed, so selectMultipleReceiptToadd still clicks the add
				// button even if selection stopped early.
				e.printStackTrace();
			}
			
		}	
		
	}
	
	public static class DeleteWalletReceipt{
		
		public static void selectSingleRecieptToDelete() {

			WalletReceiptTable.selectSingleRecieptTo();	
		}
		
		public static void selectMultipleRecieptToDelete() {

			WalletReceiptTable.selectMultipleRecieptTo();
	}
		
}

	public static class addReceiptToReport{
		
		public static void selectSingleReceiptToadd() {

			WalletReceiptTable.selectSingleRecieptTo();
		}	
			
		public static void selectMultipleReceiptToadd() {
				
			WalletReceiptTable.selectMultipleRecieptTo();
			addToReportBtn.click();
		
	}
		
		
}
}
