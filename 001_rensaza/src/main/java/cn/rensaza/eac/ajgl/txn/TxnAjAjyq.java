/*
 * Transaction handlers for case requirement rows, each called with a TxnContext. The query and
 * delete handlers each hand inputNode and outputNode to a single DAO call. The update, insert and
 * sync-flag handlers walk the 'record' recordset and write one row per entry. Before it writes
 * anything, the update handler resolves a fallback executor id from the case's first applicant,
 * then sets each row's zhishir according to its requirement type.
 */
package cn.rensaza.eac.ajgl.txn;

import cn.rensaza.common.component.exception.TxnErrorException;
import cn.rensaza.common.component.exception.TxnException;
import cn.rensaza.common.component.logger.LOG;
import cn.rensaza.common.component.logger.LogFactory;
import cn.rensaza.common.context.DataBus;
import cn.rensaza.common.context.Recordset;
import cn.rensaza.common.context.TxnContext;
import cn.rensaza.common.proxy.config.ParamValues;
import cn.rensaza.common.tag.dao.InjectDAO;
import cn.rensaza.eac.dao.ajgl.AjAjxxb;
import cn.rensaza.eac.dao.ajgl.AjAjyq;
import cn.rensaza.eac.dao.khgl.KhKhxgxxb;

import java.util.Iterator;

/**
 * 案件要求交易处理类
 */
public class TxnAjAjyq {
	
	protected static final LOG log = LogFactory.getLogger(TxnAjAjyq.class.getName());
	
	/**
	 * Context node name given as input to the forwarding DAO calls.
	 */
	public String inputNode = null;
	 
	/**
	 * Context node name that the query handlers have the DAO fill with results.
	 */
	public String outputNode = null;
	
	public ParamValues param = null;
	
	@InjectDAO
	private AjAjyq daoAjAjyq = null;
	
	@InjectDAO
	private AjAjxxb daoAjAjxxb = null;
	
	@InjectDAO
	private KhKhxgxxb daoKhKhxgxxb = null;

	/**
	 * 功能描述：查询案件要求表列表详情
	 */
	public void txn020000201(TxnContext context)throws TxnException{

		//====================SQL执行======================
		daoAjAjyq.selectAjAjyqList(context).execute(inputNode, outputNode);
		//====================SQL处理结束=====================

	}
	
	/**
	 * 功能描述：查询案件要求表(得到关联数据)列表详情
	 */
	public void txn020000212(TxnContext context)throws TxnException{

		//====================SQL执行======================
		daoAjAjyq.selectAjAjyqListFordzajj(context).execute(inputNode, outputNode);
		//====================SQL处理结束=====================

	}
	

	/**
	 * 功能描述：修改案件要求表
	 */
	public void txn020000202(TxnContext context)throws TxnException{
		// These shared values are read once from the 'record' node and then applied to every row
		// of the 'record' recordset below.
		String aj_ajxxb_id = context.getRecord("record").getValue("aj_ajxxb_id");
		//被复议人id
		String kh_jbxxb_id = context.getRecord("record").getValue("kh_jbxxb_id");
		//目前流程指向的执行人id
		String zhishir = "";
		String zhishinf = "";
		String dijiaojg = context.getRecord("record").getValue("dijiaojg");
		String shenqinghfx = context.getRecord("record").getValue("shenqinghfx");
		DataBus db = new DataBus();
		db.setValue("aj_ajxxb_id",aj_ajxxb_id);
		db.setValue("kh_jbxxb_id",kh_jbxxb_id);
		// The case is looked up into 'query-disqr' using db as criteria. The first row's diyisqr
		// then serves as the name, together with kehuxglx '02', to find a related-person record
		// whose id becomes the fallback zhishir. If either lookup returns no rows, zhishir stays
		// the empty string.
		daoAjAjxxb.selectAjAjxxbList(context).execute(db, "query-disqr");
		Recordset rs = context.getRecordset("query-disqr");
		if(null != rs && rs.size()>0){
			DataBus db2 = rs.get(0);
			String xm = db2.getValue("diyisqr");
			db.setValue("kehuxglx", "02");
			db.setValue("xingming", xm);
			daoKhKhxgxxb.selectKhKhxgxxbList(context).execute(db, "kh_khxgxxb_list");
			Recordset rs2 = context.getRecordset("kh_khxgxxb_list");
			if(null != rs2 && rs2.size()>0){
				zhishir = rs2.get(0).getValue("kh_khxgxxb_id");
			}
		}
		
		// Each row's zhishir is chosen by its zhishilx: '01' takes kh_jbxxb_id, '02' keeps its own
		// value or falls back to the looked-up id, and '03' takes dijiaojg only when shenqinghfx
		// is '02' or '03'. A row with any other type, or a null type, keeps what it sent.
		for (Iterator iterator = context.getRecordset("record").iterator(); iterator.hasNext();) {
			DataBus db1 = (DataBus) iterator.next();
			String yaoqlx = db1.getValue("zhishilx");
			String zhishir_temp = db1.getValue("zhishir");
			db1.setValue("zhishilx", yaoqlx);
			db1.setValue("aj_ajxxb_id", aj_ajxxb_id);
			//复议人
			if(null != yaoqlx && yaoqlx.compareTo("01") == 0){
				db1.setValue("zhishir", kh_jbxxb_id);
			}
			//关联人
			if(null != yaoqlx && yaoqlx.compareTo("02") == 0){
				//直接获取指示人id，如果指示人id为空，则重新获取被申请人id
				if(null != zhishir_temp){
					// Only null triggers the fallback, so a row that sends an empty zhishir keeps
					// it. For example, a '02' row with a null zhishir and lookup id K is saved
					// with K.
					db1.setValue("zhishir", zhishir_temp);
				}else{
					db1.setValue("zhishir",zhishir);
				}
			}
			
			if(null != yaoqlx && yaoqlx.compareTo("03") == 0){
				if("03".equals(shenqinghfx) || "02".equals(shenqinghfx)){
					db1.setValue("zhishir", dijiaojg);
				}
			}
			daoAjAjyq.updateOneAjAjyq(context).execute(db1);
		}

	}
	
	/**
	 * 功能描述：增加案件要求表(增加多条记录)
	 */
	public void txn020000203(TxnContext context)throws TxnException {
		try{
			// aj_ajxxb_id and youxiaobj are taken once from the 'record' node and copied into
			// every row, while each row's zhishir is copied from its own kh_jbxxb_id.
			String ajxxbid = context.getRecord("record").getValue("aj_ajxxb_id");
			String youxiaobj = context.getRecord("record").getValue("youxiaobj");
			for (Iterator iterator = context.getRecordset("record").iterator(); iterator.hasNext();) {
				DataBus db = (DataBus) iterator.next();
				db.setValue("aj_ajxxb_id", ajxxbid);
				db.setValue("zhishir", db.getValue("kh_jbxxb_id"));
				db.setValue("youxiaobj", youxiaobj);
				daoAjAjyq.insertOneAjAjyq(context).execute(db);
			}
		}catch(TxnErrorException e){
			// A TxnErrorException from any insert is rethrown with a user-facing message and the
			// cause attached; other TxnException types pass through unchanged.
			throw new TxnErrorException("操作失败！","增加案卷要求失败！",e);
		}
	}

	/**
	 * 功能描述：查询案件要求表详情
	 */
	public void txn020000204(TxnContext context)throws TxnException{

		//====================SQL执行======================
		daoAjAjyq.selectOneAjAjyq(context).execute(inputNode, outputNode);
		//====================SQL处理结束=====================

	}

	/**
	 * 功能描述：删除案件要求表
	 */
	public void txn020000205(TxnContext context)throws TxnException{

		//====================SQL执行======================
		daoAjAjyq.deleteOneAjAjyq(context).execute(inputNode);
		//====================SQL处理结束=====================

	}

	/**
	 * 功能描述：更改同步标志
	 */
	public void txn020000206(TxnContext context)throws TxnException{

		for (Iterator iterator = context.getRecordset("record").iterator(); iterator.hasNext();) {
		//=====================SQL执行===========================	
		DataBus db1 = (DataBus) iterator.next();
		// Every row of 'record' is marked with tongbubj '01' and updated one at a time.
		db1.setValue("tongbubj","01");
		daoAjAjyq.updateAjTongbuBj(context).execute(db1);
		}
	}

}
