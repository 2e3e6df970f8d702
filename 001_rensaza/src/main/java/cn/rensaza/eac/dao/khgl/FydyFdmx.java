/*
 * Maps fydy_fdmx rows, each tying one fydy_id to one fy_fxdy_id with a coefficient xishu (8
 * digits, 3 after the point) and an adjustment tiaozhengje (14 digits, 2 after). The audit columns
 * are filled by the operName and currentDateTime generators. The annotated methods write and read
 * rows by their own id or by fydy_id. selectFydyFdmxList2 builds a join with fy_fxdy that also
 * works out an amount per row.
 */
package cn.rensaza.eac.dao.khgl;

import cn.rensaza.common.component.exception.TxnException;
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
import cn.rensaza.common.tag.dao.Index;
import cn.rensaza.common.tag.dao.Insert;
import cn.rensaza.common.tag.dao.PrimaryKey;
import cn.rensaza.common.tag.dao.Rowset;
import cn.rensaza.common.tag.dao.Select;
import cn.rensaza.common.tag.dao.SqlMethod;
import cn.rensaza.common.tag.dao.Table;
import cn.rensaza.common.tag.dao.Update;

import org.apache.commons.lang.StringUtils;

@Table(tableName = "fydy_fdmx", sortName = "EAC", database = "rensaza", check = false, 
	backup = false, checkTime = 30, description = "费用定义费单明细",
primaryKey = @PrimaryKey(name = "primary", columns = { "fydy_fdmx_id" }), 
columns = {
	@Column(name = "fydy_fdmx_id", description = "费用定义费单明细id", dataType = DATATYPE.VARCHAR, length = 32, notNull = true, valueFrom = VALUEFROM.UUID),
	@Column(name = "fydy_id", description = "费用定义id", dataType = DATATYPE.VARCHAR, length = 32, notNull = false),
	@Column(name = "fy_fxdy_id", description = "费用费项定义id", dataType = DATATYPE.VARCHAR, length = 32, notNull = false),
	@Column(name = "xishu", description = "系数", dataType = DATATYPE.DECIMAL, length = 8,fractionLength = 3, notNull = false),
	@Column(name = "tiaozhengje", description = "调整金额", dataType = DATATYPE.DECIMAL, length = 14,fractionLength = 2, notNull = false),	
	@Column(name = "modname", description = "修改人", dataType = DATATYPE.VARCHAR, length = 64, notNull = false, valueFrom = VALUEFROM.GENERATE, funcName = "operName"),
	@Column(name = "modtime", description = "修改时间", dataType = DATATYPE.LONG, length = 19, notNull = false, valueFrom = VALUEFROM.GENERATE, funcName = "currentDateTime"),
	@Column(name = "regname", description = "登记人", dataType = DATATYPE.VARCHAR, length = 64, notNull = false, valueFrom = VALUEFROM.GENERATE, funcName = "operName"),
	@Column(name = "regtime", description = "登记时间", dataType = DATATYPE.LONG, length = 19, notNull = false, valueFrom = VALUEFROM.GENERATE, funcName = "currentDateTime")
},
indexes = {
		@Index(name = "fydy_id", type = Index.TYPE.OTHER, cluster = Index.CLUSTER.OTHER, columns = { "fydy_id" }),
})
public class FydyFdmx extends BaseTable {
	private FydyFdmx () {
		
	}
	private DaoFunction thisMethod;
		
		
	// All nine columns are inserted, so the id comes from the UUID generator and both audit pairs
	// are stamped with the current operator and time.
	@Insert(columns = {"fydy_fdmx_id","fydy_id","fy_fxdy_id","xishu","tiaozhengje","modname","modtime","regname","regtime" },
		description = "插入记录")
	public SqlInsert insertOneFydyFdmx(TxnContext context) throws TxnException {
		return new SqlInsert(thisMethod, context);
	}
	
	@Delete(description = "删除记录", 
			filter = { @Filter(columnName = "fydy_fdmx_id", operator = OPTYPE.EQ) })
	public SqlDelete deleteOneFydyFdmx(TxnContext context) throws TxnException {
		return new SqlDelete(thisMethod, context);
	}
	
	// Deletes every row under one fydy_id, where the delete above removes a single row by
	// fydy_fdmx_id; both this filter and the list query use the indexed fydy_id column.
	@Delete(description = "删除记录", 
			filter = { @Filter(columnName = "fydy_id", operator = OPTYPE.EQ) })
	public SqlDelete deleteOneFydyFdmxList(TxnContext context) throws TxnException {
		return new SqlDelete(thisMethod, context);
	}
	
	// Only xishu, tiaozhengje and the modification pair change, so regname and regtime keep the
	// values written at insert.
	@Update(columns = {"xishu","tiaozhengje","modname","modtime" }, description = "修改记录", 
			filter = { @Filter(columnName = "fydy_fdmx_id", operator = OPTYPE.EQ) })
	public SqlUpdate updateOneFydyFdmx(TxnContext context) throws TxnException {
		return new SqlUpdate(thisMethod, context);
	}

	@Select(columns = { "fydy_fdmx_id", "fydy_id", "fy_fxdy_id", "xishu", "tiaozhengje","modname","modtime","regname","regtime" }, description="单记录查询", 
			filter = { @Filter(columnName = "fydy_fdmx_id", operator = OPTYPE.EQ) })
	public SqlSelect selectOneFydyFdmx(TxnContext context) throws TxnException {
		return new SqlSelect(thisMethod, context);
	}
	
	@Rowset(columns = { "fydy_fdmx_id", "fydy_id", "fy_fxdy_id", "xishu", "tiaozhengje","modname","modtime","regname","regtime" }, description="多记录查询", 
			filter = { @Filter(columnName = "fydy_id", operator = OPTYPE.EQ) })
	public SqlRowset selectFydyFdmxList(TxnContext context) throws TxnException {
		return new SqlRowset(thisMethod, context);
	}
	
	@SqlMethod("查询记录")
	public SqlRowset selectFydyFdmxList2(TxnContext context){
		return new SqlRowset(thisMethod, context) {
			public SqlStatement getStatement(DataBus databus, String methodName)throws TxnException {
				SqlStatement stmt = new SqlStatement();
				StringBuffer buffer = new StringBuffer();
				StringBuffer joinbuffer = new StringBuffer();
				
				String fydyId = databus.getValue("fydy_id");
		
				// SQL_CALC_FOUND_ROWS makes MySQL record the total row count that the count
				// statement later reads with FOUND_ROWS().
				buffer.append("SELECT SQL_CALC_FOUND_ROWS mx.fydy_fdmx_id, mx.fydy_id, mx.fy_fxdy_id, mx.xishu,");
				buffer.append("mx.tiaozhengje, dy.feixiangmc, dy.feixiangywmc, dy.feixianglb as fxlb, dy.zuoyongjd, dy.biaozhunje,");
				buffer.append("dy.bizhong, dy.danwei, dy.guanfeihdbj, dy.yunxufjbj as yxfjbj, dy.youxiaobj,");
				// shijije is biaozhunje times xishu plus tiaozhengje, e.g. 100.00 * 1.500 +
				// (-10.00) = 140.00. If any operand is null, such as with no matching fy_fxdy row
				// or an empty tiaozhengje, the result is null.
				buffer.append(" dy.biaozhunje * mx.xishu+mx.tiaozhengje AS shijije");
				buffer.append(" FROM fydy_fdmx mx LEFT JOIN fy_fxdy dy ON mx.fy_fxdy_id = dy.fy_fxdy_id ");
								
				// WHERE 1=1 lets each following condition start with AND.
				joinbuffer.append(" WHERE 1=1 ");
				if (StringUtils.isNotEmpty(fydyId)) {
					// 转义反斜杠和单引号后，把逗号分隔的 id 展开成 IN 列表
					String escapedId = StringUtils.replace(StringUtils.replace(fydyId, "\\", "\\\\"), "'", "''");
					// For fydy_id a1,b2 this appends AND mx.fydy_id in ('a1','b2'). A space after
					// a comma stays inside the quotes, so a1, b2 looks for ' b2'.
					joinbuffer.append(" AND mx.fydy_id in ('" + escapedId.replace(",", "','") + "')");
				} else {
					// With no fydy_id the filter compares with the empty string rather than being
					// dropped, so the query does not list every row of the table.
					joinbuffer.append(" AND mx.fydy_id = ''");
				}		
				stmt.addSqlStmt(buffer.toString()
					+ joinbuffer.toString());
				// FOUND_ROWS() reports on the last SELECT on the same connection, so this count is
				// right only when it runs directly after the main query on that connection.
				stmt.setCountStmt("SELECT FOUND_ROWS()");
				return stmt;
			}
		};
	}
	
}
