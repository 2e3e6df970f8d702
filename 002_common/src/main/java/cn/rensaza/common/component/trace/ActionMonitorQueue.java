/*
 * Holds one process-wide action-log collector. A concrete subclass calls register, which records
 * plugin info and makes that object the one getInstance returns. getInstance yields null until
 * register runs, and a later register replaces the earlier collector.
 */
package cn.rensaza.common.component.trace;

import cn.rensaza.common.component.plugin.Plugin;
import cn.rensaza.common.component.plugin.PluginCollection;
import cn.rensaza.common.component.plugin.PluginInfo;
import cn.rensaza.common.container.struts.conf.ActionDefine;
import cn.rensaza.common.context.TxnContext;

/**
 *
 * 操作监控采集队列
 */
public abstract class ActionMonitorQueue implements Plugin{
	private static ActionMonitorQueue instance=null;
	public static ActionMonitorQueue getInstance(){
		return instance;
	}
	public void register(String className,Class<?> clazz){
		PluginInfo info=new PluginInfo(className,"注册插件",clazz.getName());
		PluginCollection.addInfo(info);
		instance=this;
	}
	public abstract void addActionLog(ActionDefine actionDefine,TxnContext context);
	
}
