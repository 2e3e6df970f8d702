/*
 * Produces the 意见陈述书关于非正常申请 form, which carries only application data and a dated agency
 * signature, with no notice details. init loads the public fields through
 * Reflection.sampleFieldVlaueLoad and turns any load failure into MuBanInitException.
 * getStringResult and getXmlResult then read those fields. Both fail on a null kehuxx, and
 * getXmlResult also needs dljg to be set.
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

public class YJCSSFZCSQ implements IMuBan {

    //成员属性
    public String shenqingh = null;
    public String zhuanlizwmc = null;

    public DaiLijg dljg = null;

    public KeHuxx[] kehuxx = null;
    public ShouWenxx shouwenxx = null;

    /**
     * (non-Javadoc)
     *
     * @see cn.rensaza.eac.common.muban.factory.IMuBan#init(cn.rensaza.common.context.DataBus)
     */
    @Override
    public void init(DataBus dataBus) throws MuBanInitException {
        if (dataBus == null) throw new MuBanInitException("初始化模板对象数据项时异常,传递的数据总线为null");
        Reflection rf = new Reflection();
        try {
            // Load failures are raised as MuBanInitException, as is a null bus.
            rf.sampleFieldVlaueLoad(this, dataBus);
        } catch (Exception e) {
            e.printStackTrace();
            throw new MuBanInitException("初始化模板对象数据项时异常," + e.getMessage());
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
        sb.append("申请号" + ":" + shenqingh + ";");
        sb.append("发明名称" + ":" + zhuanlizwmc + ";");
        sb.append("申请人" + ":");
        // Example: an entry typed "01" named A and one typed "03" named B give 申请人:A\t; only type
        // "01" is listed, each name with a trailing tab.
        for (int i = 0; i < kehuxx.length; i++) {
            if ("01".equals(kehuxx[i].getRenyuanxglx())) sb.append(kehuxx[i].getXingming() + "\t");
        }
        sb.append(";");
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
        xmlg.beginNode("意见陈述书关于非正常申请");

        xmlg.beginNode("专利申请或专利");
        xmlg.addElement("申请号或专利号", shenqingh);
        xmlg.addElement("发明创造名称", zhuanlizwmc);
        // Applicant output is delegated to MoBanInitTools.initSqr with the whole kehuxx array,
        // instead of being filtered here as in getStringResult.
        MoBanInitTools.initSqr(xmlg, kehuxx);
        xmlg.endNode("专利申请或专利");

        xmlg.beginNode("当事人或代理机构签章");
        // This form has a single signature block: the agency name signs it, and
        // MoBanInitTools.initCurDate dates it inside 签章日期.
        xmlg.addElement("签章", dljg.getAgencyName());
        xmlg.beginNode("签章日期");
        MoBanInitTools.initCurDate(xmlg);
        xmlg.endNode("签章日期");
        xmlg.endNode("当事人或代理机构签章");

        // The root node closes last, after both child blocks, so node ends mirror the order of the
        // begins.
        xmlg.endNode("意见陈述书关于非正常申请");
        return xmlg.getXmlData();
    }


    /**
     * (non-Javadoc)
     *
     * @see cn.rensaza.eac.common.muban.factory.IMuBan#validate(String)
     */
    @Override
    public DataBus validate(String input) {
        // Every call returns a new bus with msg 通过, regardless of input.
        DataBus result = new DataBus();
        result.setValue("msg", "通过");
        return result;
    }
}
