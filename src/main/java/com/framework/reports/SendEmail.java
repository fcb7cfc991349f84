/*
 * Builds and sends one mail made of a short text part followed by one attachment per file. The
 * sender, its password and the recipients all come from the shared PropertyUtil. That same
 * Properties object is handed to the mail Session, so its mail.smtp.* entries choose the server
 * and port.
 */
package com.framework.reports;

import com.framework.key.ApplicationProperties;
import com.framework.utils.PropertyUtil;

import java.io.File;

import javax.mail.Authenticator;
import javax.mail.Message;
import javax.mail.Multipart;
import javax.mail.PasswordAuthentication;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeBodyPart;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;

/**
 * Mails the report file, or every file of the report folder (none while it does not exist yet),
 * through the SMTP server that the mail.smtp.* settings name.
 */
public class SendEmail {

	public void execute(String files) throws Exception {
		final PropertyUtil settings = PropertyUtil.getInstance();
		final String from = settings.getProperty(ApplicationProperties.EMAIL_FROM_ID.key);
		// The session logs in as the sender address with EMAIL_FROM_PASSWORD, both read again from
		// the shared settings when the server asks for them.
		Session session = Session.getInstance(settings, new Authenticator() {
			@Override
			protected PasswordAuthentication getPasswordAuthentication() {
				return new PasswordAuthentication(from,
						settings.getProperty(ApplicationProperties.EMAIL_FROM_PASSWORD.key));
			}
		});

		Multipart content = new MimeMultipart();
		MimeBodyPart text = new MimeBodyPart();
		text.setText("Test reports of the run are attached.");
		content.addBodyPart(text);
		File path = new File(files);
		// A path that is a file gives one attachment and a folder gives its plain files, with
		// subfolders skipped. Anything else gives no attachments, so the mail still goes out with
		// only the text part.
		File[] attachments = path.isFile() ? new File[] { path }
				: path.isDirectory() ? path.listFiles(File::isFile) : new File[0];
		for (File file : attachments) {
			MimeBodyPart attachment = new MimeBodyPart();
			attachment.attachFile(file);
			content.addBodyPart(attachment);
		}

		MimeMessage message = new MimeMessage(session);
		message.setFrom(new InternetAddress(from));
		// InternetAddress.parse accepts a comma-separated list, so EMAIL_TO may name several
		// recipients.
		message.setRecipients(Message.RecipientType.TO,
				InternetAddress.parse(settings.getProperty(ApplicationProperties.EMAIL_TO.key)));
		message.setSubject("Test report");
		message.setContent(content);
		Transport.send(message);
	}
}
