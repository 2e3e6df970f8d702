/*
 * Stores the SMTP host, POP3 host, user name, password and mail address behind the MailProperty
 * getters; each value starts null, and setters assign it unchanged with no validation or trimming.
 */
package cn.rensaza.common.component.mail;

/**
 * <p>
 * Title:用户信息
 * </p>
 * <p>
 * Description:MailProperty接口的简单实现
 * </p>
 * 
 */
public class MailPropertyImpl implements MailProperty {

	/**
	 * SMTP主机地址
	 */
	private String smtpHost = null;

	/**
	 * POP3主机地址
	 */
	private String pop3Host = null;

	/**
	 * 用户名
	 */
	private String userName = null;

	/**
	 * 密码
	 */
	private String password = null;

	/**
	 * 邮件地址
	 */
	private String mailAddr = null;

	public String getSmtpHost() {
		return smtpHost;
	}

	public String getPop3Host() {
		return pop3Host;
	}

	public String getUserName() {
		return userName;
	}

	/**
	 * The password is held and returned as the plain string it was set to.
	 */
	public String getPassword() {
		return password;
	}

	public String getMailAddr() {
		return mailAddr;
	}

	public void setSmtpHost(String smtpHost) {
		this.smtpHost = smtpHost;
	}

	public void setPop3Host(String pop3Host) {
		this.pop3Host = pop3Host;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public void setMailAddr(String mailAddr) {
		this.mailAddr = mailAddr;
	}
}
