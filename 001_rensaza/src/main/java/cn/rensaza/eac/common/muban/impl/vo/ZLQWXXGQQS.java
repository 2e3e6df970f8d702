/*
 * Builds a patent-right invalidation request form from public fields in two shapes: a
 * "label:value;" string and a UTF-8 XML document. init must run first with a non-null DataBus,
 * because kehuxx and dljg start null and the getStringResult, getXmlResult and validate methods
 * all read them without checks. Each output section picks its own kehuxx entries by comparing type
 * codes. validate reports its outcome through the "msg" value of a new DataBus.
 */
package cn.rensaza.eac.common.muban.impl.vo;

import cn.rensaza.common.component.exception.TxnException;
import cn.rensaza.common.component.xml.XmlGenerator;
import cn.rensaza.common.context.DataBus;
import cn.rensaza.eac.common.muban.exception.MuBanInitException;
import cn.rensaza.eac.common.muban.factory.IMuBan;
import cn.rensaza.eac.common.muban.impl.vo.basevo.DaiLijg;
import cn.rensaza.eac.common.muban.impl.vo.basevo.KeHuxx;
import cn.rensaza.eac.common.muban.impl.vo.basevo.WeiShengWbc;
import cn.rensaza.eac.common.muban.impl.vo.basevo.WenJian;
import cn.rensaza.eac.common.muban.impl.vo.basevo.YouXianq;
import cn.rensaza.eac.common.muban.util.MoBanInitTools;
import cn.rensaza.eac.common.muban.util.PubUtil;
import cn.rensaza.eac.common.muban.util.PubValidate;
import cn.rensaza.eac.common.muban.util.Reflection;

import org.hsqldb.lib.StringUtil;

/**
 * 专利权无效宣告请求
 */
public class ZLQWXXGQQS implements IMuBan{
	public String shenqingh = null; //专利权申请号
	public String nbbh= null;
	public String wofangwh= null;
	public String zhuanlizwmc= null; //发明名称
	public String zhuanliywmc= null; //英文名称
	public String xiangsisj= null;
	public String chengtaocp= null;
	public String zongweibh= null;
	public String weineibh = null; //委内编号
	public KeHuxx kehuxx[] = null;
	public DaiLijg dljg = null;
	public boolean fenanflag = false;
	public String muansqh = null; //母案申请号
	public String zhenduidfasqh = null; //针对的申请号
	public String muansqr = null; //母案申请日
	public WeiShengWbc wswbc = null; //微生物保藏
	public YouXianq yxq[] = null; //优先权要求
	
	public String hegansajsxlb = null;
	public String xinyinxsm = null;
	//提前公布类型
	public String tiqiangb = null;

	public String yichuanzy = null; //遗传资源
	
	public String tongrisq = null;
	
	public WenJian[] wjqd = null; //文件清单

	public String zhuanlih = null;//专利号
	public String shouquanggr =null;//授权公告日 
	/**
	 * 文件生成
	 */
	@Override
	public String getStringResult() throws TxnException {
		// Values are joined with "+", so a null field becomes the text "null" in the buffer before
		// the whole string goes through PubUtil.parseUnll.
		StringBuffer sb = new StringBuffer();
		sb.append("专利号:"+this.shenqingh+";");
		sb.append("授权公告日:"+this.shouquanggr+";");
		sb.append("发明名称:"+this.zhuanlizwmc+";");
		// kehuxx and dljg start as null, so init must have filled them before this runs. Only
		// entries with getRenyuanxglx() "04" and getRenyuanxh() "1" are written; each such entry
		// appends a full block.
		for(int i=0;i<kehuxx.length;i++){
			if("04".equals(kehuxx[i].getRenyuanxglx())&&
					"1".equals(kehuxx[i].getRenyuanxh())){
				sb.append("请求人姓名:"+kehuxx[i].getXingming()+";");
				sb.append("请求人国籍或注册国家:"+PubUtil.convertCNname(kehuxx[i].getGuoji())+";");
				sb.append("请求人经营所在地或营业所在地:"+PubUtil.convertCNname(kehuxx[i].getJusuod())+";");
				sb.append("请求人邮政编码:"+kehuxx[i].getYoubian()+";");
				sb.append("请求人地址:"+kehuxx[i].getDizhiz()+";");
				sb.append("请求人电话:"+kehuxx[i].getDianhua()+";");
				sb.append("请求人身份证号:"+kehuxx[i].getShenfenzh()+";");
				sb.append("请求人邮箱:"+kehuxx[i].getEmail()+";");
			}
		}
		// This block is chosen by getKehuxglx, not the getRenyuanxglx used elsewhere. Every entry
		// whose code is "01" appends a full recipient block, so two matches give two blocks.
		for(int i=0;i<kehuxx.length;i++){
			if("01".equals(kehuxx[i].getKehuxglx())){
				sb.append("收件人姓名:"+kehuxx[i].getXingming()+";");
				sb.append("收件人电话:"+kehuxx[i].getDianhua()+";");
				sb.append("收件人邮箱:"+kehuxx[i].getEmail()+";");
				sb.append("收件人邮政编码:"+kehuxx[i].getYoubian()+";");
				sb.append("收件人地址:"+kehuxx[i].getDizhiz()+";");
			}
		}
		// dljg is read with no null check; agent 1 fields come first, then agent 2, in the same
		// order as in getXmlResult.
		sb.append("专利代理机构名称:"+dljg.getAgencyName()+";");
		sb.append("专利代理机构代码:"+dljg.getAgencyId()+";");
		sb.append("代理人1名称:"+dljg.getDiyidlrxm()+";");
		sb.append("代理人1工作证号:"+dljg.getDiyidlrzsh()+";");
		sb.append("代理人1电话:"+dljg.getDiyidlrdh()+";");
		sb.append("代理人2名称:"+dljg.getDeyidlrxm()+";");
		sb.append("代理人2工作证号:"+dljg.getDeyidlrzsh()+";");
		sb.append("代理人2电话:"+dljg.getDeyidlrdh()+";");
		return  PubUtil.parseUnll(sb.toString());
	}

	@Override
	public String getXmlResult() throws TxnException {
		// Each beginNode must be closed by an endNode of the same name in reverse order, since the
		// XML nesting follows the call order.
		XmlGenerator xmlGen = new XmlGenerator("UTF-8");
		xmlGen.beginNode("专利权无效宣告请求书");
		xmlGen.addElement("案件编号", this.weineibh);
		xmlGen.beginNode("专利申请");
		xmlGen.addElement("专利号", zhuanlih);
		xmlGen.addElement("发明创造名称", this.zhuanlizwmc);	
		xmlGen.addElement("授权公告日", this.shouquanggr);
		// One 专利权人 element is written for each entry whose role code is "01" and whose sequence is
		// "1", so no match leaves the patent block without a holder.
		for(int i=0;i<kehuxx.length;i++){
			if("01".equals(kehuxx[i].getRenyuanxglx())&&
					"1".equals(kehuxx[i].getRenyuanxh())){
				xmlGen.addElement("专利权人", kehuxx[i].getXingming());
			}
		}
		xmlGen.endNode("专利申请");
		xmlGen.beginNode("无效宣告请求人"); 
		xmlGen.beginNode("申请人"); 
		// Unlike the string output, there is no sequence filter here: every "04" entry adds its
		// own element group under the single 申请人 node. The user code and address sub-fields are
		// always written as empty strings.
		for(int i=0;i<kehuxx.length;i++)
		{
			if("04".equals(kehuxx[i].getRenyuanxglx()))
			{
				xmlGen.addElement("姓名或名称",kehuxx[i].getXingming()); 
				xmlGen.addElement("用户代码","");
				xmlGen.addElement("个人身份证号或组织机构代码",kehuxx[i].getShenfenzh()); 
				xmlGen.addElement("电子邮箱",kehuxx[i].getEmail());
				xmlGen.addElement("国籍或总部所在地",PubUtil.convertCNname(kehuxx[i].getGuoji())); 
				xmlGen.addElement("经常居所地或营业所所在地",PubUtil.convertCNname(kehuxx[i].getJusuod())); 
				xmlGen.addElement("省自治区直辖市名称","");
				xmlGen.addElement("市县名称","");
				xmlGen.addElement("城区乡街道门牌号","");
				xmlGen.addElement("邮政编码",kehuxx[i].getYoubian());
				xmlGen.addElement("电话",kehuxx[i].getDianhua());
			}
		}
		xmlGen.endNode("申请人");
		xmlGen.endNode("无效宣告请求人"); 

		xmlGen.beginNode("专利代理机构"); 
		xmlGen.addElement("名称",dljg.getAgencyName());
		xmlGen.addElement("代码",dljg.getAgencyId());
		xmlGen.beginNode("代理人"); 
		// addProperty right after beginNode puts the 顺序 attribute on that 代理人 node, which tells
		// the two agent blocks apart.
		xmlGen.addProperty("顺序","1"); 
		xmlGen.addElement("姓名",dljg.getDiyidlrxm());
		xmlGen.addElement("工作证号",dljg.getDiyidlrzsh());
		xmlGen.addElement("电话",dljg.getDiyidlrdh());
		xmlGen.endNode("代理人"); 

		xmlGen.beginNode("代理人");
		xmlGen.addProperty("顺序","2");
		xmlGen.addElement("姓名",dljg.getDeyidlrxm());
		xmlGen.addElement("工作证号",dljg.getDeyidlrzsh());
		xmlGen.addElement("电话",dljg.getDeyidlrdh());
		xmlGen.endNode("代理人");
		xmlGen.endNode("专利代理机构");

		xmlGen.beginNode("无效宣告请求人或专利代理机构签章");
		// The signature holds the agency name. The date content comes from
		// MoBanInitTools.initCurDate, which writes into the open 签章日期 node.
		xmlGen.addElement("签章",dljg.getAgencyName());
		xmlGen.beginNode("签章日期");
		MoBanInitTools.initCurDate(xmlGen);
		xmlGen.endNode("签章日期");
		xmlGen.endNode("无效宣告请求人或专利代理机构签章");
        
		xmlGen.endNode("专利权无效宣告请求书");
		return xmlGen.getXmlData();
	}

	/**
	 * 验证  邮政编码
	 */
	@Override
	public DataBus validate(String arg0) {
		// Only entries with role "01", nationality "CN" and a non-empty postcode are checked. The
		// first bad postcode returns at once with that person's name and code, so later entries
		// are not examined.
		DataBus bus = new DataBus();
		for(int i=0;i<kehuxx.length;i++)
		{
			if("01".equals(kehuxx[i].getRenyuanxglx())
					&&"CN".equals(kehuxx[i].getGuoji())
					&&(!StringUtil.isEmpty(kehuxx[i].getYoubian()))){
				if(!PubValidate.verifyPostcode(kehuxx[i].getYoubian()))
				{
					bus.setValue("msg", "【申请人】【"+kehuxx[i].getXingming()+"】的邮编【"+kehuxx[i].getYoubian()+"】格式不正确");
					return bus;
				}
					
			}
		}
		bus.setValue("msg", "通过");
		return bus;
	}

	@Override
	public void init(DataBus bus) throws MuBanInitException {
		// A null bus is rejected before any field is touched.
		if(bus == null)
		{
			throw new MuBanInitException("初始化模板对象数据项时异常,传递的数据总线为null");
		}
		Reflection reflection = new Reflection();
		try {
			// Any exception from loading is printed and init returns normally, so fields it did
			// not set keep their null defaults.
			reflection.sampleFieldVlaueLoad(this, bus);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
