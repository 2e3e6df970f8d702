/*
 * Fills a template object from a DataBus and turns it into a request to suspend proceedings on a
 * patent (中止程序请求书), either as semicolon-separated "label:value" text or as UTF-8 XML. init must
 * run first, because every field starts null and both output methods read kehuxx and dljg without
 * null checks. Customer entries whose type is "01" and whose sequence is "1" or "2" become
 * requester 1 and requester 2. validate reports the first missing required value under the "msg"
 * key of a new DataBus.
 */
package cn.rensaza.eac.common.muban.impl.vo;

import cn.rensaza.common.component.exception.TxnException;
import cn.rensaza.common.component.xml.XmlGenerator;
import cn.rensaza.common.context.DataBus;
import cn.rensaza.eac.common.muban.exception.MuBanInitException;
import cn.rensaza.eac.common.muban.factory.IMuBan;
import cn.rensaza.eac.common.muban.impl.vo.basevo.DaiLijg;
import cn.rensaza.eac.common.muban.impl.vo.basevo.KeHuxx;
import cn.rensaza.eac.common.muban.impl.vo.basevo.Lianxirrecord;
import cn.rensaza.eac.common.muban.util.PubUtil;
import cn.rensaza.eac.common.muban.util.Reflection;

/**
 * Fields are public so init can fill them from the DataBus through Reflection.
 */
public class ZZCXQQS implements IMuBan {
	// 内部编号
	public String nbbh = null;
	// 专利中文名称
	public String zhuanlizwmc = null;
	// 专利英文名称
	public String zhuanliywmc = null;
	// 申请号
	public String shenqingh = null;
	// 总委编号
	public String zongweibh = null;
	// 客户信息
	public KeHuxx[] kehuxx = null;
	// 联系人信息
	public Lianxirrecord[] lianxirrecord = null;
	// 代理机构
	public DaiLijg dljg = null;

	@Override
	public String getStringResult() throws TxnException {
		StringBuffer sb = new StringBuffer();
		// Only type "01" entries count, matched by sequence number. For entries (01,1), (02,1),
		// (01,2), the first gives requester 1, the third gives requester 2, and the second is
		// skipped. If two entries share a matching sequence, both are appended in array order.
		for (int i = 0; i < this.kehuxx.length; i++) {
			if ("01".equals(kehuxx[i].getRenyuanxglx())
					&& "1".equals(kehuxx[i].getRenyuanxh())) {
				sb.append("请求人1:" + kehuxx[i].getXingming() + ";");
				sb.append("请求人1国籍或注册国家:"
						+ PubUtil.convertCNname(kehuxx[i].getGuoji()) + ";");
				sb.append("请求人1经营所在地或营业所在地:"
						+ PubUtil.convertCNname(kehuxx[i].getJusuod()) + ";");
				sb.append("请求人1邮政编码:" + kehuxx[i].getYoubian() + ";");
				sb.append("请求人1地址:" + kehuxx[i].getDizhiz() + ";");
				sb.append("请求人1电话:" + kehuxx[i].getDianhua() + ";");
			}
			if ("01".equals(kehuxx[i].getRenyuanxglx())
					&& "2".equals(kehuxx[i].getRenyuanxh())) {
				sb.append("请求人2:" + kehuxx[i].getXingming() + ";");
				sb.append("请求人2国籍或注册国家:"
						+ PubUtil.convertCNname(kehuxx[i].getGuoji()) + ";");
				sb.append("请求人2经营所在地或营业所在地:"
						+ PubUtil.convertCNname(kehuxx[i].getJusuod()) + ";");
				sb.append("请求人2邮政编码:" + kehuxx[i].getYoubian() + ";");
				sb.append("请求人2地址:" + kehuxx[i].getDizhiz() + ";");
				sb.append("请求人2电话:" + kehuxx[i].getDianhua() + ";");
			}
		}
		// Agency and agent lines are always written, even when the values are empty, so dljg must
		// be non-null.
		sb.append("专利代理机构名称:" + dljg.getAgencyName() + ";");
		sb.append("专利代理机构代码:" + dljg.getAgencyId() + ";");
		sb.append("代理人1姓名:" + dljg.getDiyidlrxm() + ";");
		sb.append("代理人1工作证号:" + dljg.getDiyidlrzsh() + ";");
		sb.append("代理人1电话:" + dljg.getDiyidlrdh() + ";");
		sb.append("代理人2姓名:" + dljg.getDeyidlrxm() + ";");
		sb.append("代理人2工作证号:" + dljg.getDeyidlrzsh() + ";");
		sb.append("代理人2电话:" + dljg.getDeyidlrdh() + ";");
		sb.append("申请号或专利号:" + shenqingh + ";");
		// A second pass over the same entries picks the first-signing applicant, using the same
		// rule as requester 1.
		for (int i = 0; i < this.kehuxx.length; i++) {
			if ("01".equals(kehuxx[i].getRenyuanxglx())
					&& "1".equals(kehuxx[i].getRenyuanxh())) {
				sb.append("第一署名申请人或专利权人:" + kehuxx[i].getXingming() + ";");

			}
		}
		sb.append("发明创造名称:" + zhuanlizwmc + ";");
		return PubUtil.parseUnll(sb.toString());
	}

	@Override
	public String getXmlResult() throws TxnException {
		XmlGenerator gen = new XmlGenerator("UTF-8");
		gen.beginNode("中止程序请求书");
		gen.beginNode("请求人");
		gen.beginNode("请求人项");
		// The order attribute is set before the search, so a requester item is written even when
		// no customer entry matches.
		gen.addProperty("顺序", "1");
		for (int i = 0; i < this.kehuxx.length; i++) {
			if ("01".equals(kehuxx[i].getRenyuanxglx())
					&& "1".equals(kehuxx[i].getRenyuanxh())) {
				gen.addElement("姓名或名称", kehuxx[i].getXingming());
				gen.addElement("国籍或总部所在地", kehuxx[i].getGuoji());
				gen.addElement("经常居所地或营业所所在地", kehuxx[i].getJusuod());
				gen.addElement("邮政编码", kehuxx[i].getYoubian());
				gen.addElement("省自治区直辖市名称", kehuxx[i].getShengzhixs());
				gen.addElement("市县名称", kehuxx[i].getShiqux());
				// The street element joins the converted county name with the detailed address,
				// with no separator between them.
				gen
						.addElement("城区乡街道门牌号", PubUtil.convertCNname(kehuxx[i]
								.getXian())
								+ kehuxx[i].getDizhiz());
				gen.addElement("电话", kehuxx[i].getDianhua());

			}
		}
		// 关闭请求人1节点
		gen.endNode("请求人项");
		// The second requester item is always emitted, even when there is no second requester.
		gen.beginNode("请求人项");
		gen.addProperty("顺序", "2");
		for (int i = 0; i < this.kehuxx.length; i++) {
			if ("01".equals(kehuxx[i].getRenyuanxglx())
					&& "2".equals(kehuxx[i].getRenyuanxh())) {
				gen.addElement("姓名或名称", kehuxx[i].getXingming());
				gen.addElement("国籍或总部所在地", kehuxx[i].getGuoji());
				gen.addElement("经常居所地或营业所所在地", kehuxx[i].getJusuod());
				gen.addElement("邮政编码", kehuxx[i].getYoubian());
				gen.addElement("省自治区直辖市名称", kehuxx[i].getShengzhixs());
				gen.addElement("市县名称", kehuxx[i].getShiqux());
				gen
						.addElement("城区乡街道门牌号", PubUtil.convertCNname(kehuxx[i]
								.getXian())
								+ kehuxx[i].getDizhiz());
				gen.addElement("电话", kehuxx[i].getDianhua());
			}
		}
		// 关闭请求人2节点
		gen.endNode("请求人项");
		gen.endNode("请求人");
		gen.beginNode("联系人");
		// Only the first contact is written. An empty or null array, or a null first element,
		// leaves an empty 联系人 node.
		if (lianxirrecord != null && lianxirrecord.length > 0 && lianxirrecord[0] != null) {
			gen.addElement("姓名", lianxirrecord[0].getXingming());
			gen.addElement("邮政编码", lianxirrecord[0].getYoubian());
			gen.addElement("省自治区直辖市名称", lianxirrecord[0].getShengzhixs());
			gen.addElement("市县名称", lianxirrecord[0].getShiqx());
			gen
					.addElement("城区乡街道门牌号", PubUtil.convertCNname(lianxirrecord[0]
							.getXian())
							+ lianxirrecord[0].getDizhiz());
			gen.addElement("电话", lianxirrecord[0].getDianhua());
		}
		gen.endNode("联系人");
		gen.beginNode("专利代理机构");
		// Both agent nodes are written unconditionally, matching the fixed two-agent layout of the
		// text output.
		gen.addElement("名称", dljg.getAgencyName());
		gen.addElement("代码", dljg.getAgencyId());
		gen.beginNode("代理人");
		gen.addProperty("顺序", "1");
		gen.addElement("姓名", dljg.getDiyidlrxm());
		gen.addElement("工作证号", dljg.getDiyidlrzsh());
		gen.addElement("电话", dljg.getDiyidlrdh());
		gen.endNode("代理人");
		gen.beginNode("代理人");
		gen.addProperty("顺序", "2");
		gen.addElement("姓名", dljg.getDeyidlrxm());
		gen.addElement("工作证号", dljg.getDeyidlrzsh());
		gen.addElement("电话", dljg.getDeyidlrdh());
		gen.endNode("代理人");
		gen.endNode("专利代理机构");
		gen.beginNode("请求中止的专利申请或专利");
		gen.addElement("申请号或专利号", shenqingh);
		// The first-signing applicant is written once for each matching entry, so it can be absent
		// or repeated.
		for (int i = 0; i < this.kehuxx.length; i++) {
			if ("01".equals(kehuxx[i].getRenyuanxglx())
					&& "1".equals(kehuxx[i].getRenyuanxh())) {
				gen.addElement("第一署名申请人或专利权人", kehuxx[i].getXingming());

			}
		}
		gen.addElement("发明创造名称", zhuanlizwmc);
		gen.endNode("请求中止的专利申请或专利");
		gen.beginNode("请求人或代理机构签章");
		// The seal element holds the agency name, not a requester name.
		gen.addElement("签章", dljg.getAgencyName());
		gen.endNode("请求人或代理机构签章");
		gen.endNode("中止程序请求书");
		return gen.getXmlData();
	}

	@Override
	public DataBus validate(String generatorPoint) throws TxnException {
		DataBus db = new DataBus();
		// Checks run only at the "初始化" point. Any other generator point passes straight through.
		// Both agents are required only when an agency name is present. For example, agency "X"
		// with agent 1 "A" and no agent 2 returns "【第二代理人】为空", and the patent name is not checked.
		// With no agency name, only the patent name is checked.
		if ("初始化".equals(generatorPoint)) {
			String agencyName = dljg.getAgencyName();
			if (null != agencyName && agencyName.length() != 0) {
				if (null == dljg.getDiyidlrxm()
						|| dljg.getDiyidlrxm().length() == 0) {
					db.setValue("msg", "【第一代理人】为空");
					return db;
				}
				if (null == dljg.getDeyidlrxm()
						|| dljg.getDeyidlrxm().length() == 0) {
					db.setValue("msg", "【第二代理人】为空");
					return db;
				}
			}
			if (null == zhuanlizwmc || zhuanlizwmc.length() == 0) {
				db.setValue("msg", "【专利名称】不能为空");
				return db;
			}
		}
		// Callers read "msg" to tell a pass from a failure message.
		db.setValue("msg", "通过");
		return db;
	}

	@Override
	public void init(DataBus db) throws MuBanInitException {
		// A null bus is rejected before reflection runs, so the loader never receives null.
		if (db == null) {
			throw new MuBanInitException("初始化模板对象数据项时异常,传递的数据总线为null");
		}
		// Values are copied from the bus into this object's fields, replacing the null defaults
		// that both output methods depend on.
		Reflection reflection = new Reflection();
		try {
			// A failure while loading fields is printed and reported as an init exception.
			reflection.sampleFieldVlaueLoad(this, db);
		} catch (Exception e) {
			e.printStackTrace();
			throw new MuBanInitException("初始化模板对象数据项时异常:" + e.getMessage());
		}
	}

}
