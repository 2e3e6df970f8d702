/*
 * Supplies lookup lists for configuring data items. Each handler runs one list query from a
 * different injected DAO, reading filters from the record named by inputNode and writing the rows
 * under outputNode. The handlers share no state besides these node names and the DAOs, so they can
 * be called in any order.
 */
package cn.rensaza.eac.txn.sjxpz;

import cn.rensaza.common.component.exception.TxnException;
import cn.rensaza.common.component.logger.LOG;
import cn.rensaza.common.component.logger.LogFactory;
import cn.rensaza.common.context.TxnContext;
import cn.rensaza.common.proxy.config.ParamValues;
import cn.rensaza.common.tag.dao.InjectDAO;
import cn.rensaza.eac.dao.ajgl.AjAjxgryb;
import cn.rensaza.eac.dao.ajgl.AjAjxxb;
import cn.rensaza.eac.dao.ajgl.AjAjxxbPct;
import cn.rensaza.eac.dao.fy.FyZd;
import cn.rensaza.eac.dao.fy.FyZdmx;
import cn.rensaza.eac.dao.khgl.Khjbxxb;

public class TxnSjxPz
{
    /***日志*/
	protected static final LOG log = LogFactory.getLogger(TxnSjxPz.class.getName());

    /***交易输入节点*/
    public String inputNode = null;

    /***交易输出节点*/
    public String outputNode = null;

    /***业务参数 该参数将在交易代理配置与实例化类时注入该属性*/
    @SuppressWarnings("unused")
	public ParamValues param = null;

	/***DAO注入开始*/
 	 @InjectDAO
 	 private AjAjxxb daoAjAjxxb = null;
 	 
 	 @InjectDAO
 	 private Khjbxxb daoKhjbxxb = null;
 	 
 	 @InjectDAO
 	 private FyZd daoFyZd = null;
 	 
 	 @InjectDAO 
 	 private FyZdmx daoFyZdmx = null;
 	 
 	 @InjectDAO
 	 private AjAjxgryb daoAjAjxgryb = null;
 	 
 	 @InjectDAO
 	 private AjAjxxbPct daoAjAjxxbPct = null;
	/***DAO注入结束*/
    //-----------以上为依赖注入的DAO Start-----------

    //-----------以下是相关或操作的方法-----------
    /***SjxPz
     *取案件列表
     *@param TxnContext
     *@throws TxnException 
     */
    public void txn060000901(TxnContext tc) throws TxnException{
    	    // Cases come from the AjAjxxb DAO's general list query with whatever filters the input
    	    // record holds.
    	    this.daoAjAjxxb.selectAjAjxxbList(tc).execute(inputNode, outputNode);
    }
    
    
    /***SjxPz
     *取客户列表
     *@param TxnContext
     *@throws TxnException 
     */
    public void txn060000902(TxnContext tc) throws TxnException{
    	 this.daoKhjbxxb.selectKhJbxxbList(tc).execute(inputNode, outputNode); 
    }
    
    
    /***SjxPz
     *取管辖人民法院列表
     *@param TxnContext
     *@throws TxnException 
     */
    public void txn060000903(TxnContext tc) throws TxnException{
   	    // Both txn060000903 and txn060000904 are documented as the court list, but this one reads
   	    // FyZd rows while the next reads FyZdmx rows.
   	    this.daoFyZd.selectFyZdList(tc).execute(inputNode, outputNode);
    }
    
    
    /***SjxPz
     *取管辖人民法院列表
     *@param TxnContext
     *@throws TxnException 
     */
    public void txn060000904(TxnContext tc) throws TxnException{
   	    // Rows come from the FyZdmx DAO, so callers choose between the two court lists by
   	    // transaction code.
   	    this.daoFyZdmx.selectFyZdmxList(tc).execute(inputNode, outputNode);
    }
    
    
    /***SjxPz
     *取案件相关人列表
     *@param TxnContext
     *@throws TxnException 
     */
    public void txn060000905(TxnContext tc) throws TxnException{
   	    // Related persons come from the AjAjxgryb DAO's selectAjDYSQRbList_zxq query, not from a
   	    // general list query.
   	    this.daoAjAjxgryb.selectAjDYSQRbList_zxq(tc).execute(inputNode, outputNode);
    }
    
    /***SjxPz
     *人机交互用
     *@param TxnContext
     *@throws TxnException 
     */
    public void txn060000906(TxnContext tc) throws TxnException{
   	    // Rows for the interactive use come from the AjAjxxbPct DAO's selectPctxxList query.
   	    this.daoAjAjxxbPct.selectPctxxList(tc).execute(inputNode, outputNode);
    }
}
