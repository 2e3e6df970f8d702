/*
 * Implements IMuBan for a form whose output holds only the application number. init fills the
 * fields from a DataBus through Reflection, getStringResult gives a one-item summary, and
 * getXmlResult writes that number under one node carrying form code 100113. validate returns the
 * pass message without checking anything. Call init first, because nothing else in this class
 * assigns the fields.
 */
package cn.rensaza.eac.common.muban.impl.vo;

import cn.rensaza.common.component.exception.TxnException;
import cn.rensaza.common.component.xml.XmlGenerator;
import cn.rensaza.common.context.DataBus;
import cn.rensaza.eac.common.muban.exception.MuBanInitException;
import cn.rensaza.eac.common.muban.factory.IMuBan;
import cn.rensaza.eac.common.muban.impl.vo.basevo.KeHuxx;
import cn.rensaza.eac.common.muban.impl.vo.basevo.YouXianq;
import cn.rensaza.eac.common.muban.util.PubUtil;
import cn.rensaza.eac.common.muban.util.Reflection;

/**
 * 
 * <Title> 其他文件模板(表格代码：100113) </Title>
 * <Description> 其他文件模板(表格代码：100113) </Description>
 */
public class YXZRZMZW implements IMuBan {

	public String shenqingh = null ;
	public KeHuxx[] kehuxx = new KeHuxx[]{};
	public String zhuanlizwmc = null ;
	public YouXianq[] yxq = null;

	@Override
	public String getStringResult() {
		StringBuffer sb = new StringBuffer();
		sb.append("申请号:" + shenqingh + ";");
		// Java writes a null shenqingh as the text null before PubUtil.parseUnll sees the string.
		return PubUtil.parseUnll(sb.toString());
	}

	@Override
	public String getXmlResult() throws TxnException {
		XmlGenerator xml = new XmlGenerator("UTF-8");
		xml.beginNode("其他文件");
		xml.addProperty("表格代码", "100113");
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
			// Load failures are only printed, so init still returns normally.
			e.printStackTrace();
		}
	}

}
