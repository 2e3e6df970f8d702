/*
 * Builds a declaration for giving up a patent right from a data bus. init fills the public fields,
 * then getStringResult gives a one-line summary and getXmlResult renders the declaration as UTF-8
 * XML. Both render methods only read those fields, so init must run first. getXmlResult also needs
 * kehuxx and dljg to be set, because it dereferences them without checks.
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

import org.apache.commons.lang.StringUtils;

/**
 * 
 * <p>Title: cn.rensaza.eac.common.muban.impl.vo
 * <b>描述:</b>放弃专利权声明</p>
 *
 */
public class FQZLQSM implements IMuBan{

	public String shenqingh = null;
	public String zhuanlizwmc = null;
	public KeHuxx[] kehuxx = null; 
	public String shenqingr = null;
	public String zhuanlih = null;
	public DaiLijg dljg = null;
	@Override
	public void init(DataBus data) throws MuBanInitException {
		// Rejecting a null bus here means the reflection helper below is only reached with a real
		// bus.
		if(data==null){
			throw new MuBanInitException("初始化模板对象数据项时异常,传递的数据总线为null");
		}
		Reflection reflect = new Reflection();
		try {
			// Any failure while loading is printed and reported as a MuBanInitException.
			reflect.sampleFieldVlaueLoad(this, data);
		} catch (Exception e) {
			e.printStackTrace();
			throw new MuBanInitException("初始化模板对象数据项时异常:" + e.getMessage());
		}
	}
	@Override
	public String getStringResult() throws TxnException {
		StringBuffer info = new StringBuffer();
		// String concatenation writes a null field as the text null, for example 专利号:null;, before
		// the whole summary passes through PubUtil.parseUnll.
		info.append("专利号:"+this.zhuanlih+";");
		info.append("申请日:"+this.shenqingr+";");
		info.append("发明名称:"+this.zhuanlizwmc+";");
		return PubUtil.parseUnll(info.toString());
	}
	@Override
	public DataBus validate(String data) {
		// Ignores its argument and always answers with msg set to 通过.
		DataBus result = new DataBus();
		result.setValue("msg", "通过");
		return result;
	}
	@Override
	public String getXmlResult() throws TxnException {
		XmlGenerator xg = new XmlGenerator("UTF-8");
	    xg.beginNode("放弃专利权声明");
	    xg.beginNode("专利申请");
	    xg.addElement("专利号",zhuanlih);    
	    //专利权人
	    MoBanInitTools.initSqr(xg, kehuxx,"专利权人");
	    xg.addElement("发明创造名称",zhuanlizwmc);    
	    xg.endNode("专利申请");
	    xg.beginNode("全体专利权人签章");
	    String sqrs = "";
	    // Only entries whose type code is 01 are collected, each followed by the separator 、.
	    for(int i=0;i<kehuxx.length;i++){
	    	if("01".equals(kehuxx[i].getRenyuanxglx())){//取申请人
	    		sqrs = sqrs + kehuxx[i].getXingming()+"、";
	    	}
	    }
	    // Drops the trailing separator: for names A and B, sqrs is A、B、 and becomes A、B. With no
	    // match it stays empty and the element gets an empty string.
	    xg.addElement("申请人签章",StringUtils.isEmpty(sqrs)?"":sqrs.substring(0, sqrs.length()-1));
	    xg.endNode("全体专利权人签章");
	    xg.beginNode("专利权人或代理机构签章");
	    xg.addElement("签章",dljg.getAgencyName());
	    xg.endNode("专利权人或代理机构签章");
		xg.endNode("放弃专利权声明");
		return xg.getXmlData();		
		
	}

}
