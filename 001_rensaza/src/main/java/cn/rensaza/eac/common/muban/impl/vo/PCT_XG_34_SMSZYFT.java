/*
 * Template object that carries the shared project, priority and file-list fields filled by init
 * from a DataBus. Its outputs do not depend on them: the string result comes from an empty buffer,
 * and the XML result is one empty named root node. validate always returns an empty bus.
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

public class PCT_XG_34_SMSZYFT implements IMuBan {
	//编号
	public String nbbh = null; //内部编号
	public String zhuanlizwmc = null; //中文名称
	public String zhuanliywmc = null; //外文名称

	public String zongweibh = null; //总卷中的卷序号码
	public String aj_ajxxb_id=null;
	
	//项目基础信息
		public KeHuxx[] kehuxx= {};//客户信息
		public DaiLijg dljg = null; //代理机构
		public boolean fenanflag = false; //分案申请
		public String muansqh = null; //母案申请号
		public String zhenduidfasqh = null; //针对的发明申请号
		public String muansqr = null; //母案申请人
		public WeiShengWbc wswbc = null; //微生物保藏
	//项目基础信息 End

	//优先权信息
		public YouXianq[] yxq = null; //优先权要求
	//优先权信息 End

	//基础信息
		public String hegansajsxlb = null; //合格受案申请顺序序号
		public String hegansxlb = null; //合格声索序号
		public String xinyinxsm = null; //新引文声明
		public String tiqiangb = null; //提前公布
		public String yichuanzy = null; //遗传资源
		public String tongrisq = null; //同日申请
	//基础信息 End

	//文件清单与提交方式
		public WenJian[] wjqd = null; //文件清单
		public String sczc = null; //上传状态
		public String scfb = null; //上传附表
		public String xlnr = null; //序列清单
		public String baomiqqbj = null; //保密请求包件
	//文件清单与提交方式 End

	@Override
	public String getStringResult() throws TxnException {
		// Because the buffer stays empty, parseUnll is only ever given an empty string.
		StringBuffer tranedPatentData = new StringBuffer();

		return PubUtil.parseUnll(tranedPatentData.toString());
	}
	@Override
	public String getXmlResult() throws TxnException {
		// The root node is begun and ended immediately, so getXmlData returns that element alone,
		// with no header lines.
		XmlGenerator xmlGenerator=new XmlGenerator("UTF-8"); 
		xmlGenerator.beginNode("按照条约第34条修改的说明书摘要附图");
		
		xmlGenerator.endNode("按照条约第34条修改的说明书摘要附图");
		return xmlGenerator.getXmlData();
	}
	@Override
	public void init(DataBus db) throws MuBanInitException {
		// init throws MuBanInitException only for a null bus. Loader exceptions are printed
		// without being rethrown, so init returns normally even when loading stopped partway.
		if(db==null){
			throw new MuBanInitException("初始化模板对象数据项时异常,传递的数据总线为null");
		}else{
			Reflection r=new Reflection();
			try {
				r.sampleFieldVlaueLoad(this, db);
			} catch (Exception e) {
				e.printStackTrace();
			}	
		}
	}
	@Override
	public DataBus validate(String txnid) throws TxnException {
		// txnid goes unused, and the result is a new, empty DataBus.
		DataBus db=new DataBus();
		
		return db;
	}

	

}
