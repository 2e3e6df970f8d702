/*
 * Loads GUOJISQH from a DataBus in init and renders it as a single labelled item in a
 * semicolon-terminated summary string. validate accepts any input and always reports 通过.
 */
package cn.rensaza.eac.common.muban.impl.vo;

import cn.rensaza.common.component.exception.TxnException;
import cn.rensaza.common.component.xml.XmlGenerator;
import cn.rensaza.common.context.DataBus;
import cn.rensaza.eac.common.muban.exception.MuBanInitException;
import cn.rensaza.eac.common.muban.factory.IMuBan;
import cn.rensaza.eac.common.muban.util.PubUtil;
import cn.rensaza.eac.common.muban.util.Reflection;

public class GYWSWBCDSM implements IMuBan{
    public String GUOJISQH=null;//国际申请号
    @Override
    public void init(DataBus data) throws MuBanInitException {
        // A null bus is rejected with its own message before the reflection loader is created.
        if(data==null){
            throw new MuBanInitException("初始化模板对象数据项时异常,传递的数据总线为null");
        }
        Reflection reflection = new Reflection();
        try {
            reflection.sampleFieldVlaueLoad(this, data);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public String getStringResult() throws TxnException {
        StringBuffer result = new StringBuffer() ;
        // Plain concatenation, so a GUOJISQH that was never loaded appears as the text null before
        // the string reaches PubUtil.parseUnll.
        result.append("国际申请号:"+GUOJISQH+";");
        return PubUtil.parseUnll(result.toString());
    }

    @Override
    public String getXmlResult() throws TxnException {
        XmlGenerator xml = new XmlGenerator("UTF-8");


        return xml.getXmlData();
    }

    @Override
    public DataBus validate(String data) {
        DataBus bus = new DataBus();
        bus.setValue("msg", "通过");
        return bus;
    }
}
