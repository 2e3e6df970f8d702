/*
 * Manages overdue configuration: txn01c000100 lists configuration rows, and txn01c000101 turns a
 * submitted recordset into overdue records for one customer.
 */
package cn.rensaza.eac.khgl.txn;

import cn.rensaza.common.component.exception.TxnException;
import cn.rensaza.common.context.DataBus;
import cn.rensaza.common.context.Recordset;
import cn.rensaza.common.context.TxnContext;
import cn.rensaza.common.tag.dao.InjectDAO;
import cn.rensaza.common.txn.TxnService;
import cn.rensaza.eac.dao.khgl.KhKhyq;
import cn.rensaza.eac.dao.khgl.KhKhyqpzb;

import java.util.Iterator;

/**
 * 客户逾期配置表管理
 */
public class TxnKhyqpzbgl extends TxnService {

	private static final String KH_KHYQPZB = "kh_khyqpzb";
	
	private static final String KH_KHYQ = "kh_khyq";

	@InjectDAO
	KhKhyqpzb daoKhKhyqpzb = null;
	
	@InjectDAO
	KhKhyq daoKhKhyq = null;
	
	protected void prepare(TxnContext context) throws TxnException {

	}
	
	/**
	 * 查询客户逾期配置表
	 */
	public void txn01c000100(TxnContext context) throws TxnException{
		daoKhKhyqpzb.selectKhKhyqpzbList(context).execute(this.inputNode, this.outputNode);
	}
	
	/**
	 * 按配置批量新增客户逾期记录
	 */
	public void txn01c000101(TxnContext context) throws TxnException{
		// The customer id comes from select-key. The flag, biaoji and zhishirlx values are read
		// once from the record record and stamped onto every row of the record recordset before
		// that row is inserted. An empty recordset inserts nothing.
		DataBus db = context.getRecord("select-key");
		DataBus db2 = context.getRecord("record");
		String khJbxxbId = db.getValue("kh_jbxxb_id");
		String youxiaobj = db2.getValue("youxiaobj");
		String biaoji = db2.getValue("biaoji");
		String zhishirlx = db2.getValue("zhishirlx");
		Recordset rs = context.getRecordset("record");
		for(Iterator it = rs.iterator();it.hasNext();){
			db=(DataBus) it.next();
			db.setValue("kh_jbxxb_id", khJbxxbId);
			db.setValue("youxiaobj", youxiaobj);
			db.setValue("biaoji", biaoji);
			db.setValue("zhishirlx", zhishirlx);
			daoKhKhyq.insertOneKhKhyq(context).execute(db);
		}
	}
}
