/*
 * Builds the text and XML forms of a request for early publication of an invention patent
 * application. It reads the public fields, which init loads from a DataBus. init must run before
 * getStringResult or getXmlResult, because both dereference kehuxx and dljg without null checks.
 * validate ignores its argument and the fields and reports "通过" every time.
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

/**
 * 发明专利请求提前公布声明 专利请求提前公布声明类
 */
public class QQTQGB implements IMuBan {
	public String shenqingh = null; // 申请号
	public String zhuanlizwmc = null; // 专利中文名称
	public DaiLijg dljg = null; // 代理机构信息
	public KeHuxx[] kehuxx = null; // 客户信息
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
			// Exceptions from the reflective load are printed and swallowed, so init returns
			// normally and any field left unset stays null.
			reflection.sampleFieldVlaueLoad(this, bus);
		} catch (Exception e) {
			e.printStackTrace();
		}
	};

	/**
	 * 获取模板生成字符串文档
	 * 
	 * @return
	 */
	@Override
	public String getStringResult() throws TxnException {
		StringBuffer buffer = new StringBuffer();
		buffer.append("申请号:"+shenqingh+";");
		buffer.append("发明名称:"+zhuanlizwmc+";");
		
		buffer.append("申请人:");
		// Applicants are the kehuxx entries whose renyuanxglx is "01", each followed by a comma.
		for (int i = 0; i < kehuxx.length; i++) {
			if("01".equals(kehuxx[i].getRenyuanxglx())){
				buffer.append(kehuxx[i].getXingming()+",");
			}
		}
		// Drops the comma after the last applicant, so names A and B give "申请人:A,B;". With no
		// match the segment is "申请人:;".
		if(buffer.length()>0 && buffer.charAt(buffer.length()-1)==','){
			buffer.deleteCharAt(buffer.length()-1);
		}
		buffer.append(";");
		
		buffer.append("专利代理机构签章:"+dljg.getAgencyName()+";");
		return PubUtil.parseUnll(buffer.toString());
	}

	/**
	 * 获取模板生成XML文档
	 * 
	 * @return
	 */
	@Override
	public String getXmlResult() throws TxnException {
		new StringBuffer("");
		XmlGenerator generator = new XmlGenerator("UTF-8");
		generator.beginNode("发明专利请求提前公布声明");
			generator.beginNode("专利申请");
				generator.addElement("申请号", shenqingh);
				generator.addElement("发明创造名称", zhuanlizwmc);
				// Unlike the text form, the XML also requires renyuanxh "1". Only those entries
				// become 申请人 elements, one element per match.
				for (int i = 0; i < kehuxx.length; i++) {
					if("01".equals(kehuxx[i].getRenyuanxglx())
							&& "1".equals(kehuxx[i].getRenyuanxh())){
						generator.addElement("申请人", kehuxx[i].getXingming());
					}
				}
			generator.endNode("专利申请");
			generator.beginNode("申请人或专利代理机构签章");
				generator.addElement("签章", dljg.getAgencyName());
			generator.endNode("申请人或专利代理机构签章");
		generator.endNode("发明专利请求提前公布声明");
		return generator.getXmlData();
	}
	
	/**
	 * 说  明：对象数据校验
	 * 参  数：templateTypeName-模板类型名称
	 * @param templateTypeName
	 * @return
	 * 返回值：DataBus
	 */
	@Override
	public DataBus validate(String templateTypeName){
		DataBus db = new DataBus();
		String msg = "通过";
		db.setValue("msg", msg);
		return db;
	}
	
}
