/*
 * Starts the framework from the system configuration file in a fixed order: system parameters,
 * then the database from the first jdbc entry, then containers, the class factory and plugins,
 * serial-code generators, and init classes. Next come the before-level InitSystem classes, the
 * transaction configuration, the after-level InitSystem classes, and last the ContainerInit
 * objects. getList turns a missing section into an empty recordset, so optional sections can be
 * left out. release runs the destroy and release hooks.
 */
package cn.rensaza.common.txn.container;

import cn.rensaza.common.component.Config;
import cn.rensaza.common.component.PathPool;
import cn.rensaza.common.component.TxnConstants;
import cn.rensaza.common.component.classloader.TxnClassFactory;
import cn.rensaza.common.component.classloader.TxnClassFactoryImpl;
import cn.rensaza.common.component.exception.TxnErrorException;
import cn.rensaza.common.component.exception.TxnException;
import cn.rensaza.common.component.init.InitSystem;
import cn.rensaza.common.component.init.InitSystemCache;
import cn.rensaza.common.component.logger.LOG;
import cn.rensaza.common.component.logger.LogFactory;
import cn.rensaza.common.component.module.ContainerInit;
import cn.rensaza.common.component.plugin.PluginCollection;
import cn.rensaza.common.component.xml.XmlParser;
import cn.rensaza.common.container.StartUp;
import cn.rensaza.common.container.struts.RuntimeStrutsConfig;
import cn.rensaza.common.container.struts.StrutsConfig;
import cn.rensaza.common.container.struts.TxnContainers;
import cn.rensaza.common.context.DataBus;
import cn.rensaza.common.context.Recordset;
import cn.rensaza.common.dao.ds.ConnectFactory;
import cn.rensaza.common.dao.resource.PublicResource;

import java.io.File;
import java.util.ArrayList;

/**
 * 交易框架的启动类(TxnConstants.CONTAINER_STARTUP_CLAZZ)<br>
 * 读取系统配置文件/WEB-INF/rensaza-config.xml，设置系统参数、数据库连接和交易容器，
 * 注册业务类工厂和插件，加载交易配置(/WEB-INF/struts/下的文件)，执行配置的初始化类
 */
public class InitContainer implements StartUp {
	protected static final LOG log = LogFactory.getLogger(InitContainer.class.getName());

	/** 配置的容器初始化类 */
	private ArrayList<ContainerInit> containerInits = new ArrayList<ContainerInit>();

	/**
	 * 启动交易框架
	 */
	public void init() throws TxnException {
		// The path is the root path plus the configured system file name plus ".xml".
		String fileName = PathPool.getRootPath() + TxnConstants.SYSTEM_CONFIGFILE + ".xml";
		log.info("加载系统配置文件[" + fileName + "]");
		DataBus conf = XmlParser.parserXmlFile(new File(fileName), null, "UTF-8");

		// 系统参数
		Config config = Config.getInstance();
		config.setEncodingConfig(conf.getRecord("encoding"));
		config.setControllerConfig(conf.getRecord("controller"));
		config.setUserConfig(getList(conf, "property"));

		// 数据库连接
		config.setJdbcConfig(getList(conf, "jdbc"));
		DataBus[] jdbc = config.getJdbcConfig();
		// Only the first jdbc entry is passed to ConnectFactory.
		if (jdbc == null)
			throw new TxnErrorException("100701:打开数据库连接时错误", "系统配置文件中没有数据库连接(jdbc)");
		ConnectFactory.init(jdbc[0].getValue("url"), jdbc[0].getValue("username"), jdbc[0].getValue("password"));

		// 交易容器
		TxnContainers.getInstance().init(getList(conf, "container"));

		// 业务类工厂和插件
		if (TxnClassFactory.getInstance() == null)
			new TxnClassFactoryImpl().register(TxnClassFactory.class.getName(), TxnClassFactoryImpl.class);
		PluginCollection.getInstance().loadPluginXml();
		PluginCollection.debug();

		// 流水号生成器(serial-code)
		for (DataBus serial : getList(conf, "serial-code"))
			PublicResource.getSerialFactory().addSerialCode(serial.getValue("name"), serial.getValue("clazz"));

		// 配置的初始化类
		for (DataBus init : getList(conf, "init-class"))
			addInitClazz(init.getValue("clazz"));
		// Runs after every init-class entry has been registered and before any transaction
		// definitions are loaded.
		for (InitSystem s : InitSystemCache.getBeforeInitClassNames())
			s.initSystem();

		// 交易配置
		StrutsConfig struts = new RuntimeStrutsConfig();
		// The instance is published before loadPathFile, so code reached while loading can already
		// get it.
		StrutsConfig.setInstance(struts);
		struts.loadPathFile();
		log.info("加载交易配置：" + struts.getActionDefines().size() + "个交易");

		// These run only once the transaction definitions are loaded.
		for (InitSystem s : InitSystemCache.getAfterInitClassNames())
			s.initSystem();
		for (ContainerInit c : containerInits)
			c.init();
	}

	/**
	 * 初始化类：InitSystem按level在加载交易配置前后执行，ContainerInit在最后执行
	 */
	private void addInitClazz(String clazzName) throws TxnException {
		Object obj;
		try {
			// Throwable is caught, so a missing class or a failing static initializer also becomes
			// error 103103.
			obj = Class.forName(clazzName).newInstance();
		} catch (Throwable e) {
			throw new TxnErrorException("103103:类不能被实例化", "实例化初始化类[" + clazzName + "]时错误", e);
		}
		// For an InitSystem, only the class name is registered and the instance made here is
		// dropped. A class of neither kind is logged but does not stop startup.
		if (obj instanceof InitSystem)
			InitSystemCache.addInitClazz(TxnConstants.SYSTEM_CONFIGFILE, clazzName);
		else if (obj instanceof ContainerInit)
			containerInits.add((ContainerInit) obj);
		else
			log.error("未知的初始化类：" + clazzName);
	}

	/**
	 * 配置文件中的记录集，没有时为空记录集
	 */
	private static Recordset getList(DataBus conf, String name) {
		try {
			// A missing section raises TxnException. Returning an empty recordset instead lets
			// loops over optional sections simply do nothing.
			return conf.getRecordset(name);
		} catch (TxnException e) {
			return new Recordset();
		}
	}

	/**
	 * 释放交易框架
	 */
	public void release() throws TxnException {
		// Teardown order is: after-level InitSystem classes, then before-level ones, then
		// ContainerInit objects in list order.
		for (InitSystem s : InitSystemCache.getAfterInitClassNames())
			s.destroy();
		for (InitSystem s : InitSystemCache.getBeforeInitClassNames())
			s.destroy();
		for (ContainerInit c : containerInits)
			c.release();
	}
}
