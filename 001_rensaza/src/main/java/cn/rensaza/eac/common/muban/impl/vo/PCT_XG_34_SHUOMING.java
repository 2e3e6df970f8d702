/*
 * Keeps the public case fields of the template for a statement or explanation amended under treaty
 * Article 34, and implements the IMuBan operations. init rejects a null DataBus with
 * MuBanInitException, then passes this object and the bus to Reflection.sampleFieldVlaueLoad.
 * getXmlResult emits one node named with the statement title, getStringResult returns
 * PubUtil.parseUnll of a buffer left unfilled, and validate returns a new DataBus regardless of
 * type.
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
 * @Description: 按照条约第34条修改的声明或说明
 */

public class PCT_XG_34_SHUOMING implements IMuBan {

	public String	nbbh			    = null;							//内部编号
	public String	zhuanlizwmc			= null;							//专利中文名称
	public String	zhuanliywmc			= null;							//专利英文名称
	public String	zongweibh			= null;							//总委编号
	public String	aj_ajxxb_id			= null;							//案件编号
	/**
	 * This field starts as a zero-length array and is never null before init. yxq and wjqd start
	 * as null, so only this one can be iterated safely at that point.
	 */
	public KeHuxx[]	kehuxx              =new KeHuxx[0];				//客户信息
	public DaiLijg	dljg				= null;							//代理机构
	public boolean			fenanflag					 = false;								//是否已分案
	public String			muansqh				= null;							//母案申请号
	public String			zhenduidfasqh				= null;							//针对分案申请号
	public String			muansqr				= null;							//母案申请人
	public WeiShengWbc	 wswbc				= null;							//微生物保藏
	public YouXianq[]	yxq				= null;							//优先权
	public String			hegansajsxlb				= null;							//核苷酸或氨基酸序列列表
	public String			hegansxlb				= null;							//核苷酸或氨基酸序列
	public String			xinyinxsm				= null;
	public String			tiqiangb				= null;							//提前发布请求
	public String			yichuanzy				= null;							//遗传资源来源披露	
	public String			tongrisq				= null;							//同日申请
	public WenJian[]		wjqd				= null;							//文件清单
	public String				sczc				= null;							//生产者
	public String				scfb				= null;							//生产方法
	public String				xlnr				= null;							//序列内容
	public String				baomiqqbj				= null;							//保密请求本件
	public PCT_XG_34_SHUOMING() {
		super();
	}


	@Override
	public String getStringResult() throws TxnException {
		StringBuffer sbf = new StringBuffer();
		// Nothing is added to the buffer, so PubUtil.parseUnll receives the same input on every
		// call.
		return PubUtil.parseUnll(sbf.toString());
	}

	@Override
	public String getXmlResult() throws TxnException {
		 XmlGenerator xg=new XmlGenerator("UTF-8");
		 xg.beginNode("按照条约第34条修改的声明或说明");
		 
		 // This closes the node opened above with the identical Chinese name. Nothing is written
		 // inside it.
		 xg.endNode("按照条约第34条修改的声明或说明");
		 return xg.getXmlData();		
	}

	@Override
	public DataBus validate(String type) throws TxnException {
		//数据校验
		
		return new DataBus();
	}

	@Override
	@SuppressWarnings("unchecked")
	public void init(DataBus busValue) throws MuBanInitException {
		// 模板对象数据项初始化
	    if(busValue==null){
	    	throw new MuBanInitException("初始化模板对象数据项时异常,传递的数据总线为null");
	    }
	   Reflection ref=new Reflection();
		try {
			// If this call throws, the exception is printed to standard error and init returns
			// normally instead of throwing.
			ref.sampleFieldVlaueLoad(this, busValue);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
