/*
 * Fills its public fields from a DataBus in init, then getXmlResult writes one XML document rooted
 * at 向外国申请专利保密审查请求书 from the application number, the title, the client records and the agency
 * record. Client records are filtered by type and sequence code to pick the applicant and inventor
 * entries, and the agency record supplies two agent blocks plus the signature. getStringResult
 * returns fixed text and validate always reports 通过, so only the XML depends on loaded data.
 */
package cn.rensaza.eac.common.muban.impl.vo;

import cn.rensaza.common.component.exception.TxnException;
import cn.rensaza.common.component.xml.XmlGenerator;
import cn.rensaza.common.context.DataBus;
import cn.rensaza.eac.common.muban.exception.MuBanInitException;
import cn.rensaza.eac.common.muban.factory.IMuBan;
import cn.rensaza.eac.common.muban.impl.vo.basevo.DaiLijg;
import cn.rensaza.eac.common.muban.impl.vo.basevo.KeHuxx;
import cn.rensaza.eac.common.muban.util.Reflection;

public class XWGSQZLBMSCQQS implements IMuBan {
	/** 专利中文名称 */
	public String zhuanlizwmc = null;
	/** 申请号 */
	public String shenqingh = null;
	/** 客户信息 */
	public KeHuxx[] kehuxx = new KeHuxx[0];
	/** 代理机构信息 */
	public DaiLijg dljg = null;
	
	public void init(DataBus dataBus)throws MuBanInitException {
		if(dataBus == null){
			throw new MuBanInitException("初始化模板对象数据项时异常,传递的数据总线为null");
		}else{
			Reflection reflection = new Reflection();
	    	try {
				reflection.sampleFieldVlaueLoad(this, dataBus);
			} catch (Exception e) {
				e.printStackTrace();
			}			
		}
	}
	
	public String getStringResult() {
		return "StringSMS";
	}
	
	public String getXmlResult() throws TxnException {
		// 输出xml
		XmlGenerator xmlGen = new XmlGenerator("UTF-8");
		xmlGen.beginNode("向外国申请专利保密审查请求书");
		
		xmlGen.beginNode("专利申请");
		xmlGen.addElement("申请号",shenqingh);
		xmlGen.addElement("发明创造名称", zhuanlizwmc);
		for(int i=0;i<kehuxx.length;i++){
			// Only records with type "01" and sequence "1" become 申请人; each matching record adds
			// its own element, so two matches give two 申请人 entries.
			if("01".equals(kehuxx[i].getRenyuanxglx())&&"1".equals(kehuxx[i].getRenyuanxh())){
				xmlGen.addElement("申请人", kehuxx[i].getXingming());
			}
		}
		for(int i=0;i<kehuxx.length;i++){
			// The same filter with type "02" selects the 发明人 entries.
			if("02".equals(kehuxx[i].getRenyuanxglx())&&"1".equals(kehuxx[i].getRenyuanxh())){
				xmlGen.addElement("发明人", kehuxx[i].getXingming());
			}
		}
		
		xmlGen.beginNode("专利代理机构");
		xmlGen.addElement("名称", dljg.getAgencyName());
		xmlGen.addElement("代码", dljg.getAgencyId());
		xmlGen.beginNode("代理人");
		// The 顺序 attribute numbers the agents: block 1 reads the getDiyidlr* getters and block 2
		// the getDeyidlr* getters.
		xmlGen.addProperty("顺序", "1");
		xmlGen.addElement("姓名", dljg.getDiyidlrxm());
		xmlGen.addElement("工作证号", dljg.getDiyidlrzsh());
		xmlGen.addElement("电话", dljg.getDiyidlrdh());
		xmlGen.endNode("代理人");
		xmlGen.beginNode("代理人");
		xmlGen.addProperty("顺序", "2");
		xmlGen.addElement("姓名", dljg.getDeyidlrxm());
		xmlGen.addElement("工作证号", dljg.getDeyidlrzsh());
		xmlGen.addElement("电话", dljg.getDeyidlrdh());
		xmlGen.endNode("代理人");
		xmlGen.endNode("专利代理机构");
		xmlGen.endNode("专利申请");
		
		xmlGen.beginNode("全体申请人或专利代理机构签字或者盖章");
		// The signature reuses the agency name already written to 名称 above.
		xmlGen.addElement("签章", dljg.getAgencyName());
		xmlGen.endNode("全体申请人或专利代理机构签字或者盖章");
		xmlGen.endNode("向外国申请专利保密审查请求书");
		
		return xmlGen.getXmlData();
	}

	public DataBus validate(String type) {
		DataBus dataBus = new DataBus();
		dataBus.setValue("msg", "通过");
		return dataBus;
	}

}
