/*
 * Builds a 补正书 correction form from an application number, an invention name, applicant records,
 * the agency and incoming-document details. init fills the public fields from the data bus through
 * Reflection, and then getStringResult and getXmlResult read those fields. Both need kehuxx and
 * dljg to be non-null, and the XML also needs shouwenxx. Applicants are the KeHuxx entries whose
 * renyuanxglx is 01.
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
 * 补正书
 */
public class BZS  implements IMuBan {

    /*
    1、申请号
	2、专利名称
	3、申请人
	4、专利代理机构
	5、收文信息
	 */

    public String shenqingh = null;

    public String zhuanlizwmc = null;

    public DaiLijg dljg = null;

    public KeHuxx kehuxx[] = null;

    public ShouWenxx shouwenxx = null;


    /**
     * The data bus must not be null. If the reflective load throws, the error is printed and a
     * MuBanInitException is thrown.
     */
    @Override
    public void init(DataBus pInDataBus) throws MuBanInitException {
        if (pInDataBus == null) {
            throw new MuBanInitException("初始化模板对象数据项时异常,传递的数据总线为null");
        }
        //采样总线数据赋值到成员属性
        Reflection rf = new Reflection();
        try {
            rf.sampleFieldVlaueLoad(this, pInDataBus);
        } catch (Exception e) {
            e.printStackTrace();
            throw new MuBanInitException("初始化模板对象数据项时异常:" + e.getMessage());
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
        sb.append("申请人:");
        // Only entries of type 01 are listed, each followed by a comma, so names A and B plus one
        // type 02 entry give 申请人:A,B, before the trim below.
        for(int i=0; i< kehuxx.length ; i ++){
            if("01".equals(kehuxx[i].getRenyuanxglx()) ) {
                sb.append(kehuxx[i].getXingming()+",");
            }

        }
        // Drops the last comma so the section reads 申请人:A,B;. With no type 01 entry, the last
        // character is the colon, nothing is removed and the output is 申请人:;.
        if(sb.length()>0)if(sb.charAt(sb.length()-1) ==','){
            sb.deleteCharAt(sb.length()-1);
        }
        sb.append(";");
        sb.append("专利代理机构签章:" + this.dljg.getAgencyName() + ";");
        return PubUtil.parseUnll(sb.toString());
    }

    @Override
    public String getXmlResult() throws TxnException {
        XmlGenerator xg = new XmlGenerator("UTF-8");
        xg.beginNode("补正书");
        xg.beginNode("专利申请");
        xg.addElement("申请号", shenqingh);
        xg.addElement("发明创造名称", zhuanlizwmc);
        MoBanInitTools.initSqr(xg, kehuxx);
        xg.endNode("专利申请");

        xg.beginNode("补正原因");
        xg.beginNode("根据专利法实施细则第50条的规定针对通知书");
        // The 附加 flag is written only when the notice file name is non-empty, but 通知书序号 below is
        // added from the same value either way.
        if (!StringUtils.isEmpty(shouwenxx.getSwwenjianmc())) {
            xg.addElement("附加","1"); //1为附加标识
        }
        // laiwenfcrq goes to initDate inside its own 日期 node, while the signature date further
        // down comes from initCurDate, which takes no date argument.
        String rq = shouwenxx.getLaiwenfcrq();
        xg.beginNode("日期");
        MoBanInitTools.initDate(xg, rq);
        xg.endNode("日期");
        xg.addElement("通知书序号", shouwenxx.getSwwenjianmc());
        xg.addElement("发文序号", shouwenxx.getFawenxlh());
        xg.endNode("根据专利法实施细则第50条的规定针对通知书");
        xg.endNode("补正原因");
        xg.beginNode("专利代理机构签章");
        xg.addElement("签章", dljg.getAgencyName());
        xg.beginNode("签章日期");
        MoBanInitTools.initCurDate(xg);
        xg.endNode("签章日期");
        xg.endNode("专利代理机构签章");
        xg.endNode("补正书");
        return xg.getXmlData();
    }

    /* (non-Javadoc)
     * @see cn.rensaza.eac.common.muban.factory.IMuBan#validate(java.lang.String)
     */
    @Override
    public DataBus validate(String zhuanliid) {
        DataBus db=new DataBus();
        db.setValue("msg", "通过");
        return db;
    }
}
