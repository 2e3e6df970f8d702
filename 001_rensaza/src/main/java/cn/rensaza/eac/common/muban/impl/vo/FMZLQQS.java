/*
 * Holds the data of one invention patent request form and renders it in two ways: getStringResult
 * joins "label:value;" pairs into one string, and getXmlResult builds a UTF-8 XML document rooted
 * at 发明专利请求书. init must run first: it passes the DataBus to a reflection loader, and the two
 * renderers and validate then read the public fields directly. kehuxx defaults to an empty array,
 * but dljg, wswbc, yxq, wjqd and xinyinxsm default to null and must be filled before rendering.
 * validate(flag) checks the people and then, depending on the flag, either the attached files or
 * the agency and title, and it returns a DataBus whose "msg" holds the first failure or "通过". In
 * all three methods, people in kehuxx are told apart by getRenyuanxglx(): "02" entries appear
 * under the inventor labels and "01" entries under the applicant labels, and getRenyuanxh()
 * supplies their number.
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
import cn.rensaza.eac.common.muban.impl.vo.basevo.WeiShengWbc;
import cn.rensaza.eac.common.muban.impl.vo.basevo.WenJian;
import cn.rensaza.eac.common.muban.impl.vo.basevo.YouXianq;
import cn.rensaza.eac.common.muban.util.MoBanInitTools;
import cn.rensaza.eac.common.muban.util.PubUtil;
import cn.rensaza.eac.common.muban.util.PubValidate;
import cn.rensaza.eac.common.muban.util.Reflection;

import org.apache.commons.lang.StringUtils;
import org.hsqldb.lib.StringUtil;

//发明专利请求书格式
public class FMZLQQS implements IMuBan {
	public String nbbh = null ;			//内部编号
	public String zhuanlizwmc = null;   //专利名称
	public String zhuanliywmc = null;  //专利英文名称
	public String smsfuzynum = null ;	//摘要附图图号
	public String zongweibhAll = null ; //总委托书编号
	// 联络日志关联案件id
	public String aj_ajxxb_id = null;
	// 客户信息
	public KeHuxx [] kehuxx = new KeHuxx[0];
	// 代理机构信息
	public DaiLijg dljg = null ;
	// 分案标志
	public boolean fenanflag = false ;

	// 原申请号
	public String muansqh = null;
	// 针对的分案申请号
	public String zhenduidfasqh = null;
	// 原申请日
	public String muansqr = null ;

	//生物材料样品信息
	public WeiShengWbc wswbc [] = null ;

	//在先申请声明
	public YouXianq yxq[]  = null ;

	//序列表

	public String hegansxlb = null ;  // 核苷酸或氨基酸序列表

	//专利性质-发明部分

	public String xinyinxsm = null ;   	//新颖性声明

	public String tiqiangb  = null ;  	//提前公布

	public String yichuanzy = null ;   	//遗传资源

	public String tongrisq  = null ;  	//同日申请

	public WenJian wjqd[]   = null ;  	//文件清单


	/**
	 * sczc, scfb and xlnr are written by getStringResult from the codes in xinyinxsm and printed
	 * as its novelty pairs.
	 */
	public String sczc = null ;
	public String scfb = null ;
	public String xlnr = null ;
	/**
	 * Only getStringResult reads baomiqqbj, and it looks for "01" and "02" anywhere in its text.
	 */
	public String baomiqqbj = null ;
	/**
	 * When shenqingfs is "02", validate also checks the patent titles inside the files.
	 */
	public String shenqingfs = null ;
	//联络日志
	public Lianxirrecord lianxirrecord[] = null;
	/**
	 * Builds one flat string of "label:value;" pairs in a fixed section order: title, inventors,
	 * applicants, representative, agency, divisional data, first biological sample, flags,
	 * priorities, novelty, secrecy and file counts. Java concatenates a null value as the text
	 * "null", and the finished string then goes through PubUtil.parseUnll. As a side effect, this
	 * method also writes the fields sczc, scfb and xlnr.
	 */
	@Override
	public String getStringResult() throws TxnException {
		StringBuffer strbuf = new StringBuffer();

		strbuf.append("发明名称"+":"+zhuanlizwmc+";");

		// Inventor names are joined with commas. For example, two matching entries named A and B
		// give "发明人:A,B," before the trim below.
		strbuf.append("发明人"+":");
		for ( int i = 0 ;i < kehuxx.length ;i++){
			if("02".equals(kehuxx[i].getRenyuanxglx())){
				strbuf.append(kehuxx[i].getXingming()+",");
			}
		}
		// Removes only the comma after the last name, so the example becomes "发明人:A,B;". With no
		// inventors the last character is the colon and nothing is removed. The length check
		// always passes because text was already appended.
		if(strbuf.length() > 0) {
			if(strbuf.charAt(strbuf.length()-1) == ',') {
				strbuf.deleteCharAt(strbuf.length()-1);
			}
		}
		strbuf.append(";");

		// Only "02" entries numbered "1" add the first-inventor nationality and ID pairs. If
		// several entries match, each one adds its own pair.
		for ( int i = 0 ;i < kehuxx.length ;i++){
			if("02".equals(kehuxx[i].getRenyuanxglx())&&"1".equals(kehuxx[i].getRenyuanxh()) ){
				strbuf.append("第一发明人国籍"+":"+PubUtil.convertCNname(kehuxx[i].getGuoji())+";");
				strbuf.append("身份证号"+":"+kehuxx[i].getShenfenzh()+";");
			}
		}
		// Each "01" entry is labelled with its own getRenyuanxh(), parsed with Integer.parseInt,
		// so a null or non-numeric value throws NumberFormatException. A value of "2" gives labels
		// such as 申请人2电话. Output follows array order, not that number.
		for ( int i = 0 ;i < kehuxx.length ;i++){
			if("01".equals(kehuxx[i].getRenyuanxglx())  ){
				int n = Integer.parseInt(kehuxx[i].getRenyuanxh()) ;
				strbuf.append("申请人"+n+":"+kehuxx[i].getXingming()+";");
				strbuf.append("申请人"+n+"身份证号"+":"+kehuxx[i].getShenfenzh()+";");

				strbuf.append("申请人"+n+"电话"+":"+kehuxx[i].getDianhua()+";");
				strbuf.append("申请人"+n+"邮箱"+":"+kehuxx[i].getEmail()+";");
				strbuf.append("申请人"+n+"国籍或注册国家"+":"+PubUtil.convertCNname(kehuxx[i].getGuoji())+";");
				strbuf.append("申请人"+n+"经营所在地或营业所在地"+":"+PubUtil.convertCNname(kehuxx[i].getJusuod())+";");
				strbuf.append("申请人"+n+"邮政编码"+":"+kehuxx[i].getYoubian()+";");
				strbuf.append("申请人"+n+"地址"+":"+kehuxx[i].getDizhiz()+";");
				// The fee-reduction flag is "1" only when getFeijianba_bj() is "01". A null or any
				// other value gives "0".
				strbuf.append("申请人"+n+"请求费减且已完成费减资格备案"+":"+(("01").equals(kehuxx[i].getFeijianba_bj())?"1":"0")+";");
			}
		}
		// Every entry whose getDaibiaorbj() is "01" adds its own 代表人 pair with its getRenyuanxh(),
		// so two flagged entries give two pairs.
		for ( int i = 0 ;i < kehuxx.length ;i++){
			if("01".equals(kehuxx[i].getDaibiaorbj()) ){
				strbuf.append("代表人"+":"+kehuxx[i].getRenyuanxh()+";");
			}
		}

		// dljg must be non-null here. Both agent slots are always written, with the text "null"
		// wherever a getter returns null.
		strbuf.append("专利代理机构名称:"+dljg.getAgencyName()+";"+"专利代理机构代码:"+dljg.getAgencyId()+";");
		strbuf.append("代理人1名称:"+dljg.getDiyidlrxm()+";"+"代理人1工作证号:"+dljg.getDiyidlrzsh()+";"+"代理人1电话:"+dljg.getDiyidlrdh()+";");
		strbuf.append("代理人2名称:"+dljg.getDeyidlrxm()+";"+"代理人2工作证号:"+dljg.getDeyidlrzsh()+";"+"代理人2电话:"+dljg.getDeyidlrdh()+";");
		//分案申请
		strbuf.append("原申请号:"+muansqh+";");
		strbuf.append("针对的分案申请号:"+zhenduidfasqh+";");
		// muansqr is cut by position: substring(0,4) is the year, (4,6) the month and (6,8) the
		// day, as in YYYYMMDD. A non-empty value shorter than eight characters throws
		// StringIndexOutOfBoundsException, and an empty or null value skips all three pairs.
		if(!StringUtils.isEmpty(muansqr)){
			String y = muansqr.substring(0,4);
			String m = muansqr.substring(4,6);
			String d = muansqr.substring(6,8);
			strbuf.append("原申请年:"+y+";");
			strbuf.append("原申请月:"+m+";");
			strbuf.append("原申请日:"+d+";");
		}
		//生物材料样品信息
		strbuf.append("保藏单位:"+wswbc[0].getWeishengwbcdwmc()+";");
		strbuf.append("保藏单位地址:"+wswbc[0].getWeishengwbcdz()+";");
		String rq = wswbc[0].getWeishengwbcrq();
		if(!StringUtils.isEmpty(rq)){
			String y = rq.substring(0,4);
			String m = rq.substring(4,6);
			String d = rq.substring(6,8);
			strbuf.append("保藏年:"+y+";");
			strbuf.append("保藏月:"+m+";");
			strbuf.append("保藏日:"+d+";");
		}
		strbuf.append("保藏编号:"+wswbc[0].getWeishengwbcbh()+";");
		strbuf.append("分类命名:"+wswbc[0].getWeishengwflmm()+";");
		//序列表
		String s = null ;
		// s and y become "True" only for code "01". Otherwise they stay null and print as "null",
		// never as "False".
		if("01".equals(hegansxlb)){
			s = "True";
		}
		strbuf.append("涉及序列表:"+s+";");
		String y = null ;
		if("01".equals(yichuanzy)){
			y = "True";
		}
		strbuf.append("依赖遗传资源:"+y+";");

		//在先申请声明
		for (int i = 0 ;i < yxq.length ;i++){
			// Priority labels use i+1, so the second yxq entry gives 在先申请日2. The date pair,
			// formatted as YYYY-MM-DD, is written only when getZaixiansqd() is non-empty, while
			// the country and number pairs are written for every entry. yxq must be non-null.
			String rq1 = yxq[i].getZaixiansqd();
			String s1  = null ;
			if(!StringUtils.isEmpty(rq1)){
				String y1 = rq1.substring(0,4);
				String m = rq1.substring(4,6);
				String d = rq1.substring(6,8);
			    s1 = y1+"-"+m+"-"+d;
			    strbuf.append("在先申请日"+(i+1)+":"+s1+";");
			    
			}
			strbuf.append("在先申请国别或地区"+(i+1)+":"+PubUtil.convertCNname(yxq[i].getZaixiansqgb())+";");
			strbuf.append("在先申请号"+(i+1)+":"+yxq[i].getZaixiansqh()+";");
		}
		//新颖性声明
		String value[] = xinyinxsm.split(",");
		// xinyinxsm must be non-null and holds comma-separated codes. For example, "01,03" sets
		// sczc and xlnr to "True", while scfb keeps whatever value the field already held. Unknown
		// codes are ignored.
		for (String id:value){
			if(id.equals("01")){
				sczc = "True" ;
			}else if(id.equals("02")){
				scfb = "True";
			}else if(id.equals("03")){
				xlnr = "True" ;
			}
		}
		strbuf.append("首次展出:"+sczc+";");
		strbuf.append("首次发表:"+scfb+";");
		strbuf.append("泄露内容:"+xlnr+";");
		//防涉密声明
		String shendi = null ;
		String ishave = null ;
		// baomiqqbj is searched with indexOf rather than split, so "01,02" sets both shendi and
		// ishave.
		if(null!=baomiqqbj&&baomiqqbj.indexOf("01")>=0){
			shendi  = "True" ;
		}
		strbuf.append("可能涉及国家重大利益:"+shendi+";");
		if(null!=baomiqqbj&&baomiqqbj.indexOf("02")>=0){
			ishave = "True";
		}
		strbuf.append("已提交保密证明材料:"+ishave+";");
		//声明同日申请实用新型专利
		String sm = null ;
		if("01".equals(tongrisq)){
			sm = "True" ;
		}
		strbuf.append("声明本发明在同日申请实用新型专利:"+sm+";");
		//请求早日公布本专利申请
		String lq = null ;
		if("01".equals(tiqiangb)){
			lq = "True";
		}
		strbuf.append("请求早日公布该专利申请:"+lq+";");
		//申请文件清单
		for (int i = 0 ;i < wjqd.length ;i++ ){
			// This first pass writes copy counts and page totals for the main application
			// documents and ignores other codes. Attachments are handled in the second pass, so
			// all of these pairs come before any attachment pair, whatever the order of wjqd. wjqd
			// must be non-null.
			String wjbm  = wjqd[i].getWenjianbm();
			if (StringUtils.isEmpty(wjbm)) continue;
			// The form code is the file code minus its last three characters. For example,
			// "100001001" gives "100001". An empty or null getWenjianbm() (the blank entry a case
			// without files gets) is skipped above; any other must be at least 3 characters long.
			String bgdm  = wjbm.substring(0,wjbm.length()-3);
			if("110101".equals(bgdm)){
				strbuf.append("请求书份数:"+wjqd[i].getWenjianfs()+";");
			}
			if("100004".equals(bgdm)){
				strbuf.append("说明书摘要份数:"+wjqd[i].getWenjianfs()+";");
				strbuf.append("说明书摘要页数:"+wjqd[i].getWenjianys()+";");
			}
			if("100005".equals(bgdm)){
				strbuf.append("摘要附图份数:"+wjqd[i].getWenjianfs()+";");
				strbuf.append("摘要附图页数:"+wjqd[i].getWenjianys()+";");
			}
			if("100001".equals(bgdm)){
				strbuf.append("权利要求书份数:"+wjqd[i].getWenjianfs()+";");
				strbuf.append("权利要求书页数:"+wjqd[i].getWenjianys()+";");
			}
			if("100002".equals(bgdm)){
				strbuf.append("说明书份数:"+wjqd[i].getWenjianfs()+";");
				strbuf.append("说明书页数:"+wjqd[i].getWenjianys()+";");
			}
			if("100003".equals(bgdm)){
				strbuf.append("说明书附图份数:"+wjqd[i].getWenjianfs()+";");
				strbuf.append("说明书附图页数:"+wjqd[i].getWenjianys()+";");
			}
			if("150145".equals(bgdm)){
				strbuf.append("核苷酸或氨基酸序列表份数:"+wjqd[i].getWenjianfs()+";");
				strbuf.append("核苷酸或氨基酸序列表页数:"+wjqd[i].getWenjianys()+";");
			}
			// The computer-readable sequence listing gets only a copy count, with no page total.
			if("100117".equals(bgdm)){
				strbuf.append("计算机可读形式的序列表份数:"+wjqd[i].getWenjianfs()+";");
			}
		}
		// Second pass over the same list, for attached documents. Each match writes a "True"
		// marker plus its counts, and codes are derived and empty codes skipped exactly as in the
		// first pass.
		for ( int i = 0 ;i < wjqd.length ;i++ ){
			String wjbm  = wjqd[i].getWenjianbm();
			if (StringUtils.isEmpty(wjbm)) continue;
			String bgdm  = wjbm.substring(0,wjbm.length()-3);
			if("100008".equals(bgdm)){
				strbuf.append("费用减缓请求书:"+"True"+";");
				strbuf.append("费用减缓请求书份数:"+wjqd[i].getWenjianfs()+";");
				strbuf.append("费用减缓请求书页数:"+wjqd[i].getWenjianys()+";");
			}
			if("100110".equals(bgdm)){
				strbuf.append("费用减缓请求证明:"+"True"+";");
				strbuf.append("费用减缓请求证明份数:"+wjqd[i].getWenjianfs()+";");
				strbuf.append("费用减缓请求证明页数:"+wjqd[i].getWenjianys()+";");
			}
			if("110401".equals(bgdm)){
				strbuf.append("实质审查请求书:"+"True"+";");
				strbuf.append("实质审查请求书份数:"+wjqd[i].getWenjianfs()+";");
				strbuf.append("实质审查请求书页数:"+wjqd[i].getWenjianys()+";");
			}
			if("100121".equals(bgdm)){
				strbuf.append("实质审查参考资料:"+"True"+";");
				strbuf.append("实质审查参考资料份数:"+wjqd[i].getWenjianfs()+";");
				strbuf.append("实质审查参考资料页数:"+wjqd[i].getWenjianys()+";");
			}
			if("100112".equals(bgdm)){
				strbuf.append("优先权转让证明:"+"True"+";");
				strbuf.append("优先权转让证明份数:"+wjqd[i].getWenjianfs()+";");
				strbuf.append("优先权转让证明页数:"+wjqd[i].getWenjianys()+";");
			}
			// A power-of-attorney entry also writes zongweibhAll as stored, once for each matching
			// entry.
			if("100007".equals(bgdm)){
				strbuf.append("专利代理委托书:"+"True"+";");
				strbuf.append("专利代理委托书份数:"+wjqd[i].getWenjianfs()+";");
				strbuf.append("专利代理委托书页数:"+wjqd[i].getWenjianys()+";");
				strbuf.append("总委编号:"+zongweibhAll+";");
			}
			if("100114".equals(bgdm)){
				strbuf.append("在先申请文件副本:"+"True"+";");
				strbuf.append("在先申请文件副本份数:"+wjqd[i].getWenjianfs()+";");
			}
			if("100115".equals(bgdm)){
				strbuf.append("在先申请文件副本首页译文:"+"True"+";");
				strbuf.append("副本首页译文份数:"+wjqd[i].getWenjianfs()+";");
			}
			if("100027".equals(bgdm)){
				strbuf.append("向外国申请专利保密审查请求书 :"+"True"+";");
				strbuf.append("向外国申请专利保密审查请求书份数:"+wjqd[i].getWenjianfs()+";");
				strbuf.append("向外国申请专利保密审查请求书页数:"+wjqd[i].getWenjianys()+";");
			}
		}
		return PubUtil.parseUnll(strbuf.toString());
	}
	/**
	 * Builds the same form as nested XML with a single XmlGenerator. Every beginNode is closed by
	 * an endNode with the same name, and each element lands in the node opened most recently, so
	 * moving a line across a begin/end pair changes the tree. Unlike getStringResult, this method
	 * writes raw codes such as hegansxlb or tiqiangb as 附加 values, emits every biological sample
	 * and leaves sczc, scfb and xlnr untouched.
	 */
	@Override
	public String getXmlResult() throws TxnException {
		XmlGenerator xmlGenerator= new XmlGenerator("UTF-8");
		xmlGenerator.beginNode("发明专利请求书");
		xmlGenerator.addElement("发明名称",zhuanlizwmc);

		xmlGenerator.addElement("发明英文名称",zhuanliywmc);
		xmlGenerator.addElement("内部编号",nbbh);
		xmlGenerator.beginNode("发明人");
		// The first pass writes 第一发明人 for "02" entries numbered "1", and the second pass writes
		// every other inventor. As a result, the first inventor always precedes the others in the
		// XML, whatever its array position.
		for (int i = 0 ; i < kehuxx.length ;i++){
			if("02".equals(kehuxx[i].getRenyuanxglx())&&"1".equals(kehuxx[i].getRenyuanxh())){
				xmlGenerator.beginNode("第一发明人");
				xmlGenerator.addElement("姓名", kehuxx[i].getXingming());
				xmlGenerator.beginNode("请求不公开");
				xmlGenerator.addElement("附加", kehuxx[i].getGongbuxm());
				xmlGenerator.endNode("请求不公开");
				xmlGenerator.addElement("国籍", kehuxx[i].getGuoji());
				xmlGenerator.addElement("身份证号", kehuxx[i].getShenfenzh());
				xmlGenerator.addElement("英文姓名", kehuxx[i].getXingmingw());
				xmlGenerator.endNode("第一发明人");
			}
		}
		for (int i = 0 ; i < kehuxx.length ;i++){
			if("02".equals(kehuxx[i].getRenyuanxglx())&&!"1".equals(kehuxx[i].getRenyuanxh())) {
				xmlGenerator.beginNode("其他发明人");
				// 顺序 is the entry's number minus one. The subtraction happens before the string
				// concatenation, so getRenyuanxh() "3" gives 2 and then "2". A null or non-numeric
				// number throws here.
				xmlGenerator.addProperty("顺序", Integer.parseInt(kehuxx[i].getRenyuanxh()) - 1 + "");
				xmlGenerator.addElement("姓名", kehuxx[i].getXingming());
				xmlGenerator.beginNode("请求不公开");
				xmlGenerator.addElement("附加", kehuxx[i].getGongbuxm());
				xmlGenerator.endNode("请求不公开");
				xmlGenerator.addElement("英文姓名", kehuxx[i].getXingmingw());
				xmlGenerator.endNode("其他发明人");
			}
		}
		xmlGenerator.endNode("发明人");

		xmlGenerator.beginNode("申请人");
		for (int i = 0 ; i < kehuxx.length ;i++){
			// Applicants use the same two-pass split as inventors. 用户代码 is always written as an
			// empty string.
			if ("01".equals(kehuxx[i].getRenyuanxglx())&&"1".equals(kehuxx[i].getRenyuanxh())){
				xmlGenerator.beginNode("第一申请人");
				xmlGenerator.addElement("姓名或名称", kehuxx[i].getXingming());
				xmlGenerator.addElement("申请人类型", kehuxx[i].getShenqinghrlx());
				xmlGenerator.addElement("用户代码",  "");
				xmlGenerator.addElement("个人身份证号或组织机构代码", kehuxx[i].getShenfenzh());
				xmlGenerator.addElement("电子邮箱", kehuxx[i].getEmail());
				xmlGenerator.addElement("国籍或总部所在地", kehuxx[i].getGuoji());
				xmlGenerator.addElement("经营所在地或营业所在地",kehuxx[i].getJusuod());

				xmlGenerator.addElement("省自治区直辖市名称", kehuxx[i].getShengzhixs());
				xmlGenerator.addElement("市县名称", kehuxx[i].getShiqux());
				// The street element puts the converted getXian() value directly before
				// getDizhiz(), with no separator.
				xmlGenerator.addElement("城区乡街道门牌号", PubUtil.convertCNname(kehuxx[i].getXian()) + kehuxx[i].getDizhiz());
				xmlGenerator.addElement("邮政编码", kehuxx[i].getYoubian());
				xmlGenerator.addElement("电话", kehuxx[i].getDianhua());
				xmlGenerator.addElement("英文名称", kehuxx[i].getXingmingw());
				xmlGenerator.addElement("英文地址", kehuxx[i].getDizhiw());
				xmlGenerator.beginNode("费减备案");
				xmlGenerator.addElement("附加", ("01").equals(kehuxx[i].getFeijianba_bj())?"1":"0");
				xmlGenerator.endNode("费减备案");
				xmlGenerator.endNode("第一申请人");
			}
		}
		for (int i = 0 ; i < kehuxx.length ;i++){
			// Other applicants get the same elements as the first applicant, but in a different
			// order, with the ID element written last.
			if ("01".equals(kehuxx[i].getRenyuanxglx())&&!"1".equals(kehuxx[i].getRenyuanxh())) {
				xmlGenerator.beginNode("其他申请人");
				xmlGenerator.addProperty("顺序",Integer.parseInt(kehuxx[i].getRenyuanxh()) - 1+"");
				xmlGenerator.addElement("姓名或名称",kehuxx[i].getXingming());
				xmlGenerator.addElement("用户代码", "");
				xmlGenerator.addElement("申请人类型",kehuxx[i].getShenqinghrlx());
				xmlGenerator.addElement("国籍或总部所在地",kehuxx[i].getGuoji());
				xmlGenerator.addElement("经营所在地或营业所在地",kehuxx[i].getJusuod());
				xmlGenerator.addElement("省自治区直辖市名称",kehuxx[i].getShengzhixs());
				xmlGenerator.addElement("市县名称", kehuxx[i].getShiqux());
				xmlGenerator.addElement("城区乡街道门牌号", PubUtil.convertCNname(kehuxx[i].getXian()) + kehuxx[i].getDizhiz());
				xmlGenerator.addElement("邮政编码", kehuxx[i].getYoubian());
				xmlGenerator.addElement("电话", kehuxx[i].getDianhua());
				xmlGenerator.addElement("英文名称", kehuxx[i].getXingmingw());
				xmlGenerator.addElement("英文地址", kehuxx[i].getDizhiw());
				xmlGenerator.beginNode("费减备案");
				xmlGenerator.addElement("附加", ("01").equals(kehuxx[i].getFeijianba_bj())?"1":"0");
				xmlGenerator.endNode("费减备案");
				xmlGenerator.addElement("个人身份证号或组织机构代码", kehuxx[i].getShenfenzh());
				xmlGenerator.endNode("其他申请人");
			}
		}
		xmlGenerator.endNode("申请人");
		// 代表人 elements are added after 申请人 is closed, so they are siblings under the root, one for
		// each flagged entry.
		for (int i = 0 ; i < kehuxx.length ;i++){
			if ("01".equals(kehuxx[i].getDaibiaorbj())) {
				xmlGenerator.addElement("代表人",kehuxx[i].getRenyuanxh());
			}
		}
		xmlGenerator.beginNode("专利代理机构");
		xmlGenerator.addElement("名称", dljg.getAgencyName());
		xmlGenerator.addElement("代码", dljg.getAgencyId());
		// Both 代理人 nodes are always emitted, with 顺序 1 and 2, even when dljg has no second agent.
		xmlGenerator.beginNode("代理人");
		xmlGenerator.addProperty("顺序", "1");
		xmlGenerator.addElement("姓名", dljg.getDiyidlrxm());
		xmlGenerator.addElement("工作证号", dljg.getDiyidlrzsh());
		xmlGenerator.addElement("电话",  dljg.getDiyidlrdh());
		xmlGenerator.endNode("代理人");
		xmlGenerator.beginNode("代理人");
		xmlGenerator.addProperty("顺序", "2");
		xmlGenerator.addElement("姓名",  dljg.getDeyidlrxm());
		xmlGenerator.addElement("工作证号", dljg.getDeyidlrzsh());
		xmlGenerator.addElement("电话",  dljg.getDeyidlrdh());
		xmlGenerator.endNode("代理人");
		xmlGenerator.endNode("专利代理机构");

		//分案申请
		xmlGenerator.beginNode("分案申请");
		xmlGenerator.addElement("原申请号",muansqh);
		xmlGenerator.addElement("针对的分案申请号",zhenduidfasqh);
		// The 原申请日 node is always written. Its 年/月/日 children appear only for a non-empty muansqr,
		// which must then be at least eight characters long.
		xmlGenerator.beginNode("原申请日");
		if(!StringUtils.isEmpty(muansqr)){
			String y = muansqr.substring(0,4);
			String m = muansqr.substring(4,6);
			String d = muansqr.substring(6,8);
			xmlGenerator.addElement("年",y);
			xmlGenerator.addElement("月",m);
			xmlGenerator.addElement("日",d);
		}
		xmlGenerator.endNode("原申请日");
		xmlGenerator.endNode("分案申请");
		//摘要附图
		xmlGenerator.beginNode("摘要附图");
			// When smsfuzynum is empty, 图号 is left out and 摘要附图 stays an empty node.
			if(!StringUtil.isEmpty(smsfuzynum)){
				xmlGenerator.addElement("图号",smsfuzynum);
			}
		xmlGenerator.endNode("摘要附图");
		//生物材料样品信息
		xmlGenerator.beginNode("生物材料样品信息");

		// Every sample in wswbc gets its own node, numbered from 1. wswbc must be non-null.
		for (int i = 0 ; i < wswbc.length ; i++){
			xmlGenerator.beginNode("生物材料样品");
			xmlGenerator.addProperty("顺序",String.valueOf(i+1));
			xmlGenerator.addElement("保藏单位",wswbc[i].getWeishengwbcdwbh());
			xmlGenerator.addElement("地址", wswbc[i].getWeishengwbcdz());
			xmlGenerator.beginNode("保藏日期");
			String date = wswbc[i].getWeishengwbcrq();
			if(!StringUtils.isEmpty(date)){
				String y = date.substring(0,4);
				String m = date.substring(4,6);
				String d = date.substring(6,8);
				xmlGenerator.addElement("年",y);
				xmlGenerator.addElement("月",m);
				xmlGenerator.addElement("日",d);
			}
			xmlGenerator.endNode("保藏日期");
			xmlGenerator.addElement("保藏编号",wswbc[i].getWeishengwbcbh());
			xmlGenerator.addElement("分类命名",wswbc[i].getWeishengwflmm());
			xmlGenerator.beginNode("存活情况");
			xmlGenerator.beginNode("存活");
			// Both 附加 flags come from one code: "02" puts 1 under 存活, "01" puts 1 under 未存活, and
			// any other value, including null, gives 0 to both.
			xmlGenerator.addElement("附加",("02").equals(wswbc[i].getTijiaochzm())?"1":"0");
			xmlGenerator.endNode("存活");
			xmlGenerator.beginNode("未存活");
			xmlGenerator.addElement("附加",("01").equals(wswbc[i].getTijiaochzm())?"1":"0");
			xmlGenerator.endNode("未存活");
			xmlGenerator.endNode("存活情况");
			xmlGenerator.endNode("生物材料样品");
		}
		xmlGenerator.endNode("生物材料样品信息");
		//序列表
		xmlGenerator.beginNode("序列表");
		xmlGenerator.beginNode("本申请涉及核苷酸或氨基酸序列表");
		xmlGenerator.addElement("附加",hegansxlb);
		xmlGenerator.endNode("本申请涉及核苷酸或氨基酸序列表");
		xmlGenerator.endNode("序列表");
		//在先申请声明
		xmlGenerator.beginNode("要求优先权声明");
		// An exception in this loop, such as a null yxq or a date shorter than eight characters,
		// is printed and rethrown, so no XML is returned with priorities missing.
		try{
			// n starts at 1 and rises with every entry, so it always equals i+1. An empty date
			// writes a null 在先申请日 value.
			int n = 1 ;
			for (int i = 0 ;i<yxq.length ;i++ ){
				String rq = yxq[i].getZaixiansqd();
				String s  = null ;
				if(!StringUtils.isEmpty(rq)){
					String y = rq.substring(0,4);
					String m = rq.substring(4,6);
					String d = rq.substring(6,8);
					s  = y+"-"+m+"-"+d;
				}
				xmlGenerator.beginNode("在先申请");
				xmlGenerator.addProperty("顺序",Integer.toString(n));
				xmlGenerator.addElement("在先申请国别或地区",yxq[i].getZaixiansqgb());
				xmlGenerator.addElement("在先申请日",s);
				xmlGenerator.addElement("在先申请号",yxq[i].getZaixiansqh());
				xmlGenerator.endNode("在先申请");
				n++;
			}

		}catch(Exception e) {
            e.printStackTrace();
            throw new RuntimeException(e);
		}
		xmlGenerator.endNode("要求优先权声明");
		//新颖性声明
		xmlGenerator.beginNode("不丧失新颖性申明颖性申明");
		// f1, f2 and f3 stay null unless their code appears in xinyinxsm. They are local
		// variables, so the fields filled by getStringResult are not used here.
		String f1 = null ;
		String f2 = null ;
		String f3 = null ;
		String value2[] = xinyinxsm.split(",");
		for (String id:value2){
			if(id.equals("01")){
				f1 = "1" ;
			}else if(id.equals("02")){
				f2 = "1";
			}else if(id.equals("03")){
				f3 = "1" ;
			}
		}
		xmlGenerator.beginNode("已在中国政府主办或承认的国际展览会上首次展出");
		xmlGenerator.addElement("附加",f1);
		xmlGenerator.endNode("已在中国政府主办或承认的国际展览会上首次展出");
		xmlGenerator.beginNode("已在规定的学术会议或技术会议上首次发表");
		xmlGenerator.addElement("附加",f2);
		xmlGenerator.endNode("已在规定的学术会议或技术会议上首次发表");
		xmlGenerator.beginNode("他人未经申请人同意而泄露其内容");
		xmlGenerator.addElement("附加",f3);
		xmlGenerator.endNode("他人未经申请人同意而泄露其内容");

		xmlGenerator.endNode("不丧失新颖性申明颖性申明");
		//提前公开
		xmlGenerator.beginNode("提前公开");
		xmlGenerator.beginNode("请求早日公布该专利申请");
		xmlGenerator.addElement("附加",tiqiangb);
		xmlGenerator.endNode("请求早日公布该专利申请");
		xmlGenerator.endNode("提前公开");
		//遗传资源
		xmlGenerator.beginNode("遗传资源");
		xmlGenerator.beginNode("本专利申请涉及的发明创造是依赖于遗传资源完成的");
		xmlGenerator.addElement("附加",yichuanzy);
		xmlGenerator.endNode("本专利申请涉及的发明创造是依赖于遗传资源完成的");
		xmlGenerator.endNode("遗传资源");

		//同日申请
		xmlGenerator.beginNode("同日申请");
		xmlGenerator.beginNode("声明本发明在同日申请实用新型专利");
		xmlGenerator.addElement("附加",tongrisq);
		xmlGenerator.endNode("声明本发明在同日申请实用新型专利");
		xmlGenerator.endNode("同日申请");
		//申请文件清单

		xmlGenerator.beginNode("申请文件清单");
		xmlGenerator.beginNode("申请文件信息");
		// Entries are split by form code. Codes found in the list string below go to 申请文件信息 and
		// all others to 附加文件清单, and each list is numbered from 1 on its own. The test is
		// String.contains on that comma-joined text.
		int n = 1 ;
		String sx = null ;
		for (int i = 0 ;i < wjqd.length ;i++ ){
			String wjbm  = wjqd[i].getWenjianbm();
			if (StringUtils.isEmpty(wjbm)) continue;
			String bgdm  = wjbm.substring(0,wjbm.length()-3);
			// 项数 takes getWenjiands() from the last entry with code 100001. If there is no such
			// entry, it stays null.
			if(bgdm.equals("100001")){
				sx = wjqd[i].getWenjiands();
			}
			String str   = "110101,120101,130001,130101,150101,150102,100001,100002,100003,100004,100005,100006,150145,130002";
			if(str.contains(bgdm)){
				xmlGenerator.beginNode("申请文件");
				xmlGenerator.addProperty("顺序",n+"");
				xmlGenerator.addElement("文件名称",wjqd[i].getWenjianmc());
				xmlGenerator.addElement("表格代码",bgdm);
				xmlGenerator.addElement("页数",wjqd[i].getWenjianys());
				xmlGenerator.endNode("申请文件");
				n++;
			}

		}
		xmlGenerator.endNode("申请文件信息");

		xmlGenerator.addElement("项数",sx);
		xmlGenerator.endNode("申请文件清单");
		//附加文件清单
		n = 1 ;
		// n was reset to 1 just above, so attachments are numbered from 1 again.
		xmlGenerator.beginNode("附加文件清单");
		//先循环附件文件
		for (int i = 0 ;i < wjqd.length ;i++ ){
			String wjbm  = wjqd[i].getWenjianbm();
			if (StringUtils.isEmpty(wjbm)) continue;
			String bgdm  = wjbm.substring(0,wjbm.length()-3);
			String str   = "110101,120101,130001,130101,150101,150102,100001,100002,100003,100004,100005,100006,150145,130002";
			if(!str.contains(bgdm)){
				xmlGenerator.beginNode("附加文件");
				xmlGenerator.addProperty("顺序",n+"");
				xmlGenerator.addElement("文件名称",wjqd[i].getWenjianmc());
				xmlGenerator.addElement("表格代码",bgdm);
				xmlGenerator.addElement("页数",wjqd[i].getWenjianys());
				xmlGenerator.endNode("附加文件");
				n++;
			}
		}
		//再循环 总委托书编号
		if(StringUtils.isNotEmpty(zongweibhAll)){
			String  zongweibhall2 [] = zongweibhAll.split(",");
			for (int i = 0 ;i < zongweibhall2.length ;i++){
				xmlGenerator.beginNode("总委托书编号");
				xmlGenerator.addProperty("顺序", (i+1)+"");
				xmlGenerator.addElementString(zongweibhall2[i]);
				xmlGenerator.endNode("总委托书编号");
			}

		}
		xmlGenerator.endNode("附加文件清单");


		// The signature is the agency name from dljg, and the date children are filled by
		// MoBanInitTools.initCurDate.
		xmlGenerator.beginNode("申请人或代理机构签章");
		xmlGenerator.addElement("签章",dljg.getAgencyName());
		xmlGenerator.beginNode("签章日期");
		MoBanInitTools.initCurDate(xmlGenerator);
		xmlGenerator.endNode("签章日期");
		xmlGenerator.endNode("申请人或代理机构签章");

		xmlGenerator.endNode("发明专利请求书");

		// getXmlData is called only after the root node has been closed.
		return xmlGenerator.getXmlData();
	}
	/**
	 * Runs the checks in a fixed order and stops at the first failure, putting one message under
	 * "msg" in a new DataBus. On success, "msg" is "通过". The people checks always run; flag "02"
	 * adds the file checks, "01" adds the agency and title checks, and any other flag skips both.
	 */
	@Override
	public DataBus validate(String flag) throws TxnException {
		int shenqingrcount = 0 ;
		DataBus dataBus = new DataBus();
		for (int i = 0 ;i < kehuxx.length ; i++){
				// An "02" entry numbered "1" with a null or empty name fails at once.
				if("02".equals(kehuxx[i].getRenyuanxglx())&&"1".equals(kehuxx[i].getRenyuanxh()) ){
					String fmr = kehuxx[i].getXingming();
					String guoji = kehuxx[i].getGuoji();
					if(null==fmr||fmr.length()==0){
						dataBus.setValue("msg", "【第一发明人】不能为空");
						return dataBus;
					}
			}
			// Every "01" entry is counted. Its postcode goes to PubValidate.verifyPostcode only
			// when getGuoji() is "CN" and the postcode is non-empty, so a blank postcode passes.
			if("01".equals(kehuxx[i].getRenyuanxglx()) ){
				shenqingrcount++;
				String guoji = kehuxx[i].getGuoji();
				String youbianStr = kehuxx[i].getYoubian() ;
				if("CN".equals(guoji)) {
					if ( !StringUtil.isEmpty(youbianStr) && !PubValidate.verifyPostcode(kehuxx[i].getYoubian())) {
						dataBus.setValue("msg", "【申请人】【"+kehuxx[i].getXingming()+"】的邮编【"+kehuxx[i].getYoubian()+"】格式不正确");
						return dataBus;
					}
				}
			}
		}
		// With zero "01" entries the check fails, even if everything else is filled.
		if(shenqingrcount==0){
			dataBus.setValue("msg", "【申请人】不能为空");
			return dataBus;
		}

		//验证文件中 专利名称
		if ("02".equals(flag)) {
			// Each form code may occur twice. For example, a third 100001 entry makes qlyqs 3,
			// which fails as a duplicate.
			int shuoming = 0;
			int qlyqs = 0;
			int qingqs = 0;
			int dljgw = 0;
			int fjhj = 0;
			String firstZhuanliMc = "";
			for (int i = 0; i < wjqd.length; i++) {
				// PubValidate.derive reads the title from the file id returned by getWj_wjxx_id,
				// not from the file code.
				String wjbm = wjqd[i].getWj_wjxx_id();
				String wjlx = wjqd[i].getWenjianbm();
				if (StringUtils.isEmpty(wjlx)) continue;
				String xmlBgdm = wjlx.substring(0, wjlx.length() - 3);
				if ("100001".equals(xmlBgdm)) {
					qlyqs++;
					if (qlyqs > 2) {
						dataBus.setValue("msg", "请确认【权利要求书】是否重复！");
						return dataBus;
					}

				}
				if ("100002".equals(xmlBgdm)) {
					shuoming++;
					if (shuoming > 2) {
						dataBus.setValue("msg", "请确认【说明书】是否重复！");
						return dataBus;
					}
					// Titles are read from the files only when shenqingfs is "02". An empty title
					// fails at once. The first non-empty title, in wjqd order, is stored in
					// firstZhuanliMc, and every later title must equal it; the error message names
					// the file where the mismatch shows up.
					if ("02".equals(shenqingfs)) {
						String zhuanlimcxml= PubValidate.derive(wjbm, "1000021.0");
						if (null == zhuanlimcxml || zhuanlimcxml.length() == 0) {
							dataBus.setValue("msg", "【说明书】中【专利名称】为空");
							return dataBus;
						}
						//首次取到时记录专利名称，之后逐一比对
						if (StringUtils.isNotEmpty(firstZhuanliMc)) {
							if (!firstZhuanliMc.equals(zhuanlimcxml)) {
								dataBus.setValue("msg","【说明书】中【专利名称】与其他文件模板中不一致");
								return dataBus;
							}
						} else {
							firstZhuanliMc = zhuanlimcxml;
						}
					}

				}
				if ("110101".equals(xmlBgdm)) {
					qingqs++;
					if (qingqs > 2) {
						dataBus.setValue("msg", "请确认【请求书】是否重复！");
						return dataBus;
					}
					if ("02".equals(shenqingfs)) {
						String zhuanlimcxml= PubValidate.derive(wjbm, "1101011.0");
						if (null == zhuanlimcxml || zhuanlimcxml.length() == 0) {
							dataBus.setValue("msg", "【请求书】中【专利名称】为空");
							return dataBus;
						}
						//首次取到时记录专利名称，之后逐一比对
						if (StringUtils.isNotEmpty(firstZhuanliMc)) {
							if (!firstZhuanliMc.equals(zhuanlimcxml)) {
								dataBus.setValue("msg","【请求书】中【专利名称】与其他文件模板中不一致");
								return dataBus;
							}
						} else {
							firstZhuanliMc = zhuanlimcxml;
						}
					}

				}
				if ("100007".equals(xmlBgdm)) {
					dljgw++;
					if (dljgw > 2) {
						dataBus.setValue("msg", "请确认【专利代理委托书】是否重复！");
						return dataBus;
					}
					if ("02".equals(shenqingfs)) {
						String zhuanlimcxml= PubValidate.derive(wjbm, "1000071.0");
						if (null == zhuanlimcxml || zhuanlimcxml.length() == 0) {
							dataBus.setValue("msg", "【专利代理委托书】中【专利名称】为空");
							return dataBus;
						}
						//首次取到时记录专利名称，之后逐一比对
						if (StringUtils.isNotEmpty(firstZhuanliMc)) {
							if (!firstZhuanliMc.equals(zhuanlimcxml)) {
								dataBus.setValue("msg","【专利代理委托书】中【专利名称】与其他文件模板中不一致");
								return dataBus;
							}
						} else {
							firstZhuanliMc = zhuanlimcxml;
						}
					}

				}
				// Fee-reduction requests follow the same count limit and title rule as the three
				// forms above.
				if ("100008".equals(xmlBgdm)) {
					fjhj++;
					if (fjhj > 2) {
						dataBus.setValue("msg", "请确认【费用减缓请求书】是否重复！");
						return dataBus;
					}
					if ("02".equals(shenqingfs)) {
						String zhuanlimcxml= PubValidate.derive(wjbm, "1000081.0");
						if (null == zhuanlimcxml || zhuanlimcxml.length() == 0) {
							dataBus.setValue("msg", "【费用减缓请求书】中【专利名称】为空");
							return dataBus;
						}
						//首次取到时记录专利名称，之后逐一比对
						if (StringUtils.isNotEmpty(firstZhuanliMc)) {
							if (!firstZhuanliMc.equals(zhuanlimcxml)) {
								dataBus.setValue("msg","【费用减缓请求书】中【专利名称】与其他文件模板中不一致");
								return dataBus;
							}
						} else {
							firstZhuanliMc = zhuanlimcxml;
						}
					}
				}
			}
		}
		if("01".equals(flag)){
			// The first agent is required only when an agency name is present. dljg must be
			// non-null here.
			String agentName = dljg.getAgencyName() ;
			if(null!=agentName&&agentName.length()!=0){
				String dlr1 =   dljg.getDiyidlrxm() ;
				if(null==dlr1||dlr1.length()==0){
					dataBus.setValue("msg", "【第一代理人】为空");
					return dataBus;
				}
			}
			// The title is checked after the agent, so a missing agent is reported before a
			// missing title.
			if(null==zhuanlizwmc||zhuanlizwmc.length()==0){
				dataBus.setValue("msg", "【专利名称】不能为空");
				return dataBus;
			}

		}
		dataBus.setValue("msg", "通过");
		return dataBus;
	}
	/**
	 * Must run before the other methods, because dljg, wswbc, yxq, wjqd and xinyinxsm start as
	 * null and the renderers read them. A null bus fails at once; otherwise this object and bus
	 * are handed to Reflection.sampleFieldVlaueLoad.
	 */
	@Override
	public void init(DataBus bus) throws MuBanInitException {
		if(bus == null){
			throw new MuBanInitException("初始化模板对象数据项时异常,传递的数据总线为null");
		}
		Reflection reflect = new Reflection();
		// Reflection errors are printed and rethrown as MuBanInitException, so a half-loaded
		// template is never used.
		try {
			reflect.sampleFieldVlaueLoad(this, bus);
		} catch (Exception e) {
			e.printStackTrace();
			throw new MuBanInitException("初始化模板对象数据项时异常:" + e.getMessage());
		}
	}

}
