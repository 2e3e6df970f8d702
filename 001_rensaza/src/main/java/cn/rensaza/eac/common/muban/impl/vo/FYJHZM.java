/*
 * Holds a single shenqingh value loaded from a DataBus by init and renders it either as a one-item
 * labelled summary string or as a small XML fragment. The XML root carries a fixed 表格代码 attribute
 * of 100110 followed by the value as one child element. validate accepts any input.
 */
package cn.rensaza.eac.common.muban.impl.vo;

import cn.rensaza.common.component.exception.TxnException;
import cn.rensaza.common.component.xml.XmlGenerator;
import cn.rensaza.common.context.DataBus;
import cn.rensaza.eac.common.muban.exception.MuBanInitException;
import cn.rensaza.eac.common.muban.factory.IMuBan;
import cn.rensaza.eac.common.muban.util.PubUtil;
import cn.rensaza.eac.common.muban.util.Reflection;

public class FYJHZM implements IMuBan{
    public String shenqingh=null;//申请号
    @Override
    public void init(DataBus data) throws MuBanInitException{
        // A null bus is rejected with its own message before the reflection loader is created.
        if(data==null){
            throw new MuBanInitException("初始化模板对象数据项时异常,传递的数据总线为null");
        }
        Reflection reflection = new Reflection();
        try {
            reflection.sampleFieldVlaueLoad(this, data);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public String getStringResult() {
        StringBuffer result = new StringBuffer() ;
        // Plain concatenation, so a shenqingh that was never set appears as the text null before
        // the string reaches PubUtil.parseUnll.
        result.append("申请号:"+shenqingh+";");
        return PubUtil.parseUnll(result.toString());
    }

    @Override
    public String getXmlResult() throws TxnException {
        XmlGenerator xml = new XmlGenerator("UTF-8");
        xml.beginNode("其他文件");
        // The attribute is added right after beginNode and before the child element, the same
        // property-then-elements order used for the ordered nodes in the other templates.
        xml.addProperty("表格代码", "100110");
        xml.addElement("申请号", shenqingh);
        xml.endNode("其他文件");
        return xml.getXmlData();
    }

    @Override
    public DataBus validate(String data) {
        DataBus bus = new DataBus();
        bus.setValue("msg", "通过");
        return bus;
    }
}
