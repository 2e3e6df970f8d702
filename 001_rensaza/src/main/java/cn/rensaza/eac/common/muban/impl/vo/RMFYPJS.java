/*
 * Carries a single application number that init loads from a DataBus. The number is rendered
 * either as one summary pair or as a 其他文件 XML node whose 表格代码 attribute is fixed at 100106.
 * validate performs no checks.
 */
package cn.rensaza.eac.common.muban.impl.vo;

import cn.rensaza.common.component.exception.TxnException;
import cn.rensaza.common.component.xml.XmlGenerator;
import cn.rensaza.common.context.DataBus;
import cn.rensaza.eac.common.muban.exception.MuBanInitException;
import cn.rensaza.eac.common.muban.factory.IMuBan;
import cn.rensaza.eac.common.muban.util.PubUtil;
import cn.rensaza.eac.common.muban.util.Reflection;

public class RMFYPJS implements IMuBan {

    public String shenqingh = null;//申请号

    /* (non-Javadoc)
     * @see cn.rensaza.eac.common.muban.factory.IMuBan#getStringResult()
     */
    @Override
    public String getStringResult() {
        StringBuffer ret = new StringBuffer();
        //申请号
        ret.append("申请号:" + shenqingh + ";");
        // A null shenqingh becomes the text null through concatenation before PubUtil.parseUnll
        // receives the string.
        return PubUtil.parseUnll(ret.toString());
    }

    /* (non-Javadoc)
     * @see cn.rensaza.eac.common.muban.factory.IMuBan#getXmlResult()
     */
    @Override
    public String getXmlResult() throws TxnException {
        XmlGenerator xg = new XmlGenerator("UTF-8");
        xg.beginNode("其他文件");
        // 表格代码 is the only attribute on the root, and its value is constant for this class.
        xg.addProperty("表格代码", "100106");
        xg.addElement("申请号", shenqingh);
        xg.endNode("其他文件");

        return xg.getXmlData();
    }

    /* (non-Javadoc)
     * @see cn.rensaza.eac.common.muban.factory.IMuBan#validate(java.lang.String)
     */
    @Override
    public DataBus validate(String operateid) {
        // operateid is ignored; every call builds a fresh DataBus whose msg is 通过.
        DataBus db = new DataBus();
        db.setValue("msg", "通过");
        return db;
    }

    /* (non-Javadoc)
     * @see cn.rensaza.eac.common.muban.factory.IMuBan#init(cn.rensaza.common.context.DataBus)
     */
    @Override
    public void init(DataBus bus) throws MuBanInitException {
        // A null bus throws at once, before a Reflection instance is created.
        if (bus == null) {
            throw new MuBanInitException("初始化模板对象数据项时异常,传递的数据总线为null");
        }
        Reflection r = new Reflection();
        try {
            // Exceptions from the reflective load are printed and reported as an init failure.
            r.sampleFieldVlaueLoad(this, bus);
        } catch (Exception e) {
            e.printStackTrace();
            // The loader's exception message is appended after the fixed prefix and comma.
            throw new MuBanInitException("初始化模板对象数据项时异常," + e.getMessage());
        }
    }

}
