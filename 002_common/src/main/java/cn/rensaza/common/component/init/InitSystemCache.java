/*
 * Creates initialization objects by class name through reflection and files each into one of two
 * static maps keyed by class name, chosen by the level the new instance reports. The two getters
 * then hand back the stored instances as arrays for the before-module and after-module phases, so
 * addInitClazz has to run for a class before the getters can see it. Adding the same class name
 * twice replaces the earlier instance. The order of the returned arrays follows HashMap iteration,
 * not the order of registration.
 */
package cn.rensaza.common.component.init;

import cn.rensaza.common.component.logger.LOG;
import cn.rensaza.common.component.logger.LogFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Set;

/**
 * InitSystemCache为初始化系统时需要执行的类的缓存类
 */
public class InitSystemCache {
	/**
	 * 日志
	 */
	protected static final LOG log = LogFactory.getLogger(InitSystemCache.class.getName());
	/**
	 * 在加载模块之前执行的类的列表
	 */
	private static HashMap<String, InitSystem> beforeClassNames = new HashMap<String, InitSystem>();

	/**
	 * 在加载模块之后执行的类的列表
	 */
	private static HashMap<String, InitSystem> afterClassNames = new HashMap<String, InitSystem>();

	/**
	 * 添加初始化执行类
	 * 
	 * @param jarName
	 * @param clazzName
	 */
	public static void addInitClazz(String jarName, String clazzName) {
		InitSystem initSystem = null;
		try {
			// Needs an accessible no-argument constructor; any Throwable, including linkage
			// errors, is logged and the class is skipped, so one bad class does not stop the
			// others from registering.
			initSystem = (InitSystem) Class.forName(clazzName).newInstance();
		} catch (Throwable e) {
			log.error("加载系统初始化类[" + clazzName + "]时错误", e);
			return;
		}
		StringBuilder msg = new StringBuilder();
		msg.append("JAR[").append(jarName).append("]中初始化系统类[").append(clazzName).append("]执行顺序[");
		// Only a level of exactly BEFORE_LOAD_MODULE (0) goes to the before map; any other value,
		// such as 1 or 5, is filed as after-module.
		if (InitSystem.BEFORE_LOAD_MODULE == initSystem.level()) {
			msg.append("加载Module前");
			beforeClassNames.put(clazzName, initSystem);
		} else {
			msg.append("加载Module后");
			afterClassNames.put(clazzName, initSystem);
		}		
		msg.append("]");
		log.info(msg.toString());
	}

	/**
	 * 获取在加载模块之前执行的初始化类的列表
	 * 
	 * @return InitSystem[]
	 */
	public static InitSystem[] getBeforeInitClassNames() {		
		ArrayList<InitSystem> list = new ArrayList<InitSystem>();
		Set<String> keys = beforeClassNames.keySet();
		for(String key : keys){
			InitSystem value = beforeClassNames.get(key);
			if(value != null){
				list.add(value);
			}
		}
		// With an empty map this yields a zero-length array, never null, so callers can loop
		// without a check.
		InitSystem[] a = new InitSystem[list.size()];
		return list.toArray(a);
	}

	/**
	 * 获取在加载模块之后执行的初始化类的列表
	 * 
	 * @return InitSystem[]
	 */
	public static InitSystem[] getAfterInitClassNames() {		
		ArrayList<InitSystem> list = new ArrayList<InitSystem>();
		Set<String> keys = afterClassNames.keySet();
		for(String key : keys){
			InitSystem value = afterClassNames.get(key);
			if(value != null){
				list.add(value);
			}
		}
		InitSystem[] a = new InitSystem[list.size()];
		return list.toArray(a);
	}
}
