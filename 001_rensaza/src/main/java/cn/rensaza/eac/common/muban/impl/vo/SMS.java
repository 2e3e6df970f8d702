/*
 * Holds a title that init loads from a DataBus. It renders the title either as a one-pair summary
 * or as a skeleton XML document. The skeleton has a comment head and a DOCTYPE line, then a
 * cn-application-body root. Inside the root, a description holds the title and three placeholder
 * sections, each with a heading and one numbered paragraph. validate performs no checks.
 */
package cn.rensaza.eac.common.muban.impl.vo;

import cn.rensaza.common.component.exception.TxnException;
import cn.rensaza.common.component.xml.XmlGenerator;
import cn.rensaza.common.context.DataBus;
import cn.rensaza.eac.common.muban.exception.MuBanInitException;
import cn.rensaza.eac.common.muban.factory.IMuBan;
import cn.rensaza.eac.common.muban.util.PubUtil;
import cn.rensaza.eac.common.muban.util.Reflection;

import org.apache.commons.lang.StringUtils;

/**
 * 专利申请电子申请xml对象Bean
 */

public class SMS implements IMuBan {

    /**
     * This is the only data field. When it is null or empty, getXmlResult writes a fixed
     * placeholder title in its place.
     */
    public String zhuanlizwmc = null;//申请名称

    /* (non-Javadoc)
     * @see cn.rensaza.eac.common.muban.factory.IMuBan#init(cn.rensaza.common.context.DataBus)
     */
    @Override
    public void init(DataBus bus) throws MuBanInitException {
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
    public String getStringResult() throws TxnException {
        StringBuffer ret = new StringBuffer();
        //申请名称
        ret.append("发明名称:" + zhuanlizwmc + ";");
        return PubUtil.parseUnll(ret.toString());
    }

    /* (non-Javadoc)
     * @see cn.rensaza.eac.common.muban.factory.IMuBan#getXmlResult()
     */
    @Override
    public String getXmlResult() throws TxnException {
        XmlGenerator xg = new XmlGenerator("UTF-8");
        // The head lines are added before beginNode, so they come ahead of the root element.
        xg.addXmlHead("<!-- 电子申请1.0 -->\n");
        xg.addXmlHead("<!DOCTYPE cn-application-body SYSTEM \"/dtdandxsl/cn-application-body-20080416.dtd\">\n");

        xg.beginNode("cn-application-body");
        // The root's lang and country attributes are fixed and do not depend on any field.
        xg.addProperty("lang", "zh");
        xg.addProperty("country", "CN");

        xg.beginNode("description");
        // StringUtils.isEmpty is true only for null and "". A title of a single space therefore
        // counts as present and is written unchanged.
        if (StringUtils.isEmpty(zhuanlizwmc)) {
            xg.addElement("invention-title", "请在此键入说明书标题");
        } else {
            xg.addElement("invention-title", zhuanlizwmc);
        }

        xg.beginNode("technical-field");//技术领域
        xg.addElement("heading", "技术领域");
        xg.beginNode("p");
        xg.addProperty("Italic", "0");
        // Paragraph num values are four-digit, zero-padded strings that run 0001, 0002 and 0003 in
        // document order across the three sections.
        xg.addProperty("num", "0001");
        // Writes the placeholder text inside the currently open p node.
        xg.addElementString("在此处键入技术领域描述段落。");
        xg.endNode("p");
        xg.endNode("technical-field");

        xg.beginNode("background-art");//背景技术
        xg.addElement("heading", "背景技术");
        xg.beginNode("p");
        xg.addProperty("Italic", "0");
        xg.addProperty("num", "0002");
        xg.addElementString("在此处键入背景技术描述段落。");
        xg.endNode("p");
        xg.endNode("background-art");//背景技术

        xg.beginNode("disclosure");//发明内容
        xg.addElement("heading", "发明内容");
        xg.beginNode("p");
        xg.addProperty("Italic", "0");
        xg.addProperty("num", "0003");
        xg.addElementString("在此处键入发明内容描述段落。");
        xg.endNode("p");
        xg.endNode("disclosure");//发明内容

        // The closing order mirrors the opening order: description first, then
        // cn-application-body.
        xg.endNode("description");
        xg.endNode("cn-application-body");
        return xg.getXmlData();
    }

    /* (non-Javadoc)
     * @see cn.rensaza.eac.common.muban.factory.IMuBan#validate(java.lang.String)
     */
    @Override
    public DataBus validate(String operateid) {
        // operateid is ignored; the result is always msg 通过.
        DataBus db = new DataBus();
        db.setValue("msg", "通过");
        return db;
    }

}
