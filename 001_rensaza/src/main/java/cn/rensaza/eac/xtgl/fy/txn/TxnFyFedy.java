/*
 * Maintains the 分院 rows that belong to one 分区 definition through the injected FyFedy DAO: list,
 * batch save, single lookup and delete. Most methods hand the context and the node names in
 * inputNode and outputNode to a single DAO call. Listing and saving both need a nonempty
 * fy_fxdy_id and return quietly without one. Saving writes that id onto each submitted row and
 * then chooses insert or update row by row.
 */
package cn.rensaza.eac.xtgl.fy.txn;

import cn.rensaza.common.component.exception.TxnException;
import cn.rensaza.common.component.logger.LOG;
import cn.rensaza.common.component.logger.LogFactory;
import cn.rensaza.common.context.DataBus;
import cn.rensaza.common.context.Recordset;
import cn.rensaza.common.context.TxnContext;
import cn.rensaza.common.proxy.config.ParamValues;
import cn.rensaza.common.tag.dao.InjectDAO;
import cn.rensaza.eac.dao.fy.FyFedy;

import org.apache.commons.lang.StringUtils;

/**
 * 分区分院
 */
public class TxnFyFedy {

	protected static final LOG log = LogFactory.getLogger(TxnFyFedy.class.getName());

	/**
	 * Names of the context nodes read as input and written as output; they start null and are
	 * passed to the DAO as given.
	 */
	public String inputNode = null;
	public String outputNode = null;
	public ParamValues param = null;
	@InjectDAO
    private FyFedy daoFyFedy = null;

	/**
	 * 查询分院定义列表
	 * @param context
	 * @throws TxnException
	 */
	public void txn060000211( TxnContext context ) throws TxnException
	{
		/**
		 * 根据分区定义ID不为空来汇总数据
		 */
		DataBus record = context.getRecord(inputNode);
		String fy_fxdy_id = record.getValue("fy_fxdy_id");
		// A null or empty id ends the call before the DAO runs, so nothing is written to the
		// output node.
		if(StringUtils.isEmpty(fy_fxdy_id))
		{
			return;
		}
		daoFyFedy.selectFyFedyList(context).execute( this.inputNode, this.outputNode );
		
	}
	/**
	 * @param context
	 * @throws TxnException
	 */
	public void txn060000212( TxnContext context ) throws TxnException
	{
	}
	/**
	 * 修改数据
	 * @param context
	 * @throws TxnException
	 */
	public void txn060000213( TxnContext context ) throws TxnException
	{
		// The parent id comes from the fixed node select-key and the rows from the recordset
		// record; inputNode is not used here.
		DataBus record = context.getRecord("select-key");
		String fy_fxdy_id = record.getValue("fy_fxdy_id");
		
		if(StringUtils.isEmpty(fy_fxdy_id))
			return;
		Recordset rd = context.getRecordset("record");
		DataBus[] arr = rd.toArray();
		for (DataBus dataBus : arr) {
			dataBus.setValue("fy_fxdy_id", fy_fxdy_id);
			// Each row is stamped with the parent id first; a row with an empty fy_fedy_id is
			// inserted and any other is updated, so rows with fy_fedy_id "" and "7" give one
			// insert and one update.
			if(StringUtils.isEmpty(dataBus.getValue("fy_fedy_id")))
				daoFyFedy.insertOneFyFedy(context).execute(dataBus);
			else
				daoFyFedy.updateOneFyFedy(context).execute(dataBus);
			
		}
		
		
		
	}
	/**
	 * 查询分院数据
	 * @param context
	 * @throws TxnException
	 */
	public void txn060000214( TxnContext context ) throws TxnException
	{
		daoFyFedy.selectOneFyFedy(context).execute( this.inputNode, this.outputNode );
	}
	/**
	 * 根据id删除分院
	 * @param context
	 * @throws TxnException
	 */
	public void txn060000215( TxnContext context ) throws TxnException
	{
		daoFyFedy.deleteOneFyFedy(context).execute( this.inputNode );
	}

}
