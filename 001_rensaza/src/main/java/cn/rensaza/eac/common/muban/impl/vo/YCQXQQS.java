/*
 * Produces the 延长期限请求书 form for one application. init loads the public fields from a DataBus by
 * reflection and wraps load failures in MuBanInitException. getStringResult gives a
 * semicolon-separated summary, and getXmlResult emits the full form with the agency signature, the
 * notice details from shouwenxx and the current date. Both output methods dereference kehuxx, dljg
 * and shouwenxx without null checks, so init must have set them first.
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

public class YCQXQQS implements IMuBan {

    //成员属性
    public String shenqingh = null;
    public String zhuanlizwmc = null;

    /**
     * Only entries whose getRenyuanxglx() is "01" are written out, and the XML further requires
     * getRenyuanxh() to be "1".
     */
    public KeHuxx[] kehuxx = null;
    /**
     * Supplies the agency name used for both signature blocks in the XML.
     */
    public DaiLijg dljg = null;
    /**
     * The notice's name, dispatch date and serial number fill the request-content section.
     */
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
            // Exceptions from the load are printed and rethrown as MuBanInitException.
            rf.sampleFieldVlaueLoad(this, dataBus);
        } catch (Exception e) {
            e.printStackTrace();
            throw new MuBanInitException("初始化模板对象数据项时异常:" + e.getMessage());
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
        // Example: three entries typed "01", "02" and "01", named A, B and C, give 申请人:A\tC\t;
        // each kept name is followed by a tab, including the last.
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
        xmlg.beginNode("延长期限请求书 ");
        xmlg.beginNode("专利申请或专利");
        xmlg.addElement("申请号或专利号", shenqingh);
        xmlg.addElement("发明创造名称", zhuanlizwmc);
        for (int i = 0; i < kehuxx.length; i++) {
            // This loop does not stop at the first match, so every entry passing both checks adds
            // its own element.
            if ("01".equals(kehuxx[i].getRenyuanxglx()) && "1".equals(kehuxx[i].getRenyuanxh())) xmlg.addElement("申请人或专利权人姓名或名称", kehuxx[i].getXingming());
        }
        xmlg.endNode("专利申请或专利");
        xmlg.beginNode("申请人或代理机构签章");
        // The same agency name is written here and again in the closing signature block that
        // carries the date.
        xmlg.addElement("签章", dljg.getAgencyName());
        xmlg.endNode("申请人或代理机构签章");
        xmlg.beginNode("请求内容");
        xmlg.beginNode("根据专利法实施细则第6条第4款规定对上述专利申请或专利的指定期限请求延长");
        // StringUtils.isEmpty is true for null or "", so the 附加 flag is written only when a notice
        // name is present.
        if (!StringUtils.isEmpty(shouwenxx.getSwwenjianmc())) {
            xmlg.addElement("附加", "1");
        }
        xmlg.beginNode("专利局发出通知的日期");
        // The notice's dispatch date goes through MoBanInitTools.initDate while the date node is
        // open, whereas the closing block gets the current date from initCurDate.
        MoBanInitTools.initDate(xmlg, shouwenxx.getLaiwenfcrq());
        xmlg.endNode("专利局发出通知的日期");
        xmlg.addElement("专利局发出通知的名称", shouwenxx.getSwwenjianmc());
        xmlg.addElement("发文序号", shouwenxx.getFawenxlh());
        xmlg.endNode("根据专利法实施细则第6条第4款规定对上述专利申请或专利的指定期限请求延长");
        xmlg.endNode("请求内容");
        xmlg.beginNode("申请人或代理机构签章");
        xmlg.addElement("签章", dljg.getAgencyName());
        xmlg.beginNode("签章日期");
        MoBanInitTools.initCurDate(xmlg);
        xmlg.endNode("签章日期");
        xmlg.endNode("申请人或代理机构签章");
        xmlg.endNode("延长期限请求书");
        return xmlg.getXmlData();
    }


    /**
     * (non-Javadoc)
     *
     * @see cn.rensaza.eac.common.muban.factory.IMuBan#validate(String)
     */
    @Override
    public DataBus validate(String input) {
        DataBus result = new DataBus();
        result.setValue("msg", "通过");
        return result;
    }
}
