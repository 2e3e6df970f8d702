/*
 * Exposes the transaction-performance log through transaction handlers, each passing the records
 * named by inputNode and outputNode to one call of the injected DAO. List, single-row view,
 * customizable lookup, add and delete map to the DAO's query and update methods. The history
 * handler goes through the DAO helper instead, and one code is reserved and does nothing.
 */
package cn.rensaza.eac.txn.log;

import cn.rensaza.common.component.exception.TxnException;
import cn.rensaza.common.component.logger.LOG;
import cn.rensaza.common.component.logger.LogFactory;
import cn.rensaza.common.context.TxnContext;
import cn.rensaza.common.proxy.config.ParamValues;
import cn.rensaza.common.tag.dao.InjectDAO;
import cn.rensaza.eac.dao.log.BeaconLogTxnperformance;

public class TxnBeaconLogTxnperformance
{
    /***日志*/
	protected static final LOG log = LogFactory.getLogger(TxnBeaconLogTxnperformance.class.getName());

    /***交易输入节点*/
    public String inputNode = null;

    /***交易输出节点*/
    public String outputNode = null;

    /***业务参数 该参数将在交易代理配置与实例化类时注入该属性*/
    @SuppressWarnings("unused")
	public ParamValues param = null;

	/***DAO注入开始*/
 	 @InjectDAO
 	 private BeaconLogTxnperformance daoBeaconLogTxnperformance = null;
	/***DAO注入结束*/
    //-----------以上为依赖注入的DAO Start-----------

    //-----------以下是相关或操作的方法-----------
    /***BeaconLogTxnperformance
     *取BeaconLogTxnperformance全部或相关记录List
     *@param TxnContext
     *@throws TxnException
     */
    public void txn0600004001(TxnContext tc) throws TxnException{
            // Rows matching the input record are written as a list under outputNode.
            this.daoBeaconLogTxnperformance.selectBeaconLogTxnperformanceList(tc).execute(inputNode,outputNode);
    }
    /***BeaconLogTxnperformance
     *保留的空交易，不做任何处理
     *@param TxnContext
     *@throws TxnException
     */
    public void txn0600004002(TxnContext tc) throws TxnException
    {
    }

    /***BeaconLogTxnperformance
     *单个BeaconLogTxnperformance增加
     *@param TxnContext
     *@throws TxnException
     */
    public void txn0600004003(TxnContext tc) throws TxnException
    {
        // Only the input record is passed; the insert and delete handlers write nothing to
        // outputNode.
        this.daoBeaconLogTxnperformance.insertOneBeaconLogTxnperformance(tc).execute(inputNode);
    }

    /***BeaconLogTxnperformance
     *单个BeaconLogTxnperformance查看
     *@param TxnContext
     *@throws TxnException
     */
    public void txn0600004004(TxnContext tc) throws TxnException
    {
            this.daoBeaconLogTxnperformance.selectOneBeaconLogTxnperformance(tc).execute(inputNode,outputNode);
    }
    /***BeaconLogTxnperformance
     *单个BeaconLogTxnperformance删除
     *@param TxnContext
     *@throws TxnException
     */
    public void txn0600004005(TxnContext tc) throws TxnException
    {
            this.daoBeaconLogTxnperformance.deleteOneBeaconLogTxnperformance(tc).execute(inputNode);
    }
    /** BeaconLogTxnperformance
     * 根据输入节点条件进行个性化编写
     * tc为上下文对象
     */
    public void txn0600004006(TxnContext tc) throws TxnException
    {
    		// Runs the same single-row query as txn0600004004, so both codes return the same
    		// result for the same input.
    		this.daoBeaconLogTxnperformance.selectOneBeaconLogTxnperformance(tc).execute(inputNode,outputNode);
    }
    /**
     * 系统日志Log查询(开发者在txn编写交易调用)
     * @param tc
     * @throws TxnException
     */
    public void txn0600004007(TxnContext tc) throws TxnException
    {
    	// The helper receives the context and both node names and fills the output itself, unlike
    	// the other handlers, which go through an execute call.
    	this.daoBeaconLogTxnperformance.getHelper().getHistoryLog(tc, inputNode, outputNode);
    }
}
