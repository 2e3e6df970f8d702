/*
 * Builds a copy request for a patent notice from an application number, an invention title, an
 * agency and an array of party records. It produces two forms: a semicolon-separated summary and
 * an XML document. init fills the public fields from a DataBus through Reflection, and both result
 * methods read those fields, so init must run first; nothing else in this class assigns them.
 * Party records are picked by code: getRenyuanxglx "01" marks applicants, "01" together with
 * getRenyuanxh "1" marks the requester, and getKehuxglx "01" marks the recipient.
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
 * @Description 通知书复制请求
 */
public class TZSFZQQS implements IMuBan {

  
    public String shenqingh=null;
	public String zhuanlizwmc=null;
	public DaiLijg dljg=null;//代理机构
	public KeHuxx kehuxx[]=null;
	
	
    @Override
    public String getStringResult() throws TxnException {
    	StringBuffer sb = new StringBuffer();
    	
        sb.append("申请号:"+shenqingh+";");
        sb.append("发明名称:"+zhuanlizwmc+";");
      
        
        
        sb.append("申请人:");
        // Every record whose getRenyuanxglx is "01" adds its name and a tab, so records A and B
        // give "申请人:A\tB\t" before the closing ";". With no match, the label stays empty.
        for(int i=0;i<kehuxx.length;i++){
        	if("01".equals(kehuxx[i].getRenyuanxglx())){
        		sb.append(kehuxx[i].getXingming()+"\t");
        	}
        }
        sb.append(";");
        
       
        // Only records that are both "01" and number "1" add a requester name and phone. If more
        // than one record matches, each adds its own pair.
        for(int i=0;i<kehuxx.length;i++){
			if("01".equals(kehuxx[i].getRenyuanxglx())&&"1".equals(kehuxx[i].getRenyuanxh())){
				sb.append("请求人姓名:"+kehuxx[i].getXingming()+";");
				sb.append("请求人电话:"+kehuxx[i].getDianhua()+";");
			}
		}
        
        // The recipient is chosen by getKehuxglx, a different code from the applicant filter
        // above, so the recipient need not be an applicant.
        for(int i=0;i<kehuxx.length;i++){
			if("01".equals(kehuxx[i].getKehuxglx())){
				sb.append("收件人姓名:"+kehuxx[i].getXingming()+";");
				sb.append("收件人电话:"+kehuxx[i].getDianhua()+";");
				sb.append("收件人邮政编码:"+kehuxx[i].getYoubian()+";");
				sb.append("收件人地址:"+kehuxx[i].getDizhiz()+";");
			}
		}
        
        
        // The built text passes through PubUtil.parseUnll before it is returned.
        return PubUtil.parseUnll(sb.toString());
    }

    @Override
    public String getXmlResult() throws TxnException {
        XmlGenerator xmldoc = new XmlGenerator("UTF-8");
        xmldoc.beginNode("电子申请通知书复制请求书");

        xmldoc.beginNode("专利申请");
        xmldoc.addElement("专利号",shenqingh);
        xmldoc.addElement("发明创造名称",zhuanlizwmc);
       
       
        
        // 专利权人 uses the same filter as the requester node below, so one matching record puts the
        // same name in both nodes.
        for(int i=0;i<kehuxx.length;i++){
			if("01".equals(kehuxx[i].getRenyuanxglx())&&"1".equals(kehuxx[i].getRenyuanxh())){
				xmldoc.addElement("专利权人",kehuxx[i].getXingming());
			}
		}
        xmldoc.endNode("专利申请");
        
        xmldoc.beginNode("请求人");
        for(int i=0;i<kehuxx.length;i++){
			if("01".equals(kehuxx[i].getRenyuanxglx())&&"1".equals(kehuxx[i].getRenyuanxh())){
				xmldoc.addElement("姓名或名称",kehuxx[i].getXingming());
			}
		}
        xmldoc.endNode("请求人");
        
        // Each recipient match opens its own 邮寄地址 node, so two matches give two sibling address
        // nodes.
        for(int i=0;i<kehuxx.length;i++){
			if("01".equals(kehuxx[i].getKehuxglx())){
				xmldoc.beginNode("邮寄地址");
				xmldoc.addElement("姓名",kehuxx[i].getXingming());
				xmldoc.addElement("详细地址",kehuxx[i].getDizhiz());
				xmldoc.addElement("邮政编码",kehuxx[i].getYoubian());
				xmldoc.addElement("电话",kehuxx[i].getDianhua());
				xmldoc.endNode("邮寄地址");
			}
		}
        
        xmldoc.beginNode("请求人或专利代理机构签章");
        // The signature carries the agency's name rather than a party's name.
        xmldoc.addElement("签字",dljg.getAgencyName());
        xmldoc.endNode("请求人或专利代理机构签章");
        
        
        xmldoc.endNode("电子申请通知书复制请求书");

        return xmldoc.getXmlData();
    }
    
	@Override
	public DataBus validate(String muban_bzxx_id) {
		DataBus db_result = new DataBus();
		// Reports "通过" for any id, without checking fields.
		db_result.setValue("msg","通过");
		return db_result;
	}
	@Override
	public void init(DataBus db) throws MuBanInitException {
		if(db==null){
			throw new MuBanInitException("初始化模板对象数据项时异常,传递的数据总线为null");
		}
        
        Reflection ref = new Reflection();
		try {
			// A failure while loading fields is printed and rethrown as MuBanInitException with
			// the cause's message, so callers see init fail.
			ref.sampleFieldVlaueLoad(this,db);
		} catch (Exception e) {
			e.printStackTrace();
			throw new MuBanInitException("初始化模板对象数据项时异常:" + e.getMessage());
		}	
	}
}
