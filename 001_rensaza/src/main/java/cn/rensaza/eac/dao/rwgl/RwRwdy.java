/*
 * Maps the rw_rwdy table and supplies the statements that read and write it and a few related
 * tables. Plain CRUD methods return SqlRowset, SqlSelect, SqlDelete, SqlUpdate or SqlInsert
 * objects, which are built only from the thisMethod field and the caller's context; their SQL is
 * described by the annotations on each method. The other methods return anonymous subclasses that
 * override getStatement, so the SQL text is assembled when the framework asks for it, from values
 * read out of the DataBus at that moment. Each caller-supplied value is wrapped in single quotes
 * after passing through escapeSql or escapeSqlList.
 */
package cn.rensaza.eac.dao.rwgl;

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
 * The annotation declares the table layout; rw_rwdy_id is a 32-character key whose value is marked
 * as coming from a UUID, and the integer columns are declared with length 10.
 */
@Table(tableName = "rw_rwdy", database = "rensaza", sortName = "EAC", check = false, backup = false, checkTime = 30L, description = "任务定义", primaryKey = @PrimaryKey(name = "rw_rwdy_pk", columns = {"rw_rwdy_id"}), columns = {@Column(name = "rw_rwdy_id", description = "主键", notNull = true, dataType = Column.DATATYPE.VARCHAR, length = 32, valueFrom = Column.VALUEFROM.UUID), @Column(name = "renwulb", description = "任务类别", dataType = Column.DATATYPE.VARCHAR, length = 4), @Column(name = "renwumc", description = "任务名称", dataType = Column.DATATYPE.VARCHAR, length = 256), @Column(name = "renwums", description = "任务描述", dataType = Column.DATATYPE.VARCHAR, length = 512), @Column(name = "renwuzxjs", description = "任务执行角色", dataType = Column.DATATYPE.VARCHAR, length = 4), @Column(name = "renwuzxr", description = "任务执行人", dataType = Column.DATATYPE.VARCHAR, length = 256), @Column(name = "youxiaobj", description = "有效标记", dataType = Column.DATATYPE.VARCHAR, length = 4), @Column(name = "chuangjianfs", description = "创建方式", dataType = Column.DATATYPE.VARCHAR, length = 4), @Column(name = "renwucd", description = "任务长度", dataType = Column.DATATYPE.INTEGER, length = 10), @Column(name = "changdudw", description = "长度单位", dataType = Column.DATATYPE.VARCHAR, length = 4), @Column(name = "renwucd1", description = "任务长度", dataType = Column.DATATYPE.INTEGER, length = 10), @Column(name = "changdudw1", description = "长度单位", dataType = Column.DATATYPE.VARCHAR, length = 4), @Column(name = "jizhunrlx", description = "基准日类型", dataType = Column.DATATYPE.VARCHAR, length = 4), @Column(name = "jisuanfs", description = "计算方式", dataType = Column.DATATYPE.VARCHAR, length = 4), @Column(name = "neibuqxjz", description = "内部期限基准", dataType = Column.DATATYPE.VARCHAR, length = 4), @Column(name = "neibuqxdw", description = "内部期限单位", dataType = Column.DATATYPE.VARCHAR, length = 4), @Column(name = "neibuqxtqts", description = "内部期限提前天数", dataType = Column.DATATYPE.INTEGER, length = 10), @Column(name = "diyictxdw", description = "第一次提醒单位", dataType = Column.DATATYPE.VARCHAR, length = 4), @Column(name = "diyictxjz", description = "第一次提醒基准", dataType = Column.DATATYPE.VARCHAR, length = 4), @Column(name = "diyictxtqts", description = "第一次提醒提前天数", dataType = Column.DATATYPE.INTEGER, length = 10), @Column(name = "chengxutzfx", description = "程序跳转方向", dataType = Column.DATATYPE.VARCHAR, length = 256), @Column(name = "qidongzt", description = "启动状态", dataType = Column.DATATYPE.VARCHAR, length = 2), @Column(name = "suoshulc", description = "所属流程", dataType = Column.DATATYPE.VARCHAR, length = 20), @Column(name = "sort", description = "排序字段", dataType = Column.DATATYPE.INTEGER, length = 10)})
public class RwRwdy extends BaseTable {
    // Handed unchanged to every statement object built below; nothing in this class assigns it.
    private DaoFunction thisMethod;

    // Private, so no other class can create instances with new.
    private RwRwdy() {
    }

    // Escapes a value placed inside a single-quoted SQL literal; null stays null.
    private static String escapeSql(String value) {
        // Backslashes are doubled first, then each single quote is doubled, so O'Brien becomes
        // O''Brien and a\b becomes a\\b.
        return value == null ? null : value.replace("\\", "\\\\").replace("'", "''");
    }

    // Escapes each value of a list joined as "a','b" for use inside an IN ('...') literal list; null stays null.
    private static String escapeSqlList(String values) {
        if (values == null) {
            return null;
        }
        // The -1 limit keeps empty trailing pieces, so "a','" splits into "a" and "" and the
        // result keeps the same number of items.
        String[] parts = values.split("','", -1);
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < parts.length; i++) {
            if (i > 0) {
                sb.append("','");
            }
            // Only the pieces are escaped, not the "','" separators, so "01','0'2" becomes
            // "01','0''2" and still reads as two quoted items inside IN ('...').
            sb.append(escapeSql(parts[i]));
        }
        return sb.toString();
    }

    @SqlMethod("查询节假日记录")
    public SqlRowset selectJieJiaRi(TxnContext aDataBusDBContext) {
        SqlRowset rs = new SqlRowset(this.thisMethod, aDataBusDBContext) {
            public SqlStatement getStatement(DataBus adatabus, String aPrepareMethod) throws TxnException {
                String endDate = adatabus.getValue("endDate");
                String jizhunRiqi = adatabus.getValue("jizhunriqi");
                SqlStatement mst = new SqlStatement();
                StringBuffer sb = new StringBuffer();
                // BETWEEN includes both endpoints, so a holiday falling on either date is counted.
                sb.append(" select count(*)as countday from holiday where hday BETWEEN ");
                sb.append("'" + escapeSql(jizhunRiqi) + " 'and '" + escapeSql(endDate) + "'");
                mst.addSqlStmt(sb.toString());
                // The count statement wraps the whole query as subquery t, which always yields one
                // row, because the inner query is itself a single count.
                mst.setCountStmt("select count(*) from (" + sb.toString() + ") t");
                return mst;
            }
        };
        return rs;
    }

    @SqlMethod("查询节假日记录是否存在")
    public SqlRowset selectIsJieJiaRi(TxnContext aDataBusDBContext) {
        SqlRowset rs = new SqlRowset(this.thisMethod, aDataBusDBContext) {
            public SqlStatement getStatement(DataBus adatabus, String aPrepareMethod) throws TxnException {
                String nextDay = adatabus.getValue("nextDay");
                SqlStatement mst = new SqlStatement();
                StringBuffer sb = new StringBuffer();
                sb.append(" select count(*)as nextday from holiday where hday = ");
                sb.append("'" + escapeSql(nextDay) + "'");
                mst.addSqlStmt(sb.toString());
                mst.setCountStmt("select count(*) from (" + sb.toString() + ") t");
                return mst;
            }
        };
        return rs;
    }

    // Multi-row query filtered on any of the listed columns, sorted by sort and capped at 10
    // records; its column list leaves out renwuzxjs, which the single-record select includes.
    @Rowset(columns = "rw_rwdy_id, renwulb, renwumc, renwums, renwuzxr, youxiaobj, chuangjianfs, renwucd, changdudw, renwucd1, changdudw1, jizhunrlx, jisuanfs, neibuqxjz, neibuqxdw, neibuqxtqts, diyictxdw, diyictxjz, diyictxtqts,  chengxutzfx,qidongzt,suoshulc,sort", description = "多记录查询", sortColumns = "sort", maxRecord = "10", filter = {@Filter(columnName = "rw_rwdy_id", operator = Filter.OPTYPE.EQ), @Filter(columnName = "renwumc", operator = Filter.OPTYPE.LIKE), @Filter(columnName = "renwulb", operator = Filter.OPTYPE.EQ), @Filter(columnName = "chuangjianfs", operator = Filter.OPTYPE.EQ), @Filter(columnName = "chengxutzfx", operator = Filter.OPTYPE.EQ), @Filter(columnName = "suoshulc", operator = Filter.OPTYPE.EQ), @Filter(columnName = "qidongzt", operator = Filter.OPTYPE.EQ)})
    public SqlRowset selectRwRwdyList(TxnContext aCtx) throws TxnException {
        return new SqlRowset(this.thisMethod, aCtx);
    }

    // Single-record read keyed only on rw_rwdy_id.
    @Select(columns = "rw_rwdy_id,renwulb,renwumc,renwums,renwuzxjs,renwuzxr,youxiaobj,chuangjianfs,renwucd,changdudw, renwucd1, changdudw1,jizhunrlx,jisuanfs,neibuqxjz,neibuqxdw,neibuqxtqts,diyictxdw,diyictxjz,diyictxtqts,chengxutzfx,qidongzt,suoshulc", description = "单记录查询", filter = {@Filter(columnName = "rw_rwdy_id", operator = Filter.OPTYPE.EQ)})
    public SqlSelect selectOneRwRwdy(TxnContext aCtx) throws TxnException {
        return new SqlSelect(this.thisMethod, aCtx);
    }

    // Deletes by rw_rwdy_id equality only.
    @Delete(description = "删除记录", filter = {@Filter(columnName = "rw_rwdy_id", operator = Filter.OPTYPE.EQ)})
    public SqlDelete deleteOneRwRwdy(TxnContext aCtx) throws TxnException {
        return new SqlDelete(this.thisMethod, aCtx);
    }

    // Every listed column is written, keyed on rw_rwdy_id; sort is not among them.
    @Update(columns = "renwulb,renwumc,renwums,renwuzxjs,renwuzxr,youxiaobj,chuangjianfs,renwucd,changdudw, renwucd1, changdudw1,jizhunrlx,jisuanfs,neibuqxjz,neibuqxdw,neibuqxtqts,diyictxdw,diyictxjz,diyictxtqts,chengxutzfx,qidongzt,suoshulc", description = "修改记录", filter = {@Filter(columnName = "rw_rwdy_id", operator = Filter.OPTYPE.EQ)})
    public SqlUpdate updateOneRwRwdy(TxnContext aCtx) throws TxnException {
        return new SqlUpdate(this.thisMethod, aCtx);
    }

    // rw_rwdy_id is in the column list, so the key is written together with the other values.
    @Insert(columns = "rw_rwdy_id,renwulb,renwumc,renwums,renwuzxjs,renwuzxr,youxiaobj,chuangjianfs,renwucd,changdudw, renwucd1, changdudw1,jizhunrlx,jisuanfs,neibuqxjz,neibuqxdw,neibuqxtqts,diyictxdw,diyictxjz,diyictxtqts,chengxutzfx,qidongzt,suoshulc", description = "插入记录")
    public SqlInsert insertOneRwRwdy(TxnContext aCtx) throws TxnException {
        return new SqlInsert(this.thisMethod, aCtx);
    }

    @SqlMethod("test")
    public SqlRowset selectRwCjxList(TxnContext aDataBusDBContext) {
        SqlRowset rs = new SqlRowset(this.thisMethod, aDataBusDBContext) {
            public SqlStatement getStatement(DataBus adatabus, String aPrepareMethod) throws TxnException {
                String leixing = this.context.getRecord("input-data").getValue("leixing");
                StringBuffer sb = new StringBuffer();
                SqlStatement mst = new SqlStatement();
                sb.append(" SELECT " +
                        "rw_rwdy_id as codevalue," +
                        "renwumc as codename " +
                        "from rw_rwdy ");
                // The value "010203" is expanded to the three categories 01, 02 and 03; any other
                // non-empty value is used as a list of categories joined by "','", and an empty
                // value adds no where clause so all rows are returned.
                if ("010203".equals(leixing)) {
                    sb.append(" where renwulb in ('01','02','03')");
                } else if (!StringUtil.isEmpty(leixing)) {
                    sb.append(" where renwulb in ('" + escapeSqlList(leixing) + "')");
                }
                mst.addSqlStmt(sb.toString());
                return mst;
            }
        };
        return rs;
    }

    @SqlMethod("更新任务定义启动状态")
    public SqlUpdate updateRwdyByRWID(TxnContext aDataBusDBContext) {
        SqlUpdate rs = new SqlUpdate(this.thisMethod, aDataBusDBContext) {
            public SqlStatement getStatement(DataBus adatabus, String aPrepareMethod) throws TxnException {
                SqlStatement mst = new SqlStatement();
                String rw_rwdy_id = adatabus.getValue("rw_rwdy_id");
                String qidongzt = adatabus.getValue("qidongzt");
                StringBuffer sb = new StringBuffer();
                // The statement text is built only when both values are non-empty; otherwise an
                // empty string is added as the statement.
                if (!StringUtil.isEmpty(rw_rwdy_id) && !StringUtil.isEmpty(qidongzt)) {
                    sb.append(" update rw_rwdy set qidongzt='" + escapeSql(qidongzt) + "' where rw_rwdy_id in ('" + escapeSqlList(rw_rwdy_id) + "') ");
                }
                mst.addSqlStmt(sb.toString());
                return mst;
            }
        };
        return rs;
    }

    @SqlMethod("查询流程所属人/执行人")
    public SqlRowset selectLcssrByRwid(TxnContext aCtx) {
        SqlRowset rs = new SqlRowset(this.thisMethod, aCtx) {
            public SqlStatement getStatement(DataBus paramDB, String paramTrans) throws TxnException {
                SqlStatement st = new SqlStatement();
                String rw_rwdy_id = paramDB.getValue("rw_rwdy_id");
                String qidongzt = paramDB.getValue("qidongzt");
                StringBuffer sb = new StringBuffer();
                if ((!StringUtil.isEmpty(rw_rwdy_id)) || (!StringUtil.isEmpty(qidongzt))) {
                    // The left join keeps a task row even when its renwuzxr matches no user;
                    // user_name is then null.
                    sb.append("SELECT rw_rwdy_id,renwuzxjs,renwuzxr,user_name from rw_rwdy " + "LEFT JOIN beacon_sec_user ON renwuzxr = user_id " + "where rw_rwdy_id in ('" + escapeSqlList(rw_rwdy_id) + "')");
                }
                st.addSqlStmt(sb.toString());
                return st;
            }
        };
        return rs;
    }

    @SqlMethod("test")
    public SqlRowset selectRwdyList(TxnContext aCtx) {
        SqlRowset rs = new SqlRowset(this.thisMethod, aCtx) {
            public SqlStatement getStatement(DataBus adatabus, String aPrepareMethod) throws TxnException {
                String index = adatabus.getValue("index");
                StringBuffer sb = new StringBuffer();
                SqlStatement mst = new SqlStatement();
                if (!StringUtil.isEmpty(index)) {
                    // Offset is index times 10, so index "2" gives LIMIT 20,10, rows 21 to 30; a
                    // non-numeric index makes Integer.parseInt throw NumberFormatException, and an
                    // empty index leaves the statement text empty.
                    sb.append(" SELECT * from rw_rwdy LIMIT " + Integer.parseInt(index) * 10 + ",10");
                }
                mst.addSqlStmt(sb.toString());
                return mst;
            }
        };
        return rs;
    }

    @SqlMethod("更新参数配置启动状态")
    public SqlUpdate updateBizparaByParaname(TxnContext aDataBusDBContext) {
        SqlUpdate rs = new SqlUpdate(this.thisMethod, aDataBusDBContext) {
            public SqlStatement getStatement(DataBus adatabus, String aPrepareMethod) throws TxnException {
                SqlStatement mst = new SqlStatement();
                String paraName = adatabus.getValue("paraname");
                String paravalue = adatabus.getValue("paravalue");
                StringBuffer sb = new StringBuffer();
                // paraName must be non-empty, but paravalue only has to be non-null, so an empty
                // string is accepted and stored.
                if (!StringUtil.isEmpty(paraName) && paravalue != null) {
                    sb.append(" update b_app_bizpara set paravalue='" + escapeSql(paravalue) + "' where paraname='" + escapeSql(paraName) + "'");
                }
                mst.addSqlStmt(sb.toString());
                return mst;
            }
        };
        return rs;
    }
}
