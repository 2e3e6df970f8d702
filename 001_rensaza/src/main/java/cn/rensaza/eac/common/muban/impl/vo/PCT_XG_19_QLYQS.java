/*
 * Holds the case fields for the 按照条约第19条修改的权利要求书 template, which init fills from a DataBus through
 * reflection. The output methods are fixed. getXmlResult writes just an empty root element with no
 * form code property, and getStringResult passes an empty string to PubUtil.parseUnll. validate
 * returns a new DataBus with no msg value, whatever it is given. init has to receive a non-null
 * bus.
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
 * kehuxx starts as an empty array, while the array fields yxq and wjqd start null and fenanflag,
 * being primitive, starts false.
 */
public class PCT_XG_19_QLYQS implements IMuBan {

	/**
	 * 内部编号
	 */
	public String nbbh= null;
	
	/**
	 * 专利中文名称
	 */
	public String zhuanlizwmc= null;
	
	/**
	 * 专利英文名称
	 */
	public String zhuanliywmc= null;
	
	/**
	 * 总委编号
	 */
	public String zongweibh= null;
	
	/**
	 * 案件基本id，AJ_AJXXB.ID
	 */
	public String aj_ajxxb_id= null;
	
	/**
	 * 客户信息结构
	 */
	public KeHuxx[] kehuxx = new KeHuxx[0];
	
	/**
	 * 代理机构结构
	 */
	public DaiLijg dljg= null;
	
	/**
	 * 分案标识，用于识别是否属于分案
	 */
	public boolean fenanflag=false;
	
	/**
	 * 母案申请号
	 */
	public String muansqh= null;
	
	/**
	 * 针对的分案申请号
	 */
	public String zhenduidfasqh=null;
	
	/**
	 * 母案申请人
	 */
	public String muansqr=null;
	
	/**
	 * 微生物保藏机构信息体,对于有关生物材料的专利申请，需要保藏机构的信息。
	 */
	public WeiShengWbc wswbc= null;
	/**
	 * 优先权要求信息体,申请人主张的优先权信息
	 */
	public YouXianq[] yxq= null;
	
	/**
	 * 核酸或氨基酸序列类别
	 */
	public String hegansajsxlb= null;
	
	/**
	 * 核酸氨基酸序列(纯文本格式)。
	 */
	public String hegansxlb= null;
	
	/**
	 * 新颖性宽限说明,对于新颖性国际展览会等的宽限条款，需要有此说明提交
	 */
	public String xinyinxsm= null;
	
	/**
	 * 提前标,对于申请人主张的提前公布的申请
	 */
	public String tiqiangb= null;
	
	/**
	 * 遗传资源,在生成遗传资源专利申请使用
	 */
	public String yichuanzy= null;
	
	/**
	 * 同日申请,同日申请文件的相关信息
	 */
	public String tongrisq= null;
	
	/**
	 * 文件清单信息体,包括文件种类，份数等信息
	 */
	public WenJian[] wjqd= null;
	
	/**
	 * 首次申请的再次申请号
	 */
	public String sczc= null;
	
	/**
	 * 首次申请的发表日
	 */
	public String scfb=null;
	
	/**
	 * 寻轮内容。
	 */
	public String xlnr= null;
	
	/**
	 * 保密请求部件。
	 */
	public String baomiqqbj= null;
	
	@Override
	public String getStringResult() throws TxnException {
		StringBuffer sb =new StringBuffer();
		
		return PubUtil.parseUnll(sb.toString());
	}

	@Override
	public String getXmlResult() throws TxnException {
		XmlGenerator generator = new XmlGenerator("UTF-8"); 
		// Begin and end are called back to back, so the element has no children or attributes.
		generator.beginNode("按照条约第19条修改的权利要求书");
		generator.endNode("按照条约第19条修改的权利要求书");

		return generator.getXmlData();
	}

	@Override
	public DataBus validate(String validateStr) throws TxnException {
		// A fresh bus on every call, for any validateStr including null.
		return new DataBus();
	}

	@Override
	public void init(DataBus data) throws MuBanInitException {
		// A null bus throws MuBanInitException before any loading starts.
		if(data==null)
			throw new MuBanInitException("初始化模板对象数据项时异常,传递的数据总线为null");
		
		Reflection refl=new Reflection();
		try {
			// Any exception from sampleFieldVlaueLoad is printed and swallowed, so init returns
			// normally with whatever fields were set before the failure.
			refl.sampleFieldVlaueLoad(this, data);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	

}
