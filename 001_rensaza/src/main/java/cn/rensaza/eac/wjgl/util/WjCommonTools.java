/*
 * Checks whether a case may still receive imported official documents, looking the case up either
 * by its id or through OperationTable.getAjxxID.
 */
package cn.rensaza.eac.wjgl.util;

import cn.rensaza.common.component.exception.TxnException;
import cn.rensaza.common.component.log;
import cn.rensaza.common.context.DataBus;
import cn.rensaza.common.context.TxnContext;
import cn.rensaza.common.tag.dao.InjectDAO;
import cn.rensaza.eac.dao.ajgl.AjAjxxb;

public class WjCommonTools {
	@InjectDAO  
	AjAjxxb daoAjAjxxb;  
	
	
	/**
	 * Returns false when no case row is found or when dangqianzt is "S0901". Each call uses a
	 * fresh TxnContext.
	 */
	public boolean ajDangqianztValidByAjID(String ajxxID) throws TxnException {
		DataBus dbParam = new DataBus();
		dbParam.setValue("aj_ajxxb_id", ajxxID);
		TxnContext txnCtx = new TxnContext();
		DataBus dbOut = daoAjAjxxb.selectOneAjAjxxb(txnCtx).getRecord(dbParam);
		if (dbOut.isEmpty()) {
			return false;
		}
		if ("S0901".equals(dbOut.getValue("dangqianzt"))) {
			log.info("已结案件不能导入官文。");
			return false;
		}
		return true;
	}
	/**
	 * getAjxxID matches its argument against shenqingh, so wofangwh is looked up as that field
	 * here.
	 */
	public boolean ajDangqianztValidBywofangwh(String wofangwh) throws TxnException {

		OperationTable operationTable = new OperationTable();
		TxnContext context = new TxnContext();
		return this.ajDangqianztValidByAjID(operationTable.getAjxxID(context, wofangwh, ""));
	}
	
}
