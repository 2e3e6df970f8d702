package cn.rensaza.common.container.config;

/**
 * TxnDefinePool calls this only when a new or changed definition replaces the cached one.
 */
public interface ActionModifyListener {
	/**
	 * 交易配置修改后的触发方法。
	 * @param txnSetting 修改后的交易配置
	 */
	public void modifyTxnDefine(TxnDefine txnSetting);
}
