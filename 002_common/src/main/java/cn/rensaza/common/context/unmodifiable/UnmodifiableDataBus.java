/*
 * Read-only DataBus built from another through the superclass constructor, after which dOperator
 * is replaced with an UnmodifiableDataBusOperator.
 */
package cn.rensaza.common.context.unmodifiable;

import cn.rensaza.common.context.DataBus;

public final class UnmodifiableDataBus extends DataBus implements Unmodifiable {

	private static final long serialVersionUID = -9198009218611616937L;

	public UnmodifiableDataBus(DataBus dataObject) {
		super(dataObject);
		this.dOperator = new UnmodifiableDataBusOperator(this);		
	}
}
