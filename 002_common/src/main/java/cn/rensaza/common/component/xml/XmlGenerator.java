package cn.rensaza.common.component.xml;

import cn.rensaza.common.component.Config;
import cn.rensaza.common.component.exception.TxnErrorException;
import cn.rensaza.common.component.exception.TxnException;
import cn.rensaza.common.component.logger.LOG;
import cn.rensaza.common.component.logger.LogFactory;
import cn.rensaza.common.component.xml.write.XmlStringWriter;
import cn.rensaza.common.component.xml.write.XmlWriter;
import cn.rensaza.common.context.DataBus;

import java.util.Stack;

/**
 * 类名：XmlGenerator XML数据生成器 功能：生成XML文档数据
 */
public class XmlGenerator {
	protected static final LOG log = LogFactory.getLogger(XmlGenerator.class); // Log对象
	private XmlWriter xml;
	private String encoding = Config.getInstance().getCharsetName(); // 编码
	/**
	 * True once the last start tag has been finished with ">" or "/>"; false while only "<name" is
	 * written and attributes may still be appended.
	 */
	private boolean nodeClose = true;
	private String prefix = ""; // 数据前的空格
	/**
	 * Holds the names of nodes opened by beginNode and not yet ended. endNode pops the top, so
	 * nodes must be ended in reverse order of opening.
	 */
	private Stack<String> nodeList = new Stack<String>();

	/**
	 * 类方法：构造方法
	 */
	public XmlGenerator() {
		// The declaration is written at construction, so getXmlData always begins with it and
		// addXmlHead text follows it.
		xml = new XmlStringWriter();
		xml.append("<?xml version=\"1.0\" encoding=\"").append(encoding)
				.append("\"?>\n");
	}

	/**
	 * 类方法：构造方法
	 * 
	 * @param encoding
	 *            String 编码设置
	 */
	public XmlGenerator(String encoding) {
		xml = new XmlStringWriter();
		// A null or empty encoding falls back to the configured charset, both in the declaration
		// and in getEncoding.
		if (encoding == null || encoding.length() == 0)
			this.encoding = Config.getInstance().getCharsetName();
		else
			this.encoding = encoding;
		xml.append("<?xml version=\"1.0\" encoding=\"").append(this.encoding)
				.append("\"?>\n");
	}

	/**
	 * 类方法：构造方法
	 * 
	 * @param encoding
	 *            String 编码设置
	 */
	public XmlGenerator(XmlWriter writer, String encoding) {
		// The declaration is appended after anything the supplied writer already holds.
		xml = writer;
		if (encoding == null || encoding.length() == 0)
			this.encoding = Config.getInstance().getCharsetName();
		else
			this.encoding = encoding;
		xml.append("<?xml version=\"1.0\" encoding=\"").append(this.encoding)
				.append("\"?>\n");
	}

	/**
	 * 方法名：getXmlData 得到XMl数据的字符串文档
	 * 
	 * @return String 文档字符串
	 */
	public String getXmlData() {
		return xml.toString();
	}

	/**
	 * 方法名：getEncoding 得到XMl数据的编码
	 * 
	 * @return String 编码
	 */
	public String getEncoding() {
		return encoding;
	}

	/**
	 * 方法名：addXmlHead 加入XML文档的文件头
	 * 
	 * @param xmlHead
	 *            String 文档头
	 */
	public void addXmlHead(String xmlHead) {
		xml.append(xmlHead);
	}

	/**
	 * 方法名：beginBody 加入XML文档的根节点
	 * 
	 * @param nodeName
	 *            String 根节点
	 */
	public void beginBody(String nodeName) {
		xml.append("<").append(nodeName).append(">\n");
	}

	/**
	 * 方法名：endBody 加入XML文档的根节点
	 * 
	 * @param nodeName
	 *            String 根节点
	 */
	public void endBody(String nodeName) {
		xml.append("</").append(nodeName).append(">\n");
	}

	/**
	 * 方法名：beginNode 加入XML文档的子节点
	 * 
	 * @param nodeName
	 *            String 子节点
	 */
	public void beginNode(String nodeName) {
		// A child is starting inside a parent whose start tag is still open. Finish the parent
		// with ">" and indent two more spaces.
		if (!nodeClose) {
			prefix += "  ";
			xml.append(">\n");
		}
		xml.append(prefix).append("<").append(nodeName);
		nodeList.push(nodeName);
		nodeClose = false;
	}

	/**
	 * 方法名：endNode 给XML文档添加子节点的span 注意nodeName没有实用 只是方便编程从nodeList中取 结构正确
	 * 
	 * @param nodeName
	 *            String 子节点
	 */
	public void endNode(String nodeName) {
		// The tag name comes from the stack and the argument is ignored. Calling this with no open
		// node throws EmptyStackException.
		String name = nodeList.pop();
		// Nothing was written inside the node, so it self-closes and the indent is left unchanged.
		// For example, beginNode("a") then endNode gives "<a/>".
		if (!nodeClose) { // 开始标签尚未结束，直接自闭合
			nodeClose = true;
			xml.append("/>\n");
		} else {
			// Every path that finished a start tag with ">" added two spaces, and this removes
			// them. It needs prefix to hold at least two characters.
			prefix = prefix.substring(0, prefix.length() - 2);
			xml.append(prefix).append("</").append(name).append(">\n");
		}
	}

	/**
	 * 方法名：addElementString 给XML文档添加子节点的数据
	 * 
	 * @param str
	 *            String 数据
	 */
	public void addElementString(String str) {
		// str is appended as given and is not passed through filter.
		if (!nodeClose) {
			nodeClose = true;
			prefix += "  ";
			xml.append(">\n");
		}
		xml.append(prefix).append(str);
	}

	/**
	 * 方法名：addPropertyString 给XML文档根节点或子节点添加属性数据
	 * 
	 * @param str
	 *            String 属性
	 */
	public void addPropertyString(String str) {
		// Attributes can only follow an open start tag. Otherwise the text is logged and dropped.
		if (!nodeClose) {
			xml.append(" ").append(str);
		} else {
			// 错误
			log.error("增加属性错误:" + str);
		}
	}

	/**
	 * 方法名：addProperty 给XML文档根节点或子节点添加属性数据
	 * 
	 * @param data
	 *            DataBus XML属性节点数据
	 * @param name
	 *            String XML属性节点名称
	 * @throws TxnException
	 */
	public void addProperty(DataBus data, String name) throws TxnException {
		// Unlike addPropertyString, this throws when no start tag is open.
		if (nodeClose)
			throw new TxnErrorException("105101:XML文件中节点不存在", "当前状态不能增加属性");
		String value = data.getValue(name);
		// A null or empty value writes no attribute at all.
		if (value == null || value.length() == 0)
			return;
		xml.append(" ").append(name).append("=\"");
		filter(value);
		xml.append("\"");
	}
	public void addProperty(DataBus data, String name,String skipValue) throws TxnException {
		if (nodeClose)
			throw new TxnErrorException("105101:XML文件中节点不存在", "当前状态不能增加属性");
		String value = data.getValue(name);
		if (value == null || value.length() == 0)
			return;
		// skipValue must not be null. A value equal to it is left out, like an empty value.
		if(skipValue.compareTo(value)==0)
			return ;
		xml.append(" ").append(name).append("=\"");
		filter(value);
		xml.append("\"");
	}
	public void addProperty(String name,String value) throws TxnException {
		if (nodeClose)
			throw new TxnErrorException("105101:XML文件中节点不存在", "当前状态不能增加属性");
		if (value == null || value.length() == 0)
			return;
		xml.append(" ").append(name).append("=\"");
		filter(value);
		xml.append("\"");
	}

	/**
	 * 方法名：addElement 给XML文档相邻节点添加子节点
	 * 
	 * @param data
	 *            DataBus XML子节点数据
	 * @param name
	 *            String XML子节点名称
	 */
	public void addElement(DataBus data, String name) {
		// The parent start tag is finished before the value is checked. So with an empty value the
		// parent still gets ">" and its endNode writes "</name>" rather than "/>".
		if (!nodeClose) {
			prefix += "  ";
			nodeClose = true;
			xml.append(">\n");
		}
		String value = data.getValue(name);
		if (value == null || value.length() == 0)
			return;
		if (prefix.length() != 0)
			xml.append(prefix);
		xml.append("<").append(name).append(">");
		filter(value);
		xml.append("</").append(name).append(">\n");
	}

	public void addElement(String name, String value) {
		if (!nodeClose) {
			prefix += "  ";
			nodeClose = true;
			xml.append(">\n");
		}
		if (value == null || value.length() == 0)
			return;
		if (prefix.length() != 0)
			xml.append(prefix);
		xml.append("<").append(name).append(">");
		filter(value);
		xml.append("</").append(name).append(">\n");
	}

	/**
	 * 方法名：addCdataElement 给XML文档相邻节点添加子节点
	 * 
	 * @param data
	 *            DataBus XML子节点数据
	 * @param name
	 *            String XML子节点名称
	 */
	public void addCdataElement(DataBus data, String name) {
		if (!nodeClose) {
			prefix += "  ";
			nodeClose = true;
			xml.append(">\n");
		}
		String value = data.getValue(name);
		if (value == null || value.length() == 0)
			return;
		if (prefix.length() != 0)
			xml.append(prefix);
		// The value goes inside CDATA with no filter; any "]]>" in it is split across sections.
		xml.append("<").append(name).append("><![CDATA[").append(value.replace("]]>", "]]]]><![CDATA[>"))
				.append("]]></").append(name).append(">\n");
	}

	public void addCdataElement(String name, String value) {
		if (!nodeClose) {
			prefix += "  ";
			nodeClose = true;
			xml.append(">\n");
		}
		if (value == null || value.length() == 0)
			return;
		if (prefix.length() != 0)
			xml.append(prefix);
		xml.append("<").append(name).append("><![CDATA[").append(value.replace("]]>", "]]]]><![CDATA[>"))
				.append("]]></").append(name).append(">\n");
	}

	/**
	 * 方法名：filter 转化XML的转义符字符
	 * 
	 * @param value
	 *            String 数据
	 */
	private void filter(String value) {
		// Writes straight into xml instead of returning a string. For example, a<b&"c" becomes
		// a&lt;b&amp;&quot;c&quot;, and '$' becomes &#36;.
		if (value == null || value.length() == 0)
			return;
		int len = value.length();
		char[] content = new char[len];
		value.getChars(0, len, content, 0);
		for (char c : content) {
			switch (c) {
			case '<':
				xml.append("&lt;");
				break;
			case '>':
				xml.append("&gt;");
				break;
			case '\'':
				xml.append("&#39;");
				break;
			case '&':
				xml.append("&amp;");
				break;
			case '"':
				xml.append("&quot;");
				break;
			case '$':
				xml.append("&#36;");
				break;
			default:
				xml.append(c);
			}
		}
	}

}
