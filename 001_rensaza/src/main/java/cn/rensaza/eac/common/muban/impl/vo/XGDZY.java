/*
 * Wraps a single application number into a novelty-grace proof template. init loads it
 * reflectively, getStringResult returns it as "申请号:<n>;" through PubUtil.parseUnll, getXmlResult
 * puts it in one element under the root, and validate always reports "通过".
 */
package cn.rensaza.eac.common.muban.impl.vo;

import cn.rensaza.common.component.exception.TxnException;
import cn.rensaza.common.component.xml.XmlGenerator;
import cn.rensaza.common.context.DataBus;
import cn.rensaza.eac.common.muban.exception.MuBanInitException;
import cn.rensaza.eac.common.muban.factory.IMuBan;
import cn.rensaza.eac.common.muban.util.PubUtil;
import cn.rensaza.eac.common.muban.util.Reflection;

/** 
 * @Description 不丧失新颖性证明
 */ 
public class XGDZY implements IMuBan {
    public String shenqingh = null;
	@Override
	public void init(DataBus db) throws MuBanInitException {
		if (db == null) {
			throw new MuBanInitException("初始化模板对象数据项时异常,传递的数据总线为null");
		}

		Reflection ref = new Reflection();
		try {
			// A load failure is printed and swallowed, so shenqingh can stay null. The text then
			// reads "申请号:null;" before parseUnll runs.
			ref.sampleFieldVlaueLoad(this, db);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}


	@Override
	public String getStringResult() {
		StringBuffer sb = new StringBuffer();
		sb.append("申请号:" + this.shenqingh + ";");
		return PubUtil.parseUnll(sb.toString());
	}

	@Override
	public String getXmlResult() throws TxnException {
		XmlGenerator xmldoc = new XmlGenerator("UTF-8");
		xmldoc.beginNode("不丧失新颖性证明");
		xmldoc.addElement("申请号", shenqingh);
		xmldoc.endNode("不丧失新颖性证明");

		return xmldoc.getXmlData();
	}

	@Override
	public DataBus validate(String muban_bzxx_id) {
		DataBus db_result = new DataBus();
		db_result.setValue("msg", "通过");
		return db_result;
	}

}
