/*
 * Puts the common helpers behind one set of static factory methods: XML parsing and generation,
 * zip reading and writing, DES and other algorithms, mail, HTTP, messaging, version control,
 * templates, scheduling, identifiers, time and ID cards. XML parsers, XML generators and keyed DES
 * objects are built new on each call, while most other helpers come from their own getInstance
 * methods. The messaging and scheduling objects are fetched once, when this class loads, and every
 * later call works on those same two objects.
 */
package cn.rensaza.common.component;

import cn.rensaza.common.component.exception.TxnException;
import cn.rensaza.common.component.httpclient.HttpClient;
import cn.rensaza.common.component.mail.MailPropertyImpl;
import cn.rensaza.common.component.mail.SmtpClient;
import cn.rensaza.common.component.security.Algorithms;
import cn.rensaza.common.component.security.DES;
import cn.rensaza.common.component.smsg.ImUtil;
import cn.rensaza.common.component.task.Schedule;
import cn.rensaza.common.component.task.ScheduleTask;
import cn.rensaza.common.component.template.TemplateEngine;
import cn.rensaza.common.component.util.CVSClient;
import cn.rensaza.common.component.util.IdCard;
import cn.rensaza.common.component.util.UUIDGenerator;
import cn.rensaza.common.component.util.zip.ZipInputStream;
import cn.rensaza.common.component.util.zip.ZipOutputStream;
import cn.rensaza.common.component.xml.XmlGenerator;
import cn.rensaza.common.component.xml.XmlParser;

import java.io.File;
import java.io.OutputStream;

public class OpenResource {
	//	消息服务的进程对象
	private static final ImUtil imUtil = ImUtil.getInstance();

	//	任务调度的进程对象
	private static final Schedule schedule = Schedule.getInstance();

	//	生成XML解析对象
	public static final XmlParser getXmlParser() {
		return new XmlParser();
	}

	//	生成XML解析对象
	public static final XmlParser getXmlParser(String dtdFile)
			throws TxnException {
		return new XmlParser(dtdFile);
	}

	//	生成XML生成对象
	public static final XmlGenerator getXmlGenerator() {
		return new XmlGenerator();
	}

	//	生成XML生成对象
	public static final XmlGenerator getXmlGenerator(String encoding) {
		return new XmlGenerator(encoding);
	}

	//	打开读的压缩文件对象
	public static final ZipInputStream openZipFile(String fileName)
			throws TxnException {
		return ZipInputStream.getInstance(fileName);
	}

	//	打开读的压缩文件对象
	public static final ZipInputStream openZipFile(File file)
			throws TxnException {
		return ZipInputStream.getInstance(file);
	}

	//	打开写的压缩文件对象
	public static final ZipOutputStream createZipFile(String fileName)
			throws TxnException {
		return ZipOutputStream.getInstance(fileName);
	}

	//	打开写的压缩文件对象
	public static final ZipOutputStream createZipFile(File file)
			throws TxnException {
		return ZipOutputStream.getInstance(file);
	}

	//	打开写的压缩文件对象
	public static final ZipOutputStream createZipFile(OutputStream os)
			throws TxnException {
		return ZipOutputStream.getInstance(os);
	}

	//	获取DES算法对象
	public static final DES getDES() {
		return DES.getInstance();
	}

	//	获取DES算法对象
	public static final DES getDES(File file, String seed) throws TxnException {
		// Builds a new DES from a key file and a seed each time, while the no-argument form calls
		// DES.getInstance.
		return new DES(file, seed);
	}

	//	获取DES算法对象
	public static final DES getDES(byte[] key, String seed)
			throws TxnException {
		return new DES(key, seed);
	}

	//	获取算法对象
	public static final Algorithms getAlgorithms() {
		return Algorithms.getInstance();
	}

	//	获取SMTP服务的连接客户端
	public static final SmtpClient getSmtpClient() throws TxnException {
		return SmtpClient.getInstance();
	}

	//	获取SMTP服务的连接客户端
	public static final SmtpClient getSmtpClient(String smtpHost,
			String userName, String passwd, String mailAddr)
			throws TxnException {
		// Puts the four arguments into a fresh MailPropertyImpl and passes it to
		// SmtpClient.getInstance, instead of calling the no-argument getInstance.
		MailPropertyImpl p = new MailPropertyImpl();
		p.setSmtpHost(smtpHost);
		p.setUserName(userName);
		p.setPassword(passwd);
		p.setMailAddr(mailAddr);
		return SmtpClient.getInstance(p);
	}

	//	获取HTTP客户端对象
	public static final HttpClient getHttpClient(String serverURL,
			String userName, String password, boolean pwdNeedMD5)
			throws TxnException {
		// pwdNeedMD5 is passed on unchanged, so HttpClient decides how the password is handled.
		return HttpClient.getInstance(serverURL, userName, password, pwdNeedMD5);
	}

	//	获取消息服务系统的访问接口对象
	public static final ImUtil getIMessageClient() {
		return imUtil;
	}

	//	获取版本服务系统的访问接口对象
	public static final CVSClient getCVSClient(String connectionString)
			throws TxnException {
		return CVSClient.getInstance(connectionString);
	}

	//	获取模板引擎对象
	public static final TemplateEngine getTemplateEngine() {
		return TemplateEngine.getInstance();
	}

	//	增加系统调度任务
	public static final void addTask(ScheduleTask task) throws TxnException {
		// Calls addSystemTask on the scheduler fetched at class load, and any TxnException goes
		// straight to the caller.
		schedule.addSystemTask(task);
	}

	/**
	 * 生成唯一编码
	 * @return 唯一编码
	 */
	public static final String getUUID() {
		return UUIDGenerator.getUUID();
	}

	/**
	 * 获取当前的时间毫秒数
	 * @return 时间毫秒数
	 */
	public static final long currentTimeMillis() {
		return UUIDGenerator.currentTimeMillis();
	}

	/**
	 * 获取当前的日期时间字符串
	 * @return 日期时间字符串
	 */
	public static final String currentDate() {
		return UUIDGenerator.currentDate();
	}

	/**
	 * 获取身份证号码的访问类
	 */
	public static final IdCard getIdCard(String code) throws TxnException{
		// The code is passed to IdCard.getInstance without any check here, and a TxnException from
		// it reaches the caller.
		return IdCard.getInstance(code);
	}
}
