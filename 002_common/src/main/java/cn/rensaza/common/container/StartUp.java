/*
 * Lifecycle contract for a service: init prepares it and release frees it, and either may throw
 * TxnException.
 */
package cn.rensaza.common.container;

import cn.rensaza.common.component.exception.TxnException;

public interface StartUp {

	/**
	 * 初始化该Service。
	 */
	public void init() throws TxnException;

	/**
	 * 释放该Service。
	 */
	public void release() throws TxnException;
}
