/*
 * Maps table aj_lsh, which keeps one current counter value (curdata) per type. Counters are read
 * by type, and written either by type or by row id.
 */
package cn.rensaza.eac.xtgl.zdybm.dao;

import cn.rensaza.common.component.exception.TxnException;
import cn.rensaza.common.context.TxnContext;
import cn.rensaza.common.dao.BaseTable;
import cn.rensaza.common.dao.iface.DaoFunction;
import cn.rensaza.common.dao.method.SqlRowset;
import cn.rensaza.common.dao.method.SqlUpdate;
import cn.rensaza.common.tag.dao.Column;
import cn.rensaza.common.tag.dao.Filter;
import cn.rensaza.common.tag.dao.PrimaryKey;
import cn.rensaza.common.tag.dao.Rowset;
import cn.rensaza.common.tag.dao.Table;
import cn.rensaza.common.tag.dao.Update;

@Table(tableName = "aj_lsh", database = "rensaza", sortName = "EAC", check = false, backup = false, checkTime = 30L, description = "案卷流水号", primaryKey = @PrimaryKey(name = "aj_lsh_pk", columns = {
    "id"
}), columns = {
    @Column(name = "id", description = "主键", dataType = Column.DATATYPE.INTEGER, length = 10, notNull = true, valueFrom = Column.VALUEFROM.AUTOINCREMENT),
    @Column(name = "type", description = "类型", dataType = Column.DATATYPE.CHAR, length = 10),
    @Column(name = "curdata", description = "当前值", dataType = Column.DATATYPE.INTEGER, length = 10, notNull = true)
})
public class AjLsh extends BaseTable {

    // 当前执行的DAO方法
    private DaoFunction thisMethod;

    // The constructor is private, so instances cannot be created with new outside the class.
    private AjLsh() {

    }

    // Returns id and curdata for rows whose type equals the given value, capped at 10 records.
    @Rowset(description = "多记录查询", columns = "id,curdata", maxRecord = "10", filter = @Filter(columnName = "type", operator = Filter.OPTYPE.EQ, emptyFlag = Filter.EMPTYFLAG.NULL))
    public SqlRowset selectAjLshList(TxnContext context) throws TxnException {
        return new SqlRowset(thisMethod, context);
    }

    // Updates only curdata, for every row whose type matches. If several rows share that type, all
    // of them receive the same value.
    @Update(description = "修改记录", columns = "curdata", filter = @Filter(columnName = "type", operator = Filter.OPTYPE.EQ, emptyFlag = Filter.EMPTYFLAG.NULL))
    public SqlUpdate updateOneAjLsh(TxnContext context) throws TxnException {
        return new SqlUpdate(thisMethod, context);
    }
    
    /**
     * 根据ID，修改序号
     */
    @Update(description = "修改记录", columns = "curdata", filter = @Filter(columnName = "id", operator = Filter.OPTYPE.EQ, emptyFlag = Filter.EMPTYFLAG.NULL))
    public SqlUpdate updateSerivalByID(TxnContext context) throws TxnException {
        // Writes the same curdata column as updateOneAjLsh, but matches on id, so it targets one
        // row by primary key.
        return new SqlUpdate(thisMethod, context);
    }
}
