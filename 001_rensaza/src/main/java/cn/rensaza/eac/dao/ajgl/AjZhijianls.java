/*
 * Maps the aj_zhijianls table through @Table metadata and offers annotated methods to list,
 * insert, read, delete and update its rows keyed by aj_zjls_id. selectZjZjhuityy overrides
 * getStatement to return the rows for one case, newest zhijiansj first, along with a matching
 * count statement. Both statements reuse one WHERE buffer built from the escaped aj_ajxxb_id taken
 * from the DataBus. Every method passes the shared thisMethod and the caller's TxnContext to the
 * Sql* object it returns.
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
 * 表名：案件质检历史表
 * 表说明：案件质检历史表
 * 主键：aj_zjls_id
 */
@Table(tableName = "aj_zhijianls", sortName = "EAC", database = "rensaza",
        check = false, backup = false, checkTime = 30L,
        description = "案件质检历史表", primaryKey = @PrimaryKey(name = "primary", columns = "aj_zjls_id"),
        columns = {
                @Column(name = "aj_zjls_id", notNull = true, dataType = Column.DATATYPE.VARCHAR,
                        valueFrom = Column.VALUEFROM.UUID, length = 16, description = "主键"),
                @Column(name = "aj_ajxxb_id", length = 16, dataType = Column.DATATYPE.VARCHAR,
                        description = "案卷编号"),
                @Column(name = "zhijianyj", length = 512, dataType = Column.DATATYPE.VARCHAR,
                        description = "质检回退原因"),
                @Column(name = "zhijianyuan", length = 32, dataType = Column.DATATYPE.VARCHAR,
                        description = "质检员"),
                @Column(name = "zhijiansj", length = 16, dataType = Column.DATATYPE.VARCHAR,
                        description = "质检时间"),
                @Column(name = "huituir", length = 32, dataType = Column.DATATYPE.VARCHAR,
                        description = "回退人")
                ,
                @Column(name = "modname", length = 64, dataType = Column.DATATYPE.VARCHAR,
                        valueFrom = Column.VALUEFROM.GENERATE, funcName = "operName", description = "修改人"),
                @Column(name = "modtime", length = 19, dataType = Column.DATATYPE.LONG,
                         description = "修改时间"),
                @Column(name = "regname", length = 64, dataType = Column.DATATYPE.VARCHAR,
                        valueFrom = Column.VALUEFROM.GENERATE, funcName = "operName", description = "登记人"),
                @Column(name = "regtime", length = 19, dataType = Column.DATATYPE.LONG,
                         description = "登记时间")
        })
public class AjZhijianls extends BaseTable {
    // Given, with the TxnContext, as the first constructor argument by all six public methods.
    private DaoFunction thisMethod;

    private AjZhijianls() {
    }

    /**
     * 转义SQL字符串字面量中的特殊字符
     */
    private static String escapeSql(String value) {
        // A null argument becomes the text null through String.valueOf. Backslashes and then
        // single quotes are doubled, so x'y becomes x''y.
        return String.valueOf(value).replace("\\", "\\\\").replace("'", "''");
    }


    /**
     * @param context
     * @return SqlRowset
     * @throws TxnException 多记录查询
     */
    @Rowset(columns = "aj_zjls_id,aj_ajxxb_id,zhijianyuan", maxRecord = "10", description = "多记录查询")
    public SqlRowset selectAjZhijianlsList(TxnContext context)
            throws TxnException {
        // Declares only three columns, no filters and a maxRecord of 10.
        return new SqlRowset(thisMethod, context);
    }

    /**
     * @param context
     * @return SqlInsert
     * @throws TxnException 插入记录
     */
    @Insert(columns = "aj_zjls_id,aj_ajxxb_id,zhijianyj,zhijianyuan,zhijiansj,huituir", description = "插入记录")
    public SqlInsert insertOneAjZhijianls(TxnContext context)
            throws TxnException {
        // Inserts six columns. The modname, modtime, regname and regtime columns declared in
        // @Table are not in this list.
        return new SqlInsert(thisMethod, context);
    }


    /**
     * @param context
     * @return SqlSelect
     * @throws TxnException 单记录查询
     */
    @Select(columns = "aj_zjls_id,aj_ajxxb_id,zhijianyj,zhijianyuan,zhijiansj,huituir",
            description = "单记录查询",
            filter = @Filter(columnName = "aj_zjls_id", operator = Filter.OPTYPE.EQ))
    public SqlSelect selectOneAjZhijianls(TxnContext context)
            throws TxnException {
        // Reads the six inserted columns for the row whose aj_zjls_id equals the given value.
        return new SqlSelect(thisMethod, context);
    }

    /**
     * 删除记录 案件质检历史表
     *
     * @param context
     * @return
     * @throws TxnException
     */
    @Delete(description = "删除记录",
            filter = @Filter(columnName = "aj_zjls_id", operator = Filter.OPTYPE.EQ))
    public SqlDelete deleteOneAjZhijianls(TxnContext context)
            throws TxnException {
        // Deletes by equality on aj_zjls_id only.
        return new SqlDelete(thisMethod, context);
    }

    /**
     * 修改记录 案件质检历史表
     *
     * @param context
     * @return
     * @throws TxnException
     */
    @Update(columns = "aj_ajxxb_id,zhijianyj,zhijianyuan,zhijiansj,huituir",
            description = "修改记录",
            filter = @Filter(columnName = "aj_zjls_id", operator = Filter.OPTYPE.EQ))
    public SqlUpdate updateOneAjZhijianls(TxnContext context)
            throws TxnException {
        // Updates the five non-key columns, so the row's aj_zjls_id is never rewritten.
        return new SqlUpdate(thisMethod, context);
    }

    /**
     * 查找最近一次质检回退原因
     *
     * @param context
     * @return SqlRowset
     */
    @SqlMethod("查找最近一次质检回退原因")
    public SqlRowset selectZjZjhuityy(TxnContext context) {
        return new SqlRowset(thisMethod, context) {
            @Override
            public SqlStatement getStatement(DataBus dataBus, String methodName)
                    throws TxnException {
                // Used without an emptiness check, so a null id ends up as the literal 'null'
                // after escapeSql.
                String ajxxb_id = dataBus.getValue("aj_ajxxb_id");
                SqlStatement sql = new SqlStatement();

                StringBuffer rowSelect = new StringBuffer();
                //定义 总数查询语句
                StringBuffer fromSql = new StringBuffer();

                //定义 where 条件
                StringBuffer whereSql = new StringBuffer();
                // The row query selects every column of the table.
                rowSelect.append("select * from aj_zhijianls ");

                // whereSql holds both the case filter and ORDER BY zhijiansj DESC, and is shared
                // by the row and count queries so that both filter alike. zhijiansj is a
                // VARCHAR(16), so the descending order is textual, and the first row is the one
                // with the largest string.
                whereSql.append(" where aj_ajxxb_id= '" + escapeSql(ajxxb_id) + "' order by zhijiansj desc");

                // The row statement is the select list followed by the shared WHERE and ORDER BY
                // text.
                sql.addSqlStmt(rowSelect.toString() + whereSql.toString());

                //查询结果总数
                fromSql.append("select aj_zjls_id from aj_zhijianls ");
                // The count subquery selects only aj_zjls_id but reuses whereSql, so it also
                // carries the ORDER BY. It counts exactly the rows of the case, for example select
                // count(*) from (select aj_zjls_id from aj_zhijianls where aj_ajxxb_id= 'X' order
                // by zhijiansj desc) a.
                sql.setCountStmt(" select count(*) from (" + fromSql.toString() + whereSql.toString() + ") a");

                return sql;
            }
        };
    }

}
