/*
 * This template declares no fields. It renders only a single empty 说明书核苷酸和氨基酸序列表 element, returns
 * null as its summary string, always passes validation, and still runs the reflective loader in
 * init.
 */
package cn.rensaza.eac.common.muban.impl.vo;

import cn.rensaza.common.component.exception.TxnException;
import cn.rensaza.common.component.xml.XmlGenerator;
import cn.rensaza.common.context.DataBus;
import cn.rensaza.eac.common.muban.exception.MuBanInitException;
import cn.rensaza.eac.common.muban.factory.IMuBan;
import cn.rensaza.eac.common.muban.util.Reflection;

public class SMSHGSXLB implements IMuBan {

    @Override
    public String getStringResult() throws TxnException {
        // Returns null, not an empty string, so callers that concatenate or measure this result
        // must handle null themselves.
        return null;
    }

    @Override
    public String getXmlResult() throws TxnException {
        XmlGenerator xg = new XmlGenerator("UTF-8");
        // The root is opened and closed with nothing in between, giving one element with no
        // children.
        xg.beginNode("说明书核苷酸和氨基酸序列表");
        xg.endNode("说明书核苷酸和氨基酸序列表");
        return xg.getXmlData();
    }

    @Override
    public DataBus validate(String operateid) {
        DataBus db = new DataBus();
        db.setValue("msg", "通过");
        return db;
    }

    /* (non-Javadoc)
     * @see cn.rensaza.eac.common.muban.factory.IMuBan#init(cn.rensaza.common.context.DataBus)
     */
    @Override
    public void init(DataBus bus) throws MuBanInitException {
        // A null bus throws before any loading is attempted.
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

}
