/*
 * Builds the XML for a declaration form from fields that init loads out of a DataBus through
 * Reflection. getXmlResult nests an application node holding the number, the title and the kehuxx
 * entries, then an agency-signature node with the agency name and the current date.
 * getStringResult returns null and validate always passes.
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
import cn.rensaza.eac.common.muban.util.MoBanInitTools;
import cn.rensaza.eac.common.muban.util.Reflection;

/**
 * 
 * <Title> 援引加入声明模板类 </Title>
 * <Description> 援引加入声明模板类 </Description>
 */
public class YYJRSM implements IMuBan{
	public String shenqingh = null ;
	public String zhuanlizwmc = null ;
	public DaiLijg dljg = null;
	public KeHuxx[] kehuxx = null;
	public ShouWenxx shouwenxx = null;
	
	@Override
	public void init(DataBus db) throws MuBanInitException {
		if (null == db) {
			throw new MuBanInitException("初始化模板对象数据项时异常,传递的数据总线为null");
		}
		Reflection reflection = new Reflection();
		try {
			reflection.sampleFieldVlaueLoad(this, db);
		} catch (Exception e) {
			// Exceptions during loading are printed, not rethrown, so fields that were not set
			// keep their defaults.
			e.printStackTrace();
		}
	}

	@Override
	public String getStringResult() throws TxnException {
		return null;
	}

	@Override
	public String getXmlResult() throws TxnException {
		XmlGenerator xml = new XmlGenerator("UTF-8");
		xml.beginNode("援引加入声明");
		xml.beginNode("专利申请");
		xml.addElement("申请号", this.shenqingh);
		xml.addElement("发明创造名称", this.zhuanlizwmc);
		// The kehuxx array goes to MoBanInitTools.initSqrOrZlqr, which writes into the application
		// node while it is still open.
		MoBanInitTools.initSqrOrZlqr(xml, this.kehuxx);
		xml.endNode("专利申请");
		xml.beginNode("专利代理机构签章");
		// dljg must be non-null here, and it stays null unless init sets it.
		xml.addElement("签章", this.dljg.getAgencyName());
		xml.beginNode("签章日期");
		MoBanInitTools.initCurDate(xml);
		xml.endNode("签章日期");
		xml.endNode("专利代理机构签章");
		xml.endNode("援引加入声明");
		return xml.getXmlData();
	}

	@Override
	public DataBus validate(String formName) {
		DataBus db = new DataBus();
		db.setValue("msg", "通过");
		return db;
	}

}
