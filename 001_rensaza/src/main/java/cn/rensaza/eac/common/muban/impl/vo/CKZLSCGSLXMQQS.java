/*
 * Renders one request form, either as a semicolon-separated text summary or as an XML document,
 * from public fields that start null. init needs a non-null DataBus and passes this object and the
 * bus to Reflection.sampleFieldVlaueLoad. Both renderers dereference kehuxx and dljg, so these
 * must be set before either is called, or a NullPointerException follows. A load exception inside
 * init is only printed, and the object keeps whatever fields were already set.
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
import cn.rensaza.eac.common.muban.util.PubUtil;
import cn.rensaza.eac.common.muban.util.Reflection;

public class CKZLSCGSLXMQQS implements IMuBan {

	public String shenqingh = null;
	public String zhuanlizwmc = null;
	public DaiLijg dljg = null;
	public KeHuxx[] kehuxx = null;
	
	/**
	 * 初始化模板对象
	 * @param errormsg
	 */
	public void init(DataBus errormsg) throws MuBanInitException {
		if(errormsg == null ){
			throw new MuBanInitException("初始化模板对象数据项时异常,传递的数据总线为null");
		}
		Reflection reflection = new Reflection();
		try {
			reflection.sampleFieldVlaueLoad(this, errormsg);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	
	
	/**
	 * 字符串模板
	 * @return String
	 */
	public String getStringResult() throws TxnException {
		StringBuffer sb = new StringBuffer();

        sb.append("申请号:"+ this.shenqingh+";");
        sb.append("发明名称:"+ this.zhuanlizwmc+";");
        
        sb.append("申请人:");
        // Only entries whose getRenyuanxglx() is "01" are listed, each followed by a comma. The
        // check below removes the final comma, so names A and B give "申请人:A,B;" and no match gives
        // "申请人:;".
        for(int i=0; i<this.kehuxx.length;i++){
        	if("01".equals(this.kehuxx[i].getRenyuanxglx())){
        		sb.append(this.kehuxx[i].getXingming()+",");
        	}
        }
        if(sb.length()>0&&sb.charAt(sb.length()-1)==','){
        	sb.deleteCharAt(sb.length()-1);
        }
        sb.append(";");
        sb.append("专利代理机构签章:"+this.dljg.getAgencyName()+";");
		return PubUtil.parseUnll(sb.toString());
	}

	/**
	 * xml模板
	 * @return
	 */
	public String getXmlResult() throws TxnException {
		XmlGenerator xg = new XmlGenerator("UTF-8");
		xg.beginNode("专利审查高速路项目请求书");
		  xg.beginNode("著录数据");
		    // The XML carries only the shenqingh field, the agency name and
		    // DateUtil.currentDate(); zhuanlizwmc and kehuxx appear only in the text form.
		    xg.addElement("申请号",this.shenqingh);        
		  xg.endNode("著录数据");
		  xg.beginNode("全体申请人或代理机构签章");
		    xg.addElement("签章",this.dljg.getAgencyName());
		    xg.addElement("签章日期",DateUtil.currentDate());        
		  xg.endNode("全体申请人或代理机构签章");        
		xg.endNode("专利审查高速路项目请求书");
		return xg.getXmlData();
	}
	
	/**
	 * The argument is never read; every call returns a new bus whose "msg" is "通过", even for null
	 * input.
	 */
	public DataBus validate(String jsondata) {
		DataBus db = new DataBus();
		db.setValue("msg", "通过");
		return db;
	}
	

}
