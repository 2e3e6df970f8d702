/*
 * Helpers for transaction code. One logs an unexpected error tagged with the current transaction
 * code. The other loads detail tables for a master record: it copies the record's primary key into
 * an input node, then runs each detail table's configured query steps through TxnBroker.callStep,
 * writing the results to a node named after the table.
 */
package cn.rensaza.common.txn.iface;

import cn.rensaza.common.component.exception.TxnErrorException;
import cn.rensaza.common.component.exception.TxnException;
import cn.rensaza.common.component.logger.LOG;
import cn.rensaza.common.component.logger.LogFactory;
import cn.rensaza.common.component.util.StringUtil;
import cn.rensaza.common.container.config.StepDefine;
import cn.rensaza.common.container.config.TxnDefine;
import cn.rensaza.common.container.config.TxnDefinePool;
import cn.rensaza.common.context.DataBus;
import cn.rensaza.common.context.TxnContext;
import cn.rensaza.common.dao.BaseTable;
import cn.rensaza.common.tag.dao.Table;
import cn.rensaza.common.txn.service.TxnBroker;

/**
 * 交易处理的辅助方法
 */
public class ActionUtil {
	protected static final LOG log = LogFactory.getLogger(ActionUtil.class.getName());

	/**
	 * 记录服务方法产生的未知错误
	 * @param message 错误信息
	 * @param context 交易上下文
	 * @param e 异常
	 */
	public static void writeExceptionLogger(String message, TxnContext context, Throwable e) {
		// A null context is allowed; the code is then logged as "null".
		String txnCode = context == null ? null : context.getConttrolData().getTxnCode();
		log.error(message + "，交易[" + txnCode + "]", e);
	}

	/**
	 * 加载主表当前记录的明细表<br>
	 * 主表记录的主键值写入输入节点，再执行每个明细表的查询交易，明细记录输出到以明细表名为名称的节点
	 * @param dao 主表DAO
	 * @param detailTables 明细表名和查询交易码的列表，表名为null时结束
	 * @param record 主表的当前记录
	 * @param context 交易上下文
	 * @param inputNode 明细查询的输入节点
	 */
	public static void loadDetailTable(BaseTable dao, String[][] detailTables, DataBus record,
			TxnContext context, String inputNode) throws TxnException {
		// A null record leaves the context untouched and runs no queries.
		if (record == null)
			return;
		DataBus input = context.getRecord(inputNode);
		// The key columns come from the DAO class's @Table annotation. Each column's value is
		// copied from the record into the input node under the same trimmed name.
		Table table = dao.getClass().getAnnotation(Table.class);
		for (String key : StringUtil.split(StringUtil.join(table.primaryKey().columns(), ',')))
			input.setValue(key.trim(), record.getValue(key.trim()));
		for (String[] detail : detailTables) {
			// A row whose table name is null ends the list, so the array may be longer than its
			// filled part.
			if (detail[0] == null)
				break;
			TxnDefine txn = TxnDefinePool.getInstance().getTxnDefine(detail[1]);
			if (txn == null || txn.getStepList() == null)
				throw new TxnErrorException("TXN001:找不到交易配置信息", "明细表[" + detail[0] + "]的交易[" + detail[1] + "]没有配置");
			// Every step of the detail transaction reads the same input node and writes to the
			// detail table name, ignoring the steps' own nodes. NextStep routing is not applied
			// here.
			for (StepDefine step : txn.getStepList())
				TxnBroker.callStep(step, context, inputNode, detail[0]);
		}
	}
}
