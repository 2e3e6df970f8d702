/*
 * Updates records: the cache listener is notified with the input records, then one update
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
 * 修改记录：每条输入数据执行一次，输入中没有的字段保持原值，返回修改的行数
 */
public class SqlUpdate extends SqlBase {
	public SqlUpdate(DaoFunction func, TxnContext context) {
		super(func, context);
	}

	@Override
	protected String getType() {
		return "update";
	}

	@Override
	protected int execute(Connection conn, DataBus[] data, String outputNode) throws SQLException, TxnException {
		// 监听器在修改前通知，以便读取原记录
		fireListener(data);
		// Because the listener is called first, it has already been notified even if an update
		// statement then fails.
		return updateEach(conn, data);
	}
}
