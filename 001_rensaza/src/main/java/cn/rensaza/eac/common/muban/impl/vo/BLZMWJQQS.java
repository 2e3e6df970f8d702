/*
 * Builds the request whose XML root is "办理证明文件请求书", from public fields that init fills by
 * reflection from a DataBus. getStringResult writes a "label:value;" summary and getXmlResult
 * writes UTF-8 XML. Both outputs walk the kehuxx array, select entries by code, and read the
 * agency dljg, so init must run first. validate ignores its argument and always returns a bus
 * whose "msg" is "通过".
 */
package cn.rensaza.eac.common.muban.impl.vo;

import cn.rensaza.common.component.exception.TxnException;
import cn.rensaza.common.component.xml.XmlGenerator;
import cn.rensaza.common.context.DataBus;
import cn.rensaza.eac.common.muban.exception.MuBanInitException;
import cn.rensaza.eac.common.muban.factory.IMuBan;
import cn.rensaza.eac.common.muban.impl.vo.basevo.DaiLijg;
import cn.rensaza.eac.common.muban.impl.vo.basevo.KeHuxx;
import cn.rensaza.eac.common.muban.util.PubUtil;
import cn.rensaza.eac.common.muban.util.Reflection;

public class BLZMWJQQS implements IMuBan{
	public String shenqingh = null; 
	public String shenqingr = null;
	public String zhuanlizwmc = null;
	public DaiLijg dljg = null;
	/**
	 * Entries are picked by codes: getRenyuanxglx "01" for the applicant list, that code plus
	 * getRenyuanxh "1" for the requester, and getKehuxglx "01" for mail recipients.
	 */
	public KeHuxx kehuxx[] = null;

	/**
	 * Fills the public fields from the data bus by reflection. A null bus throws. Any loading
	 * failure is printed and thrown as MuBanInitException.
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
			throw new MuBanInitException("初始化模板对象数据项时异常," + e.getMessage());
		}
	}

	public String getStringResult() throws TxnException{
		StringBuffer sb = new StringBuffer();		
		sb.append("发明名称:" + this.zhuanlizwmc + ";");
		sb.append("申请号:" + this.shenqingh + ";");
		sb.append("申请人:");
		// Names are joined with a tab and the last tab is kept, so matches A and B give
		// "申请人:A\tB\t;". A null array throws NullPointerException here.
		for(int i = 0; i < this.kehuxx.length; i++){
			if("01".equals(this.kehuxx[i].getRenyuanxglx())){
				sb.append(this.kehuxx[i].getXingming() + "\t");
			}
		}
		sb.append(";");		
		for(int i = 0; i < this.kehuxx.length; i++){
			// Each entry matching both codes adds its own name and phone pair, so duplicates
			// repeat the pair and no match adds nothing.
			if("01".equals(this.kehuxx[i].getRenyuanxglx()) && "1".equals(this.kehuxx[i].getRenyuanxh())){
				sb.append("请求人姓名:" + this.kehuxx[i].getXingming() + ";");
				sb.append("请求人电话:" + this.kehuxx[i].getDianhua() + ";");
			}			
		}
		
		// One recipient block is written per matching entry, in array order.
		for(int i = 0; i < this.kehuxx.length; i++){
			if("01".equals(this.kehuxx[i].getKehuxglx())){
				sb.append("收件人姓名:" + this.kehuxx[i].getXingming() + ";");
				sb.append("收件人地址:" + this.kehuxx[i].getDizhiz() + ";");
				sb.append("收件人邮政编码:" + this.kehuxx[i].getYoubian() + ";");
				sb.append("收件人电话:" + this.kehuxx[i].getDianhua() + ";");
			}
		}
		// dljg must be non-null, or this throws NullPointerException.
		sb.append("专利代理机构签章:" + dljg.getAgencyName() + ";");
		
		return PubUtil.parseUnll(sb.toString());
	}
	public String getXmlResult() throws TxnException{
		XmlGenerator xg = new XmlGenerator("UTF-8");
		xg.beginNode("办理证明文件请求书");
		
		xg.beginNode("专利申请");
		xg.addElement("申请号", this.shenqingh);
		xg.addElement("发明创造名称", this.zhuanlizwmc);
		// The filing date appears only in the XML form, not in the string summary.
		xg.addElement("申请日", this.shenqingr);
		
		// Unlike the string form, the applicant element here comes only from the "01"/"1"
		// requester entry, not from every "01" entry.
		for(int i = 0; i < this.kehuxx.length; i++){
			if("01".equals(this.kehuxx[i].getRenyuanxglx()) && "1".equals(this.kehuxx[i].getRenyuanxh())){
				xg.addElement("申请人或专利权人姓名或名称", this.kehuxx[i].getXingming());
			}
		}
		
		xg.endNode("专利申请");	
		
		//请求人
		xg.beginNode("请求人");
		for(int i = 0; i < this.kehuxx.length; i++){
			if("01".equals(this.kehuxx[i].getRenyuanxglx()) && "1".equals(this.kehuxx[i].getRenyuanxh())){
				xg.addElement("姓名或名称", this.kehuxx[i].getXingming());				
			}
		}
		xg.endNode("请求人");		
				
		for(int i = 0; i < this.kehuxx.length; i++){
			if("01".equals(this.kehuxx[i].getKehuxglx())){
				xg.beginNode("邮寄送达收件人");
				xg.addElement("姓名或名称", this.kehuxx[i].getXingming());
				xg.addElement("地址", this.kehuxx[i].getDizhiz());
				xg.addElement("邮政编码", this.kehuxx[i].getYoubian());
				// The contact name repeats the recipient's own name.
				xg.addElement("联系人姓名", this.kehuxx[i].getXingming());
				xg.addElement("联系人电话", this.kehuxx[i].getDianhua());
				xg.endNode("邮寄送达收件人");
			}
		}
				
		xg.beginNode("请求人或专利代理机构签章");
		xg.addElement("签字", this.dljg.getAgencyName());
		xg.endNode("请求人或专利代理机构签章");
		
		xg.endNode("办理证明文件请求书");
		return xg.getXmlData();
	}
	
	public DataBus validate(String yewuno) {
		DataBus db = new DataBus();
		db.setValue("msg", "通过");
		return db;
	}	
}
