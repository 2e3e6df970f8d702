package cn.rensaza.common.component.ioc;

/**
 * ioc常量定义
 * 
 * 
 */
public interface IocConstants {
	/**
	 * implement-by
	 */
	public static final String node_implement_by = "implement-by";
	/**
	 * implement
	 */
	public static final String node_implement = "implement";
	/**
	 * dependance
	 */
	public static final String node_impl = "dependance";
	/**
	 * name
	 */
	public static final String attr_name = "name";
	/**
	 * clazz
	 */
	public static final String attr_clazz = "clazz";
	/**
	 * scope
	 */
	public static final String attr_scope = "scope";
	/**
	 * singleton
	 */
	public static final String const_singleton = "singleton";
	/**
	 * request
	 */
	public static final String const_request = "request";
	/**
	 * session
	 */
	public static final String const_session = "session";
	/**
	 * 注入配置：无
	 */
	public static final int SCOPE_NONE = 0;
	/**
	 * 注入配置：singleton唯一实例
	 */
	public static final int SCOPE_SINGLETON = 1;
	/**
	 * 注入配置：request注入
	 */
	public static final int SCOPE_REQUEST = 2;
	/**
	 * 注入配置：session注入
	 */
	public static final int SCOPE_SESSION = 3;
}
