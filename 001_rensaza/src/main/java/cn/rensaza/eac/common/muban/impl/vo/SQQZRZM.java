/*
 * Holds an application number, a title and a list of parties, all loaded from a DataBus by init.
 * getStringResult summarises only the number. getXmlResult nests the number, the title and a
 * comma-joined list of party names under a 专利申请 node, inside a root whose 表格代码 is 100122. init
 * turns a loader failure into MuBanInitException.
 */
package cn.rensaza.eac.common.muban.impl.vo;

import cn.rensaza.common.component.exception.TxnException;
import cn.rensaza.common.component.xml.XmlGenerator;
import cn.rensaza.common.context.DataBus;
import cn.rensaza.eac.common.muban.exception.MuBanInitException;
import cn.rensaza.eac.common.muban.factory.IMuBan;
import cn.rensaza.eac.common.muban.impl.vo.basevo.KeHuxx;
import cn.rensaza.eac.common.muban.util.PubUtil;
import cn.rensaza.eac.common.muban.util.Reflection;

/**
 * <p/> 申请权转让证明xml封装Bean
 */

public class SQQZRZM implements IMuBan {

    public String shenqingh = null; // 申请号
    /**
     * kehuxx starts as an empty array, so the name loop runs zero times when nothing has been
     * loaded and the name element is written empty.
     */
    public KeHuxx[] kehuxx = new KeHuxx[0]; // 申请人
    public String zhuanlizwmc = null; // 专利名称

    /* (non-Javadoc)
     * @see cn.rensaza.eac.common.muban.factory.IMuBan#getStringResult()
     */
    @Override
    public String getStringResult() {
        StringBuffer ret = new StringBuffer();
        ret.append("申请号:" + shenqingh + ";");
        return PubUtil.parseUnll(ret.toString());
    }

    /* (non-Javadoc)
     * @see cn.rensaza.eac.common.muban.factory.IMuBan#getXmlResult()
     */
    @Override
    public String getXmlResult() throws TxnException {
        XmlGenerator xg = new XmlGenerator("UTF-8");
        xg.beginNode("申请权转让证明");
        xg.addProperty("表格代码", "100122");

        //专利申请
        xg.beginNode("专利申请");
        xg.addElement("申请号", shenqingh);
        xg.addElement("发明创造名称", zhuanlizwmc);
        StringBuffer applicantNames = new StringBuffer();
        // Every entry whose getRenyuanxglx is "01" is collected, whatever its getRenyuanxh, and
        // each name gets a comma after it: names A and B give "A,B,".
        for (int i = 0; i < kehuxx.length; i++) {
            if ("01".equals(kehuxx[i].getRenyuanxglx()))
                applicantNames.append(kehuxx[i].getXingming() + ",");
        }
        // Only the final trailing comma is removed, so "A,B," becomes "A,B". An empty buffer is
        // left untouched and produces an empty element.
        if (applicantNames.length() > 0 && applicantNames.charAt(applicantNames.length() - 1) == ',')
            applicantNames.deleteCharAt(applicantNames.length() - 1);
        xg.addElement("申请人或专利权人姓名或名称", applicantNames.toString());

        xg.endNode("专利申请");
        xg.endNode("申请权转让证明");
        return xg.getXmlData();
    }

    /* (non-Javadoc)
     * @see cn.rensaza.eac.common.muban.factory.IMuBan#validate(java.lang.String)
     */
    @Override
    public DataBus validate(String operateid) {
        DataBus db = new DataBus();
        db.setValue("msg", "通过");
        return db;
    }

    /* (non-Javadoc)
     * @see cn.rensaza.eac.common.muban.factory.IMuBan#init(cn.rensaza.common.context.DataBus)
     */
    @Override
    public void init(DataBus bus) throws MuBanInitException {
        if (bus == null) {
            throw new MuBanInitException("初始化模板对象数据项时异常,传递的数据总线为null");
        }
        Reflection r = new Reflection();
        try {
            r.sampleFieldVlaueLoad(this, bus);
        } catch (Exception e) {
            e.printStackTrace();
            // The loader's message is appended after the colon in the fixed prefix.
            throw new MuBanInitException("初始化模板对象数据项时异常:" + e.getMessage());
        }
    }

}
