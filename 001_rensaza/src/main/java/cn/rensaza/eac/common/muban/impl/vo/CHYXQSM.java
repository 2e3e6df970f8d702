/*
 * Builds a 撤回优先权声明 withdrawing priority claims, from the application number and date, the
 * invention name, customers, the agency and YouXianq priority records. init, declared last, loads
 * the public fields from the data bus through Reflection and only prints failures. getXmlResult
 * then walks yxq and kehuxx, so both arrays and dljg must be non-null. Dates in yyyyMMdd form are
 * reformatted in two ways: the filing date with 年月日 characters, and each prior-application date
 * with hyphens. The text result carries only the number, the date and the name.
 */
package cn.rensaza.eac.common.muban.impl.vo;

import cn.rensaza.common.component.exception.TxnException;
import cn.rensaza.common.component.xml.XmlGenerator;
import cn.rensaza.common.context.DataBus;
import cn.rensaza.eac.common.muban.exception.MuBanInitException;
import cn.rensaza.eac.common.muban.factory.IMuBan;
import cn.rensaza.eac.common.muban.impl.vo.basevo.DaiLijg;
import cn.rensaza.eac.common.muban.impl.vo.basevo.KeHuxx;
import cn.rensaza.eac.common.muban.impl.vo.basevo.YouXianq;
import cn.rensaza.eac.common.muban.util.MoBanInitTools;
import cn.rensaza.eac.common.muban.util.PubUtil;
import cn.rensaza.eac.common.muban.util.Reflection;

import org.apache.commons.lang.StringUtils;

public class CHYXQSM  implements IMuBan {

    /*
    * 1、申请号
    * 2、申请日
    * 3、发明名称
    * 4、申请人
    * 5、专利代理机构
    * 6、优先权
    */

    public String shenqingh = null;

    public String shenqingr = null;

    public String zhuanlizwmc = null;

    public DaiLijg dljg = null;

    public KeHuxx kehuxx[] = null;

    public YouXianq[] yxq = null; //优先权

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
        xg.beginNode("撤回优先权声明");
        xg.beginNode("专利申请");
        xg.addElement("申请号", shenqingh);
        xg.addElement("发明创造名称", zhuanlizwmc);
        // A non-empty shenqingr needs at least 8 characters: chars 0-3, 4-5 and 6-7 become year,
        // month and day, so yyyyMMdd turns into yyyy年MM月dd日. A null or empty value skips the
        // element.
        if(null!= shenqingr && shenqingr.length()!=0){

            xg.addElement("申请日",shenqingr.substring(0,4)+"年"+shenqingr.substring(4,6)+"月"+shenqingr.substring(6,8)+"日");
        }

        MoBanInitTools.initSqr(xg, kehuxx,"申请人");
        xg.endNode("专利申请");

        xg.beginNode("申请人声明撤回下列优先权");
        // Any exception in this loop is rethrown, so no XML is returned with priorities missing.
        // Examples are a null yxq or a 在先申请日 under 8 chars.
        try {

            // Priorities keep array order, and the i-th record gets 顺序 i+1, so the first is 1. An
            // empty zaixiansqd leaves 在先申请日 null instead of a yyyy-MM-dd string.
            for (int i = 0; i < yxq.length; i++) {
                String zaixiansqrq = null;
                String zaixiansqd = yxq[i].getZaixiansqd();
                if (!StringUtils.isEmpty(zaixiansqd)) {
                    String year = zaixiansqd.substring(0, 4);
                    String month = zaixiansqd.substring(4, 6);
                    String day = zaixiansqd.substring(6, 8);
                    zaixiansqrq = year + "-" + month + "-" + day;
                }
                xg.beginNode("优先权");
                xg.addProperty("顺序", Integer.toString(i+1));
                xg.addElement("在先申请国别或地区", yxq[i].getZaixiansqgb());
                xg.addElement("在先申请日", zaixiansqrq);
                xg.addElement("在先申请号", yxq[i].getZaixiansqh());
                xg.endNode("优先权");
            }
        } catch (Exception e) {
            throw new IllegalStateException("生成优先权数据时异常", e);
        }

        xg.endNode("申请人声明撤回下列优先权");
        xg.beginNode("全体申请人签章");
        String sqr = "";
        // Type 01 names are joined with 、, each followed by one, so A and B give A、B、 and the trim
        // below yields A、B; with no such name the value stays the empty string.
        for (int i = 0; i < this.kehuxx.length; i++) {
            if ("01".equals(kehuxx[i].getRenyuanxglx())) {
                sqr += (kehuxx[i].getXingming() + "、");
            }
        }
        // 去掉末尾的分隔符
        xg.addElement("申请人签章", sqr.length() > 0 ? sqr.substring(0, sqr.length()-1) : sqr);
        xg.endNode("全体申请人签章");
        xg.beginNode("专利代理机构签章");
        xg.addElement("签章", dljg.getAgencyName());
        xg.beginNode("签章日期");
        // The signing date comes from initCurDate, not from any field.
        MoBanInitTools.initCurDate(xg);
        xg.endNode("签章日期");

        xg.endNode("专利代理机构签章");
        xg.endNode("撤回优先权声明");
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
        }
    }

}
