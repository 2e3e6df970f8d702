/*
 * Abstract base for a debug-log window client. A subclass instance calls register, which records a
 * PluginInfo entry, runs init, and then stores itself as the one static instance that getInstance
 * returns. Subclasses supply writeLog and getDebugLoggerStr.
 */
package cn.rensaza.common.component.logger.debug;

import cn.rensaza.common.component.plugin.Plugin;
import cn.rensaza.common.component.plugin.PluginCollection;
import cn.rensaza.common.component.plugin.PluginInfo;

/**
 * 抽象类,日志窗口,所有记录到日志窗口的数据都通过这个类传递数据
 */
public abstract class DebugLogClient implements Plugin{
	private static DebugLogClient instance=null;

	/**
	 * 注册窗口类
	 * @param name 注册名称
	 * @param clazz 类的Class对象
	 */
	public void register(String name,Class clazz){
		try{
			PluginInfo info = new PluginInfo(name,"注册记录调试日志客户端",clazz.getName());
			PluginCollection.addInfo(info);

			// init runs before instance is set. If addInfo or init throws, the trace is printed
			// and instance keeps its previous value, which is null at first.
			init();
			instance=this;
		}catch(Exception e){
			e.printStackTrace();
		}
	}

	/**
	 * 有需要初始化的参数,可以进行初始化
	 */
	public void init(){}

	public static DebugLogClient getInstance(){
		return instance;
	}

	/**
	 * 输出日志
	 */
	public abstract void writeLog();

	/**
	 * 返回配置的日志窗口客服端展示数据
	 */
	public abstract String getDebugLoggerStr();


}
