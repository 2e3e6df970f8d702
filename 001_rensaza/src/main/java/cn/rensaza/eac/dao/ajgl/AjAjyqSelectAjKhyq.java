/*
 * Package-private SqlSelect for aj_ajyq whose getStatement writes "select *" SQL by hand,
 * filtering on aj_ajxxb_id and kh_khyq_id read from the DataBus, each filter used only when its
 * value is non-empty. The same filter text feeds both the row query and the count query. Single
 * quotes are doubled before each value is put inside quotes.
 */
package cn.rensaza.eac.dao.ajgl;

import cn.rensaza.common.component.exception.TxnException;
import cn.rensaza.common.context.DataBus;
import cn.rensaza.common.context.TxnContext;
import cn.rensaza.common.dao.func.SqlStatement;
import cn.rensaza.common.dao.iface.DaoFunction;
import cn.rensaza.common.dao.method.SqlSelect;

import org.apache.commons.lang.StringUtils;

class AjAjyqSelectAjKhyq extends SqlSelect {

	AjAjyqSelectAjKhyq(DaoFunction df, TxnContext tc) {
		super(df, tc);
	}

	@Override
	public SqlStatement getStatement(DataBus arg0, String arg1)  throws TxnException {
		String ajAjxxbId = arg0.getValue("aj_ajxxb_id");
		String khKhyqId = arg0.getValue("kh_khyq_id");


		SqlStatement stmt = new SqlStatement();
		StringBuffer sb = new StringBuffer();
		StringBuffer sb1 = new StringBuffer();

		sb.append(" select * from aj_ajyq");
		// The where/and choice depends on whether sb1 is still empty. Only kh_khyq_id K9 gives "
		// where kh_khyq_id='K9'". Both values give " where aj_ajxxb_id='A1' and kh_khyq_id='K9'".
		// Neither value means no filter at all.
		if(!StringUtils.isEmpty(ajAjxxbId)){
                    sb1.append(" where aj_ajxxb_id='" + StringUtils.replace(ajAjxxbId, "'", "''") + "'");
		}
                if(!StringUtils.isEmpty(khKhyqId)){
                    sb1.append(sb1.length() == 0 ? " where " : " and ");
                    sb1.append("kh_khyq_id='" + StringUtils.replace(khKhyqId, "'", "''") + "'");
		}
		stmt.addSqlStmt(sb.toString() + sb1.toString());
		StringBuffer countStmt = new StringBuffer();
		countStmt.append(" select aj_ajyq_id from aj_ajyq");

		// The count selects from a derived table named t that is built from the same sb1 filter
		// text.
		stmt.setCountStmt(" select count(*) from (" + countStmt.toString() + sb1.toString() + ") t");
		return stmt;
	}

}
