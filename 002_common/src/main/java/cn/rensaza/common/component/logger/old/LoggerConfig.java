/*
 * Process-wide logger settings, built once when the class initializes. The constructor may rewrap
 * System.out, then finds an XML file on the classpath and parses it with Xerces, with external
 * entities turned off. setLoggerConfig copies the recognized elements into the fields. The getters
 * fall back to defaults for missing or malformed values. If no file is found, every field keeps
 * its default and logPath stays null.
 */
package cn.rensaza.common.component.logger.old;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintStream;

public class LoggerConfig {

	/**
	 * Eager creation means getInstance never returns null, and the config file is read only once
	 * per class loader.
	 */
	private static LoggerConfig instance = new LoggerConfig();

	private static final String LOGGER_CONFIG_FILENAME = "/config/logger";

    public static final String ERRLOGFILENAME = "rensaza.error.html";
    public static final String DEBUGLOGFILENAME = "rensaza.debug.log";

    /**
     * Codes for fileType: file, one file per thread, or database table.
     */
    public static final int LOGGER_FILE = 0;
    public static final int LOGGER_SPLIT = 1;
    public static final int LOGGER_TABLE = 2;

	private String logLevel = "INFO";
	private String logPath = null;

	private String logMaxFileSize = "10M";
	private int logMaxBackupIndex = 10;
    private int fileType = LOGGER_FILE;//0=文件,1=每个线程单独文件,2=数据库表

	/**
	 * This stays true unless start-mode is exactly "debug" or "test".
	 */
	private boolean runtineMode = true;//true=运行模式;false=开发调试模式

	private LoggerConfig() {
		try{
		    String encoding = System.getProperty("file.encoding");
		    // With a file.encoding such as ISO-8859-1, stdout is rewrapped as autoflushing GBK. A
		    // failure to create the stream is ignored.
		    if(encoding != null && encoding.indexOf("ISO") >= 0){
		        PrintStream ps = new PrintStream(System.out, true, "GBK");
		        System.setOut(ps);
		    }
		}catch(IOException e){
		}
		
		InputStream is = null;
		
		String osType = getOsType();
		if(osType != null){
			String fileName = LOGGER_CONFIG_FILENAME + "." + osType + ".xml";
			is = getClass().getResourceAsStream(fileName);
		}
		if(is == null){
			String fileName = LOGGER_CONFIG_FILENAME + ".xml";
			is = getClass().getResourceAsStream(fileName);
			if(is == null){
				System.out.println("取Logger的配置文件时错误，没有找到文件:" + fileName);
				// Without any config file, the settings are left at their field defaults.
				return;
			}
		}

		try{
			loadConfig(is);
		}finally{
			try{
				// The stream is closed even if loading fails. Close errors are ignored.
				is.close();
			}catch(Throwable e){
			}
		}
	}

	public static LoggerConfig getInstance() {
		return instance;
	}

	/**
	 * The comparison is case-sensitive, and anything other than INFO, WARN, ERROR, FATAL or TRACE
	 * yields "DEBUG". So "warn", null and "DEBUG" all give "DEBUG".
	 */
	public String getLogLevel() {
		if (logLevel == null) {
			return "DEBUG";
		}
		if ((0 == (logLevel.compareTo("INFO")))
			|| (0 == (logLevel.compareTo("WARN")))
			|| (0 == (logLevel.compareTo("ERROR")))
			|| (0 == (logLevel.compareTo("FATAL")))
			|| (0 == (logLevel.compareTo("TRACE")))) {
			return logLevel;
		} else {
			return "DEBUG";
		}
	}

	public void setLogLevel(String logLevel) {
		this.logLevel = logLevel;
	}

	public String getLogPath() {
		return logPath;
	}

	/**
	 * An empty path falls back to java.io.tmpdir as given, then to c:/temp/ or /tmp/ by OS. A
	 * non-empty path is normalized: "D:\logs" becomes "D:/logs/" and is created if missing. A
	 * server name is then appended, so "D:/logs/" with server srv1 becomes "D:/logs/srv1/", and
	 * that subdirectory is not created here.
	 */
	public void setLogPath(String logPath) {
		if (logPath == null || logPath.length() == 0) {
			logPath = System.getProperty("java.io.tmpdir");
			if(logPath == null || logPath.length() == 0){
		        String osName = System.getProperty("os.name");
		        if ((osName == null) || (osName.length() == 0)
		                || osName.toLowerCase().startsWith("windows")) {
		            logPath = "c:/temp/";
		        }else{
		            logPath = "/tmp/";
		        }
			}
		} else {
			logPath = logPath.replace('\\', '/');
			if(!logPath.endsWith("/")){
				logPath = logPath + "/";
			}
			File fpath = new File(logPath);
			if (!fpath.exists()) {
				boolean rc = fpath.mkdirs();
				if (!rc) {
                    System.out.println("创建目录[" + logPath + "]时错误");
				}
			}
		}
        
				
		String svrName = this.getSvrName();
		if(svrName != null){
			logPath = logPath + svrName + "/";
		}
		this.logPath = logPath;
	}

	public String getLogMaxFileSize() {
		if (logMaxFileSize == null || logMaxFileSize.length() == 0) {
			return "10M";
		}
		return logMaxFileSize;
	}

	public void setLogMaxFileSize(String logMaxFileSize) {
		this.logMaxFileSize = logMaxFileSize;
	}
	
	/**
	 * The suffix is case-sensitive. "10M" gives 10485760, "512K" gives 524288 and "2048" gives
	 * 2048. Unparseable text such as "10m" or "10MB" falls back to 10485760.
	 */
	public int getMaxFileSize(){
		if (logMaxFileSize == null || logMaxFileSize.length() == 0) {
			return 10*1024*1024;
		}
		
		if(logMaxFileSize.endsWith("M")){
			try{
				return Integer.parseInt(logMaxFileSize.substring(0, logMaxFileSize.length()-1)) * 1024 * 1024;
			}catch(Exception e){
				return 10*1024*1024;
			}
		}else if(logMaxFileSize.endsWith("K")){
			try{
				return Integer.parseInt(logMaxFileSize.substring(0, logMaxFileSize.length()-1)) * 1024;
			}catch(Exception e){
				return 10*1024*1024;
			}
		}else{
			try{
				return Integer.parseInt(logMaxFileSize);
			}catch(Exception e){
				return 10*1024*1024;
			}
		}
	}

	/**
	 * Zero or negative values read as 10.
	 */
	public int getLogMaxBackupIndex() {
		if (logMaxBackupIndex <= 0) {
			return 10;
		}
		return logMaxBackupIndex;
	}

	public void setLogMaxBackupIndex(int logMaxBackupIndex) {
		this.logMaxBackupIndex = logMaxBackupIndex;
	}

    public int getFileType() {
        return fileType;
    }

    public void setFileType(int fileType) {
        this.fileType = fileType;
    }

	public boolean isRuntineMode() {
		return runtineMode;
	}

	public void setRuntineMode(boolean runtineMode) {
		this.runtineMode = runtineMode;
	}

	/**
	 * A missing or empty os.name counts as windows. Any name not starting with "windows" counts as
	 * unix.
	 */
	public static String getOsType(){
        String osName = System.getProperty("os.name");
        if ((osName == null) || (osName.length() == 0)) {
        	osName = "windows";
        }else{
        	osName = osName.toLowerCase();
        	if(osName.startsWith("windows")){
        		osName = "windows";
        	}else{
        		osName = "unix";
        	}
        }
		return osName;
	}

	/**
	 * Any failure, including a parse error, is printed and swallowed, leaving the defaults in
	 * place.
	 */
	private void loadConfig(InputStream is) {
		try {
			org.xml.sax.InputSource sc = new org.xml.sax.InputSource(is);
			org.apache.xerces.parsers.DOMParser proc =
				new org.apache.xerces.parsers.DOMParser();
			// 不解析外部实体
			proc.setFeature("http://xml.org/sax/features/external-general-entities", false);
			proc.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			proc.parse(sc);
			org.w3c.dom.Document doc = proc.getDocument();
			if (doc != null && doc.hasChildNodes()) {
				setLoggerConfig(doc);
			} else {
                System.out.println("没有配置log4j");
			}

		} catch (Throwable e) {
            System.out.println("获取log4j的配置信息时错误");
            e.printStackTrace();
		}
	}

	private void setLoggerConfig(org.w3c.dom.Document doc) {
		String value = null;
		try {
			// getNodeValue reads the first child of an element. An empty element gives an empty
			// string.
			value = getNodeValue(doc, "logger-level");
			// Empty or missing logger-level is ignored and keeps the previous level.
			if ((value != null) && (value.length() != 0)) {
				logLevel = value;
			}

			// An empty logger-path still goes to setLogPath and so picks the temp directory. A
			// missing element leaves logPath null.
			value = getNodeValue(doc, "logger-path");
			if(value != null){
				setLogPath(value);
			}

			value = getNodeValue(doc, "max-filesize");
			if ((value != null) && (value.length() != 0)) {
				logMaxFileSize = value;
			}

			value = getNodeValue(doc, "max-backupindex");
			if ((value != null) && (value.length() != 0)) {
				try {
					// A non-numeric value resets the backup count to 10.
					logMaxBackupIndex = Integer.parseInt(value);
				} catch (java.lang.NumberFormatException e) {
                    System.out.println("数据格式错误，不能转换成整数");

					logMaxBackupIndex = 10;
				} catch (java.lang.ClassCastException e) {
                    System.out.println("数据转换错误,类型=["
						+ value.getClass().getName());
					logMaxBackupIndex = 10;
				}
			}

    		value = getNodeValue(doc, "start-mode");
    		if(value != null){
                // Any value other than exactly "debug" or "test", including an empty one, selects
                // runtime mode.
                runtineMode = (value.compareTo("debug") != 0
                        && value.compareTo("test") != 0);
    		}

            // file-type is read only in runtime mode. In debug or test mode, fileType stays
            // LOGGER_FILE. An unknown value keeps the current type.
            if(this.runtineMode){
                value = getNodeValue(doc, "file-type");
                if("split".equals(value)){
                    this.fileType = LOGGER_SPLIT;
                }else if("table".equals(value)){
                    this.fileType = LOGGER_TABLE;
                }
            }
		} catch (Throwable e) {
            System.out.println("没有配置Logger信息");
			e.printStackTrace();
		}
		// The summary is printed even after a caught failure, showing whatever values were set.
		String msg = "日志文件目录 = " + logPath + "；日志级别：" + logLevel;
		if(this.fileType == LOGGER_SPLIT){
			msg += "；每个线程使用单独的日志文件";
		}else if(this.fileType == LOGGER_TABLE){
			msg += "；日志记录到数据库";
		}
		System.out.println(msg);

	}

	/**
	 * Only the first matching element anywhere in the document counts. If its first child is
	 * itself an element, DOM returns null for its value.
	 */
	private String getNodeValue(org.w3c.dom.Document doc, String nodeName) {
		String value = null;
		org.w3c.dom.NodeList nodes = doc.getElementsByTagName(nodeName);
		if ((nodes != null) && (nodes.getLength() > 0)) {
			org.w3c.dom.Node child = nodes.item(0).getFirstChild();
			value = (child == null) ? "" : child.getNodeValue();
		}
		return value;
	}
	
	private String getSvrName(){
		String svrName = null;
		// 按应用服务器取服务名,WebSphere下不取
		String flag = System.getProperty("java.naming.factory.url.pkgs");
		if(flag != null){
			if(flag.indexOf("com.ibm.ws.runtime") >= 0){
				return null;
			}
			
			// WebLogic reads weblogic.Name. Any other server reads server.Name. An empty name
			// counts as none, so no subdirectory is added.
			if(flag.indexOf("weblogic.jndi.factories") >= 0){
				svrName = System.getProperty("weblogic.Name");
				if(svrName != null && svrName.length() == 0){
					svrName = null;
				}
			}else{
			    svrName = System.getProperty("server.Name");
				if(svrName != null && svrName.length() == 0){
					svrName = null;
				}
			}
		}
		
		return svrName;
	}
}
