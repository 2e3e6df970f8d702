package cn.rensaza.common.component.ioc;

import cn.rensaza.common.component.logger.LOG;
import cn.rensaza.common.component.logger.LogFactory;
import cn.rensaza.common.component.plugin.Plugin;
import cn.rensaza.common.component.plugin.PluginCollection;
import cn.rensaza.common.component.plugin.PluginInfo;

/**
 * Bean工厂外观
 * 
 * 
 */
public abstract class Injector implements Plugin {
	/**
	 * LOG
	 */
	protected static final LOG log = LogFactory.getLogger(Injector.class.getName());

	/**
	 * 当前的实例
	 */
	private static Injector instance = null;

	/**
	 * 注册实例
	 * 
	 * @param className
	 * @param clazz
	 */
	public void register(String className, Class<?> clazz) {
		// The last Injector to register replaces any earlier one. If recording plugin info fails,
		// the error is logged and the previous instance stays.
		try {
			PluginInfo info = new PluginInfo(className, "注册Injector", clazz.getName());
			PluginCollection.addInfo(info);
			instance = this;
		} catch (Exception e) {
			log.error("注册Injector[" + className + "] ==> [" + clazz.getName() + "]时错误", e);
		}
	}

	/**
	 * 获得实例
	 * 
	 * @return
	 */
	public static Injector getInstance() {
		// Null until some subclass calls register.
		return instance;
	}

	/**
	 * 重新加载injector
	 */
	public static void reload() {
		// Does nothing when no Injector has registered.
		if (instance != null)
			instance.reinit();
	}

	/**
	 * 获取某个类型的实例
	 * 
	 * @param <T>
	 * @param type
	 * @return
	 */
	public static <T> T getInstance(final Class<T> type) {
		// Requires a registered Injector. With none, this and the other static accessors below
		// throw NullPointerException.
		return instance.getObject(type);
	}

	/**
	 * 获取某个类型的实例
	 * 
	 * @param <T>
	 * @param type
	 * @param name实现的名字
	 * @return 返回实例
	 */
	public static <T> T getInstance(final Class<T> type, final String name) {
		return instance.getObject(type, name);
	}

	/**
	 * 获取某个类型的实例
	 * 
	 * @param <T>
	 * @param type
	 * @param name实现的名字
	 * @return 返回实例
	 */
	protected static <T> T lookup(final Class<T> type, final String name) {
		// Protected, so only subclasses and classes in this package reach the lookup1 path; the
		// public getters go through getObject instead.
		return instance.lookup1(type, name);
	}

	/**
	 * 获取某个类型的Provider
	 * 
	 * @param <T>
	 * @param type
	 * @return 返回实例
	 */
	public static <T> Provider<T> getProvider(final Class<T> type) {
		return instance.getProvider1(type);
	}

	/**
	 * 获取某个类型的Provider
	 * 
	 * @param <T>
	 * @param type
	 * @param name实现的名字
	 * @return 返回实例
	 */
	public static <T> Provider<T> getProvider(final Class<T> type, final String name) {
		return instance.getProvider1(type, name);
	}

	/**
	 * 查找某实例的Provider
	 * 
	 * @param <T>
	 * @param type
	 * @param name实现的名字
	 * @return 返回实例Provider对象
	 */
	protected static <T> Provider<T> lookupProvider(final Class<T> type, final String name) {
		// Like lookup, this delegates to the registered instance and is reachable only from
		// subclasses or this package.
		return instance.lookupProvider1(type, name);
	}

	/**
	 * 重新初始化
	 */
	protected abstract void reinit();

	/**
	 * 获取某个类型的实例
	 * 
	 * @param <T>
	 * @param type
	 * @return
	 */
	protected abstract <T> T getObject(final Class<T> type);

	/**
	 * 获取某个类型的实例
	 * 
	 * @param <T>
	 * @param type
	 * @param name实现的名字
	 * @return 返回实例
	 */
	protected abstract <T> T getObject(final Class<T> type, final String name);

	/**
	 * 获取某个类型的实例
	 * 
	 * @param <T>
	 * @param type
	 * @param name实现的名字
	 * @return 返回实例
	 */
	protected abstract <T> T lookup1(final Class<T> type, final String name);

	/**
	 * 获取某个类型的Provider
	 * 
	 * @param <T>
	 * @param type
	 * @return 返回实例
	 */
	protected abstract <T> Provider<T> getProvider1(final Class<T> type);

	/**
	 * 获取某个类型的Provider
	 * 
	 * @param <T>
	 * @param type
	 * @param name实现的名字
	 * @return 返回实例
	 */
	protected abstract <T> Provider<T> getProvider1(final Class<T> type, final String name);

	/**
	 * 查找某实例的Provider
	 * 
	 * @param <T>
	 * @param type
	 * @param name实现的名字
	 * @return 返回实例Provider对象
	 */
	protected abstract <T> Provider<T> lookupProvider1(final Class<T> type, final String name);
}
