/*
 * Imports every notice carried in one DataBus. NoticeImportTools groups the rows by type code, and
 * each group goes to the importer that NoticeImportFactory picks for its code. Errors and
 * successes accumulate in the errorMap and successList that the caller passes in.
 */
package cn.rensaza.eac.swgl.txn.until;

import cn.rensaza.common.component.exception.TxnException;
import cn.rensaza.common.context.DataBus;
import cn.rensaza.common.context.Recordset;

import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

public class NoticeImportService {

	public static void noticeImport(DataBus bus,String user,String transportState,Map<String,String> errorMap,List<String> successList)throws TxnException{
		
		String guid = bus.getValue("guid");
		String fileName = bus.getValue("fileName");
		Map<String,Recordset> mapRecord = NoticeImportTools.getNoticeRecordset(bus, errorMap, successList);
		//优先处理受理通知书
		Recordset recordSet = mapRecord.get("200101");
		// The 200101 group is imported first and then removed from the map, so the loop below does
		// not import it a second time. The other groups follow in the map's iteration order.
		if(null!=recordSet && !recordSet.isEmpty()){
			NoticeImportFactory.getInstance("200101", guid, fileName,user, transportState).parseNoticeInfo(recordSet, errorMap, successList);
			mapRecord.remove("200101");
		}
		
		Set<Entry<String,Recordset>> set = mapRecord.entrySet();
		for(Entry<String,Recordset> mRecord:set){
			
			NoticeImportFactory.getInstance(mRecord.getKey(), guid, fileName,user, transportState).parseNoticeInfo(mRecord.getValue(), errorMap, successList);
		}
	}
}
