/*
 * Holds the data of a utility-model patent request form and turns it into two outputs: a flat
 * string of "label:value;" pairs and an XML document. init fills the public fields from a DataBus
 * by reflection, and every other method relies on it having set kehuxx and dljg; the two output
 * methods also read yxq and wjqd without null checks. kehuxx mixes inventors (type "02") and
 * applicants (type "01"), ordered by the numeric string renyuanxh, and wjqd entries are matched by
 * file code with its last three characters dropped. validate returns a DataBus whose "msg" holds
 * the first failure found, or "通过". getStringResult writes the sczc, scfb and xlnr fields as a
 * side effect, while getXmlResult uses locals of the same names.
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
import cn.rensaza.eac.common.muban.util.PubUtil;
import cn.rensaza.eac.common.muban.util.PubValidate;
import cn.rensaza.eac.common.muban.util.Reflection;

import org.apache.commons.lang.StringUtils;
import org.hsqldb.lib.StringUtil;

public class SYXXQQS implements IMuBan {

  
    public String nbbh=null;//内部编号
	public String zhuanlizwmc=null;//专利中文名称
	public String zhuanliywmc=null;//专利外文名称
	public String zongweibhAll=null;//总委托书编号
    public String aj_ajxxb_id=null;
    public String smsfuzynum=null;//摘要附图图号
    /**
     * Inventors and applicants share this array; each loop below filters by getRenyuanxglx, and
     * renyuanxh "1" marks the first of a type.
     */
    public KeHuxx kehuxx[]=null;  
    public DaiLijg dljg = null;
    public boolean fenanflag=false;//是否分案申请
    public String muansqh=null;//原申请号
    public String zhenduidfasqh=null;//针对的分案申请号
    /**
     * Read as at least eight characters, split 4/2/2 into year, month and day wherever it is
     * output.
     */
    public String muansqr=null;//原申请日
    
    public WeiShengWbc wswbc=null;//微生物凭证
    public YouXianq yxq[]=null; //优先权  
    
	public String hegansajsxlb =null;
	/**
	 * Comma-separated codes; "01", "02" and "03" each switch on one of the three novelty flags,
	 * and other codes are ignored.
	 */
	public String xinyinxsm=null;//新颖性声明
	public String tiqiangb=null;
	public String yichuanzy=null;
	public String tongrisq=null;
	
	/**
	 * Each entry's code, once trimmed of its last three characters, decides which label, list or
	 * check it falls under.
	 */
	public WenJian wjqd[]=null;
	/**
	 * Set to "True" by getStringResult from xinyinxsm; left null otherwise and appended as it
	 * stands.
	 */
	public String sczc=null;
	public String scfb=null;
	public String xlnr=null;
	
    /**
     * Searched with indexOf, so "01" or "02" occurring anywhere in the value sets the matching
     * flag.
     */
    public String baomiqqbj=null;
    /**
     * Only the value "02" makes validate compare patent titles across the attached file templates.
     */
    public String shenqingfs=null;

    public  Lianxirrecord lianxirrecord[]=null;
    
    
 

	@Override
	public String getStringResult() throws TxnException {
		// Segments are appended in a fixed order, each ending in ';', and the whole string is
		// passed through PubUtil.parseUnll before it is returned.
		StringBuffer sb=new StringBuffer();

		// 专利名称
		sb.append("发明名称:"+zhuanlizwmc+";");

		// 发明人姓名，逗号分隔
		sb.append("发明人:");
		KeHuxx kehu = null;
		for (int i = 0; i < kehuxx.length; i++) {
			kehu = kehuxx[i];
			if ("02".equals(kehu.getRenyuanxglx())) {
				sb.append(kehuxx[i].getXingming()+",");
			}
		}
		// Strips only the comma left by the last inventor; with two inventors A and B the segment
		// reads "发明人:A,B;". With none the last char is ':', so nothing is removed.
		if(sb.length()>0 && sb.charAt(sb.length()-1)==','){
		  sb.deleteCharAt(sb.length()-1);
		}
		sb.append(";");

		//第一发明人的国籍和身份证号
		for (int i = 0; i < kehuxx.length; i++) {
			kehu = kehuxx[i];
			// Every record that matches appends its own nationality and ID pair, so duplicate
			// first inventors repeat the segment.
			if ("02".equals(kehu.getRenyuanxglx())&&"1".equals(kehu.getRenyuanxh())) {			  
			   sb.append("第一发明人国籍:"+PubUtil.convertCNname(kehu.getGuoji()) + ";");
			   sb.append("身份证号:"+kehu.getShenfenzh()+";");
			 }
		}
		//各申请人信息，按人员序号编号
		for (int i = 0; i < kehuxx.length; i++) {
			kehu = kehuxx[i];
			if ("01".equals(kehu.getRenyuanxglx())) {
					// Labels use the record's own sequence number rather than the loop index; a
					// non-numeric renyuanxh throws NumberFormatException.
					int xuhao=Integer.parseInt(kehu.getRenyuanxh());//第几个申请人
					sb.append("申请人"+xuhao+":"+kehu.getXingming()+";");
					sb.append("申请人"+xuhao+"身份证号:"+kehu.getShenfenzh()+";");
					sb.append("申请人"+xuhao+"电话:"+kehu.getDianhua()+";");
					sb.append("申请人"+xuhao+"邮箱:"+kehu.getEmail()+";");
					sb.append("申请人"+xuhao+"国籍或注册国家:"+PubUtil.convertCNname(kehu.getGuoji())+";");
					sb.append("申请人"+xuhao+"经营所在地或营业所在地:"+PubUtil.convertCNname(kehu.getJusuod())+";");
					sb.append("申请人"+xuhao+"邮政编码:"+kehu.getYoubian()+";");
					sb.append("申请人"+xuhao+"地址:"+kehu.getDizhiz()+";");
					// Written as "1" only when the flag is exactly "01"; any other value, null
					// included, gives "0".
					sb.append("申请人"+xuhao+"请求费减且已完成费减资格备案:"+("01".equals(kehu.getFeijianba_bj())?"1":"0")+";");
			}
		}
		// 请求书：代表人:1
		for (int i = 0; i < kehuxx.length; i++) {
			kehu = kehuxx[i];
			// Every record flagged "01" adds its own 代表人 entry, so the output may hold zero, one
			// or several.
			if ("01".equals(kehu.getDaibiaorbj())) {
				sb.append("代表人:"+kehu.getRenyuanxh()+";");
			}
		}
		//代理机构及代理人信息
		sb.append("专利代理机构名称:"+dljg.getAgencyName()+";");
		sb.append("专利代理机构代码:"+dljg.getAgencyId()+";");	
		sb.append("代理人1名称:"+dljg.getDiyidlrxm()+";");
		sb.append("代理人1工作证号:"+dljg.getDiyidlrzsh()+";");
		sb.append("代理人1电话:"+dljg.getDiyidlrdh()+";");
		sb.append("代理人2名称:"+dljg.getDeyidlrxm()+";");
		sb.append("代理人2工作证号:"+dljg.getDeyidlrzsh()+";");
		sb.append("代理人2电话:"+dljg.getDeyidlrdh()+";");
		//请求书：分案申请，原申请号
		sb.append("原申请号:"+muansqh+";");
		//请求书：分案申请，针对的分案申请号
		sb.append("针对的分案申请号:"+zhenduidfasqh+";");
		// An empty or null date skips all three segments; a non-empty value shorter than eight
		// chars throws StringIndexOutOfBoundsException, and chars past the eighth are ignored.
		if(!StringUtils.isEmpty(muansqr)){
		String muansqn=muansqr.substring(0, 4);
		
		String muansqy=muansqr.substring(4, 6);
		
		String muansqri=muansqr.substring(6, 8);
		sb.append("原申请年:"+muansqn+";");
		sb.append("原申请月:"+muansqy+";");
		sb.append("原申请日:"+muansqri+";");
		}
		// 请求书：优先权，在先申请日、在先申请国别或地区、在先申请号
		for (int i = 0; i < yxq.length; i++) {
			// Same 4/2/2 split as above but joined with hyphens; the suffix i+1 numbers priorities
			// from 1, and country and number are written even when the date is blank.
			String zaixiansqd=yxq[i].getZaixiansqd();
			String nzaixiansqd=null;
			if(!StringUtils.isEmpty(zaixiansqd)){
			String zaixiansqn=zaixiansqd.substring(0, 4);			
			String zaixiansqy=zaixiansqd.substring(4, 6);			
			String zaixiansqri=zaixiansqd.substring(6, 8);			
			nzaixiansqd=zaixiansqn+"-"+zaixiansqy+"-"+zaixiansqri;	
			sb.append("在先申请日"+(i+1)+":"+nzaixiansqd+";");
			}
			sb.append("在先申请国别或地区"+(i+1)+":"+PubUtil.convertCNname(yxq[i].getZaixiansqgb())+";");
			sb.append("在先申请号"+(i+1)+":"+yxq[i].getZaixiansqh()+";");
		}
		//请求书：新颖性声明，首次展出、首次发表、泄露内容

		String[] arr=xinyinxsm==null?new String[0]:xinyinxsm.split(",");
		for (String s:arr) {
			if(s.equals("01")){
				sczc="True";
			}
			else if(s.equals("02")){
				scfb="True";
			}
			else if(s.equals("03")){
				xlnr="True";
			}
		}	
		sb.append("首次展出:"+sczc+";");
		sb.append("首次发表:"+scfb+";");
		sb.append("泄露内容:"+xlnr+";");
		
		String ks=null;
		String hs=null;
		// The two confidentiality flags are tested independently, so a value containing both codes
		// sets both.
		if(null!=baomiqqbj&&baomiqqbj.indexOf("01")>=0){
			ks="True";
		}
		sb.append("可能涉及国家重大利益:"+ks+";");
		if(null!=baomiqqbj&&baomiqqbj.indexOf("02")>=0){
			hs="True";
		}
		sb.append("已提交保密证明材料:"+hs+";");
		//声明：同日申请情况
				String ts=null;
				// Unlike baomiqqbj, only an exact "01" counts here.
				if("01".equals(tongrisq)){
					ts="True";
				}
		sb.append("声明本发明在同日申请实用新型专利:"+ts+";");
		//申请文件清单：各申请文件的份数和页数
		for (int i = 0; i < wjqd.length; i++) {
			String wenjianDM = wjqd[i].getWenjianbm();
			if (StringUtils.isEmpty(wenjianDM)) continue;
			// Drops the last three characters of the file code before matching, so a
			// nine-character code keeps its first six. An empty or null code (the blank entry a case
			// without files gets) is skipped above; a code of one or two characters throws
			// StringIndexOutOfBoundsException. The same skip and trim are repeated in every loop
			// over wjqd and must stay identical.
			wenjianDM=wenjianDM.substring(0,wenjianDM.length()-3);
			// With a code of "100001" followed by three more chars, trimming leaves "100001" and
			// the claims segment is written; the checks are independent ifs, but the codes differ,
			// so at most one matches.
			if("120101".equals(wenjianDM)){
				sb.append("请求书份数:"+wjqd[i].getWenjianfs()+";");
			}
			if("100004".equals(wenjianDM)){
				sb.append("说明书摘要份数:"+wjqd[i].getWenjianfs()+";");
				sb.append("说明书摘要页数:"+wjqd[i].getWenjianys()+";");
			}
			if("100005".equals(wenjianDM)){//摘要附图
				sb.append("摘要附图份数:"+wjqd[i].getWenjianfs()+";");
				sb.append("摘要附图页数:"+wjqd[i].getWenjianys()+";");
			}
			if("100001".equals(wenjianDM)){
				sb.append("权利要求书份数:"+wjqd[i].getWenjianfs()+";");
				sb.append("权利要求书页数:"+wjqd[i].getWenjianys()+";");
			}
			if("100002".equals(wenjianDM)){
				sb.append("说明书份数:"+wjqd[i].getWenjianfs()+";");
				sb.append("说明书页数:"+wjqd[i].getWenjianys()+";");
			}
			if("100003".equals(wenjianDM)){
				sb.append("说明书附图份数:"+wjqd[i].getWenjianfs()+";");
				sb.append("说明书附图页数:"+wjqd[i].getWenjianys()+";");
			}			
		}		
		//申请文件清单：费用减缓请求书，费减请求证明，优先权转让证明，专利代理委托书，在先申请文件副本，在先申请文件副本首页译文
		for (int i = 0; i < wjqd.length; i++) {
			String wenjianDM = wjqd[i].getWenjianbm();
			if (StringUtils.isEmpty(wenjianDM)) continue;
			wenjianDM=wenjianDM.substring(0,wenjianDM.length()-3);
			if("100008".equals(wenjianDM)){
				sb.append("费用减缓请求书:"+"True"+";");
				sb.append("费用减缓请求书份数:"+wjqd[i].getWenjianfs()+";");
				sb.append("费用减缓请求书页数:"+wjqd[i].getWenjianys()+";");
			}
			if("100110".equals(wenjianDM)){
				sb.append("费用减缓请求证明:"+"True"+";");
				sb.append("费用减缓请求证明份数:"+wjqd[i].getWenjianfs()+";");
				sb.append("费用减缓请求证明页数:"+wjqd[i].getWenjianys()+";");
			}			
			if("100112".equals(wenjianDM)){
				sb.append("优先权转让证明:"+"True"+";");
				sb.append("优先权转让证明份数:"+wjqd[i].getWenjianfs()+";");
				sb.append("优先权转让证明页数:"+wjqd[i].getWenjianys()+";");
			}
			if("100007".equals(wenjianDM)){//专利代理
				sb.append("专利代理委托书:"+"True"+";");
				sb.append("专利代理委托书份数:"+wjqd[i].getWenjianfs()+";");
				sb.append("专利代理委托书页数:"+wjqd[i].getWenjianys()+";");
				// The power-of-attorney number is appended once per matching entry, next to that
				// entry's counts.
				sb.append("总委编号:"+zongweibhAll+";");
			}
			if("100114".equals(wenjianDM)){
				sb.append("在先申请文件副本:"+"True"+";");
				sb.append("在先申请文件副本份数:"+wjqd[i].getWenjianfs()+";");
			}
			if("100115".equals(wenjianDM)){
				sb.append("在先申请文件副本首页译文:"+"True"+";");
				sb.append("副本首页译文份数:"+wjqd[i].getWenjianfs()+";");
			}		
		}
		return PubUtil.parseUnll(sb.toString());
	}
		
		@Override
		public String getXmlResult() throws TxnException {
		        // Nodes must be closed in reverse order of opening; each beginNode below has its
		        // endNode with the same name.
		        XmlGenerator xg = new XmlGenerator("UTF-8");
			// 根节点
			xg.beginNode("实用新型请求书");	
			xg.addElement("发明名称", zhuanlizwmc);
			xg.addElement("发明英文名称",  zhuanliywmc);		
			xg.addElement("内部编号", nbbh);	
			xg.beginNode("发明人");
			// Inventors are written in two passes: the first-inventor node first, then every other
			// inventor, regardless of array order.
			for(int i = 0; i < kehuxx.length; i++) {
				if("02".equals(kehuxx[i].getRenyuanxglx())&&"1".equals(kehuxx[i].getRenyuanxh())){
					xg.beginNode("第一发明人");
						xg.addElement("姓名", kehuxx[i].getXingming());
						xg.beginNode("请求不公开");
							xg.addElement("附加", kehuxx[i].getGongbuxm());
						xg.endNode("请求不公开");
						xg.addElement("国籍", kehuxx[i].getGuoji());
						xg.addElement("身份证号", kehuxx[i].getShenfenzh());												
						xg.addElement("英文姓名", kehuxx[i].getXingmingw());
					xg.endNode("第一发明人");			
				}
			}
			for(int i = 0; i < kehuxx.length; i++) {
				if("02".equals(kehuxx[i].getRenyuanxglx())&&!"1".equals(kehuxx[i].getRenyuanxh())){
					xg.beginNode("其他发明人");
					// The 顺序 attribute is the sequence number minus one, so an inventor with
					// renyuanxh "3" gets 顺序 2; non-numeric values throw.
					xg.addProperty("顺序",Integer.parseInt(kehuxx[i].getRenyuanxh())-1+"");
					xg.addElement("姓名", kehuxx[i].getXingming());
					xg.beginNode("请求不公开");
						xg.addElement("附加", kehuxx[i].getGongbuxm());
					xg.endNode("请求不公开");	
					xg.addElement("英文姓名", kehuxx[i].getXingmingw());
					xg.endNode("其他发明人");			
				}
			}
			xg.endNode("发明人");	
			xg.beginNode("申请人");
				for(int i = 0; i < kehuxx.length; i++) {
					if("01".equals(kehuxx[i].getRenyuanxglx())&&"1".equals(kehuxx[i].getRenyuanxh())){
						xg.beginNode("第一申请人");
						xg.addElement("姓名或名称", kehuxx[i].getXingming());
						xg.addElement("申请人类型", kehuxx[i].getShenqinghrlx());
						// Always written empty, also for other applicants.
						xg.addElement("用户代码","");
						xg.addElement("个人身份证号或组织机构代码", kehuxx[i].getShenfenzh());
						xg.addElement("电子邮箱", kehuxx[i].getEmail());
						xg.addElement("国籍或总部所在地", kehuxx[i].getGuoji());
						xg.addElement("经营所在地或营业所在地", kehuxx[i].getJusuod());
						xg.addElement("省自治区直辖市名称", kehuxx[i].getShengzhixs());
						xg.addElement("市县名称", kehuxx[i].getShiqux());
						// Street line is the converted county name followed by the detail address,
						// for applicants and the contact alike.
						xg.addElement("城区乡街道门牌号", PubUtil.convertCNname(kehuxx[i].getXian())+kehuxx[i].getDizhiz());	
						xg.addElement("邮政编码", kehuxx[i].getYoubian());
						xg.addElement("电话", kehuxx[i].getDianhua());
						xg.addElement("英文名称", kehuxx[i].getXingmingw());
						xg.addElement("英文地址", kehuxx[i].getDizhiw());	
						
						xg.beginNode("费减备案");
							xg.addElement("附加", ("01".equals(kehuxx[i].getFeijianba_bj())?"1":"0"));	
						xg.endNode("费减备案");
						xg.endNode("第一申请人");			
					}
				}
				for(int i = 0; i < kehuxx.length; i++) {
					if("01".equals(kehuxx[i].getRenyuanxglx())&&!"1".equals(kehuxx[i].getRenyuanxh())){
						xg.beginNode("其他申请人");
						xg.addProperty("顺序",Integer.parseInt(kehuxx[i].getRenyuanxh())-1+"");
						xg.addElement("姓名或名称", kehuxx[i].getXingming());
						xg.addElement("用户代码","");
						xg.addElement("申请人类型", kehuxx[i].getShenqinghrlx());
						xg.addElement("国籍或总部所在地", kehuxx[i].getGuoji());
						xg.addElement("经营所在地或营业所在地", kehuxx[i].getJusuod());
						xg.addElement("省自治区直辖市名称", kehuxx[i].getShengzhixs());
						xg.addElement("市县名称", kehuxx[i].getShiqux());
						xg.addElement("城区乡街道门牌号", PubUtil.convertCNname(kehuxx[i].getXian())+kehuxx[i].getDizhiz());	
						xg.addElement("邮政编码", kehuxx[i].getYoubian());
						xg.addElement("电话", kehuxx[i].getDianhua());
						xg.addElement("英文名称", kehuxx[i].getXingmingw());
						xg.addElement("英文地址", kehuxx[i].getDizhiw());	
						xg.beginNode("费减备案");
						xg.addElement("附加", ("01".equals(kehuxx[i].getFeijianba_bj())?"1":"0"));	
						xg.endNode("费减备案");
						// For other applicants the ID element comes last, after the fee node,
						// unlike the first applicant's order.
						xg.addElement("个人身份证号或组织机构代码", kehuxx[i].getShenfenzh());						
						xg.endNode("其他申请人");			
					}
				}
			xg.endNode("申请人");
				// 请求书：代表人:1
				for (int i = 0; i < kehuxx.length; i++) {
					
					if ("01".equals(kehuxx[i].getDaibiaorbj())) {
						// Written as direct children of the root, between the applicant and
						// contact nodes.
						xg.addElement("代表人", kehuxx[i].getRenyuanxh());
					}
				}
			xg.beginNode("联系人");
			// A null or empty lianxirrecord, or a null first element, leaves the contact node
			// empty.
			if(null!=lianxirrecord&&lianxirrecord.length>0&&null!=lianxirrecord[0])
			{	
			            Lianxirrecord lr=lianxirrecord[0];
				    xg.addElement("姓名", lr.getXingming());
					xg.addElement("电话", lr.getDianhua());
					xg.addElement("电子邮箱", lr.getDianziyx());
					xg.addElement("邮政编码", lr.getYoubian());
					xg.addElement("省自治区直辖市名称", lr.getShengzhixs());
					xg.addElement("市县名称", lr.getShiqx());		
					xg.addElement("城区乡街道门牌号",PubUtil.convertCNname(lr.getXian())
					    +lr.getDizhiz());
			
			}
	
			xg.endNode("联系人");
			
			// 代理机构及代理人信息
			xg.beginNode("专利代理机构");			
			xg.addElement("名称",dljg.getAgencyName());
			xg.addElement("代码",dljg.getAgencyId());
			xg.beginNode("代理人");
			xg.addProperty("顺序","1");
			xg.addElement("姓名",dljg.getDiyidlrxm());
			xg.addElement("工作证号",dljg.getDiyidlrzsh());
			xg.addElement("电话",dljg.getDiyidlrdh());
			xg.endNode("代理人");
			xg.beginNode("代理人");
			xg.addProperty("顺序","2");
			xg.addElement("姓名",dljg.getDeyidlrxm());
			xg.addElement("工作证号",dljg.getDeyidlrzsh());
			xg.addElement("电话",dljg.getDeyidlrdh());
			xg.endNode("代理人");
			xg.endNode("专利代理机构");
			xg.beginNode("分案申请");
			xg.addElement("原申请号", muansqh);		
			xg.addElement("针对的分案申请号",    zhenduidfasqh);
			// The 原申请日 node is always emitted; it stays empty when muansqr is blank.
			xg.beginNode("原申请日");
			if(!StringUtils.isEmpty(muansqr)){
			
			String muansqn=muansqr.substring(0, 4);
			
			String muansqy=muansqr.substring(4, 6);
			
			String muansqri=muansqr.substring(6, 8);
			xg.addElement("年",muansqn);
			xg.addElement("月",muansqy);
			xg.addElement("日",muansqri);
			
			}
			xg.endNode("原申请日");	
			xg.endNode("分案申请");
			//附图摘要
			xg.beginNode("摘要附图");
			// The figure-number element is left out when smsfuzynum is blank, leaving an empty
			// 摘要附图 node.
			if(!StringUtil.isEmpty(smsfuzynum))
			xg.addElement("图号", smsfuzynum);	
			xg.endNode("摘要附图");
			String zaixiansqd=null;
			String nzaixiansqd=null;			
			// Counts from 1 alongside i, so 顺序 equals i+1 for each priority.
			int yxqnum=1;
			xg.beginNode("要求优先权声明");	
				// Any exception here, such as a null yxq or a date shorter than eight characters,
				// is printed and rethrown, so no XML is returned with priorities missing.
				try {
					for (int i = 0; i < yxq.length; i++) {
						zaixiansqd = yxq[i].getZaixiansqd();
						// Reset for each entry, so a blank date writes null rather than the
						// previous entry's date.
						nzaixiansqd=null;
						if (!StringUtils.isEmpty(zaixiansqd)) {
							String zaixiansqn = zaixiansqd.substring(0, 4);
							String zaixiansqy = zaixiansqd.substring(4, 6);
							String zaixiansqri = zaixiansqd.substring(6, 8);
							nzaixiansqd = zaixiansqn + "-" + zaixiansqy + "-"
									+ zaixiansqri;

						}
						xg.beginNode("在先申请");
						xg.addProperty("顺序", Integer.toString(yxqnum));
						xg.addElement("在先申请国别或地区", yxq[i]
								.getZaixiansqgb());
						xg.addElement("在先申请日", nzaixiansqd);

						xg.addElement("在先申请号", yxq[i].getZaixiansqh());
						xg.endNode("在先申请");
						yxqnum++;
					}
				} catch (Exception e) {

					e.printStackTrace();
					throw new RuntimeException(e);
				}
			
			xg.endNode("要求优先权声明");
			
			//不丧失新颖性声明
			String sczc=null;
			String scfb=null;
			String xlnr=null;
			String[] arr=xinyinxsm==null?new String[0]:xinyinxsm.split(",");
			for (String s:arr) {
				if(s.equals("01")){
					sczc="1";
				}
				else if(s.equals("02")){
					scfb="1";
				}
				else if(s.equals("03")){
					xlnr="1";
				}
			}
			
			xg.beginNode("不丧失新颖性申明颖性申明");
			xg.beginNode("已在中国政府主办或承认的国际展览会上首次展出");
				xg.addElement("附加", sczc);		
			xg.endNode("已在中国政府主办或承认的国际展览会上首次展出");			
			xg.beginNode("已在规定的学术会议或技术会议上首次发表");
				xg.addElement("附加", scfb);
			xg.endNode("已在规定的学术会议或技术会议上首次发表");
			xg.beginNode("他人未经申请人同意而泄露其内容");
				xg.addElement("附加", xlnr);
			xg.endNode("他人未经申请人同意而泄露其内容");
			xg.endNode("不丧失新颖性申明颖性申明");	
			//同日申请
			xg.beginNode("同日申请");			
				xg.beginNode("声明本发明在同日申请实用新型专利");
					// The raw tongrisq value is written, not mapped as getStringResult maps "01"
					// to "True".
					xg.addElement("附加", tongrisq);					
				xg.endNode("声明本发明在同日申请实用新型专利");		
			xg.endNode("同日申请");
			//申请文件清单，项数取自权利要求书
			xg.beginNode("申请文件清单");
			xg.beginNode("申请文件信息");
			// Ends up as the description of the last claims entry ("100001") in wjqd, or null if
			// there is none.
			String xm=null;
			int wjnum=1;
			for (int i = 0; i < wjqd.length; i++) {
				String  djlx=wjqd[i].getWenjianbm();
				if (StringUtils.isEmpty(djlx)) continue;
				 djlx=djlx.substring(0,djlx.length()-3);
				if(djlx.equals("100001")){
					xm=wjqd[i].getWenjiands();
				}				
				// String.contains tests substring, so a trimmed code counts as a main file when it
				// appears anywhere in this comma-joined list.
				if("110101,120101,130001,130101,150101,150102,100001,100002,100003,100004,100005,100006,150145,130002".contains(djlx)){			
				xg.beginNode("申请文件");
				xg.addProperty("顺序",wjnum+"");
				xg.addElement("文件名称",wjqd[i].getWenjianmc());
				xg.addElement("表格代码",djlx);
				xg.addElement("页数",wjqd[i].getWenjianys());
				xg.endNode("申请文件");	
				wjnum++;
				}				
			}
			xg.endNode("申请文件信息");	
				xg.addElement("项数", xm);
			xg.endNode("申请文件清单");	
			//附加文件清单
			xg.beginNode("附加文件清单");
			int fjnum=1;
			for (int i = 0; i < wjqd.length; i++) {				
					String  djlx=wjqd[i].getWenjianbm();
					if (StringUtils.isEmpty(djlx)) continue;
					 djlx=djlx.substring(0,djlx.length()-3);
				// Exact complement of the test above, so each non-blank file lands in exactly one
				// list; both literal lists must stay identical.
				if(!"110101,120101,130001,130101,150101,150102,100001,100002,100003,100004,100005,100006,150145,130002".contains(djlx)){
				xg.beginNode("附加文件");
				xg.addProperty("顺序",fjnum+"");
				xg.addElement("文件名称",wjqd[i].getWenjianmc());
				xg.addElement("表格代码",djlx);
				xg.addElement("页数",wjqd[i].getWenjianys());
				xg.endNode("附加文件");	
				fjnum++;
				}
			}						
			// Written once, after the attached files.
			xg.addElement("总委托书编号", zongweibhAll);
			xg.endNode("附加文件清单");
			xg.beginNode("申请人或代理机构签章");
			// The signature element holds the agency name, not an applicant's.
			xg.addElement("签章",  dljg.getAgencyName());
			xg.endNode("申请人或代理机构签章");	
			
			
			xg.endNode("实用新型请求书");
			
			
			return xg.getXmlData();
		}
	
	@Override
	public DataBus validate(String zj) throws TxnException {
		//01代表检验代理人和专利名称，02代表检验申请文件
		DataBus db=new DataBus();
		// Counts applicants; at least one is required whatever zj is.
		int shenqingr=0;
		for (int i = 0; i < kehuxx.length; i++) {
			KeHuxx kehu = kehuxx[i];
			if ("02".equals(kehu.getRenyuanxglx())&&"1".equals(kehu.getRenyuanxh())) {			
				String xingming=kehu.getXingming();
				String guoji= kehu.getGuoji();
				// Each check stops at the first failure, so a call reports only one message.
				if(null==xingming||xingming.length()==0){
					db.setValue("msg","【第一发明人】不能为空");	
					return db;
				}
			 }
			if ("01".equals(kehu.getRenyuanxglx())) {
				shenqingr++;
				// Postcode format is checked only for applicants whose nationality is "CN" and who
				// gave a non-empty postcode.
				if("CN".equals(kehu.getGuoji())&&!StringUtil.isEmpty(kehu.getYoubian())&&!PubValidate.verifyPostcode(kehu.getYoubian())){
					db.setValue("msg","【申请人】【"+kehu.getXingming()+"】的邮编【"+kehu.getYoubian()+"】格式不正确");	
					 return db;
				}
			
		    
		  }
			
		}
		if(shenqingr==0){
			db.setValue("msg","【申请人】不能为空");	
			 return db;
		}
		// zj "02" checks the file list; zj "01" checks agent and title below; any other value runs
		// only the person checks above.
		if("02".equals(zj)){
			int qlqshu=0;
		    int msqshu=0;
		    int fituqshu=0;
		    int qqfshu=0;
		    int fjqgshu=0;
		    int zwrshu=0;
			String zhuanlisq="";//专利名称
		    for (int i = 0; i < wjqd.length; i++) {			
				// The file id is passed to PubValidate.derive with a per-type key to read the
				// title stored in that file.
				String swjxxid=wjqd[i].getWj_wjxx_id();
				String  djlx=wjqd[i].getWenjianbm();
				if (StringUtils.isEmpty(djlx)) continue;
				 djlx=djlx.substring(0,djlx.length()-3);
				// Claims and drawings are only checked for duplicates; the other four types also
				// join the title cross-check.
				if(djlx.equals("100001")){qlqshu++;
					if (qlqshu > 1) {						
						db.setValue("msg",
								"请确认【权利要求书】是否重复！");
						return db;
					}
				}
				else if(djlx.equals("100002")){
					msqshu++;
					if (msqshu > 1) {						
						db.setValue("msg",
								"请确认【说明书】是否重复！");
						return db;
					}
					else{
						if("02".equals(shenqingfs)){
							// zhuanlisq holds the first title found; each later title must equal
							// it. If the description yields T and the request form then yields U,
							// the message names the request form, so the order of wjqd decides
							// which file is reported.
							String zhidu=PubValidate.derive(swjxxid, "1000021.0");
							 if(null==zhidu||zhidu.length()==0){
							     db.setValue("msg","【说明书】中【专利名称】为空");	
							     return db;
						     } 
							if(StringUtils.isNotEmpty(zhuanlisq)){
								if(!zhuanlisq.equals(zhidu)){
									db.setValue("msg","【说明书】中【专利名称】与其他文件模板中不一致");	
								    return db;
								}
								
							}
							else{
								zhuanlisq=zhidu;
							}
							
							
						}
					}
				}
				else if(djlx.equals("100003")){
					fituqshu++;
					if (fituqshu > 1) {						
						db.setValue("msg",
								"请确认【说明书附图】是否重复！");
						return db;
					}
				}
				else if(djlx.equals("120101")){
					qqfshu++;
					if (qqfshu > 1) {						
						db.setValue("msg",
								"请确认【实用新型请求书】是否重复！");
						return db;
					}
					else{
						if("02".equals(shenqingfs)){
							String zhidu=PubValidate.derive(swjxxid, "1201011.0");
							 if(null==zhidu||zhidu.length()==0){
							     db.setValue("msg","【实用新型请求书】中【专利名称】为空");	
							     return db;
						     } 
							if(StringUtils.isNotEmpty(zhuanlisq)){
								if(!zhuanlisq.equals(zhidu)){
									db.setValue("msg","【实用新型请求书】中【专利名称】与其他文件模板中不一致");	
								    return db;
								}
								
							}
							else{
								zhuanlisq=zhidu;
							}
							
							
						}
					}					
				}
				else if(djlx.equals("100008")){
					fjqgshu++;
					if (fjqgshu > 1) {						
						db.setValue("msg",
								"请确认【费用减缓请求书】是否重复！");
						return db;
					}
					else{
						if("02".equals(shenqingfs)){		
							String zhidu=PubValidate.derive(swjxxid, "1000081.0");
							 if(null==zhidu||zhidu.length()==0){
							     db.setValue("msg","【费用减缓请求书】中【专利名称】为空");	
							     return db;
						     } 
							if(StringUtils.isNotEmpty(zhuanlisq)){
								if(!zhuanlisq.equals(zhidu)){
									db.setValue("msg","【费用减缓请求书】中【专利名称】与其他文件模板中不一致");	
								    return db;
								}
								
							}
							else{
								zhuanlisq=zhidu;
							}
							
												
						} 
					}
					
				}
				else if(djlx.equals("100007")){
					zwrshu++;
					if (zwrshu > 1) {						
						db.setValue("msg",
								"请确认【专利代理委托书】是否存在或重复！");
						return db;
					}
					else{
						if("02".equals(shenqingfs)){							
							String zhidu=PubValidate.derive(swjxxid, "1000071.0");
							 if(null==zhidu||zhidu.length()==0){
							     db.setValue("msg","【专利代理委托书】中【专利名称】为空");	
							     return db;
						     } 
							if(StringUtils.isNotEmpty(zhuanlisq)){
								if(!zhuanlisq.equals(zhidu)){
									db.setValue("msg","【专利代理委托书】中【专利名称】与其他文件模板中不一致");	
								    return db;
								}
								
							}
							else{
								zhuanlisq=zhidu;
							}
							
							
							
					     } 
					}
					
				}
			
						  
		}
		}
		
		
		// The first agent's name is required only when an agency name is present.
		if("01".equals(zj)){
			String daili=dljg.getAgencyName();
			if(null!=daili&&daili.length()!=0&&(null==dljg.getDiyidlrxm()||dljg.getDiyidlrxm().length()==0)){
				 db.setValue("msg","【第一代理人】为空");	
				 return db;
			}
			 if(null==zhuanlizwmc||zhuanlizwmc.length()==0){
			     db.setValue("msg","【专利名称】不能为空");	
			     return db;
		     }  
		}
		
		// Reached only when no check above returned early.
		db.setValue("msg","通过");	
	    return db;
	}

	@Override
	public void init(DataBus db) throws MuBanInitException {
		// A null bus is rejected before reflection is attempted.
		if (db == null) {
			throw new MuBanInitException(
					"初始化模板对象数据项时异常,传递的数据总线为null");
		} else {
			Reflection ref = new Reflection();
			try {
				// Copies bus values into this object's fields; any failure is printed and rethrown
				// as MuBanInitException carrying the original message.
				ref.sampleFieldVlaueLoad(this, db);

			} catch (Exception e) {
				e.printStackTrace();
				throw new MuBanInitException(
						"初始化模板对象数据项时异常," + e.getMessage());
			}
		}
	}

}
