package cn.rensaza.common.txn.permission.func;

/**
 * 权限功能定义
 */
public interface FuncDefine {
	/**
	 * 取功能对应的资源串
	 */
	public String getResourceString();
}
