/*
 * Maps the wj_wjcjx table of collection items onto statement objects for the DAO layer. Each row
 * is keyed by a UUID-generated wj_wjcjx_id and linked to a file through wj_wjxx_id. Most methods
 * only wrap thisMethod and the context, and their annotations supply the columns and filters. Some
 * of these act on one row by primary key, while others act on every row that shares a wj_wjxx_id.
 * executeCjxm is the exception: it takes a complete SQL string from the input and passes it
 * through as the statement.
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

import org.apache.commons.lang.StringUtils;

/**
 * @Description 文件采集项
 */
@Table(tableName = "wj_wjcjx", sortName = "EAC", database = "rensaza", check = false, backup = false, checkTime = 30L, description = "文件采集项", primaryKey = @PrimaryKey(name = "primary", columns = {
        "wj_wjcjx_id"
}), columns = {
        @Column(name = "wj_wjcjx_id", description = "主键", dataType = Column.DATATYPE.VARCHAR, length = 32, notNull = true, valueFrom = Column.VALUEFROM.UUID),
        @Column(name = "caijixid", description = "采集项ID", dataType = Column.DATATYPE.VARCHAR, length = 32),
        @Column(name = "caijixmc", description = "采集项名称", dataType = Column.DATATYPE.VARCHAR, length = 32),
        @Column(name = "caijixlx", description = "采集类型", dataType = Column.DATATYPE.VARCHAR, length = 64),
        @Column(name = "wj_wjxx_id", description = "文件编号", dataType = Column.DATATYPE.VARCHAR, length = 32),
        @Column(name = "caijixz", description = "采集项值", dataType = Column.DATATYPE.VARCHAR, length = 64),
        @Column(name = "shengxiaobj", description = "生效标记", dataType = Column.DATATYPE.VARCHAR, length = 16)
})
public class WjWjcjx extends BaseTable {
    // Shared by every statement object created here, always paired with the caller's context.
    private DaoFunction thisMethod;

    // Private, so other classes cannot create instances with new.
    private WjWjcjx()
    {
    }

    /**
     * 执行采集项对应的数据库语句
     * @param context
     * @return
     * @throws TxnException
     */
    @SqlMethod("更新采集项对应的数据表的采集项的值(做采集项值反填操作)")
    public SqlUpdate executeCjxm(TxnContext context) throws TxnException
    {
        // This update carries no SQL of its own. Its text is whatever the guizesql value in the
        // input bus holds.
        return new SqlUpdate(thisMethod, context){
            @Override
            public SqlStatement getStatement(DataBus inputdata, String sqlKey) throws TxnException {
                String guizesql = inputdata.getValue("guizesql");
                SqlStatement sqlState = new SqlStatement();
                // StringUtils.isEmpty treats both null and "" as empty. In either case the
                // returned statement has no SQL added to it.
                if(!StringUtils.isEmpty(guizesql)) {
                    sqlState.addSqlStmt(guizesql);
                }
                return sqlState;
            }
        };
    }
    /**
     * 文件采集项多记录查询
     *
     * @param context
     * @return
     * @throws TxnException
     */
    @Rowset(columns = "wj_wjcjx_id,caijixid,caijixmc,caijixlx,wj_wjxx_id,caijixz,shengxiaobj", description = "多记录查询", filter = { @Filter(columnName = "wj_wjxx_id", operator = Filter.OPTYPE.EQ), @Filter(columnName = "shengxiaobj", operator = Filter.OPTYPE.EQ,defaultValue = "01") })
    public SqlRowset selectWjWjcjxList(TxnContext context)
            throws TxnException
    {
        // Filters on wj_wjxx_id and on shengxiaobj, and returns all seven columns. The annotation
        // gives the shengxiaobj filter a default value of "01".
        return new SqlRowset(thisMethod, context);
    }

    /**
     * 文件采集项单记录查询
     *
     * @param context
     * @return
     * @throws TxnException
     */
    @Select(columns = "wj_wjcjx_id,caijixid,caijixmc,caijixlx,wj_wjxx_id,caijixz", description = "单记录查询", filter = {
            @Filter(columnName = "wj_wjcjx_id", operator = Filter.OPTYPE.EQ) })
    public SqlSelect selectOneWjWjcjx(TxnContext context)
            throws TxnException
    {
        // Reads one row by wj_wjcjx_id. Unlike the list query, it does not select shengxiaobj.
        return new SqlSelect(thisMethod, context);
    }

    /**
     * 文件采集项插入操作,单记录插入
     *
     * @param context
     * @return
     * @throws TxnException
     */
    @Insert(columns = "wj_wjcjx_id,caijixid,caijixmc,caijixlx,wj_wjxx_id,caijixz,shengxiaobj", description = "插入记录")
    public SqlInsert insertOneWjWjcjx(TxnContext context)
            throws TxnException
    {
        // wj_wjcjx_id is listed among the inserted columns and is declared with valueFrom UUID in
        // the table annotation.
        return new SqlInsert(thisMethod, context);
    }

    /**
     * 文件采集项删除操作,单记录删除
     *
     * @param context
     * @return
     * @throws TxnException
     */
    @Delete(description = "删除记录", filter = { @Filter(columnName = "wj_wjcjx_id", operator = Filter.OPTYPE.EQ) })
    public SqlDelete deleteOneWjWjcjx(TxnContext context)
            throws TxnException
    {
        // Removes only the row whose wj_wjcjx_id matches.
        return new SqlDelete(thisMethod, context);
    }

    /**
     * 修改文件采集项信息,单记录修改
     *
     * @param context
     * @return
     * @throws TxnException
     */
    @Update(columns = "caijixid,caijixmc,caijixlx,wj_wjxx_id,caijixz,shengxiaobj", description = "修改记录", filter = { @Filter(columnName = "wj_wjcjx_id", operator = Filter.OPTYPE.EQ) })
    public SqlUpdate updateOneWjWjcjx(TxnContext context)
            throws TxnException
    {
        // The primary key is used only as the filter and is not among the updated columns.
        return new SqlUpdate(thisMethod, context);
    }


    /**
     * 按文件编号修改文件采集项的生效标记
     *
     * @param context
     * @return
     * @throws TxnException
     */
    @Update(columns = "shengxiaobj", description = "修改记录", filter = { @Filter(columnName = "wj_wjxx_id", operator = Filter.OPTYPE.EQ) })
    public SqlUpdate updateWjWjcjx(TxnContext context)
            throws TxnException
    {
        // The filter is wj_wjxx_id rather than the primary key, so this changes shengxiaobj for
        // every item of one file in a single statement.
        return new SqlUpdate(thisMethod, context);
    }


    /**
     * 按文件编号删除文件采集项
     *
     * @param context
     * @return
     * @throws TxnException
     */
    @Delete(description = "删除记录", filter = { @Filter(columnName = "wj_wjxx_id", operator = Filter.OPTYPE.EQ) })
    public SqlDelete deleteWjcjxByWjid(TxnContext context)
            throws TxnException
    {
        // Deletes every collection item of one file, matched by wj_wjxx_id.
        return new SqlDelete(thisMethod, context);
    }
}
