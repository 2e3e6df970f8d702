/*
 * Data access for the fy_gf table. The @Table annotation declares its columns, its primary key
 * fy_gf_id and a one-to-many link to fy_gfmx that cascades on delete. Methods with @Rowset,
 * @Select, @Insert, @Delete or @Update return plain framework SQL objects, and their SQL comes
 * from the annotation. The @SqlMethod methods override getStatement in anonymous subclasses. They
 * build SQL text from DataBus values, escape each value with sqlLiteral, and often add a count
 * statement next to the query. Every method passes the shared thisMethod field and the caller's
 * context into the SQL object it returns.
 */
package cn.rensaza.eac.dao.fy;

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
import cn.rensaza.common.tag.dao.ForeignKey;
import cn.rensaza.common.tag.dao.Insert;
import cn.rensaza.common.tag.dao.PrimaryKey;
import cn.rensaza.common.tag.dao.Rowset;
import cn.rensaza.common.tag.dao.Select;
import cn.rensaza.common.tag.dao.SqlMethod;
import cn.rensaza.common.tag.dao.Table;
import cn.rensaza.common.tag.dao.Update;

import org.apache.commons.lang.StringUtils;

/**
 * The shenher and shenhesj columns are declared with valueFrom GENERATE and the funcNames operName
 * and currentDateTime. Their values come from those named functions rather than from input
 * columns. Deleting a fy_gf row is declared to cascade to fy_gfmx rows with the same fy_gf_id,
 * while updates do not propagate.
 */
@Table(tableName = "fy_gf", sortName = "EAC", database = "rensaza", check = false, backup = false, checkTime = 30L, description = "官费", primaryKey = @PrimaryKey(name = "primary", columns = {"fy_gf_id"}), columns = {
        @Column(name = "fy_gf_id", description = "官费编号", dataType = Column.DATATYPE.VARCHAR, length = 32, notNull = true),
        @Column(name = "zhizuorq", description = "制作日期", dataType = Column.DATATYPE.VARCHAR, length = 8),
        @Column(name = "zhizuor", description = "制作人", dataType = Column.DATATYPE.VARCHAR, length = 32),
        @Column(name = "beizhu", description = "备注", dataType = Column.DATATYPE.VARCHAR, length = 512),
        @Column(name = "shenhebj", description = "审核标记", dataType = Column.DATATYPE.VARCHAR, length = 4),
        @Column(name = "jine", description = "总金额", dataType = Column.DATATYPE.DECIMAL, length = 14, fractionLength = 3),
        @Column(name = "jiaofeir", description = "缴费人", dataType = Column.DATATYPE.VARCHAR, length = 64),
        @Column(name = "shenher", description = "审核人", dataType = Column.DATATYPE.VARCHAR, length = 16, valueFrom = Column.VALUEFROM.GENERATE, funcName = "operName"),
        @Column(name = "shenhesj", description = "审核时间", dataType = Column.DATATYPE.VARCHAR, length = 14, valueFrom = Column.VALUEFROM.GENERATE, funcName = "currentDateTime"),
        @Column(name = "guanfeilx", description = "官费类型", dataType = Column.DATATYPE.VARCHAR, length = 4),
        @Column(name = "jiaofeizt", description = "缴费状态", dataType = Column.DATATYPE.VARCHAR, length = 4),
        @Column(name = "dayinbj", description = "打印标记", dataType = Column.DATATYPE.VARCHAR, length = 4)},
        foreigns = {@ForeignKey(foreignTable = "fy_gfmx", type = ForeignKey.TYPE.One2Many, onDelete = ForeignKey.RESTRICT.CASCADE, onUpdate = ForeignKey.RESTRICT.NONE, columns = {"fy_gf_id"}, foreignColumns = {"fy_gf_id"})
        })
public class FyGf extends BaseTable {
    // Handed unchanged to the constructor of every SqlRowset, SqlSelect, SqlInsert, SqlDelete and
    // SqlUpdate this class returns.
    private DaoFunction thisMethod;

    // The constructor is private, so no other class can create instances with new.
    private FyGf() {
    }

    /**
     * Escapes a value for use inside a single-quoted SQL literal; null stays null.
     */
    private static String sqlLiteral(String value) {
        // A null input returns null. When it is then concatenated into SQL text, Java writes the
        // four letters null between the quotes.
        if (value == null) {
            return null;
        }
        // Backslashes are doubled first and quotes second. This way a trailing backslash cannot
        // escape the closing quote in databases that treat backslash as an escape character.
        // Example: a\' becomes a\\' after the first replace and a\\'' after the second. Percent
        // and underscore are left as they are.
        return value.replace("\\", "\\\\").replace("'", "''");
    }

    // The column list is a single comma-joined string. The four equality filters cover id, audit
    // flag, maker and make date, and at most 10 records are requested.
    @cn.rensaza.common.tag.dao.Rowset(columns = {"fy_gf_id,zhizuorq,zhizuor,beizhu,jine,shenhebj,shenher,shenhesj,jiaofeir,guanfeilx"}, maxRecord = "10", description = "多记录查询", filter = {
            @cn.rensaza.common.tag.dao.Filter(columnName = "fy_gf_id", operator = Filter.OPTYPE.EQ),
            @cn.rensaza.common.tag.dao.Filter(columnName = "shenhebj", operator = Filter.OPTYPE.EQ),
            @cn.rensaza.common.tag.dao.Filter(columnName = "zhizuor", operator = Filter.OPTYPE.EQ),
            @cn.rensaza.common.tag.dao.Filter(columnName = "zhizuorq", operator = Filter.OPTYPE.EQ)
    })
    public SqlRowset selectFyGfList(TxnContext context) throws TxnException {
        return (new SqlRowset(this.thisMethod, context));
    }

    @SqlMethod("查询记录")
    public SqlRowset selectFyGfListForls(TxnContext context) {
        // Builds its SQL per call from the DataBus, so the filters depend on which keys the caller
        // filled in.
        return (new SqlRowset(this.thisMethod, context) {
            public SqlStatement getStatement(DataBus db, String name) throws TxnException {
                final String fy_gf_id = db.getValue("fy_gf_id");//官费编号
                final String shenhebj = db.getValue("shenhebj");//审核标记
                final String fromDate = db.getValue("fromDate");//制作日期-开始
                final String toDate = db.getValue("toDate");//制作日期-结束
                final String zhizuor = db.getValue("zhizuor");//制作人
                final String wofangwh = db.getValue("wofangwh");//我方文号
                final String shenqingh = db.getValue("shenqingh");//申请号
                SqlStatement stmt = new SqlStatement();
                StringBuffer selectPart = new StringBuffer();
                StringBuffer wherePart = new StringBuffer();


                StringBuffer countPart = new StringBuffer();

                // These implicit joins keep only fees that have at least one detail row linked to
                // a case. DISTINCT folds the repeats caused by several detail rows under one fee.
                selectPart.append(" SELECT distinct a.fy_gf_id,a.zhizuorq,a.zhizuor,a.beizhu,a.jine,a.shenhebj,a.shenher,a.jiaofeir,a.guanfeilx FROM fy_gf a ,fy_gfmx b ,aj_ajxxb c  ");
                wherePart.append(" where a.fy_gf_id = b.fy_gf_id and b.aj_ajxxb_id = c.aj_ajxxb_id ");
                // Each filter is added only when its value is neither null nor empty, so an empty
                // string behaves the same as a missing key.
                if (null != fy_gf_id && fy_gf_id.length() != 0) {
                    wherePart.append("  and a.fy_gf_id ='" + sqlLiteral(fy_gf_id) + "' ");
                }
                if (null != shenqingh && shenqingh.length() != 0) {
                    wherePart.append("  and c.shenqingh ='" + sqlLiteral(shenqingh) + "' ");
                }
                if (null != shenhebj && shenhebj.length() != 0) {
                    wherePart.append("  and a.shenhebj ='" + sqlLiteral(shenhebj) + "' ");
                }
                if (null != zhizuor && zhizuor.length() != 0) {
                    wherePart.append("  and a.zhizuor ='" + sqlLiteral(zhizuor) + "' ");
                }
                if (null != wofangwh && wofangwh.length() != 0) {
                    wherePart.append("  and c.wofangwh ='" + sqlLiteral(wofangwh) + "' ");
                }
                // The date bounds are string comparisons on the VARCHAR(8) zhizuorq column. They
                // order dates correctly only when both sides use the same fixed-width digit
                // format.
                if (null != fromDate && fromDate.length() != 0) {
                    wherePart.append("  and a.zhizuorq >='" + sqlLiteral(fromDate) + "' ");
                }
                if (null != toDate && toDate.length() != 0) {
                    wherePart.append("  and a.zhizuorq <='" + sqlLiteral(toDate) + "' ");
                }
                stmt.addSqlStmt(selectPart.toString() + wherePart.toString());

                // The count query must use the aliases a, b and c, because the shared wherePart
                // refers to them. It counts distinct fy_gf_id values. fy_gf_id is the primary key,
                // so that number equals the number of distinct rows the main query returns.
                countPart.append(" SELECT distinct a.fy_gf_id FROM fy_gf a ,fy_gfmx b ,aj_ajxxb c  ");
                stmt.setCountStmt("select count(*) from (" + countPart.toString() + wherePart.toString() + ") a");
                return stmt;
            }
        });
    }

    @SqlMethod("查询记录")
    public SqlRowset selectFyGfFordzajj(TxnContext context) {
        return (new SqlRowset(this.thisMethod, context) {
            public SqlStatement getStatement(DataBus db, String name) throws TxnException {
                // This value is not checked for null or empty. A missing key turns into the
                // literal 'null' in the WHERE clause.
                final String aj_ajxxb_id = db.getValue("aj_ajxxb_id");//案件id

                SqlStatement stmt = new SqlStatement();
                StringBuffer selectPart = new StringBuffer();
                StringBuffer wherePart = new StringBuffer();
                StringBuffer countPart = new StringBuffer();

                selectPart.append("select a.fy_gf_id,a.zhizuorq,a.zhizuor,a.beizhu,a.jine,b.jiaofeir,a.shenhebj,a.shenher,a.shenhesj from fy_gf a ");
                // Because the WHERE clause filters on b, only fees with a matching detail row
                // survive, even though the join is written as LEFT JOIN.
                selectPart.append("left join fy_gfmx b on a.fy_gf_id=b.fy_gf_id  ");
                wherePart.append("where  b.aj_ajxxb_id='" + sqlLiteral(aj_ajxxb_id) + "' ");
                // Grouping by b.fy_gf_id folds the several detail rows of one fee into a single
                // output row. jiaofeir is read from the detail table, not from fy_gf.
                wherePart.append("group by  b.fy_gf_id ");

                stmt.addSqlStmt(selectPart.toString() + wherePart.toString());

                countPart.append("select a.fy_gf_id from fy_gf a ");
                countPart.append("left join fy_gfmx b on a.fy_gf_id=b.fy_gf_id  ");
                // The count reuses wherePart, including its GROUP BY, so it counts fee groups
                // rather than detail rows.
                stmt.setCountStmt("select count(*) from (" + countPart.toString() + wherePart.toString() + ") a");
                return stmt;
            }
        });
    }

    // Single-row read by primary key. It returns every column except jiaofeizt and dayinbj.
    @Select(columns = {"fy_gf_id,zhizuorq,zhizuor,beizhu,jine,shenhebj,jiaofeir,shenher,shenhesj,guanfeilx"}, description = "单记录查询", filter = @Filter(columnName = "fy_gf_id", operator = Filter.OPTYPE.EQ))
    public SqlSelect selectOneFyGf(TxnContext context) throws TxnException {
        return (new SqlSelect(this.thisMethod, context));
    }

    // Filters on jiaofeir and selects only jiaofeir, so a row comes back only when some fee
    // already has that payer value.
    @Select(columns = {"jiaofeir"}, description = "单记录查询", filter = @Filter(columnName = "jiaofeir", operator = Filter.OPTYPE.EQ))
    public SqlSelect selectOneFyGfjiaofeir(TxnContext context) throws TxnException {
        return (new SqlSelect(this.thisMethod, context));
    }

    // The insert leaves out shenher, shenhesj and dayinbj. Those are set later by the update
    // methods below.
    @Insert(columns = {"fy_gf_id,zhizuorq,zhizuor,beizhu,jine,shenhebj,jiaofeir,guanfeilx,jiaofeizt"}, description = "插入记录")
    public SqlInsert insertOneFyGf(TxnContext context) throws TxnException {
        return (new SqlInsert(this.thisMethod, context));
    }

    // Annotation-driven delete by primary key. The cascade to fy_gfmx comes from the foreign key
    // declared in @Table.
    @Delete(description = "删除记录", filter = @Filter(columnName = "fy_gf_id", operator = Filter.OPTYPE.EQ))
    public SqlDelete deleteOneFyGf(TxnContext context) throws TxnException {
        return (new SqlDelete(this.thisMethod, context));
    }

    @SqlMethod("删除记录")
    public SqlDelete deleteFygf(TxnContext context) {
        return (new SqlDelete(this.thisMethod, context) {
            @Override
            public SqlStatement getStatement(DataBus bus, String name) throws TxnException {
                String fy_gf_id = bus.getValue("fy_gf_id");
                SqlStatement stmt = new SqlStatement();
                StringBuffer deletePart = new StringBuffer();
                // StringUtils.isEmpty treats null and "" alike. In either case deletePart stays
                // empty, and an empty string is added as the statement.
                if (!StringUtils.isEmpty(fy_gf_id)) {
                    // Only fy_gf is named here, so any removal of fy_gfmx rows depends on the
                    // cascade declared on the table.
                    deletePart.append(" delete from fy_gf where fy_gf_id= '" + sqlLiteral(fy_gf_id) + "'");
                }
                stmt.addSqlStmt(deletePart.toString());
                return stmt;
            }
        });
    }

    // General edit of the user-entered fields, keyed by fy_gf_id. It does not touch the audit
    // columns, jiaofeizt or dayinbj.
    @Update(columns = {"zhizuorq,zhizuor,beizhu,jine,guanfeilx,shenhebj,jiaofeir"}, description = "修改记录", filter = @Filter(columnName = "fy_gf_id", operator = Filter.OPTYPE.EQ))
    public SqlUpdate updateOneFyGf(TxnContext context) throws TxnException {
        return (new SqlUpdate(this.thisMethod, context));
    }

    // Changes only the print flag dayinbj.
    @Update(columns = {"dayinbj"}, description = "修改记录", filter = @Filter(columnName = "fy_gf_id", operator = Filter.OPTYPE.EQ))
    public SqlUpdate updateOneFyGfDayin(TxnContext context) throws TxnException {
        return (new SqlUpdate(this.thisMethod, context));
    }
    // Audit update. shenher and shenhesj are the columns @Table marks as GENERATE, so only
    // shenhebj is expected from input.
    @Update(columns = {"shenhebj,shenher,shenhesj"}, description = "修改记录", filter = @Filter(columnName = "fy_gf_id", operator = Filter.OPTYPE.EQ))
    public SqlUpdate updateOneFyGfForSh(TxnContext context) throws TxnException {
        return (new SqlUpdate(this.thisMethod, context));
    }
    // Changes only the payment status jiaofeizt.
    @Update(columns = {"jiaofeizt"}, description = "修改记录", filter = @Filter(columnName = "fy_gf_id", operator = Filter.OPTYPE.EQ))
    public SqlUpdate updateOneFyGfForJfzt(TxnContext context) throws TxnException {
        return (new SqlUpdate(this.thisMethod, context));
    }
    // Changes only the total amount jine, under its own funcName.
    @Update(funcName = "updateOneFyGf for jine",columns = {"jine"}, description = "修改记录", filter = @Filter(columnName = "fy_gf_id", operator = Filter.OPTYPE.EQ))
    public SqlUpdate updateOneFyGfForJine(TxnContext context) throws TxnException {
        return (new SqlUpdate(this.thisMethod, context));
    }

    @SqlMethod("查询记录")
    public SqlRowset selectFyGfForNf(TxnContext context) {
        return (new SqlRowset(this.thisMethod, context) {
            public SqlStatement getStatement(DataBus db, String name) throws TxnException {
                final String fy_gf_id = db.getValue("fy_gf_id");//官费编号
                // In this method the zhizuorq key is the lower bound of the date range, not an
                // exact date.
                final String zhizuorq = db.getValue("zhizuorq");//制作日期-开始
                final String toDate = db.getValue("toDate");//制作日期-结束
                SqlStatement stmt = new SqlStatement();
                StringBuffer selectPart = new StringBuffer();
                StringBuffer wherePart = new StringBuffer();

                StringBuffer countPart = new StringBuffer();

                selectPart.append("select distinct a.fy_gf_id,a.zhizuorq,a.jiaofeir,a.zhizuor,a.jine,a.shenhebj,a.shenher,a.shenhesj,a.dayinbj ");
                selectPart.append(" from fy_gf a, aj_ajxxb b, fy_nf d   ");
                // The fixed WHERE clause lives in selectPart, so every optional filter in
                // wherePart starts with and. The unquoted literal 01 keeps only cases with that
                // youxiaobj value.
                selectPart.append(" where d.fy_gf_id = a.fy_gf_id  and  d.aj_ajxxb_id = b.aj_ajxxb_id  and b.youxiaobj=01 ");
                if (null != fy_gf_id && fy_gf_id.length() != 0) {
                    wherePart.append("  and a.fy_gf_id ='" + sqlLiteral(fy_gf_id) + "' ");
                }
                if (null != zhizuorq && zhizuorq.length() != 0) {
                    wherePart.append("  and a.zhizuorq >='" + sqlLiteral(zhizuorq) + "' ");
                }
                if (null != toDate && toDate.length() != 0) {
                    wherePart.append("  and a.zhizuorq <='" + sqlLiteral(toDate) + "' ");
                }

                stmt.addSqlStmt(selectPart.toString() + wherePart.toString());

                // The count query repeats the join and fixed conditions as text. If the main
                // query's FROM or fixed WHERE changes, this must change in step with it.
                countPart.append("select distinct a.fy_gf_id ");
                countPart.append(" from fy_gf a, aj_ajxxb b, fy_nf d ");
                countPart.append(" where d.fy_gf_id = a.fy_gf_id  and  d.aj_ajxxb_id = b.aj_ajxxb_id  and b.youxiaobj=01 ");
                stmt.setCountStmt("select count(*) from (" + countPart.toString() + wherePart.toString() + ") a");
                return stmt;
            }
        });
    }

    @SqlMethod("查询记录")
    public SqlRowset selectFyGfForGFList(TxnContext context) {
        return (new SqlRowset(this.thisMethod, context) {
            public SqlStatement getStatement(DataBus db, String name) throws TxnException {

                final String fy_gf_id = db.getValue("fy_gf_id");//官费编号
                final String shenhebj = db.getValue("shenhebj");//审核标记
                final String fromDate = db.getValue("fromDate");//制作日期-开始
                final String toDate = db.getValue("toDate");//制作日期-结束
                final String zhizuor = db.getValue("zhizuor");//制作人
                final String shenqingh = db.getValue("shenqingh");//申请号
                final String wofangwh = db.getValue("wofangwh");//我方文号
                final String guanfeiyjrqq = db.getValue("guanfeiyjrqq");//官费应交日期-开始
                final String guanfeiyjrqz = db.getValue("guanfeiyjrqz");//官费应交日期-结束
                final String feixiangmc = db.getValue("feixiangmc");//官费费项名称
                final String shoujuh = db.getValue("shoujuh");//收据号
                final String guanfangjbr = db.getValue("guanfangjbr");//官方经办人
                final String jiaofeizt = db.getValue("jiaofeizt");//缴费状态
                SqlStatement stmt = new SqlStatement();
                StringBuffer selectPart = new StringBuffer();
                StringBuffer subSelectPart = new StringBuffer();
                StringBuffer subWherePart = new StringBuffer();
                StringBuffer wherePart = new StringBuffer();

                StringBuffer countPart = new StringBuffer();
                // The outer query pairs each fee with one row from the grouped subquery ajxx.
                // beizhuvalue is beizhu with carriage returns and line feeds removed by the two
                // REPLACE calls.
                selectPart.append("SELECT  ajxx.shenqingh, ajxx.shenqingr, gf.*,REPLACE(REPLACE(gf.beizhu,CHAR(13),''),CHAR(10),'') as beizhuvalue FROM fy_gf gf,(");
                subSelectPart.append(" SELECT  fy_gf_id");
                // When the case's own shenqingh is empty or null, the correlated subquery takes
                // guojisqh from aj_ajxxb_pct for the same case. shenqingr falls back to guojisqr
                // in the same way.
                subSelectPart.append(" ,case when aj.shenqingh ='' or aj.shenqingh is null then (select guojisqh from aj_ajxxb_pct where aj_ajxxb_id = aj.aj_ajxxb_id) else aj.shenqingh end shenqingh");
                subSelectPart.append(" ,case when aj.shenqingr ='' or aj.shenqingr is null then (select guojisqr from aj_ajxxb_pct where aj_ajxxb_id = aj.aj_ajxxb_id) else aj.shenqingr end shenqingr");
                subSelectPart.append("  FROM  fy_gfmx gfmx,  aj_ajxxb aj ");
                // Cases whose youxiaobj equals 02 are excluded from the detail rows before
                // grouping.
                subWherePart.append(" WHERE gfmx.`aj_ajxxb_id` = aj.`aj_ajxxb_id`  AND aj.youxiaobj != 02 ");
                // The application-number filter uses the same fallback expression as the select
                // list, so it matches the number that is shown. Any % or _ in the input keeps its
                // wildcard meaning.
                if (StringUtils.isNotEmpty(shenqingh)) {
                    subWherePart.append(" and (case when aj.shenqingh ='' or aj.shenqingh is null then (select guojisqh from aj_ajxxb_pct where aj_ajxxb_id = aj.aj_ajxxb_id) else aj.shenqingh end) like '%" + sqlLiteral(shenqingh) + "%' ");
                }
                if (StringUtils.isNotEmpty(wofangwh)) {
                    subWherePart.append(" and aj.wofangwh like '%" + sqlLiteral(wofangwh) + "%' ");
                }
                if (StringUtils.isNotEmpty(feixiangmc)) {
                    // The fee-item name is matched through fy_fdmx to fy_fxdy with EXISTS. A
                    // detail row qualifies when its linked item name contains the text.
                    subWherePart.append(" and EXISTS (SELECT * FROM fy_fxdy fxdy,fy_fdmx fdmx WHERE fxdy.`fy_fxdy_id`=fdmx.`fy_fxdy_id` and gfmx.fy_fdmx_id=fdmx.fy_fdmx_id and fxdy.feixiangmc like '%" + sqlLiteral(feixiangmc) + "%')");
                }
                // The due-date range applies only when both bounds are given. A single bound on
                // its own is ignored.
                if (StringUtils.isNotEmpty(guanfeiyjrqq) && StringUtils.isNotEmpty(guanfeiyjrqz)) {
                    subWherePart.append(" and EXISTS (") ;
                    subWherePart.append("  SELECT * FROM fy_fdmx fdmx,fy_fd fd");
                    subWherePart.append("\tWHERE gfmx.`fy_fdmx_id`=fdmx.`fy_fdmx_id` AND fdmx.`fy_fd_id`=fd.`fy_fd_id` AND  fd.guanfeiyjrq>='" + sqlLiteral(guanfeiyjrqq) + "' and   fd.guanfeiyjrq<='" + sqlLiteral(guanfeiyjrqz) + "')");
                }
                if (StringUtils.isNotEmpty(shoujuh)) {
                    subWherePart.append(" and gfmx.shoujuh like '%" + sqlLiteral(shoujuh) + "%' ");
                }
                if (StringUtils.isNotEmpty(guanfangjbr)) {
                    subWherePart.append(" and gfmx.guanfangjbr like '%" + sqlLiteral(guanfangjbr) + "%' ");
                }
                // Grouping by fy_gf_id gives one ajxx row per fee. This keeps the outer join from
                // repeating a fee once for each of its detail rows.
                subWherePart.append(" GROUP BY gfmx.fy_gf_id ");
                selectPart.append(subSelectPart.toString()).append(subWherePart.toString());
                selectPart.append(" ) ajxx  WHERE gf.`fy_gf_id` = ajxx.fy_gf_id ");
                if (null != fy_gf_id && fy_gf_id.length() != 0) {
                    // Unlike the other queries, the fee id here is a substring match, so 12
                    // matches any id that contains 12.
                    wherePart.append("  and gf.fy_gf_id like '%" + sqlLiteral(fy_gf_id) + "%' ");
                }
                if (null != fromDate && fromDate.length() != 0) {
                    wherePart.append("  and gf.zhizuorq >='" + sqlLiteral(fromDate) + "' ");
                }
                if (null != toDate && toDate.length() != 0) {
                    wherePart.append("  and gf.zhizuorq <='" + sqlLiteral(toDate) + "' ");
                }
                if (null != shenhebj && shenhebj.length() != 0) {
                    wherePart.append(" and gf.shenhebj='" + sqlLiteral(shenhebj) + "' ");
                }
                if (null != zhizuor && zhizuor.length() != 0) {
                    wherePart.append(" and gf.zhizuor='" + sqlLiteral(zhizuor) + "' ");
                }
                if (null != jiaofeizt && jiaofeizt.length() != 0) {
                    wherePart.append(" and gf.jiaofeizt='" + sqlLiteral(jiaofeizt) + "' ");
                }
                // Newest make date first. The ORDER BY also ends up inside the count subquery
                // below.
                wherePart.append(" order by gf.zhizuorq desc ");
                stmt.addSqlStmt(selectPart.toString() + wherePart.toString());
                // The count wraps the complete query, including the subquery and its filters, so
                // it always agrees with the rows returned.
                stmt.setCountStmt("select count(*) from (" + selectPart.toString() + wherePart.toString() + ") a");
                return stmt;
            }
        });
    }

    @SqlMethod("查询记录")
    public SqlRowset selectFyGfForShenqingh(TxnContext context) {
        return (new SqlRowset(this.thisMethod, context) {
            public SqlStatement getStatement(DataBus db, String name) throws TxnException {
                // The value is not checked. A missing fy_gf_id yields the condition a.fy_gf_id
                // ='null'.
                final String fy_gf_id = db.getValue("fy_gf_id");//官费编号
                SqlStatement stmt = new SqlStatement();
                StringBuffer selectPart = new StringBuffer();

                // Lists each distinct application number and date among the cases linked to one
                // fee through its detail rows.
                selectPart.append(" select distinct c.shenqingh,c.shenqingr");
                selectPart.append(" from fy_gf a , fy_gfmx b,aj_ajxxb c ");
                selectPart.append(" where a.fy_gf_id = b.fy_gf_id  and b.aj_ajxxb_id = c.aj_ajxxb_id   ");


                selectPart.append(" and a.fy_gf_id ='" + sqlLiteral(fy_gf_id) + "' ");

                stmt.addSqlStmt(selectPart.toString());

                // Counts the distinct number and date pairs by wrapping the same text.
                stmt.setCountStmt("select count(*) from (" + selectPart.toString() + ") a");
                return stmt;
            }
        });
    }


}
