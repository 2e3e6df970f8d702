/*
 * Models the reexamination and invalidation correction form (复审无效宣告程序补正书) as a template object.
 * init hands a DataBus to Reflection.sampleFieldVlaueLoad to populate this object, getXmlResult
 * renders a fixed XML tree from the fields, and getStringResult renders a semicolon-separated
 * summary. Every field starts null, so the fields must be filled in before a result method runs.
 * getStringResult dereferences dljg, and getXmlResult also dereferences kehuxx and shouwenxx, none
 * of them checked. weituof decides which party the corrector section names, and kehuxx supplies
 * that party's name and phone.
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

import org.apache.commons.lang.StringUtils;

/**
 * <p>Title: 复审无效宣告程序补正书</p>
 */
public class FSWXXGCXBZS implements IMuBan 
{
	public String nbbh = null;// 案卷编号
	public String wofangwh = null;// 来文文号
	public String zhuanlizwmc = null;// 发明名称
	public String zhuanliywmc = null;
	public String xiangsisj = null;
	public String chengtaocp = null;
	public String zongweibh = null;  //案件编号
	public String weineibh = null;   // 内部处理编号
	public String weituof = null;    // 委托方
	public KeHuxx[] kehuxx = null;  // 客户信息 
	
	public DaiLijg dljg = null;
	public boolean fenanflag = false;// 分案标识，即是否分案
	public String muansqh = null;
	public String zhenduidfasqh = null;

	public String muansqr = null;
	public WeiShengWbc wswbc = null;
	public YouXianq[] yxq = null;// 优先权
	public String hegansajsxlb = null;
	public String xinyinxsm = null;
	public String tiqiangb = null;
	public String yichuanzy = null;

	public String tongrisq = null;
	public WenJian[] wjqd = null;
	public String shenqingh = null;

	public String anjuanlx = null;// 案卷类型
	public String zhuanlih = null;
	public ShouWenxx shouwenxx = null;
	

	/**
	 * 构造方法
	 */
	public FSWXXGCXBZS()
	{
		
	}
	@Override
	public String getStringResult() throws TxnException {
		// The summary is label, colon, value, semicolon pairs. A null field concatenates as the
		// text null, and the whole string goes through PubUtil.parseUnll before it is returned.
		StringBuffer sb=new StringBuffer();
		sb.append("申请号:"+shenqingh+";");
	    sb.append("发明名称:"+zhuanlizwmc+";");
	    sb.append("专利代理机构名称:"+dljg.getAgencyName()+";"+"专利代理机构代码:"+dljg.getAgencyId()+";");
		sb.append("代理人1姓名:"+dljg.getDiyidlrxm()+";"+"代理人1工作证号:"+dljg.getDiyidlrzsh()+";"+"代理人1电话:"+dljg.getDiyidlrdh()+";");
		// The second agent's values come from the Deyi-prefixed getters, while the first agent's
		// come from the Diyi-prefixed ones.
		sb.append("代理人2姓名:"+dljg.getDeyidlrxm()+";"+"代理人2工作证号:"+dljg.getDeyidlrzsh()+";"+"代理人2电话:"+dljg.getDeyidlrdh()+";");
		return PubUtil.parseUnll(sb.toString());
	}

	@Override
	public String getXmlResult() throws TxnException {
		XmlGenerator	 g = new XmlGenerator("UTF-8");
		g.beginNode("复审无效宣告程序补正书");   //开始节点
		g.addElement("案件编号",weineibh);
        //---------专利申请信息--------------------------
		g.beginNode("专利申请");
		// StringUtils.isEmpty is true for both null and "", so the patent number wins only when it
		// has text. For example, zhuanlih null with shenqingh X writes X.
		g.addElement("申请号",(StringUtils.isEmpty(zhuanlih)?shenqingh:zhuanlih));
		g.addElement("发明创造名称",zhuanlizwmc);
		g.endNode("专利申请");
		//---------补正人--------------------------
		g.beginNode("补正人");
		// Each branch closes 补正人类型 before its loop, so the name and phone elements sit directly
		// under 补正人, beside the type node rather than inside it.
		g.beginNode("补正人类型"); 
		if("01".equals(weituof))//专利权人
		{
			g.beginNode("专利权人");
			g.addElement("附加","01");
			g.endNode("专利权人");
			g.endNode("补正人类型"); 
			// Every entry with role code 01 and sequence "1" adds a name and phone pair, so two
			// matches write two pairs and no match writes none. kehuxx must be non-null here.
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
			g.endNode("补正人类型"); 
			for(int i=0;i<kehuxx.length;i++)
			{
				// For weituof 02, customers are filtered by role code 04 instead of 01.
				if("04".equals(kehuxx[i].getRenyuanxglx())&&"1".equals(kehuxx[i].getRenyuanxh()))
				{
					g.addElement("姓名或名称",kehuxx[i].getXingming());
					g.addElement("电话",kehuxx[i].getDianhua());
				}
			}
			
		}else//复审请求人
		{
			// Any other weituof, null included, reaches this branch and reuses the 01 role filter
			// of the 专利权人 branch.
			g.beginNode("复审请求人");
			g.addElement("附加","01");
			g.endNode("复审请求人");
			g.endNode("补正人类型"); 
			for(int i=0;i<kehuxx.length;i++)
			{
				if("01".equals(kehuxx[i].getRenyuanxglx())&&"1".equals(kehuxx[i].getRenyuanxh()))
				{
					g.addElement("姓名或名称",kehuxx[i].getXingming());
					g.addElement("电话",kehuxx[i].getDianhua());
				}
			}
			
		}
		g.endNode("补正人");
		//---------------专利代理-----------------------------
		g.beginNode("专利代理机构");
		g.addElement("名称",dljg.getAgencyName());
		g.addElement("代码",dljg.getAgencyId());
		
		// Both 代理人 blocks are always written, tagged 顺序 1 and 2, whether or not the second agent's
		// values are set.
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
		g.endNode("专利代理机构");
		//------------------补正原因------------
		g.beginNode("补正原因");
		g.beginNode("针对通知书");
		g.addElement("附加","1");
		g.beginNode("通知书发出时间");
		// initDate is called while 通知书发出时间 is open, so whatever it writes is nested in that node.
		// shouwenxx must be non-null.
		MoBanInitTools.initDate(g, shouwenxx.getLaiwenfcrq());
		g.endNode("通知书发出时间");
		g.addElement("通知书名称", shouwenxx.getSwwenjianmc());
		g.addElement("发文序号", shouwenxx.getFawenxlh());
		g.endNode("针对通知书");
		g.endNode("补正原因");
		//--------补正内容 --------------
		g.beginNode("补正内容");
		g.beginNode("补正项");
		g.addElement("文件名称","");
		g.addElement("文件中的位置","");
		g.addElement("补正前","");
		g.addElement("补正后","");
		g.endNode("补正项");
		g.endNode("补正内容");
		//--------补正人或专利代理机构签章----
		g.beginNode("补正人或专利代理机构签章");
		// The seal element repeats the agency name from dljg.
		g.addElement("签章",dljg.getAgencyName());
		g.endNode("补正人或专利代理机构签章");
		
		
		//end
		g.endNode("复审无效宣告程序补正书");
		
		
		// The XML is read only after every node opened above has been closed in reverse order.
		return   g.getXmlData();
	}

	@Override
	public DataBus validate(String data) {
		 // Returns a new bus whose msg is 通过 for any data, including null, without inspecting the
		 // argument.
		 DataBus bus = new DataBus();		
		 bus.setValue("msg", "通过");
		return bus;
	}

	@Override
	public void init(DataBus bean) throws MuBanInitException {
		// A null bus is rejected before any loading, so the fields stay untouched.
		if(bean==null)
		{
			throw new MuBanInitException("初始化模板对象数据项时异常,传递的数据总线为null");
		}else
		{
			Reflection ref = new Reflection();
			try
			{
				// Fills the public fields from the bus; a failure is printed and rethrown as
				// MuBanInitException.
				ref.sampleFieldVlaueLoad(this, bean);
			}catch(Exception e)
			{
				e.printStackTrace();
				throw new MuBanInitException("初始化模板对象数据项时异常," + e.getMessage());
			}
			
		}
	}
}
