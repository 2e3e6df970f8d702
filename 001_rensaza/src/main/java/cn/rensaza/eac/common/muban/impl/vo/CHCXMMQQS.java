/*
 * Produces a 重新获取查询密码请求书 request from the application number, the invalidation case id, the
 * invention name, customer records and the agency. init loads the public fields from the data bus
 * through Reflection and only prints a failure. The result methods then assume kehuxx and dljg are
 * set. The requester is chosen by both renyuanxglx 01 and renyuanxh 1, with the same test in the
 * text and the XML.
 */
package cn.rensaza.eac.common.muban.impl.vo;

import cn.rensaza.common.component.exception.TxnException;
import cn.rensaza.common.component.xml.XmlGenerator;
import cn.rensaza.common.context.DataBus;
import cn.rensaza.eac.common.muban.exception.MuBanInitException;
import cn.rensaza.eac.common.muban.factory.IMuBan;
import cn.rensaza.eac.common.muban.impl.vo.basevo.DaiLijg;
import cn.rensaza.eac.common.muban.impl.vo.basevo.KeHuxx;
import cn.rensaza.eac.common.muban.util.PubUtil;
import cn.rensaza.eac.common.muban.util.Reflection;

public class CHCXMMQQS  implements IMuBan {

    /*
    1. 申请号或专利号,EAC001200 00001
    2. 无效宣告案件编号, EAC0000002
    3.发明创造名称,建筑工程管理
    4.请求人,请求人节点中人员序号为1的人员信息
    5.专利代理机构,专利代理机构节点
    6.请求人或代理机构签章,专利代理机构名称
     */

    public String shenqingh = null;
    public String zhuanlizwmc = null;
    /**
     * The case id is emitted only in the XML, as 无效宣告案件编号; the text result leaves it out.
     */
    public String aj_ajxxb_id = null;
    public KeHuxx kehuxx[] = null;
    public DaiLijg dljg = null;

    
    @Override
    public  void init(DataBus pInDataBus) throws MuBanInitException {
        if (pInDataBus == null) {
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

    /**
     * 获取文本结果
     */
    @Override
    public String getStringResult() throws TxnException {
        StringBuffer sb = new StringBuffer();
        sb.append("申请号:" + this.shenqingh + ";");
        sb.append("发明名称:" + this.zhuanlizwmc + ";");
        for (int i = 0; i < kehuxx.length; i++) {
            // Every entry that matches both codes adds a name and phone pair, so two matches give
            // two pairs, and none gives no requester text at all.
            if ("01".equals(kehuxx[i].getRenyuanxglx()) && "1".equals(kehuxx[i].getRenyuanxh())) {
                sb.append("请求人姓名:" + kehuxx[i].getXingming() + ";");
                sb.append("请求人电话:" + kehuxx[i].getDianhua() + ";");
            }
        }

        return PubUtil.parseUnll(sb.toString());
    }

    @Override
    public String getXmlResult() throws TxnException {
        XmlGenerator xg = new XmlGenerator("UTF-8");
        xg.beginNode("重新获取查询密码请求书");
        xg.beginNode("专利申请");
        xg.addElement("申请号或专利号", shenqingh);
        xg.addElement("无效宣告案件编号", aj_ajxxb_id);
        xg.addElement("发明创造名称", zhuanlizwmc);
        xg.endNode("专利申请");

        // The 请求人 node is always opened and closed, so with no match it is written empty.
        xg.beginNode("请求人");
        for (int i = 0; i < kehuxx.length; i++) {
            if ("01".equals(kehuxx[i].getRenyuanxglx()) && "1".equals(kehuxx[i].getRenyuanxh())) {
                xg.addElement("姓名或名称", kehuxx[i].getXingming());
                xg.addElement("电话", kehuxx[i].getDianhua());
            }
        }
        xg.endNode("请求人");
        xg.beginNode("专利代理机构");
        xg.addElement("名称", dljg.getAgencyName());
        xg.addElement("代码", dljg.getAgencyId());
        // Two 代理人 nodes are always written: 顺序 1 from the Diyi getters and 顺序 2 from the Deyi
        // getters, whether or not those values are present.
        xg.beginNode("代理人");
        xg.addProperty("顺序", "1");
        xg.addElement("姓名", dljg.getDiyidlrxm());
        xg.addElement("工作证号", dljg.getDiyidlrzsh());
        xg.addElement("电话", dljg.getDiyidlrdh());
        xg.endNode("代理人");
        xg.beginNode("代理人");
        xg.addProperty("顺序", "2");
        xg.addElement("姓名", dljg.getDeyidlrxm());
        xg.addElement("工作证号", dljg.getDeyidlrzsh());
        xg.addElement("电话", dljg.getDeyidlrdh());
        xg.endNode("代理人");
        xg.endNode("专利代理机构");
        xg.beginNode("请求人或代理机构签章");
        // The signature slot always takes the agency name, not the requester's.
        xg.addElement("签章", dljg.getAgencyName());
        xg.endNode("请求人或代理机构签章");
        
        xg.endNode("重新获取查询密码请求书");
        return xg.getXmlData();
    }

    /* (non-Javadoc)
     * @see cn.rensaza.eac.common.muban.factory.IMuBan#validate(java.lang.String)
     */
    @Override
    public DataBus validate(String zhuanliid) {
        // zhuanliid is not read; each call returns a new DataBus whose msg is 通过.
        DataBus db=new DataBus();
        db.setValue("msg", "通过");
        return db;
    }


}
