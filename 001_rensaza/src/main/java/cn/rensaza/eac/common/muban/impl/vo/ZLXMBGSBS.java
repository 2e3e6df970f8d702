/*
 * Produces a summary string and an XML document rooted at 著录项目变更申报书 from the public fields of one
 * instance. init hands the instance and a DataBus to Reflection.sampleFieldVlaueLoad. After that,
 * getStringResult and getXmlResult read shenqingh, zhuanlizwmc, kehuxx, bglsxx and dljg, so the
 * two arrays and dljg must be non-null or the loops and getters throw NullPointerException.
 * getXmlResult drives one XmlGenerator through strictly nested beginNode/endNode pairs, and fills
 * several sections with fixed or empty placeholder values.
 */
package cn.rensaza.eac.common.muban.impl.vo;

import cn.rensaza.common.component.exception.TxnException;
import cn.rensaza.common.component.util.DateUtil;
import cn.rensaza.common.component.xml.XmlGenerator;
import cn.rensaza.common.context.DataBus;
import cn.rensaza.eac.common.muban.exception.MuBanInitException;
import cn.rensaza.eac.common.muban.factory.IMuBan;
import cn.rensaza.eac.common.muban.impl.vo.basevo.Bglsxx;
import cn.rensaza.eac.common.muban.impl.vo.basevo.DaiLijg;
import cn.rensaza.eac.common.muban.impl.vo.basevo.KeHuxx;
import cn.rensaza.eac.common.muban.impl.vo.basevo.ShouWenxx;
import cn.rensaza.eac.common.muban.util.PubUtil;
import cn.rensaza.eac.common.muban.util.Reflection;

import org.apache.commons.lang.StringUtils;

/**
 * 
 *  著录项目变更申报书
 */
public class ZLXMBGSBS implements IMuBan {
	public String zhuanlizwmc;  //发明名称
	public String shenqingh;    //申请号
	public KeHuxx[] kehuxx = null;//客户信息
	public Bglsxx[] bglsxx =null;//变更信息
	public DaiLijg dljg = null;//代理机构
	public ShouWenxx shouwenxx = null;//受文信息
	/**
	 * Set once per instance at construction, before the constructor body runs; getXmlResult cuts
	 * both the notice date and the signature date from its first eight characters, so a reused
	 * instance keeps reporting its creation date.
	 */
	String nowtime = DateUtil.currentDateTime();//当前时间
	
	public ZLXMBGSBS(){
		zhuanlizwmc = null;
	    shenqingh= null;
	    kehuxx = null;//客户信息
		bglsxx =null;//变更信息
		dljg = null;//代理机构
		shouwenxx = null;//受文信息
	}

	@Override
	public String getStringResult() throws TxnException {
		// Result shape: for shenqingh "X", zhuanlizwmc "Y" and two "01" entries named A and B, the
		// buffer holds 申请号:X;发明名称:Y;申请人:A\tB\t; before parseUnll sees it; a null field is appended
		// as the text null.
		StringBuffer sb= new StringBuffer();
		sb.append("申请号:"+shenqingh+";");
		sb.append("发明名称:"+zhuanlizwmc+";");
		sb.append("申请人:");
		for(int i=0;i<kehuxx.length;i++){
			// Only entries whose getRenyuanxglx is exactly "01" are listed; calling equals on the
			// literal means a null type is skipped rather than throwing, but a null array element
			// still throws.
			if ("01".equals(kehuxx[i].getRenyuanxglx())){
				sb.append(kehuxx[i].getXingming()+"\t");
			}
		}
		sb.append(";");
		return PubUtil.parseUnll(sb.toString());
	}

	@Override
	public String getXmlResult() throws TxnException {
		XmlGenerator gen;
	    gen = new XmlGenerator("UTF-8");
	    gen.beginNode("著录项目变更申报书");
	    
	    
	    // 专利申请或专利
	    gen.beginNode("专利申请或专利");
	    
	    // 申请号或专利号
	    gen.addElement("申请号或专利号", shenqingh); 
	    
	    // 发明创造名称 
	    gen.addElement("发明创造名称", zhuanlizwmc); 
	   
	    // 申请人或专利权人姓名或名称
	    String sr=""; 
	    // Joins the names of "01" entries with commas, so A then B gives "A,B"; because of
	    // isNotEmpty, an empty or null first name gets no separator before the next, and sr stays
	    // "" when nothing matches.
	    for(int i=0;i<kehuxx.length;i++){
	    	if ("01".equals(kehuxx[i].getRenyuanxglx())){
	    		sr= StringUtils.isNotEmpty(sr)?sr+","+kehuxx[i].getXingming():kehuxx[i].getXingming();
	    	}
	    }
	    gen.addElement("申请人或专利权人姓名或名称", sr); 
	  
	    gen.endNode("专利申请或专利");
	    
	    // 变更依据
	    gen.beginNode("变更依据");
	    gen.beginNode("针对通知书");
	    gen.addElement("附加", "1");
	    gen.beginNode("专利局就上述专利申请或专利发出通知的日期");
	    // Expects nowtime to begin with four year, two month and two day characters; a string
	    // shorter than eight makes substring throw StringIndexOutOfBoundsException.
	    String year1 = nowtime.substring(0, 4);
	    String month1 = nowtime.substring(4, 6);
	    String day1 = nowtime.substring(6, 8);
	    gen.addElement("年", year1);
	    gen.addElement("月", month1);
	    gen.addElement("日",day1);
	    gen.endNode("专利局就上述专利申请或专利发出通知的日期");
		gen.addElement("专利局就上述专利申请或专利发出通知的名称", "");
		gen.addElement("发文序号", "");
		gen.endNode("针对通知书");
	    gen.endNode("变更依据");
	    
	    // 变更内容
	    gen.beginNode("变更内容");
	    
	    // 发明人变更
	    gen.beginNode("发明人变更");
	    // Each change section rescans all of bglsxx with a substring test on ziduanmc, so an entry
	    // whose name contains several keywords appears in every matching section, and a null
	    // ziduanmc throws. 顺序 is the array index, not a running count: matches at indices 2 and 5
	    // are numbered 2 and 5.
	    for(int i =0;i< bglsxx.length;i++){
	    	if(bglsxx[i].ziduanmc.contains("发明人")){
	    		gen.beginNode("变更项");
	    			gen.addProperty("顺序", String.valueOf(i));
		    		gen.addElement("变更项目序号", ""); 
		    		gen.addElement("变更项目名称", bglsxx[i].ziduanmc);
		    		gen.addElement("变更项目代码", ""); 
		    		gen.addElement("变更前",  bglsxx[i].biangengq);
		    		gen.addElement("变更后",  bglsxx[i].biangengh);
		    	gen.endNode("变更项");
	    	}
	    }
	    gen.endNode("发明人变更");
	    
	    // 申请人变更
	    gen.beginNode("申请人变更");
	    // 变更类型
	    gen.beginNode("变更类型");
		    //更名
		   gen.beginNode("更名");
		   	gen.addElement("附加", "1");
		   gen.endNode("更名");
		    //转移
		   gen.beginNode("转移");
		   	gen.addElement("附加", "1");
		   gen.endNode("转移");
		    //继承
		   gen.beginNode("继承");
		   	gen.addElement("附加", "1"); 
		   gen.endNode("继承");
		   //其他
		   gen.beginNode("其他");
		   	gen.addElement("附加", "1"); 
		   gen.endNode("其他");
		   //其它
		   gen.beginNode("其它");
		   	gen.addElement("附加", "1"); 
		   gen.endNode("其它");
	    gen.endNode("变更类型");
	    for(int i =0;i< bglsxx.length;i++){
	    	if(bglsxx[i].ziduanmc.contains("申请人")){
	    		gen.beginNode("变更项");
	    			gen.addProperty("顺序", String.valueOf(i));
		    		gen.addElement("变更项目序号", ""); 
		    		gen.addElement("变更项目名称", bglsxx[i].ziduanmc);
		    		gen.addElement("变更项目代码", ""); 
		    		gen.addElement("变更前",  bglsxx[i].biangengq);
		    		gen.addElement("变更后",  bglsxx[i].biangengh);
		    	gen.endNode("变更项");
	    	}
	    }
	    gen.endNode("申请人变更");
	    
	    // 联系人变更
	    gen.beginNode("联系人变更");
	    for(int i =0;i< bglsxx.length;i++){
	    	if(bglsxx[i].ziduanmc.contains("联系人")){
	    		gen.beginNode("变更项");
	    			gen.addProperty("顺序", String.valueOf(i));
		    		gen.addElement("变更项目序号", ""); 
		    		gen.addElement("变更项目名称", bglsxx[i].ziduanmc);
		    		gen.addElement("变更项目代码", ""); 
		    		gen.addElement("变更前",  bglsxx[i].biangengq);
		    		gen.addElement("变更后",  bglsxx[i].biangengh);
		    	gen.endNode("变更项");
	    	}
	    }
	    gen.endNode("联系人变更");
	    
	    
	    // 代理机构变更
	    gen.beginNode("代理机构变更");
	    for(int i =0;i< bglsxx.length;i++){
	    	if(bglsxx[i].ziduanmc.contains("代理机构")){
	    		gen.beginNode("变更项");
	    			gen.addProperty("顺序", String.valueOf(i));
		    		gen.addElement("变更项目序号", ""); 
		    		gen.addElement("变更项目名称", bglsxx[i].ziduanmc);
		    		gen.addElement("变更项目代码", ""); 
		    		gen.addElement("变更前",  bglsxx[i].biangengq);
		    		gen.addElement("变更后",  bglsxx[i].biangengh);
		    	gen.endNode("变更项");
	    	}
	    }
	    gen.endNode("代理机构变更");
	    
	    // 代理人变更
	    gen.beginNode("代理人变更");
	    for(int i =0;i< bglsxx.length;i++){
	    	if(bglsxx[i].ziduanmc.contains("代理人")){
	    		gen.beginNode("变更项");
	    			gen.addProperty("顺序", String.valueOf(i));
		    		gen.addElement("变更项目序号", ""); 
		    		gen.addElement("变更项目名称", bglsxx[i].ziduanmc);
		    		gen.addElement("变更项目代码", ""); 
		    		gen.addElement("变更前",  bglsxx[i].biangengq);
		    		gen.addElement("变更后",  bglsxx[i].biangengh);
		    	gen.endNode("变更项");
	    	}
	    }
	    gen.endNode("代理人变更");
	    
	    // 发明名称变更
	    gen.beginNode("发明名称变更");
	    // 变更项
	    gen.beginNode("变更项");
	    for(int i =0;i< bglsxx.length;i++){
	    	if ("zhuanlizwmc".equals(bglsxx[i].getZiduanmc())){
	    		gen.addElement("变更前", bglsxx[i].getBiangengq());//变更前
	    		gen.addElement("变更后", bglsxx[i].getBiangengh()); //变更后
	    	}
	    }
	    gen.endNode("变更项");
	    gen.endNode("发明名称变更");
	    gen.endNode("变更内容");
		
	    // 变更后提交人
	    gen.beginNode("变更后提交人");
	    // dljg supplies the submitter code and name here and the signature text below, so a null
	    // dljg throws at this point.
	    gen.addElement("注册代码", dljg.getAgencyId() ); // 注册代码
	    gen.addElement("注册名称", dljg.getAgencyName()); // 注册名称
	    gen.endNode("变更后提交人");
	    
	    
	    /**
	     *	附件清单
	     */
	    gen.beginNode("附件清单");
			// A fixed skeleton: one 分类附件 numbered 1 and one 备案证明文件, all values empty and fed by no
			// field.
			gen.beginNode("分类附件");
				gen.addProperty("顺序", "1");
				gen.addElement("附件名称", "");
				gen.addElement("属性", "");
				gen.addElement("附件类型", "");
				gen.addElement("文件名称", "");
							
				
			gen.endNode("分类附件");
			gen.beginNode("备案证明文件");
				gen.addElement("备案证明文件名称", "");
				gen.addElement("备案证明文件编号", "");
			gen.endNode("备案证明文件");
	    gen.endNode("附件清单");
	    
	   
	    // 当事人或代理机构签章
	    gen.beginNode("当事人或代理机构签章");
	    gen.addElement("签章",  dljg.getAgencyName());
	    // 签章日期
	    gen.beginNode("签章日期");
	 	    gen.addElement("年",year1 );
	 	    gen.addElement("月", month1 );
	 	    gen.addElement("日",day1 );
		gen.endNode("签章日期");
	    gen.endNode("当事人或代理机构签章");
	    
	    
	    // 专利局处理意见
	    gen.beginNode("专利局处理意见");
	    gen.addElement("意见内容",  "");// 意见内容
	    // 提出日期
		gen.beginNode("提出日期");
			gen.addElement("年", "");
			gen.addElement("月", "");
			gen.addElement("日", "");
		gen.endNode("提出日期");
	    gen.endNode("专利局处理意见");
	    
	    gen.endNode("著录项目变更申报书");
		
	    return gen.getXmlData();
	}

	@Override
	public DataBus validate(String jsonData) {
		// Returns a new bus with msg 通过 for any jsonData, including null, because the argument is
		// never read.
		DataBus db = new DataBus();
		db.setValue("msg", "通过");
		return db;
	}

	@Override
	public void init(DataBus databus) throws MuBanInitException {
		// Checked before any reflection work, so a null bus fails with MuBanInitException and the
		// fields are left as they were.
		if(databus == null){
			throw new MuBanInitException("初始化模板对象数据项时异常,传递的数据总线为null");
		}
		// Load failures are printed and rethrown as MuBanInitException.
		Reflection ref = new Reflection();
		try {
			ref.sampleFieldVlaueLoad(this, databus);
		} catch (Exception e) {
			e.printStackTrace();
			throw new MuBanInitException("初始化模板对象数据项时异常:" + e.getMessage());
		}
	}

}
