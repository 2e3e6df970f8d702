package cn.rensaza.common.component.mail;

/**
 * <p>
 * Title:用户信息接口
 * </p>
 * <p>
 * Description:
 * </p>
 * 
 */
public interface MailProperty {

	/**
	 * 获取SMTP主机地址
	 * 
	 * @return String SMTP主机地址
	 */
	public String getSmtpHost();

	/**
	 * 获取POP3主机地址
	 * 
	 * @return String POP3主机地址
	 */
	public String getPop3Host();

	/**
	 * 获取用户名
	 * 
	 * @return String 用户名
	 */
	public String getUserName();

	/**
	 * 获取密码
	 * 
	 * @return String 密码
	 */
	public String getPassword();

	/**
	 * 获取邮件地址
	 * 
	 * @return String 邮件地址
	 */
	public String getMailAddr();

	/**
	 * 设置SMTP主机地址
	 * 
	 * @param smtpHost
	 *            String SMTP主机地址
	 */
	public void setSmtpHost(String smtpHost);

	/**
	 * 设置POP3主机地址
	 * 
	 * @param pop3Host
	 *            String POP3主机地址
	 */
	public void setPop3Host(String pop3Host);

	/**
	 * 设置用户名
	 * 
	 * @param userName
	 *            String 用户名
	 */
	public void setUserName(String userName);

	/**
	 * 设置密码
	 * 
	 * @param password
	 *            String 密码
	 */
	public void setPassword(String password);

	/**
	 * 设置邮件地址
	 * 
	 * @param mailAddr
	 *            String 邮件地址
	 */
	public void setMailAddr(String mailAddr);
}
