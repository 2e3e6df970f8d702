/*
 * Declares public fields, mostly strings plus KeHuxx, DaiLijg, WeiShengWbc, YouXianq and WenJian
 * objects or arrays, which init passes with a DataBus to Reflection.sampleFieldVlaueLoad.
 * getXmlResult emits an empty 摘要附图 element whatever the field values, and getStringResult returns
 * an empty string.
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
import cn.rensaza.eac.common.muban.util.Reflection;

public class ZYFT  implements IMuBan {
	 /**
	  * Every field starts null, or false for fenanflag, and keeps that value until init or a
	  * caller sets it, since the constructor assigns nothing.
	  */
	 public String nbbh= null;//客户内部编号
	 public String zhuanlizwmc= null;//发明名称
	 public String zhuanliywmc= null;//发明英文名称
	 public String xiangsisj= null;
	 public String chengtaocp= null;
	 public String zongweibh= null;//总委编号
	 public KeHuxx[] kehuxx = null; //客户信息
	 public DaiLijg dljg = null;//代理机构
	 public boolean fenanflag= false;//是否属于分案
	 public String muansqh= null;//母案申请号
	 public String zhenduidfasqh= null;
	 public String muansqr= null;//母案申请人
	 public WeiShengWbc wswbc=null;//微生物保藏信息
	 public YouXianq[] yxq = null;//优先权
	 public String hegansajsxlb= null;
	 public String xinyinxsm= null;
	 public String tiqiangb= null;
	 public String yichuanzy= null;//遗传资源
	 public String tongrisq= null;//同日申请
	 public WenJian[] wjqd = null;//文件清单
	public ZYFT(){
	}

	@Override
	public String getStringResult() {
		return "";
	}

	@Override
	public String getXmlResult() throws TxnException {
		XmlGenerator gen;
	    gen = new XmlGenerator("UTF-8");
	    // The root is opened and closed with nothing between, so the output is the same for every
	    // instance.
	    gen.beginNode("摘要附图");
	    gen.endNode("摘要附图"); 
		return gen.getXmlData();
	}

	@Override
	public DataBus validate(String jsonData) {
		// Returns a fresh bus with msg 通过 without reading jsonData.
		DataBus db = new DataBus();
		db.setValue("msg", "通过");
		return db;
	}

	@Override
	public void init(DataBus databus) throws MuBanInitException {
		if(databus == null){
			throw new MuBanInitException("初始化模板对象数据项时异常,传递的数据总线为null");
		}
		Reflection ref = new Reflection();
		try {
			// A null bus throws above, but an exception from this load is only printed, and init
			// returns normally.
			ref.sampleFieldVlaueLoad(this, databus);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
