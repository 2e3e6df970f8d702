/*
 * Transaction entry points for custom codes. They read and replace the code-item configuration,
 * map code values to custom values for each code type, generate a case number through
 * CodeNoService, renumber related-person keys, and read or update the ajlsh serial row. Each
 * method reads its inputs from named records in the TxnContext, mostly select-key and record, and
 * writes its results back into the same context.
 */
package cn.rensaza.eac.xtgl.zdybm.txn;

import cn.rensaza.common.component.exception.TxnException;
import cn.rensaza.common.component.logger.LOG;
import cn.rensaza.common.component.logger.LogFactory;
import cn.rensaza.common.context.DataBus;
import cn.rensaza.common.context.Recordset;
import cn.rensaza.common.context.TxnContext;
import cn.rensaza.common.dao.method.DataSet;
import cn.rensaza.common.dao.resource.PublicResource;
import cn.rensaza.common.tag.dao.InjectDAO;
import cn.rensaza.common.txn.batch.BatchUtil;
import cn.rensaza.eac.dao.khgl.KhKhxgxxb;
import cn.rensaza.eac.xtgl.zdybm.dao.AjCodeitem;
import cn.rensaza.eac.xtgl.zdybm.dao.AjLsh;
import cn.rensaza.eac.xtgl.zdybm.dao.AjZdypzx;
import cn.rensaza.eac.xtgl.zdybm.util.CodeNoService;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * 自定义编码事务类
 */
public class TxnZdybm {

	protected static final LOG log = LogFactory.getLogger(TxnZdybm.class.getName());
	@InjectDAO
	AjCodeitem ajcodeitem;
	@InjectDAO
	AjZdypzx ajzdypzx;
	@InjectDAO
	KhKhxgxxb khKhxgxxb;
	@InjectDAO
	AjLsh daoAjLsh;

	/**
	 * 取出自定义编码项
	 * 
	 * @param ctx
	 * @throws TxnException
	 */
	public void txn98000001(TxnContext ctx) throws TxnException {
		ajcodeitem.selectAjCodeitemList(ctx).execute("", "record");
	}

	/**
	 * 保存自定义编码项
	 * 
	 * @param ctx
	 * @throws TxnException
	 */
	public void txn98000002(TxnContext ctx) throws TxnException {
		// Empties the code-item table before reinserting, so the stored configuration becomes
		// exactly the submitted record set. When no record set is supplied, the lookup failure is
		// swallowed and the table is left empty.
		ajcodeitem.deleteAllRecord(ctx).execute(new DataBus[] { new DataBus() });
		Recordset rs = null;
		try {
			rs = ctx.getRecordset("record");
		} catch (Exception e) {
		}
		if (null != rs) {
			ajcodeitem.insertOneAjCodeitem(ctx).execute(rs);
		}

	}

	/**
	 * 查询代码集及其对应的自定义值
	 * 
	 * @param ctx
	 * @throws TxnException
	 */
	public void txn98000081(TxnContext ctx) throws TxnException {
		// Custom values saved for the code item named in select-key are read into zdypz, then
		// matched against the full code set for that item.
		ajzdypzx.selectAjZdypzxList(ctx).loadRows(-1).execute("select-key", "zdypz");
		Recordset selectKey = ctx.getRecordset("zdypz");
		String codeitem = ctx.getRecord("select-key").getValue("codeitem");
		Recordset rs = PublicResource.getCodeFactory().getCodePage(codeitem).getCodeSet(ctx);
		if (rs == null) {
			return;
		}

		// zdyvalue is written into this clone, which is what callers receive as record. A code
		// with no saved custom value gets null.
		Recordset recordset = (Recordset) rs.clone();
		ctx.addRecord("record", recordset);
		if (selectKey != null && !selectKey.isEmpty()) {
			// Maps each saved codevalue to its zdyvalue; if codevalues repeat, the last row read
			// wins.
			Map map = new HashMap();
			for (Iterator iterator = selectKey.iterator(); iterator.hasNext();) {
				DataBus record = (DataBus) iterator.next();
				map.put(record.getValue("codevalue"), record.getValue("zdyvalue"));
			}
			
			for (Iterator iterator = recordset.iterator(); iterator.hasNext();) {
				DataBus record = (DataBus) iterator.next();
				record.setValue("zdyvalue", (String) map.get(record.getValue("codevalue")));
			}
		}
	}

	/**
	 * 刪除并保存自定义字段对应关系
	 * 
	 * @param ctx
	 * @throws TxnException
	 */
	public void txn98000082(TxnContext ctx) throws TxnException {
		String codeitem = ctx.getRecord("select-key").getValue("codetype");
		Recordset rs = ctx.getRecordset("record");
		// Each submitted row is stamped with the codetype from select-key, then a delete and an
		// insert run for that row in turn, so each delete runs before the insert it belongs to.
		for (Iterator iterator = rs.iterator(); iterator.hasNext();) {
			DataBus dataBus = (DataBus) iterator.next();
			dataBus.setValue("codetype", codeitem);
			// 删除该自定义字段全部记录
			ajzdypzx.deleteRecordByCodetype(ctx).execute(new DataBus[] { dataBus });
			ajzdypzx.insertOneAjZdypzx(ctx).execute(new DataBus[] { dataBus });

		}
	}

	/**
	 * 获得自定义编码项内容
	 * 
	 * @param ctx
	 * @throws TxnException
	 */
	public void txn98000098(TxnContext ctx) throws TxnException {
		ajcodeitem.selectAjCodeitemList(ctx).execute("", "record");
	}

	/**
	 * 生成自定义编码
	 * 
	 * @param ctx
	 * @throws TxnException
	 */
	public void txn98000099(TxnContext ctx) throws TxnException {
		DataBus bus = ctx.getRecord("select-key");
		CodeNoService codeNoService = new CodeNoService();
		// The generated number is returned as the single field zdybmNo of the result record.
		String ajNo = codeNoService.getAjNo(bus);
		DataBus newDataBus = new DataBus();
		newDataBus.setValue("zdybmNo", ajNo);
		ctx.addRecord("result", new DataBus[] { newDataBus });
	}
	
	/**
	 * 将不以RY开头的相关人员编号替换为新序列号，每5000条提交一次
	 * 
	 * @param ctx
	 * @throws TxnException
	 */
	public void txn98000100(TxnContext ctx) throws TxnException {
		// i counts only rows actually renumbered, so a commit happens after every 5000th change.
		// Changes after the last multiple are left to the surrounding transaction.
		int i = 0;
		DataSet data = khKhxgxxb.selectAllRecord(ctx).loadRows(-1).getDataSet();
		try {
			do {
				String oldid = data.getRecord().getValue("kh_khxgxxb_id");
				// Keys already starting with RY are skipped, so only keys without that prefix get
				// a new serial.
				if(!oldid.startsWith("RY")) {
					i++;
					DataBus databus = new DataBus();
					databus.setValue("oldid", oldid);
					databus.setValue("newid", PublicResource.getSerialFactory().getNextSerial("XGRY", "RY"));
					// Both updates receive the same oldid/newid pair, so the key is changed in
					// both places to the same new value.
					khKhxgxxb.updateKeyword(ctx).execute(databus);
					khKhxgxxb.updateKeywordxgryb(ctx).execute(databus);
					if (i % 5000 == 0) {
						BatchUtil.commit(ctx);
					}
				}
			} while (data.next());
		} finally {
			// The dataset is closed even when an update or commit throws.
			data.close();
		}
	}
	
	/**
	 * 取当前案件流水号
	 * 
	 * @param ctx
	 * @throws TxnException
	 */
	public void txn98000201(final TxnContext ctx) throws TxnException {
		DataBus bus = new DataBus();
		bus.setValue("type", "ajlsh");
		// The ajlsh serial row is returned under record; txn98000202 writes an edited record back.
		daoAjLsh.selectAjLshList(ctx).execute(bus, "record");
	}


	/**
	 * 更新当前案件流水号
	 * @param ctx
	 * @throws TxnException
	 */
	public void txn98000202(TxnContext ctx) throws TxnException {
		daoAjLsh.updateSerivalByID(ctx).execute("record");
	}

}
