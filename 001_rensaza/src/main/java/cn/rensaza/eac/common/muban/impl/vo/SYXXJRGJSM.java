/*
 * Holds the data of one utility-model form for an international application entering the Chinese
 * national phase, and renders it either as semicolon-separated label:value text or as an XML
 * declaration. init fills the public fields from a DataBus through Reflection, so it has to run
 * first or the renderers and validate read null fields. getStringResult, getXmlResult and validate
 * all read the same shared fields. Person entries in kehuxx are split by role code, 01 for
 * applicants and 02 for inventors, and by their sequence number.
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
 * One instance carries one form; every interface method reads the current field values at call
 * time, so output reflects whatever init or later assignments left there.
 */
public class SYXXJRGJSM implements IMuBan {

	// 字段名与数据总线中的键一致，由 Reflection 按名称赋值
	public String zhuanlizwmc = null;// 实用新型名称
	/**
	 * Comma-separated codes; getXmlResult sets the exhibition flag when 01 is present and the
	 * conference flag when 02 is present.
	 */
	public String xinyinxsm = null;// 不丧失新颖性宽限期声明
	public String zuizaoyxqr = null;// 最早优先权日
	/**
	 * Written after each 100007 file entry in the text output, and always at the end of 附加文件清单 in
	 * the XML.
	 */
	public String zongweibh = null;// 总委托书编号
	public String yichuanzy = null;// 遗传资源
	public String shenqingh = null;// 申请号
	public String wofangwh = null;// 代理机构案卷号

	// 国际申请信息
	public Pctxx pct = null;

	/**
	 * Applicants and inventors share this array; renyuanxglx gives the role and renyuanxh is a
	 * 1-based sequence number held as a string and parsed with Integer.parseInt in several places,
	 * so a non-numeric value throws NumberFormatException there.
	 */
	public KeHuxx kehuxx[] = null;
	public DaiLijg dljg = null;
	public WeiShengWbc wswbc = null;
	/**
	 * Each entry's zaixiansqd is expected as yyyyMMdd; a non-empty value shorter than eight
	 * characters makes the substring calls throw StringIndexOutOfBoundsException.
	 */
	public YouXianq[] yxq = null;
	/**
	 * File list: wenjianfs is the copy count, wenjianys the page count, and wenjiands is read only
	 * for the claims entry's item count.
	 */
	public WenJian wjqd[] = null;

	/**
	 * Only getStringResult reads these five international fields; getXmlResult takes the same
	 * values from pct instead.
	 */
	public String guojisqh = null;// 国际申请号
	public String guojisqr = null;// 国际申请日
	public String guojigbr = null;// 国际公布日期
	public String guojigbh = null;// 国际公布号
	public String guojigbyz = null;// 国际公布语言

	public String tiqiangb = null;// 提前公布

	@Override
	public String getStringResult() throws TxnException {
		// A null field concatenated here becomes the text null; the finished raw string goes
		// through PubUtil.parseUnll before being returned.
		StringBuffer buffer = new StringBuffer();


		buffer.append("代理机构案卷号:" + this.wofangwh + ";");

		buffer.append("国际申请号:" + this.guojisqh + ";");
		
		buffer.append("国际申请日:" + this.guojisqr + ";");
		
		buffer.append("国际公布日:" + FormatData.dateFormatToDate2(guojigbr) + ";");
		
		buffer.append("国际公布号:" + this.guojigbh + ";");
		
		buffer.append("国际公布语言:" + PubUtil.convertCNname(this.guojigbyz) + ";");

		buffer.append("优先权日:" + this.zuizaoyxqr + ";");
		
		buffer.append("发明名称:" + this.zhuanlizwmc + ";");
		
		buffer.append("发明人:");
		// Inventor names are collected in array order, each followed by a comma.
		for (int i = 0; i < kehuxx.length; i++) {
			if ("02".equals(kehuxx[i].getRenyuanxglx())) {
				buffer.append(kehuxx[i].getXingming() + ",");

			}
		}
		// Drops the comma after the last name, so inventors A and B give 发明人:A,B; with no inventor
		// the buffer ends in a colon and nothing is removed.
		if(buffer.length()>0){
			if(buffer.charAt(buffer.length()-1)==','){
				buffer.deleteCharAt(buffer.length()-1 );
			}
		}
		buffer.append(";");
		// Nationality and ID number come only from inventors whose sequence number is "1"; if
		// several entries carry 1, each adds its own pair.
		for (int i = 0; i < kehuxx.length; i++) {
			if ("02".equals(kehuxx[i].getRenyuanxglx())) {
				if("1".equals(kehuxx[i].getRenyuanxh())){
					buffer.append("第一发明人国籍:"+PubUtil.convertCNname(kehuxx[i].getGuoji())+";");
					buffer.append("身份证号:" + kehuxx[i].getShenfenzh() + ";");
				}
			}
		}

		// Applicants are written in array order, numbered by their own renyuanxh, so an entry with
		// "2" yields keys such as 申请人2电话 even if it sits first in the array.
		for (int i = 0; i < kehuxx.length; i++) {
			if ("01".equals(kehuxx[i].getRenyuanxglx())) {
				int num = Integer.parseInt(kehuxx[i].getRenyuanxh());
				buffer.append("申请人" + num + ":" + kehuxx[i].getXingming() + ";");
				buffer.append("申请人" + num + "身份证号:" +  kehuxx[i].getShenfenzh() + ";");
				buffer.append("申请人" + num + "电话:" + kehuxx[i].getDianhua() + ";");
				buffer.append("申请人" + num + "邮箱:" + kehuxx[i].getEmail() + ";");

				
				buffer.append("申请人" + num + "国籍或注册国家:" + PubUtil.convertCNname(kehuxx[i].getGuoji()) + ";");
				buffer.append("申请人" + num + "经营所在地或营业所在地:" + PubUtil.convertCNname(kehuxx[i].getJusuod()) + ";");
				
				buffer.append("申请人" + num + "邮政编码:" + kehuxx[i].getYoubian() + ";");
				buffer.append("申请人" + num + "地址:" + kehuxx[i].getDizhiz() + ";");
				// The fee-reduction flag is 1 only for the code 01; any other value, including
				// null, gives 0.
				buffer.append("申请人" + num + "请求费减且已完成费减资格备案:"+("01".equals(kehuxx[i].getFeijianba_bj())?"1":"0") + ";");
			}
		}
		
		buffer.append("专利代理机构名称:" + this.dljg.getAgencyName() + ";"+"专利代理机构代码:" + this.dljg.getAgencyId() + ";");
		buffer.append("代理人1姓名:"
				+ this.dljg.getDiyidlrxm() + ";" + "代理人1工作证号:"
				+ this.dljg.getDiyidlrzsh() + ";" + "代理人1电话:"
				+ this.dljg.getDiyidlrdh() + ";");
		buffer.append("代理人2姓名:"
				+ this.dljg.getDeyidlrxm() + ";" + "代理人2工作证号:"
				+ this.dljg.getDeyidlrzsh() + ";" + "代理人2电话:"
				+ this.dljg.getDeyidlrdh() + ";");

		buffer.append("请求早日公布该专利申请:"+tiqiangb+";");
		
		// Priorities are numbered by array position from 1; an empty date omits only the date
		// pair, while country and number are always written. For example 20200115 becomes
		// 2020-01-15.
		for (int i = 0; i < yxq.length; i++) {
			String original = this.yxq[i].getZaixiansqd();
			String result = null;
			if (!StringUtils.isEmpty(original)) {
				String year = original.substring(0, 4);
				String month = original.substring(4, 6);
				String day = original.substring(6, 8);
				result = year + "-" + month + "-" + day;
				buffer.append("在先申请日"+(i + 1)+":"
						+ result + ";");
			}
			buffer.append("在先申请国别或地区"+(i + 1)+":"
					+ PubUtil.convertCNname(this.yxq[i].getZaixiansqgb()) + ";");
			buffer.append("在先申请号"+(i + 1)+":"
					+ this.yxq[i].getZaixiansqh() + ";");
		}
		
		// This first pass writes the main application documents; the second pass below writes
		// attachments, so in the text all main-document counts precede attachment entries whatever
		// the order of wjqd.
		for (int i = 0; i < wjqd.length; i++) {
			String weibu = wjqd[i].getWenjianbm();
			if (StringUtils.isEmpty(weibu)) continue;
			// The last three characters of the file code are dropped and the rest is compared as
			// the form code, so a nine-character code keeps its first six. An empty or null code
			// (the blank entry a case without files gets) is skipped above; codes of one or two
			// characters throw here.
			weibu = weibu.substring(0, weibu.length() - 3);
			if ("150102".equals(weibu)) {
				buffer.append("进入声明份数:" + wjqd[i].getWenjianfs() + ";");
			}
			if ("100004".equals(weibu)) {
				buffer.append("说明书摘要份数:" + wjqd[i].getWenjianfs() + ";");
				buffer.append("说明书摘要页数:" + wjqd[i].getWenjianys() + ";");
			}
			if ("100005".equals(weibu)) {
				buffer.append("摘要附图份数:" + wjqd[i].getWenjianfs() + ";");
				buffer.append("摘要附图页数:" + wjqd[i].getWenjianys() + ";");
			}
			if ("100001".equals(weibu)) {
				buffer.append("权利要求书份数:" + wjqd[i].getWenjianfs() + ";");
				buffer.append("权利要求书页数:" + wjqd[i].getWenjianys() + ";");
			}
			if ("100002".equals(weibu)) {
				buffer.append("说明书份数:" + wjqd[i].getWenjianfs() + ";");
				buffer.append("说明书页数:" + wjqd[i].getWenjianys() + ";");
			}
			if ("100003".equals(weibu)) {
				buffer.append("说明书附图份数:" + wjqd[i].getWenjianfs() + ";");
				buffer.append("说明书附图页数:" + wjqd[i].getWenjianys() + ";");
			}
		}
		// Each matching attachment adds a True marker plus its counts; two files with the same
		// code produce the same keys twice.
		for (int i = 0; i < wjqd.length; i++) {
			String weibu = wjqd[i].getWenjianbm();
			if (StringUtils.isEmpty(weibu)) continue;
			weibu = weibu.substring(0, weibu.length() - 3);
			if ("100007".equals(weibu)) {
				buffer.append("专利代理委托书:True;");
				buffer.append("专利代理委托书份数:" + wjqd[i].getWenjianfs() + ";");
				buffer.append("专利代理委托书页数:" + wjqd[i].getWenjianys() + ";");
				buffer.append("总委编号:" + this.zongweibh + ";");
			}
			if ("110401".equals(weibu)) {
				buffer.append("实质审查请求书:True;");
				buffer.append("实质审查请求书份数:" + wjqd[i].getWenjianfs() + ";");
				buffer.append("实质审查请求书页数:" + wjqd[i].getWenjianys() + ";");
			}
			if ("100122".equals(weibu)) {
				buffer.append("申请权转让证明:True;");
				buffer.append("申请权转让证明份数:" + wjqd[i].getWenjianfs() + ";");
				buffer.append("申请权转让证明页数:" + wjqd[i].getWenjianys() + ";");
			}
			if ("100112".equals(weibu)) {
				buffer.append("优先权转让证明:True;");
				buffer.append("优先权转让证明份数:" + wjqd[i].getWenjianfs() + ";");
				buffer.append("优先权转让证明页数:" + wjqd[i].getWenjianys() + ";");
				
			}
			if ("100016".equals(weibu)) {
				buffer.append("著录项目变更申报书:True;");
				buffer.append("著录项目变更申报书份数:" + wjqd[i].getWenjianfs() + ";");
				buffer.append("著录项目变更申报书页数:" + wjqd[i].getWenjianys() + ";");
			}
		}
		return PubUtil.parseUnll(buffer.toString());
	}
	
	@Override
	public String getXmlResult() throws TxnException {
		// Every beginNode needs a matching endNode in nesting order; getXmlData at the end returns
		// the accumulated document.
		XmlGenerator xml = new XmlGenerator("UTF-8");
		xml.beginNode("国际申请进入中国国家阶段声明 ");

		xml.addElement("代理机构案卷号", this.wofangwh);
		xml.addElement("国际申请号", pct.getGuojisqh());
		xml.addElement("国际申请日", pct.getGuojisqr());
		xml.addElement("国际公布号", pct.getGuojigbh());
		xml.addElement("国际公布日", FormatData.dateFormatToDate2(pct.getGuojigbr()));
		xml.addElement("优先权日", zuizaoyxqr);
		xml.addElement("国际公布语言", pct.getGuojigbyz());

		xml.addElement("实用新型名称", this.zhuanlizwmc);

		// The first inventor is emitted before any other inventor, regardless of where it sits in
		// the array.
		xml.beginNode("发明人");
		for (int i = 0; i < kehuxx.length; i++) {
			if ("02".equals(kehuxx[i].getRenyuanxglx())) {
				if("1".equals(kehuxx[i].getRenyuanxh())){
					xml.beginNode("第一发明人");

					xml.addElement("姓名", kehuxx[i].getXingming());
					xml.beginNode("请求不公开");
					xml.addElement("附加", kehuxx[i].getGongbuxm());
					xml.endNode("请求不公开");
					xml.addElement("国籍", kehuxx[i].getGuoji());
					xml.addElement("身份证号", kehuxx[i].getShenfenzh());
					xml.addElement("英文姓名", kehuxx[i].getXingmingw());
					xml.endNode("第一发明人");
				}
			}
		}
		for (int i = 0; i < kehuxx.length; i++) {
			if ("02".equals(kehuxx[i].getRenyuanxglx())) {
				if (!"1".equals(kehuxx[i].getRenyuanxh())) {
					xml.beginNode("其他发明人");
					// 顺序 is the sequence number minus one, so inventor 3 gets 顺序 2 and other
					// inventors are numbered from 1.
					xml.addProperty("顺序", Integer.parseInt(kehuxx[i].getRenyuanxh())-1 + "");
					xml.addElement("姓名", kehuxx[i].getXingming());
					xml.beginNode("请求不公开");
					xml.addElement("附加", kehuxx[i].getGongbuxm());
					xml.endNode("请求不公开");
					xml.addElement("英文姓名", kehuxx[i].getXingmingw());
					xml.endNode("其他发明人");
				}
			}
		}
		xml.endNode("发明人");

		// 申请人
		xml.beginNode("申请人");
		for (int i = 0; i < kehuxx.length; i++) {
			if("01".equals(kehuxx[i].getRenyuanxglx())){
				if("1".equals(kehuxx[i].getRenyuanxh())){
					xml.beginNode("第一申请人");
					xml.addElement("姓名或名称", kehuxx[i].getXingming());
					xml.addElement("申请人类型", kehuxx[i].getShenqinghrlx());
					// 用户代码 is always written as an empty element.
					xml.addElement("用户代码", "");
					xml.addElement("个人身份证号或组织机构代码", kehuxx[i].getShenfenzh());
					xml.addElement("电子邮箱", kehuxx[i].getEmail());
					xml.addElement("国籍或总部所在地", kehuxx[i].getGuoji());
					xml.addElement("经营所在地或营业所在地", kehuxx[i].getJusuod());
					xml.addElement("省自治区直辖市名称", kehuxx[i].getShengzhixs());
					xml.addElement("市县名称", kehuxx[i].getShiqux());
					// The street line joins the converted xian value with dizhiz; the trailing
					// empty string keeps the argument a String.
					xml.addElement("城区乡街道门牌号",PubUtil.convertCNname(kehuxx[i].getXian())+ kehuxx[i].getDizhiz()+  "");
					xml.addElement("邮政编码", kehuxx[i].getYoubian());
					xml.addElement("电话", kehuxx[i].getDianhua());
					xml.addElement("英文名称", kehuxx[i].getXingmingw());
					xml.addElement("英文地址",kehuxx[i].getDizhiw());
					xml.beginNode("费减备案");
					xml.addElement("附加", "01".equals(kehuxx[i].getFeijianba_bj())?"1":"0");
					xml.endNode("费减备案");
					xml.endNode("第一申请人");
				}
			}
		}
		for (int i = 0; i < kehuxx.length; i++) {
			if("01".equals(kehuxx[i].getRenyuanxglx())){
				if(!"1".equals(kehuxx[i].getRenyuanxh())){
					xml.beginNode("其他申请人");
					xml.addProperty("顺序", Integer.parseInt(kehuxx[i].getRenyuanxh())-1 + "");
					xml.addElement("姓名或名称", kehuxx[i].getXingming());
					xml.addElement("用户代码", "");
					xml.addElement("申请人类型", kehuxx[i].getShenqinghrlx());
					xml.addElement("国籍或总部所在地", kehuxx[i].getGuoji());
					xml.addElement("经营所在地或营业所在地", kehuxx[i].getJusuod());
					xml.addElement("省自治区直辖市名称", kehuxx[i].getShengzhixs());
					xml.addElement("市县名称", kehuxx[i].getShiqux());
					xml.addElement("城区乡街道门牌号",PubUtil.convertCNname(kehuxx[i].getXian())+ kehuxx[i].getDizhiz()+  "");
					xml.addElement("邮政编码", kehuxx[i].getYoubian());
					xml.addElement("电话", kehuxx[i].getDianhua());
					xml.addElement("英文名称", kehuxx[i].getXingmingw());
					xml.addElement("英文地址",kehuxx[i].getDizhiw());
					xml.beginNode("费减备案");
					xml.addElement("附加", "01".equals(kehuxx[i].getFeijianba_bj())?"1":"0");
					xml.endNode("费减备案");
					xml.addElement("个人身份证号或组织机构代码",kehuxx[i].getShenfenzh());
					xml.endNode("其他申请人");
				}
			}
		}
		xml.endNode("申请人");
		
		// One 代表人 element per applicant flagged 01 in daibiaorbj, holding that person's sequence
		// number; it is placed after the 申请人 node is closed.
		for (int i = 0; i < kehuxx.length; i++) {
			if ("01".equals(kehuxx[i].getDaibiaorbj())) {
				xml.addElement("代表人", kehuxx[i].getRenyuanxh());

			}
		}
		
		xml.beginNode("专利代理机构");
		xml.addElement("名称", dljg.getAgencyName());
		xml.addElement("代码", dljg.getAgencyId());
		xml.beginNode("代理人");
		// Both agent slots are always written, even when the second agent's fields are empty.
		xml.addProperty("顺序", "1");
		xml.addElement("姓名",dljg.getDiyidlrxm());
		xml.addElement("工作证号",dljg.getDiyidlrzsh());
		xml.addElement("电话",dljg.getDiyidlrdh());
		xml.endNode("代理人");
		xml.beginNode("代理人");
		xml.addProperty("顺序", "2");
		xml.addElement("姓名",dljg.getDeyidlrxm());
		xml.addElement("工作证号",dljg.getDeyidlrzsh());
		xml.addElement("电话",dljg.getDeyidlrdh());
		xml.endNode("代理人");
		xml.endNode("专利代理机构");
		
		// This counter is reused for the priority order, the application files and the additional
		// files, and is reset to 1 before each list.
		int i = 1;
		xml.beginNode("要求优先权声明");
		
		// Any exception inside the loop is printed and rethrown, so no XML is returned with
		// priorities missing.
		try {
			for (int j = 0; j < yxq.length; j++) {
				String original = this.yxq[j].getZaixiansqd();
				String result = null;
				// An empty date leaves result null, which is then passed to addElement as the
				// element value.
				if (!StringUtils.isEmpty(original)) {
					String year = original.substring(0, 4);
					String month = original.substring(4, 6);
					String day = original.substring(6, 8);
					result = year + "-" + month + "-" + day;
				}
				xml.beginNode("在先申请");
				xml.addProperty("顺序", Integer.toString(i));
				xml.addElement("在先申请国别或地区", yxq[j].getZaixiansqgb());
				xml.addElement("在先申请日", result);
				xml.addElement("在先申请号", yxq[j].getZaixiansqh());
				
				xml.endNode("在先申请");
				i++;
			}
		} catch (Exception e) {
			e.printStackTrace();
			throw new RuntimeException(e);
		}

		xml.endNode("要求优先权声明");
		
		xml.beginNode("不丧失新颖性宽限期声明");
		String one = null;//已在中国政府主办或承认的国际展览会上首次展出
		String two = null;//已在规定的学术会议或技术会议上首次发表
		// For example "01,02" sets both flags to "1"; a code that is absent leaves its flag null.
		String[] codes=xinyinxsm.split(",");
		for (String code : codes) {
			if (code.equals("01")) {
				one = "1";
			} else if (code.equals("02")) {
				two = "1";
			}
		}
		xml.beginNode("已在中国政府主办或承认的国际展览会上首次展出");
		xml.addElement("附加", one);
		xml.endNode("已在中国政府主办或承认的国际展览会上首次展出");
		xml.beginNode("已在规定的学术会议或技术会议上首次发表");
		xml.addElement("附加", two);
		xml.endNode("已在规定的学术会议或技术会议上首次发表");
		xml.endNode("不丧失新颖性宽限期声明");

		// --------------------------------文件列表拼装--------------------------------------
		xml.beginNode("申请文件清单");
		xml.beginNode("申请文件信息");

		String quanligs = null;
		i = 1;
		for (int j = 0; j < wjqd.length; j++) {
			String code=wjqd[j].getWenjianbm();
			if (StringUtils.isEmpty(code)) continue;
			String weibu =code.substring(0,code.length() - 3);
			// quanligs keeps wenjiands of the last 100001 file; without one it stays null and is
			// still written as 项数.
			if (weibu.equals("100001")) {
				quanligs = wjqd[j].getWenjiands();

			}
			// The test is a substring match against the joined code list, so a file lands here
			// whenever its trimmed code occurs anywhere in that text.
			if("110101,120101,130001,130101,150101,150102,100001,100002,100003,100004,100005,100006,150145,130002".contains(weibu)){
				xml.beginNode("申请文件");
				xml.addProperty("顺序", i+"");
				xml.addElement("文件名称", wjqd[j].getWenjianmc());
				xml.addElement("表格代码", weibu);
				xml.addElement("页数", wjqd[j].getWenjianys());
				xml.endNode("申请文件");
				i++;
			}
		}
		xml.endNode("申请文件信息");
		xml.addElement("项数", quanligs);
		xml.endNode("申请文件清单");

		xml.beginNode("附加文件清单");
		 i = 1;
		for (int j = 0; j < wjqd.length; j++) {
			String code=wjqd[j].getWenjianbm();
			if (StringUtils.isEmpty(code)) continue;
			String weibu =code.substring(0,code.length() - 3);
			// Uses the negation of the same test, so every file with a non-empty code ends up in
			// exactly one of the two lists.
			if(!"110101,120101,130001,130101,150101,150102,100001,100002,100003,100004,100005,100006,150145,130002".contains(weibu)){
				xml.beginNode("附加文件");
				xml.addProperty("顺序", i+"");
				xml.addElement("文件名称", wjqd[j].getWenjianmc());
				xml.addElement("表格代码", weibu);
				xml.addElement("页数", wjqd[j].getWenjianys());
				xml.endNode("附加文件");
				i++;
			}
		}
		xml.addElement("总委托书编号", zongweibh);// 附加文件中添加总委托书编号字段
		xml.endNode("附加文件清单");
		
		xml.beginNode("全体申请人或专利代理机构签章");
		// The signature element carries the agency name.
		xml.addElement("签章", dljg.getAgencyName());
		xml.endNode("全体申请人或专利代理机构签章");
		
		xml.endNode("国际申请进入中国国家阶段声明");
		return xml.getXmlData();
	}

	@Override
	public DataBus validate(String task) throws TxnException {
		DataBus db = new DataBus();
		if ("初始化".equals(task)) {
			String agencyName = this.dljg.getAgencyName();
			// The first agent's name is required only when an agency name is present.
			if (null != agencyName && agencyName.length() != 0
					&& (null == dljg.getDiyidlrxm()
					|| dljg.getDiyidlrxm().length() == 0)) {
				db.setValue("msg", "【第一代理人】为空");
				return db;
			}
			if (null == zhuanlizwmc || zhuanlizwmc.length() == 0) {
				db.setValue("msg", "【专利名称】不能为空");
				return db;
			}

		}

		if ("02".equals(task)) {
			int zhuanxinum=0;
			for (int i = 0; i < wjqd.length; i++) {
				String weibu = wjqd[i].getWenjianbm();
				if (StringUtils.isEmpty(weibu)) continue;
				weibu = weibu.substring(0, weibu.length() - 3);
				if ("150102".equals(weibu)) {
					zhuanxinum++;
				}
				
			}
			// Exactly one 150102 file must exist; both zero and two or more fail.
			if(zhuanxinum != 1){
				db.setValue("msg", "请确认【国际申请进入中国国家阶段声明（新型）】是否存在");
				return db;
			}
		}

		// 申请人邮编验证
		for (int i = 0; i < kehuxx.length; i++) {
			// Postcodes are checked only for applicants whose guoji is CN and whose postcode is
			// non-empty.
			if ("01".equals(kehuxx[i].getRenyuanxglx())&&"CN".equals(kehuxx[i].getGuoji())) {
				if(!StringUtil.isEmpty(kehuxx[i].getYoubian())){
					if(!PubValidate.verifyPostcode(kehuxx[i].getYoubian())){
						db.setValue("msg", "【申请人】【" + kehuxx[i].getXingming()
								+ "】的邮编【" + kehuxx[i].getYoubian()
								+ "】格式不正确");
						return db;
					}
				}
			}
		}

		db.setValue("msg", "通过");
		return db;
	}

	@Override
	public void init(DataBus db) throws MuBanInitException {
		// A null bus is rejected before any field is touched.
		if (db == null) {
			throw new MuBanInitException("初始化模板对象数据项时异常,传递的数据总线为null");
		}
		Reflection ref = new Reflection();
		try {
			// Exceptions from the reflective load are printed and swallowed, so init returns
			// normally with whichever fields were set.
			ref.sampleFieldVlaueLoad(this, db);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	
}
