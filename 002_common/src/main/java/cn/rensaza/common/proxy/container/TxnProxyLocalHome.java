/*
 * Local EJB home whose create call yields a TxnProxyLocal session, without remote exceptions.
 */
package cn.rensaza.common.proxy.container;

import javax.ejb.CreateException;
import javax.ejb.EJBLocalHome;

/**
 * <p>Title: TxnProxyLocalHome</p>
 * <p>Description: 本地交易服务代理SessionHome</p>
 */
public interface TxnProxyLocalHome extends EJBLocalHome {
	public TxnProxyLocal create() throws CreateException;
	
}
