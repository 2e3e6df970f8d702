/*
 * Renders a delegation form to XML and to a semicolon-separated summary, using fields that init
 * loads out of a DataBus through Reflection and wrapping any load failure in MuBanInitException.
 * getXmlResult writes agency data, the two named agents, one signature per kehuxx entry of type
 * "01", the date from nowtime and three fixed flags. validate checks required values only when
 * formName is 初始化. dljg and kehuxx both start as null and must be set before the output methods
 * run.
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

/**
 * 
 * <Title> 专利代理委托书模板类 </Title>
 * <Description> 专利代理委托书模板类 </Description>
 */
public class ZLDLWTS implements IMuBan {

	public String nbbh = null;
	public String zhuanlizwmc = null;
	public String zhuanliywmc = null;
	public String shenqingh = null;
	public String feijianbl = null;
	public String zhuanlilx = null;
	public String zongweibh = null;
	/**
	 * Captured once when the object is built, so the XML date is the construction date, not the
	 * time getXmlResult is called.
	 */
	String nowtime = DateUtil.currentDateTime();
	public KeHuxx[] kehuxx = null;
	public DaiLijg dljg = null;

	@Override
	public String getStringResult() throws TxnException {

		StringBuffer sb = new StringBuffer();
		sb.append("发明名称:" + zhuanlizwmc + ";");
		sb.append("专利代理机构名称:" + this.dljg.getAgencyName() + ";");
		sb.append("专利代理机构代码:" + this.dljg.getAgencyId() + ";");
		sb.append("委托代办发明专利申请号:" + shenqingh + ";");
		return PubUtil.parseUnll(sb.toString());
	}

	@Override
	public String getXmlResult() throws TxnException {
		XmlGenerator xml = new XmlGenerator("UTF-8");
		// This node name ends in a space, and the closing endNode uses the same string; each begin
		// and end pair here, including the 代理人 and 指定代理人 nodes, must stay identical.
		xml.beginNode("专利代理委托书 ");
		xml.addElement("被委托专利代理机构名称", this.dljg.getAgencyName());
		xml.addElement("被委托专利代理机构代码", this.dljg.getAgencyId());
		xml.addElement("委托代办发明名称", this.zhuanlizwmc);
		xml.addElement("委托代办发明专利申请号", this.shenqingh);
		xml.beginNode("委托减缓手续");
		// feijianbl must be non-null; the flag element is added for any value other than "0".
		if (!this.feijianbl.equals("0")) {
			xml.addElement("附加", "");
		}
		xml.endNode("委托减缓手续");
		xml.addElement("委托代办新型检索报告发明名称", "");
		xml.addElement("委托代办新型检索报告申请号", "");
		xml.beginNode("代理人 ");
		xml.beginNode("指定代理人 ");
		xml.addProperty("顺序", "1");
		xml.addElement("姓名", this.dljg.getDiyidlrxm());
		xml.endNode("指定代理人 ");
		xml.beginNode("指定代理人 ");
		xml.addProperty("顺序", "2");
		xml.addElement("姓名", this.dljg.getDeyidlrxm());
		xml.endNode("指定代理人 ");
		xml.endNode("代理人 ");
		// index counts only matching entries, so the order numbers stay consecutive: types 01, 02,
		// 01 yield orders 1 and 2.
		int index = 1;
		xml.beginNode("委托人签章列表");
		for (int i = 0; i < kehuxx.length; i++) {
			if ("01".equals(kehuxx[i].getRenyuanxglx())) {
				xml.beginNode("委托人签章");
				xml.addProperty("顺序", index + "");
				xml.addElementString(kehuxx[i].getXingming());
				xml.endNode("委托人签章");
				index++;
			}
		}
		xml.endNode("委托人签章列表");
		xml.addElement("被委托人签章", this.dljg.getAgencyName());
		xml.beginNode("委托日期");
		// nowtime must be at least eight characters long; its first four, next two and next two
		// characters are written as the three date parts.
		String n = nowtime.substring(0, 4);
		String y = nowtime.substring(4, 6);
		String r = nowtime.substring(6, 8);
		xml.addElement("年", n);
		xml.addElement("月", y);
		xml.addElement("日", r);
		xml.endNode("委托日期");
		xml.beginNode("中文声明");
		xml.addElement("附加", "1");
		xml.endNode("中文声明");
		xml.beginNode("英文声明");
		xml.addElement("附加", "1");
		xml.endNode("英文声明");
		xml.beginNode("代理委托信息与扫描件信息一致声明");
		xml.addElement("附加", "1");
		xml.endNode("代理委托信息与扫描件信息一致声明");
		xml.endNode("专利代理委托书 ");
		return xml.getXmlData();
	}

	@Override
	public DataBus validate(String formName) throws TxnException {
		DataBus db = new DataBus();

		// Any other formName skips all checks and passes.
		if ("初始化".equals(formName)) {
			String temp = this.dljg.getAgencyName();
			// agent names are only required when an agency is given
			if (null == temp || temp.length() == 0) {

			} else {
				// Checks stop at the first failure: the first agent, then the second agent, then
				// the title, each returning its own message.
				if (null == this.dljg.getDiyidlrxm()
						|| this.dljg.getDiyidlrxm().length() == 0) {
					db.setValue("msg", "【第一代理人】为空");
					return db;
				}
				if (null == this.dljg.getDeyidlrxm()
						|| this.dljg.getDeyidlrxm().length() == 0) {
					db.setValue("msg", "【第二代理人】为空");
					return db;
				}
			}
			// The title check runs whether or not an agency is given.
			if (null == this.zhuanlizwmc || this.zhuanlizwmc.length() == 0) {
				db.setValue("msg", "【专利名称】不能为空");
				return db;
			}
		}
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
			e.printStackTrace();
			throw new MuBanInitException("初始化模板对象数据项时异常," + e.getMessage());
		}
	}

}
