/*
 * Startup check of the jars the platform needs. It reads /config/dependance.xml from the classpath
 * and checks the required, optional and project jars in the web lib directory and the plugin jars
 * in the module directory, logging what is missing or disabled. Files in those directories that
 * the config does not list are then marked for deletion, deleted where possible, and written to a
 * del or rm script. checkDependance must run first: until then getModuleList returns null and
 * getProjectJars an empty array.
 */
package cn.rensaza.common.component.version;

import cn.rensaza.common.component.Config;
import cn.rensaza.common.component.PathPool;
import cn.rensaza.common.component.TxnConstants;
import cn.rensaza.common.component.array.StringArray;
import cn.rensaza.common.component.exception.TxnException;
import cn.rensaza.common.component.logger.DiagnosisLogger;
import cn.rensaza.common.component.logger.LOG;
import cn.rensaza.common.component.logger.LogFactory;
import cn.rensaza.common.component.module.ModuleConfig;
import cn.rensaza.common.component.util.FileUtil;
import cn.rensaza.common.component.xml.XmlParser;
import cn.rensaza.common.context.DataBus;
import cn.rensaza.common.context.Recordset;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

/**
 * JAR版本以及依赖性检查
 */

public class Dependance {

	protected static final LOG log = LogFactory.getLogger(Dependance.class.getName());

	/** 配置文件名 */
	public static final String CONFIG_FILENAME = "/config/dependance.xml";

	/** jar文件夹 */
	private String weblibPath = null;

	/** 插件module路径 */
	private String modulePath = null;

	/** 需要删除文件的列表 */
	private ArrayList<File> deleteFileList = new ArrayList<File>();

	/** 插件配置信息 */
	private Recordset moduleList = null;

	/** 版本包配置信息 */
	private ArrayList<String> projectJars = null;

	/**
	 * 获取jar的名称
	 * @return jar的名称
	 */
	public String[] getProjectJars() {
		// A zero-length array passed to toArray makes the list allocate a result of the right
		// size, and the same empty array is returned when no project jars were read.
		String[] emptyList = {};
		return (projectJars == null) ? emptyList : projectJars.toArray(emptyList);
	}

	/**
	 * 有效的插件模块列表
	 * @return 需要加载的插件名称，未读取插件配置时返回null
	 */
	public String[] getModuleList() {
		// Null until checkDependance has read the module section, including when it returned
		// early.
		if (moduleList == null) {
			return null;
		}
		boolean isUnitTest = Config.getInstance().isUnitMode();
		StringArray result = new StringArray();

		for (DataBus d : this.moduleList) {
			String loader = d.getValue("loader");

			// Only the literal value "false" disables a module; a missing or any other loader
			// value loads it. In unit mode the unit-test attribute can also disable it, e.g.
			// loader absent and unit-test="false" is skipped in unit mode but loaded otherwise.
			// checkModuleJar has already set loader to "false" for missing module files, so those
			// are left out here.
			boolean needLoad = (loader == null) || (loader.compareTo("false") != 0);
			if ((needLoad) && (isUnitTest)) {
				loader = d.getValue("unit-test");
				needLoad = (loader == null) || (loader.compareTo("false") != 0);
			}
			if (needLoad) {
				result.add(d.getValue("name"));
			}
		}
		return result.toArray();
	}

	/**
	 * 检查依赖的JAR文件和插件，并处理未知的文件
	 */
	public void checkDependance() {
		// If the resource is missing, is stays null and the close in finally throws, which is
		// swallowed; the return in catch still runs the finally block first.
		InputStream is = null;
		DataBus config = null;
		try {
			is = getClass().getResourceAsStream(CONFIG_FILENAME);
			XmlParser parser = new XmlParser();
			parser.setEncoding(Config.getInstance().getProgramFileEncoding());
			config = parser.parser(is);
		} catch (Throwable e) {
			log.error("解析平台的依赖文件[" + "/WEB-INF/classes/" + CONFIG_FILENAME
					+ "]时错误", e);

			return;
		} finally {
			try {
				is.close();
			} catch (Throwable e) {
			}
		}

		this.weblibPath = PathPool.getWebLibPath();
		this.modulePath = PathPool.getModulePath();
		// With no lib path nothing is checked or deleted, and moduleList stays null.
		if (this.weblibPath == null) {
			return;
		}

		Recordset dependList = null;
		try {
			// A missing lib or depend-jar node throws here and is swallowed, leaving dependList
			// null so that no jar is later marked for deletion.
			dependList = config.getRecord("lib").getRecord("depend-jar").getRecordset("jar");

			boolean rc = checkDependJar(dependList);
			if (!rc) {
				errorMsg("[结论]系统依赖的JAR文件不存在，系统运行可能不正常");
			} else {
				debugMsg("[结论]应用运行必须的JAR文件检查通过");
			}
		} catch (Throwable e) {
		}

		DataBus lib = null;
		try {
			// If lib is missing it stays null, and each lookup below then throws and is swallowed,
			// leaving that list null.
			lib = config.getRecord("lib");
		} catch (Throwable e) {
		}

		Recordset optionalList = null;
		try {
			optionalList = lib.getRecord("optional-jar").getRecordset("jar");

			boolean rc = checkOptionalJar(optionalList);
			if (!rc) {
				debugMsg("[结论]应用运行依赖的可选JAR文件不存在，部分应用可能执行不了");
			} else {
				debugMsg("[结论]应用运行可选的JAR文件检查通过");
			}
		} catch (Throwable e) {
		}

		Recordset extList = null;
		try {
			// The ext jars are never checked for presence; they only count as known names when
			// unknown jars are chosen for deletion.
			extList = lib.getRecord("ext-jar").getRecordset("jar");
		} catch (Throwable e) {
		}

		Recordset projectList = null;
		try {
			projectList = lib.getRecord("project-jar").getRecordset("jar");
			boolean rc = checkProjectJar(projectList);
			if (!rc) {
				errorMsg("[结论]应用生成的JAR文件不存在，部分应用可能执行不了");
			} else {
				debugMsg("[结论]应用运行依赖的JAR文件检查通过");
			}
			// Filled only after checkProjectJar returns, so a missing project-jar section leaves
			// projectJars null.
			this.projectJars = new ArrayList<>();
			for (DataBus jar : projectList) {
				this.projectJars.add(jar.getValue("name"));
			}
		} catch (Throwable e) {
		}

		// Without the required list the set of known names would be incomplete, so deletion of
		// unknown jars is skipped entirely.
		if (dependList != null) {
			processDeleteJar(dependList, optionalList, extList, projectList);
		}

		try {
			// The check runs before getModuleList is used, because it rewrites loader to "false"
			// for modules that are missing or not wanted.
			this.moduleList = config.getRecord("module").getRecordset("jar");
			boolean rc = checkModuleJar(this.moduleList);
			if (!rc) {
				errorMsg("[结论]系统依赖的插件文件不存在，部分应用可能执行不了");
			} else {
				debugMsg("[结论]应用运行依赖的插件(Module)文件检查通过");
			}
			// Skipped when the module section is missing or the check throws.
			processDeleteModule(this.moduleList);
		} catch (Throwable e) {
		}

		if (this.deleteFileList.size() > 0) {
			debugMsg("[结论]启动时检查到已经过期的JAR文件，系统运行可能不正常，需要重新启动烽火台");
			if (TxnConstants.isWindows())
				deleteWindowFile();
			else
				deleteUnixFile();
		}
	}

	/**
	 * 检查必须的jar包是否都存在。
	 * @param dependList 必须jar包列表
	 * @return 结果 如果都存在返回true
	 */
	private boolean checkDependJar(Recordset dependList) {
		StringBuilder missJAR = null;
        int prefixLength;
        debugMsg("\n[动作]开始检查应用运行必须的JAR文件");
		// Messages show paths relative to the root: with root "/app" the prefix is 5, so
		// "/app/WEB-INF/lib/x.jar" is shown as "WEB-INF/lib/x.jar". This relies on weblibPath
		// lying under the root path.
		prefixLength = PathPool.getRootPath().length() + 1;
		for (DataBus jar : dependList) {
			// weblibPath is joined with no separator, so it is expected to end with one.
			String fileName = this.weblibPath + jar.getValue("name");

			File file = new File(fileName);
			if (!file.exists()) {
				// The report is built lazily: the first missing jar adds the header, later ones a
				// newline before their line.
				if (missJAR == null) {
					missJAR = new StringBuilder(256);
					missJAR.append("[结果]以下必须的JAR文件不存在\n");
				} else {
					missJAR.append("\n");
				}
				missJAR.append("===> ");
				missJAR.append(fileName.substring(prefixLength));
				String description = jar.getValue("description");
				if ((description != null) && (description.length() != 0)) {
					missJAR.append(" : ").append(description);
				}
			}
		}
		if (missJAR != null) {
			errorMsg(missJAR.toString());

			return false;
		}
		return true;
	}

	/**
	 * 检查可选的jar包是否都存在。
	 * @param optionalList 可选的jar名称
	 * @return 结果 如果都存在返回true
	 */
	private boolean checkOptionalJar(Recordset optionalList) {
		StringBuilder missJAR = null;
        int prefixLength;
        debugMsg("\n[动作]开始检查应用运行可选的JAR文件");
        prefixLength = PathPool.getRootPath().length() + 1;
		for (DataBus jar : optionalList) {
			String fileName = this.weblibPath + jar.getValue("name");

			File file = new File(fileName);
			if (!file.exists()) {
				if (missJAR == null) {
					missJAR = new StringBuilder(256);
					missJAR.append("[结果]以下可选的JAR文件不存在\n");
				} else {
					missJAR.append("\n");
				}
				missJAR.append("===> ");
				missJAR.append(fileName.substring(prefixLength));

				String description = jar.getValue("description");
				if ((description != null) && (description.length() != 0)) {
					missJAR.append(" : ").append(description);
				}
			}
		}
		if (missJAR != null) {

			// Missing optional jars are reported only at debug level, unlike required and project
			// jars.
			debugMsg(missJAR.toString());

			return false;
		}
		return true;
	}

	/**
	 * 检查包版本jar包是否都存在。
	 * @param projectList 包版本jar包列表
	 * @return 结果 如果都存在返回true
	 */
	private boolean checkProjectJar(Recordset projectList) {
		StringBuilder missJAR = null;
		int prefixLength;

		debugMsg("\n[动作]开始检查应用运行依赖的JAR文件");
		prefixLength = PathPool.getRootPath().length() + 1;
		for (DataBus jar : projectList) {
			String fileName = this.weblibPath + jar.getValue("name");

			File file = new File(fileName);
			if (!file.exists()) {
				if (missJAR == null) {
					missJAR = new StringBuilder(256);
					missJAR.append("[结果]以下应用依赖的JAR文件不存在\n");
				} else {
					missJAR.append("\n");
				}
				missJAR.append("===> ");
				missJAR.append(fileName.substring(prefixLength));

				String description = jar.getValue("description");
				if ((description != null) && (description.length() != 0)) {
					missJAR.append(" : ").append(description);
				}
			}
		}
		if (missJAR != null) {
			errorMsg(missJAR.toString());

			return false;
		}
		return true;
	}

	/**
	 * 检查插件是否都存在。
	 * @param modules 插件列表
	 * @return 结果 如果都存在返回true
	 */
	private boolean checkModuleJar(Recordset modules) {

		boolean success = true;
		boolean isUnitTest = Config.getInstance().isUnitMode();

		String jgroupPort = Config.getInstance().getJgroupPort();

		StringBuilder missJAR = null;
		StringBuilder disableJAR = null;

		int prefixLength = PathPool.getRootPath().length() + 1;

		debugMsg("\n[动作]开始检查应用运行依赖的插件（module）文件");
		for (DataBus jar : modules) {
			String name = jar.getValue("name");
			// The jgroup beacon module is disabled when no port is configured by writing
			// loader="false" into the record, which getModuleList then sees.
			if ((ModuleConfig.MODULE_JGROUP_BEACON_SYS.equals(name)) && (jgroupPort == null)) {
				jar.setValue("loader", "false");
			}

			String loader = jar.getValue("loader");
			String fileName = this.modulePath + name;

			File file = new File(fileName);
			if (!file.exists()) {
				// A missing file whose loader is "false" is not an error.
				if ((loader != null)
						&& (loader.compareTo("false") == 0)) {
					continue;
				}
				if (missJAR == null) {
					missJAR = new StringBuilder(256);
					missJAR
							.append("[结果]以下依赖的插件文件不存在\n");
				} else {
					missJAR.append("\n");
				}
				String description = jar.getValue("description");

				missJAR.append("===> ");
				missJAR.append(fileName.substring(prefixLength));
				if ((description != null) && (description.length() != 0)) {
					missJAR.append(" : ").append(description);
				}
				success = false;

				// Marking the missing module as not loaded keeps it out of getModuleList.
				jar.setValue("loader", "false");
			} else {
				boolean noLoad = (loader != null)
						&& (loader.compareTo("false") == 0);
				// The unit-test attribute is consulted only when loader has not already disabled
				// the module, matching getModuleList.
				if ((noLoad == false) && (isUnitTest)) {
					loader = jar.getValue("unit-test");
					noLoad = (loader != null) && (loader.compareTo("false") == 0);
				}
				if (noLoad) {
					if (disableJAR == null) {
						disableJAR = new StringBuilder(256);
						disableJAR.append("[结果]以下插件被禁止加载\n");
					} else {
						disableJAR.append("\n");
					}
					disableJAR.append("===> ");
					disableJAR.append(fileName.substring(prefixLength));
					String description = jar.getValue("description");
					if ((description != null) && (description.length() != 0)) {
						disableJAR.append(" : ").append(description);
					}
				}
			}
		}
		if (missJAR != null) {
			errorMsg(missJAR.toString());
		}
		if (disableJAR != null) {
			debugMsg(disableJAR.toString());
		}
		// False only when an enabled module file is missing; disabled modules do not change the
		// result.
		return success;
	}

	/**
	 * 处理需要删除的jar
	 * @param dependList 必须的jar包列表
	 * @param optionalList 可选的jar包列表
	 * @param extList 拓展的jar包列表
	 * @param projectList 版本包的jar包列表
	 * @return 是否成功
	 */
	private boolean processDeleteJar(Recordset dependList, Recordset optionalList, Recordset extList,
			Recordset projectList) {
		Set<String> fileNames = new HashSet<>();
		for (DataBus jar : dependList) {
			fileNames.add(jar.getValue("name"));
		}
		if (optionalList != null) {
			for (DataBus jar : optionalList) {
				fileNames.add(jar.getValue("name"));
			}

		}

		if (extList != null) {
			for (DataBus jar : extList) {
				fileNames.add(jar.getValue("name"));
			}

		}

		if (projectList != null) {

			for (DataBus jar : projectList) {
				fileNames.add(jar.getValue("name"));
			}

		}

		boolean success = true;

		File[] files = FileUtil.listFiles(this.weblibPath, ".jar");
		for (File file : files) {
			String fileName = file.getName();

			// Names are matched exactly against the config, and jars whose names start with
			// "beacon" or "freeze" are kept even if unlisted.
			if ((fileNames.contains(fileName))
					|| (fileName.startsWith("beacon"))
					|| (fileName.startsWith("freeze"))) {
				continue;
			}
			debugMsg(new StringBuilder()
					.append("启动时检查到未知的Jar文件[")
					.append(fileName)
					.append("]，已经被删除，如果确实需要该Jar文件，请和烽火台支持人员联系！")
					.toString());

			this.deleteFileList.add(file);
			success = false;
		}
		return success;
	}

	/**
	 * 处理需要删除的插件
	 * @param modules 插件列表
	 * @return 是否成功
	 */
	private boolean processDeleteModule(Recordset modules) {
		Set<String> fileNames = new HashSet<>();
		for (DataBus jar : modules) {
			fileNames.add(jar.getValue("name"));
		}

		boolean success = true;

		// Both .jar and .sar files in the module directory count, and each must appear by exact
		// name in the module list.
		File[] files = FileUtil.listFiles(this.modulePath, new String[] { ".jar", ".sar" });
		for (File file : files) {
			String fileName = file.getName();

			if (fileNames.contains(fileName)) {
				continue;
			}
			debugMsg(new StringBuilder().append("启动时检查到未知的插件包[").append(fileName)
					.append("]，已经被删除，如果确实需要该插件，请和烽火台支持人员联系").toString());

			this.deleteFileList.add(file);
			success = false;
		}
		return success;
	}

	/**
	 * 删除文件的方法
	 * @param file 要删除的文件
	 */
	private void deleteFile(File file) {
		// If the file cannot be deleted now, it is scheduled for deletion at JVM exit and opened
		// for writing, which truncates it to zero length; any failure there is ignored.
		boolean rc = file.delete();
		if (!rc) {
			file.deleteOnExit();
			try {
				OutputStream out = new FileOutputStream(file);
				out.close();
			} catch (Throwable e) {
			}
		}
	}

	/**
	 * 删除windows系统的file
	 */
	private void deleteWindowFile() {
		StringBuilder txt = new StringBuilder();
		for (File file : this.deleteFileList) {
			deleteFile(file);
			String fileName = file.getAbsolutePath();
			// Slashes become backslashes, a leading backslash is dropped and the path is quoted so
			// that del accepts paths with spaces.
			fileName = fileName.replace('/', '\\');
			if (fileName.charAt(0) == '\\') {
				fileName = fileName.substring(1);
			}
			txt.append("del \"");
			txt.append(fileName);
			txt.append("\"\n");
		}
		try {
			// The script lists every marked file, including those already deleted, so it can be
			// run after the server stops; a failure to save it is ignored.
			String batFile = PathPool.getTempPath()
					+ "/del-jar.bat";
			FileUtil.saveFile(batFile, txt.toString());
			debugMsg(new StringBuilder().append("关闭应用服务器后，执行命令[")
					.append(batFile).append("]可以删除过期的JAR文件").toString());
		} catch (TxnException e) {
		}
	}

	/**
	 * 删除unix系统的file
	 */
	private void deleteUnixFile() {
		StringBuilder txt = new StringBuilder();
		for (File file : this.deleteFileList) {
			deleteFile(file);
			String fileName = file.getAbsolutePath();
			txt.append("rm '");
			// Each path is single-quoted and an embedded quote becomes '\'' (close, escaped quote,
			// reopen), e.g. a'b.jar is written as 'a'\''b.jar'.
			txt.append(fileName.replace('\\', '/').replace("'", "'\\''"));
			txt.append("'\n");
		}
		try {
			String shFile = PathPool.getTempPath()
					+ "/del-jar.sh";
			FileUtil.saveFile(shFile, txt.toString());

			debugMsg(new StringBuilder().append("关闭应用服务器后，执行命令[")
					.append(shFile).append("]可以删除过期的JAR文件").toString());
		} catch (TxnException e) {
		}
	}

	/**
	 * 调试输出
	 * @param msg 输出信息
	 */
	private void debugMsg(String msg) {
		// Every message is passed to ModuleConfig as well as to the diagnosis log; errorMsg
		// differs only in the log level.
		ModuleConfig.getInstance().setMessage(msg);
		DiagnosisLogger.info(msg);
	}

	/**
	 * 错误输出
	 * @param msg 输出信息
	 */
	private void errorMsg(String msg) {
		ModuleConfig.getInstance().setMessage(msg);
		DiagnosisLogger.error(msg);
	}
}
