/*
 * Abstract factory that subclasses implement to build a MessageResources from a configuration
 * name; every resources object it creates can be given the shared returnNull flag, which starts as
 * true.
 */
package cn.rensaza.common.component.bundle;

import java.io.Serializable;

/**
 * 消息资源工厂，由配置名称创建消息资源
 *
 *
 */
public abstract class MessageResourcesFactory implements Serializable
{
	private static final long serialVersionUID = 200511110101011502L;

	/**
	 * 找不到消息时是否返回null(否则返回"???key???")
	 */
	protected boolean returnNull = true;

	public boolean getReturnNull()
	{
		return returnNull;
	}

	public void setReturnNull(boolean returnNull)
	{
		this.returnNull = returnNull;
	}

	/**
	 * 创建配置文件
	 * @param config 配置名称
	 */
	public abstract MessageResources createResources(String config);
}
