/*
 * Renders a 撤回专利申请声明 withdrawal declaration from the application number, date, invention name,
 * customers and agency. init loads the public fields from the data bus via Reflection and only
 * prints a failure, so the result methods may see nulls. getXmlResult needs dljg to be non-null.
 * shenqingr appears in the text result only, never in the XML.
 */
package cn.rensaza.eac.common.muban.impl.vo;

import cn.rensaza.common.component.exception.TxnException;
import cn.rensaza.common.component.xml.XmlGenerator;
import cn.rensaza.common.context.DataBus;
import cn.rensaza.eac.common.muban.exception.MuBanInitException;
import cn.rensaza.eac.common.muban.factory.IMuBan;
import cn.rensaza.eac.common.muban.impl.vo.basevo.DaiLijg;
import cn.rensaza.eac.common.muban.impl.vo.basevo.KeHuxx;
import cn.rensaza.eac.common.muban.util.MoBanInitTools;
import cn.rensaza.eac.common.muban.util.PubUtil;
import cn.rensaza.eac.common.muban.util.Reflection;

public class CHZLSQSM  implements IMuBan {

    /*
    1. 申请号
    2. 申请日
    3.发明名称
    4.申请人、专利代理机构
     */

    public String shenqingh = null;
    public String shenqingr = null;
    public String zhuanlizwmc = null;
    public KeHuxx kehuxx[] = null;
    public DaiLijg dljg = null;

    /**
     * 获取文本结果
     */
    @Override
    public String getStringResult() throws TxnException {
        StringBuffer sb = new StringBuffer();
        sb.append("申请号:" + this.shenqingh + ";");
        sb.append("申请日:" + this.shenqingr + ";");
        sb.append("发明名称:" + this.zhuanlizwmc + ";");
        return PubUtil.parseUnll(sb.toString());
    }

    @Override
    public String getXmlResult() throws TxnException {
        XmlGenerator xg = new XmlGenerator("UTF-8");
        xg.beginNode("撤回专利申请声明");
        xg.beginNode("专利申请");
        xg.addElement("申请号", shenqingh);
        xg.addElement("发明创造名称", zhuanlizwmc);
        // The same kehuxx array is passed to initSqr twice: here under 专利申请 with element name 申请人,
        // and below under 全体申请人签章 with 申请人签章, so both sections are built from identical records.
        MoBanInitTools.initSqr(xg, kehuxx, "申请人");
        xg.endNode("专利申请");

        xg.beginNode("全体申请人签章");
        MoBanInitTools.initSqr(xg,kehuxx, "申请人签章");
        xg.endNode("全体申请人签章");

        xg.beginNode("专利代理机构签章");
        // Only the agency name is signed, and no signature date node is written here.
        xg.addElement("签章",dljg.getAgencyName());
        xg.endNode("专利代理机构签章");
        xg.endNode("撤回专利申请声明");
        return xg.getXmlData();
    }

    /* (non-Javadoc)
     * @see cn.rensaza.eac.common.muban.factory.IMuBan#validate(java.lang.String)
     */
    @Override
    public DataBus validate(String zhuanliid) {
        // zhuanliid is not read; each call returns a new DataBus with msg 通过.
        DataBus db=new DataBus();
        db.setValue("msg", "通过");
        return db;
    }

    @Override
    public void init(DataBus pInDataBus) throws MuBanInitException {
        if(pInDataBus==null)
        {
            throw new MuBanInitException("初始化模板对象数据项时异常,传递的数据总线为null");
        }
        //采样总线数据赋值到成员属性
        Reflection rf = new Reflection();
        try {
            rf.sampleFieldVlaueLoad(this, pInDataBus);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
