/*
 * Assembles a compulsory licence request both as a semicolon-separated text summary and as nested
 * XML, reading public fields that init loads from a DataBus via Reflection. The requester and
 * patentee come from kehuxx entries with renyuanxglx "01" and renyuanxh "1". The agency and its
 * first and second agents come from dljg. validate enforces the agent and patent-name rules only
 * for the "初始化" template type. init must run first, since the output methods dereference kehuxx
 * and dljg directly.
 */
package cn.rensaza.eac.common.muban.impl.vo;

import cn.rensaza.common.component.exception.TxnException;
import cn.rensaza.common.component.xml.XmlGenerator;
import cn.rensaza.common.context.DataBus;
import cn.rensaza.eac.common.muban.exception.MuBanInitException;
import cn.rensaza.eac.common.muban.factory.IMuBan;
import cn.rensaza.eac.common.muban.impl.vo.basevo.DaiLijg;
import cn.rensaza.eac.common.muban.impl.vo.basevo.KeHuxx;
import cn.rensaza.eac.common.muban.util.PubUtil;
import cn.rensaza.eac.common.muban.util.Reflection;

import org.apache.commons.lang.StringUtils;

/**
 * 强制许可请求书 强制许可请求书
 * 
 */
public class QZXKQQS implements IMuBan {
	public String zhuanlizwmc = null; // 专利中文名称
	public String zhuanliywmc = null; // 专利英文名称
	public String shenqingh = null; // 申请号
	public String shenqingr = null; // 申请日
	public String zhuanlih = null; // 专利号
	public KeHuxx[] kehuxx = null; // 客户信息
	public DaiLijg dljg = null; // 代理机构信息

	/**
	 * 获取模板生成字符串文档
	 * 
	 * @return
	 */
	@Override
	public String getStringResult() throws TxnException {
		StringBuffer buffer = new StringBuffer();
		for (int i = 0; i < kehuxx.length; i++) {
			// Each matching entry adds its own four requester segments, so two matches write the
			// block twice in sequence.
			if ("01".equals(kehuxx[i].getRenyuanxglx()) && "1".equals(kehuxx[i].getRenyuanxh())) {
				buffer.append("请求人姓名:" + kehuxx[i].getXingming() + ";");
				buffer.append("请求人电话:" + kehuxx[i].getDianhua() + ";");
				buffer.append("请求人邮政编码:" + kehuxx[i].getYoubian() + ";");
				buffer.append("请求人地址:" + kehuxx[i].getDizhiz() + ";");
			}
		}
		// Agency and agent segments are appended once, however many requesters matched, and any
		// null value concatenates as the text "null".
		buffer.append("专利代理机构名称:" + dljg.getAgencyName() + ";" + "专利代理机构代码:" + dljg.getAgencyId() + ";");
		buffer.append("代理人1姓名:" + dljg.getDiyidlrxm() + ";" + "代理人1工作证号:" + dljg.getDiyidlrzsh() + ";"
				+ "代理人1电话:" + dljg.getDiyidlrdh() + ";");
		buffer.append("代理人2姓名:" + dljg.getDeyidlrxm() + ";" + "代理人2工作证号:" + dljg.getDeyidlrzsh() + ";"
				+ "代理人2电话:" + dljg.getDeyidlrdh() + ";");
		buffer.append("专利号:" + zhuanlih + ";");
		buffer.append("发明名称:" + zhuanlizwmc + ";");

		return PubUtil.parseUnll(buffer.toString());
	}

	/**
	 * 获取模板生成XML文档
	 * 
	 * @return
	 */
	@Override
	public String getXmlResult() throws TxnException {
		XmlGenerator generator = new XmlGenerator("UTF-8");
		generator.beginNode("强制许可请求书");
		generator.beginNode("请求人");
		for (int i = 0; i < kehuxx.length; i++) {
			if ("01".equals(kehuxx[i].getRenyuanxglx()) && "1".equals(kehuxx[i].getRenyuanxh())) {
				generator.addElement("姓名或名称", kehuxx[i].getXingming());
				generator.addElement("邮政编码", kehuxx[i].getYoubian());
				generator.addElement("省自治区直辖市名称", kehuxx[i].getShengzhixs());
				generator.addElement("市县名称", kehuxx[i].getShiqux());
				// The street line is the result of PubUtil.convertCNname on the county value
				// joined directly to the detailed address, with no separator.
				generator.addElement("城区乡街道门牌号",PubUtil.convertCNname(kehuxx[i].getXian())+kehuxx[i].getDizhiz());
				generator.addElement("电话", kehuxx[i].getDianhua());
			}
		}
		generator.endNode("请求人");
		generator.beginNode("专利代理机构");
			generator.addElement("名称", dljg.getAgencyName());
			generator.addElement("代码", dljg.getAgencyId());
			generator.beginNode("代理人");
				// The order attribute tells apart the two sibling 代理人 nodes, which share a name.
				// The first uses the Diyi getters and the second the Deyi getters.
				generator.addProperty("顺序", "1");
				generator.addElement("姓名", dljg.getDiyidlrxm());
				generator.addElement("工作证号", dljg.getDiyidlrzsh());
				generator.addElement("电话", dljg.getDiyidlrdh());
			generator.endNode("代理人");
			generator.beginNode("代理人");
				generator.addProperty("顺序", "2");
				generator.addElement("姓名", dljg.getDeyidlrxm());
				generator.addElement("工作证号", dljg.getDeyidlrzsh());
				generator.addElement("电话", dljg.getDeyidlrdh());
			generator.endNode("代理人");
		generator.endNode("专利代理机构");
		generator.beginNode("请求中止的专利申请或专利");
			generator.addElement("专利号", zhuanlih);
			generator.beginNode("申请日");
			// The first eight characters of shenqingr split 4/2/2, so "12345678" gives 年 "1234", 月
			// "56" and 日 "78". A non-empty value shorter than eight characters throws
			// StringIndexOutOfBoundsException, while null or empty leaves 申请日 with no children.
			if(!StringUtils.isEmpty(shenqingr)){
				String nian = shenqingr.substring(0,4) ;	
				String yue = shenqingr.substring(4,6) ;	
				String ri = shenqingr.substring(6, 8) ;	
				generator.addElement("年", nian);
				generator.addElement("月", yue);
				generator.addElement("日", ri);
			}
			generator.endNode("申请日");
				// The same requester filter supplies 专利权人, so the patentee elements repeat the
				// requester names.
				for (int i = 0; i < kehuxx.length; i++) {
					if ("01".equals(kehuxx[i].getRenyuanxglx()) && "1".equals(kehuxx[i].getRenyuanxh())) {
						generator.addElement("专利权人", kehuxx[i].getXingming());
					}
				}
				generator.addElement("发明创造名称", zhuanlizwmc);
		generator.endNode("请求中止的专利申请或专利");
		generator.beginNode("请求人或代理机构签章");
			generator.addElement("签章", dljg.getAgencyName());
		generator.endNode("请求人或代理机构签章");
		
		generator.endNode("强制许可请求书");
		return generator.getXmlData();
	}

	/**
	 * 说 明：对象数据校验 参 数：templateTypeName-模板类型名称
	 * 
	 * @param templateTypeName
	 * @return 返回值：DataBus
	 */
	@Override
	public DataBus validate(String templateTypeName) throws TxnException{
		DataBus db = new DataBus();
		// Any other template type name skips all checks and passes.
		if ("初始化".equals(templateTypeName)) {
			// 代理机构
			String agencyName = dljg.getAgencyName();
			// Checks stop at the first failure, in the order first agent, second agent, patent
			// name. When the agency name is null or empty, the agent checks are skipped entirely.
			if (null != agencyName && agencyName.length() != 0) { //代理机构不为空，那么代理人必填
				if (null == dljg.getDiyidlrxm() || dljg.getDiyidlrxm().length() == 0) {
					db.setValue("msg", "【第一代理人】为空");
					return db;
				}
				if (null == dljg.getDeyidlrxm() || dljg.getDeyidlrxm().length() == 0) {
					db.setValue("msg", "【第二代理人】为空");
					return db;
				}
			}
			// 发明创造名称
			if (null == zhuanlizwmc || zhuanlizwmc.length() == 0) {
				db.setValue("msg", "【专利名称】不能为空");
				return db;
			}
		}

		// Reached only when every applicable check has passed.
		db.setValue("msg", "通过");
		return db;
	}

	/**
	 * 初始化模板对象的数据项
	 * 
	 * @param bus
	 *            ，数据总线对象
	 */
	@Override
	public void init(DataBus bus) throws MuBanInitException {
		
		if (bus == null) {
			throw new MuBanInitException("初始化模板对象数据项时异常,传递的数据总线为null");
		}
		Reflection reflection = new Reflection();
		try {
			// Exceptions are printed and swallowed, so a failed load still returns normally and
			// leaves unloaded fields null.
			reflection.sampleFieldVlaueLoad(this, bus);
		} catch (Exception e) {
			e.printStackTrace();
		}
	};
}
