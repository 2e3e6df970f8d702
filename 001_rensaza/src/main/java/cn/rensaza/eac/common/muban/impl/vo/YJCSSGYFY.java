/*
 * Holds the data for an opinion statement about paying patent fees and renders it two ways: as a
 * one-line summary and as a UTF-8 XML document. init must run first, because both renderers read
 * the public fields that it fills. getStringResult walks kehuxx, and getXmlResult dereferences
 * kehuxx, dljg and shouwenxx, so these must be set before rendering. validate does not look at its
 * argument and returns a bus whose msg is 通过.
 */
package cn.rensaza.eac.common.muban.impl.vo;

import cn.rensaza.common.component.exception.TxnException;
import cn.rensaza.common.component.xml.XmlGenerator;
import cn.rensaza.common.context.DataBus;
import cn.rensaza.eac.common.muban.exception.MuBanInitException;
import cn.rensaza.eac.common.muban.factory.IMuBan;
import cn.rensaza.eac.common.muban.impl.vo.basevo.DaiLijg;
import cn.rensaza.eac.common.muban.impl.vo.basevo.KeHuxx;
import cn.rensaza.eac.common.muban.impl.vo.basevo.ShouWenxx;
import cn.rensaza.eac.common.muban.util.MoBanInitTools;
import cn.rensaza.eac.common.muban.util.PubUtil;
import cn.rensaza.eac.common.muban.util.Reflection;

import org.apache.commons.lang.StringUtils;

/**
 * 意见陈述书关于缴纳专利费用模板
 */
public class YJCSSGYFY implements IMuBan{

    /**
     * 专利申请号
     */
    public String shenqingh = null;

    /**
     * 专利证书名称
     */
    public String zhuanlizwmc = null;


    /**
     * 代理机构信息
     */
    public DaiLijg dljg = null;

    /**
     * 客户信息
     */
    public KeHuxx[] kehuxx = null;

    /**
     * 收文信息
     */
    public ShouWenxx shouwenxx = null;

    /**
     * Copies matching entries of indata into the public fields by reflection. A null bus is
     * rejected, and any error while loading is printed and rethrown as a MuBanInitException.
     */
    @Override
    public void init(DataBus indata) throws MuBanInitException {
        if (indata == null) {
            throw new MuBanInitException("初始化模板对象数据项时异常,传递的数据总线为null");
        }
        Reflection reflection = new Reflection();
        try {
            reflection.sampleFieldVlaueLoad(this, indata);
        } catch (Exception e) {
            e.printStackTrace();
            throw new MuBanInitException("初始化模板对象数据项时异常:" + e.getMessage());
        }
    }

    @Override
    public String getStringResult() throws TxnException {
        // The summary is built as "label:value;" pairs; by Java string concatenation a null field
        // appears as the text null before the result goes through PubUtil.parseUnll.
        StringBuffer str = new StringBuffer();
        str.append("申请号:" + this.shenqingh + ";");
        str.append("发明名称:" + this.zhuanlizwmc + ";");
        str.append("申请人:");
        // kehuxx must be non-null here. Only customers with role code "01" are listed, each
        // followed by a tab, so two such names A and B give "申请人:A\tB\t;".
        for (int i = 0; i < kehuxx.length; i++) {
            if ("01".equals(kehuxx[i].getRenyuanxglx())) {
                str.append(kehuxx[i].getXingming() + "\t");
            }
        }
        str.append(";");
        return PubUtil.parseUnll(str.toString());
    }

    @Override
    public String getXmlResult() throws TxnException {
        XmlGenerator xgl = new XmlGenerator("UTF-8");
        // Every beginNode below is closed by an endNode with the same name, so adding a node means
        // adding its matching end in the right nesting position.
        xgl.beginNode("意见陈述书关于缴纳专利费用");
        xgl.beginNode("专利申请或专利");
        xgl.addElement("申请号或专利号", this.shenqingh);
        xgl.addElement("发明创造名称", this.zhuanlizwmc);
        // 加入申请人
        MoBanInitTools.initSqr(xgl, this.kehuxx);
        xgl.endNode("专利申请或专利");
        // This first signature block carries only the agency name; the closing block near the end
        // repeats the agency name and adds the current date.
        xgl.beginNode("申请人或代理机构签章");
        xgl.addElement("签章", this.dljg.getAgencyName());
        xgl.endNode("申请人或代理机构签章");
        xgl.beginNode("陈述事项");
        xgl.beginNode("对专利局就上述专利申请发出通知的意见陈述");
        //判断收文信息中是否有附件的名字，如果有，那么附加填1
        if (!StringUtils.isEmpty(shouwenxx.getSwwenjianmc())) {
        	xgl.addElement("附加", "1");
		}
        xgl.beginNode("专利局发出通知的日期");
        // The notice date comes from the received-document record and is formatted by
        // MoBanInitTools.initDate inside its own node.
        MoBanInitTools.initDate(xgl, this.shouwenxx.getLaiwenfcrq());
        xgl.endNode("专利局发出通知的日期");
        xgl.addElement("专利局发出通知的名称", this.shouwenxx.getSwwenjianmc());
        xgl.addElement("发文序号", this.shouwenxx.getFawenxlh());
        xgl.endNode("对专利局就上述专利申请发出通知的意见陈述");
        xgl.endNode("陈述事项");
        xgl.beginNode("申请人或代理机构签章");
        xgl.addElement("签章", this.dljg.getAgencyName());
        xgl.beginNode("签章日期");
        MoBanInitTools.initCurDate(xgl);
        xgl.endNode("签章日期");
        xgl.endNode("申请人或代理机构签章");
        xgl.endNode("意见陈述书关于缴纳专利费用");
        return xgl.getXmlData();
    }

    @Override
    public DataBus validate(String xmlData) {
        DataBus db = new DataBus();
        // Every call returns a new bus with msg set to 通过, whatever xmlData holds.
        db.setValue("msg", "通过");
        return db;
    }

}
