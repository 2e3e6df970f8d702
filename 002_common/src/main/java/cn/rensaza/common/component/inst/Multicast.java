package cn.rensaza.common.component.inst;

import cn.rensaza.common.component.logger.LOG;
import cn.rensaza.common.component.logger.LogFactory;
import cn.rensaza.common.component.plugin.Plugin;
import cn.rensaza.common.component.plugin.PluginCollection;
import cn.rensaza.common.component.plugin.PluginInfo;

/**
 * Multicast用于集群中的任务多播管理，注册的插件实例负责任务的多播
 * 
 * 
 */
public abstract class Multicast implements Plugin {
	/**
	 * 日志
	 */
	protected static final LOG log = LogFactory.getLogger(Multicast.class.getName());
	/**
	 * 当前Multicast的单例实例
	 */
	private static Multicast instance = null;

	/**
	 * 注册插件，并将当前对象设为单例实例
	 * 
	 * @param className
	 * @param clazz
	 */
	public void register(String className, Class<?> clazz) {
		// The last Multicast to register replaces any earlier one. If addInfo throws, this
		// instance is not installed.
		PluginInfo info = new PluginInfo(className, "注册插件", clazz.getName());
		PluginCollection.addInfo(info);
		instance = this;
	}

	/**
	 * 获取当前Multicast的实例
	 * 
	 * @return Multicast Multicast的实例
	 */
	public static Multicast getInstance() {
		// Null until some subclass calls register, so callers must check, as addTask does.
		return instance;
	}

	/**
	 * 发送指令
	 * 
	 * @param className
	 * @param parameters
	 */
	public abstract void sendInstruction(String className, String parameters);

	/**
	 * 发送指定类型的指令
	 * 
	 * @param classType
	 * @param className
	 * @param parameters
	 */
	public abstract void sendInstruction(int classType, String className, String parameters);

	/**
	 * 执行指令
	 * 
	 * @param className
	 * @param parameters
	 */
	public abstract void executeInstruction(String className, String parameters);

	/**
	 * 执行指定类型的指令
	 * 
	 * @param classType
	 * @param className
	 * @param parameters
	 */
	public abstract void executeInstruction(int classType, String className, String parameters);
}
