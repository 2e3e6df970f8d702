/*
 * Holds the system-wide settings that the controller, source-control, JDBC, JMS, JTA, encoding and
 * user sections of the configuration are copied into. Other code reaches them through the shared
 * object from getInstance and through several static fields. The set*Config methods read named
 * keys from a DataBus, put defaults in place of missing or empty values, and pass directory
 * settings on to PathPool, whose root path also decides several of the mode checks. JTA support,
 * the server address and the file-check period are static, so every Config object shares them; the
 * rest belong to each instance. When the class loads, it reads the component version from an XML
 * resource into BEACON_VERSION.
 */
package cn.rensaza.common.component;

import cn.rensaza.common.component.exception.TxnErrorException;
import cn.rensaza.common.component.exception.TxnException;
import cn.rensaza.common.component.logger.LOG;
import cn.rensaza.common.component.logger.LogFactory;
import cn.rensaza.common.component.util.FileUtil;
import cn.rensaza.common.component.xml.XmlParser;
import cn.rensaza.common.context.DataBus;
import cn.rensaza.common.context.Recordset;

import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Properties;

import javax.naming.Context;
import javax.naming.InitialContext;

/**
 * <p>Description: 系统配置信息，主要配置系统的默认配置参数</p>
 */
public class Config implements Serializable {
	private static final long serialVersionUID = 200611110101001001L;

	// 系统日志接口
	protected static final LOG log = LogFactory.getLogger(Config.class
			.getName());

	// TOMCAT的JNDI工厂类名称
	public static final String TOMCAT_JNDI_FACTORY = "org.apache.naming.java.javaURLContextFactory";

	// WebSphere的JNDI工厂类名称
	public static final String WEBSPHERE_JNDI_FACTORY = "com.ibm.websphere.naming.WsnInitialContextFactory";

	// WebLogic的JNDI工厂类名称
	public static final String WEBLOGIC_JNDI_FACTORY = "weblogic.jndi.WLInitialContextFactory";

	// 容器是否支持JTA
	private static boolean supportJTA = TxnConstants.SUPPORT_JTA;

	// 服务器IP地址或绑定的内网服务器IP地址
	private static String serverAddr = null;

	// 开发模式
	public static final int DEVELOPMENT_MODE = 0;

	// 运行模式
	public static final int RUNTIME_MODE = 1;

	// 单元测试模式
	public static final int JUNIT_MODE = 2;

	//	集成测试模式
	public static final int SI_TEST_MODE = 3;

	// 在开发模式中系统检测文件改变的时间间隔
	public static final long DEVELOPMENT_RELOAD_TIME = 3000;

	// 在运行模式中系统检测文件改变的时间间隔
	public static final long RUNTIME_RELOAD_TIME = 1000 * 60 * 30;

	// 系统的启动模式
	private int startMode = RUNTIME_MODE;

	/**
	 * Maps the mode text to startMode and sets the file-check period. Null or empty is treated as
	 * "test". "test", "deve", "development" and "develop" give development mode with 3000 ms, and
	 * "junit" gives unit mode with 3000 ms. "si-test" gives integration-test mode with 1,800,000
	 * ms. Any other text gives runtime mode with 1,800,000 ms, and the match is case-sensitive, so
	 * "Junit" also ends up here.
	 */
	public void setStartMode(String startMode) {
		long t;
		if (startMode == null || startMode.equals(""))
			startMode = "test";

		if (startMode.compareTo("junit") == 0) {
			this.startMode = JUNIT_MODE;
			t = DEVELOPMENT_RELOAD_TIME;
		} else if (startMode.compareTo("test") == 0
				|| startMode.compareTo("deve") == 0
				|| startMode.compareTo("development") == 0
				|| startMode.compareTo("develop") == 0) {
			this.startMode = DEVELOPMENT_MODE;
			t = DEVELOPMENT_RELOAD_TIME;
		} else if (startMode.compareTo("si-test") == 0) {
			this.startMode = SI_TEST_MODE;
			t = RUNTIME_RELOAD_TIME;
		} else {
			this.startMode = RUNTIME_MODE;
			t = RUNTIME_RELOAD_TIME;
		}
		// The period is static, so calling this on any Config changes the interval that all of
		// them see.
		setCheckModifyPeriod(t);
	}

	public boolean isDevelopMode() {
		// Development mode only counts once PathPool has a root path; with no root path,
		// isRuntimeMode reports true instead.
		return (startMode == DEVELOPMENT_MODE) && (PathPool.getRootPath() != null);
	}

	public boolean isRuntimeMode() {
		return (startMode == RUNTIME_MODE) || (PathPool.getRootPath() == null);
	}

	public boolean isSITestMode() {
		// With no root path, this and isRuntimeMode both return true, so more than one mode check
		// can hold at the same time.
		return (startMode == SI_TEST_MODE) || (PathPool.getRootPath() == null);
	}

	public boolean isUnitMode() {
		return (startMode == JUNIT_MODE);
	}

	public int getStartMode() {
		return startMode;
	}

	// 系统检测文件改变的时间间隔
	private static long checkModifyPeriod = RUNTIME_RELOAD_TIME;

	/**
	 * The period is in milliseconds and is 1,800,000 until setStartMode picks another value.
	 */
	public static long getCheckModifyPeriod() {
		return checkModifyPeriod;
	}

	public static void setCheckModifyPeriod(long checkModifyPeriod) {
		Config.checkModifyPeriod = checkModifyPeriod;
	}

	// 项目模块类的前缀路径全名
	private String projJavaPath = "cn.rensaza.";

	public String getProjJavaPath() {
		return projJavaPath;
	}

	/**
	 * Null or empty input keeps the current prefix. Slashes become dots and a trailing dot is
	 * added, so "cn/rensaza" gives "cn.rensaza.".
	 */
	public void setProjJavaPath(String projJavaPath) {
		if (projJavaPath == null || projJavaPath.length() == 0)
			return;
		projJavaPath = projJavaPath.replace('/', '.');
		if (!projJavaPath.endsWith("."))
			this.projJavaPath = projJavaPath + ".";
		else
			this.projJavaPath = projJavaPath;
	}

	/**
	 * Copies the controller section into PathPool and into this object; a missing key is stored as
	 * null unless a rule below says otherwise.
	 */
	public void setControllerConfig(DataBus conf) {
		PathPool.setUploadFilePath(conf.getValue("upload-path"));
		PathPool.setDownloadFilePath(conf.getValue("download-path"));
		PathPool.setResourcePath(conf.getValue("resource-path"));
		PathPool.setTempPath(conf.getValue("temp-path"));
		PathPool.setSharePath(conf.getValue("share-path"));
		// Runs after all five setters, so the directories set just above are in place when it
		// runs.
		PathPool.initAllPath();

		// 系统运行模式
		String value = conf.getValue("start-mode");
		// The mode checks consult PathPool's root path as well as the value set here.
		setStartMode(value);

		// 生成业务日志标志
		value = conf.getValue("is-write-log");
		// The value is stored as read, without the trimming that setServerAddr applies, and it
		// replaces the static address that every instance shares.
		serverAddr = conf.getValue("server-addr");
		// Logging is on by default: only the exact text "false" turns it off, so a missing key
		// leaves it enabled.
		writeBizLogger = !"false".equals(value);

		// 生成系统错误日志标志
		value = conf.getValue("is-write-error");
		isWriteErrLogger = !"false".equals(value);

		// Socket消息服务器标志
		value = conf.getValue("is-msg-server");
		// The server flags are off by default: only the exact text "true" turns them on, so "TRUE"
		// or a missing key leaves them false.
		startMsgServer = "true".equals(value);

		// 交易任务管理器支持标志
		value = conf.getValue("is-task-server");
		startTaskServer = "true".equals(value);

		// 独立运行时启动类
		value = conf.getValue("startup-clazz");
		// An empty or missing value keeps the current start class instead of clearing it.
		if (value != null && value.length() != 0)
			startupClazz = value;

		//	Jgroup通讯端口
		jgroupPort = conf.getValue("jgroup-port");

		// Like jgroupPort just above, these fields are assigned directly, so an empty value stays
		// empty; setJgroupPort would have turned it into null.
		reportServer = conf.getValue("report-server");
		queryServer = conf.getValue("query-server");
	}

	public void setCvsConfig(DataBus conf) {
		// 系统java代码的项目路径
		String value = conf.getValue("proj-java-path");
		setProjJavaPath(value);

		// 获取更新的源配置服务器虚拟路径地址
		value = conf.getValue("update-server-url");
		// Only a non-empty URL replaces the current one, so a missing key keeps any earlier value.
		if (value != null && value.length() != 0)
			setServerUrl(value);

		//　配置程序路径
		PathPool.setSourcePath(conf.getValue("src-path"));
		PathPool.setCvsPath(conf.getValue("cvs-path"));
		PathPool.setProjectPath(conf.getValue("project-path"));
	}

	// 更新服务器地址
	private String serverUrl = null;

	public String getServerUrl() {
		return serverUrl;
	}

	public void setServerUrl(String serverUrl) {
		if (serverUrl != null)
			this.serverUrl = serverUrl.trim();
		else
			this.serverUrl = null;
	}

	public static String getServerAddr() {
		return serverAddr;
	}

	public static void setServerAddr(String serverAddr) {
		if (serverAddr != null)
			Config.serverAddr = serverAddr.trim();
		else
			Config.serverAddr = null;
	}

	// 缺省的程序文件编码名称
	private String programFileEncoding = "GBK";

	// 缺省的字符编码的名称
	private String charsetName = "GBK";

	public String getProgramFileEncoding() {
		return programFileEncoding;
	}

	public void setProgramFileEncoding(String programFileEncoding) {
		this.programFileEncoding = programFileEncoding;
	}

	public String getCharsetName() {
		return charsetName;
	}

	public void setCharsetName(String charsetName) {
		this.charsetName = charsetName;
	}

	//	缺省的HTML的编码类型
	private String htmlContentType = "text/html; charset=" + charsetName;

	/**
	 * Built from charsetName when the object is created, which gives "text/html; charset=GBK".
	 * setCharsetName does not rebuild it; only setEncodingConfig updates both values together.
	 */
	public String getHtmlContentType() {
		return htmlContentType;
	}

	// 系统启动类
	private String startupClazz = "cn.rensaza.common.txn.container.InitContainer";

	public String getStartupClazz() {
		return startupClazz;
	}

	public void setStartupClazz(String startupClazz) {
		this.startupClazz = startupClazz;
	}

	// jgroup端口
	private String jgroupPort = null;

	public String getJgroupPort() {
		return jgroupPort;
	}

	public void setJgroupPort(String jgroupPort) {
		// An empty port is stored as null, so callers only need a null check.
		this.jgroupPort = (jgroupPort != null)
				&& (jgroupPort.length() != 0)?jgroupPort: null;
	}

	//	报表服务器
	private String reportServer = null;

	public String getReportServer() {
		return reportServer;
	}

	public void setReportServer(String reportServer) {
		this.reportServer = reportServer;
	}

	//	报表查询服务器
	private String queryServer = null;

	public String getQueryServer() {
		return queryServer;
	}

	public void setQueryServer(String queryServer) {
		this.queryServer = queryServer;
	}

	//  启动消息服务标志
	private boolean startMsgServer = false;

	public boolean isStartMsgServer() {
		return startMsgServer;
	}

	public void setStartMsgServer(boolean startMsgServer) {
		this.startMsgServer = startMsgServer;
	}

	//  启动任务服务标志
	private boolean startTaskServer = false;

	public boolean isStartTaskServer() {
		return startTaskServer;
	}

	public void setStartTaskServer(boolean startTaskServer) {
		this.startTaskServer = startTaskServer;
	}

	// 数据库连接池信息
	private DataBus[] jdbcConfig = null;

	public DataBus[] getJdbcConfig() {
		return jdbcConfig;
	}

	public void setJdbcConfig(Recordset list) {
		// A null or empty list stores null rather than an empty array; setActionFlow below follows
		// the same rule.
		if (list == null || list.size() == 0)
			jdbcConfig = null;
		else
			jdbcConfig = list.toArray();
	}

	// JMS连接信息
	private DataBus jmsConfig = null;

	public DataBus getJmsConfig() {
		return jmsConfig;
	}

	public void setJmsConfig(DataBus jmsConfig) {
		this.jmsConfig = jmsConfig;
	}

	// JTA的提供者名称
	private String jtaProvider = null;

	public String getJtaProvider() {
		return jtaProvider;
	}

	// JTA的用户名称
	private String jtaUsername = null;

	public String getJtaUsername() {
		return jtaUsername;
	}

	// JTA的密码
	private String jtaPassword = null;

	public String getJtaPassword() {
		return jtaPassword;
	}

	public void setJtaConfig(DataBus data) {
		// Once the static JTA flag is off, nothing in this method turns it back on; later calls
		// return at once and leave the provider and credentials unchanged.
		if (!isSupportJAT())
			return;
		if (data == null) {
			supportJTA = false;
			return;
		}
		String value = data.getValue("jta-flag");
		if (value == null) {
			supportJTA = false;
			return;
		}
		// Only the exact text "true" keeps JTA enabled; "TRUE" or any other value switches the
		// shared flag off for every instance.
		if (value.compareTo("true") != 0) {
			supportJTA = false;
			return;
		}
		// These values are read only while JTA stays enabled; otherwise the fields keep their
		// earlier values, which are null by default.
		jtaProvider = data.getValue("jta-provider");
		jtaUsername = data.getValue("jta-username");
		jtaPassword = data.getValue("jta-password");
	}

	// 系统级的业务处理过程
	private DataBus[] actionFlow = null;

	public DataBus[] getActionFlow() {
		return actionFlow;
	}

	public void setActionFlow(Recordset list) {
		if (list == null || list.size() == 0)
			actionFlow = null;
		else
			actionFlow = list.toArray();
	}

	// 系统是否生成业务信息的服务处理
	private boolean writeBizLogger = true;

	public boolean isWriteBizLogger() {
		return writeBizLogger;
	}

	public void setWriteBizLogger(boolean writeBizLogger) {
		this.writeBizLogger = writeBizLogger;
	}

	//	系统是否生成出错信息的服务处理
	private boolean isWriteErrLogger = true;

	public boolean isWriteErrLogger() {
		return isWriteErrLogger;
	}

	public void setWriteErrLogger(boolean isWriteErrLogger) {
		this.isWriteErrLogger = isWriteErrLogger;
	}

	//	获取JNDI验证的初始化类名
	public static String getNamingFactory() {
		String factory = null;
		// A java.naming.factory.initial system property, when set, takes precedence over the
		// server-type constant.
		factory = System.getProperty("java.naming.factory.initial");
		// If the property is missing, TxnConstants.APP_SERVER_TYPE decides: 1 picks WebSphere, 2
		// WebLogic and 0 Tomcat, and any other value leaves the result null.
		if (factory == null || factory.length() == 0)
			if (TxnConstants.APP_SERVER_TYPE == 1)
				factory = WEBSPHERE_JNDI_FACTORY;
			else if (TxnConstants.APP_SERVER_TYPE == 2)
				factory = WEBLOGIC_JNDI_FACTORY;
			else if (TxnConstants.APP_SERVER_TYPE == 0)
				factory = TOMCAT_JNDI_FACTORY;
		return factory;
	}

	//	判断数据库连接的属性设置是否需要支持JTA
	public static boolean isSupportJAT() {
		return supportJTA;
	}

	public static Config getInstance() {
		// Returns the object that the static field below creates when the class loads; nothing in
		// this class replaces it.
		return instance;
	}

	// 系统的应用从配置信息
	private HashMap<String, String> userConfig = null;

	public String getUserConfig(String name) throws TxnException {
		// The map stays null until setUserConfig(Recordset) has run, so that call must come first;
		// after it, an unknown name returns null.
		return userConfig.get(name);
	}

	public void setUserConfig(Recordset propList) {
		// Each call replaces the whole map, so entries added earlier are lost.
		userConfig = new HashMap<String, String>();
		for (cn.rensaza.common.context.DataBus val : propList) {
			String name = val.getValue("name");
			String value = val.getValue("value");
			// Rows with no name or a null value are skipped, while an empty value is kept; when
			// two rows share a name, the later one wins.
			if (name == null || name.length() == 0 || value == null)
				continue;
			userConfig.put(name, value);
		}
	}

	public void setUserConfig(String name, String value) {
		// This also needs the map that setUserConfig(Recordset) creates, and it overwrites any
		// existing entry with the same name.
		userConfig.put(name, value);
	}

	//	设置界面的字符编码
	public void setEncodingConfig(DataBus conf) {
		// A missing char-set falls back to GBK, and the content type is rebuilt from the result;
		// for example, "UTF-8" gives "text/html; charset=UTF-8".
		charsetName = conf.getValue("char-set");
		if (charsetName == null || charsetName.length() == 0)
			charsetName = "GBK";
		htmlContentType = "text/html; charset=" + charsetName;

		String encoding = conf.getValue("program-file-encoding");
		if (encoding == null || encoding.length() == 0)
			encoding = "GBK";
		setProgramFileEncoding(encoding);
	}

	//	获取JNDI的上下文环境
	public static Context getJNDIContext(String username, String password)
			throws TxnException {
		try {
			Context ctx = null;
			String connFactory = Config.getNamingFactory();
			Properties properties = null;
			// When no factory is known, a default InitialContext is returned and the user name and
			// password are ignored.
			if (connFactory == null || connFactory.equals(""))
				return new InitialContext();
			// For Tomcat the credentials are ignored too, and the method returns the java:comp/env
			// subcontext, so callers look up names relative to it.
			if (connFactory.compareTo(TOMCAT_JNDI_FACTORY) == 0) {
				javax.naming.Context initCtx = new InitialContext();
				ctx = (Context) initCtx.lookup("java:comp/env");
			} else {
				properties = new Properties();
				properties.put("java.naming.factory.initial", connFactory);
				// Credentials are added only for a non-empty user name, and a null password is
				// sent as an empty string.
				if (username != null && username.length() != 0) {
					if (password == null)
						password = "";
					properties.put("java.naming.security.principal", username);
					properties
							.put("java.naming.security.credentials", password);
				}
				ctx = new InitialContext(properties);
			}
			return ctx;
		} catch (Exception e) {
			// Any failure, including a failed lookup or a failed cast, is rethrown as a
			// TxnErrorException with code 100001, with the original exception kept as the cause.
			throw new TxnErrorException("100001:取JNDI的上下文时错误",
					"获取JNDI的上下文环境时错误", e);
		}
	}

	public Config() {
		super();
	}

	//	系统当前的路径
	public static String getRootPath() {
		return PathPool.getRootPath();
	}

	//	配置文件的路径
	public static String getResourcePath() {
		return PathPool.getResourcePath();
	}

	//	临时文件的路径
	public static String getTempPath() {
		return PathPool.getTempPath();
	}

	//	下载文件的路径
	public static String getDownloadFilePath() {
		return PathPool.getDownloadFilePath();
	}

	//	上传文件的路径
	public static String getUploadFilePath() {
		return PathPool.getUploadFilePath();
	}

	// 工程的目录
	public String getProjectPath() {
		return PathPool.getProjectPath();
	}

	//	系统级对象定义
	private static Config instance = new Config();

	//	系统属性文件
	public static final String BEACON_SYSTEM_PROPERTIES_FILE = TxnConstants.CLASSPATH_COMMON_DIRECTORY
			+ "resource/beacon_sys_properties.xml";

	// 系统属性文件中版本的关键字
	public static final String BEACON_VERSION_KEY = "beacon.version";

	//	公共组件的版本信息
	public static final String BEACON_VERSION;

	static {
		String beaconVersion = null;
		InputStream is = null;
		try {
			is = FileUtil.getResourceAsStream(BEACON_SYSTEM_PROPERTIES_FILE);
			// The resource is parsed as UTF-8, and the version is read from the beacon.version
			// key.
			DataBus properties = XmlParser.parserXmlFile(is, null, "UTF-8");
			beaconVersion = properties.getString(BEACON_VERSION_KEY);
		} catch (Throwable e) {
			beaconVersion = "";
		} finally {
			// The assignment sits in finally so that the blank final is set exactly once on every
			// path.
			BEACON_VERSION = beaconVersion;
			if (is != null) {
				try {
					// A failure to close is ignored, since the version has already been set.
					is.close();
					is = null;
				} catch (IOException ioe) {
				}
			}
		}
	}

	// 系统出错标志
	public static boolean isError = false;
	// 系统出错日志文件路径
	public static String errorLogFile = "";
}
