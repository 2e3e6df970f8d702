/*
 * Renders the genetic-resource source disclosure registration form as text or XML. Many public
 * fields are declared, but getStringResult reads only shenqingh, shenqingr, zhuanlizwmc, kehuxx
 * and yichuanzy. getXmlResult reads only zhuanlizwmc, kehuxx and dljg. init must run first with a
 * non-null bus; it passes this object and the bus to Reflection.sampleFieldVlaueLoad and rethrows
 * any failure as a MuBanInitException.
 */
package cn.rensaza.eac.common.muban.impl.vo;

import cn.rensaza.common.component.exception.TxnException;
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
 * 遗传资源来源披露登记表
 */
public class DJB implements IMuBan {

	public String nbbh=null;//内部编号
	public String zhuanlizwmc=null;//中文名称
	public String zhuanliywmc=null;//英文名称
	public String xiangsisj=null;
	public String chengtaocp=null;//成套产品
	public String zongweibh=null;
	/**
	 * Must be non-null before either renderer runs, since both read its length.
	 */
	public KeHuxx[] kehuxx=null;//客户信息
	/**
	 * getXmlResult dereferences this for the signature element, so a null value throws there.
	 */
	public DaiLijg dljg=null;//代理机构信息
	/**
	 * This is a primitive, so it starts as false rather than null.
	 */
	public boolean fenanflag=false;//分案标记
	public String muansqh=null;//母案申请号
	public String zhenduidfasqh=null;
	public String muansqr=null;//母案申请人
	public WeiShengWbc wswbc=null;
	public YouXianq[] yxq=null;//优先权
	public String hegansajsxlb=null;
	public String xinyinxsm=null;
	public String tiqiangb=null;//提前公布
	public String yichuanzy=null;//遗传资源
	public String tongrisq=null;//同日申请
	public WenJian[] wjqd=null;//文件清单
	public String shenqingh=null;//申请号
	public String shenqingr=null;//申请日
	
	
	
	@Override
	public String getStringResult()throws TxnException{
        StringBuffer sb=new StringBuffer();//以下组装字符串返回
        sb.append("申请号:"+this.shenqingh+";");
        sb.append("申请日:"+this.shenqingr+";");
        sb.append("发明名称:"+this.zhuanlizwmc+";");
        sb.append("申请人:");
        // Names of entries with a getRenyuanxglx() of "01" are separated by tabs, and a trailing
        // tab is left before the ";".
        for(int i=0; i<this.kehuxx.length;i++){
        	if("01".equals(this.kehuxx[i].getRenyuanxglx())){
        		sb.append(this.kehuxx[i].getXingming()+"\t");
        	}
        }
        sb.append(";");
        sb.append("遗传资源名称:"+this.yichuanzy+";");
		return PubUtil.parseUnll(sb.toString()); 
	}
	@Override
	public String getXmlResult()throws TxnException {
		XmlGenerator xg = new XmlGenerator("UTF-8");
		//1.开始报文
		xg.beginNode("遗传资源来源披露登记表");
		//2.申请信息
		  xg.beginNode("申请信息");
		    xg.addElement("发明名称",this.zhuanlizwmc);
		    // This filter also needs a getRenyuanxh() of "1", so the XML can list fewer applicants
		    // than the text form.
		    for(int i=0;i<this.kehuxx.length;i++){
		    	if("01".equals(this.kehuxx[i].getRenyuanxglx())&&"1".equals(this.kehuxx[i].getRenyuanxh())){
		    		xg.addElement("申请人", this.kehuxx[i].getXingming());
		    	}
		    }
		  xg.endNode("申请信息");
		  //3.专利权人或专利代理机构签章
		  xg.beginNode("专利权人或专利代理机构签章");
		   xg.addElement("签章", this.dljg.getAgencyName());
		  xg.endNode("专利权人或专利代理机构签章");
		xg.endNode("遗传资源来源披露登记表");   
		return xg.getXmlData();
	}
	
	@Override
	public DataBus validate(String jsondata){
		// The argument is not read; every call returns a new bus with "msg" set to "通过".
		DataBus db=new DataBus();
		db.setValue("msg","通过");
		return db;
	}
	
	public void init(DataBus errormsg)throws MuBanInitException{
		//初始化模板数据项对象，将数据总线中的数据对应到该模板对象的属性中
		if(errormsg==null){
			throw new MuBanInitException("初始化模板对象数据项时异常,传递的数据总线为null");
		}	
		Reflection ref=new Reflection();
		try{
			// Exceptions are printed and reported as an init failure.
			ref.sampleFieldVlaueLoad(this, errormsg);//设置模板属性
		}catch(Exception e){
			e.printStackTrace();//发生异常
			throw new MuBanInitException("初始化模板对象数据项时异常:"+e.getMessage());
		}
	}
	
}
