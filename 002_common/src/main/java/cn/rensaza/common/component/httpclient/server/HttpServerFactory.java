package cn.rensaza.common.component.httpclient.server;

import cn.rensaza.common.component.exception.TxnException;
import cn.rensaza.common.component.logger.LOG;
import cn.rensaza.common.component.logger.LogFactory;
import cn.rensaza.common.component.plugin.Plugin;
import cn.rensaza.common.component.plugin.PluginCollection;
import cn.rensaza.common.component.plugin.PluginInfo;

/**
 * Http调用的服务器对象生成工厂接口. 
 * 本接口负责生产远程调用的服务器描述对象，
 * 具体实现时可以根据远程服务的位置和类型分别实现.<br>
 * 
 */
public abstract class HttpServerFactory implements Plugin {
	protected static final LOG log = LogFactory.getLogger(HttpServerFactory.class.getName());
	
	/**
	 * Holds the last factory whose registration completed; a later register replaces it.
	 */
	private static HttpServerFactory instance = null;

	/**
	 * 插件注册方法, 注册后本对象成为当前系统缺省的HttpServerFactory对象
	 */
	@Override
	public void register(String className, Class<?> clazz) {
		try {
			PluginInfo info = new PluginInfo(className, "注册HttpServerFactory", clazz.getName());
			
			PluginCollection.addInfo(info);
			// init runs before instance is assigned. If it throws, the error is only logged and
			// instance keeps its previous value, although the plugin info has already been added.
			init();
			
			instance = this;
		}
		catch(Exception e) {
			log.error("注册HttpServerFactory[" + className + "] ==> [" + clazz.getName() + "]时错误", e);
		}
	}

	/**
	 * The default does nothing; subclasses override it to prepare before becoming the instance.
	 */
	protected void init() throws TxnException {}

	/**
	 * 当前系统缺省的HttpServerFactory对象
	 * @return
	 */
	public static HttpServerFactory getInstance() {
		// Returns null until some factory has registered successfully.
		return instance;
	}

	/**
	 * 获取服务器对象.
	 * 
	 * @param 	serverURL	服务器URL
	 * @param 	userName 	用户名
	 * @param 	password 	用户密码
	 * @param 	pwdNeedMD5 	密码是否需要进行MD5加密
	 * @param 	serverType 	服务器返回数据类型
	 * @param 	charset 	服务器数据字符编码
	 * @param 	loginTxnCode 登录交易码
	 * @param 	sessionTimeout 会话存活时间(秒)
	 * @param 	connectionTimeout 连接存活时间(秒)
	 * 
	 * @return
	 */
	public abstract HttpServer getServer(String serverURL,   // 服务器URL
										  String userName,    // 用户名
										  String password,    // 密码
										  boolean pwdNeedMD5, // 密码是否需要加密
										  String serverType,  // 服务器数据类型
										  String charset,     // 服务器数据字符编码
										  String loginTxnCode, // 登录交易代码
										  int sessionTimeout,  // 会话失效时间(秒)
										  int connectionTimeout) throws TxnException; // 连接失效时间(秒)

}
