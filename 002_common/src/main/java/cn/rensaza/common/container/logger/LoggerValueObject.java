/*
 * Abstract base for log value objects. Subclasses report whether the record is written before or
 * after the transaction, using one of the two constants, and give the log table name and the
 * method name.
 */
package cn.rensaza.common.container.logger;

import cn.rensaza.common.context.VoBase;

public abstract class LoggerValueObject extends VoBase
{
	
	private static final long serialVersionUID = 200901080101009016L;
	
	
	/**
	 * 日志交易开始前记录
	 * */
	public static final int BeforeTransaction = 1;
	
	/**
	 * 日志事务结束后记录
	 * */
	public static final int AfterTransaction = 2;
	
	
	
	/**
	 * Returns BeforeTransaction or AfterTransaction. The two shown subclasses fix this value with
	 * a final method.
	 */
	public abstract int getTractionType();
	
	
	
	/**
	 * 获取日志表名
	 * */
	public abstract String getTableName();
	
	/**
	 * 获取方法名称
	 * */
	public abstract String getMethodName();
	
}
