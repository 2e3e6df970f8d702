/*
 * Resolves message keys from classpath properties files derived from the configuration name.
 * Lookup falls back from the language-and-country file to the language file to the base file. Each
 * suffix's Properties is loaded once and kept in files under a lock, so later lookups reuse it. A
 * file that does not exist is cached as an empty Properties.
 */
package cn.rensaza.common.component.bundle;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Locale;
import java.util.Properties;

/**
 * properties文件的消息资源.
 * 配置名称为类路径上的资源名，例如"config.messages"对应"/config/messages.properties"，
 * 区域为zh_CN时依次查找messages_zh_CN、messages_zh、messages。
 *
 *
 */
public class PropertyMessageResources extends MessageResources
{
	private static final long serialVersionUID = 200511110101011503L;

	/**
	 * 已装载的文件 KEY：文件后缀(如"_zh_CN")
	 */
	private HashMap<String, Properties> files = new HashMap<String, Properties>();

	public PropertyMessageResources(MessageResourcesFactory factory, String config, boolean returnNull)
	{
		super(factory, config, returnNull);
	}

	public String getMessage(Locale locale, String key)
	{
		if (locale != null)
		{
			// For locale zh_CN this reads suffix "_zh_CN". A locale with an empty country gives
			// "_zh_", which normally matches no file and is cached as empty.
			String value = getProperties("_" + locale.getLanguage() + "_" + locale.getCountry()).getProperty(key);
			if (value == null)
				value = getProperties("_" + locale.getLanguage()).getProperty(key);
			if (value != null)
				return value;
		}
		String value = getProperties("").getProperty(key);
		// Only a miss with returnNull false builds a marker; for example, locale zh_CN and key a.b
		// give "???zh_CN.a.b???", and a null locale gives "???a.b???".
		if (value == null && !returnNull)
			return "???" + (locale == null ? "" : locale.toString() + ".") + key + "???";
		return value;
	}

	/**
	 * 取指定后缀的文件内容，不存在的文件为空
	 */
	private synchronized Properties getProperties(String suffix)
	{
		Properties props = files.get(suffix);
		if (props == null)
		{
			props = new Properties();
			String name = "/" + config.replace('.', '/') + suffix + ".properties";
			InputStream is = PropertyMessageResources.class.getResourceAsStream(name);
			if (is != null)
			{
				try
				{
					props.load(is);
				}
				catch (IOException e)
				{
				}
				finally
				{
					try
					{
						is.close();
					}
					catch (IOException e)
					{
					}
				}
			}
			files.put(suffix, props);
		}
		return props;
	}
}
