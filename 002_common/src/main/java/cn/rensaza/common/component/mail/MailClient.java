package cn.rensaza.common.component.mail;

import cn.rensaza.common.component.Config;

/**
 * <p>
 * Title:邮件客户端基类
 * </p>
 * <p>
 * Description:保存连接邮件服务器的用户信息
 * </p>
 * 
 */
public abstract class MailClient extends MailPropertyImpl {

	/**
	 * 从系统配置(用户配置项)读取默认的用户信息：
	 * smtp-host、pop3-host、mail-user、mail-password、mail-addr
	 */
	public void initDefaultProperty() {
		setSmtpHost(getDefault("smtp-host"));
		setPop3Host(getDefault("pop3-host"));
		setUserName(getDefault("mail-user"));
		setPassword(getDefault("mail-password"));
		setMailAddr(getDefault("mail-addr"));
	}

	/**
	 * 取用户配置项，没有配置时返回null
	 * 
	 * @param name
	 *            String 配置项名称
	 * @return String 配置值
	 */
	private static String getDefault(String name) {
		try {
			return Config.getInstance().getUserConfig(name);
		} catch (Exception e) {
			return null;
		}
	}
}
