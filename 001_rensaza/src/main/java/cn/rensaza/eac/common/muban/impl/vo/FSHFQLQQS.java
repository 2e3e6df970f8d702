/*
 * Holds the data for one request form and renders it two ways. init loads the public fields from a
 * DataBus through Reflection. After that, getStringResult builds a semicolon-separated summary
 * line and getXmlResult builds a UTF-8 XML document with XmlGenerator. Both renderers go through
 * kehuxx and keep only entries whose getRenyuanxglx() is "01" and whose getRenyuanxh() is "1".
 * validate never looks at the fields.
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

/**
 * @ClassName: FSHFQLQQS
 * @Description: 复审程序恢复权利请求书
 */

public class FSHFQLQQS implements IMuBan {
	/**
	 * Every field starts as null (fenanflag as false) until init runs. getXmlResult dereferences
	 * kehuxx, dljg and shouwenxx without checks, so those must be loaded first.
	 */
	public String nbbh = null; //内部编号
	public String wofangwh = null;// 我方文号
	public String zhuanlizwmc = null; // 发明创造名称
	public String zhuanliywmc = null;
	public String xiangsisj = null;
	public String chengtaocp = null;
	public String zongweibh = null;
	public String weineibh = null;// 案件编号
	public KeHuxx[] kehuxx = null;// 客户信息
	public DaiLijg dljg = null;// 代理机构
	public boolean fenanflag = false;// 是否分案申请
	public String muansqh = null; // 母案申请号
	public String zhenduidfasqh = null;
	public String muansqr = null;// 母案申请人
	public WeiShengWbc wswbc = null;// 微生物保藏
	public YouXianq[] yxq = null;// 优先权要求
	public String hegansajsxlb = null;
	public String xinyinxsm = null;
	public String tiqiangb = null;
	public String yichuanzy = null;//（案件）遗传资源
	public String tongrisq = null;
	public WenJian[] wjqd = null;// 文件清单
	public String shenqingh = null;
	public String qingqiur = null;
	public ShouWenxx shouwenxx = null;

	@Override
	public String getStringResult() throws TxnException {
		// String concatenation turns an unset field into the text "null", so with shenqingh unset
		// the first part reads "申请号:null;". The whole string then passes through
		// PubUtil.parseUnll.
		StringBuffer bf=new StringBuffer();
		bf.append("申请号"+":"+this.shenqingh+";");
		bf.append("发明名称"+":"+this.zhuanlizwmc+";");
		bf.append("复审请求人"+":");
		// Each matching name is followed by a tab, so two matches A and B give "A\tB\t" before the
		// closing ";". With no match, the label is followed directly by ";".
		for (int i = 0; i < kehuxx.length; i++) {
			if("01".equals(kehuxx[i].getRenyuanxglx())&& "1".equals(kehuxx[i].getRenyuanxh())){
				bf.append(kehuxx[i].getXingming()+"\t");
			}
		}
		bf.append(";");
		return PubUtil.parseUnll(bf.toString());
	}

	@Override
	public String getXmlResult() throws TxnException {
		XmlGenerator xg = new XmlGenerator("UTF-8");
		xg.beginNode("复审程序恢复权利请求书");
		xg.addElement("案件编号", this.weineibh);
		// 专利申请
		xg.beginNode("专利申请");
		xg.addElement("申请号", this.shenqingh);
		xg.addElement("发明创造名称", this.zhuanlizwmc);
		//复审请求人
		for (int i = 0; i < kehuxx.length; i++) {
			if("01".equals(kehuxx[i].getRenyuanxglx())&& "1".equals(kehuxx[i].getRenyuanxh())){
				xg.addElement("复审请求人", kehuxx[i].getXingming());
			}
		}
		
		xg.endNode("专利申请");
		
		
		// 复审请求人或专利代理机构签章
		xg.beginNode("复审请求人或专利代理机构签章");
			xg.addElement("签章", dljg.getAgencyName());
		xg.endNode("复审请求人或专利代理机构签章");
		
		// 请求内容
		xg.beginNode("请求内容");
		xg.beginNode("专利局就上述专利申请或专利发出通知的日期");
		// The call sits between beginNode and endNode, so whatever initDate writes lands inside
		// the date node.
		MoBanInitTools.initDate(xg, this.shouwenxx.getLaiwenfcrq());
		xg.endNode("专利局就上述专利申请或专利发出通知的日期");
		xg.addElement("专利局就上述专利申请或专利发出通知的名称", this.shouwenxx.getSwwenjianmc());
		xg.addElement("发文序号", this.shouwenxx.getFawenxlh());
		xg.endNode("请求内容");
		xg.endNode("复审程序恢复权利请求书");
		return xg.getXmlData();
	}

	@Override
	public DataBus validate(String id) {
		// The id argument and all fields are ignored, and every call returns the same fixed
		// message.
		DataBus db = new DataBus();
		db.setValue("msg", "通过");
		return db;
	}

	@Override
	public void init(DataBus db) throws MuBanInitException {
		// The null check comes before Reflection is built, so a missing bus is reported with its
		// own message.
		if (db == null) {
			throw new MuBanInitException(
					"初始化模板对象数据项时异常,传递的数据总线为null");
		}
		Reflection reflection = new Reflection();
		try {
			// Load exceptions are printed and then reported to the caller as MuBanInitException.
			reflection.sampleFieldVlaueLoad(this, db);
		} catch (Exception e) {
			e.printStackTrace();
			throw new MuBanInitException(
					"初始化模板对象数据项时异常," + e.getMessage());
		}
	}
	
}
