/*
 * Builds the 100114 form. init fills the public fields from a DataBus by reflection. getXmlResult
 * writes them as a 专利申请 section and a 在先申请文件副本信息 section under one root node, and getStringResult
 * gives a one-line summary holding only shenqingh. init has to run before getXmlResult, which
 * reads kehuxx and the first element of yxq. validate returns the pass message for any input.
 */
package cn.rensaza.eac.common.muban.impl.vo;

import cn.rensaza.common.component.exception.TxnException;
import cn.rensaza.common.component.xml.XmlGenerator;
import cn.rensaza.common.context.DataBus;
import cn.rensaza.eac.common.muban.exception.MuBanInitException;
import cn.rensaza.eac.common.muban.factory.IMuBan;
import cn.rensaza.eac.common.muban.impl.vo.basevo.KeHuxx;
import cn.rensaza.eac.common.muban.impl.vo.basevo.YouXianq;
import cn.rensaza.eac.common.muban.util.PubUtil;
import cn.rensaza.eac.common.muban.util.Reflection;

import org.apache.commons.lang.StringUtils;

/**
 * 功能描述: 经证明的在先申请文件副本
 */
public class JZMDZXSQWJFB implements IMuBan {
	
	public String shenqingh = null;
	
	/**
	 * Empty by default, so the applicant loop in getXmlResult runs zero times if init leaves this
	 * field unset.
	 */
	public KeHuxx[] kehuxx = new KeHuxx[0];
	
	public String zhuanlizwmc = null;
	
	public YouXianq[] yxq = null;
	
	@Override
	public String getStringResult() {
		StringBuffer sb = new StringBuffer();
		
		// A null shenqingh is concatenated as the text "null" before the whole string goes to
		// PubUtil.parseUnll.
		sb.append("申请号:"+shenqingh+";");
		
		return PubUtil.parseUnll(sb.toString());
	}

	@Override
	public String getXmlResult() throws TxnException {
		XmlGenerator generator = new XmlGenerator("UTF-8"); 
		generator.beginNode("经证明的在先申请文件副本");
		generator.addProperty("表格代码", "100114");
		generator.beginNode("专利申请");
		generator.addElement("申请号", this.shenqingh);
		generator.addElement("发明创造名称", this.zhuanlizwmc);
		StringBuffer sq = new StringBuffer();
		// Joins the names of entries whose type code is "01", each followed by a comma, so two
		// matches A and B give "A,B," before the trim below. Putting the literal first in equals
		// skips entries with a null code.
		for(int i=0;i<kehuxx.length;i++){
			if("01".equals(kehuxx[i].getRenyuanxglx())){
				sq.append(kehuxx[i].getXingming()+",");
			}
		}
		//去除最后的逗号
		if(sq.length()>0 && sq.charAt(sq.length()-1) == ','){
			sq.deleteCharAt(sq.length()-1);
		}
		// With no "01" entries this element is written with an empty string.
		generator.addElement("申请人",sq.toString());
		generator.endNode("专利申请");
		generator.beginNode("在先申请文件副本信息");
		// yxq must be non-null and hold at least one element here, or indexing throws.
		generator.addElement("在先申请号", this.yxq[0].getZaixiansqh());
		String zaixiansqrq = yxq[0].getZaixiansqd();
		String date = null;
		// Takes characters 0-3, 4-5 and 6-7 as year, month and day and joins them with hyphens, so
		// the value needs at least 8 characters. A null or empty value leaves date null.
		if(!StringUtils.isEmpty(zaixiansqrq)){
			String year = zaixiansqrq.substring(0,4);
			String month = zaixiansqrq.substring(4,6);
			String day = zaixiansqrq.substring(6,8);
			date = year + "-"+month+"-"+day;
		}
		generator.addElement("在先申请日", date);
		generator.endNode("在先申请文件副本信息");
		generator.endNode("经证明的在先申请文件副本");
		
		return generator.getXmlData();
	}

	@Override
	public DataBus validate(String validateStr) {
		DataBus data = new DataBus();
		data.setValue("msg","通过");
		return data;
	}

	@Override
	public void init(DataBus data) throws MuBanInitException {
		if(data==null)
			throw new MuBanInitException("初始化模板对象数据项时异常,传递的数据总线为null");
		
		Reflection refl= new Reflection();
		try {
			// Exceptions from the reflective load are printed and not rethrown, so init returns
			// normally.
			refl.sampleFieldVlaueLoad(this, data);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}
	
}
