/*
 * Holds the data for a power of attorney in a reexamination procedure and renders it as a text
 * summary or as UTF-8 XML. init passes the data bus to the Reflection helper to fill the public
 * fields, and the render methods only read those fields afterwards, so init must come first.
 * Customers are picked by type code 01 with sequence 1, and every loop here applies that same
 * test. The agency in dljg supplies the agent side of the document.
 */
package cn.rensaza.eac.common.muban.impl.vo;

import cn.rensaza.common.component.exception.TxnException;
import cn.rensaza.common.component.util.DateUtil;
import cn.rensaza.common.component.xml.XmlGenerator;
import cn.rensaza.common.context.DataBus;
import cn.rensaza.eac.common.muban.exception.MuBanInitException;
import cn.rensaza.eac.common.muban.factory.IMuBan;
import cn.rensaza.eac.common.muban.impl.vo.basevo.DaiLijg;
import cn.rensaza.eac.common.muban.impl.vo.basevo.KeHuxx;
import cn.rensaza.eac.common.muban.impl.vo.basevo.WeiShengWbc;
import cn.rensaza.eac.common.muban.impl.vo.basevo.WenJian;
import cn.rensaza.eac.common.muban.impl.vo.basevo.YouXianq;
import cn.rensaza.eac.common.muban.util.PubUtil;
import cn.rensaza.eac.common.muban.util.Reflection;

/**
 * 
 * <p>Title: cn.rensaza.eac.common.muban.impl.vo
 * <b>描述:</b> 　 复审程序授权委托书</p>
 *
 */
public class FSCXSQWTS implements IMuBan{	
	public String nbbh = null;
	public String zhuanlizwmc = null;
	public String zhuanliywmc = null;
	public String wofangwh = null;
	public String shenqingh = null;
	public String zongweibh = null;
	public String weineibh = null;
	public KeHuxx [] kehuxx = null;
	public DaiLijg dljg = null;
	public boolean fenanflag = false;
	public String muansqh = null;
	public String zhenduidfasqh = null;
	public String muansqr = null;
	public WeiShengWbc wswbc = null;
	public YouXianq[] yxq = null;
	public String hegansajsxlb = null;
	public String xinyinxsm = null;
	public String tiqiangb = null;
	public String yichuanzy = null;
	public String tongrisq = null;
	public WenJian[] wjqd= null;
	@Override
	public String getStringResult() throws TxnException {
		StringBuffer info = new StringBuffer();
		info.append("发明名称:"+this.zhuanlizwmc+";");
		info.append("申请号:"+this.shenqingh+";");
		info.append("案件编号:"+this.wofangwh+";");
		info.append("复审请求人:");
		// Every customer passing the test is appended, tab-separated. With no match, the label is
		// followed directly by the closing semicolon.
		for(int i=0;i<kehuxx.length;i++){
		    if("01".equals(kehuxx[i].getRenyuanxglx()) &&
		           "1".equals(kehuxx[i].getRenyuanxh())){
		    	info.append(kehuxx[i].getXingming()+"\t");
		    }
		}
		info.append(";");
		return PubUtil.parseUnll(info.toString());
	}

	@Override
	public String getXmlResult() throws TxnException {
		XmlGenerator xg = new XmlGenerator("UTF-8");
		xg.beginNode("复审程序授权委托书");
		xg.beginNode("专利申请");
		xg.addElement("申请号",this.shenqingh);
		xg.addElement("发明创造名称",this.zhuanlizwmc);
		// The XML case number comes from weineibh, while the text summary uses wofangwh.
		xg.addElement("案件编号",this.weineibh);
		// Each match adds its own 复审请求人 element, so two matching customers produce two sibling
		// elements.
		for(int i=0;i<kehuxx.length;i++){
		    if("01".equals(kehuxx[i].getRenyuanxglx()) &&
		           "1".equals(kehuxx[i].getRenyuanxh())){
		    	xg.addElement("复审请求人",kehuxx[i].getXingming());	
		    }
		}
		xg.endNode("专利申请");
		// The same filter runs again to emit one 委托人信息 block per matching customer, holding name,
		// address, phone and postcode.
		for(int i=0;i<kehuxx.length;i++){
		    if("01".equals(kehuxx[i].getRenyuanxglx()) &&
		           "1".equals(kehuxx[i].getRenyuanxh())){
		    	xg.beginNode("委托人信息");
		    	xg.addElement("姓名或名称",kehuxx[i].getXingming());
		    	xg.addElement("通信地址",kehuxx[i].getDizhiz());
		    	xg.addElement("联系电话",kehuxx[i].getDianhua());
		    	xg.addElement("邮编",kehuxx[i].getYoubian());
		    	xg.endNode("委托人信息");
		    }
		}
		xg.beginNode("被委托人信息");
		// dljg is dereferenced without a check here and below, so init must have set it.
		xg.addElement("代理机构名称",dljg.getAgencyName());
		xg.addElement("代理机构代码",dljg.getAgencyId());
		xg.beginNode("代理人");
		xg.beginNode("第一代理人信息");
		xg.addElement("姓名",dljg.getDiyidlrxm());
		xg.addElement("电话",dljg.getDiyidlrdh());
		xg.endNode("第一代理人信息");
		// The second agent's name and phone come from the getDeyidlrxm and getDeyidlrdh getters,
		// not the getDiyidlr pair used for the first agent.
		xg.beginNode("第二代理人信息");
		xg.addElement("姓名",dljg.getDeyidlrxm());
		xg.addElement("电话",dljg.getDeyidlrdh());
		xg.endNode("第二代理人信息");
		xg.endNode("代理人");
		xg.endNode("被委托人信息");
		// The authority section repeats the two agent names already written under 代理人, without the
		// phone numbers.
		xg.beginNode("委托权限");
		xg.beginNode("第一代理人委托权限");
		xg.addElement("姓名",dljg.getDiyidlrxm());
		xg.endNode("第一代理人委托权限");
		xg.beginNode("第二代理人委托权限");
		xg.addElement("姓名",dljg.getDeyidlrxm());
		xg.endNode("第二代理人委托权限");
		xg.endNode("委托权限");
		// A signature element is written for each matching customer, in the same order as the
		// earlier loops.
		for(int i=0;i<kehuxx.length;i++){
			if("01".equals(kehuxx[i].getRenyuanxglx()) &&
					"1".equals(kehuxx[i].getRenyuanxh())){
				xg.addElement("委托人签章",kehuxx[i].getXingming());
			}
		}
		xg.addElement("被委托人签章",dljg.getAgencyName());
		// The date string is sliced by position: characters 0 to 3 give the year, 4 to 5 the month
		// and 6 to 7 the day, so a yyyyMMdd value splits into those three parts. A value shorter
		// than eight characters would make substring throw.
		String sysdate = DateUtil.currentDate();
		String year = sysdate.substring(0, 4);
		String month = sysdate.substring(4,6);
		String day = sysdate.substring(6,8);
		xg.beginNode("委托日期");
		xg.addElement("年",year);
		xg.addElement("月",month);
		xg.addElement("日",day);
		xg.endNode("委托日期");
		// The entrusted date reuses the same three values, so both dates in the document are
		// always identical.
		xg.beginNode("被委托日期");
		xg.addElement("年",year);
		xg.addElement("月",month);
		xg.addElement("日",day);
		xg.endNode("被委托日期");
		xg.endNode("复审程序授权委托书");
		return xg.getXmlData();
	}

	@Override
	public DataBus validate(String data) {
		// The argument is ignored, and every call returns a new bus whose msg is 通过.
		DataBus result = new DataBus();
		result.setValue("msg", "通过");
		return result;
	}

	@Override
	public void init(DataBus data) throws MuBanInitException {
		// Fails fast on a null bus with a message saying the data bus was null.
		if(data==null){
			throw new MuBanInitException("初始化模板对象数据项时异常,传递的数据总线为null");
		}
		Reflection reflect = new Reflection();
		try {
			// A loading failure is printed and reported to the caller as MuBanInitException.
			reflect.sampleFieldVlaueLoad(this, data);
		} catch (Exception e) {
			e.printStackTrace();
			throw new MuBanInitException("初始化模板对象数据项时异常," + e.getMessage());
		}
		
	}

}
