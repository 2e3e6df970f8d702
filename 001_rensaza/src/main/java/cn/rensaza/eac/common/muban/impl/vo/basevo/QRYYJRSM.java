/*
 * Implements the IMuBan template for a declaration. init fills the public fields from a DataBus
 * through reflection, and getXmlResult emits only an empty root element. validate checks the
 * submitted file list against the given level code, and init must run first so that wjqd is filled
 * before validate loops over it.
 */
package cn.rensaza.eac.common.muban.impl.vo.basevo;

import cn.rensaza.common.component.exception.TxnException;
import cn.rensaza.common.component.xml.XmlGenerator;
import cn.rensaza.common.context.DataBus;
import cn.rensaza.eac.common.muban.exception.MuBanInitException;
import cn.rensaza.eac.common.muban.factory.IMuBan;
import cn.rensaza.eac.common.muban.util.PubValidate;
import cn.rensaza.eac.common.muban.util.Reflection;

/**
 * 援引加入声明模板
 */
public class QRYYJRSM  implements IMuBan{
	public String aj_ajxxb_id=null;
	public WenJian[] wjqd = null;//文件清单信息
	@Override
	public void init(DataBus db) throws MuBanInitException{
		if (db == null) {
			throw new MuBanInitException("初始化模板对象数据项时异常,传递的数据总线为null");
		} else {
			Reflection r = new Reflection();
			try {
				// Any exception from loading the fields is printed and reported to the caller
				// as MuBanInitException.
				r.sampleFieldVlaueLoad(this, db);
			} catch (Exception e) {
				e.printStackTrace();
				throw new MuBanInitException("初始化模板对象数据项时异常:" + e.getMessage());
			}
		}
	}

	@Override
	public String getStringResult() {
		return "";
	}

	@Override
	public String getXmlResult() throws TxnException {
		XmlGenerator generator = new XmlGenerator("UTF-8");
		String root="援引加入声明";
		generator.beginNode(root);
		
		
		generator.endNode(root);
		return generator.getXmlData();
	}
	@Override
	public DataBus validate(String dljb) throws TxnException {
		//对提交的材料信息进行验证
		DataBus db=new DataBus();
		for(int j=0;j<wjqd.length;j++){
			String wj_wjxx_id=wjqd[j].getWj_wjxx_id();
			String wenjianbm=wjqd[j].getWenjianbm();
			
		  //判断提交的文件是不是外观设计简要说明
			if(("130002").equals(wenjianbm.substring(0,wenjianbm.length()-3))&&("02").equals(dljb)){
				// Example: the code 130002001 loses its last three characters to give 130002, so
				// with dljb 02 its text is fetched, and a result shorter than 2 characters ends
				// the check at once. Each wenjianbm needs at least three characters, or substring
				// throws.
				String waigshjjysbz=PubValidate.derive(wj_wjxx_id, "1300021.0");
				if(waigshjjysbz.length()<2){
					db.setValue("msg", "【外观设计简要说明】"+"字数不得小于2个");
					return db;
				}
			}
			
			}
		db.setValue("msg", "通过");
		return db;
	}
	
}
