/*
 * Splits a case-handling task into child tasks and keeps two tables in step: decomposition rows
 * (RwRwfj) and task instance rows (RwRwsl), linked through each row's fenjierwid. txn050000303 and
 * txn050000307 walk the record_mx rows. Rows without rw_rwfj_id get a new child task from
 * InsertRenWu.renwuFenJie, whose returned id is written back into the row; rows that already have
 * one update both tables. Other handlers list decompositions by the select-key record, delete them
 * together with their child instances, or set child statuses to "02" or "03".
 */
package cn.rensaza.eac.rwgl.txn;

import cn.rensaza.common.component.exception.TxnException;
import cn.rensaza.common.component.logger.LOG;
import cn.rensaza.common.component.logger.LogFactory;
import cn.rensaza.common.component.util.DateUtil;
import cn.rensaza.common.component.util.StringUtil;
import cn.rensaza.common.component.util.UUIDGenerator;
import cn.rensaza.common.context.DataBus;
import cn.rensaza.common.context.Recordset;
import cn.rensaza.common.context.TxnContext;
import cn.rensaza.common.proxy.config.ParamValues;
import cn.rensaza.common.tag.dao.InjectDAO;
import cn.rensaza.eac.common.UserService;
import cn.rensaza.eac.common.codeDefine.InsertRenWu;
import cn.rensaza.eac.dao.ajgl.AjAjxxb;
import cn.rensaza.eac.dao.rwgl.RwRwfj;
import cn.rensaza.eac.dao.rwgl.RwRwsl;

import java.util.Iterator;

/**
 * <p>类功能描述：任务分解 
 */

public class TxnRwRwfj {
	protected final static LOG log = LogFactory
			.getLogger(TxnRwRwfj.class.getName());
	public String inputNode = null;
	public String outputNode = null;
	public ParamValues param = null;
	@InjectDAO
	private RwRwfj daoRwRwfj = null;
	@InjectDAO
	private AjAjxxb daoAjAjxxb = null;
	@InjectDAO
	private RwRwsl daoRwRwsl = null;

	public void txn050000301(TxnContext txnContext) throws TxnException {
        UserService.getUserCode(txnContext);
        DataBus selkey=txnContext.getRecord("select-key");
		// Filters with the select-key record rather than the input node; txn050000308 and
		// txn050000309 repeat this query unchanged.
		daoRwRwfj.selectRenwufjList(txnContext).execute(selkey,outputNode);
	}
	
	public void txn050000302(TxnContext txnContext) throws TxnException {
		
		daoRwRwfj.updateOneRwRwfj(txnContext).execute(inputNode);
	}
	
		
	public void txn050000303(TxnContext txnContext) throws TxnException {
		String rwslid=txnContext.getRecord("select-key").getValue("bananrwid");//办案任务的id
		String liuchengid=txnContext.getRecord("select-key").getValue("liuchengid");//流程id
		// A missing flow id is replaced by one fresh 32-character UUID, shared by every child task
		// created in this call.
		if(StringUtil.isEmpty(liuchengid)){
			liuchengid=UUIDGenerator.getUUID32();
		}
		String ajxxbid=txnContext.getRecord("select-key").getValue("aj_ajxxb_id");
		String flag=txnContext.getRecord("select-key").getValue("flag");//修改标志
		DataBus record=new DataBus();
		record.setValue("aj_ajxxb_id", ajxxbid);
		// Loads the case into the "record" node before the loop.
		daoAjAjxxb.selectOneAjAjxxb(txnContext).execute(record,"record");
		Recordset ds=txnContext.getRecordset("record_mx");//分解的子任务
		String zhubanrdm = UserService.getUserCode(txnContext);
		for(Iterator<DataBus> it=ds.iterator();it.hasNext();){
			DataBus details = it.next();
		    String  fenjierwid= details.getValue("fenjierwid");
		    
		    String  rw_rwfj_id =details.getValue("rw_rwfj_id");//分解任务的id
			// The row's juexianr is taken as the planned completion date and stored back on the
			// row as jihuawcr.
			String jihuawcr = details.getValue("juexianr");
			String zhixingr = details.getValue("zhixingr");
			String leixing = details.getValue("leixing");
			String renwuzt = details.getValue("renwuzt");
			String beizhu= details.getValue("beizhu");
			// Overwritten for each row, so "record" holds the current row's executor while that
			// row is handled, and the last row's executor after the loop.
			txnContext.getRecord("record").setValue("zhixingr", zhixingr);
			if(StringUtil.isEmpty(rw_rwfj_id)){
				String zibanrwid = "";
				// leixing picks the task code passed on: "03" gives "052", "01" gives "054", and
				// "02" gives "053". Any other type leaves zibanrwid empty, so nothing is created
				// or written for that row.
				if("03".equals(leixing)){
					zibanrwid = new InsertRenWu().renwuFenJie(txnContext, "052", "00", rwslid, "03", zhixingr, liuchengid, jihuawcr);
				}else if("01".equals(leixing)){
					zibanrwid = new InsertRenWu().renwuFenJie(txnContext, "054", "00", rwslid, "01", zhixingr, liuchengid, jihuawcr);
				}else if("02".equals(leixing)){
					zibanrwid = new InsertRenWu().renwuFenJie(txnContext, "053", "00", rwslid, "02", zhixingr, liuchengid, jihuawcr);
				}
				if(!StringUtil.isEmpty(zibanrwid)){
					// The new child id becomes the row's rw_rwfj_id, together with the planned
					// date and the code from UserService.getUserCode as zhubanr.
					details.setValue("rw_rwfj_id", zibanrwid);
					details.setValue("jihuawcr", jihuawcr);
					details.setValue("zhubanr", zhubanrdm);
					daoRwRwfj.updateOneRwRwfenjie(txnContext).execute(details);
				}
			}else{
				// With flag "over", the row goes through updateOneRwRwfjrw and its child instance
				// is marked "03" with the current time as wanchengrq. Otherwise the decomposition
				// is updated and the deadline, executor and status are pushed to the child
				// instance.
				if(!StringUtil.isEmpty(flag)&&flag.equals("over")){
					daoRwRwfj.updateOneRwRwfjrw(txnContext).execute(details);
					//分解任务的状态改为完成
					record = new DataBus();
					record.setValue("rw_rwsl_id", fenjierwid);
					record.setValue("renwuzt", "03");
					record.setValue("wanchengrq", DateUtil.currentDateTime());
					daoRwRwsl.updateOneRwRwsl_renwuzt_wanchengrq(txnContext).execute(record);
					continue;
				}else{
					details.setValue("jihuawcr", jihuawcr);
					details.setValue("zhubanr", zhubanrdm);
					details.setValue("beizhu", beizhu);
					daoRwRwfj.updateOneRwRwfenjie(txnContext).execute(details);
					//分解的任务状态修改
					DataBus r = new DataBus();
					r.setValue("rw_rwsl_id", fenjierwid);
					r.setValue("juexianr", jihuawcr);
					r.setValue("zhixingr", zhixingr);
					r.setValue("renwuzt", renwuzt);
					daoRwRwsl.updateOneRwRwslForRenWuFj(txnContext).execute(r);
					continue;
				
				}
			}
		   
		 	
		}

	}
	
	
	
	public void txn050000304(TxnContext txnContext) throws TxnException {
		daoRwRwfj.selectRenwufj(txnContext).execute(inputNode, outputNode);
	}
	
	
	public void txn050000305(TxnContext txnContext) throws TxnException {
		Recordset records = txnContext.getRecordset("primary-key");//批次任务ids
		DataBus ds=null;
		
		// An empty primary-key set deletes nothing.
		if(!records.isEmpty()){
			for(Iterator<DataBus> it=records.iterator();it.hasNext();){
				DataBus record = it.next();
				//查询对应的子任务
				daoRwRwfj.selectRwRwfjListByRwfjID(txnContext).execute(record,"result");
				// The "result" node is refilled for each parent id, so it holds only the current
				// parent's child rows.
				Recordset ds1=txnContext.getRecordset("result");
				if(!ds1.isEmpty()){
					for(Iterator<DataBus> it1=ds1.iterator();it1.hasNext();){
						ds=it1.next();
						// The instance delete is keyed by rw_rwsl_id, so fenjierwid is copied into
						// that field.
						ds.setValue("rw_rwsl_id", ds.getValue("fenjierwid"));
						daoRwRwsl.deleteOneRwRwsl(txnContext).execute(ds);//要删除的zirenwuid

					}								
				}
				// Child instances are removed first, then the decomposition row itself.
				daoRwRwfj.deleteOneRwRwfj(txnContext).execute(record);//需要删除的分解ID

			}
		}
		
	}
	
	public void txn050000306(TxnContext txnContext) throws TxnException{
		daoRwRwfj.selectRenwufj(txnContext).execute(inputNode, outputNode);
	}
	
	/**
	 * Follows the same flow as txn050000303, with three differences: renwuFenJie receives "01"
	 * instead of "00" as its second argument, there is no "over" branch, and the parent task's
	 * liuchengid is recorded while a "00" status is advanced.
	 */
	public void txn050000307(TxnContext txnContext) throws TxnException {
		String rwslid=txnContext.getRecord("select-key").getValue("bananrwid");//办案任务的id
		String liuchengid=txnContext.getRecord("select-key").getValue("liuchengid");//流程id
		if(StringUtil.isEmpty(liuchengid)){
			liuchengid=UUIDGenerator.getUUID32();
		}
		String ajxxbid=txnContext.getRecord("select-key").getValue("aj_ajxxb_id");
		DataBus record=new DataBus();
		record.setValue("aj_ajxxb_id", ajxxbid);
		daoAjAjxxb.selectOneAjAjxxb(txnContext).execute(record,"record");
		Recordset ds=txnContext.getRecordset("record_mx");//分解的子任务
		String zhubanrdm = UserService.getUserCode(txnContext);
		for(Iterator<DataBus> it=ds.iterator();it.hasNext();){
			DataBus details = it.next();
		    String  fenjierwid= details.getValue("fenjierwid");
		    String  rw_rwfj_id =details.getValue("rw_rwfj_id");
			String jihuawcrr = details.getValue("juexianr");
			String zhixingr = details.getValue("zhixingr");
			String leixing = details.getValue("leixing");
			String renwuzt = details.getValue("renwuzt");
			txnContext.getRecord("record").setValue("zhixingr", zhixingr);
		    if(StringUtil.isEmpty(rw_rwfj_id)){
				String zibanrwid = "";
				if("03".equals(leixing)){
					zibanrwid = new InsertRenWu().renwuFenJie(txnContext, "052", "01", rwslid, "03", zhixingr, liuchengid, jihuawcrr);
				}else if("01".equals(leixing)){
					zibanrwid = new InsertRenWu().renwuFenJie(txnContext, "054", "01", rwslid, "01", zhixingr, liuchengid, jihuawcrr);
				}else if("02".equals(leixing)){
					zibanrwid = new InsertRenWu().renwuFenJie(txnContext, "053", "01", rwslid, "02", zhixingr, liuchengid, jihuawcrr);
				}
				if(!StringUtil.isEmpty(zibanrwid)){
					details.setValue("rw_rwfj_id", zibanrwid);
					details.setValue("jihuawcr", jihuawcrr);
					details.setValue("zhubanr", zhubanrdm);
					daoRwRwfj.updateOneRwRwfenjie(txnContext).execute(details);
				}
				// 办案任务记录流程id
				DataBus r = new DataBus();
				r.setValue("rw_rwsl_id", rwslid);
				r.setValue("liuchengid", liuchengid);
				// Runs for every row without rw_rwfj_id, even when no child task was created, and
				// writes the same flow id onto the parent task each time.
				daoRwRwsl.updateOneRwRwslLiuchengid(txnContext).execute(r);
				
			}else{
				//分解的任务状态修改
				details.setValue("jihuawcr", jihuawcrr);
				details.setValue("zhubanr", zhubanrdm);
				daoRwRwfj.updateOneRwRwfenjie(txnContext).execute(details);
				//分解的任务状态修改
				DataBus r = new DataBus();
				r.setValue("rw_rwsl_id", fenjierwid);
				r.setValue("juexianr", jihuawcrr);
				r.setValue("zhixingr", zhixingr);
				// A child still at "00" is moved to "01"; any other status, such as "02", is
				// passed on unchanged.
				if("00".equals(renwuzt)){
					r.setValue("renwuzt", "01");
				}else{
					r.setValue("renwuzt", renwuzt);
				}
				daoRwRwsl.updateOneRwRwslForRenWuFj(txnContext).execute(r);
			}
			
		}
	}


	
		public void txn050000308(TxnContext txnContext) throws TxnException {
	        UserService.getUserCode(txnContext);
	        DataBus selkey=txnContext.getRecord("select-key");
			daoRwRwfj.selectRenwufjList(txnContext).execute(selkey,outputNode);
		}
		public void txn050000309(TxnContext txnContext) throws TxnException {
	        UserService.getUserCode(txnContext);
	        DataBus selkey=txnContext.getRecord("select-key");
			daoRwRwfj.selectRenwufjList(txnContext).execute(selkey,outputNode);
		}
		/**
		 * Marks the child instance of every record_mx row with status "02" through
		 * updateOneRwRwsl; no completion date is set here.
		 */
		public  void txn050000310(TxnContext txnContext)throws TxnException{
			Recordset ds=txnContext.getRecordset("record_mx");//分解的子任务
			for(Iterator<DataBus> it=ds.iterator();it.hasNext();){
				DataBus detail = it.next();
				String rw_rwsl_id = detail.getValue("fenjierwid");
				DataBus record = new DataBus();
				record.setValue("rw_rwsl_id", rw_rwsl_id);
				record.setValue("renwuzt", "02");
				daoRwRwsl.updateOneRwRwsl(txnContext).execute(record);
			}
			
		}
		
		/**
		 * Works like txn050000310 but sets status "03" and uses the current time as wanchengrq.
		 */
		public  void txn050000311(TxnContext txnContext)throws TxnException{
			Recordset ds=txnContext.getRecordset("record_mx");//分解的子任务
			for(Iterator<DataBus> it=ds.iterator();it.hasNext();){
				DataBus detail = it.next();
				String rw_rwsl_id = detail.getValue("fenjierwid");
				DataBus record = new DataBus();
				record.setValue("rw_rwsl_id", rw_rwsl_id);
				record.setValue("renwuzt", "03");
				record.setValue("wanchengrq", DateUtil.currentDateTime());
				daoRwRwsl.updateOneRwRwsl(txnContext).execute(record);
			}
			
		}

}
