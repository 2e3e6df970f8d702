/*
 * Builds the "涉外委托书" power-of-attorney XML from fields that init copies out of a DataBus by
 * reflection. getXmlResult writes the application number and name and the agency code and name. It
 * then adds two designated agents in fixed order 1 and 2, and a signature entry for each customer
 * of type "01". getStringResult returns an empty string, and validate accepts any input.
 */
package cn.rensaza.eac.common.muban.impl.vo;

import cn.rensaza.common.component.exception.TxnException;
import cn.rensaza.common.component.xml.XmlGenerator;
import cn.rensaza.common.context.DataBus;
import cn.rensaza.common.web.tag.frame.formtemplate.util.StringUtils;
import cn.rensaza.eac.common.muban.exception.MuBanInitException;
import cn.rensaza.eac.common.muban.factory.IMuBan;
import cn.rensaza.eac.common.muban.impl.vo.basevo.DaiLijg;
import cn.rensaza.eac.common.muban.impl.vo.basevo.KeHuxx;
import cn.rensaza.eac.common.muban.impl.vo.basevo.Pctxx;
import cn.rensaza.eac.common.muban.util.Reflection;

/** 
 * @see 本类用于处理[国际申请委托书-涉外委托书]
 * 
 */
public class SWWTS implements IMuBan {
	public String zhuanlizwmc = null;
	public String zhuanliywmc = null;
	public String guojisqh = null;// 国际申请号
	public String shenqingh = null;// 申请号
	public KeHuxx kehuxx[] = null;// 客户信息
	public DaiLijg dljg = null;// 代理机构
	public Pctxx pctxx = null;// PCT信息

 
	@Override
	public String getStringResult() {
		// Always returns an empty string, whatever the fields hold.
		return "";
	}

	@Override
	public String getXmlResult() throws TxnException {
		XmlGenerator generator = new XmlGenerator("UTF-8");
		generator.beginNode("涉外委托书");
		// 有申请号时以申请号代替国际申请号
		if(StringUtils.isNotEmpty(this.shenqingh)){
			this.guojisqh = this.shenqingh;
		}
		generator.addElement("委托代办发明专利申请号", this.guojisqh);
		generator.addElement("委托代办发明名称", this.zhuanlizwmc);
		generator.addElement("被委托专利代理机构代码", this.dljg.getAgencyId());
		generator.addElement("被委托专利代理机构名称", this.dljg.getAgencyName());
		// 代理人信息
		generator.beginNode("代理人");
		// 专利代理人信息
		generator.beginNode("指定代理人");
		generator.addProperty("顺序", "1");
		generator.addElement("姓名", this.dljg.getDiyidlrxm());
		generator.endNode("指定代理人");
		generator.beginNode("指定代理人");
		generator.addProperty("顺序", "2");
		generator.addElement("姓名", this.dljg.getDeyidlrxm());
		generator.endNode("指定代理人");
		generator.endNode("代理人");
		// 客户信息
		generator.beginNode("委托人签章列表");
		// Only customers of type "01" get a signature node. Others are skipped without leaving a
		// gap in the XML.
		for (int i = 0; i < kehuxx.length; i++) {
			if ("01".equals(kehuxx[i].getRenyuanxglx())) {
				generator.beginNode("委托人签章");
				// The order attribute comes from the customer's own sequence value, not from the
				// loop index, so it can be non-consecutive.
				generator.addProperty("顺序", kehuxx[i].getRenyuanxh());
				generator.addElement("中文姓名", kehuxx[i].getXingming());
				generator.addElement("英文姓名", kehuxx[i].getXingmingw());
				generator.endNode("委托人签章");
			}
		}
		generator.endNode("委托人签章列表");
		generator.endNode("涉外委托书");
		return generator.getXmlData();
	}

	@Override
	public DataBus validate(String data) {
		DataBus databus = new DataBus();
		databus.setValue("msg", "通过");
		return databus;
	}

	@Override
	public void init(DataBus databus) throws MuBanInitException {
		if (databus == null) {
			throw new MuBanInitException("初始化模板对象数据项时异常,传递的数据总线为null");
		}
		Reflection reflection = new Reflection();
		try {
			reflection.sampleFieldVlaueLoad(this, databus);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
