/*
 * Renders loaded data either as a summary string or as a fixed-shape XML document built with
 * XmlGenerator. The string lists kehuxx entries coded "01" separated by tabs; the XML names
 * entries coded "01" and numbered "1", then writes a reason section, twelve blank correction
 * items, two blank attachment slots, a signature block and an empty office-opinion block. Dates
 * come from nowtime, captured when the object is created and reused for both the notice date and
 * the signing date. init appears after the renderers but must run before them so kehuxx and dljg
 * are set.
 */
package cn.rensaza.eac.common.muban.impl.vo;

import cn.rensaza.common.component.exception.TxnException;
import cn.rensaza.common.component.util.DateUtil;
import cn.rensaza.common.component.xml.XmlGenerator;
import cn.rensaza.common.context.DataBus;
import cn.rensaza.eac.common.muban.exception.MuBanInitException;
import cn.rensaza.eac.common.muban.factory.IMuBan;
import cn.rensaza.eac.common.muban.impl.vo.basevo.DaiLijg;
import cn.rensaza.eac.common.muban.impl.vo.basevo.KeHuxx;
import cn.rensaza.eac.common.muban.impl.vo.basevo.ShouWenxx;
import cn.rensaza.eac.common.muban.impl.vo.basevo.WeiShengWbc;
import cn.rensaza.eac.common.muban.impl.vo.basevo.WenJian;
import cn.rensaza.eac.common.muban.impl.vo.basevo.YouXianq;
import cn.rensaza.eac.common.muban.util.PubUtil;
import cn.rensaza.eac.common.muban.util.Reflection;

public class GZYWCWQQS implements IMuBan{
	public String nbbh = null;//内部编号
	public String zhuanlizwmc = null;//中文专利名称
	public String zhuanliywmc = null;//英文专利名称
	public String xiangsisj = null;//相似数据
	public String chengtaocp = null;//成套产品
	public String zongweibh = null;//总委编号
	public KeHuxx[]  kehuxx  = null;	//客户信息
	public DaiLijg dljg =  null;//代理机构
	public boolean   fenanflag=false;//分案
	public String muansqh=null;//母案申请号
	public String zhenduidfasqh=null;//针对的发案申请号
	public String muansqr	=null;//母案申请人
	public WeiShengWbc wswbc= null;//微生物保藏
	public YouXianq[] yxq= null;//优先权
	public String  hegansajsxlb=null;//核干扰案件所属类别
	public String xinyinxsm=null;//新颖性说明
	public String tiqiangb=null;//提前公布
	public String yichuanzy=null;//遗传资源
	public String tongrisq=null;//同日申请
	public WenJian[] wjqd = null; //文件清单
    public String shenqingh = null;//申请号
    public ShouWenxx shouwenxx = null;//首问信息
    /**
     * Set at construction; getXmlResult slices its first eight characters as year, month and day,
     * so it relies on DateUtil.currentDateTime() beginning with a YYYYMMDD pattern.
     */
    String nowtime = DateUtil.currentDateTime();
	@Override
	public String getStringResult() throws TxnException {
		StringBuffer result = new StringBuffer();
		result.append("申请号:"+shenqingh+";");
		result.append("发明名称:"+zhuanlizwmc+";");
		result.append("申请人:");
		// Each "01" entry is followed by a tab with no trimming, so A and B give 申请人:A\tB\t; and
		// no match gives 申请人:;.
		for (int i = 0; i < kehuxx.length; i++) {
			if("01".equals(kehuxx[i].getRenyuanxglx())){
				result.append(kehuxx[i].getXingming()+"\t");
			}
		}
		result.append(";");
		return PubUtil.parseUnll(result.toString());
	}
	@Override
	public String getXmlResult() throws TxnException {
		XmlGenerator xml = new XmlGenerator("UTF-8");
		xml.beginNode("改正译文错误请求书");
		
		xml.beginNode("专利申请");
		xml.addElement("申请号", shenqingh);
		xml.addElement("发明创造名称", zhuanlizwmc);
		for (int i = 0; i < kehuxx.length; i++) {
			// Only entries coded "01" and numbered "1" are named; each match adds a separate
			// element, so none or several may appear.
			if("01".equals(kehuxx[i].getRenyuanxglx())&& "1".equals(kehuxx[i].getRenyuanxh())){
				xml.addElement("申请人或专利权人姓名或名称", kehuxx[i].getXingming());
			}
		}
		xml.endNode("专利申请");
		
		
		xml.beginNode("申请原因");
		// Both reason nodes are always written with 附加 set to 1; nothing in the loaded fields
		// chooses between them.
		xml.beginNode("本请求是申请人主动提出的");
		xml.addElement("附加", "1");
		xml.endNode("本请求是申请人主动提出的");
		
		xml.beginNode("本请求是应审查员的要求提出的");
		xml.addElement("附加", "1");
		xml.beginNode("专利局就上述专利申请或专利发出通知的日期");
		// For a nowtime beginning YYYYMMDD these give YYYY, MM and DD, and the same locals are
		// reused for the signing date below.
		String beiDateY=  nowtime.substring(0, 4);
		String beiDateM=  nowtime.substring(4, 6);
		String beiDateD=  nowtime.substring(6, 8);
		xml.addElement("年", beiDateY);
		xml.addElement("月", beiDateM);
		xml.addElement("日", beiDateD);
		
		xml.endNode("专利局就上述专利申请或专利发出通知的日期");
		// Notice name and serial number are always emitted empty.
		xml.addElement("专利局就上述专利申请或专利发出通知的名称", "");
		xml.addElement("发文序号", "");
		xml.endNode("本请求是应审查员的要求提出的");
		xml.endNode("申请原因");
		
		xml.beginNode("改正内容");
		
		// A fixed twelve items numbered 1 to 12 are written, each with four empty elements,
		// whatever data was loaded.
		for (int i = 1; i <= 12; i++) {
			xml.beginNode("改正项 ");
			xml.addProperty("顺序", String.valueOf(i));
			xml.addElement("文件名称", "");
			xml.addElement("文件位置", "");
			xml.addElement("改正前", "");
			xml.addElement("改正后", "");
			xml.endNode("改正项");
		}
		xml.endNode("改正内容");
		
		xml.beginNode("附件清单");
		// Two attachment slots with order 1 and 2 are always written, all of their elements empty.
		xml.beginNode("分类附件 ");
		xml.addProperty("顺序", "1");
		xml.addElement("附件名称", "");
		xml.addElement("属性", "");
		xml.addElement("附件类型", "");
	
		xml.endNode("分类附件");
		
		xml.beginNode("分类附件 ");
		xml.addProperty("顺序", "2");
		xml.addElement("附件名称", "");
		xml.addElement("属性", "");
		xml.addElement("附件类型", "");
		
		xml.endNode("分类附件");
		xml.endNode("附件清单");

		xml.beginNode("申请人或专利代理机构签章");
		// Requires dljg to be non-null; getAgencyName is called on it directly.
		xml.addElement("签章", dljg.getAgencyName());
		
		xml.beginNode("签章日期");
		
		// Reuses the notice-date locals, so the signing date always equals the notice date, both
		// being the object's creation day.
		xml.addElement("年", beiDateY);
		xml.addElement("月", beiDateM);
		xml.addElement("日", beiDateD);
		
		xml.endNode("签章日期");
		xml.endNode("申请人或专利代理机构签章");
		
		// The office-opinion block and its date are always emitted with empty values.
		xml.beginNode("国家知识产权局处理意见");
			xml.addElement("意见内容", "");
			
				xml.beginNode("提出日期");
					xml.addElement("年", "");
					xml.addElement("月", "");
					xml.addElement("日", "");
				xml.endNode("提出日期");
				
		xml.endNode("国家知识产权局处理意见");

		xml.endNode("改正译文错误请求书");
		return xml.getXmlData();
	}
	@Override
	public DataBus validate(String data) {
		DataBus databus = new DataBus();
		databus.setValue("msg", "通过");
		return databus;
	}
	@Override
	public void init(DataBus data) throws MuBanInitException {
		// A null bus is rejected with its own message before the reflection loader is created.
		if(data==null){
			throw new MuBanInitException("初始化模板对象数据项时异常,传递的数据总线为null");
		}
		Reflection reflection = new Reflection() ;
		try {
			reflection.sampleFieldVlaueLoad(this, data);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}

}
