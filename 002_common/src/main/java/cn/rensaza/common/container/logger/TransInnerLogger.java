/*
 * Log value object base whose timing is fixed to BeforeTransaction, leaving only the table and
 * method names to subclasses.
 */
package cn.rensaza.common.container.logger;

public abstract class TransInnerLogger extends  LoggerValueObject
{
	
	private static final long serialVersionUID = 200901080101009017L;
	

	
	/**
	 * Final, so no subclass can move this logger to after the transaction.
	 */
	public final int getTractionType()
	{
		return BeforeTransaction;
	}
	
}
