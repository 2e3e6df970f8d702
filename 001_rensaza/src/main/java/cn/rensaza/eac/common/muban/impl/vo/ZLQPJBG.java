/*
 * Builds the patent-right evaluation report request form from fields loaded out of a DataBus. init
 * fills the public fields, and validate checks the agency, agent and name fields for the
 * initialization step. getStringResult and getXmlResult render the same data, first as a
 * semicolon-separated summary and then as an XML document. Both renderers read kehuxx and dljg
 * directly, so init must have populated them before either is called. Requester rows are picked by
 * person-relation type 01 with person sequence 1, and recipient rows by customer-relation type 01.
 */
package cn.rensaza.eac.common.muban.impl.vo;

import cn.rensaza.common.component.exception.TxnException;
import cn.rensaza.common.component.xml.XmlGenerator;
import cn.rensaza.common.context.DataBus;
import cn.rensaza.eac.common.muban.exception.MuBanInitException;
import cn.rensaza.eac.common.muban.factory.IMuBan;
import cn.rensaza.eac.common.muban.impl.vo.basevo.DaiLijg;
import cn.rensaza.eac.common.muban.impl.vo.basevo.KeHuxx;
import cn.rensaza.eac.common.muban.util.MoBanInitTools;
import cn.rensaza.eac.common.muban.util.PubUtil;
import cn.rensaza.eac.common.muban.util.Reflection;

/**
 * 专利权评价报告请求书
 */
public class ZLQPJBG implements IMuBan {
	public String zhuanlizwmc = null;//专利名称中文
	public String zhuanliywmc = null;//专利名称英文
	public String shenqingh = null; //申请号
	public String zhuanlih = null; //专利号
	public String zhuanlilx = null; //专利类型:01-发明、02-实用新型、03-外观


	public KeHuxx [] kehuxx = null; //客户信息

	public DaiLijg dljg=null; //代理机构信息

	/**
	 * Appends label:value; pairs in a fixed order: patent number, requester, recipient details,
	 * agency, then agent 1 and agent 2. A matching customer is appended once per match, so two
	 * customers with type 01 and sequence 1 give two 请求人名称 entries, and no match gives no entry.
	 */
	@Override
	public String getStringResult() throws TxnException {
		StringBuffer str = new StringBuffer();

		//专利号
		str.append("专利号:"+this.zhuanlih+";");
		//查找请求人
		for (int i = 0; i < this.kehuxx.length; i++) {
			// 人员相关类型为01且人员序号为1时取此客户的信息
			if(("01".equals(this.kehuxx[i].getRenyuanxglx()) && "1".equals(this.kehuxx[i].getRenyuanxh()))){

				str.append("请求人名称:"+this.kehuxx[i].getXingming()+";");
			}
		}


		//查找收件人
		for (int i = 0; i < this.kehuxx.length; i++) {
			// 客户相关类型为01时取此客户的信息
			if(("01".equals(this.kehuxx[i].getKehuxglx()))){
				// Recipients are selected by getKehuxglx, a different field from the requester
				// test above, and each matching customer adds all four fields.
				str.append("收件人姓名:"+this.kehuxx[i].getXingming()+";");
				str.append("收件人电话:"+this.kehuxx[i].getDianhua()+";");
				str.append("收件人邮政编码:"+this.kehuxx[i].getYoubian()+";");
				str.append("收件人地址:"+this.kehuxx[i].getDizhiz()+";");
			}
		}


		//代理机构
		str.append("专利代理机构名称:"+this.dljg.getAgencyName()+";");
		str.append("专利代理机构代码:"+this.dljg.getAgencyId()+";");
		//代理人
		str.append("代理人1姓名:"+this.dljg.getDiyidlrxm()+";");
		str.append("代理人1工作证号:"+this.dljg.getDiyidlrzsh()+";");
		str.append("代理人1电话:"+this.dljg.getDiyidlrdh()+";");
		//代理人
		str.append("代理人2姓名:"+this.dljg.getDeyidlrxm()+";");
		str.append("代理人2工作证号:"+this.dljg.getDeyidlrzsh()+";");
		str.append("代理人2电话:"+this.dljg.getDeyidlrdh()+";");


		return PubUtil.parseUnll(str.toString());

	}

	@Override
	public String getXmlResult() throws TxnException {

		XmlGenerator xml = new XmlGenerator("UTF-8");

		//专利权评价报告请求书
		xml.beginNode("专利权评价报告请求书");

		//专利申请
		xml.beginNode("专利申请");
		xml.addElement("专利号", this.zhuanlih);
		//查找 请求人
		for (int i = 0; i < this.kehuxx.length; i++) {
			// 人员相关类型为01且人员序号为1时取此客户的信息
			if(("01".equals(this.kehuxx[i].getRenyuanxglx()) && "1".equals(this.kehuxx[i].getRenyuanxh()))){
				xml.addElement("专利权人", this.kehuxx[i].getXingming());
			}
		}

		// Per the type codes on zhuanlilx, 02 adds a 实用新型名称 block and 03 adds 外观设计名称, each with 附加
		// set to 1 and the Chinese name. 01, null or any other code adds no name block.
		if("02".equals(this.zhuanlilx)){
			xml.beginNode("实用新型名称");
			xml.addElement("附加", "1");
			xml.addElement("名称", this.zhuanlizwmc);
			xml.endNode("实用新型名称");
		}else if("03".equals(this.zhuanlilx)){
			xml.beginNode("外观设计名称");
			xml.addElement("附加", "1");
			xml.addElement("名称", this.zhuanlizwmc);
			xml.endNode("外观设计名称");
		}

		xml.endNode("专利申请");

		//请求人
		xml.beginNode("请求人");

		//查找 请求人
		for (int i = 0; i < this.kehuxx.length; i++) {
			// 人员相关类型为01且人员序号为1时取此客户的信息
			if(("01".equals(this.kehuxx[i].getRenyuanxglx()) && "1".equals(this.kehuxx[i].getRenyuanxh()))){
				xml.addElement("姓名或名称", this.kehuxx[i].getXingming());
			}

		}

		xml.endNode("请求人");

		//专利代理机构
		xml.beginNode("专利代理机构");
		xml.addElement("名称", this.dljg.getAgencyName());
		xml.addElement("代码", this.dljg.getAgencyId());
		//代理人
		xml.beginNode("代理人");
		// The 顺序 attribute marks the first and second agent, and both 代理人 nodes are written even
		// when the second agent's fields are empty.
		xml.addProperty("顺序", "1");
		xml.addElement("姓名", this.dljg.getDiyidlrxm());
		xml.addElement("工作证号", this.dljg.getDiyidlrzsh());
		xml.addElement("电话", this.dljg.getDiyidlrdh());
		xml.endNode("代理人");

		//代理人
		xml.beginNode("代理人");
		xml.addProperty("顺序", "2");
		xml.addElement("姓名", this.dljg.getDeyidlrxm());
		xml.addElement("工作证号", this.dljg.getDeyidlrzsh());
		xml.addElement("电话", this.dljg.getDeyidlrdh());
		xml.endNode("代理人");

		xml.endNode("专利代理机构");

		//专利权人或专利代理机构签章
		xml.beginNode("专利权人或专利代理机构签章");
		// The signature is the agency name, and the date inside 签章日期 is filled by
		// MoBanInitTools.initCurDate.
		xml.addElement("签章", this.dljg.getAgencyName());

		xml.beginNode("签章日期");
			MoBanInitTools.initCurDate(xml);
		xml.endNode("签章日期");

		xml.endNode("专利权人或专利代理机构签章");

		xml.endNode("专利权评价报告请求书");

		return xml.getXmlData();

	}

	/**
	 * Only the argument 初始化 triggers checks, and any other value returns 通过 straight away. Checks
	 * stop at the first failure: with an agency name set and agent 1 empty, the message is
	 * 【第一代理人】为空 and the patent-name check is never reached.
	 */
	@Override
	public DataBus validate(String arg0) throws TxnException {

		DataBus df = new DataBus();
		if("初始化".equals(arg0))
		{

			if(null == this.dljg.getAgencyName() || this.dljg.getAgencyName().length()==0)
			{
				// 未填代理机构时不校验代理人
			}else{
				if(null == this.dljg.getDiyidlrxm() || this.dljg.getDiyidlrxm().length()==0)
				{
					df.setValue("msg", "【第一代理人】为空");
					return df;
				}else{
					if(null == this.dljg.getDeyidlrxm() || this.dljg.getDeyidlrxm().length()==0)
					{
						df.setValue("msg", "【第二代理人】为空");
						return df;
					}
				}
			}

			if(null == this.zhuanlizwmc || this.zhuanlizwmc.length()==0)
			{
				df.setValue("msg", "【专利名称】不能为空");
				return df;
			}

		}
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


			// An exception from the reflective load is printed and rethrown as MuBanInitException.
			ref.sampleFieldVlaueLoad(this, dataBus);

		} catch (Exception e) {

			e.printStackTrace();

			throw new MuBanInitException("初始化模板对象数据项时异常," + e.getMessage());

		}

	}





}
