/*
 * Holds the data for a request to restore rights and renders it as a summary string or as UTF-8
 * XML. init passes this object and the DataBus to the Reflection loader. The output methods read
 * shenqingh, zhuanlizwmc, kehuxx, dljg and shouwenxx, so all of the object fields must be non-null
 * before getXmlResult runs. The XML wraps the application, the notice details and the seal in one
 * root node.
 */
package cn.rensaza.eac.common.muban.impl.vo;

import cn.rensaza.common.component.exception.TxnException;
import cn.rensaza.common.component.xml.XmlGenerator;
import cn.rensaza.common.context.DataBus;
import cn.rensaza.eac.common.muban.exception.MuBanInitException;
import cn.rensaza.eac.common.muban.factory.IMuBan;
import cn.rensaza.eac.common.muban.impl.vo.basevo.DaiLijg;
import cn.rensaza.eac.common.muban.impl.vo.basevo.KeHuxx;
import cn.rensaza.eac.common.muban.impl.vo.basevo.ShouWenxx;
import cn.rensaza.eac.common.muban.util.MoBanInitTools;
import cn.rensaza.eac.common.muban.util.PubUtil;
import cn.rensaza.eac.common.muban.util.Reflection;

public class HFQLQQS implements IMuBan {
	public String shenqingh = null;
	public String zhuanlizwmc = null;// 专利中文名称
	public KeHuxx[] kehuxx = null;
	public DaiLijg dljg = null;// 代理机构
	public ShouWenxx shouwenxx = null;// 收文信息

	@Override
	public void init(DataBus mr) throws MuBanInitException {
		if (mr == null) {
			throw new MuBanInitException("初始化模板对象数据项时异常,传递的数据总线为null");
		}
		Reflection re = new Reflection();
		// Loader exceptions are printed and rethrown as MuBanInitException.
		try {
			re.sampleFieldVlaueLoad(this, mr);
		} catch (Exception e) {
			e.printStackTrace();
			throw new MuBanInitException("初始化模板对象数据项时异常:" + e.getMessage());
		}
	}

	@Override
	public String getStringResult() throws TxnException {
		StringBuffer sb = new StringBuffer();
		sb.append("申请号:" + shenqingh + ";");
		sb.append("发明名称:" + zhuanlizwmc + ";");
		sb.append("申请人:");
		// Lists the name of every kehuxx entry whose getRenyuanxglx() is "01", each followed by a
		// tab. It throws if kehuxx is null.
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
		xg.beginNode("恢复权利请求书");
		xg.beginNode("专利申请或专利");
		xg.addElement("申请号或专利号", this.shenqingh);
		xg.addElement("发明创造名称", this.zhuanlizwmc);
		for (int i = 0; i < kehuxx.length; i++) {
			// Only entries that match both "01" and getRenyuanxh() "1" become applicant elements,
			// which can be zero or several.
			if ("01".equals(kehuxx[i].getRenyuanxglx()) && "1".equals(kehuxx[i].getRenyuanxh())) {
				xg.addElement("申请人或专利权人姓名或名称", kehuxx[i].getXingming());
			}
		}

		xg.endNode("专利申请或专利");
		// This first seal node carries only the agency name. The second one after 请求内容 repeats it
		// and adds the current date.
		xg.beginNode("申请人或代理机构签章");
		xg.addElement("签章", dljg.getAgencyName());
		xg.endNode("申请人或代理机构签章");

		xg.beginNode("请求内容");
		xg.beginNode("专利局发出通知的日期");
		// shouwenxx must be non-null. Its getLaiwenfcrq value goes through MoBanInitTools.initDate
		// to fill the notice-date node, and the notice name and serial number follow it.
		MoBanInitTools.initDate(xg, shouwenxx.getLaiwenfcrq());
		xg.endNode("专利局发出通知的日期");

		xg.addElement("专利局发出通知的名称", shouwenxx.getSwwenjianmc());
		xg.addElement("发文序号", shouwenxx.getFawenxlh());
		xg.endNode("请求内容");

		xg.beginNode("申请人或代理机构签章");
		xg.addElement("签章", dljg.getAgencyName());
		xg.beginNode("签章日期");
		MoBanInitTools.initCurDate(xg);
		xg.endNode("签章日期");
		xg.endNode("申请人或代理机构签章");

		xg.endNode("恢复权利请求书");
		return xg.getXmlData();
	}

	@Override
	public DataBus validate(String SQH) {
		DataBus db = new DataBus();
		db.setValue("msg", "通过");
		return db;
	}
}
