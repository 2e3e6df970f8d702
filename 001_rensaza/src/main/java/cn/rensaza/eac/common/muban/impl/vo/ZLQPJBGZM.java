/*
 * Renders the patent-right evaluation report certificate, with init loading the fields from a
 * DataBus. getStringResult gives only the application number. getXmlResult writes the number, the
 * Chinese name and a joined patentee list under a root tagged with form code 100049, and validate
 * always reports 通过.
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

 /**
  * 专利权评价报告证明
  */
public class ZLQPJBGZM implements IMuBan {

	/**申请号 */
	public String shenqingh=null;
	/** 客户信息( 专利权人，请求人等)*/
	public KeHuxx [] kehuxx = new KeHuxx [0];
	//zhuanlizwmc:专利名称中文
	public String zhuanlizwmc = null;

	@Override
	public String getStringResult() {
		StringBuffer str = new StringBuffer();
		str.append("申请号:"+this.shenqingh+";");
		return PubUtil.parseUnll(str.toString());
	}

	@Override
	public String getXmlResult() throws TxnException {
		XmlGenerator xml = new XmlGenerator("UTF-8");
		// 专利权评价报告证明
		xml.beginNode("专利权评价报告证明");
		xml.addProperty("表格代码",	"100049");
		// 专利权评价报告证明文件信息
		xml.beginNode("专利权评价报告证明文件信息");
		// 申请号或专利号
		xml.addElement("申请号或专利号", this.shenqingh);
		//zhuanlizwmc:专利名称中文
		xml.addElement("发明创造名称",	this.zhuanlizwmc);
		StringBuffer str = new StringBuffer();
		// Every customer with person-relation type 01 is collected, with no sequence filter, so
		// customers A and B give "A,B" once the trailing comma is trimmed. Because kehuxx starts
		// as an empty array, having no customers yields an empty 专利权人 element.
		for(int i=0;i<this.kehuxx.length;i++)
		{
			if("01".equals(this.kehuxx[i].getRenyuanxglx()))
			{
				str.append(this.kehuxx[i].getXingming()+",") ;
			}
		}
		// 去掉末尾的逗号
		if(str.length()>0)
		{
			String lastChar= str.substring(str.length()-1);
			if(",".equals(lastChar))
				str.deleteCharAt(str.length()-1);
		}

		xml.addElement("专利权人",str.toString());

		xml.endNode("专利权评价报告证明文件信息");
		xml.endNode("专利权评价报告证明");
		return xml.getXmlData();
	}

	@Override
	public DataBus validate(String arg0) {
		DataBus df = new DataBus();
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
			ref.sampleFieldVlaueLoad(this, dataBus);
		} catch (Exception e) {
			// The exception is printed but not rethrown, so init returns normally even when
			// loading fails.
			e.printStackTrace();
		}
	}
}
