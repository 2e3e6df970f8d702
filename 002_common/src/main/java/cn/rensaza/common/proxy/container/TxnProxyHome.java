/*
 * Remote EJB home interface whose create call yields a TxnProxy session for running transactions.
 */
package cn.rensaza.common.proxy.container;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

/**
 * <p>Title: TxnProxyHome</p>
 * <p>Description: 远程交易服务代理SessionHome</p>
 */
public interface TxnProxyHome extends EJBHome {
	public TxnProxy create() throws CreateException, RemoteException;

}
