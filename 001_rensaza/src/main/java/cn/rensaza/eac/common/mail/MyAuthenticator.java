package cn.rensaza.eac.common.mail;

import javax.mail.Authenticator;
import javax.mail.PasswordAuthentication;

/**
 * 邮件服务器身份验证（用户名、密码）
 */
public class MyAuthenticator extends Authenticator {

	private String userName = null;

	private String userPwd = null;

	public MyAuthenticator(String userName, String userPwd) {
		this.userName = userName;
		this.userPwd = userPwd;
	}

	protected PasswordAuthentication getPasswordAuthentication() {
		return new PasswordAuthentication(userName, userPwd);
	}
}
