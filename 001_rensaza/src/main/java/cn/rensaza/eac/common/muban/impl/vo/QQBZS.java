/*
 * Fills a form document from loaded data. init loads the application number, title, agency and
 * clients from a DataBus, and getXmlResult nests them under a root node with an application
 * section and an agency seal section. init must have set kehuxx and dljg first, because
 * getXmlResult reads kehuxx.length and calls dljg.getAgencyName() with no null checks.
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
 * 说明：补正书对应模板类
 */
public class QQBZS implements IMuBan {
	public String shenqingh = null;
	public String zhuanlizwmc = null;
	public DaiLijg dljg = null;
	public KeHuxx[] kehuxx= null;
	
	/**
	 * 接收模板数据总线，初始化模板对象。
	 * 
	 */
	@Override
	public void init(DataBus db) throws MuBanInitException {
		if(db==null){
			throw new MuBanInitException("初始化模板对象数据项时异常,传递的数据总线为null");
		}else{
			Reflection r=new Reflection();
			try {
				r.sampleFieldVlaueLoad(this, db);
			} catch (Exception e) {
				e.printStackTrace();
				// The loader failure is rethrown with the cause's message appended, so a caller
				// sees the load fail instead of getting a half-filled object.
				throw new MuBanInitException("初始化模板对象数据项时异常," + e.getMessage());
			}	
		}
	}
	
	/**
	 * 获取XML格式的模板数据，用于提交专利系统
	 * 
	 */
	@Override
	public String getXmlResult() throws TxnException {
		XmlGenerator xmlGenerator=new XmlGenerator("UTF-8"); 
		xmlGenerator.beginNode("补正书");
				xmlGenerator.beginNode("专利申请");
					xmlGenerator.addElement("申请号", this.shenqingh);
					xmlGenerator.addElement("发明创造名称", this.zhuanlizwmc);
					StringBuffer chuangZaoRen = new StringBuffer();
					// Joins, with commas, the names of clients whose renyuanxglx is "01". The
					// constant-first equals lets a null type simply not match. Example: types 01,
					// 02, 01 with names A, B, C build A,C, here.
					for(int i=0; i<kehuxx.length;i++){
						if("01".equals(kehuxx[i].getRenyuanxglx())){
							chuangZaoRen.append(kehuxx[i].getXingming()).append(",");
						}
					}
					// Drops the trailing comma, so the example becomes A,C. With no match the
					// buffer stays empty and the element gets an empty string.
					if(chuangZaoRen.length()>0){
						chuangZaoRen.deleteCharAt(chuangZaoRen.length()-1);
					}
					xmlGenerator.addElement("申请人或专利权人姓名或名称", chuangZaoRen.toString());
				
				xmlGenerator.endNode("专利申请");
				xmlGenerator.beginNode("专利代理机构签章");
					xmlGenerator.addElement("签章", this.dljg.getAgencyName());
				xmlGenerator.endNode("专利代理机构签章");
		xmlGenerator.endNode("补正书");
		return xmlGenerator.getXmlData();
	}

	/**
	 * 获取字符串格式的模板数据。
	 * 
	 */
	@Override
	public String getStringResult() throws TxnException {
		
		return null;
	}

	@Override
	public DataBus validate(String index) {
		DataBus errormsg= new DataBus();
		errormsg.setValue("msg","通过");
		return errormsg;
	}

}
