/*
 * Value object that implements Unmodifiable and does its property access through
 * UnModifiableVoBaseOperator.
 */
package cn.rensaza.common.context.unmodifiable.vo;

import cn.rensaza.common.context.DataBus;
import cn.rensaza.common.context.VoBase;
import cn.rensaza.common.context.unmodifiable.Unmodifiable;

public class UnmodifiableVoBase extends VoBase implements Unmodifiable
{
	private static final long serialVersionUID = -7318243805246954737L;



	public UnmodifiableVoBase(DataBus dataObject)
    {
        super(dataObject);
        // Replaces the operator set by VoBase's constructor with one that wraps this object. From
        // then on, reads and writes go through the read-only operator.
        dOperator = new UnModifiableVoBaseOperator(this);
    }
}
