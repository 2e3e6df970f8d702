/*
 * Holds the framework's shared constants and works out environment facts once, while the class
 * initializes: OS type, application server type from the class loader chain, root path, file
 * encoding, MAC addresses, host and server names. Java runs static initializers in textual order,
 * so each derived field relies on the ones above it. APP_SERVER_TYPE feeds the container flags,
 * IN_WEB_CONTAINER feeds ROOT_PATH, and JVM_FILE_ENCODING_NAME must be set before MAC_ADDRESS_LIST
 * and HOST_NAME read process output. getHostName and getMac start external commands during class
 * loading, and several helpers print to standard output.
 */
package cn.rensaza.common.component;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TxnConstants {

	/***************************************************************************
	 * public constant define                                                  *
	 **************************************************************************/
	public final static String CLASS_PACKAGE   = "cn.rensaza.";
	public final static String COMMON_CLASS_PACKAGE   = "cn.rensaza.common.";
	/**
	 * Turns the package prefix into a resource path, so "cn.rensaza." becomes "cn/rensaza/";
	 * COMMON_CLASS_DIRECTORY then appends "common/".
	 */
	public final static String CLASS_DIRECTORY = CLASS_PACKAGE.replace('.','/');
	public final static String COMMON_CLASS_DIRECTORY = CLASS_DIRECTORY+"common/";
	/**
	 * The leading slash makes this an absolute classpath name for Class.getResource: "/cn/rensaza/".
	 */
	public final static String CLASSPATH_DIRECTORY = "/"+CLASS_DIRECTORY;    	  //应用程序类地址
	public final static String CLASSPATH_COMMON_DIRECTORY= "/"+COMMON_CLASS_DIRECTORY;  //系统级类地址
	/**
	 * Type-descriptor form "Lcn/rensaza/common/", as names are written inside class files.
	 */
	public final static String ASM_COMMON_CLASS_DIRECTORY_="L"+COMMON_CLASS_DIRECTORY;    //系统级类地址    使用ASM时用
	public final static String SYSTEM_CONFIGFILE   = "/WEB-INF/rensaza-config"; 	//系统配置文件
	public final static String CONTAINER_STARTUP_CLAZZ="cn.rensaza.common.txn.container.InitContainer"; //系统启动类地址
	public final static String SSO_TOKEN_NODE= "SSOTOKEN";   					//SSO登录token存储结点
	public final static String ENCRYSIGN_FIELD= "signature";   					//签名/签章域
	public final static String ENCRYSIGN_PADDING= "$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$";   					//签名填充字符串
	
	public static final int  MODULE_RESOURCE = 0x01; //模块资源文件
	public static final int  JAR_RESOURCE    = 0x02; //发布包资源文件
	public static final int  APP_RESOURCE    = 0x03; //应用资源文件
	
	
	/***************************************************************************
	 * Type Define
	 **************************************************************************/
	public static final String DATATYPE_STRING = "string";
	public static final String DATATYPE_LONG = "long";
	public static final String DATATYPE_INT = "int";
	public static final String DATATYPE_DOUBLE = "double";
	public static final String DATATYPE_FLOAT = "float";
	public static final String DATATYPE_DATE = "date";
	public static final String DATATYPE_TIME = "time";
	public static final String DATATYPE_DATETIME = "datetime";
	public static final String DATATYPE_OBJECT = "object";
	public static final String DATATYPE_AUTO = "auto";
	public static final String DATATYPE_FILE = "file";
	
	public static final int  SQLTYPE_INT        = 0x01;
	public static final String SQLTYPE_INT_STR  = "int";
	public static final String SQLTYPE_INTEGER_STR = "integer";
	public static final String SQLTYPE_INT_DEFAULT = "0";
	public static final int  SQLTYPE_LONG            = 0x02;
	public static final String SQLTYPE_LONG_STR  = "long";
	public static final String SQLTYPE_BIGINT_STR  = "bigint";
	public static final String SQLTYPE_LONG_DEFAULT = "0";
	public static final int  SQLTYPE_DECIMAL     = 0x03;
	public static final String SQLTYPE_DECIMAL_STR  = "decimal";
	public static final String SQLTYPE_DECIMAL_DEFAULT = "0.00";
	
	public static final int  SQLTYPE_STRING	 = 0x04;
	/**
	 * SQLTYPE_CHAR shares code 0x04 with SQLTYPE_STRING, so a switch on these codes cannot tell
	 * the two apart.
	 */
	public static final int  SQLTYPE_CHAR			 = 0x04;
	public static final String SQLTYPE_CHAR_STR = "char";
	public static final int  SQLTYPE_VARCHAR			 = 0x05;
	public static final String SQLTYPE_VARCHAR_STR = "varchar";
	public static final String SQLTYPE_VARCHAR2_STR= "varchar2";
	
	public static final int  SQLTYPE_DATE        = 0x06;
	public static final String SQLTYPE_DATE_STR  = "date";
	public static final int  SQLTYPE_TIME        = 0x07;
	public static final String SQLTYPE_TIME_STR  = "time";
	public static final int  SQLTYPE_TIMESTAMP   = 0x08;
	public static final String SQLTYPE_TIMESTAMP_STR = "timestamp";
	
	public static final int  SQLTYPE_BINARY      = 0x09;
	public static final String SQLTYPE_BINARY_STR = "binary";
	public static final int  SQLTYPE_BLOB        = 0x0A;
	public static final String SQLTYPE_BLOB_STR  = "blob";
	public static final int  SQLTYPE_FILE        = 0x0B;
	public static final String SQLTYPE_FILE_STR  = "file";
	
	/***************************************************************************
	 * Resource Define
	 **************************************************************************/
	public static final String ERRCODEFILENAME = "/WEB-INF/classes/config/error.properties";  //错误码配置文件
	public static final String LISTFILENAME    = "/WEB-INF/rensaza-list.xml";                       //列表选择配置文件
	public static final String MENUFILENAME    = "/WEB-INF/rensaza-menu.xml";                       //菜单权限控制配置文件
	public static final String RESOURCE_PATH   = "/WEB-INF/resource/";
	
	/***************************************************************************
	 * system constant                       
	 **************************************************************************/
	//Final private members for hidden string compare which just like "==" comparator. 
	public final static String WINDOWS_OS_TYPE = "windows";
	private final static String AIX_OS_TYPE    = "aix";
	private final static String LINUX_OS_TYPE    = "linux";
	public final static String HPUNIX_OS_TYPE  = "hp-ux";
	public final static String UNIX_OS_TYPE    = "unix";
	/**
	 * Computed during class init by getOsType; on a Windows host it holds the WINDOWS_OS_TYPE
	 * object itself, which is what lets isWindows compare with ==.
	 */
	public final static String OS_TYPE         = getOsType();
	public static boolean isWindows(){
		// Identity test: true only when getOsType returned the constant, e.g. an os.name of
		// "Windows 10" lowercases to a string containing "windows".
		return OS_TYPE == WINDOWS_OS_TYPE;
	}	
	public static boolean isUnix(){
		// Anything not Windows counts as Unix here, including names getOsType leaves unmapped and
		// returns only lowercased, e.g. "sunos".
		return OS_TYPE != WINDOWS_OS_TYPE;
	}
	
	//application server type constant
	public final static String APPLET_CLASSLOADER      = ".*\\.applet\\..*";
	public final static String ECLIPSE_CLASSLOADER     = ".*\\.eclipse\\..*";
	public final static String TOMCAT_WEBAPP_CLASSLOADER  = "org\\.apache\\.catalina\\.loader\\.WebappClassLoader";
	public final static String WEBLOGIC_WEBAPP_CLASSLOADER= ".*weblogic\\.utils\\.classloaders\\..*";
	public final static String WEBSPHERE_WEBAPP_CLASSLOADER = "org.apache.catalina.loader.WebappClassLoader";
	public final static String TONGWEB_WEBAPP_CLASSLOADER = ".*tongweb.*";

	public static final String[] SERVER_TYPE_LIST = {
		"TOMCAT",    //Apache TOMCAT
		"WEBSPHERE",   //IBM websphere
		"WEBLOGIC",   //BEA weblogic
		"TONGWEB"       //TOGLINK web(东方通)
	};
	/**
	 * Server codes double as indexes into SERVER_TYPE_LIST, so their values must follow the
	 * array's order.
	 */
	public static final int APACHE_TOMCAT      = 0x00;
	public static final int IBM_WEBSPEHRE      = 0x01;
	public static final int BEA_WEBLOGIC       = 0x02;
	public static final int TONGLINK_WEB       = 0x03;
	
	/**
	 * Non-web codes start at 100 so that the test "< APPLICATION_CONTAINER" separates them from
	 * the server indexes 0 to 3.
	 */
	public static final int APPLICATION_CONTAINER = 100;
	public static final int APPLET_CONTAINER      = 101;
	public static final int ECLIPSE_CONTAINER     = 102;
	
	public final static int APP_SERVER_TYPE     = initServerType();
	public final static boolean  IN_APPLET_CONTAINER = APP_SERVER_TYPE==APPLET_CONTAINER;
	public final static boolean  IN_ECLIPSE_CONTAINER= APP_SERVER_TYPE==ECLIPSE_CONTAINER;
	/**
	 * Not final, so it can be reassigned, but ROOT_PATH was already computed from its value at
	 * class init and will not follow the change.
	 */
	public static       boolean  IN_WEB_CONTAINER    = APP_SERVER_TYPE<APPLICATION_CONTAINER;
	public static String getServerType(){
		// Valid only in a web container: the codes 100 to 102 lie outside the four-entry array and
		// throw ArrayIndexOutOfBoundsException.
		return SERVER_TYPE_LIST[APP_SERVER_TYPE];
	}
	
	
	/**
	 * Absolute classpath names, e.g. "/cn/rensaza/common/resource/rensaza-config.dtd".
	 */
	public final static String DTD_RENSAZA_CONFIG = TxnConstants.CLASSPATH_COMMON_DIRECTORY + "resource/rensaza-config.dtd";
	public final static String DTD_RENSAZA_MENU = TxnConstants.CLASSPATH_COMMON_DIRECTORY + "resource/rensaza-menu.dtd";
	public final static String DTD_RENSAZA_STRUTS = TxnConstants.CLASSPATH_COMMON_DIRECTORY + "resource/rensaza-struts.dtd";
	public final static String DTD_RENSAZA_STRUTS_TABLE = TxnConstants.CLASSPATH_COMMON_DIRECTORY + "resource/rensaza-struts-table.dtd";
	public final static String DTD_RENSAZA_DAO = TxnConstants.CLASSPATH_COMMON_DIRECTORY + "resource/rensaza-database.dtd";
	public final static String DTD_RENSAZA_DEFAULT_TABLE = TxnConstants.CLASSPATH_COMMON_DIRECTORY + "resource/default-database.dtd";
	public final static String DTD_WEBSERVICE = TxnConstants.CLASSPATH_COMMON_DIRECTORY + "resource/rensaza-webservice.dtd";
	

	/***************************************************************************
	 * 流水号生产模块                                                                    *
	 **************************************************************************/

	// DEFINE START:

	public final static String COLUMN_DELIM= ",";
	public final static String DATA_DELIM  = ":";
	public final static String VALUE_DELIM = ";";
	/**
	 * Captured once when the class initializes, so every flow number in one JVM run shares this
	 * millisecond prefix.
	 */
	private final static String flowTime = String.valueOf(System.currentTimeMillis());
	private static long         flowNo   = 1;

	// METHOD START:

	// public methods
	public synchronized static  String getFlowNo(){
		// Incremented before use, so the first call returns flowTime followed by "2", then "3";
		// synchronized keeps two threads from receiving the same number.
		flowNo += 1;
		return flowTime + String.valueOf(flowNo);
	}
	
	public final static int MAX_DATA_RECORD = 20000;
	
	/**
	 * 获取应用项目目录地址
	 */
	public static final String ROOT_PATH = getRootPath();
	
	/**
	 * 获取事务管理服务器类型，如果支持JTA就应该是true, 如果不支持就是false
	 */
	public static final boolean SUPPORT_JTA = isSupportJtA();
	
	
	/**
	 * JDK缺省的字符集
	 */
    public final static String  DEFAULT_CHARSET_NAME    = "GBK";
	/**
	 * Must stay above MAC_ADDRESS_LIST and HOST_NAME: both read command output with this charset,
	 * and a null name would make InputStreamReader throw, which their catch blocks swallow,
	 * leaving no result.
	 */
	public final static String  JVM_FILE_ENCODING_NAME  = getFileEncoding();
	/**
	 * 取本机MAC地址
	 */
	public final static String[] MAC_ADDRESS_LIST = getMacAddress();
	public final static String  MAC_ADDRESS_STR ;
	static{
		// Each address is wrapped in brackets and followed by CRLF, e.g.
		// "[00-1a-2b-3c-4d-5e]\r\n"; with no addresses the string stays empty and nothing is
		// printed.
		StringBuilder buf = new StringBuilder();
		if (MAC_ADDRESS_LIST!=null && MAC_ADDRESS_LIST.length>0){
			for(String m:MAC_ADDRESS_LIST){
				buf.append("[").append(m).append("]").append("\r\n");
			}
			System.out.println("MAC地址列表="+"["+buf.toString()+"]");
		}
		MAC_ADDRESS_STR = buf.toString();
	}
	
	/**
	 * 主机名称
	 */
	public final static String  HOST_NAME = getHostName();
	/**
	 * 服务器名称
	 */
	public final static String SERVER_NAME = getServerName();
	
	
    /***************************************************************************
     * AJAX 返回定义
     **************************************************************************/
    public static final String AJAX_RESPONSE_CHARSET_NAME = "UTF-8";
    /**
     * Resolves to "text/xml; charset=UTF-8"; GEARS_HTML_CONTENT_TYPE below is built the same way.
     */
    public static final String XML_CONTENT_TYPE="text/xml; charset=" + AJAX_RESPONSE_CHARSET_NAME;
        /**
	 * Google Gear数据返回字符集
	 */
	public static final String GEARS_CHARSET_NAME = "UTF-8";
	public static final String GEARS_HTML_CONTENT_TYPE="text/html; charset=" + GEARS_CHARSET_NAME;
	
	
	

	/***************************************************************************
	 * 系统文件定义
	 **************************************************************************/
    public static final String MODULE_FILE_LOCATION = "module";
    public static final String APP_FILE_LOCATION = "application";

 	public static final String CONVERTER_TYPE_DELIM = "$$$$";

	public static final String STRUTS_XML_FILE = "StrutsXML";
	public static final String HTML_FILE = "HTML";
	public static final String JSP_FILE = "JSP";
	public static final String JS_FILE = "JavaScript";
	public static final String JAVA_FILE = "JAVA";
	
	
	/**
	 * 文件编码
	 */
	public final static String UTF8_ENCODING  = "UTF-8";
	public final static String GBK_ENCODING   = "GBK";
	public final static String GB2312_ENCODING= "GB2312";
	public final static String ISO88591_ENCODING= "ISO-8859-1";
	public final static String GB18030_ENCODING= "GB18030";
	
	/**
	 * 临时文件默认存放路径
	 */
	public final static String DEFAULT_TEMP_PATH = ROOT_PATH+"/../runtime/temp/";
	
	
	public final static String DEFAULT_RESOURCE_PATH = ROOT_PATH+"/../runtime/resource/";
	
	/**
	 * JAVA虚拟机版本
	 */
	public final static String JAVA_VERSION = System.getProperty("java.version");

	//系统运行的文件根目录,如/APP/beacon
	@SuppressWarnings("unused")
	private static String getRootPath(){
		String path = null;
		// In a web container the root is found from a file under WEB-INF, located through XClass's
		// class loader.
		if (IN_WEB_CONTAINER){
			try{
				String webFile="/beacon.lic"; //只要WEB-INF下的文件均可
				// getResource returns null if the file is absent; the resulting
				// NullPointerException is caught below and rethrown as a RuntimeException.
				URL url=XClass.class.getResource(webFile);
				path=url.getFile();
				// A ptr of 0 or -1 leaves no directory before "/WEB-INF" to take, so it fails; for
				// "/opt/app/WEB-INF/classes/beacon.lic" the prefix kept is "/opt/app".
				int ptr=path.indexOf("/WEB-INF");
				if (ptr<=0){
					throw new RuntimeException("通过路径["+path+"]获取RootPath时错误");
				}
				path = path.substring(0, ptr);
				//替换./为/
				path=path.replaceAll("([\\/][\\.][\\/])","/");
				//将/aaa/../  /aa/bb/../.. /ab/cd/ed/../../..去掉
				path=path.replaceAll("(([\\/][\\w|-]+){3}([\\/][\\.][\\.]){3})|(([\\/][\\w|-]+){2}([\\/][\\.][\\.]){2})|([\\/][\\w|-]+[\\/][\\.][\\.])","");
				//再替换%20为空格
				path=path.replaceAll("%20"," ");
				
				// Strips the leading slash from URL-style Windows paths, so "/C:/app" becomes
				// "C:/app"; a two-character path such as "/a" makes charAt(2) throw, which the
				// catch turns into the same error.
				if (path.charAt(0)=='/' && path.charAt(2)==':') path=path.substring(1, path.length());
				return path;
			}catch(Throwable t){
				throw new RuntimeException("通过路径["+path+"]获取RootPath时错误");
			}
		}
		if (IN_APPLET_CONTAINER){
			path = ".";
		}
		// Every non-web case, whether applet, Eclipse or plain application, ends with ".", the
		// working directory.
		if (IN_ECLIPSE_CONTAINER){
			path = ".";
		}else{
			path = ".";
		}
		System.out.println("系统根路径["+path+"]");
		return path;
	}
	
	//获取JVM名称
	private static String getOsType() {
		Object osObject = System.getProperty("os.name");
		// A missing os.name is treated as Windows.
		if (osObject==null) return WINDOWS_OS_TYPE;
		String osName = ((String)osObject).toLowerCase();
		// Each branch replaces the name with the matching constant object, which isWindows relies
		// on; names that match no branch stay as the lowercased os.name.
		if (osName.indexOf(WINDOWS_OS_TYPE) >= 0) {
			osName = WINDOWS_OS_TYPE;
		} else if (osName.indexOf(HPUNIX_OS_TYPE) >= 0) {
			osName = HPUNIX_OS_TYPE;
		} else if (osName.indexOf(AIX_OS_TYPE) >= 0) {
			osName = AIX_OS_TYPE;
		} else if (osName.indexOf(HPUNIX_OS_TYPE) >= 0) {
			osName = HPUNIX_OS_TYPE;
		} else if (osName.indexOf(LINUX_OS_TYPE) >= 0) {
			osName = LINUX_OS_TYPE;
		}
		System.out.println("操作系统["+osName.toUpperCase()+"]");
		return osName;
	}
	
	//获取当前应用服务器类型
	private static int initServerType(){
		// Walks from XClass's own loader up through its parents; the first loader whose class name
		// matches a pattern decides, and the order of the checks settles cases where two patterns
		// could match.
		ClassLoader cl=XClass.class.getClassLoader();
		// Stays APPLICATION_CONTAINER when no loader in the chain matches.
		int serverType = APPLICATION_CONTAINER;
		while (cl!=null){ 
			String clClassName=cl.getClass().getName();
			System.out.println(clClassName);
			if (clClassName.matches(ECLIPSE_CLASSLOADER)){
				serverType = ECLIPSE_CONTAINER;
				break;
			}
			if (clClassName.matches(TOMCAT_WEBAPP_CLASSLOADER)){
				serverType = APACHE_TOMCAT;
				break;
			}
			if (clClassName.matches(WEBLOGIC_WEBAPP_CLASSLOADER)){
				serverType = BEA_WEBLOGIC;
				break;
			}
			if (clClassName.matches(WEBSPHERE_WEBAPP_CLASSLOADER)){
				serverType = IBM_WEBSPEHRE;
				break;
			}
			if (clClassName.matches(TONGWEB_WEBAPP_CLASSLOADER)){
				serverType = TONGLINK_WEB;
				break;
			}
			if (clClassName.matches(APPLET_CLASSLOADER)){
				serverType = APPLET_CONTAINER;
				break;
			}
			cl=cl.getParent();
		}
		// Only server codes 0 to 3 have a name in SERVER_TYPE_LIST to print.
		if (serverType<APPLICATION_CONTAINER) System.out.println("应用服务器["+SERVER_TYPE_LIST[serverType]+"]");
		return serverType;
	}

	//检测是否支持分布式事务，TOMCAT以外默认支持
	private static boolean isSupportJtA(){
		boolean isJTA = false;
		// Only Tomcat is treated as lacking JTA; every other code, including the non-web ones at
		// 100 and above, gives true.
		if (APP_SERVER_TYPE==APACHE_TOMCAT) isJTA = false;
		else isJTA=true;
		//在此可以继续添加其它应用服务器
		return isJTA;
	}
	
	//获取应用服务器实例的名称
	private static String getServerName(){
		String serverName=null;
		// WebSphere always yields null; the other servers read their own system property, and an
		// empty value is turned into null as well.
		if(TxnConstants.APP_SERVER_TYPE == TxnConstants.IBM_WEBSPEHRE) serverName=null;
		else if (TxnConstants.APP_SERVER_TYPE == TxnConstants.BEA_WEBLOGIC){
			serverName=System.getProperty("weblogic.Name");
			if(serverName != null && serverName.length()==0) serverName=null;
		}else if (TxnConstants.APP_SERVER_TYPE == TxnConstants.TONGLINK_WEB){
			serverName=System.getProperty("tongweb.serverName");
			if(serverName != null && serverName.length()==0) serverName=null;
		}else{
			serverName=System.getProperty("server.Name");
			if(serverName != null && serverName.length()==0) serverName=null;
		}
		return serverName;
	}
	
	//获取主机名称
	private static String getHostName(){
		String line="";
		try{
			String command="hostname";
			Process process;
			// Runs the hostname command and keeps only its first output line, trimmed; on any
			// failure the stack trace is printed and the empty string is returned.
			process = Runtime.getRuntime().exec(command);
			BufferedReader bufferedreader = new BufferedReader(new InputStreamReader(process.getInputStream(),JVM_FILE_ENCODING_NAME));
			String tmp=bufferedreader.readLine();
			if(tmp!=null) line=tmp.trim();
			bufferedreader.close();
			process.waitFor();
		}catch(Exception e){
			e.printStackTrace();
		}
		return line;
	}
	
	//取本机MAC地址
	private static String[] getMacAddress(){
		// Uses equals rather than identity; any OS not mapped to Windows, AIX or HP-UX, including
		// unmapped names, falls through to ifconfig.
		if(WINDOWS_OS_TYPE.equals(OS_TYPE)) return getMacOnWindow();
		if(AIX_OS_TYPE.equals(OS_TYPE))     return getMacOnAix();
		if(HPUNIX_OS_TYPE.equals(OS_TYPE))  return getMacOnHPUX();
		return getMacOnLinux();
	}
	
	private static String[] getMacOnWindow(){
		return getMac("ipconfig /all","\\b(\\w{1,2}-){5}\\w{1,2}\\b");
	}
	
	private static String[] getMacOnLinux(){
		return getMac("/sbin/ifconfig","\\b(\\w{1,2}:){5}\\w{1,2}\\b");
	}
	private static String[] getMacOnHPUX(){
		return getMac("/etc/arp -a","\\b(\\w{1,2}:){5}\\w{1,2}\\b");
	}
	private static String[] getMacOnAix(){
		// AIX output separates octets with dots, which getMac does not convert, so these addresses
		// keep their dots.
		return getMac("netstat -i","\\b(\\w{1,2}\\.){5}\\w{1,2}\\b");
	}
	
	private static String[] getMac(String command,String regex){
		List<String> macs = new ArrayList<String>();
		BufferedReader bufferedreader=null;
		try{
			Process process = Runtime.getRuntime().exec(command);
   	    	Pattern pattern = Pattern.compile(regex);
   	    	bufferedreader = new BufferedReader(new InputStreamReader(process.getInputStream(),JVM_FILE_ENCODING_NAME));
   	    	String line = bufferedreader.readLine();
   	    	while (line!=null) {
   	    		// Lowercases before matching, so "HWaddr 00:1A:2B:3C:4D:5E" yields
   	    		// "00-1a-2b-3c-4d-5e"; only the first match on each line is taken, and duplicates
   	    		// across lines are kept.
   	    		line = line.toLowerCase();
   	    		Matcher matcher = pattern.matcher(line);
   	    		if (matcher.find()) {
   	    			line = matcher.group();
   	    			line = line.replace(':','-');
   	    			if (!line.equals("00-00-00-00-00-00")) macs.add(line);
   	    			line = bufferedreader.readLine();
   	    		}else{
   	    			line = bufferedreader.readLine();
   	    		}
   	    	}
   			bufferedreader.close();
   	    	process.waitFor();			
		}catch(Exception e){
			// Addresses collected before a failure are still returned; the result is never null,
			// only an empty array when nothing matched.
			e.printStackTrace();
		}
		String[] t=new String[macs.size()];
		return macs.toArray(t);
	}
	
	//获取默认的编码
	private static String getFileEncoding(){
		String jvmFileEncoding;
		// Every server branch reads the same file.encoding property; GBK is used only when that
		// property is unset.
		if(APACHE_TOMCAT == APP_SERVER_TYPE)       jvmFileEncoding=System.getProperty("file.encoding");
		else if(BEA_WEBLOGIC == APP_SERVER_TYPE)   jvmFileEncoding=System.getProperty("file.encoding");
		else if(TONGLINK_WEB == APP_SERVER_TYPE)   jvmFileEncoding=System.getProperty("file.encoding");
		else                                       jvmFileEncoding=System.getProperty("file.encoding");
		return jvmFileEncoding==null?DEFAULT_CHARSET_NAME:jvmFileEncoding;
	}
}
