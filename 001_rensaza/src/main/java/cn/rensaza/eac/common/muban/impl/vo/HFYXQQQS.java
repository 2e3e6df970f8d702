/*
 * Holds the data for a request to restore priority and renders it as a summary string or as UTF-8
 * XML. init passes this object and the DataBus to the Reflection loader. getStringResult reads
 * shenqingh, zhuanlizwmc and kehuxx, and getXmlResult also reads dljg. Both methods therefore need
 * init to have filled the arrays and objects they dereference. shouwenxx is loaded but neither
 * output reads it.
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

public class HFYXQQQS implements IMuBan {
	public String shenqingh = null;
	public String zhuanlizwmc = null;// 专利中文名称
	public DaiLijg dljg = null;// 代理机构
	public KeHuxx[] kehuxx = null;
	public ShouWenxx shouwenxx = null;

	@Override
	public void init(DataBus mr) throws MuBanInitException {
		if (mr == null) {
			throw new MuBanInitException("初始化模板对象数据项时异常,传递的数据总线为null");
		}
		Reflection re = new Reflection();
		try {
			// Loader exceptions are printed and reported to the caller as MuBanInitException.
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
		// kehuxx must be non-null. Each entry with getRenyuanxglx() "01" adds its name and a tab.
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
		xg.beginNode("恢复优先权请求书");
		xg.beginNode("专利申请或专利");
		xg.addElement("申请号或专利号", this.shenqingh);
		xg.addElement("发明创造名称", this.zhuanlizwmc);
		// Unlike the summary loop, the applicant elements here come from
		// MoBanInitTools.initSqrOrZlqr, which is given the whole kehuxx array.
		MoBanInitTools.initSqrOrZlqr(xg, kehuxx);
		xg.endNode("专利申请或专利");

		// 当事人
		xg.beginNode("当事人或专利代理机构签字或盖章");
		// dljg must be non-null, because its agency name is the seal text.
		xg.addElement("签章", dljg.getAgencyName());
		xg.beginNode("签章日期");
		MoBanInitTools.initCurDate(xg);
		xg.endNode("签章日期");
		xg.endNode("当事人或专利代理机构签字或盖章");
		xg.endNode("恢复优先权请求书");
		return xg.getXmlData();
	}

	@Override
	public DataBus validate(String SQH) {
		DataBus db = new DataBus();
		db.setValue("msg", "通过");
		return db;
	}

}
