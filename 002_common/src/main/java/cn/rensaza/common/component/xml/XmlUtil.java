package cn.rensaza.common.component.xml;

import cn.rensaza.common.component.Config;
import cn.rensaza.common.context.DataBus;

/**
 *　Description:工具类，提供产生xml报文的一些核心功能
 *  XML文件中通用的特殊字符进行操作
 */

public class XmlUtil
{
	/**
	 * 在XML字符串中，替换特殊字符串，进行置换
	 * 适用于XML中的普通字符域的值和属性域的值的转换。
	 * CDATA中不必使用该方法。<br>
	 * 该方法备份过的操作如下：<br>
	 * "  ==>&quot;<br>
	 * &  ==>&amp;<br>
	 * '  ==>&#39;，不是&apos;<br>
	 * <  ==>&lt;<br>
	 * >  ==>&gt;<br>
	 * @param value 进行过滤转换的字符串
	 * @return 过滤转换后的字符串
	 */
	public static String filter(final String value)
	{
		// Null comes back as null and an empty string as itself, so callers can pass either
		// straight through.
		if (value == null || value.length() == 0)
			return value;

		//字符串中字符
		final int len = value.length();

		//字符串中字符序列
		final char[] content = new char[len];

		//得到字符串中的字符序列
		value.getChars(0, len, content, 0);

		//存储输出序列
		final StringBuilder result = new StringBuilder(len + 50);

		//循环处理每一个字符
		for (final char c : content)
		{
			// Each character is replaced at most once and existing entities are not recognised, so
			// "&amp;" becomes "&amp;amp;". Pass raw text, and only once. Example: a<b & 'c' gives
			// a&lt;b &amp; &#39;c&#39;.
			switch (c)
			{
			case '<':
				result.append("&lt;");
				break;
			case '>':
				result.append("&gt;");
				break;
			case '"':
				result.append("&quot;");
				break;
			// The numeric reference is used because &apos; is not defined in HTML 4, while &#39;
			// reads the same to XML and HTML parsers.
			case '\'':
				result.append("&#39;");
				break;
			case '&':
				result.append("&amp;");
				break;
			// Every other char is copied unchanged, one UTF-16 unit at a time, so surrogate pairs
			// stay intact.
			default:
				result.append(c);
				break;
			}
		}
		return result.toString();
	}
	
	/**
	 * 在StringBuffer中填入XML的头信息
	 * @param result　存储结果的StringBuffer
	 * @param charsetName　编码名称
	 */
	public static void prepareXmlHead(final StringBuffer result, final String charsetName)
	{
		//设置编码
		String enc = charsetName;

		//如果设置编码为空，则使用系统默认的
		if (charsetName == null || charsetName.length() == 0)
			enc = Config.getInstance().getCharsetName();

		//设置报文中的编码信息
		result.append("<?xml version=\"1.0\" encoding=\"");
		// The charset name is written verbatim and only declares the encoding. Whoever turns the
		// buffer into bytes must use the same charset.
		result.append(enc);
		result.append("\"?>\n");
	}
	
	/**
	 * 添加属性
	 * @param buffer　存储的StringBuffer
	 * @param data　数据
	 * @param name　数据名称
	 */
	public static void addProperty(final StringBuffer buffer, final DataBus data, final String name)
	{
		// A null or empty value produces no attribute at all, so name="" is never emitted. The
		// caller must already have written "<tag" and not yet the closing ">". The leading space
		// separates this attribute from what came before.
		final String value = data.getValue(name);
		if (value != null && value.length() != 0)
		{
			buffer.append(" ");
			buffer.append(name);
			buffer.append("=\"");
			// Only the value is escaped. The name is written as given and must already be a legal
			// XML name.
			XmlUtil.filter(buffer, value);
			buffer.append("\"");
		}
	}

	/**
	 * 添加属性
	 * @param buffer　存储的StringBuffer
	 * @param data　数据
	 * @param name　数据名称
	 * @param skipValue　该值不产生属性
	 */
	public static void addProperty(final StringBuffer buffer, final DataBus data, final String name, final String skipValue)
	{
		final String value = data.getValue(name);
		// skipValue must be non-null. The match is exact and case-sensitive: with skipValue "0", a
		// value of "0" writes nothing, but "00" is still written.
		if (value != null
			&& value.length() != 0
			&& skipValue.compareTo(value) != 0)
		{
			buffer.append(" ");
			buffer.append(name);
			buffer.append("=\"");
			XmlUtil.filter(buffer, value);
			buffer.append("\"");
		}
	}

	/**
	 * 添加属性
	 * @param buffer　存储的StringBuffer
	 * @param name　数据名称
	 * @param value　数据
	 */
	public static void addProperty(final StringBuffer buffer, final String name, final String value)
	{
		if (value != null && value.length() != 0)
		{
			buffer.append(" ");
			buffer.append(name);
			buffer.append("=\"");
			XmlUtil.filter(buffer, value);
			buffer.append("\"");
		}
	}

	/**
	 * 在XML中添加节点
	 * @param buffer　存储的StringBuffer
	 * @param prefix　前缀
	 * @param data　数据对象
	 * @param name　数据名称
	 */
	public static void addElement(final StringBuffer buffer, final String prefix, final DataBus data, final String name)
	{
		// An absent or empty value drops the whole element rather than writing an empty
		// <name></name>.
		final String value = data.getValue(name);
		if (value != null && value.length() != 0)
		{
			// The prefix goes only before the opening tag. The closing tag follows on the same
			// line, then a newline.
			if (prefix != null && prefix.length() != 0)
				buffer.append(prefix);
			buffer.append("<");
			buffer.append(name);
			buffer.append(">");
			XmlUtil.filter(buffer, value);
			buffer.append("</");
			buffer.append(name);
			buffer.append(">\n");
		}
	}

	/**
	 * 在XML中添加节点
	 * @param buffer　存储的StringBuffer
	 * @param prefix　前缀
	 * @param name　数据名称
	 * @param value　数据值
	 */
	public static void addElement(final StringBuffer buffer, final String prefix, final String name, final String value)
	{
		if (value != null && value.length() != 0)
		{
			if (prefix != null && prefix.length() != 0)
				buffer.append(prefix);
			buffer.append("<");
			buffer.append(name);
			buffer.append(">");
			XmlUtil.filter(buffer, value);
			buffer.append("</");
			buffer.append(name);
			buffer.append(">\n");
		}
	}

	/**
	 * 添加XML节点
	 * @param buffer　存储的StringBuffer
	 * @param name　数据名称
	 * @param value　数据值
	 */
	public static void addElement(final StringBuffer buffer, final String name, final String value)
	{
		if (value != null && value.length() != 0)
		{
			buffer.append("<");
			buffer.append(name);
			buffer.append(">");
			XmlUtil.filter(buffer, value);
			buffer.append("</");
			buffer.append(name);
			buffer.append(">\n");
		}
	}

	/**
	 * XML中增加CDATA节点
	 * @param buffer　存储的StringBuffer
	 * @param prefix　前缀
	 * @param data　数据对象
	 * @param name　数据名称
	 */
	public static void addCdataElement(final StringBuffer buffer, final String prefix, final DataBus data, final String name)
	{
		final String value = data.getValue(name);
		if (value != null && value.length() != 0)
		{
			if (prefix != null && prefix.length() != 0)
				buffer.append(prefix);
			buffer.append("<");
			buffer.append(name);
			// CDATA content is appended without escaping, unlike addElement, so markup characters
			// in the value stay literal.
			buffer.append("><![CDATA[");
			buffer.append(value);
			buffer.append("]]></");
			buffer.append(name);
			buffer.append(">\n");
		}
	}

	/**
	 * 在XML中添加CDATA节点
	 * @param buffer　存储的StringBuffer
	 * @param prefix　前缀
	 * @param name　数据名称
	 * @param value　数据值
	 */
	public static void addCdataElement(final StringBuffer buffer, final String prefix, final String name, final String value)
	{
		if (value != null && value.length() != 0)
		{
			if (prefix != null && prefix.length() != 0)
				buffer.append(prefix);
			buffer.append("<");
			buffer.append(name);
			buffer.append("><![CDATA[");
			buffer.append(value);
			buffer.append("]]></");
			buffer.append(name);
			buffer.append(">\n");
		}
	}

	/**
	 * 添加XML中的CDATA节点
	 * @param buffer　存储的StringBuffer
	 * @param name　数据名称
	 * @param value　数据值
	 */
	public static void addCdataElement(final StringBuffer buffer, final String name, final String value)
	{
		if (value != null && value.length() != 0)
		{
			buffer.append("<");
			buffer.append(name);
			buffer.append("><![CDATA[");
			buffer.append(value);
			buffer.append("]]></");
			buffer.append(name);
			buffer.append(">\n");
		}
	}


	
	/**
	 * 在XML字符串中，替换特殊字符串，进行置换
	 * 适用于XML中的普通字符域的值和属性域的值的转换。
	 * CDATA中不必使用该方法。<br>
	 * 该方法备份过的操作如下：<br>
	 * "  ==>&quot;<br>
	 * &  ==>&amp;<br>
	 * '  ==>&#39;，不是&apos;<br>
	 * <  ==>&lt;<br>
	 * >  ==>&gt;<br>
	 * @param result 存储过滤转换结果的StringBuffer
	 * @param value 进行过滤转换的字符串
	 */
	private static void filter(final StringBuffer result, final String value)
	{
		// StringBuffer twin of the public StringBuilder overload. Both must keep the same
		// replacement table so either buffer type yields identical text.
		if (value == null || value.length() == 0)
			return;

		//字符串中字符
		final int len = value.length();

		//字符串中字符序列
		final char[] content = new char[len];

		//得到字符串中的字符序列
		value.getChars(0, len, content, 0);

		//循环处理每一个字符
		for (final char c : content)
		{
			switch (c)
			{
			case '<':
				result.append("&lt;");
				break;
			case '>':
				result.append("&gt;");
				break;
			case '"':
				result.append("&quot;");
				break;
			case '\'':
				result.append("&#39;");
				break;
			case '&':
				result.append("&amp;");
				break;
			default:
				result.append(c);
				break;
			}
		}
	}
	
	/**
	 * 在StringBuilder中填入XML的头信息
	 * @param result　存储结果的StringBuilder
	 * @param charsetName　编码名称
	 */
	public static void prepareXmlHead(final StringBuilder result, final String charsetName)
	{
		//设置编码
		String enc = charsetName;

		//如果设置编码为空，则使用系统默认的
		if (charsetName == null || charsetName.length() == 0)
			enc = Config.getInstance().getCharsetName();

		//设置报文中的编码信息
		result.append("<?xml version=\"1.0\" encoding=\"");
		result.append(enc);
		result.append("\"?>\n");
	}
	
	/**
	 * 添加属性
	 * @param buffer　存储的StringBuilder
	 * @param data　数据
	 * @param name　数据名称
	 */
	public static void addProperty(final StringBuilder buffer, final DataBus data, final String name)
	{
		final String value = data.getValue(name);
		if (value != null && value.length() != 0)
		{
			buffer.append(" ");
			buffer.append(name);
			buffer.append("=\"");
			XmlUtil.filter(buffer, value);
			buffer.append("\"");
		}
	}

	/**
	 * 添加属性
	 * @param buffer　存储的StringBuilder
	 * @param data　数据
	 * @param name　数据名称
	 * @param skipValue　该值不产生属性
	 */
	public static void addProperty(final StringBuilder buffer, final DataBus data, final String name, final String skipValue)
	{
		final String value = data.getValue(name);
		// Same rule as the StringBuffer overload: skipValue must be non-null, and only an exact
		// match suppresses the attribute.
		if (value != null
			&& value.length() != 0
			&& skipValue.compareTo(value) != 0)
		{
			buffer.append(" ");
			buffer.append(name);
			buffer.append("=\"");
			XmlUtil.filter(buffer, value);
			buffer.append("\"");
		}
	}

	/**
	 * 添加属性
	 * @param buffer　存储的StringBuilder
	 * @param name　数据名称
	 * @param value　数据
	 */
	public static void addProperty(final StringBuilder buffer, final String name, final String value)
	{
		if (value != null && value.length() != 0)
		{
			buffer.append(" ");
			buffer.append(name);
			buffer.append("=\"");
			XmlUtil.filter(buffer, value);
			buffer.append("\"");
		}
	}

	/**
	 * 在XML中添加节点
	 * @param buffer　存储的StringBuilder
	 * @param prefix　前缀
	 * @param data　数据对象
	 * @param name　数据名称
	 */
	public static void addElement(final StringBuilder buffer, 
			final String prefix, final DataBus data, final String name)
	{
		final String value = data.getValue(name);
		if (value != null && value.length() != 0)
		{
			if (prefix != null && prefix.length() != 0)
				buffer.append(prefix);
			buffer.append("<");
			buffer.append(name);
			buffer.append(">");
			XmlUtil.filter(buffer, value);
			buffer.append("</");
			buffer.append(name);
			buffer.append(">\n");
		}
	}

	/**
	 * 在XML中添加节点
	 * @param buffer　存储的StringBuilder
	 * @param prefix　前缀
	 * @param name　数据名称
	 * @param value　数据值
	 */
	public static void addElement(final StringBuilder buffer, 
			final String prefix, final String name, final String value)
	{
		if (value != null && value.length() != 0)
		{
			if (prefix != null && prefix.length() != 0)
				buffer.append(prefix);
			buffer.append("<");
			buffer.append(name);
			buffer.append(">");
			XmlUtil.filter(buffer, value);
			buffer.append("</");
			buffer.append(name);
			buffer.append(">\n");
		}
	}

	/**
	 * 添加XML节点
	 * @param buffer　存储的StringBuilder
	 * @param name　数据名称
	 * @param value　数据值
	 */
	public static void addElement(final StringBuilder buffer, final String name, final String value)
	{
		if (value != null && value.length() != 0)
		{
			buffer.append("<");
			buffer.append(name);
			buffer.append(">");
			XmlUtil.filter(buffer, value);
			buffer.append("</");
			buffer.append(name);
			buffer.append(">\n");
		}
	}

	/**
	 * XML中增加CDATA节点
	 * @param buffer　存储的StringBuilder
	 * @param prefix　前缀
	 * @param data　数据对象
	 * @param name　数据名称
	 */
	public static void addCdataElement(final StringBuilder buffer, 
			final String prefix, final DataBus data, final String name)
	{
		// Same output as the StringBuffer version, written as one chained append. The value is not
		// escaped.
		final String value = data.getValue(name);
		if (value != null && value.length() != 0)
		{
			if (prefix != null && prefix.length() != 0)
				buffer.append(prefix);
			buffer.append("<")
			.append(name)
			.append("><![CDATA[")
			.append(value)
			.append("]]></")
			.append(name)
			.append(">\n");
		}
	}

	/**
	 * 在XML中添加CDATA节点
	 * @param buffer　存储的StringBuilder
	 * @param prefix　前缀
	 * @param name　数据名称
	 * @param value　数据值
	 */
	public static void addCdataElement(final StringBuilder buffer, 
			final String prefix, final String name, final String value)
	{
		if (value != null && value.length() != 0)
		{
			if (prefix != null && prefix.length() != 0)
				buffer.append(prefix);
			buffer.append("<")
			.append(name)
			.append("><![CDATA[")
			.append(value)
			.append("]]></")
			.append(name)
			.append(">\n");
		}
	}

	/**
	 * 添加XML中的CDATA节点
	 * @param buffer　存储的StringBuilder
	 * @param name　数据名称
	 * @param value　数据值
	 */
	public static void addCdataElement(final StringBuilder buffer, final String name, final String value)
	{
		if (value != null && value.length() != 0)
		{
			buffer.append("<")
			.append(name)
			.append("><![CDATA[")
			.append(value)
			.append("]]></")
			.append(name)
			.append(">\n");
		}
	}

	/**
	 * 添加XML一个节点的开始
	 * @param buffer　存储的StringBuilder
	 * @param name　数据名称
	 */
	public static void beginNode(final StringBuilder buffer, final String name)
	{
		// Writes the opening tag with no value check. Every beginNode needs a matching endNode
		// with the same name, or the document is not well-formed.
		buffer.append("<").append(name).append(">\n");
	}

	/**
	 * 添加XML一个节点的结束
	 * @param buffer　存储的StringBuilder
	 * @param name　数据名称
	 */
	public static void endNode(final StringBuilder buffer, final String name)
	{
		buffer.append("</").append(name).append(">\n");
	}

	/**
	 * 添加XML一个节点的开始
	 * @param buffer　存储的StringBuilder
	 * @param prefix　前缀
	 * @param name　数据名称
	 */
	public static void beginNode(final StringBuilder buffer, final String prefix, final String name)
	{
		if (prefix != null && prefix.length() != 0)
			buffer.append(prefix);
		buffer.append("<").append(name).append(">\n");
	}

	/**
	 * 添加XML一个节点的结束
	 * @param buffer　存储的StringBuilder
	 * @param prefix　前缀
	 * @param name　数据名称
	 */
	public static void endNode(final StringBuilder buffer, final String prefix, final String name)
	{
		if (prefix != null && prefix.length() != 0)
			buffer.append(prefix);
		buffer.append("</").append(name).append(">\n");
	}
	
	/**
	 * 在XML字符串中，替换特殊字符串，进行置换
	 * 适用于XML中的普通字符域的值和属性域的值的转换。
	 * CDATA中不必使用该方法。<br>
	 * 该方法备份过的操作如下：<br>
	 * "  ==>&quot;<br>
	 * &  ==>&amp;<br>
	 * '  ==>&#39;，不是&apos;<br>
	 * <  ==>&lt;<br>
	 * >  ==>&gt;<br>
	 * @param result 存储过滤转换结果的StringBuilder
	 * @param value 进行过滤转换的字符串
	 */
	public static void filter(final StringBuilder result, final String value)
	{
		// Writes into the caller's builder instead of returning a new string. A null or empty
		// value appends nothing.
		if (value == null || value.length() == 0)
			return;

		//字符串中字符
		final int len = value.length();

		//字符串中字符序列
		final char[] content = new char[len];

		//得到字符串中的字符序列
		value.getChars(0, len, content, 0);

		//循环处理每一个字符
		for (final char c : content)
		{
			switch (c)
			{
			case '<':
				result.append("&lt;");
				break;
			case '>':
				result.append("&gt;");
				break;
			case '"':
				result.append("&quot;");
				break;
			case '\'':
				result.append("&#39;");
				break;
			case '&':
				result.append("&amp;");
				break;
			default:
				result.append(c);
				break;
			}
		}
	}
}
