/*
 * Read-only TxnContext: the superclass constructor takes the given context, then dOperator is
 * replaced by an UnmodifiableTxnContextOperator.
 */
package cn.rensaza.common.context.unmodifiable;

import cn.rensaza.common.context.TxnContext;

public final class UnmodifiableTxnContext extends TxnContext implements Unmodifiable{

	private static final long serialVersionUID = -2000755334142174320L;

	public UnmodifiableTxnContext(TxnContext context) {
		super(context);
		this.dOperator = new UnmodifiableTxnContextOperator(this);
	}

}
