package cn.rensaza.common.component.xml;

import cn.rensaza.common.component.exception.TxnException;
import cn.rensaza.common.component.xml.dtd.DtdDocument;
import cn.rensaza.common.component.xml.dtd.Element;
import cn.rensaza.common.context.DataBusUtil;
import cn.rensaza.common.context.Recordset;

/**
 * 类名：XmlTreeDriver XML子文档解析引擎 功能：定义XML的子文档解析引擎
 */
public class XmlTreeDriver extends XmlDriver {
	/**
	 * Kept in step with nodeName by setNodeName, setNodeElement and lookupNodeElement.
	 */
	private Element nodeElement = null; // 树型XML的节点节点元素描述
	protected String nodeName = null; // 树型XML的节点节点名称

	/**
	 * 方法名:getNodeName 返回节点节点的名称
	 * 
	 * @return String 树型节点名称
	 */
	public String getNodeName() {
		return nodeName;
	}

	/**
	 * 方法名:setNodeName 设置节点节点的名称
	 * 
	 * @param nodeName
	 *            String 树型节点名称 该方法同时设定树型XML的节点节点元素描述
	 */
	public void setNodeName(String nodeName) {
		this.nodeName = nodeName;
		DtdDocument docType = getDocType();
		if (docType != null) {
			// Without a DTD, nodeName changes but nodeElement keeps its earlier value.
			nodeElement = docType.getElement(nodeName);
		}
	}

	/**
	 * 方法名:getNodeElement 返回树型XML的节点节点元素描述
	 * 
	 * @return Element 树型XML的节点节点元素描述
	 */
	public Element getNodeElement() {
		return nodeElement;
	}

	/**
	 * 方法名:setNodeElement 设置树型XML的节点节点元素描述
	 * 
	 * @param nodeElement
	 *            Element 树型元素描述 该方法同时设定树型XML的节点名称
	 */
	public void setNodeElement(Element nodeElement) {
		this.nodeElement = nodeElement;
		if (nodeElement != null) {
			nodeName = nodeElement.getName();
		} else {
			nodeName = null;
		}
	}

	/**
	 * 方法名:setXmlFile 解析XML文档
	 * 
	 * @param xmlFile
	 *            String XML文件名
	 * @throws TxnException
	 *             异常对象
	 */
	@Override
	public void setXmlFile(String xmlFile) throws TxnException {
		// After parsing, the tree node is recomputed from the DTD, overriding any name set earlier
		// when a non-leaf child exists.
		super.setXmlFile(xmlFile);
		lookupNodeElement();
	}

	/**
	 * 方法名:parserString 解析XML文档的字符串文档数据
	 * 
	 * @param doc
	 *            String XML字符串文档数据
	 * @param dtdFile
	 *            String DTD的文件名
	 * @throws TxnException
	 *             异常对象
	 */
	@Override
	public void parserString(String doc, String dtdFile) throws TxnException {
		super.parserString(doc, dtdFile);
		lookupNodeElement();
	}

	/**
	 * 方法名:lookupNodeElement 查找附加于XML文档头部下面的子节点树的节点节点元素
	 */
	protected void lookupNodeElement() {
		DtdDocument docType = getDocType();
		// 根节点下第一个非叶子节点的子节点为树型子节点
		if (docType != null) {
			// The first non-leaf child of the root wins. For root children [title (leaf), item,
			// other], item is chosen. With none, the earlier values remain.
			Element[] el = docType.getRoot().getChildren();
			for (int ii = 0; ii < el.length; ii++) {
				if (!el[ii].isLeafNode()) {
					nodeElement = el[ii];
					nodeName = nodeElement.getName();
					break;
				}
			}
		}
	}

	/**
	 * 方法名:getMaxValue 返回XML的数据源组件中节点节点可用的最大数据
	 * 
	 * @param keyName
	 *            String 数据的节点名称
	 * @param prefix
	 *            String 数值的前缀字符串
	 * @return String 最大数值的数据
	 */
	public String getMaxValue(String keyName, String prefix) {
		String serialNo;
		// "0" is also returned when the lookup fails or the maximum is not longer than the prefix.
		if (nodeName == null || nodeName.length() == 0)
			return "0";
		try {
			serialNo = DataBusUtil.getMaxValue(data, nodeName, keyName, prefix);
			if (serialNo.length() > prefix.length()) {
				// Only prefix.length() characters are cut, without checking they match. For
				// example, prefix "NO" and maximum "NO 0042" give "0042" after trim.
				serialNo = serialNo.substring(prefix.length()).trim();
			} else {
				serialNo = "0";
			}
		} catch (Exception e) {
			serialNo = "0";
		}
		return serialNo;
	}

	/**
	 * 方法名:lookupRecord 返回指定节点条件的记录数据
	 * 
	 * @param keyName
	 *            String 条件的节点名称
	 * @param keyValue
	 *            String 条件数据
	 * @return Recordset 数据集对象
	 * @throws TxnException
	 *             异常对象
	 */
	public Recordset lookupRecord(String keyName, String keyValue)
			throws TxnException {
		// nodeName is null until set by a setter or by parsing a DTD with a non-leaf root child.
		return DataBusUtil.lookupRecord(data, nodeName, keyName, keyValue);
	}
}
