/*
 * Receipt-upload page object whose static elements are named in addrecipts.json under
 * AddReceipts2. Both upload methods click browse, pause five seconds for the native file dialog,
 * run an AutoIt executable and block until it exits, then click upload. The invalid-format path
 * also reads the toast text afterwards.
 */
package com.framework.pages;

import com.framework.annotation.AFFindBy;

import java.io.IOException;

import org.openqa.selenium.WebElement;

public class AddReceiptsPage {

	public static final String PAGE = "AddReceipts2";

	private static final String jsonPath = "test/config/addrecipts.json";

	@AFFindBy(locatorsFile = jsonPath, name = "BrowseUpoad", inPage = PAGE)
	public static WebElement browseFile;

	@AFFindBy(locatorsFile = jsonPath, name = "UploadFiles", inPage = PAGE)
	public static WebElement uploadFile;

	@AFFindBy(locatorsFile = jsonPath, name = "alertToast", inPage = PAGE)
	public static WebElement alertToastMsg;

	public static class reciptWithUpload {

		/**
		 * Opens the file dialog, waits five seconds, runs an AutoIt executable to fill it, waits for
		 * it to finish, then clicks upload.
		 */
		public static void uploadFile() throws IOException {

			browseFile.click();

			try {
				Thread.sleep(5000);
			} catch (InterruptedException e) {

				e.printStackTrace();
			}
			
			Process autoIt = Runtime.getRuntime().exec("test/AutoIt/UploadRecipts.exe");
			try {
				// Blocks until the executable exits so that upload is not clicked before the
				// dialog is filled; an interrupt is only printed and the click still runs.
				autoIt.waitFor();
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			uploadFile.click();

		}
		
	
		public static void uploadFileWithInvalidFormat() throws IOException {
			
		        browseFile.click();

				try {
					Thread.sleep(5000);
				} catch (InterruptedException e) {

					e.printStackTrace();
				}

        		Process autoIt = Runtime.getRuntime().exec("test/AutoIt/UploadRecipts2.exe");
        		try {
        			autoIt.waitFor();
        		} catch (InterruptedException e) {
        			e.printStackTrace();
        		}
        		uploadFile.click();
        		
        		String toastMassage = alertToastMsg.getText();
    
        		String[] wordMatches = {"upload is not","such as JPEG, GIF, PNG, or PDF"};
    
        		// Prints once per phrase found, so a toast holding both phrases prints twice and
        		// one holding neither prints nothing; the test never fails here.
        		for (String str:wordMatches) {
    			
        			if (toastMassage.contains(str)) {
        				System.out.println("Execute..worong file format try to upload.!");
        			} 
    		
        	
			}
        		
		}
		
	}
}
