/*
 * Holds the data for a request to restore a priority claim for an international application and
 * renders it as a summary string or as UTF-8 XML. init passes this object and the DataBus to the
 * Reflection loader. Both output methods walk kehuxx and yxq and reformat each priority date from
 * eight digits into dashed form. Both also read dljg, so these three fields must be non-null.
 * validate returns a bus with no msg set.
 */
package cn.rensaza.eac.common.muban.impl.vo;

import cn.rensaza.common.component.exception.TxnException;
import cn.rensaza.common.component.xml.XmlGenerator;
import cn.rensaza.common.context.DataBus;
import cn.rensaza.eac.common.muban.exception.MuBanInitException;
import cn.rensaza.eac.common.muban.factory.IMuBan;
import cn.rensaza.eac.common.muban.impl.vo.basevo.DaiLijg;
import cn.rensaza.eac.common.muban.impl.vo.basevo.KeHuxx;
import cn.rensaza.eac.common.muban.impl.vo.basevo.YouXianq;
import cn.rensaza.eac.common.muban.util.PubUtil;
import cn.rensaza.eac.common.muban.util.Reflection;

import org.apache.commons.lang.StringUtils;

public class HHYXQYQQQS implements IMuBan {

	public String zhuanlizwmc = null;// 专利中文名称
	public DaiLijg dljg = null;// 代理机构
	public YouXianq[] yxq = null;// 优先权
	public String guojisqh = null;
	public KeHuxx[] kehuxx = null;

	@Override
	public void init(DataBus mr) throws MuBanInitException {
		if (mr == null) {
			throw new MuBanInitException("初始化模板对象数据项时异常,传递的数据总线为null");
		}
		Reflection re = new Reflection();
		try {
			re.sampleFieldVlaueLoad(this, mr);
		} catch (Exception e) {
			// A loader failure is printed, and init returns without throwing, so the fields may
			// still be null when the output methods run.
			e.printStackTrace();
		}
	}

	@Override
	public String getStringResult() throws TxnException {
		StringBuffer sb = new StringBuffer();
		sb.append("国际申请号:" + guojisqh + ";");
		sb.append("发明名称:" + zhuanlizwmc + ";");
		for (int i = 0; i < kehuxx.length; i++) {
			// Only entries with getRenyuanxglx() "01" and getRenyuanxh() "1" add a 申请人 segment,
			// one segment per match.
			if ("01".equals(kehuxx[i].getRenyuanxglx()) && "1".equals(kehuxx[i].getRenyuanxh())) {
				sb.append("申请人:" + kehuxx[i].getXingming() + ";");
			}
		}
		// yxq must be non-null. Items are numbered from i + 1, so the first priority appears as
		// 在先申请日1.
		for (int i = 0; i < this.yxq.length; i++) {

			String zaixiansqd_tmp = yxq[i].getZaixiansqd();
			String zaixiansqr_tmp = null;
			if (!StringUtils.isEmpty(zaixiansqd_tmp)) {
				// A date like "YYYYMMDD" becomes "YYYY-MM-DD", and characters after the eighth are
				// dropped. A non-empty value shorter than eight characters throws
				// StringIndexOutOfBoundsException, which escapes this method. An empty or null
				// date skips only the date segment.
				String nian = zaixiansqd_tmp.substring(0, 4);
				String yue = zaixiansqd_tmp.substring(4, 6);
				String ri = zaixiansqd_tmp.substring(6, 8);
				zaixiansqr_tmp = nian + "-" + yue + "-" + ri;
				sb.append("在先申请日" + (i + 1) + ":" + zaixiansqr_tmp + ";");
			}
			sb.append(
					"在先申请国别或地区" + (i + 1) + ":" + PubUtil.convertCNname(yxq[i].getZaixiansqgb()) + ";");
			sb.append("在先申请号" + (i + 1) + ":" + yxq[i].getZaixiansqh() + ";");
		}
		sb.append("签章:" + dljg.getAgencyName() + ";");
		return (PubUtil.parseUnll(sb.toString()));
	}

	@Override
	public String getXmlResult() throws TxnException {
		XmlGenerator xg = new XmlGenerator("UTF-8");
		xg.beginNode("恢复优先权要求请求书");
		// 国际申请号
		xg.addElement("国际申请号", this.guojisqh);
		xg.addElement("发明创造名称", this.zhuanlizwmc);
		for (int i = 0; i < kehuxx.length; i++) {
			if ("01".equals(kehuxx[i].getRenyuanxglx()) && "1".equals(kehuxx[i].getRenyuanxh())) {
				xg.addElement("申请人或专利权人姓名或名称", kehuxx[i].getXingming());
			}
		}

		xg.beginNode("请求恢复下列优先权");
		String zaixiansqr_tmp = null;
		// Any exception in the loop, such as a short date, is passed on to the caller so that
		// no incomplete XML is returned.
		try {
			for (int i = 0; i < this.yxq.length; i++) {

				String zaixiansqd_tmp = yxq[i].getZaixiansqd();
				// This reset on every item keeps an empty date from reusing the previous item's
				// formatted date, so an empty date yields a null 在先申请日.
				zaixiansqr_tmp = null;
				if (!StringUtils.isEmpty(zaixiansqd_tmp)) {
					String nian = zaixiansqd_tmp.substring(0, 4);
					String yue = zaixiansqd_tmp.substring(4, 6);
					String ri = zaixiansqd_tmp.substring(6, 8);
					zaixiansqr_tmp = nian + "-" + yue + "-" + ri;
				}
				xg.beginNode("优先权项");

				// The 顺序 attribute is one-based and matches the numbering in the summary.
				xg.addProperty("顺序", Integer.toString(i + 1));
				xg.addElement("在先申请国别或地区", yxq[i].getZaixiansqgb());
				xg.addElement("在先申请日", zaixiansqr_tmp);
				xg.addElement("在先申请号", yxq[i].getZaixiansqh());
				xg.endNode("优先权项");

			}
		} catch (Exception e) {
			if (e instanceof TxnException) {
				throw (TxnException) e;
			}
			throw new RuntimeException(e);
		}
		xg.endNode("请求恢复下列优先权");
		xg.beginNode("申请人或专利代理机构签章");
		xg.addElement("签章", dljg.getAgencyName());
		xg.endNode("申请人或专利代理机构签章");
		xg.endNode("恢复优先权要求请求书");
		return xg.getXmlData();
	}

	@Override
	public DataBus validate(String SQH) throws TxnException {
		DataBus db = new DataBus();
		return db;
	}
}
