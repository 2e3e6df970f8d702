/*
 * Backs the 按照条约第28或41条修改的权利要求书 template with the same field set as the sequence-list template.
 * init loads the fields from a non-null DataBus by reflection. getXmlResult then writes only the
 * empty root element, and getStringResult returns PubUtil.parseUnll applied to an empty string.
 * validate returns an empty DataBus for any input.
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

public class PCT_XG_2841_QLYQS implements IMuBan {

	public String nbbh = null;// 内部编号
	
	public String zhuanlizwmc = null;// 专利名称
	
	public String zhuanliywmc = null;// 专利英文名称
	
	public String zongweibh = null;// 总委编号
	
	public String aj_ajxxb_id = null;// 案件ID
	
	/**
	 * Defaults to an empty array, whereas yxq and wjqd default to null.
	 */
	public KeHuxx[] kehuxx = new KeHuxx[0];// 申请人客户信息
	
	public DaiLijg dljg = null;// 代理机构
	
	/**
	 * Being primitive, it reads false until init assigns it.
	 */
	public boolean fenanflag = false;// 分案标识
	
	public String muansqh = null;// 原案申请号
	
	public String zhenduidfasqh = null;// 针对的分案申请号

	public String muansqr = null;// 母案申请人
	
	/**
	 * 微生物保藏机构信息体,对于有关生物材料的专利申请，需要保藏机构的信息
	 */
	public WeiShengWbc wswbc=null;
	
	
	/**
	 * 优先权(要求)信息结构体
	 * zaixiansqh 在先申请号
	 * zaixiansqd 在先申请日
	 */
	public YouXianq[] yxq=null;
	
	public String hegansajsxlb = null;//核苷酸或氨基酸序列图(格式)路径
	
	public String hegansxlb = null;//核酸氨基酸序列(纯文本格式)路径
	
	public String xinyinxsm = null;//新颖性说明路径
	
	public String tiqiangb = null;//提前标,对于申请人主张的提前公布的申请
	
	public String yichuanzy = null;//遗传资源,在生成遗传资源专利申请使用
	
	public String tongrisq = null;//同日申请,同日申请文件的相关信息
	
	public WenJian[] wjqd = null;//文件清单
	
	public String sczc = null;//首次申明的再次申请号
	
	public String scfb = null;//首次申请发表日
	
	
	public String xlnr = null;//寻轮内容
	
	public String baomiqqbj = null;//保密请求部件
	
	@Override
	public String getStringResult() throws TxnException {
		StringBuffer sb =new StringBuffer();
		
		return PubUtil.parseUnll(sb.toString());
	}

	@Override
	public String getXmlResult() throws TxnException {
		XmlGenerator generator = new XmlGenerator("UTF-8"); 
		// The root element is opened and closed with no content or attributes between.
		generator.beginNode("按照条约第28或41条修改的权利要求书");
		generator.endNode("按照条约第28或41条修改的权利要求书");

		return generator.getXmlData();
	}

	@Override
	public DataBus validate(String validateStr) throws TxnException {
		// Returns a new empty bus on each call and ignores validateStr.
		return new DataBus();
	}

	@Override
	public void init(DataBus data) throws MuBanInitException {
		// Rejects a null bus before the Reflection helper is created.
		if(data==null)
			throw new MuBanInitException("初始化模板对象数据项时异常,传递的数据总线为null");
		
		Reflection refl=new Reflection();
		try {
			refl.sampleFieldVlaueLoad(this, data);
		} catch (Exception e) {
			// Load errors are printed and not rethrown, so init gives no sign of a partial load.
			e.printStackTrace();
		}
	}

}
