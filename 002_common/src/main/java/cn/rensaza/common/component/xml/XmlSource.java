package cn.rensaza.common.component.xml;

import cn.rensaza.common.component.Config;
import cn.rensaza.common.component.exception.TxnException;
import cn.rensaza.common.component.logger.LOG;
import cn.rensaza.common.component.logger.LogFactory;
import cn.rensaza.common.component.plugin.Plugin;
import cn.rensaza.common.component.plugin.PluginCollection;
import cn.rensaza.common.component.xml.dtd.DtdDocument;
import cn.rensaza.common.component.xml.plugin.XmlPlugin;
import cn.rensaza.common.context.DataBus;

import java.io.InputStream;

/**
 * 类名：XmlSource XML解析/生成引擎 功能：定义XML的解析引擎的基类
 */
public abstract class XmlSource implements Plugin {
	protected static final LOG log = LogFactory.getLogger(XmlSource.class
			.getName());
	/**
	 * These are defaults only. XmlParser sets all three before every parse.
	 */
	protected String fileType = "xml"; // 文件类型:XML文件或HTML文件
	protected String encoding = Config.getInstance().getCharsetName(); // 编码
	protected boolean isValidate = false; // 是否进行DTD校验

	/**
	 * The name argument is not used. The class is always registered under XmlSource's class name.
	 */
	public void register(String name, Class<?> clazz) {
		PluginCollection.getInstance().register(XmlSource.class.getName(),
				clazz);
	}


	/**
	 * 方法名:getInstnace 返回已注册的解析引擎，未注册时使用默认的XmlPlugin
	 * 
	 * @return XmlSource 解析引擎
	 */
	public static XmlSource getInstnace() {
		XmlSource driver = null;
		try {
			// Any TxnException from the lookup falls back to a new XmlPlugin, so callers never see
			// it. Runtime exceptions still propagate.
			driver = PluginCollection.getObject(XmlSource.class);
		} catch (TxnException e) {
			driver = new XmlPlugin();
		}
		return driver;
	}

	/**
	 * 方法名:getFileType 返回解析的文件类型
	 * 
	 * @return String 文件类型
	 */
	public String getFileType() {
		return fileType;
	}

	/**
	 * 方法名:setFileType 设置解析的文件类型
	 * 
	 * @param fileType
	 *            String 文件类型
	 */
	public void setFileType(String fileType) {
		this.fileType = fileType;
	}

	/**
	 * 方法名:getEncoding 返回解析的文件的编码
	 * 
	 * @return String 编码
	 */
	public String getEncoding() {
		return encoding;
	}

	/**
	 * 方法名:setEncoding 设置解析的文件的编码
	 * 
	 * @param encoding
	 *            String 编码
	 */
	public void setEncoding(String encoding) {
		this.encoding = encoding;
	}

	/**
	 * 方法名:isValidate 返回解析的文件是否进行DTD格式验证
	 * 
	 * @return boolean
	 */
	public boolean isValidate() {
		return isValidate;
	}

	/**
	 * 方法名:setValidate 设置解析的文件是否进行DTD格式验证
	 * 
	 * @param isValidate
	 *            boolean
	 */
	public void setValidate(boolean isValidate) {
		this.isValidate = isValidate;
	}

	/**
	 * 抽象方法名:parser 解析XML字节数组
	 * 
	 * @param data
	 *            DataBus 数据存储数据组件
	 * @param doc
	 *            byte[] 解析的XML字节数组
	 * @param dtdFile
	 *            String DTD文件
	 * @throws TxnException
	 *             异常对象
	 */
	public abstract void parser(DataBus data, byte[] doc, String dtdFile)
			throws TxnException;

	/**
	 * 抽象方法名:parser 解析输入流
	 * 
	 * @param data
	 *            DataBus 数据存储数据组件
	 * @param is
	 *            InputStream 解析的XML输入流
	 * @param dtdFile
	 *            String DTD文件
	 * @throws TxnException
	 *             异常对象
	 */
	public abstract void parser(DataBus data, InputStream is, String dtdFile)
			throws TxnException;

	/**
	 * 抽象方法名:create 生成XML数据
	 * 
	 * @param xml
	 *            StringBuilder 生成的XML的字符数组
	 * @param dtd
	 *            DtdDocument 生成XML的DTD
	 * @param data
	 *            DataBus 生成XML数据的数据源
	 * @param nodeName
	 *            String 生成XML的根节点名称
	 * @throws TxnException
	 *             异常对象
	 */
	public abstract void create(StringBuilder xml, DtdDocument dtd,
			DataBus data, String nodeName) throws TxnException;

	/**
	 * 抽象方法名:create 生成XML数据
	 * 
	 * @param xml
	 *            StringBuilder 生成的XML的字符数组
	 * @param dtd
	 *            DtdDocument 生成XML的DTD
	 * @param data
	 *            DataBus 生成XML数据的数据源
	 * @param nodeName
	 *            String 生成XML的根节点名称
	 * @param selectName
	 *            String 数据组件中的选择的名称
	 * @throws TxnException
	 *             异常对象
	 */
	public abstract void create(StringBuilder xml, DtdDocument dtd,
			DataBus data, String nodeName, String selectName)
			throws TxnException;
}
