/*
 * Records and checks the link between a document and a process (liuchengid) through the RwRwwj
 * DAO. Each method uses its own fresh TxnContext.
 */
package cn.rensaza.eac.swgl.txn;

import cn.rensaza.common.component.exception.TxnException;
import cn.rensaza.common.context.DataBus;
import cn.rensaza.common.context.TxnContext;
import cn.rensaza.common.tag.dao.InjectDAO;
import cn.rensaza.eac.dao.rwgl.RwRwwj;

public class RwWj {
	@InjectDAO
	private static RwRwwj daoRwRwwj = null;

	/**
	 * Inserts a row only when a lookup by wjid plus liuchengid finds none, so repeated calls for
	 * the same pair never add a duplicate.
	 */
	public static void RwWj_insertOrUpdate(String wjid, String liuchengid) throws TxnException {

		TxnContext rwTxn =  new TxnContext();
		DataBus rwbuds = new DataBus();
		rwbuds.setValue("wjid", wjid);
		rwbuds.setValue("liuchengid", liuchengid);
		daoRwRwwj.selectRwRwwjList(rwTxn).execute(rwbuds,"RwwjList");
		if (rwTxn.getRecordset("RwwjList").size() == 0) {
			daoRwRwwj.insertOneRwRwwj(rwTxn).execute(rwbuds);
		}

	}
	
	/**
	 * Filters by liuchengid alone and returns "true" or "false" as a string, which CommonDataBus
	 * stores directly in its DataBus.
	 */
	public static String RwWj_findInfoTrueOrFalse(String liuchengid) throws TxnException {
		TxnContext rwTxn =  new TxnContext();
		DataBus rwbuds = new DataBus();
		rwbuds.setValue("liuchengid", liuchengid);
		daoRwRwwj.selectRwRwwjList1(rwTxn).loadRows(-1).execute(rwbuds,"RwwjList");
		if (rwTxn.getRecordset("RwwjList").size() == 0) {
			return "false";
		} else {
			return "true";
		}
		
	}

}
