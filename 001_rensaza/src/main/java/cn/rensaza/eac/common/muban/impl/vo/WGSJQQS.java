/*
 * Holds the field values of one design-patent request form and renders them in two ways: as a flat
 * string of "label:value;" pairs, or as a UTF-8 XML request document. init fills the public fields
 * from a DataBus by reflection, and init must run first. The two render methods read the same
 * fields: people in kehuxx are split by role code, and files in wjqd are split by form code, which
 * is the file code minus its last three characters. validate checks agency, postcode,
 * duplicate-file and name-consistency rules and returns a DataBus whose "msg" holds either the
 * first failure or "通过".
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

/**
 * Every render and validate path dereferences kehuxx, wjqd and dljg without null checks.
 * getStringResult and getXmlResult also dereference xinyinxsm, xiangsisj and chengtaocp that way,
 * and getStringResult dereferences yxq too. If any of these stays null after init, those calls
 * throw NullPointerException.
 */
public class WGSJQQS implements IMuBan{
	
	public String nbbh=null;//内部编号
	public String zhuanlizwmc=null;//专利名称
	public String zhuanliywmc=null;//专利英文名称
	/**
	 * An empty string means there are no similar designs, so no similar-design output is written.
	 * Any other value is written verbatim as the item count.
	 */
	public String xiangsisj=null;//相似数量
	public String chengtaocp=null;//成套产品数量
	
	public String aj_ajxxb_id=null;//案卷id
	/**
	 * Comma-separated list. The string output writes it whole, and the XML output splits it into
	 * one numbered node per entry.
	 */
	public String zongweibhAll=null;//总委编号列表
	
	/**
	 * The render loops read renyuanxglx "02" as designer and "01" as applicant. renyuanxh "1"
	 * marks the first of each role, and daibiaorbj "01" marks a representative.
	 */
	public KeHuxx[] kehuxx=null;//申请人或设计人
	public DaiLijg dljg=null;//代理机构的信息
	
	//分案申请
	public boolean fenanflag=false;
	/**
	 * Read as yyyymmdd: the first eight characters are cut into year, month and day.
	 */
	public String muansqh=null;//母案申请号 yuansqh
	public String zhenduidfasqh=null;//分案申请号 fasqh
	public String muansqr=null;//母案申请日 yuansqr
	public WeiShengWbc wswbc=null;//委生物微生物信息
	
	//要求优先权声明
	public YouXianq[] yxq=null;
	
	//不丧失新颖性申明新颖性
	public String hegansajsxlb=null;
	/**
	 * Comma-separated codes. "01", "02" and "03" set the exhibition, publication and disclosure
	 * flags, and any other token is ignored.
	 */
	public String xinyinxsm=null;
	public String tiqiangb=null;
	//遗传资源
	public String yichuanzy=null;
	public String tongrisq=null;
	
	//申请文件清单
	public WenJian[] wjqd=null;
	
	//不丧失新颖性申明新颖性
	public String sczc=null;
	public String scfb=null;
	public String xlnr=null;
    public String shenqingfs=null;
    
    //联系人(作为代理人的第三个联系人)
    public Lianxirrecord[] lianxirrecord=null;
	
	/**
	 * Builds the string by walking the fields in a fixed order: title, designers, applicants,
	 * representatives, agency, divisional data, priority, novelty flags, similar and set counts,
	 * then the file list twice. Because each value is joined with "+", a null value appears as the
	 * text "null" before the final PubUtil.parseUnll pass.
	 */
	@Override
	public String getStringResult() throws TxnException {
		
		StringBuffer buffer = new StringBuffer();
		
		buffer.append("发明名称:"+this.zhuanlizwmc+";");
		
		//设计人
		buffer.append("设计人:");
		// Joins every designer's name with a trailing comma, for example "A,B,".
		for(int i=0;i<kehuxx.length;i++)
		{
			if("02".equals(kehuxx[i].getRenyuanxglx()))
				buffer.append(kehuxx[i].getXingming()+",");
		}
		// The buffer always contains at least "设计人:", so the length test always passes. Only a
		// trailing comma is removed: with no designers the last character is ':' and nothing is
		// deleted.
		if(buffer.length()>0&&buffer.charAt(buffer.length()-1)==',')
			buffer.deleteCharAt(buffer.length()-1);
		buffer.append(";");
		
		// A designer whose renyuanxh is "1" is treated as the first designer. If several entries
		// carry "1", each one adds its own nationality and ID lines.
		for(int i=0;i<kehuxx.length;i++)
		{
			if("02".equals(kehuxx[i].getRenyuanxglx()) && "1".equals(kehuxx[i].getRenyuanxh()))
			{
				buffer.append("第一设计人国籍:"+PubUtil.convertCNname(kehuxx[i].getGuoji())+";");
				buffer.append("身份证号:"+kehuxx[i].getShenfenzh()+";");
			}
		}
		
		//申请人
		for(int i=0;i<kehuxx.length;i++)
		{
			// Applicants are written in array order and are numbered by their own renyuanxh, not
			// by their position in the array.
			if("01".equals(kehuxx[i].getRenyuanxglx()))
			{
				// renyuanxh must be a decimal integer; any other value throws
				// NumberFormatException out of this method.
				int rencixuhao=Integer.parseInt(kehuxx[i].getRenyuanxh());
				buffer.append("申请人"+rencixuhao+":"+kehuxx[i].getXingming()+";");
				buffer.append("申请人"+rencixuhao+"身份证号:"+kehuxx[i].getShenfenzh()+";");
				buffer.append("申请人"+rencixuhao+"电话:"+ kehuxx[i].getDianhua()+";");
				buffer.append("申请人"+rencixuhao+"邮箱:"+ kehuxx[i].getEmail()+";");
				buffer.append("申请人"+rencixuhao+"国籍或注册国家:"+ PubUtil.convertCNname(kehuxx[i].getGuoji())+";");
				buffer.append("申请人"+rencixuhao+"经营所在地或营业所在地:"+ PubUtil.convertCNname(kehuxx[i].getJusuod())+";");
				buffer.append("申请人"+rencixuhao+"邮政编码:"+ kehuxx[i].getYoubian()+";");
				buffer.append("申请人"+rencixuhao+"地址:"+ kehuxx[i].getDizhiz()+";");
				// Only feijianba_bj "01" maps to "1". Every other value, including null, maps to
				// "0".
				buffer.append("申请人"+rencixuhao+"请求费减且已完成费减资格备案:"+ ("01".equals(kehuxx[i].getFeijianba_bj())?"1":"0")+";");
			}
		}
		
		//代表人
		for(int i=0;i<kehuxx.length;i++)
		{
			// Each flagged person adds its own "代表人" entry, so several flags produce several
			// entries.
			if("01".equals(kehuxx[i].getDaibiaorbj()))
			{
				buffer.append("代表人:"+kehuxx[i].getRenyuanxh()+";");
			}
		}
		
		// Both agent slots are always written, so an agency with one agent still produces agent-2
		// labels carrying null values.
		buffer.append("专利代理机构名称:"+dljg.getAgencyName()+";");
		buffer.append("专利代理机构代码:"+dljg.getAgencyId()+";");
		buffer.append("代理人1名称:"+dljg.getDiyidlrxm()+";"+"代理人1工作证号:"+dljg.getDiyidlrzsh()+";"+"代理人1电话:"+dljg.getDiyidlrdh()+";");
		buffer.append("代理人2名称:"+dljg.getDeyidlrxm()+";"+"代理人2工作证号:"+dljg.getDeyidlrzsh()+";"+"代理人2电话:"+dljg.getDeyidlrdh()+";");
		
		//分案申请
		buffer.append("原申请号:"+this.muansqh +";");
		buffer.append("针对的分案申请号:"+this.zhenduidfasqh+";");
		
        // A non-empty date shorter than eight characters throws StringIndexOutOfBoundsException.
        // For example, "20150312" yields year 2015, month 03 and day 12.
        if(!StringUtils.isEmpty(muansqr)) {
        	String tnian = muansqr.substring(0 , 4);
		    String tyue = muansqr.substring(4,6);
			String tri = muansqr.substring(6,8);
        	buffer.append("原申请年:"+ tnian+";");
            buffer.append("原申请月:"+ tyue+";");
            buffer.append("原申请日:"+ tri+";");
        }
		
        //要求优先权申明
        for(int i=0;i<yxq.length;i++)
        {
        	// For an empty date the date line is skipped, but the country and number lines are
        	// still written. A non-empty date is reformatted, so "20150312" becomes "2015-03-12".
        	String zaixiansqd=yxq[i].getZaixiansqd();
            String zaixiansq = null;
            if(!StringUtils.isEmpty(zaixiansqd)) {
        	String tnian = zaixiansqd.substring(0 , 4);
		    String tyue = zaixiansqd.substring(4,6);
			String tri = zaixiansqd.substring(6,8);
            zaixiansq = tnian+"-"+tyue+"-"+tri;
            buffer.append("在先申请日"+(i+1)+":"+ zaixiansq+";");
            }
            buffer.append("在先申请国别或地区"+(i+1)+":"+ PubUtil.convertCNname(yxq[i].getZaixiansqgb())+";");
            buffer.append("在先申请号"+(i+1)+":"+ yxq[i].getZaixiansqh()+";");
        }
		
		//不丧失新颖性声明
        String[] xinyinxsmss=xinyinxsm.split(",");
 		for(String tss:xinyinxsmss)
 		{
 			if(tss.equals("01"))
 			   sczc="True";
 		    else if(tss.equals("02"))
 			   scfb="True";
 		    else if(tss.equals("03"))
 			   xlnr="True";
 		}
        // A flag that was never set prints as "null".
        buffer.append("首次展出:"+ sczc+";");
        buffer.append("首次发表:"+ scfb+";");
        buffer.append("泄露内容:"+ xlnr+";");
        
        //相似设计、成套产品
        if(!xiangsisj.equals(""))
        {
        	buffer.append("相似设计:"+ "True"+";");
        	buffer.append("相似设计项数:"+ xiangsisj+";");
        }
        if(!chengtaocp.equals(""))
        {
        	buffer.append("成套产品:"+ "True"+";");
        	buffer.append("成套产品项数:"+ chengtaocp+";");
        }
        
        //请求书,图片,简要说明
        for(int i=0;i<wjqd.length;i++)
        {
        	// This loop reports only three form codes. The next loop scans the same list again for
        	// the fee, priority, power-of-attorney and prior-copy forms.
        	String nbwjdm=wjqd[i].getWenjianbm();
        	if (StringUtils.isEmpty(nbwjdm)) continue;
            // The form code is the file code minus its last three characters, so a 9-character
            // code keeps its first 6. An empty or null code (the blank entry a case without files
            // gets) is skipped above; a code of one or two characters throws.
            String tbbm=nbwjdm.substring(0 , nbwjdm.length()-3);
        	if("130101".equals(tbbm))
        		buffer.append("请求书份数:"+ wjqd[i].getWenjianfs()+";");
        	if("130001".equals(tbbm)) {
        		buffer.append("图片或照片份数:"+ wjqd[i].getWenjianfs()+";");
        		buffer.append("图片或照片页数:"+ wjqd[i].getWenjianys()+";");
        	}
        		
        	if("130002".equals(tbbm)) {
        		buffer.append("简要说明份数:"+ wjqd[i].getWenjianfs()+";");
        		buffer.append("简要说明页数:"+ wjqd[i].getWenjianys()+";");
        	}
        		
        
        }
        
        
        
		//费减和文件清单标志
		for(int i=0;i<wjqd.length;i++)
		{
			// The same code skip and suffix trim as above, so both loops classify each file
			// identically.
			String nbwjdm=wjqd[i].getWenjianbm();
			if (StringUtils.isEmpty(nbwjdm)) continue;
		    String tbbm=nbwjdm.substring(0 , nbwjdm.length()-3);
		    
			//费减备案标志
			if("100008".equals(tbbm)) {
        		buffer.append("费用减缓请求书:"+"True"+";");
        		buffer.append("费用减缓请求书份数:"+wjqd[i].getWenjianfs()+";");
        		buffer.append("费用减缓请求书页数:"+wjqd[i].getWenjianys()+";");
        	}
			if("100110".equals(tbbm)) {
        		buffer.append("费用减缓请求证明:"+"True"+";");
        		buffer.append("费用减缓请求证明份数:"+wjqd[i].getWenjianfs()+";");
        		buffer.append("费用减缓请求证明页数:"+wjqd[i].getWenjianys()+";");
        	}
			if("100112".equals(tbbm)) {
        		buffer.append("优先权转让证明:"+"True"+";");
        		buffer.append("优先权转让证明份数:"+wjqd[i].getWenjianfs()+";");
        		buffer.append("优先权转让证明页数:"+wjqd[i].getWenjianys()+";");
        	}
			if("100007".equals(tbbm)) {
        		buffer.append("专利代理委托书:"+"True"+";");
        		buffer.append("专利代理委托书份数:"+wjqd[i].getWenjianfs()+";");
        		buffer.append("专利代理委托书页数:"+wjqd[i].getWenjianys()+";");
        		// The whole comma-separated list is written only when the power-of-attorney file
        		// is present.
        		buffer.append("总委编号:"+zongweibhAll+";");
        	}
			
			if("100114".equals(tbbm)) {
        		buffer.append("在先申请文件副本:"+"True"+";");
        		buffer.append("在先申请文件副本份数:"+wjqd[i].getWenjianfs()+";");
        	}
			if("100115".equals(tbbm)) {
        		buffer.append("在先申请文件副本首页译文:"+"True"+";");
        		buffer.append("副本首页译文份数:"+wjqd[i].getWenjianfs()+";");
        	}
		}
       
        
		// Every path through this method returns here; the only way out without a result is an
		// exception thrown earlier.
		return PubUtil.parseUnll(buffer.toString());
	}

	/**
	 * Emits one root node. Inside it, the nodes follow this order: title, designers, applicants,
	 * representatives, contact, agency, divisional data, priority, novelty, similar or set data,
	 * the main file list, the attached file list and the seal. Each beginNode is paired with an
	 * endNode of the same name, so any new block has to keep that pairing and nesting.
	 */
	@Override
	public String getXmlResult() throws TxnException {
		
		// The encoding given here is the one the XmlGenerator is constructed with for this
		// document.
		XmlGenerator xmlGen = new XmlGenerator("UTF-8");
		xmlGen.beginNode("外观设计专利请求书");
		
		
		//发明名称
		xmlGen.addElement("发明名称", this.zhuanlizwmc);
		// The title element is written before the trim below, so it keeps its brackets. Only the
		// classification lookup gets the trimmed name.
		if(StringUtils.isNotEmpty(zhuanlizwmc)) {
			// The pattern is greedy and accepts both full-width and ASCII brackets. It removes
			// everything from the first opening bracket to the last closing one, so "杯子（套装）"
			// becomes "杯子". The trimmed value is stored back into the field, and later calls see
			// it.
			zhuanlizwmc = zhuanlizwmc.replaceAll("[（(].*[）)]", "");
			xmlGen.addElement("分类号", MoBanInitTools.getWgflhao(zhuanlizwmc));
		}
		//发明英文名称
		xmlGen.addElement("发明英文名称", this.zhuanliywmc);
		
		//内部编号
		xmlGen.addElement("内部编号", this.nbbh);
		

		
		//设计人
		xmlGen.beginNode("设计人");
		// The first designer is always written before the others, whatever its position in the
		// array.
		for(int i=0;i<kehuxx.length;i++)
		{
			if("02".equals(kehuxx[i].getRenyuanxglx()) && "1".equals(kehuxx[i].getRenyuanxh()))
			{
				xmlGen.beginNode("第一设计人");
				xmlGen.addElement("姓名", kehuxx[i].getXingming());
				xmlGen.beginNode("请求不公开");
				xmlGen.addElement("附加", kehuxx[i].getGongbuxm());
				xmlGen.endNode("请求不公开");
				xmlGen.addElement("国籍", kehuxx[i].getGuoji());
				xmlGen.addElement("身份证号", kehuxx[i].getShenfenzh());
				xmlGen.addElement("英文姓名", kehuxx[i].getXingmingw());
				xmlGen.endNode("第一设计人");
			}
		}
		// Other designers carry 顺序 equal to renyuanxh minus one, so a designer numbered "3" gets
		// 顺序 "2".
		for(int i=0;i<kehuxx.length;i++)
		{
			if("02".equals(kehuxx[i].getRenyuanxglx()) && !"1".equals(kehuxx[i].getRenyuanxh()))
			{
				xmlGen.beginNode("其他设计人");
				xmlGen.addProperty("顺序", Integer.parseInt(kehuxx[i].getRenyuanxh())-1+"");
				xmlGen.addElement("姓名", kehuxx[i].getXingming());
				xmlGen.beginNode("请求不公开");
				xmlGen.addElement("附加", kehuxx[i].getGongbuxm());
				xmlGen.endNode("请求不公开");
				xmlGen.addElement("英文姓名", kehuxx[i].getXingmingw());
				xmlGen.endNode("其他设计人");
			}
		}
		xmlGen.endNode("设计人");
		
		
		//申请人
		xmlGen.beginNode("申请人");
		for(int i=0;i<kehuxx.length;i++)
		{
			if("01".equals(kehuxx[i].getRenyuanxglx()) && "1".equals(kehuxx[i].getRenyuanxh()))
			{
				xmlGen.beginNode("第一申请人");
				xmlGen.addElement("姓名或名称", kehuxx[i].getXingming());
				xmlGen.addElement("申请人类型", kehuxx[i].getShenqinghrlx());
				// This element is always written with an empty value for the first applicant, and
				// likewise for the other applicants.
				xmlGen.addElement("用户代码", "");
				xmlGen.addElement("个人身份证号或组织机构代码", kehuxx[i].getShenfenzh());
				xmlGen.addElement("电子邮箱", kehuxx[i].getEmail());
				xmlGen.addElement("国籍或总部所在地", kehuxx[i].getGuoji());
				xmlGen.addElement("经营所在地或营业所在地", kehuxx[i].getJusuod());
				xmlGen.addElement("省自治区直辖市名称", kehuxx[i].getShengzhixs());
				xmlGen.addElement("市县名称", kehuxx[i].getShiqux());
				// The converted district name is put in front of the street address, forming a
				// single field.
				xmlGen.addElement("城区乡街道门牌号",PubUtil.convertCNname(kehuxx[i].getXian())+kehuxx[i].getDizhiz());
				xmlGen.addElement("邮政编码", kehuxx[i].getYoubian());
				xmlGen.addElement("电话", kehuxx[i].getDianhua());
				xmlGen.addElement("英文名称", kehuxx[i].getXingmingw());
				xmlGen.addElement("英文地址", kehuxx[i].getDizhiw());
				
				xmlGen.beginNode("费减备案");
				xmlGen.addElement("附加", "01".equals(kehuxx[i].getFeijianba_bj())?"1":"0");
				xmlGen.endNode("费减备案");
				xmlGen.endNode("第一申请人");
			}
		}
		for(int i=0;i<kehuxx.length;i++)
		{
			if("01".equals(kehuxx[i].getRenyuanxglx()) && !"1".equals(kehuxx[i].getRenyuanxh()))
			{
				xmlGen.beginNode("其他申请人");
				xmlGen.addProperty("顺序", Integer.parseInt(kehuxx[i].getRenyuanxh())-1+"");
				xmlGen.addElement("姓名或名称", kehuxx[i].getXingming());
				xmlGen.addElement("用户代码", "");
				xmlGen.addElement("申请人类型", kehuxx[i].getShenqinghrlx());
				xmlGen.addElement("国籍或总部所在地", kehuxx[i].getGuoji());
				xmlGen.addElement("经营所在地或营业所在地", kehuxx[i].getJusuod());
				xmlGen.addElement("省自治区直辖市名称", kehuxx[i].getShengzhixs());
				xmlGen.addElement("市县名称", kehuxx[i].getShiqux());
				xmlGen.addElement("城区乡街道门牌号",PubUtil.convertCNname(kehuxx[i].getXian())+kehuxx[i].getDizhiz());
				xmlGen.addElement("邮政编码", kehuxx[i].getYoubian());
				xmlGen.addElement("电话", kehuxx[i].getDianhua());
				xmlGen.addElement("英文名称", kehuxx[i].getXingmingw());
				xmlGen.addElement("英文地址", kehuxx[i].getDizhiw());
				
				xmlGen.beginNode("费减备案");
				xmlGen.addElement("附加", "01".equals(kehuxx[i].getFeijianba_bj())?"1":"0");
				xmlGen.endNode("费减备案");
				
				xmlGen.addElement("个人身份证号或组织机构代码", kehuxx[i].getShenfenzh());
				xmlGen.endNode("其他申请人");
			}
		}
		xmlGen.endNode("申请人");
		
		//代表人
		for(int i=0;i<kehuxx.length;i++)
		{
			if("01".equals(kehuxx[i].getDaibiaorbj()))
			{
				xmlGen.addElement("代表人", kehuxx[i].getRenyuanxh());
			}
		}
		
		//联系人,仅取第一条记录
		xmlGen.beginNode("联系人");
		// Only the first contact record is used. A null or empty array, or a null first element,
		// yields an empty contact node.
		if(lianxirrecord!=null&&lianxirrecord.length>0&&lianxirrecord[0]!=null) {
		xmlGen.addElement("姓名", lianxirrecord[0].getXingming());//!!!姓名
		xmlGen.addElement("电话", lianxirrecord[0].getDianhua());//!!!电话
		xmlGen.addElement("电子邮箱", lianxirrecord[0].getDianziyx());//!!!电子邮箱
		xmlGen.addElement("邮政编码", lianxirrecord[0].getYoubian());//!!!邮政编码
		xmlGen.addElement("省自治区直辖市名称", lianxirrecord[0].getShengzhixs());//!!!省自治区直辖市名称
		xmlGen.addElement("市县名称",lianxirrecord[0].getShiqx());//!!!市县名称
		xmlGen.addElement("城区乡街道门牌号",PubUtil.convertCNname(lianxirrecord[0].getXian())+lianxirrecord[0].getDizhiz());//!!!城区乡街道门牌号
		}
		xmlGen.endNode("联系人");
		
		
		//专利代理机构
		xmlGen.beginNode("专利代理机构");
		// A null dljg throws NullPointerException here. Both agent nodes, with 顺序 1 and 2, are
		// always emitted.
		xmlGen.addElement("名称", dljg.getAgencyName());
		xmlGen.addElement("代码", dljg.getAgencyId());
		//代理人1
		xmlGen.beginNode("代理人");
		xmlGen.addProperty("顺序", 1+"");
		xmlGen.addElement("姓名", dljg.getDiyidlrxm());
		xmlGen.addElement("工作证号", dljg.getDiyidlrzsh());
		xmlGen.addElement("电话", dljg.getDiyidlrdh());
		xmlGen.endNode("代理人");
		//代理人2
		xmlGen.beginNode("代理人");
		xmlGen.addProperty("顺序", 2+"");
		xmlGen.addElement("姓名", dljg.getDeyidlrxm());
		xmlGen.addElement("工作证号", dljg.getDeyidlrzsh());
		xmlGen.addElement("电话", dljg.getDeyidlrdh());
		xmlGen.endNode("代理人");
		
		xmlGen.endNode("专利代理机构");
		
		//分案申请
		xmlGen.beginNode("分案申请");
		xmlGen.addElement("原申请号", this.muansqh);
		xmlGen.addElement("针对的分案申请号", this.zhenduidfasqh);
		// When muansqr is empty, this node is still emitted, but it has no year, month or day
		// children.
		xmlGen.beginNode("原申请日");
		if(!StringUtils.isEmpty(muansqr)) {
        	String tnian = muansqr.substring(0 , 4);
		    String tyue = muansqr.substring(4,6);
			String tri = muansqr.substring(6,8);
			xmlGen.addElement("年", tnian);
		    xmlGen.addElement("月",tyue);
		    xmlGen.addElement("日",tri);
        }
		xmlGen.endNode("原申请日");
		xmlGen.endNode("分案申请");
		
		//要求优先权声明
		int xh=1;
		xmlGen.beginNode("要求优先权声明");
		// Any exception in the loop, including a null yxq or a date that is too short, is printed
		// and swallowed. The endNode after the catch then still runs.
		try
		{
		for(int i=0;i<yxq.length;i++)
	        {
	        	String zaixiansqd=yxq[i].getZaixiansqd();
	            String zaixiansq = null;
	            if(!StringUtils.isEmpty(zaixiansqd)) {
	        	String tnian = zaixiansqd.substring(0 , 4);
			    String tyue = zaixiansqd.substring(4,6);
				String tri = zaixiansqd.substring(6,8);
	            zaixiansq = tnian+"-"+tyue+"-"+tri;
	            }	
	            xmlGen.beginNode("在先申请");
	            xmlGen.addProperty("顺序", Integer.toString(xh));
	            xmlGen.addElement("在先申请国别或地区", yxq[i].getZaixiansqgb());
	            // The value is null when the stored date is empty, and "yyyy-mm-dd" otherwise.
	            xmlGen.addElement("在先申请日", zaixiansq);
	            xmlGen.addElement("在先申请号", yxq[i].getZaixiansqh());
	            xmlGen.endNode("在先申请");
	            xh++;
	        }
		}
		catch(Exception e)
		{
			// Output continues normally after this, so the caller gets a result with no sign that
			// the loop failed.
			e.printStackTrace();
		}
		xmlGen.endNode("要求优先权声明");
		
		//不丧失新颖性申明
		xmlGen.beginNode("不丧失新颖性申明颖性申明");
		
		// These locals hide the fields of the same name. Each call therefore starts from null and
		// writes "1" rather than "True", whatever getStringResult left in the fields.
		String sczc = null;
        String scfb = null;
        String xlnr = null;
				
		String[] xinyinxsmss=xinyinxsm.split(",");
		for(String tss:xinyinxsmss)
		{
			if(tss.equals("01"))
			   sczc="1";
		    else if(tss.equals("02"))
			   scfb="1";
		    else if(tss.equals("03"))
			   xlnr="1";
		}
		
		// All three nodes are always emitted; a flag that was not selected leaves its 附加 child
		// null.
		xmlGen.beginNode("已在中国政府主办或承认的国际展览会上首次展出");
		xmlGen.addElement("附加", sczc);
		xmlGen.endNode("已在中国政府主办或承认的国际展览会上首次展出");
		xmlGen.beginNode("已在规定的学术会议或技术会议上首次发表");
		xmlGen.addElement("附加", scfb);
		xmlGen.endNode("已在规定的学术会议或技术会议上首次发表");
		xmlGen.beginNode("他人未经申请人同意而泄露其内容");
		xmlGen.addElement("附加", xlnr);
		xmlGen.endNode("他人未经申请人同意而泄露其内容");
		
		
		xmlGen.endNode("不丧失新颖性申明颖性申明");
		
		
		//-------相似设计、成套产品-----
		if(!xiangsisj.equals(""))
        {
			// Written only when xiangsisj is non-empty. A null value throws at the equals test
			// above.
			xmlGen.beginNode("相似设计");
			xmlGen.addElement("附加", "1");
			xmlGen.addElement("相似设计项数", xiangsisj);
			xmlGen.endNode("相似设计");
        }
        if(!chengtaocp.equals(""))
        {
        	xmlGen.beginNode("成套产品");
			xmlGen.addElement("附加", "1");
			xmlGen.addElement("成套产品项数", chengtaocp);
			xmlGen.endNode("成套产品");
        }
		
		xmlGen.beginNode("申请文件清单");
		
		//申请文件
		xmlGen.beginNode("申请文件信息");
		// The counter rises only for files that are listed, so the 顺序 values stay contiguous (1,
		// 2, 3) even when other files sit between them.
		int sqwjxh=1;
		// If several files carry code 130001, the last one's value wins. With none, null is
		// written.
		String futugs=null;
		for(int i=0;i<wjqd.length;i++)
		{
			String nbwjdm=wjqd[i].getWenjianbm();
			if (StringUtils.isEmpty(nbwjdm)) continue;
            String tbbm=nbwjdm.substring(0 , nbwjdm.length()-3);
            
            //图片画面张数
            if(tbbm.equals("130001")) {
               futugs=wjqd[i].getFutugs();
            }
            
            // This literal and the one in the attached-file loop below must stay identical. The
            // same membership test decides, with opposite results, which of the two lists a file
            // goes to, so each file with a non-empty code lands in exactly one of them.
            if("110101,120101,130001,130101,150101,150102,100001,100002,100003,100004,100005,100006,150145,130002".contains(tbbm))
            {
            xmlGen.beginNode("申请文件");
            xmlGen.addProperty("顺序", sqwjxh + "");
            xmlGen.addElement("文件名称", wjqd[i].getWenjianmc());
            xmlGen.addElement("表格代码", tbbm);
            xmlGen.addElement("页数", wjqd[i].getWenjianys());
            xmlGen.endNode("申请文件");
            sqwjxh++;
            }
		}
		xmlGen.endNode("申请文件信息");
		
		//图片画面张数
		xmlGen.addElement("幅数", futugs);
		
		xmlGen.endNode("申请文件清单");
		
		
		//附加文件清单
		xmlGen.beginNode("附加文件清单");
		int fjwjxh=1;
		for(int i=0;i<wjqd.length;i++)
		{
			String nbwjdm=wjqd[i].getWenjianbm();
			if (StringUtils.isEmpty(nbwjdm)) continue;
            String tbbm=nbwjdm.substring(0 , nbwjdm.length()-3);
            // Holds the complement of the main-list test above and keeps a separate counter, so
            // attached files are numbered from 1 on their own.
            if(!"110101,120101,130001,130101,150101,150102,100001,100002,100003,100004,100005,100006,150145,130002".contains(tbbm))
            {
            xmlGen.beginNode("附加文件");
            xmlGen.addProperty("顺序", fjwjxh + "");
            xmlGen.addElement("文件名称", wjqd[i].getWenjianmc());
            xmlGen.addElement("表格代码", tbbm);
            xmlGen.addElement("页数", wjqd[i].getWenjianys());
            xmlGen.endNode("附加文件");
            fjwjxh++;
            }
		}
		// 总委托书编号
		if (StringUtils.isNotEmpty(this.zongweibhAll)) 
		{
			// For example, "A,B" produces two nodes, with 顺序 1 holding A and 顺序 2 holding B. The
			// numbering starts at 1 in each call.
			String[] ss = zongweibhAll.split(",");
			for (int i = 0; i < ss.length; i++) 
			{
				xmlGen.beginNode("总委托书编号");
				xmlGen.addProperty("顺序", (i + 1) + "");
				// Writes the entry as the node's text instead of as a named child element.
				xmlGen.addElementString(ss[i]);
				xmlGen.endNode("总委托书编号");
			}
		}
		xmlGen.endNode("附加文件清单");
		
		//签章
		xmlGen.beginNode("申请人或代理机构签章");
		// The seal always carries the agency name, even when the applicant files without an
		// agency.
		xmlGen.addElement("签章", dljg.getAgencyName());
		xmlGen.endNode("申请人或代理机构签章");
		
		xmlGen.endNode("外观设计专利请求书");
		// Returns the data gathered by xmlGen, after the root node has been closed.
		return xmlGen.getXmlData();
	}

	/**
	 * Checks run in a fixed order and stop at the first failure, which is written to "msg" and
	 * returned right away. Only when every check passes does "msg" become "通过". shenqinglx chooses
	 * which checks apply: "01" adds the agent check, "02" adds the file checks, and the postcode
	 * check runs for every value.
	 */
	@Override
	public DataBus validate(String shenqinglx) throws TxnException {
		
		DataBus valdb = new DataBus();
		
		// An empty agency name needs no agent. A non-empty one requires a non-empty first agent
		// name.
		if("01".equals(shenqinglx))
		{
			String codename=dljg.getAgencyName();
			if(null!=codename&&codename.length()!=0)
			{
				if(null==dljg.getDiyidlrxm()||dljg.getDiyidlrxm().length()==0)
				{
					valdb.setValue("msg", "第一代理人为空");
	    			return valdb;
				}
			}
		}
		
		//中国申请人的邮编格式校验
		for(int i=0;i<kehuxx.length;i++)
		{
			// Only applicants with nationality "CN" and a non-empty postcode are checked; everyone
			// else passes.
			if("01".equals(kehuxx[i].getRenyuanxglx()) && "CN".equals(kehuxx[i].getGuoji())
					   && !StringUtil.isEmpty(kehuxx[i].getYoubian())){
				if(!PubValidate.verifyPostcode(kehuxx[i].getYoubian())){
					valdb.setValue("msg", "【申请人】【"+kehuxx[i].getXingming()+"】的邮编【"+kehuxx[i].getYoubian()+"】格式不正确");
					return valdb;
				}
			}
		}
		
		// The counters below each track one form code. A second file with the same code fails at
		// once with that form's duplicate message.
		if("02".equals(shenqinglx))
		{
			int flag_sms=0;
			int flag_swjz=0;
			int flag_jyys=0;
			int flag_tp=0;
			int flag_frsqdsm=0;
			int flag_fjfc=0;
			
			// 外观设计专利名称校验变量
			String waiguanzwzrmc = "";
			String waiguanzwzrmcTemp = "";
			
			// Files with an empty code are skipped here too, so they are counted for no form.
			for(int i=0;i<wjqd.length;i++)
			{
				String nbwj_id = wjqd[i].getWj_wjxx_id();
				String nbwjdm=wjqd[i].getWenjianbm();
				if (StringUtils.isEmpty(nbwjdm)) continue;
				String tbbm=nbwjdm.substring(0 , nbwjdm.length()-3);
				
				//说明书
				if("100002".equals(tbbm)) {
					if(++flag_sms>1)
					{
						valdb.setValue("msg", "请确认【说明书】是否重复！");
			    		return valdb;
					}
					if("02".equals(shenqingfs)) {
					}
				}
				
				//外观设计专利请求书
				if("130101".equals(tbbm)) {
					if(++flag_swjz>1)
					{
						valdb.setValue("msg", "请确认【外观设计专利请求书】是否重复！");
			    		return valdb;
					}
					if("02".equals(shenqingfs)) {
						// Reads the patent name from the stored file content using a key specific
						// to this form. The same pattern is repeated for the fee and
						// power-of-attorney forms.
						waiguanzwzrmc=PubValidate.derive(nbwj_id, "1301011.0");
						if((null==waiguanzwzrmc)||(waiguanzwzrmc.length()==0)){
							valdb.setValue("msg", "【外观设计专利请求书】中【专利名称】为空");
							return valdb;
						}else
						{
							// The first non-empty name read becomes the reference, and every later
							// form must equal it. For example, a reference of "杯子" from the
							// request form followed by "茶杯" from the fee form fails with the fee
							// form's message.
							if(StringUtils.isNotEmpty(waiguanzwzrmcTemp))
							{
								if(!waiguanzwzrmcTemp.equals(waiguanzwzrmc))
								{
									valdb.setValue("msg", "【外观设计专利请求书】中【专利名称】与其他文件模板中不一致");
									return valdb;
								}
							}
							else
							{
								waiguanzwzrmcTemp = waiguanzwzrmc;
							}
							
						}
					}
				}
				
				//外观设计简要说明
				if("130002".equals(tbbm)) {
					if(++flag_jyys>1)
					{
						valdb.setValue("msg", "请确认【外观设计简要说明】是否重复！");
			    		return valdb;
					}
				}
				
				//外观设计图片或照片
				if("130001".equals(tbbm)) {
					if(++flag_tp>1)
					{
						valdb.setValue("msg", "请确认【外观设计图片或照片】是否重复！");
			    		return valdb;
					}
				}
				
				//费用减缓请求书
				if("100008".equals(tbbm)) {
					if(++flag_fjfc>1)
					{
						valdb.setValue("msg", "请确认【费用减缓请求书】是否重复！");
			    		return valdb;
					}
					if("02".equals(shenqingfs)) {
						// Shares the reference name with the other two forms, so the first of the
						// three files met in the list sets it.
						waiguanzwzrmc=PubValidate.derive(nbwj_id, "1000081.0");
						if((null==waiguanzwzrmc)||(waiguanzwzrmc.length()==0)){
							valdb.setValue("msg", "【费用减缓请求书】中【专利名称】为空");
							return valdb;
						}else
						{
							if(StringUtils.isNotEmpty(waiguanzwzrmcTemp))
							{
								if(!waiguanzwzrmcTemp.equals(waiguanzwzrmc))
								{
									valdb.setValue("msg", "【费用减缓请求书】中【专利名称】与其他文件模板中不一致");
									return valdb;
								}
							}
							else
							{
								waiguanzwzrmcTemp = waiguanzwzrmc;
							}
							
						}
					}
				}
				
				//专利代理委托书
				if("100007".equals(tbbm)) {
					if(++flag_frsqdsm>1)
					{
						valdb.setValue("msg", "请确认【专利代理委托书】是否重复！");
			    		return valdb;
					}
					if("02".equals(shenqingfs)) {
						waiguanzwzrmc=PubValidate.derive(nbwj_id, "1000071.0");
						if((null==waiguanzwzrmc)||(waiguanzwzrmc.length()==0)){
							valdb.setValue("msg", "【专利代理委托书】中【专利名称】为空");
							return valdb;
						}else
						{
							if(StringUtils.isNotEmpty(waiguanzwzrmcTemp))
							{
								if(!waiguanzwzrmcTemp.equals(waiguanzwzrmc))
								{
									valdb.setValue("msg", "【专利代理委托书】中【专利名称】与其他文件模板中不一致");
									return valdb;
								}
							}
							else
							{
								waiguanzwzrmcTemp = waiguanzwzrmc;
							}
							
						}
					}
				}
			}
		}
		
		
		// Reached only when none of the checks above has returned a failure.
		valdb.setValue("msg", "通过");
		return valdb;
	}

	/**
	 * Must run before the render and validate methods, because it is the only place here where the
	 * fields are filled.
	 */
	@Override
	public void init(DataBus dbus) throws MuBanInitException {
		if(dbus==null){
			throw new MuBanInitException("初始化模板对象数据项时异常,传递的数据总线为null");
		}
		// Field values are copied from the bus onto the public fields of this object.
		Reflection r = new Reflection();
		try {
			r.sampleFieldVlaueLoad(this, dbus);
		} catch (Exception e) {
			// A failure during loading is printed but not rethrown, so init returns normally and
			// some fields may stay null.
			e.printStackTrace();
		}
		
	}

}
