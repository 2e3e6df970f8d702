/*
 * Maps the rw_rwlc_ywlx table, keyed by liuchengid with a single yewulxdm column, onto statement
 * objects for the DAO layer. The update and the insert are annotation-driven: each method only
 * wraps the shared thisMethod and the caller's context in a Sql* object. The lookup is different,
 * because it builds its SELECT text by hand from the liuchengid input value.
 */
package cn.rensaza.eac.dao.wjgl;

import cn.rensaza.common.component.exception.TxnException;
import cn.rensaza.common.context.DataBus;
import cn.rensaza.common.context.TxnContext;
import cn.rensaza.common.dao.BaseTable;
import cn.rensaza.common.dao.func.SqlStatement;
import cn.rensaza.common.dao.iface.DaoFunction;
import cn.rensaza.common.dao.method.SqlInsert;
import cn.rensaza.common.dao.method.SqlRowset;
import cn.rensaza.common.dao.method.SqlUpdate;
import cn.rensaza.common.tag.dao.Column;
import cn.rensaza.common.tag.dao.Filter;
import cn.rensaza.common.tag.dao.Insert;
import cn.rensaza.common.tag.dao.PrimaryKey;
import cn.rensaza.common.tag.dao.SqlMethod;
import cn.rensaza.common.tag.dao.Table;
import cn.rensaza.common.tag.dao.Update;

/**
 * @Description 流程业务类型配置表
 */
@Table(tableName = "rw_rwlc_ywlx", sortName = "流程业务类型", database = "rensaza", check = false, backup = false, checkTime = 30L, description = "流程业务类型配置表", primaryKey = @PrimaryKey(name = "primary", columns = {
        "liuchengid"
}), columns = {
        @Column(name = "liuchengid", description = "流程id", dataType = Column.DATATYPE.VARCHAR, notNull = true, length = 255),
        @Column(name = "yewulxdm", description = "业务类型代码", dataType = Column.DATATYPE.VARCHAR, length = 255)
})
public class RwRwlcYwlx extends BaseTable {
    // Every statement object this class builds receives this value together with the transaction
    // context.
    private DaoFunction thisMethod;
    // Private, so other classes cannot create instances with new.
    private RwRwlcYwlx()
    {
    }

    // liuchengid is both an updated column and the EQ filter, so the key is written back with the
    // same value it was matched on.
    @Update(columns = "liuchengid,yewulxdm", description = "修改记录", filter = {
            @Filter(columnName = "liuchengid", operator = Filter.OPTYPE.EQ) })
    public SqlUpdate updateywlx(TxnContext context) throws TxnException
    {
        return new SqlUpdate(thisMethod, context);
    }


    /**
     * 查询记录
     *
     * @param context
     * @return
     */
    @SqlMethod("查询记录")
    public SqlRowset selectYewulxdmByid(TxnContext context)
    {
        return new SqlRowset(thisMethod, context) {
            // Reads liuchengid from the input bus and places the escaped value inside quotes. For
            // the input ab'c the clause becomes liuchengid= 'ab''c'.
            @Override
            public SqlStatement getStatement(DataBus inputData, String sqlKey) throws TxnException {
                String liuchengid = inputData.getValue("liuchengid");
                // 转义反斜杠和单引号,防止SQL注入
                if (liuchengid != null) {
                    liuchengid = liuchengid.replace("\\", "\\\\").replace("'", "''");
                }
                StringBuilder sb = new StringBuilder();
                sb.append(" select * from rw_rwlc_ywlx where");
                sb.append(" liuchengid= '" + liuchengid + "'");
                SqlStatement sqlState = new SqlStatement();
                sqlState.addSqlStmt(sb.toString());
                return sqlState;
            }
        };
    }

    // Writes both declared columns from the context's input.
    @Insert(columns = "liuchengid,yewulxdm", description = "插入记录")
    public SqlInsert insertOneWjFwjbxxb(TxnContext context) throws TxnException{
        return new SqlInsert(thisMethod, context);
    }
}
