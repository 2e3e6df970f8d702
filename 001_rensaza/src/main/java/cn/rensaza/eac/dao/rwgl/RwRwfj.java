/*
 * Maps the rw_rwfj table onto the framework's annotation-driven DAO layer. The @Table annotation
 * declares the columns and primary key. Each public method returns a SqlRowset, SqlSelect,
 * SqlInsert, SqlDelete or SqlUpdate built from the shared thisMethod and the caller's TxnContext,
 * and the annotation on that method names the columns and equality filters. selectRenwufj and
 * selectRenwufjList instead override getStatement to build SQL text from DataBus values. They pass
 * each value through escapeSql before concatenating it, and set both a data statement and a count
 * statement.
 */
package cn.rensaza.eac.dao.rwgl;

import cn.rensaza.common.component.exception.TxnException;
import cn.rensaza.common.component.util.StringUtil;
import cn.rensaza.common.context.DataBus;
import cn.rensaza.common.context.TxnContext;
import cn.rensaza.common.dao.BaseTable;
import cn.rensaza.common.dao.func.SqlStatement;
import cn.rensaza.common.dao.iface.DaoFunction;
import cn.rensaza.common.dao.method.SqlDelete;
import cn.rensaza.common.dao.method.SqlInsert;
import cn.rensaza.common.dao.method.SqlRowset;
import cn.rensaza.common.dao.method.SqlSelect;
import cn.rensaza.common.dao.method.SqlUpdate;
import cn.rensaza.common.tag.dao.Column;
import cn.rensaza.common.tag.dao.Column.DATATYPE;
import cn.rensaza.common.tag.dao.Column.VALUEFROM;
import cn.rensaza.common.tag.dao.Delete;
import cn.rensaza.common.tag.dao.Filter;
import cn.rensaza.common.tag.dao.Filter.OPTYPE;
import cn.rensaza.common.tag.dao.Insert;
import cn.rensaza.common.tag.dao.PrimaryKey;
import cn.rensaza.common.tag.dao.Rowset;
import cn.rensaza.common.tag.dao.Select;
import cn.rensaza.common.tag.dao.SqlMethod;
import cn.rensaza.common.tag.dao.Table;
import cn.rensaza.common.tag.dao.Update;

import org.apache.commons.lang.StringUtils;

/**
 * <p>@description:任务分解表</p>
 *
 */
@Table(tableName = "rw_rwfj", sortName = "数据维护", database = "rensaza", check = false, backup = false, checkTime = 30, description = "任务分解", primaryKey = @PrimaryKey(name = "primary", columns = { "rw_rwfj_id" }), columns = {
		@Column(name = "rw_rwfj_id", description = "主键", dataType = DATATYPE.VARCHAR, length = 32, notNull = true, valueFrom = VALUEFROM.UUID),
		@Column(name = "aj_ajxxb_id", description = "案卷编号", dataType = DATATYPE.VARCHAR, length = 16),
		@Column(name = "leixing", description = "类型", dataType = DATATYPE.VARCHAR, length = 4),
		@Column(name = "gongzuoyq", description = "工作要求", dataType = DATATYPE.VARCHAR, length = 64),
		@Column(name = "jihuawcr", description = "计划完成日", dataType = DATATYPE.VARCHAR, length = 8),
		@Column(name = "zhixingr", description = "执行人", dataType = DATATYPE.VARCHAR, length = 16),
		@Column(name = "shijiwcr", description = "实际完成日", dataType = DATATYPE.VARCHAR, length = 8),
		@Column(name = "gongzuol", description = "申报工作量", dataType = DATATYPE.VARCHAR, length = 64),
		@Column(name = "danwei", description = "单位", dataType = DATATYPE.VARCHAR, length = 64),
		@Column(name = "waibaofy", description = "外包费用", dataType = DATATYPE.DECIMAL, length = 8, fractionLength = 3),
		@Column(name = "gongzuozl", description = "工作质量", dataType = DATATYPE.VARCHAR, length = 4),
		@Column(name = "querengzl", description = "确认工作量", dataType = DATATYPE.VARCHAR, length = 64),
		@Column(name = "beizhu", description = "备注", dataType = DATATYPE.VARCHAR, length = 512),
		@Column(name = "zhubanr", description = "主办人", dataType = DATATYPE.VARCHAR, length = 64),
		@Column(name = "bananrwid", description = "办案任务实例ID", dataType = DATATYPE.VARCHAR, length = 64),
		@Column(name = "fenjierwid", description = "分解任务实例ID", dataType = DATATYPE.VARCHAR, length = 64),
		@Column(name = "laowufy", description = "劳务费用", dataType = DATATYPE.VARCHAR, length = 64),
		@Column(name = "liuchengid", description = "流程id", dataType = DATATYPE.VARCHAR, length = 64),
		@Column(name = "laozibz", description = "劳资标准", dataType = DATATYPE.VARCHAR, length = 64),
		@Column(name = "fenjierwid", description = "分解任务实例ID", dataType = DATATYPE.VARCHAR, length = 64),
		@Column(name = "fenpeisj", description = "分配时间", dataType = DATATYPE.VARCHAR, length = 14),}
)
public class RwRwfj extends BaseTable {

	// Private, so code outside this class cannot create it with new.
	private RwRwfj() {
		super();
	}

	// Every method below passes this field unchanged as the first argument of the Sql* object it
	// returns.
	private DaoFunction thisMethod;

	// 转义拼入SQL字符串常量的值
	private static String escapeSql(String value) {
		// A null input stays null, so the StringUtils.isEmpty checks in the query builders still
		// treat an absent field as "no filter".
		if (value == null) {
			return null;
		}
		// Doubles each backslash and then each single quote so the value stays inside a quoted SQL
		// literal, e.g. a'b\ becomes a''b\\. Doubling backslashes stops an input backslash from
		// escaping the closing quote in databases that treat backslash as an escape character.
		return value.replace("\\", "\\\\").replace("'", "''");
	}

	/**
	 * 
	 * @description 多记录查询
	 *
	 * @param context
	 * @return
	 * @throws TxnException
	 */
	@Rowset(columns = "rw_rwfj_id,aj_ajxxb_id,leixing,gongzuoyq,jihuawcr,"
			+ "zhixingr,shijiwcr,gongzuol,danwei,waibaofy,gongzuozl,beizhu,zhubanr,"
			+ "fenpeisj,bananrwid,fenjierwid", maxRecord = "10", description = "多记录查询", filter = {
					@Filter(columnName = "bananrwid", operator = OPTYPE.EQ) })
	public SqlRowset selectRwRwfjList(TxnContext context) throws TxnException {
		// Returns the 16 listed columns for rows whose bananrwid equals the context's bananrwid
		// value; maxRecord is set to 10.
		return new SqlRowset(thisMethod, context);
	}
	
	/**
	 * 
	 * @description 多记录查询
	 *
	 * @param context
	 * @return
	 * @throws TxnException
	 */
	@Rowset(columns = "rw_rwfj_id,aj_ajxxb_id,leixing,gongzuoyq,jihuawcr,"
			+ "zhixingr,shijiwcr,gongzuol,danwei,waibaofy,gongzuozl,beizhu,zhubanr,"
			+ "fenpeisj,bananrwid,fenjierwid", maxRecord = "10", description = "多记录查询", filter = {
					@Filter(columnName = "rw_rwfj_id", operator = OPTYPE.EQ) })
	public SqlRowset selectRwRwfjListByRwfjID(TxnContext context) throws TxnException {
		// Same 16 columns, but filtered on the primary key rw_rwfj_id, so at most one row matches.
		return new SqlRowset(thisMethod, context);
	}

	/**
	 * 
	 * @description 单记录查询
	 *
	 * @param context
	 * @return
	 * @throws TxnException
	 */
	@Select(columns = "rw_rwfj_id,aj_ajxxb_id,leixing,gongzuoyq,jihuawcr,"
			+ "zhixingr,shijiwcr,gongzuol,danwei,waibaofy,gongzuozl,beizhu,zhubanr,"
			+ "fenpeisj", description = "单记录查询", filter = {
					@Filter(columnName = "rw_rwfj_id", operator = OPTYPE.EQ) })
	public SqlSelect selectOneRwRwfj(TxnContext context) throws TxnException {
		// The single-record variant leaves bananrwid and fenjierwid out of its column list, so
		// callers that need those must use selectRwRwfjListByRwfjID.
		return new SqlSelect(thisMethod, context);
	}

	/**
	 * 
	 * @description 单条插入
	 *
	 * @param context
	 * @return
	 */
	@Insert(columns = "rw_rwfj_id,aj_ajxxb_id,leixing,gongzuoyq,jihuawcr,"
			+ "zhixingr,shijiwcr,gongzuol,liuchengid,"
			+ "danwei,waibaofy,gongzuozl,beizhu,zhubanr,fenpeisj,bananrwid,fenjierwid", description = "插入记录")
	public SqlInsert insertOneRwRwfj(TxnContext context) throws TxnException {
		// Writes liuchengid, bananrwid and fenjierwid but not querengzl, laowufy or laozibz, which
		// only the update methods set. The key column is declared with valueFrom = UUID in the
		// table annotation.
		return new SqlInsert(thisMethod, context);

	}
	
	/**
	 * 
	 * @description 删除
	 *
	 * @param context
	 * @return
	 * @throws TxnException
	 */
	@Delete(description = "删除记录", filter = { @Filter(columnName = "rw_rwfj_id", operator = OPTYPE.EQ) })
	public SqlDelete deleteOneRwRwfj(TxnContext context) throws TxnException {
		// Deletes by primary key only, so each call removes at most one row.
		return new SqlDelete(thisMethod, context);
	}

	/**
	 * 
	 * @description 修改
	 *
	 * @param context
	 * @return
	 * @throws TxnException
	 */
	@Update(columns = "aj_ajxxb_id,leixing,gongzuoyq,jihuawcr,"
			+ "zhixingr,shijiwcr,gongzuol,danwei,"
			+ "waibaofy,gongzuozl,beizhu,zhubanr,fenpeisj,querengzl,laozibz,laowufy", description = "修改记录", filter = { @Filter(columnName = "rw_rwfj_id", operator = OPTYPE.EQ) })
	public SqlUpdate updateOneRwRwfj(TxnContext context) throws TxnException {
		// Updates every editable column except the link columns bananrwid, fenjierwid and
		// liuchengid, matching on rw_rwfj_id.
		return new SqlUpdate(thisMethod, context);
	}
	
	// A narrower update that leaves leixing, gongzuoyq, waibaofy, gongzuozl and fenpeisj as they
	// are, matching on the primary key.
	@Update(columns = "jihuawcr,"
			+ "zhixingr,shijiwcr,gongzuol,danwei,"
			+ "zhubanr,querengzl,laozibz,laowufy,beizhu", description = "修改记录", filter = { @Filter(columnName = "rw_rwfj_id", operator = OPTYPE.EQ) })
	public SqlUpdate updateOneRwRwfenjie(TxnContext context) throws TxnException {
		return new SqlUpdate(thisMethod, context);
	}
	
	// Touches only zhixingr, shijiwcr, gongzuol and danwei of one row.
	@Update(columns = "zhixingr,shijiwcr,gongzuol,danwei", description = "修改记录", filter = { @Filter(columnName = "rw_rwfj_id", operator = OPTYPE.EQ) })
	public SqlUpdate updateOneRwRwfjrw(TxnContext context) throws TxnException {
		return new SqlUpdate(thisMethod, context);
	}
	
	// The filter is liuchengid, not the primary key, so every row sharing that liuchengid receives
	// the same bananrwid.
	@Update(columns = "bananrwid", description = "修改记录", filter = { @Filter(columnName = "liuchengid", operator = OPTYPE.EQ) })
	public SqlUpdate updateOneRwRwbyLcID(TxnContext context) throws TxnException {
		return new SqlUpdate(thisMethod, context);
	}
	
	@SqlMethod(value = "查询记录")
	public SqlRowset selectRenwufj(TxnContext context) {
		return new SqlRowset(thisMethod, context) {
			@Override
			public SqlStatement getStatement(DataBus dataBus, String methodName) throws TxnException {
				// The aj_ajxxb_id input is matched against c.wofangwh with LIKE, not against
				// c.aj_ajxxb_id.
				String wofangwh = escapeSql(dataBus.getValue("aj_ajxxb_id"));
				String leixing = escapeSql(dataBus.getValue("leixing"));
				String zhixingr = escapeSql(dataBus.getValue("zhixingr"));
				String rwfjId = escapeSql(dataBus.getValue("rw_rwfj_id"));
				String khKhxgxxbId = escapeSql(dataBus.getValue("kh_khxgxxb_id"));
				String khJbxxbId = escapeSql(dataBus.getValue("kh_jbxxb_id"));
				String fromDate = escapeSql(dataBus.getValue("fromDate"));
				String toDate = escapeSql(dataBus.getValue("toDate"));
				
				// 声明执行sql语句对象
				SqlStatement statement = new SqlStatement();
				// 声明sql缓冲区对象
				StringBuffer sqlBuffer = new StringBuffer();
				// 声明记录数统计缓冲区对象
				StringBuffer countBuffer = new StringBuffer();

				// The inner query joins rw_rwfj a to rw_rwsl b through fenjierwid and to aj_ajxxb
				// c. It left-joins aj_ajxgryb rows with renyuanxglx '01' and groups by rw_rwfj_id,
				// so several related persons collapse into comma-joined kh_khxgxxb_id and xingming
				// lists.
				sqlBuffer.append(" SELECT * FROM (select rw_rwfj_id,c.wofangwh,b.aj_ajxxb_id,leixing,gongzuoyq,a.regtime,"
						+ "a.zhixingr,shijiwcr,gongzuol,danwei,waibaofy,gongzuozl,a.beizhu,a.zhubanr,fenpeisj,b.renwuzt,"
						+ "a.jihuawcr,a.querengzl,a.laowufy,a.laozibz,c.shenqingh,c.shenqingr,"
						+ "c.kh_jbxxb_id,GROUP_CONCAT(kh_khxgxxb_id) kh_khxgxxb_id,GROUP_CONCAT(xingming) xingming from rw_rwfj a,rw_rwsl b,aj_ajxxb c "
						+ "LEFT JOIN aj_ajxgryb d ON d.aj_ajxxb_id = c.aj_ajxxb_id AND d.renyuanxglx='01' WHERE a.fenjierwid=b.rw_rwsl_id and b.aj_ajxxb_id = c.aj_ajxxb_id ");
				// The count query repeats the inner query without a.regtime. It must receive every
				// condition appended to sqlBuffer so that the total matches the rows returned.
				countBuffer.append(" SELECT count(*) FROM (select rw_rwfj_id,c.wofangwh,b.aj_ajxxb_id,leixing,gongzuoyq,"
						+ "a.zhixingr,shijiwcr,gongzuol,danwei,waibaofy,gongzuozl,a.beizhu,a.zhubanr,fenpeisj,b.renwuzt,"
						+ "a.jihuawcr,a.querengzl,a.laowufy,a.laozibz,c.shenqingh,c.shenqingr,"
						+ "c.kh_jbxxb_id,GROUP_CONCAT(kh_khxgxxb_id) kh_khxgxxb_id,GROUP_CONCAT(xingming) xingming from rw_rwfj a,rw_rwsl b,aj_ajxxb c "
						+ "LEFT JOIN aj_ajxgryb d ON d.aj_ajxxb_id = c.aj_ajxxb_id  AND d.renyuanxglx='01' WHERE a.fenjierwid=b.rw_rwsl_id and b.aj_ajxxb_id = c.aj_ajxxb_id ");

				// Each filter is appended to both buffers, and an empty or null input adds
				// nothing. wofangwh is a substring match, so "12" matches "A12B".
				if (!StringUtils.isEmpty(wofangwh)) {
					sqlBuffer.append(" and c.wofangwh like '%" + wofangwh + "%'");
					countBuffer.append(" and c.wofangwh like '%" + wofangwh + "%'");
				}
				if (!StringUtils.isEmpty(leixing)) {
					sqlBuffer.append(" and leixing='" + leixing + "'");
					countBuffer.append(" and leixing='" + leixing + "'");
				}
				if (!StringUtils.isEmpty(zhixingr)) {
					sqlBuffer.append(" and a.zhixingr='" + zhixingr + "'");
					countBuffer.append(" and a.zhixingr='" + zhixingr + "'");
				}
				// Both date bounds are inclusive and compare the fromDate and toDate strings
				// directly against c.shenqingr.
				if (!StringUtils.isEmpty(fromDate)) {
					sqlBuffer.append(" and c.shenqingr >= '" + fromDate + "' ");
					countBuffer.append(" and c.shenqingr >= '" + fromDate + "' ");
				}
				if (!StringUtils.isEmpty(toDate)) {
					sqlBuffer.append(" and c.shenqingr <= '" + toDate + "' ");
					countBuffer.append(" and c.shenqingr <= '" + toDate + "' ");
				}

				// These conditions sit inside the subquery, so they act on rows before grouping.
				if (!StringUtils.isEmpty(rwfjId)) {
					sqlBuffer.append(" and a.rw_rwfj_id='" + rwfjId + "'");
					countBuffer.append(" and a.rw_rwfj_id='" + rwfjId + "'");
				}
				if (!StringUtils.isEmpty(khJbxxbId)) {
					sqlBuffer.append(" and c.kh_jbxxb_id='" + khJbxxbId + "'");
					countBuffer.append(" and c.kh_jbxxb_id='" + khJbxxbId + "'");
				}

				// Closing the derived table kk here means any condition added after this point
				// applies to grouped rows.
				sqlBuffer.append(" group by a.rw_rwfj_id ) kk ");
				countBuffer.append(" group by a.rw_rwfj_id ) kk ");

				// This filters the GROUP_CONCAT list after grouping, so a task matches if the
				// value occurs anywhere in that list; e.g. the list "7,18" matches "8". The
				// preceding " kk " supplies the space before WHERE.
				if (!StringUtils.isEmpty(khKhxgxxbId)) {
					sqlBuffer.append("WHERE kk.kh_khxgxxb_id like '%" + khKhxgxxbId + "%' ");
					countBuffer.append("WHERE kk.kh_khxgxxb_id like '%" + khKhxgxxbId + "%' ");
				}
				
				// Only the data statement is ordered. regtime exists only in sqlBuffer's inner
				// select, so this ORDER BY must not be appended to the count statement.
				sqlBuffer.append(" ORDER BY regtime DESC ");
				statement.addSqlStmt(sqlBuffer.toString());
				statement.setCountStmt(countBuffer.toString());
				return statement;
			}
		};
	}
	
	@SqlMethod(value = "查询记录")
	public SqlRowset selectRenwufjList(TxnContext context) {
		return new SqlRowset(thisMethod, context) {
			@Override
			public SqlStatement getStatement(DataBus dataBus, String methodName) throws TxnException {
				String liuchengid = escapeSql(dataBus.getValue("liuchengid"));
				String fenjierwid = escapeSql(dataBus.getValue("fenjierwid"));
				
				// 声明执行sql语句对象
				SqlStatement statement = new SqlStatement();
				// 声明sql缓冲区对象
				StringBuffer sqlBuffer = new StringBuffer();
				// 声明记录数统计缓冲区对象
				StringBuffer countBuffer = new StringBuffer();
				// The inner join keeps only tasks that have a matching rw_rwsl row and adds
				// b.juexianr and b.renwuzt. With neither filter set, every joined row is returned.
				sqlBuffer.append("select a.*,b.juexianr,b.renwuzt from rw_rwfj a,rw_rwsl b where a.fenjierwid = b.rw_rwsl_id ");
				if(!StringUtil.isEmpty(liuchengid)){
					sqlBuffer.append("and a.liuchengid = '").append(liuchengid).append("' ");
				}
				if(!StringUtil.isEmpty(fenjierwid)){
					sqlBuffer.append("and a.fenjierwid = '").append(fenjierwid).append("' ");
				}
				statement.addSqlStmt(sqlBuffer.toString() + countBuffer.toString());
				
				// The count wraps the data query as derived table a, so the filters are written
				// once and the count always agrees with the data statement.
				statement.setCountStmt(
						" select count(*) from (" + sqlBuffer.toString() + countBuffer.toString() + ") a");
				return statement;
			}
		};
	}

}
