/*
 * Holds the data for an opinion statement about administrative reconsideration and renders it as a
 * short summary or a UTF-8 XML document. init loads the public fields from a DataBus. A null bus
 * throws, but an exception during loading is only printed, so init returns normally with whatever
 * fields were set. Rendering then reads those fields as they stand, and getXmlResult needs dljg to
 * be non-null.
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

/**
 * 陈述书-行政复议
 **/
public class YJCSSGYXZFY implements IMuBan {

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
     * Errors from the reflective load are printed and not rethrown, so callers learn of a failed
     * load only through fields left null.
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

    @Override
    public String getStringResult() throws TxnException {
        StringBuffer str = new StringBuffer();
        // Only the invention name goes into the summary; a null name shows as "发明名称:null;" before
        // parseUnll.
        str.append("发明名称:" + this.zhuanlizwmc + ";");
        return PubUtil.parseUnll(str.toString());
    }

    @Override
    public String getXmlResult() throws TxnException {
        XmlGenerator xgl = new XmlGenerator("UTF-8");
        xgl.beginNode("意见陈述书关于行政复议");
        xgl.beginNode("专利申请或专利");
        xgl.addElement("申请号或专利号", this.shenqingh);
        xgl.addElement("发明创造名称", this.zhuanlizwmc);
        // 加入申请人
        MoBanInitTools.initSqr(xgl, this.kehuxx);
        xgl.endNode("专利申请或专利");
        xgl.beginNode("复议申请人或代理机构签章");
        // dljg must be set by init; a null agency record throws here.
        xgl.addElement("签章", this.dljg.getAgencyName());
        xgl.beginNode("签章日期");
        MoBanInitTools.initCurDate(xgl);
        xgl.endNode("签章日期");
        xgl.endNode("复议申请人或代理机构签章");
        xgl.endNode("意见陈述书关于行政复议");
        return xgl.getXmlData();
    }

    @Override
    public DataBus validate(String xmlData) {
        // The bus always reports 通过; the XML argument is not examined.
        DataBus db = new DataBus();
        db.setValue("msg", "通过");
        return db;
    }
}
