package cn.rensaza.eac.common.mail;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

/**
 * 邮件数据：邮件头（主题、收发件人等）、正文、附件及发送用的邮件服务器信息
 */
public class MailData {

	/** 主题 */
	public static final String SUBJECT = "subject";

	/** 发件人 */
	public static final String FROM = "from";

	/** 收件人，多个以;分隔 */
	public static final String TO = "to";

	/** 抄送，多个以;分隔 */
	public static final String CC = "cc";

	/** 密送，多个以;分隔 */
	public static final String BCC = "bcc";

	/** 发件人显示名称 */
	public static final String DISPLAY_NAME = "display-name";

	/** 正文类型 */
	public static final String CONTENT_TYPE = "content-type";

	/** 字符集 */
	public static final String CHARSET = "charset";

	/** 附件保存目录 */
	public static final String ATTACHMENTS_PATH = "attachments-path";

	/** 邮件发送IP地址（邮件头） */
	public static final String X_ORIGINA_IP = "X-Originating-IP";

	private Map<String, String> values = new HashMap<String, String>();

	/** 正文 */
	private StringBuffer content = new StringBuffer();

	/** 附件：{文件路径, 显示名称} */
	private Vector<String[]> files = new Vector<String[]>();

	private String mailId = null;

	private Date sendDate = new Date();

	private String serverIp = null;

	private String port = "25";

	private String userName = null;

	private String userPwd = null;

	/** 是否验证用户名、密码："true"/"false" */
	private String ifAuth = "true";

	public MailData() {
		values.put(CONTENT_TYPE, "text/html");
		values.put(CHARSET, "UTF-8");
	}

	public String getValue(String name) {
		return values.get(name);
	}

	public void setValue(String name, String value) {
		values.put(name, value);
	}

	public StringBuffer getContent() {
		return content;
	}

	public void setContent(StringBuffer content) {
		this.content = content;
	}

	public Vector<String[]> getFiles() {
		return files;
	}

	/**
	 * 添加附件
	 * @param path 文件路径
	 * @param name 显示名称，为空时取文件名
	 */
	public void addFile(String path, String name) {
		files.add(new String[] { path, name == null ? "" : name });
	}

	public String getMailId() {
		return mailId;
	}

	public void setMailId(String mailId) {
		this.mailId = mailId;
	}

	public Date getSendDate() {
		return sendDate;
	}

	public void setSendDate(Date sendDate) {
		this.sendDate = sendDate;
	}

	public String getServerIp() {
		return serverIp;
	}

	public void setServerIp(String serverIp) {
		this.serverIp = serverIp;
	}

	public String getPort() {
		return port;
	}

	public void setPort(String port) {
		this.port = port;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getUserPwd() {
		return userPwd;
	}

	public void setUserPwd(String userPwd) {
		this.userPwd = userPwd;
	}

	public String getIfAuth() {
		return ifAuth;
	}

	public void setIfAuth(String ifAuth) {
		this.ifAuth = ifAuth;
	}

	/**
	 * 设置发件人地址
	 */
	public void setDefaultFrom(String from) {
		values.put(FROM, from);
	}

	/**
	 * 设置发件人显示名称
	 */
	public void setDefaultDisplayName(String displayName) {
		values.put(DISPLAY_NAME, displayName);
	}

	/**
	 * 用于日志，不含密码
	 */
	public String toString() {
		return "server=" + serverIp + ":" + port + ", user=" + userName + ", from="
				+ values.get(FROM) + ", to=" + values.get(TO) + ", cc=" + values.get(CC)
				+ ", subject=" + values.get(SUBJECT) + ", files=" + files.size();
	}
}
