/*
 * Builds one SQL UPDATE that sets a case's zuizaoyxqr to the minimum zaixiansqd of its aj_yxq
 * rows, taking the case id from the data bus.
 */
package cn.rensaza.eac.ajgl.txn;

import cn.rensaza.common.component.exception.TxnException;
import cn.rensaza.common.component.util.StringUtil;
import cn.rensaza.common.context.DataBus;
import cn.rensaza.common.context.TxnContext;
import cn.rensaza.common.dao.func.SqlStatement;
import cn.rensaza.common.dao.iface.DaoFunction;
import cn.rensaza.common.dao.method.SqlUpdate;

class ZuizaoyxqrSqlUpdate extends SqlUpdate{

	final TxnAjWswbc owner;
	ZuizaoyxqrSqlUpdate(TxnAjWswbc txnAjWswbc, DaoFunction df, TxnContext c) {
		super(df, c);
		this.owner = txnAjWswbc;
	}

	@Override
	public SqlStatement getStatement(DataBus db, String methodName)
			throws TxnException {
		SqlStatement stmt = new SqlStatement();
		String ajxxbid = db.getValue("aj_ajxxb_id");
		StringBuffer sb = new StringBuffer();
		if (!StringUtil.isEmpty(ajxxbid)) {
			// 转义单引号，防止拼接SQL被注入
			String safeId = ajxxbid.replace("\\", "\\\\").replace("'", "''");
			sb.append(" update aj_ajxxb set aj_ajxxb.zuizaoyxqr = ").append("(select min(aj_yxq.zaixiansqd)").append(
					"from aj_yxq ").append("where aj_yxq.aj_ajxxb_id ='").append(safeId).append("')").append(
						"WHERE aj_ajxxb.aj_ajxxb_id='").append(safeId).append("'");
		}
		// When the id is empty or missing, the buffer stays empty and an empty string is added as
		// the statement.
		stmt.addSqlStmt(sb.toString());
		return stmt;
	}

}
