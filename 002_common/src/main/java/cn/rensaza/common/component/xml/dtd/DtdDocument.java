package cn.rensaza.common.component.xml.dtd;

import cn.rensaza.common.component.exception.TxnDataException;
import cn.rensaza.common.component.exception.TxnException;
import cn.rensaza.common.component.logger.LOG;
import cn.rensaza.common.component.logger.LogFactory;
import cn.rensaza.common.component.plugin.Plugin;
import cn.rensaza.common.component.plugin.PluginCollection;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Title:DTD文档对象 <br>
 * Description:管理DTD文档对象及生成该对象的过程<br>
 */
public abstract class DtdDocument implements Plugin
{
	/** 日志实例 */
	protected static final LOG log = LogFactory.getLogger(DtdDocument.class.getName());

	/** DTD服务实例集合 */
	private static ConcurrentHashMap<String, DtdDocument> dtdDocuments = new ConcurrentHashMap<String, DtdDocument>();

	/** DTD文件名称 */
	private String fileName = null;

	/** 是否进行签名验证 */
	private boolean signature = false;

	/** 根节点名称 */
	private String rootName = null;

	/** 根节点 */
	private Element root = null;

	/** XML中的所有元素 */
	private Element[] elements = null;

	/**
	 * 注册DTD文档的实现类
	 *
	 * @param name String
	 * @param clazz DTD文档的实现类
	 */
	public void register(final String name, final Class<?> clazz)
	{
		//清空已经产生的DTD文档
		dtdDocuments.clear();

		//注册DTD文档的实现类型
		PluginCollection.getInstance().register(DtdDocument.class.getName(), clazz);
	}

	/**
	 * 得到DTD文档对象实例
	 *
	 * @return DtdDocument
	 */
	public static DtdDocument getInstance() throws TxnException
	{
		//返回DTD文档对象实例
		return PluginCollection.getObject(DtdDocument.class);
	}


	/**
	 * 取得DTD服务对象实例
	 * @param  dtdFileName String DTD文件对象的文件名称
	 * @return DtdDocument DTD文档对象
	 * @throws TxnException 异常
	 */
	public static DtdDocument getInstance(final String dtdFileName) throws TxnException
	{
		//得到DTD文档对象
		DtdDocument docType = dtdDocuments.get(dtdFileName);

		//如果DTD文档对象为空
		if (docType == null)
		{
			//得到DTD文档对象
			docType = DtdDocument.getInstance();

			//解析DTD文档
			docType.parser(dtdFileName);

			//将DTD文档对象放入缓存
			dtdDocuments.put(dtdFileName, docType);
		}

		//返回DTD文档对象
		return docType;
	}

	/**
	 * 得到DTD文件名称
	 * @return String DTD文件名称
	 */
	public String getFileName()
	{
		return fileName;
	}

	/**
	 * 设置DTD文件名称
	 * @param dtdName String DTD文件名称
	 */
	public void setFileName(final String dtdName)
	{
		fileName = dtdName;
	}

	/**
	 * 获取签名标志
	 * @return boolean true是签名，否则为false
	 */
	public boolean isSignature()
	{
		return signature;
	}

	/**
	 * 设置签名标志
	 * @param signature boolean true是签名，否则为false
	 */
	public void setSignature(final boolean signature)
	{
		this.signature = signature;
	}

	/**
	 * 获取根节点名称
	 * @return String 根节点名称
	 */
	public String getRootName()
	{
		return rootName;
	}

	/**
	 * 设置XML的根节点名称
	 * @param rootName String 根节点名称
	 */
	public void setRootName(final String rootName)
	{
		this.rootName = rootName;
		// The root is resolved from the current element list, so setElements must run first or
		// root becomes null. A later setElements does not refresh it.
		root = this.getElement(rootName);
	}

	/**
	 * 获取XML的根节点
	 * @return Element 根节点
	 */
	public Element getRoot()
	{
		return root;
	}

	/**
	 * 	设置XML的根节点
	 * @param root Element 根节点
	 */
	public void setRoot(final Element root)
	{
		this.root = root;
	}

	/**
	 * 获取XML中的元素集合
	 * @return Element[] XML中的元素数组
	 */
	public Element[] getElements()
	{
		return elements;
	}

	/**
	 * 设置XML中的元素集合
	 * @param elements Element[] XML中的元素数组
	 */
	public void setElements(final Element[] elements)
	{
		this.elements = elements;
	}

	/**
	 * 取得指名元素名称的元素信息
	 * 取得XML中指定名称的元素
	 * @param elementName String 元素名称
	 * @return Element 元素
	 */
	public Element getElement(final String elementName)
	{
		// Before setElements, lookups return null instead of failing.
		if (elements == null)
			return null;

		for (int ii = 0; ii < elements.length; ii++)
		{
			// This is a linear scan in declaration order. The first element with a matching name
			// wins, and every entry must have a non-null name.
			if (elements[ii].getName().compareTo(elementName) == 0)
				return elements[ii];
		}

		return null;
	}

	/**
	 * 根据DTD文档名称进行DTD文档的解析并创建相关的DTD文档
	 * @param dtdFileName DTD文档名称
	 * @throws TxnException 异常
	 */
	public void parser(final String dtdFileName) throws TxnException
	{
		// The name is stored before the null check, so a failed call still leaves the field
		// holding null.
		setFileName(dtdFileName);
		if (dtdFileName == null)
			throw new TxnDataException("FILE01:文件不存在", "DTD文件名称为空");

		// parserFile takes no argument, so the implementation can only get the file name through
		// getFileName, which is set above.
		parserFile();
	}

	/**
	 * 根据DTD文档名称进行DTD文档的解析
	 * @throws TxnException 异常
	 */
	public abstract void parserFile() throws TxnException;
}
