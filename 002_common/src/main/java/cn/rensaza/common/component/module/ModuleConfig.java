/*
 * Holds the process-wide module state. It resolves the classes and resource directories once, when
 * the class is loaded. loadModule and reloadModule walk the ModuleList, and each ModuleFile
 * unpacks its archive into one shared class-byte map while calling back through getInstance() to
 * addTxnFile, addDataFile and addInitData. loadAllClasses then scans resource data, saves the
 * module list, builds a fresh ModuleClassLoader and swaps it in, starting plugins on the new
 * loader and releasing the old one. findClass, loadClass, getAllClasses and destory all work on
 * the current loader, so they expect a load to have completed first.
 */
package cn.rensaza.common.component.module;

import cn.rensaza.common.component.PathPool;
import cn.rensaza.common.component.annotation.ModuleResource;
import cn.rensaza.common.component.array.StringArray;
import cn.rensaza.common.component.classloader.ClassChangeListener;
import cn.rensaza.common.component.exception.TxnErrorException;
import cn.rensaza.common.component.exception.TxnException;
import cn.rensaza.common.component.logger.LOG;
import cn.rensaza.common.component.logger.LogFactory;
import cn.rensaza.common.component.logger.LoggerConfig;
import cn.rensaza.common.component.plugin.PluginCollection;
import cn.rensaza.common.component.thread.SingleThreadPool;
import cn.rensaza.common.component.util.FileUtil;
import cn.rensaza.common.component.util.encoding.convert.FileConverter;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * 
 *         服务组件配置类,用于所有服务组件中class的统一动态加载
 */
public class ModuleConfig {
	protected static final LOG log = LogFactory.getLogger(ModuleConfig.class
			.getName());

	public static final String MODULE_JGROUP_BEACON_SYS = "30.beacon.component.sys.jgroup.jar";
	public static final String MODULE_JS_BEACON_SYS = "13.beacon.core.web.script.jar";
	public static final String MODULE_XDAO_BEACON_SYS = "44.beacon.component.sys.xdao.jar";

	private static File clazzPath; // /classes目录
	private static File resourcePathFile; // 资源文件路径

	private static final String resourcePath;

	static { // 初始化静态变量
		// When PathPool gives no classes path, a classes directory under the resource path is
		// created along with modules/resource; a supplied path is used as is and nothing is
		// created. Either way resourcePath is path plus "modules/resource/", so path must end with
		// a separator: "/app/classes/" gives "/app/classes/modules/resource/".
		String path = PathPool.getClassesPath(); // 获取类地址
		if (path == null) {
			path = PathPool.getResourcePath() + "classes/";
			clazzPath = new File(path);
			clazzPath.mkdir(); // 自动生成classes目录
			resourcePathFile = new File(clazzPath, "modules/resource");
			resourcePathFile.mkdirs();
		} else {
			clazzPath = new File(path);
			resourcePathFile = new File(clazzPath, "modules/resource");
		}
		resourcePath = path + "modules/resource/";
	}

	/**
	 * The single shared instance; ModuleFile reaches it through getInstance() to register txn,
	 * data and init files during a load.
	 */
	private static ModuleConfig instance = new ModuleConfig();

	public static ModuleConfig getInstance() {
		return instance;
	}

	/**
	 * Set at the start of every loadModule and reloadModule, before any module is read.
	 */
	private long loadTime = 0; // 最后一次加载时间
	private String message = null; // 加载错误信息

	/**
	 * Exact file names to load; null means every module in the list is loaded, see needLoad.
	 */
	private String[] dependanceModules = null; // 依赖的模块
	private ModuleList moduleList = null; // 模块文件列表
	/**
	 * txnList, dataFileList and initDataFileName are filled by ModuleFile callbacks during a load
	 * and reset at the start of reloadModule.
	 */
	private ArrayList<String> txnList = new ArrayList<String>(); // 交易配置文件列表
	private ArrayList<ModuleDataFile> dataFileList = new ArrayList<ModuleDataFile>(); // 附加的sql,xml等数据文件内容
	private String initDataFileName = null; // 初始化数据文件的名称

	/**
	 * The class loader currently in use; only loadAllClasses assigns it, replacing it on each
	 * successful load.
	 */
	private ModuleClassLoader loader = null; // 加载器
	/**
	 * Passed to initPlugin only on the first load; later loader swaps pass null instead.
	 */
	private ContainerInit containerInit = null; // web容器初始化对象
	private ModuleRegister moduleRegister = null; // 模块注册对象

	public static final String MODULE_CODEMAP_DIR = "codemap";
	public StringArray codemapFiles = new StringArray();
	public static final String MODULE_FUNCTXN_DIR = "functxn";
	public StringArray functxnFiles = new StringArray();
	public static final String MODULE_MENU_DIR = "menu";
	public StringArray menuFiles = new StringArray();

	/**
	 * 构造函数
	 */
	public ModuleConfig() {
		super();
		moduleList = new ModuleList();
	}

	/**
	 * @return the loadTime
	 */
	public long getLoadTime() {
		return loadTime;
	}

	/**
	 * 加载所有模块的类定义，dependModules不是必需的；但如果指定模块则必须全部指定
	 * 
	 * @param parent
	 * @param dependModules
	 * @throws TxnException
	 */
	public void loadModule(ClassLoader parent, String[] dependModules)
			throws TxnException {
		loadTime = System.currentTimeMillis(); // 记载当前时间

		StringBuilder info = new StringBuilder();
		info.append("开始加载模块");

		// 逐个加载组件模块
		Map<String, ModuleDataFile> clazzList = new HashMap<String, ModuleDataFile>(
				513); // 加载类定义
		System.out.println("开始加载模块文件");
		// Must be stored before the loop, because needLoad reads it for every module.
		this.dependanceModules = dependModules;

		// One map collects class bytes from every selected module, keyed by class name, so a class
		// appearing in a later module replaces the bytes from an earlier one.
		ArrayList<ModuleFile> modules = moduleList.getModuleList();
		for (ModuleFile file : modules) {
			if (needLoad(file.getFileName())) { // 如果需要装载
				file.loadModule(clazzList, info);
				System.out.print('.');
			}
		}
		System.out.print('\n');

		log.info(info.toString()); // 输出加载的组件信息

		// 逐个加载类定义
		loadAllClasses(parent, clazzList);

		// 加载扩展点实现
		PluginCollection.getInstance().loadPluginXml();

		// 扩展点的测试代码
		PluginCollection.debug();
	}

	/**
	 * 重新加载所有修改过的文件，并重新加载所有类定义
	 * 
	 * @return true逻辑重新加载成功
	 * @throws TxnException
	 */
	public boolean reloadModule() throws TxnException {
		// A null result means there is nothing to reload, and the method returns false without
		// touching the current loader or thread pool.
		ArrayList<ModuleFile> modifiedModules = moduleList
				.getModifiedModules(); // 所有已修改的文件，包括当前为加载或变更的文件
		if (modifiedModules == null) {
			return false;
		}

		// 停止线程池
		SingleThreadPool.stopThread();

		loadTime = System.currentTimeMillis(); // 记载当前时间

		StringBuilder info = new StringBuilder();
		info.append("开始重新加载模块");

		// Classes的物理目录不清除，只清除txnList\dataFileList\initDataFileName信息
		txnList = new ArrayList<String>();
		dataFileList = new ArrayList<ModuleDataFile>();
		initDataFileName = null;

		// 逐个加载组件模块
		Map<String, ModuleDataFile> clazzList = new HashMap<String, ModuleDataFile>(
				513); // 加载类定义

		// Marking the modified files forces them to rewrite jsp, resource and class-path files
		// that ModuleFile otherwise writes only when missing.
		for (ModuleFile file : modifiedModules) { // 设置所有修改的文件为重新加载
			file.setModifyFlag(true);
		}

		ArrayList<ModuleFile> modules = moduleList.getModuleList();
		LoggerConfig.setReady(false);

		for (ModuleFile file : modules) {
			// Every module that loaded successfully before is read again, not only the modified
			// ones, because the new class loader is built from the complete class map.
			if (file.isLoaded()) { // 仅加载已经加载过的文件
				file.loadModule(clazzList, info);
				System.out.print('.');
			}
		}

		log.info(info.toString()); // 输出加载的组件信息

		// Cleared before loadAllClasses so loadPluginXml rebuilds the plugin set from the new
		// classes. The parent of the current loader is reused, so a prior loadModule is required.
		PluginCollection.clear();
		// 逐个加载类定义
		loadAllClasses(loader.getParent(), clazzList);
		// 加载扩展点实现
		PluginCollection.getInstance().loadPluginXml();

		// 失效处理监听器
		ModuleChangeListener.processEvent();
		// Both listener sets run only after loadAllClasses has swapped in the new loader.
		ClassChangeListener.processEvent();

		PluginCollection.debug();

		// 垃圾回收
		System.gc();

		return true;
	}

	/**
	 * 判断一个模块文件是否需要加载
	 * 
	 * @param fileName
	 * @return
	 */
	private boolean needLoad(String fileName) {
		// Matching is exact and case-sensitive via compareTo; once dependModules is set, any
		// module not named there is skipped.
		if (dependanceModules == null) {
			return true;
		}
		for (String s : dependanceModules) {
			if (s.compareTo(fileName) == 0)
				return true;
		}
		return false;
	}

	/**
	 * 扫描资源列表，装载文件配置
	 * 
	 * @param clazzList
	 */
	private void scanResource(Map<String, ModuleDataFile> clazzList) {
		// Cleared first so only the classes in this map contribute; each class's raw bytes are
		// parsed under its class name.
		ModuleResource r = ModuleResource.getInstance();
		r.clear();
		Set<Map.Entry<String, ModuleDataFile>> keys = clazzList.entrySet(); // 获取所有的键值集合
		for (Map.Entry<String, ModuleDataFile> e : keys) {
			r.parserClazz(e.getKey(), e.getValue().getData());
		}
	}

	/**
	 * 加载所有的class 定义
	 */
	private void loadAllClasses(ClassLoader parent,
			Map<String, ModuleDataFile> clazzList) throws TxnException {
		scanResource(clazzList); // 分析组件中的配置文件
		moduleList.saveModuleFile(); // 保存模块文件清单

		ModuleClassLoader cl = null;
		// Any failure while defining classes is wrapped in TxnErrorException before loader is
		// reassigned, so the previous loader and its plugins stay active.
		try {
			cl = new ModuleClassLoader(parent);
			cl.loadAllClasses(clazzList); // 逻辑加载所有类
		} catch (Throwable e) {
			log.error("加载模块中定义的类时错误", e);
			throw new TxnErrorException("101019:加载类时错误",
					"加载模块中定义的类时错误", e); // 加载文件错误
		}

		// 启动成功，进行插件的初始化工作
		if (moduleRegister == null) {
			// A default register is used when setModuleRegister was never called.
			moduleRegister = new ModuleRegisterImpl();
		}

		// First load: the new loader starts plugins with containerInit. Later loads stop the old
		// plugins, switch loader, start the new plugins without containerInit, and only then
		// destroy the old loader.
		if (loader == null) {
			loader = cl;
			loader.initPlugin(moduleRegister, containerInit); // 初始化扩展点,启动系统
		} else {
			ModuleClassLoader old = loader;

			old.releasePlugin(moduleRegister);// 未启动新系统，终止旧系统模块中的插件
			loader = cl;
			loader.initPlugin(moduleRegister, null); // 激活新的插件
			old.destroy(moduleRegister); // 清除旧的插件
		}
	}

	/**
	 * 释放所有资源
	 */
	public void destory() {
		// 停止所有的线程
		SingleThreadPool.stopThread();

		// 停止所有的插件
		if (moduleRegister == null) {
			// Same default as in loadAllClasses; loader is dereferenced below, so this expects a
			// completed load.
			moduleRegister = new ModuleRegisterImpl();
		}
		loader.releasePlugin(moduleRegister);

		// 清空所有数据(清除系统)
		loader.destroy(moduleRegister);

		if (containerInit != null) {
			try {
				// Errors from releasing container resources are logged and not rethrown, as this
				// is the last step.
				containerInit.release(); // 清空容器中分配的资源
			} catch (Throwable e) {
				log.error("是否容器资源时错误", e);
			}
		}
	}

	/**
	 * 查找Class方法，用于Web容器查找Class
	 * 
	 * @param className
	 * @return
	 */
	public Class<?> findClass(String className) throws ClassNotFoundException {
		// Only classes defined by the current loader are found; the parent loader is not consulted
		// here.
		HashMap<String, Class<?>> loadedClass = loader.getLoadedClass();
		Class<?> clazz = loadedClass.get(className);
		if (clazz == null)
			throw new ClassNotFoundException("没有找到类：" + className);

		return clazz;
	}

	/**
	 * 逻辑上重新加载类文件。此方法必须调用导致抛出错误的方法所在的同一类加载器Loader
	 * 
	 * @param className
	 * @param clazzData
	 * @return
	 * @throws LinkageError
	 * @throws ClassNotFoundException
	 */
	public Class<?> loadClass(String className, byte[] clazzData)
			throws LinkageError, ClassNotFoundException {
		// Delegates to whichever loader is current at call time.
		return loader.loadClass(className, clazzData);
	}

	/**
	 * 获取所有类及类定义
	 * 
	 * @return
	 */
	public HashMap<String, Class<?>> getAllClasses() {
		return loader.getLoadedClass();
	}

	/**
	 * 设置容器初始化对象
	 * 
	 * @param containerInit
	 */
	public void setContainerInit(ContainerInit containerInit) {
		this.containerInit = containerInit;
	}

	/**
	 * 设置模块注册对象
	 * 
	 * @param moduleRegister
	 */
	public void setModuleRegister(ModuleRegister moduleRegister) {
		this.moduleRegister = moduleRegister;
	}

	/**
	 * 获取模块文件列表
	 * 
	 * @return the moduleList
	 */
	public ModuleList getModuleList() {
		return moduleList;
	}

	/**
	 * 获取交易配置文件
	 * 
	 * @return the txnList
	 */
	public ArrayList<String> getTxnList() {
		return txnList;
	}

	/**
	 * 取得初始化数据
	 * 
	 * @return
	 */
	public String getInitData() {
		// Returns null when no module supplied init data or when reading fails; the file is read
		// as GBK, matching the headers addInitData writes.
		if (initDataFileName != null) {
			try {
				// 使用gbk编码读取
				File f = new File(resourcePathFile, initDataFileName);
				return FileUtil.readFile(f, "GBK");
			} catch (Throwable e) {
				log.error("读取文件[" + initDataFileName + "]时错误", e);
				return null;
			}
		} else {
			return null;
		}
	}

	/**
	 * 取得数据文件
	 * 
	 * @param fileName
	 * @return
	 */
	public byte[] getDataFile(String fileName) {
		// fileName must be non-empty because charAt(0) is read; a single leading slash is dropped
		// so "/sql/a.sql" matches an entry stored as "sql/a.sql". The search is linear and returns
		// null when nothing matches.
		if (fileName.charAt(0) == '/') {
			fileName = fileName.substring(1);
		}
		for (ModuleDataFile file : dataFileList) {
			if (file.getFileName().equals(fileName)) {
				return file.getData();
			}
		}
		return null;
	}

	/**
	 * 获取资源输入流
	 * 
	 * @param fileName
	 *            文件名
	 * @return
	 */
	public InputStream getResourceStream(String fileName) throws TxnException {
		// Names resolve under the resource directory; a missing file raises TxnErrorException
		// rather than returning null.
		File file = new File(resourcePathFile, fileName);
		if (file.exists()) {
			return FileUtil.getResourceAsStream(file);
		} else {
			throw new TxnErrorException("FILE01:文件不存在", "文件[" + fileName
					+ "]不存在"); // 加载文件错误
		}
	}

	/**
	 * 获取资源文件目录，带有末尾分隔符
	 * 
	 * @return the resourcePath
	 */
	public static String getResourcePath() {
		return resourcePath;
	}

	/**
	 * 获取资源文件
	 * 
	 * @param fileName
	 *            文件名
	 * @return
	 */
	public File getResourceFile(String fileName) throws TxnException {
		// Same lookup as getResourceStream, but returns the File itself.
		File file = new File(resourcePathFile, fileName);
		if (file.exists()) {
			return file;
		} else {
			throw new TxnErrorException("FILE01:文件不存在", "文件[" + fileName
					+ "]不存在"); // 加载文件错误
		}
	}

	/**
	 * 添加交易配置文件
	 * 
	 * @param fileName
	 */
	protected void addTxnFile(String fileName, InputStream zin, boolean isModify) {
		try {
			// Example: "txn-config/a.xml" becomes resourcePath + "txn-config/a.xml"; a name that
			// canonicalises outside the resource directory is logged and skipped.
			String fullName = resourcePath + fileName;
			if (!isInsideDir(resourcePath, fullName)) {
				log.error("交易文件[" + fileName + "]不在资源目录中，忽略加载");
				return;
			}
			File file = new File(resourcePathFile, fileName);
			// Content is written only when the module changed or the file does not yet exist; xml
			// goes through the converter, other files are saved as read.
			if (isModify || (!file.exists())) {
				if (fileName.endsWith(".xml")) {
					FileConverter.getInstance("module$$$$StrutsXML").convert(
							zin, new File(fullName), false);
				} else {
					FileUtil.saveFile(fullName, zin); // 保存到对应的文件中
				}
			}

			// The name is registered once even if several modules or reloads supply it.
			for (String s : txnList) {
				if (s.equals(fileName))
					return;
			}
			txnList.add(fileName);
		} catch (Throwable e) {
			// Errors are logged and swallowed, so one bad entry does not stop the module load.
			log.error("生成交易文件[" + fileName + "]时错误", e);
		}
	}

	/**
	 * 判断文件是否位于指定目录之内
	 */
	private static boolean isInsideDir(String basePath, String filePath) {
		try {
			String base = new File(basePath).getCanonicalPath();
			String target = new File(filePath).getCanonicalPath();
			// A separator is appended so "/r/res2/x" is not taken as inside "/r/res"; an
			// IOException while canonicalising counts as outside.
			String prefix = base.endsWith(File.separator) ? base : base + File.separator;
			return target.startsWith(prefix);
		} catch (IOException e) {
			return false;
		}
	}

	/**
	 * 添加数据文件
	 * 
	 * @param fileName
	 *            文件名称
	 * @param data
	 *            文件数据
	 */
	protected void addDataFile(String fileName, byte[] data) {
		// An existing entry of the same name has its data replaced, so the module loaded last
		// wins.
		for (ModuleDataFile file : dataFileList) {
			if (file.getFileName().compareTo(fileName) == 0) {
				file.setData(data);
				return;
			}
		}
		ModuleDataFile file = new ModuleDataFile(fileName, data);
		dataFileList.add(file);
	}

	/**
	 * 添加初始化数据
	 * 
	 */
	protected void addInitData(String fileName, byte[] data) {
		OutputStream os = null;
		try {
			// The first call per load goes through openWriteFile and later calls append;
			// reloadModule resets initDataFileName, so each reload starts the file through
			// openWriteFile again.
			if (initDataFileName == null) { // 创建初始化数据文件
				initDataFileName = "/init/init-data.txt";
				File f = new File(resourcePathFile, initDataFileName);
				os = FileUtil.openWriteFile(f);
			} else {
				File f = new File(resourcePathFile, initDataFileName);
				os = FileUtil.openAppendFile(f);
			}

			// 输出文件开始注释
			os.write(("\n/* " + fileName + "的初始化数据 */\n").getBytes("GBK"));
			os.write(data);
		} catch (Throwable e) {
			log.error("生成初始化文件时错误", e);
		} finally {
			FileUtil.closeOutputStream(os);
		}
	}

	/**
	 * @return the message
	 */
	public String getMessage() {
		return message;
	}

	/**
	 * @param message the message to set
	 */
	public void setMessage(String message) {
		// Messages accumulate: setting "a" then "b" leaves "a\nb".
		this.message = (this.message == null) ? message : (this.message + "\n" + message);
	}
}
