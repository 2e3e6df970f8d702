/*
 * Holds one process-wide FuncFactory in a static field. setFuncFactory replaces any earlier
 * factory, and getFuncFactory returns null until one is set.
 */
package cn.rensaza.common.txn.permission;

import cn.rensaza.common.txn.permission.func.FuncFactory;

/**
 * 权限资源：系统使用的权限功能工厂
 */
public class PermissionResource {

	private static FuncFactory funcFactory = null;

	/**
	 * 设置权限功能工厂
	 * @param factory 功能工厂
	 */
	public static void setFuncFactory(FuncFactory factory) {
		funcFactory = factory;
	}

	/**
	 * 取权限功能工厂，没有设置时为null
	 */
	public static FuncFactory getFuncFactory() {
		return funcFactory;
	}
}
