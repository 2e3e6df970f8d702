/*
 * Describes one remote server. The constructor checks the URL shape, normalizes it and fills
 * credentials and settings, falling back to the class defaults for null, empty or zero arguments.
 * setServerURL derives hostName from the URL, and lastAccessTime together with sessionTimeout
 * decides whether the session has expired. equals treats two objects as the same server when their
 * URL and user name both match.
 */
package cn.rensaza.common.component.httpclient.server;

import cn.rensaza.common.component.TxnConstants;
import cn.rensaza.common.component.exception.TxnDataException;
import cn.rensaza.common.component.exception.TxnException;
import cn.rensaza.common.component.logger.LOG;
import cn.rensaza.common.component.logger.LogFactory;
import cn.rensaza.common.component.security.MD5;

/**
 * 远程服务信息对象. 
 * 该对象描述一台远程服务器，并保存有与该服务器交互需要的一些信息.
 *     
 */
public abstract class HttpServer {

    protected static final LOG log = LogFactory.getLogger(HttpServer.class.getName());

    protected String	serverURL = null;	  // 服务器URL
    protected String    hostName = null;      // 服务器主机名

    /**
     * Taken from the first entry of TxnConstants.SERVER_TYPE_LIST. It is used when the constructor
     * gets a null or empty serverType.
     */
    public static final String DEFAULT_SERVER_TYPE = TxnConstants.SERVER_TYPE_LIST[0]; // 缺省返回数据类型
    protected String    serverType = DEFAULT_SERVER_TYPE;    // 返回数据类型
    
    public static final String DEFAULT_CHARSET = "UTF-8";  // 缺省字符编码
    protected String    charset = DEFAULT_CHARSET;          // 字符编码

    protected String	userName = null; // 登录用户名
    protected String	password = null; // 登录密码
    /**
     * Holds the MD5.getMessageDigest result, or the password itself when pwdNeedMD5 is false or
     * the password is exactly 32 characters. It is null when no password was given.
     */
    protected String	md5PWD = null;	 // Md5加密后登录密码

    protected String	ssoTOKEN = null; 	// 登录会话主键
    
    public static final String DEFAULT_LOGIN_TXNCODE = "txn999997.do"; // 缺省登录服务
    protected String 	loginTxnCode = DEFAULT_LOGIN_TXNCODE; // 登录服务的交易代码
    
    public static final int DEFAULT_SESSION_TIMEOUT = 1800; // 缺省会话最大存活时间(秒)
    protected int 		sessionTimeout = DEFAULT_SESSION_TIMEOUT;
    
    public static final int DEFAULT_CONNECTION_TIMEOUT = 600; // 缺省连接最大存活时间(秒)
    protected int 		connectionTimeout = DEFAULT_CONNECTION_TIMEOUT;
    
    /**
     * Milliseconds since the epoch, starting at construction time, so a new object counts as
     * freshly accessed.
     */
    protected long		lastAccessTime = System.currentTimeMillis(); // 最后一次访问时间

    protected HttpServer(String serverURL,   // 服务器URL
            String userName,    // 用户名
            String password,    // 密码
            boolean pwdNeedMD5, // 密码是否需要加密
            String serverType,  // 返回数据类型
            String charset,     // 字符编码
            String loginTxnCode, // 登录交易码
            int sessionTimeout,  // 会话时间上限(秒)
            int connectionTimeout) throws TxnException { // 连接时间上限(秒)
        String urlMatch = "https?://[-\\w.]+(:\\d+)?(/([\\w_.]*)?)?";
        if(serverURL != null && serverURL.matches(urlMatch)) {
            if(!serverURL.endsWith("/"))
                serverURL += "/";
            
            setServerURL(serverURL);
            
            this.userName = userName;
            // A null or empty password leaves both password and md5PWD null. Otherwise a
            // 32-character value is stored unhashed even when pwdNeedMD5 is true.
            if(password != null && !password.equals("")) {
                if(password.length() != 32 && pwdNeedMD5)  // MD5加密
                    md5PWD = MD5.getMessageDigest(password);
                else
                    md5PWD = password;
            
                this.password = password;
            }

            if(serverType != null && !serverType.equals("")) {
                this.serverType = serverType;
            }

            if(charset != null && !charset.equals("")) {
                this.charset = charset;
            }

            if(loginTxnCode != null && !loginTxnCode.equals("")) {
            	// serverURL always ends with "/" at this point, so exactly one leading slash is
            	// removed: "/txn1.do" becomes "txn1.do".
            	if(serverURL.endsWith("/") && loginTxnCode.startsWith("/"))
            		loginTxnCode = loginTxnCode.substring(1);
            	
                this.loginTxnCode = loginTxnCode;
            }
            
            // Zero keeps the default of 1800 or 600 seconds; any other value, negative included,
            // is taken as given.
            if(sessionTimeout != 0) {
                this.sessionTimeout = sessionTimeout;
            }

            if(connectionTimeout != 0) {
                this.connectionTimeout = connectionTimeout;
            }
        }
        else {
            throw new TxnDataException("HTTP07:URL地址错误", "ServerURL[" + serverURL + "]不符合URL标准");
        }
    }
			
    /**
     * 获取服务器URL
     * @return
     */
    public String getServerURL() {
        return serverURL;
    }

    /**
     * 设置服务器URL和服务器主机名
     * @param serverURL
     */
    public void setServerURL(String serverURL) {
		this.serverURL = serverURL;
        hostName = serverURL;
        
        int ptr = hostName.indexOf("//");
        if(ptr > 0)
            hostName = hostName.substring(ptr+2);
        
        ptr = hostName.indexOf("/");
        if(ptr > 0)
            hostName = hostName.substring(0, ptr);
        
        ptr = hostName.indexOf(":");
        if(ptr > 0)
            hostName = hostName.substring(0, ptr);
	}

	/**
     * 获取服务器返回数据类型
     * @return
     */
    public String getServerType() {
        return serverType;
    }
    
    /**
     * 获取登录用户名
     * @return
     */
    public String getUsername() {
        return userName;
    }
    
    /**
     * 获取登录密码
     * @return
     */
    public String getPassword() {
    	return password;
    }

	/**
     * 获取登录交易名
     * @return
     */
    public String getLoginTxnCode() {
    	return loginTxnCode;
    }

    /**
     * 获取返回数据的字符编码
     * @return
     */
    public String getCharset() {
    	return charset;
    }

    /**
     * 获取服务器主机的用户名
     * @return
     */
    public String getUserName() {
        return userName;
    }

    /**
     * 获取服务器会话主键值
     * @return
     */
    public String getSsoTOKEN() {
        return ssoTOKEN;
    }

    /**
     * 获取服务器会话存活时间上限(秒)
     * @return
     */
    public int getSessionTimeout() {
        return sessionTimeout;
    }

    /**
     * 获取服务器连接存活时间上限(秒)
     * @return
     */
    public int getConnectionTimeout() {
        return connectionTimeout;
    }

    /**
     * 获取最后访问时间
     * @return
     */
    public long getLastAccessTime() {
        return lastAccessTime;
    }

    /**
     * 设置最后访问时间
     * @param lastAccessTime
     */
    public void setLastAccessTime(long lastAccessTime) {
        this.lastAccessTime = lastAccessTime;
    }
    
    /**
     * Within this class only setLastAccessTime moves lastAccessTime. With the default of 1800
     * seconds, this turns true once 1,800,000 ms pass without an update.
     */
    public boolean isSessionTimeout() {
        // sessionTimeout以秒为单位, 访问时间以毫秒为单位
        return System.currentTimeMillis() - lastAccessTime > sessionTimeout * 1000L;
    }
	
    /**
     * 生成服务器描述信息
     */
    @Override
	public String toString() {
    	// The password and its digest are left out of the description.
    	StringBuilder buf = new StringBuilder();
    	buf.append("serverURL = [").append(serverURL).append("];")
    	   .append("serverType = [").append(serverType).append("];")
    	   .append("charset = [").append(charset).append("];")
    	   .append("loginTxnCode = [").append(loginTxnCode).append("];")
    	   .append("sessionTimeout = [").append(sessionTimeout).append("];")
    	   .append("userName = [").append(userName).append("];");
    	
    	return buf.toString();
    }

    /**
     * 服务器URL和用户名相同，则为同一服务器
     */
    @Override
	public boolean equals(Object obj) {
    	if(obj == null || !(obj instanceof HttpServer))
    		return false;
    	
    	HttpServer server = (HttpServer)obj;
    	// Both URLs and both user names must be non-null and equal. If either user name is null
    	// the result is false, even when an object is compared with itself.
    	if(this.serverURL != null && server.serverURL != null && this.serverURL.equals(server.serverURL) &&
    	   this.userName != null && server.userName != null && this.userName.equals(server.userName))
    		return true;
    	
    	return false;
    }

}
