/*
 * Has the same structure as YXZRZMZW but uses form code 100105. It has one shenqingh field loaded
 * by init through Reflection, a one-item text summary, a single XML node holding the number, and a
 * validate that always passes.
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
 * 
 * <Title> 其他文件模板(表格代码：100105) </Title>
 * <Description> 其他文件模板(表格代码：100105) </Description>
 */
public class ZLGLJGCLJD implements IMuBan{

	public String shenqingh = null ;
	
	@Override
	public String getStringResult() {
		StringBuffer sb = new StringBuffer();
		sb.append("申请号:" + shenqingh + ";");
		// A null shenqingh appears as the text null in the string handed to PubUtil.parseUnll.
		return PubUtil.parseUnll(sb.toString());
	}

	@Override
	public String getXmlResult() throws TxnException {
		XmlGenerator xml = new XmlGenerator("UTF-8");
		xml.beginNode("其他文件");
		xml.addProperty("表格代码", "100105");
		xml.addElement("申请号", shenqingh);
		xml.endNode("其他文件");
		return xml.getXmlData();
	}

	@Override
	public DataBus validate(String formName) {
		DataBus db = new DataBus();
		db.setValue("msg", "通过");
		return db;
	}

	@Override
	public void init(DataBus db) throws MuBanInitException {
		if (null == db) {
			throw new MuBanInitException("初始化模板对象数据项时异常,传递的数据总线为null");
		}
		Reflection reflection = new Reflection();
		try {
			reflection.sampleFieldVlaueLoad(this, db);
		} catch (Exception e) {
			// Unlike YXZRZMZW, a load failure is not printed but rethrown with its message
			// appended, so callers see it.
			throw new MuBanInitException("初始化模板对象数据项时异常:" + e.getMessage());
		}
	}

}
