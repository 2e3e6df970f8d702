/*
 * Renders the copy-and-consult request form as text or XML from kehuxx, dljg and two string
 * fields. init rejects a null bus and rethrows any load exception as a MuBanInitException that
 * carries its message. Both renderers walk kehuxx several times with different filters. A
 * getRenyuanxglx() of "01" selects applicants, and that together with a getRenyuanxh() of "1"
 * selects the requester. A getKehuxglx() of "01" selects mail recipients. kehuxx and dljg must be
 * non-null, or rendering throws a NullPointerException.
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

/**
 * 查阅复制请求书
 */

public class CYFZQQS  implements IMuBan {

	public String shenqingh = null;
    public String zhuanlizwmc = null;
    public DaiLijg dljg = null;
    public KeHuxx[] kehuxx = null;
    
	@Override
	public void init(DataBus errormsg) throws MuBanInitException {
		if(errormsg == null){
			throw new MuBanInitException("初始化模板对象数据项时异常,传递的数据总线为null");
		}
		Reflection ref = new Reflection();
		try{
			ref.sampleFieldVlaueLoad(this, errormsg);
		}catch(Exception e){
			// A load failure is printed and reported to the caller as an init failure.
			e.printStackTrace();
			throw new MuBanInitException("初始化模板对象数据项时异常:"+e.getMessage());
		}

	}

	@Override
	public DataBus validate(String data) {
		DataBus db = new DataBus();
		db.setValue("msg","通过");
		return db;
	}

	@Override
	public String getStringResult() throws TxnException {
		StringBuffer sb = new StringBuffer();
		
		sb.append("申请号:"+this.shenqingh+";");
		sb.append("发明名称:"+this.zhuanlizwmc+";");
		
		sb.append("申请人:");
		// Each applicant name is followed by a tab, and the last tab is kept, so A and B give
		// "申请人:A\tB\t;".
		for(int i=0;i<this.kehuxx.length;i++){
			if("01".equals(this.kehuxx[i].getRenyuanxglx()))
			sb.append(this.kehuxx[i].getXingming()+"\t");
		}
		sb.append(";");
		// If several entries match, each adds its own name and phone pair; if none matches, no
		// requester text is written.
		for(int i=0;i<this.kehuxx.length;i++){
			if("01".equals(this.kehuxx[i].getRenyuanxglx())&&"1".equals(this.kehuxx[i].getRenyuanxh())){
				sb.append("请求人姓名:"+this.kehuxx[i].getXingming()+";");
				sb.append("请求人电话:"+this.kehuxx[i].getDianhua()+";");
			}
		}
		
		// This filter uses getKehuxglx(), not getRenyuanxglx(), so one entry can appear both as an
		// applicant and as a recipient.
		for(int i=0; i<this.kehuxx.length;i++){
			if("01".equals(this.kehuxx[i].getKehuxglx())){
				sb.append("收件人姓名:"+this.kehuxx[i].getXingming()+";");
				sb.append("收件人地址:"+this.kehuxx[i].getDizhiz()+";");
				sb.append("收件人邮政编码:"+this.kehuxx[i].getYoubian()+";");
				sb.append("收件人电话:"+this.kehuxx[i].getDianhua()+";");
			}
		}
		
		
		return PubUtil.parseUnll(sb.toString());
	}

	@Override
	public String getXmlResult() throws TxnException {
		XmlGenerator xg = new XmlGenerator("UTF-8");
		xg.beginNode("专利文档查阅复制请求书");
		  xg.beginNode("专利申请");
		    xg.addElement("申请号",this.shenqingh);
		    xg.addElement("发明创造名称", this.zhuanlizwmc);
		    // Each matching entry adds its own name element, so the 专利申请 node can hold zero, one
		    // or several of them.
		    for(int i=0;i<this.kehuxx.length;i++){
		    	if("01".equals(this.kehuxx[i].getRenyuanxglx())&&"1".equals(this.kehuxx[i].getRenyuanxh())){
		    		xg.addElement("申请人或专利权人姓名或名称", this.kehuxx[i].getXingming());
		    	}
		    }
		  xg.endNode("专利申请");
		  xg.beginNode("请求人");
		    for(int i=0;i<this.kehuxx.length;i++){
		    	if("01".equals(this.kehuxx[i].getRenyuanxglx())&&"1".equals(this.kehuxx[i].getRenyuanxh())){
		    		xg.addElement("姓名或名称", this.kehuxx[i].getXingming());
		    		xg.addElement("电话", this.kehuxx[i].getDianhua());
		    	}
		    }
		  xg.endNode("请求人");
		  // The 邮寄送达收件人 node is opened inside the loop, so each matching entry gets a separate
		  // node, and with no match the node is left out entirely.
		  for(int i=0; i<this.kehuxx.length;i++){
			if("01".equals(this.kehuxx[i].getKehuxglx())){
		  xg.beginNode("邮寄送达收件人");
		    xg.addElement("姓名或名称",this.kehuxx[i].getXingming());      
			xg.addElement("地址",this.kehuxx[i].getDizhiz());
			xg.addElement("邮政编码",this.kehuxx[i].getYoubian());
			xg.addElement("联系人电话",this.kehuxx[i].getDianhua());
		  xg.endNode("邮寄送达收件人");
			}
		  }
		  xg.beginNode("请求人或专利代理机构签章");
		    xg.addElement("签字", this.dljg.getAgencyName());        
		  xg.endNode("请求人或专利代理机构签章");  
		xg.endNode("专利文档查阅复制请求书"); 
		return xg.getXmlData();
	}

}
