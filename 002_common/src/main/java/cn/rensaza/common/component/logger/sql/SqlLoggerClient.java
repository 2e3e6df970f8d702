/*
 * Abstract base for a plugin that writes long-running SQL logs from RuntimeTaskData; register
 * records the plugin info, runs init, then publishes this object for getInstance.
 */
package cn.rensaza.common.component.logger.sql;

import cn.rensaza.common.component.plugin.Plugin;
import cn.rensaza.common.component.plugin.PluginCollection;
import cn.rensaza.common.component.plugin.PluginInfo;
import cn.rensaza.common.component.trace.RuntimeTaskData;

/**
 * 记录SQL日志客户端
 * 
 */
public abstract class SqlLoggerClient implements Plugin{
	
	/**
	 * 实例
	 */
	private static SqlLoggerClient instance = null;
	
	/**
	 * 注册接口
	 * @param name String
	 * @param clazz Class<?>
	 */
	public void register(String name, Class<?> clazz){
		try {
			PluginInfo info = new PluginInfo(name,"注册【记录长时间执行SQL日志】的客户端",clazz.getName());
			PluginCollection.addInfo(info);
			// init runs before instance is set, so if addInfo or init throws, the exception is
			// printed and instance keeps its earlier value.
			init();
			instance = this;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 模块初始化接口(从PLUGIN加载的模块)
	 */
	public void init(){
	}
	
	/**
	 * 获取实例对象
	 * @return SqlLoggerClient 实例对象
	 */
	public static SqlLoggerClient getInstance(){
		// Null until some register call has completed.
		return instance;
	}
	
	/**
	 * 写日志
	 * @param data RuntimeTaskData
	 */
	public abstract void writeLog(RuntimeTaskData data);
	
}
