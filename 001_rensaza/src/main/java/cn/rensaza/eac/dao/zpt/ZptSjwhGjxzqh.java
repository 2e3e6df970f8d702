/*
 * Maps the administrative-division table zpt_sjwh_gjxzqh, whose rows point to a parent through
 * gjxzqhsj. Its annotated CRUD and list methods wrap the shared thisMethod handle and the caller's
 * TxnContext in framework Sql* objects. getXzqValueset is the exception: it overrides getStatement
 * and builds its own SQL text from the gjxzqhsj, gjxzqhdm and zhuangtai request values. That
 * statement returns codevalue/codename pairs together with a matching count query. A caller can
 * walk the hierarchy by first asking for top-level rows with the keyword province, then passing a
 * parent value to get that parent's children.
 */
package cn.rensaza.eac.dao.zpt;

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
 * gjxzqhsj holds the parent link and is empty or null for top-level rows, which the province
 * branch in getXzqValueset relies on. The key gjxzqh_id is filled from a UUID, and gjxzqhdm has no
 * uniqueness rule.
 */
@Table(tableName = "zpt_sjwh_gjxzqh", sortName = "数据维护", database = "rensaza", check = false, backup = false, checkTime = 30, description = "中华人民共和国行政区划代码", primaryKey = @PrimaryKey(name = "p_zpt_sjwh_gjxzqh_", columns = "gjxzqh_id"), columns = {@Column(name = "gjxzqh_id", description = "行政区划ID", dataType = Column.DATATYPE.VARCHAR, length = 64, notNull = true, valueFrom = Column.VALUEFROM.UUID), @Column(name = "gjxzqhdm", description = "行政区划代码", dataType = Column.DATATYPE.VARCHAR, length = 16), @Column(name = "gjxzqhmc", description = "行政区划名称", dataType = Column.DATATYPE.VARCHAR, length = 256), @Column(name = "gjxzqhsj", description = "行政区划上级", dataType = Column.DATATYPE.VARCHAR, length = 64), @Column(name = "gjxzqhyzbm", description = "行政区划邮政编码", dataType = Column.DATATYPE.VARCHAR, length = 64), @Column(name = "zhuangtai", description = "状态", dataType = Column.DATATYPE.VARCHAR, length = 4)})
public class ZptSjwhGjxzqh extends BaseTable {

    // Handle passed unchanged into every Sql* object this class builds. No code in this class
    // assigns it.
    private DaoFunction thisMethod;

    // Code and name use LIKE, but parent and status need exact matches. This lets the children of
    // one parent be narrowed by a partial name.
    @Rowset(columns = "gjxzqh_id,gjxzqhdm,gjxzqhmc,gjxzqhsj,gjxzqhyzbm,zhuangtai", maxRecord = "10", description = "多记录查询", filter = {@Filter(columnName = "gjxzqhdm", operator = Filter.OPTYPE.LIKE), @Filter(columnName = "gjxzqhmc", operator = Filter.OPTYPE.LIKE), @Filter(columnName = "gjxzqhsj", operator = Filter.OPTYPE.EQ), @Filter(columnName = "zhuangtai", operator = Filter.OPTYPE.EQ)})
    public SqlRowset selectZptSjwhGjxzqhList(TxnContext doc) throws TxnException {
        return new SqlRowset(thisMethod, doc);
    }

    // Returns every row's code and name as codevalue/codename. There is no filter here and, unlike
    // the other rowsets, no maxRecord attribute.
    @Rowset(columns = "gjxzqhdm as codevalue, gjxzqhmc as codename", description = "多记录查询")
    public SqlRowset selectZptSjwhGjxzqhDmj(TxnContext doc) throws TxnException {
        return new SqlRowset(thisMethod, doc);
    }

    // Fetches one row by exact match on the primary key gjxzqh_id.
    @Select(columns = "gjxzqh_id,gjxzqhdm,gjxzqhmc,gjxzqhsj,gjxzqhyzbm,zhuangtai", description = "单记录查询",
	filter = { @Filter(columnName = "gjxzqh_id", operator = Filter.OPTYPE.EQ) })
    public SqlSelect selectOneZptSjwhGjxzqh(TxnContext doc) throws TxnException {
        return new SqlSelect(thisMethod, doc);
    }

    // Matches on the code gjxzqhdm, which is not declared unique, so more than one row can satisfy
    // the filter.
    @Select(columns = "gjxzqh_id,gjxzqhdm,gjxzqhmc,gjxzqhsj,gjxzqhyzbm,zhuangtai", description = "单记录查询",
	filter = { @Filter(columnName = "gjxzqhdm", operator = Filter.OPTYPE.EQ) })
    public SqlSelect selectOneZptSjwhGjxzqhBydm(TxnContext doc) throws TxnException {
        return new SqlSelect(thisMethod, doc);
    }

    @Insert(columns = "gjxzqh_id,gjxzqhdm,gjxzqhmc,gjxzqhsj,gjxzqhyzbm,zhuangtai", description = "插入记录")
    public SqlInsert insertOneZptSjwhGjxzqh(TxnContext doc) throws TxnException {
        return new SqlInsert(thisMethod, doc);
    }

    @Delete(description = "删除记录",
	filter = { @Filter(columnName = "gjxzqh_id", operator = Filter.OPTYPE.EQ) })
    public SqlDelete deleteOneZptSjwhGjxzqh(TxnContext doc) throws TxnException {
        return new SqlDelete(thisMethod, doc);
    }

    // Writes every column except the key gjxzqh_id, which serves only as the EQ filter.
    @Update(columns = "gjxzqhdm,gjxzqhmc,gjxzqhsj,gjxzqhyzbm,zhuangtai", description = "修改记录",
	filter = { @Filter(columnName = "gjxzqh_id", operator = Filter.OPTYPE.EQ) })
    public SqlUpdate updateOneZptSjwhGjxzqh(TxnContext doc) throws TxnException {
        return new SqlUpdate(thisMethod, doc);
    }

    // Builds its SQL by hand instead of from annotation attributes. The anonymous SqlRowset
    // replaces getStatement, which receives the request values in para.
    @SqlMethod("查询记录")
    public SqlRowset getXzqValueset(TxnContext doc) {
        return new SqlRowset(thisMethod, doc) {
        	public SqlStatement getStatement(DataBus para,String methodName) throws TxnException {

        		SqlStatement stmt = new SqlStatement();
        		// 反斜杠与单引号转义, 防止拼接 SQL 时注入
        		String gjxzqhsj = StringUtils.replace(StringUtils.replace(para.getValue("gjxzqhsj"), "\\", "\\\\"), "'", "''");
        		String zhuangtai = StringUtils.replace(StringUtils.replace(para.getValue("zhuangtai"), "\\", "\\\\"), "'", "''");
        		String gjxzqhdm = StringUtils.replace(StringUtils.replace(para.getValue("gjxzqhdm"), "\\", "\\\\"), "'", "''");

                log.info("=============>inpudata:" + para);

        		StringBuffer buf = new StringBuffer();
                StringBuffer buf2 = new StringBuffer();

                // 1=1 lets every optional condition below start with "and" whether or not an
                // earlier one was added. buf holds the row query and buf2 the count query; each
                // condition must go into both so the count matches the rows returned.
                buf.append(" select gjxzqhdm as codevalue, gjxzqhmc as codename from zpt_sjwh_gjxzqh where 1=1 ");
                buf2.append(" select count(*) from zpt_sjwh_gjxzqh where 1=1 ");

                // 此处判断上级代码是否为空, 若不为空, 则查出其下级
                if (!StringUtils.isEmpty(gjxzqhsj)) {
                    // 若为 province, 代表为省级, 按此 where 参数查出省级
                    if ("province".equals(gjxzqhsj)) {
                        // The keyword province selects top-level rows. The clause accepts both an
                        // empty string and NULL as meaning no parent.
                        buf.append("  and (gjxzqhsj ='' or gjxzqhsj is null)  ");
                        buf2.append("  and (gjxzqhsj ='' or gjxzqhsj is null)  ");
                    } else {
                        // Any other non-empty value is matched exactly as the parent. For example,
                        // gjxzqhsj=110000 appends: and gjxzqhsj = '110000'.
                        buf.append(" and gjxzqhsj = '" + gjxzqhsj + "' ");
                        buf2.append(" and gjxzqhsj = '" + gjxzqhsj + "' ");
                    }
                }

                //本级代码
                if (!StringUtils.isEmpty(gjxzqhdm)) {
                    // Exact match on the row's own code. When a parent is also given, both
                    // conditions must hold.
                    buf.append(" and gjxzqhdm = '" + gjxzqhdm + "'  ");
                    buf2.append(" and gjxzqhdm = '" + gjxzqhdm + "'  ");
                }

                if (!StringUtils.isEmpty(zhuangtai)) {
                    // Exact status match. It is skipped when zhuangtai is null or empty, like the
                    // other filters.
                    buf.append(" and zhuangtai = '" + zhuangtai + "' ");
                    buf2.append(" and zhuangtai = '" + zhuangtai + "' ");
                }

                // Only the row query is sorted; the count query needs no ordering.
                buf.append("  order by gjxzqhdm ");


        		// Sets the page rows to 5000. The count text from buf2 is attached separately
        		// through setCountStmt.
        		stmt.setPageRows(5000);
        		stmt.addSqlStmt(buf.toString());
        		stmt.setCountStmt(buf2.toString());

        		return stmt;
        	}
        };
    }

}
