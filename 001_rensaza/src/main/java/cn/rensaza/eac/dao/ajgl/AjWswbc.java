/*
 * Maps the aj_wswbc table through the class-level @Table metadata and offers a list query, a
 * single-row read, an insert, a delete and an update, all keyed by aj_wswbc_id, plus one
 * hand-written status update. The five annotated methods each wrap the shared thisMethod and the
 * caller's TxnContext in a SqlRowset, SqlSelect, SqlInsert, SqlDelete or SqlUpdate, and leave
 * columns and filters to their annotations. updateOneAjWswbc_bczm instead overrides getStatement.
 * It reads aj_ajxxb_id and wenjianbm from the DataBus and builds the SQL text, passing the case id
 * through escapeSql before quoting it.
 */
package cn.rensaza.eac.dao.ajgl;

import cn.rensaza.common.component.exception.TxnException;
import cn.rensaza.common.component.util.StringUtil;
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
 * 表名：aj_wswbc 表说明：微生物保藏 主键：aj_wswbc_id
 */
@Table(tableName = "aj_wswbc", sortName = "EAC", database = "rensaza", check = false, backup = false, checkTime = 30L, description = "微生物保藏", primaryKey = @PrimaryKey(name = "primary", columns = "aj_wswbc_id"), columns = {
        @Column(name = "aj_wswbc_id", description = "主键", dataType = Column.DATATYPE.VARCHAR, length = 32, notNull = true, valueFrom = Column.VALUEFROM.UUID),
        @Column(name = "aj_ajxxb_id", description = "案卷编号", dataType = Column.DATATYPE.VARCHAR, length = 16),
        @Column(name = "shenqingh", description = "申请号", dataType = Column.DATATYPE.VARCHAR, length = 32),
        @Column(name = "weishengwbcdwbh", description = "微生物保藏单位编号", dataType = Column.DATATYPE.VARCHAR, length = 32),
        @Column(name = "weishengwbcdwmc", description = "微生物保藏单位名称", dataType = Column.DATATYPE.VARCHAR, length = 256),
        @Column(name = "weishengwflmm", description = "微生物分类命名", dataType = Column.DATATYPE.VARCHAR, length = 256),
        @Column(name = "weishengwbcdz", description = "微生物保藏地址", dataType = Column.DATATYPE.VARCHAR, length = 512),
        @Column(name = "weishengwbcrq", description = "微生物保藏日期", dataType = Column.DATATYPE.VARCHAR, length = 8),
        @Column(name = "weishengwbcbh", description = "微生物保藏编号", dataType = Column.DATATYPE.VARCHAR, length = 64),
        @Column(name = "weishengwbcsmwz", description = "微生物保藏说明位置", dataType = Column.DATATYPE.VARCHAR, length = 256),
        @Column(name = "tijiaobczm", description = "提交保藏证明标志", dataType = Column.DATATYPE.VARCHAR, length = 4),
        @Column(name = "tijiaochzm", description = "提交存活证明标志", dataType = Column.DATATYPE.VARCHAR, length = 4),
        @Column(name = "youxiaobj", description = "有效标记", dataType = Column.DATATYPE.VARCHAR, length = 4)
})
public class AjWswbc extends BaseTable {
    // Shared by all six public methods, each of which passes it, with the TxnContext, as the first
    // constructor argument of the Sql* object it returns.
    private DaoFunction thisMethod;

    // The constructor is private, so code outside this class cannot write new AjWswbc().
    private AjWswbc() {
    }

    /**
     * 转义SQL字符串字面量中的特殊字符
     */
    private static String escapeSql(String value) {
        // String.valueOf turns a null argument into the text null instead of throwing. Backslashes
        // are doubled first, then single quotes are doubled, so O'B\x becomes O''B\\x.
        return String.valueOf(value).replace("\\", "\\\\").replace("'", "''");
    }

    /**
     * @param context
     * @return 微生物保藏列表
     * @throws TxnException
     */
    @Rowset(columns = "aj_wswbc_id, aj_ajxxb_id, shenqingh, weishengwbcdwbh, weishengwbcdwmc, weishengwflmm, weishengwbcdz, weishengwbcrq, weishengwbcbh, weishengwbcsmwz, tijiaobczm, tijiaochzm, youxiaobj,weishengwbcdwbh", maxRecord = "10", description = "多记录查询", filter = { @Filter(columnName = "aj_wswbc_id", operator = Filter.OPTYPE.EQ),
            @Filter(columnName = "weishengwbcdwbh", operator = Filter.OPTYPE.EQ),
            @Filter(columnName = "weishengwbcdwmc", operator = Filter.OPTYPE.LIKE),
            @Filter(columnName = "aj_ajxxb_id", operator = Filter.OPTYPE.EQ)
    })
    public SqlRowset selectAjWswbcList(TxnContext context)
            throws TxnException {
        // The annotation sets maxRecord to 10. It filters by equality on aj_wswbc_id,
        // weishengwbcdwbh and aj_ajxxb_id, and by LIKE on weishengwbcdwmc.
        return new SqlRowset(thisMethod, context);
    }

    /**
     * @param context
     * @return 微生物保藏单个记录
     * @throws TxnException
     */
    @Select(columns = "aj_wswbc_id,aj_ajxxb_id,shenqingh,weishengwbcdwbh,weishengwbcdwmc,weishengwflmm,weishengwbcdz,weishengwbcrq,weishengwbcbh,weishengwbcsmwz,tijiaobczm,tijiaochzm,youxiaobj", description = "单记录查询", filter = @Filter(columnName = "aj_wswbc_id", operator = Filter.OPTYPE.EQ))
    public SqlSelect selectOneAjWswbc(TxnContext context)
            throws TxnException {
        // Reads one row by equality on aj_wswbc_id and returns all thirteen columns declared in
        // @Table.
        return new SqlSelect(thisMethod, context);
    }

    /**
     * @param context
     * @return 插入微生物保藏记录
     * @throws TxnException
     */
    @Insert(columns = "aj_wswbc_id,aj_ajxxb_id,shenqingh,weishengwbcdwbh,weishengwbcdwmc,weishengwflmm,weishengwbcdz,weishengwbcrq,weishengwbcbh,weishengwbcsmwz,tijiaobczm,tijiaochzm,youxiaobj", description = "插入记录")
    public SqlInsert insertOneAjWswbc(TxnContext context)
            throws TxnException {
        // The insert column list includes aj_wswbc_id, which @Table declares as not null with a
        // UUID value source.
        return new SqlInsert(thisMethod, context);
    }

    /**
     * @param context
     * @return 删除微生物保藏单个记录
     * @throws TxnException
     */
    @Delete(description = "删除记录", filter = @Filter(columnName = "aj_wswbc_id", operator = Filter.OPTYPE.EQ))
    public SqlDelete deleteOneAjWswbc(TxnContext context)
            throws TxnException {
        // Removes rows matched only by equality on aj_wswbc_id.
        return new SqlDelete(thisMethod, context);
    }

    /**
     * 修改记录
     *
     * @param context
     * @return
     * @throws TxnException
     */
    @Update(columns = "aj_ajxxb_id,shenqingh,weishengwbcdwbh,weishengwbcdwmc,weishengwflmm,weishengwbcdz,weishengwbcrq,weishengwbcbh,weishengwbcsmwz,tijiaobczm,tijiaochzm,youxiaobj", description = "修改记录", filter = @Filter(columnName = "aj_wswbc_id", operator = Filter.OPTYPE.EQ))
    public SqlUpdate updateOneAjWswbc(TxnContext context)
            throws TxnException {
        // The SET list covers the twelve non-key columns, and the row is matched by aj_wswbc_id,
        // so an update never changes the key.
        return new SqlUpdate(thisMethod, context);
    }

    /**
     * @param context
     * @return 修改微生物文件的状态
     */
    @SqlMethod("修改微生物文件的状态")
    public SqlUpdate updateOneAjWswbc_bczm(TxnContext context) {
        // The anonymous subclass replaces the annotation-driven statement, and getStatement
        // rebuilds the SQL from the DataBus on each call.
        return new SqlUpdate(thisMethod, context) {
            public SqlStatement getStatement(DataBus dataBus, String methodName)
                    throws TxnException {
                SqlStatement sqlstmt = new SqlStatement();
                // aj_ajxxb_id selects the case, and wenjianbm selects which flag column is set.
                String ajid = dataBus.getValue("aj_ajxxb_id");
                String wenjian = dataBus.getValue("wenjianbm");//文件编码
                StringBuffer sb = new StringBuffer();
                // Text is appended only when the case id is non-empty and the code is exactly
                // 100111 or 100120. Otherwise sb stays empty and empty text reaches addSqlStmt.
                if (!StringUtil.isEmpty(ajid) && ("100111".equals(wenjian) || "100120".equals(wenjian))) {
                    sb.append(" update aj_wswbc set ");
                    if ("100111".equals(wenjian)) {
                        // For code 100111, TIJIAOCHZM is set to '02' on a single row of the case.
                        // ORDER BY with LIMIT 1 picks the row with the lowest tijiaochzm, and ties
                        // go to the smallest aj_wswbc_id. For example, with rows (b, '01') and (a,
                        // '02'), row b is updated.
                        sb.append("TIJIAOCHZM = '02' where aj_ajxxb_id = '" + escapeSql(ajid) + "' order by tijiaochzm,aj_wswbc_id ASC limit 1");
                    } else if ("100120".equals(wenjian)) {
                        // For code 100120, TIJIAOBCZM is set instead, and ordering uses tijiaobczm
                        // and then aj_wswbc_id.
                        sb.append("TIJIAOBCZM = '02' where aj_ajxxb_id = '" + escapeSql(ajid) + "' order by tijiaobczm,aj_wswbc_id ASC limit 1");
                    }
                }
                // addSqlStmt is called exactly once per getStatement call, with empty text when
                // neither code matched.
                sqlstmt.addSqlStmt(sb.toString());
                return sqlstmt;
            }
        };
    }
}
