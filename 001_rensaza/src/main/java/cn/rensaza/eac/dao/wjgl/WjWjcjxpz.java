/*
 * Maps the wj_wjcjxpz configuration table of collection items (id, caijixid, name, type) onto
 * statement objects. Most methods are annotation-driven CRUD wrappers around thisMethod and the
 * context. selectWjcjxpz is the exception: it builds its SELECT and a matching count query by hand
 * from the wj_wjcjxpz_id input. Two code-list queries alias columns to codevalue and codename. One
 * takes the value from the primary key and the other from caijixid.
 */
package cn.rensaza.eac.dao.wjgl;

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
 * @Description 文件采集项配置
 */
@Table(tableName = "wj_wjcjxpz", sortName = "EAC", database = "rensaza", check = false, backup = false, checkTime = 30L, description = "文件采集项配置", primaryKey = @PrimaryKey(name = "primary", columns = {
        "wj_wjcjxpz_id"
}), columns = {
        @Column(name = "wj_wjcjxpz_id", description = "主键", dataType = Column.DATATYPE.VARCHAR, length = 32, notNull = true, valueFrom = Column.VALUEFROM.UUID),
        @Column(name = "caijixid", description = "采集项ID", dataType = Column.DATATYPE.VARCHAR, length = 32),
        @Column(name = "caijixmc", description = "采集项名称", dataType = Column.DATATYPE.VARCHAR, length = 32),
        @Column(name = "caijixlx", description = "采集类型", dataType = Column.DATATYPE.VARCHAR, length = 32)
})
public class WjWjcjxpz extends BaseTable {
    // Paired with the context in every statement object built below.
    private DaoFunction thisMethod;

    // Private, so other classes cannot create instances with new.
    private WjWjcjxpz()
    {
    }

    /**
     * 文件采集项配置表查询
     *
     * @param context
     * @return
     */
    @SqlMethod("查询记录")
    public SqlRowset selectWjcjxpz(TxnContext context)
    {
        return new SqlRowset(thisMethod, context) {
            // Escapes backslashes and single quotes in wj_wjcjxpz_id and places the whole value as
            // one quoted literal inside IN. For the id x'1 the clause reads where wj_wjcjxpz_id in
            // ('x''1').
            @Override
            public SqlStatement getStatement(DataBus inputData, String sqlKey) throws TxnException {
                String wj_wjcjxpz_id = inputData.getValue("wj_wjcjxpz_id");
                SqlStatement sqlState = new SqlStatement();
                // The select list and the WHERE text are kept in separate buffers. This lets the
                // same two pieces be concatenated for both the row query and the count query.
                StringBuffer sb = new StringBuffer();
                StringBuffer endSqlWhere = new StringBuffer();
                sb.append(" select wj_wjcjxpz_id,caijixid,caijixmc,caijixlx  ");
                sb.append(" from wj_wjcjxpz ");
                if (wj_wjcjxpz_id != null) {
                    wj_wjcjxpz_id = wj_wjcjxpz_id.replace("\\", "\\\\").replace("'", "''");
                }
                endSqlWhere.append("  where wj_wjcjxpz_id in ('"+wj_wjcjxpz_id+"') ");
                sqlState.addSqlStmt(sb.toString() + endSqlWhere.toString());
                // The count wraps the identical query as derived table t, so the total covers
                // exactly the rows the main statement selects.
                sqlState.setCountStmt("select count(*) from (" + sb.toString() + endSqlWhere.toString() + ") t");
                return sqlState;
            }
        };
    }

    /**
     * 文件采集项配置表多记录查询
     *
     * @param context
     * @return
     * @throws TxnException
     */
    @Rowset(columns = "wj_wjcjxpz_id,caijixid,caijixmc,caijixlx", maxRecord = "10", description = "多记录查询", filter = {
            @Filter(columnName = "wj_wjcjxpz_id", operator = Filter.OPTYPE.IN) })
    public SqlRowset selectWjWjcjxpzList(TxnContext context)
            throws TxnException
    {
        // Uses an IN filter on the primary key and declares maxRecord 10.
        return new SqlRowset(thisMethod, context);
    }

    /**
     * 文件采集项配置表单记录查询
     *
     * @param context
     * @return
     * @throws TxnException
     */
    @Select(columns = "wj_wjcjxpz_id,caijixid,caijixmc,caijixlx", description = "单记录查询", filter = {
            @Filter(columnName = "wj_wjcjxpz_id", operator = Filter.OPTYPE.EQ) })
    public SqlSelect selectOneWjWjcjxpz(TxnContext context)
            throws TxnException
    {
        // Fetches one row by exact wj_wjcjxpz_id.
        return new SqlSelect(thisMethod, context);
    }

    /**
     * 文件采集项配置表插入操作,单记录插入
     *
     * @param context
     * @return
     * @throws TxnException
     */
    @Insert(columns = "wj_wjcjxpz_id,caijixid,caijixmc,caijixlx", description = "插入记录")
    public SqlInsert insertOneWjWjcjxpz(TxnContext context)
            throws TxnException
    {
        // Writes all four columns; wj_wjcjxpz_id is declared with valueFrom UUID in the table
        // annotation.
        return new SqlInsert(thisMethod, context);
    }

    /**
     * 文件采集项配置表删除操作,单记录删除
     *
     * @param context
     * @return
     * @throws TxnException
     */
    @Delete(description = "删除记录", filter = { @Filter(columnName = "wj_wjcjxpz_id", operator = Filter.OPTYPE.EQ) })
    public SqlDelete deleteOneWjWjcjxpz(TxnContext context)
            throws TxnException
    {
        // Deletes the single row matched by wj_wjcjxpz_id.
        return new SqlDelete(thisMethod, context);
    }

    /**
     * 文件采集项配置表修改操作,单记录修改
     *
     * @param context
     * @return
     * @throws TxnException
     */
    @Update(columns = "wj_wjcjxpz_id,caijixid,caijixmc,caijixlx", description = "修改记录", filter = {
            @Filter(columnName = "wj_wjcjxpz_id", operator = Filter.OPTYPE.EQ) })
    public SqlUpdate updateOneWjWjcjxpz(TxnContext context)
            throws TxnException
    {
        // The key is both an updated column and the EQ filter, whereas the other three columns are
        // only set.
        return new SqlUpdate(thisMethod, context);
    }

    /**
     * 文件采集项配置表多记录查询
     *
     * @param context
     * @return
     * @throws TxnException
     */
    @Rowset(columns = "wj_wjcjxpz_id as codevalue,caijixmc as codename", maxRecord = "10", description = "多记录查询")
    public SqlRowset selectWjCjxList(TxnContext context)
            throws TxnException
    {
        // Has no filter. Rows come back as pairs of codevalue (the primary key) and codename
        // (caijixmc), with maxRecord 10.
        return new SqlRowset(thisMethod, context);
    }

    /**
     * 文件采集项配置表多记录查询
     *
     * @param context
     * @return
     * @throws TxnException
     */
    @Rowset(columns = " caijixid as codevalue,caijixmc as codename", maxRecord = "10", description = "多记录查询")
    public SqlRowset selectWjCjpzList(TxnContext context)
            throws TxnException
    {
        // Same shape as selectWjCjxList, but codevalue comes from caijixid instead of the primary
        // key.
        return new SqlRowset(thisMethod, context);
    }
}
