/*
 * Builds the XML for a paper-to-electronic request form: the number, the title, a comma-joined
 * list of names from kehuxx entries whose type is "01", and the agency name as the signature. init
 * loads the fields from a DataBus through Reflection and rethrows any load failure as
 * MuBanInitException. getStringResult returns an empty string and validate always passes.
 */
package cn.rensaza.eac.common.muban.impl.vo;

import cn.rensaza.common.component.exception.TxnException;
import cn.rensaza.common.component.xml.XmlGenerator;
import cn.rensaza.common.context.DataBus;
import cn.rensaza.eac.common.muban.exception.MuBanInitException;
import cn.rensaza.eac.common.muban.factory.IMuBan;
import cn.rensaza.eac.common.muban.impl.vo.basevo.DaiLijg;
import cn.rensaza.eac.common.muban.impl.vo.basevo.KeHuxx;
import cn.rensaza.eac.common.muban.util.Reflection;

/**
 * 
 * <Title> 纸件申请转电子申请请求书模板类 </Title>
 * <Description> 纸件申请转电子申请请求书模板类 </Description>
 */
public class ZJZDZQQS implements IMuBan{
	
	
	public String shenqingh = null;
	public String zhuanlizwmc = null;
	public DaiLijg dljg = null;
	public KeHuxx[] kehuxx = null;
	
	
	
	@Override
	public String getStringResult() throws TxnException {
		return "";
	}

	@Override
	public String getXmlResult() throws TxnException {
		XmlGenerator xml = new XmlGenerator("UTF-8");
		xml.beginNode("纸件申请转电子申请请求书");
		xml.beginNode("纸件转电子申请");
		xml.addElement("申请号", this.shenqingh);
		xml.addElement("发明创造名称", this.zhuanlizwmc);
		StringBuffer buf = new StringBuffer();
		// kehuxx must be non-null here, since it starts as null; entries of any other type are
		// skipped.
		for (int i = 0; i < kehuxx.length; i++) {
			if ("01".equals(kehuxx[i].getRenyuanxglx())) {
				buf.append(kehuxx[i].getXingming()); buf.append(",");
			}
		}
		// Drops the trailing comma, so names A and B give A,B; with no matching entry the element
		// holds an empty string.
		if (buf.length() > 0) buf.deleteCharAt(buf.length() - 1);
		xml.addElement("申请人或专利权人姓名或名称", buf.toString());
		xml.endNode("纸件转电子申请");
		xml.beginNode("全体申请人或代理机构签章");
		xml.addElement("签章", this.dljg.getAgencyName());
		xml.endNode("全体申请人或代理机构签章");
		xml.endNode("纸件申请转电子申请请求书");
		return xml.getXmlData();
	}

	@Override
	public DataBus validate(String formName) {
		DataBus db = new DataBus();
		db.setValue("msg", "通过");
		return db;
	}

	@Override
	public void init(DataBus db) throws MuBanInitException {
		if(null==db){
			throw new MuBanInitException("初始化模板对象数据项时异常,传递的数据总线为null");
		}
		Reflection reflection = new Reflection();
		try {
			reflection.sampleFieldVlaueLoad(this, db);
		} catch (Exception e) {
			e.printStackTrace();
			throw new MuBanInitException("初始化模板对象数据项时异常:" + e.getMessage());
		}
	}

}
