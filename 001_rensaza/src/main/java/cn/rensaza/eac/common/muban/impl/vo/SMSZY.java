/*
 * This template has no fields. init hands the bus to the reflective loader, the summary string is
 * the constant StringSMS, the XML is an empty generator's output, and validate returns msg 通过
 * whatever operateid is.
 */
package cn.rensaza.eac.common.muban.impl.vo;

import cn.rensaza.common.component.exception.TxnException;
import cn.rensaza.common.component.xml.XmlGenerator;
import cn.rensaza.common.context.DataBus;
import cn.rensaza.eac.common.muban.exception.MuBanInitException;
import cn.rensaza.eac.common.muban.factory.IMuBan;
import cn.rensaza.eac.common.muban.util.Reflection;

/**
 * 专利申请电子申请xml对象Bean
 */

public class SMSZY implements IMuBan {

    /* (non-Javadoc)
     * @see cn.rensaza.eac.common.muban.factory.IMuBan#init(cn.rensaza.common.context.DataBus)
     */
    @Override
    public void init(DataBus bus) throws MuBanInitException {
        // A null bus throws; any other bus reaches the loader even though nothing here can be
        // filled.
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
        // Nothing is added before getXmlData, so the output holds no elements.
        return xg.getXmlData();
    }

    /* (non-Javadoc)
     * @see cn.rensaza.eac.common.muban.factory.IMuBan#validate(java.lang.String)
     */
    @Override
    public DataBus validate(String operateid) {
        // Each call returns a new DataBus, so callers never share a result object.
        DataBus db = new DataBus();
        db.setValue("msg", "通过");
        return db;
    }

}
