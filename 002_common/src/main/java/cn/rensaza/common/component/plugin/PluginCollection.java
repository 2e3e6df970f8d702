/*
 * Loads the plugin classes named in plugin.xml and keeps, in the one static instance, a map from
 * an interface class name to the class that implements it. loadPluginXml passes each class name to
 * the private register(String). That method either creates a Plugin, which calls back the public
 * register(name, clazz) to store itself, or runs an InitModule's initModule. getPlugin, findClass
 * and getObject read that map. Each public register also adds a PluginInfo to a static list, which
 * debug() logs and then replaces.
 */
package cn.rensaza.common.component.plugin;

import cn.rensaza.common.component.Config;
import cn.rensaza.common.component.classloader.TxnClassFactory;
import cn.rensaza.common.component.exception.TxnErrorException;
import cn.rensaza.common.component.exception.TxnException;
import cn.rensaza.common.component.logger.LOG;
import cn.rensaza.common.component.logger.LogFactory;
import cn.rensaza.common.component.module.InitModule;
import cn.rensaza.common.component.xml.XmlParser;
import cn.rensaza.common.context.DataBus;
import cn.rensaza.common.context.Recordset;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 加载外部插件.
 * 系统启动的时候，加载插件XML文件，XML文件中配置了系统需要的插件，例如：
 * 查询引擎：SearchEngine
 * <p>
 * 所有的插件都需要实现Plugin接口，用于插件的注册，通过register(..)实现注册，
 * register(..)方法会自动实例化
 *
 */
public class PluginCollection {

	protected static final LOG log = LogFactory.getLogger(PluginCollection.class.getName());
	protected static final String PLUGIN_CONFIG = "/classes/config/txn/plugin.xml";
	/**
	 * Static and apart from the map, so clear() and debug() act on it without touching registered
	 * classes.
	 */
	private static ArrayList<PluginInfo> pluginList = new ArrayList<PluginInfo>();
	
	private static PluginCollection instance = new PluginCollection();
	//拥有的插件 KEY：接口类名，VALUE：实现该接口的类
	private HashMap<String, Class<?>> plugins = new HashMap<String, Class<?>>();

	private PluginCollection() {}
	
	public static PluginCollection getInstance() {
		return instance;
	}
	
	public void loadPluginXml() {
		log.info("加载[plugin.xml]中配置的插件");
		//注册plugin.xml文件上配置的插件
		DataBus data = null;
		try {
			data = XmlParser.parserXmlFile(PLUGIN_CONFIG, null,
					Config.getInstance().getProgramFileEncoding());
		} catch (TxnException e) {
			// A parse error with code FILE01 is dropped silently; in every parse-error case data
			// stays null and nothing is registered.
			if (e.getErrCode().compareTo("FILE01") != 0)
				log.error("解析插件注册文件[" + PLUGIN_CONFIG + "]时错误", e);
		}
		try {
			if (data != null) {
				Recordset list = data.getRecordset("plugin");
				// Each "plugin" record's clazz value is resolved and registered in file order.
				for (DataBus plugin : list)
					instance.register(plugin.getValue("clazz"));
			}
		} catch (TxnException e) {
			// A file without plugin entries (error code 100103) registers nothing and is not
			// logged; a plugin node that cannot be read as records is logged.
			if (e.getErrCode().compareTo("100103") != 0)
				log.error("读取插件注册文件[" + PLUGIN_CONFIG + "]时错误", e);
		}
	}
	
	/**
	 * Throws 103102 when no class was registered under exactly this name.
	 */
	public Class<?> getPlugin(String className) throws TxnException {
		Class<?> clazz = plugins.get(className);
		if (clazz == null)
			throw new TxnErrorException("103102:类没有定义", "没有找到[" + className + "]的实现类");
		return clazz;
	}

	public static Class<?> findClass(String className) throws TxnException {
		return instance.getPlugin(className);
	}

	/**
	 * Looks up by clazz.getName(), so an implementation must register under that full name, as
	 * SearchEngine does with SearchEngine.class. Each call builds a new object with the
	 * no-argument constructor, and any failure is wrapped as 103103.
	 */
	public static <T> T getObject(Class<T> clazz) throws TxnException {
		Class<?> pluginClass = instance.getPlugin(clazz.getName());
		try {
			return (T) pluginClass.newInstance();
		} catch (Exception e) {
			throw new TxnErrorException("103103:类不能被实例化", "实例化类[" + clazz.getName() + "]时错误", e);
		}
	}
	
	/**
	 * 注册一个插件，使用者可以在自己的主程序中注册插件.
	 * 
	 * @param className
	 *            插件接口的名称
	 * @param clazz
	 *            插件实现类的class文件
	 */
	public void register(String className, Class<?> clazz) {
		// A repeated className replaces the earlier class in the map, but both PluginInfo entries
		// stay in the list.
		PluginInfo info = new PluginInfo(className, "注册插件", clazz.getName());
		PluginCollection.addInfo(info);
		plugins.put(className, clazz);
	}

	/**
	 * 注册插件到系统中.
	 * 
	 * @param className
	 *            插件的类名(从XML中解析出来的)
	 */
	private void register(String className) {
		//CLASS转换后，如果该类是PLUGIN的子类，必须实现PLUGIN方法.
		Class<?> clazz = null;
		// A lookup error is only logged; with clazz still null the method returns and later
		// entries go on loading.
		try {
			clazz = TxnClassFactory.getInstance().findClass(this, className, null);
		} catch (Exception e) {
			log.error("查找插件[" + className + "]类时错误", e);
		}
		if (clazz == null)
			return;
		// Plugin is tested first, so a class that also implements InitModule never has initModule
		// run here.
		if (Plugin.class.isAssignableFrom(clazz)) {
			Plugin obj = null;
			try {
				obj = (Plugin)clazz.newInstance();
				obj.register(className, obj.getClass());
			}
			catch (InstantiationException e) {
				// An abstract class or one without a usable no-argument constructor gets only a
				// warning, and nothing is stored.
				log.warn("不能实例化类[" + className + "]");
			}
			catch (Throwable e) {
				log.error("注册插件[" + className + "]时错误", e);
			}
		}
		else if (InitModule.class.isAssignableFrom(clazz)) {
			InitModule obj = null;
			try {
				obj = (InitModule)clazz.newInstance();
				obj.initModule();
			}
			catch (Throwable e) {
				log.error("执行初始化类[" + className + "]时错误", e);
			}
		}
		else
			log.error("未知的插件类：" + className);
	}
	
	public static ArrayList<PluginInfo> getPluginList() {
		return pluginList;
	}
	
	public static void clear() {
		pluginList.clear();
	}
	
	public static void addInfo(PluginInfo info) {
		pluginList.add(info);
	}
	
	public static void debug() {
		if (pluginList.size() > 0) {
			StringBuilder info = new StringBuilder("注册插件列表：");
			for (PluginInfo p : pluginList)
				info.append("\n").append(p.toString());
			log.info(info.toString());
			// Swapping in a new list means the next debug() logs only entries added after this
			// one; an empty list logs nothing.
			pluginList = new ArrayList<PluginInfo>();			
		}
		
	}
}
