/*
 * Serves the transactions that list, save, load, delete and submit a fy_wfzd statement with its
 * fy_wfzdmx detail rows, and that turn selected statements into fee rows. Each method reads the
 * TxnContext node named by inputNode, calls the injected DAOs, and leaves its results in
 * outputNode or in fixed nodes such as fy_wfzdmx, record and temp. Saving writes the header before
 * its details, because each detail row is stamped with the header's fy_wfzd_id. txn030000806 then
 * moves a statement to status 02, the status txn030000809 lists.
 */
package cn.rensaza.eac.fy.wfzd.txn;

import cn.rensaza.common.component.exception.TxnException;
import cn.rensaza.common.component.logger.LOG;
import cn.rensaza.common.component.logger.LogFactory;
import cn.rensaza.common.context.DataBus;
import cn.rensaza.common.context.Recordset;
import cn.rensaza.common.context.TxnContext;
import cn.rensaza.common.dao.resource.PublicResource;
import cn.rensaza.common.proxy.config.ParamValues;
import cn.rensaza.common.tag.dao.InjectDAO;
import cn.rensaza.eac.common.RecordsetUtils;
import cn.rensaza.eac.common.util.FormatUtil;
import cn.rensaza.eac.dao.ajgl.AjAjxxb;
import cn.rensaza.eac.dao.fy.FyFd;
import cn.rensaza.eac.dao.fy.FyWfzd;
import cn.rensaza.eac.dao.fy.FyWfzdmx;

import java.util.Iterator;

import org.apache.commons.lang.StringUtils;

public class TxnFyWfzd {
	protected static final LOG log = LogFactory.getLogger(TxnFyWfzd.class.getName());
	/**
	 * Names of the TxnContext nodes each transaction reads from and writes to; the methods use
	 * them as given.
	 */
	public String inputNode = null;
	public String outputNode = null;
	public ParamValues param = null;

	@InjectDAO
	private FyWfzd daoFyWfzd = null;

	@InjectDAO
	private FyWfzdmx daoFyWfzdmx = null;
	@InjectDAO
	private FyFd daoFyFd = null;
	@InjectDAO
	private AjAjxxb daoAjAjxxb = null;
	/**
	 * Pairs the detail recordset name with the code of the detail-list transaction in TxnFyWfzdmx,
	 * followed by an all-null row.
	 */
	private final static String[][] detailTables = { { "fy_wfzdmx", "030000811" }, { null, null } };

	/**
	 * 方法名称：txn030000801 查询对帐表列表
	 */
	public void txn030000801(TxnContext context) throws TxnException {
		daoFyWfzd.selectFyWfzdList(context).execute(inputNode, outputNode);
	}

	/**
	 * 方法名称：txn030000802 修改一笔对帐表及其明细
	 */
	public void txn030000802(TxnContext context) throws TxnException {
		String shenhezt = context.getRecord(inputNode).getValue("shenhezt");
		String fy_wfzd_id = context.getRecord(inputNode).getValue("fy_wfzd_id");
		Recordset rs = context.getRecordset("fy_wfzdmx");
		// The header is updated straight from the input node, but the detail rows come from the
		// separate fy_wfzdmx recordset.
		daoFyWfzd.updateOneFyWfzd(context).execute(inputNode);
		// 修改明细表
		String str1[] = { "guanfei", "fuwuf", "zafei" };

		for (Iterator it = rs.iterator(); it.hasNext();) {
			DataBus record = (DataBus) it.next();
			// Amounts go through GetDouble with the same grouped two-decimal pattern that
			// txn030000804 uses to format them.
			FormatUtil.GetDouble("###,###.00", record, str1);
			String fy_wfzdmx_id = record.getValue("fy_wfzdmx_id");
			// Every row is tied to the header being edited, overriding any fy_wfzd_id it carried.
			record.setValue("fy_wfzd_id", fy_wfzd_id);
			// A row with no fy_wfzdmx_id is inserted and any other row is updated. Rows absent
			// from the recordset are left alone, so this loop never deletes details.
			if (StringUtils.isEmpty(fy_wfzdmx_id)) {
				daoFyWfzdmx.insertOneFyWfzdmx(context).execute(record);
			} else {
				daoFyWfzdmx.updateOneFyWfzdmx(context).execute(record);
			}

		}
	}

	/**
	 * 方法名称：txn030000803 新增或保存一笔对帐表及其明细
	 */
	public void txn030000803(TxnContext context) throws TxnException {
		Recordset rs = RecordsetUtils.deal(context, "fy_wfzdmx");
		DataBus record = context.getRecord(inputNode);
		String fy_wfzd_id = record.getValue("fy_wfzd_id");
		// Status is forced to 01 on every save, including re-saves of an existing statement.
		record.setValue("shenhezt", "01");// 新建
		if (StringUtils.isEmpty(fy_wfzd_id)) {
			daoFyWfzd.insertOneFyWfzd(context).execute(record);
			// The id is read back after the insert so the detail loop can link rows to the new
			// header; on update it stays the id that came in.
			fy_wfzd_id = record.getValue("fy_wfzd_id");
		} else {
			daoFyWfzd.updateOneFyWfzd(context).execute(record);
		}
		// 新增或修改明细表
		String str1[] = { "guanfei", "fuwuf", "zafei" };

		for (Iterator it = rs.iterator(); it.hasNext();) {
			DataBus record1 = (DataBus) it.next();
			FormatUtil.GetDouble("###,###.00", record1, str1);
			String fy_wfzdmx_id = record1.getValue("fy_wfzdmx_id");
			record1.setValue("fy_wfzd_id", fy_wfzd_id);
			if (StringUtils.isEmpty(fy_wfzdmx_id)) {
				daoFyWfzdmx.insertOneFyWfzdmx(context).execute(record1);
			} else {
				daoFyWfzdmx.updateOneFyWfzdmx(context).execute(record1);
			}
		}
		// Publishes the final id in the record node, whatever inputNode names, so the caller can
		// reopen the statement just saved.
		context.getRecord("record").setValue("fy_wfzd_id", fy_wfzd_id);
	}

	/**
	 * 方法名称：txn030000804 获取对帐表和明细数据
	 */
	public void txn030000804(TxnContext context) throws TxnException {
		String fy_wfzd_id = context.getRecord(inputNode).getValue("fy_wfzd_id");
		// Without an id nothing is queried and the output node is left as it was.
		if (StringUtils.isEmpty(fy_wfzd_id)) {
			return;
		}
		DataBus bus1 = new DataBus();
		// A fresh bus holding only the id keeps other input fields out of both queries.
		bus1.setValue("fy_wfzd_id", fy_wfzd_id);
		daoFyWfzd.selectOneFyWfzd(context).execute(bus1, outputNode);
		daoFyWfzdmx.selectFyWfzdmxList(context).execute(bus1, "fy_wfzdmx");
		String strNumberArray[] = { "guanfei", "fuwuf", "zafei" };
		FormatUtil.doubleFormat("###,###.00", context.getRecordset("fy_wfzdmx"), strNumberArray);
	}

	/**
	 * 方法名称：txn030000805 删除一笔对帐表
	 */
	public void txn030000805(TxnContext context) throws TxnException {
		daoFyWfzd.deleteOneFyWfzd(context).execute(inputNode);
	}

	/**
	 * 方法名称：txn030000806 提交审核
	 */
	public void txn030000806(TxnContext context) throws TxnException {
		DataBus bizData = new DataBus();
		// Only the status and id are sent, so no other input fields reach updateFyWfzdSh.
		bizData.setValue("shenhezt", "02");
		bizData.setValue("fy_wfzd_id", context.getRecord(inputNode).getValue("fy_wfzd_id"));
		daoFyWfzd.updateFyWfzdSh(context).execute(bizData);
	}

	/**
	 * 方法名称：txn030000809 查询审核状态为02的对帐表列表
	 */
	public void txn030000809(TxnContext context) throws TxnException {

		// Overwrites any status the caller supplied, so the shared list query filters on 02.
		context.getRecord(inputNode).setValue("shenhezt", "02");
		daoFyWfzd.selectFyWfzdList(context).execute(inputNode, outputNode);
	}

	/**
	 * 方法名称：txn030000810 根据所选对帐表的明细生成费用数据，放入temp
	 */
	public void txn030000810(TxnContext context) throws TxnException {
		Recordset rs = context.getRecordset(inputNode);
		Recordset rss = new Recordset();
		// One FD serial is taken before the loops, so every fee row built in this call, across all
		// selected statements, shares the same fy_fd_id.
		String fy_fd_id1 = PublicResource.getSerialFactory().getNextSerial("YWBH", "FD");
		for (Iterator it = rs.iterator(); it.hasNext();) {
			DataBus record = (DataBus) it.next();
			// The wfzdbz, wfzdrecord and khjc nodes are overwritten on each pass, so each value is
			// read out right after its query.
			daoFyWfzd.selectOneFyWfzd(context).execute(record, "wfzdbz");// 获取币种 zhangdanbz
			String zhangdanbz = context.getRecord("wfzdbz").getValue("zhangdanbz");
			daoFyWfzdmx.selectFyWfzdmxList(context).execute(record, "wfzdrecord");
			for (Iterator its = context.getRecordset("wfzdrecord").iterator(); its.hasNext();) {
				DataBus record2 = (DataBus) its.next();
				String fy_wfzdmx_id = record2.getValue("fy_wfzdmx_id");
				String fy_wfzd_id = record2.getValue("fy_wfzd_id");
				String aj_ajxxb_id = record2.getValue("aj_ajxxb_id");
				String feiyongmc = record2.getValue("feiyongmc");
				Double guanfei = record2.getDouble("guanfei");
				Double fuwuf = record2.getDouble("fuwuf");
				Double zafei = record2.getDouble("zafei");
				DataBus aj = new DataBus();
				aj.setValue("aj_ajxxb_id", aj_ajxxb_id);
				daoAjAjxxb.selectOneAjAjxxbForKh(context).execute(aj, "khjc");// 获取案件对应的 kh_jbxxb_id
				String kh_jbxxb_id = context.getRecord("khjc").getValue("kh_jbxxb_id");
				DataBus bus1 = new DataBus();
				bus1.setValue("bizhong", zhangdanbz);
				bus1.setValue("aj_ajxxb_id", aj_ajxxb_id);
				bus1.setValue("kh_jbxxb_id", kh_jbxxb_id);
				bus1.setValue("fy_fdmx_id", fy_wfzdmx_id);
				bus1.setValue("fy_wfzd_id", fy_wfzd_id);
				bus1.setValue("fy_fd_id", fy_fd_id1);
				bus1.setValue("feixiangmc", feiyongmc);
				// Java adds the three Doubles before appending the empty string: guanfei 100.0,
				// fuwuf 20.5 and zafei 3.0 give "123.5". The same total goes into biaozhunje,
				// shijije and shijijejsbz.
				bus1.setValue("biaozhunje", guanfei + fuwuf + zafei + "");
				bus1.setValue("shijije", guanfei + fuwuf + zafei + "");
				bus1.setValue("shijijejsbz", guanfei + fuwuf + zafei + "");
				bus1.setValue("feixianglb", "外方费用");
				rss.add(bus1);

			}

		}
		// The rows are only placed in the temp node; nothing is written to the database here.
		context.addRecord("temp", rss);
		
	}

	/**
	 * 方法名称：txn030000807 按 wj_swjbxx_id 查询绑定的对账表及其明细
	 */
	public void txn030000807(TxnContext context) throws TxnException {
		DataBus record = context.getRecord(inputNode);
		String wj_swjbxx_id = record.getValue("wj_swjbxx_id");
		String aj_ajxxb_id = record.getValue("aj_ajxxb_id");
		DataBus outputrecord = context.getRecord(outputNode);
		// When wj_swjbxx_id is empty no query runs, and the existing output record just gets the
		// two ids echoed back.
		if (!StringUtils.isEmpty(wj_swjbxx_id)) {
			DataBus bizData = new DataBus();
			bizData.setValue("wj_swjbxx_id", wj_swjbxx_id);
			daoFyWfzd.selectFyWfzdList(context).execute(bizData, outputNode);
			// Fetched again because the list query may have replaced the output node.
			outputrecord = context.getRecord(outputNode);
			String fy_wfzd_id = context.getRecord(outputNode).getValue("fy_wfzd_id");
			if (!StringUtils.isEmpty(fy_wfzd_id)) {
				bizData = new DataBus();
				bizData.setValue("fy_wfzd_id", fy_wfzd_id);
				daoFyWfzdmx.selectFyWfzdmxList(context).execute(bizData, "fy_wfzdmx");
			}
		}
		outputrecord.setValue("wj_swjbxx_id", wj_swjbxx_id);
		outputrecord.setValue("aj_ajxxb_id", aj_ajxxb_id);
	}

	/**
	 * 方法名称：txn030000808 空交易，不做处理
	 */
	public void txn030000808(TxnContext context) throws TxnException {

	}
}
