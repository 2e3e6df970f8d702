/*
 * Holds logging settings in static fields, filled once by the static initializer from an XML file:
 * inside a web container the OS-specific or plain system config file under the root path,
 * otherwise /logger.xml on the classpath. loadConfig parses that file, reads start-mode and passes
 * the document to setLoggerConfig. In a web container setLoggerConfig reads the log path, file
 * size, backup count and task warning time; otherwise it reads the log path, level and start mode.
 * Missing or bad values keep their defaults. A subclass calls register, which adds a plugin entry
 * and makes it the object returned by getInstance, and implements the three decisions on
 * performance, beacon and transaction logging.
 */
package cn.rensaza.common.component.logger;

import cn.rensaza.common.component.TxnConstants;
import cn.rensaza.common.component.XClass;
import cn.rensaza.common.component.plugin.Plugin;
import cn.rensaza.common.component.plugin.PluginCollection;
import cn.rensaza.common.component.plugin.PluginInfo;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintStream;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.apache.log4j.Level;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * Logger配置类
 * 
 */
public abstract class LoggerConfig implements Plugin {


	public static final String ERRLOGFILENAME = "rensaza.error.html";	///存放错误日志

	public static final String DEBUGLOGFILENAME ="rensaza.debug.log";		///存放debug日志

	/**
	 * Default log directory, replaced by the processed logger-path value when the configuration
	 * has one.
	 */
	private static String logPath = TxnConstants.DEFAULT_TEMP_PATH + "log/";

	/**
	 * 10 * 1024 * 1024 is 10485760 bytes, that is 10 MB.
	 */
	public static final int DEFAULT_LOG_MAX_FILE_SIZE = 10 * 1024 * 1024;

	private static int logMaxFileSize = DEFAULT_LOG_MAX_FILE_SIZE;

	public static final int DEFAULT_LOG_MAX_BACKUP_INDEX = 10;

	private static int logMaxBackupIndex = DEFAULT_LOG_MAX_BACKUP_INDEX;

	/**
	 * Five seconds expressed in milliseconds, 5000.
	 */
	public static final int DEFAULT_TASK_WARN_TIME = 5 * 1000;

	private static int taskWarnTime = DEFAULT_TASK_WARN_TIME;

	/** 是否为生产模式 （运行模式和测试模式为同一个数据） */
	protected static boolean runtineMode = true;

	/**
	 * Starts false and changes only through setReady.
	 */
	private static boolean ready = false;

	/**
	 * Public and mutable; outside a web container it is replaced by the upper-cased logger-level
	 * value.
	 */
	public static  String loggerLevel = "DEBUG";
	static {
	
		// When the JVM file encoding name contains ISO, System.out is replaced by an auto-flushing
		// GBK stream so Chinese console text is readable; an unsupported-encoding error is ignored
		// and the original stream stays.
		try {
	
			// 文件编码为ISO时，控制台改用GBK输出
			String encoding = TxnConstants.JVM_FILE_ENCODING_NAME;
			if (encoding != null && encoding.indexOf("ISO") >= 0) {
				PrintStream ps = new PrintStream(System.out,
						true, "GBK");
				System.setOut(ps);
			}
		} catch (IOException e) {
		
		}
		InputStream is = null;
		if (TxnConstants.IN_WEB_CONTAINER) {
			// Inside a web container, settings come from the rensaza-config file under WEB-INF.
			// Otherwise they come from /logger.xml on the classpath.
			String fileName = getSystemConfigFileName();
			try {
				is = new FileInputStream(fileName);
			} catch (FileNotFoundException e) {
				System.out.println("取Logger的配置文件时错误，没有找到文件:" + fileName);
			}
		} else {
			is = XClass.class.getResourceAsStream("/logger.xml");
			if (is == null) {
				System.out.println("取Logger配置文件事错误，请检在classpath中是否存在[logger.xml]文件");
			}
		}
	
		// loadConfig runs even when no stream was opened: parsing null fails inside loadConfig and
		// defaults remain, and closing the null stream throws, which the Throwable catch absorbs.
		try {
			loadConfig(is);
		} finally {
			try {
				is.close();
			} catch (Throwable e) {
			
			}
		}

		// No subclass is registered while the class loads; instance is set only when a subclass
		// calls register.
		instance = null;
	}

	private static LoggerConfig instance;

	/**
	 * 注册Logger的配置信息到PluginCollection之中
	 * 
	 * @param className
	 *            字符串 注册类名
	 * @param clazz
	 *            Logger配置插件的实现类名
	 */
	public void register(String className, Class<?> clazz) {
		// If building or adding the PluginInfo throws, the stack trace is printed and instance
		// keeps its previous value.
		try {
			PluginInfo info = new PluginInfo(className, "注册Log配置信息", clazz
					.getName());
			PluginCollection.addInfo(info);
			instance = this;

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/***
	 * 返回Logger的配置类的实例
	 * 
	 * @return 辅助类的实例
	 */
	public static LoggerConfig getInstance() {
		// Returns null until some subclass has called register.
		return instance;
	}

	public static String getLogPath() {
		return logPath;
	}


	/**
	 * Applcation错误日志的最大限制
	 * 
	 * @return
	 */
	public static int getMaxFileSize() {
		return logMaxFileSize;
	}

	/**
	 * 备份文件的最大限制
	 * 
	 * @return
	 */
	public static int getLogMaxBackupIndex() {
		return logMaxBackupIndex;
	}

	/**
	 * 取得任务的警告时间
	 * 
	 * @return 任务的警告时间（毫秒）
	 */
	public static int getTaskWarnTime() {
		return taskWarnTime;
	}

	/**
	 * The OS-specific file, e.g. rensaza-config.windows.xml, is used when it exists. Otherwise the
	 * plain rensaza-config.xml path is returned without checking that it exists.
	 */
	private static String getSystemConfigFileName() {
		// Builds ROOT_PATH + SYSTEM_CONFIGFILE + ".windows.xml" on Windows and ".unix.xml"
		// elsewhere.
		StringBuilder buf = new StringBuilder(TxnConstants.ROOT_PATH);
		buf.append(TxnConstants.SYSTEM_CONFIGFILE);
		buf.append(".");
		if (TxnConstants.isWindows()) {
			buf.append("windows");
		} else {
			buf.append("unix");
		}

		buf.append(".xml");
		String fileName = buf.toString();
		File fp = new File(fileName);
		if (fp.exists()) {
			return fileName;
		} else {
			return new StringBuilder().append(TxnConstants.ROOT_PATH).append(
					TxnConstants.SYSTEM_CONFIGFILE).append(".xml").toString();
		}
	}

	private static void loadConfig(InputStream is) {
		try {
			DocumentBuilderFactory domfac = DocumentBuilderFactory
					.newInstance();
			DocumentBuilder dombuilder = domfac.newDocumentBuilder();

			if (TxnConstants.IN_WEB_CONTAINER) {
				// Every DTD reference resolves to the classpath resource DTD_RENSAZA_CONFIG,
				// whatever its public or system id, so parsing never fetches the DTD from its
				// declared location.
				dombuilder.setEntityResolver(new EntityResolver() {
					@Override
					public InputSource resolveEntity(String publicId,
							String systemId) throws SAXException, IOException {
						InputStream dtd_stream = this.getClass()
								.getResourceAsStream(
										TxnConstants.DTD_RENSAZA_CONFIG);

						return new InputSource(dtd_stream);
					}
				});
			}

			Document doc = dombuilder.parse(is);
			NodeList nodelist = null;
			if (TxnConstants.IN_WEB_CONTAINER) {
				nodelist = doc.getElementsByTagName("controller");
				if (nodelist != null && nodelist.getLength() > 0) {
					// getNodeValue searches the whole document for the first start-mode element,
					// not only inside controller; exactly "debug" or "test" (case-sensitive here)
					// sets debug mode, and any other value, or none, sets runtime mode.
					String value = getNodeValue(nodelist.item(0)
							.getOwnerDocument(), "start-mode");
					runtineMode = !("debug".equals(value) || "test"
							.equals(value));
				}
			} 
			nodelist = doc.getElementsByTagName("log");
			if (nodelist == null || nodelist.getLength() == 0) {
				// 没有记录日志的配置文档
			} else {
				// Passing the owner document means setLoggerConfig searches the whole file, not
				// just the log element.
				setLoggerConfig(nodelist.item(0).getOwnerDocument());
			}
		} catch (Throwable e) {
			// Any failure, including a missing file, keeps the defaults, though values assigned
			// before the failure stay.
			System.out.println("获取log4j的配置信息时错误, 系统采用缺省日志配置");
		}
	}

	/**
	 * Returns the value of the first child of the first matching element; this is null when the
	 * element is missing or empty, and also when its first child is an element rather than text.
	 */
	private static String getNodeValue(Document doc, String nodeName) {
		String value = null;
		NodeList nodes = doc.getElementsByTagName(nodeName);
		if (nodes != null && nodes.getLength() > 0) {
			Node child = nodes.item(0).getFirstChild();
			if (child != null) {
				value = child.getNodeValue();
			}
		}
		return value;
	}

	private static void setLoggerConfig(Document doc) {
		// Example: logger-path "D:\logs" with SERVER_NAME "srv1" becomes "D:/logs", then
		// "D:/logs/" + "srv1/" = "D:/logs/srv1/"; with "logs/" and "/srv1" the trailing slash is
		// dropped, giving "logs/srv1/", so exactly one slash joins the parts.
		String value = getNodeValue(doc, "logger-path");
		if (value != null) {
			value = replaceSlash(value);

			String serverName = TxnConstants.SERVER_NAME;
			if (serverName == null || serverName.equals("")) {
				if (value.endsWith("/") == false) {
					value = value + "/";
				}
			} else {
				if (serverName.endsWith("/") == false) {
					serverName = serverName + "/";
				}
				if (value.endsWith("/") && serverName.startsWith("/")) {
					value = value.substring(0, value.length() - 1);
				}
				if (value.endsWith("/") == false
						&& serverName.startsWith("/") == false) {
					value = value + "/";
				}
				value = value + serverName;
			}
			logPath = value;
		}

		if (TxnConstants.IN_WEB_CONTAINER) {
			value = getNodeValue(doc, "max-filesize");
			// File size, backup count and task warning time are read only inside a web container;
			// elsewhere the defaults stay.
			if (value != null && value.length() != 0) {
				setMaxFileSize(value);
			}

			value = getNodeValue(doc, "max-backupindex");
			if (value != null && value.length() != 0) {
				try {
					logMaxBackupIndex = Integer.parseInt(value);
				} catch (NumberFormatException e) {
					// 转换整型错误
					System.out.println("数据格式错误，不能转换成整数");
					logMaxBackupIndex = DEFAULT_LOG_MAX_BACKUP_INDEX;
				} catch (ClassCastException e) {
					// 转换成其它数据类型错误
					System.out.println("数据转换错误,类型=[" + value.getClass().getName());
					logMaxBackupIndex = DEFAULT_LOG_MAX_BACKUP_INDEX;
				}
			}
			// Zero or negative counts fall back to the default of 10.
			logMaxBackupIndex = logMaxBackupIndex < 1 ? DEFAULT_LOG_MAX_BACKUP_INDEX
					: logMaxBackupIndex;

			value = getNodeValue(doc, "task-warn-time");
			if (value != null && value.length() != 0) {
				try {
					// The value is in seconds and stored in milliseconds, so "3" gives 3000.
					taskWarnTime = Integer.parseInt(value) * 1000;
				} catch (NumberFormatException e) {
					// 转换整型错误
					System.out.println("数据格式错误，不能转换成整数");
					taskWarnTime = DEFAULT_TASK_WARN_TIME;
				} catch (ClassCastException e) {
					// 转换成其它数据类型错误
					System.out.println("数据转换错误,类型=[" + value.getClass().getName());
					taskWarnTime = DEFAULT_TASK_WARN_TIME;
				}
			}
		} else {
			value = getNodeValue(doc, "logger-level");
			// 读取配置的日志级别
			if (value != null && value.length() != 0) {
				// Upper-cased so "info" becomes "INFO".
				loggerLevel = value.toUpperCase();
		
			}		
			value = getNodeValue(doc, "start-mode");
			if (value != null && value.length() != 0) {
				// Here the comparison ignores case, so "DEBUG" also selects debug mode, unlike the
				// controller branch above.
				runtineMode = !(value.compareToIgnoreCase("debug") == 0 || value
						.compareToIgnoreCase("test") == 0);
			}
		}
	}

	public static  String getLoggerLevel() {
		return loggerLevel;
	}
	/**
	 * Backslashes become forward slashes, and line feed or carriage return characters become
	 * backquotes, so the result always has the input's length.
	 */
	private static String replaceSlash(String value) {
		if (value == null) {
			return null;
		}

		int len = value.length();
		char content[] = new char[len];
		value.getChars(0, len, content, 0);

		for (int i = 0; i < len; i++) {
			switch (content[i]) {
			case '\\':
				content[i] = '/';
				break;
			case 10:
				content[i] = '`';
				break;
			case 13:
				content[i] = '`';
				break;
			default:
				break;
			}
		}

		return String.valueOf(content);
	}

	/**
	 * An M suffix multiplies by 1048576 and K by 1024, so "20M" gives 20971520; a lowercase suffix
	 * such as "20m" does not parse, and the previous value stays.
	 */
	private static void setMaxFileSize(String value) {
		if (value == null || value.length() == 0) {
			logMaxFileSize = DEFAULT_LOG_MAX_FILE_SIZE;
		}

		if (value.endsWith("M")) {
			try {
				logMaxFileSize = Integer.parseInt(value.substring(0, value
						.length() - 1)) * 1024 * 1024;
			} catch (Exception e) {

			}
		} else if (value.endsWith("K")) {
			try {
				logMaxFileSize = Integer.parseInt(value.substring(0, value
						.length() - 1)) * 1024;
			} catch (Exception e) {

			}
		} else {
			try {
				logMaxFileSize = Integer.parseInt(value);
			} catch (Exception e) {

			}
		}
		// Sizes of 1 MB or less fall back to the default, so "512K" (524288) becomes 10485760.
		logMaxFileSize = logMaxFileSize <= 1024 * 1024 ? DEFAULT_LOG_MAX_FILE_SIZE
				: logMaxFileSize;
	}

	/**
	 * 是否完成Logger配置对象的初始化
	 * 
	 * @return 是否完成Logger配置对象的初始化
	 */
	public static boolean isReady() {
		return ready;
	}

	public static void setReady(boolean isReady) {
		ready = isReady;
	}

	
	/**
	 * 是否需要记录耗时日志
	 * 
	 * @param logName
	 * @param msec
	 * @param startTime
	 * @return
	 */
	public abstract boolean isPerformanceLog(String logName, long msec,
			long startTime);

	/**
	 * 是否需要记录信标日志
	 * 
	 * @param logName
	 * @return
	 */
	public abstract boolean isBeaconLog(String logName);

	/**
	 * 是否需要记录交易过程日志
	 * 
	 * @param logName
	 * @param level
	 * @return
	 */
	public abstract boolean isTxnLog(String logName, Level level);
}
