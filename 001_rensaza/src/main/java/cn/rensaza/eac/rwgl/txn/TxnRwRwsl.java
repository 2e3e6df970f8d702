/*
 * Handles task-instance transactions. It lists tasks and tags each one with a deadline stage, and
 * it creates, updates, completes, assigns and deletes task rows. It also shows one task's details,
 * with a file-list summary taken from an archived document, and computes task statistics for each
 * user. Each public method reads an input record from the TxnContext, under the node named by
 * inputNode or a fixed name such as "select-key", "record" or "primary-key", adjusts its fields
 * and passes it to an injected DAO, which writes results back into the context. Several list
 * methods read the query result back through RecordsetUtils.deal and set an "operator" code on
 * every row by comparing today's date with three stored date fields. Most methods share the
 * inputNode and outputNode fields as node names, and txnUserRwNum reads a per-user timestamp that
 * txnUserRwNumYiDu sets to the current time.
 */
package cn.rensaza.eac.rwgl.txn;

import cn.rensaza.common.component.exception.TxnErrorException;
import cn.rensaza.common.component.exception.TxnException;
import cn.rensaza.common.component.logger.LOG;
import cn.rensaza.common.component.logger.LogFactory;
import cn.rensaza.common.component.util.DateUtil;
import cn.rensaza.common.component.util.StringUtil;
import cn.rensaza.common.component.util.UUIDGenerator;
import cn.rensaza.common.component.xml.XmlParser;
import cn.rensaza.common.context.DataBus;
import cn.rensaza.common.context.Recordset;
import cn.rensaza.common.context.TxnContext;
import cn.rensaza.common.dao.resource.PublicResource;
import cn.rensaza.common.proxy.config.ParamValues;
import cn.rensaza.common.tag.dao.InjectDAO;
import cn.rensaza.eac.common.RecordsetUtils;
import cn.rensaza.eac.common.UserService;
import cn.rensaza.eac.common.Xtbeizhuxx;
import cn.rensaza.eac.common.util.WjwjUtils;
import cn.rensaza.eac.dao.ajgl.AjAjxxb;
import cn.rensaza.eac.dao.jgyhgl.BeaconSecUser;
import cn.rensaza.eac.dao.rwgl.RwRwbz;
import cn.rensaza.eac.dao.rwgl.RwRwdy;
import cn.rensaza.eac.dao.rwgl.RwRwsl;
import cn.rensaza.eac.dao.wjgl.WjWjxx;
import cn.rensaza.eac.util.ZipHelper;
import cn.rensaza.eac.wjgl.util.OperationTable;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Iterator;
import java.util.zip.ZipException;

import org.apache.commons.lang.StringUtils;

public class TxnRwRwsl {

	/**
	 * Logger whose only use here is the debug trace in txn050000208.
	 */
	protected final static LOG log = LogFactory.getLogger(TxnRwRwsl.class
			.getName());
	/**
	 * Name of the context node that most methods read their input record or recordset from; it is
	 * null until assigned, and every method that uses it needs it set first.
	 */
	public String inputNode = null;

	/**
	 * Name of the context node that list and lookup queries write into; the row-tagging loops read
	 * the same node back to modify the returned rows in place.
	 */
	public String outputNode = null;

	public ParamValues param = null;

	/**
	 * DAO for task-instance rows, used for nearly every query, insert and update in this class.
	 */
	@InjectDAO
	private RwRwsl daoRwRwsl = null;

	/**
	 * DAO for the companion row keyed by rw_rwsl_id, which is inserted after each task created in
	 * txn050000203, 218 and 224, and read back for the detail view.
	 */
	@InjectDAO
	private RwRwbz daoRwRwbz = null;

	/**
	 * DAO for case records, used to resolve a case id from wofangwh, to set a case's zhubanr and
	 * to list the cases available for task creation.
	 */
	@InjectDAO
	private AjAjxxb daoAjAjxxb = null;

	/**
	 * DAO for file records, used for the archived summary in txn050000214 and for customer-file
	 * lookup and download.
	 */
	@InjectDAO
	private WjWjxx daoWjWjxx = null;

	/**
	 * DAO for task definitions, looked up by rw_rwdy_id to supply a task name or description.
	 */
	@InjectDAO
	private RwRwdy daoRwRwdy = null;

	/**
	 * DAO for user rows, used to read and write the rwselecttime timestamp behind the unread-task
	 * count.
	 */
	@InjectDAO
	private BeaconSecUser daoBeaconSecUser = null; 

	/**
	 * Builds the task-monitoring list. It marks the query as the "renwujiankong" view, turns the
	 * requested category renwufl into a ztlb value and, for "10" to "14", also a renwuzt filter,
	 * runs selectWdrw and then labels and stage-tags each row. Example: renwufl "12" sets renwuzt
	 * "03" and ztlb "09"; a missing or unknown renwufl falls to the final else and gets ztlb "01",
	 * the same as "01".
	 */
	public void txn050000201(TxnContext context) throws TxnException {
		DataBus inputData = context.getRecord("select-key");
		String renwufl = inputData.getValue("renwufl");
		inputData.setValue("viewType", "renwujiankong");
		inputData.setValue("rwjk", "rwjk");
		// From "03" to "09", ztlb is renwufl minus one step ("03"→"02" … "09"→"08"); "10" to "14"
		// all share ztlb "09" and differ only in renwuzt "01" to "05".
		if("01".equals(renwufl)){
			inputData.setValue("ztlb", "01");
		}else if("02".equals(renwufl)){
			// "02" leaves the query conditions unchanged
		}else if("03".equals(renwufl)){
			inputData.setValue("ztlb", "02");
		}else if("04".equals(renwufl)){
			inputData.setValue("ztlb", "03");
		}else if("05".equals(renwufl)){
			inputData.setValue("ztlb", "04");
		}else if("06".equals(renwufl)){
			inputData.setValue("ztlb", "05");
		}else if("07".equals(renwufl)){
			inputData.setValue("ztlb", "06");
		}else if("08".equals(renwufl)){
			inputData.setValue("ztlb", "07");
		}else if("09".equals(renwufl)){
			inputData.setValue("ztlb", "08");
		}else if("10".equals(renwufl)){
			inputData.setValue("renwuzt", "01");
			inputData.setValue("ztlb", "09");
		}else if("11".equals(renwufl)){
			inputData.setValue("renwuzt", "02");
			inputData.setValue("ztlb", "09");
		}else if("12".equals(renwufl)){
			inputData.setValue("renwuzt", "03");
			inputData.setValue("ztlb", "09");
		}else if("13".equals(renwufl)){
			inputData.setValue("renwuzt", "04");
			inputData.setValue("ztlb", "09");
		}else if("14".equals(renwufl)){
			inputData.setValue("renwuzt", "05");
			inputData.setValue("ztlb", "09");
		}else{
			inputData.setValue("ztlb", "01");
		}
		// The query writes into outputNode; RecordsetUtils.deal then fetches those rows so the
		// loop below can modify them before they are returned.
		daoRwRwsl.selectWdrw(context).execute(inputData,outputNode);
		// Today's date is parsed as a plain int and compared numerically with the stored date
		// fields, so both sides must use the same digit layout for the order to hold.
		int currentDate = Integer.parseInt(DateUtil.currentDate());
		OperationTable table = new OperationTable();
		Recordset recordset = RecordsetUtils.deal(context, outputNode);
		for (Iterator iterator = recordset.iterator(); iterator.hasNext();) {
			DataBus dataBus = (DataBus) iterator.next();
			// Each date field stays 0 when its string is empty. Example: with all three empty and
			// renwuzt "01", every earlier check fails against 0 and the last branch sets "04".
			int juexianr = 0;
			int neibujxr = 0;
			int diyictxr = 0;
			String renwulb = dataBus.getValue("renwulb");
			// Only renwulb "01", "02" and "03" get a display label; any other value leaves
			// renwulbName unset.
			if ("02".equals(renwulb)) {
				dataBus.setValue("renwulbName","内部执行");
			} else if ("03".equals(renwulb)) {
				dataBus.setValue("renwulbName","外部监控");
			} else if ("01".equals(renwulb)) {
				dataBus.setValue("renwulbName","内部监控");
			} 
			String juexianrStr = dataBus.getValue("juexianr");
			String neibujxrStr = dataBus.getValue("neibujxr");
			String diyictxrStr = dataBus.getValue("diyictxr");
			String renwuzt = dataBus.getValue("renwuzt");
			if (!StringUtils.isEmpty(neibujxrStr))
				neibujxr = Integer.parseInt(neibujxrStr);
			if (!StringUtils.isEmpty(diyictxrStr))
				diyictxr = Integer.parseInt(diyictxrStr);
			if (!StringUtils.isEmpty(juexianrStr))
				juexianr = Integer.parseInt(juexianrStr);
			// Rows with renwuzt "03", "04" or "05" get "00" whatever their dates. Otherwise the
			// first matching date check wins. Example: with diyictxr 100, neibujxr 110 and
			// juexianr 120, today 105 gives "01", 110 gives "06", 115 gives "02" and 121 gives
			// "04".
			if ((renwuzt.equals("03")) || (renwuzt.equals("04")) || (renwuzt.equals("05"))) {
				dataBus.setValue("operator", "00");
			} else if (currentDate < diyictxr) {
				dataBus.setValue("operator", "00");
			} else if (currentDate == diyictxr) {
				dataBus.setValue("operator", "05");
			} else if ((currentDate > diyictxr) && (currentDate < neibujxr)) {
				dataBus.setValue("operator", "01");
			} else if (currentDate == neibujxr) {
				dataBus.setValue("operator", "06");
			} else if ((currentDate > neibujxr) && (currentDate < juexianr)) {
				dataBus.setValue("operator", "02");
			} else if (currentDate == juexianr) {
				dataBus.setValue("operator", "03");
			} else if (currentDate > juexianr) {
				dataBus.setValue("operator", "04");
			}
		}
	}

	/**
	 * Marks every row of the inputNode recordset with renwuzt "03" and the current date-time as
	 * wanchengrq, issuing one update per row; a null or empty recordset changes nothing.
	 */
	public void txn050000202(TxnContext context) throws TxnException {
		Recordset recordset = context.getRecordset(inputNode);
		if ((recordset != null) && (recordset.size() > 0)) {
			for (int i = 0; i < recordset.size(); i++) {
				DataBus dataBus = recordset.get(i);
				dataBus.setValue("renwuzt", "03");
				dataBus.setValue("wanchengrq", DateUtil.currentDateTime());
				daoRwRwsl.updateOneRwRwslForwcrq(context).execute(new DataBus[] { dataBus });
			}
		}
	}

	/**
	 * Creates a task from the "record" node. It stamps the creator, creation time, default
	 * creation mode, renwuzt "01" and a new 32-character liuchengid, inserts the row, then inserts
	 * a companion row linked by rw_rwsl_id.
	 */
	public void txn050000203(TxnContext context) throws TxnException {
		DataBus record = context.getRecord("record");
		record.setValue("chuangjianr", UserService.getUserCode(context));
		record.setValue("chuangjiansj", DateUtil.currentDateTime());
		// Keeps a creation mode supplied by the caller and uses "02" only when the field is empty.
		record.setValue("chuangjianfs", StringUtils.isNotEmpty(record.getValue("chuangjianfs")) ? record.getValue("chuangjianfs") : "02");
		record.setValue("renwuzt", "01");
		
		record.setValue("liuchengid", UUIDGenerator.getUUID32());

		// On input, qixianmc holds a task-definition id. When it is non-empty, that definition is
		// loaded into "cc" and qixianmc is replaced with its renwumc. qixianrq is written back
		// with the value the record already holds.
		String rw_rwdy_id = context.getRecord("record").getValue("qixianmc");
		if (!StringUtil.isEmpty(rw_rwdy_id)) {
			DataBus d = new DataBus();
			d.setValue("rw_rwdy_id", rw_rwdy_id);
			this.daoRwRwdy.selectOneRwRwdy(context).execute(d, "cc");
			record.setValue("qixianmc", context.getRecord("cc")
					.getValue("renwumc"));
			record.setValue("qixianrq", context.getRecord("record").getValue(
					"qixianrq"));
		}
		String bananlx = record.getValue("bananlx");
		// A record with chengxutzfx "T05" has its rw_rwdy_id forced by bananlx: "01" gives "05"
		// and "02" gives "09"; other bananlx values keep the supplied id.
		if("T05".equals(record.getValue("chengxutzfx"))){
			if("01".equals(bananlx)){
				record.setValue("rw_rwdy_id", "05");
			}else if("02".equals(bananlx)){
				record.setValue("rw_rwdy_id", "09");
			}
		}
		// The companion insert below copies whatever rw_rwsl_id the record holds after this
		// insert.
		daoRwRwsl.insertOneRwRwsl(context).execute(new DataBus[] { record });
		// The companion row is written through a newly built TxnContext rather than the request's
		// context.
		TxnContext tc = new TxnContext();
		
		DataBus bz = new DataBus();
		bz.setValue("rw_rwsl_id", record.getValue("rw_rwsl_id"));
		daoRwRwbz.insertOneRwRwbz(tc).execute(new DataBus[] { bz });	

	}

	/**
	 * Loads one task row, keyed by the inputNode record, into outputNode.
	 */
	public void txn050000204(TxnContext context) throws TxnException {
		daoRwRwsl.selectOneRwRwsl(context).execute(inputNode, outputNode);
	}

	/**
	 * Deletes the task row identified by the inputNode record.
	 */
	public void txn050000205(TxnContext context) throws TxnException {
		daoRwRwsl.deleteOneRwRwsl(context).execute(inputNode);
	}

	/**
	 * Lists the current user's tasks, with the user code set as zhixingr. It first sets operator
	 * from the request's ztlb value, then the date loop below sets operator on each row again.
	 */
	public void txn050000229(TxnContext context) throws TxnException {
		DataBus rwsl = context.getRecord(this.inputNode);
		String operatorID = UserService.getUserCode(context);
		rwsl.setValue("zhixingr", operatorID);

		 
		daoRwRwsl.selectWdrw(context).execute(inputNode,outputNode);
		OperationTable table = new OperationTable();

		Recordset recordset = RecordsetUtils.deal(context, outputNode);

		String lx = context.getRecord(this.inputNode).getValue("ztlb");

		if (recordset.size() > 0) {
			for (Iterator iterator = recordset.iterator(); iterator.hasNext();) {
				DataBus rwsl1 = (DataBus) iterator.next();
				// Maps ztlb to an operator code: "02"→"04", "03"→"03", "04"→"02", "05"→"06",
				// "06"→"01", "07"→"05", "08"→"00"; any other value leaves operator as returned by
				// the query.
				if (lx.equals("02")) {
					rwsl1.setValue("operator", "04");
				} else if (lx.equals("03")) {
					rwsl1.setValue("operator", "03");
				} else if (lx.equals("04")) {
					rwsl1.setValue("operator", "02");
				} else if (lx.equals("05")) {
					rwsl1.setValue("operator", "06");
				} else if (lx.equals("06")) {
					rwsl1.setValue("operator", "01");
				} else if (lx.equals("07")) {
					rwsl1.setValue("operator", "05");
				} else if (lx.equals("08")) {
					rwsl1.setValue("operator", "00");
				}
			}
		}

		// Same stage rules as in txn050000201: closed statuses give "00", and otherwise today's
		// position against diyictxr, neibujxr and juexianr picks the code.
		int currentDate = Integer.parseInt(DateUtil.currentDate());
		for (Iterator iterator = recordset.iterator(); iterator.hasNext();) {
			DataBus dataBus = (DataBus) iterator.next();
			int juexianr = 0;
			int neibujxr = 0;
			int diyictxr = 0;
			String juexianrStr = dataBus.getValue("juexianr");
			String neibujxrStr = dataBus.getValue("neibujxr");
			String diyictxrStr = dataBus.getValue("diyictxr");
			String renwuzt = dataBus.getValue("renwuzt");
			if (!StringUtils.isEmpty(neibujxrStr))
				neibujxr = Integer.parseInt(neibujxrStr);
			if (!StringUtils.isEmpty(diyictxrStr))
				diyictxr = Integer.parseInt(diyictxrStr);
			if (!StringUtils.isEmpty(juexianrStr))
				juexianr = Integer.parseInt(juexianrStr);
			if ((renwuzt.equals("03")) || (renwuzt.equals("04")) || (renwuzt.equals("05"))) {
				dataBus.setValue("operator", "00");
			} else if (currentDate < diyictxr) {
				dataBus.setValue("operator", "00");
			} else if (currentDate == diyictxr) {
				dataBus.setValue("operator", "05");
			} else if ((currentDate > diyictxr) && (currentDate < neibujxr)) {
				dataBus.setValue("operator", "01");
			} else if (currentDate == neibujxr) {
				dataBus.setValue("operator", "06");
			} else if ((currentDate > neibujxr) && (currentDate < juexianr)) {
				dataBus.setValue("operator", "02");
			} else if (currentDate == juexianr) {
				dataBus.setValue("operator", "03");
			} else if (currentDate > juexianr) {
				dataBus.setValue("operator", "04");
			}
		}

	}

	/**
	 * Lists tasks in the "woderenwu" view, where the current user is the executor, and stage-tags
	 * each row with the same date rules as txn050000201, without the renwulb labels.
	 */
	public void txn050000207(TxnContext context)
			throws TxnException {
		DataBus rwsl = context.getRecord(this.inputNode);
		String operatorID = UserService.getUserCode(context);
		rwsl.setValue("zhixingr", operatorID);
		rwsl.setValue("viewType", "woderenwu");

		daoRwRwsl.selectWdrw(context).execute(inputNode, outputNode);
		OperationTable table = new OperationTable();
		int currentDate = Integer.parseInt(DateUtil.currentDate());
		Recordset recordset = RecordsetUtils.deal(context, outputNode);
		for (Iterator iterator = recordset.iterator(); iterator.hasNext();) {
			DataBus dataBus = (DataBus) iterator.next();
			int juexianr = 0;
			int neibujxr = 0;
			int diyictxr = 0;
			String juexianrStr = dataBus.getValue("juexianr");
			String neibujxrStr = dataBus.getValue("neibujxr");
			String diyictxrStr = dataBus.getValue("diyictxr");
			String renwuzt = dataBus.getValue("renwuzt");
			if (!StringUtils.isEmpty(neibujxrStr))
				neibujxr = Integer.parseInt(neibujxrStr);
			if (!StringUtils.isEmpty(diyictxrStr))
				diyictxr = Integer.parseInt(diyictxrStr);
			if (!StringUtils.isEmpty(juexianrStr))
				juexianr = Integer.parseInt(juexianrStr);
			if ((renwuzt.equals("03")) || (renwuzt.equals("04")) || (renwuzt.equals("05"))) {
				dataBus.setValue("operator", "00");
			} else if (currentDate < diyictxr) {
				dataBus.setValue("operator", "00");
			} else if (currentDate == diyictxr) {
				dataBus.setValue("operator", "05");
			} else if ((currentDate > diyictxr) && (currentDate < neibujxr)) {
				dataBus.setValue("operator", "01");
			} else if (currentDate == neibujxr) {
				dataBus.setValue("operator", "06");
			} else if ((currentDate > neibujxr) && (currentDate < juexianr)) {
				dataBus.setValue("operator", "02");
			} else if (currentDate == juexianr) {
				dataBus.setValue("operator", "03");
			} else if (currentDate > juexianr) {
				dataBus.setValue("operator", "04");
			}
		}
	}

	/**
	 * Creates a task attached to a case. The case is taken from aj_ajxxb_id or, when that is
	 * empty, looked up by wofangwh. The method fixes the definition id, creator, executor and
	 * status, then inserts the row.
	 */
	public void txn050000208(TxnContext context)
			throws TxnException {
		DataBus rwsl = context.getRecord(this.inputNode);
		String operatorID = UserService.getUserCode(context);
		String aj_ajxxb_id = rwsl.getValue("aj_ajxxb_id");
		String renwulb = rwsl.getValue("renwulb");
		log.debug("=====>nihao"
				+ context.getRecord("select-key").getValue("renwulb"));

		// Same qixianmc handling as in txn050000203: an id in qixianmc is swapped for the
		// definition's renwumc, read from "cc".
		String rw_rwdy_id = context.getRecord(this.inputNode).getValue("qixianmc");
		if (!StringUtil.isEmpty(rw_rwdy_id)) {
			DataBus d = new DataBus();
			d.setValue("rw_rwdy_id", rw_rwdy_id);
			this.daoRwRwdy.selectOneRwRwdy(context).execute(d, "cc");
			rwsl.setValue("qixianmc", context.getRecord("cc")
					.getValue("renwumc"));
			rwsl.setValue("qixianrq", context.getRecord(this.inputNode)
					.getValue("qixianrq"));
		}
		// With no case id, wofangwh is required. A missing wofangwh, or a lookup that leaves no
		// "ajxxbIdlist" record, throws TxnErrorException. Otherwise the found aj_ajxxb_id is
		// copied onto the task.
		if (null == aj_ajxxb_id || aj_ajxxb_id.compareTo("") == 0) {
			String wofangwh = rwsl.getValue("wofangwh");
			if (null == wofangwh || wofangwh.compareTo("") == 0) {
				throw new TxnErrorException("创建错误", "请输入正确的我方卷号！");
			} else {
				DataBus ajxxbWfwh = new DataBus();
				ajxxbWfwh.setValue("wofangwh", wofangwh);
				daoAjAjxxb.selectAjAjxxbListwfwh(context).execute(ajxxbWfwh,
						"ajxxbIdlist");

				DataBus ajxxbIdlist = context.getRecord("ajxxbIdlist");
				if (ajxxbIdlist == null) {
					throw new TxnErrorException("创建错误", "请输入正确的我方卷号！");
				} else {
					rwsl.setValue("aj_ajxxb_id",ajxxbIdlist.getValue("aj_ajxxb_id"));
				}

			}
		}

		// Every task from this method uses definition "09" and creation mode "02", and the creator
		// is also the executor.
		rwsl.setValue("rw_rwdy_id", "09");
		rwsl.setValue("chuangjianr", operatorID);
		rwsl.setValue("liuchengid", UUIDGenerator.getUUID32());
		rwsl.setValue("chuangjiansj", DateUtil.currentDateTime());
		rwsl.setValue("chuangjianfs", "02");
		// chengxutzfx becomes "T05" when renwulb is null or "02"; any other renwulb clears it to
		// an empty string.
		if (renwulb != null && !renwulb.equals("02")) {
			rwsl.setValue("chengxutzfx", "");
		} else {
			rwsl.setValue("chengxutzfx", "T05");

		}
		rwsl.setValue("zhixingr", operatorID);
		rwsl.setValue("renwuzt", "01");
		this.daoRwRwsl.insertOneRwRwsl(context).execute(new DataBus[] { rwsl });
	}

	/**
	 * Rejects requests whose operator user name is "public". For other users it loads the task's
	 * case into "information" and updates the task with renwuzt "02".
	 */
	public void txn050000213(TxnContext context)
			throws TxnException {
		if ("public".equals(context.getOperData().getUserName())) {
			throw new TxnErrorException("异常请求", "请重试！");
		}
		DataBus rwsl = context.getRecord(this.inputNode);
		String aj_ajxxb_id = rwsl.getValue("aj_ajxxb_id");
		DataBus ajxxb = new DataBus();
		ajxxb.setValue("aj_ajxxb_id", aj_ajxxb_id);
		daoAjAjxxb.selectAjAjxxbList(context).execute(ajxxb, "information");
		rwsl.setValue("renwuzt", "02");
		daoRwRwsl.updateOneRwRwsl(context).execute(new DataBus[] { rwsl });
	}

	/**
	 * Passes the inputNode record unchanged to a case update.
	 */
	public void txn050000209(TxnContext context) throws TxnException {
		daoAjAjxxb.updateOneAjAjxxbForJinrucl(context).execute(inputNode);
	}

	/**
	 * Runs the selectLczzRwList query from inputNode into outputNode.
	 */
	public void txn050000250(TxnContext context) throws TxnException {
		daoRwRwsl.selectLczzRwList(context).execute(inputNode,outputNode);
	}
	
	/**
	 * Lists the tasks that share the liuchengid in the inputNode record.
	 */
	public void txn050000251(TxnContext context) throws TxnException {
		daoRwRwsl.selectRwslByLiuChengId(context).execute(inputNode,outputNode);
	}

	/**
	 * Loads the task for editing into the fixed "record" node instead of outputNode.
	 */
	public void txn050000211(TxnContext context) throws TxnException {
		daoRwRwsl.selectRwslforUp(context).execute(inputNode, "record");
	}

	/**
	 * Passes the inputNode record unchanged to the updateOneRwRwslForGwdj task update.
	 */
	public void txn050000212(TxnContext context) throws TxnException {
		daoRwRwsl.updateOneRwRwslForGwdj(context).execute(inputNode);
	}

	/**
	 * Builds the task detail view. It loads the task into "record", adds the definition's
	 * description when the task has none, and exposes the dates, companion rows and beizhu as
	 * separate records. For one task name it also unpacks the case's latest matching archive and
	 * lists the files it contains.
	 */
	public void txn050000214(TxnContext context)
			throws TxnException, ZipException, FileNotFoundException,
			IOException {
		DataBus primaryKey = context.getRecord(this.inputNode);
		try {
			String wofangwh = primaryKey.getValue("wofangwh");
			daoRwRwsl.selectOneRwRwsl(context).execute(primaryKey, outputNode);
			String shenqingh = primaryKey.getValue("shenqingh");
			DataBus record = context.getRecord("record");
			record.setValue("wofangwh", wofangwh);
			record.setValue("shenqingh", shenqingh);
			// wofangwh and shenqingh come from the request key rather than the stored task, and
			// the record is re-added under "record" with those values.
			context.addRecord("record", new DataBus[] { record });
			String rw_rwdy_id = record.getValue("rw_rwdy_id");
			DataBus primaryKey2 = new DataBus();
			primaryKey2.setValue("rw_rwdy_id", rw_rwdy_id);
			daoRwRwdy.selectOneRwRwdy(context).execute(primaryKey2, "rwms");
			String renwums = context.getRecord("rwms").getValue("renwums");
			// The definition's renwums fills renwums only when the task's own value is empty.
			if (StringUtil.isEmpty(record.getValue("renwums"))) {
				record.setValue("renwums", renwums);
			}
			// "record1" holds a copy of just the four date fields.
			DataBus record2 = new DataBus();
			record2.setValue("juexianr", record.getValue("juexianr"));
			record2.setValue("neibujxr", record.getValue("neibujxr"));
			record2.setValue("diyictxr", record.getValue("diyictxr"));
			record2.setValue("qixianrq", record.getValue("qixianrq"));
			context.addRecord("record1", new DataBus[] { record2 });
			String primaryKey3 = primaryKey.getValue("rw_rwsl_id");
			DataBus dataBus = new DataBus();
			dataBus.setValue("rw_rwsl_id", primaryKey3);
			daoRwRwbz.selectRwRwbzList(context).execute(dataBus, "rwbzRecord");
			// The companion rows are stored under a context value literally named "outputNode",
			// not under the node named by the outputNode field.
			context.setValue("outputNode", context.getRecord("rwbzRecord"));
			DataBus d1 = new DataBus();
			d1.setValue("beizhu", record.getValue("beizhu"));
			context.setValue("record2", d1);
		} catch (Exception a) {

		}
		// This part runs whether or not the block above completed, because any exception there is
		// caught and dropped; it applies only to tasks whose renwumc is "递交案件完成提醒".
		if ("递交案件完成提醒".equals(primaryKey.getValue("renwumc"))) {
			// Filters the case's file list by wenjianbm, loads every row with loadRows(-1) and
			// uses only the last row returned.
			primaryKey.setValue("wenjianbm", "2001051.0");
			Recordset recordset = daoWjWjxx.selectWjWjxxListAjj(context)
					.loadRows(-1).getRecordset(primaryKey);
			if ((recordset != null) && (recordset.size() > 0)) {
				DataBus last = recordset.get(recordset.size() - 1);
				daoWjWjxx.selectOneWjWjxx_zxq(context).execute(last, "wjxx");

				// The archive path comes from wenjianst. The target directory is the configured
				// temporary base, then today's date, then a new UUID, each followed by a
				// separator, so each call unpacks into a directory of its own.
				String zipPath = context.getRecord("wjxx").getValue("wenjianst");
				String tempPath = PublicResource.getBizPara().getBizPara(
						"18.临时文件存放路径").getParaValue()
						+ File.separator
						+ DateUtil.currentDate()
						+ File.separator
						+ UUIDGenerator.getUUID32() + File.separator;

				ZipHelper zip = new ZipHelper();
				zip.unzipSingle(zipPath, tempPath);
				File base = new File(tempPath);
				// Only first-level subdirectories of the unpacked tree are searched; files placed
				// directly in tempPath are not checked.
				File[] allFiles = base.listFiles();
				for (File eFile : allFiles) {
					if (eFile.isDirectory()) {
						File[] files = eFile.listFiles();
						for (File f : files) {
							if ("200105.xml".equals(f.getName())) {
								// The XML is read as GBK, and each SHOUDAOWJ entry becomes one row
								// numbered from 1. For example, three entries give xuhao "1", "2"
								// and "3", with WENJIANMC and WENJIANGS copied from each entry's
								// WENJIANLB record.
								XmlParser xml = new XmlParser();
								xml.setEncoding("GBK");
								Recordset rs = xml.parser(f.getAbsolutePath())
										.getRecordset("SHOUDAOWJ");

								Recordset rs1 = new Recordset();
								for (int i = 0; i < rs.size(); i++) {
									DataBus r = new DataBus();
									r.setValue("xuhao", (i + 1) + "");
									r
											.setValue("wenjianmc", rs.get(i)
													.getRecord("WENJIANLB")
													.getValue("WENJIANMC"));
									r
											.setValue("wenjiangs", rs.get(i)
													.getRecord("WENJIANLB")
													.getValue("WENJIANGS"));
									rs1.add(r);
								}
								context.addRecord("dzhz-record", rs1);
								// This break only leaves the current subdirectory's loop, so a
								// matching file in a later subdirectory would replace
								// "dzhz-record".
								break;
							}
						}
					}
				}

			}
		}
	}

	/**
	 * Passes the inputNode record unchanged to the updateOneRwRwslForYanqi task update.
	 */
	public void txn050000215(TxnContext context)
			throws TxnException {
		daoRwRwsl.updateOneRwRwslForYanqi(context).execute(inputNode);
	}

	/**
	 * Closes or resets one or more tasks. It maps the code in bj to renwuzt, records the current
	 * user and date as hexiaor and hexiaosj, and applies the same update to every id in
	 * rw_rwsl_id.
	 */
	public void txn050000216(TxnContext context)
			throws TxnException {
		DataBus bj = context.getRecord(this.inputNode);
		String steps = bj.getValue("bj");
		// bj "05", "04" and "01" set renwuzt to the same value; any other bj leaves renwuzt as
		// supplied.
		if (steps.equals("05")) {
			bj.setValue("renwuzt", "05");
		} else if (steps.equals("04")) {
			bj.setValue("renwuzt", "04");
		} else if (steps.equals("01")) {
			bj.setValue("renwuzt", steps);
		}
		bj.setValue("hexiaor", UserService.getUserCode(context));
		bj.setValue("hexiaosj", DateUtil.currentDate());
		String str = context.getRecord(this.inputNode).getValue("rw_rwsl_id");
		// rw_rwsl_id may be a comma list. For "a,b" the record is updated twice, first as "a" then
		// as "b", with every other field the same; String.split drops trailing empty parts, so
		// "a,b," also gives two updates.
		if (str.indexOf(",") != -1) {
			String[] r = str.split(",");
			for (int i = 0; i < r.length; i++) {
				bj.remove("rw_rwsl_id");
				bj.setValue("rw_rwsl_id", r[i]);
				this.daoRwRwsl.updateOneRwRwsl(context)
						.execute(new DataBus[] { bj });
			}
		} else {
			bj.remove("rw_rwsl_id");
			bj.setValue("rw_rwsl_id", str);
			this.daoRwRwsl.updateOneRwRwsl(context)
					.execute(new DataBus[] { bj });
		}
	}

	/**
	 * Lists tasks ordered by chuangjiansj and stage-tags each row. When wj_swjbxx_id is present it
	 * is copied into guanlianywdm before the query; both branches run the same query.
	 */
	public void txn050000217(TxnContext context) throws TxnException {
		String guanlianywdm = context.getRecord(this.inputNode).getValue(
				"wj_swjbxx_id");
		String flag = context.getRecord(this.inputNode).getValue("flag");
		if ((guanlianywdm != null) && (guanlianywdm.length() != 0)) {
			context.getRecord(this.inputNode).setValue("guanlianywdm",
					guanlianywdm);
			daoRwRwsl.selectRwRwslList(context)
					.orderBY("chuangjiansj").execute(inputNode,outputNode);
		} else {
			daoRwRwsl.selectRwRwslList(context)
					.orderBY("chuangjiansj").execute(inputNode,outputNode);
		}
		int currentDate = Integer.parseInt(DateUtil.currentDate());
		Recordset recordset = RecordsetUtils.deal(context, outputNode);

		for (Iterator iterator = recordset.iterator(); iterator.hasNext();) {
			DataBus dataBus = (DataBus) iterator.next();
			int juexianr = 0;
			int neibujxr = 0;
			int diyictxr = 0;
			String juexianrStr = dataBus.getValue("juexianr");
			String neibujxrStr = dataBus.getValue("neibujxr");
			String diyictxrStr = dataBus.getValue("diyictxr");
			String renwuzt = dataBus.getValue("renwuzt");
			if (!StringUtils.isEmpty(juexianrStr))
				juexianr = Integer.parseInt(juexianrStr);
			if (!StringUtils.isEmpty(neibujxrStr))
				neibujxr = Integer.parseInt(neibujxrStr);
			if (!StringUtils.isEmpty(diyictxrStr))
				diyictxr = Integer.parseInt(diyictxrStr);
			// This variant uses inclusive lower bounds and has no "05" or "06". Example: today
			// equal to diyictxr gives "01" here but "05" in the other list methods, and today
			// equal to neibujxr gives "02" instead of "06".
			if ((renwuzt.equals("03")) || (renwuzt.equals("04")) || (renwuzt.equals("05"))) {
				dataBus.setValue("operator", "00");
			} else if (diyictxr > currentDate) {
				dataBus.setValue("operator", "00");
			} else if ((currentDate >= diyictxr) && (currentDate < neibujxr)) {
				dataBus.setValue("operator", "01");
			} else if ((currentDate >= neibujxr) && (currentDate < juexianr)) {
				dataBus.setValue("operator", "02");
			} else if (currentDate == juexianr) {
				dataBus.setValue("operator", "03");
			} else if (currentDate > juexianr) {
				dataBus.setValue("operator", "04");
			}
		}
	}

	/**
	 * Creates a task straight from the inputNode record with renwuzt "01", then inserts the linked
	 * companion row through a new TxnContext, as txn050000203 does, but without any definition
	 * lookup or liuchengid.
	 */
	public void txn050000218(TxnContext context)
			throws TxnException {
		DataBus record = context.getRecord(this.inputNode);
		String operatorID = UserService.getUserCode(context);

		record.setValue("chuangjianr", operatorID);
		record.setValue("chuangjiansj", DateUtil.currentDateTime());
		record.setValue("chuangjianfs", "02");
		record.setValue("renwuzt", "01");
		
		this.daoRwRwsl.insertOneRwRwsl(context).execute(new DataBus[] { record });
	
		TxnContext tc = new TxnContext();
		DataBus bz = new DataBus();
		bz.setValue("rw_rwsl_id", record.getValue("rw_rwsl_id"));
		
		this.daoRwRwbz.insertOneRwRwbz(tc).execute(new DataBus[] { bz });
		
		
	}

	/**
	 * Assigns an executor to several tasks at once. The executor's role_name comes from "record2",
	 * and "record" carries parallel comma lists of task ids, case ids and task names that are
	 * matched by position.
	 */
	public void txn050000220(TxnContext context)
			throws TxnException {
		String zhuban = context.getRecord("record2").getValue("role_name");
		String rwid = context.getRecord("record").getValue("rw_rwsl_id");
		String ajid = context.getRecord("record").getValue("aj_ajxxb_id");
		String mc = context.getRecord("record").getValue("renwumc");
		// ids drops trailing empty parts, but ajids and mcs keep them (limit -1) so positions stay
		// aligned. Example: rw_rwsl_id "1,2" with aj_ajxxb_id "A," gives ajids ["A", ""], so the
		// second task gets no case update. mcs needs at least as many entries as ids.
		String[] ids = rwid.split(",");
		String[] ajids = ajid.split(",", -1);
		String[] mcs = mc.split(",", -1);
		for (int i = 0; i < ids.length; i++) {
			DataBus record = new DataBus();
			record.setValue("zhixingr", zhuban);
			record.setValue("rw_rwsl_id", ids[i]);
			record.setValue("chuangjiansj", DateUtil.currentDateTime());
			this.daoRwRwsl.updateOneRwRwslForCheck(context).execute(
					new DataBus[] { record });
			
			// Only the task names "新案办案" and "中间文件办案" also set the case's zhubanr, and only when
			// that position has a case id.
			if(StringUtils.equals(mcs[i], "新案办案") 
					|| StringUtils.equals(mcs[i],"中间文件办案")
					){
				DataBus record2 = new DataBus();
				record2.setValue("zhubanr", zhuban);
				if(!StringUtils.isEmpty(ajids[i])){
					record2.setValue("aj_ajxxb_id", ajids[i]);
					daoAjAjxxb.updateAjxxbForZhuBanr(context).execute(
							new DataBus[] { record2 });
				}
				
			}
			
		}
	}

	/**
	 * Copies guanlianywdm into wj_swjbxx_id and runs the customer-file query only when the id is
	 * non-empty; otherwise outputNode is not written.
	 */
	public void txn050000221(TxnContext context)
			throws TxnException {
		String infoId = context.getRecord(this.inputNode).getValue("guanlianywdm");
		DataBus record = context.getRecord(this.inputNode);
		record.setValue("wj_swjbxx_id", infoId);
		if (!StringUtil.isEmpty(infoId)) {
			daoWjWjxx.selectKeHuwenjianxx(context).execute(record, outputNode);
		}
	}
	
	/**
	 * Prepares a file download. It looks the file up by the guanlianywdm in "primary-key", takes
	 * its storage id from "tempzxq", resolves a path through WjwjUtils and registers the download
	 * under a name built from wenjianmc and geshilx.
	 */
	public void txn050000222(TxnContext context)
			throws TxnException {

			String id=context.getRecord("primary-key").getValue("guanlianywdm");
			DataBus record = context.getRecord(this.inputNode);
			record.setValue("wj_swjbxx_id", id);
			daoWjWjxx.selectKeHuwenjian(context).execute(record, "temp");
			daoWjWjxx.selectKeHuwenjian_zxq(context).execute(record, "tempzxq");
			String wjzlid="";
			String wjmc="";
			String wjgs="";
			wjzlid = context.getRecord("tempzxq").getValue("wenjianst");
			wjmc = context.getRecord("primary-key").getValue("wenjianmc");
			wjgs = context.getRecord("primary-key").getValue("geshilx");
			String downloadFileName = "";
			String realPath = "";
			// The two parts are joined with nothing between them, so any separator must already be
			// part of geshilx.
			downloadFileName = wjmc+wjgs;
			realPath = WjwjUtils.getWjwjUtilsInstance().getDocPath(context, wjzlid,"temp");
			context.getConttrolData().addDownloadFile(downloadFileName,realPath);
	}
	
	/**
	 * Completes the single task in "primary-key": renwuzt "03", with the current date-time as
	 * wanchengrq.
	 */
	public void txn050000223(TxnContext context)
			throws TxnException {
		DataBus dt = context.getRecord("primary-key");
		dt.setValue("renwuzt","03");
		dt.setValue("wanchengrq",DateUtil.currentDateTime());
		daoRwRwsl.updateOneRwRwslZtForwcrq(context).execute(new DataBus[] { dt });
	}

	/**
	 * Creates a task with renwuzt "00". Tasks with chengxutzfx "T05" and bananlx "02" are forced
	 * to definition "09", and qixianmc is resolved as in txn050000203. It also inserts the
	 * companion row through a new TxnContext.
	 */
	public void txn050000224(TxnContext context)
			throws TxnException {
		DataBus rwsl = context.getRecord(this.inputNode);
		String bananlx = rwsl.getValue("bananlx");
		if("T05".equals(rwsl.getValue("chengxutzfx"))&&
			"02".equals(bananlx)){
			rwsl.setValue("rw_rwdy_id", "09");
		}
		
		String rw_rwdy_id = context.getRecord(this.inputNode).getValue("qixianmc");
		if (!StringUtil.isEmpty(rw_rwdy_id)) {
			DataBus d = new DataBus();
			d.setValue("rw_rwdy_id", rw_rwdy_id);
			this.daoRwRwdy.selectOneRwRwdy(context).execute(d, "cc");
			rwsl.setValue("qixianmc", context.getRecord("cc")
					.getValue("renwumc"));
			rwsl.setValue("qixianrq", context.getRecord(this.inputNode)
					.getValue("qixianrq"));
		}
		rwsl.setValue("liuchengid", UUIDGenerator.getUUID32());
		rwsl.setValue("chuangjianr", UserService.getUserCode(context));
		rwsl.setValue("chuangjiansj", DateUtil.currentDateTime());
		rwsl.setValue("chuangjianfs", "02");
		rwsl.setValue("renwuzt", "00");
		
		this.daoRwRwsl.insertOneRwRwsl(context).execute(new DataBus[] { rwsl });
		
		
		TxnContext tc = new TxnContext();
		DataBus bz = new DataBus();
		bz.setValue("rw_rwsl_id", rwsl.getValue("rw_rwsl_id"));
		
		this.daoRwRwbz.insertOneRwRwbz(tc).execute(new DataBus[] { bz });
	}

	/**
	 * Updates the task's beizhu, then writes a system remark linked to the case and task, of type
	 * Xtbeizhuxx.BZ_WDRW, with the note and a labelled task name.
	 */
	public void txn050000225(TxnContext context)
			throws TxnException {
		daoRwRwsl.updateOneRwRwsl_beizhu(context).execute(inputNode);
		String aj_ajxxb_id = context.getRecord(this.inputNode).getValue("aj_ajxxb_id");
		String zyxx = context.getRecord(this.inputNode).getValue("beizhu");
		String renwumc = context.getRecord(this.inputNode).getValue("renwumc");
		
		// Example: renwumc "审核" becomes "【任务名称：审核】"; a null name becomes "【任务名称：null】" through
		// string concatenation.
		renwumc = "【任务名称："+renwumc+ "】";
		Xtbeizhuxx.insertBz(context, aj_ajxxb_id, context.getRecord(this.inputNode)
				.getValue("rw_rwsl_id"), Xtbeizhuxx.BZ_WDRW, zyxx,renwumc ,"");
	
	}

	/**
	 * Loads one task row into outputNode, the same query as txn050000204.
	 */
	public void txn050000228(TxnContext context) throws TxnException {
		daoRwRwsl.selectOneRwRwsl(context).execute(inputNode, outputNode);
		
	}
	
	/**
	 * Lists the cases available for task creation. It passes the user name as user, and also as
	 * lianr when the business parameter "28.机构性质" equals "02".
	 */
	public void txn050000226(TxnContext context)
	throws TxnException {
		DataBus rwsl = context.getRecord(this.inputNode);
		
		if("02".equals(PublicResource.getBizPara().getBizPara("28.机构性质").getParaValue())){
			rwsl.setValue("lianr",context.getOperData().getUserName());
		}
		rwsl.setValue("user",context.getOperData().getUserName());
		daoAjAjxxb.selectajjqxForuser(context).execute(rwsl,"temp");
		// When the per-user query into "temp" returns any rows, the ALL flag is passed to the case
		// list query.
		if(!context.getRecordset("temp").isEmpty()){
			rwsl.setValue("ALL",  "ALL");
		}
		daoAjAjxxb.selectAjAjxxbListForCJXRW(context).execute(rwsl, outputNode);
	}
	
	/**
	 * Passes the inputNode record unchanged to the updateOneRwRwslForCheck task update.
	 */
	public void txn050000219(TxnContext context) throws TxnException {
		daoRwRwsl.updateOneRwRwslForCheck(context).execute(inputNode);
	}

	/**
	 * Counts unhandled tasks for the inputNode criteria into outputNode.
	 */
	public void txn050000227(TxnContext context) throws TxnException {
		daoRwRwsl.selectRwslUnhandleNum(context).execute(inputNode,outputNode);
	}
	
	/**
	 * Puts the count of new tasks into the "record" node, which must already exist. It reads the
	 * user's rwselecttime; if that is empty the count is "0" and the time is set to now, otherwise
	 * selectRwNum counts against the stored time.
	 */
	public void txnUserRwNum(TxnContext context) throws TxnException {
		
		DataBus dbBeaconSecUser = new DataBus();
		dbBeaconSecUser.setValue("user_id",  context.getOperData().getUserName());
		daoBeaconSecUser.selectBeaconSecUserByUserid(context).execute(dbBeaconSecUser, "yh");
		String reDate = context.getRecord("yh").getValue("rwselecttime");
		
		if(StringUtil.isEmpty(reDate)){
			context.getRecord("record").setValue("num", "0");
			
			txnUserRwNumYiDu(context);
		}else{
			dbBeaconSecUser.setValue("rwselecttime",  reDate);
			daoRwRwsl.selectRwNum(context).execute(dbBeaconSecUser, "rsnum");
			context.getRecord("record").setValue("num", context.getRecord("rsnum").getValue("num"));

		}
	}
	
	/**
	 * Sets the current user's rwselecttime to the current date-time, which becomes the reference
	 * point for later counts in txnUserRwNum.
	 */
	public void txnUserRwNumYiDu(TxnContext context) throws TxnException {
		
		DataBus dbBeaconSecUser = new DataBus();
		dbBeaconSecUser.setValue("user_id",  context.getOperData().getUserName());
		dbBeaconSecUser.setValue("rwselecttime",  DateUtil.currentDateTime());
		daoBeaconSecUser.updateRwselecttimeBeaconSecUser(context).execute(new DataBus[] { dbBeaconSecUser });

	}
	
	/**
	 * Lists the current user's tasks with ztlb "01". The user's stored rwselecttime is passed as
	 * chuangjiansj_end, and rows are labelled and stage-tagged as in txn050000201.
	 */
	public void txn050000230(TxnContext context) throws TxnException {
		DataBus dbBeaconSecUser = new DataBus();
		dbBeaconSecUser.setValue("user_id",  context.getOperData().getUserName());
		daoBeaconSecUser.selectBeaconSecUserByUserid(context).execute(dbBeaconSecUser, "yh");
		String reDate = context.getRecord("yh").getValue("rwselecttime");
		
		// If rwselecttime is empty, an empty value is passed as the end bound.
		context.getRecord(this.inputNode).setValue("chuangjiansj_end",reDate);
		
		DataBus rwsl = context.getRecord(this.inputNode);
		rwsl.setValue("zhixingr", context.getOperData().getUserName());
		rwsl.setValue("ztlb", "01");
		daoRwRwsl.selectWdrw(context).execute(inputNode,outputNode);
		int currentDate = Integer.parseInt(DateUtil.currentDate());
		OperationTable table = new OperationTable();

		Recordset recordset = RecordsetUtils.deal(context, outputNode);
		for (Iterator iterator = recordset.iterator(); iterator.hasNext();) {
			DataBus dataBus = (DataBus) iterator.next();
			int juexianr = 0;
			int neibujxr = 0;
			int diyictxr = 0;
			String renwulb = dataBus.getValue("renwulb");
			if ("02".equals(renwulb)) {
				dataBus.setValue("renwulbName","内部执行");
			} else if ("03".equals(renwulb)) {
				dataBus.setValue("renwulbName","外部监控");
			} else if ("01".equals(renwulb)) {
				dataBus.setValue("renwulbName","内部监控");
			} 
			String juexianrStr = dataBus.getValue("juexianr");
			String neibujxrStr = dataBus.getValue("neibujxr");
			String diyictxrStr = dataBus.getValue("diyictxr");
			String renwuzt = dataBus.getValue("renwuzt");
			if (!StringUtils.isEmpty(neibujxrStr))
				neibujxr = Integer.parseInt(neibujxrStr);
			if (!StringUtils.isEmpty(diyictxrStr))
				diyictxr = Integer.parseInt(diyictxrStr);
			if (!StringUtils.isEmpty(juexianrStr))
				juexianr = Integer.parseInt(juexianrStr);
			if ((renwuzt.equals("03")) || (renwuzt.equals("04")) || (renwuzt.equals("05"))) {
				dataBus.setValue("operator", "00");
			} else if (currentDate < diyictxr) {
				dataBus.setValue("operator", "00");
			} else if (currentDate == diyictxr) {
				dataBus.setValue("operator", "05");
			} else if ((currentDate > diyictxr) && (currentDate < neibujxr)) {
				dataBus.setValue("operator", "01");
			} else if (currentDate == neibujxr) {
				dataBus.setValue("operator", "06");
			} else if ((currentDate > neibujxr) && (currentDate < juexianr)) {
				dataBus.setValue("operator", "02");
			} else if (currentDate == juexianr) {
				dataBus.setValue("operator", "03");
			} else if (currentDate > juexianr) {
				dataBus.setValue("operator", "04");
			}
		}
	}
	
	/**
	 * 查询任务统计列表
	 * */
	public void txn050000231(TxnContext context) throws TxnException{
		// The statistics list is written into the "record" node.
		daoRwRwsl.selectRwtjList(context).execute(context.getRecord("select-key"),"record");
	}
	/**
	 * 组装统计数据详情
	 * */
	public void txn050000232(TxnContext context) throws TxnException{
		// Copies zhixingr and renwumc from the selected "record" into select-key, then the detail
		// query writes its result back over "record".
		DataBus keyRecord = context.getRecord("select-key");
		DataBus record1 = context.getRecord("record");
		keyRecord.setValue("zhixingr",record1.getValue("zhixingr"));
		keyRecord.setValue("renwumc",record1.getValue("renwumc"));
		daoRwRwsl.selectRwtjXq(context).execute(keyRecord,"record");
	}
	
	/**
	 * 统计用户所有任务数目及7个类别任务分布情况，以及所有案件状态统计情况
	 * */
	public void txn050000233(TxnContext context) throws TxnException{
		// All three queries are restricted to the current user through zhixingr in select-key.
		DataBus keyRecord = context.getRecord("select-key");
		keyRecord.setValue("zhixingr", context.getOperData().getUserName());
		//查询任务统计总数
		daoRwRwsl.selectSumWdrw(context).execute(keyRecord, "record");
		DataBus record = context.getRecord("record");
		//按任务名称查询分类情况，只取前7
		keyRecord.setValue("limit", "7");
		// This query runs with a null context and loadRows(-1), returning its rows directly rather
		// than writing them into a node.
		Recordset recordset = daoRwRwsl.selectSumWdrwWithMc(null).loadRows(-1).getRecordset(keyRecord);
		if(recordset!=null&&recordset.size()>0){
			int sum = record.getInt("zrw");
			int num = 0;
			for (Iterator iterator = recordset.iterator(); iterator.hasNext();) {
				DataBus re = (DataBus) iterator.next();
				num += re.getInt("rwmc_num");
			}
			// Any tasks outside the top seven are appended as one extra entry. Example: zrw 50
			// with the seven counts summing to 42 appends ",其他任务" to the names and ",8" to the
			// counts; if the seven cover everything, nothing is appended.
			record.setValue("renwumc", StringUtils.join(recordset.getValue("renwumc"),",")+(sum-num>0?",其他任务":""));
			record.setValue("rwmc_num", StringUtils.join(recordset.getValue("rwmc_num"),",")+(sum-num>0?","+String.valueOf(sum-num):""));
		}
		//按案件状态分类，前10项单列，其余合计
		Recordset recordset2 = daoRwRwsl.selectSumXgajZt(context).loadRows(-1).getRecordset(keyRecord);
		// The first ten statuses are listed with a trailing comma each, and statuses from the
		// eleventh on are summed. Example: twelve rows give ten entries plus "其他状态" with the sum
		// of the last two counts.
		if(recordset2!=null&&recordset2.size()>0){
			StringBuilder ajzt= new StringBuilder();
			StringBuilder ajztnum= new StringBuilder();
			int num = 0;
			for(int i=0;i<recordset2.size();i++){
				if(i<10){
					ajzt.append(recordset2.get(i).getValue("ajzt")).append(",");
					ajztnum.append(recordset2.get(i).getValue("ajzt_num")).append(",");
				}
				else{//第10项之后合计
					num = num + recordset2.get(i).getInt("ajzt_num");
				}
			}
			// With a positive remainder, "其他状态" follows the trailing comma; otherwise the trailing
			// comma is removed from both strings.
			if(num>0){
				ajzt.append("其他状态");
				ajztnum.append(num);
			}
			else{
				//去除最后的‘,’
				ajzt = ajzt.deleteCharAt(ajzt.length()-1);
				ajztnum = ajztnum.deleteCharAt(ajztnum.length()-1);
			}
			record.setValue("ajzt", ajzt.toString());
			record.setValue("ajzt_num", ajztnum.toString());
		}
	}
	
	/**
	 * 任务类别统计
	 * */
	public void txn050000234(TxnContext context) throws TxnException{
		// Per-name task counts for the current user, with no limit set here, go into "record".
		DataBus keyRecord = context.getRecord("select-key");
		keyRecord.setValue("zhixingr", context.getOperData().getUserName());
		daoRwRwsl.selectSumWdrwWithMc(context).getRecordset(keyRecord, "record");
	}
	/**
	 * 案件状态统计
	 * */
	public void txn050000235(TxnContext context) throws TxnException{
		// Per-status case counts for the current user go into "record".
		DataBus keyRecord = context.getRecord("select-key");
		keyRecord.setValue("zhixingr", context.getOperData().getUserName());
		daoRwRwsl.selectSumXgajZt(context).getRecordset(keyRecord, "record");
	}
}
