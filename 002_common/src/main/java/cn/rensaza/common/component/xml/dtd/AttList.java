package cn.rensaza.common.component.xml.dtd;

/**
 * <p>Title:AttList </p>
 * <p>Description:DTD文件中XML元素的属性(ATTLIST)信息 </p>
 *
 */
public class AttList
{
	/** 属性名称 */
	private String name = null;

	/**
	 * 构造器
	 * @param name String 属性名称
	 */
	public AttList(final String name)
	{
		this.name = name;
	}

	/**
	 * 获取属性名称
	 * @return String 属性名称
	 */
	public String getName()
	{
		return name;
	}

	/**
	 * 设置属性名称
	 * @param name String 属性名称
	 */
	public void setName(final String name)
	{
		this.name = name;
	}
}
