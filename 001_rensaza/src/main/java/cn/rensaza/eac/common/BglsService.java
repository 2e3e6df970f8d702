/*
 * Records field-level change history for case data. A caller passes new values; the service keeps
 * only the fields listed in the change-log configuration for that table, loads the currently
 * stored values of the case, and inserts one history row per changed field with operator, time,
 * table and operation type. getUpdateData handles a whole record and saveAjAjbglsForOneColumn a
 * single field, and both insert through saveAjAjbgls. Lookups leave their results in the shared
 * TxnContext under the node names outputNode and pzxx, so callers should not keep their own data
 * under those names.
 */
package cn.rensaza.eac.common;

import cn.rensaza.common.component.exception.TxnException;
import cn.rensaza.common.component.logger.LOG;
import cn.rensaza.common.component.logger.LogFactory;
import cn.rensaza.common.component.util.DateUtil;
import cn.rensaza.common.context.DataBus;
import cn.rensaza.common.context.Recordset;
import cn.rensaza.common.context.TxnContext;
import cn.rensaza.common.tag.dao.InjectDAO;
import cn.rensaza.eac.ajgl.txn.TxnAjAjxxb;
import cn.rensaza.eac.dao.ajgl.AjAjbgls;
import cn.rensaza.eac.dao.ajgl.AjAjbglspz;
import cn.rensaza.eac.dao.ajgl.AjAjxxb;
import cn.rensaza.eac.dao.ajgl.AjAjxxbPct;
import cn.rensaza.eac.dao.ajgl.AjAjxxbQt;

import java.util.Iterator;

public class BglsService {
	protected static final LOG log = LogFactory.getLogger(TxnAjAjxxb.class
			.getName());

	public String inputNode = null;
	public String outputNode = null;
	@InjectDAO
	private AjAjxxb daoAjAjxxb = null;
	@InjectDAO
	private AjAjxxbPct daoAjAjxxbPct = null;
	@InjectDAO
	private AjAjxxbQt daoAjAjxxbQt = null;
	@InjectDAO
	private AjAjbglspz daoAjAjbglspz = null;
	@InjectDAO
	private AjAjbgls daoAjAjbgls = null;

	/**
	 * 查询案件信息修改以前的信息，用于在更新时比较修改内容
	 * 
	 * @param ajId
	 * @param context
	 * @return dataBus 查询结果
	 * @throws TxnException
	 */
	public DataBus getOldRecord(String ajId, TxnContext context)
			throws TxnException {
		DataBus input = new DataBus();
		input.setValue("aj_ajxxb_id", ajId);
		// 查询案件信息表的数据
		daoAjAjxxb.selectOneAjAjxxb(context).execute(input, "outputNode");
		// The case type anjuanlx decides which extra rows join the main case row. 02 or 03 adds
		// the Pct row, 04 or 08 adds the Pct and then the Qt row, and 07 adds only the Qt row. Any
		// other value, or null, stops after the main row. Every query targets the literal node
		// name outputNode, not the outputNode field.
		String anjuanlx = context.getRecord("outputNode").getValue("anjuanlx");
		if (null != anjuanlx && (anjuanlx.equals("02")
				|| anjuanlx.equals("03"))) {
			// 查询案件信息_评测数据
			daoAjAjxxbPct.selectOneAjAjxxbPct(context).execute(input,
					"outputNode");
		} else if (null != anjuanlx && (anjuanlx.equals("04")
				|| anjuanlx.equals("08"))) {
			daoAjAjxxbPct.selectOneAjAjxxbPct(context).execute(input,
					"outputNode");
			daoAjAjxxbQt.selectOneAjAjxxbQtByAj(context).execute(input,
					"outputNode");
		} else if (null != anjuanlx && anjuanlx.equals("07")) {
			daoAjAjxxbQt.selectOneAjAjxxbQtByAj(context).execute(input,
					"outputNode");
		}
		// Whatever the context holds under outputNode after these queries is the source of the
		// before values in both history methods.
		return context.getRecord("outputNode");
	}

	/**
	 * 返回需要进行变更了的字段和记录，过滤掉未进入配置表的字段
	 * 
	 * @param context
	 * @param tableName
	 * @param record
	 * @return dataBus 过滤后的数据
	 * @throws TxnException
	 */

	public DataBus cloumnFilter(TxnContext context, String tableName,
			DataBus record) throws TxnException {
		DataBus dataBus = new DataBus();
		DataBus adpInput = new DataBus();
		adpInput.setValue("biaoming", tableName);

		daoAjAjbglspz.selectAjAjbglspzListByBm(context).execute(adpInput,
				"pzxx");
		// The ziduanmc of every configuration row for the table becomes the allow-list, and keys
		// of record not in it are dropped. For example, config fields [a, b] and record {a, c}
		// yield {a}.
		String[] ziduanArr = context.getRecordset("pzxx").getValue("ziduanmc");
		Iterator iterator = record.keySet().iterator();
		String key;
		while (iterator.hasNext()) {
			key = (String) iterator.next();
			if (isExist(key, ziduanArr)) {
				dataBus.setValue(key, record.getValue(key));
			}
		}
		return dataBus;
	}

	/**
	 * Exact, case-sensitive linear match; a null key is never found.
	 */
	private boolean isExist(String key, String[] arr) {
		boolean exist = false;
		if (key != null) {
			for (int i = 0; i < arr.length; i++) {
				if (key.compareTo(arr[i]) == 0) {
					exist = true;
					break;
				}
			}
		}
		return exist;
	}

	/**
	 * 返回所有需要变更了的记录
	 * 
	 * @param context
	 * @param tableName
	 * @param operType
	 * @param record
	 * @throws TxnException
	 */
	@SuppressWarnings("rawtypes")
	public void getUpdateData(TxnContext context, String tableName,
			String operType, DataBus record) throws TxnException {
		String ajId = record.getValue("aj_ajxxb_id");
		String stage = record.getValue("dangqianzt");
		String ziduanmc;
		String biangengq;
		String biangengh;

		// History is written only once the case status reaches S0201 or later in string order. For
		// example, S0301 passes, while S0101 or a null status writes nothing.
		if (null != stage && stage.compareTo("S0201") >= 0) {
			// 对record按类型表中定义的字段过滤
			DataBus filterRecord = cloumnFilter(context, tableName, record);
			DataBus oldRecord = getOldRecord(ajId, context);
			String userCode = UserService.getUserCode(context);
			Iterator iterator = filterRecord.keySet().iterator();
			String key;
			String caozuosj;
			String biangenglx = tableName;
			while (iterator.hasNext()) {
				key = (String) iterator.next();
				ziduanmc = key;
				biangengh = filterRecord.getValue(key);
				biangengq = oldRecord.getValue(key);

				// A field is logged only when both the new and the stored value are non-null and
				// differ, so first filling or clearing a field leaves no row on this path. Each
				// row takes its own timestamp.
				if (null != biangengh && null != biangengq) {
					if (!biangengh.equals(biangengq)) {
						caozuosj = DateUtil.currentDateTime();
						DataBus bgRecord = new DataBus();
						bgRecord.setValue("aj_ajxxb_id", ajId);
						bgRecord.setValue("ziduanmc", ziduanmc);
						bgRecord.setValue("biangengq", biangengq);
						bgRecord.setValue("biangengh", biangengh);
						bgRecord.setValue("caozuor", userCode);
						bgRecord.setValue("caozuosj", caozuosj);
						bgRecord.setValue("biangenglx", biangenglx);
						bgRecord.setValue("caozuolx", operType);
						saveAjAjbgls(context, bgRecord);
					}
				}
			}
		}
	}

	/**
	 * 新增案件状态变更表
	 * 
	 * @param context
	 * @param record
	 * @throws TxnException
	 */
	public void saveAjAjbgls(TxnContext context, DataBus record)
			throws TxnException {
		// The insert executes on an array of records, so the single record is wrapped in a
		// one-element array.
		daoAjAjbgls.insertOneAjAjbgls(context)
				.execute(new DataBus[] { record });
	}

	/**
	 * 新增单条案件状态变更表
	 * 
	 * @param context
	 * @param tableName
	 * @param fieldName
	 * @param fieldValue
	 * @param ajxxbId
	 * @param updateType
	 * @throws TxnException
	 */
	public void saveAjAjbglsForOneColumn(TxnContext context, String tableName,
			String fieldName, String fieldValue, String ajxxbId,
			String updateType) throws TxnException {
		// The single-field path asks the boolean overload whether this table and column are
		// configured, instead of filtering a whole record. It applies no case-status check.
		if (cloumnFilter(context, tableName, fieldName)) {
			String ziduanmc = fieldName;
			String biangengh = fieldValue;
			DataBus oldRecord = getOldRecord(ajxxbId, context);
			String biangengq = oldRecord.getValue(fieldName);
			String caozuosj = DateUtil.currentDateTime();
			String biangenglx = tableName;
			String caozuolx = updateType;
			String userCode = UserService.getUserCode(context);
			// Unlike getUpdateData, a null old value counts as a change. A cleared field is logged
			// when its old value was non-empty: old A to null writes a row, old empty to null does
			// not.
			if (null != biangengh && !biangengh.equals(biangengq)) {
				DataBus bgRecord = new DataBus();
				bgRecord.setValue("aj_ajxxb_id", ajxxbId);
				bgRecord.setValue("ziduanmc", ziduanmc);
				bgRecord.setValue("biangengq", biangengq);
				bgRecord.setValue("biangengh", biangengh);
				bgRecord.setValue("caozuor", userCode);
				bgRecord.setValue("caozuosj", caozuosj);
				bgRecord.setValue("biangenglx", biangenglx);
				bgRecord.setValue("caozuolx", caozuolx);
				saveAjAjbgls(context, bgRecord);
			} else if (biangengh == null && biangengq != null
					&& biangengq.compareTo("") != 0) {
				DataBus bgRecord = new DataBus();
				bgRecord.setValue("aj_ajxxb_id", ajxxbId);
				bgRecord.setValue("ziduanmc", ziduanmc);
				bgRecord.setValue("biangengq", biangengq);
				bgRecord.setValue("biangengh", biangengh);
				bgRecord.setValue("caozuor", userCode);
				bgRecord.setValue("caozuosj", caozuosj);
				bgRecord.setValue("biangenglx", biangenglx);
				bgRecord.setValue("caozuolx", caozuolx);
				saveAjAjbgls(context, bgRecord);
			}
		}
	}

	/**
	 * 查询需要进行变更了的字段和记录
	 * 
	 * @param context
	 * @param tableName
	 * @param columnName
	 * @return
	 * @throws TxnException
	 */
	public boolean cloumnFilter(TxnContext context, String tableName,
			String columnName) throws TxnException {
		// True when at least one configuration row matches both table and column; a null or empty
		// result set means the field is not tracked.
		boolean reInsert = false;
		DataBus adpInput = new DataBus();
		adpInput.setValue("biaoming", tableName);
		adpInput.setValue("ziduanmc", columnName);
		daoAjAjbglspz.selectAjAjbglspzListForbg(context).execute(adpInput,
				"pzxx");
		Recordset rs = context.getRecordset("pzxx");
		if (null != rs && rs.size() != 0) {
			reInsert = true;
		}
		return reInsert;
	}
}
