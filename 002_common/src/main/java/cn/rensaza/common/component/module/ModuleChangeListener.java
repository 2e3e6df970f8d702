/*
 * Keeps one process-wide table of ModuleChangeEvent objects keyed by class name; addListener fills
 * it and processEvent runs each event's doAction, then calls PluginCollection.debug.
 */
package cn.rensaza.common.component.module;

import cn.rensaza.common.component.logger.LOG;
import cn.rensaza.common.component.logger.LogFactory;
import cn.rensaza.common.component.plugin.PluginCollection;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * <p>
 * Title:模块变化监听
 * </p>
 * <p>
 * Description:注册变化事件，针对模块改变的监听处理
 * </p>
 *  
 */
public class ModuleChangeListener implements Serializable {

	private static final long serialVersionUID = 200903030101005001L;
	private static final LOG log = LogFactory.getLogger(ModuleChangeListener.class);

	private static ModuleChangeListener instance = new ModuleChangeListener();

	private ModuleChangeListener() {
	}
	
	/**
	 * 事件表(按事件类名)
	 */
	private Map<String, ModuleChangeEvent> eventMap = new HashMap<String, ModuleChangeEvent>();
	
	/**
	 * 加事件
	 * 
	 * @param event
	 */
	public static void addListener(ModuleChangeEvent event) {
		// Keyed by the event's class name, so adding a second event of the same class replaces the
		// first.
		instance.eventMap.put(event.getClass().getName(), event);
	}

	/**
	 * 处理事件
	 */
	public static void processEvent() {
		Set<Map.Entry<String, ModuleChangeEvent>> set = instance.eventMap.entrySet();
		for (Map.Entry<String, ModuleChangeEvent> item : set) {
			// Each event is guarded on its own, so a failing doAction is logged and the remaining
			// events still run.
			try {
				item.getValue().doAction();
			} catch (Throwable e) {
				log.error("处理事件时错误", e);
			}
		}
		PluginCollection.debug();
	}
}
