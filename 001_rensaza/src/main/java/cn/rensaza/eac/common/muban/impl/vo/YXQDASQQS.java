/*
 * Holds the data for a request for priority-document digital files and renders it as UTF-8 XML.
 * The applicant and requester blocks both draw on the same customer entries. Each prior
 * application in yxq becomes a numbered 在先申请 node whose date is reformatted. init must fill
 * kehuxx, yxq and dljg before getXmlResult, which dereferences all three. getStringResult returns
 * an empty string, and validate always reports 通过.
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
import cn.rensaza.eac.common.muban.util.Reflection;

import org.apache.commons.lang.StringUtils;

/**
 * 优先权档案数字文件请求书
 */
public class YXQDASQQS implements IMuBan {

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
     * 优先权信息
     */
    public YouXianq[] yxq = null;


    @Override
    public String getStringResult() throws TxnException {
        return "";
    }

    @Override
    public String getXmlResult() throws TxnException {
        XmlGenerator xml = new XmlGenerator("UTF-8");
        xml.beginNode("优先权数字文件请求书");
        //申请号
        xml.addElement("申请号", this.shenqingh);
        //名称
        xml.addElement("发明名称", this.zhuanlizwmc);
        //申请人信息
        // 取申请人信息--申请人
        for (int j = 0; j < kehuxx.length; j++) {
            // Only entries with role code "01" and sequence number "1" qualify; if several match,
            // each writes its own four elements, and if none match the applicant block is left
            // out.
            if ("01".equals(kehuxx[j].getRenyuanxglx())) {
                if ("1".equals(kehuxx[j].getRenyuanxh())) {
                    xml.addElement("申请人姓名或名称", kehuxx[j].getXingming());
                    xml.addElement("申请人用来接收DAS确认邮件的EMAIL地址",kehuxx[j].getEmail());
                    xml.addElement("申请人地址", kehuxx[j].getDizhiz());
                    xml.addElement("申请人邮编", kehuxx[j].getYoubian());
                }
            }
        }

        // 取申请人信息--请求人
        for (int j = 0; j < kehuxx.length; j++) {
            // Same filter as the applicant loop, so the requester is that same customer, written
            // with a phone number where the applicant block had an email.
            if ("01".equals(kehuxx[j].getRenyuanxglx())) {
                if ("1".equals(kehuxx[j].getRenyuanxh())) {
                    xml.addElement("请求人姓名", kehuxx[j].getXingming());
                    xml.addElement("请求人电话", kehuxx[j].getDianhua());
                    xml.addElement("请求人地址", kehuxx[j].getDizhiz());
                    xml.addElement("请求人邮编", kehuxx[j].getYoubian());
                }
            }
        }

        xml.beginNode("请求内容");
        xml.beginNode("查询请求");

        xml.beginNode("优先权申请");
        // Numbering starts at 1 and rises by one per entry, so three priority records get 顺序 1, 2
        // and 3.
        int order =1;
        // A null yxq or a malformed date throws inside this block. The catch prints it and
        // rethrows, so no incomplete request is returned.
        try {
            for (int i = 0; i < yxq.length; i++) {
                String yxqsqr = yxq[i].getZaixiansqd();
                String sqrq = null;
                // The date is expected as yyyyMMdd, so 20190315 becomes 2019-03-15; an empty or
                // null value leaves sqrq null, and that null is what 在先申请日 receives.
                if (!StringUtils.isEmpty(yxqsqr)) {
                    String year = yxqsqr.substring(0, 4);
                    String month = yxqsqr.substring(4, 6);
                    String day = yxqsqr.substring(6, 8);
                    sqrq = year + "-" + month + "-" + day;
                }
                xml.beginNode("在先申请");
                // addProperty is called right after this entry's beginNode, before any child
                // element is added.
                xml.addProperty("顺序", Integer.toString(order));
                xml.addElement("在先申请国别或地区", yxq[i].getZaixiansqgb());
                xml.addElement("在先申请日", sqrq);
                xml.addElement("在先申请号", yxq[i].getZaixiansqh());
                xml.endNode("在先申请");
                order++;
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Wrapping in RuntimeException lets the failure leave a method that declares only
            // TxnException.
            throw new RuntimeException(e);
        }

        xml.endNode("优先权申请");
        xml.endNode("查询请求");
        xml.endNode("请求内容");
        xml.beginNode("申请人或代理机构签章");
        xml.addElement("签章", this.dljg.getAgencyName());
        xml.endNode("申请人或代理机构签章");
        xml.endNode("优先权数字文件请求书");
        return xml.getXmlData();
    }

    @Override
    public DataBus validate(String xmlData) {
        // The result is fixed at 通过; xmlData is not read.
        DataBus db = new DataBus();
        db.setValue("msg", "通过");
        return db;
    }

    /**
     * Fills the fields from indata by reflection. A null bus is rejected; load errors are printed
     * and rejected as well.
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
            throw new MuBanInitException("初始化模板对象数据项时异常:" + e.getMessage());
        }
    }
}
