/*
 * Holds one implementation entry of an injection configuration: an optional name, a class name and
 * an integer scope. It can be built directly, from ImplData strings or from a DataBus record; the
 * two latter map scope text to a SCOPE_ constant, with unknown or missing text falling back to
 * SCOPE_NONE. toString renders the entry back as a dependance element, and compareTo gives 0 for
 * equal entries and 1 for any difference.
 */
package cn.rensaza.common.component.ioc;

import cn.rensaza.common.component.util.StringUtil;
import cn.rensaza.common.context.DataBus;

import java.io.Serializable;

/**
 * 实现配置类
 * 
 * 
 */
public class ImplConfig implements IocConstants, Serializable, Comparable<ImplConfig> {
	private static final long serialVersionUID = 200810150101008003L;

	/**
	 * 实现的名字
	 */
	private String name = null;

	/**
	 * 实现类
	 */
	private String clazzName = null;

	/**
	 * 注入类型
	 */
	private int scope = SCOPE_NONE;

	/**
	 * JAVA配置构造函数
	 * 
	 * @param name
	 * @param clazzName
	 * @param scope
	 */
	public ImplConfig(String name, String clazzName, int scope) {
		// The scope is stored as given, without checking it against the SCOPE_ constants.
		this.name = name;
		this.clazzName = clazzName;
		this.scope = scope;
	}

	/**
	 * 构造函数
	 * 
	 * @param impl
	 */
	protected ImplConfig(ImplData impl) {
		clazzName = impl.clazzName;
		name = impl.name;
		// An empty name is stored as null, so empty and absent names are kept the same way.
		if (name == null || name.length() == 0)
			name = null;
		String scope = impl.scope;
		// Calling equals on the constant lets a null scope fall through to SCOPE_NONE; matching is
		// case-sensitive, so "Singleton" also becomes SCOPE_NONE.
		if (const_singleton.equals(scope))
			this.scope = SCOPE_SINGLETON;
		else if (const_request.equals(scope))
			this.scope = SCOPE_REQUEST;
		else if (const_session.equals(scope))
			this.scope = SCOPE_SESSION;
		else
			this.scope = SCOPE_NONE;
	}

	/**
	 * 构造函数
	 * 
	 * @param impl
	 */
	protected ImplConfig(DataBus impl) {
		name = impl.getValue(attr_name);
		clazzName = impl.getValue(attr_clazz);
		String scope = impl.getValue(attr_scope);
		if (const_singleton.equals(scope))
			this.scope = SCOPE_SINGLETON;
		else if (const_request.equals(scope))
			this.scope = SCOPE_REQUEST;
		else if (const_session.equals(scope))
			this.scope = SCOPE_SESSION;
		else
			this.scope = SCOPE_NONE;
	}

	/**
	 * 获得实现名字
	 * 
	 * @return 名字
	 */
	public String getName() {
		return name;
	}

	/**
	 * 获得实现的类名
	 * 
	 * @return 类名
	 */
	public String getClazzName() {
		return clazzName;
	}

	/**
	 * 获得注入类型
	 * 
	 * @return 类型
	 */
	public int getScope() {
		return scope;
	}

	/**
	 * 字符串显示
	 */
	@Override
	public String toString() {
		StringBuilder r = new StringBuilder(64);
		// For name "a", class "x.Y" and SCOPE_SINGLETON this builds <dependance name="a"
		// clazz="x.Y" scope="singleton"/>.
		r.append("<").append(node_impl);
		if (name != null)
			r.append(" ").append(attr_name).append("=\"").append(name).append("\"");
		r.append(" ").append(attr_clazz).append("=\"").append(clazzName).append("\"");

		// SCOPE_NONE writes no scope attribute, which the constructors read back as SCOPE_NONE.
		if (scope == SCOPE_SINGLETON)
			r.append(" ").append(attr_scope).append("=\"").append(const_singleton).append("\"");
		else if (scope == SCOPE_REQUEST)
			r.append(" ").append(attr_scope).append("=\"").append(const_request).append("\"");
		else if (scope == SCOPE_SESSION)
			r.append(" ").append(attr_scope).append("=\"").append(const_session).append("\"");
		r.append("/>");
		return r.toString();
	}

	/**
	 * 与另外一个实现的定义比较
	 * 
	 * @param o
	 * @return 0表示相同，1表示不同
	 */
	public int compareTo(ImplConfig o) {
		// Only 0 or 1 is returned, so the result tells equal from different and gives no order.
		if (!StringUtil.equals(name, o.name))
			return 1;
		if (clazzName.compareTo(o.clazzName) != 0)
			return 1;
		if (scope != o.scope)
			return 1;
		return 0;
	}
}
