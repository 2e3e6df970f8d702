/*
 * Maps the fy_nf table and offers its reads and writes as factory methods. Each method wraps the
 * shared thisMethod handle and the caller's TxnContext in a SqlRowset, SqlSelect, SqlInsert,
 * SqlUpdate or SqlDelete. Most methods describe their statement only through annotations that list
 * columns and filters. The @SqlMethod ones instead override getStatement: they read filter values
 * from the DataBus and join escaped, quoted literals into hand-written SQL. The two multi-table
 * searches also set a count statement built from the same FROM and WHERE text, so the total
 * matches the listed rows.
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
import cn.rensaza.common.tag.dao.Column.VALUEFROM;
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

import org.apache.commons.lang.StringEscapeUtils;
import org.apache.commons.lang.StringUtils;

/**
 * 描述 年费Dao
 */
@Table(
        tableName = "fy_nf" ,
        sortName = "EAC" ,
        database = "rensaza",
        check = false,
        backup = false,
        checkTime = 30L,
        description = "年费",
        primaryKey = @PrimaryKey(
                name = "primary" ,
                columns = "fy_nf_id"
                ),
        columns = {
                @Column(name = "fy_nf_id",description = "主键",dataType = DATATYPE.VARCHAR,length = 32,notNull = true,valueFrom = VALUEFROM.UUID) ,
                @Column(name = "aj_ajxxb_id",description = "案卷编号",dataType = DATATYPE.VARCHAR,length = 16) ,
                @Column(name = "zhuanlind",description = "专利年度",dataType = DATATYPE.INTEGER,length = 4) ,  
                @Column(name = "yingjiaorq",description = "应缴日期",dataType = DATATYPE.VARCHAR,length = 8) ,
                @Column(name = "guanfei",description = "官费",dataType = DATATYPE.DECIMAL,length = 14,fractionLength = 3) ,
                @Column(name = "zhinajin",description = "滞纳金",dataType = DATATYPE.DECIMAL,length = 14,fractionLength = 3) , 
                @Column(name = "fuwuf",description = "服务费",dataType = DATATYPE.DECIMAL,length = 14,fractionLength = 3) ,
                @Column(name = "beizhu",description = "备注",dataType = DATATYPE.VARCHAR,length = 512) , 
                @Column(name = "tongzhikh",description = "通知客户",dataType = DATATYPE.VARCHAR,length = 4) ,
                @Column(name = "tongzhisj",description = "通知时间",dataType = DATATYPE.VARCHAR,length = 14) ,
                @Column(name = "tongzhinr",description = "通知内容",dataType = DATATYPE.VARCHAR,length = 256) ,
                @Column(name = "guanfeiqd",description = "官费清单",dataType = DATATYPE.VARCHAR,length = 4) ,
                @Column(name = "kehuqr",description = "客户确认",dataType = DATATYPE.VARCHAR,length = 4) ,
                @Column(name = "fy_gf_id",description = "官费编号",dataType = DATATYPE.VARCHAR,length = 32) ,
                @Column(name = "fy_gfmx_id",description = "官费明细编号",dataType = DATATYPE.VARCHAR,length = 32) ,
                @Column(name = "fy_fd_id",description = "费单编号",dataType = DATATYPE.VARCHAR,length = 32) ,
                @Column(name = "daokuandjr",description = "到款登记人",dataType = DATATYPE.VARCHAR,length = 16) ,
                @Column(name = "daokuandjsj",description = "到款登记时间",dataType = DATATYPE.VARCHAR,length = 14) ,
                @Column(name = "nf_nianfeijffs",description = "年费缴费方式",dataType = DATATYPE.VARCHAR,length = 4) ,   
                @Column(name = "wjmc",description = "文件名称",dataType = DATATYPE.VARCHAR,length = 128) ,
                @Column(name = "wj",description = "文件",dataType = DATATYPE.FILE) ,
    } ) 
public class FyNf extends BaseTable{
    // Handle passed as the first constructor argument of every statement object this class
    // returns; all methods share this one field.
    private DaoFunction thisMethod;

    // Private, so instances can't be created with new from outside the class.
    private FyNf() {
    }

    // Turns a comma-separated value into a list of quoted SQL literals for an IN clause. Each item
    // is trimmed, one pair of surrounding single quotes is dropped, and backslashes are doubled.
    // escapeSql then doubles inner single quotes before the item is quoted again. Example: "01,
    // '02',a'b" gives '01','02','a''b'. An empty input still yields one item, so it returns ''
    // rather than an empty list. A null input throws NullPointerException at split.
    private static String toQuotedList(String value) {
        String[] items = value.split(",");
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < items.length; i++) {
            String item = items[i].trim();
            // The length check keeps a lone quote from counting as both the opening and the
            // closing quote, so "'" is kept and comes out as ''''.
            if (item.length() >= 2 && item.startsWith("'") && item.endsWith("'")) {
                item = item.substring(1, item.length() - 1);
            }
            // The separator goes before every item but the first, so no trailing comma is left.
            if (i > 0) {
                sb.append(",");
            }
            // Backslashes are doubled first because escapeSql only doubles single quotes. In a
            // MySQL string literal an undoubled backslash would escape the closing quote.
            sb.append("'").append(StringEscapeUtils.escapeSql(item.replace("\\", "\\\\"))).append("'");
        }
        return sb.toString();
    }
    
    
    
    // List search on fy_nf whose filters are all equalities except the two bounds on yingjiaorq.
    // Those bounds read the items fromDate and toDate instead of the column's own name. yingjiaorq
    // is a VARCHAR, so the bounds compare text and order correctly only when stored values share
    // one fixed-width format. maxRecord is set to 10.
    @Rowset(
            columns = "fy_nf_id,aj_ajxxb_id,zhuanlind,guanfeiqd,yingjiaorq,guanfei,zhinajin,fuwuf,beizhu,tongzhikh,kehuqr,fy_gf_id,fy_fd_id,daokuandjr,daokuandjsj" ,
            maxRecord = "10" ,
            description = "多记录查询" ,
            filter = { 
                    @Filter(
                            columnName = "fy_nf_id" ,
                            operator = OPTYPE.EQ ) ,
                    @Filter(
                            columnName = "aj_ajxxb_id" ,
                            operator = OPTYPE.EQ ) ,
                    @Filter(
                            columnName = "kehuqr" ,
                            operator = OPTYPE.EQ ) , 
                    @Filter(
                            columnName = "fy_fd_id" ,
                            operator = OPTYPE.EQ ) ,     
                    @Filter(
                            columnName = "fy_gf_id" ,
                            operator = OPTYPE.EQ ) , 
                    @Filter(
                            columnName = "daokuanbj" ,
                            operator = OPTYPE.EQ ) ,     
                    @Filter(
                            columnName = "yingjiaorq",
                            operator = OPTYPE.GE,
                            valueItem = "fromDate") ,                           
                    @Filter(
                            columnName = "yingjiaorq",
                            operator = OPTYPE.LE,
                            valueItem = "toDate")                             
            } )
    public SqlRowset selectFyNfList(TxnContext context) throws TxnException {
        // The body only binds the shared handle to the context; the statement itself is described
        // by the annotation above.
        return new SqlRowset(thisMethod,context);
    }
    
    // Same columns and filters as selectFyNfList, except that fy_fd_nf_id and kehuqr use IN, so a
    // caller can pass several ids or several kehuqr values in one call.
    @Rowset(
            columns = "fy_nf_id,aj_ajxxb_id,zhuanlind,guanfeiqd,yingjiaorq,guanfei,zhinajin,fuwuf,beizhu,tongzhikh,kehuqr,fy_gf_id,fy_fd_id,daokuandjr,daokuandjsj" ,
            maxRecord = "10" ,
            description = "多记录查询" ,
            filter = { 
                    @Filter(
                            columnName = "fy_nf_id" ,
                            operator = OPTYPE.IN ) ,
                    @Filter(
                            columnName = "aj_ajxxb_id" ,
                            operator = OPTYPE.EQ ) ,
                    @Filter(
                            columnName = "kehuqr" ,
                            operator = OPTYPE.IN ) , 
                    @Filter(
                            columnName = "fy_fd_id" ,
                            operator = OPTYPE.EQ ) ,     
                    @Filter(
                            columnName = "fy_gf_id" ,
                            operator = OPTYPE.EQ ) , 
                    @Filter(
                            columnName = "daokuanbj" ,
                            operator = OPTYPE.EQ ) ,     
                    @Filter(
                            columnName = "yingjiaorq",
                            operator = OPTYPE.GE,
                            valueItem = "fromDate") ,                           
                    @Filter(
                            columnName = "yingjiaorq",
                            operator = OPTYPE.LE,
                            valueItem = "toDate")                             
            } )
    public SqlRowset selectFyNfList1(TxnContext context) throws TxnException {
        return new SqlRowset(thisMethod,context);
    }

    // Reads one record with the widest column set of the annotated reads, adding tongzhisj and
    // tongzhinr, which the list queries leave out. The key filter uses IN rather than EQ.
    @Select(
            columns = "fy_nf_id,aj_ajxxb_id,zhuanlind,guanfeiqd,yingjiaorq,guanfei,zhinajin,fuwuf,beizhu,tongzhikh,tongzhisj,tongzhinr,kehuqr,fy_gf_id,fy_fd_id,daokuandjr,daokuandjsj" ,
            description = "单记录查询" ,
            filter = @Filter(
                    columnName = "fy_nf_id" ,
                    operator = OPTYPE.IN ) ) 
    public SqlSelect selectOneFyNf(TxnContext context) throws TxnException {
        return new SqlSelect(thisMethod,context);
    }
    
    // Looks a record up by fy_fd_id and returns only the key, aj_ajxxb_id and zhuanlind. The
    // filter alone does not pick among several rows that share one fy_fd_id.
    @Select(
            columns = "fy_nf_id,aj_ajxxb_id,zhuanlind" ,
            description = "单记录查询" ,
            filter = @Filter(
                    columnName = "fy_fd_id" ,
                    operator = OPTYPE.EQ ) ) 
    public SqlSelect selectOneFyNfForFdId(TxnContext context) throws TxnException {
        return new SqlSelect(thisMethod,context);
    }
    
    
    // The insert omits tongzhisj, tongzhinr, fy_gfmx_id, nf_nianfeijffs, wjmc and wj; those are
    // written later by the dedicated update methods below. fy_fd_nf_id is declared with valueFrom
    // UUID in the table annotation.
    @Insert(
            columns = "fy_nf_id,aj_ajxxb_id,zhuanlind,guanfeiqd,yingjiaorq,guanfei,zhinajin,fuwuf,beizhu,tongzhikh,kehuqr,fy_gf_id,fy_fd_id,daokuandjr,daokuandjsj" ,
            description = "插入记录" ) 
    public SqlInsert insertOneFyNf(TxnContext context) throws TxnException {
        return new SqlInsert(thisMethod,context);
    }
    
    // Deletes one row by primary key and acts on fy_nf alone.
    @Delete(
            description = "删除记录" ,
            filter = @Filter(
                    columnName = "fy_nf_id" ,
                    operator = OPTYPE.EQ ) ) 
    public SqlDelete deleteOneFyNf(TxnContext context) throws TxnException {
        return new SqlDelete(thisMethod,context);
    }
    

    
    // General update keyed on fy_nf_id. Like the insert, it leaves tongzhisj, tongzhinr,
    // fy_gfmx_id, nf_nianfeijffs, wjmc and wj unchanged.
    @Update(
            columns = "aj_ajxxb_id,zhuanlind,yingjiaorq,guanfei,guanfeiqd,zhinajin,fuwuf,beizhu,tongzhikh,kehuqr,fy_gf_id,fy_fd_id,daokuandjr,daokuandjsj" ,
            description = "修改记录" ,
            filter = @Filter(
                    columnName = "fy_nf_id" ,
                    operator = OPTYPE.EQ ) ) 
    public SqlUpdate updateOneFyNf(TxnContext context) throws TxnException {
        return new SqlUpdate(thisMethod,context);
    }

    // This update and the next two filter on fy_fd_id rather than the primary key. One call
    // therefore writes the same guanfei into every fy_nf row linked to that fy_fd_id.
    @Update(
            columns = "guanfei" ,
            description = "修改记录" ,
            filter = @Filter(
                    columnName = "fy_fd_id" ,
                    operator = OPTYPE.EQ ) ) 
    public SqlUpdate updateOneFyNfForguanfei(TxnContext context) throws TxnException {
        return new SqlUpdate(thisMethod,context);
    }
    
    // Sets zhinajin on all rows that share the given fy_fd_id. updateOneFyNfForZnj below is the
    // per-row variant.
    @Update(
            columns = "zhinajin" ,
            description = "修改记录" ,
            filter = @Filter(
                    columnName = "fy_fd_id" ,
                    operator = OPTYPE.EQ ) ) 
    public SqlUpdate updateOneFyNfForzhinajin(TxnContext context) throws TxnException {
        return new SqlUpdate(thisMethod,context);
    }
    
    // Sets fuwuf on all rows that share the given fy_fd_id.
    @Update(
            columns = "fuwuf" ,
            description = "修改记录" ,
            filter = @Filter(
                    columnName = "fy_fd_id" ,
                    operator = OPTYPE.EQ ) ) 
    public SqlUpdate updateOneFyNfForfuwuf(TxnContext context) throws TxnException {
        return new SqlUpdate(thisMethod,context);
    }
    
    // Main list search. It builds its SQL by hand, with three joins, computed columns and an
    // optional index hint. Each filter is added only when its DataBus value is non-null and
    // non-empty. A request with no filters therefore returns every row that passes the fixed
    // conditions.
    @SqlMethod("查询记录")
    public SqlRowset selectNf(TxnContext context) {
        return new SqlRowset(thisMethod,context) {
            // Overriding getStatement makes the returned SqlRowset run the statement assembled
            // here.
            @Override
            public SqlStatement getStatement(DataBus bus, String methodName) throws TxnException {
            	     // The inputs are raw DataBus strings. Only jujuexian is trimmed, so
            	     // surrounding spaces in the other values become part of the compared
            	     // literals.
            	     String khJbxxbId = bus.getValue("kh_jbxxb_id");
                     String wofangwh = bus.getValue("wofangwh");
                     String kehuwh = bus.getValue("kehuwh");
                     String zhuanlizwmc = bus.getValue("zhuanlizwmc");
                     String guanfeifp = bus.getValue("guanfeifp");
                     String yingjiaorqq = bus.getValue("yingjiaorqq");
                     String yingjiaorqz = bus.getValue("yingjiaorqz");
                     String tongzhikh = bus.getValue("tongzhikh");
                     String kehuqr = bus.getValue("kehuqr");
                     String guanfeiqd = bus.getValue("guanfeiqd");
                     String shenqingh = bus.getValue("shenqingh");
                     String nianfeijffs = bus.getValue("nianfeijffs");
                     String jujuexian = bus.getValue("jujuexian");
                     String shenqingrxingmings = bus.getValue("shenqingrxingmings");
                     SqlStatement ss = new SqlStatement();
                     //设置select后边的列，from的表名，order by后面排序条件
                     StringBuffer querySql = new StringBuffer();
                     // FROM and WHERE go into separate buffers because both the data query and the
                     // count query reuse them.
                     StringBuffer fromSql = new StringBuffer();
                     StringBuffer whereSql = new StringBuffer();


                     // jujxts is the number of days from today to yingjiaorq. It is positive
                     // before the due date, zero on it and negative after. Example: a row due 10
                     // days ago yields -10.
                     querySql.append(" SELECT TO_DAYS(yingjiaorq) - TO_DAYS(NOW()) AS jujxts,a.fy_nf_id, a.fy_gf_id, a.guanfeiqd, a.aj_ajxxb_id, a.zhuanlind, a.wjmc, a.yingjiaorq, a.guanfei, a.zhinajin, a.fuwuf, a.tongzhikh, a.tongzhisj,");
                     querySql.append(" a.kehuqr, a.fy_fd_id, ( SELECT b.kehujc FROM kh_jbxxb b WHERE b.kh_jbxxb_id = c.kh_jbxxb_id ) kehujc, c.shenqingh, c.shenqingr, c.wofangwh, c.zhuanlizwmc, c.guanfeifp, c.zhuanlilx, c.feijianbl, c.wenjianlxr, c.kehuwh, c.dangqianzt, d.shenhebj, d.daokuanbj,c.shenqingrids,c.shenqingrxingmings,c.famingrxingmings,c.kh_jbxxb_id,");
                     // operator buckets the same day difference: below -180 gives '01', -180 to -1
                     // gives '02', and 0 or more gives '03'. Example: -200 gives '01', -10 gives
                     // '02' and 5 gives '03'. The text "<- 180" is parsed as less than minus 180.
                     querySql.append(" SUBSTRING_INDEX(c.zhangdanlxr, ' ', 1) 'zhangdanlxr', CASE WHEN TO_DAYS(yingjiaorq) - TO_DAYS(NOW()) <- 180 THEN '01' WHEN TO_DAYS(yingjiaorq) - TO_DAYS(NOW()) >= -180 AND TO_DAYS(yingjiaorq) - TO_DAYS(NOW()) < 0 THEN '02' ELSE '03' END AS operator, ");
                     // A row-level nf_nianfeijffs overrides the aj_ajxxb value; when it is NULL or
                     // empty, c.nianfeijffs is shown instead. tongzhinr has carriage returns and
                     // line feeds removed, so it comes out on one line.
                     querySql.append(" IF ( a.nf_nianfeijffs = '' OR a.nf_nianfeijffs IS NULL, c.nianfeijffs, a.nf_nianfeijffs) AS nianfeijffs, REPLACE ( REPLACE (a.tongzhinr, CHAR(13), ''), CHAR (10), '') tongzhinr,");
                     // fangqpz holds the literal 查看 when a file name is stored and is empty
                     // otherwise.
                     querySql.append(" IF ( a.wjmc IS NOT NULL AND a.wjmc <> '', '查看', '' ) AS fangqpz,d.fy_zd_id ");
                     // fasongrq and hexiaorq come from fy_zd through correlated subqueries on
                     // d.fy_zd_id. They are NULL when there is no fy_fd row or no fy_zd_id.
                     querySql.append(" ,(select fasongrq from fy_zd where fy_zd_id = d.fy_zd_id) fasongrq");
                     querySql.append(" ,(select hexiaorq from fy_zd where fy_zd_id = d.fy_zd_id) hexiaorq");
                     // The hint makes MySQL read fy_nf through the yingjiaorq index, the same
                     // column the final ORDER BY uses.
                     fromSql.append(" from fy_nf a force index(yingjiaorq) ");
                     //ajxx表
                     fromSql.append(" left join aj_ajxxb c ");
                     // The shenqingh index hint on aj_ajxxb is added only when a shenqingh filter
                     // is present, which pairs it with the prefix LIKE below.
                     if(StringUtils.isNotEmpty(shenqingh)) {
                         fromSql.append(" FORCE INDEX(shenqingh) ");
                     }
                     fromSql.append(" on a.aj_ajxxb_id = c.aj_ajxxb_id ");
                     //费单表
                     fromSql.append(" left join fy_fd d on a.fy_fd_id = d.fy_fd_id ");


                     // These fixed conditions test columns of the left-joined aj_ajxxb. fy_nf rows
                     // without a matching aj_ajxxb row have NULLs there and are dropped, so this
                     // join acts as an inner join.
                     whereSql.append(" where c.youxiaobj = '01' and c.dangqianzt <> 'S0901' ");

                     //官费清单
                     if (null != guanfeiqd && (guanfeiqd.length() != 0)) {
                         whereSql.append(" and a.guanfeiqd = '" + StringEscapeUtils.escapeSql(guanfeiqd.replace("\\", "\\\\")) + "' ");
                     }
                     //应缴日期起
                     if (null != yingjiaorqq && (yingjiaorqq.length() != 0)) {
                         whereSql.append(" and a.yingjiaorq >='" + StringEscapeUtils.escapeSql(yingjiaorqq.replace("\\", "\\\\")) + "' ");
                     }
                     //应缴日期止
                     if (null != yingjiaorqz && (yingjiaorqz.length() != 0)) {
                         whereSql.append(" and a.yingjiaorq <= '" + StringEscapeUtils.escapeSql(yingjiaorqz.replace("\\", "\\\\")) + "' ");
                     }
                     //通知客户
                     if (null != tongzhikh && (tongzhikh.length() != 0)) {
                         whereSql.append(" and a.tongzhikh = '" + StringEscapeUtils.escapeSql(tongzhikh.replace("\\", "\\\\")) + "' ");
                     }
                     //客户确认
                     if (null != kehuqr && (kehuqr.length() != 0)) {
                         // Commas in kehuqr are turned into ',' after escaping, which builds an IN
                         // list. Example: 01,02 gives in ('01','02'). Items are not trimmed, so
                         // "01, 02" compares against ' 02', space included.
                         whereSql.append(" and a.kehuqr in ('" + StringEscapeUtils.escapeSql(kehuqr.replace("\\", "\\\\")).replace(",", "','") + "') ");
                     }
                     //KH_JBXXB的ID
                     if (null != khJbxxbId && (khJbxxbId.length() != 0)) {
                         whereSql.append(" and c.kh_jbxxb_id ='" + StringEscapeUtils.escapeSql(khJbxxbId.replace("\\", "\\\\")) + "' ");
                     }
                     //我方文号
                     if (null != wofangwh && (wofangwh.length() != 0)) {
                         // wofangwh, kehuwh, zhuanlizwmc and shenqingrxingmings are substring
                         // matches with % on both sides. shenqingh below matches only a prefix.
                         whereSql.append(" and c.wofangwh like '%" + StringEscapeUtils.escapeSql(wofangwh.replace("\\", "\\\\")) + "%' ");
                     }
                     //客户文号
                     if (null != kehuwh && (kehuwh.length() != 0)) {
                         whereSql.append(" and c.kehuwh like '%" + StringEscapeUtils.escapeSql(kehuwh.replace("\\", "\\\\")) + "%' ");
                     }
                     //专利名称
                     if (null != zhuanlizwmc && (zhuanlizwmc.length() != 0)) {
                         whereSql.append(" and c.zhuanlizwmc like '%" + StringEscapeUtils.escapeSql(zhuanlizwmc.replace("\\", "\\\\")) + "%' ");
                     }
                     //官费分配
                     if (null != guanfeifp && (guanfeifp.length() != 0)) {
                         whereSql.append(" and c.guanfeifp = '" + StringEscapeUtils.escapeSql(guanfeifp.replace("\\", "\\\\")) + "' ");
                     }
                     //申请号
                     if (null != shenqingh && (shenqingh.length() != 0)) {
                         // A prefix match with only a trailing %, the form in which MySQL can use
                         // the shenqingh index chosen above.
                         whereSql.append(" and c.shenqingh like '" + StringEscapeUtils.escapeSql(shenqingh.replace("\\", "\\\\")) + "%' ");
                     }
                     //拒绝限
                     if (null != jujuexian && (jujuexian.length() != 0)) {
                         // jujuexian is parsed as an integer and appended unquoted; a non-numeric
                         // value makes Integer.parseInt throw NumberFormatException. Example: 30
                         // keeps rows due within 30 days from today. Overdue rows also pass,
                         // because their difference is negative.
                         whereSql.append(" and TO_DAYS(a.yingjiaorq) - TO_DAYS(NOW()) <=" + Integer.parseInt(jujuexian.trim()));
                     }
                     //年费缴费方式
                     if (null != nianfeijffs && (nianfeijffs.length() != 0)) {
                         // Filters on the aj_ajxxb nianfeijffs column, not on the computed
                         // nianfeijffs of the result. A row-level nf_nianfeijffs override
                         // therefore plays no part here. The value is quoted through toQuotedList.
                         whereSql.append(" and c.nianfeijffs in(" + toQuotedList(nianfeijffs) + ") ");
                     }
                     //申请人
                     if (null != shenqingrxingmings && (shenqingrxingmings.length() != 0)) {
                         whereSql.append(" and c.shenqingrxingmings like '%" + StringEscapeUtils.escapeSql(shenqingrxingmings.replace("\\", "\\\\")) + "%' ");
                     }

                     // The list is ordered by yingjiaorq, earliest due date first.
                     ss.addSqlStmt(querySql.toString() + fromSql.toString() + whereSql.toString() + " order by a.yingjiaorq ");
                     // The count reuses the same FROM and WHERE text, hints included, and drops
                     // the ORDER BY. Its total therefore equals the number of rows the list query
                     // returns.
                     ss.setCountStmt(" SELECT count(*) " + fromSql.toString() + whereSql.toString());

                     return ss;
            }
        };
    }
    
    // Search that joins fy_nf to aj_ajxxb, kh_jbxxb and fy_fd with implicit inner joins and keeps
    // only fy_fd rows whose feidanlx is 年费. fy_fd rows with a NULL fy_fd_id never appear.
    @SqlMethod("查询记录")
    public SqlRowset selectNfdkqr(TxnContext context) {
        return new SqlRowset(thisMethod,context) {
            @Override
            public SqlStatement getStatement(DataBus bus, String methodName) throws TxnException {
            	     // The aliases differ from selectNf: here b is aj_ajxxb and c is kh_jbxxb. So
            	     // kehujc filters kh_jbxxb, while wofangwh filters aj_ajxxb.
            	     String kehujc = bus.getValue("kehujc");
                     String fyFdId = bus.getValue("fy_fd_id");
                     String shenhebj = bus.getValue("shenhebj");
                     String daokuanbj = bus.getValue("daokuanbj");
                     String wofangwh = bus.getValue("wofangwh");
                     SqlStatement ss = new SqlStatement();
                     StringBuffer querySql = new StringBuffer();
                     StringBuffer whereSql = new StringBuffer();
                     StringBuffer countSql = new StringBuffer();   

                     querySql.append( "  select a.fy_nf_id,a.fy_fd_id,a.aj_ajxxb_id,a.guanfeiqd,c.kh_jbxxb_id,a.zhuanlind,a.yingjiaorq,a.guanfei,  " );
                     querySql.append(" a.zhinajin,a.fuwuf,a.tongzhikh,a.kehuqr,d.shenhebj,a.daokuandjr,a.daokuandjsj,b.wofangwh, d.daokuanbj ");
                     // The table list sits inside querySql, so the count query below has to repeat
                     // it in countSql.
                     querySql.append(" from fy_nf a,aj_ajxxb b,kh_jbxxb c,fy_fd d  ");                    
                     
                     whereSql.append( "  where a.aj_ajxxb_id = b.aj_ajxxb_id  " );
                     whereSql.append( "  and b.kh_jbxxb_id=c.kh_jbxxb_id   " );
                     whereSql.append( "  and a.fy_fd_id = d.fy_fd_id ");
                     // youxiaobj is compared with the unquoted number 01, so MySQL compares it as
                     // a number.
                     whereSql.append(" and b.youxiaobj=01 ");
                     whereSql.append(" and d.feidanlx ='年费' ");
                     // The optional filters are exact matches, except wofangwh, which is a
                     // substring LIKE.
                     if (null != kehujc && (kehujc.length() != 0)) {

                         whereSql.append("  and c.kehujc ='" + StringEscapeUtils.escapeSql(StringUtils.replace(kehujc, "\\", "\\\\")) + "' ");
                     }
                     if (null != fyFdId && (fyFdId.length() != 0)) {

                         whereSql.append("  and a.fy_fd_id ='" + StringEscapeUtils.escapeSql(StringUtils.replace(fyFdId, "\\", "\\\\")) + "' ");
                     }
                     if (null != daokuanbj && (daokuanbj.length() != 0)) {

                         whereSql.append("  and d.daokuanbj ='" + StringEscapeUtils.escapeSql(StringUtils.replace(daokuanbj, "\\", "\\\\")) + "' ");
                     }
                     if (null != wofangwh && (wofangwh.length() != 0)) {

                         whereSql.append("  and b.wofangwh like '%" + StringEscapeUtils.escapeSql(StringUtils.replace(wofangwh, "\\", "\\\\")) + "%' ");
                     }
                     if (null != shenhebj && (shenhebj.length() != 0)) {

                         whereSql.append("  and d.shenhebj ='" + StringEscapeUtils.escapeSql(StringUtils.replace(shenhebj, "\\", "\\\\")) + "' ");
                     }
                  
                     ss.addSqlStmt(querySql.toString() + whereSql.toString());
                     countSql.append(" select a.fy_nf_id from fy_nf a,aj_ajxxb b,kh_jbxxb c,fy_fd d  ");
                     // The count wraps a select of fy_nf_id over the same tables and the same
                     // WHERE text in a derived table. It therefore counts exactly the rows the
                     // list query would return.
                     ss.setCountStmt("select count(*) from (" + countSql.toString() + whereSql.toString() + ") a");

                     return ss;
            }
        };
    }

    
    // Detaches every fy_nf row from one fy_gf_id. It clears fy_gf_id and fy_gfmx_id and resets
    // guanfeiqd and zhinajin to '0'.
    @SqlMethod("查询记录")
    public SqlUpdate updateGfnfGfId(TxnContext context) {
        return new SqlUpdate(thisMethod,context) {
            @Override
            public SqlStatement getStatement(DataBus bus, String methodName) throws TxnException {
                SqlStatement ss = new SqlStatement();
                // fy_gf_id is not checked for emptiness. An empty value matches only rows whose
                // fy_gf_id is the empty string and leaves NULL ones alone.
                String fyGfId = bus.getValue("fy_gf_id");
               
                StringBuffer querySql = new StringBuffer();
                // zhinajin gets the quoted text '0'; as a DECIMAL column it stores that as the
                // number 0.
                querySql.append(" update fy_nf set fy_gf_id=null,guanfeiqd='0',fy_gfmx_id=null,zhinajin='0'  where fy_gf_id ='"+ StringEscapeUtils.escapeSql(StringUtils.replace(fyGfId, "\\", "\\\\")) + "' ");
                
                ss.addSqlStmt(querySql.toString());
                ss.setCountStmt("select count(*) from (" + querySql.toString() + ") a");

                return ss;
            }
        };
    }
    
    // Detaches all fy_nf rows from one fy_fd_id, setting fy_fd_id to NULL and kehuqr to '01'.
    // Afterwards those rows no longer satisfy the fy_fd join in selectNfdkqr.
    @SqlMethod("查询记录")
    public SqlUpdate updateNfbyFDId(TxnContext context) {
        return new SqlUpdate(thisMethod,context) {
            @Override
            public SqlStatement getStatement(DataBus bus, String methodName) throws TxnException {
                SqlStatement ss = new SqlStatement();
                String fyFdId = bus.getValue("fy_fd_id");
               
                StringBuffer querySql = new StringBuffer();
                querySql.append(" update fy_nf set fy_fd_id=null,kehuqr='01' where fy_fd_id ='"+ StringEscapeUtils.escapeSql(StringUtils.replace(fyFdId, "\\", "\\\\")) + "' ");
                
                ss.addSqlStmt(querySql.toString());
                ss.setCountStmt("select count(*) from (" + querySql.toString() + ") a");

                return ss;
            }
        };
    }
    
    // Removes the link to one fy_gfmx_id: it clears fy_gfmx_id and fy_gf_id and resets guanfeiqd
    // to '0'. Unlike updateGfnfGfId, it keys on fy_gfmx_id and leaves zhinajin unchanged.
    @SqlMethod("查询记录")
    public SqlUpdate updateFyNfForDeleteNfmx(TxnContext context) {
        return new SqlUpdate(thisMethod,context) {
            @Override
            public SqlStatement getStatement(DataBus bus, String methodName) throws TxnException {
                SqlStatement ss = new SqlStatement();
                String fyGfmxId = bus.getValue("fy_gfmx_id");
               
                StringBuffer querySql = new StringBuffer();
                querySql.append(" update fy_nf set fy_gfmx_id=null, fy_gf_id=null, guanfeiqd='0'  where fy_gfmx_id ='"+ StringEscapeUtils.escapeSql(StringUtils.replace(fyGfmxId, "\\", "\\\\")) + "' ");
                
                ss.addSqlStmt(querySql.toString());
                ss.setCountStmt("select count(*) from (" + querySql.toString() + ") a");

                return ss;
            }
        };
    }
    
   
    // Writes tongzhikh, tongzhisj and tongzhinr for one fy_nf_id. tongzhisj and tongzhinr are two
    // of the columns the insert and the general update never set.
    @Update(
            funcName = "updateOneFyNf for tzkh" ,
            columns = "tongzhikh,tongzhisj,tongzhinr" ,
            description = "修改记录" ,
            filter = @Filter(
                    columnName = "fy_nf_id" ,
                    operator = OPTYPE.EQ ) )
    public SqlUpdate updateOneFyNfForTzkh(TxnContext ctx) throws TxnException {
        return new SqlUpdate(thisMethod,ctx);
    }
    
    // Links one fy_nf row to an fy_gf_id and fy_gfmx_id and sets its guanfeiqd. updateGfnfGfId and
    // updateFyNfForDeleteNfmx clear these links again.
    @Update(
            funcName = "updateOneFyNf for gf" ,
            columns = "fy_gf_id,guanfeiqd,fy_gfmx_id" ,
            description = "修改记录" ,
            filter = @Filter(
                    columnName = "fy_nf_id" ,
                    operator = OPTYPE.EQ ) )
    public SqlUpdate updateOneFyNfForGf(TxnContext ctx) throws TxnException {
        return new SqlUpdate(thisMethod,ctx);
    }
    
    // Writes only guanfei for one fy_nf_id, the same shape as updateForNfUpdate below.
    @Update(
            funcName = "updateOneFyNf for nffj" ,
            columns = "guanfei" ,
            description = "年费费减" ,
            filter = @Filter(
                    columnName = "fy_nf_id" ,
                    operator = OPTYPE.EQ ) )
    public SqlUpdate updateOneFyNfForNFFJ(TxnContext ctx) throws TxnException {
        return new SqlUpdate(thisMethod,ctx);
    }
    
    // Writes only kehuqr for one fy_nf_id, with no check on its current value; updateForNfUpdate2
    // shows the guarded form.
    @Update(
            funcName = "updateOneFyNf for khqr" ,
            columns = "kehuqr" ,
            description = "修改记录" ,
            filter = @Filter(
                    columnName = "fy_nf_id" ,
                    operator = OPTYPE.EQ ) )
    public SqlUpdate updateOneFyNfForKhqr(TxnContext ctx) throws TxnException {
        return new SqlUpdate(thisMethod,ctx);
    }
    
    // Sets zhinajin for a single row by primary key. updateOneFyNfForzhinajin instead sets it on
    // every row of an fy_fd_id.
    @Update(
            funcName = "updateOneFyNf for znj" ,
            columns = "zhinajin" ,
            description = "修改记录" ,
            filter = @Filter(
                    columnName = "fy_nf_id" ,
                    operator = OPTYPE.EQ ) )
    public SqlUpdate updateOneFyNfForZnj(TxnContext ctx) throws TxnException {
        return new SqlUpdate(thisMethod,ctx);
    }
    
    // Sets fy_fd_id for one row. updateNfbyFDId undoes this for all rows of an fy_fd_id.
    @Update(
            funcName = "updateOneFyNf for fd" ,
            columns = "fy_fd_id" ,
            description = "修改记录" ,
            filter = @Filter(
                    columnName = "fy_nf_id" ,
                    operator = OPTYPE.EQ ) )
    public SqlUpdate updateOneFyNfForFd(TxnContext ctx) throws TxnException {
        return new SqlUpdate(thisMethod,ctx);
    }
    
    // Changes yingjiaorq, which drives jujxts, the operator bucket, the jujuexian filter and the
    // ordering in selectNf.
    @Update(
            columns = "yingjiaorq" ,
            description = "修改记录" ,
            filter = @Filter(
                    columnName = "fy_nf_id" ,
                    operator = OPTYPE.EQ ) )
    public SqlUpdate updateOneFyNfForYjrq(TxnContext ctx) throws TxnException {
        return new SqlUpdate(thisMethod,ctx);
    }
    
    // Sets the row-level nf_nianfeijffs, which selectNf shows in place of the aj_ajxxb value
    // whenever it is non-empty.
    @Update(
            columns = "nf_nianfeijffs" ,
            description = "修改记录" ,
            filter = @Filter(
                    columnName = "fy_nf_id" ,
                    operator = OPTYPE.EQ ) )
    public SqlUpdate updateOneFyNfForJffs(TxnContext ctx) throws TxnException {
        return new SqlUpdate(thisMethod,ctx);
    }
    
    // Stores the file and its name together. selectOneNffqwj reads the pair back, and selectNf
    // fills fangqpz only while wjmc is non-empty.
    @Update(
            columns = "wj,wjmc" ,
            description = "修改记录" ,
            filter = @Filter(
                    columnName = "fy_nf_id" ,
                    operator = OPTYPE.EQ ) )
    public SqlUpdate updateOneFyNfForZmWj(TxnContext context) throws TxnException {
        return new SqlUpdate(thisMethod,context);
    }
    
    // Returns one row whose num column counts the fy_fd_nf rows of an aj_ajxxb_id. The count runs
    // over the NOT NULL key, so every matching row is counted, and an id with no rows gives num 0.
    @SqlMethod("查询记录")
    public SqlSelect selectOneFyNfByAjxxbid(TxnContext context) {
        return new SqlSelect(thisMethod,context) {
            @Override
            public SqlStatement getStatement(DataBus bus, String methodName) throws TxnException {
                SqlStatement ss = new SqlStatement();
                String ajAjxxbId  = bus.getValue("aj_ajxxb_id");
               
                StringBuffer querySql = new StringBuffer();
                querySql.append(" select count(fy_nf_id) as num from fy_nf where aj_ajxxb_id ='"+ StringEscapeUtils.escapeSql(StringUtils.replace(ajAjxxbId, "\\", "\\\\")) + "' ");
                
                ss.addSqlStmt(querySql.toString());
                
                return ss;
            }
        };
    }
    
    // Returns every column, including the wj file content, for all rows of one aj_ajxxb_id. No
    // ordering is given.
    @SqlMethod("查询记录")
    public SqlRowset selectAjNfxx(TxnContext context) {
        return new SqlRowset(thisMethod,context) {
            @Override
            public SqlStatement getStatement(DataBus bus, String methodName) throws TxnException {
                SqlStatement ss = new SqlStatement();
                String ajAjxxbId  = bus.getValue("aj_ajxxb_id");
               
                StringBuffer querySql = new StringBuffer();
                querySql.append(" select * from fy_nf where aj_ajxxb_id ='"+ StringEscapeUtils.escapeSql(StringUtils.replace(ajAjxxbId, "\\", "\\\\")) + "' ");
                
                ss.addSqlStmt(querySql.toString());
                
                return ss;
            }
        };
    }
    
    // Returns only zhuanlind for all rows of one aj_ajxxb_id, in no set order.
    @SqlMethod("查询记录")
    public SqlRowset selecFyNfByAjxxbid(TxnContext context) {
        return new SqlRowset(thisMethod,context) {
            @Override
            public SqlStatement getStatement(DataBus bus, String methodName) throws TxnException {
                SqlStatement ss = new SqlStatement();
                String ajAjxxbId  = bus.getValue("aj_ajxxb_id");
               
                StringBuffer querySql = new StringBuffer();
                querySql.append(" select zhuanlind  from fy_nf where aj_ajxxb_id ='"+ StringEscapeUtils.escapeSql(StringUtils.replace(ajAjxxbId, "\\", "\\\\")) + "' ");
                
                ss.addSqlStmt(querySql.toString());
                
                return ss;
            }
        };
    }
    
    // Returns fy_nf_id for the rows with the given fy_fd_id, wrapped as a SqlSelect.
    @SqlMethod("查询记录")
    public SqlSelect selectOneFyNfByFdid(TxnContext context) {
        return new SqlSelect(thisMethod,context) {
            @Override
            public SqlStatement getStatement(DataBus bus, String methodName) throws TxnException {
                SqlStatement ss = new SqlStatement();
                String fyFdId  = bus.getValue("fy_fd_id");
               
                StringBuffer querySql = new StringBuffer();
                querySql.append(" select fy_nf_id from fy_nf where fy_fd_id ='"+ StringEscapeUtils.escapeSql(StringUtils.replace(fyFdId, "\\", "\\\\")) + "' ");
                
                ss.addSqlStmt(querySql.toString());
                
                return ss;
            }
        };
    }
    
    // Sets kehuqr, wjmc and wj on every row of one aj_ajxxb_id that meets two conditions. Its
    // current kehuqr must equal the item oldkehuqr, and its zhuanlind must be at least the given
    // zhuanlind. oldkehuqr is needed because kehuqr is both written and tested. Example: zhuanlind
    // 5, oldkehuqr A and kehuqr B change years 5, 6 and 7 that hold A to B and leave years 1 to 4
    // alone.
    @Update(
            columns = "kehuqr,wjmc ,wj" ,
            description = "客户放弃" ,
            filter = {
                    @Filter(
                            columnName = "aj_ajxxb_id" ,
                            operator = OPTYPE.EQ ) ,
                            @Filter(
                                    columnName = "kehuqr" ,
                                    operator = OPTYPE.EQ,
                                    valueItem = "oldkehuqr" ) ,
                                    @Filter(
                                            columnName = "zhuanlind" ,
                                            operator = OPTYPE.GE) 
            } )
    public SqlUpdate updateForGiveUp(TxnContext context) throws TxnException {
    	return new SqlUpdate(thisMethod, context);
    }
    
    // Same filters as updateForGiveUp but writes only kehuqr, leaving any stored file and file
    // name in place.
    @Update(columns = "kehuqr", description = "客户放弃", filter = {
    		@Filter(columnName = "aj_ajxxb_id", operator = OPTYPE.EQ),
    		@Filter(columnName = "kehuqr", operator = OPTYPE.EQ, valueItem = "oldkehuqr"),
    		@Filter(columnName = "zhuanlind", operator = OPTYPE.GE) })
    public SqlUpdate updateForGiveUp_nofile(TxnContext context) throws TxnException {
    	return new SqlUpdate(thisMethod, context);
    }
    
    // Sets guanfei for one fy_nf_id whatever its kehuqr is.
    @Update(columns = "guanfei", description = "更新官费费用", filter = { @Filter(columnName = "fy_nf_id", operator = OPTYPE.EQ) })
    public SqlUpdate updateForNfUpdate(TxnContext context) throws TxnException {
    	return new SqlUpdate(thisMethod, context);
    }
    
    // Same as updateForNfUpdate, but the row changes only while its kehuqr still equals the
    // supplied value. A mismatch updates nothing.
    @Update(columns = "guanfei", description = "更新官费费用", filter = { 
    		@Filter(columnName = "fy_nf_id", operator = OPTYPE.EQ),
    		@Filter(columnName = "kehuqr", operator = OPTYPE.EQ)
    		})
    public SqlUpdate updateForNfUpdate2(TxnContext context) throws TxnException {
    	return new SqlUpdate(thisMethod, context);
    }
    
    // Reads only wj and wjmc for one fy_nf_id. Apart from selectAjNfxx's select *, no other read
    // here returns wj.
    @Select(  columns = "wj,wjmc" , description = "单记录查询" ,
               filter = @Filter( columnName = "fy_nf_id" , operator = OPTYPE.EQ ) ) 
    public SqlSelect selectOneNffqwj(TxnContext context) throws TxnException {
        return new SqlSelect(thisMethod,context);
    }
    
    // Sets kehuqr on fy_nf rows reached from one fy_gfmx_id through fy_fdmx: fy_gfmx.fy_fdmx_id
    // leads to fy_fdmx, then fy_fdmx.fy_fd_id leads to fy_nf.fy_fd_id. The WHERE on gfmx discards
    // rows the LEFT JOINs leave unmatched. Only nf.kehuqr is set, so fy_fdmx and fy_gfmx are not
    // changed.
    @SqlMethod("查询记录")
    public SqlUpdate updateOneNfQrzt(TxnContext context) {
        return new SqlUpdate(thisMethod,context) {
            @Override
            public SqlStatement getStatement(DataBus bus, String methodName) throws TxnException {
                SqlStatement ss = new SqlStatement();
                String fyGfmxId  = bus.getValue("fy_gfmx_id");
                String kehuqr = bus.getValue("kehuqr");
               
                // Both values go in as escaped, quoted literals, and neither is checked for null
                // or empty first. Every fy_nf row on the path receives the same kehuqr.
                ss.addSqlStmt(" UPDATE fy_nf nf LEFT JOIN fy_fdmx fdmx ON nf.fy_fd_id = fdmx.fy_fd_id LEFT JOIN fy_gfmx gfmx ON fdmx.fy_fdmx_id = gfmx.fy_fdmx_id set nf.kehuqr = '"
                		+ StringEscapeUtils.escapeSql(StringUtils.replace(kehuqr, "\\", "\\\\")) + "' "+ " where gfmx.fy_gfmx_id = '" + StringEscapeUtils.escapeSql(StringUtils.replace(fyGfmxId, "\\", "\\\\")) + "'");
                
                return ss;
            }
        };
    }

}
