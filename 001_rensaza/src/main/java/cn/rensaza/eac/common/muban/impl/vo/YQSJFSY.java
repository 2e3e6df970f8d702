/*
 * Holds the data for a request to join an invalidation procedure over an ownership dispute, and
 * renders it as UTF-8 XML. init fills the public fields from a DataBus and must run before
 * getXmlResult, which reads shenqingh, zhuanlizwmc, weineibh and dljg. getStringResult returns
 * null. validate returns a bus whose msg is 通过 without looking at its input.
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
import cn.rensaza.eac.common.muban.util.Reflection;

/**
 * 因权属纠纷事宜参加无效宣告程序请求模板
 */
public class YQSJFSY implements IMuBan {

    /**
     * 申请号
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
     * Written as 案件编号 in the case-information node; getXmlResult is the only method here that
     * reads it.
     */
    public String weineibh = null;

    /**
     * Fills the fields from indata by reflection. A null bus is rejected; load errors are printed
     * and thrown as MuBanInitException.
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
            throw new MuBanInitException("初始化模板对象数据项时异常," + e.getMessage());
        }
    }

    @Override
    public String getStringResult() throws TxnException {
        // Callers receive null rather than a summary string for this template.
        return null;
    }

    @Override
    public String getXmlResult() throws TxnException {
        // The document has two blocks in order: case information, then the signature block with
        // the agency name and the current date.
        XmlGenerator xg = new XmlGenerator("UTF-8");
        xg.beginNode("因权属纠纷事由参加无效宣告程序请求书");
        xg.beginNode("案件信息");
        xg.addElement("申请号或专利号", this.shenqingh);
        xg.addElement("发明创造名称", this.zhuanlizwmc);
        xg.addElement("案件编号", this.weineibh);
        xg.endNode("案件信息");
        xg.beginNode("申请人或专利代理机构签章");
        // dljg must have been loaded by init; a null agency record throws here.
        xg.addElement("签章", this.dljg.getAgencyName());
        xg.beginNode("签章日期");
        MoBanInitTools.initCurDate(xg);
        xg.endNode("签章日期");
        xg.endNode("申请人或专利代理机构签章");
        xg.endNode("因权属纠纷事由参加无效宣告程序请求书");
        return xg.getXmlData();
    }

    @Override
    public DataBus validate(String xmlData) {
        DataBus db = new DataBus();
        db.setValue("msg", "通过");
        return db;
    }
}
