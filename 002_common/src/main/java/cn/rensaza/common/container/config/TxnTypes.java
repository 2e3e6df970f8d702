/*
 * Maps a transaction type name from configuration to its numeric constant.
 */
package cn.rensaza.common.container.config;

public class TxnTypes {
	/* 交易类型 */
	public static final int TXN_TRANSACTION = 0;
	public static final int TXN_BATCH = 1;
	public static final int TXN_ASYNC = 2;
	public static final int TXN_RESTRICTED = 3;
	public static final int TXN_SYSTEM = 4;
	public static final int TXN_SERVICE = 5;
	
	/**
	 * 根据交易类型名称获取相应的交易类型编号
	 * @param txnType 交易类型名称
	 */
	public static int getTxnType(String txnType) {
		int type = TXN_TRANSACTION;
		if (txnType == null) {
			type = TxnTypes.TXN_TRANSACTION;
		} else if (txnType.compareTo("batch") == 0) {
			type = TxnTypes.TXN_BATCH;
		} else if (txnType.compareTo("async") == 0) {
			type = TxnTypes.TXN_ASYNC;
		} else if (txnType.compareTo("restricted") == 0) {
			type = TxnTypes.TXN_RESTRICTED;
		} else if (txnType.compareTo("system") == 0) {
			type = TxnTypes.TXN_SYSTEM;
		} else if (txnType.compareTo("service") == 0) {
			type = TxnTypes.TXN_SERVICE;
		}
		return type;
	}
	
}
