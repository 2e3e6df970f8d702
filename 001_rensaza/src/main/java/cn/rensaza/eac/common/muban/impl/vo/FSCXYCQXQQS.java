/*
 * Holds the data for a request to extend a time limit in reexamination and renders it as a text
 * summary or as UTF-8 XML, after init has loaded the public fields through the Reflection helper.
 * Both render methods scan kehuxx for type code 01 with sequence 1 and store the matching name in
 * the shared field xingming. getXmlResult then writes that field as the requester. The notice part
 * of the XML comes from shouwenxx and the signature from dljg, while the extension details are
 * written as empty elements.
 */
package cn.rensaza.eac.common.muban.impl.vo;

import cn.rensaza.common.component.exception.TxnException;
import cn.rensaza.common.component.xml.XmlGenerator;
import cn.rensaza.common.context.DataBus;
import cn.rensaza.eac.common.muban.exception.MuBanInitException;
import cn.rensaza.eac.common.muban.factory.IMuBan;
import cn.rensaza.eac.common.muban.impl.vo.basevo.DaiLijg;
import cn.rensaza.eac.common.muban.impl.vo.basevo.KeHuxx;
import cn.rensaza.eac.common.muban.impl.vo.basevo.ShouWenxx;
import cn.rensaza.eac.common.muban.impl.vo.basevo.WeiShengWbc;
import cn.rensaza.eac.common.muban.impl.vo.basevo.WenJian;
import cn.rensaza.eac.common.muban.impl.vo.basevo.YouXianq;
import cn.rensaza.eac.common.muban.util.MoBanInitTools;
import cn.rensaza.eac.common.muban.util.PubUtil;
import cn.rensaza.eac.common.muban.util.Reflection;

/**
 * 
 * <p>Title: cn.rensaza.eac.common.muban.impl.vo
 * <b>描述:</b> 　 复审延长期限请求书</p>
 *
 */
public class FSCXYCQXQQS implements IMuBan{	
	public String nbbh = null;
	public String wofangwh = null;
	public String zhuanlih = null;
	public String weineibh = null;
	public String zhuanlizwmc = null;
	public String zhuanliywmc = null;
	public String xiangsisj = null;
	public String chengtaocp = null;
	public String zongweibh = null;
	public KeHuxx [] kehuxx = null; //复审请求人、意见陈述人
	public DaiLijg dljg = null;//代理机构
	public boolean fenanflag = false;
	public String muansqh = null;
	public String zhenduidfasqh = null;
	public String muansqr = null;
	public WeiShengWbc wswbc = null;
	public YouXianq[] yxq = null;// 优先权信息
	public String hegansajsxlb = null;
	public String xinyinxsm = null;
	public String tiqiangb = null;
	public String yichuanzy = null;
	public String tongrisq = null;
	public WenJian[] wjqd= null;
	public String shenqingh = null;
	/**
	 * Overwritten by both render methods whenever a customer matches. When none matches, it keeps
	 * whatever value it already held.
	 */
	public String xingming = null;
    public ShouWenxx shouwenxx = null; //收文信息
	@Override
	public String getStringResult() throws TxnException {
		StringBuffer info = new StringBuffer();
		info.append("申请号:"+this.shenqingh+";");
		info.append("发明名称:"+this.zhuanlizwmc+";");
		info.append("复审请求人:");
		// Appends every match with a leading space and a trailing tab, while xingming ends up
		// holding the last match.
		for(int i=0;i<kehuxx.length;i++){
		    if("01".equals(kehuxx[i].getRenyuanxglx()) &&
		           "1".equals(kehuxx[i].getRenyuanxh())){
		    	info.append(" "+kehuxx[i].getXingming()+"\t");
		    		xingming =kehuxx[i].getXingming();
		    }
		}
		info.append(";");
		return PubUtil.parseUnll(info.toString());
	}

	@Override
	public String getXmlResult() throws TxnException {
		// Recomputed here, so the XML does not depend on getStringResult having run first. With
		// several matches, the last one wins.
		for(int i=0;i<kehuxx.length;i++){
		    if("01".equals(kehuxx[i].getRenyuanxglx()) &&
		           "1".equals(kehuxx[i].getRenyuanxh())){
		    	xingming = kehuxx[i].getXingming();
		    }
		}
		XmlGenerator xg = new XmlGenerator("UTF-8");
		xg.beginNode("复审程序延长期限请求书");
		xg.addElement("案件编号", this.weineibh);
		xg.beginNode("专利申请");
		xg.addElement("申请号", this.shenqingh);
		xg.addElement("发明创造名称", this.zhuanlizwmc);
		xg.addElement("复审请求人", this.xingming);
		xg.endNode("专利申请");
		xg.beginNode("请求内容");
		xg.beginNode("针对通知书请求");
		xg.beginNode("专利局就上述专利申请或专利发出通知的日期");
		// shouwenxx must be set, since its notice date, document name and dispatch number are read
		// without a null check.
		MoBanInitTools.initDate(xg, this.shouwenxx.getLaiwenfcrq());
		xg.endNode("专利局就上述专利申请或专利发出通知的日期");
		xg.addElement("专利局就上述专利申请或专利发出通知的名称", this.shouwenxx.getSwwenjianmc());
		xg.addElement("发文序号", this.shouwenxx.getFawenxlh());
		xg.endNode("针对通知书请求");
		xg.addElement("针对通知书请求", "");
		xg.addElement("其它请求","");
		xg.endNode("请求内容");
		xg.beginNode("延长期限");
		// The deadline, its end date and the extension length are written as empty elements, as is
		// the reason for the request below.
		xg.addElement("期限", "");
		xg.addElement("期限截止日期", "");
		xg.addElement("延长时间", "");		
		xg.endNode("延长期限");
		xg.addElement("请求延长期限的理由", "");
		xg.beginNode("复审请求人或专利代理机构签章");
		// The signature uses the agency name, so dljg must have been loaded by init.
		xg.addElement("签章", this.dljg.getAgencyName());
		xg.endNode("复审请求人或专利代理机构签章");
		xg.endNode("复审程序延长期限请求书");
		return xg.getXmlData();
	}

	@Override
	public DataBus validate(String data) {
		// Returns a pass result whatever the input.
		DataBus result = new DataBus();
		result.setValue("msg", "通过");
		return result;
	}

	@Override
	public void init(DataBus data) throws MuBanInitException {
		if(data==null){
			throw new MuBanInitException("初始化模板对象数据项时异常,传递的数据总线为null");
		}
		Reflection reflect = new Reflection();
		try {
			// A loading failure is printed and reported as an init exception.
			reflect.sampleFieldVlaueLoad(this, data);
		} catch (Exception e) {
			e.printStackTrace();
			throw new MuBanInitException("初始化模板对象数据项时异常," + e.getMessage());
		}
		
	}

}
