/*
 * Holds a single application number for a 不丧失新颖性证明 document and renders it as text or XML. init
 * must run first: it passes this object and the data bus to Reflection.sampleFieldVlaueLoad, and
 * the two result methods then read shenqingh. validate does no checking and always reports 通过.
 */
package cn.rensaza.eac.common.muban.impl.vo;

import cn.rensaza.common.component.exception.TxnException;
import cn.rensaza.common.component.xml.XmlGenerator;
import cn.rensaza.common.context.DataBus;
import cn.rensaza.eac.common.muban.exception.MuBanInitException;
import cn.rensaza.eac.common.muban.factory.IMuBan;
import cn.rensaza.eac.common.muban.util.PubUtil;
import cn.rensaza.eac.common.muban.util.Reflection;

public class BSSXYXZM  implements IMuBan {
    /*
    1、申请号
    */

    public String shenqingh   = null;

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
            // A loading failure is only printed, so init still returns normally and shenqingh may
            // stay null, which string concatenation in getStringResult renders as null.
            e.printStackTrace();
        }
    }

    /**
     * 获取文本结果
     */
    @Override
    public String getStringResult() {
        StringBuffer sb = new StringBuffer();
        sb.append("申请号:" + this.shenqingh + ";");

        return PubUtil.parseUnll(sb.toString());
    }

    @Override
    public String getXmlResult() throws TxnException {
        XmlGenerator xg = new XmlGenerator("UTF-8");
        xg.beginNode("不丧失新颖性证明");
        xg.addElement("申请号", shenqingh);
        xg.endNode("不丧失新颖性证明");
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
