/*
 * Base for DAO classes. init binds the table object and then calls the register hook, getHelper
 * builds helper queries over that table, and execute invokes a public DAO method by name through
 * reflection and checks the type of its result.
 */
package cn.rensaza.common.dao;

import cn.rensaza.common.component.exception.TxnErrorException;
import cn.rensaza.common.component.exception.TxnException;
import cn.rensaza.common.context.TxnContext;
import cn.rensaza.common.dao.iface.DaoTable;

import java.lang.reflect.InvocationTargetException;

/**
 * DAO类的基类。DAO类装载时由ASM改写：每个DAO方法对应一个DaoFunction字段，
 * init(DaoTable)从表对象中取得这些函数，getInstance(Object)通过TableFactory取得实例
 */
public abstract class BaseTable {
	// 所属的表对象，init时设置
	private DaoTable daoTable = null;

	/**
	 * 初始化DAO对象，改写后的子类在此之后从表对象中取得各函数字段
	 */
	public void init(DaoTable table) throws TxnException {
		// The table is set before register runs, so an overriding register can already use
		// getHelper.
		this.daoTable = table;
		register();
	}

	/**
	 * 取得作用于本表的辅助查询
	 */
	public DaoHelper getHelper() {
		// A new helper is created on each call; before init it wraps a null table.
		return new DaoHelper(daoTable);
	}

	/**
	 * 初始化时调用，子类可在此登记附加的处理
	 */
	protected void register() {
	}

	/**
	 * 按方法名调用DAO方法，返回方法生成的SQL对象
	 */
	public Object execute(String methodName, TxnContext context, Class<?> type) throws TxnException {
		Object result;
		try {
			// Only a public method taking exactly one TxnContext parameter is found; other
			// signatures end in the generic error below.
			result = getClass().getMethod(methodName, TxnContext.class).invoke(this, context);
		} catch (InvocationTargetException e) {
			// A TxnException thrown by the method is rethrown unchanged; any other cause is
			// wrapped with the method name.
			if (e.getCause() instanceof TxnException) {
				throw (TxnException) e.getCause();
			}
			throw new TxnErrorException("100712:调用DAO方法时错误", "调用DAO方法[" + methodName + "]时错误", e.getCause());
		} catch (Exception e) {
			throw new TxnErrorException("100712:调用DAO方法时错误", "调用DAO方法[" + methodName + "]时错误", e);
		}
		// With a non-null type a null result also fails, since isInstance(null) is false.
		if (type != null && !type.isInstance(result)) {
			throw new TxnErrorException("100712:调用DAO方法时错误", "DAO方法[" + methodName + "]的返回类型不是" + type.getName());
		}
		return result;
	}
}
