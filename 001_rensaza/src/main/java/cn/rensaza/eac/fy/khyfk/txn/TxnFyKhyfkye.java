package cn.rensaza.eac.fy.khyfk.txn;

import cn.rensaza.common.component.exception.TxnException;
import cn.rensaza.common.component.logger.LOG;
import cn.rensaza.common.component.logger.LogFactory;
import cn.rensaza.common.context.TxnContext;
import cn.rensaza.common.proxy.config.ParamValues;
import cn.rensaza.common.tag.dao.InjectDAO;
import cn.rensaza.eac.common.util.FormatUtil;
import cn.rensaza.eac.dao.fy.FyKhyfkye;

/**
 * 客户预付款余额业务功能控制类
 * 
 */
public class TxnFyKhyfkye {
	/**
	 * 日志
	 */
	protected static final LOG log = LogFactory
			.getLogger(TxnFyKhyfkye.class.getName());


	/**
	 *	客户预付款余额的DAO
	 */
	@InjectDAO
	private FyKhyfkye daoFyKhyfkye = null;

	

	/**
	 * <p>
	 * 列别名称：查询客户预付款余额列表<br>
	 * 列别代码：txn030000111<br>
	 * 
	 * @param context
	 *            交易上下文
	 * @throws TxnException
	 */
	public void txn030000111(TxnContext context) throws TxnException {
		// Reads the query criteria from the node named by inputNode and writes the matching rows
		// into the node named by outputNode.
		daoFyKhyfkye.selectFyKhyfkyeList(context).execute(inputNode,outputNode);
		//对结果进行格式化
				 String[] str={"zongjine","yue","yhxzdzje","whxzdzje","qiank",
					 	"zkhxje","zhuankuanye","zhuankuanze","pthxje","zonghexje",
					 	"laikuanze","ptwhxze","zkwhxze","zongyue"};
				 // Runs after the query so the rows are already in outputNode. Only columns named
				 // in str are formatted; with "###,###.00", 1234567.5 becomes 1,234,567.50.
				 FormatUtil.doubleFormat("###,###.00", context.getRecordset(outputNode), str);
	}

	/**
	 * <p>
	 * 列别名称：修改一个客户预付款余额<br>
	 * 列别代码：txn030000112<br>
	 * 
	 * @param context
	 *            交易上下文
	 * @throws TxnException
	 */
	public void txn030000112(TxnContext context) throws TxnException {
		// Updates one record from the fields in inputNode and writes no output node.
		daoFyKhyfkye.updateOneFyKhyfkye(context).execute(inputNode);
	}
	
	   /**
     * <p>
     * 列别名称：增加一个客户预付款余额<br>
     * 列别代码：txn030000113<br>
     * 
     * @param context
     *            交易上下文
     * @throws TxnException
     */
	public void txn030000113(TxnContext context) throws TxnException {
		daoFyKhyfkye.insertOneFyKhyfkye(context).execute(inputNode);
	}
	
	
	/**
     * <p>
     * 列别名称：查询一个客户预付款余额<br>
     * 列别代码：txn030000114<br>
     * 
     * @param context
     *            交易上下文
     * @throws TxnException
     */
	public void txn030000114(TxnContext context) throws TxnException {
		// Loads a single record into outputNode. Unlike the list query, its amounts are left
		// unformatted.
		daoFyKhyfkye.selectOneFyKhyfkye(context).execute(inputNode,outputNode);
	}
	/**
     * <p>
     * 列别名称：删除一个客户预付款余额<br>
     * 列别代码：txn030000115<br>
     * 
     * @param context
     *            交易上下文
     * @throws TxnException
     */
	public void txn030000115(TxnContext context) throws TxnException {
		daoFyKhyfkye.deleteOneFyKhyfkye(context).execute(inputNode);
	}
	 /**
     * 节点类型：INPUT<br>
     * 节点名称：输入参数
     */
    public String inputNode = null;
    /**
     * 节点类型：OUTPUT<br>
     * 节点名称：输出参数
     */
    public String outputNode = null;
    /**
     * 参数定义
     */
    public ParamValues param = null;

	
}
