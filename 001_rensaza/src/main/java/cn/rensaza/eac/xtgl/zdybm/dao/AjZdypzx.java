/*
 * Maps table aj_zdypzx, which holds custom configuration items grouped by codetype. Each item
 * pairs a default codevalue with a custom zdyvalue. Rows are listed and inserted through
 * annotation-declared methods. Deletion uses a hand-built statement that matches both codetype and
 * codevalue, with each value escaped before it is spliced into the SQL text.
 */
package cn.rensaza.eac.xtgl.zdybm.dao;

import cn.rensaza.common.component.exception.TxnException;
import cn.rensaza.common.context.DataBus;
import cn.rensaza.common.context.TxnContext;
import cn.rensaza.common.dao.BaseTable;
import cn.rensaza.common.dao.func.SqlStatement;
import cn.rensaza.common.dao.iface.DaoFunction;
import cn.rensaza.common.dao.method.SqlDelete;
import cn.rensaza.common.dao.method.SqlInsert;
import cn.rensaza.common.dao.method.SqlRowset;
import cn.rensaza.common.tag.dao.Column;
import cn.rensaza.common.tag.dao.Filter;
import cn.rensaza.common.tag.dao.Insert;
import cn.rensaza.common.tag.dao.PrimaryKey;
import cn.rensaza.common.tag.dao.Rowset;
import cn.rensaza.common.tag.dao.SqlMethod;
import cn.rensaza.common.tag.dao.Table;

@Table(tableName = "aj_zdypzx", database = "rensaza", sortName = "EAC", check = false, backup = false, checkTime = 30L, description = "自定义配置项", primaryKey = @PrimaryKey(name = "aj_zdypzx_pk", columns = {"id"}), columns = {
        @Column(name = "id", description = "主键", dataType = Column.DATATYPE.INTEGER, length = 10, notNull = true, valueFrom = Column.VALUEFROM.AUTOINCREMENT),
        @Column(name = "codename", description = "名称", dataType = Column.DATATYPE.VARCHAR, length = 64),
        @Column(name = "codevalue", description = "默认值", dataType = Column.DATATYPE.VARCHAR, length = 32),
        @Column(name = "zdyvalue", description = "自定义值", dataType = Column.DATATYPE.VARCHAR, length = 64),
        @Column(name = "codetype", description = "配置名称", dataType = Column.DATATYPE.VARCHAR, length = 64)})
public class AjZdypzx extends BaseTable {

    // 当前执行的DAO方法
    private DaoFunction thisMethod;

    // The constructor is private, so instances cannot be created with new outside the class.
    private AjZdypzx() {

    }

    // Lists up to 10 rows whose codetype equals the given value.
    @Rowset(description = "多记录查询", columns = "id, codename, codevalue, zdyvalue, codetype", maxRecord = "10", filter = @Filter(columnName = "codetype", operator = Filter.OPTYPE.EQ, emptyFlag = Filter.EMPTYFLAG.NULL))
    public SqlRowset selectAjZdypzxList(TxnContext context) throws TxnException {
        return new SqlRowset(thisMethod, context);
    }

    // The auto-incremented id is left out of the insert columns.
    @Insert(description = "插入记录", columns = "codename,codevalue,zdyvalue,codetype")
    public SqlInsert insertOneAjZdypzx(TxnContext zData) throws TxnException {
        return new SqlInsert(thisMethod, zData);
    }

    @SqlMethod(value = "删除所有记录")
    public SqlDelete deleteRecordByCodetype(TxnContext context) {
        // Despite its name, the statement needs both codetype and codevalue from pageData and
        // deletes only rows matching both. Example: codetype "a'b" with codevalue "x" yields where
        // codetype='a''b' AND codevalue='x'. A null value concatenates as the text null, giving
        // codetype='null'.
        return new SqlDelete(thisMethod, context) {
            public SqlStatement getStatement(DataBus pageData, String methodName) throws TxnException {
                String codetype = pageData.getValue("codetype");
                String codevalue = pageData.getValue("codevalue");
                SqlStatement sql = new SqlStatement();
                StringBuffer sb = new StringBuffer();
                sb.append("delete from aj_zdypzx ");
                sb.append(" where codetype='" + escapeSql(codetype) + "' AND codevalue='" + escapeSql(codevalue) + "'");
                sql.addSqlStmt(sb.toString());
                return sql;
            }
        };
    }

    // 转义SQL字符串字面量中的单引号
    private static String escapeSql(String value) {
        // Backslashes are doubled first, then single quotes. Example: it's\x becomes it''s\\x. A
        // null input is returned as null.
        return value == null ? null : value.replace("\\", "\\\\").replace("'", "''");
    }

}
