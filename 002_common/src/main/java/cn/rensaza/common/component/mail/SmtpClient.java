package cn.rensaza.common.component.mail;

import cn.rensaza.common.component.exception.TxnException;
import cn.rensaza.common.component.plugin.Plugin;
import cn.rensaza.common.component.plugin.PluginCollection;
import cn.rensaza.common.context.DataBus;

/**
 * <p>
 * Title:邮件发送客户端
 * </p>
 * <p>
 * Description:
 * </p>
 * 
 */
public abstract class SmtpClient extends MailClient implements Plugin {

	/**
	 * 获取SmtpClient组件，使用指定的用户信息
	 * 
	 * @param property
	 *            MailProperty 用户信息
	 * @return SmtpClient SmtpClient组件
	 * @throws TxnException
	 */
	public static SmtpClient getInstance(MailProperty property)
			throws TxnException {

		// The object comes from PluginCollection by the SmtpClient key, and the four fields below
		// overwrite what it held.
		SmtpClient smtp = PluginCollection
				.getObject(SmtpClient.class);

		// Only address, SMTP host, user name and password are copied; the POP3 host is left as it
		// was.
		smtp.setMailAddr(property.getMailAddr());
		smtp.setSmtpHost(property.getSmtpHost());
		smtp.setUserName(property.getUserName());
		smtp.setPassword(property.getPassword());

		return smtp;
	}

	/**
	 * 获取SmtpClient组件，从默认值读取用户信息
	 * 
	 * @return SmtpClient SmtpClient组件
	 * @throws TxnException
	 */
	public static SmtpClient getInstance() throws TxnException {

		SmtpClient smtp = PluginCollection
				.getObject(SmtpClient.class);
		// Defaults are filled by initDefaultProperty from MailClient.
		smtp.initDefaultProperty();
		return smtp;

	}

	/**
	 * 注册接口
	 * @param name String
	 * @param clazz Class<?>
	 */
	public void register(String name, Class<?> clazz) {
		// The key is SmtpClient's class name, not the name argument, matching the lookup in
		// getInstance.
		PluginCollection.getInstance().register(SmtpClient.class.getName(),
				clazz);
	}

	/**
	 * 发送文本邮件
	 * @param to String
	 * @param cc String
	 * @param replyTo String
	 * @param subject String
	 * @param body String
	 * @param attaches Attachment[]
	 * @throws TxnException
	 */
	public abstract void sendText(String to, String cc, String replyTo,
			String subject, String body, Attachment[] attaches)
			throws TxnException;

	/**
	 * 发送文本邮件(不带抄送人和回复地址)
	 * @param to String
	 * @param subject String
	 * @param body String
	 * @param attaches Attachment[]
	 * @throws TxnException
	 */
	public void sendText(String to, String subject, String body,
			Attachment[] attaches) throws TxnException {
		// cc and replyTo are passed as null, so every implementation of the six-argument sendText
		// must accept null for them.
		sendText(to, null, null, subject, body, attaches);
	}

	/**
	 * 发送文本邮件(不带抄送人、回复地址和附件)
	 * @param to String
	 * @param subject String
	 * @param body String
	 * @throws TxnException
	 */
	public void sendText(String to, String subject, String body)
			throws TxnException {
		// The attachment array is null here as well, not an empty array.
		sendText(to, null, null, subject, body, null);
	}

	/**
	 * 发送HTML邮件
	 * @param to String
	 * @param cc String
	 * @param replyTo String
	 * @param subject String
	 * @param body String
	 * @param attaches Attachment[]
	 * @throws TxnException
	 */
	public abstract void sendHTML(String to, String cc, String replyTo,
			String subject, String body, Attachment[] attaches)
			throws TxnException;

	/**
	 * 发送HTML邮件(不带抄送人和回复地址)
	 * @param to String
	 * @param subject String
	 * @param body String
	 * @param attaches Attachment[]
	 * @throws TxnException
	 */
	public void sendHTML(String to, String subject, String body,
			Attachment[] attaches) throws TxnException {
		// The same null defaults as sendText, so sendHTML implementations must accept null cc,
		// replyTo and attachments.
		sendHTML(to, null, null, subject, body, attaches);
	}

	/**
	 * 发送HTML邮件(不带抄送人、回复地址和附件)
	 * @param to String
	 * @param subject String
	 * @param body String
	 * @throws TxnException
	 */
	public void sendHTML(String to, String subject, String body)
			throws TxnException {
		// The attachment array is null here, not an empty array.
		sendHTML(to, null, null, subject, body, null);
	}

	/**
	 * 保存文本邮件
	 * @param to String
	 * @param cc String
	 * @param replyTo String
	 * @param subject String
	 * @param body String
	 * @param attaches Attachment[]
	 * @throws TxnException
	 */
	public abstract void saveText(String to, String cc, String replyTo,
			String subject, String body, Attachment[] attaches)
			throws TxnException;

	/**
	 * 保存文本邮件(不带抄送人和回复地址)
	 * @param to String
	 * @param subject String
	 * @param body String
	 * @param attaches Attachment[]
	 * @throws TxnException
	 */
	public void saveText(String to, String subject, String body,
			Attachment[] attaches) throws TxnException {
		// The save overloads mirror the send overloads and pass the same nulls to the abstract
		// saveText.
		saveText(to, null, null, subject, body, attaches);
	}

	/**
	 * 保存文本邮件(不带抄送人、回复地址和附件)
	 * @param to String
	 * @param subject String
	 * @param body String
	 * @throws TxnException
	 */
	public void saveText(String to, String subject, String body)
			throws TxnException {
		// The attachment array is null here, not an empty array.
		saveText(to, null, null, subject, body, null);
	}

	/**
	 * 保存HTML邮件
	 * @param to String
	 * @param cc String
	 * @param replyTo String
	 * @param subject String
	 * @param body String
	 * @param attaches Attachment[]
	 * @throws TxnException
	 */
	public abstract void saveHTML(String to, String cc, String replyTo,
			String subject, String body, Attachment[] attaches)
			throws TxnException;

	/**
	 * 保存HTML邮件(不带抄送人和回复地址)
	 * @param to String
	 * @param subject String
	 * @param body String
	 * @param attaches Attachment[]
	 * @throws TxnException
	 */
	public void saveHTML(String to, String subject, String body,
			Attachment[] attaches) throws TxnException {
		// The same nulls go to the abstract saveHTML, which must accept them.
		saveHTML(to, null, null, subject, body, attaches);
	}

	/**
	 * 保存HTML邮件(不带抄送人、回复地址和附件)
	 * @param to String
	 * @param subject String
	 * @param body String
	 * @throws TxnException
	 */
	public void saveHTML(String to, String subject, String body)
			throws TxnException {

		// The attachment array is null here, not an empty array.
		saveHTML(to, null, null, subject, body, null);
	}

	/**
	 * 保存邮件
	 * @param data DataBus
	 * @param attachs Attachment[]
	 * @throws TxnException
	 */
	public abstract void saveMail(DataBus data, Attachment[] attachs)
			throws TxnException;

	/**
	 * 发送邮件
	 * @param data DataBus
	 * @param attachs Attachment[]
	 * @throws TxnException
	 */
	public abstract void sendMail(DataBus data, Attachment[] attachs)
			throws TxnException;

	/**
	 * 发送邮件(不带附件)
	 * @param data DataBus
	 * @throws TxnException
	 */
	public abstract void sendMail(DataBus data) throws TxnException;

}
