/*
 * Produces the text and XML forms of an "other document" template whose only output value is the
 * application number. init fills the public fields through Reflection from a DataBus and must come
 * before the output methods. validate always answers "通过".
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
 * 其他文件
 */
public class QTWJ implements IMuBan {

	public String zhuanlizwmc= null;     //专利中文名称
	public KeHuxx[] kehuxx = null;  //客户信息
	public DaiLijg dljg = null;          //代理机构信息
	public String shenqingh = null; // 申请号
	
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
			// A failure here is printed and swallowed, leaving shenqingh null. Java string
			// concatenation then writes it as the text "null" before the buffer goes through
			// PubUtil.parseUnll.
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
		generator.beginNode("其他文件");
				// The form code is a fixed attribute on the root node, added before any child
				// element.
				generator.addProperty("表格代码", "100108");// 表格代码
				generator.addElement("申请号", shenqingh);
		generator.endNode("其他文件");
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
		// No field is checked, and every template type name gets the same passing result.
		DataBus db = new DataBus();
		String msg = "通过";
		db.setValue("msg", msg);
		return db;
	}
}
