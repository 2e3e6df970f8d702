/*
 * Builds the 100102 form around shenqingh alone. init loads that field from a DataBus by
 * reflection, and getXmlResult writes it inside a single 其他文件 node that carries the form code as a
 * property. getStringResult returns it as a one-line summary, and validate returns the pass
 * message for any input.
 */
package cn.rensaza.eac.common.muban.impl.vo;

import cn.rensaza.common.component.exception.TxnException;
import cn.rensaza.common.component.xml.XmlGenerator;
import cn.rensaza.common.context.DataBus;
import cn.rensaza.eac.common.muban.exception.MuBanInitException;
import cn.rensaza.eac.common.muban.factory.IMuBan;
import cn.rensaza.eac.common.muban.util.PubUtil;
import cn.rensaza.eac.common.muban.util.Reflection;

public class JZMDZXSQWJFBSY implements IMuBan {
	
	public String shenqingh = null;
	
	@Override
	public void init(DataBus data) throws MuBanInitException {
		if(data==null)
			throw new MuBanInitException("初始化模板对象数据项时异常,传递的数据总线为null");
		
		Reflection refl=new Reflection();
		try {
			// A failure inside the reflective load is printed and swallowed, so init returns
			// normally and shenqingh may stay null.
			refl.sampleFieldVlaueLoad(this, data);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public String getStringResult() throws TxnException {
		StringBuffer sb = new StringBuffer();
		
		sb.append("申请号:"+shenqingh+";");
		
		return PubUtil.parseUnll(sb.toString());
	}

	@Override
	public String getXmlResult() throws TxnException {
		XmlGenerator generator = new XmlGenerator("UTF-8"); 
		generator.beginNode("其他文件");
		generator.addProperty("表格代码", "100102");
		generator.addElement("申请号", this.shenqingh);
		generator.endNode("其他文件");
		return generator.getXmlData();
	}

	@Override
	public DataBus validate(String validateStr) {
		DataBus data = new DataBus();
		data.setValue("msg","通过");
		return data;
	}
	
}
