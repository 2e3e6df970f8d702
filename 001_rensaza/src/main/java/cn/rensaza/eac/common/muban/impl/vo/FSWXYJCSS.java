/*
 * Models the reexamination and invalidation statement of opinion (复审无效宣告程序意见陈述书) as a template
 * object. init passes a DataBus to Reflection.sampleFieldVlaueLoad to populate the public fields,
 * and then getXmlResult or getStringResult renders them. Fields start null, so dljg must be set
 * before either result method runs, and kehuxx and shouwenxx must also be set before getXmlResult.
 * weituof picks the stating party, and the matching kehuxx entries supply its name and phone.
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
import cn.rensaza.eac.common.muban.util.MoBanInitTools;
import cn.rensaza.eac.common.muban.util.PubUtil;
import cn.rensaza.eac.common.muban.util.Reflection;

import org.apache.commons.lang.StringUtils;

/**
 * <p>Title:复审无效宣告程序意见陈述书 </p>
 */
public class FSWXYJCSS implements IMuBan {
	
	//复审无效宣告程序中意见陈述书头上的字段
	public String shenqingh = null;	//申请号
	public String zhuanlizwmc = null;	//专利名称
	//复审无效宣告程序中意见陈述书中陈述人及专利代理机构字段
	public KeHuxx [] kehuxx = null;        // 客户信息
	public DaiLijg dljg = null;// 代理机构信息
	//复审无效宣告程序中意见陈述书中案件编号字段	
	public String weineibh = null;              //内部处理编号
	public String wofangwh = null;              // 来去文编号
	// 复审无效宣告程序中意见陈述书中专利号字段
	public String zhuanlih = null;             //专利号
	// 复审无效宣告程序中意见陈述书中委托方字段
	public String weituof = null;			//委托方
	//复审无效宣告程序中意见陈述书中针对通知书字段
	public ShouWenxx shouwenxx = null;        // 收文信息
	/**
	 * 构造方法
	 */
	public FSWXYJCSS()
	{
		
	}		
			
	@Override
	public void init(DataBus bean) throws MuBanInitException {
		// Only a null bus is refused up front. Any exception from loading is printed and rethrown
		// as MuBanInitException carrying its message.
		if(bean==null)
		{
			throw new MuBanInitException("初始化模板对象数据项时异常,传递的数据总线为null");
		}else
		{
			Reflection ref = new Reflection();
			try {
				// A load failure is printed and reported as a MuBanInitException.
				ref.sampleFieldVlaueLoad(this, bean);
			} catch (Exception e) {
				e.printStackTrace();
				throw new MuBanInitException("初始化模板对象数据项时异常:" + e.getMessage());
			}
		}
	}

	
	
	@Override
	public String getStringResult() throws TxnException {
		// A null field prints as null in the concatenation, and the result passes through
		// PubUtil.parseUnll before it is returned.
		StringBuffer sb=new StringBuffer();
		sb.append("申请号:"+shenqingh+";");
	    sb.append("发明名称:"+zhuanlizwmc+";");
	    sb.append("专利代理机构名称:"+dljg.getAgencyName()+";"+"专利代理机构代码:"+dljg.getAgencyId()+";");
		sb.append("代理人1姓名:"+dljg.getDiyidlrxm()+";"+"代理人1工作证号:"+dljg.getDiyidlrzsh()+";"+"代理人1电话:"+dljg.getDiyidlrdh()+";");
		sb.append("代理人2姓名:"+dljg.getDeyidlrxm()+";"+"代理人2工作证号:"+dljg.getDeyidlrzsh()+";"+"代理人2电话:"+dljg.getDeyidlrdh()+";");
		return PubUtil.parseUnll(sb.toString());
	}



	@Override
	public String getXmlResult() throws TxnException {
		XmlGenerator  g = new XmlGenerator ("UTF-8");
		g.beginNode("复审无效宣告程序意见陈述书");   //开始标签
		g.addElement("案件编号",weineibh);              //内部处理编号               
		g.beginNode("专利申请");                       //专利申请
		// The number falls back to shenqingh when zhuanlih is null or "". For example, zhuanlih ""
		// with shenqingh X writes X.
		g.addElement("申请号或专利号", (StringUtils.isEmpty(zhuanlih)?shenqingh:zhuanlih));               
		g.addElement("发明创造名称",zhuanlizwmc);
		g.endNode("专利申请");                  //节点结束 
		
		g.beginNode("意见陈述人");
		g.beginNode("陈述人类型");
		if("01".equals(weituof))//专利权人
		{
			g.beginNode("专利权人");
			g.addElement("附加","01");
			g.endNode("专利权人");
			// Closing the type node before the loop places the name and phone elements directly
			// under 意见陈述人.
			g.endNode("陈述人类型"); 
			// Each entry with role code 01 and sequence "1" adds a name and phone pair, so several
			// matches repeat the pair and no match writes none.
			for(int i=0;i<kehuxx.length;i++)
			{
				if("01".equals(kehuxx[i].getRenyuanxglx())&&"1".equals(kehuxx[i].getRenyuanxh()))
				{
					g.addElement("姓名或名称",kehuxx[i].getXingming());
					g.addElement("电话",kehuxx[i].getDianhua());
				}
			}
		}else if("02".equals(weituof))//无效宣告请求人 
		{
			g.beginNode("无效宣告请求人");
			g.addElement("附加","01");
			g.endNode("无效宣告请求人");
			g.endNode("陈述人类型"); 
			for(int i=0;i<kehuxx.length;i++)
			{
				// For weituof 02, the filter switches to role code 04.
				if("04".equals(kehuxx[i].getRenyuanxglx())&&"1".equals(kehuxx[i].getRenyuanxh()))
				{
					g.addElement("姓名或名称",kehuxx[i].getXingming());
					g.addElement("电话",kehuxx[i].getDianhua());
				}
			}
			
		}else	//复审请求人
		{
			// Any weituof other than 01 or 02, null included, takes this branch with the 01 role
			// filter.
			g.beginNode("复审请求人");
			g.addElement("附加","01");
			g.endNode("复审请求人");
			g.endNode("陈述人类型"); 
			for(int i=0;i<kehuxx.length;i++)
			{
				if("01".equals(kehuxx[i].getRenyuanxglx())&&"1".equals(kehuxx[i].getRenyuanxh()))
				{
					g.addElement("姓名或名称",kehuxx[i].getXingming());
					g.addElement("电话",kehuxx[i].getDianhua());
				}
			}
			
		}
		g.endNode("意见陈述人");
		//---------------专利代理-----------------------------
		g.beginNode("专利代理机构");            
		g.addElement("名称",dljg.getAgencyName());
		g.addElement("代码",dljg.getAgencyId());
		
		// Both agent blocks are emitted unconditionally, ordered by the 顺序 attribute 1 then 2.
		g.beginNode("代理人");
		g.addProperty("顺序", "1");	
		g.addElement("姓名",dljg.getDiyidlrxm());
		g.addElement("工作证号",dljg.getDiyidlrzsh());
		g.addElement("电话",dljg.getDiyidlrdh());
		g.endNode("代理人");
		
		g.beginNode("代理人");
		g.addProperty("顺序", "2");	
		g.addElement("姓名",dljg.getDeyidlrxm());
		g.addElement("工作证号",dljg.getDeyidlrzsh());
		g.addElement("电话",dljg.getDeyidlrdh());
		g.endNode("代理人");
		g.endNode("专利代理机构");                 //节点结束
		//---------陈述依据--------
		g.beginNode("陈述依据");                    //节点开始
		// This section uses a 日期 node and a 发文序列号 element for the notice date and serial, both
		// read from shouwenxx.
		g.beginNode("针对通知书");
		g.beginNode("日期");
		MoBanInitTools.initDate(g, shouwenxx.getLaiwenfcrq());
		g.endNode("日期");
		g.addElement("通知书名称",shouwenxx.getSwwenjianmc());
		g.addElement("发文序列号",shouwenxx.getFawenxlh());
		g.endNode("针对通知书");
		
		// 针对请求 is always written with 附加 01, alongside 针对通知书 and not instead of it.
		g.beginNode("针对请求");
		g.addElement("附加", "01");
		g.endNode("针对请求");
		g.endNode("陈述依据");
		//------------------------签章--------------------
		g.beginNode("复审请求人或专利代理机构签章");
		g.addElement("签章", dljg.getAgencyName());
		g.endNode("复审请求人或专利代理机构签章");
		
		
		
		
		g.endNode("复审无效宣告程序意见陈述书");
		
		// The data is fetched after the root element has been closed.
		return  g.getXmlData();
	}

	@Override
	public DataBus validate(String data) {
		 // Any input, null included, yields a fresh bus with msg 通过, and the argument is never
		 // read.
		 DataBus bus = new DataBus();		
		 bus.setValue("msg", "通过");
		return bus;
	}

}
