/*
 * Base for message-store plugins that accept instant messages and task statuses and return the
 * latest message of a given type. Registering a driver records it in PluginCollection and makes it
 * the object getInstance returns. getInstance therefore stays null until some driver registers,
 * and a later registration replaces an earlier one.
 */
package cn.rensaza.common.component.smsg;

import cn.rensaza.common.component.exception.TxnException;
import cn.rensaza.common.component.logger.LOG;
import cn.rensaza.common.component.logger.LogFactory;
import cn.rensaza.common.component.plugin.Plugin;
import cn.rensaza.common.component.plugin.PluginCollection;
import cn.rensaza.common.component.plugin.PluginInfo;

public abstract class MessageDriver implements Plugin {
	
	protected static final LOG log = LogFactory.getLogger(MessageDriver.class.getName());
	
	private static MessageDriver instance = null;
	
	public static MessageDriver getInstance() {
		return instance;
	}

	public void register(String className, Class<?> clazz) {
		PluginInfo info = new PluginInfo(className, "注册插件", clazz.getName());
		PluginCollection.addInfo(info);
		instance = this;
	}
	
	/**
	 * 添加消息
	 * 
	 * @param message
	 * @throws TxnException
	 */
	public abstract void addMessage(ImData message) throws TxnException;
	
	/**
	 * 添加任务状态
	 * 
	 * @param taskStatus
	 * @throws TxnException
	 */
	public abstract void addTaskStatus(TaskStatus taskStatus) throws TxnException;
	
	/**
	 * 获取最新消息
	 * 
	 * @param msgType
	 * @param delay
	 * @return
	 */
	public abstract String getMessage(String msgType, long delay);
	

}
