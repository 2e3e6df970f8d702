/*
 * This template declares no data fields. init still passes the bus to the reflective loader.
 * getStringResult returns the fixed text StringSMS, getXmlResult returns a generator's output with
 * no nodes added, and validate always reports 通过.
 */
package cn.rensaza.eac.common.muban.impl.vo;

import cn.rensaza.common.component.exception.TxnException;
import cn.rensaza.common.component.xml.XmlGenerator;
import cn.rensaza.common.context.DataBus;
import cn.rensaza.eac.common.muban.exception.MuBanInitException;
import cn.rensaza.eac.common.muban.factory.IMuBan;
import cn.rensaza.eac.common.muban.util.Reflection;

public class SMSFT implements IMuBan {

    /* (non-Javadoc)
     * @see cn.rensaza.eac.common.muban.factory.IMuBan#init(cn.rensaza.common.context.DataBus)
     */
    @Override
    public void init(DataBus bus) throws MuBanInitException {
        // A null bus throws. Any other bus goes to the loader even though this class has no fields
        // for it to fill.
        if (bus == null) {
            throw new MuBanInitException("初始化模板对象数据项时异常,传递的数据总线为null");
        }
        Reflection r = new Reflection();
        try {
            r.sampleFieldVlaueLoad(this, bus);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /* (non-Javadoc)
     * @see cn.rensaza.eac.common.muban.factory.IMuBan#getStringResult()
     */
    @Override
    public String getStringResult() {
        return "StringSMS";
    }

    /* (non-Javadoc)
     * @see cn.rensaza.eac.common.muban.factory.IMuBan#getXmlResult()
     */
    @Override
    public String getXmlResult() throws TxnException {
        XmlGenerator xg = new XmlGenerator("UTF-8");
        // No node is begun, so the result is whatever XmlGenerator produces for an empty document.
        return xg.getXmlData();
    }

    /* (non-Javadoc)
     * @see cn.rensaza.eac.common.muban.factory.IMuBan#validate(java.lang.String)
     */
    @Override
    public DataBus validate(String operateid) {
        DataBus db = new DataBus();
        db.setValue("msg", "通过");
        return db;
    }

}
