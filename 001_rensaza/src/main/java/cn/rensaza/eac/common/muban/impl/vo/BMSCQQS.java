/*
 * Builds the request with XML root "向外国申请专利保密审查请求书" from fields that init loads by reflection. The
 * outputs cover applicants, numbered requesters, inventors, recipients, and the agency with two
 * agents. getStringResult also scans the file list wjqd for a power-of-attorney code. validate
 * checks agent names and the title only for the "初始化" step, so init must have filled dljg before
 * any of these calls.
 */
package cn.rensaza.eac.common.muban.impl.vo;

import cn.rensaza.common.component.exception.TxnException;
import cn.rensaza.common.component.xml.XmlGenerator;
import cn.rensaza.common.context.DataBus;
import cn.rensaza.eac.common.muban.exception.MuBanInitException;
import cn.rensaza.eac.common.muban.factory.IMuBan;
import cn.rensaza.eac.common.muban.impl.vo.basevo.DaiLijg;
import cn.rensaza.eac.common.muban.impl.vo.basevo.KeHuxx;
import cn.rensaza.eac.common.muban.impl.vo.basevo.WenJian;
import cn.rensaza.eac.common.muban.util.PubUtil;
import cn.rensaza.eac.common.muban.util.Reflection;

import org.apache.commons.lang.StringUtils;

public class BMSCQQS implements IMuBan {
	public String shenqingh = null; 
	public String zhuanlizwmc = null;
	public DaiLijg dljg = null;
	public KeHuxx kehuxx[] = null;
	/**
	 * Read only by getStringResult. Each entry's code is matched after its last three characters
	 * are dropped.
	 */
	public WenJian wjqd[] = null;
	/**
	 * Same loading rule as other templates: a null bus throws, and a loading failure is reported
	 * as MuBanInitException.
	 */
	public void init(DataBus databus) throws MuBanInitException {
		if(databus == null){
			throw new MuBanInitException("初始化模板对象数据项时异常,传递的数据总线为null");
		}
		Reflection r = new Reflection();
		try {
			r.sampleFieldVlaueLoad(this, databus);
		} catch (Exception e) {
			e.printStackTrace();
			throw new MuBanInitException("初始化模板对象数据项时异常:" + e.getMessage());
		}
	}

	public String getStringResult() throws TxnException{
		StringBuffer sb = new StringBuffer();		
		sb.append("发明名称:" + this.zhuanlizwmc + ";");
		sb.append("申请号:" + this.shenqingh + ";");
		sb.append("申请人:");
		for(int i = 0; i < this.kehuxx.length; i++){
			if("01".equals(this.kehuxx[i].getRenyuanxglx())){
				sb.append(this.kehuxx[i].getXingming() + ",");
			}
		}
		// This strips just one trailing comma, so "A,B," becomes "A,B". With no match the last
		// character is ':', nothing is removed, and the output is "申请人:;".
		if(sb.length() > 0 && sb.charAt(sb.length() - 1) == ','){
			sb.deleteCharAt(sb.length() - 1);
		}
		sb.append(";");
		
		// Requester numbers "1" and "2" are written as fixed labels, and any other number is
		// skipped here. The XML form instead writes every non-"1" applicant with order "2".
		for(int i = 0; i < this.kehuxx.length; i++){
			if("01".equals(this.kehuxx[i].getRenyuanxglx()) && "1".equals(this.kehuxx[i].getRenyuanxh())){
				sb.append("请求人1:" + this.kehuxx[i].getXingming() + ";");
				sb.append("请求人1电话:" + this.kehuxx[i].getDianhua() + ";");
				sb.append("请求人1邮编:" + this.kehuxx[i].getYoubian() + ";");
				sb.append("请求人1地址:" + this.kehuxx[i].getDizhiz() + ";");				
			}
			if("01".equals(this.kehuxx[i].getRenyuanxglx()) && "2".equals(this.kehuxx[i].getRenyuanxh())){
				sb.append("请求人2:" + this.kehuxx[i].getXingming() + ";");
				sb.append("请求人2电话:" + this.kehuxx[i].getDianhua() + ";");
				sb.append("请求人2邮编:" + this.kehuxx[i].getYoubian() + ";");
				sb.append("请求人2地址:" + this.kehuxx[i].getDizhiz() + ";");				
			}	
		}
		
		sb.append("发明人:");
		for(int i = 0; i < this.kehuxx.length; i++){
			// Code "02" selects inventors. The list uses the same comma-join and trim as the
			// applicant list.
			if("02".equals(this.kehuxx[i].getRenyuanxglx())){
				sb.append(this.kehuxx[i].getXingming() + ",");
			}
		}
		if(sb.length() > 0 && sb.charAt(sb.length() - 1) == ','){
			sb.deleteCharAt(sb.length() - 1);
		}
		sb.append(";");
		
		for(int i = 0; i < this.kehuxx.length; i++){
			if("01".equals(this.kehuxx[i].getKehuxglx())){
				sb.append("收件人姓名:" + this.kehuxx[i].getXingming() + ";");
				sb.append("收件人地址:" + this.kehuxx[i].getDizhiz() + ";");
				sb.append("收件人邮政编码:" + this.kehuxx[i].getYoubian() + ";");
				sb.append("收件人电话:" + this.kehuxx[i].getDianhua() + ";");
			}
		}
		sb.append("专利代理机构名称:" + dljg.getAgencyName() + ";");
		sb.append("专利代理机构代码:" + dljg.getAgencyId() + ";");
		
		// Agent 1 values come from the getDiyi* getters and agent 2 values from the getDeyi*
		// getters. Both are always written, whether or not they are empty.
		sb.append("代理人1名称:" + dljg.getDiyidlrxm() + ";" + "代理人1工作证号:" + dljg.getDiyidlrzsh() + ";" + "代理人1电话:" + dljg.getDiyidlrdh() + ";");
		sb.append("代理人2名称:" + dljg.getDeyidlrxm() + ";" + "代理人2工作证号:" + dljg.getDeyidlrzsh() + ";" + "代理人2电话:" + dljg.getDeyidlrdh() + ";");
		// A null wjqd throws NullPointerException. Each matching file appends a full block, so two
		// matches repeat it.
		for(int i = 0; i < this.wjqd.length; i++){
			String wjbm = wjqd[i].getWenjianbm();
			if (StringUtils.isEmpty(wjbm)) continue;
			// Drops the last three characters of the file code before comparing, e.g. "100007001"
			// becomes "100007". An empty or null code (the blank entry a case without files gets)
			// is skipped above; a code of one or two characters throws
			// StringIndexOutOfBoundsException.
			if("100007".equals(wjbm.substring(0, wjbm.length() - 3))){
				// The count is the literal 1, while the copies and pages come from the matched
				// entry.
				sb.append("专利代理委托书:1;");
				sb.append("专利代理委托书份数:" + wjqd[i].getWenjianfs() + ";");
				sb.append("专利代理委托书页数:" + wjqd[i].getWenjianys() + ";");
			}
		}
		return PubUtil.parseUnll(sb.toString());
	}

	public String getXmlResult() throws TxnException{
		XmlGenerator xg = new XmlGenerator("UTF-8");
		xg.beginNode("向外国申请专利保密审查请求书");
		
		xg.beginNode("专利申请");
		xg.addElement("申请号", this.shenqingh);
		xg.addElement("发明创造名称", this.zhuanlizwmc);
		// The same buffer variable is reused for the inventor list at 325, after a fresh buffer is
		// assigned there.
		StringBuffer sb = new StringBuffer();
		for(int i = 0; i < this.kehuxx.length; i++){
			if("01".equals(this.kehuxx[i].getRenyuanxglx())){
				sb.append(this.kehuxx[i].getXingming() + ",");
			}
		}
		if(sb.length() > 0 && sb.charAt(sb.length() - 1) == ','){
			sb.deleteCharAt(sb.length() - 1);
		}
		xg.addElement("申请人", sb.toString());
		xg.endNode("专利申请");

		xg.beginNode("请求人信息");

		for(int i = 0; i < this.kehuxx.length; i++){
			if("01".equals(this.kehuxx[i].getRenyuanxglx()) && "1".equals(this.kehuxx[i].getRenyuanxh())){
				xg.beginNode("请求人");
				xg.addProperty("顺序", "1");
				xg.addElement("姓名或名称", this.kehuxx[i].getXingming());
				xg.addElement("通信地址", this.kehuxx[i].getDizhiz());
				xg.addElement("邮政编码", this.kehuxx[i].getYoubian());
				xg.addElement("电话", this.kehuxx[i].getDianhua());
				xg.endNode("请求人");
			}
		}
				
		// This pass catches every "01" entry whose number is not "1", including null. Three
		// applicants therefore yield one order-1 and two order-2 nodes.
		for(int i = 0; i < this.kehuxx.length; i++){
			if("01".equals(this.kehuxx[i].getRenyuanxglx()) && (!"1".equals(this.kehuxx[i].getRenyuanxh()))){
				xg.beginNode("请求人");
				xg.addProperty("顺序", "2");
				xg.addElement("姓名或名称", this.kehuxx[i].getXingming());
				xg.addElement("通信地址", this.kehuxx[i].getDizhiz());
				xg.addElement("邮政编码", this.kehuxx[i].getYoubian());
				xg.addElement("电话", this.kehuxx[i].getDianhua());
				xg.endNode("请求人");
			}				
		}
		
		xg.endNode("请求人信息");

		sb = new StringBuffer();
		for(int i = 0; i < this.kehuxx.length; i++){
			if("02".equals(this.kehuxx[i].getRenyuanxglx())){
				sb.append(this.kehuxx[i].getXingming() + ",");
			}
		}
		if(sb.length() > 0 && sb.charAt(sb.length() - 1) == ','){
			sb.deleteCharAt(sb.length() - 1);
		}
		// Written directly under the root, outside 请求人信息. It is an empty string when no entry has
		// code "02".
		xg.addElement("发明人", sb.toString());	

		for(int i = 0; i < this.kehuxx.length; i++){
			if("01".equals(this.kehuxx[i].getKehuxglx())){
				xg.beginNode("收件人");
				xg.addElement("姓名", this.kehuxx[i].getXingming());
				xg.addElement("电话", this.kehuxx[i].getDianhua());
				// The XML recipient carries the email address, which the string form omits.
				xg.addElement("电子邮箱", this.kehuxx[i].getDianziyx());
				xg.addElement("邮政编码", this.kehuxx[i].getYoubian());
				xg.addElement("通信地址", this.kehuxx[i].getDizhiz());
				xg.endNode("收件人");
			}
		}
	
		xg.beginNode("专利代理机构");
		xg.addElement("名称", dljg.getAgencyName());
		xg.addElement("代码", dljg.getAgencyId());
		
		xg.beginNode("代理人");
		xg.addProperty("顺序", "1");
		xg.addElement("姓名", dljg.getDiyidlrxm());
		xg.addElement("工作证号", dljg.getDiyidlrzsh());
		xg.addElement("电话", dljg.getDiyidlrdh());
		xg.endNode("代理人");
		
		xg.beginNode("代理人");
		xg.addProperty("顺序", "2");
		xg.addElement("姓名", dljg.getDeyidlrxm());
		xg.addElement("工作证号", dljg.getDeyidlrzsh());
		xg.addElement("电话", dljg.getDeyidlrdh());
		xg.endNode("代理人");
		
		xg.endNode("专利代理机构");

		xg.beginNode("全体申请人或专利代理机构签字或者盖章");
		xg.addElement("签章", dljg.getAgencyName());
		xg.endNode("全体申请人或专利代理机构签字或者盖章");
		
		xg.endNode("向外国申请专利保密审查请求书");
		return xg.getXmlData();		
	}

	/**
	 * Only yewuno equal to "初始化" triggers checks, and any other value passes. The first failed
	 * check returns at once, so only one problem is reported per call. Example: the agency name is
	 * set and the first agent is empty, giving "【第一代理人】为空". The title is checked even when the
	 * agents are complete.
	 */
	public DataBus validate(String yewuno) throws TxnException{
		DataBus db = new DataBus();
		if("初始化".equals(yewuno)){
			// dljg must be non-null. Agent names are required only when the agency name is
			// non-empty.
			if(null != dljg.getAgencyName() && dljg.getAgencyName().length() != 0){
				if(null == dljg.getDiyidlrxm() || dljg.getDiyidlrxm().length() == 0){
					db.setValue("msg", "【第一代理人】为空");
					return db;
				}
				if(null == dljg.getDeyidlrxm() || dljg.getDeyidlrxm().length() == 0){
					db.setValue("msg", "【第二代理人】为空");
					return db;
				}				
			}
			// Checked after the agent rules, so a missing agent is reported before a missing
			// title.
			if(null == zhuanlizwmc || zhuanlizwmc.length() == 0){
				db.setValue("msg", "【专利名称】不能为空");
				return db;				
			}

		}
		db.setValue("msg", "通过");
		return db;
	}
}
