/*
 * Factory whose createResources builds a PropertyMessageResources for the given config, passing
 * this factory and its returnNull setting.
 */
package cn.rensaza.common.component.bundle;

/**
 * properties property的文件属性解析工厂
 *
 *
 */
public class PropertyMessageResourcesFactory extends MessageResourcesFactory
{
	private static final long serialVersionUID = 200511110101011504L;

	/**
	 * 创建配置文件
	 */
	@SuppressWarnings("deprecation")
	public MessageResources createResources(String config)
	{
		return (new PropertyMessageResources(this, config, this.returnNull));
	}
}
