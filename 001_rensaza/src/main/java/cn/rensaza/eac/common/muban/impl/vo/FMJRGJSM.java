/*
 * Holds the data of a declaration that brings an international application into the Chinese
 * national phase, and turns it into display text, XML or a validation result. init fills the
 * public fields from a DataBus through Reflection. validate then checks them for a given stage,
 * getStringResult writes them as label:value entries, and getXmlResult writes them as nested XML
 * elements. The kehuxx array holds both inventors (type 02) and applicants (type 01), told apart
 * by type and by order number, and the file entries in wjqd are matched by form code. init must
 * run first, since the other methods dereference the arrays and objects it loads without null
 * checks.
 */
package cn.rensaza.eac.common.muban.impl.vo;

import cn.rensaza.common.component.exception.TxnException;
import cn.rensaza.common.component.util.StringUtil;
import cn.rensaza.common.component.xml.XmlGenerator;
import cn.rensaza.common.context.DataBus;
import cn.rensaza.eac.common.muban.exception.MuBanInitException;
import cn.rensaza.eac.common.muban.factory.IMuBan;
import cn.rensaza.eac.common.muban.impl.vo.basevo.DaiLijg;
import cn.rensaza.eac.common.muban.impl.vo.basevo.KeHuxx;
import cn.rensaza.eac.common.muban.impl.vo.basevo.Pctxx;
import cn.rensaza.eac.common.muban.impl.vo.basevo.WeiShengWbc;
import cn.rensaza.eac.common.muban.impl.vo.basevo.WenJian;
import cn.rensaza.eac.common.muban.impl.vo.basevo.YouXianq;
import cn.rensaza.eac.common.muban.util.PubUtil;
import cn.rensaza.eac.common.muban.util.PubValidate;
import cn.rensaza.eac.common.muban.util.Reflection;
import cn.rensaza.eac.common.util.FormatData;

import org.apache.commons.lang.StringUtils;

/**
 * 国际申请进入中国国家阶段声明
 */
public class FMJRGJSM implements IMuBan {
	public String zhuanlizwmc = null; // 申请人声明专利名称
	public String xinyinxsm = null; // 新颖性宽限期声明
	public String zuizaoyxqr = null; // 最早优先权日
	public String zongweibh = null; // 总委编号
	public String yichuanzy = null; // 遗传资源
	public String shenqingh = null; // 本方申请号
	public String wofangwh = null; // 我方文号
	/**
	 * Supplies the international application number, dates, publication number and language to
	 * getXmlResult; getStringResult reads the standalone fields below instead, so the two outputs
	 * depend on different sources.
	 */
	public Pctxx pct = null;
	public KeHuxx[] kehuxx = null; // 发明人信息，申请人信息
	public DaiLijg dljg = null; // 代理机构
	public WeiShengWbc wswbc = null; // 微生物信息
	public YouXianq[] yxq = null; // 在先申请信息
	public WenJian[] wjqd = null; // 文件清单信息
	/**
	 * These international application fields and tiqiangb are read only by getStringResult.
	 */
	public String guojisqh = null; // 国际申请号
	public String guojisqr = null; // 国际申请日
	public String guojigbr = null; // 国际公布日
	public String guojigbh = null; // 国际公布号
	public String guojigbyz = null; // 国际公布语种
	public String tiqiangb = null; // 提前公布

	@Override
	public String getStringResult() throws TxnException {// 显示页面
		// Entries follow the pattern label:value; and a null field is appended as the text null,
		// since string concatenation turns null into that word before the final PubUtil.parseUnll
		// pass.
		StringBuffer sb = new StringBuffer();
		sb.append("代理机构案卷号:" + wofangwh + ";");
		sb.append("国际申请号:" + guojisqh + ";");
		sb.append("国际申请日:" + guojisqr + ";");
		sb.append("国际公布日:" + FormatData.dateFormatToDate2(guojigbr) + ";");
		sb.append("国际公布号:" + guojigbh + ";");
		// The publication language and nationality codes go through PubUtil.convertCNname for
		// display, while getXmlResult writes the raw codes.
		sb.append("国际公布语言:" + PubUtil.convertCNname(guojigbyz) + ";");
		sb.append("优先权日:" + zuizaoyxqr + ";");
		sb.append("发明名称:" + zhuanlizwmc + ";");
		sb.append("发明人:");
		// Inventors are the kehuxx entries of type 02, joined by commas in array order, e.g. two
		// inventors A and B give 发明人:A,B; once the trailing comma is removed.
		for (int i = 0; i < kehuxx.length; i++) {
			if ("02".equals(kehuxx[i].getRenyuanxglx())) {
				sb.append(kehuxx[i].getXingming() + ",");
			}
		}
		// Removes the comma after the last inventor; with no inventor the last character is the
		// colon of the label, so nothing is removed and the entry stays empty.
		if (sb.length() > 0 && sb.charAt(sb.length() - 1) == ',') {
			sb.deleteCharAt(sb.length() - 1);
		}
		sb.append(";");
		// Only an inventor with order number 1 adds nationality and ID number; if several carry 1
		// each is printed, and if none does both entries are absent.
		for (int i = 0; i < kehuxx.length; i++) {
			if ("02".equals(kehuxx[i].getRenyuanxglx())
					&& "1".equals(kehuxx[i].getRenyuanxh())) {
				sb.append("第一发明人国籍:" + PubUtil.convertCNname(kehuxx[i].getGuoji())
						+ ";");
				sb.append("身份证号:" + kehuxx[i].getShenfenzh() + ";");
			}
		}
		for (int i = 0; i < kehuxx.length; i++) {
			if ("01".equals(kehuxx[i].getRenyuanxglx())) {
				// The applicant's order number labels its entries, so renyuanxh must be a decimal
				// integer or parseInt throws NumberFormatException; applicants appear in array
				// order, not sorted by that number.
				int idx = Integer.parseInt(kehuxx[i].getRenyuanxh());
				sb.append("申请人" + idx + ":" + kehuxx[i].getXingming() + ";");
				sb.append("申请人" + idx + "身份证号:" + kehuxx[i].getShenfenzh() + ";");
				sb.append("申请人" + idx + "电话:" + kehuxx[i].getDianhua() + ";");
				sb.append("申请人" + idx + "邮箱:" + kehuxx[i].getEmail() + ";");
				sb.append("申请人" + idx + "国籍或注册国家:" + PubUtil.convertCNname(kehuxx[i].getGuoji()) + ";");
				sb.append("申请人" + idx + "经营所在地或营业所在地:" + PubUtil.convertCNname(kehuxx[i].getJusuod()) + ";");
				sb.append("申请人" + idx + "邮政编码:" + kehuxx[i].getYoubian() + ";");
				sb.append("申请人" + idx + "地址:" + kehuxx[i].getDizhiz() + ";");
				// The fee-reduction flag becomes 1 only for the exact code 01; any other value,
				// including null, gives 0.
				sb.append("申请人" + idx + "请求费减且已完成费减资格备案:" + ("01".equals(kehuxx[i].getFeijianba_bj()) ? "1" : "0") + ";");
				
			}
		}
		sb.append("专利代理机构名称:" + dljg.getAgencyName() + ";" + "专利代理机构代码:"
				+ dljg.getAgencyId() + ";");
		// Both agent slots are always written, even when the second agent's fields are empty.
		sb.append("代理人1姓名:" + dljg.getDiyidlrxm() + ";" + "代理人1工作证号:"
				+ dljg.getDiyidlrzsh() + ";" + "代理人1电话:" + dljg.getDiyidlrdh()
				+ ";");
		sb.append("代理人2姓名:" + dljg.getDeyidlrxm() + ";" + "代理人2工作证号:"
				+ dljg.getDeyidlrzsh() + ";" + "代理人2电话:" + dljg.getDeyidlrdh()
				+ ";");
		sb.append("请求早日公布该专利申请:" + tiqiangb + ";");
		// Priority dates are stored as yyyyMMdd and rewritten with dashes, e.g. 20190315 becomes
		// 2019-03-15, while a string shorter than eight characters throws
		// StringIndexOutOfBoundsException. An empty date drops only the date entry; the country
		// and number of that priority are still written, with the 1-based index i + 1.
		for (int i = 0; i < yxq.length; i++) {
			String str = yxq[i].getZaixiansqd();
			String data = null;
			if (!StringUtils.isEmpty(str)) {
				String year = str.substring(0, 4);
				String month = str.substring(4, 6);
				String day = str.substring(6, 8);
				data = year + "-" + month + "-" + day;
				sb.append("在先申请日" + (i + 1) + ":" + data + ";");
			}
			sb.append("在先申请国别或地区" + (i + 1) + ":"
					+ PubUtil.convertCNname(yxq[i].getZaixiansqgb()) + ";");
			sb.append("在先申请号" + (i + 1) + ":" + yxq[i].getZaixiansqh() + ";");
		}
		sb.append("保藏单位:" + wswbc.getWeishengwbcdwmc() + ";");

		// The deposit date is split the same way but written as separate year, month and day
		// entries, e.g. 20200102 gives 2020, 01 and 02; an empty date omits all three.
		String weishengwbcrq = wswbc.getWeishengwbcrq();
		if (!StringUtils.isEmpty(weishengwbcrq)) {
			String year = weishengwbcrq.substring(0, 4);
			String month = weishengwbcrq.substring(4, 6);
			String day = weishengwbcrq.substring(6, 8);
			sb.append("保藏年:" + year + ";");
			sb.append("保藏月:" + month + ";");
			sb.append("保藏日:" + day + ";");
		}
		sb.append("保藏编号:" + wswbc.getWeishengwbcbh() + ";");
		// The last three characters of each file code are dropped to get the form code, so
		// "150101001" is matched as "150101". An empty or null code (the blank entry a case
		// without files gets) is skipped; a code of one or two characters throws.
		for (int i = 0; i < wjqd.length; i++) {
			String wjdm = wjqd[i].getWenjianbm();
			if (StringUtils.isEmpty(wjdm)) continue;
			String wjbm = wjdm.substring(0, wjdm.length() - 3);
			if ("150101".equals(wjbm)) {
				sb.append("进入声明份数:" + wjqd[i].getWenjianfs() + ";");
			}
			if ("100004".equals(wjbm)) {
				sb.append("说明书摘要份数:" + wjqd[i].getWenjianfs() + ";");
				sb.append("说明书摘要页数:" + wjqd[i].getWenjianys() + ";");
			}
			if ("100005".equals(wjbm)) {
				sb.append("摘要附图份数:" + wjqd[i].getWenjianfs() + ";");
				sb.append("摘要附图页数:" + wjqd[i].getWenjianys() + ";");
			}
			if ("100001".equals(wjbm)) {
				sb.append("权利要求书份数:" + wjqd[i].getWenjianfs() + ";");
				sb.append("权利要求书页数:" + wjqd[i].getWenjianys() + ";");
			}
			if ("100002".equals(wjbm)) {
				sb.append("说明书份数:" + wjqd[i].getWenjianfs() + ";");
				sb.append("说明书页数:" + wjqd[i].getWenjianys() + ";");
			}
			if ("100003".equals(wjbm)) {
				sb.append("说明书附图份数:" + wjqd[i].getWenjianfs() + ";");
				sb.append("说明书附图页数:" + wjqd[i].getWenjianys() + ";");
			}

			if ("150145".equals(wjbm)) {
				sb.append("核苷酸或氨基酸序列表份数:" + wjqd[i].getWenjianfs() + ";");
				sb.append("核苷酸或氨基酸序列表页数:" + wjqd[i].getWenjianys() + ";");
			}
			if ("100117".equals(wjbm)) {
				sb.append("计算机可读形式的序列表份数:" + wjqd[i].getWenjianfs() + ";");
			}

		}
		// A second pass over the same files writes the supporting documents with a True marker, so
		// they always follow every count from the first pass, whatever their position in wjqd.
		for (int i = 0; i < wjqd.length; i++) {
			String wjdm = wjqd[i].getWenjianbm();
			if (StringUtils.isEmpty(wjdm)) continue;
			String wjbm = wjdm.substring(0, wjdm.length() - 3);
			if ("100007".equals(wjbm)) {
				sb.append("专利代理委托书:True;");
				sb.append("专利代理委托书份数:"
						+ wjqd[i].getWenjianfs() + ";");
				sb.append("专利代理委托书页数:"
						+ wjqd[i].getWenjianys() + ";");
				// zongweibh appears in the text only here, once for each 100007 file, so with no
				// such file it is never written.
				sb.append("总委编号:" + zongweibh + ";");
			}
			if ("110401".equals(wjbm)) {
				sb.append("实质审查请求书:True;");
				sb.append("实质审查请求书份数:"
						+ wjqd[i].getWenjianfs() + ";");
				sb.append("实质审查请求书页数:"
						+ wjqd[i].getWenjianys() + ";");
			}
			if ("100122".equals(wjbm)) {
				sb.append("申请权转让证明:True;");
				sb.append("申请权转让证明份数:" + wjqd[i].getWenjianfs()
						+ ";");
				sb.append("申请权转让证明页数:" + wjqd[i].getWenjianys()
						+ ";");
			}
			if ("100112".equals(wjbm)) {
				sb.append("优先权转让证明:True;");
				sb.append("优先权转让证明份数:" + wjqd[i].getWenjianfs()
						+ ";");
				sb.append("优先权转让证明页数:" + wjqd[i].getWenjianys()
						+ ";");
			}
			if ("100016".equals(wjbm)) {
				sb.append("著录项目变更申报书:True;");
				sb.append("著录项目变更申报书份数:" + wjqd[i].getWenjianfs()
						+ ";");
				sb.append("著录项目变更申报书页数:" + wjqd[i].getWenjianys()
						+ ";");
			}
			if ("100023".equals(wjbm)) {
				sb.append("遗传资源来源披露登记表:True;");
				sb.append("遗传资源来源披露登记表份数:"
						+ wjqd[i].getWenjianfs() + ";");
				sb.append("遗传资源来源披露登记表页数:"
						+ wjqd[i].getWenjianys() + ";");
			}
		}
		return PubUtil.parseUnll(sb.toString());
	}

	@Override
	public String getXmlResult() throws TxnException {
		// Every beginNode is closed by an endNode with the same name in reverse order, and the
		// order of calls here is the order of elements in the output.
		XmlGenerator generator = new XmlGenerator("UTF-8");
		generator.beginNode("国际申请进入中国国家阶段声明");
		generator.addElement("代理机构案卷号", wofangwh);
		generator.addElement("国际申请号", pct.getGuojisqh());
		generator.addElement("国际申请日", pct.getGuojisqr());
		generator.addElement("国际公布号", pct.getGuojigbh());
		generator.addElement("国际公布日", FormatData.dateFormatToDate2(pct.getGuojigbr()));
		generator.addElement("优先权日", zuizaoyxqr);
		generator.addElement("国际公布语言", pct.getGuojigbyz());
		generator.addElement("发明名称", zhuanlizwmc);
		// 显示发明人信息
		generator.beginNode("发明人");
		// Only type 02 entries with order number 1 become 第一发明人, and they are written before the
		// other inventors whatever their array position.
		for (int ii = 0; ii < kehuxx.length; ii++) {
			// 显示第一发明人信息
			if ("02".equals(kehuxx[ii].getRenyuanxglx()) && "1".equals(kehuxx[ii].getRenyuanxh())) {
				generator.beginNode("第一发明人");
				generator.addElement("姓名", kehuxx[ii].getXingming());
				generator.beginNode("请求不公开");
				generator.addElement("附加", kehuxx[ii].getGongbuxm());
				generator.endNode("请求不公开");
				generator.addElement("国籍", kehuxx[ii].getGuoji());
				generator.addElement("身份证号", kehuxx[ii].getShenfenzh());
				generator.addElement("英文姓名", kehuxx[ii].getXingmingw());
				generator.endNode("第一发明人");
			}
		}
		for (int ii = 0; ii < kehuxx.length; ii++) {
			// 显示其他发明人信息
			if (("02".equals(kehuxx[ii].getRenyuanxglx()))
					&& (!"1".equals(kehuxx[ii].getRenyuanxh()))) {
				generator.beginNode("其他发明人");
				// 顺序 is the order number minus one, so inventor 3 is written as 2; the int is
				// turned into a string by concatenating an empty string, and a non-numeric order
				// number throws NumberFormatException.
				generator.addProperty("顺序", Integer.parseInt(kehuxx[ii]
						.getRenyuanxh()) - 1 + "");
				generator.addElement("姓名", kehuxx[ii].getXingming());
				generator.beginNode("请求不公开");
				generator.addElement("附加", kehuxx[ii].getGongbuxm());
				generator.endNode("请求不公开");
				generator.addElement("英文姓名", kehuxx[ii].getXingmingw());
				generator.endNode("其他发明人");

			}
		}

		generator.endNode("发明人");
		// 显示申请人信息
		generator.beginNode("申请人");
		// Applicants follow the same split as inventors: those numbered 1 first, then the rest
		// with 顺序 one below their order number.
		for (int ii = 0; ii < kehuxx.length; ii++) {
			if (("01".equals(kehuxx[ii].getRenyuanxglx()))
					&& ("1".equals(kehuxx[ii].getRenyuanxh()))) {
				generator.beginNode("第一申请人");
				generator.addElement("姓名或名称", kehuxx[ii].getXingming());
				generator.addElement("申请人类型", kehuxx[ii].getShenqinghrlx());
				generator.addElement("用户代码", "");
				generator.addElement("个人身份证号或组织机构代码", kehuxx[ii].getShenfenzh());
				generator.addElement("电子邮箱", kehuxx[ii].getEmail());
				generator.addElement("国籍或总部所在地", kehuxx[ii].getGuoji());
				generator.addElement("经营所在地或营业所在地", kehuxx[ii].getJusuod());
				generator.addElement("省自治区直辖市名称", kehuxx[ii].getShengzhixs());
				generator.addElement("市县名称", kehuxx[ii].getShiqux());
				// 城区乡街道门牌号由县名与详细地址拼接而成
				generator.addElement("城区乡街道门牌号", PubUtil.convertCNname(kehuxx[ii].getXian())
						+ kehuxx[ii].getDizhiz());

				generator.addElement("邮政编码", kehuxx[ii].getYoubian());
				generator.addElement("电话", kehuxx[ii].getDianhua());
				generator.addElement("英文名称", kehuxx[ii].getXingmingw());
				generator.addElement("英文地址", kehuxx[ii].getDizhiw());
				generator.beginNode("费减备案");
				generator.addElement("附加", "01".equals(kehuxx[ii].getFeijianba_bj()) ? "1":"0");
				generator.endNode("费减备案");
				generator.endNode("第一申请人");
			}
		}
		for (int ii = 0; ii < kehuxx.length; ii++) {
			if (("01".equals(kehuxx[ii].getRenyuanxglx()))
					&& (!"1".equals(kehuxx[ii].getRenyuanxh()))) {
				// Other applicants carry no e-mail element and put the ID number last, so the
				// element order differs from the first-applicant block and each block must be
				// edited on its own terms.
				generator.beginNode("其他申请人");
				generator.addProperty("顺序", Integer.parseInt(kehuxx[ii]
						.getRenyuanxh()) - 1 + "");
				generator.addElement("姓名或名称", kehuxx[ii].getXingming());
				generator.addElement("用户代码", "");
				generator.addElement("申请人类型", kehuxx[ii].getShenqinghrlx());
				generator.addElement("国籍或总部所在地", kehuxx[ii].getGuoji());
				generator.addElement("经营所在地或营业所在地", kehuxx[ii].getJusuod());
				generator.addElement("省自治区直辖市名称", kehuxx[ii].getShengzhixs());
				generator.addElement("市县名称", kehuxx[ii].getShiqux());
				// 城区乡街道门牌号由县名与详细地址拼接而成
				generator.addElement("城区乡街道门牌号", PubUtil.convertCNname(kehuxx[ii].getXian())
						+ kehuxx[ii].getDizhiz());

				generator.addElement("邮政编码", kehuxx[ii].getYoubian());
				generator.addElement("电话", kehuxx[ii].getDianhua());
				generator.addElement("英文名称", kehuxx[ii].getXingmingw());
				generator.addElement("英文地址", kehuxx[ii].getDizhiw());
				generator.beginNode("费减备案");
				generator.addElement("附加", "01".equals(kehuxx[ii].getFeijianba_bj()) ? "1":"0");
				generator.endNode("费减备案");
				generator.addElement("个人身份证号或组织机构代码", kehuxx[ii].getShenfenzh());
				generator.endNode("其他申请人");
			}

		}
		generator.endNode("申请人");

		// Any kehuxx entry flagged 01 as representative adds a 代表人 element holding its order
		// number, placed after the 申请人 node; none is written without a flag, and one for each
		// flagged entry when there are several.
		for (int ii = 0; ii < kehuxx.length; ii++) {
			if (("01".equals(kehuxx[ii].getDaibiaorbj())) ) {
				generator.addElement("代表人", kehuxx[ii].getRenyuanxh());
			}
		}

		// 显示专利代理机构信息
		generator.beginNode("专利代理机构");
		generator.addElement("名称", dljg.getAgencyName());
		generator.addElement("代码", dljg.getAgencyId());
		// Both 代理人 nodes are always emitted with 顺序 1 and 2, whether or not the second agent is
		// filled in.
		generator.beginNode("代理人");
		generator.addProperty("顺序", "1");
		generator.addElement("姓名", dljg.getDiyidlrxm());
		generator.addElement("工作证号", dljg.getDiyidlrzsh());
		generator.addElement("电话", dljg.getDiyidlrdh());
		generator.endNode("代理人");

		generator.beginNode("代理人");
		generator.addProperty("顺序", "2");
		generator.addElement("姓名", dljg.getDeyidlrxm());
		generator.addElement("工作证号", dljg.getDeyidlrzsh());
		generator.addElement("电话", dljg.getDeyidlrdh());
		generator.endNode("代理人");
		generator.endNode("专利代理机构");

		// 显示要求优先权声明
		generator.beginNode("要求优先权声明");
		// i numbers the priorities from 1 in array order, e.g. three priorities get 1, 2 and 3,
		// independent of any number stored in the entries.
		int i = 1;
		// Exceptions while reading priority data are printed and rethrown, so no XML is returned
		// with priorities missing.
		try {
			for (int ii = 0; ii < yxq.length; ii++) {
				String zaixiansqd = yxq[ii].getZaixiansqd();
				String zaixiansqd1 = null;
				// An empty date leaves zaixiansqd1 null, so the 在先申请 node is still written with an
				// empty date; a date shorter than eight characters throws and reaches the catch
				// below.
				if (!StringUtils.isEmpty(zaixiansqd)) {
					String year = zaixiansqd.substring(0, 4);
					String month = zaixiansqd.substring(4, 6);
					String day = zaixiansqd.substring(6, 8);
					zaixiansqd1 = year + "-" + month + "-" + day;
				}
				generator.beginNode("在先申请");
				generator.addProperty("顺序", Integer.toString(i));
				generator.addElement("在先申请国别或地区", yxq[ii].getZaixiansqgb());
				generator.addElement("在先申请日", zaixiansqd1);
				generator.addElement("在先申请号", yxq[ii].getZaixiansqh());
				generator.endNode("在先申请");
				i++;
			}
		} catch (Exception e) {
			e.printStackTrace();
			throw new RuntimeException(e);
		}
		generator.endNode("要求优先权声明");

		// 显示遗传资源
		generator.beginNode("关于遗传资源");
		generator.addElement("附加", yichuanzy);

		generator.endNode("关于遗传资源");

		// 显示微生物信息
		generator.beginNode("生物材料样品");
		generator.beginNode("以下列形式做出记载");
		// Marked when the case has a deposit of biological material, the one recorded below.
		generator.addElement("附加", StringUtils.isEmpty(wswbc.getWeishengwbcbh()) ? "0" : "1");
		// A single deposit record is always written with 顺序 1, even when no deposit number is set.
		generator.beginNode("保藏记载");
		generator.addProperty("顺序", "1");
		generator.addElement("保藏编号", wswbc.getWeishengwbcbh());
		generator.addElement("保藏日期", wswbc.getWeishengwbcrq());
		generator.addElement("保藏单位", wswbc.getWeishengwbcdwmc());
		generator.endNode("保藏记载");
		generator.endNode("以下列形式做出记载");
		generator.endNode("生物材料样品");
		// 显示新颖性宽限期声明
		generator.beginNode("不丧失新颖性宽限期声明");
		String zhanchu = null;
		String fabiao = null;
		// xinyinxsm is a comma list of codes and must not be null here: 01 sets the exhibition
		// flag and 02 the publication flag, e.g. 01,02 sets both to 1, while 02 alone leaves the
		// exhibition flag null; other codes are ignored.
		String[] codes = xinyinxsm.split(",");
		for (String code : codes) {
			if (code.equals("01")) {
				zhanchu = "1";
			} else if (code.equals("02")) {
				fabiao = "1";
			}
		}
		generator.beginNode("已在中国政府主办或承认的国际展览会上首次展出");
		generator.addElement("附加", zhanchu);
		generator.endNode("已在中国政府主办或承认的国际展览会上首次展出");
		generator.beginNode("已在规定的学术会议或技术会议上首次发表");
		generator.addElement("附加", fabiao);
		generator.endNode("已在规定的学术会议或技术会议上首次发表");
		generator.endNode("不丧失新颖性宽限期声明");

		// 显示申请文件清单
		generator.beginNode("申请文件清单");
		generator.beginNode("申请文件信息");
		// xiang_count takes the item count of the claims file (form 100001); with several such
		// files the last one wins, and with none the 项数 element gets null.
		String xiang_count = null;
		// 定义顺序
		int c = 1;
		for (int ii = 0; ii < wjqd.length; ii++) {
			String wjdm = wjqd[ii].getWenjianbm();
			if (StringUtils.isEmpty(wjdm)) continue;
			String wjbm = wjdm.substring(0, wjdm.length() - 3);
			if (wjbm.equals("100001")) {
				xiang_count = wjqd[ii].getWenjiands();
			}
			// Membership is tested with String.contains on this comma-joined text, so a form code
			// counts as listed when it occurs anywhere in it.
			String vl = "110101,120101,130001,130101,150101,150102,100001,100002,100003,100004,100005,100006,150145,130002";
			if (vl.contains(wjbm)) {
				generator.beginNode("申请文件");
				generator.addProperty("顺序", c + "");
				generator.addElement("文件名称",
						wjqd[ii].getWenjianmc());
				generator.addElement("表格代码", wjbm);
				generator.addElement("页数", wjqd[ii].getWenjianys());
				generator.endNode("申请文件");
				c++;
			}
		}
		generator.endNode("申请文件信息");
		generator.addElement("项数", xiang_count);
		generator.endNode("申请文件清单");

		// 附加文件清单
		generator.beginNode("附加文件清单");
		// 附加文件的顺序号
		int k = 1;
		// Uses the same list as the loop above but negated, so each file with a non-empty code
		// lands in exactly one of 申请文件 or 附加文件, and each list is numbered from 1.
		for (int ii = 0; ii < wjqd.length; ii++) {
			String wjdm = wjqd[ii].getWenjianbm();
			if (StringUtils.isEmpty(wjdm)) continue;
			String wjbm = wjdm.substring(0, wjdm.length() - 3);
			String vl = "110101,120101,130001,130101,150101,150102,100001,100002,100003,100004,100005,100006,150145,130002";
			if (!vl.contains(wjbm)) {
				generator.beginNode("附加文件");
				generator.addProperty("顺序", k + "");
				generator.addElement("文件名称", wjqd[ii].getWenjianmc());
				generator.addElement("表格代码", wjbm);
				generator.addElement("页数", wjqd[ii].getWenjianys());
				generator.endNode("附加文件");
				k++;
			}
		}
		if (StringUtils.isNotEmpty(zongweibh)) {
			// Each comma-separated number becomes its own 总委托书编号 node, numbered from 1, e.g. two
			// numbers give 顺序 1 and 2; these nodes sit inside 附加文件清单 after the extra files.
			String[] sp = zongweibh.split(",");
			for (int ii = 0; ii < sp.length; ii++) {
				generator.beginNode("总委托书编号");
				generator.addProperty("顺序", ii + 1 + "");
				generator.addElementString(sp[ii]);
				generator.endNode("总委托书编号");
			}
		}

		generator.endNode("附加文件清单");
		// 全体申请人或专利代理机构签章
		generator.beginNode("全体申请人或专利代理机构签章");
		generator.addElement("签章", dljg.getAgencyName());
		generator.endNode("全体申请人或专利代理机构签章");
		generator.endNode("国际申请进入中国国家阶段声明"); // 关闭根节点

		return generator.getXmlData();
	}


	@Override
	public DataBus validate(String stage) throws TxnException {
		// Checks run in order and the first failure returns at once with its message in msg; only
		// when all pass does msg become 通过, and callers tell the outcome by that text alone.
		DataBus outbus = new DataBus();
		//初始化
		if("初始化".equals(stage)){
			// At the 初始化 stage the first agent's name is required whenever an agency name is set,
			// and the patent name is always required.
			String agencyName = dljg.getAgencyName();
			if(null != agencyName && agencyName.length() != 0 ){
				if(null == dljg.getDiyidlrxm() || dljg.getDiyidlrxm().length() == 0){
					outbus.setValue("msg", "【第一代理人】为空");
					return outbus;
				}
			}
			if(null == zhuanlizwmc || zhuanlizwmc.length() == 0){
				outbus.setValue("msg", "【专利名称】不能为空");
				return outbus;
			}
		}
		// 进入声明文件须恰好存在一份
		if( "02".equals(stage) ){
			// Counts entrance declaration files (form 150101); both none and two or more fail,
			// e.g. a duplicated upload gives a count of 2.
			int count = 0 ;
			for(int i=0; i<wjqd.length; i++){
				String wjdm = wjqd[i].getWenjianbm();
				if (StringUtils.isEmpty(wjdm)) continue;
				String wjbm = wjdm.substring(0, wjdm.length() - 3);
				if("150101".equals(wjbm)){
					count += 1;
				}
			}
			if(count != 1){
				outbus.setValue("msg", "请确认【国际申请进入中国国家阶段声明（发明）】是否存在");
				return outbus;
			}
		}
		
		//校验邮编
		for (int ii = 0; ii < kehuxx.length; ii++) {
			// Runs at every stage: only applicants of type 01 with nationality CN and a non-empty
			// postcode go through PubValidate.verifyPostcode, so foreign applicants and blank
			// postcodes pass, and the first bad one is reported with its name and code.
			if("01".equals(kehuxx[ii].getRenyuanxglx()) && "CN".equals(kehuxx[ii].getGuoji()) 
					&& !StringUtil.isEmpty(kehuxx[ii].getYoubian()) && !PubValidate.verifyPostcode(kehuxx[ii].getYoubian())){
				outbus.setValue("msg", "【申请人】【" + kehuxx[ii].getXingming() + "】的邮编【" + kehuxx[ii].getYoubian() + "】格式不正确"); 
				return outbus;
			}
		}
		
		//通过
		outbus.setValue("msg", "通过");
		return outbus;
	}

	@Override
	public void init(DataBus in) throws MuBanInitException {
		if (in == null) { // 若传递的总线对象为null
			throw new MuBanInitException("初始化模板对象数据项时异常,传递的数据总线为null");
		}
		// Fields are loaded from the bus by Reflection.sampleFieldVlaueLoad; a failure there is
		// printed and not rethrown, so init returns normally and any field not loaded keeps its
		// null default.
		Reflection ref = new Reflection();
		try {
			ref.sampleFieldVlaueLoad(this, in);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
