/*
 * Holds the data for a request to correct a priority claim and renders it as a one-line summary or
 * as UTF-8 XML. init passes this object and the DataBus to the Reflection loader. getStringResult
 * and getXmlResult then read shenqingh, zhuanlizwmc, kehuxx and dljg from the public fields. So
 * init has to run first, and both output methods expect kehuxx to be non-null, and getXmlResult
 * also expects dljg to be non-null. validate accepts any application number.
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
import cn.rensaza.eac.common.muban.util.MoBanInitTools;
import cn.rensaza.eac.common.muban.util.PubUtil;
import cn.rensaza.eac.common.muban.util.Reflection;

public class GZYXQYQQQS implements IMuBan {

	public String nbbh = null;
	public String zhuanlizwmc = null;// 专利中文名称
	public String zhuanliywmc = null;// 专利英文名称
	public String xiangsisj = null;
	public String chengtaocp = null;
	public String zongweibh = null;
	public KeHuxx[] kehuxx = null;// 客户信息
	public DaiLijg dljg = null;// 代理机构
	public boolean fenanflag = false;// 分案标志：true：是；false：否
	public String muansqh = null;// 母案申请号
	public String zhenduidfasqh = null;// 针对的发明申请号
	public String muansqr = null;// 母案申请人
	public WeiShengWbc wswbc = null;
	public YouXianq[] yxq = null;// 优先权
	public String hegansajsxlb = null;
	public String xinyinxsm = null;
	public String tiqiangb = null;// 提前公布
	public String yichuanzy = null;// 遗传资源
	public String tongrisq = null;// 同日申请
	public WenJian[] wjqd = null;// 文件清单

	public String shenqingh = null;// 申请号

	@Override
	public void init(DataBus mr) throws MuBanInitException {
		// A null bus is rejected before the loader is created, so the loader never receives null.
		if (mr == null) {
			throw new MuBanInitException("初始化模板对象数据项时异常,传递的数据总线为null");
		}
		Reflection re = new Reflection();
		// Loader exceptions are printed and rethrown as MuBanInitException, so init does not
		// return with fields left at their null defaults.
		try {
			re.sampleFieldVlaueLoad(this, mr);
		} catch (Exception e) {
			e.printStackTrace();
			throw new MuBanInitException("初始化模板对象数据项时异常," + e.getMessage());
		}
	}

	@Override
	public String getStringResult() throws TxnException {
		StringBuffer sb = new StringBuffer();
		sb.append("申请号:" + shenqingh + ";");
		sb.append("发明名称:" + zhuanlizwmc + ";");
		sb.append("申请人:");
		// kehuxx must be non-null here or the loop throws. Every entry whose getRenyuanxglx() is
		// "01" adds its name and a tab, so entries A and B give "申请人:A\tB\t;" and no matching
		// entry gives "申请人:;".
		for (int i = 0; i < kehuxx.length; i++) {
			if ("01".equals(kehuxx[i].getRenyuanxglx())) {
				sb.append(kehuxx[i].getXingming() + "	");
			}
		}
		sb.append(";");
		return PubUtil.parseUnll(sb.toString());
	}

	@Override
	public String getXmlResult() throws TxnException {
		XmlGenerator xg = new XmlGenerator("UTF-8");
		xg.beginNode("改正优先权要求请求书");

		xg.beginNode("专利申请");
		xg.addElement("国际申请号", this.shenqingh);
		xg.addElement("发明创造名称", this.zhuanlizwmc);
		for (int i = 0; i < kehuxx.length; i++) {
			// The XML keeps only entries that match both "01" and getRenyuanxh() "1", so it can
			// hold zero, one or several applicant elements, while the summary above lists every
			// "01" entry.
			if ("01".equals(kehuxx[i].getRenyuanxglx()) && "1".equals(kehuxx[i].getRenyuanxh())) {
				xg.addElement("申请人或专利权人姓名或名称", kehuxx[i].getXingming());
			}
		}
		xg.endNode("专利申请");
		xg.beginNode("申请人或专利代理机构签章");
		// dljg must be non-null. getAgencyName supplies the seal text, and
		// MoBanInitTools.initCurDate fills the nested 签章日期 node.
		xg.addElement("签章", dljg.getAgencyName());
		xg.beginNode("签章日期");
		MoBanInitTools.initCurDate(xg);
		xg.endNode("签章日期");
		xg.endNode("申请人或专利代理机构签章");
		xg.endNode("改正优先权要求请求书");
		return xg.getXmlData();
	}

	@Override
	public DataBus validate(String SQH) {
		// SQH is not read, and every call returns a new bus whose msg is "通过".
		DataBus db = new DataBus();
		db.setValue("msg", "通过");
		return db;
	}
}
