/*
 * Reads code values and names for a code type, and the index record of a type, straight from the
 * database through PublicResource.query on each call. CodePage binds one code type and offers its
 * codes as a record set or as a value-to-name map.
 */
package cn.rensaza.common.dao.resource.code;

import cn.rensaza.common.component.exception.TxnException;
import cn.rensaza.common.context.DataBus;
import cn.rensaza.common.context.Recordset;
import cn.rensaza.common.context.TxnContext;
import cn.rensaza.common.dao.resource.PublicResource;

import java.util.HashMap;
import java.util.Map;

/**
 * 代码表：代码数据在表b_app_codedata中(codetype, codevalue, codename)，
 * 代码索引在表b_app_codeindex中(codetype, tablename, loadfunc)
 */
public class CodeFactory {
	public CodeFactory getCodeMapUtil() {
		return this;
	}

	/**
	 * 代码类型的所有代码，记录含codevalue和codename
	 */
	public Recordset getCodeData(String codeType) throws TxnException {
		// Sorted by codevalue, so callers get the codes in value order.
		return PublicResource.query("select codevalue, codename from b_app_codedata where codetype = ? order by codevalue",
				codeType);
	}

	/**
	 * 代码类型的索引记录，没有时为空记录
	 */
	public DataBus getOneCodeIndex(String codeType) throws TxnException {
		Recordset rs = PublicResource.query("select * from b_app_codeindex where codetype = ?", codeType);
		// Only the first matching index row is returned.
		return rs.isEmpty() ? new DataBus() : rs.get(0);
	}

	public CodePage getCodePage(String codeType) {
		return new CodePage(codeType);
	}

	/**
	 * 一个代码类型的代码
	 */
	public class CodePage {
		private String codeType;

		CodePage(String codeType) {
			this.codeType = codeType;
		}

		public Recordset getCodeSet(TxnContext context) throws TxnException {
			return getCodeData(codeType);
		}

		/**
		 * 代码值到代码名称的对照
		 */
		public Map<String, String> getCodeMap(TxnContext context) throws TxnException {
			Map<String, String> map = new HashMap<String, String>();
			// A repeated codevalue keeps the name of the last such row read, since a later put
			// replaces the earlier entry.
			for (DataBus d : getCodeData(codeType)) {
				map.put(d.getValue("codevalue"), d.getValue("codename"));
			}
			return map;
		}
	}
}
