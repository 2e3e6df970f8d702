/*
 * Builds XML for this form from fields that init loads out of a DataBus through Reflection. It has
 * the same shape as YYJRSM, but it labels the number element for an application or patent number,
 * fills the party section with MoBanInitTools.initSqr1, and names the signature node for a party
 * or agency. getStringResult returns null and validate always passes.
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
 * <Title> 增加或改正优先权要求请求书模板类 </Title>
 * <Description> 增加或改正优先权要求请求书模板类 </Description>
 */
public class ZJGZYXQ implements IMuBan{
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
		xml.beginNode("增加或改正优先权要求请求书");
		xml.beginNode("专利申请");
		xml.addElement("申请号或专利号", this.shenqingh);
		xml.addElement("发明创造名称", this.zhuanlizwmc);
		// initSqr1 writes its output inside the open application node, so the call must stay
		// between that node's begin and end calls.
		MoBanInitTools.initSqr1(xml, this.kehuxx);
		xml.endNode("专利申请");
		xml.beginNode("当事人或专利代理机构签章");
		// Needs a non-null dljg, and only init assigns it.
		xml.addElement("签章", this.dljg.getAgencyName());
		xml.beginNode("签章日期");
		// initCurDate writes the current date inside the signature-date node.
		MoBanInitTools.initCurDate(xml);
		xml.endNode("签章日期");
		xml.endNode("当事人或专利代理机构签章");
		xml.endNode("增加或改正优先权要求请求书");
		return xml.getXmlData();
	}

	@Override
	public DataBus validate(String formName) {
		DataBus db = new DataBus();
		db.setValue("msg", "通过");
		return db;
	}

}
