package cn.rensaza.common.component.ioc;

/**
 * 实现类
 * 
 * 
 */
public class ImplData {
	/**
	 * 类名
	 */
	protected String clazzName = null;
	/**
	 * 实现名
	 */
	protected String name = null;
	/**
	 * 注入类型
	 */
	protected String scope = null;

	/**
	 * 构造函数
	 * 
	 * @param name
	 * @param clazzName
	 * @param scope
	 */
	public ImplData(String name, String clazzName, String scope) {
		// Scope stays the raw string here; ImplConfig maps it to a SCOPE_ constant.
		this.name = name;
		this.clazzName = clazzName;
		this.scope = scope;
	}
}
