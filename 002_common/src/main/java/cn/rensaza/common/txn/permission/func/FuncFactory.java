/*
 * Base for permission function factories. Subclasses fill funcList in load, mapping function IDs
 * to definitions. The ConcurrentHashMap lets lookups run while entries are being added.
 */
package cn.rensaza.common.txn.permission.func;

import cn.rensaza.common.component.exception.TxnException;

import java.io.Serializable;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 权限功能工厂：功能编号到功能定义的缓存
 */
public abstract class FuncFactory implements Serializable {
	private static final long serialVersionUID = 200707110101004001L;

	/** 功能编号到功能定义的列表 */
	protected Map<String, FuncDefine> funcList = new ConcurrentHashMap<String, FuncDefine>();

	/**
	 * 加载功能定义
	 * @throws TxnException
	 */
	public abstract void load() throws TxnException;
}
