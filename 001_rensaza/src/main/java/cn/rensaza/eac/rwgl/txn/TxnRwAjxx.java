/*
 * Builds task-monitoring trees. txn050000206 and txn050000211 each run the task-monitor query into
 * the shared output node, read its first row as per-bucket task counts, add group totals, and turn
 * them into a flat list of tree nodes (id, pid, name) stored under "treenode" in the context. The
 * 206 path filters by the logged-in user as executor and sets a 50-row page; the 211 path leaves
 * the executor empty. prepardData and prepardDatawd build the same buckets by walking every result
 * row instead, classifying each row by status, category and deadline. Nodes are appended group
 * header first, then its children, and a refresh entry comes last.
 */
package cn.rensaza.eac.rwgl.txn;

import cn.rensaza.common.component.exception.TxnException;
import cn.rensaza.common.component.logger.LOG;
import cn.rensaza.common.component.logger.LogFactory;
import cn.rensaza.common.component.util.DateUtil;
import cn.rensaza.common.component.util.StringUtil;
import cn.rensaza.common.context.Attribute;
import cn.rensaza.common.context.DataBus;
import cn.rensaza.common.context.Recordset;
import cn.rensaza.common.context.TxnContext;
import cn.rensaza.common.tag.dao.InjectDAO;
import cn.rensaza.common.txn.TxnService;
import cn.rensaza.eac.common.UserService;
import cn.rensaza.eac.dao.rwgl.RwRwsl;

import java.util.Iterator;

import org.apache.commons.lang.StringUtils;

public class TxnRwAjxx extends TxnService  {

	private static final LOG log = LogFactory.getLogger(TxnRwAjxx.class);
	@InjectDAO
	private RwRwsl daoRwsl = null;// 任务受理DAO

	/**
	 * Runs the monitor query for tasks whose executor is the logged-in user, then builds the tree
	 * from the first returned row. Every other filter is passed as an empty string; only zhixingr
	 * carries a value.
	 */
	public void txn050000206(TxnContext context) throws TxnException {
		String userCode = UserService.getUserCode(context);
		DataBus data = new DataBus();
		data.setValue("wofangwh", "");
		data.setValue("kh_jbxxb_id", "");
		data.setValue("renwulb", "");
		data.setValue("jinjicd", "");
		data.setValue("renwuzt", "");
		data.setValue("ztlb", "");
		data.setValue("zhixingr", userCode);
		// Page size is set on outputNode before execute so it applies to this query.
		Attribute.setPageRow(context, outputNode, 50);
		this.daoRwsl.selectTaskMonitor(context).execute(data, outputNode);
		// Must follow execute, because orgDatawdrw reads row 0 of outputNode as its count source.
		this.orgDatawdrw(context);
	}

	// 任务进程监控使用
	public void txn050000211(TxnContext context) throws TxnException {
		// Same query as txn050000206, but zhixingr is empty and no page size is set. The result
		// feeds orgDatarwjk, whose tree also carries the task-category branch.
		DataBus data = new DataBus();
		data.setValue("wofangwh", "");
		data.setValue("kh_jbxxb_id", "");
		data.setValue("renwulb", "");
		data.setValue("jinjicd", "");
		data.setValue("renwuzt", "");
		data.setValue("ztlb", "");
		data.setValue("zhixingr", "");
		this.daoRwsl.selectTaskMonitor(context).execute(data, outputNode);
		this.orgDatarwjk(context);
	}

	public void txn050000gzt(TxnContext context) throws TxnException {
	}
	
	/**
	 * Counts buckets by scanning every row of outputNode. Each row adds one to its status key
	 * (weichul to yizuof) and to its category key, then to at most one deadline bucket. Those
	 * buckets are tried in the order overdue, due today, internal deadline today, due soon,
	 * normal, and continue makes the first match win. Rows with status 03, 04 or 05 enter no
	 * deadline bucket. Group totals are summed only after the scan finishes.
	 */
	private DataBus prepardData(TxnContext context) throws TxnException {
		Recordset rs = context.getRecordset(this.outputNode);
		DataBus data = new DataBus();
		int yichaoqNum = 0;// 已超期
		int dangrijxNum = 0;// 当日绝限
		int jijiangdqNum = 0;// 即将到期
		int dangrinbjxNum = 0;//当日内部绝限
		// Deadlines are compared as integers, so juexianr, diyictxr and this value must share one
		// fixed-width digit format such as yyyyMMdd. A non-empty, non-numeric value makes parseInt
		// throw NumberFormatException.
		String currentDate = DateUtil.currentDate();
		Iterator iterator = rs.iterator();
		while (iterator.hasNext()) {
			DataBus txnData = (DataBus) iterator.next();

			String renwuzt = txnData.getValue("renwuzt");// 任务状态
			String juexianrq = txnData.getValue("juexianr");// 绝限日期
			String neibujiesrq = txnData.getValue("neibujxr");// 内部绝限日期
			String renwulb = txnData.getValue("renwulb"); //任务类别
			String diyictxrq = txnData.getValue("diyictxr");

			// Each call writes its key back on every row, so after the first row every status key
			// exists and holds 0 when nothing matched. For example, renwuzt 02 raises chuliz by
			// one and rewrites weichul unchanged.
			this.compareAndChange(renwuzt, "01", data, "weichul");
			this.compareAndChange(renwuzt, "02", data, "chuliz");
			this.compareAndChange(renwuzt, "03", data, "yiwanc");
			this.compareAndChange(renwuzt, "04", data, "yihex");
			this.compareAndChange(renwuzt, "05", data, "yizuof");
			
			//任务类别公用代码renwulb:01 内部监控  02 内部执行 03 外部监控
			this.compareAndChange(renwulb, "02", data, "neiburw");
			this.compareAndChange(renwulb, "03", data, "waibujk");
			this.compareAndChange(renwulb, "01", data, "neibujk");
			
			// 已超期
			if (!StringUtils.isEmpty(juexianrq)
					&& (Integer.parseInt(juexianrq)) < (Integer
							.parseInt(currentDate))
					&& !renwuzt.equals("03") && !renwuzt.equals("04") && !renwuzt.equals("05")) {
				// Deadline before today on an open task counts as overdue, and continue keeps the
				// row out of every later bucket.
				data.setValue("yichaoq", this.getNum(data.getValue("yichaoq")));
				continue;
			}
			if (currentDate.equals(juexianrq)
					&& !renwuzt.equals("03") && !renwuzt.equals("04") && !renwuzt.equals("05")) {
				// The due-today test uses String.equals, so the stored deadline must match the
				// current date character for character.
				data.setValue("dangrijx", this.getNum(data.getValue("dangrijx")));
				continue;
			}
			if (currentDate.equals(neibujiesrq)
					&& !renwuzt.equals("03") && !renwuzt.equals("04") && !renwuzt.equals("05")) {
				// Checked only after the overdue and due-today tests fail. A task whose internal
				// deadline is today but whose external deadline has passed is therefore counted as
				// overdue, not here.
				data.setValue("dangrinbjx", this.getNum(data.getValue("dangrinbjx")));
				continue;
			}
			// 即将到期
			if (!StringUtils.isEmpty(juexianrq) && !StringUtils.isEmpty(diyictxrq)
					&& (Integer.parseInt(juexianrq)) > (Integer
							.parseInt(diyictxrq))
					&& (Integer.parseInt(juexianrq) > (Integer
							.parseInt(currentDate))) && ((Integer.parseInt(diyictxrq)) < (Integer
									.parseInt(currentDate)))
					&& !renwuzt.equals("03") && !renwuzt.equals("04") && !renwuzt.equals("05")) {
				// Due soon means the first-reminder date has passed, the deadline is still ahead,
				// and the reminder precedes the deadline; both dates must be non-empty.
				data.setValue("jijiangdq", this.getNum(data.getValue("jijiangdq")));
				continue;
			}
			if (!StringUtils.isEmpty(juexianrq)
					&& (Integer.parseInt(juexianrq))<(Integer.parseInt(currentDate)) && (!currentDate.equals(juexianrq)) && (!currentDate .equals(neibujiesrq)) &&  diyictxrq.compareTo("")==0
					&& !renwuzt.equals("03") && !renwuzt.equals("04") && !renwuzt.equals("05")) {
				data.setValue("zhengchang", this.getNum(data.getValue("zhengchang")));
			}
		}
		// Open tasks are the untouched plus in-progress counts, e.g. weichul 2 and chuliz 3 give
		// 5.
		int shuoyouwwcrwNum = this.count(data, "weichul,chuliz");
		data.setValue("shuoyouwwcrw", shuoyouwwcrwNum + "");
		// 计算时间监控
		int shijianjkNum = this.count(data,
				"yichaoq,dangrijx,dangrinbjx,jijiangdq,zhengchang");
		data.setValue("shijianjk", shijianjkNum + "");
		// 计算处理状态
		int chulizhuangtaixNum = this.count(data,
				"weichul,chuliz,yiwanc,yihex,yizuof");
		// Each row raises at most one status key because the five codes differ. chulizt therefore
		// equals the number of rows whose status is one of 01 to 05.
		data.setValue("chulizt", chulizhuangtaixNum + "");
		// 计算任务类别的总数
		int renwulbNum = this.count(data,
				"neiburw,waibujk,neibujk");
		// rwlb sums the three category keys the same way.
		data.setValue("rwlb", renwulbNum + "");
		return data;
	}

	// 计算统计树内所有的数量
	private int count(DataBus data, String notes) throws TxnException {
		// Sums the integers stored under the comma-separated keys in notes. Null or empty values
		// are skipped, so an absent key adds 0, while a non-numeric value makes parseInt throw.
		int num = 0;
		String[] splitNotes = StringUtil.split(notes, ',');
		for (int i = 0; i < splitNotes.length; i++) {
			String value = data.getValue(splitNotes[i]);
			if (value != null && value.compareTo("") != 0) {
				num = num + Integer.parseInt(value);
			}
		}
		return num;
	}

	/**
	 * Adds one to the counter under itemName when target equals any comma-separated code in note,
	 * stopping at the first match. It always writes the counter back as a string, so an absent key
	 * becomes 0. A null target is treated as empty and matches no non-empty code. The returned
	 * count is ignored by every caller here.
	 */
	private int compareAndChange(String target, String note, DataBus data,
			String itemName) throws TxnException {
		String[] splitNotes = StringUtil.split(note, ',');
		String value = data.getValue(itemName);
		int num = 0;
		if (target == null) {
			target = "";
		}
		if (value != null && value.compareTo("") != 0) {
			// Starting from the stored value lets counts accumulate across rows.
			num = data.getInt(itemName);
		}
		for (int i = 0; i < splitNotes.length; i++) {
			if (splitNotes[i].compareTo(target) == 0) {
				num++;
				break;
			}
		}
		data.setValue(itemName, String.valueOf(num));
		return num;

	}

	/**
	 * Increments a counter held as a string: null or empty gives 1, and 4 gives 5.
	 */
	private String getNum(String value) {
		int num = 1;
		if (value != null && value.compareTo("") != 0) {
			num = Integer.parseInt(value) + 1;
			return (num) + "";
		} else {
			return num + "";
		}
	}

	// 设置树节点
	private void setTreeNode(String id, String pid, String label, DataBus data,
			Recordset rs, boolean flag) throws TxnException {
		// Appends one node named label plus its count in brackets, e.g. 未处理 with weichul 2 gives
		// 未处理(2), or (0) when the key is absent. pid links a child to its parent id, and an empty
		// pid makes a root. 时间监控 and 处理状态 lose their count, but 任务类别 keeps it here, unlike in
		// setTreeNodewd.
		DataBus treeNodeBus = rs.addNewItem();
		String num = data.getValue(id);// 绑定变量的键值
		if (num == null || num.compareTo("") == 0) {
			num = "0";
		}
		String newLabel = label + "(" + num + ")";
		if (flag == true) {
			int intNum = data.getInt(id);
			if (intNum > 0)
				newLabel = this.changeStyle(newLabel);
		}

		treeNodeBus.setValue("id", id);
		treeNodeBus.setValue("pid", pid);
		if(label.equals("时间监控")){
			newLabel="时间监控";
		}
		if(label.equals("处理状态")){
			newLabel="处理状态";
		}
		treeNodeBus.setValue("name", newLabel);
	}

	/**
	 * Builds the full tree from prepardData's scanned counts: the open-task root, then the time,
	 * status and category branches, then the refresh entry. prepardData never sets jijiangnbqx or
	 * dangridyctx, so those two nodes show (0).
	 */
	private void orgData(TxnContext context) throws TxnException {
		DataBus data = this.prepardData(context);
		Recordset rs = new Recordset();
		this.setTreeNode("shuoyouwwcrw", "", "所有未完成任务", data, rs, true);

		this.setTreeNode("shijianjk", "", "时间监控", data, rs, true);
		this.setTreeNodewd("yichaoq", "shijianjk", "已超期", data, rs, false);
		this.setTreeNodewd("dangrijx", "shijianjk", "当日绝限", data, rs, false);
		this.setTreeNodewd("jijiangdq", "shijianjk", "即将绝限", data, rs, false);
		this.setTreeNodewd("dangrinbjx", "shijianjk", "当日内部期限", data, rs, false);
		this.setTreeNodewd("jijiangnbqx", "shijianjk", "即将内部期限", data, rs, false);
		this.setTreeNodewd("dangridyctx", "shijianjk", "当日第一次提醒", data, rs, false);
		this.setTreeNodewd("zhengchang", "shijianjk", "正常", data, rs, false);
		this.setTreeNode("chulizt", "", "处理状态", data, rs, false);
		this.setTreeNode("weichul", "chulizt", "未处理", data, rs, false);
		this.setTreeNode("chuliz", "chulizt", "处理中", data, rs, false);
		this.setTreeNode("yiwanc", "chulizt", "已完成", data, rs, false);
		this.setTreeNode("yihex", "chulizt", "已核销", data, rs, false);
		this.setTreeNode("yizuof", "chulizt", "已作废", data, rs, false);

		this.setTreeNode("rwlb", "", "任务类别", data, rs, true);
		this.setTreeNode("neiburw", "rwlb", "内部执行", data, rs, false);
		this.setTreeNode("neibujk", "rwlb", "内部监控", data, rs, false);
		this.setTreeNode("waibujk", "rwlb", "外部监控", data, rs, false);
	
		// The refresh entry has an id and a name but no pid.
		DataBus treeNodeBus0 = rs.addNewItem();
		treeNodeBus0.setValue("id", "shuaxin");
		treeNodeBus0.setValue("name", "刷新");

		context.setValue("treenode", rs);

	}

	private String changeStyle(String strTmp) {

		StringBuffer strBuffer = new StringBuffer();
		strBuffer.append(strTmp);

		return strBuffer.toString();
	}

	/**
	 * Same node building as setTreeNode, except that 任务类别 also loses its count, so all three group
	 * headers print as plain text.
	 */
	private void setTreeNodewd(String id, String pid, String label,
			DataBus data, Recordset rs, boolean flag) throws TxnException {

		DataBus treeNodeBus = rs.addNewItem();
		String num =  data.getValue(id);// 绑定变量的键值
		if (num == null || num.compareTo("") ==  0) {
			num = "0";
		}
		String newLabel = label + "(" + num + ")";
		if (flag == true) {
			int intNum = data.getInt(id);
			if (intNum > 0)
				newLabel = this.changeStyle(newLabel);
		}

		treeNodeBus.setValue("id", id);
		treeNodeBus.setValue("pid", pid);
		if(label.equals("时间监控")){
			newLabel="时间监控";
		}
		if(label.equals("处理状态")){
			newLabel="处理状态";
		}
		if(label.equals("任务类别")){
			newLabel="任务类别";
		}
		treeNodeBus.setValue("name", newLabel);
	}

	/**
	 * Same layout as orgData but fed by prepardDatawd and without the category branch. The time
	 * header goes through setTreeNodewd.
	 */
	private void orgDatawd(TxnContext context) throws TxnException {

		DataBus data = this.prepardDatawd(context);
		Recordset rs = new Recordset();
		this.setTreeNode("shuoyouwwcrw", "", "所有未完成任务", data, rs, true);
		this.setTreeNodewd("shijianjk", "", "时间监控", data, rs, true);
		this.setTreeNodewd("yichaoq", "shijianjk", "已超期", data, rs, false);
		this.setTreeNodewd("dangrijx", "shijianjk", "当日绝限", data, rs, false);
		this.setTreeNodewd("jijiangdq", "shijianjk", "即将绝限", data, rs, false);
		this.setTreeNodewd("dangrinbjx", "shijianjk", "当日内部期限", data, rs, false);
		this.setTreeNodewd("jijiangnbqx", "shijianjk", "即将内部期限", data, rs, false);
		this.setTreeNodewd("dangridyctx", "shijianjk", "当日第一次提醒", data, rs, false);
		this.setTreeNodewd("zhengchang", "shijianjk", "正常", data, rs, false);
	
		this.setTreeNodewd("chulizt", "", "处理状态", data, rs, false);
		this.setTreeNodewd("weichul", "chulizt", "未处理", data, rs, false);
		this.setTreeNodewd("chuliz", "chulizt", "处理中", data, rs, false);
		this.setTreeNodewd("yiwanc", "chulizt", "已完成", data, rs, false);
		this.setTreeNodewd("yihex", "chulizt", "已核销", data, rs, false);
		this.setTreeNodewd("yizuof", "chulizt", "已作废", data, rs, false);
	
		
		DataBus treeNodeBus0 = rs.addNewItem();
		treeNodeBus0.setValue("id", "shuaxin");
		treeNodeBus0.setValue("name", "刷新");

		context.setValue("treenode", rs);
	}

	/**
	 * Same scan as prepardData except in the category step, which counts only renwulb 01 into
	 * neiburw. waibujk and neibujk are never set, so rwlb equals neiburw.
	 */
	private DataBus prepardDatawd(TxnContext context) throws TxnException {
		Recordset rs = context.getRecordset(this.outputNode);
		DataBus data = new DataBus();
		int yichaoqNum = 0;// 已超期
		int dangrijxNum = 0;// 当日绝限
		int jijiangdqNum = 0;// 即将到期
		int dangrinbjxNum = 0;//当日内部绝限
		String currentDate = DateUtil.currentDate();
		Iterator iterator = rs.iterator();
		while (iterator.hasNext()) {
			DataBus txnData = (DataBus) iterator.next();

			String renwuzt = txnData.getValue("renwuzt");// 任务状态
			String juexianrq = txnData.getValue("juexianr");// 绝限日期
			String neibujiesrq = txnData.getValue("neibujxr");// 内部绝限日期
			String renwulb = txnData.getValue("renwulb"); //任务类别
			String diyictxrq = txnData.getValue("diyictxr");

			this.compareAndChange(renwuzt, "01", data, "weichul");
			this.compareAndChange(renwuzt, "02", data, "chuliz");
			this.compareAndChange(renwuzt, "03", data, "yiwanc");
			this.compareAndChange(renwuzt, "04", data, "yihex");
			this.compareAndChange(renwuzt, "05", data, "yizuof");
			// Code 01 maps to neiburw here, whereas prepardData maps 01 to neibujk.
			this.compareAndChange(renwulb, "01", data, "neiburw");
			// 已超期
			if (!StringUtils.isEmpty(juexianrq)
					&& (Integer.parseInt(juexianrq)) < (Integer
							.parseInt(currentDate))
					&& !renwuzt.equals("03") && !renwuzt.equals("04") && !renwuzt.equals("05")) {
				data.setValue("yichaoq", this.getNum(data.getValue("yichaoq")));
				continue;
			}
			if (currentDate.equals(juexianrq)
					&& !renwuzt.equals("03") && !renwuzt.equals("04") && !renwuzt.equals("05")) {
				data.setValue("dangrijx", this.getNum(data.getValue("dangrijx")));
				continue;
			}
			if (currentDate.equals(neibujiesrq)
					&& !renwuzt.equals("03") && !renwuzt.equals("04") && !renwuzt.equals("05")) {
				data.setValue("dangrinbjx", this.getNum(data.getValue("dangrinbjx")));
				continue;
			}
			// 即将到期
			if (!StringUtils.isEmpty(juexianrq) && !StringUtils.isEmpty(diyictxrq)
					&& (Integer.parseInt(juexianrq)) > (Integer
							.parseInt(diyictxrq))
					&& (Integer.parseInt(juexianrq) > (Integer
							.parseInt(currentDate))) && ((Integer.parseInt(diyictxrq)) < (Integer
									.parseInt(currentDate)))
					&& !renwuzt.equals("03") && !renwuzt.equals("04") && !renwuzt.equals("05")) {
				data.setValue("jijiangdq", this.getNum(data.getValue("jijiangdq")));
				continue;
			}
			if (!StringUtils.isEmpty(juexianrq)
					&& (Integer.parseInt(juexianrq))<(Integer.parseInt(currentDate)) && (!currentDate.equals(juexianrq)) && (!currentDate .equals(neibujiesrq)) &&  diyictxrq.compareTo("")==0
					&& !renwuzt.equals("03") && !renwuzt.equals("04") && !renwuzt.equals("05")) {
				data.setValue("zhengchang", this.getNum(data.getValue("zhengchang")));
			}
		}
		// 计算所有未完成任务的数量
		int shuoyouwwcrwNum = this.count(data, "weichul,chuliz");
		data.setValue("shuoyouwwcrw", shuoyouwwcrwNum + "");
		// 计算时间监控
		int shijianjkNum = this.count(data,
				"yichaoq,dangrijx,dangrinbjx,jijiangdq,zhengchang");
		data.setValue("shijianjk", shijianjkNum + "");
		// 计算处理状态
		int chulizhuangtaixNum = this.count(data,
				"weichul,chuliz,yiwanc,yihex,yizuof");
		data.setValue("chulizt", chulizhuangtaixNum + "");
		// 计算任务类别的总数
		int renwulbNum = this.count(data,
				"neiburw,waibujk,neibujk");
		data.setValue("rwlb", renwulbNum + "");

		return data;
	}

	/**
	 * Uses row 0 of the query result as ready-made counts keyed by bucket name instead of scanning
	 * rows. It adds the four group totals to that row, then emits the open-task root, a 总任务 node
	 * read directly from zongrenw, the time and status branches, and the refresh entry. rwlb is
	 * computed, but no category node is emitted.
	 */
	private void orgDatawdrw(TxnContext context) throws TxnException {
		Recordset rs = context.getRecordset(this.outputNode);
		Recordset rw = new Recordset();
		// Expects at least one result row; the totals below are written onto this row object.
		DataBus data = rs.get(0);
		// 计算所有未完成任务的数量
		int shuoyouwwcrwNum = this.count(data, "weichul,chuliz");
		data.setValue("shuoyouwwcrw", shuoyouwwcrwNum + "");
		// 计算时间监控
		int shijianjkNum = this.count(data,
				"yichaoq,dangrijx,dangrinbjx,jijiangdq,zhengchang");
		data.setValue("shijianjk", shijianjkNum + "");
		// 计算处理状态
		int chulizhuangtaixNum = this.count(data,
				"weichul,chuliz,yiwanc,yihex,yizuof");
		data.setValue("chulizt", chulizhuangtaixNum + "");
		// 计算任务类别的总数
		int renwulbNum = this.count(data,
				"neiburw,waibujk,neibujk");
		data.setValue("rwlb", renwulbNum + "");
		this.setTreeNode("shuoyouwwcrw", "", "所有未完成任务", data, rw, true);
		this.setTreeNode("zongrenw", "", "总任务", data, rw, false);
		// setTreeNodewd strips the count from 时间监控 here, and 处理状态 is stripped by either builder.
		this.setTreeNodewd("shijianjk", "", "时间监控", data, rw, true);
		this.setTreeNodewd("yichaoq", "shijianjk", "已超期", data, rw, false);
		this.setTreeNodewd("dangrijx", "shijianjk", "当日绝限", data, rw, false);
		this.setTreeNodewd("jijiangdq", "shijianjk", "即将绝限", data, rw, false);
		this.setTreeNodewd("dangrinbjx", "shijianjk", "当日内部期限", data, rw, false);
		this.setTreeNodewd("jijiangnbqx", "shijianjk", "即将内部期限", data, rw, false);
		this.setTreeNodewd("dangridyctx", "shijianjk", "当日第一次提醒", data, rw, false);
		this.setTreeNodewd("zhengchang", "shijianjk", "正常", data, rw, false);	
		this.setTreeNodewd("chulizt", "", "处理状态", data, rw, false);
		this.setTreeNodewd("weichul", "chulizt", "未处理", data, rw, false);
		this.setTreeNodewd("chuliz", "chulizt", "处理中", data, rw, false);
		this.setTreeNodewd("yiwanc", "chulizt", "已完成", data, rw, false);
		this.setTreeNodewd("yihex", "chulizt", "已核销", data, rw, false);
		this.setTreeNodewd("yizuof", "chulizt", "已作废", data, rw, false);
		
		DataBus treeNodeBus0 = rw.addNewItem();
		treeNodeBus0.setValue("id", "shuaxin");
		treeNodeBus0.setValue("name", "刷新");

		context.setValue("treenode", rw);
	}

	/**
	 * Same as orgDatawdrw, plus the category branch under rwlb. Its group headers use setTreeNode,
	 * so 任务类别 shows its count while 时间监控 and 处理状态 do not.
	 */
	private void orgDatarwjk(TxnContext context) throws TxnException {
		Recordset rs = context.getRecordset(this.outputNode);
		Recordset jk = new Recordset();
		DataBus data = rs.get(0);
		// 计算所有未完成任务的数量
		int shuoyouwwcrwNum = this.count(data, "weichul,chuliz");
		data.setValue("shuoyouwwcrw", shuoyouwwcrwNum + "");
		// 计算时间监控
		int shijianjkNum = this.count(data,
				"yichaoq,dangrijx,dangrinbjx,jijiangdq,zhengchang");
		data.setValue("shijianjk", shijianjkNum + "");
		// 计算处理状态
		int chulizhuangtaixNum = this.count(data,
				"weichul,chuliz,yiwanc,yihex,yizuof");
		data.setValue("chulizt", chulizhuangtaixNum + "");
		// 计算任务类别的总数
		int renwulbNum = this.count(data,
				"neiburw,waibujk,neibujk");
		data.setValue("rwlb", renwulbNum + "");
		
		this.setTreeNode("shuoyouwwcrw", "", "所有未完成任务", data, jk, true);
		this.setTreeNode("zongrenw", "", "总任务", data, jk, false);
		this.setTreeNode("shijianjk", "", "时间监控", data, jk, true);
		this.setTreeNodewd("yichaoq", "shijianjk", "已超期", data, jk, false);
		this.setTreeNodewd("dangrijx", "shijianjk", "当日绝限", data, jk, false);
		this.setTreeNodewd("jijiangdq", "shijianjk", "即将绝限", data, jk, false);
		this.setTreeNodewd("dangrinbjx", "shijianjk", "当日内部期限", data, jk, false);
		this.setTreeNodewd("jijiangnbqx", "shijianjk", "即将内部期限", data, jk, false);
		this.setTreeNodewd("dangridyctx", "shijianjk", "当日第一次提醒", data, jk, false);
		this.setTreeNodewd("zhengchang", "shijianjk", "正常", data, jk, false);	
		this.setTreeNode("chulizt", "", "处理状态", data, jk, false);
		this.setTreeNode("weichul", "chulizt", "未处理", data, jk, false);
		this.setTreeNode("chuliz", "chulizt", "处理中", data, jk, false);
		this.setTreeNode("yiwanc", "chulizt", "已完成", data, jk, false);
		this.setTreeNode("yihex", "chulizt", "已核销", data, jk, false);
		this.setTreeNode("yizuof", "chulizt", "已作废", data, jk, false);
		// rwlb was summed above from neiburw, waibujk and neibujk in the same row.
		this.setTreeNode("rwlb", "", "任务类别", data, jk, true);
		this.setTreeNode("neiburw", "rwlb", "内部执行", data, jk, false);
		this.setTreeNode("neibujk", "rwlb", "内部监控", data, jk, false);
		this.setTreeNode("waibujk", "rwlb", "外部监控", data, jk, false);
		
		DataBus treeNodeBus0 = jk.addNewItem();
		treeNodeBus0.setValue("id", "shuaxin");
		treeNodeBus0.setValue("name", "刷新");

		context.setValue("treenode", jk);
	}
}
