/*
 * Loads public fields from a DataBus in init and renders them either as a semicolon-separated
 * summary string or as an XML document built with XmlGenerator. Both renderers walk kehuxx and
 * keep only entries whose getRenyuanxglx() equals "01", and both read dljg.getAgencyName(), so
 * init must have populated kehuxx and dljg before either is called. The signing date in the XML
 * comes from nowtime, captured once when the object is created rather than when the XML is
 * generated. validate accepts any input and always reports success.
 */
package cn.rensaza.eac.common.muban.impl.vo;

import cn.rensaza.common.component.exception.TxnException;
import cn.rensaza.common.component.util.DateUtil;
import cn.rensaza.common.component.xml.XmlGenerator;
import cn.rensaza.common.context.DataBus;
import cn.rensaza.eac.common.muban.exception.MuBanInitException;
import cn.rensaza.eac.common.muban.factory.IMuBan;
import cn.rensaza.eac.common.muban.impl.vo.basevo.DaiLijg;
import cn.rensaza.eac.common.muban.impl.vo.basevo.KeHuxx;
import cn.rensaza.eac.common.muban.util.PubUtil;
import cn.rensaza.eac.common.muban.util.Reflection;

public class FYJHQQS implements IMuBan{
    public String shenqingh = null;//申请号
    public String zhuanlizwmc = null;//专利中文名称
    public KeHuxx[] kehuxx = null;//客户信息
    public DaiLijg dljg =  null;//代理机构
    /**
     * Set at construction; getXmlResult slices its first eight characters as year, month and day,
     * so it relies on DateUtil.currentDateTime() beginning with a YYYYMMDD pattern, and an object
     * kept past midnight still reports the day it was created.
     */
    String nowtime = DateUtil.currentDateTime();

    @Override
    public void init(DataBus data) throws MuBanInitException {
        // A null bus is rejected up front with its own message, before any reflection is
        // attempted.
        if(data==null){
            throw new MuBanInitException("初始化模板对象数据项时异常,传递的数据总线为null");
        }
        Reflection reflection = new Reflection();
        // Loading errors are printed and reported as MuBanInitException, so neither result method
        // runs with kehuxx or dljg left null by a failed load.
        try {
            reflection.sampleFieldVlaueLoad(this, data);
        } catch (Exception e) {
            e.printStackTrace();
            throw new MuBanInitException("初始化模板对象数据项时异常," + e.getMessage());
        }
    }

    @Override
    public String getStringResult() throws TxnException {
        StringBuffer result = new StringBuffer("");
        result.append("申请号:"+shenqingh+";");
        result.append("发明名称:"+zhuanlizwmc+";");
        result.append("申请人:");
        // Each "01" entry is appended with a trailing comma; with entries coded 02, 01, 01 named
        // X, A, B the buffer gets A,B, and X is skipped.
        for (int i = 0; i < kehuxx.length; i++) {
            if("01".equals(kehuxx[i].getRenyuanxglx())){
                result.append(kehuxx[i].getXingming()+",");
            }
        }
        // The length test always passes here because the prefix is already present; when no entry
        // matched, the last char is ':' so nothing is removed and the output reads 申请人:; with an
        // empty name list.
        if(result.length() > 0 && result.charAt(result.length() - 1) == ','){
            result.deleteCharAt(result.length() - 1);
        }
        result.append(";");
        result.append("专利代理机构签章:"+dljg.getAgencyName()+";");
        return PubUtil.parseUnll(result.toString());
    }

    @Override
    public String getXmlResult() throws TxnException {
        StringBuffer shenqingrmc = new StringBuffer();
        XmlGenerator xml = new XmlGenerator("UTF-8");
        xml.beginNode("费用减缓请求书 ");
        xml.beginNode("专利申请");
        xml.addElement("申请号", shenqingh);
        xml.addElement("发明创造名称", zhuanlizwmc);
        // Same "01" filter as getStringResult, but collected into a separate buffer so all names
        // end up comma-joined in a single element.
        for (int i = 0; i < kehuxx.length; i++) {
            if("01".equals(kehuxx[i].getRenyuanxglx())){
                shenqingrmc.append(kehuxx[i].getXingming()+",");
            }
        }
        if(shenqingrmc.length() > 0 && shenqingrmc.charAt(shenqingrmc.length() - 1) == ','){
            shenqingrmc.deleteCharAt(shenqingrmc.length() - 1);
        }
        xml.addElement("申请人或专利权人姓名或名称", shenqingrmc.toString());

        xml.endNode("专利申请");

        xml.beginNode("请求费用减缓");
        // Sequence counter that starts at 1 and advances only for matching entries, so codes 02,
        // 01, 01 yield two nodes numbered 1 and 2 with no gap for the skipped entry.
        int i=1;
        for (int m = 0; m < kehuxx.length; m++) {
            if("01".equals(kehuxx[m].getRenyuanxglx())){
                xml.beginNode("费用减缓请求信息");
                xml.addProperty("顺序", String.valueOf(i));
                xml.addElement("姓名或名称", kehuxx[m].getXingming());
                xml.addElement("居民身份证号或组织机构代码", kehuxx[m].getShenfenzh());
                xml.endNode("费用减缓请求信息");
                i++;
            }
        }
        xml.endNode("请求费用减缓");

        xml.beginNode("全体申请人或代理机构签章");
        xml.addElement("签章", dljg.getAgencyName());

        xml.beginNode("签章日期");
        // For a nowtime beginning YYYYMMDD these give YYYY, MM and DD; a shorter string would
        // throw StringIndexOutOfBoundsException here.
        String  shenqingrY=  nowtime.substring(0, 4);
        String  shenqingrM=  nowtime.substring(4, 6);
        String  shenqingrD=  nowtime.substring(6, 8);
        xml.addElement("年", shenqingrY);
        xml.addElement("月", shenqingrM);
        xml.addElement("日", shenqingrD);


        xml.endNode("签章日期");
        xml.endNode("全体申请人或代理机构签章");

        // The office-opinion section and its date are always written with empty values,
        // independent of any loaded field.
        xml.beginNode("专利局处理意见");
        xml.addElement("意见内容", "");

        xml.beginNode("提出日期");
        xml.addElement("年", "");
        xml.addElement("月", "");
        xml.addElement("日", "");

        xml.endNode("提出日期");
        xml.endNode("专利局处理意见");

        xml.endNode("费用减缓请求书");


        return xml.getXmlData();
    }

    @Override
    public DataBus validate(String data) {
        DataBus databus = new DataBus();
        databus.setValue("msg", "通过");
        return databus;
    }


}
