package cn.rensaza.eac.swgl.txn.until;

import cn.rensaza.common.component.exception.TxnException;
import cn.rensaza.common.context.Recordset;

import java.util.List;
import java.util.Map;

/**
 * notice import interface
 */
public interface NoticeImprotInterface {

	/**
	 * parse notice information execute save
	 */
	public void parseNoticeInfo(Recordset tempRs,Map<String,String> errorMap,List<String> successList)throws TxnException;
}
