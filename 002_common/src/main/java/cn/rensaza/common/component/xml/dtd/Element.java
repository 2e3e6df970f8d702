package cn.rensaza.common.component.xml.dtd;

import cn.rensaza.common.component.logger.LOG;
import cn.rensaza.common.component.logger.LogFactory;

import java.util.HashMap;

/**
 * <p>Title:Element </p>
 * <p>Description:DTD文件中的XML元素信息 </p>
 *
 */
public class Element
{
	/** 日志实例 */
	protected static final LOG log = LogFactory.getLogger(Element.class.getName());

	/** XML元素的名称 */
	private String name = null;

	/** XML元素属性列表 */
	private AttList[] attributeList = null;

	/** XML元素子节点的名称列表 */
	private String[] childrenNames = null;

	/** XML元素子节点 */
	private Element[] children = null;
	
	/** 
	 * XML元素中的子节点是否可以存在多个标志：
	 *    “+”标志为相同节点可存在多个(出现一次或多次);
	 *    “*”标志为相同节点可存在多个(出现0次或多次);
	 *    “?”标志为相同的节点只能存在一个(出现0次或1次)
	 *    空格标志为相同的节点只能存在一个(必须出现) 
	 */
	private HashMap<String, String> singleFlag = new HashMap<String, String>(); 

	/** 空内容标志(本节点可以是blank) */
	private boolean hasEmptyContentSpec = false;

	/** 叶子节点标志 */
	private boolean leafNode = false;

	/** CDATA的标志 */
	private boolean cdata = false;

	/**
	 * 获取节点名称
	 * @return String 节点名称
	 */
	public String getName()
	{
		return name;
	}

	/**
	 * 设置节点名称
	 * @param name String 节点名称
	 */
	public void setName(final String name)
	{
		this.name = name;
	}

	/**
	 * 获取属性列表
	 * @return AttList[]
	 */
	public AttList[] getAttributeList()
	{
		return attributeList;
	}

	/**
	 * 设置属性列表
	 * @param attributeList AttList[] 属性列表
	 */
	public void setAttributeList(final AttList[] attributeList)
	{
		this.attributeList = attributeList;
	}

	/**
	 * 获取XML元素子节点的名称列表
	 * @return String[] XML元素子节点的名称列表
	 */
	public String[] getChildrenNames()
	{
		return childrenNames;
	}

	/**
	 * 设置XML元素子节点的名称列表
	 * @param childrenNames String[] XML元素子节点的名称列表
	 */
	public void setChildrenNames(final String[] childrenNames)
	{
		this.childrenNames = childrenNames;
	}

	/**
	 * 获取当前元素对象的子对象集合
	 * @return Element[] 子节素对象的数组
	 */
	public Element[] getChildren()
	{
		return children;
	}

	/**
	 * 设置当前接点的子节点
	 * @param children Element[] 子节点对象数组
	 */
	public void setChildren(final Element[] children)
	{
		this.children = children;
	}

	/**
	 * 取得元素指定名称的子元素
	 * @param elementName String 子元素的名称
	 * @return Element 子元素
	 */
	public Element getChildren(final String elementName)
	{
		if (childrenNames == null)
		{
			return null;
		}

		for (int ii = 0; ii < childrenNames.length; ii++)
		{
			if (childrenNames[ii].compareTo(elementName) == 0)
			{
				// This relies on children being index-aligned with childrenNames, as linkChildren
				// builds it. Before linkChildren runs, children is null. An entry is null when the
				// named element was not found.
				return children[ii];
			}
		}

		// A missing name is logged as an error and null is returned, so callers must check for
		// null.
		log.error("没有找到节点：" + elementName);

		return null;
	}

	/**
	 * 判断指定名称的节点是否是当前元素的子节点，判断是否是当前元素的属性
	 * @param nodeName String 子节点名称
	 * @return boolean true是子节点 或者 是当前元素的属性否则为false
	 */
	public boolean isSubNode(final String nodeName)
	{
		//判断是否是子节点
		if (childrenNames != null)
		{
			for (int ii = 0; ii < childrenNames.length; ii++)
			{
				if (childrenNames[ii].compareTo(nodeName) == 0)
				{
					return true;
				}
			}
		}

		//判断是否是属性
		if (attributeList != null)
		{
			for (int ii = 0; ii < attributeList.length; ii++)
			{
				final String attrName = attributeList[ii].getName();
				// Attribute names share this check with child names, so a true result does not
				// tell which of the two matched.
				if (attrName.compareTo(nodeName) == 0)
				{
					return true;
				}
			}
		}

		return false;
	}

	/**
	 * 获取所有子节点的多选标志
	 * @return HashMap
	 */
	public HashMap<String, String> getSingleFlag()
	{
		return singleFlag;
	}

	/**
	 * 设置所有子节点的多选标志
	 * @param singleFlag HashMap
	 */
	public void setSingleFlag(final HashMap<String, String> singleFlag)
	{
		this.singleFlag = singleFlag;
	}
	
	/**
	 * 节点仅出现一次还是可以多次出现
	 * @param elementName 	元素标签名称
	 * @return boolean 		true=仅一次
	 */
	public boolean getSingleFlag(final String elementName)
	{
		//出现次数标志字符串
		final String option = singleFlag.get(elementName);
		
		// Only "*" and "+" allow repeats; "?", the blank flag and any other string count as
		// single. The name must have an entry in singleFlag, since a missing one leaves nothing to
		// compare.
		if (option.compareTo("*") != 0 && option.compareTo("+") != 0)
			return true;
		else
			return false;
	}
	
	/**
	 * 像value、collection之类的空内容
	 * @return boolean true是空内容
	 */
	public boolean isEmptyContentSpec()
	{
		return hasEmptyContentSpec;
	}

	/**
	 * 空内容标志
	 * @param hasEmptyContentSpec boolean 空内容标志
	 */
	public void setEmptyContentSpec(final boolean hasEmptyContentSpec)
	{
		this.hasEmptyContentSpec = hasEmptyContentSpec;
	}

	/**
	 * 判断是否是叶子节点
	 * @return boolean true是叶子节点
	 */
	public boolean isLeafNode()
	{
		return leafNode;
	}

	/**
	 * 判断是否是CDATA字段
	 * @return boolean true是CDATA
	 */
	public boolean isCdata()
	{
		return cdata;
	}

	/**
	 * 是否是CDATA
	 * @param cdata boolean true是CDATA
	 */
	public void setCdata(final boolean cdata)
	{
		this.cdata = cdata;
	}

	/**
	 * 链接子节点
	 * @param elements Element[] 所有的元素
	 */
	public void linkChildren(final Element[] elements)
	{
		//如果有子节点
		if (childrenNames != null)
		{
			//创建子节点
			children = new Element[childrenNames.length];
			
			//循环处理所有的子节点
			if (elements != null)
			{
				// When elements is null the array keeps its length but every child stays null, so
				// getChildren returns null for any name.
				for (int ii = 0; ii < childrenNames.length; ii++)
				{
					children[ii] = getElement(elements, childrenNames[ii]);
				}
			}
			//不是叶子节点
			leafNode = false;
		}
		else
		{
			//不存在子节点，如果存在属性
			if (attributeList != null)
			{
				// An element with attributes but no children still counts as a non-leaf.
				leafNode = false;
			}
			else
			{
				//没有子节点则是叶节点
				leafNode = true;
			}
		}
	}

	/**
	 * 根据指定的名称得到元素
	 * @param elements Element[] 所有的元素
	 * @param elementName String 指定的名称
	 * @return Element 指定名称的元素
	 */
	private Element getElement(final Element[] elements, final String elementName)
	{
		for (int ii = 0; ii < elements.length; ii++)
		{
			// The first element with a matching name wins. An unmatched name leaves a null slot in
			// children.
			if (elements[ii].getName().compareTo(elementName) == 0)
			{
				return elements[ii];
			}
		}

		return null;
	}
}
