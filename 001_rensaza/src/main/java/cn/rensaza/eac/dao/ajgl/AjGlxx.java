/*
 * Maps the aj_glxx table, which records links between two aj_ajxxb_id values, through the @Table
 * annotation. Its annotated methods select, list, insert, update and delete rows using the shared
 * thisMethod descriptor and the caller's TxnContext. guanliansj and guanlianczr are declared as
 * GENERATE columns, filled by the named functions currentDateTime and operName. queryajgl writes
 * its own SQL: it collects the links of one case no matter which side of the pair it was stored
 * on, joins the other case's row from aj_ajxxb, and builds a matching count query.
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
import cn.rensaza.common.web.tag.frame.formtemplate.util.StringUtils;

/**
 * @description: 关联信息
 */
@Table(tableName = "aj_glxx", primaryKey = @PrimaryKey(name = "primary", columns = "aj_glxx_id"), columns = {
		@Column(name = "aj_glxx_id", notNull = true, dataType = DATATYPE.VARCHAR, length = 32, description = "关联信息id", valueFrom = VALUEFROM.UUID),
		@Column(name = "aj_ajxxb_id", dataType = DATATYPE.VARCHAR, length = 16, description = "案卷编号"),
		@Column(name = "guanlianajbh", dataType = DATATYPE.VARCHAR, length = 16, description = "关联案卷编号"),
		@Column(name = "guanlianyy", dataType = DATATYPE.VARCHAR, length = 4, description = "关联原因"),
		@Column(name = "guanliansj", dataType = DATATYPE.VARCHAR, length = 14, description = "关联时间",valueFrom=VALUEFROM.GENERATE,funcName="currentDateTime"),
		@Column(name = "guanlianczr", dataType = DATATYPE.VARCHAR, length = 16, description = "关联操作人",valueFrom=VALUEFROM.GENERATE,funcName="operName")},
		sortName = "EAC", database = "rensaza", check = false, backup = false, checkTime = 30, description = "关联信息")
public class AjGlxx extends BaseTable {
	// Passed into every SQL object this class creates.
	private DaoFunction thisMethod;

	private AjGlxx() {}

	// Has an empty body, so calling it does nothing in this class.
	protected void register() {}

	// Doubles backslashes and single quotes so a value can be embedded in a SQL string literal
	private static String escapeSql(String value) {
		return org.apache.commons.lang.StringUtils.replace(org.apache.commons.lang.StringUtils.replace(value, "\\", "\\\\"), "'", "''");
	}

	@Select(description = "单记录查询", columns = "aj_glxx_id,aj_ajxxb_id,guanlianajbh,guanlianyy,guanliansj,guanlianczr", filter = {
	@Filter(columnName = "aj_glxx_id", operator = OPTYPE.EQ)})
	public SqlSelect selectOneAjGlxx(TxnContext tc) throws TxnException {
		return new SqlSelect(thisMethod, tc);
	}


	// Returns at most 10 rows. Each of the four filters compares its column for equality.
	@Rowset(description = "多记录查询", maxRecord = "10", columns = "aj_glxx_id,aj_ajxxb_id,guanlianajbh,guanlianyy,guanliansj,guanlianczr", filter = {
		@Filter(columnName = "aj_glxx_id", operator = OPTYPE.EQ),
	@Filter(columnName = "aj_ajxxb_id", operator = OPTYPE.EQ),
	@Filter(columnName = "guanlianajbh", operator = OPTYPE.EQ),
	@Filter(columnName = "guanlianyy", operator = OPTYPE.EQ)})
	public SqlRowset selectAjGlxxList(TxnContext tc) throws TxnException {
		return new SqlRowset(thisMethod, tc);
	}

	@Delete(description = "删除记录", filter = {
		@Filter(columnName = "aj_glxx_id", operator = OPTYPE.EQ)})
	public SqlDelete deleteOneAjGlxx(TxnContext tc) throws TxnException {
		return new SqlDelete(thisMethod, tc);
	}

	// Updates every column except the key, matched by aj_glxx_id.
	@Update(description = "修改记录", columns = "aj_ajxxb_id,guanlianajbh,guanlianyy,guanliansj,guanlianczr", filter = {
		@Filter(columnName = "aj_glxx_id", operator = OPTYPE.EQ)})
	public SqlUpdate updateOneAjGlxx(TxnContext tc) throws TxnException {
		return new SqlUpdate(thisMethod, tc);
	}

        // Changes only the linked case number and the reason, matched by aj_glxx_id.
        @Update(description = "修改记录", columns = "guanlianajbh,guanlianyy,", filter = {
		@Filter(columnName = "aj_glxx_id", operator = OPTYPE.EQ)})
	public SqlUpdate updateOneAjGlxx2(TxnContext tc) throws TxnException {
		return new SqlUpdate(thisMethod, tc);
	}

	// aj_glxx_id comes from valueFrom UUID. guanliansj and guanlianczr are listed here and are
	// declared as generated columns in @Table.
	@Insert(description = "插入记录", columns = "aj_glxx_id,aj_ajxxb_id,guanlianajbh,guanlianyy,guanliansj,guanlianczr")
	public SqlInsert insertOneAjGlxx(TxnContext tc) throws TxnException {
		return new SqlInsert(thisMethod, tc);
	}
	@SqlMethod(value = "查询记录")
    public SqlRowset queryajgl(TxnContext tc1) {    //扩展查询
        // Anonymous SqlRowset whose getStatement builds the union and join SQL by hand from the
        // DataBus values aj_ajxxb_id and aj_glxx_id.
        return new SqlRowset(thisMethod, tc1) {
            public SqlStatement getStatement(DataBus db, String methodName)
                    throws TxnException {
                // Escaped once here and then reused in all four places it is embedded, in both the
                // row query and the count query.
                String ajAjxxbId = escapeSql(db.getValue("aj_ajxxb_id"));
                String ajGlxxId = db.getValue("aj_glxx_id");
                StringBuilder sbf = new StringBuilder();

                // In each branch, a.id is the other case of the pair. The first branch matches
                // rows where the given case is aj_ajxxb_id. The second matches rows where it is
                // guanlianajbh. UNION takes its column names from the first branch and drops
                // duplicate rows.
                sbf.append(" select a.id ,a.aj_glxx_id, a.guanlianyy,a.guanliansj,a.guanlianczr, b.zhuanlizwmc,b.shenqingh,b.wofangwh  from(");
                sbf.append(" select aj_glxx_id,aj_ajxxb_id ,guanlianajbh as id,guanlianyy,guanliansj,guanlianczr from aj_glxx ");
                sbf.append(" where aj_ajxxb_id = '"+ajAjxxbId+"' ");
                sbf.append(" union ");
                sbf.append(" select aj_glxx_id,guanlianajbh ,aj_ajxxb_id as id,guanlianyy,guanliansj,guanlianczr from aj_glxx ");
                sbf.append(" where guanlianajbh = '"+ajAjxxbId+"') a ");
                // The inner join keeps only links whose other case exists in aj_ajxxb and whose
                // youxiaobj is not '02'. From it come zhuanlizwmc, shenqingh and wofangwh.
                sbf.append(" join aj_ajxxb b on a.id=b.aj_ajxxb_id and b.youxiaobj!='02' ");
                // When aj_glxx_id is non-empty, its condition is added to the join's ON clause.
                // With an inner join this narrows the result to that one link.
                if(StringUtils.isNotEmpty(ajGlxxId)){
                    sbf.append(" and a.aj_glxx_id='"+escapeSql(ajGlxxId)+"' ");                
                }
                SqlStatement stmt = new SqlStatement();
                stmt.addSqlStmt(sbf.toString());
                
                // Repeats the same union, join and optional aj_glxx_id condition with fewer
                // columns, so the count tracks the row query. Any change to the row query must be
                // made here too.
                StringBuilder countStmt = new StringBuilder();
                countStmt.append(" select a.id  from(");
                countStmt.append(" select aj_glxx_id,aj_ajxxb_id ,guanlianajbh as id from aj_glxx ");
                countStmt.append(" where aj_ajxxb_id = '"+ajAjxxbId+"' ");
                countStmt.append(" union ");
                countStmt.append(" select aj_glxx_id,guanlianajbh ,aj_ajxxb_id as id from aj_glxx ");
                countStmt.append(" where guanlianajbh = '"+ajAjxxbId+"') a ");
                countStmt.append(" join aj_ajxxb b on a.id=b.aj_ajxxb_id and b.youxiaobj!='02' ");
                if(StringUtils.isNotEmpty(ajGlxxId)){
                    countStmt.append(" and a.aj_glxx_id='"+escapeSql(ajGlxxId)+"' ");
                }
                // Wraps the joined selection in count(*) to give the total number of linked cases.
                stmt.setCountStmt("select count(*) from ("+countStmt.toString()+") ");
                return stmt;
            }
        };
    }
}
