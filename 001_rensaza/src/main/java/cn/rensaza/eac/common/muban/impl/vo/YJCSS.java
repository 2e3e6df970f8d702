/*
 * Produces the 意见陈述书 form that answers a notice. init loads the public fields from a DataBus via
 * Reflection.sampleFieldVlaueLoad. getStringResult summarises the number, title and applicant
 * names, and getXmlResult writes the full form from the same fields plus the agency in dljg and
 * the notice in shouwenxx. Both output methods dereference kehuxx, dljg and shouwenxx unchecked,
 * so init must have set all three.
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

import org.hsqldb.lib.StringUtil;

public class YJCSS implements IMuBan {

    //成员属性
    public String shenqingh = null;
    public String zhuanlizwmc = null;

    /**
     * Applicant entries are picked out by getRenyuanxglx() equal to "01", and the XML takes only
     * the first of them whose getRenyuanxh() is also "1".
     */
    public KeHuxx[] kehuxx = null;
    public DaiLijg dljg = null;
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
        sb.append("申请号" + ":" + shenqingh + ";");
        sb.append("发明名称" + ":" + zhuanlizwmc + ";");
        sb.append("申请人" + ":");
        for (int i = 0; i < kehuxx.length; i++) {
            // Each matching name gets a trailing tab, so two matches named A and B give
            // 申请人:A\tB\t; once the closing semicolon is added.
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
        xmlg.beginNode("意见陈述书");
        xmlg.beginNode("专利申请或专利");
        xmlg.addElement("申请号或专利号", shenqingh);
        xmlg.addElement("发明创造名称", zhuanlizwmc);
        for (int i = 0; i < kehuxx.length; i++) {
            if ("01".equals(kehuxx[i].getRenyuanxglx()) && "1".equals(kehuxx[i].getRenyuanxh())) {
                xmlg.addElement("申请人或专利权人姓名或名称", kehuxx[i].getXingming());
                // Stopping at the first match keeps a single applicant element even when several
                // entries have sequence "1".
                break;
            }
        }
        xmlg.endNode("专利申请或专利");
        xmlg.beginNode("当事人或代理机构签章");
        xmlg.addElement("签章", dljg.getAgencyName());
        xmlg.endNode("当事人或代理机构签章");
        xmlg.beginNode("陈述事项");
        xmlg.beginNode("针对通知书陈述");
        // The 附加 flag depends on the notice name being non-empty, and here the emptiness test
        // comes from HSQLDB's StringUtil rather than commons-lang.
        if (!StringUtil.isEmpty(shouwenxx.getSwwenjianmc())) {
            xmlg.addElement("附加", "1");
        }
        xmlg.beginNode("专利局就上述专利申请或专利发出通知的日期");
        MoBanInitTools.initDate(xmlg, shouwenxx.getLaiwenfcrq());
        xmlg.endNode("专利局就上述专利申请或专利发出通知的日期");
        // Unlike the check above, a null notice name is written as an empty name.
        if (shouwenxx.getSwwenjianmc() != null && shouwenxx.getSwwenjianmc().endsWith("通知书")) {
            // replaceAll removes every occurrence of 通知书, not only the suffix, so 审查意见通知书 becomes
            // 审查意见. The pattern contains no regex metacharacters, so it matches literally.
            xmlg.addElement("专利局就上述专利申请或专利发出通知的名称", shouwenxx.getSwwenjianmc().replaceAll("通知书", ""));
        } else {
            xmlg.addElement("专利局就上述专利申请或专利发出通知的名称", shouwenxx.getSwwenjianmc() == null ? "" : shouwenxx.getSwwenjianmc());
        }
        xmlg.addElement("发文序号", shouwenxx.getFawenxlh());
        xmlg.endNode("针对通知书陈述");
        xmlg.endNode("陈述事项");
        // The signature block appears twice: once after the application node without a date, and
        // once here at the end with the current date from MoBanInitTools.initCurDate.
        xmlg.beginNode("当事人或代理机构签章");
        xmlg.addElement("签章", dljg.getAgencyName());
        xmlg.beginNode("签章日期");
        MoBanInitTools.initCurDate(xmlg);
        xmlg.endNode("签章日期");
        xmlg.endNode("当事人或代理机构签章");
        xmlg.endNode("意见陈述书");
        return xmlg.getXmlData();
    }


    /**
     * (non-Javadoc)
     *
     * @see cn.rensaza.eac.common.muban.factory.IMuBan#validate(String)
     */
    @Override
    public DataBus validate(String input) {
        // input is ignored; the result always reports 通过.
        DataBus result = new DataBus();
        result.setValue("msg", "通过");
        return result;
    }
}
