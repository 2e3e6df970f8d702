/*
 * Holds the data for a reply form and renders it two ways after init has loaded the public fields
 * from a DataBus through Reflection. getStringResult emits semicolon-separated label:value pairs,
 * and getXmlResult writes nested XML with XmlGenerator. Both renderers read kehuxx for entries
 * whose getRenyuanxglx() is "01" and getRenyuanxh() is "1", and getXmlResult also reads dljg, so
 * both must be set before rendering.
 */
package cn.rensaza.eac.common.muban.impl.vo;

import cn.rensaza.common.component.exception.TxnException;
import cn.rensaza.common.component.xml.XmlGenerator;
import cn.rensaza.common.context.DataBus;
import cn.rensaza.eac.common.muban.exception.MuBanInitException;
import cn.rensaza.eac.common.muban.factory.IMuBan;
import cn.rensaza.eac.common.muban.impl.vo.basevo.DaiLijg;
import cn.rensaza.eac.common.muban.impl.vo.basevo.KeHuxx;
import cn.rensaza.eac.common.muban.util.PubUtil;
import cn.rensaza.eac.common.muban.util.Reflection;

/**
 * @ClassName: FSQQKTSLTZSHZ
 * @Description: 复审请求口头审理通知书回执
 */
public class FSQQKTSLTZSHZ implements IMuBan {
	public String shenqingh = null;
	public String zhuanlizwmc = null;
	public String wofangwh = null;
	public DaiLijg dljg = null;// 代理机构
	public KeHuxx[] kehuxx = null;// 客户信息
	public String weineibh = null;// 案件编号
	public String zhuanlih = null;

	@Override
	public void init(DataBus db) throws MuBanInitException {
		if (db == null) {
			throw new MuBanInitException(
					"初始化模板对象数据项时异常,传递的数据总线为null");
		}
		Reflection reflection = new Reflection();
		try {
			// Load exceptions are printed and then raised as MuBanInitException, so init does not
			// return normally with fields left unloaded.
			reflection.sampleFieldVlaueLoad(this, db);
		} catch (Exception e) {
			e.printStackTrace();
			throw new MuBanInitException("初始化模板对象数据项时异常:" + e.getMessage());
		}
	}

	@Override
	public String getStringResult() throws TxnException {
		StringBuffer bf = new StringBuffer();
		bf.append("申请号" + ":" + this.shenqingh + ";");
		bf.append("发明名称" + ":" + this.zhuanlizwmc + ";");
		bf.append("案件编号" + ":" + this.weineibh + ";");
		// Each matching entry adds two pairs, a name and a phone. One match named A with phone P
		// appends "复审请求人:A;复审请求人电话:P;".
		for (int i = 0; i < kehuxx.length; i++) {
			if ("01".equals(kehuxx[i].getRenyuanxglx())
					&& "1".equals(kehuxx[i].getRenyuanxh())) {
				bf.append("复审请求人" + ":" + kehuxx[i].getXingming() + ";");
				bf.append("复审请求人电话" + ":" + kehuxx[i].getDianhua() + ";");
			}
		}
		return PubUtil.parseUnll(bf.toString());
	}

	@Override
	public String getXmlResult() throws TxnException {
		XmlGenerator xg = new XmlGenerator("UTF-8");
		xg.beginNode("复审请求口头审理通知书回执");
		xg.addElement("案件编号", this.weineibh);
		// 专利申请
		xg.beginNode("专利申请");
		xg.addElement("申请号或专利号", this.shenqingh);
		xg.addElement("发明创造名称", this.zhuanlizwmc);
		xg.endNode("专利申请");
		// This node is always written, even when no entry matches, and each match adds a name and
		// a phone inside it.
		xg.beginNode("复审请求人");
		for (int i = 0; i < kehuxx.length; i++) {
			if ("01".equals(kehuxx[i].getRenyuanxglx())
					&& "1".equals(kehuxx[i].getRenyuanxh())) {
				xg.addElement("姓名或名称", kehuxx[i].getXingming());
				xg.addElement("电话", kehuxx[i].getDianhua());
			}
		}
		xg.endNode("复审请求人");
		// The text is the fixed label, a newline, dljg.getDiyidlrxm(), a tab, and then the agency
		// name.
		xg.addElement("复审请求人及其代理人", "请求人：" + "\n" + dljg.getDiyidlrxm()
				+ "\t" + dljg.getAgencyName());
		// These two elements are always emitted with empty content.
		xg.addElement("证人的姓名身份证号工作单位或者职业和要证明的事实", "");
		xg.addElement("需要在口头审理中演示的物证如下", "");
		// 当事人或代理机构签章
		xg.beginNode("当事人或代理机构签章");
		xg.addElement("签章", dljg.getAgencyName());
		xg.endNode("当事人或代理机构签章");
		xg.endNode("复审请求口头审理通知书回执");
		return xg.getXmlData();
	}

	@Override
	public DataBus validate(String id) {
		// The id argument and all fields are ignored, and every call returns the same fixed
		// message.
		DataBus db = new DataBus();
		db.setValue("msg", "通过");
		return db;
	}
}
