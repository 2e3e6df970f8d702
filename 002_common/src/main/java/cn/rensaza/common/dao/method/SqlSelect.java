package cn.rensaza.common.dao.method;

import cn.rensaza.common.component.exception.TxnException;
import cn.rensaza.common.context.DataBus;
import cn.rensaza.common.context.Recordset;
import cn.rensaza.common.context.TxnContext;
import cn.rensaza.common.dao.iface.DaoFunction;

import java.sql.Connection;
import java.sql.SQLException;

/**
 * 单记录查询：按第一条输入数据查询，查到的记录写入输出节点(没有时输出节点为空记录)，返回查到的记录数
 */
public class SqlSelect extends SqlBase {
	// 最后一次查到的记录，没有时为空记录
	private DataBus result = null;

	public SqlSelect(DaoFunction func, TxnContext context) {
		super(func, context);
	}

	/**
	 * 以上下文的输入节点为输入查询，返回查到的记录(没有时为空记录)
	 */
	public DataBus getRecord(String inputNode) throws TxnException {
		return getRecord(context.getInputData(inputNode)[0]);
	}

	/**
	 * 以data为输入查询，返回查到的记录(没有时为空记录)
	 */
	public DataBus getRecord(DataBus data) throws TxnException {
		execute(data);
		return result;
	}

	@Override
	protected String getType() {
		return "select";
	}

	@Override
	protected int execute(Connection conn, DataBus[] data, String outputNode) throws SQLException, TxnException {
		Recordset rs = query(conn, getStatement(data[0]), 1, 1, false);
		result = rs.isEmpty() ? new DataBus() : rs.get(0);
		if (outputNode != null) {
			context.initNode(outputNode, result);
		}
		return rs.size();
	}
}
