/*
 * Maps the aj_ajbz notes-history table and offers queries that list either a case's notes or the
 * notes tied to another record's ID. The two custom SqlRowset queries each read one key from the
 * DataBus and escape it with escapeQuotes. They order the rows by xt_beizhusj, newest first, and
 * pair the select with a count query over the same text. The annotated select, insert and delete
 * leave SQL building to the framework through the shared thisMethod handle.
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
import cn.rensaza.common.tag.dao.Column;
import cn.rensaza.common.tag.dao.Delete;
import cn.rensaza.common.tag.dao.Filter;
import cn.rensaza.common.tag.dao.Insert;
import cn.rensaza.common.tag.dao.PrimaryKey;
import cn.rensaza.common.tag.dao.Select;
import cn.rensaza.common.tag.dao.SqlMethod;
import cn.rensaza.common.tag.dao.Table;

@Table(sortName = "EAC", tableName = "aj_ajbz", description = "备注信息历史表", check = false, backup = false, checkTime = 30L, database = "rensaza", primaryKey = @PrimaryKey(name = "primary", columns = "aj_ajbz_id"), columns = {
		@Column(name = "aj_ajbz_id", description = "主键", notNull = true, dataType = Column.DATATYPE.VARCHAR, length = 64, valueFrom = Column.VALUEFROM.UUID32),
		@Column(name = "aj_ajxxb_id", description = "案卷编号", dataType = Column.DATATYPE.VARCHAR, length = 64),
		@Column(name = "id", description = "其他ID", dataType = Column.DATATYPE.VARCHAR, length = 64),
		@Column(name = "leixing", description = "类型", dataType = Column.DATATYPE.VARCHAR, length = 64),
		@Column(name = "beizhu", description = "备注", dataType = Column.DATATYPE.VARCHAR, length = 2048),
		@Column(name = "qitaxx", description = "其他信息", dataType = Column.DATATYPE.VARCHAR, length = 2048),
		@Column(name = "beizhusj", description = "备注时间", dataType = Column.DATATYPE.VARCHAR, length = 20),
		@Column(name = "xt_beizhur", description = "备注人", dataType = Column.DATATYPE.VARCHAR, length = 256),
		@Column(name = "xt_beizhusj", description = "系统备注时间", dataType = Column.DATATYPE.VARCHAR, length = 20) })

public class Ajajbz extends BaseTable {
	// Handed to each statement object built below.
	private DaoFunction thisMethod;

	private Ajajbz() {

	}

	// 单引号加倍, 使参数值留在字符串字面量内
	private static String escapeQuotes(String value) {
		// Example: O'Neil becomes O''Neil and ab\ becomes ab\\, so a trailing backslash cannot
		// escape the closing quote where the database reads backslash escapes. Null comes back as
		// null, and concatenation then writes it as 'null'.
		return value == null ? null : value.replace("\\", "\\\\").replace("'", "''");
	}

	// Lists every note of the case given by aj_ajxxb_id in the DataBus.
	@SqlMethod(value = "查询记录")
	public SqlRowset selectAjZhijianlsList(TxnContext tc) {
		return new SqlRowset(thisMethod, tc) {
			public SqlStatement getStatement(DataBus valueBus, String optId) throws TxnException {
				String ajxxbId = valueBus.getValue("aj_ajxxb_id");
				SqlStatement stmt = new SqlStatement();
				StringBuffer buf = new StringBuffer();
				// Nothing is ever appended to tailBuf, so the statement and count text equal buf
				// alone.
				StringBuffer tailBuf = new StringBuffer();
				// The nested REPLACE turns carriage returns in beizhu into spaces and drops line
				// feeds, so a note stored as a\r\nb comes back as a b.
				buf.append("select aj_ajbz_id,aj_ajxxb_id,id,leixing,REPLACE(REPLACE(beizhu,CHAR('13'),' '),CHAR('10'),'') beizhu,qitaxx,beizhusj,xt_beizhur,xt_beizhusj from aj_ajbz where aj_ajxxb_id = '"
						+ escapeQuotes(ajxxbId) + "' order by xt_beizhusj desc ");
				stmt.addSqlStmt(buf.toString() + tailBuf.toString());
				StringBuffer bufCount = new StringBuffer();
				bufCount.append(buf.toString() + tailBuf.toString());
				// The count wraps the ordered select as derived table a, so it counts the same
				// rows the list returns.
				stmt.setCountStmt("select count(*) from (" + bufCount.toString() + ") a");
				return stmt;
			}
		};
	}
	// Same query as selectAjZhijianlsList, but filtered on the id column with the DataBus value
	// id.
	@SqlMethod(value = "查询记录")
	public SqlRowset selectAjZhijianlsListByID(TxnContext tc) {
		return new SqlRowset(thisMethod, tc) {
			public SqlStatement getStatement(DataBus valueBus, String optId) throws TxnException {
				String otherId = valueBus.getValue("id");
				SqlStatement stmt = new SqlStatement();
				StringBuffer buf = new StringBuffer();
				StringBuffer tailBuf = new StringBuffer();
				buf.append("select aj_ajbz_id,aj_ajxxb_id,id,leixing,REPLACE(REPLACE(beizhu,CHAR('13'),' '),CHAR('10'),'') beizhu,qitaxx,beizhusj,xt_beizhur,xt_beizhusj from aj_ajbz where id = '"
						+ escapeQuotes(otherId) + "' order by xt_beizhusj desc ");
				stmt.addSqlStmt(buf.toString() + tailBuf.toString());
				StringBuffer bufCount = new StringBuffer();
				bufCount.append(buf.toString() + tailBuf.toString());
				stmt.setCountStmt("select count(*) from (" + bufCount.toString() + ") a");
				return stmt;
			}
		};
	}

	// Filters on the case number aj_ajxxb_id rather than on the primary key aj_ajbz_id, which the
	// delete below uses.
	@Select(description = "单记录查询", filter = @Filter(columnName = "aj_ajxxb_id", operator = Filter.OPTYPE.EQ), columns = "aj_ajbz_id,aj_ajxxb_id,id,leixing,beizhu,qitaxx,beizhusj,xt_beizhur,xt_beizhusj")
	public SqlSelect selectOneAjZhijianls(TxnContext context)
			throws TxnException {
		return new SqlSelect(thisMethod, context);
	}

	// Inserts all nine declared columns, and the table annotation marks aj_ajbz_id as
	// UUID32-valued.
	@Insert(description = "插入记录", columns = "aj_ajbz_id,aj_ajxxb_id,id,leixing,beizhu,qitaxx,beizhusj,xt_beizhur,xt_beizhusj")
	public SqlInsert insertOneAjZhijianls(TxnContext context)
			throws TxnException {
		return new SqlInsert(thisMethod, context);
	}

	@Delete(description = "删除记录", filter = @Filter(columnName = "aj_ajbz_id", operator = Filter.OPTYPE.EQ))
	public SqlDelete deleteOneAjZhijianls(TxnContext tc) throws TxnException {
		return new SqlDelete(thisMethod, tc);
	}

}
