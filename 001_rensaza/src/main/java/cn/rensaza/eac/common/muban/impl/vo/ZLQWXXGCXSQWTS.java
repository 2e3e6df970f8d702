/*
 * Renders the power of attorney for patent invalidation proceedings from public fields that init
 * loads out of a DataBus. getStringResult summarises the application number, Chinese name and case
 * id. getXmlResult writes the patent, the invalidation requester as principal, the agency with two
 * agents as attorney, and two signature dates.
 */
package cn.rensaza.eac.common.muban.impl.vo;

import cn.rensaza.common.component.exception.TxnException;
import cn.rensaza.common.component.util.DateUtil;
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
 * 专利权无效宣告程序授权委托书
 */
public class ZLQWXXGCXSQWTS implements IMuBan {
	public String nbbh = null;//内部编号
	public String wofangwh = null;
	public String zhuanlizwmc = null;
	public String zhuanliywmc = null; //专利名称英文
	public String xiangsisj = null;
	public String chengtaocp = null;
	public String zongweibh = null;
	public String weineibh = null;//代理机构案件编号
	public KeHuxx [] kehuxx = null;
	public DaiLijg dljg=null;
	public boolean fenanflag=false;
	public String muansqh = null;
	public String zhenduidfasqh = null;
	public String muansqr = null;
	public WeiShengWbc wswbc = null;
	public YouXianq [] yxq = null;
	public String hegansajsxlb = null;
	public String xinyinxsm = null;
	public String tiqiangb = null;
	public String yichuanzy = null;
	public String tongrisq = null;
	public WenJian [] wjqd = null;
	/**
	 * shenqingh feeds only the summary string, while the XML's 申请号或专利号 comes from zhuanlih
	 * instead.
	 */
	public String shenqingh = null;
	public String aj_ajxxb_id=null; //案件编码
	public String zhuanlih=null; //专利号

	@Override
	public String getStringResult() throws TxnException {
		StringBuffer str = new StringBuffer();

		str.append("申请号:"+this.shenqingh+";");
		str.append("发明名称:"+this.zhuanlizwmc+";");
		str.append("案件编号:"+this.aj_ajxxb_id+";");
		return PubUtil.parseUnll(str.toString());
	}

	@Override
	public String getXmlResult() throws TxnException {
		XmlGenerator xml = new XmlGenerator("UTF-8");
		xml.beginNode("专利权无效宣告程序授权委托书");
		xml.addElement("案件编号", this.weineibh);//代理机构案件编号
		xml.beginNode("专利申请或专利");
		xml.addElement("申请号或专利号", this.zhuanlih);
		xml.addElement("发明创造名称", this.zhuanlizwmc);
		// Person-relation type 04 with sequence 1 marks the invalidation requester, and type 01
		// with sequence 1 marks the patentee. Each matching customer adds one element, and no
		// match adds nothing.
		for(int i=0;i<this.kehuxx.length;i++)
		{
			if(("04".equals(this.kehuxx[i].getRenyuanxglx()) && "1".equals(this.kehuxx[i].getRenyuanxh()))){
				xml.addElement("无效宣告请求人",this.kehuxx[i].getXingming());
			}
		}
		for(int i=0;i<this.kehuxx.length;i++)
		{
			if("01".equals(this.kehuxx[i].getRenyuanxglx()) && "1".equals(this.kehuxx[i].getRenyuanxh()))
			{
				xml.addElement("专利权人",this.kehuxx[i].getXingming());
			}
		}
		xml.endNode("专利申请或专利");
		xml.beginNode("委托人");
		// The principal is the same type 04, sequence 1 customer, written with phone, address and
		// postcode, and if none matches, 委托人 is written empty.
		for(int i=0;i<this.kehuxx.length;i++)
		{
			if(("04".equals(this.kehuxx[i].getRenyuanxglx()) && "1".equals(this.kehuxx[i].getRenyuanxh()))){
				xml.addElement("姓名或名称", this.kehuxx[i].getXingming());
				xml.addElement("电话", this.kehuxx[i].getDianhua());
				xml.addElement("通信地址", this.kehuxx[i].getDizhiz());
				xml.addElement("邮编", this.kehuxx[i].getYoubian());
			}
		}
		xml.endNode("委托人");
		xml.beginNode("被委托人");
		xml.addElement("专利代理机构名称", this.dljg.getAgencyName());
		xml.addElement("代码", this.dljg.getAgencyId());
		// Unlike the evaluation report request form, these agent nodes carry only name and phone,
		// with no 工作证号.
		xml.beginNode("代理人");
		xml.addProperty("顺序","1");
		xml.addElement("代理人名称",this.dljg.getDiyidlrxm());
		xml.addElement("电话", this.dljg.getDiyidlrdh());
		xml.endNode("代理人");
		xml.beginNode("代理人");
		xml.addProperty("顺序","2");
		xml.addElement("代理人名称", this.dljg.getDeyidlrxm());
		xml.addElement("电话", this.dljg.getDeyidlrdh());
		xml.endNode("代理人");
		xml.addElement("通信地址", this.dljg.getAgencyAddress());//代理机构地址
		xml.addElement("邮编", this.dljg.getAgencyPostcode());//代理机构邮政编码
		xml.endNode("被委托人");

		// DateUtil.currentDate is cut by position: characters 0–3 give the year, 4–5 the month and
		// 6–7 the day. It must therefore return at least eight characters in year-month-day order,
		// or substring throws. The same three values fill both signature dates.
		String currtime = DateUtil.currentDate();
		String year = currtime.substring(0,4);
		String month = currtime.substring(4,6);
		String day = currtime.substring(6,8);

		xml.beginNode("委托人签章日期");
		xml.addElement("年", year);
		xml.addElement("月", month);
		xml.addElement("日", day);
		xml.endNode("委托人签章日期");

		xml.beginNode("被委托人签章日期");
		xml.addElement("年", year);
		xml.addElement("月", month);
		xml.addElement("日", day);
		xml.endNode("被委托人签章日期");

		xml.endNode("专利权无效宣告程序授权委托书");

		return xml.getXmlData();

	}

	/**
	 * arg0 is ignored, and every call returns 通过.
	 */
	@Override
	public DataBus validate(String arg0) {
		DataBus df = new DataBus();
		df.setValue("msg", "通过");
		return df;
	}


	@Override
	public void init(DataBus dataBus) throws MuBanInitException {
		if (dataBus == null) {

			throw new MuBanInitException("初始化模板对象数据项时异常,传递的数据总线为null");
		}

		Reflection ref = new Reflection();

		try {

			ref.sampleFieldVlaueLoad(this, dataBus);

		} catch (Exception e) {

			// A load failure is printed and not rethrown, so init returns normally.
			e.printStackTrace();

		}

	}





}
