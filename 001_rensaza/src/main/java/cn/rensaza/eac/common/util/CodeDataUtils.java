/*
 * Translates between code values and code names for a code type, using records that carry
 * "codevalue" and "codename". getCodeMap picks the source from the type's index entry: a
 * configured table query when both tablename and loadfunc are set, otherwise the code factory's
 * data for that type. Both lookups return their own input when no record matches.
 */
package cn.rensaza.eac.common.util;

import cn.rensaza.common.component.exception.TxnException;
import cn.rensaza.common.component.logger.LOG;
import cn.rensaza.common.component.logger.LogFactory;
import cn.rensaza.common.context.DataBus;
import cn.rensaza.common.context.Recordset;
import cn.rensaza.common.context.TxnContext;
import cn.rensaza.common.dao.BaseTable;
import cn.rensaza.common.dao.impl.TableFactory;
import cn.rensaza.common.dao.method.SqlRowset;
import cn.rensaza.common.dao.resource.PublicResource;
import cn.rensaza.common.web.tag.frame.formtemplate.util.StringUtils;

import java.util.Iterator;

import org.hsqldb.lib.StringUtil;

public class CodeDataUtils {
	protected static final LOG log = LogFactory.getLogger(CodeDataUtils.class.getName());
	/**
	 * 根据代码值取代码名称，取不到时返回代码值本身
	 * @param codetype
	 * @param codevalue
	 * @return
	 * @throws TxnException
	 */
	public static String getCodenameByCodevalue(String codetype,String codevalue) throws TxnException {
		
		if(StringUtils.isEmpty(codevalue)) return "";

		String codename = null;
		// Scans every record without stopping, so with duplicates the last match wins: records
		// 01→A and 01→B give B for "01", while "99" with no match returns "99".
		Iterator<DataBus > iterator = getCodeMap(codetype).iterator();
		while (iterator.hasNext()) {
			 DataBus record = iterator.next();

			String tmpCodename = record.getValue("codename");
			if (codevalue.equals(record.getValue("codevalue")))
				codename = tmpCodename;
		}
		if (StringUtil.isEmpty(codename)){
			codename = codevalue;
		}
		return codename;
	}
	
	/**
	 * Same lookup over a recordset the caller already holds, skipping the getCodeMap call.
	 */
	public static String getCodenameByCodevalue(Recordset rs,String codevalue) throws TxnException {
		
		if(StringUtils.isEmpty(codevalue)) return "";

		String codename = null;
		Iterator<DataBus > iterator = rs.iterator();
		while (iterator.hasNext()) {
			 DataBus record = iterator.next();

			String tmpCodename = record.getValue("codename");
			if (codevalue.equals(record.getValue("codevalue")))
				codename = tmpCodename;
		}
		if (StringUtil.isEmpty(codename)){
			codename = codevalue;
		}
		return codename;
	}

	/**
	 * 根据代码名称取代码值，取不到时返回代码名称本身
	 * @param codetype
	 * @param codename
	 * @return
	 * @throws TxnException
	 */
	public static String getCodevalueByCodename(String codetype,String codename) throws TxnException {
		
		// Unlike the name lookup, an empty codename gives null rather than an empty string.
		if(StringUtils.isEmpty(codename)) return null;

		String codevalue = null;
		Iterator<DataBus > iterator = getCodeMap(codetype).iterator();
		while (iterator.hasNext()) {
			 DataBus record = iterator.next();

			String tmpCodename = record.getValue("codename");
			
			String tmpCodevalue = record.getValue("codevalue");
			// The last matching record wins here too.
			if (codename.equals(tmpCodename))
				codevalue = tmpCodevalue;
		}
		if (StringUtil.isEmpty(codevalue)){
			codevalue = codename;
		}
		return codevalue;
	}
	
	/**
	 * 加载静态表
	 * @param codeType
	 * @return
	 * @throws TxnException
	 */
	public static Recordset getCodeMap(String codeType) throws TxnException {
		
		// Returns null for an empty type; a TxnException is passed on to the caller.
		if(StringUtils.isEmpty(codeType)) return null;
		Recordset rds = null; 
		try{
		DataBus xOneCodeIndex = PublicResource.getCodeFactory().getCodeMapUtil().getOneCodeIndex(codeType);
			String tableName = xOneCodeIndex.getValue("tablename");
			String callFunc = xOneCodeIndex.getValue("loadfunc");
		//如果TABLENAME和LOADFUNC都已配置，则执行查询sql；否则取静态表数据
		if(!StringUtils.isEmpty(tableName) && !StringUtils.isEmpty(callFunc))
		{
				// Runs the table's named load function in a fresh TxnContext, which stores its
				// rows under "tmp", then reads them back from that context.
				BaseTable xp = TableFactory.getInstance().getTableObject(CodeDataUtils.class, tableName);
				TxnContext txnContext = new TxnContext();
				SqlRowset xSql = (SqlRowset)xp.execute(callFunc,txnContext, SqlRowset.class);
				xSql.execute(new DataBus(), "tmp");
				rds = txnContext.getRecordset("tmp");
		} else {
			rds = PublicResource.getCodeFactory().getCodeMapUtil().getCodeData(codeType);
		}
			
		
		} catch (TxnException e) {
			throw e;
		} 
		return rds;
	}
	
}
