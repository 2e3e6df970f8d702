/*
 * Plain holder for one mail body part: a name, the body text and a charset name, each starting
 * null and set without checks.
 */
package cn.rensaza.common.component.mail;

/**
 * <p>
 * Title:邮件正文
 * </p>
 * <p>
 * Description:
 * </p>
 * 
 */
public class MailBody {

	/**
	 * 名称
	 */
	private String name = null;

	/**
	 * 正文
	 */
	private String body = null;

	/**
	 * 字符集
	 */
	private String charsetName = null;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getBody() {
		return body;
	}

	public void setBody(String body) {
		this.body = body;
	}

	public String getCharsetName() {
		return charsetName;
	}

	public void setCharsetName(String charsetName) {
		this.charsetName = charsetName;
	}
}
