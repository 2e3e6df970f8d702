/*
 * Deletes records: the cache listener is notified with the input records, then one delete
 * statement set runs per record, and the affected rows are summed.
 */
package cn.rensaza.common.dao.method;

import cn.rensaza.common.component.exception.TxnException;
import cn.rensaza.common.context.DataBus;
import cn.rensaza.common.context.TxnContext;
import cn.rensaza.common.dao.iface.DaoFunction;

import java.sql.Connection;
import java.sql.SQLException;

/**
 * 删除记录：每条输入数据执行一次，返回删除的行数
 */
public class SqlDelete extends SqlBase {
	public SqlDelete(DaoFunction func, TxnContext context) {
		super(func, context);
	}

	@Override
	protected String getType() {
		return "delete";
	}

	@Override
	protected int execute(Connection conn, DataBus[] data, String outputNode) throws SQLException, TxnException {
		// 监听器在修改前通知，以便读取原记录
		fireListener(data);
		// Because the listener is called first, it has already been notified even if a delete
		// statement then fails.
		return updateEach(conn, data);
	}
}
