/*
 * Exposes EACCalendar.computeDate as a transaction: it reads mode, base date, length and unit from
 * the record record and writes the result back as endDate.
 */
package cn.rensaza.eac.rwgl.txn;

import cn.rensaza.common.component.exception.TxnException;
import cn.rensaza.common.context.DataBus;
import cn.rensaza.common.context.TxnContext;
import cn.rensaza.common.txn.TxnService;

/**
 * 日期推算交易
 * 
 */
public class EACCalendarTxn extends TxnService {
	/**
	 * 读取record中的计算方式、基准日期、长度和单位，推算结束日期并写回endDate
	 * 
	 * @param context
	 * @throws TxnException
	 */
	public void computeDate(TxnContext context) throws TxnException {
		DataBus record = context.getRecord("record");
		String calMode = record.getValue("jisuanfangshi");
		String startDate = record.getValue("jizhunriqi");
		// A missing or non-numeric changdu makes Integer.parseInt throw NumberFormatException
		// before any date work.
		int changdu = Integer.parseInt(record.getValue("changdu"));
		String danwei = record.getValue("danwei");
		String endDate = EACCalendar.computeDate(calMode, startDate, changdu, danwei);
		record.setValue("endDate", endDate);
	}
	
}
