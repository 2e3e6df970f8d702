/*
 * Maps the aj_yxq table through @Table metadata and offers annotated methods to list, insert,
 * read, delete and update rows keyed by aj_yxq_id. Two further methods, queryZxsqr and
 * queryZuiZaoyxqr, override getStatement and write SQL by hand for one case. Each reads
 * aj_ajxxb_id from the DataBus, runs it through escapeSql and embeds it as a quoted literal. Every
 * method hands the shared thisMethod and the caller's TxnContext to the Sql* object it returns.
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

/**
 * 表名：aj_yxq
 * 表说明：案卷优先权信息
 * 主键：aj_yxq_id
 */
@Table(tableName = "aj_yxq", sortName = "EAC", database = "rensaza",
        check = false, backup = false, checkTime = 30L,
        description = "案卷优先权信息", primaryKey = @PrimaryKey(name = "aj_yxq_pk", columns = "aj_yxq_id"),
        columns = {
                @Column(name = "aj_yxq_id", notNull = true, dataType = Column.DATATYPE.VARCHAR,
                        valueFrom = Column.VALUEFROM.UUID, length = 32, description = "主键"),
                @Column(name = "aj_ajxxb_id", length = 16, dataType = Column.DATATYPE.VARCHAR,
                        description = "案卷编号"),
                @Column(name = "zaixiansqh", length = 64, dataType = Column.DATATYPE.VARCHAR,
                        description = "在先申请号"),
                @Column(name = "zaixiansqd", length = 8, dataType = Column.DATATYPE.VARCHAR,
                        description = "在先申请日"),
                @Column(name = "zaixiansqr", length = 10, dataType = Column.DATATYPE.VARCHAR,
                        description = "在先申请人"),
                @Column(name = "zaixiansqgb", length = 256, dataType = Column.DATATYPE.VARCHAR,
                        description = "在先申请国别"),
                @Column(name = "zhuanrangzm", length = 256, dataType = Column.DATATYPE.VARCHAR,
                        description = "转让证明")
        })
public class AjYxq extends BaseTable {
    // Passed, with the TxnContext, as the first constructor argument by all seven public methods.
    private DaoFunction thisMethod;

    private AjYxq() {
    }

    /**
     * 转义SQL字符串字面量中的特殊字符
     */
    private static String escapeSql(String value) {
        // A null value becomes the text null, because String.valueOf does not throw. Backslashes
        // are doubled before single quotes are doubled, so a'b\c becomes a''b\\c.
        return String.valueOf(value).replace("\\", "\\\\").replace("'", "''");
    }


    /**
     * @param context
     * @return SqlRowset
     * @throws TxnException 多记录查询
     */
    @Rowset(columns = "aj_yxq_id,zaixiansqh,zaixiansqd,zaixiansqr,zaixiansqgb,aj_ajxxb_id,zhuanrangzm", maxRecord = "10", description = "多记录查询"
            , filter = {@Filter(columnName = "aj_ajxxb_id", operator = Filter.OPTYPE.EQ),
            @Filter(columnName = "aj_yxq_id", operator = Filter.OPTYPE.EQ),
            @Filter(columnName = "zaixiansqh", operator = Filter.OPTYPE.EQ)})
    public SqlRowset selectAjYxqList(TxnContext context)
            throws TxnException {
        // Lists at most 10 records, filtering by equality on the case id, on aj_yxq_id or on
        // zaixiansqh.
        return new SqlRowset(thisMethod, context);
    }

    /**
     * @param context
     * @return SqlInsert
     * @throws TxnException 插入记录
     */
    @Insert(columns = "aj_yxq_id,zaixiansqh,zaixiansqd,zaixiansqr,zaixiansqgb,aj_ajxxb_id,zhuanrangzm", description = "插入记录")
    public SqlInsert insertOneAjYxq(TxnContext context)
            throws TxnException {
        // The insert list includes aj_yxq_id, which @Table marks as not null with a UUID value
        // source.
        return new SqlInsert(thisMethod, context);
    }


    /**
     * @param context
     * @return SqlSelect
     * @throws TxnException 单记录查询
     */
    @Select(columns = "aj_yxq_id,zaixiansqh,zaixiansqd,zaixiansqr,zaixiansqgb,aj_ajxxb_id,zhuanrangzm",
            description = "单记录查询",
            filter = @Filter(columnName = "aj_yxq_id", operator = Filter.OPTYPE.EQ))
    public SqlSelect selectOneAjYxq(TxnContext context)
            throws TxnException {
        // Matches a single row by equality on aj_yxq_id and returns the same seven columns as the
        // list query.
        return new SqlSelect(thisMethod, context);
    }

    /**
     * 删除记录
     *
     * @param context
     * @return
     * @throws TxnException
     */
    @Delete(description = "删除记录",
            filter = @Filter(columnName = "aj_yxq_id", operator = Filter.OPTYPE.EQ))
    public SqlDelete deleteOneAjYxq(TxnContext context)
            throws TxnException {
        // Deletes only rows whose aj_yxq_id equals the given value.
        return new SqlDelete(thisMethod, context);
    }

    /**
     * 修改记录
     *
     * @param context
     * @return
     * @throws TxnException
     */
    @Update(columns = "zaixiansqh,zaixiansqd,zaixiansqr,zaixiansqgb,aj_ajxxb_id,zhuanrangzm",
            description = "修改记录",
            filter = @Filter(columnName = "aj_yxq_id", operator = Filter.OPTYPE.EQ))
    public SqlUpdate updateOneAjYxq(TxnContext context)
            throws TxnException {
        // The key column is left out of the SET list and used only in the filter, so an update
        // never changes aj_yxq_id.
        return new SqlUpdate(thisMethod, context);
    }

    /**
     * 查询案卷的转让证明
     *
     * @param context
     * @return SqlRowset
     */
    @SqlMethod("查询记录")
    public SqlRowset queryZxsqr(TxnContext context) {
        return new SqlRowset(thisMethod, context) {
            @Override
            public SqlStatement getStatement(DataBus dataBus, String methodName)
                    throws TxnException {
                // The value is not checked before use. A null id turns into the literal 'null'
                // through escapeSql, and an empty id gives aj_ajxxb_id='', so the query runs in
                // both cases.
                String ajxxb_id = dataBus.getValue("aj_ajxxb_id");
                SqlStatement sql = new SqlStatement();
                StringBuffer sb = new StringBuffer();
                sb.append("select a.zhuanrangzm ,a.aj_ajxxb_id from aj_yxq a    ");
                // The id is escaped before quoting, so an id of 12'3 appears as '12''3' in the
                // WHERE clause.
                sb.append("where a.aj_ajxxb_id='" + escapeSql(ajxxb_id) + "' ");
                sql.addSqlStmt(sb.toString());
                // The count wraps the exact row query as a subquery aliased a, so the total
                // matches the rows returned. Reusing the alias a inside and outside is allowed,
                // because each alias has its own scope.
                sql.setCountStmt("select count(*) from (" + sb.toString() + ") a");

                return sql;
            }
        };
    }

    /**
     * 查询案卷最早的在先申请日
     *
     * @param context
     * @return SqlRowset
     */
    @SqlMethod("查询记录")
    public SqlRowset queryZuiZaoyxqr(TxnContext context) {
        return new SqlRowset(thisMethod, context) {
            @Override
            public SqlStatement getStatement(DataBus dataBus, String methodName)
                    throws TxnException {
                String ajxxb_id = dataBus.getValue("aj_ajxxb_id");
                SqlStatement sql = new SqlStatement();
                StringBuffer sb = new StringBuffer();
                // zaixiansqd is a VARCHAR(8), so MIN compares text. For equal-length digit strings
                // this agrees with numeric order, but '9' ranks above '10'. Without GROUP BY, the
                // aggregate yields one row even when the case has no rows, and zuizaoyxqr is then
                // null.
                sb.append("select min(aj_yxq.zaixiansqd) as zuizaoyxqr  from aj_yxq  ");
                sb.append("where aj_ajxxb_id='" + escapeSql(ajxxb_id) + "' ");
                // Unlike queryZxsqr, no count statement is set. The result is the single aggregate
                // row.
                sql.addSqlStmt(sb.toString());

                return sql;
            }
        };
    }

}
