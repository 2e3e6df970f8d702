/*
 * Runs the customer overdue-record transactions. Each public txn method takes its key or record
 * from the transaction context and passes it to one statement of the injected KhKhyq DAO, or of a
 * case DAO, with results left in the output node. The records share a validity flag, youxiaobj.
 * Inserts and the first exclusion query set it to 01, the cancel transaction sets it to 02, and
 * txn01d000117 sets it back to 01. Two list queries drop rows whose ids arrive as a
 * comma-separated list, then correct the paging total to match.
 */
package cn.rensaza.eac.khgl.txn;

import cn.rensaza.common.component.exception.TxnErrorException;
import cn.rensaza.common.component.exception.TxnException;
import cn.rensaza.common.component.logger.LOG;
import cn.rensaza.common.component.logger.LogFactory;
import cn.rensaza.common.context.Attribute;
import cn.rensaza.common.context.DataBus;
import cn.rensaza.common.context.Recordset;
import cn.rensaza.common.context.TxnContext;
import cn.rensaza.common.tag.dao.InjectDAO;
import cn.rensaza.common.txn.TxnService;
import cn.rensaza.common.web.tag.frame.formtemplate.util.StringUtils;
import cn.rensaza.eac.dao.ajgl.AjAjxgryb;
import cn.rensaza.eac.dao.ajgl.AjAjxxb;
import cn.rensaza.eac.dao.khgl.KhKhyq;

import java.util.Iterator;

/**
 * 客户逾期信息交易处理类
 */
public class TxnKhyq extends TxnService {

	protected static final LOG log = LogFactory.getLogger("cn.rensaza.eac.khgl.txn.TxnKhyq");

	@InjectDAO
	private KhKhyq daoKhKhyq = null;
	@InjectDAO
	private AjAjxxb daoAjAjxxb = null;
	@InjectDAO
	private AjAjxgryb daoAjAjxgryb = null;
	
	/**
	 * 客户逾期信息查询，列表查询
	 * @param context
	 * @throws TxnException
	 */
	public void txn01d000100(TxnContext context) throws TxnException{
		daoKhKhyq.selectKhKhyqList(context).execute("select-key",this.outputNode);
	}
	/**
	 * 客户逾期信息查询，根据客户编号查询逾期记录
	 * @param context
	 * @throws TxnException
	 */
	public void txn01d0001001(TxnContext context) throws TxnException{
		daoKhKhyq.selectKhKhyqListBykhbh(context).execute("select-key",this.outputNode);
	}
	/**
	 * 插入或更新逾期信息
	 * @param context
	 * @throws TxnException
	 */
	public void txn01d000101(TxnContext context) throws TxnException{
		daoKhKhyq.updateKhKhyqForSave(context).execute(this.inputNode);
	}
	/**
	 * 逾期信息删除
	 * @param context
	 * @throws TxnException
	 */
	public void txn01d000102(TxnContext context) throws TxnException{
		daoKhKhyq.deleteOneKhKhyq(context).execute(this.inputNode);
	}
	
	/**
	 * 更新逾期信息 
	 * @param context
	 * @throws TxnException
	 */
	@InjectDAO(value="daoAjAjyq,daoKhKhyq")
	public void txn01d000103(TxnContext context) throws TxnException{
		daoKhKhyq.updateOneKhKhyq(context).execute(this.inputNode);

	}
	/**
	 * 客户逾期信息查询，通过申请人
	 * @param context
	 * @throws TxnException
	 */
	@InjectDAO(value="daoKhKhyq")
	public void txn01d000104(TxnContext context) throws TxnException{
		// Lists overdue records for the input key but hides those named in kh_khyq_id, a
		// comma-separated id list; with no list the plain query result is kept as it is.
		DataBus kh = context.getRecord(inputNode);
		String ids = kh.getValue("kh_khyq_id");
		String sqrid = kh.getValue("kh_jbxxb_id");
		// The flag is written onto the key record before the query, so the list statement receives
		// youxiaobj 01 along with the other conditions.
		kh.setValue("youxiaobj", "01");
		if(ids != null){
			String[] id = ids.split(",");
			if(id != null){
				daoKhKhyq.selectKhKhyqList(context).execute(kh, this.outputNode);
				Recordset rest = context.getRecordset(this.outputNode);
				// Rows are walked over an array snapshot, so removing from the recordset does not
				// disturb the loop; a row is removed when its id equals any listed id.
				DataBus[] al = rest.toArray();
				for (int i = 0; i < al.length; i++) {
					DataBus kh1 = al[i];
					if(kh1 != null){
						String kh2 = kh1.getValue("kh_khyq_id");
						for(String s : id){
							if(kh2.equals(s)){
								rest.remove(kh1);
							}
						}
					}
				}
				// The total row count drops by the rows removed from this page, so paging still
				// counts the rows of the later pages.
				Attribute.setTotalRow(context, this.outputNode, Attribute.getTotalRow(context, this.outputNode) - (al.length - rest.size()));
				// The filtered recordset is also published under the name record, alongside the
				// output node.
				context.put("record", rest);
			}
			}
		else {
			daoKhKhyq.selectKhKhyqList(context).execute(kh, this.outputNode);
		}
	}
	
	public void txn01d000105(TxnContext context) throws TxnException{
		// Adds one overdue record; when a case id aj_ajxxb_id is given, the customer id is taken
		// from the case's first applicant instead of the input.
		DataBus khyq = context.getRecord(this.inputNode);
		//首先获取申请人信息
		if(StringUtils.isNotEmpty(khyq.getValue("aj_ajxxb_id"))){
			daoAjAjxgryb.selectAjDYSQRbList_zxq(context).execute(this.inputNode, "diyisqrxx");
			// The applicant query writes into the diyisqrxx record; an empty kh_khxgxxb_id there
			// means no first applicant was found, and the insert is refused with
			// TxnErrorException.
			String dyid = context.getRecord("diyisqrxx").getValue("kh_khxgxxb_id");
			if(StringUtils.isNotEmpty(dyid)){
				khyq.setValue("kh_jbxxb_id", dyid);
			}
			else{
				throw new TxnErrorException("获取申请人信息错误","未添加第一申请人");
			}
		}
		// Every record added here starts with youxiaobj 01; without a case id, kh_jbxxb_id is used
		// as the caller supplied it.
		khyq.setValue("youxiaobj", "01");
		daoKhKhyq.insertOneKhKhyq(context).execute(khyq);
	}
	
	/**
	 * 查询单条逾期记录
	 * @param context
	 * @throws TxnException
	 */
	public void txn01d000106(TxnContext context) throws TxnException{
		daoKhKhyq.selectOneKhKhyq(context).execute(this.inputNode,this.outputNode);
	}
	
	/**
	 * 取消逾期记录
	 * @param context
	 * @throws TxnException
	 */
	
	@InjectDAO(value="daoKhKhyq")
	public void txn01d000107(TxnContext context) throws TxnException{
		DataBus db;
		// Updates each record of the input recordset one at a time with youxiaobj set to 02; an
		// empty recordset updates nothing.
		Recordset rs=context.getRecordset(this.inputNode);
		for(Iterator it = rs.iterator();it.hasNext();){
			db=(DataBus) it.next();
			db.setValue("youxiaobj", "02");
			daoKhKhyq.updateKhYouxibjKhyq(context).execute(db);
		}

	}
	
	@InjectDAO(value="daoAjAjxxb")
	public void txn01d000109(TxnContext context) throws TxnException{
		// Lists cases for the input conditions and also puts the condition record back under
		// record.
		DataBus dbn = context.getRecord(inputNode);
		daoAjAjxxb.selectAjAjxxbList(context).execute(dbn, this.outputNode);
		context.addRecord("record", dbn);
	}
	
	
	/**
	 * 客户逾期信息查询，通过申请人
	 * @param context
	 * @throws TxnException
	 */
	@InjectDAO(value="daoKhKhyq")
	public void txn01d000114(TxnContext context) throws TxnException{
		// Same exclusion filtering as txn01d000104, but rows come from selectSqrYq reading the
		// select-key record, and youxiaobj is not set here.
		DataBus kh = context.getRecord(inputNode);
		String ids = kh.getValue("kh_khyq_id");
		String sqrid = kh.getValue("kh_jbxxb_id");
		if(ids != null){
			String[] id = ids.split(",");
			if(id != null){
				daoKhKhyq.selectSqrYq(context).execute("select-key", this.outputNode);
				Recordset rest = context.getRecordset(this.outputNode);
				DataBus[] al = rest.toArray();
				for (int i = 0; i < al.length; i++) {
					DataBus kh1 = al[i];
					if(kh1 != null){
						String kh2 = kh1.getValue("kh_khyq_id");
						for(String s : id){
							if(kh2.equals(s)){
								rest.remove(kh1);
							}
						}
					}
				}
				// Example: a page of 10 rows with 2 listed ids found leaves 8 rows, so a total of
				// 35 becomes 35 - (10 - 8) = 33.
				Attribute.setTotalRow(context, this.outputNode, Attribute.getTotalRow(context, this.outputNode) - (al.length - rest.size()));
				context.put("record", rest);
			}
			}
		else {
			daoKhKhyq.selectSqrYq(context).execute("select-key", this.outputNode);
		}
	}
	
	@InjectDAO(value="daoKhKhyq")
	public void txn01d000117(TxnContext context) throws TxnException{
		DataBus db;
		// Sets each record of the input recordset back to youxiaobj 01, the reverse of
		// txn01d000107.
		Recordset rs=context.getRecordset(this.inputNode);
		for(Iterator it = rs.iterator();it.hasNext();){
			db=(DataBus) it.next();
			db.setValue("youxiaobj", "01");
			daoKhKhyq.updateKhYouxibjKhyq(context).execute(db);
		}

	}
}
