/*
 * Serves fee payment confirmation. Two query transactions read the record under inputNode, force
 * its shenhebj to "02", and run a FyFd or FyNf query whose rows land in "gfRecord" or "nfRecord".
 * Two update transactions take every fy_fd_id from the recordset under inputNode and set each
 * FY_FD row's daokuanbj to "02". All four share the inputNode name set on the instance and the
 * DAOs marked @InjectDAO, which must be in place before any txn method runs.
 */
package cn.rensaza.eac.fy.dkqr.txn;

import cn.rensaza.common.component.exception.TxnException;
import cn.rensaza.common.component.logger.LOG;
import cn.rensaza.common.component.logger.LogFactory;
import cn.rensaza.common.context.DataBus;
import cn.rensaza.common.context.Recordset;
import cn.rensaza.common.context.TxnContext;
import cn.rensaza.common.proxy.config.ParamValues;
import cn.rensaza.common.tag.dao.InjectDAO;
import cn.rensaza.eac.dao.fy.FyFd;
import cn.rensaza.eac.dao.fy.FyNf;

public class TxnFyDkqr {

	protected static final LOG log = LogFactory.getLogger(TxnFyDkqr.class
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
	private FyFd daoFyFd;
	
	@InjectDAO
	private FyNf daoFyNf;

	/**
	 * <p>
	 * 缴费信息(国内部分)查询
	 * </p>
	 * 
	 * @param context
	 * @throws TxnException
	 */
	public void txn030000901(TxnContext context) throws TxnException {
		DataBus record=context.getRecord(inputNode);
		// The filter value is fixed here and replaces whatever shenhebj the caller sent.
		record.setValue("shenhebj", "02");
		daoFyFd.selectGfdkqr(context).execute(record, "gfRecord");
	}
	
	/**
	 * <p>
	 * 缴费信息(国外部分  年费)查询
	 * </p>
	 * 
	 * @param context
	 * @throws TxnException
	 */
	 public void txn030000904(TxnContext context) throws TxnException {
		DataBus record=context.getRecord(inputNode);
		record.setValue("shenhebj", "02");
		daoFyNf.selectNfdkqr(context).execute(record, "nfRecord");
	}

	 /**
	 * <p>
	 * 缴费确认(更改FY_FD上DAOKUANBJ)[国内]
	 * </p>
	 * 
	 * @param context
	 * @throws TxnException
	 */
	public void txn030000902(TxnContext context) throws TxnException {
		Recordset re=context.getRecordset(inputNode);
		// getValue("fy_fd_id") is read again on each pass. With ids {"7","9"} the loop makes two
		// separate update calls, one per id, each with a one-element array.
		for(int i=0;i<re.getValue("fy_fd_id").length;i++){
			DataBus temp=new DataBus();
			temp.setValue("fy_fd_id", re.getValue("fy_fd_id")[i]);
			temp.setValue("daokuanbj", "02");
			daoFyFd.updateFyFdDkbj(context).execute(new DataBus[]{temp});
			
		}
        
	}
	
	
	/**
	 * <p>
	 * 缴费确认(更改FY_FD上DAOKUANBJ)[国外]
	 * </p>
	 * 
	 * @param context
	 * @throws TxnException
	 */
	public void txn030000903(TxnContext context) throws TxnException {
		Recordset rec=context.getRecordset(inputNode);
		// Same per-id update as txn030000902, through the same FyFd DAO and the same "02" mark.
		for(int i=0;i<rec.getValue("fy_fd_id").length;i++){
			DataBus temp=new DataBus();
			temp.setValue("fy_fd_id", rec.getValue("fy_fd_id")[i]);
			temp.setValue("daokuanbj", "02");
			daoFyFd.updateFyFdDkbj(context).execute(new DataBus[]{temp});
			
		}
	}
	
}
