package cn.rensaza.common.component.util;

import cn.rensaza.common.component.logger.LOG;
import cn.rensaza.common.component.logger.LogFactory;
import cn.rensaza.common.component.plugin.Plugin;
import cn.rensaza.common.component.plugin.PluginCollection;
import cn.rensaza.common.component.plugin.PluginInfo;

import java.util.Properties;

/**
 * <p><font color=red>ANT接口</font></p>
 * 
 * 描述：定义一个ANT接口的公共方法，实现脚本功能。
 */
public abstract class AntUtil implements Plugin {
	/**
	 * 日志处理器
	 */
	protected static LOG log = LogFactory.getLogger(AntUtil.class.getName());
	
	/**
	 * 本类单值实例采用插件扩展原则
	 */
	private static AntUtil instance = null;
	
	/**
	 * 注册插件
	 * 
	 * @param className 类名(同PluginInfo.className)
	 * @param clazz 注册到容器的类
	 */
	public void register(String className, Class<?> clazz) {
		try {
			PluginInfo info;
			// Only a PluginInfo is recorded here. The object used later is the one register is
			// called on, and a later registration replaces it.
			info = new PluginInfo(className, "注册Ant接口", clazz.getName());
			// 注意，此时并没有创建类实例。
			PluginCollection.addInfo(info);
			instance = this;
		} catch (Exception e) {
			log.error("注册Ant接口[" + className + "] ==> [" + clazz.getName() + "]时错误", e);
		}
	}
	
	/**
	 * 启动Ant
	 * 
	 * @param args 参数列表
	 * @param additionalUserProperties 附加的用户属性
	 * @param coreLoader classloader
	 */
	public static void startAnt(String[] args, 
			Properties additionalUserProperties, ClassLoader coreLoader) {
		// register must have run first, because instance stays null until then.
		instance.startAnt1(args, additionalUserProperties, coreLoader);
	}
	
	/**
	 * 启动Ant，由插件实现
	 * 
	 * @param args 参数列表
	 * @param additionalUserProperties 附加的用户属性
	 * @param coreLoader classloader
	 */
	abstract protected void startAnt1(String[] args, 
			Properties additionalUserProperties, ClassLoader coreLoader);
}
