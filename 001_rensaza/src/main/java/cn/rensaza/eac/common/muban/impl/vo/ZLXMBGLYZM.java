/*
 * Renders the change-reason certificate (form code 100104) as XML from an application number,
 * invention name and applicant list, plus a one-item "申请号" string. init fills the public fields
 * from a DataBus and must come before the output methods.
 */
package cn.rensaza.eac.common.muban.impl.vo;

import cn.rensaza.common.component.exception.TxnException;
import cn.rensaza.common.component.xml.XmlGenerator;
import cn.rensaza.common.context.DataBus;
import cn.rensaza.eac.common.muban.exception.MuBanInitException;
import cn.rensaza.eac.common.muban.factory.IMuBan;
import cn.rensaza.eac.common.muban.impl.vo.basevo.KeHuxx;
import cn.rensaza.eac.common.muban.util.PubUtil;
import cn.rensaza.eac.common.muban.util.Reflection;

/*
 * 著录项目变更理由证明
 * 
 */
public class ZLXMBGLYZM  implements IMuBan{
	public String shenqingh = null; //专利权申请号
	/**
	 * The empty-array default lets getXmlResult loop zero times when init set no applicants, which
	 * yields an empty 申请人 element.
	 */
	public KeHuxx kehuxx[] = new KeHuxx[0]; //当事人 申请人
	public String zhuanlizwmc = null; //发明名称
	@Override
	public void init(DataBus bus) throws MuBanInitException {
		if (bus == null) {
			throw new MuBanInitException("初始化模板对象数据项时异常,传递的数据总线为null");
		}
		Reflection reflection = new Reflection();
		try {
			reflection.sampleFieldVlaueLoad(this, bus);
		} catch (Exception e) {
			e.printStackTrace();
			// A load failure is rethrown as MuBanInitException carrying the cause's message, so a
			// caller cannot continue with half-loaded fields.
			throw new MuBanInitException("初始化模板对象数据项时异常:" + e.getMessage());
		}
	}
	@Override
	public String getStringResult() {
		StringBuffer sb = new StringBuffer();
		sb.append("申请号:"+this.shenqingh+";");
		return  PubUtil.parseUnll(sb.toString());
	}
	@Override
	public String getXmlResult() throws TxnException {
		XmlGenerator xmlGen = new XmlGenerator("UTF-8");
		
		xmlGen.beginNode("著录项目变更理由证明");
		xmlGen.addProperty("表格代码", "100104");
		xmlGen.beginNode("专利申请");
		xmlGen.addElement("申请号", this.shenqingh);
		xmlGen.addElement("发明创造名称", this.zhuanlizwmc);
		// Names of role-"01" entries are joined with commas and the trailing comma is dropped. For
		// example, 张三 and 李四 give "张三,李四", and no match gives an empty string.
		StringBuffer name = new StringBuffer();
		for (int i = 0; i < this.kehuxx.length; i++) {
			if ("01".equals(kehuxx[i].getRenyuanxglx())) {
				name.append(kehuxx[i].getXingming()+",");
			}
		}
		if(name.length()>0&&name.charAt(name.length()-1)==',')
		{
			name.deleteCharAt(name.length()-1);
		}
		xmlGen.addElement("申请人", name.toString());
		xmlGen.endNode("专利申请");
		xmlGen.endNode("著录项目变更理由证明");
		return xmlGen.getXmlData();
	}
	@Override
	public DataBus validate(String arg0) {
		// No checks are made; the result is always "通过".
		DataBus bus = new DataBus();
		bus.setValue("msg", "通过");
		return bus;
	}

}
