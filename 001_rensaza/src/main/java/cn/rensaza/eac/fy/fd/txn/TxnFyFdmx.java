/*
 * Backs the fee-detail page. Most transactions pass the inputNode and outputNode names straight to
 * a FyFdmx DAO call for listing, selecting, updating, deleting or looking up reductions.
 * txn030000203 instead builds new detail rows from fee definitions: it splits the selected
 * definition ids, queries FyFxdy once per id into the "tmp" node, and inserts one FyFdmx row per
 * returned definition row. txn030000209 writes to the fixed "fy_fdmx" node, the same node
 * FdSerivece.calSum reads its lines from.
 */
package cn.rensaza.eac.fy.fd.txn;

import cn.rensaza.common.component.exception.TxnException;
import cn.rensaza.common.component.logger.LOG;
import cn.rensaza.common.component.logger.LogFactory;
import cn.rensaza.common.context.DataBus;
import cn.rensaza.common.context.Recordset;
import cn.rensaza.common.context.TxnContext;
import cn.rensaza.common.proxy.config.ParamValues;
import cn.rensaza.common.tag.dao.InjectDAO;
import cn.rensaza.eac.dao.fy.FyFdmx;
import cn.rensaza.eac.dao.fy.FyFxdy;

import java.util.Iterator;

public class TxnFyFdmx {

	protected static final LOG log = LogFactory.getLogger(TxnFyFdmx.class
			.getName());

	/**
	 * DTO结点名称(建议使用英文大小写命名规则)
	 */
	public String inputNode = null;

	public String outputNode = null;

	/**
	 * <p>
	 * 构造参数对象，可以在参数设置文件中进行参数设置
	 * </p>
	 */
	public ParamValues param = null;

	@InjectDAO
	private FyFdmx daoFyFdmx;
	
	
	@InjectDAO
	private FyFxdy daoFyFxdy;
	
	

	/**
	 * <p>
	 * 构造函数
	 * </p>
	 */
	public TxnFyFdmx() {

	}

	/**
	 * <p>
	 * 查询费用单明细列表
	 * </p>
	 * 
	 * @param context
	 * @throws TxnException
	 */
	public void txn030000201(TxnContext context) throws TxnException {
		daoFyFdmx.selectFyFdmxList(context).execute(inputNode, outputNode);
	}

	/**
	 * <p>
	 * fyFdmx页面点击保存按钮方法
	 * </p>
	 * 
	 * @param context
	 * @throws TxnException
	 */
	public void txn030000202(TxnContext context) throws TxnException {
		daoFyFdmx.updateOneFyFdmx(context).execute(inputNode);
		
	}

	/**
	 * <p>
	 * 费用单中，获取费项信息
	 * </p>
	 * 
	 * @param context
	 * @throws TxnException
	 */
	public void txn030000203(TxnContext context) throws TxnException {
		DataBus in=context.getRecord("select-key");
		String  tmpkeys=in.getValue("fy_fedy_id");
		// fy_fedy_id must be present. "11,12" gives two keys and two queries, and split drops
		// trailing empty parts.
		String[] keys=tmpkeys.split(",");
		for (String key : keys) {
			DataBus fxdy=new DataBus();
			fxdy.setValue("fy_fedy_id", key);
			daoFyFxdy.queryFxInfo(context).execute(fxdy, "tmp");
			// Read right after each query, so the rows are handled key by key.
			Recordset rs=context.getRecordset("tmp");
			for (Iterator iterator = rs.iterator(); iterator.hasNext();) {
				DataBus element = (DataBus) iterator.next();
				// Each definition row becomes a fresh detail record that copies the fee name,
				// short name, category, English name, standard amount, definition id and reduction
				// flag.
				DataBus tmp=new DataBus();
				tmp.setValue("biaozhunje", element.getValue("biaozhunje"));
				tmp.setValue("feixiangjc", element.getValue("feixiangjc"));
				tmp.setValue("feixianglb", element.getValue("feixianglb"));
				tmp.setValue("feixiangmc", element.getValue("feixiangmc"));
				tmp.setValue("feixiangywmc", element.getValue("feixiangywmc"));
				tmp.setValue("fy_fd_id", element.getValue(""));
				tmp.setValue("fy_fdmx_id", element.getValue(""));
				tmp.setValue("fy_fxdy_id",element.getValue("fy_fxdy_id"));
				tmp.setValue("guanfeibj", "");
				tmp.setValue("guanfeihdr", "");
				tmp.setValue("guanfeihdsj", "");
				tmp.setValue("shijije", element.getValue(""));
				tmp.setValue("xishu", element.getValue(""));
				tmp.setValue("yunxufjbj",element .getValue("yunxufjbj"));
				// Rows are inserted one at a time, each as a one-element array, so a key with
				// three definition rows causes three insert calls.
				daoFyFdmx.insertOneFyFdmx(context).execute(new DataBus[]{tmp});
			}
		}
		
	}

	/**
	 * <p>
	 * fyFdmx页面点击选取按钮方法
	 * </p>
	 * 
	 * @param context
	 * @throws TxnException
	 */
	public void txn030000204(TxnContext context) throws TxnException {
		daoFyFdmx.selectOneFyFdmx(context).execute(inputNode, outputNode);
	}
	/**
	 * <p>
	 * fyFdmx页面点击删除按钮方法
	 * </p>
	 * 
	 * @param context
	 * @throws TxnException
	 */
	public void txn030000205(TxnContext context) throws TxnException {
		daoFyFdmx.deleteOneFyFdmx(context).execute(inputNode);
	}
	/**
	 * <p>
	 * 取得返减金额
	 * </p>
	 * 
	 * @param context
	 * @throws TxnException
	 */
	public void txn030000209(TxnContext context) throws TxnException {
		// The output node is fixed here instead of using outputNode.
		daoFyFdmx.selectFyFdmxFordzajj(context).execute(inputNode, "fy_fdmx");
	}
	
	

}
