/*
 * Checks SendEmail against an in-process GreenMail SMTP server and shares its helpers with other
 * tests. startMailServer and stopMailServer must be called as a pair. The first points
 * mail.smtp.port in the shared settings at GreenMail and remembers the old value in a static
 * field; the second puts that value back. attachments reads the attachment file names of a
 * received mail.
 */
package com.framework.reports;

import static org.testng.Assert.assertEquals;

import com.framework.utils.PropertyUtil;
import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.ServerSetup;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Set;
import java.util.TreeSet;

import javax.mail.Multipart;
import javax.mail.internet.MimeMessage;

import org.testng.annotations.Test;

public class SendEmailTest {

	private static String configuredPort;

	/**
	 * Starts GreenMail with the sender's account on a port of its own and points the mail
	 * settings at it until stopMailServer.
	 */
	public static GreenMail startMailServer() {
		PropertyUtil settings = PropertyUtil.getInstance();
		GreenMail greenMail = new GreenMail(new ServerSetup(3027, "localhost", ServerSetup.PROTOCOL_SMTP));
		// The account uses the sender address as both the email address and the login, with the
		// sender password, so SendEmail's authenticator is accepted.
		greenMail.setUser(settings.getProperty("from.email.id"), settings.getProperty("from.email.id"),
				settings.getProperty("from.email.pass"));
		greenMail.start();
		// Properties.setProperty returns the previous value, which is kept here so that
		// stopMailServer can restore it.
		configuredPort = (String) settings.setProperty("mail.smtp.port", "3027");
		return greenMail;
	}

	public static void stopMailServer(GreenMail greenMail) {
		greenMail.stop();
		PropertyUtil.getInstance().setProperty("mail.smtp.port", configuredPort);
	}

	/** The file names of the attachments of a received report mail. */
	public static Set<String> attachments(MimeMessage message) throws Exception {
		Multipart content = (Multipart) message.getContent();
		Set<String> names = new TreeSet<String>();
		// Part 0 is the text body, so counting starts at 1 to take only attachments. The TreeSet
		// makes the result independent of the order in which the folder was listed.
		for (int part = 1; part < content.getCount(); part++) {
			names.add(content.getBodyPart(part).getFileName());
		}
		return names;
	}

	@Test
	public void reportFolderIsMailedWithEachFileAttached() throws Exception {
		File folder = Files.createTempDirectory("reports").toFile();
		Files.write(new File(folder, "index.html").toPath(), "<p>2 passed</p>".getBytes());
		Files.write(new File(folder, "testng-results.xml").toPath(), "<testng-results/>".getBytes());
		GreenMail greenMail = startMailServer();
		try {
			new SendEmail().execute(folder.getPath());
			MimeMessage[] received = greenMail.getReceivedMessages();
			assertEquals(received.length, 1);
			// Expects the test settings to name reports@localhost as the sender and
			// qa-team@localhost as the first recipient.
			assertEquals(received[0].getFrom()[0].toString(), "reports@localhost");
			assertEquals(received[0].getAllRecipients()[0].toString(), "qa-team@localhost");
			assertEquals(attachments(received[0]), new TreeSet<String>(Arrays.asList("index.html", "testng-results.xml")));
		} finally {
			stopMailServer(greenMail);
		}
	}
}
