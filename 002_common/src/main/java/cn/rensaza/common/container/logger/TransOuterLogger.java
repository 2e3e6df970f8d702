/*
 * Log value object base whose timing is fixed to AfterTransaction, leaving subclasses to supply
 * only the table and method names.
 */
package cn.rensaza.common.container.logger;

/**
 * <p>
 * 日志VO基类
 */

public abstract class TransOuterLogger extends LoggerValueObject
{
	
	private static final long serialVersionUID = 200901080101009018L;

	
	/**
	 * Final, so every subclass is recorded after the transaction ends.
	 */
	public final int getTractionType()
	{
		
		return AfterTransaction;
	}

}
