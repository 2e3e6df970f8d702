/*
 * VoCust subtype that implements Unmodifiable. The constructor only delegates. The context
 * operator builds it from "cust-data".
 */
package cn.rensaza.common.context.unmodifiable.vo;

import cn.rensaza.common.context.DataBus;
import cn.rensaza.common.context.unmodifiable.Unmodifiable;
import cn.rensaza.common.context.vo.VoCust;

public class UnmodifiableVoCust extends VoCust implements Unmodifiable
{

	private static final long serialVersionUID = -2167387239796605299L;


	public UnmodifiableVoCust(DataBus dataObject)
    {
        super(dataObject);
    }
}
