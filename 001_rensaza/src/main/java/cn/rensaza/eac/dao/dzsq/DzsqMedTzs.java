/*
 * Maps the dzsq_med_tzs table through framework annotations and exposes one query, insert, update
 * or delete per method. Each method wraps the shared thisMethod handle and the caller's TxnContext
 * in a framework SQL object. Most statements come from the annotation on the method. Two methods
 * instead override getStatement and write their SQL by hand. selectWdrDzsqMedTzsList joins wj_wjdy
 * and adds optional filters from the DataBus, while selectNewTzs runs a fixed condition. Both
 * build a count query from the same WHERE text as the main query.
 */
package cn.rensaza.eac.dao.dzsq;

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
import cn.rensaza.common.tag.dao.Filter.OPTYPE;
import cn.rensaza.common.tag.dao.Insert;
import cn.rensaza.common.tag.dao.PrimaryKey;
import cn.rensaza.common.tag.dao.Rowset;
import cn.rensaza.common.tag.dao.Select;
import cn.rensaza.common.tag.dao.SqlMethod;
import cn.rensaza.common.tag.dao.Table;
import cn.rensaza.common.tag.dao.Update;

import org.apache.commons.lang.StringUtils;

/**
 * The only key is the integer id. qianmingxx and beizhu are declared BINARY with length 65535,
 * while every other text column is a VARCHAR.
 */
@Table(tableName = "dzsq_med_tzs", sortName = "文件管理", database = "rensaza", check = false, backup = false, checkTime = 30L, description = "通知书同步", primaryKey = @PrimaryKey(name = "DzsqMedTzs_pk", columns = { "id" }), columns = {
        @Column(name = "id", description = "通知书同步表ID", dataType = Column.DATATYPE.INTEGER, length = 10, notNull = true),
        @Column(name = "tongzhisbh", description = "通知书编号", dataType = Column.DATATYPE.VARCHAR, length = 50),
        @Column(name = "tongzhisdm", description = "通知书代码", dataType = Column.DATATYPE.VARCHAR, length = 20),
        @Column(name = "famingmc", description = "发明名称", dataType = Column.DATATYPE.VARCHAR, length = 255),
        @Column(name = "fawenxlh", description = "发文序列号", dataType = Column.DATATYPE.VARCHAR, length = 80),
        @Column(name = "tongzhismc", description = "通知书名称", dataType = Column.DATATYPE.VARCHAR, length = 255),
        @Column(name = "shenqingh", description = "申请号", dataType = Column.DATATYPE.VARCHAR, length = 20),
        @Column(name = "shenqingr", description = "申请日", dataType = Column.DATATYPE.TIMESTAMP),
        @Column(name = "guojisqh", description = "国际申请号", dataType = Column.DATATYPE.VARCHAR, length = 20),
        @Column(name = "weineibh", description = "委内编号", dataType = Column.DATATYPE.VARCHAR, length = 20),
        @Column(name = "fawenrq", description = "发文日期", dataType = Column.DATATYPE.TIMESTAMP),
        @Column(name = "dafurq", description = "答复日期", dataType = Column.DATATYPE.TIMESTAMP),
        @Column(name = "qianmingxx", description = "签名信息", dataType = Column.DATATYPE.BINARY, length = 65535),
        @Column(name = "zhucedm", description = "注册代码", dataType = Column.DATATYPE.VARCHAR, length = 20),
        @Column(name = "xiazairq", description = "下载日期", dataType = Column.DATATYPE.TIMESTAMP),
        @Column(name = "neibubh", description = "内部编号", dataType = Column.DATATYPE.VARCHAR, length = 50),
        @Column(name = "gongbuh", description = "公布号", dataType = Column.DATATYPE.VARCHAR, length = 50),
        @Column(name = "gongbur", description = "公布日", dataType = Column.DATATYPE.TIMESTAMP),
        @Column(name = "jinrussr", description = "进入实审日", dataType = Column.DATATYPE.TIMESTAMP),
        @Column(name = "shoucinfnd", description = "首次年费年度", dataType = Column.DATATYPE.VARCHAR, length = 6),
        @Column(name = "waiguanflh", description = "外观分类号", dataType = Column.DATATYPE.VARCHAR, length = 50),
        @Column(name = "shouquanggh", description = "授权公告号", dataType = Column.DATATYPE.VARCHAR, length = 50),
        @Column(name = "shouquanggr", description = "授权公告日", dataType = Column.DATATYPE.TIMESTAMP),
        @Column(name = "cunchulj", description = "存储路径", dataType = Column.DATATYPE.VARCHAR, length = 255),
        @Column(name = "shengchengrq", description = "生成日期", dataType = Column.DATATYPE.TIMESTAMP),
        @Column(name = "laiwenzt", description = "来文状态", dataType = Column.DATATYPE.VARCHAR, length = 4),
        @Column(name = "beizhu", description = "备注", dataType = Column.DATATYPE.BINARY, length = 65535) })
public class DzsqMedTzs extends BaseTable {
    // Passed unchanged into every SqlRowset, SqlSelect, SqlInsert, SqlDelete and SqlUpdate this
    // class returns.
    private DaoFunction thisMethod;
    // Private, so no code outside this class can call new on it.
    private DzsqMedTzs(){
    }

    // 转义字符串字面量中的反斜杠和单引号
    private static String escapeSql(String value){
        // Backslash is doubled first, so the backslashes added for quotes are not doubled again.
        // Example: O'Brien becomes O''Brien. A null value would throw, so callers pass it only
        // non-empty strings.
        return value.replace("\\", "\\\\").replace("'", "''");
    }

    // Every filter here is an equality test except the shenqingr range, which takes its bounds
    // from the fromDate and toDate data items. The hand-built query below uses LIKE for famingmc,
    // shenqingh and guojisqh instead.
    @Rowset(
            columns= "famingmc, fawenxlh, tongzhismc, shenqingh, shenqingr, guojisqh, fawenrq, xiazairq, neibubh, shengchengrq, beizhu, id,laiwenzt",
            sortColumns="fawenxlh",
            maxRecord="10",
            description = "多记录查询",
            filter={
                    @Filter(columnName="tongzhisdm",operator=OPTYPE.EQ),
                    @Filter(columnName="famingmc",operator=OPTYPE.EQ),
                    @Filter(columnName="shenqingh",operator=OPTYPE.EQ),
                    @Filter(columnName="guojisqh",operator=OPTYPE.EQ),
                    @Filter(columnName="shenqingr",operator=OPTYPE.BETWEEN,valueItem="fromDate",valueItem2="toDate")
            }
    )
    public SqlRowset selectDzsqMedTzsList(TxnContext context) throws TxnException{
        return new SqlRowset(thisMethod, context);
    }

    @SqlMethod("查询来文状态为空的通知书")
    public SqlRowset selectWdrDzsqMedTzsList(TxnContext context){
        // Anonymous subclass whose getStatement replaces any annotation-driven SQL. The String
        // parameter s is not read.
        return new SqlRowset(thisMethod,context){
            @Override
            public SqlStatement getStatement(DataBus dataBus, String s) throws TxnException {
                // All seven inputs are optional. StringUtils.isEmpty treats null and "" alike, so
                // an input that is absent or blank adds no condition.
                String tongzhisdm = dataBus.getValue("tongzhisdm");
                String famingmc = dataBus.getValue("famingmc");
                String shenqingh = dataBus.getValue("shenqingh");
                String guojisqh = dataBus.getValue("guojisqh");
                String fromDate = dataBus.getValue("fromDate");
                String toDate = dataBus.getValue("toDate");
                String wenjianlb = dataBus.getValue("wenjianlb");
                SqlStatement statement = new SqlStatement();
                StringBuffer selectBuffer = new StringBuffer();
                StringBuffer countBuffer = new StringBuffer();
                StringBuffer whereBuffer = new StringBuffer();
                selectBuffer.append(" select a.famingmc, a.fawenxlh, a.tongzhismc, a.shenqingh, a.shenqingr, a.guojisqh, a.fawenrq, a.xiazairq, ");
                selectBuffer.append("  a.neibubh, a.shengchengrq, a.beizhu, a.id, a.laiwenzt, a.tongzhisbh, a.cunchulj, a.tongzhisdm, b.leibie  ");
                selectBuffer.append("  from dzsq_med_tzs a , wj_wjdy b ");
                // The join links each notice's tongzhisdm to a wenjianbm in wj_wjdy. Rows with
                // laiwenzt equal to 03 are excluded. Under SQL null rules, a null laiwenzt also
                // fails the != test and the row is dropped.
                whereBuffer.append(" where a.tongzhisdm=b.wenjianbm and a.laiwenzt!=03 ");

                if(!StringUtils.isEmpty(tongzhisdm)){
                    // This is the only exact-match text filter. Every value is quoted after
                    // escapeSql.
                    whereBuffer.append(" and a.tongzhisdm = '"+escapeSql(tongzhisdm)+"'");
                }
                if(!StringUtils.isEmpty(famingmc)){
                    // Substring match. escapeSql leaves % and _ unchanged, so they still act as
                    // wildcards inside the value.
                    whereBuffer.append(" and a.famingmc like '%"+escapeSql(famingmc)+"%'");
                }
                if(!StringUtils.isEmpty(shenqingh)){
                    whereBuffer.append(" and a.shenqingh like '%"+escapeSql(shenqingh)+"%'");
                }
                if(!StringUtils.isEmpty(guojisqh)){
                    whereBuffer.append(" and a.guojisqh like '%"+escapeSql(guojisqh)+"%'");
                }
                if(!StringUtils.isEmpty(fromDate)){
                    // Both bounds are inclusive and compared as quoted literals. Either bound may
                    // be given alone to make an open-ended range.
                    whereBuffer.append(" and a.shenqingr >= '"+escapeSql(fromDate)+"' ");
                }
                if(!StringUtils.isEmpty(toDate)){
                    whereBuffer.append(" and a.shenqingr <= '"+escapeSql(toDate)+"' ");
                }
                if(!StringUtils.isEmpty(wenjianlb)){
                    // Filters on the joined wj_wjdy row rather than on the notice itself.
                    whereBuffer.append(" and b.leibie = '"+escapeSql(wenjianlb)+"' ");
                }
                // The WHERE text begins with a space, so plain concatenation yields valid SQL.
                statement.addSqlStmt(selectBuffer.toString()+whereBuffer.toString());
                countBuffer.append("select a.id from dzsq_med_tzs a , wj_wjdy b ");
                // Reusing whereBuffer keeps the count in step with the filters. Example: with only
                // tongzhisdm=X, this gives "select count(*) from (select a.id from dzsq_med_tzs a
                // , wj_wjdy b where a.tongzhisdm=b.wenjianbm and a.laiwenzt!=03 and a.tongzhisdm =
                // 'X') a".
                statement.setCountStmt(" select count(*) from ("+countBuffer.toString()+whereBuffer.toString()+") a");
                return statement;
            }
        };
    }


    @SqlMethod("查询来文状态为空的通知书")
    public SqlRowset selectNewTzs(TxnContext context){
        // Reads nothing from the DataBus. The same fixed query runs on every call, with no join.
        return new SqlRowset(thisMethod,context){
            @Override
            public SqlStatement getStatement(DataBus dataBus, String s) throws TxnException {
                SqlStatement statement = new SqlStatement();
                StringBuffer selectBuffer = new StringBuffer();
                StringBuffer countBuffer = new StringBuffer();
                StringBuffer whereBuffer = new StringBuffer();
                selectBuffer.append("select famingmc, fawenxlh, tongzhismc, shenqingh, shenqingr, guojisqh, fawenrq, xiazairq, " +
                        "neibubh, shengchengrq, beizhu, id,laiwenzt" +
                        " from dzsq_med_tzs ");
                // Matches three cases: laiwenzt is an empty string, is null, or equals '01'. The
                // OR terms need no parentheses because no other condition is appended.
                whereBuffer.append(" where laiwenzt='' or laiwenzt is null or laiwenzt='01' ");

                statement.addSqlStmt(selectBuffer.toString()+whereBuffer.toString());
                countBuffer.append("select id from dzsq_med_tzs ");
                // The count subquery selects only id from the same table under the same WHERE
                // clause, so its total matches the rows of the main query.
                statement.setCountStmt(" select count(*) from ("+countBuffer.toString()+whereBuffer.toString()+") a");
                return statement;
            }
        };
    }

    // Returns at most the one row whose id matches. weineibh, qianmingxx and laiwenzt are left out
    // of the column list.
    @Select(
            columns = "id,tongzhisbh,tongzhisdm,famingmc,fawenxlh,tongzhismc,shenqingh,shenqingr,guojisqh,"
                    + "fawenrq,dafurq,zhucedm,xiazairq,neibubh,gongbuh,gongbur,jinrussr,shoucinfnd,"
                    + "waiguanflh,shouquanggh,shouquanggr,cunchulj,shengchengrq,beizhu",
            description = "单记录查询",
            filter={
                    @Filter(columnName = "id", operator= OPTYPE.EQ)
            }
    )
    public SqlSelect selectOneDzsqMedTzs(TxnContext context) throws TxnException{
        return new SqlSelect(thisMethod, context);
    }

    // The caller supplies id. laiwenzt is not among the inserted columns, so inserts leave it
    // unset. The rows it inserts then match selectNewTzs if the column defaults to empty or null.
    @Insert(
            columns = "id,tongzhisbh,tongzhisdm,famingmc,fawenxlh,tongzhismc,shenqingh,shenqingr,guojisqh,weineibh,"
                    + "fawenrq,dafurq,qianmingxx,zhucedm,xiazairq,neibubh,gongbuh,gongbur,jinrussr,shoucinfnd,"
                    + "waiguanflh,shouquanggh,shouquanggr,cunchulj,shengchengrq,beizhu",
            description = "插入记录"
    )
    public SqlInsert insertOneDzsqMedTzs(TxnContext context) throws TxnException{
        return new SqlInsert(thisMethod, context);
    }

    // Deletes by id only. With no id filter value, the framework decides what runs.
    @Delete(
            description = "删除记录",
            filter={
                    @Filter(columnName = "id", operator= OPTYPE.EQ)
            }
    )
    public SqlDelete deleteOneDzsqMedTzs(TxnContext context) throws TxnException{
        return new SqlDelete(thisMethod, context);
    }

    // Rewrites every column except id and laiwenzt. laiwenzt changes only through the two laiwenzt
    // updates below.
    @Update(
            columns = "tongzhisbh,tongzhisdm,famingmc,fawenxlh,tongzhismc,shenqingh,shenqingr,guojisqh,"
                    + "weineibh,fawenrq,dafurq,qianmingxx,zhucedm,xiazairq,neibubh,gongbuh,gongbur,jinrussr,shoucinfnd,"
                    + "waiguanflh,shouquanggh,shouquanggr,cunchulj,shengchengrq,beizhu",
            description = "修改记录",
            filter={
                    @Filter(columnName = "id", operator= OPTYPE.EQ)
            }
    )
    public SqlUpdate updateOneDzsqMedTzs(TxnContext context) throws TxnException{
        return new SqlUpdate(thisMethod, context);
    }

    // Writes only laiwenzt for the row with the given id. Its annotation matches updateLWZTById
    // except for the description.
    @Update(
            columns = "laiwenzt",
            description = "修改记录",
            filter={
                    @Filter(columnName = "id", operator= OPTYPE.EQ)
            }
    )
    public SqlUpdate updateLWZT(TxnContext context) throws TxnException{
        return new SqlUpdate(thisMethod, context);
    }

    // Same column and id filter as updateLWZT, so either method produces the same update.
    @Update(
            columns = "laiwenzt",
            description = "修改记录来文状态",
            filter={
                    @Filter(columnName = "id", operator= OPTYPE.EQ)
            }
    )
    public SqlUpdate updateLWZTById(TxnContext context) throws TxnException{
        return new SqlUpdate(thisMethod, context);
    }

}
