/*
 * Holds two transaction entry points that take a TxnContext, next to the inputNode, outputNode and
 * param fields and an injected WjWjdy DAO, the same shape as TxnWjWjdy; as shown, neither entry
 * point's body does any work.
 */
package cn.rensaza.eac.xtgl.wjgl.txn;

import cn.rensaza.common.component.exception.TxnException;
import cn.rensaza.common.component.logger.LOG;
import cn.rensaza.common.component.logger.LogFactory;
import cn.rensaza.common.context.TxnContext;
import cn.rensaza.common.proxy.config.ParamValues;
import cn.rensaza.common.tag.dao.InjectDAO;
import cn.rensaza.eac.dao.wjgl.WjWjdy;

public class TxnWjFclWjdy {
	protected static final LOG log = LogFactory
			.getLogger(TxnWjFclWjdy.class.getName());
	public String inputNode = null;
	public String outputNode = null;
	public ParamValues param = null;
	
	
	@InjectDAO
    private WjWjdy daoWjWjdy = null;
	
	public void txn060000501(TxnContext ctx) throws TxnException {
	
	}
	
	public void txn060000603(TxnContext ctx) throws TxnException {

	}
	

}
