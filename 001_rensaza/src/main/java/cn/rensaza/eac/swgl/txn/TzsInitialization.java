/*
 * Builds a filled-in template for a case. init gathers data with CommonDataBus.commonQuery,
 * passing the select-key sw_wenjianbm as the data code and its own sw_wenjianbm parameter as
 * wenjianbm. It then takes the template for that parameter from MubanFactory and returns either
 * the string result or the XML result. When template init throws, isExit reads the WjWjdy row for
 * the file code to choose which error to raise.
 */
package cn.rensaza.eac.swgl.txn;

import cn.rensaza.common.component.exception.TxnErrorException;
import cn.rensaza.common.component.exception.TxnException;
import cn.rensaza.common.component.logger.LOG;
import cn.rensaza.common.component.logger.LogFactory;
import cn.rensaza.common.context.DataBus;
import cn.rensaza.common.context.TxnContext;
import cn.rensaza.common.tag.dao.InjectDAO;
import cn.rensaza.eac.common.muban.exception.MuBanInitException;
import cn.rensaza.eac.common.muban.factory.IMuBan;
import cn.rensaza.eac.common.muban.factory.MubanFactory;
import cn.rensaza.eac.dao.wjgl.WjWjdy;

import org.apache.commons.lang.StringUtils;

/**
 * <p/ > 模板信息初始化
 */
public class TzsInitialization {
	protected static final LOG log = LogFactory.getLogger(TzsInitialization.class.getName());
	@InjectDAO
	private WjWjdy daoWjWjdy = null;
	
	
	/*
	 * 模板初始化
	 */
	public String init(TxnContext txn, String aj_ajxxb_id,String sw_wenjianbm,String modeltype,String liuchengid)
			throws TxnException {

		// ret acts only as a flag: "" means the template initialised, and null means
		// MuBanInitException was caught.
		String ret = "";
		
		// -->数据源 start
		TxnContext txnSave = CommonDataBus.commonQuery(aj_ajxxb_id,
				txn.getRecord("select-key").getValue("sw_wenjianbm"),sw_wenjianbm,liuchengid);
		// -->数据源 end
		// 根据模板文件编码,工厂类获取模板对象.
		IMuBan muBan = null;
		try {
		muBan = MubanFactory.getInstance(sw_wenjianbm).getMuBan();
		muBan.init(txnSave);
		} catch (MuBanInitException e) {
			
			ret =null;
		}
		if(ret!=null){
		// A modeltype of "01" selects the string result, and any other value selects the XML
		// result.
		if (modeltype.equals("01")) {
			return muBan.getStringResult();
		} else {
			
			if( "100002".equals(sw_wenjianbm)){
				// Only for file code 100002, escaped &lt; and &gt; in the XML are turned back into
				// < and >.
				return muBan.getXmlResult().replaceAll("&lt;", "<").replaceAll("&gt;", ">");
			}else{
				return muBan.getXmlResult();
			}
		}
		}else{
			// "zhijiansq" means modeltype is "01" and zhijianmblj is empty, and "dianzisq" means
			// another modeltype with an empty mobanlj. Any other case falls through to return
			// null.
			if(isExit(txnSave,sw_wenjianbm,modeltype).equals("dianzisq")){
				throw new TxnErrorException("初始化模板异常", "电子申请不支持此类模板");
			}else if(isExit(txnSave,sw_wenjianbm,modeltype).equals("zhijiansq")){
				throw new TxnErrorException("初始化模板异常", "纸件不支持此类模板");
			}
		return null;
	}
	}
	
	/**
	 * Runs its query on the txn it is given, adding "bmrecord" there, and checks only the first
	 * record.
	 */
	private String isExit(TxnContext txn,String sw_wenjianbm,String modeltype) throws TxnException{
		
		DataBus dbs = new DataBus();
		dbs.setValue("wenjianbm", sw_wenjianbm);
		daoWjWjdy.selectWjWjdyList(txn).execute(dbs,"bmrecord");
		
		String dainziModel = txn.getRecord("bmrecord").getValue("mobanlj");
		
		if(StringUtils.isEmpty(txn.getRecord("bmrecord").getValue("zhijianmblj")) && modeltype.equals("01")){
			 return "zhijiansq";
		}else if(StringUtils.isEmpty(dainziModel) && !modeltype.equals("01")){
			return "dianzisq";
		}
		return "true";
	}

}
