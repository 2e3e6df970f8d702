/*
 * Maps the fy_wfzdmx detail rows. Each row holds a charge name and three decimal amounts (official
 * fee, service fee, miscellaneous fee) and is tied to a parent bill fy_wfzd_id and a case id. The
 * class annotations declare the table and its columns. Each annotated method passes the shared
 * thisMethod field and the caller's TxnContext to a list, single-row, delete, update or insert
 * wrapper. The last method writes its own SQL instead, joining a detail row to its parent bill to
 * read the bill's zhangdanbz column.
 */
package cn.rensaza.eac.dao.fy;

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

import org.apache.commons.lang.StringUtils;

/**
 * 功能描述：外方账单明细表
 */
@Table(tableName = "fy_wfzdmx", sortName = "EAC", database = "rensaza", check = false, backup = false, checkTime = 30, description = "外方账单明细", primaryKey = @PrimaryKey(name = "primary", columns = { "fy_wfzdmx_id" }), columns = {
		@Column(name = "fy_wfzdmx_id", description = "主键", dataType = Column.DATATYPE.VARCHAR, length = 32, notNull = true, valueFrom = Column.VALUEFROM.UUID),
		@Column(name = "fy_wfzd_id", description = "外方账单编号", dataType = Column.DATATYPE.VARCHAR, length = 32),
		@Column(name = "aj_ajxxb_id", description = "案卷编号", dataType = Column.DATATYPE.VARCHAR, length = 16),
		@Column(name = "feiyongmc", description = "费用名称", dataType = Column.DATATYPE.VARCHAR, length = 256),
		@Column(name = "guanfei", description = "官费", dataType = Column.DATATYPE.DECIMAL, length = 14, fractionLength = 3),
		@Column(name = "fuwuf", description = "服务费", dataType = Column.DATATYPE.DECIMAL, length = 14, fractionLength = 3),
		@Column(name = "zafei", description = "杂费", dataType = Column.DATATYPE.DECIMAL, length = 14, fractionLength = 3)
				})
public class FyWfzdmx extends BaseTable {
	// 方法私有属性（一般情况下，此处不需要修改）----------------
	private DaoFunction thisMethod;

	// Private, so other classes cannot create this table object with new.
	private FyWfzdmx() {
	}

	// 方法业务代码（可以根据需要自行修改）----------------------
	@Rowset(columns = "fy_wfzdmx_id, fy_wfzd_id, aj_ajxxb_id, feiyongmc, guanfei, fuwuf, zafei", maxRecord = "10", filter = {
			@Filter(columnName = "fy_wfzdmx_id", operator = Filter.OPTYPE.EQ),
			@Filter(columnName = "fy_wfzd_id", operator = Filter.OPTYPE.EQ) }, description = "多记录查询")
	public SqlRowset selectFyWfzdmxList(TxnContext context) throws TxnException {
	  // Returns at most 10 rows, per maxRecord, filtered by equality on the detail id and on the
	  // parent bill id.
	  return new SqlRowset(thisMethod, context);
	}

	@Select(columns = "fy_wfzdmx_id,fy_wfzd_id,aj_ajxxb_id,feiyongmc,guanfei,fuwuf,zafei", filter = { @Filter(columnName = "fy_wfzdmx_id", operator = Filter.OPTYPE.EQ) }, description = "单记录查询")
	public SqlSelect selectOneFyWfzdmx(TxnContext context) throws TxnException {
	  return new SqlSelect(thisMethod, context);
	}

	@Delete(filter = {@Filter(columnName = "fy_wfzdmx_id",operator = Filter.OPTYPE.EQ)},description = "删除记录")
	public SqlDelete deleteOneFyWfzdmx(TxnContext context)throws TxnException {
	  return new SqlDelete(thisMethod, context);
	}

	// Sets every column except the key, which serves only as the equality filter, so a row's id is
	// never changed through this method.
	@Update(columns = "fy_wfzd_id,aj_ajxxb_id,feiyongmc,guanfei,fuwuf,zafei",filter = {@Filter(columnName = "fy_wfzdmx_id",operator = Filter.OPTYPE.EQ)},description = "修改记录")
	public SqlUpdate updateOneFyWfzdmx(TxnContext context)throws TxnException {
	  return new SqlUpdate(thisMethod, context);
	}

	
	// The key column is declared with valueFrom UUID in the class-level column list.
	@Insert(columns = "fy_wfzdmx_id,fy_wfzd_id,aj_ajxxb_id,feiyongmc,guanfei,fuwuf,zafei",description = "插入记录")
	public SqlInsert insertOneFyWfzdmx(TxnContext context)throws TxnException {
	  return new SqlInsert(thisMethod, context);
	}
	
	
	@SqlMethod(value="查询记录")
	public SqlSelect selectBiZhongByWfzdmxid(TxnContext context) {
			// An anonymous SqlSelect whose getStatement override replaces the annotation-driven
			// SQL with a hand-built join.
			return new SqlSelect(thisMethod, context) {
				public SqlStatement getStatement(DataBus db, String methodName) throws TxnException {

					// If the DataBus holds no value, StringUtils.replace returns null and the
					// concatenation below writes the text null, giving mx.fy_wfzdmx_id = 'null'.
					String wfzdmxid = db.getValue("fy_wfzdmx_id");

					SqlStatement statement = new SqlStatement();
					StringBuffer sql = new StringBuffer();
					StringBuffer where = new StringBuffer();

					sql.append(" select zhangdanbz   "); 
					// A comma join; the equality on fy_wfzd_id in the where clause is what ties
					// each detail row to its parent bill.
					sql.append(" from fy_wfzd zd ,fy_wfzdmx mx  ");

					where.append(" where  zd.fy_wfzd_id=mx.fy_wfzd_id ");
					// 单引号转义，防止SQL注入
					where.append(" and mx.fy_wfzdmx_id = '" + StringUtils.replace(StringUtils.replace(wfzdmxid, "\\", "\\\\"), "'", "''") + "'");
					// The inlined id has each backslash and each single quote doubled, so ab'c
					// becomes ab''c and a\b becomes a\\b.
					statement.addSqlStmt(sql.toString() + where.toString());
					// The count query wraps the identical select and where as derived table a, so
					// its total matches the rows the main statement returns.
					statement.setCountStmt("select count(*) from ("
							+ sql.toString() + where.toString() + ") a");
					return statement;
				}

			};
		}
}
