/*
 * Builds the "生物材料保藏证明" XML form, form code 100120, from fields that init copies out of a DataBus
 * by reflection. getXmlResult reads all four fields. It takes the application number and name,
 * builds the applicant list from customer entries of type "01", and takes the deposit unit,
 * address, date, number and naming from the deposit object. getStringResult uses only the
 * application number, and validate accepts any input.
 */
package cn.rensaza.eac.common.muban.impl.vo;

import cn.rensaza.common.component.exception.TxnException;
import cn.rensaza.common.component.xml.XmlGenerator;
import cn.rensaza.common.context.DataBus;
import cn.rensaza.eac.common.muban.exception.MuBanInitException;
import cn.rensaza.eac.common.muban.factory.IMuBan;
import cn.rensaza.eac.common.muban.impl.vo.basevo.KeHuxx;
import cn.rensaza.eac.common.muban.impl.vo.basevo.WeiShengWbc;
import cn.rensaza.eac.common.muban.util.PubUtil;
import cn.rensaza.eac.common.muban.util.Reflection;
import cn.rensaza.eac.common.util.FormatData;

/** 
 * @see 本类用于处理[生物材料保藏证明]
 * 
 */
public class SWCLBCZM implements IMuBan {

	public String shenqingh = null;// 申请号
	public String zhuanlizwmc = null;// 专利中文名称
	/**
	 * getXmlResult dereferences the array and each element, so init must fill them before
	 * rendering.
	 */
	public KeHuxx kehuxx[] = null;// 客户信息
	public WeiShengWbc wswbc = null;// 微生物保存
 
	@Override
	public String getStringResult() {
		StringBuffer sb = new StringBuffer();
		sb.append("申请号:" + this.shenqingh + ";");
		return PubUtil.parseUnll(sb.toString());
	}

	@Override
	public String getXmlResult() throws TxnException {
		XmlGenerator generator = new XmlGenerator("UTF-8");
		generator.beginNode("生物材料保藏证明");
		generator.addProperty("表格代码", "100120");
		// 专利申请
		generator.beginNode("专利申请");
		generator.addElement("申请号", this.shenqingh);// 申请号
		generator.addElement("发明创造名称", this.zhuanlizwmc);// 发明创造名称
		// 拼装申请人
		StringBuffer sb = new StringBuffer();
		// Only entries whose type code is "01" are joined. For example, names A and B give "A,B,"
		// before the trim below.
		for (int i = 0; i < kehuxx.length; i++) {
			if ("01".equals(kehuxx[i].getRenyuanxglx())) {
				sb.append(kehuxx[i].getXingming() + ",");
			}
		}
		// Drops the single trailing comma, so "A,B," becomes "A,B". With no matching entries the
		// buffer stays empty and the element gets an empty string.
		if (sb.length() > 0) {
			if (sb.charAt(sb.length() - 1) == ',') {
				sb.deleteCharAt(sb.length() - 1);
			}
		}
		generator.addElement("申请人", sb.toString());// 申请人

		generator.endNode("专利申请");
		// 生物材料样品保藏及存活信息
		generator.beginNode("生物材料样品保藏及存活信息");
		generator.addElement("保藏单位代码", this.wswbc.getWeishengwbcdwbh());
		generator.addElement("保藏单位地址", this.wswbc.getWeishengwbcdz());
		generator.addElement("保藏日期", FormatData.dateFormatToDate2(this.wswbc
				.getWeishengwbcrq()));
		generator.addElement("保藏编号", this.wswbc.getWeishengwbcbh());
		generator.addElement("分类命名", this.wswbc.getWeishengwflmm());
		// 声明
		generator.beginNode("声明");
		// Both this inner declaration and the outer one below write a fixed 附加 value of "0". No
		// field changes them.
		generator.addElement("附加", "0");
		generator.endNode("声明");

		generator.endNode("生物材料样品保藏及存活信息");
		// 生物材料保藏证明声明
		generator.beginNode("声明");
		generator.addElement("附加", "0");
		generator.endNode("声明");
		generator.endNode("生物材料保藏证明");
		return generator.getXmlData();
	}

	@Override
	public DataBus validate(String data) {
		DataBus databus = new DataBus();
		databus.setValue("msg", "通过");
		return databus;
	}

	@Override
	public void init(DataBus databus) throws MuBanInitException {
		if (databus == null) {
			throw new MuBanInitException("初始化模板对象数据项时异常,传递的数据总线为null");
		}
		Reflection reflection = new Reflection();
		try {
			reflection.sampleFieldVlaueLoad(this, databus);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
