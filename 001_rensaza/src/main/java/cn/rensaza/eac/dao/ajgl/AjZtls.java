/*
 * Maps the aj_ztls status-history table for the framework, and adds hand-built queries on the
 * b_app_bizpara business-parameter table. The annotated methods pass only the shared thisMethod
 * handle and the transaction context to framework statement objects, while their annotations name
 * the filter column and the column lists. The three @SqlMethod methods instead return anonymous
 * SqlRowset subclasses whose getStatement builds the SQL text itself, and the first two pass the
 * paraname value from the DataBus through escapeQuotes before it goes into that text.
 */
package cn.rensaza.eac.dao.ajgl;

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
import cn.rensaza.common.tag.dao.Delete;
import cn.rensaza.common.tag.dao.Filter;
import cn.rensaza.common.tag.dao.Insert;
import cn.rensaza.common.tag.dao.PrimaryKey;
import cn.rensaza.common.tag.dao.Rowset;
import cn.rensaza.common.tag.dao.Select;
import cn.rensaza.common.tag.dao.SqlMethod;
import cn.rensaza.common.tag.dao.Table;
import cn.rensaza.common.tag.dao.Update;

// 状态历史表
@Table(sortName = "EAC", tableName = "aj_ztls", description = "状态历史表", check = false, backup = false, checkTime = 30L, database = "rensaza", primaryKey = @PrimaryKey(name = "primary", columns = "aj_ztls_id"), columns = {
		@Column(name = "aj_ztls_id", description = "主键", dataType = Column.DATATYPE.VARCHAR, length = 32, notNull = true, valueFrom = Column.VALUEFROM.UUID),
		@Column(name = "aj_ajxxb_id", description = "案卷编号", dataType = Column.DATATYPE.VARCHAR, length = 16),
		@Column(name = "zhuangtaibh", description = "状态编号", dataType = Column.DATATYPE.VARCHAR, length = 5),
		@Column(name = "caozuor", description = "操作人", dataType = Column.DATATYPE.VARCHAR, length = 30),
		@Column(name = "xiugaifs", description = "修改方式", dataType = Column.DATATYPE.VARCHAR, length = 8),
		@Column(name = "shijian", description = "时间", dataType = Column.DATATYPE.VARCHAR, length = 14) })
public class AjZtls extends BaseTable {
	// Passed unchanged to every statement object the methods below create.
	private DaoFunction thisMethod;

	// Lists the status-history rows of one case by equality on aj_ajxxb_id, with the record cap
	// declared as 10 in the annotation.
	@Rowset(description = "多记录查询", filter = @Filter(columnName = "aj_ajxxb_id", operator = Filter.OPTYPE.EQ), maxRecord = "10", columns = "aj_ztls_id, aj_ajxxb_id, zhuangtaibh, caozuor,xiugaifs,shijian,modname")
	public SqlRowset selectAjZtlsList(TxnContext context) throws TxnException {
		return new SqlRowset(thisMethod, context);
	}

	// Fetches one row by its primary key aj_ztls_id.
	@Select(description = "单记录查询", filter = @Filter(columnName = "aj_ztls_id", operator = Filter.OPTYPE.EQ), columns = "aj_ztls_id,aj_ajxxb_id,zhuangtaibh,caozuor,xiugaifs,shijian")
	public SqlSelect selectOneAjZtls(TxnContext context) throws TxnException {
		return new SqlSelect(thisMethod, context);
	}

	@Delete(description = "删除记录", filter = @Filter(columnName = "aj_ztls_id", operator = Filter.OPTYPE.EQ))
	public SqlDelete deleteOneAjZtls(TxnContext context) throws TxnException {
		return new SqlDelete(thisMethod, context);
	}

	// Rewrites only the case number, status number and time of the row matching aj_ztls_id, so
	// caozuor and xiugaifs keep their stored values.
	@Update(description = "修改记录", filter = @Filter(columnName = "aj_ztls_id", operator = Filter.OPTYPE.EQ), columns = "aj_ajxxb_id,zhuangtaibh,shijian")
	public SqlUpdate updateOneAjZtls(TxnContext context) throws TxnException {
		return new SqlUpdate(thisMethod, context);
	}

	// Writes all six declared columns, and the table annotation marks aj_ztls_id as a UUID-valued
	// column.
	@Insert(description = "插入记录", columns = "aj_ztls_id,aj_ajxxb_id,zhuangtaibh,caozuor,xiugaifs,shijian")
	public SqlInsert insertOneAjZtls(TxnContext context) throws TxnException {
		return new SqlInsert(thisMethod, context);
	}

	// Private, so outside code cannot create instances with new.
	private AjZtls() {
	}

	// 单引号加倍, 使参数值留在字符串字面量内; 调用者以 "' , '" 连接的多个名称仍为多个字面量
	private static String escapeQuotes(String value) {
		// Example: a'b becomes a''b, while "a' , 'b" stays two literals 'a' , 'b'. Null is returned
		// as null, and string concatenation then writes it as the text null, the literal 'null'.
		return value == null ? null : value.replace("\\", "\\\\").replace("'", "''").replace("'' , ''", "' , '");
	}

	// Selects every b_app_bizpara row whose paraname is in the caller's list, so for paraname a' ,
	// 'b the clause ends in ( 'a' , 'b').
	@SqlMethod(value = "查询记录")
	public SqlRowset selectWjZbBizparaList(TxnContext tc) {
		
		// The IN list holds the quoted names the caller joined with "' , '".
		return  new SqlRowset(thisMethod, tc) {
			public SqlStatement getStatement(DataBus valueBus, String optId)
					throws TxnException {
			    String paraName = valueBus.getValue("paraname");
				SqlStatement stmt = new SqlStatement();
				StringBuffer buf = new StringBuffer();

				buf.append("select * from b_app_bizpara b ");
				buf.append("where b.paraname in ( '"+escapeQuotes(paraName)+"') ");
				stmt.addSqlStmt(buf.toString());
			
				// The count query wraps the same select as a derived table aliased a, so its count
				// equals the number of rows the main statement returns.
				StringBuffer bufCount = new StringBuffer();
				bufCount.append("select * from b_app_bizpara b ");
				bufCount.append("where b.paraname in ( '"+escapeQuotes(paraName)+"') ");	
				stmt.setCountStmt("select count(*) from (" + bufCount.toString() + ") a");
				return stmt;
			}
		};
	}
	@SqlMethod(value = "查询记录")
	public SqlRowset selectBizparaList(TxnContext tc) {
		
		// Returns every business parameter except the ones named by paraname.
		return  new SqlRowset(thisMethod, tc) {
			public SqlStatement getStatement(DataBus valueBus, String optId)
					throws TxnException {
			    String paraName = valueBus.getValue("paraname");
				SqlStatement stmt = new SqlStatement();
				StringBuffer buf = new StringBuffer();

				buf.append("select * from b_app_bizpara b ");
				buf.append("where b.paraname not in ( '"+escapeQuotes(paraName)+"') ");

				
				stmt.addSqlStmt(buf.toString());
				// Logs the generated select at info level.
				log.info("buf=="+buf.toString());
				StringBuffer bufCount = new StringBuffer();
				// Selecting only paraname in the counted subquery keeps the same where clause, so
				// the count still matches the main statement's row count.
				bufCount.append("select paraname from b_app_bizpara b ");
				bufCount.append("where b.paraname not in ( '"+escapeQuotes(paraName)+"') ");	
				stmt.setCountStmt("select count(*) from (" + bufCount.toString() + ") a");
				return stmt;
			}
		};
	}
	// Returns the rows whose paraname equals a fixed name written into the SQL. The paraname value
	// read from the DataBus does not enter the statement, and no count statement is set.
	@SqlMethod(value = "获得自定义编码标价开关")
	public SqlRowset getZdyBmKg(TxnContext tc) {
		
		return  new SqlRowset(thisMethod, tc) {
			public SqlStatement getStatement(DataBus valueBus, String optId)
					throws TxnException {
			    valueBus.getValue("paraname");
				SqlStatement stmt = new SqlStatement();
				StringBuffer buf = new StringBuffer();

				buf.append("select * from b_app_bizpara b ");
				buf.append("where b.paraname = '").append("30.\u81ea\u5b9a\u4e49\u7f16\u7801\u5f00\u5173").append("'");

				
				stmt.addSqlStmt(buf.toString());
				log.info("buf=="+buf.toString());	
				return stmt;
			}
		};
	}
}
