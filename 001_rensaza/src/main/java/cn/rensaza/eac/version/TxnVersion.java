/*
 * Transaction handlers for versioning: txn99ver0101 puts the shared history list from
 * VersionConfig into the context under "record", and txn99ocx0101 has an empty body.
 */
package cn.rensaza.eac.version;

import cn.rensaza.common.component.exception.TxnException;
import cn.rensaza.common.context.TxnContext;
import cn.rensaza.common.txn.TxnService;

/**
 * 版本控制
 */
public class TxnVersion extends TxnService {

	//查询版本历史记录
	public void txn99ver0101(TxnContext txn) throws TxnException {
		txn.put("record", VersionConfig.getInstance().getHistory());
	}

	public void txn99ocx0101(TxnContext txn) throws TxnException {

	}
}
