/*
 * Maps the aj_ajxxb_pct table, which holds PCT international filing details, onto single-row and
 * multi-row SQL operations keyed by aj_ajxxb_id. Each public method takes a TxnContext and returns
 * a SqlUpdate, SqlInsert, SqlSelect, SqlDelete or SqlRowset built from the shared thisMethod and
 * that context. The annotation on each method supplies its columns and filters.
 * selectPctxxList_zxq is the exception: it overrides getStatement to assemble its SELECT text from
 * data-bus values, so its behaviour is in code rather than in an annotation.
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
 * The annotation declares the thirty columns and the primary key on aj_ajxxb_id, which every
 * single-row method below filters on by equality. modname and regname are marked GENERATE with
 * funcName operName, so their values come from that function rather than from caller input.
 */
@Table(tableName = "aj_ajxxb_pct"
        , sortName = "EAC"
        , database = "rensaza"
        , cacheClass = "cn.rensaza.eac.dao.ajgl.AjAjxxbListener"
        , check = false
        , backup = false
        , checkTime = 30
        , description = "PCT案件信息表"
        , primaryKey = @PrimaryKey(name = "primary", columns = "aj_ajxxb_id")
        , columns = {@Column(name = "aj_ajxxb_id", description = "案卷编号", dataType = Column.DATATYPE.VARCHAR, length = 32, notNull = true)
, @Column(name = "guojisqh", description = "国际申请号", dataType = Column.DATATYPE.VARCHAR, length = 32)
, @Column(name = "guojisqr", description = "国际申请日", dataType = Column.DATATYPE.VARCHAR, length = 8)
, @Column(name = "guojiasqh", description = "国家申请号", dataType = Column.DATATYPE.VARCHAR, length = 32)
, @Column(name = "jinrurq", description = "进入日期", dataType = Column.DATATYPE.VARCHAR, length = 8)
, @Column(name = "yiwensdr", description = "译文收到日", dataType = Column.DATATYPE.VARCHAR, length = 8)
, @Column(name = "guojigbr", description = "国际公布日", dataType = Column.DATATYPE.VARCHAR, length = 8)
, @Column(name = "guojigbh", description = "国际公布号", dataType = Column.DATATYPE.VARCHAR, length = 32)
, @Column(name = "guojigbyz", description = "国际公布语种", dataType = Column.DATATYPE.VARCHAR, length = 32)
, @Column(name = "qingqiukxbj", description = "请求宽限标记", dataType = Column.DATATYPE.VARCHAR, length = 4)
, @Column(name = "tiqianjrbj", description = "提前进入标记", dataType = Column.DATATYPE.VARCHAR, length = 4)
, @Column(name = "tiqianclbj", description = "提前处理标记", dataType = Column.DATATYPE.VARCHAR, length = 4)
, @Column(name = "yuanyinjrzt", description = "援引加入状态", dataType = Column.DATATYPE.VARCHAR, length = 4)
, @Column(name = "jiansuobgzt", description = "检索报告状态", dataType = Column.DATATYPE.VARCHAR, length = 4)
, @Column(name = "yswjbj", description = "原始文件标记", dataType = Column.DATATYPE.VARCHAR, length = 4)
, @Column(name = "jieshoufsdm", description = "接收方式代码", dataType = Column.DATATYPE.VARCHAR, length = 4)
, @Column(name = "chuanzhensqbj", description = "传真申请标记", dataType = Column.DATATYPE.VARCHAR, length = 4)
, @Column(name = "pxpybj", description = "PX/PY标记", dataType = Column.DATATYPE.VARCHAR, length = 4)
, @Column(name = "shuangcaifjbj", description = "双采费用减缓标记", dataType = Column.DATATYPE.VARCHAR, length = 4)
, @Column(name = "shuangcaipctfjbj", description = "双采PCT费减标记", dataType = Column.DATATYPE.VARCHAR, length = 4)
, @Column(name = "tichufcqqqk", description = "提出复查请求情况", dataType = Column.DATATYPE.VARCHAR, length = 32)
, @Column(name = "guojicsj", description = "国际初审局", dataType = Column.DATATYPE.VARCHAR, length = 16)
, @Column(name = "guojijsj", description = "国际检索局", dataType = Column.DATATYPE.VARCHAR, length = 16)
, @Column(name = "yaoqiugjcs", description = "要求国际初审", dataType = Column.DATATYPE.VARCHAR, length = 4)
, @Column(name = "guojicsr", description = "国际初审日", dataType = Column.DATATYPE.VARCHAR, length = 8)
, @Column(name = "guojislj", description = "国际受理局", dataType = Column.DATATYPE.VARCHAR, length = 16)
, @Column(name = "modname", description = "修改人", dataType = Column.DATATYPE.VARCHAR, length = 64, valueFrom = Column.VALUEFROM.GENERATE, funcName = "operName")
, @Column(name = "modtime", description = "修改时间", dataType = Column.DATATYPE.LONG, length = 19)
, @Column(name = "regname", description = "登记人", dataType = Column.DATATYPE.VARCHAR, length = 64, valueFrom = Column.VALUEFROM.GENERATE, funcName = "operName")
, @Column(name = "regtime", description = "登记时间", dataType = Column.DATATYPE.LONG, length = 19)
})
public class AjAjxxbPct extends BaseTable {
    // Handed unchanged to every Sql* constructor in this class together with the caller's context.
    private DaoFunction thisMethod;

    // Private, so no other class can create this DAO with new.
    private AjAjxxbPct() {
    }

    /**
     * 修改记录
     *
     * @param context 事务上下文
     * @return 修改记录
     *
     * @throws TxnException 异常
     */

        @Update(
            columns = "aj_ajxxb_id,guojisqh,guojisqr,guojiasqh,jinrurq,yiwensdr,guojigbr,guojigbh,guojigbyz,qingqiukxbj,tiqianjrbj,tiqianclbj,yuanyinjrzt,jiansuobgzt,yswjbj,jieshoufsdm,chuanzhensqbj,pxpybj,shuangcaifjbj,shuangcaipctfjbj,tichufcqqqk,guojicsj,guojijsj,yaoqiugjcs,guojicsr,guojislj"
            , description = "修改记录"
            , filter = {
                @Filter(columnName = "aj_ajxxb_id", operator = Filter.OPTYPE.EQ)})
    public SqlUpdate updateOneAjAjxxbPct(TxnContext context)
            throws TxnException {
        // The column list covers every data column, including the key, but leaves out modname,
        // modtime, regname and regtime. A full update through this method therefore does not set
        // the audit fields. The row is matched on aj_ajxxb_id equality.
        return new SqlUpdate(thisMethod, context);
    }

    /**
     * 修改记录(案件)
     *
     * @param context 事务上下文
     * @return 修改记录
     *
     * @throws TxnException 异常
     */
    @Update(
            columns = "guojisqh,guojisqr"
            , description = "修改记录"
            , filter = {
            @Filter(columnName = "aj_ajxxb_id", operator = Filter.OPTYPE.EQ)})
    public SqlUpdate updateOneAjAjxxbPctAJ(TxnContext context)
            throws TxnException {
        // A narrow update that writes only guojisqh and guojisqr for the row with a matching
        // aj_ajxxb_id. The other PCT fields are left as they are.
        return new SqlUpdate(thisMethod, context);
    }

    /**
     * 多记录查询
     *
     * @param context 事务上下文
     * @return 多记录查询
     *
     * @throws TxnException 异常
     */
    @Rowset(
            columns = "aj_ajxxb_id,guojisqh,jinrurq,yiwensdr,guojisqr,guojigbr,guojigbh,guojigbyz,qingqiukxbj,tiqianjrbj,tiqianclbj,yuanyinjrzt,jiansuobgzt,yswjbj,jieshoufsdm,chuanzhensqbj,pxpybj,shuangcaifjbj,shuangcaipctfjbj,tichufcqqqk,guojicsj,guojijsj,yaoqiugjcs,guojicsr,guojislj,modname,modtime,regname,regtime"
            , description = "多记录查询"
            , filter = {
                @Filter(columnName = "aj_ajxxb_id",operator = Filter.OPTYPE.LIKE),
                @Filter(columnName = "shenqingh",operator = Filter.OPTYPE.LIKE),
                @Filter(columnName = "guojisqh",operator = Filter.OPTYPE.LIKE),

            })
    public SqlRowset selectAjAjxxbPctList(TxnContext context)
            throws TxnException {
        // Filters use LIKE, so the match pattern depends on what the caller puts in the context.
        // Unlike selectOneAjAjxxbPct, the returned columns omit guojiasqh.
        return new SqlRowset(thisMethod, context);
    }

    /**
     * 插入记录
     *
     * @param context 事务上下文
     * @return 插入一条记录
     *
     * @throws TxnException 异常
     */
        @Insert(
            columns = "aj_ajxxb_id,guojisqh,guojiasqh,jinrurq,yiwensdr,guojisqr,guojigbr,guojigbh,guojigbyz,qingqiukxbj,tiqianjrbj,tiqianclbj,yuanyinjrzt,jiansuobgzt,yswjbj,jieshoufsdm,chuanzhensqbj,pxpybj,shuangcaifjbj,shuangcaipctfjbj,tichufcqqqk,guojicsj,guojijsj,yaoqiugjcs,guojicsr,guojislj,modname,modtime,regname,regtime"
            , description = "插入记录")
    public SqlInsert insertOneAjAjxxbPct(TxnContext context)
            throws TxnException {
        // The insert lists all thirty columns, including the audit ones. modtime and regtime are
        // LONG columns with no generator declared here, so their values must come from the
        // context.
        return new SqlInsert(thisMethod, context);
    }

    /**
     * 单记录查询
     *
     * @param context 事务上下文
     * @return 单记录查询
     *
     * @throws TxnException 异常
     */

        @Select(
            columns = "aj_ajxxb_id,guojisqh,guojiasqh,jinrurq,yiwensdr,guojisqr,guojigbr,guojigbh,guojigbyz,qingqiukxbj,tiqianjrbj,tiqianclbj,yuanyinjrzt,jiansuobgzt,yswjbj,jieshoufsdm,chuanzhensqbj,pxpybj,shuangcaifjbj,shuangcaipctfjbj,tichufcqqqk,guojicsj,guojijsj,yaoqiugjcs,guojicsr,guojislj,modname,modtime,regname,regtime"
            , description = "单记录查询"
            , filter = {
                @Filter(columnName = "aj_ajxxb_id", operator = Filter.OPTYPE.EQ)})
    public SqlSelect selectOneAjAjxxbPct(TxnContext context)
            throws TxnException {
        // Returns the full row, audit columns included, for one aj_ajxxb_id by equality.
        return new SqlSelect(thisMethod, context);
    }
    /**
     * 删除记录
     *
     * @param context 事务上下文
     * @return 删除记录
     *
     * @throws TxnException 异常
     */

        @Delete(
            description = "删除记录"
            , filter = {
                @Filter(columnName = "aj_ajxxb_id", operator = Filter.OPTYPE.EQ)})
    public SqlDelete deleteOneAjAjxxbPct (TxnContext context)
            throws TxnException {
        // Deletes by aj_ajxxb_id equality only; no other condition narrows the match.
        return new SqlDelete(thisMethod, context);
    }

    /**
     * 多记录查询
     *
     * @param context 事务上下文
     * @return 多记录查询
     *
     * @throws TxnException 异常
     */
    @Rowset(
            columns = "guojisqh,guojisqr,jinrurq"
            , description = "多记录查询"
            , filter = {
            @Filter(columnName = "aj_ajxxb_id",operator = Filter.OPTYPE.EQ),
            @Filter(columnName = "jinrurq",operator = Filter.OPTYPE.EQ),
            @Filter(columnName = "guojisqr",operator = Filter.OPTYPE.EQ),
            @Filter(columnName = "guojisqh",operator = Filter.OPTYPE.LIKE),

    })
    public SqlRowset selectPctxxList(TxnContext context)
            throws TxnException {
        // Returns only guojisqh, guojisqr and jinrurq. The id and both dates match exactly, while
        // guojisqh matches with LIKE.
        return new SqlRowset(thisMethod, context);
    }
    /**
     * 查询文件信息
     *
     * @param context 事务上下文
     * @return 多记录查询
     */
    @SqlMethod("查询文件信息")
    public SqlRowset selectPctxxList_zxq(TxnContext context)
    {
        // Same three output columns as selectPctxxList, but built by hand in an anonymous
        // subclass. Here aj_ajxxb_id may be a comma-separated list, and guojisqh is compared with
        // = rather than LIKE.
        return new SqlRowset(thisMethod, context) {

            public SqlStatement getStatement(DataBus dataBus, String methodName) throws TxnException {

                // Each of the four inputs adds its condition only when StringUtil.isEmpty reports
                // it non-empty. With all four empty, the query returns every row of the table.
                String aj_ajxxb_id = dataBus.getValue("aj_ajxxb_id");
                String jinrurq = dataBus.getValue("jinrurq");
                String guojisqr = dataBus.getValue("guojisqr");
                String guojisqh = dataBus.getValue("guojisqh");
                SqlStatement sqlStatement = new SqlStatement();
                StringBuffer sql = new StringBuffer();
                // "where 1=1" is always true, so each optional condition can begin with " and"
                // however many of them are present.
                sql.append("SELECT guojisqh,guojisqr,jinrurq from aj_ajxxb_pct where 1=1 ");
                // 单引号转义，防止拼接的条件值破坏SQL语句
                if(!StringUtil.isEmpty(aj_ajxxb_id))
                {
                    // Backslashes and quotes are escaped before commas become "','", so the quotes
                    // this step adds are not doubled. Example: "A1,B'2" becomes "A1,B''2" and then
                    // "A1','B''2", giving in('A1','B''2') and matching two ids.
                    sql.append(" and aj_ajxxb_id in('"+aj_ajxxb_id.replace("\\","\\\\").replace("'","''").replaceAll(",","','")+"')");
                }
                if(!StringUtil.isEmpty(jinrurq))
                {
                    // Backslashes are doubled first so that a backslash in the value is kept as a
                    // literal character. This matters where the database treats a backslash as an
                    // escape: an undoubled trailing backslash could otherwise consume the closing
                    // quote.
                    sql.append(" and jinrurq ='"+jinrurq.replace("\\","\\\\").replace("'","''")+"'");
                }
                if(!StringUtil.isEmpty(guojisqr))
                {
                    // Same escaping as jinrurq; the value is compared as an exact string, so any
                    // date format must match the stored 8-character text.
                    sql.append(" and guojisqr ='"+guojisqr.replace("\\","\\\\").replace("'","''")+"'");
                }
                if(!StringUtil.isEmpty(guojisqh))
                {
                    // Exact match here, so a partial number that selectPctxxList would find
                    // through LIKE finds nothing in this variant.
                    sql.append(" and guojisqh ='"+guojisqh.replace("\\","\\\\").replace("'","''")+"'");
                }
                // The whole query goes in as one SQL text with every value inlined, so the
                // statement carries no bound parameters.
                sqlStatement.addSqlStmt(sql.toString());

                return sqlStatement;
            }
        };
    }

}
