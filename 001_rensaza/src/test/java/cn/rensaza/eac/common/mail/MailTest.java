/*
 * Drives the mail features through the logged-in container against a GreenMail server on loopback.
 * The configuration-test transaction sends mail that is read back by POP3 or counted among
 * GreenMail's received messages. A second transaction checks mailbox settings, MailTool writes and
 * re-reads a .eml file, and InstallCert is expected to refuse certificates no trusted authority
 * signs. The class setup must run before any test: every call shares the admin session it fills
 * and relies on the GreenMail accounts it creates.
 */
package cn.rensaza.eac.common.mail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import cn.rensaza.app.login.LoginTest;
import cn.rensaza.common.component.exception.TxnErrorException;

import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.ServerSetup;

import java.io.File;
import java.io.FileWriter;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import javax.mail.Folder;
import javax.mail.Message;
import javax.mail.Session;
import javax.mail.Store;
import javax.mail.internet.InternetAddress;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Mail: sent through the container by the system mailbox (the 'xitong' row, the port from
 * WEB-INF/mail-config.xml) to GreenMail on loopback (SMTP 3025 / POP3 3110) and read back
 */
public class MailTest {

	/**
	 * Shared by every test; counting its received messages before and after a call shows how many
	 * mails that call sent.
	 */
	private static GreenMail server;

	/**
	 * Session state for LoginTest.call, filled by the login in start and reused by every later
	 * call.
	 */
	private static Map<String, Object> admin = new HashMap<String, Object>();

	@BeforeClass
	public static void start() throws Exception {
		server = new GreenMail(new ServerSetup[] { new ServerSetup(3025, "127.0.0.1", "smtp"),
				new ServerSetup(3110, "127.0.0.1", "pop3") });
		// The system mailbox the container sends as, and a recipient whose inbox is read back by
		// POP3.
		server.setUser("eac@localhost", "eac", "eacpw");
		server.setUser("bob@localhost", "bob", "bobpw");
		server.start();
		// GreenMail is already listening when the container starts; admin then logs in once for
		// the whole class.
		LoginTest.start();
		LoginTest.call("/login.do", admin, "username", "admin", "password", "admin");
	}

	@AfterClass
	public static void stop() {
		server.stop();
	}

	@Test
	public void theTestMailReachesTheMailbox() throws Exception {
		String reply = LoginTest.call("/txn99b00003.ajax", admin, "record:mail-address", "bob@localhost",
				"record:show-name", "Bob");
		assertTrue(reply, reply.contains("<error-code>000000</error-code>"));
		// Reads the recipient's inbox by POP3; no other test sends to this address, so exactly one
		// message is expected.
		Store store = Session.getInstance(new Properties()).getStore("pop3");
		store.connect("127.0.0.1", 3110, "bob", "bobpw");
		Folder inbox = store.getFolder("INBOX");
		inbox.open(Folder.READ_ONLY);
		Message[] mails = inbox.getMessages();
		assertEquals(1, mails.length);
		assertEquals("EAC邮箱配置测试消息", mails[0].getSubject());
		InternetAddress from = (InternetAddress) mails[0].getFrom()[0];
		assertEquals("eac@localhost", from.getAddress());
		assertEquals("Bob", from.getPersonal());
		// The body is multipart, and its first part carries the fixed text of the test message.
		assertTrue(((String) ((javax.mail.Multipart) mails[0].getContent()).getBodyPart(0).getContent())
				.startsWith("这是在测试您的帐户设置时"));
		store.close();
	}

	@Test
	public void theTestMailGoesOutByTheMailboxJustSaved() throws Exception {
		// bob's account, then eac's again as seeded
		String[][] boxes = { { "bob", "bobpw", "bob1@localhost" }, { "eac", "eacpw", "eac@localhost" } };
		// Each pass saves the 'xitong' mailbox with another account and sends a test mail; the
		// newest received message must come from the address just saved, so the saved settings are
		// used at once. The second pass restores the seeded account for the tests that follow.
		for (String[] box : boxes) {
			String reply = LoginTest.call("/txn99b00003.ajax", admin, "record:email_id", "xitong", "record:user_id",
					"", "record:server_ip", "127.0.0.1", "record:user_name", box[0], "record:user_password", box[1],
					"record:mail_address", box[2], "record:show_name", "EAC", "record:state", "01",
					"record:mail-address", "s1@localhost", "record:show-name", "改后1");
			assertTrue(reply, reply.contains("<error-code>000000</error-code>"));
			Message[] mails = server.getReceivedMessages();
			assertEquals(box[2], ((InternetAddress) mails[mails.length - 1].getFrom()[0]).getAddress());
		}
	}

	@Test
	public void aListWithAnEmptyEntryStillReachesEveryAddress() throws Exception {
		// The empty entry between ";;" is skipped: two addresses, two more messages and no error.
		int before = server.getReceivedMessages().length;
		String reply = LoginTest.call("/txn99b00003.ajax", admin, "record:mail-address", "s2@localhost;;s3@localhost",
				"record:show-name", "Bob");
		assertTrue(reply, reply.contains("<error-code>000000</error-code>"));
		assertEquals(before + 2, server.getReceivedMessages().length);
	}

	@Test
	public void aMailboxWithoutUserOrWithAWrongPasswordSendsNothing() throws Exception {
		// An empty user name is refused with the incomplete-configuration message.
		int before = server.getReceivedMessages().length;
		String reply = LoginTest.call("/txn080000218.ajax", admin, "email-record:server_ip", "127.0.0.1",
				"email-record:user_name", "", "email-record:user_password", "x", "email-record:mail_address",
				"bob@localhost");
		assertTrue(reply, reply.contains("邮件服务器信息配置不全！"));
		// refused by the server, then the certificate and port 25 are tried
		reply = LoginTest.call("/txn080000218.ajax", admin, "email-record:server_ip", "127.0.0.1",
				"email-record:user_name", "bob", "email-record:user_password", "wrong", "email-record:mail_address",
				"bob@localhost");
		// A rejected login ends in E99b00002, and the unchanged message count shows that neither
		// call sent anything.
		assertTrue(reply, reply.contains("<error-code>E99b00002</error-code>"));
		assertEquals(before, server.getReceivedMessages().length);
	}

	@Test
	public void anEmlFileKeepsAddressesBodyAndAttachments() throws Exception {
		File dir = new File(System.getProperty("java.io.tmpdir"), "j11-eml");
		dir.mkdirs();
		File att = new File(dir, "1001#报告.txt");
		FileWriter w = new FileWriter(att);
		w.write("附件内容");
		w.close();
		// A sender with a display name, two recipients (one written as name<address>), two null
		// arguments, a subject, an HTML body and one attachment whose stored name carries a
		// "1001#" prefix.
		MailData md = new MailService().setMailData("EAC<eac@localhost>", "系统", "张三<zs@localhost>;ls@localhost",
				null, null, "主题", new StringBuffer("<p>正文</p>"), att.getPath());
		String eml = new File(dir, "m.eml").getPath();
		// importEmlFile writes the mail data to the .eml path; exportEmlFile below parses that
		// file back into a MailData.
		assertTrue(MailTool.importEmlFile(md, eml));

		MailData back = MailTool.exportEmlFile(eml, true);
		assertEquals("主题", back.getValue(MailData.SUBJECT));
		// The sender comes back as its display name followed by the address in square brackets.
		assertEquals("系统[eac@localhost]", back.getValue(MailData.FROM));
		// a recipient's name is not sent, only the address between "<" and ">"
		assertEquals("[zs@localhost];[ls@localhost]", back.getValue(MailData.TO));
		assertEquals("<p>正文</p>", back.getContent().toString());
		// the stored "1001#" prefix is cut when sent; saved again under a new counter prefix
		String[] file = back.getFiles().get(0);
		assertEquals("报告.txt", file[1]);
		// file[1] is the name shown to the user; file[0] is the path of the saved copy, checked by
		// its suffix and by its byte length against the original.
		assertTrue(file[0], file[0].endsWith("#报告.txt") && new File(file[0]).length() == att.length());
		new File(file[0]).delete();
		new File(file[0]).getParentFile().delete();
		try {
			// A .txt target is refused with a TxnErrorException.
			MailTool.importEmlFile(md, new File(dir, "m.txt").getPath());
			fail();
		} catch (TxnErrorException e) {
			assertTrue(e.getMessage(), e.getMessage().contains("导出文件格式验证失败"));
		}
	}

	@Test
	public void aServerCertificateNoTrustedAuthorityVouchesForIsNotInstalled() throws Exception {
		// GreenMail's SMTPS presents its own self-signed certificate
		GreenMail smtps = new GreenMail(new ServerSetup(3465, "127.0.0.1", "smtps"));
		smtps.start();
		try {
			// Expected to throw: a handshake with a self-signed certificate must not end in an
			// installed trust entry.
			InstallCert.generateCert("127.0.0.1", "3465", "");
			fail("the self-signed certificate was installed as trusted");
		} catch (Exception e) {
			assertTrue(e.getMessage(), e.getMessage().startsWith("未能取得服务器证书"));
		} finally {
			smtps.stop();
		}
	}

	@Test
	public void aTrustStoreLeftInTheSystemTempFolderIsNotTheTrustBase() throws Exception {
		// a jssecacerts someone else put in the shared temp folder, trusting GreenMail's own certificate
		File left = new File(System.getProperty("java.io.tmpdir"), "jssecacerts");
		// Puts GreenMail's own keystore into the shared temp folder under the name jssecacerts;
		// generateCert must still refuse, and finally removes the copy again.
		Files.copy(GreenMail.class.getResourceAsStream("/greenmail.p12"), left.toPath());
		GreenMail smtps = new GreenMail(new ServerSetup(3465, "127.0.0.1", "smtps"));
		smtps.start();
		try {
			InstallCert.generateCert("127.0.0.1", "3465", "");
			fail("the certificate was trusted through the store in the temp folder");
		} catch (Exception e) {
			assertTrue(e.getMessage(), e.getMessage().startsWith("未能取得服务器证书"));
		} finally {
			smtps.stop();
			left.delete();
		}
	}
}
