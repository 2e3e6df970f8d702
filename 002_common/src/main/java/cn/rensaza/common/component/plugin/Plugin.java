package cn.rensaza.common.component.plugin;

/**
 * 插件.
 * 插件会在[/classes/config/txn/plugin.xml]注册(配置信息)
 * 插件需要实现该接口，系统装载XML文件上配置的插件后，会自动调用该方法注册插件
 * @see PluginCollection
 */
public interface Plugin {

	/**
	 * 插件初始化动作.
	 * @param name 插件的名称(实现的接口名称，主要用于clazz比较长的情况下，能够简单化)
	 * @param clazz 插件类(用户实现的具体类)
	 */
	public void register(String name, Class<?> clazz);

}
