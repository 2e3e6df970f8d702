/*
 * Serves the 分区 definitions through the FyFxdy DAO: a list with detail rows, single-record CRUD, a
 * name duplication check and a fee screen. The list marks the input with youxiaobj=1, queries into
 * outputNode and, unless printing, loads the fy_fedy details for the selected record via
 * detailTables. The fee screen derives an actual amount per 分区 from its standard amount and the
 * percentage feijianbl. It then drops the 分区 returned by queryFxFortxfx. The duplication check
 * turns the count fxcount into a "true"/"false" flag on the result record.
 */
package cn.rensaza.eac.xtgl.fy.txn;

import cn.rensaza.common.component.exception.TxnException;
import cn.rensaza.common.component.logger.LOG;
import cn.rensaza.common.component.logger.LogFactory;
import cn.rensaza.common.component.util.StringUtil;
import cn.rensaza.common.context.Attribute;
import cn.rensaza.common.context.ContextUtil;
import cn.rensaza.common.context.DataBus;
import cn.rensaza.common.context.Recordset;
import cn.rensaza.common.context.TxnContext;
import cn.rensaza.common.proxy.config.ParamValues;
import cn.rensaza.common.tag.dao.InjectDAO;
import cn.rensaza.common.txn.iface.ActionUtil;
import cn.rensaza.eac.common.util.FormatUtil;
import cn.rensaza.eac.dao.ajgl.AjAjxxb;
import cn.rensaza.eac.dao.fy.FyFxdy;

import java.util.Iterator;

/**
 * 分区定义
 */
public class TxnFyFxdy {

	protected static final LOG log = LogFactory.getLogger(TxnFyFxdy.class.getName());
	
	public String inputNode = null;
	public String outputNode = null;
	public ParamValues param = null;
	
	@InjectDAO
	private FyFxdy daoFyFxdy= null;
	@InjectDAO
	private AjAjxxb daoAjAjxxb = null;
	
	/**
     * 定义分区明细信息
     */
    private static final String detailTables[][] = {
    	{"fy_fedy","060000211"},
        {null, null}
    };
	/**
	 * 查询分区定义信息列表
	 * @param context
	 * @throws TxnException
	 */
	public void txn060000201( TxnContext context ) throws TxnException
	{
		DataBus record = context.getRecord(inputNode);
		record.setValue("youxiaobj", "1");
		daoFyFxdy.selectFyFxdyList(context).execute( this.inputNode, this.outputNode );
		
		 // Detail loading is skipped for print pages; a failure there is only logged, so the list
		 // result still returns.
		 if (!context.getConttrolData().isPrintPage()) 
	        {
	            try
	            {
	                DataBus outputDataBus = ContextUtil.getSelectedRecord( context ,outputNode );
	                ActionUtil.loadDetailTable( daoFyFxdy, detailTables, outputDataBus, context,inputNode);
	            } 
	            catch (Exception e) {//分区信息明细数据加载失败，仅影响明细信息显示
	            	log.warn("加载明细数据时错误");
	            }
	        }
	}
	/**
	 * 修改分区定义信息 
	 * @param context
	 * @throws TxnException
	 */
	public void txn060000202( TxnContext context ) throws TxnException
	{
		daoFyFxdy.updateOneFyFxdy(context).execute( this.inputNode );
	}
	/**
	 * 添加分区定义信息
	 * @param context
	 * @throws TxnException
	 */
	public void txn060000203( TxnContext context ) throws TxnException
	{
		daoFyFxdy.insertOneFyFxdy(context).execute( this.inputNode );
	}
	/**
	 * 分区定义明细查询
	 * @param context
	 * @throws TxnException
	 */
	public void txn060000204( TxnContext context ) throws TxnException
	{
		daoFyFxdy.selectOneFyFxdy(context).execute( this.inputNode, this.outputNode );
	}
	/**
	 * 根据id删除分区定义信息
	 * @param context
	 * @throws TxnException
	 */
	public void txn060000205( TxnContext context ) throws TxnException
	{
		daoFyFxdy.deleteOneFyFxdy(context).execute( this.inputNode );
	}
	/**
	 * 收费定义
	 * @param context
	 * @throws TxnException
	 */
	public void txn060000206( TxnContext context ) throws TxnException{
		
		
		DataBus record = context.getRecord(this.inputNode);
		
		// feijianbl is a reduction percentage and must parse as a number, since parseDouble uses
		// it for every row below.
		String feijianbl = record.getValue("feijianbl");
		
		double sjj = 0d;
		// The 分区 matched by queryFxFortxfx land in recordset fxdyid and are removed from the list
		// further down.
		daoFyFxdy.queryFxFortxfx(context).loadRows(-1).execute(record, "fxdyid");
		
		Recordset yixuan = context.getRecordset("fxdyid");
		
		/**
		 * 查询所有分院定义相关的条目
		 */
		
		context.getRecord(inputNode).setValue("youxiaobj","1");
		daoFyFxdy.selectFyFxdyList(context).loadRows(-1).execute(record, "record");
		
		Recordset djRecordset = context.getRecordset("record");
		
		
		String[] jeFields = new String[] {"biaozhunje" , "shijije"};
		
		for (Iterator it = djRecordset.iterator(); it.hasNext();) {
			DataBus dj = (DataBus) it.next();
			
			String biaozhunje = dj.getValue("biaozhunje");
			String yunxufjbj = dj.getValue("yunxufjbj");
			
			// sjj is computed for every row, but only rows with yunxufjbj "01" use it: biaozhunje
			// 200 and feijianbl 25 give 200*75/100 = 150.0. Other rows keep biaozhunje as shijije.
			sjj = Double.parseDouble(biaozhunje) * (100 - Double.parseDouble(feijianbl)) / 100 ;
			
			if(yunxufjbj.equals("01"))
				dj.setValue("shijije", String.valueOf(sjj));
			else
				dj.setValue("shijije", biaozhunje);
			// Both amount fields take the ###,###.00 pattern only after shijije has been set.
			FormatUtil.doubleFormat("###,###.00", dj , jeFields);
		}
		
		
		for (Iterator it = yixuan.iterator(); it.hasNext();) {
			DataBus record2 = (DataBus) it.next();
			
			// Removal walks an array taken from the recordset again for each fxdyid row; every
			// list row whose fy_fxdy_id equals that row's is removed.
			DataBus records[] = djRecordset.toArray();
			
			for (int i = 0; i < records.length; i++) {
				if(record2.getValue("fy_fxdy_id").equals(records[i].getValue("fy_fxdy_id")))
					djRecordset.remove(records[i]);
			}
		}
		// The total is set after removal, so it counts only the remaining 分区, shown 10 per page.
		Attribute.setTotalRow( context, "record", context.getRecordset("record").size() );
		Attribute.setPageRow(context, "record", 10);
		
	}
	/**
	 * 查询分区信息
	 * @param context
	 * @throws TxnException
	 */
	public void txn060000207( TxnContext context ) throws TxnException{
		DataBus record = context.getRecord(this.inputNode);
		
		daoFyFxdy.queryFxInfo(context).execute(record, "record");
	}
	/**
	 * 验证分区名称是否重复
	 * @param context
	 * @throws TxnException
	 */
	public void txn060000208( TxnContext context ) throws TxnException{
		daoFyFxdy.selectFxmcIsRepeat(context).execute( this.inputNode, this.outputNode );
		String count = context.getRecord(outputNode).getValue("fxcount");
		// An empty count leaves result untouched; a count of 2 sets fxcount "false" and 0 sets
		// "true". A non-numeric count throws NumberFormatException.
		if(!StringUtil.isEmpty(count))
		{
			if(Integer.parseInt(count)>0)
			{
				context.getRecord("result").setValue("fxcount" , "false");
			}
			else if(Integer.parseInt(count)<=0)
			{
				context.getRecord("result").setValue("fxcount" , "true");
			}
		}
	}
}
