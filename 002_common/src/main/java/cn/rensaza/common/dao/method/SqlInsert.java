/*
 * Inserts records: one insert statement set runs per input record, then the cache listener is
 * notified with the records, and the inserted row count is returned.
 */
package cn.rensaza.common.dao.method;

import cn.rensaza.common.component.exception.TxnException;
import cn.rensaza.common.context.DataBus;
import cn.rensaza.common.context.TxnContext;
import cn.rensaza.common.dao.iface.DaoFunction;

import java.sql.Connection;
import java.sql.SQLException;

/**
 * 插入记录：每条输入数据插入一条，生成的主键写回输入数据，返回插入的行数
 */
public class SqlInsert extends SqlBase {
	public SqlInsert(DaoFunction func, TxnContext context) {
		super(func, context);
	}

	@Override
	protected String getType() {
		return "insert";
	}

	@Override
	protected int execute(Connection conn, DataBus[] data, String outputNode) throws SQLException, TxnException {
		// Every record is inserted before the listener is called; an SQLException leaves this
		// method before any notice is sent.
		int count = updateEach(conn, data);
		fireListener(data);
		return count;
	}
}
