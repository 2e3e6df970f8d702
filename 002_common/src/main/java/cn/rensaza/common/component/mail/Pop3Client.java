package cn.rensaza.common.component.mail;

import cn.rensaza.common.component.exception.TxnException;
import cn.rensaza.common.component.plugin.Plugin;
import cn.rensaza.common.component.plugin.PluginCollection;

/**
 * <p>
 * Title:邮件接收客户端
 * </p>
 * <p>
 * Description:
 * </p>
 * 
 */
public abstract class Pop3Client extends MailClient implements Plugin {

	/**
	 * 监听对象
	 */
	protected Pop3Listener listener = null;

	/**
	 * 获取Pop3Client组件，使用指定的用户信息
	 * 
	 * @param property
	 *            MailProperty 用户信息
	 * @return Pop3Client Pop3Client组件
	 * @throws TxnException
	 */
	public static Pop3Client getInstance(MailProperty property)
			throws TxnException {

		// The object comes from PluginCollection by the Pop3Client key, and the four fields below
		// overwrite what it held.
		Pop3Client pop3 = PluginCollection
				.getObject(Pop3Client.class);

		// Only address, POP3 host, user name and password are copied; the SMTP host is left as it
		// was.
		pop3.setMailAddr(property.getMailAddr());
		pop3.setPop3Host(property.getPop3Host());
		pop3.setUserName(property.getUserName());
		pop3.setPassword(property.getPassword());

		return pop3;

	}

	/**
	 * 获取Pop3Client组件，从默认值读取用户信息
	 * 
	 * @return Pop3Client Pop3Client组件
	 * @throws TxnException
	 */
	public static Pop3Client getInstance() throws TxnException {

		Pop3Client pop3 = PluginCollection
				.getObject(Pop3Client.class);
		// Defaults are filled by initDefaultProperty from MailClient.
		pop3.initDefaultProperty();
		return pop3;

	}

	/**
	 * 注册接口
	 * @param name String
	 * @param clazz Class<?> 
	 */
	public void register(String name, Class<?> clazz) {
		// The key is Pop3Client's class name, not the name argument, matching the lookup in
		// getInstance.
		PluginCollection.getInstance().register(Pop3Client.class.getName(),
				clazz);
	}

	/**
	 * 接收邮件
	 * @throws TxnException 
	 */
	public abstract void recvMail() throws TxnException;

	/**
	 * 获取监听对象
	 * @return Pop3Listener 监听对象
	 */
	public Pop3Listener getListener() {
		return listener;
	}

	/**
	 * 设置监听对象
	 * @param listener Pop3Listener 监听对象
	 */
	public void setListener(Pop3Listener listener) {
		this.listener = listener;
	}
}
