/*
 * Holds the data for a priority-transfer certificate and renders it as UTF-8 XML carrying form
 * code 100112, plus a summary that holds only the application number. init fills the public fields
 * from a DataBus. A null bus throws, while load errors are printed and init still returns
 * normally. getXmlResult reads the first entry of yxq, so at least one priority record must be
 * present.
 */
package cn.rensaza.eac.common.muban.impl.vo;

import cn.rensaza.common.component.exception.TxnException;
import cn.rensaza.common.component.xml.XmlGenerator;
import cn.rensaza.common.context.DataBus;
import cn.rensaza.eac.common.muban.exception.MuBanInitException;
import cn.rensaza.eac.common.muban.factory.IMuBan;
import cn.rensaza.eac.common.muban.impl.vo.basevo.KeHuxx;
import cn.rensaza.eac.common.muban.impl.vo.basevo.YouXianq;
import cn.rensaza.eac.common.muban.util.PubUtil;
import cn.rensaza.eac.common.muban.util.Reflection;

/**
 * 优先权转让证明(申请人证明)
 */
public class YXZRZM implements IMuBan {


    //申请号
    public String shenqingh = null;

    /**客户信息.**/
    public KeHuxx[] kehuxx = new KeHuxx[0];

    //发明名称
    public String zhuanlizwmc = null;

    //优先权
    public YouXianq[] yxq = null;

    @Override
    public String getStringResult() {
        StringBuffer str = new StringBuffer();
        str.append("申请号:" + this.shenqingh + ";");

        // A null shenqingh gives "申请号:null;" before parseUnll.
        return PubUtil.parseUnll(str.toString());
    }

    @Override
    public String getXmlResult() throws TxnException {
        XmlGenerator xgl = new XmlGenerator("UTF-8");
        xgl.beginNode("优先权转让证明");

        xgl.addProperty("表格代码", "100112");
        xgl.beginNode("专利申请");
        //申请号
        xgl.addElement("申请号", this.shenqingh);
        //专利申请名字
        xgl.addElement("发明创造名称", this.zhuanlizwmc);
        //添加申请人的姓名
        StringBuffer qlr = new StringBuffer();
        // Names of customers with role code "01" are joined by commas, so A and B build "A,B,",
        // and the trailing comma is stripped below to give "A,B"; with no match the element gets
        // an empty string.
        for (int i = 0; i < kehuxx.length; i++) {
            if ("01".equals(kehuxx[i].getRenyuanxglx())) {
                qlr.append(kehuxx[i].getXingming() + ",");
            }
        }
        // The length check keeps charAt from reading index -1 when no applicant was appended.
        if (qlr.length() > 0 && qlr.charAt(qlr.length() - 1) == ',') {
            qlr.deleteCharAt(qlr.length() - 1);
        }
        xgl.addElement("申请人或专利权人姓名或名称", qlr.toString());
        xgl.endNode("专利申请");
        xgl.beginNode("优先权转让证明信息");
        // Only the first priority record is used; a null or empty yxq throws here.
        xgl.addElement("在先申请号", yxq[0].getZaixiansqh());
        xgl.endNode("优先权转让证明信息");
        xgl.endNode("优先权转让证明");
        return xgl.getXmlData();
    }

    @Override
    public DataBus validate(String xmlData) {
        DataBus db = new DataBus();
        db.setValue("msg", "通过");
        return db;
    }

    /**
     * A null bus throws MuBanInitException, but exceptions from the reflective load are only
     * printed, so fields may stay at their initial values, such as the empty kehuxx array.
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
        }
    }
}
