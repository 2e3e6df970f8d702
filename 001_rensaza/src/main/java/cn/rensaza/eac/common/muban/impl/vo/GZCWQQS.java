/*
 * Loads application data from a DataBus and renders it either as a summary string or as an XML
 * document built with XmlGenerator. The string lists every kehuxx entry coded "01", while the XML
 * names only entries that are also numbered "1" by getRenyuanxh. Both renderers read kehuxx and
 * the XML also reads dljg, so init must have filled them first. The signing date content is
 * delegated to MoBanInitTools.initCurDate.
 */
package cn.rensaza.eac.common.muban.impl.vo;

import cn.rensaza.common.component.exception.TxnException;
import cn.rensaza.common.component.xml.XmlGenerator;
import cn.rensaza.common.context.DataBus;
import cn.rensaza.eac.common.muban.exception.MuBanInitException;
import cn.rensaza.eac.common.muban.factory.IMuBan;
import cn.rensaza.eac.common.muban.impl.vo.basevo.DaiLijg;
import cn.rensaza.eac.common.muban.impl.vo.basevo.KeHuxx;
import cn.rensaza.eac.common.muban.util.MoBanInitTools;
import cn.rensaza.eac.common.muban.util.PubUtil;
import cn.rensaza.eac.common.muban.util.Reflection;

public class GZCWQQS implements IMuBan {
	public String shenqingh = null;//申请号或者专利号
	public String zhuanlizwmc = null;//中文专利名称（标题）
	public KeHuxx[]  kehuxx  = null;	//客户信息
	public DaiLijg dljg =  null;//代理机构
	@Override
	public void init(DataBus data) throws MuBanInitException {
		// A null bus is rejected with its own message before any reflection runs.
		if(data==null){
			throw new MuBanInitException("初始化模板对象数据项时异常,传递的数据总线为null");
		}
		Reflection reflection = new Reflection() ;
		try {
			reflection.sampleFieldVlaueLoad(this, data);
		} catch (Exception e) {
			// The stack trace is printed, then the failure is rethrown as MuBanInitException with
			// the cause's message appended after a colon.
			e.printStackTrace();
			throw new MuBanInitException("初始化模板对象数据项时异常:"+e.getMessage());
		}
	}
	@Override
	public String getStringResult() throws TxnException {
		StringBuffer result = new StringBuffer();
		result.append("申请号:"+shenqingh+";");
		result.append("发明名称:"+zhuanlizwmc+";");
		result.append("申请人:");
		for (int i = 0; i < kehuxx.length; i++) {
			if("01".equals(kehuxx[i].getRenyuanxglx())){
				// Names are tab-separated and the trailing tab is kept: entries A and B coded "01"
				// give 申请人:A\tB\t; and no match gives 申请人:;.
				result.append(kehuxx[i].getXingming()+"\t");
			}
		}
		result.append(";");
		return PubUtil.parseUnll(result.toString());
	}
	@Override
	public String getXmlResult() throws TxnException {
		XmlGenerator xml = new XmlGenerator("UTF-8");
		xml.beginNode("更正错误请求书");
		
		xml.beginNode("专利申请或专利");
		xml.addElement("申请号或专利号", shenqingh);
		xml.addElement("发明创造名称", zhuanlizwmc);
		for (int i = 0; i < kehuxx.length; i++) {
			// Both tests must pass; each matching entry adds its own element, so zero matches add
			// no name element and several matches add several.
			if("01".equals(kehuxx[i].getRenyuanxglx()) && "1".equals(kehuxx[i].getRenyuanxh())){
				xml.addElement("申请人或专利权人姓名或名称", kehuxx[i].getXingming());
			}
		}
		xml.endNode("专利申请或专利");
		
		xml.beginNode("当事人或代理机构签章");
		xml.addElement("签章", dljg.getAgencyName());
		
		xml.beginNode("签章日期");
		// Must be called while 签章日期 is the open node, since whatever initCurDate adds lands
		// between this beginNode and endNode.
		MoBanInitTools.initCurDate(xml);
		xml.endNode("签章日期");
		xml.endNode("当事人或代理机构签章");
		
		xml.endNode("更正错误请求书");
		return xml.getXmlData();
	}
	@Override
	public DataBus validate(String data) {
		DataBus databus = new DataBus();
		databus.setValue("msg", "通过");
		return databus;
	}

}
