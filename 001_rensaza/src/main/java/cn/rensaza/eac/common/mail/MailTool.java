/*
 * Converts between a MailData holder and JavaMail MimeMessage objects, to send mail over SMTP,
 * write a message to an .eml file, and read an .eml file back into MailData. setMessageData builds
 * headers, one text body part and one part per attached file. sendMail hands the result to an
 * SMTPTransport, and importEmlFile writes it to disk. exportEmlFile parses a file through
 * getMessageObj and passes it to setMailData, which walks the MIME tree recursively for addresses,
 * body text and attachments. Saved attachments are named with the shared static counter FILE_DATE
 * plus "#", and setMessageData strips everything up to the last "#" when it attaches a file again.
 */
package cn.rensaza.eac.common.mail;

import cn.rensaza.common.component.PathPool;
import cn.rensaza.common.component.exception.TxnErrorException;
import cn.rensaza.common.component.exception.TxnException;
import cn.rensaza.common.component.logger.LOG;
import cn.rensaza.common.component.logger.LogFactory;
import cn.rensaza.common.component.util.DateUtil;
import cn.rensaza.common.component.util.StringUtil;

import com.sun.mail.smtp.SMTPTransport;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.Properties;
import java.util.UUID;
import java.util.Vector;

import javax.activation.DataHandler;
import javax.activation.FileDataSource;
import javax.mail.Address;
import javax.mail.BodyPart;
import javax.mail.Header;
import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.Multipart;
import javax.mail.Part;
import javax.mail.Session;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeBodyPart;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;
import javax.mail.internet.MimeUtility;

/**
 * 作用主要是将消息加到 Message对象里面（包括head,body,附件） 
 */
public class MailTool{
	/**
	 * 本地日志
	 */
	protected final static LOG log = LogFactory.getLogger(MailTool.class
			.getName());
	
	/**
	 * 得到邮件附件临时路径
	 * 
	 * @return
	 * @throws TxnException
	 */
	public static String getAttachPath() throws TxnException {
		// The root is joined with backslash separators; setMailData adds "\\" and a UUID to this
		// path, while saveAttachMent adds "/" and the file name.
		return PathPool.getRootPath() + "\\eac\\fileserver\\dzyj\\mailtemp";
	}

	/**
	 * 附件文件名前缀标识，以当前时间初始化并逐个递增
	 */
	private static long FILE_DATE = Long.valueOf(DateUtil.currentDateTime());

	/**
	 * 文件分隔符
	 */
	public static String DATE_FILE_END = "#";

	/**
	 * 缓冲区大小
	 */
	private static int SIZE = 1024 * 10;

	/**
	 * 发送邮件（消息）
	 * 
	 * @param mailData
	 * @return
	 * @throws MessagingException
	 * @throws IOException
	 * @throws TxnErrorException
	 */
	public static boolean sendMail(MailData mailData)
			throws MessagingException, IOException, TxnErrorException {

		String serverIp = mailData.getServerIp();
		String port = mailData.getPort();
		String userName = mailData.getUserName();
		String userPwd = mailData.getUserPwd();
		String ifAuth = mailData.getIfAuth();

		MyAuthenticator auth = null;
		// Host and port are always required, but a user name and password are required only when
		// ifAuth is exactly "true" (case-sensitive). For example, "TRUE" skips this check and also
		// builds no authenticator.
		if (StringUtil.isEmpty(serverIp) || StringUtil.isEmpty(port) || ("true".equals(ifAuth) 
				&& (StringUtil.isEmpty(userPwd) || StringUtil.isEmpty(userName)))) {
			throw new TxnErrorException("", "邮件服务器信息配置不全！");
		}
		if ("true".equals(ifAuth)) {
			auth = new MyAuthenticator(userName, userPwd);
		}

		// 设置smtp相关参数
		Properties props = new Properties();
		props.put("mail.smtp.host", serverIp);
		props.put("mail.smtp.port", port);
		props.put("mail.transport.protocol", "smtp");
		props.put("mail.smtp.auth", ifAuth);
		
		// 设置SMTPS
		if("465".equals(port)){
			// Port 465 uses implicit TLS, so the socket is SSL from the start; fallback "false"
			// stops JavaMail from retrying on a plain socket.
			props.put("mail.smtp.socketFactory.class", "javax.net.ssl.SSLSocketFactory");
			props.put("mail.smtp.socketFactory.fallback", "false");
		}

		SMTPTransport sendTransport = null;
		// A new Session is built for each call. Debug mode writes the SMTP dialogue to standard
		// output.
		Session session = Session.getInstance(props, auth);
		session.setDebug(true);

		Message msg = new MimeMessage(session);
		// The new empty message is filled in place: subject, date, recipients, sender, body and
		// attachments, followed by saveChanges.
		msg = setMessageData(msg, mailData, session);
		sendTransport = (SMTPTransport) session.getTransport("smtp");
		// The user name and password are passed to connect even when ifAuth is not "true". The
		// host comes from props, and the port comes from the mail.smtp.port property.
		sendTransport.connect(props.getProperty("mail.smtp.host"), userName,
				userPwd);
		try {
			// getAllRecipients gathers TO, CC and BCC together. The transport is closed in
			// finally, so the connection is released even when sending throws. A failure ends in
			// an exception, never in a false result.
			sendTransport.sendMessage(msg, msg.getAllRecipients());
		} finally {
			sendTransport.close();
		}
		return true;

	}

	/**
	 * 导出eml
	 * 
	 * @param mailData
	 * @param filePath
	 * @return
	 * @throws IOException
	 * @throws MessagingException
	 * @throws TxnErrorException
	 */
	public static boolean importEmlFile(MailData mailData, String filePath)
			throws IOException, MessagingException, TxnErrorException {
		// 设置Message对象数据
		Message msg = null;
		if (mailData != null) {
			// A null session makes getMessageObj use the process-wide default session, because
			// this message is only serialized and not sent.
			msg = setMessageData(mailData, null);
		}
		if (msg == null) {
			throw new TxnErrorException("", "导出eml时，message获取失败！");
		}

		// 判断目录是否存在，不存在创建文件目录
		File file = new File(filePath);
		// canWrite is false for a file that does not exist yet, which is the usual case, so the
		// parent directories get created. They exist even if the extension check below then
		// rejects the path.
		if (!file.canWrite()) {
			file.getAbsoluteFile().getParentFile().mkdirs();
		}

		// 创建邮件目录
		file.getAbsoluteFile().getParentFile().mkdirs();

		// 判断导出文件格式是否合法
		String fileExpand = file.getName();
		// The extension is taken from the last ".". A name with no dot has no extension and is
		// rejected. The check is case-sensitive, so ".EML" is rejected.
		fileExpand = fileExpand.lastIndexOf(".") == -1 ? "" : fileExpand
				.substring(fileExpand.lastIndexOf("."));
		if (!".eml".equals(fileExpand)) {
			throw new TxnErrorException("", "导出eml时，导出文件格式验证失败！");
		}

		// 导出文件
		OutputStream fos = null;
		// An existing file at this path is overwritten.
		fos = new FileOutputStream(file);
		try {
			// writeTo serializes the headers and MIME body in RFC 822 form, which is the .eml
			// layout that exportEmlFile parses back.
			msg.writeTo(fos);
			fos.flush();
		} finally {
			fos.close();
		}

		return true;
	}

	/**
	 * 从eml文件取邮件对象数据
	 * 
	 * @param filePath
	 * @param isGetAttch
	 *            是否获取附件
	 * @return
	 * @throws MessagingException
	 * @throws IOException
	 * @throws TxnException
	 */
	public static MailData exportEmlFile(String filePath, boolean isGetAttch)
			throws MessagingException, IOException, TxnException {
		Message msg = null;
		// A non-empty path with a null session parses the file into a MimeMessage using the
		// default session.
		msg = getMessageObj(filePath, null);
		// Attachments are written to disk only when isGetAttch is true; otherwise only headers and
		// body text are read.
		return setMailData(msg, isGetAttch);
	}

	/**
	 * 将mailData数据设置到Message对象
	 * 
	 * @param msg
	 *            为空时新建
	 * @param mailData
	 * @param session
	 * @return
	 * @throws MessagingException
	 * @throws IOException
	 */
	private static Message setMessageData(Message msg, MailData mailData,
			Session session) throws MessagingException, IOException {
		// A null msg gets a new empty MimeMessage, which is how importEmlFile reaches this method.
		if (msg == null) {
			msg = getMessageObj(session);
		}

		// 设置主题
		msg.setSubject(mailData.getValue(MailData.SUBJECT));

		// 设置邮件发送时间
		msg.setSentDate(mailData.getSendDate());

		// 设置to
		if (!StringUtil.isEmpty(mailData.getValue(MailData.TO))) {
			// Entries may use the "Name[addr]" form that getAddress produces; getSendAddress
			// reduces each one to the bare address. Empty entries, as in "a@x;;b@y", leave null
			// slots that removeNullAddress drops.
			String[] tos = mailData.getValue(MailData.TO).split(";");
			InternetAddress[] to_addrs = new InternetAddress[tos.length];
			for (int i = 0; i < tos.length; i++) {
				if (!StringUtil.isEmpty(tos[i])) {
					to_addrs[i] = new InternetAddress(getSendAddress(tos[i]));
				}
			}
			msg.setRecipients(Message.RecipientType.TO, removeNullAddress(to_addrs));
		}
		// 设置cc
		if (!StringUtil.isEmpty(mailData.getValue(MailData.CC))) {
			String[] ccs = mailData.getValue(MailData.CC).split(";");
			InternetAddress[] cc_addrs = new InternetAddress[ccs.length];
			for (int i = 0; i < ccs.length; i++) {
				if (!StringUtil.isEmpty(ccs[i])) {
					cc_addrs[i] = new InternetAddress(getSendAddress(ccs[i]));
				}
			}
			msg.setRecipients(Message.RecipientType.CC, removeNullAddress(cc_addrs));
		}
		// 设置bcc
		if (!StringUtil.isEmpty(mailData.getValue(MailData.BCC))) {
			String[] bccs = mailData.getValue(MailData.BCC).split(";");
			InternetAddress[] bcc_addrs = new InternetAddress[bccs.length];
			for (int i = 0; i < bccs.length; i++) {
				if (!StringUtil.isEmpty(bccs[i])) {
					bcc_addrs[i] = new InternetAddress(getSendAddress(bccs[i]));
				}
			}
			msg.setRecipients(Message.RecipientType.BCC, removeNullAddress(bcc_addrs));
		}
		// 设置发件人
		Address fromAddress = new InternetAddress(
				getSendAddress(mailData.getValue(MailData.FROM)),
				mailData.getValue(MailData.DISPLAY_NAME));
		// The display name becomes the personal part of From. It is encoded by InternetAddress
		// when it is not plain ASCII.
		msg.setFrom(fromAddress);

		// 组成一个MultiPart
		Multipart mainPart = new MimeMultipart();

		// 创建包含正文的MimeBodyPart
		BodyPart mbpart = new MimeBodyPart();
		// 设置正文内容及类型
		mbpart.setContent(mailData.getContent().toString(),
				mailData.getValue(MailData.CONTENT_TYPE) + ";charset="
						+ mailData.getValue(MailData.CHARSET));
		// The body is always the first part, with the content type and charset taken from
		// MailData, for example "text/html;charset=UTF-8".
		mainPart.addBodyPart(mbpart);

		// 设置附件
		Vector<String[]> vAttachments = mailData.getFiles();
		MimeBodyPart mbFile = null;
		FileDataSource fds = null;
		// Each entry is read as {stored path, display name}. Entries with an empty path are
		// skipped.
		if (!vAttachments.isEmpty()) {
			Enumeration<String[]> e = vAttachments.elements();
			while (e.hasMoreElements()) {
				String[] sAttachment = e.nextElement();
				String sPath = sAttachment[0].toString();
				String sRealName = sAttachment[1].toString();
				if (!StringUtil.isEmpty(sPath)) {
					mbFile = new MimeBodyPart();
					fds = new FileDataSource(sPath);
					if (StringUtil.isEmpty(sRealName)) {
						sRealName = fds.getName();
					}
					// Everything up to the last "#" is dropped, for example "1001#report.pdf"
					// becomes "report.pdf". A name with no "#" gives index -1 + 1 = 0 and stays
					// whole, and "a#b.txt" becomes "b.txt".
					sRealName = sRealName.substring(sRealName
							.lastIndexOf(DATE_FILE_END) + 1);
					mbFile.setDataHandler(new DataHandler(fds));
					// The name is written as a Base64 encoded-word in the mail charset, so
					// non-ASCII file names survive in the header.
					mbFile.setFileName(MimeUtility.encodeText(sRealName,
							mailData.getValue(MailData.CHARSET), "B"));
					mainPart.addBodyPart(mbFile);
				}
			}
		}
		msg.setContent(mainPart);

		// 邮件头如果更改，或改变内容，则消息需用此方法保存
		msg.saveChanges();

		return msg;
	}

	/**
	 * 将Message对象转成mailData保存
	 * 
	 * @param msg
	 * @param isGetAttch
	 *            是否获取附件
	 * @return
	 * @throws MessagingException
	 * @throws IOException
	 * @throws TxnException
	 */
	private static MailData setMailData(Message msg, boolean isGetAttch)
			throws MessagingException, IOException, TxnException {
		MailData mailData = null;
		if (msg != null) {
			mailData = new MailData();

			// 获取消息ID
			String[] msgids = msg.getHeader("Message-ID");
			// The Message-ID is stored only when it contains "<", with both brackets removed:
			// "<abc@host>" becomes "abc@host".
			if (msgids != null && !StringUtil.isEmpty(msgids[0])
					&& msgids[0].indexOf("<") != -1) {
				mailData.setMailId(msg.getHeader("Message-ID")[0].replace("<",
						"").replace(">", ""));
			}

			// 构建临时文件随机保存目录
			mailData.setValue(MailData.ATTACHMENTS_PATH, getAttachPath()
					+ "\\" + UUID.randomUUID());

			// 获取邮件主题
			mailData.setValue(MailData.SUBJECT, msg.getSubject() == null ? ""
					: MimeUtility.decodeText(msg.getSubject()));

			// 获取发送时间
			mailData.setSendDate(msg.getSentDate());

			// 获取发件人
			mailData.setValue(MailData.FROM, getAddress(msg, MailData.FROM));

			// 获取收件人(to,cc,bcc)
			mailData.setValue(MailData.TO, getAddress(msg, MailData.TO));
			mailData.setValue(MailData.CC, getAddress(msg, MailData.CC));
			mailData.setValue(MailData.BCC, getAddress(msg, MailData.BCC));

			// 获取正文
			getMailContent(msg, mailData);

			// 获取附件并保存
			if (isGetAttch) {
				// saveAttachMent runs only when isContainAttach finds at least one part that looks
				// like an attachment.
				if (isContainAttach(msg)) {
					saveAttachMent(msg, mailData);
				}
			}

			// 获取邮件发送IP地址
			String[] x_original_ips = msg
					.getHeader(MailData.X_ORIGINA_IP);
			if (x_original_ips != null) {
				// Only the first value of this header is kept.
				mailData.setValue(MailData.X_ORIGINA_IP, x_original_ips[0]);
			}

			// 获取所有的头部信息
			getAllHeader(msg);
		}
		// A null msg yields null rather than an empty MailData.
		return mailData;
	}

	/**
	 * 获取邮件头部信息
	 * 
	 * @param msg
	 * @return
	 * @throws MessagingException
	 */
	private static Enumeration<Header> getAllHeader(Message msg)
			throws MessagingException {
		Enumeration<Header> enu = msg.getAllHeaders();
		while (enu.hasMoreElements()) {
			enu.nextElement();
		}

		return enu;
	}

	/**
	 * 由mailData新建Message对象
	 * 
	 * @param mailData
	 * @param session
	 * @return
	 * @throws MessagingException
	 * @throws IOException
	 */
	private static Message setMessageData(MailData mailData, Session session)
			throws MessagingException, IOException {
		return setMessageData(null, mailData, session);
	}

	/**
	 * 去除地址数组中的空项
	 */
	private static InternetAddress[] removeNullAddress(InternetAddress[] addrs) {
		// For example, [a, null, b] gives [a, b], and an array of only nulls gives an empty array.
		List<InternetAddress> list = new ArrayList<InternetAddress>();
		for (InternetAddress addr : addrs) {
			if (addr != null) {
				list.add(addr);
			}
		}
		return list.toArray(new InternetAddress[list.size()]);
	}

	/**
	 * 获取发件地址
	 * 
	 * @param address
	 * @return
	 */
	private static String getSendAddress(String address) {
		String sendAddress = null;
		if (!StringUtil.isEmpty(address)) {
			// "Li <li@x>" gives "li@x", and "Li[li@x]" (the form getAddress writes) also gives
			// "li@x". A "<" or "[" without its closing bracket makes substring throw
			// StringIndexOutOfBoundsException. Empty input returns null.
			if (address.indexOf("<") != -1) {
				sendAddress = address.substring(address.indexOf("<") + 1,
						address.indexOf(">"));
			} else if (address.indexOf("[") != -1) {
				sendAddress = address.substring(address.indexOf("[") + 1,
						address.indexOf("]"));
			} else {
				sendAddress = address;
			}
		}
		return sendAddress;
	}

	/**
	 * 获取收件人或发件人信息
	 * 
	 * @param msg
	 * @param type
	 * @return
	 * @throws MessagingException
	 * @throws UnsupportedEncodingException
	 */
	private static String getAddress(Message msg, String type)
			throws MessagingException, UnsupportedEncodingException {
		String address = "";
		InternetAddress[] addrs = null;
		// The type constant selects which header is read. An unknown type leaves addrs null and
		// returns "".
		if (MailData.TO.equals(type)) {// 收件人
			addrs = (InternetAddress[]) msg.getRecipients(Message.RecipientType.TO);
		} else if (MailData.CC.equals(type)) {// 抄送
			addrs = (InternetAddress[]) msg.getRecipients(Message.RecipientType.CC);
		} else if (MailData.BCC.equals(type)) {// 密送
			addrs = (InternetAddress[]) msg.getRecipients(Message.RecipientType.BCC);
		} else if (MailData.FROM.equals(type)) {// 发件人
			addrs = (InternetAddress[]) msg.getFrom();
		}
		if (addrs != null) {
			for (int i = 0; i < addrs.length; i++) {
				String email = addrs[i].getAddress();
				if (email == null) {
					email = "";
				} else {
					// Both the address and the personal name are decoded from MIME encoded-words
					// before they are joined.
					email = MimeUtility.decodeText(email);
				}

				// 获取用户名
				String personal = addrs[i].getPersonal();

				if (personal == null) {
					personal = "";
				} else {
					personal = MimeUtility.decodeText(personal);
				}

				// Each address becomes "personal[email]" and the entries are joined with ";". For
				// example, two recipients give "Li[li@x];[wang@y]" after the leading ";" is
				// removed below.
				String compositeto = personal + "[" + email + "]";
				address = address + ";" + compositeto;
			}

			address = address.substring(1);
		}

		return address;
	}

	/**
	 * 获取邮件正文
	 * 
	 * @param part
	 * @param mailData
	 * @throws MessagingException
	 * @throws IOException
	 */
	private static void getMailContent(Part part, MailData mailData)
			throws MessagingException, IOException {
		String contentType = part.getContentType();
		StringBuffer content = new StringBuffer();

		// 内容类型中含有name时视为附件，不作为正文
		int nameindex = contentType.indexOf("name");
		boolean conname = false;
		if (nameindex != -1) {
			conname = true;
		}

		// Each text leaf replaces the content set earlier. In a multipart/alternative with plain
		// text followed by HTML, the last leaf visited (HTML) ends up as the body.
		if (part.isMimeType("text/html") && !conname) {// html类型的邮件
			content.append((String) part.getContent());
			mailData.setContent(content);
			mailData.setValue(MailData.CONTENT_TYPE, "text/html");
		}
		if (part.isMimeType("text/plain") && !conname) {// text类型的邮件
			content.append((String) part.getContent());
			mailData.setContent(content);
			mailData.setValue(MailData.CONTENT_TYPE, "text/plain");
		} else if (part.isMimeType("multipart/*")) {// multipart类型
			// Every child is visited depth-first, in the order the parts appear.
			Multipart multipart = (Multipart) part.getContent();
			int count = multipart.getCount();
			for (int i = 0; i < count; i++) {
				getMailContent(multipart.getBodyPart(i), mailData);
			}
		} else if (part.isMimeType("message/rfc822")) {
			// An embedded message is recursed into, so its body text can replace the outer one.
			getMailContent((Part) part.getContent(), mailData);
		}
	}

	/**
	 * 判断邮件中是否包含附件 ，创建并初始化一个标志变量flag,用来记录是否获取附件
	 * 
	 * @throws IOException
	 * @throws MessagingException
	 */
	private static boolean isContainAttach(Part part)
			throws MessagingException, IOException {
		boolean attachflag = false;
		if (part.isMimeType("multipart/*")) {
			Multipart mp = (Multipart) part.getContent();
			for (int i = 0; i < mp.getCount(); i++) {
				BodyPart mpart = mp.getBodyPart(i);
				// The check reads the Content-Description header for the values "attachment" or
				// "inline"; parts without them fall through to the content-type tests.
				String disposition = mpart.getDescription();
				if ((disposition != null)
						&& ((disposition.equals("attachment")) || (disposition
								.equals("inline")))) {
					attachflag = true;
				} else if (mpart.isMimeType("multipart/*")) {
					// Nested multiparts are searched recursively and OR-ed into the flag, so one
					// match anywhere makes the result true.
					attachflag = isContainAttach((Part) mpart) || attachflag;
				} else {
					String contype = mpart.getContentType();
					// A content type containing "application" or "name" (case-insensitive) counts
					// as an attachment, for example 'application/pdf; name="x.pdf"'.
					if (contype.toLowerCase().indexOf("application") != -1) {
						attachflag = true;
					}
					if (contype.toLowerCase().indexOf("name") != -1) {
						attachflag = true;
					}
				}
			}
		} else if (part.isMimeType("message/rfc822")) {
			// An embedded message is examined through its parsed content.
			attachflag = isContainAttach((Part) part.getContent());
		}
		return attachflag;
	}

	/**
	 * 保存邮件附件
	 * 
	 * @param part
	 *            邮件中多个组合体中的其中一个组合体
	 * @throws MessagingException
	 * @throws IOException
	 * @throws UnsupportedEncodingException
	 * */
	private static void saveAttachMent(Part part, MailData mailData)
			throws UnsupportedEncodingException, MessagingException,
			IOException {
		String fileName = "";
		InputStream is = null;
		// This is the per-message UUID directory set by setMailData, so two reads of the same file
		// never share a folder.
		String filePath = mailData.getValue(MailData.ATTACHMENTS_PATH);
		if (part.isMimeType("multipart/*")) {
			Multipart multipart = (Multipart) part.getContent();// 复杂体邮件
			// 复杂体邮件包含多个邮件体
			int partCount = multipart.getCount();
			for (int i = 0; i < partCount; i++) {
				// The shared counter advances for every part, saved or not, and again inside
				// nested calls. It gives each stored file a unique prefix: a part saved when
				// FILE_DATE is 1001 becomes ".../1001#report.pdf".
				FILE_DATE++;
				// 获得复杂体邮件中其中一个邮件体
				BodyPart bodyPart = multipart.getBodyPart(i);
				// 某一个邮件体也有可能是由多个邮件体组成的复杂体
				String disp = bodyPart.getDescription();
				if ((disp != null)
						&& ((disp.equals("attachment")) || (disp
								.equals("inline")))) {
					fileName = bodyPart.getFileName();
					// A described attachment without a file name is skipped.
					if (fileName == null) {
						continue;
					}
					// GBK编码的附件名需解码
					if (fileName.toLowerCase().indexOf("gbk") != -1) {
						fileName = MimeUtility.decodeText(fileName);
					}

					// 将特殊符号替换成_
					fileName = fileName.replace(":", "_").replace("\\", "_")
							.replace("/", "_");

					// The path uses "/" even though the directory itself was built with "\\".
					String filename = filePath + "/" + FILE_DATE
							+ DATE_FILE_END + fileName;
					is = bodyPart.getInputStream(); // 获得附件输入流
					saveFile(is, filename); // 保存文件
					// The stored path and the cleaned display name are recorded together, so the
					// "#" prefix can later be stripped from the path side.
					mailData.addFile(filename, fileName);
				} else if (bodyPart.isMimeType("multipart/*")) {
					// A nested multipart uses the same directory and counter.
					saveAttachMent(bodyPart, mailData);
				} else {
					// Parts without the attachment description are still saved whenever they carry
					// a file name.
					fileName = bodyPart.getFileName();
					if (fileName != null) {
						// 解码附件名
						fileName = MimeUtility.decodeText(fileName);
						// 将特殊符号替换成_
						fileName = fileName.replace(":", "_").replace("\\", "_")
								.replace("/", "_");
						String filename = filePath + "/" + FILE_DATE
								+ DATE_FILE_END + fileName;

						is = bodyPart.getInputStream(); // 获得附件输入流
						saveFile(is, filename); // 保存文件
						mailData.addFile(filename, fileName);
					}
				}
			}
		} else if (part.isMimeType("message/rfc822")) {
			// Attachments inside an embedded message are saved into the same directory.
			saveAttachMent((Part) part.getContent(), mailData);
		}
	}

	/**
	 * 将输入流保存到指定文件
	 * 
	 * @param in
	 * @param fileName
	 * @throws IOException
	 */
	private static void saveFile(InputStream in, String fileName)
			throws IOException {
		File storefile = new File(fileName);
		OutputStream os = null;
		InputStream bis = null;
		// A file that does not exist yet reports canWrite false, so its parent directories are
		// created first.
		if (!storefile.canWrite()) {
			new File(storefile.getParent()).mkdirs();
		}
		bis = new BufferedInputStream(in);
		try {
			os = new BufferedOutputStream(new FileOutputStream(storefile));
			byte[] buf = new byte[SIZE];
			int c;
			int i = 0;
			// The offset i stays 0, so each read fills the 10 KB buffer from the start, and
			// exactly c bytes are written.
			while ((c = bis.read(buf, i, SIZE)) != -1) {
				os.write(buf, i, c);
				os.flush();
			}
		} finally {
			// The nested finally closes the input stream even when closing the output throws. That
			// input stream is the part's stream passed in by the caller.
			try {
				if (os != null) {
					os.close();
				}
			} finally {
				bis.close();
			}
		}
	}

	/**
	 * 构建Message对象(发送邮件)
	 * 
	 * @param session
	 * @return
	 * @throws MessagingException
	 * @throws IOException
	 */
	private static Message getMessageObj(Session session)
			throws MessagingException, IOException {
		// A null path means an empty new message rather than a parsed file.
		return getMessageObj(null, session);
	}

	/**
	 * 构建Message对象
	 * 
	 * @param outFilePath
	 * @param session
	 * @return
	 * @throws MessagingException
	 * @throws IOException
	 */
	private static Message getMessageObj(String outFilePath, Session session)
			throws MessagingException, IOException {
		Message msg = null;
		// getDefaultInstance returns the process-wide shared session built from system properties,
		// and debug output is switched on for it as well.
		if (session == null) {
			Properties props = System.getProperties();
			session = Session.getDefaultInstance(props, null);
			session.setDebug(true);
		}
		if (!StringUtil.isEmpty(outFilePath)) {
			InputStream in = new FileInputStream(outFilePath);
			try {
				// The constructor parses the whole stream, so the file can be closed right after
				// it returns.
				msg = new MimeMessage(session, in);
			} finally {
				in.close();
			}
		} else {
			// With no path, an empty message is returned for setMessageData to fill.
			msg = new MimeMessage(session);
		}
		return msg;
	}
}
