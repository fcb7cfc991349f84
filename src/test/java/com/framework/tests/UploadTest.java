/*
 * Uploads receipts from the Add Receipts page and compares the wallet grid before and after. Each
 * test logs in and opens Add Receipts first. walletReceipts leaves the browser on the wallet page,
 * so a test must return to Add Receipts before uploading.
 */
package com.framework.tests;

import static org.testng.Assert.assertEquals;
import static org.testng.Assert.assertTrue;

import com.framework.navigation.LeftNavigationPage;
import com.framework.pages.AddReceiptsPage;
import com.framework.pages.LoginPage;
import com.framework.selenium.BaseWebDriver;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.openqa.selenium.By;
import org.testng.annotations.BeforeMethod;
import org.testng.annotations.Test;

public class UploadTest extends ApplicationTest {

	@BeforeMethod
	public void openAddReceipts() {
		openApplication();
		LoginPage.doLogin(user, password);
		LeftNavigationPage.ReciptsMenu.goToAddRecipts();
	}

	private List<String> walletReceipts() {
		LeftNavigationPage.CertifyWalletMenu.goToMyWallet();
		// Called only to wait until the grid shows text; the returned value is discarded.
		text("walletRows");
		List<String> receipts = new ArrayList<String>();
		// The second cell of each grid row holds the receipt file name.
		BaseWebDriver.driver.findElements(By.xpath("//div[@id='walletRows']//td[2]")).forEach(cell -> receipts.add(cell.getText()));
		return receipts;
	}

	@Test
	public void receiptUploadReachesTheWallet() throws Exception {
		// Counts occurrences rather than checking presence, so repeated runs that left the same
		// file in the wallet still pass. For example, 2 before means 3 are expected after.
		int before = Collections.frequency(walletReceipts(), "Taxi-Receipt.pdf");
		LeftNavigationPage.ReciptsMenu.goToAddRecipts();
		AddReceiptsPage.reciptWithUpload.uploadFile();
		assertEquals(text("alertToast"), "Taxi-Receipt.pdf was added to your wallet.");
		assertEquals(Collections.frequency(walletReceipts(), "Taxi-Receipt.pdf"), before + 1);
	}

	@Test
	public void fileOfAnotherTypeIsRefused() throws Exception {
		List<String> before = walletReceipts();
		LeftNavigationPage.ReciptsMenu.goToAddRecipts();
		String printed = printedBy(() -> {
			// IOException is wrapped because a Runnable cannot throw checked exceptions.
			try {
				AddReceiptsPage.reciptWithUpload.uploadFileWithInvalidFormat();
			} catch (IOException e) {
				throw new UncheckedIOException(e);
			}
		});
		// The captured output is passed as the assertion message, so a failure shows what was
		// printed instead.
		assertTrue(printed.contains("Execute..worong file format try to upload.!"), printed);
		assertTrue(text("alertToast").contains("upload is not"));
		// The whole list, order included, must be unchanged.
		assertEquals(walletReceipts(), before);
	}
}
