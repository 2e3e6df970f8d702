/*
 * Builds a template for a single application number. init loads the public field from a DataBus
 * through Reflection.sampleFieldVlaueLoad. getStringResult renders it as a labelled text pair and
 * getXmlResult wraps it in a 其他文件 node. init should run before either output method, otherwise
 * shenqingh is still null when they read it.
 */
package cn.rensaza.eac.common.muban.impl.vo;

import cn.rensaza.common.component.exception.TxnException;
import cn.rensaza.common.component.xml.XmlGenerator;
import cn.rensaza.common.context.DataBus;
import cn.rensaza.eac.common.muban.exception.MuBanInitException;
import cn.rensaza.eac.common.muban.factory.IMuBan;
import cn.rensaza.eac.common.muban.util.PubUtil;
import cn.rensaza.eac.common.muban.util.Reflection;

public class YASQFB implements IMuBan {

    //成员属性
    public String shenqingh = null;

    /**
     * (non-Javadoc)
     *
     * @see cn.rensaza.eac.common.muban.factory.IMuBan#init(cn.rensaza.common.context.DataBus)
     */
    @Override
    public void init(DataBus dataBus) throws MuBanInitException {
        // A null bus is rejected before any reflective work is attempted.
        if (dataBus == null) throw new MuBanInitException("初始化模板对象数据项时异常,传递的数据总线为null");
        Reflection rf = new Reflection();
        try {
            rf.sampleFieldVlaueLoad(this, dataBus);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * (non-Javadoc)
     *
     * @see cn.rensaza.eac.common.muban.factory.IMuBan#getStringResult()
     */
    @Override
    public String getStringResult() throws TxnException {
        StringBuffer sb = new StringBuffer();
        // Java string concatenation turns a null number into the text null, so an unset field
        // yields 申请号:null; before PubUtil.parseUnll receives it.
        sb.append("申请号" + ":" + shenqingh + ";");
        return PubUtil.parseUnll(sb.toString());
    }


    /**
     * (non-Javadoc)
     *
     * @see cn.rensaza.eac.common.muban.factory.IMuBan#getXmlResult()
     */
    @Override
    public String getXmlResult() throws TxnException {
        XmlGenerator xmlg = new XmlGenerator("UTF-8");
        xmlg.beginNode("其他文件");
        // The form code is a fixed attribute on the root node and does not depend on the loaded
        // data.
        xmlg.addProperty("表格代码", "100102");

        xmlg.addElement("申请号", shenqingh);

        xmlg.endNode("其他文件");
        return xmlg.getXmlData();
    }


    /**
     * (non-Javadoc)
     *
     * @see cn.rensaza.eac.common.muban.factory.IMuBan#validate(String)
     */
    @Override
    public DataBus validate(String input) {
        // input is ignored; every call returns a fresh bus whose msg is 通过.
        DataBus result = new DataBus();
        result.setValue("msg", "通过");
        return result;
    }
}
