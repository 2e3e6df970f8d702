/*
 * Keeps one process-wide registry of ClassChangeEvent callbacks, keyed by each callback's class
 * name, and runs them all when processEvent is called. Registering a second callback of the same
 * class replaces the first. A failing callback is logged and does not stop the rest, and
 * PluginCollection.debug runs after all of them.
 */
package cn.rensaza.common.component.classloader;

import cn.rensaza.common.component.logger.LOG;
import cn.rensaza.common.component.logger.LogFactory;
import cn.rensaza.common.component.plugin.PluginCollection;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * 类文件变化事件<br>
 * 该事件必须支持序列化<br>
 * 
 * 
 */
public class ClassChangeListener implements Serializable
{
	private static final long serialVersionUID = 200903030101004001L;
	private static final LOG log = LogFactory
			.getLogger(ClassChangeListener.class);
	private static ClassChangeListener instance = new ClassChangeListener();
	
	private ClassChangeListener()
	{
	}
	
	/**
	 * HashMap iteration order is unspecified, so callbacks must not rely on running in
	 * registration order.
	 */
	private Map<String, ClassChangeEvent> eventMap = new HashMap<String, ClassChangeEvent>();
	
	/**
	 * 注册事件
	 * 
	 * @param event
	 *            注册事件
	 */
	public static void addListener(ClassChangeEvent event)
	{
		instance.eventMap.put(event.getClass().getName(), event);
	}
	
	/**
	 * 类文件改变后的相应事件
	 */
	public static void processEvent()
	{
		Set<Map.Entry<String, ClassChangeEvent>> set = instance.eventMap.entrySet();
		for (Map.Entry<String, ClassChangeEvent> item : set)
		{
			try
			{
				item.getValue().doAction();
			}
			catch (Throwable e)
			{
				log.error("处理事件时错误", e);
			}
		}
		PluginCollection.debug();
	}
}
