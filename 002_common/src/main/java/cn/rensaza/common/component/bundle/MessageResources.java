/*
 * Base for locale-aware message lookup. Subclasses implement the two-argument getMessage, and the
 * other overloads route through it, formatting with MessageFormat when arguments are given. The
 * factory, config name and returnNull flag are only stored here, for subclasses and callers.
 */
package cn.rensaza.common.component.bundle;

import java.io.Serializable;
import java.text.MessageFormat;
import java.util.Locale;

/**
 * 消息资源：按键值和区域取消息文本
 *
 *
 */
public abstract class MessageResources implements Serializable
{
	private static final long serialVersionUID = 200511110101011501L;

	/**
	 * 创建本资源的工厂
	 */
	protected MessageResourcesFactory factory = null;

	/**
	 * 配置名称
	 */
	protected String config = null;

	/**
	 * 找不到消息时是否返回null
	 */
	protected boolean returnNull = false;

	public MessageResources(MessageResourcesFactory factory, String config, boolean returnNull)
	{
		this.factory = factory;
		this.config = config;
		this.returnNull = returnNull;
	}

	public MessageResourcesFactory getFactory()
	{
		return factory;
	}

	public String getConfig()
	{
		return config;
	}

	public boolean getReturnNull()
	{
		return returnNull;
	}

	/**
	 * 取消息
	 * @param locale 区域，null为默认
	 * @param key 键值
	 * @return 消息文本，找不到时按returnNull返回null或"???key???"
	 */
	public abstract String getMessage(Locale locale, String key);

	/**
	 * 取消息并用参数替换其中的{0}、{1}...
	 */
	public String getMessage(Locale locale, String key, Object... args)
	{
		String message = getMessage(locale, key);
		// A missing message or an empty argument list returns the text unformatted, so
		// MessageFormat parses quotes and braces only when arguments exist.
		if (message == null || args == null || args.length == 0)
			return message;
		return new MessageFormat(message).format(args);
	}

	public String getMessage(String key)
	{
		// The cast to Locale selects the abstract two-argument overload instead of the varargs
		// one.
		return getMessage((Locale) null, key);
	}
}
