/*
 * Maps the fy_fd fee-slip table, with its one-to-many link to fy_fdmx detail rows, and exposes its
 * reads and writes as methods that each return a framework Sql* object built from thisMethod and
 * the caller's TxnContext. Methods carrying @Rowset, @Select, @Insert, @Update or @Delete declare
 * their columns and filters in annotations, so their bodies only construct the object. Methods
 * carrying @SqlMethod return anonymous SqlRowset or SqlUpdate subclasses whose getStatement reads
 * values from the DataBus, passes them through escapeLiteral or quoteList, and concatenates the
 * SQL text. Most of these set a count statement built from the same FROM and WHERE text, so a
 * paged total matches the rows the list statement returns.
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
import cn.rensaza.common.tag.dao.Column.DATATYPE;
import cn.rensaza.common.tag.dao.Delete;
import cn.rensaza.common.tag.dao.Filter;
import cn.rensaza.common.tag.dao.Filter.OPTYPE;
import cn.rensaza.common.tag.dao.ForeignKey;
import cn.rensaza.common.tag.dao.ForeignKey.RESTRICT;
import cn.rensaza.common.tag.dao.ForeignKey.TYPE;
import cn.rensaza.common.tag.dao.Insert;
import cn.rensaza.common.tag.dao.PrimaryKey;
import cn.rensaza.common.tag.dao.Rowset;
import cn.rensaza.common.tag.dao.Select;
import cn.rensaza.common.tag.dao.SqlMethod;
import cn.rensaza.common.tag.dao.Table;
import cn.rensaza.common.tag.dao.Update;

import org.apache.commons.lang.StringUtils;

/**
 * Table metadata: fy_fd_id is the single-column primary key. The foreign key declares fy_fdmx as
 * the many side, joined on fy_fd_id, with CASCADE on delete and no action on update. The DECIMAL
 * money columns allow 14 digits with 3 after the point. Dates such as zhizuorq are VARCHAR(8) and
 * times VARCHAR(14), so every range filter below compares strings, which sort correctly only when
 * they share that fixed-width digit layout.
 */
@Table(tableName = "fy_fd", sortName = "EAC", database = "rensaza", check = false, backup = false, checkTime = 30L, description = "费单", primaryKey = @PrimaryKey(name = "primary", columns = {
        "fy_fd_id"}), columns = {
        @Column(name = "fy_fd_id", dataType = DATATYPE.VARCHAR, description = "费单编号", length = 32, notNull = true),
        @Column(name = "aj_ajxxb_id", dataType = DATATYPE.VARCHAR, description = "案卷编号", length = 16),
        @Column(name = "feidanlx", dataType = DATATYPE.VARCHAR, description = "费单类型", length = 8),
        @Column(name = "zhizuorq", dataType = DATATYPE.VARCHAR, description = "制作日期", length = 8),
        @Column(name = "zhizuor", dataType = DATATYPE.VARCHAR, description = "制作人", length = 32),
        @Column(name = "shenhebj", dataType = DATATYPE.VARCHAR, description = "审核标记", length = 4),
        @Column(name = "beizhu", dataType = DATATYPE.VARCHAR, description = "备注", length = 512),
        @Column(name = "shenher", dataType = DATATYPE.VARCHAR, description = "审核人", length = 32),
        @Column(name = "shenhesj", dataType = DATATYPE.VARCHAR, description = "审核时间", length = 14),
        @Column(name = "guanfeiyjrq", dataType = DATATYPE.VARCHAR, description = "官费应缴日期", length = 8),
        @Column(name = "dailifysrq", dataType = DATATYPE.VARCHAR, description = "代理费应收日期", length = 8),
        @Column(name = "zongjine", dataType = DATATYPE.DECIMAL, description = "总金额", length = 14, fractionLength = 3),
        @Column(name = "guanfeihj", dataType = DATATYPE.DECIMAL, description = "官费合计", length = 14, fractionLength = 3),
        @Column(name = "dailifhj", dataType = DATATYPE.DECIMAL, description = "代理费合计", length = 14, fractionLength = 3),
        @Column(name = "daokuanbj", dataType = DATATYPE.VARCHAR, description = "到款标记", length = 4),
        @Column(name = "jiesuanbz", dataType = DATATYPE.VARCHAR, description = "结算币种", length = 16),
        @Column(name = "fy_zd_id", dataType = DATATYPE.VARCHAR, description = "账单编号", length = 32),
        @Column(name = "daokuandjr", dataType = DATATYPE.VARCHAR, description = "到款登记人", length = 16),
        @Column(name = "daokuandjsj", dataType = DATATYPE.VARCHAR, description = "到款登记时间", length = 14),
        @Column(name = "state", dataType = DATATYPE.VARCHAR, description = "状态", length = 8),
        @Column(name = "feidanjffs", dataType = DATATYPE.VARCHAR, description = "缴费方式", length = 4),
        // 发票相关字段
        @Column(name = "fapiaozt", dataType = DATATYPE.VARCHAR, description = "发票状态", length = 4),
        @Column(name = "fapiaolx", dataType = DATATYPE.VARCHAR, description = "发票类型", length = 4),
        @Column(name = "kaipiaorq", dataType = DATATYPE.VARCHAR, description = "开票日期", length = 32),
        @Column(name = "fapiaobz", dataType = DATATYPE.VARCHAR, description = "发票备注", length = 512),

}, foreigns = @ForeignKey(foreignTable = "fy_fdmx", type = TYPE.One2Many, onDelete = RESTRICT.CASCADE, onUpdate = RESTRICT.NONE, columns = {
        "fy_fd_id"}, foreignColumns = {"fy_fd_id"}))
public class FyFd extends BaseTable {

    // Handed as the first constructor argument to every Sql* object returned below, which ties
    // each object to the method it came from.
    private DaoFunction thisMethod;

    // A private constructor means no other class can create instances with new.
    private FyFd() {}

    // Turns a value into text that can sit between single quotes in SQL. Backslashes are doubled
    // and then each single quote is doubled, so O'Brien\x becomes O''Brien\\x. A null input
    // returns null, so the callers' null-or-empty checks still skip that filter.
    private static String escapeLiteral(String value) {
        if (value == null) {
            return null;
        }
        return value.replace("\\", "\\\\").replace("'", "''");
    }

    // Turns a comma-separated list into a quoted SQL IN list. Each item is trimmed, loses one
    // surrounding pair of single quotes if it has them, is escaped and is rewrapped. For example
    // 01, '02' becomes '01','02'. An empty item between two commas becomes ''. The caller must not
    // pass null, because split would then throw.
    private static String quoteList(String values) {
        StringBuilder list = new StringBuilder();
        for (String item : values.split(",")) {
            String v = item.trim();
            // The length check above one stops a lone quote character from being stripped down to
            // nothing; it is kept and escaped instead.
            if (v.length() > 1 && v.startsWith("'") && v.endsWith("'")) {
                v = v.substring(1, v.length() - 1);
            }
            // Puts a comma before every item except the first, so the result has no leading or
            // trailing separator.
            if (list.length() > 0) {
                list.append(',');
            }
            list.append('\'').append(escapeLiteral(v)).append('\'');
        }
        return list.toString();
    }

    // Declarative list query that returns at most 10 records. Each filter names its column and
    // operator. The two zhizuorq filters take their values from fromDate and toDate through
    // valueItem, which gives an inclusive range on the making date.
    @Rowset(columns = {
            "fy_fd_id,aj_ajxxb_id,jiesuanbz,feidanlx,zhizuorq,zhizuor,shenhebj,beizhu,shenher,shenhesj,guanfeiyjrq,zongjine,guanfeihj,dailifhj,daokuanbj,daokuandjr,daokuandjsj"}, maxRecord = "10", description = "多记录查询", filter = {
            @Filter(columnName = "fy_fd_id", operator = OPTYPE.EQ),
            @Filter(columnName = "aj_ajxxb_id", operator = OPTYPE.EQ),
            @Filter(columnName = "feidanlx", operator = OPTYPE.EQ),
            @Filter(columnName = "zhizuorq", operator = OPTYPE.GE, valueItem = "fromDate"),
            @Filter(columnName = "zhizuorq", operator = OPTYPE.LE, valueItem = "toDate"),
            @Filter(columnName = "shenhebj", operator = OPTYPE.EQ),
            @Filter(columnName = "daokuanbj", operator = OPTYPE.EQ)})
    public SqlRowset selectFyFdList(TxnContext context) throws TxnException {
        // All SQL for this query comes from the annotation above, so no statement is built here.
        return new SqlRowset(thisMethod, context);
    }

    /**
     * 查询非年费费单,可按客户简称、费单编号、审核标记、到款标记、我方文号、申请号过滤
     */
    @SqlMethod("查询记录")
    public SqlRowset selectGfdkqr(TxnContext context) {
        // The overridden getStatement rebuilds the SQL each time it is called, so the filters
        // always reflect the DataBus values of that call.
        return new SqlRowset(thisMethod, context) {
            public SqlStatement getStatement(DataBus dataBus, String methodName) throws TxnException {
                // Each value is escaped before it is concatenated. A value missing from the
                // DataBus stays null and its filter is skipped further down.
                String kehujc = escapeLiteral(dataBus.getValue("kehujc"));// 客户简称
                String fyFdId = escapeLiteral(dataBus.getValue("fy_fd_id"));// 费单编号
                String shenhebj = escapeLiteral(dataBus.getValue("shenhebj"));// 审核标记
                String daokuanbj = escapeLiteral(dataBus.getValue("daokuanbj"));// 到款标记
                String wofangwh = escapeLiteral(dataBus.getValue("wofangwh"));// 我方文号
                String shenqingh = escapeLiteral(dataBus.getValue("shenqingh"));// 申请号

                SqlStatement st = new SqlStatement();
                StringBuffer selectstatement = new StringBuffer();
                StringBuffer countstatement = new StringBuffer();
                StringBuffer wherestatement = new StringBuffer();
                // DISTINCT is needed because the join to fy_fdmx d yields one row per detail line.
                // A slip with three detail rows would otherwise be listed three times.
                selectstatement.append(
                        " select distinct a.fy_fd_id,b.shenqingh,a.aj_ajxxb_id,a.feidanlx,a.zhizuorq,a.zhizuor, ");
                selectstatement.append(
                        " a.shenhebj,a.beizhu,a.shenher,a.shenhesj,a.guanfeiyjrq,a.zongjine, ");
                selectstatement.append(
                        " a.guanfeihj,a.dailifhj,a.daokuanbj,a.daokuandjr,a.daokuandjsj,b.wofangwh,c.kehujc  ");
                // 2.查询条件
                selectstatement.append(" from fy_fd a,aj_ajxxb b,kh_jbxxb c,fy_fdmx d ");
                // These join conditions sit in selectstatement, not wherestatement, so the count
                // statement must repeat them. That is done further down.
                selectstatement.append("  where a.aj_ajxxb_id = b.aj_ajxxb_id ");
                selectstatement.append(" and b.kh_jbxxb_id=c.kh_jbxxb_id and a.fy_fd_id = d.fy_fd_id ");
                // The two fixed exclusions (feidanlx not equal to '年费', youxiaobj not equal to
                // '02') go into wherestatement, so the list and the count both apply them.
                wherestatement.append(" and a.feidanlx !='年费' ");
                wherestatement.append(" and b.youxiaobj !='02' ");

                // A filter is added only when its value is non-null and non-empty. With no input
                // the query returns every slip that passes the fixed exclusions.
                if (null != kehujc && kehujc.length() != 0) {
                    wherestatement.append("  and c.kehujc ='" + kehujc + "' ");
                }
                if (null != fyFdId && fyFdId.length() != 0) {
                    wherestatement.append("  and a.fy_fd_id ='" + fyFdId + "' ");
                }
                if (null != shenhebj && shenhebj.length() != 0) {
                    wherestatement.append("  and a.shenhebj ='" + shenhebj + "' ");
                }
                if (null != daokuanbj && daokuanbj.length() != 0) {
                    wherestatement.append("  and a.daokuanbj ='" + daokuanbj + "' ");
                }
                if (null != wofangwh && wofangwh.length() != 0) {
                    // wofangwh is matched as a substring with LIKE '%…%'. The other filters here
                    // need exact equality.
                    wherestatement.append("  and b.wofangwh like '%" + wofangwh + "%' ");
                }
                if (null != shenqingh && shenqingh.length() != 0) {
                    wherestatement.append("  and b.shenqingh ='" + shenqingh + "' ");
                }

                // The list statement is the fixed select text followed by the optional filters.
                st.addSqlStmt(selectstatement.toString() + wherestatement.toString());
                // 1.查询字段
                countstatement.append(" select distinct a.fy_fd_id ");
                // 2.查询条件
                countstatement.append(" from fy_fd a,aj_ajxxb b,kh_jbxxb c,fy_fdmx d ");
                countstatement.append(" where a.aj_ajxxb_id = b.aj_ajxxb_id ");
                countstatement.append(" and b.kh_jbxxb_id=c.kh_jbxxb_id and a.fy_fd_id = d.fy_fd_id ");
                // The count wraps a DISTINCT fy_fd_id select over the same four tables and the
                // same wherestatement. A slip with three detail rows therefore counts as one,
                // which matches the DISTINCT list.
                st.setCountStmt("select count(*) from (" + countstatement.toString() + wherestatement.toString()
                        + ") a");
                return st;
            }
        };

    }

    @SqlMethod("查询记录")
    public SqlRowset selectFyFdListForfd1(TxnContext context) {
        // Builds a list of slips for one aj_ajxxb_id, joined to their aj_ajxxb and kh_jbxxb rows,
        // with feijianbl and zhekoul carried along.
        return new SqlRowset(thisMethod, context) {
            public SqlStatement getStatement(DataBus dataBus, String methodName) throws TxnException {
                // Only aj_ajxxb_id is read; it is escaped before use.
                String ajAjxxbId = escapeLiteral(dataBus.getValue("aj_ajxxb_id"));// 案卷编号

                SqlStatement st = new SqlStatement();
                StringBuffer selectstatement = new StringBuffer();
                StringBuffer wherestatement = new StringBuffer();
                selectstatement.append(
                        " SELECT b.feijianbl,a.fy_fd_id,b.kh_jbxxb_id,c.zhekoul,c.kehujc,a.aj_ajxxb_id,a.feidanlx,a.zhizuorq,a.zhizuor,a.shenhebj,a.fy_zd_id ");

                // 2.查询条件
                wherestatement.append(" FROM fy_fd a , aj_ajxxb b ,kh_jbxxb c ");
                wherestatement
                        .append(" where a.aj_ajxxb_id = b.aj_ajxxb_id and  b.kh_jbxxb_id = c.kh_jbxxb_id ");
                wherestatement.append("and a.feidanlx !='年费' ");

                // When aj_ajxxb_id is empty or absent, no case filter is added and every non-'年费'
                // slip is returned.
                if (!StringUtils.isEmpty(ajAjxxbId)) {
                    wherestatement.append("  and a.aj_ajxxb_id ='" + ajAjxxbId + "' ");
                }

                st.addSqlStmt(selectstatement.toString() + wherestatement.toString());
                // 1.查询字段
                StringBuffer countstatement = new StringBuffer();
                countstatement.append(" SELECT a.fy_fd_id ");
                // The count is the prefix " SELECT a.fy_fd_id " plus the shared FROM and WHERE
                // text, wrapped in count(*). Its total therefore follows the list exactly.
                st.setCountStmt("select count(*) from (" + countstatement.toString() + wherestatement.toString()
                        + ") a");
                return st;
            }
        };

    }

    /**
     * 查询尚未关联官费的官费费项所在的费单
     */
    @SqlMethod("查询记录")
    public SqlRowset queryfdforgf(TxnContext context) {
        // Lists slips that still have fee lines with feixianglb '01' and no fy_gf_id. It reports
        // per slip the sum of shijije over those lines as weijiaogf.
        return new SqlRowset(thisMethod, context) {
            public SqlStatement getStatement(DataBus dataBus, String methodName) throws TxnException {
                String kehujc = escapeLiteral(dataBus.getValue("kehujc"));// 客户简称
                String khJbxxbId = escapeLiteral(dataBus.getValue("kh_jbxxb_id"));// 客户编号
                String feidanlx = escapeLiteral(dataBus.getValue("feidanlx"));// 费单类型
                String fromDate = escapeLiteral(dataBus.getValue("fromDate"));// 制作日期(起)
                String toDate = escapeLiteral(dataBus.getValue("toDate"));// 制作日期(止)
                String shenhebj = escapeLiteral(dataBus.getValue("shenhebj"));// 审核标记
                String wofangwh = escapeLiteral(dataBus.getValue("wofangwh"));// 我方文号
                String zhuanlizwmc = escapeLiteral(dataBus.getValue("zhuanlizwmc"));// 专利中文名称
                String shenqingh = escapeLiteral(dataBus.getValue("shenqingh"));// 申请号
                // guanfeijffs is read raw because quoteList, called where it is used, escapes each
                // list item itself.
                String guanfeijffs = dataBus.getValue("guanfeijffs");// 官费缴费方式
                String guanfeiyjrqq = escapeLiteral(dataBus.getValue("guanfeiyjrqq"));// 官费应缴日期(起)
                String guanfeiyjrqz = escapeLiteral(dataBus.getValue("guanfeiyjrqz"));// 官费应缴日期(止)
                String hexiaobj = escapeLiteral(dataBus.getValue("hexiaobj"));// 核销标记
                String fyZdId = escapeLiteral(dataBus.getValue("fy_zd_id"));// 账单编号

                SqlStatement st = new SqlStatement();
                StringBuffer selectstatement = new StringBuffer();
                StringBuffer wherestatement = new StringBuffer();
                // The guanfeijffs column prefers the slip's own feidanjffs and falls back to the
                // case's b.guanfeijffs when feidanjffs is empty or null. sum(shijije) is totalled
                // per slip by the GROUP BY added at the end.
                selectstatement.append(
                        " select distinct a.fy_fd_id,a.fy_zd_id,a.daokuanbj,a.guanfeiyjrq,b.kh_jbxxb_id, IF(a.feidanjffs = '' OR a.feidanjffs IS NULL , b.guanfeijffs, a.feidanjffs) as guanfeijffs,sum(shijije) weijiaogf,b.aj_ajxxb_id, b.wofangwh,b.zhuanlizwmc,b.anjuanlx, ");
                selectstatement.append(
                        "  a.feidanlx,a.guanfeihj,a.zhizuorq,a.zhizuor,a.shenhebj,a.beizhu,");
                // 申请号为空时取国际申请号
                selectstatement.append(
                        " case when b.shenqingh ='' or b.shenqingh is null then (select guojisqh from aj_ajxxb_pct where aj_ajxxb_id = b.aj_ajxxb_id) else b.shenqingh end shenqingh,");
                // hexiaobj is read from fy_zd by a correlated subquery, so the column is available
                // even when fy_zd is not joined.
                selectstatement.append(
                        " (select hexiaobj from fy_zd where fy_zd.fy_zd_id = a.fy_zd_id) as hexiaobj ");
                // 2.查询条件
                selectstatement.append("  from fy_fd a,aj_ajxxb b,kh_jbxxb c,fy_fdmx d,fy_fxdy e  ");

                // Joins slip, case, customer, detail line and line definition. Only detail lines
                // whose fy_fxdy_id exists in fy_fxdy can contribute.
                wherestatement.append(
                        " where a.aj_ajxxb_id = b.aj_ajxxb_id and b.kh_jbxxb_id = c.kh_jbxxb_id and d.fy_fxdy_id = e.fy_fxdy_id and a.fy_fd_id = d.fy_fd_id ");
                // Keeps only detail lines not yet tied to any fy_gf_id, whether that column is
                // empty or null.
                wherestatement.append(" and( d.fy_gf_id ='' or d.fy_gf_id is null) ");
                wherestatement.append(" and e.feixianglb='01' ");
                // b.youxiaobj is compared with the unquoted number 01 here, not with the string
                // '01'.
                wherestatement.append(" and b.youxiaobj=01");// 案卷有效标记为01
                // 按核销标记或账单编号过滤时关联账单表
                if (!StringUtils.isEmpty(hexiaobj) || !StringUtils.isEmpty(fyZdId)) {
                    // ",fy_zd f" is appended to selectstatement, whose text ends with the FROM
                    // table list. This extends that list before wherestatement is joined to it.
                    // The join a.fy_zd_id=f.fy_zd_id then drops slips with no bill.
                    selectstatement.append(" ,fy_zd f ");
                    wherestatement.append(" " + " and a.fy_zd_id=f.fy_zd_id ");
                    if (!StringUtils.isEmpty(hexiaobj)) {
                        wherestatement.append("  and f.hexiaobj ='" + hexiaobj + "' ");
                    }
                    if (!StringUtils.isEmpty(fyZdId)) {
                        // fy_zd_id is matched as a substring; hexiaobj above needs an exact match.
                        wherestatement.append("  and f.fy_zd_id like '%" + fyZdId + "%' ");
                    }
                }

                if (!StringUtils.isEmpty(kehujc)) {
                    wherestatement.append("  and c.kehujc like '%" + kehujc + "%' ");
                }
                if (StringUtils.isNotEmpty(khJbxxbId)) {
                    wherestatement.append("  and c.kh_jbxxb_id = '" + khJbxxbId + "' ");
                }
                if (!StringUtils.isEmpty(shenqingh)) {
                    wherestatement.append("  and b.shenqingh like '%" + shenqingh + "%' ");
                }
                if (!StringUtils.isEmpty(shenhebj)) {
                    wherestatement.append("  and a.shenhebj ='" + shenhebj + "' ");
                }
                if (!StringUtils.isEmpty(feidanlx)) {
                    wherestatement.append("  and a.feidanlx ='" + feidanlx + "' ");
                }
                if (!StringUtils.isEmpty(wofangwh)) {
                    wherestatement.append("  and b.wofangwh like '%" + wofangwh + "%' ");
                }

                if (!StringUtils.isEmpty(zhuanlizwmc)) {
                    wherestatement.append("  and zhuanlizwmc like '%" + zhuanlizwmc + "%' ");
                }
                if (!StringUtils.isEmpty(guanfeijffs)) {
                    // Applies the same IF expression as the guanfeijffs select column, so the
                    // filter matches what is displayed. An input of 01,02 becomes in('01','02')
                    // through quoteList.
                    wherestatement.append(
                            "  and IF ( a.feidanjffs = '' OR a.feidanjffs IS NULL, b.guanfeijffs, a.feidanjffs ) in("
                                    + quoteList(guanfeijffs) + ") ");
                }
                // The zhizuorq and guanfeiyjrq ranges are inclusive at both ends and compare
                // fixed-width strings.
                if (!StringUtils.isEmpty(fromDate)) {
                    wherestatement.append("  and a.zhizuorq >='" + fromDate + "' ");
                }
                if (!StringUtils.isEmpty(toDate)) {
                    wherestatement.append("  and a.zhizuorq <='" + toDate + "' ");
                }
                if (!StringUtils.isEmpty(guanfeiyjrqq)) {
                    wherestatement.append("  and a.guanfeiyjrq >='" + guanfeiyjrqq + "' ");
                }
                if (!StringUtils.isEmpty(guanfeiyjrqz)) {
                    wherestatement.append("  and a.guanfeiyjrq <= '" + guanfeiyjrqz + "' ");
                }
                // GROUP BY fy_fd_id collapses the detail rows of each slip into one row, so
                // weijiaogf is a per-slip total. The results are ordered newest zhizuorq first.
                wherestatement.append(" group by fy_fd_id order by a.zhizuorq desc");
                st.addSqlStmt(selectstatement.toString() + wherestatement.toString());
                // 1.查询字段
                StringBuffer countstatement = new StringBuffer();
                countstatement.append(" select distinct a.fy_fd_id ");
                // 2.查询条件
                countstatement.append(" from fy_fd a,aj_ajxxb b,kh_jbxxb c,fy_fdmx d,fy_fxdy e  ");
                // The count must add fy_zd f under the same condition as the list, because
                // wherestatement then refers to f.
                if (!StringUtils.isEmpty(hexiaobj) || !StringUtils.isEmpty(fyZdId)) {
                    countstatement.append(" ,fy_zd f ");
                }
                // The count wraps the DISTINCT select together with the shared wherestatement,
                // including its GROUP BY and ORDER BY. This gives one row per slip, matching the
                // grouped list.
                st.setCountStmt("select count(*) from (" + countstatement.toString() + wherestatement.toString()
                        + ") a");
                return st;
            }
        };

    }

    // 查询非年费费单
    @SqlMethod("查询记录")
    public SqlRowset queryfeidan(TxnContext context) {
        // Lists non-'年费' slips with their case fields. The filters on wofangwh, shenqingh, zhizuor
        // and the others are each optional.
        return new SqlRowset(thisMethod, context) {
            public SqlStatement getStatement(DataBus dataBus, String methodName) throws TxnException {
                String wofangwh = escapeLiteral(dataBus.getValue("wofangwh"));// 我方文号
                String shenqingh = escapeLiteral(dataBus.getValue("shenqingh"));// 申请号
                String zhuanlizwmc = escapeLiteral(dataBus.getValue("zhuanlizwmc"));// 专利中文名称
                String feidanlx = escapeLiteral(dataBus.getValue("feidanlx"));// 费单类型
                String fromDate = escapeLiteral(dataBus.getValue("fromDate"));// 制单日期(起)
                String toDate = escapeLiteral(dataBus.getValue("toDate"));// 制单日期(止)
                String shenhebj = escapeLiteral(dataBus.getValue("shenhebj"));// 审核标记
                String zhizuor = escapeLiteral(dataBus.getValue("zhizuor"));// 制作人

                SqlStatement st = new SqlStatement();
                StringBuffer selectstatement = new StringBuffer();
                StringBuffer countstatement = new StringBuffer();
                StringBuffer wherestatement = new StringBuffer();
                // a.* returns every fy_fd column after the selected case columns.
                selectstatement.append(
                        " select b.wofangwh,b.aj_ajxxb_id,b.kh_jbxxb_id,b.shenqingh,b.zhuanlizwmc,a.* FROM fy_fd a ,aj_ajxxb b ");
                // The count's inner select lists only b.wofangwh. It still yields one row per
                // joined slip, which is all count(*) needs.
                countstatement
                        .append(" select b.wofangwh FROM fy_fd a ,aj_ajxxb b ");
                // The shared WHERE starts with the join and the non-'年费' exclusion, so the list
                // and the count agree.
                wherestatement
                        .append(" where a.aj_ajxxb_id = b.aj_ajxxb_id and a.feidanlx !='年费' ");
                if (!StringUtils.isEmpty(wofangwh)) {
                    wherestatement.append("  and b.wofangwh ='" + wofangwh + "' ");
                }
                if (!StringUtils.isEmpty(shenqingh)) {
                    wherestatement.append("  and b.shenqingh ='" + shenqingh + "' ");
                }
                if (!StringUtils.isEmpty(zhuanlizwmc)) {
                    // zhuanlizwmc is the only substring match in this query; the other filters
                    // need equality.
                    wherestatement.append("  and b.zhuanlizwmc like'%" + zhuanlizwmc + "%' ");
                }
                if (!StringUtils.isEmpty(zhizuor)) {
                    wherestatement.append("  and a.zhizuor ='" + zhizuor + "' ");
                }
                if (!StringUtils.isEmpty(shenhebj)) {
                    wherestatement.append("  and a.shenhebj ='" + shenhebj + "' ");
                }
                if (!StringUtils.isEmpty(feidanlx)) {
                    wherestatement.append("  and a.feidanlx ='" + feidanlx + "' ");
                }
                if (!StringUtils.isEmpty(fromDate)) {
                    // fromDate is inclusive while toDate uses <, so a slip made on the toDate
                    // itself is excluded.
                    wherestatement.append("  and a.zhizuorq >='" + fromDate + "' ");
                }
                if (!StringUtils.isEmpty(toDate)) {
                    wherestatement.append("  and a.zhizuorq <'" + toDate + "' ");
                }
                st.addSqlStmt(selectstatement.toString() + wherestatement.toString());
                st.setCountStmt("select count(*) from (" + countstatement.toString() + wherestatement.toString()
                        + ") a");
                return st;
            }
        };
    }

    // 查询有效案卷的费单
    @SqlMethod("查询记录")
    public SqlRowset queryfeidanForqr(TxnContext context) {
        // Lists slips of cases whose youxiaobj is '01', with customer, case and aggregated detail
        // data. Many filters are optional and the list is paged 10 rows per page.
        return new SqlRowset(thisMethod, context) {
            public SqlStatement getStatement(DataBus dataBus, String methodName) throws TxnException {
                String fyFdId = escapeLiteral(dataBus.getValue("fy_fd_id"));// 费单编号
                String fyZdId = escapeLiteral(dataBus.getValue("fy_zd_id"));// 账单编号
                String wofangwh = escapeLiteral(dataBus.getValue("wofangwh"));// 我方文号
                String shenqingh = escapeLiteral(dataBus.getValue("shenqingh"));// 申请号
                String zhuanlizwmc = escapeLiteral(dataBus.getValue("zhuanlizwmc"));// 专利中文名称
                String feidanlx = escapeLiteral(dataBus.getValue("feidanlx"));// 费单类型
                String fromDate = escapeLiteral(dataBus.getValue("fromDate"));// 制单日期(起)
                String toDate = escapeLiteral(dataBus.getValue("toDate"));// 制单日期(止)
                String guanfeiyjrqq = escapeLiteral(dataBus.getValue("guanfeiyjrqq"));// 官费应缴日期(起)
                String guanfeiyjrqz = escapeLiteral(dataBus.getValue("guanfeiyjrqz"));// 官费应缴日期(止)
                String dailifysrqq = escapeLiteral(dataBus.getValue("dailifysrq_q"));// 代理费应收日期(起)
                String dailifysrqh = escapeLiteral(dataBus.getValue("dailifysrq_h"));// 代理费应收日期(止)
                String fromDateShenqingr = escapeLiteral(dataBus.getValue("fromDateshenqingr"));// 申请日(起)
                String toDateShenqingr = escapeLiteral(dataBus.getValue("toDateshenqingr"));// 申请日(止)
                String shenhebj = escapeLiteral(dataBus.getValue("shenhebj"));// 审核标记
                String zhizuor = escapeLiteral(dataBus.getValue("zhizuor"));// 制作人
                String khJbxxbId = escapeLiteral(dataBus.getValue("kh_jbxxb_id"));// 客户编号

                // fdxx holds several fy_fd_id values separated by commas. It is escaped as a whole
                // before being split into an IN list below.
                String fdxx = escapeLiteral(dataBus.getValue("fdxx"));// 逗号分隔的费单编号
                String kehujc = escapeLiteral(dataBus.getValue("kehujc"));// 客户简称
                String zhangdanzq = escapeLiteral(dataBus.getValue("zhangdanzq"));// 账单周期
                String guanfeijffs = escapeLiteral(dataBus.getValue("guanfeijffs"));// 官费缴费方式
                String nianfeijffs = escapeLiteral(dataBus.getValue("nianfeijffs"));// 年费缴费方式
                String shenqingrxingmings = escapeLiteral(dataBus.getValue("shenqingrxingmings"));// 申请人姓名

                SqlStatement st = new SqlStatement();
                StringBuffer selectstatement = new StringBuffer();
                StringBuffer fromstatement = new StringBuffer();
                StringBuffer wherestatement = new StringBuffer();
                selectstatement.append(
                        " select a.*,b.zhangdanzq,b.guanfeijffs,b.nianfeijffs,b.wofangwh,b.aj_ajxxb_id,c.kehujc,b.kh_jbxxb_id,b.zhuanlizwmc,shenqingrxingmings");

                // For anjuanlx '02' or '03', shenqingh comes from aj_ajxxb_pct.guojisqh; for any
                // other type it is the case's own shenqingh. The filter on b.shenqingh further
                // down still tests the case column.
                selectstatement.append(
                        " ,case when b.anjuanlx = '02' or b.anjuanlx='03' then (select guojisqh from aj_ajxxb_pct where aj_ajxxb_id = b.aj_ajxxb_id) else b.shenqingh end shenqingh");

                // shenqingr is chosen the same way, from guojisqr for anjuanlx '02' or '03'.
                selectstatement.append(
                        " ,case when b.anjuanlx = '02' or b.anjuanlx='03' then (select guojisqr from aj_ajxxb_pct where aj_ajxxb_id = b.aj_ajxxb_id) else b.shenqingr end shenqingr");

                // 费单明细实际金额合计(字段名称为：shijizje)
                selectstatement.append(",(select sum(shijije) from fy_fdmx where fy_fd_id=a.fy_fd_id)shijizje");
                // GROUP_CONCAT returns the non-empty fy_gf_id values of the slip's detail rows as
                // one comma-joined string. It is NULL when there are none.
                selectstatement.append(
                        ",(SELECT GROUP_CONCAT(fy_gf_id) FROM fy_fdmx WHERE fy_fd_id = a.fy_fd_id and fy_gf_id != '' ) fy_gf_id ");

                // fromstatement holds the tables, the joins and the fixed youxiaobj='01' test. The
                // count reuses it, so both statements see the same slips.
                fromstatement.append(
                        " FROM fy_fd a ,aj_ajxxb b,kh_jbxxb c where a.aj_ajxxb_id = b.aj_ajxxb_id and b.kh_jbxxb_id = c.kh_jbxxb_id and b.youxiaobj='01' ");
                if (!StringUtils.isEmpty(wofangwh)) {
                    wherestatement.append("  and b.wofangwh like '%" + wofangwh + "%' ");
                }
                if (!StringUtils.isEmpty(shenqingh)) {
                    wherestatement.append("  and b.shenqingh like '%" + shenqingh + "%' ");
                }
                if (!StringUtils.isEmpty(zhuanlizwmc)) {
                    wherestatement.append("  and b.zhuanlizwmc like'%" + zhuanlizwmc + "%' ");
                }
                if (!StringUtils.isEmpty(zhangdanzq)) {
                    wherestatement.append("  and b.zhangdanzq = '" + zhangdanzq + "' ");
                }
                if (!StringUtils.isEmpty(guanfeijffs)) {
                    wherestatement.append("  and b.guanfeijffs = '" + guanfeijffs + "' ");
                }
                if (!StringUtils.isEmpty(nianfeijffs)) {
                    wherestatement.append("  and b.nianfeijffs = '" + nianfeijffs + "' ");
                }
                if (!StringUtils.isEmpty(zhizuor)) {
                    wherestatement.append("  and a.zhizuor ='" + zhizuor + "' ");
                }
                if (!StringUtils.isEmpty(shenhebj)) {
                    wherestatement.append("  and a.shenhebj ='" + shenhebj + "' ");
                }
                if (!StringUtils.isEmpty(feidanlx)) {
                    wherestatement.append("  and a.feidanlx ='" + feidanlx + "' ");
                }
                if (!StringUtils.isEmpty(fromDate)) {
                    wherestatement.append("  and a.zhizuorq >='" + fromDate + "' ");
                }

                if (!StringUtils.isEmpty(toDate)) {
                    wherestatement.append("  and a.zhizuorq <='" + toDate + "' ");
                }
                if (!StringUtils.isEmpty(guanfeiyjrqq)) {
                    wherestatement.append("  and a.guanfeiyjrq >='" + guanfeiyjrqq + "' ");
                }
                if (!StringUtils.isEmpty(guanfeiyjrqz)) {
                    wherestatement.append("  and a.guanfeiyjrq <='" + guanfeiyjrqz + "' ");
                }
                if (!StringUtils.isEmpty(dailifysrqq)) {
                    wherestatement.append("  and a.dailifysrq >='" + dailifysrqq + "' ");
                }

                if (!StringUtils.isEmpty(dailifysrqh)) {
                    wherestatement.append("  and a.dailifysrq <='" + dailifysrqh + "' ");
                }
                if (!StringUtils.isEmpty(fromDateShenqingr)) {
                    wherestatement.append("  and b.shenqingr >='" + fromDateShenqingr + "' ");
                }
                if (!StringUtils.isEmpty(toDateShenqingr)) {
                    wherestatement.append("  and b.shenqingr <='" + toDateShenqingr + "' ");
                }
                // fy_fd_id is a substring match; fdxx below gives an exact list.
                if (!StringUtils.isEmpty(fyFdId)) {
                    wherestatement.append("  and a.fy_fd_id like '%" + fyFdId + "%' ");
                }
                if (!StringUtils.isEmpty(fdxx)) {
                    // Each comma becomes ',' so that A,B turns into in ('A','B'). Spaces are not
                    // trimmed, so A, B looks for ' B'.
                    wherestatement.append("  and a.fy_fd_id in ('" + fdxx.replace(",", "','") + "') ");
                }

                if (!StringUtils.isEmpty(fyZdId)) {
                    wherestatement.append("  and a.fy_zd_id like '%" + fyZdId + "%' ");
                }

                if (!StringUtils.isEmpty(khJbxxbId)) {
                    wherestatement.append("  and c.kh_jbxxb_id = '" + khJbxxbId + "' ");
                }

                if (!StringUtils.isEmpty(kehujc)) {
                    wherestatement.append("  and c.kehujc like '%" + kehujc + "%' ");
                }
                if (!StringUtils.isEmpty(shenqingrxingmings)) {
                    wherestatement.append("  and b.shenqingrxingmings like '%" + shenqingrxingmings + "%' ");
                }

                // The ORDER BY on regtime is added only to the list statement. The count does not
                // need an order.
                st.addSqlStmt(selectstatement.toString() + fromstatement.toString() + wherestatement.toString()
                        + " order by  a.regtime desc ");

                // No DISTINCT or GROUP BY is used, so a plain count(*) over the same FROM and
                // WHERE text counts the list rows directly.
                st.setCountStmt("select count(*) " + fromstatement.toString() + wherestatement.toString());
                // Sets the page size for this statement to 10 rows.
                st.setPageRows(10);
                return st;
            }
        };
    }

    // Fetches one slip by its primary key. Unlike the list query at the top, this column set
    // includes dailifysrq and the four invoice columns.
    @Select(columns = {
            "fy_fd_id,aj_ajxxb_id,jiesuanbz,feidanlx,zhizuorq,zhizuor,shenhebj,beizhu,shenher,shenhesj,guanfeiyjrq,dailifysrq,zongjine,guanfeihj,dailifhj,daokuanbj,daokuandjr,daokuandjsj,fapiaozt,fapiaolx,kaipiaorq,fapiaobz"}, description = "单记录查询", filter = {
            @Filter(columnName = "fy_fd_id", operator = OPTYPE.EQ)})
    public SqlSelect selectOneFyFd(TxnContext context) throws TxnException {
        return new SqlSelect(thisMethod, context);
    }

    /*
     * 查询含年费费项的费单,可按我方文号和制作日期过滤
     */
    @SqlMethod("查询记录")
    public SqlRowset selectFyFdFornf(TxnContext context)
    {
        // Lists slips whose detail lines match the fy_fxdy_id selection below, filtered by
        // wofangwh and the making-date range.
        return new SqlRowset(thisMethod, context)
        {
            public SqlStatement getStatement(DataBus dataBus, String methodName) throws TxnException
            {
                String wofangwh = escapeLiteral(dataBus.getValue("wofangwh"));// 我方文号
                String fromDate = escapeLiteral(dataBus.getValue("fromDate"));// 制作日期(起)
                String toDate = escapeLiteral(dataBus.getValue("toDate"));// 制作日期(止)

                SqlStatement st = new SqlStatement();
                StringBuffer selectstatement = new StringBuffer();
                StringBuffer wherestatement = new StringBuffer();
                //1.查询字段
                selectstatement.append(" select b.wofangwh,b.aj_ajxxb_id,b.kh_jbxxb_id,a.fy_fd_id ,a.feidanlx,a.zhizuorq,a.zhizuor,a.shenhebj ");
                selectstatement.append(" FROM fy_fd a ,aj_ajxxb b ,fy_fdmx c ");
                //2.查询条件
                wherestatement.append("  where a.aj_ajxxb_id = b.aj_ajxxb_id and a.fy_fd_id = c.fy_fd_id and c.fy_fxdy_id = c.fy_fxdy_id and ( c.fy_fxdy_id between 131 and 144  OR  c.fy_fxdy_id  LIKE 'fmnf%' OR  c.fy_fxdy_id  LIKE 'wgnf%' OR  c.fy_fxdy_id  LIKE 'xxnf%' ) ");
                if(!StringUtils.isEmpty(wofangwh)){ wherestatement.append("  and b.wofangwh ='"+wofangwh+"' ");}
                if(!StringUtils.isEmpty(fromDate)){wherestatement.append("  and a.zhizuorq >='"+fromDate+"' "); }
                // The upper date bound is exclusive and the lower one inclusive, as in
                // queryfeidan.
                if(!StringUtils.isEmpty(toDate)){wherestatement.append("  and a.zhizuorq <'"+toDate+"' ");  }
                // The ORDER BY is appended to wherestatement, so it also ends up inside the count
                // subquery.
                wherestatement.append(" order by zhizuorq");

                st.addSqlStmt(selectstatement.toString() + wherestatement.toString());

                StringBuffer countstatement = new StringBuffer();
                countstatement.append(" select a.fy_fd_id  ");
                countstatement.append(" FROM fy_fd a ,aj_ajxxb b ,fy_fdmx c ");

                // The count has no DISTINCT either, so its total is the number of slip-and-line
                // rows, matching the list.
                st.setCountStmt("select count(*) from (" + countstatement.toString() + wherestatement.toString() + ") a");
                return st;
            }
        };
    }

    // Inserts one slip. shenher, shenhesj and fy_zd_id are not in the column list; they are set
    // later by updateFyFdShbj and updateFyFdForZdbh.
    @Insert(columns = {
            "fy_fd_id,aj_ajxxb_id,jiesuanbz,feidanlx,zhizuorq,zhizuor,shenhebj,beizhu,guanfeiyjrq,dailifysrq,zongjine,guanfeihj,dailifhj,daokuanbj,daokuandjr,daokuandjsj,feidanjffs,state,fapiaozt,fapiaolx,kaipiaorq,fapiaobz"}, description = "插入记录")
    public SqlInsert insertOneFyFd(TxnContext context) throws TxnException {
        return new SqlInsert(thisMethod, context);
    }

    // Deletes one slip by fy_fd_id. The @Table foreign key declares CASCADE on delete toward
    // fy_fdmx.
    @Delete(description = "删除记录", filter = {@Filter(columnName = "fy_fd_id", operator = OPTYPE.EQ)})
    public SqlDelete deleteOneFyFd(TxnContext context) throws TxnException {
        return new SqlDelete(thisMethod, context);
    }

    // General edit by fy_fd_id. The invoice columns, state, fy_zd_id, feidanjffs and the reviewer
    // columns are left out and have their own narrower updates.
    @Update(columns = {
            "aj_ajxxb_id,feidanlx,jiesuanbz,zhizuorq,zhizuor,shenhebj,beizhu,guanfeiyjrq,dailifysrq,zongjine,guanfeihj,dailifhj,daokuanbj,daokuandjr,daokuandjsj"}, description = "修改记录", filter = {
            @Filter(columnName = "fy_fd_id", operator = OPTYPE.EQ)})
    public SqlUpdate updateOneFyFd(TxnContext context) throws TxnException {
        return new SqlUpdate(thisMethod, context);
    }

    // Writes only the four invoice columns, so an invoice change leaves the other fields
    // untouched.
    @Update(columns = {"fapiaozt,fapiaolx,kaipiaorq,fapiaobz"}, description = "修改记录", filter = {
            @Filter(columnName = "fy_fd_id", operator = OPTYPE.EQ)})
    public SqlUpdate updateOneFyFd2(TxnContext context) throws TxnException {
        return new SqlUpdate(thisMethod, context);
    }

    // Updates only beizhu for the slip.
    @Update(columns = {"beizhu"}, description = "修改记录", filter = {
            @Filter(columnName = "fy_fd_id", operator = OPTYPE.EQ)})
    public SqlUpdate updateOneFyFdbz(TxnContext context) throws TxnException {
        return new SqlUpdate(thisMethod, context);
    }

    // Updates only guanfeiyjrq for the slip.
    @Update(columns = {"guanfeiyjrq"}, description = "修改应缴日期", filter = {
            @Filter(columnName = "fy_fd_id", operator = OPTYPE.EQ)})
    public SqlUpdate updateOneFyFdYingJiaorq(TxnContext context) throws TxnException {
        return new SqlUpdate(thisMethod, context);
    }

    // The review update writes shenhebj, shenher, shenhesj and state together in one statement.
    @Update(columns = {"shenhebj, shenher, shenhesj, state"}, description = "费单审核", filter = {
            @Filter(columnName = "fy_fd_id", operator = OPTYPE.EQ)})
    public SqlUpdate updateFyFdShbj(TxnContext context) throws TxnException {
        return new SqlUpdate(thisMethod, context);
    }

    /**
     * 查询费单明细中已关联账单的记录
     */
    @SqlMethod("查询记录")
    public SqlRowset judgeFyZd(TxnContext context) {
        // Lists slips that have detail rows with a non-empty fy_zd_id. A non-empty result means
        // the slip, or any slip when no id is given, already has lines tied to a bill.
        return new SqlRowset(thisMethod, context) {
            public SqlStatement getStatement(DataBus dataBus, String methodName) throws TxnException {
                String fyFdId = dataBus.getValue("fy_fd_id");// 费单编号
                SqlStatement st = new SqlStatement();
                StringBuffer sql = new StringBuffer();
                sql.append("select a.fy_fd_id from fy_fd a,fy_fdmx b "
                        + " where a.fy_fd_id=b.fy_fd_id and b.fy_zd_id <> '' ");
                // Without fy_fd_id no id filter is added, and the query covers all slips.
                if (!StringUtils.isEmpty(fyFdId))
                    sql.append("and a.fy_fd_id = '" + escapeLiteral(fyFdId) + "'");
                st.addSqlStmt(sql.toString());
                return st;

            }
        };
    }

    /**
     * 查询费单明细中已关联官费的官费费项记录
     */
    @SqlMethod("查询记录")
    public SqlRowset judgeFyGfqd(TxnContext context) {
        // Lists slips that have detail rows of feixianglb '01' with a non-empty fy_gf_id. Callers
        // can test for a non-empty result in the same way as judgeFyZd.
        return new SqlRowset(thisMethod, context) {
            public SqlStatement getStatement(DataBus dataBus, String methodName) throws TxnException {
                String fyFdId = dataBus.getValue("fy_fd_id");// 费单编号
                SqlStatement st = new SqlStatement();
                StringBuffer sql = new StringBuffer();
                sql.append("select a.fy_fd_id from fy_fd a,fy_fdmx b,fy_fxdy c");
                sql.append(" where a.fy_fd_id=b.fy_fd_id AND b.fy_fxdy_id = c.fy_fxdy_id AND c.feixianglb = '01' AND b.fy_gf_id <> '' ");
                if (!StringUtils.isEmpty(fyFdId))
                    sql.append("and a.fy_fd_id = '" + escapeLiteral(fyFdId) + "'");
                st.addSqlStmt(sql.toString());
                return st;

            }
        };
    }

    // Writes only shenhebj, unlike updateFyFdShbj, which also sets the reviewer, time and state.
    @Update(columns = {"shenhebj"}, description = "提交费单审核", filter = {
            @Filter(columnName = "fy_fd_id", operator = OPTYPE.EQ)})
    public SqlUpdate updateFyFdShbjByShbj(TxnContext context) throws TxnException {
        return new SqlUpdate(thisMethod, context);
    }

    // Updates only daokuanbj; daokuandjr and daokuandjsj are written by updateOneFyFd.
    @Update(columns = {"daokuanbj"}, description = "费单到款标记", filter = {
            @Filter(columnName = "fy_fd_id", operator = OPTYPE.EQ)})
    public SqlUpdate updateFyFdDkbj(TxnContext context) throws TxnException {
        return new SqlUpdate(thisMethod, context);
    }

    // Updates only state.
    @Update(columns = {"state"}, description = "费单状态", filter = {
            @Filter(columnName = "fy_fd_id", operator = OPTYPE.EQ)})
    public SqlUpdate updateFyFdState(TxnContext context) throws TxnException {
        return new SqlUpdate(thisMethod, context);
    }

    // Links one slip to a bill by writing fy_zd_id.
    @Update(columns = {"fy_zd_id"}, description = "账单编号", filter = {
            @Filter(columnName = "fy_fd_id", operator = OPTYPE.EQ)})
    public SqlUpdate updateFyFdForZdbh(TxnContext context) throws TxnException {
        return new SqlUpdate(thisMethod, context);
    }

    // Unlinks by bill rather than by slip: fy_zd_id is set to null on every fy_fd row that carries
    // the given fy_zd_id.
    @SqlMethod("修改记录")
    public SqlUpdate updatefyfdforSCZD(TxnContext context) {
        return new SqlUpdate(thisMethod, context) {
            @Override
            public SqlStatement getStatement(DataBus dataBus, String methodName) throws TxnException {
                SqlStatement st = new SqlStatement();
                String fyZdId = dataBus.getValue("fy_zd_id");
                StringBuffer sql = new StringBuffer();
                // The statement is built by hand because the filter is on fy_zd_id. The
                // declarative updates above can only filter on fy_fd_id.
                sql.append(" update fy_fd set fy_zd_id = null ");
                sql.append(" where fy_zd_id = '" + escapeLiteral(fyZdId) + "' ");
                st.addSqlStmt(sql.toString());
                st.setCountStmt(" select count(*) from (" + sql.toString() + ") a");
                return st;
            }
        };
    }

    @SqlMethod("查询记录")
    public SqlRowset selectFyFdForFdlx(TxnContext context) {
        // Returns just the feidanlx of one slip. At most one row comes back because fy_fd_id is
        // the primary key.
        return new SqlRowset(thisMethod, context) {
            public SqlStatement getStatement(DataBus dataBus, String methodName) throws TxnException {
                String fyFdId = dataBus.getValue("fy_fd_id");// 费单编号

                SqlStatement st = new SqlStatement();
                StringBuffer selectstatement = new StringBuffer();
                StringBuffer wherestatement = new StringBuffer();

                // 1.查询字段
                selectstatement.append(" select feidanlx from fy_fd");

                // 2.查询条件
                wherestatement.append("  where fy_fd_id ='" + escapeLiteral(fyFdId) + "'");
                st.addSqlStmt(selectstatement.toString() + wherestatement.toString());
                return st;
            }
        };
    }

    @SqlMethod("查询记录")
    public SqlRowset selectFyFdmxForAjidAndFdId(TxnContext context) {
        // Lists slips of one case together with their detail rows whose fy_fxdy_id equals the
        // given value.
        return new SqlRowset(thisMethod, context) {
            public SqlStatement getStatement(DataBus dataBus, String methodName) throws TxnException {
                String ajAjxxbId = dataBus.getValue("aj_ajxxb_id");// 案卷编号
                String fyFxdyId = dataBus.getValue("fy_fxdy_id");// 费项定义编号

                SqlStatement st = new SqlStatement();
                StringBuffer selectstatement = new StringBuffer();
                StringBuffer wherestatement = new StringBuffer();
                // Because the WHERE tests fy_fxdy_id, a column only fy_fdmx has, slips without a
                // matching detail row are dropped despite the LEFT JOIN.
                selectstatement.append(
                        " SELECT * FROM fy_fd LEFT JOIN fy_fdmx ON fy_fd.fy_fd_id = fy_fdmx.fy_fd_id  ");

                // 2.查询条件
                wherestatement.append(" WHERE fy_fd.aj_ajxxb_id = '" + escapeLiteral(ajAjxxbId) + "' AND fy_fxdy_id = '"
                        + escapeLiteral(fyFxdyId) + "'  ");
                st.addSqlStmt(selectstatement.toString() + wherestatement.toString());
                return st;
            }
        };
    }

    /**
     * 通过费单编号(可用逗号分隔多个)查询对应的费单明细
     */
    @SqlMethod("查询记录")
    public SqlRowset selectFyFdmxForFyfdid(TxnContext context) {
        // Returns detail rows with their fee definition and slip or case fields for one or more
        // slip ids.
        return new SqlRowset(thisMethod, context) {
            public SqlStatement getStatement(DataBus dataBus, String methodName) throws TxnException {
                String fyFdId = escapeLiteral(dataBus.getValue("fy_fd_id"));// 费单编号
                // A null fy_fd_id reaches indexOf and throws NullPointerException, so callers must
                // supply it. Commas become ',' so A,B ends up as in('A','B'). A leading comma at
                // index 0 is not replaced.
                if (fyFdId.indexOf(",") > 0) {
                    fyFdId = fyFdId.replaceAll(",", "','");
                }

                SqlStatement st = new SqlStatement();
                StringBuffer selectstatement = new StringBuffer();
                StringBuffer wherestatement = new StringBuffer();
                // 1.查询字段
                selectstatement.append(
                        "select m.shijije,m.fy_fdmx_id as fy_gfmx_id, m.fy_fdmx_id,fx.fy_fxdy_id,fx.feixiangmc,fx.zuoyongjd,fx.biaozhunje,fyfd.* from fy_fdmx m,fy_fxdy fx,");
                // The derived table fyfd joins each slip to its case, adding shenqingh and
                // wofangwh before the detail join.
                selectstatement.append(
                        "(select f.fy_fd_id,f.aj_ajxxb_id,a.shenqingh,guanfeiyjrq,a.wofangwh from fy_fd f,aj_ajxxb a  where f.aj_ajxxb_id=a.aj_ajxxb_id)fyfd ");

                // 2.查询条件
                wherestatement.append(" where m.fy_fxdy_id=fx.fy_fxdy_id and fyfd.fy_fd_id=m.fy_fd_id ");
                wherestatement.append(" and fyfd.fy_fd_id in('" + fyFdId + "')");
                st.addSqlStmt(selectstatement.toString() + wherestatement.toString());
                // The count wraps the full list statement, so its total equals the number of
                // detail rows returned.
                st.setCountStmt(" select count(*) from (" + selectstatement.toString() + wherestatement.toString() + ") a");
                return st;
            }
        };
    }

    @SqlMethod("查询记录")
    public SqlRowset selectFyFdmxForFyfdid_GF(TxnContext context) {
        // Same as selectFyFdmxForFyfdid, but keeps only lines with feixianglb '01' and falls back
        // to the international number when shenqingh is empty.
        return new SqlRowset(thisMethod, context) {
            public SqlStatement getStatement(DataBus dataBus, String methodName) throws TxnException {
                String fyFdId = escapeLiteral(dataBus.getValue("fy_fd_id"));// 费单编号
                // The same comma-to-IN-list rewrite as the method above, with the same non-null
                // requirement on fy_fd_id.
                if (fyFdId.indexOf(",") > 0) {
                    fyFdId = fyFdId.replaceAll(",", "','");
                }
                SqlStatement st = new SqlStatement();
                StringBuffer selectstatement = new StringBuffer();
                StringBuffer wherestatement = new StringBuffer();

                // 1.查询字段
                selectstatement.append(
                        "select m.shijije,m.fy_fdmx_id as fy_gfmx_id, m.fy_fdmx_id,fx.fy_fxdy_id,fx.feixiangmc,fx.zuoyongjd,fx.biaozhunje,fyfd.* from fy_fdmx m,fy_fxdy fx,");
                selectstatement.append("(select f.fy_fd_id,f.aj_ajxxb_id, ");
                // 申请号为空时取国际申请号
                selectstatement.append(
                        " case when a.shenqingh ='' or a.shenqingh is null then (select guojisqh from aj_ajxxb_pct where aj_ajxxb_id = a.aj_ajxxb_id) else a.shenqingh end shenqingh,");
                selectstatement
                        .append("guanfeiyjrq,a.wofangwh from fy_fd f,aj_ajxxb a  where f.aj_ajxxb_id=a.aj_ajxxb_id)fyfd ");
                // 2.查询条件
                wherestatement.append(" where m.fy_fxdy_id=fx.fy_fxdy_id and fyfd.fy_fd_id=m.fy_fd_id ");
                // feixianglb is not qualified by a table alias; it narrows the result to lines of
                // category '01'.
                wherestatement.append(" and fyfd.fy_fd_id in('" + fyFdId + "') and feixianglb = '01' ");
                st.addSqlStmt(selectstatement.toString() + wherestatement.toString());
                // The count wraps the whole list statement, including the feixianglb filter.
                st.setCountStmt(" select count(*) from (" + selectstatement.toString() + wherestatement.toString() + ") a");
                return st;
            }
        };
    }

}
