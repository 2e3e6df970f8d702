/*
 * VoCtrl subtype that implements Unmodifiable. The constructor only delegates, so all behaviour
 * comes from VoCtrl. The context operator builds it from "control-node".
 */
package cn.rensaza.common.context.unmodifiable.vo;

import cn.rensaza.common.context.DataBus;
import cn.rensaza.common.context.unmodifiable.Unmodifiable;
import cn.rensaza.common.context.vo.VoCtrl;

public class UnmodifiableVoCtrl extends VoCtrl implements Unmodifiable
{
	private static final long serialVersionUID = -2167387239796605299L;


	public UnmodifiableVoCtrl(DataBus dataObject)
    {
        super(dataObject);
    }
    
}
