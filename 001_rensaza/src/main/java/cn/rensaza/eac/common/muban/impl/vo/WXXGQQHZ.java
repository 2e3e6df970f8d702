/*
 * Builds the receipt for an oral-hearing notice in an invalidation case. init loads the public
 * fields from a DataBus. getXmlResult then reads only the case number, patent number, Chinese
 * title and party array, and getStringResult reads only the title. Parties are picked by
 * getRenyuanxglx together with getRenyuanxh "1": code "01" gives the patentee and "04" the
 * invalidation requester. validate always reports "通过".
 */
package cn.rensaza.eac.common.muban.impl.vo;

import cn.rensaza.common.component.exception.TxnException;
import cn.rensaza.common.component.xml.XmlGenerator;
import cn.rensaza.common.context.DataBus;
import cn.rensaza.eac.common.muban.exception.MuBanInitException;
import cn.rensaza.eac.common.muban.factory.IMuBan;
import cn.rensaza.eac.common.muban.impl.vo.basevo.DaiLijg;
import cn.rensaza.eac.common.muban.impl.vo.basevo.KeHuxx;
import cn.rensaza.eac.common.muban.impl.vo.basevo.WeiShengWbc;
import cn.rensaza.eac.common.muban.impl.vo.basevo.WenJian;
import cn.rensaza.eac.common.muban.impl.vo.basevo.YouXianq;
import cn.rensaza.eac.common.muban.util.PubUtil;
import cn.rensaza.eac.common.muban.util.Reflection;

/**
 * @Description 无效宣告请求口头审理通知书回执
 */
public class WXXGQQHZ implements IMuBan {

	public String nbbh = null;
	public String wofangwh = null;
	public String zhuanlizwmc = null;
	public String zhuanliywmc = null;
	public String xiangsisj = null;
	public String chengtaocp = null;
	public String zongweibh = null;
	public String weineibh = null;
	public KeHuxx kehuxx[] = null;
	public DaiLijg dljg = null;// 代理机构
	public boolean fenanflag = false;
	public String muansqh = null;
	public String zhenduidfasqh = null;
	public String muansqr = null;
	public WeiShengWbc wswbc = null;
	public YouXianq yxq[] = null;
	public String hegansajsxlb = null;
	public String xinyinxsm = null;
	public String tiqiangb = null;
	public String yichuanzy = null;
	public String tongrisq = null;
	public WenJian wjqd[] = null;
	public String zhuanlih = null;

	@Override
	public String getStringResult() {
		StringBuffer sb = new StringBuffer();
		sb.append("发明名称:" + zhuanlizwmc + ";");
		// The text passes through PubUtil.parseUnll before it is returned.
		return PubUtil.parseUnll(sb.toString());
	}

	@Override
	public String getXmlResult() throws TxnException {
		XmlGenerator xmldoc = new XmlGenerator("UTF-8");
		xmldoc.beginNode("无效宣告请求口头审理通知书回执");

		xmldoc.addElement("案件编号", weineibh);
		xmldoc.beginNode("专利申请");
		// The patent number comes from zhuanlih, since this class has no application-number field.
		xmldoc.addElement("专利号", zhuanlih);
		xmldoc.addElement("发明创造名称", zhuanlizwmc);
		// Each matching record adds a name and phone pair, so two matches write the pair twice.
		// With no match, the node holds only the number and title.
		for (int i = 0; i < kehuxx.length; i++) {
			if ("01".equals(kehuxx[i].getRenyuanxglx()) && "1".equals(kehuxx[i].getRenyuanxh())) {
				xmldoc.addElement("专利权人", kehuxx[i].getXingming());
				xmldoc.addElement("专利权人电话", kehuxx[i].getDianhua());
			}
		}

		// Requester elements go inside the same 专利申请 node, after all patentee elements.
		for (int i = 0; i < kehuxx.length; i++) {
			if ("04".equals(kehuxx[i].getRenyuanxglx()) && "1".equals(kehuxx[i].getRenyuanxh())) {
				xmldoc.addElement("无效宣告请求人", kehuxx[i].getXingming());
				xmldoc.addElement("无效宣告请求人电话", kehuxx[i].getDianhua());
			}
		}

		xmldoc.endNode("专利申请");

		// Both yes/no nodes are written empty; no field feeds them.
		xmldoc.beginNode("是否专利权人");
		xmldoc.endNode("是否专利权人");

		xmldoc.beginNode("是否无效宣告请求人");
		xmldoc.endNode("是否无效宣告请求人");

		xmldoc.endNode("无效宣告请求口头审理通知书回执");

		return xmldoc.getXmlData();
	}

	@Override
	public DataBus validate(String muban_bzxx_id) {
		DataBus db_result = new DataBus();
		db_result.setValue("msg", "通过");
		return db_result;
	}

	@Override
	public void init(DataBus db) throws MuBanInitException {
		if (db == null) {
			throw new MuBanInitException("初始化模板对象数据项时异常,传递的数据总线为null");
		}

		Reflection ref = new Reflection();
		try {
			// A load failure is printed and swallowed, so init returns normally and any field the
			// load did not set keeps its declared default.
			ref.sampleFieldVlaueLoad(this, db);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
