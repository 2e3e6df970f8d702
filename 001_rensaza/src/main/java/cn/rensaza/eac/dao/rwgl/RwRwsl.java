/*
 * Maps the rw_rwsl task-instance table and returns its reads, inserts, deletes and updates as
 * statement objects for a DAO framework. The simple single-table methods carry only a @Rowset,
 * @Select, @Insert, @Delete or @Update annotation and return a framework object built from
 * thisMethod and the caller's TxnContext, so the framework derives their SQL. The @SqlMethod
 * methods instead return anonymous SqlRowset or SqlUpdate subclasses whose getStatement reads
 * request values from a DataBus, passes most of them through escapeLiteral, and joins them into
 * MySQL text, often with a separate count statement for paging. Many of these queries join tasks
 * to the case table aj_ajxxb and sort them into buckets by the renwuzt status codes and by
 * comparing the date columns with today.
 */
package cn.rensaza.eac.dao.rwgl;

import cn.rensaza.common.component.exception.TxnException;
import cn.rensaza.common.component.util.DateUtil;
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
 * Declares the table mapping the framework reads: rw_rwsl in database rensaza, with primary key
 * rw_rwsl_id filled from a generated UUID. The date-like columns qishir, juexianr, neibujxr and
 * diyictxr are declared as 8-character VARCHAR, so every <, = and > against them in the
 * hand-written SQL below is a string comparison. Such a comparison orders dates correctly only
 * when both sides share one fixed-width digit form.
 */
@Table(tableName = "rw_rwsl", sortName = "EAC", database = "rensaza", check = false, backup = false, checkTime = 30L, 
       description="任务实例", primaryKey = @PrimaryKey(name = "primary", columns = "rw_rwsl_id"), columns = {
        @Column(name = "rw_rwsl_id", description = "主键", dataType = Column.DATATYPE.VARCHAR, length = 32, notNull = true, valueFrom = Column.VALUEFROM.UUID),
        @Column(name = "aj_ajxxb_id", description = "案卷编号", dataType = Column.DATATYPE.VARCHAR, length = 16),
        @Column(name = "shenqingh", description = "申请号", dataType = Column.DATATYPE.VARCHAR, length = 16),
        @Column(name = "renwulb", description = "任务类别", dataType = Column.DATATYPE.VARCHAR, length = 4),
        @Column(name = "renwumc", description = "任务名称", dataType = Column.DATATYPE.VARCHAR, length = 256),
        @Column(name = "renwums", description = "任务描述", dataType = Column.DATATYPE.VARCHAR, length = 256),
        @Column(name = "rw_rwdy_id", description = "任务定义ID", dataType = Column.DATATYPE.VARCHAR, length = 32),
        @Column(name = "chuangjianfs", description = "创建方式", dataType = Column.DATATYPE.VARCHAR, length = 4),
        @Column(name = "qishir", description = "起始日", dataType = Column.DATATYPE.VARCHAR, length = 8),
        @Column(name = "juexianr", description = "绝限日", dataType = Column.DATATYPE.VARCHAR, length = 8),
        @Column(name = "neibujxr", description = "内部绝限日", dataType = Column.DATATYPE.VARCHAR, length = 8),
        @Column(name = "diyictxr", description = "第一次提醒日", dataType = Column.DATATYPE.VARCHAR, length = 8),
        @Column(name = "renwuzt", description = "任务状态", dataType = Column.DATATYPE.VARCHAR, length = 4),
        @Column(name = "guanlianrwh", description = "关联任务号", dataType = Column.DATATYPE.VARCHAR, length = 32),
        @Column(name = "guanlianywdm", description = "关联业务代码", dataType = Column.DATATYPE.VARCHAR, length = 32),
        @Column(name = "liuchengid", description = "流程id", dataType = Column.DATATYPE.VARCHAR, length = 64),
        @Column(name = "beizhu", description = "备注", dataType = Column.DATATYPE.VARCHAR, length = 512),
        @Column(name = "chuangjianr", description = "创建人", dataType = Column.DATATYPE.VARCHAR, length = 20),
        @Column(name = "chuangjiansj", description = "创建时间", dataType = Column.DATATYPE.VARCHAR, length = 14),
        @Column(name = "zhixingr", description = "执行人", dataType = Column.DATATYPE.VARCHAR, length = 20),
        @Column(name = "zhixingsj", description = "执行时间", dataType = Column.DATATYPE.VARCHAR, length = 14),
        @Column(name = "hexiaor", description = "核销人", dataType = Column.DATATYPE.VARCHAR, length = 20),
        @Column(name = "hexiaosj", description = "核销时间", dataType = Column.DATATYPE.VARCHAR, length = 8),
        @Column(name = "chengxutzfx", description = "程序跳转方向", dataType = Column.DATATYPE.VARCHAR, length = 512),
        @Column(name = "kh_jbxxb_id", description = "客户编号", dataType = Column.DATATYPE.VARCHAR, length = 16),
        @Column(name = "sw_wenjianbm", description = "官方发文文件编码", dataType = Column.DATATYPE.VARCHAR, length = 32),
        @Column(name = "qixianmc", description = "期限名称", dataType = Column.DATATYPE.VARCHAR, length = 256),
        @Column(name = "qixianrq", description = "期限日期", dataType = Column.DATATYPE.VARCHAR, length = 32),
        @Column(name = "wanchengrq", description = "完成日期", dataType = Column.DATATYPE.VARCHAR, length = 32)} )
public class RwRwsl extends BaseTable {    
    
    // Framework handle passed as the first argument to every statement object this class returns;
    // nothing else in the class reads or changes it.
    private DaoFunction thisMethod;
    
    // Prepares a value for placement between single quotes in MySQL text by doubling each
    // backslash and each single quote, so it's becomes it''s and a\b becomes a\\b. A null stays
    // null. Callers that test the result with StringUtils.isEmpty then skip the filter, but
    // callers that concatenate it directly put the four letters null inside the quotes. % and _
    // are left alone, so inside a LIKE pattern they still act as wildcards.
    private static String escapeLiteral(String value) {
        if (value == null) {
            return null;
        }
        return value.replace("\\", "\\\\").replace("'", "''");
    }
    
    
    // Private, so code outside the class cannot create instances with new.
    private RwRwsl() {
        
    }
    
    /*-----	实例化结束	-----*/
    
    
    //查询我的任务
    @SqlMethod("查询记录")
    public SqlRowset selectWdrw (TxnContext axn) {
        // The anonymous subclass supplies the SQL through getStatement. Nothing is built until the
        // framework calls that method with the request's DataBus, and each call starts from empty
        // buffers.
        return new SqlRowset(thisMethod, axn) {
            // Keeps the select list, the from clause and the where clause in separate buffers so
            // the count query can reuse the same where clause with a lighter join list. Each
            // optional filter is added only when its value is non-empty. With an empty DataBus,
            // the query therefore lists every task whose renwuzt is not '00' and whose case is not
            // marked youxiaobj '02'.
            public SqlStatement getStatement (DataBus db, String methodName) throws TxnException {
                String wofangwh = escapeLiteral(db.getValue("wofangwh"));
                String kehujc = escapeLiteral(db.getValue("kehujc"));
                String renwulb = escapeLiteral(db.getValue("renwulb"));
                String renwuzt = escapeLiteral(db.getValue("renwuzt"));
                // ztlb is not escaped because it is only compared with fixed codes in Java and is
                // never placed in the SQL text.
                String ztlb = db.getValue("ztlb");
                String shenqingh = escapeLiteral(db.getValue("shenqingh"));
                String renwumc = escapeLiteral(db.getValue("renwumc"));
                String renwums = escapeLiteral(db.getValue("renwums"));
                String zhuanlizwmc = escapeLiteral(db.getValue("zhuanlizwmc"));
                String qixianmc = escapeLiteral(db.getValue("qixianmc")); // 期限名称

                //根据客户编号
                String kehuwh = escapeLiteral(db.getValue("kehuwh"));
                
                //关联期限
                String upGuanfjx = escapeLiteral(db.getValue("up_guanfjx")); //关联期限起
                String endGuanfjx = escapeLiteral(db.getValue("end_guanfjx")); //关联期限止
                
                //任务绝限
                String upRenwujx = escapeLiteral(db.getValue("up_renwujx"));
                String endRenwujx = escapeLiteral(db.getValue("end_renwujx"));
                
                //完成日期
                String upWanchengrq = escapeLiteral(db.getValue("up_wanchengrq"));
                String endWanchengrq = escapeLiteral(db.getValue("end_wanchengrq"));
                
                String chuangjiansjEnd = escapeLiteral(db.getValue("chuangjiansj_end"));
                // rwjk is only tested for emptiness. Any non-empty value switches on rwjk mode:
                // the extra neirong column, the forced index, the rw_rwbz join, no youxiaobj
                // filter, and a prefix-only match on wofangwh.
                String rwjk = db.getValue("rwjk");//判断是否是任务监控
                
                // today is compared as a string with juexianr, neibujxr and diyictxr in the ztlb
                // branches. It must therefore have the same fixed-width form as those columns for
                // < and > to order correctly.
                String today = DateUtil.currentDate();
                //取值创建任务界面通过zhixingr查询创建未完成任务
                String zhixingr = escapeLiteral(db.getValue("zhixingr"));
                String chuangjianfs = escapeLiteral(db.getValue("chuangjianfs"));
                SqlStatement statement = new SqlStatement();
                StringBuffer selectSql = new StringBuffer();
                StringBuffer fromSql = new StringBuffer();
                StringBuffer whereSql = new StringBuffer();
                
                // shengyuts and guanwents are whole-day differences from the database's current
                // date to juexianr and to qixianrq. A deadline three days ahead gives 3, one that
                // passed two days ago gives -2, and a null date gives NULL.
                selectSql.append(" select TIMESTAMPDIFF(DAY,curdate(),a.juexianr) as shengyuts,TIMESTAMPDIFF(DAY, curdate(), a.qixianrq) AS guanwents,a.qixianmc,a.qixianrq,a.liuchengid,a.rw_rwsl_id,a.guanlianywdm,a.aj_ajxxb_id,a.kh_jbxxb_id,a.sw_wenjianbm,a.rw_rwdy_id,") ;
                selectSql.append(" a.renwumc,a.juexianr,a.neibujxr,a.diyictxr,a.renwuzt,a.renwulb,a.chuangjiansj,a.chuangjianr,a.chuangjianfs," );
                // CHAR('13') and CHAR('10') are carriage return and line feed, so beizhu comes
                // back on one line with both removed.
                selectSql.append(" REPLACE(REPLACE(a.beizhu,CHAR('13'),''),CHAR('10'),'') beizhu,a.chuangjianr,a.zhixingr,a.zhixingsj,a.hexiaor,a.hexiaosj,a.chengxutzfx,a.wanchengrq,") ;
                // This scalar subquery and the next must each match at most one aj_ajxxb_qt row
                // whose susongjd is null or outside 02/03/04, since MySQL rejects a scalar
                // subquery that returns several rows. With no match, the column is NULL.
                selectSql.append(" (SELECT weituof FROM aj_ajxxb_qt qt WHERE a.aj_ajxxb_id = qt.aj_ajxxb_id AND ( qt.susongjd NOT IN ('02', '03', '04') OR qt.susongjd IS NULL ) ) weituof, " );
				selectSql.append(" (SELECT aj_ajxxb_qt_id FROM aj_ajxxb_qt qt WHERE a.aj_ajxxb_id = qt.aj_ajxxb_id AND ( qt.susongjd NOT IN ('02', '03', '04') OR qt.susongjd IS NULL ) ) aj_ajxxb_qt_id, ");
                // shouwenrq and wenjianbm come from the wj_swjbxx row whose id is stored in the
                // task's guanlianywdm. A task whose guanlianywdm matches no such row gets NULL in
                // both.
                selectSql.append(" (SELECT laiwenfcrq FROM	wj_swjbxx WHERE	wj_swjbxx_id = a.guanlianywdm ) shouwenrq,") ;
                selectSql.append(" (SELECT wenjianbm FROM	wj_swjbxx WHERE	wj_swjbxx_id = a.guanlianywdm ) wenjianbm,") ;
                selectSql.append(" b.kaishijd,b.kehuwh,b.dangqianzt,b.anjuanlx,b.zhuanlilx,b.feijianbl,");
                // No comma closes this fragment, so anything appended to the select list after it
                // must begin with its own comma, as the neirong column does.
                selectSql.append(" b.shenqingh,b.shenqinghfx,b.shenqingfs,b.zhuanlizwmc,b.wofangwh,b.anjuanlx" );
                //是否是任务监控，是则可以直接查处备注内容
                if(!StringUtils.isEmpty(rwjk)){
                  // neirong comes from alias d, the rw_rwbz join added further down. The column
                  // and the join sit under the same rwjk test and must stay in step, or the SQL
                  // names an alias that does not exist.
                  selectSql.append(" ,REPLACE(REPLACE(d.neirong,CHAR('13'),''),CHAR('10'),'') neirong ");
                }
                fromSql.append(" from rw_rwsl a " );
                //添加索引如果是任务监控
                if(!StringUtils.isEmpty(rwjk)){
                  // FORCE INDEX has to follow the table alias directly, which is why it is
                  // appended between 'rw_rwsl a' and the first JOIN. It names the index
                  // chuangjiansj, matching the order by a.chuangjiansj desc added at the end.
                  fromSql.append(" force index(chuangjiansj) ");
                }
                // The LEFT JOIN keeps tasks that have no case row. Yet any where condition on a b
                // column drops such tasks, because a comparison with NULL is never true. The
                // youxiaobj condition is the exception, as it also accepts null.
                fromSql.append(" LEFT JOIN aj_ajxxb b ON a.aj_ajxxb_id = b.aj_ajxxb_id " );
                
                // kh_jbxxb is joined only when kehujc is given, because alias c is read only by
                // the kehujc condition. The same test guards that condition and the matching count
                // join.
                if (!StringUtils.isEmpty(kehujc)) {
                    fromSql.append(" LEFT JOIN kh_jbxxb c ON b.kh_jbxxb_id = c.kh_jbxxb_id " );
                }
                
                //是否是任务监控，是则可以直接查处备注内容
                if(!StringUtils.isEmpty(rwjk)){
                  // A task with several rw_rwbz rows is listed once per row here. The count query
                  // leaves out this join, so it counts such a task once.
                  fromSql.append(" LEFT JOIN rw_rwbz d on a.rw_rwsl_id=d.rw_rwsl_id " );                
                }
               
                // 1=1 lets every later condition begin with and, whichever of them are present.
                whereSql.append(" where 1=1 " );       
                
                if (!StringUtils.isEmpty(zhixingr)) {
                  whereSql.append(" and a.zhixingr='"+zhixingr+"' ");
                }
                if(!StringUtils.isEmpty(chuangjianfs)){
                    whereSql.append(" and a.chuangjianfs = '"+chuangjianfs+"'");
                }
                if (!StringUtils.isEmpty(renwulb)) {
                    whereSql.append(" and a.renwulb = '"+renwulb+"'");
                }
                
                // Range bounds on juexianr, qixianrq and wanchengrq are inclusive at both ends and
                // compared as strings. Either bound may be given without the other.
                if (!StringUtils.isEmpty(upRenwujx)) {
                    whereSql.append(" and a.juexianr >='"+upRenwujx+"'");
                }
                
                if (!StringUtils.isEmpty(endRenwujx)) {
                    whereSql.append(" and a.juexianr <='"+endRenwujx+"'");
                }
                
                if (!StringUtils.isEmpty(upGuanfjx)) {
                    whereSql.append(" and a.qixianrq >='"+upGuanfjx+"'");
                }
                
                if (!StringUtils.isEmpty(endGuanfjx)) {
                    whereSql.append(" and a.qixianrq <='"+endGuanfjx+"'");
                }
                
                if (!StringUtils.isEmpty(upWanchengrq)) {
                    whereSql.append(" and a.wanchengrq >='"+upWanchengrq+"'");
                }
                
                if (!StringUtils.isEmpty(endWanchengrq)) {
                    whereSql.append(" and a.wanchengrq <='"+endWanchengrq+"'");
                }
                
                // % on both sides matches the text anywhere in renwums. A % or _ typed by the user
                // is not escaped and acts as a wildcard.
                if (!StringUtils.isEmpty(renwums)) {
                    whereSql.append(" and a.renwums like '%"+renwums+"%'");
                }
                
                //添加任务监控判断条件
                if (null != ztlb && "02".equals(ztlb)) {
                    // ztlb picks exactly one status bucket. When it is 01 to 08, the renwuzt value
                    // from the request is ignored. Buckets 02 to 08 exclude renwuzt 00, 03, 04 and
                    // 05 and then split by date: 02 juexianr before today, 03 juexianr today, 04
                    // juexianr after today but neibujxr before today, 05 neibujxr today, 06
                    // neibujxr after today but diyictxr before today, 07 diyictxr today, 08
                    // diyictxr after today.
                    whereSql.append(" and a.juexianr < '"+today+"'  and a.renwuzt not in ('00','03','04','05') ");
                } else if (null != ztlb && "03".equals(ztlb)) {
                    whereSql.append(" and a.juexianr = '"+today+"'   and a.renwuzt not in ('00','03','04','05') ");
                } else if (null != ztlb && "04".equals(ztlb)) {
                    // A task whose neibujxr is exactly today falls into bucket 05, not 04, because
                    // 04 uses strict comparisons on both sides. Bucket 06 treats diyictxr the same
                    // way against bucket 07.
                    whereSql.append(" and (a.juexianr > '"+today+"' and a.neibujxr < '"+today+"') and a.renwuzt not in ('00','03','04','05') ");
                } else if (null != ztlb && "05".equals(ztlb)) {
                    whereSql.append(" and a.neibujxr = '"+today+"'  and a.renwuzt not in ('00','03','04','05') ");
                } else if (null != ztlb && "06".equals(ztlb)) {
                    whereSql.append(" and (a.neibujxr > '"+today+"' and a.diyictxr < '"+today+"')  and a.renwuzt not in ('00','03','04','05') ");
                } else if (null != ztlb && "07".equals(ztlb)) {
                    whereSql.append("and a.diyictxr = '"+today+"'  and a.renwuzt not in ('00','03','04','05') ");
                } else if (null != ztlb && "08".equals(ztlb)) {
                    whereSql.append(" and a.diyictxr > '"+today+"'  and a.renwuzt not in ('00','03','04','05') ");
                } else if (null != ztlb && "01".equals(ztlb)) {
                    // Bucket 01 keeps renwuzt 01 and 02 with no date test, so it is the only
                    // bucket that can include finished-date-independent open tasks of any
                    // deadline.
                    whereSql.append(" and a.renwuzt in ('01','02') ");
                } else if (!StringUtils.isEmpty(renwuzt)) {
                    // With no recognised ztlb, for example null or '09', an explicit renwuzt
                    // selects that status alone, which may even be 00.
                    whereSql.append(" and   a.renwuzt = '"+renwuzt+"'");
                } else {
                    // With neither value, only 00 is hidden. Rows with a null renwuzt also drop
                    // out, since null <> '00' is not true.
                    whereSql.append(" and   a.renwuzt <> '00'");
                }
                
                if (!StringUtils.isEmpty(qixianmc)) {
                    whereSql.append(" and a.qixianmc like '%"+qixianmc+"%'");
                }
                
                if (!StringUtils.isEmpty(renwumc)) {
                    whereSql.append(" and a.renwumc like '%"+renwumc+"%'");
                }

                if (!StringUtils.isEmpty(chuangjiansjEnd)) {
                    // chuangjiansj_end acts as a lower bound: only tasks created at or after its
                    // value are kept.
                    whereSql.append(" and a.chuangjiansj >='"+chuangjiansjEnd+"'");
                }
                
                if (StringUtils.isEmpty(rwjk)) {
                    // Outside rwjk mode, cases with youxiaobj '02' are hidden. The or-is-null part
                    // keeps tasks with no case row or with a null youxiaobj, which a bare <> would
                    // drop.
                    whereSql.append(" AND (b.youxiaobj <> '02' or b.youxiaobj is null) ");
                }
                
                // wofangwh normally matches anywhere in b.wofangwh, but only as a prefix in rwjk
                // mode. A leading-prefix pattern like 'AB%' allows an index range scan where an
                // index exists, while '%AB%' does not.
                if (!StringUtils.isEmpty(wofangwh)) {
                    if (StringUtils.isEmpty(rwjk)) {
                        whereSql.append(" and b.wofangwh like '%"+wofangwh+"%'");
                    }else{
                        whereSql.append(" and b.wofangwh like '"+wofangwh+"%'");
                    }
                }
                
                if (!StringUtils.isEmpty(kehujc)) {
                    whereSql.append(" and c.kehujc like '%"+kehujc+"%'");
                }
                if (!StringUtils.isEmpty(shenqingh)) {
                    // shenqingh is always a prefix match, in both modes.
                    whereSql.append(" and b.shenqingh like '" + shenqingh + "%'");
                }
                
                if (!StringUtils.isEmpty(zhuanlizwmc)) {
                    whereSql.append(" and b.zhuanlizwmc like '%"+zhuanlizwmc+"%'");
                }
                
                if (!StringUtils.isEmpty(kehuwh)) {
                    whereSql.append(" and b.kehuwh like '%" + kehuwh + "%'");
                }
                
                // Tasks are listed newest first by chuangjiansj. The count statement gets no order
                // by, since ordering cannot change a count.
                statement.addSqlStmt(selectSql.toString() + fromSql.toString() + whereSql.toString() + " order by a.chuangjiansj desc");
                StringBuffer countJoinSql = new StringBuffer();
                // The count query joins aj_ajxxb only when the where clause refers to b. Outside
                // rwjk mode the youxiaobj condition always does; in rwjk mode only the wofangwh,
                // shenqingh, zhuanlizwmc, kehuwh and kehujc conditions do. Example: rwjk set and
                // only renwulb given yields ' select count(1) from rw_rwsl a where 1=1 and
                // a.renwulb = ...' with no join.
                if (StringUtils.isEmpty(rwjk) || StringUtils.isNotEmpty(wofangwh) || StringUtils.isNotEmpty(shenqingh) 
                        || StringUtils.isNotEmpty(zhuanlizwmc) || StringUtils.isNotEmpty(kehuwh) || StringUtils.isNotEmpty(kehujc) ) {
                    countJoinSql.append(" LEFT JOIN aj_ajxxb b ON a.aj_ajxxb_id = b.aj_ajxxb_id ");
                    // c is joined only together with b because its join condition reads
                    // b.kh_jbxxb_id.
                    if (StringUtils.isNotEmpty(kehujc)) {
                        countJoinSql.append(" LEFT JOIN kh_jbxxb c ON b.kh_jbxxb_id = c.kh_jbxxb_id ");
                    }
                }
                // The count omits the rw_rwbz join, the forced index and the extra select columns,
                // keeping only what the shared where clause needs.
                statement.setCountStmt(" select count(1)  from rw_rwsl a " + countJoinSql.toString() + whereSql.toString());
                return statement;
            }
        };
    }
    
  //查询我的任务（官文登记专用）
    @SqlMethod("查询记录")
    public SqlRowset selectWdrwForGwdj (TxnContext axn) {
        // Task list variant with fewer filters and no date-difference columns.
        return new SqlRowset(thisMethod, axn) {
            // b is a derived table of every case row left-joined to its aj_ajxxb_qt rows. A case
            // with two qt rows therefore lists each of its tasks twice, once per aj_ajxxb_qt_id. A
            // case with none gives one row with a null aj_ajxxb_qt_id.
            public SqlStatement getStatement (DataBus db, String methodName) throws TxnException {
                String wofangwh = escapeLiteral(db.getValue("wofangwh"));
                String kehujc = escapeLiteral(db.getValue("kehujc"));
                String renwulb = escapeLiteral(db.getValue("renwulb"));
                String renwuzt = escapeLiteral(db.getValue("renwuzt"));
                String ztlb = db.getValue("ztlb");
                String shenqingh = escapeLiteral(db.getValue("shenqingh"));
                String renwumc = escapeLiteral(db.getValue("renwumc"));
                
                //专利中文名称
                String zhuanlizwmc = escapeLiteral(db.getValue("zhuanlizwmc"));
                
                String today = DateUtil.currentDate();
                //取值创建任务界面通过zhixingr查询创建未完成任务
                String zhixingr = escapeLiteral(db.getValue("zhixingr"));
                String chuangjianfs = escapeLiteral(db.getValue("chuangjianfs"));
                SqlStatement statement = new SqlStatement();
                StringBuffer selectSql = new StringBuffer();
                StringBuffer whereSql = new StringBuffer();
                StringBuffer countSql = new StringBuffer();
                selectSql.append(" select a.rw_rwsl_id, a.aj_ajxxb_id, a.kh_jbxxb_id,a.sw_wenjianbm,b.aj_ajxxb_qt_id,b.shenqingh, a.renwulb,b.shenqingfs,") ;
                selectSql.append(" a.renwumc, a.renwums, a.rw_rwdy_id,  a.qishir," );
                selectSql.append(" a.juexianr, a.neibujxr, a.diyictxr, a.dierctxr, a.disanctxr," );
                selectSql.append(" a.renwuzt, a.guanlianrwh, a.guanlianywdm, a.beizhu," );
                selectSql.append(" a.chuangjianr, a.chuangjiansj, a.zhixingr, a.chengxutzfx, a.zhixingsj, a.hexiaor, a.hexiaosj,b.zhuanlizwmc,b.wofangwh,b.dangqianzt,b.anjuanlx,b.zhuanlilx,b.shenqinghfx,b.feijianbl,b.kaishijd " ) ;
                // kh_jbxxb is joined through the task's own a.kh_jbxxb_id, so kehujc filters by
                // the customer stored on the task rather than on the case, unlike selectWdrw.
                selectSql.append(" from rw_rwsl a left join (select qt.aj_ajxxb_qt_id,aj.aj_ajxxb_id,aj.shenqingh,aj.shenqingfs,aj.zhuanlizwmc,aj.wofangwh,aj.dangqianzt,aj.anjuanlx,aj.zhuanlilx,aj.shenqinghfx,aj.feijianbl,aj.kaishijd from aj_ajxxb aj left join aj_ajxxb_qt qt on  aj.aj_ajxxb_id=qt.aj_ajxxb_id) b on a.aj_ajxxb_id = b.aj_ajxxb_id left join kh_jbxxb c  on a.kh_jbxxb_id  = c.kh_jbxxb_id " );
                whereSql.append(" where 1=1 " );
                if (!StringUtils.isEmpty(zhixingr)) {
                  whereSql.append(" and a.zhixingr='"+zhixingr+"' ");
                }
                if(!StringUtils.isEmpty(chuangjianfs)){
                    whereSql.append(" and a.chuangjianfs = '"+chuangjianfs+"'");
                }
                if (!StringUtils.isEmpty(wofangwh)) {
                    // wofangwh and shenqingh are exact matches here, unlike the LIKE patterns in
                    // selectWdrw.
                    whereSql.append(" and b.wofangwh = '"+wofangwh+"'");
                }
                
                if (!StringUtils.isEmpty(kehujc)) {
                    whereSql.append(" and c.kehujc like '%"+kehujc+"%'");
                }
                
                if (!StringUtils.isEmpty(renwulb)) {
                    whereSql.append(" and a.renwulb = '"+renwulb+"'");
                }
                
                //添加任务监控判断条件
                if (null != ztlb && "02".equals(ztlb)) {
                    // Same date buckets as selectWdrw, except that status 00 is not excluded, so a
                    // 00 task whose dates fit a bucket still appears.
                    whereSql.append(" and a.juexianr < '"+today+"'  and a.renwuzt not in ('03','04','05') ");
                } else if (null != ztlb && "03".equals(ztlb)) {
                    whereSql.append(" and a.juexianr = '"+today+"'   and a.renwuzt not in ('03','04','05') ");
                } else if (null != ztlb && "04".equals(ztlb)) {
                    whereSql.append(" and (a.juexianr > '"+today+"' and a.neibujxr < '"+today+"') and a.renwuzt not in ('03','04','05') ");
                } else if (null != ztlb && "05".equals(ztlb)) {
                    whereSql.append(" and a.neibujxr = '"+today+"'  and a.renwuzt not in ('03','04','05') ");
                } else if (null != ztlb && "06".equals(ztlb)) {
                    whereSql.append(" and (a.neibujxr > '"+today+"' and a.diyictxr < '"+today+"')  and a.renwuzt not in ('03','04','05') ");
                } else if (null != ztlb && "07".equals(ztlb)) {
                    whereSql.append("and a.diyictxr = '"+today+"'  and a.renwuzt not in ('03','04','05') ");
                } else if (null != ztlb && "08".equals(ztlb)) {
                    whereSql.append(" and a.diyictxr > '"+today+"'  and a.renwuzt not in ('03','04','05') ");
                } else {
                    // Without a date bucket, renwuzt and ztlb 01 can both apply and are combined
                    // with and. renwuzt 01 plus ztlb 01 keeps the 01 tasks, while renwuzt 03 plus
                    // ztlb 01 keeps none. With neither set, tasks of every status, 00 included,
                    // are listed.
                    if (!StringUtils.isEmpty(renwuzt)) {
                        whereSql.append(" and   a.renwuzt = '"+renwuzt+"'");
                    }
                    if (null != ztlb && "01".equals(ztlb)) {
                        whereSql.append(" and a.renwuzt in ('01','02') ");
                    }
                }
                if (!StringUtils.isEmpty(shenqingh)) {
                    whereSql.append(" and b.shenqingh = '"+shenqingh+"'");
                }
                
                if (!StringUtils.isEmpty(zhuanlizwmc)) {
                    whereSql.append(" and b.zhuanlizwmc like '%"+zhuanlizwmc+"%'");
                }
                
                if (!StringUtils.isEmpty(renwumc)) {
                    whereSql.append(" and a.renwumc like '%"+renwumc+"%'");
                }
                
                // No order by is appended, so rows come back in whatever order MySQL produces.
                statement.addSqlStmt(selectSql.toString() + whereSql.toString());
                // The count selects rw_rwsl_id through the same two joins and where clause and
                // counts the subquery rows. A task repeated by several qt rows is therefore
                // counted once per repeat, matching the listed rows.
                countSql.append(" select a.rw_rwsl_id from rw_rwsl a" ) ;
                countSql.append(" left join (select qt.aj_ajxxb_qt_id, aj.aj_ajxxb_id, aj.shenqingh, aj.zhuanlizwmc, aj.wofangwh from aj_ajxxb aj left join aj_ajxxb_qt qt on  aj.aj_ajxxb_id=qt.aj_ajxxb_id) b on a.aj_ajxxb_id = b.aj_ajxxb_id left join kh_jbxxb c  on a.kh_jbxxb_id  = c.kh_jbxxb_id " );
                statement.setCountStmt(" select count(*) from (" + countSql.toString() + whereSql.toString() + ") t");
                return statement;
            }
        };
    }
    
    //通过任务实例主键查询任务实例信息及执行人姓名
    @SqlMethod("查询记录")
    public SqlRowset selectRwslforUp (TxnContext axn) {
        return new SqlRowset(thisMethod, axn) {
            // The comma join with beacon_sec_user works as an inner join on zhixingr = user_id. A
            // task with no executor, or whose executor has no user row, is not returned.
            public SqlStatement getStatement (DataBus db, String methodName) throws TxnException {
                String rwRwslId = escapeLiteral(db.getValue("rw_rwsl_id"));
                SqlStatement statement = new SqlStatement();
                StringBuffer selectSql = new StringBuffer();
                StringBuffer whereSql = new StringBuffer();
                StringBuffer countSql = new StringBuffer();
                selectSql.append(" select rw_rwsl_id,aj_ajxxb_id,shenqingh,renwulb,renwumc,rw_rwdy_id,") ;
                selectSql.append("renwums,juexianr,neibujxr,diyictxr, " );
                selectSql.append(" zhixingr,b.user_name as zhixingrxm" ) ;
                selectSql.append("  from rw_rwsl a,beacon_sec_user b where a.zhixingr = b.user_id ");
                // An empty rw_rwsl_id adds no key filter, so every task with a matching user row
                // is listed.
                if (!StringUtils.isEmpty(rwRwslId)) {
                    whereSql.append(" and a.rw_rwsl_id = '"+rwRwslId+"' ");
                } 

                statement.addSqlStmt(selectSql.toString() + whereSql.toString());
                // The count repeats the join and the where clause, so it equals the number of
                // listed rows.
                countSql.append(" select rw_rwsl_id ");
                countSql.append("  from rw_rwsl a,beacon_sec_user b where a.zhixingr = b.user_id ");
                statement.setCountStmt(" select count(*) from (" + countSql.toString() + whereSql.toString() + ") t");
                return statement;
            }
        };
    }
    
    //查询正在执行的该任务定义的任务信息
    @SqlMethod("查询记录")
    public SqlRowset selectRwslZxZxr (TxnContext axn) {
        return new SqlRowset(thisMethod, axn) {
            // Looks up tasks of one case and one task definition in one status.
            public SqlStatement getStatement (DataBus db, String methodName) throws TxnException {
                String rwRwdyId = escapeLiteral(db.getValue("rw_rwdy_id"));
                String ajAjxxbId = escapeLiteral(db.getValue("aj_ajxxb_id"));
                String renwuzt = escapeLiteral(db.getValue("renwuzt"));
                SqlStatement statement = new SqlStatement();
                StringBuffer selectSql = new StringBuffer();
                StringBuffer countSql = new StringBuffer();
                selectSql.append(" select rw_rwsl_id,aj_ajxxb_id,shenqingh,renwulb,renwumc,rw_rwdy_id,") ;
                selectSql.append(" renwums,juexianr,neibujxr,diyictxr, zhixingr " );
                // All three filters are always appended, even when empty. A missing value becomes
                // the text null inside the quotes and matches only rows holding that literal text,
                // while an empty string matches only empty values.
                selectSql.append(" from rw_rwsl where aj_ajxxb_id = '"+ajAjxxbId+"' and renwuzt='"+renwuzt+"' and rw_rwdy_id = '"+rwRwdyId+"'" ) ;
                // Newest first by regtime, so the first row is the latest matching task.
                selectSql.append(" order by regtime desc") ;
                statement.addSqlStmt(selectSql.toString());
                countSql.append(" select rw_rwsl_id ");
                countSql.append(" from rw_rwsl where aj_ajxxb_id = '"+ajAjxxbId+"' and renwuzt='"+renwuzt+"' and rw_rwdy_id = '"+rwRwdyId+"'" ) ;
                statement.setCountStmt(" select count(*) from (" + countSql.toString() + ") t");
                return statement;
            }
        };
    }
    
    //根据流程id查询任务
    @SqlMethod("查询记录")
    public SqlRowset selectRwslByLiuChengId (TxnContext axn) {
        // Same computed columns as selectWdrw, but without the case join and without a count
        // statement.
        return new SqlRowset(thisMethod, axn) {
            public SqlStatement getStatement (DataBus db, String methodName) throws TxnException {
                String liuchengid = db.getValue("liuchengid");
                SqlStatement statement = new SqlStatement();
                StringBuffer selectSql = new StringBuffer();
                selectSql.append(" select TIMESTAMPDIFF(DAY,curdate(),a.juexianr) as shengyuts,TIMESTAMPDIFF(DAY, curdate(), a.qixianrq) AS guanwents,a.qixianmc,a.qixianrq,a.liuchengid,a.rw_rwsl_id,a.guanlianywdm,a.aj_ajxxb_id,a.kh_jbxxb_id,a.sw_wenjianbm,a.rw_rwdy_id,");
                selectSql.append(" a.renwumc,a.juexianr,a.neibujxr,a.diyictxr,a.renwuzt,a.renwulb,a.chuangjiansj,a.chuangjianfs," );
                selectSql.append(" REPLACE(REPLACE(a.beizhu,CHAR('13'),''),CHAR('10'),'') beizhu,a.chuangjianr,a.zhixingr,a.zhixingsj,a.hexiaor,a.hexiaosj,a.chengxutzfx,a.wanchengrq ") ;
                // Filters on liuchengid alone, so every task of that flow comes back regardless of
                // status.
                selectSql.append(" from rw_rwsl a where liuchengid = '"+escapeLiteral(liuchengid)+"' " );
                selectSql.append(" order by regtime desc") ;
                statement.addSqlStmt(selectSql.toString());
                return statement;
            }
        };
    }
    
    // Lists name, executor, completion time and status for every task of one liuchengid, in no set
    // order.
    @SqlMethod("查询记录")
    public SqlRowset selectLczzRwList(TxnContext axn) {
        return new SqlRowset(thisMethod, axn) {
            public SqlStatement getStatement(DataBus db, String methodName) throws TxnException {
                SqlStatement statement = new SqlStatement();
                StringBuilder sql = new StringBuilder();
                String liuchengid = db.getValue("liuchengid");
                // The scalar subquery replaces zhixingr with the matching user_name, or with NULL
                // when no user row matches. DATE_FORMAT renders wanchengrq as year/month/day time:
                // %c gives the month without a leading zero and %T the 24-hour hh:mm:ss.
                sql.append(" select renwumc,(select user_name from beacon_sec_user where user_id = zhixingr)zhixingr,DATE_FORMAT(wanchengrq,'%Y/%c/%d %T')wanchengrq,renwuzt")
                .append(" from rw_rwsl rw where liuchengid = '").append(escapeLiteral(liuchengid)).append("'");
                statement.addSqlStmt(sql.toString());
                return statement;
            }
        };
    }
    
    //多记录查询
    @Rowset(description = "多记录查询", columns = "rw_rwsl_id,aj_ajxxb_id,shenqingh,renwulb,renwumc,renwums,rw_rwdy_id,qishir,juexianr,neibujxr,diyictxr,renwuzt,guanlianrwh,guanlianywdm,beizhu,chuangjianr,chuangjiansj,chuangjianfs,zhixingr,zhixingsj,hexiaor,hexiaosj,chengxutzfx,kh_jbxxb_id,sw_wenjianbm,qixianmc,qixianrq,wanchengrq",
            filter = {@Filter(columnName = "rw_rwsl_id", operator = Filter.OPTYPE.EQ), 
                      @Filter(columnName = "shenqingh", operator = Filter.OPTYPE.EQ),
                      @Filter(columnName = "aj_ajxxb_id", operator = Filter.OPTYPE.EQ),
                      @Filter(columnName = "liuchengid", operator = Filter.OPTYPE.EQ), 
                      @Filter(columnName = "chengxutzfx", operator = Filter.OPTYPE.EQ),
                      @Filter(columnName = "guanlianywdm", operator = Filter.OPTYPE.EQ),
                      @Filter(columnName = "renwuzt", operator = Filter.OPTYPE.IN) }, maxRecord = "10")
    public SqlRowset selectRwRwslList (TxnContext axn) throws TxnException {
        // No SQL is written here. The framework builds it from the @Rowset annotation, selecting
        // the listed columns under the declared filters and maxRecord. renwuzt uses the IN
        // operator, while every other filter uses equality.
        return new SqlRowset(thisMethod, axn);
    }
    
    // Unlike selectRwRwslList, chengxutzfx uses IN here and the rw_rwsl_id, shenqingh and
    // guanlianywdm filters are absent.
    @Rowset(columns = "rw_rwsl_id,aj_ajxxb_id,shenqingh,renwulb,renwumc,renwums,rw_rwdy_id,qishir,juexianr,neibujxr,diyictxr,renwuzt,guanlianrwh,guanlianywdm,beizhu,chuangjianr,chuangjiansj,zhixingr,zhixingsj,hexiaor,hexiaosj,chengxutzfx,kh_jbxxb_id,sw_wenjianbm",
            filter = {@Filter(columnName = "aj_ajxxb_id", operator = Filter.OPTYPE.EQ), 
                @Filter(columnName = "liuchengid", operator = Filter.OPTYPE.EQ), 
                @Filter(columnName = "chengxutzfx", operator = Filter.OPTYPE.IN) }
            , description = "多记录查询", maxRecord = "10")
    public SqlRowset selectRwRwslListByAjAndLc(TxnContext axn) throws TxnException {
        // The framework builds the query from the annotation above.
        return new SqlRowset(thisMethod, axn);
    }
    
    //单记录查询
    @Select(columns = "rw_rwsl_id,shenqingh,renwulb,kh_jbxxb_id,sw_wenjianbm,renwumc,renwums,rw_rwdy_id,qishir,juexianr,neibujxr,diyictxr,renwuzt,guanlianrwh,guanlianywdm,beizhu,chuangjianr,chuangjiansj,zhixingr,zhixingsj,hexiaor,hexiaosj,chengxutzfx,aj_ajxxb_id,qixianmc,qixianrq",
        filter = @Filter(columnName = "rw_rwsl_id", operator = Filter.OPTYPE.EQ), description = "单记录查询")
    public SqlSelect selectOneRwRwsl (TxnContext axn) throws TxnException {
        // Single-row read keyed on the primary key rw_rwsl_id.
        return new SqlSelect(thisMethod, axn);
    }
    
    //插入记录 不插数据库中默认值的字段
    @Insert(columns = "rw_rwsl_id,shenqingh,renwulb,renwumc,kh_jbxxb_id,sw_wenjianbm,renwums,rw_rwdy_id,qishir,juexianr,neibujxr,diyictxr,renwuzt,guanlianrwh,guanlianywdm,beizhu,chuangjianr,chuangjiansj,"
            + "zhixingr,zhixingsj,hexiaor,hexiaosj,chengxutzfx,aj_ajxxb_id,chuangjianfs,liuchengid,qixianmc,qixianrq", description = "插入记录")
    public SqlInsert insertOneRwRwsl (TxnContext axn) throws TxnException {
        // Of the declared columns, wanchengrq is the one absent from this insert list, so a new
        // row takes whatever the database supplies for it.
        return new SqlInsert(thisMethod, axn);
    }
    
    //物理删除数据
    @Delete(filter = @Filter(columnName = "rw_rwsl_id", operator = Filter.OPTYPE.EQ), description = "删除记录")
    public SqlDelete deleteOneRwRwsl (TxnContext axn) throws TxnException {
        // Physical delete keyed on the primary key, so at most one row is removed.
        return new SqlDelete(thisMethod, axn);
    }
    
    //官文登记页面删除收文信息时,把创建的任务也删除
    @Delete(filter = @Filter(columnName = "guanlianywdm", operator = Filter.OPTYPE.EQ), description = "官文登记页面删除收文信息时,把创建的任务也删除")
    public SqlDelete deleteOneRwRwslForGwdj (TxnContext axn) throws TxnException {
        // Deletes by guanlianywdm, so every task linked to that value is removed, not just one.
        return new SqlDelete(thisMethod, axn);
    }
    
    
    //更新数据 取值更新条件字段
    @Update(columns = "renwuzt,hexiaosj,hexiaor,wanchengrq", filter = @Filter(columnName = "rw_rwsl_id", operator = Filter.OPTYPE.EQ), description = "修改记录")
    public SqlUpdate updateOneRwRwsl (TxnContext axn) throws TxnException {
        // Sets renwuzt, hexiaosj, hexiaor and wanchengrq on one task, chosen by its primary key.
        return new SqlUpdate(thisMethod, axn);
    }
    
    // Same column list and filter as updateOneRwRwsl.
    @Update(columns = "renwuzt,hexiaosj,hexiaor,wanchengrq", filter = @Filter(columnName = "rw_rwsl_id", operator = Filter.OPTYPE.EQ), description = "修改记录")
    public SqlUpdate updateOneRwRwslForwcrq (TxnContext axn) throws TxnException {
        return new SqlUpdate(thisMethod, axn);
    }
    
    //更新数据 取值更新条件字段
    @Update(columns = "renwuzt,zhixingr,zhixingsj,wanchengrq", filter = { @Filter(columnName = "aj_ajxxb_id", operator = Filter.OPTYPE.EQ),
                                        @Filter(columnName = "rw_rwdy_id", operator = Filter.OPTYPE.EQ)}, description = "修改记录")
    public SqlUpdate updateOneRwRwslByAj (TxnContext axn) throws TxnException {
        // Filters on aj_ajxxb_id and rw_rwdy_id together, so it can change several tasks of one
        // case that share a task definition.
        return new SqlUpdate(thisMethod, axn);
    }
    
    // Rewrites only liuchengid for one task.
    @Update(columns = "liuchengid", filter = @Filter(columnName = "rw_rwsl_id", operator = Filter.OPTYPE.EQ), description = "修改记录")
    public SqlUpdate updateOneRwRwslLiuchengid (TxnContext axn) throws TxnException {
        return new SqlUpdate(thisMethod, axn);
    }
    
    // Same column and filter as updateOneRwRwslZt.
    @Update(columns = "renwuzt", filter = @Filter(columnName = "rw_rwsl_id", operator = Filter.OPTYPE.EQ), description = "修改任务状态")
    public SqlUpdate updateOneRwRwsl_renwuzt (TxnContext axn) throws TxnException {
        return new SqlUpdate(thisMethod, axn);
    }
    
    // Same columns and filter as updateOneRwRwslZtForwcrq.
    @Update(columns = "renwuzt,wanchengrq", filter = @Filter(columnName = "rw_rwsl_id", operator = Filter.OPTYPE.EQ), description = "修改任务状态,完成日期")
    public SqlUpdate updateOneRwRwsl_renwuzt_wanchengrq (TxnContext axn) throws TxnException {
        return new SqlUpdate(thisMethod, axn);
    }
    
    //多记录查询
    @Rowset(funcName = "selectRwRwslList for rwslajxx", description = "多记录查询", columns = "renwuzt,juexianr,neibujxr,renwulb,diyictxr",
            filter = {@Filter(columnName = "zhixingr", operator = Filter.OPTYPE.EQ) }, maxRecord = "10")
    public SqlRowset selectRwRwslListForRwslajxx (TxnContext axn) throws TxnException {
        // The funcName differs from the method name; the query reads the five listed columns for
        // one executor.
        return new SqlRowset(thisMethod, axn);
    }

    //通过任务实例主键更新内部绝限日,第一次提醒日,绝限日,期限日期
    @Update(columns = "neibujxr,diyictxr,juexianr,qixianrq", filter = { @Filter(columnName = "rw_rwsl_id", operator = Filter.OPTYPE.EQ)
        }, description = "通过任务实例主键更新案卷编号,处理状态")
    public SqlUpdate updateOneRwRwslForYanqi (TxnContext axn) throws TxnException {
        // Shifts all four date columns of one task, qixianrq included.
        return new SqlUpdate(thisMethod, axn);
    }

    //通过任务实例主键更新内部绝限日,第一次提醒日,绝限日
    @Update(columns = "neibujxr,diyictxr,juexianr", filter = { @Filter(columnName = "rw_rwsl_id", operator = Filter.OPTYPE.EQ)
        }, description = "通过任务实例主键更新案卷编号,处理状态")
    public SqlUpdate updateOneRwRwslForYanqiAll (TxnContext axn) throws TxnException {
        // Same as updateOneRwRwslForYanqi, but qixianrq is left untouched.
        return new SqlUpdate(thisMethod, axn);
    }

    //通过任务实例主键更新案卷编号,任务状态,完成日期
    @Update(columns = "aj_ajxxb_id,renwuzt,wanchengrq", filter = {@Filter(columnName = "rw_rwsl_id", operator = Filter.OPTYPE.EQ)
    }, description = "通过任务实例主键更新案卷编号,处理状态")
    public SqlUpdate updateOneRwRwslForAjajxxbid (TxnContext axn) throws TxnException {
        // Moves a task to another case while setting its status and completion date.
        return new SqlUpdate(thisMethod, axn);
    }

    //通过任务实例主键更新执行人
    @Update(columns = "zhixingr,juexianr,renwuzt", filter = { @Filter(columnName = "rw_rwsl_id", operator = Filter.OPTYPE.EQ)
        }, description = "通过任务实例主键更新执行人，绝限日")
    public SqlUpdate updateOneRwRwslForRenWuFj (TxnContext axn) throws TxnException {
        // Reassigns one task, changing its deadline and status together.
        return new SqlUpdate(thisMethod, axn);
    }
    
    //通过任务实例主键更新任务状态
    @Update(columns = "renwuzt", filter = { @Filter(columnName = "rw_rwsl_id", operator = Filter.OPTYPE.EQ)
        }, description = "通过任务实例主键更新案卷编号,处理状态")
    public SqlUpdate updateOneRwRwslZt (TxnContext axn) throws TxnException {
        // Same column and filter as updateOneRwRwsl_renwuzt.
        return new SqlUpdate(thisMethod, axn);
    }
    
  //通过任务实例主键更新任务状态,完成日期
    @Update(columns = "renwuzt,wanchengrq", filter = { @Filter(columnName = "rw_rwsl_id", operator = Filter.OPTYPE.EQ)
        }, description = "通过任务实例主键更新案卷编号,处理状态,完成日期")
    public SqlUpdate updateOneRwRwslZtForwcrq (TxnContext axn) throws TxnException {
        // Same columns and filter as updateOneRwRwsl_renwuzt_wanchengrq.
        return new SqlUpdate(thisMethod, axn);
    }
    
    //通过案卷编号,跳转方向更新任务状态
    @Update(columns="zhixingsj,zhixingr,renwuzt,wanchengrq", filter={@Filter(columnName="aj_ajxxb_id",operator= Filter.OPTYPE.EQ),@Filter(columnName="chengxutzfx",operator= Filter.OPTYPE.EQ)},description="(立案采集)通过案卷编号,跳转方向更新任务状态")
    public SqlUpdate updateOneRwRwslForLacj(TxnContext axn) throws TxnException {
        // Filters on case and chengxutzfx only, so every task of that case with that chengxutzfx
        // is updated.
        return new SqlUpdate(thisMethod,axn);
    }
    
    //通过案卷编号,跳转方向,任务实例ID更新任务状态
    @Update(columns="zhixingsj,zhixingr,renwuzt,wanchengrq", filter={@Filter(columnName="aj_ajxxb_id",operator= Filter.OPTYPE.EQ),@Filter(columnName="chengxutzfx",operator= Filter.OPTYPE.EQ),@Filter(columnName="rw_rwsl_id",operator= Filter.OPTYPE.EQ)},description="(立案采集)通过案卷编号,跳转方向、任务定义ID更新任务状态")
    public SqlUpdate updateOneRwRwslForLacj2(TxnContext axn) throws TxnException {
        // Adds rw_rwsl_id to the filters of updateOneRwRwslForLacj, narrowing the update to one
        // task.
        return new SqlUpdate(thisMethod,axn);
    }
    
    //通过案卷编号,跳转方向更新执行时间，执行人，任务状态，完成时间
    @SqlMethod("update记录")
    public SqlUpdate updateOneRwRwslForLacj_zxq(TxnContext axn) throws TxnException {
        return new SqlUpdate(thisMethod,axn) {
            // Hand-built counterpart of updateOneRwRwslForLacj2. Each of zhixingsj, zhixingr,
            // renwuzt and wanchengrq is set only when non-empty. Each of the three where filters
            // likewise applies only when non-empty.
            public SqlStatement getStatement(DataBus db, String methodName) throws TxnException {
                String ajAjxxbId = escapeLiteral(db.getValue("aj_ajxxb_id"));
                String chengxutzfx = escapeLiteral(db.getValue("chengxutzfx"));
                String rwRwslId = escapeLiteral(db.getValue("rw_rwsl_id"));
                String wanchengrq = escapeLiteral(db.getValue("wanchengrq"));
                String zhixingsj = escapeLiteral(db.getValue("zhixingsj"));
                String zhixingr = escapeLiteral(db.getValue("zhixingr"));
                String renwuzt = escapeLiteral(db.getValue("renwuzt"));
                
                SqlStatement statement = new SqlStatement();
                StringBuffer setSql = new StringBuffer();
                StringBuffer whereSql = new StringBuffer();
                // Every set fragment except wanchengrq ends in a comma, so the text can end with a
                // comma that has nothing after it.
                setSql.append("update rw_rwsl set ");
                
                if (!StringUtils.isEmpty(zhixingsj)) {
                    setSql.append(" zhixingsj='"+zhixingsj+"',");
                }
                
                if (!StringUtils.isEmpty(zhixingr)) {
                    setSql.append(" zhixingr='"+zhixingr+"',");
                }
                
                if (!StringUtils.isEmpty(renwuzt)) {
                    setSql.append(" renwuzt='"+renwuzt+"', ");
                }
                
                if (!StringUtils.isEmpty(wanchengrq)) { 
                    setSql.append(" wanchengrq ='"+wanchengrq+"' ");
                }

                // With all three filters empty, only 1=1 remains and the update reaches every row
                // of rw_rwsl.
                whereSql.append("where 1=1 ");
                if (!StringUtils.isEmpty(ajAjxxbId)) {
                    whereSql.append(" and aj_ajxxb_id ='"+ajAjxxbId+"'");
                }
                if (!StringUtils.isEmpty(chengxutzfx)) {
                    whereSql.append(" and chengxutzfx ='"+chengxutzfx+"'");
                }
                if (!StringUtils.isEmpty(rwRwslId)) {
                    whereSql.append(" and rw_rwsl_id ='"+rwRwslId+"'");
                }
                
                // Trimming first moves a trailing comma to the very end so it can be cut. Example:
                // only renwuzt given builds "update rw_rwsl set  renwuzt='03', ". Trimming ends it
                // in ',' and cutting leaves "... renwuzt='03'".
                String setText = setSql.toString().trim();
                if (setText.endsWith(",")) {
                    setText = setText.substring(0, setText.length() - 1);
                }
                statement.addSqlStmt(setText + " " + whereSql.toString());
                return statement;
            }
        };
    }
    
    //通过客户编号,跳转方向更新任务状态
    @Update(columns="zhixingsj,zhixingr,renwuzt,wanchengrq", filter={@Filter(columnName="kh_jbxxb_id",operator= Filter.OPTYPE.EQ),@Filter(columnName="chengxutzfx",operator= Filter.OPTYPE.EQ)},description="(客户信息完成复核)")
    public SqlUpdate updateOneRwRwslForKhfh(TxnContext axn) throws TxnException {
        // Filters on kh_jbxxb_id and chengxutzfx, so every matching task of that customer is
        // updated.
        return new SqlUpdate(thisMethod,axn);
    }
    
    //更新数据 全更新字段（关键字作为条件字段）
    @Update(columns = "rw_rwsl_id,aj_ajxxb_id,shenqingh,renwulb,renwumc,rw_rwdy_id,renwums,juexianr,neibujxr,diyictxr,zhixingr", filter = {@Filter(columnName = "rw_rwsl_id",operator = Filter.OPTYPE.EQ)}, description = "通过任务实例主键更新官文登记任务信息")
    public SqlUpdate updateOneRwRwslForGwdj (TxnContext axn) throws TxnException {
        // rw_rwsl_id is both a set column and the filter, so the row is matched on that key and
        // the same column is written.
        return new SqlUpdate(thisMethod, axn);
    }
    
    @Update(columns = "aj_ajxxb_id,shenqingh,renwulb,renwumc,renwums,rw_rwdy_id,qishir,juexianr,neibujxr,diyictxr,renwuzt,guanlianrwh,guanlianywdm,beizhu,chuangjianr,chuangjiansj,zhixingr,zhixingsj,hexiaor,hexiaosj,chengxutzfx,kh_jbxxb_id", filter = { @Filter(columnName = "rw_rwsl_id", operator = Filter.OPTYPE.EQ)
    }, description = "修改记录")
    public SqlUpdate updateRwRwsl (TxnContext axn) throws TxnException {
        // Rewrites most columns of one task at once. qixianmc, qixianrq, wanchengrq, liuchengid
        // and chuangjianfs are not in the list and keep their values.
        return new SqlUpdate(thisMethod, axn);
    }
    
    //结案,根据案卷ID将该案卷未完成的任务置为已作废
    @SqlMethod("update记录")
    public SqlUpdate updateRwZTForJieAn (TxnContext axn) throws TxnException {
        // Closes out a case's unfinished tasks.
        return new SqlUpdate(thisMethod, axn) {    	
        	public SqlStatement getStatement(DataBus db, String methodName) throws TxnException {
            	String ajAjxxbId = db.getValue("aj_ajxxb_id");
                SqlStatement statement = new SqlStatement();
                StringBuffer sql = new StringBuffer(); 
              //尾部语句
                StringBuffer tailSql = new StringBuffer();
                // Moves every task of the case in renwuzt 01 or 02 to 05. The unquoted 01 and 02
                // are numbers, so MySQL compares renwuzt numerically: '01', '1' and '02' all
                // match. A missing aj_ajxxb_id puts the text null in the literal.
                sql.append("update rw_rwsl set renwuzt='05' where  aj_ajxxb_id ='"+escapeLiteral(ajAjxxbId)+"' and renwuzt in (01,02)");
                statement.addSqlStmt(sql.toString()+tailSql.toString());
                statement.setCountStmt(
                        "select count(*) from (" + sql.toString()+tailSql.toString() + ") t");
                return statement ;
            }
        };
    }
    
    //取消案件(撤销)的恢复
    @SqlMethod("update记录")
    public SqlUpdate updateRwZTForhuifu (TxnContext axn) throws TxnException {
        return new SqlUpdate(thisMethod, axn) {    	
        	// Reverse of updateRwZTForJieAn: tasks in 05 go to 02. No column in this table keeps
        	// whether a task was 01 or 02 before, so all of them return as 02.
        	public SqlStatement getStatement(DataBus db, String methodName) throws TxnException {
            	String ajAjxxbId = db.getValue("aj_ajxxb_id");
                SqlStatement statement = new SqlStatement();
                StringBuffer sql = new StringBuffer(); 
                StringBuffer whereSql = new StringBuffer();
                sql.append(" update rw_rwsl set renwuzt='02' ");
                sql.append(" where renwuzt = '05' ");
                // With aj_ajxxb_id empty, no case filter is added and every 05 task in the whole
                // table becomes 02.
                if (!StringUtils.isEmpty(ajAjxxbId)) {
                    whereSql.append(" and  aj_ajxxb_id ='"+escapeLiteral(ajAjxxbId)+"'  ");
                }
                statement.addSqlStmt(sql.toString()+whereSql.toString());
                statement.setCountStmt(
                        "select count(*) from (" + sql.toString()+whereSql.toString() + ") t");
                return statement ;
            }
        };
    }
    
    //修改执行人，创建时间
    @SqlMethod("update记录")
    public SqlUpdate updateOneRwRwslForCheck (TxnContext axn) throws TxnException {
        return new SqlUpdate(thisMethod, axn) {    	
            public SqlStatement getStatement(DataBus db, String methodName) throws TxnException {  
                String zhixingr = db.getValue("zhixingr");
                String chuangjiansj = db.getValue("chuangjiansj");
                // When chuangjiansj is not supplied it defaults to DateUtil.currentDateTime(), so
                // the row's creation time is reset to now unless the caller passes one.
                if(StringUtils.isEmpty(chuangjiansj)){
                  chuangjiansj = DateUtil.currentDateTime();
                }
                String rwRwslId = db.getValue("rw_rwsl_id");  
                SqlStatement statement = new SqlStatement();
                StringBuffer sql = new StringBuffer();
                StringBuffer whereSql = new StringBuffer();
                // zhixingr is always written. A missing value stores the text null, and a missing
                // rw_rwsl_id makes the where clause look for that same text.
                sql.append("update rw_rwsl set zhixingr = '" + escapeLiteral(zhixingr) + "' , chuangjiansj = '"  + escapeLiteral(chuangjiansj) + "' ");
                whereSql.append(" where  rw_rwsl_id ='" + escapeLiteral(rwRwslId) + "'"); 
                statement.addSqlStmt(sql.toString() + whereSql.toString());
                statement.setCountStmt("select count(*) from (" + sql.toString() + ") a");
                return statement;
            }
        };
    }
    
    // Rewrites only beizhu for one task.
    @Update(columns = "beizhu", filter = { @Filter(columnName = "rw_rwsl_id", operator = Filter.OPTYPE.EQ)
    }, description = "修改任务备注")
    public SqlUpdate updateOneRwRwsl_beizhu (TxnContext axn) throws TxnException {
        return new SqlUpdate(thisMethod, axn);
    }
    
    /**
     * 任务监控
     * 统计当前查询者的任务状态详情
     */
    @SqlMethod("查询记录")
    public SqlRowset selectTaskMonitor (TxnContext axn) {
        return new SqlRowset(thisMethod, axn) {
            // Returns one row of conditional counts. Each sum(IF(cond,1,0)) adds 1 for every task
            // meeting cond, so several columns can count the same task. Example: three tasks for
            // the executor in states 01, 02 and 03, all with juexianr before today, give yichaoq 2
            // (03 is excluded), weichul 1, chuliz 1, yiwanc 1 and zongrenw 3.
            public SqlStatement getStatement (DataBus db, String methodName) throws TxnException {
                SqlStatement statement = new SqlStatement();
                StringBuffer sql = new StringBuffer();
                StringBuffer condSql = new StringBuffer();
                
                //执行人
                String zhixingr = db.getValue("zhixingr");
                // An empty or missing zhixingr drops the executor filter, giving counts over all
                // executors.
                if (null != zhixingr && !zhixingr.equals("")) 
                    condSql.append(" and zhixingr='"+escapeLiteral(zhixingr)+"'");
                
                // Status 00 is removed in the where clause, so no sum ever sees a 00 task.
                condSql.append("and renwuzt !='00'"); //排除状态为00的任务
                
                // Every date bucket uses the database's now() formatted as yyyyMMdd rather than
                // the application date used by selectWdrw. If the two clocks disagree about the
                // day, the counts here and the lists there can differ.
                sql.append("SELECT ");
                
                // 已超期(任务绝限日<当前日期 and 任务状态 not in('03','04','05') )
                sql.append(" sum(IF (juexianr IS NOT NULL AND juexianr < date_format(now(), '%Y%m%d') AND renwuzt NOT IN ('03', '04', '05') AND renwuzt != '00' ,1,0)) AS yichaoq, ");
                
                // 当日绝限(任务绝限日=当前日期 and 任务状态 not in('03','04','05'))
                sql.append(" sum(IF (juexianr IS NOT NULL AND juexianr = date_format(now(), '%Y%m%d') AND renwuzt NOT IN ('03', '04', '05') AND renwuzt != '00' ,1,0)) AS dangrijx, ");
                
                // 当日内部绝限(内部绝限=当前日期 and 任务状态 not in('03','04','05'))
                sql.append(" sum(IF (juexianr IS NOT NULL AND neibujxr = date_format(now(), '%Y%m%d') AND renwuzt NOT IN ('03', '04', '05') AND renwuzt != '00' ,1,0)) AS dangrinbjx, ");
                
                // 即将到期(IF (任务绝限日>当前日期 and 内部绝限<当前日期,) 任务状态 not in('03','04','05'))
                sql.append(" sum(IF (juexianr IS NOT NULL AND juexianr <> '' AND neibujxr IS NOT NULL AND juexianr > date_format(now(), '%Y%m%d') AND neibujxr < date_format(now(), '%Y%m%d') AND renwuzt NOT IN ('03', '04', '05') AND renwuzt != '00' ,1,0)) AS jijiangdq, ");
                
                // 即将逾期(IF (内部绝限日>当前日期 and 第一次提醒日<当前日期,) 任务状态 not in('03','04','05'))
                sql.append(" sum(IF (juexianr IS NOT NULL AND diyictxr <> '' AND neibujxr IS NOT NULL AND neibujxr > date_format(now(), '%Y%m%d') AND diyictxr < date_format(now(), '%Y%m%d') AND renwuzt NOT IN ('03', '04', '05') AND renwuzt != '00' ,1,0)) AS jijiangnbqx, ");

                // 当日第一次提醒(第一次提醒日=当前日期 and 任务状态 not in('03','04','05'))
                sql.append(" sum(IF (diyictxr IS NOT NULL AND diyictxr <> '' AND diyictxr = date_format(now(), '%Y%m%d') AND renwuzt NOT IN ('03', '04', '05') AND renwuzt != '00',1,0)) AS dangridyctx, ");
                
                // 正常状态(第一次提醒日>当前日期 and 任务状态 not in('03','04','05'))
                sql.append(" sum(IF (diyictxr IS NOT NULL AND diyictxr <> '' AND diyictxr > date_format(now(), '%Y%m%d') AND renwuzt NOT IN ('03', '04', '05') AND renwuzt != '00',1,0)) AS zhengchang, ");
                
                // 未处理数量(任务状态=未处理)
                sql.append(" sum(IF (renwuzt= '01' AND renwuzt != '00' ,1,0)) AS weichul, ");
                
                // 处理中数量(任务状态=处理中)
                sql.append(" sum(IF (renwuzt= '02' AND renwuzt != '00' ,1,0)) AS chuliz, ");
                
                // 已完成数量
                sql.append(" sum(IF (renwuzt= '03' AND renwuzt != '00' ,1,0)) AS yiwanc, ");
                
                // 已核销数量(已核销)
                sql.append(" sum(IF (renwuzt= '04' AND renwuzt != '00' ,1,0)) AS yihex, ");
                
                // 已作废数量(已作废)
                sql.append(" sum(IF (renwuzt= '05' AND renwuzt != '00' ,1,0)) AS yizuof, ");
                
                //内部简况(任务类别=内部简况)
                sql.append(" sum(IF (renwulb= '01' AND renwuzt != '00' ,1,0)) AS neibujk, ");
                
                //内部任务(任务类别=内部任务)
                sql.append(" sum(IF (renwulb= '02' AND renwuzt != '00' ,1,0)) AS neiburw, ");
                
                //外部简况(任务类别=外部简况)
                sql.append(" sum(IF (renwulb= '03' AND renwuzt != '00' ,1,0)) AS waibujk, ");
                
                //总任务数量
                sql.append(" sum(IF (renwuzt != '00' ,1,0)) AS zongrenw ");
                
                // aj.youxiaobj <> '02' in the where clause also drops tasks with no case row or
                // with a null youxiaobj, because NULL <> '02' is not true. selectWdrw keeps such
                // tasks with an extra is null test.
                sql.append(" FROM rw_rwsl rw LEFT JOIN aj_ajxxb aj on rw.aj_ajxxb_id = aj.aj_ajxxb_id WHERE 1=1 and aj.youxiaobj <> '02' "+condSql.toString()+" ");
                
                statement.addSqlStmt(sql.toString());
                // An aggregate without group by always yields exactly one row, so this count is
                // always 1.
                statement.setCountStmt( " select count(*) from (" + sql.toString() + ") t" );
                return statement;
            }
        };
    }
    
    //多记录查询
    @Rowset(description = "多记录查询", columns = "rw_rwsl_id",
            filter = {@Filter(columnName = "zhixingr", operator = Filter.OPTYPE.EQ), @Filter(columnName = "aj_ajxxb_id", operator = Filter.OPTYPE.EQ) }, maxRecord = "10")
    public SqlRowset selectRwRwslListByZXR (TxnContext axn) throws TxnException {
        // Lists only task ids for one executor and one case.
        return new SqlRowset(thisMethod, axn);
    }
    
    /**
     *(客户信息完成复核)
     */
    @Update(columns="kh_jbxxb_id", description="(客户信息完成复核)", 
      filter={@Filter(columnName="aj_ajxxb_id", operator= Filter.OPTYPE.EQ),
          @Filter(columnName="renwuzt", operator= Filter.OPTYPE.NE, valueFrom = Filter.VALUEFROM.DEFAULT,defaultValue="03")}) 
    public SqlUpdate updateRwRwslForKh (TxnContext axn) throws TxnException {  
        // Filters on the case and on renwuzt not equal to '03', with '03' declared as the default
        // value of that filter.
        return new SqlUpdate(thisMethod, axn);  
    }
    
    //查询案卷的未完成任务、未核销费用、未分发收文数量之和
    @SqlMethod("查询记录")
    public SqlRowset selectRwslUnhandleNum(TxnContext axn) {
        return new SqlRowset(thisMethod, axn) {
            // Adds three counts for one case into rwnum: open tasks (01 or 02), fee lines whose
            // fy_zd hexiaobj is not '03', and received documents whose fenfazt is '01'. Example: 2
            // open tasks, 1 such fee line and 0 documents give rwnum 3.
            public SqlStatement getStatement(DataBus db, String methodName) throws TxnException {
                String ajAjxxbId = escapeLiteral(db.getValue("aj_ajxxb_id"));
                SqlStatement statement = new SqlStatement();
                StringBuffer sql = new StringBuffer();
                // With no aj_ajxxb_id, no SQL is added and the statement is returned empty.
                if (!StringUtils.isEmpty(ajAjxxbId)) {
                    // zd is LEFT JOINed, but the where test on zd.hexiaobj drops fee lines with no
                    // fy_zd row or a null hexiaobj, so they are not counted.
                    sql.append(" SELECT (rwsl+whxaj+gw)rwnum from (SELECT count(rw_rwsl_id)rwsl,")
                    .append("( SELECT count(fd.aj_ajxxb_id)  from fy_fdmx mx LEFT JOIN fy_fd fd ON mx.fy_fd_id = fd.fy_fd_id LEFT JOIN fy_zd zd ON (mx.fy_zd_id = zd.fy_zd_id)  where zd.hexiaobj != '03' and fd.aj_ajxxb_id='").append(ajAjxxbId).append("')whxaj,")
                    .append("( SELECT count(wj_swjbxx_id) FROM wj_swjbxx sw WHERE sw.aj_ajxxb_id = '").append(ajAjxxbId).append("' AND sw.fenfazt = '01' ) gw");
                    sql.append(" FROM rw_rwsl where aj_ajxxb_id='"+ajAjxxbId+"' and renwuzt IN ('01', '02'))jg");
                    statement.addSqlStmt(sql.toString());
                }
                return statement;
            }
        };
    }

  //查询跳转方向为T04的未完成任务
  @SqlMethod("查询记录")
  public SqlRowset selectRenWuslForT05 (TxnContext axn) {
      // Open T04 tasks joined to their case, 8 rows per page. kehujc is compared for equality with
      // the case's kh_jbxxb_id. The count applies the same conditions as the listed rows.
      return new SqlRowset(thisMethod, axn) {
          // The comma join keeps only tasks whose aj_ajxxb_id has a case row. chengxutzfx 'T04'
          // and renwuzt 01 or 02 are fixed in the SQL.
          public SqlStatement getStatement (DataBus db, String methodName) throws TxnException {
              SqlStatement statement = new SqlStatement();
              StringBuffer sql = new StringBuffer();
              String wofangwh = escapeLiteral(db.getValue("wofangwh"));
              String kehujc = escapeLiteral(db.getValue("kehujc"));
              
              sql.append("select b.aj_ajxxb_id,b.zhubanr,b.wofangwh,b.diyidlr,b.dierdlr,b.zhitur,b.zhuanxier,b.fanyir,b.kaishijd,b.anjuanlx,a.renwumc,a.rw_rwsl_id,a.liuchengid,b.zhuanlizwmc,b.kh_jbxxb_id,a.chengxutzfx,b.shenqingh,a.zhixingr ");
              sql.append("from rw_rwsl a,aj_ajxxb b where a.aj_ajxxb_id=b.aj_ajxxb_id and a.chengxutzfx='T04' and a.renwuzt in('01','02') ");
              
              if (!StringUtils.isEmpty(wofangwh)) {
                // wofangwh matches anywhere in the case number, and its % or _ characters act as
                // wildcards.
                sql.append(" and b.wofangwh LIKE '%"+wofangwh+"%' ");
              }
              
              if (!StringUtils.isEmpty(kehujc)) {
                sql.append(" and b.kh_jbxxb_id = '"+kehujc+"' ");
              }
              
              statement.addSqlStmt(sql.toString());
              statement.setCountStmt("select count(*) from (" + sql.toString() + ") t");
              statement.setPageRows(8);
              return statement;
          }
      };
  }
  
  //查询跳转方向为T04的未完成任务(按照执行人来查)
  @SqlMethod("查询记录")
  public SqlRowset selectRenWuslForT05BYuser (TxnContext axn) {
      // Same as selectRenWuslForT05, limited to tasks whose zhixingr equals userName. The count
      // applies userName as well.
      return new SqlRowset(thisMethod, axn) {
          public SqlStatement getStatement (DataBus db, String methodName) throws TxnException {
              SqlStatement statement = new SqlStatement();
              StringBuffer sql = new StringBuffer();
              
              String userName = escapeLiteral(db.getValue("userName"));
              String wofangwh = escapeLiteral(db.getValue("wofangwh"));
              String kehujc = escapeLiteral(db.getValue("kehujc"));
              
              sql.append("select b.aj_ajxxb_id,b.zhubanr,b.wofangwh,b.diyidlr,b.dierdlr,b.zhitur,b.zhuanxier,b.fanyir,b.kaishijd,b.anjuanlx,a.renwumc,a.rw_rwsl_id,a.liuchengid,b.zhuanlizwmc,b.kh_jbxxb_id,a.chengxutzfx,b.shenqingh,a.zhixingr ");
              // userName is always applied. When it is absent it becomes the text null inside the
              // quotes, and the query finds no tasks unless zhixingr holds that text.
              sql.append("from rw_rwsl a,aj_ajxxb b where a.aj_ajxxb_id=b.aj_ajxxb_id and a.chengxutzfx='T04' and a.renwuzt in('01','02') and a.zhixingr= '"+userName+"' ");
              
              if (!StringUtils.isEmpty(wofangwh)) {
                sql.append(" and b.wofangwh LIKE '%"+wofangwh+"%' ");
              }
              
              if (!StringUtils.isEmpty(kehujc)) {
                sql.append(" and b.kh_jbxxb_id = '"+kehujc+"' ");
              }
              
              statement.addSqlStmt(sql.toString());
              statement.setCountStmt("select count(*) from (" + sql.toString() + ") t");
              statement.setPageRows(8);
              return statement;
          }
      };
  }
    
    // Lists ids of open tasks recorded in rw_rwfj under one bananrwid.
    @SqlMethod("查询记录")
    public SqlRowset selectRwslForUnfinish(TxnContext axn) {
        return new SqlRowset(thisMethod, axn) {
            public SqlStatement getStatement(DataBus db, String methodName) throws TxnException {
                String rwRwslId = db.getValue("rw_rwsl_id");
                SqlStatement statement = new SqlStatement();
                StringBuffer sql = new StringBuffer();
                // The comma join drops rw_rwfj rows whose fenjierwid has no task, and only tasks
                // in 01 or 02 remain.
                sql.append("select b.rw_rwsl_id from rw_rwfj a,rw_rwsl b  where a.fenjierwid=b.rw_rwsl_id and b.renwuzt in('01','02') ") ;
                sql.append("and bananrwid='").append(escapeLiteral(rwRwslId)).append("' ");
                statement.addSqlStmt(sql.toString());
                return statement;
            }
        };
    }

  //给rw_rwsl表中历史数据的流程id赋值begin

    /**
     * 查询出对应的文件定义的上一节点id
     */
    @SqlMethod("查询记录")
    public SqlRowset selectRwslForlcid(TxnContext axn) {
        return new SqlRowset(thisMethod, axn) {
            public SqlStatement getStatement(DataBus db, String methodName) throws TxnException {
                String swWenjianbm = db.getValue("sw_wenjianbm");
                SqlStatement statement = new SqlStatement();
                StringBuffer sql = new StringBuffer();
                // Returns every wj_wjdy column for the given wenjianbm, so several rows come back
                // if that value is shared.
                sql.append(" SELECT * FROM wj_wjdy WHERE wenjianbm = '"+escapeLiteral(swWenjianbm)+"' ") ;
                statement.addSqlStmt(sql.toString());
                return statement;
            }
        };
    }
    
    /**
     * 查询出任务定义档案的对应的节点id名称
     */
    @SqlMethod("查询记录")
    public SqlRowset selectRwslForlcid1(TxnContext axn) {
        return new SqlRowset(thisMethod, axn) {
            public SqlStatement getStatement(DataBus db, String methodName) throws TxnException {
                String rwRwdyId = db.getValue("rw_rwdy_id");
                SqlStatement statement = new SqlStatement();
                StringBuffer sql = new StringBuffer();
                // Returns every rw_rwdy column for one rw_rwdy_id.
                sql.append(" SELECT * FROM rw_rwdy WHERE rw_rwdy_id = '"+escapeLiteral(rwRwdyId)+"' ") ;
                statement.addSqlStmt(sql.toString());
                return statement;
            }
        };
    }
    
    /**
     * 查询该流程中修改时间最早的任务
     */
    @SqlMethod("查询记录")
    public SqlRowset selectRwslForlcid2(TxnContext axn) {
        return new SqlRowset(thisMethod, axn) {
            public SqlStatement getStatement(DataBus db, String methodName) throws TxnException {
                String liuchengid = db.getValue("liuchengid");
                SqlStatement statement = new SqlStatement();
                StringBuffer sql = new StringBuffer();
                // Ascending modtime with LIMIT 1 returns a single row. Among tasks sharing the
                // earliest modtime, the SQL does not fix which one is returned.
                sql.append(" SELECT * FROM rw_rwsl WHERE liuchengid = '"+escapeLiteral(liuchengid)+"' ORDER BY modtime ASC LIMIT 1 ") ;
                statement.addSqlStmt(sql.toString());
                return statement;
            }
        };
    }
    //给rw_rwsl表中历史数据的流程id赋值end
    
    /**
     * 查询当前用户未完成的任务-清算日志查询那使用
     */
    
    @SqlMethod("查询记录")
    public SqlRowset selectUnFinishTask(TxnContext axn) {
        return new SqlRowset(thisMethod, axn) {
            public SqlStatement getStatement(DataBus db, String methodName) throws TxnException {
                String userId = db.getValue("user_id");
                SqlStatement statement = new SqlStatement();
                StringBuffer sql = new StringBuffer();
                // Counts every status except 03, 04 and 05, so 00 tasks and any other codes are
                // included. selectRwNum, by contrast, counts only 01 and 02.
                sql.append("SELECT COUNT(*) cnt  FROM rw_rwsl    WHERE  zhixingr='"+escapeLiteral(userId)+"' AND renwuzt NOT IN('03','04','05') ") ;
                statement.addSqlStmt(sql.toString());
                return statement;
            }
        };
    }

	/**
	 * 查询当前用户在指定时间后创建的未完成任务数量
	 */
	@SqlMethod("查询记录")
	public SqlRowset selectRwNum(TxnContext axn) {
		return new SqlRowset(thisMethod, axn) {
			public SqlStatement getStatement(DataBus db, String methodName) throws TxnException {
				String userId = escapeLiteral(db.getValue("user_id"));
				String rwselecttime = escapeLiteral(db.getValue("rwselecttime"));
				SqlStatement statement = new SqlStatement();
				StringBuffer sql = new StringBuffer();
				// Counts one executor's tasks in 01 or 02 created at or after rwselecttime,
				// compared as strings. A missing rwselecttime or user_id becomes the literal text
				// null in the comparison.
				sql.append("SELECT COUNT(*) num " + " FROM rw_rwsl " + " WHERE  zhixingr='" + userId + "' "
						+ "AND chuangjiansj >= '" + rwselecttime + "' " + "AND renwuzt IN('01', '02') ");
				statement.addSqlStmt(sql.toString());
				return statement;
			}
		};
	}
	
	 /**
     * 任务看板
     */
    @SqlMethod("查询记录")
    public SqlRowset selectRwtjList(TxnContext axn) {
        // Counts tasks per executor and task name, with optional filters on task, customer and
        // case columns.
        return new SqlRowset(thisMethod, axn) {
            public SqlStatement getStatement(DataBus db, String methodName) throws TxnException {
                
                SqlStatement statement = new SqlStatement();
                StringBuilder selectSql = new  StringBuilder();
                StringBuilder fromSql = new  StringBuilder();
                StringBuilder whereSql = new  StringBuilder();
              
                String zhixingr = db.getValue("zhixingr");
                String renwumc = db.getValue("renwumc");
                String renwuzt = db.getValue("renwuzt");
                
                //任务创建时间
                String chuangjiansjQ = db.getValue("chuangjiansj_q");
                String chuangjiansjH = db.getValue("chuangjiansj_h");
          
                //任务完成时间
                String wanchengrqQ = db.getValue("wanchengrq_q");
                String wanchengrqH = db.getValue("wanchengrq_h");
      
      
                //查询条件（kh_ayrxxb客户）
                String khAyrxxbId = db.getValue("kh_ayrxxb_id"); //kh_ayrxxb客户信息ID
      
                //查询条件（aj_ajxxb表字段）
                String zhubanr = db.getValue("zhubanr");
                String diyidlr = db.getValue("diyidlr");
                String dierdlr = db.getValue("dierdlr");
                String wofangwh = db.getValue("wofangwh");
                String shenqingh = db.getValue("shenqingh");
                String lianr = db.getValue("lianr");
                String shenqingr = db.getValue("shenqingr");
                String dangqianzt = db.getValue("dangqianzt");
                
                // SQL_CALC_FOUND_ROWS makes MySQL record the full result size for the FOUND_ROWS()
                // count below. FOUND_ROWS() reports it only for the immediately preceding select
                // on the same connection, so the count depends on being run right after this
                // statement.
                selectSql.append(" select SQL_CALC_FOUND_ROWS rw.zhixingr,rw.renwumc,count(*) sum");
                fromSql.append(" from rw_rwsl rw ");
                fromSql.append(" LEFT JOIN aj_ajxxb aj on aj.aj_ajxxb_id = rw.aj_ajxxb_id");
                fromSql.append(" LEFT JOIN kh_jbxxb kh on kh.kh_jbxxb_id = rw.kh_jbxxb_id");
                
                whereSql.append(" where 1=1");
                if(StringUtils.isNotEmpty(zhixingr)){//执行人
                    whereSql.append(" and rw.zhixingr = '").append(escapeLiteral(zhixingr)).append("'");
                }
                if(StringUtils.isNotEmpty(renwumc)){//任务名称
                    whereSql.append(" and rw.renwumc = '").append(escapeLiteral(renwumc)).append("'");
                }
                if(StringUtils.isNotEmpty(renwuzt)){//任务状态
                    whereSql.append(" and rw.renwuzt = '").append(escapeLiteral(renwuzt)).append("'");
                }
                if(StringUtils.isNotEmpty(chuangjiansjQ)){//任务创建时间-起
                    whereSql.append(" and rw.chuangjiansj >= '").append(escapeLiteral(chuangjiansjQ)).append("'");
                }
                if(StringUtils.isNotEmpty(chuangjiansjH)){//任务创建时间-止
                    whereSql.append(" and rw.chuangjiansj <= '").append(escapeLiteral(chuangjiansjH)).append("'");
                }
                if(StringUtils.isNotEmpty(wanchengrqQ)){//任务完成时间-起
                    whereSql.append(" and rw.wanchengrq >= '").append(escapeLiteral(wanchengrqQ)).append("'");
                }
                if(StringUtils.isNotEmpty(wanchengrqH)){//任务完成时间-止
                    // The upper bound also drops tasks whose wanchengrq is empty or null. The
                    // lower bound needs no such test, because '' sorts below any non-empty bound
                    // and null never compares true.
                    whereSql.append(" and rw.wanchengrq<>'' and rw.wanchengrq is not null and rw.wanchengrq <= '").append(escapeLiteral(wanchengrqH)).append("'");
                }
                // kh is joined through the task's own kh_jbxxb_id. Any filter on a kh or aj column
                // drops tasks without a matching row, so that LEFT JOIN then acts like an inner
                // join.
                if(StringUtils.isNotEmpty(khAyrxxbId)){//kh_ayrxxb客户信息ID
                    whereSql.append(" and kh.kh_ayrxxb_id = '").append(escapeLiteral(khAyrxxbId)).append("'");
                }
                if(StringUtils.isNotEmpty(zhubanr)){
                    whereSql.append(" and aj.zhubanr = '").append(escapeLiteral(zhubanr)).append("'");
                }
                if(StringUtils.isNotEmpty(diyidlr)){
                    whereSql.append(" and aj.diyidlr = '").append(escapeLiteral(diyidlr)).append("'");
                }
                if(StringUtils.isNotEmpty(dierdlr)){
                    whereSql.append(" and aj.dierdlr = '").append(escapeLiteral(dierdlr)).append("'");
                }
                if(StringUtils.isNotEmpty(wofangwh)){
                    whereSql.append(" and aj.wofangwh = '").append(escapeLiteral(wofangwh)).append("'");
                }
                if(StringUtils.isNotEmpty(shenqingh)){
                    whereSql.append(" and aj.shenqingh = '").append(escapeLiteral(shenqingh)).append("'");
                }
                if(StringUtils.isNotEmpty(lianr)){
                    whereSql.append(" and aj.lianr = '").append(escapeLiteral(lianr)).append("'");
                }
                if(StringUtils.isNotEmpty(shenqingr)){
                    whereSql.append(" and aj.shenqingr = '").append(escapeLiteral(shenqingr)).append("'");
                }
                if(StringUtils.isNotEmpty(dangqianzt)){
                    whereSql.append(" and aj.dangqianzt = '").append(escapeLiteral(dangqianzt)).append("'");
                }
                // Grouping gives one row per executor and task name, with sum counting its tasks.
                // FOUND_ROWS() therefore counts groups, not tasks.
                whereSql.append(" GROUP BY zhixingr,renwumc");
                statement.addSqlStmt(selectSql.toString() + fromSql.toString() + whereSql.toString());
                statement.setCountStmt(" SELECT FOUND_ROWS() ");
                return statement;
            }
        };
    }
    
    // Row-level detail behind selectRwtjList, taking the same filters without grouping.
    @SqlMethod("查询记录")
    public SqlRowset selectRwtjXq(TxnContext axn) {
        return new SqlRowset(thisMethod, axn) {
            public SqlStatement getStatement(DataBus db, String methodName) throws TxnException {
                
                SqlStatement statement = new SqlStatement();
                StringBuilder selectSql = new  StringBuilder();
                StringBuilder fromSql = new  StringBuilder();
                StringBuilder whereSql = new  StringBuilder();
              
                String zhixingr = db.getValue("zhixingr");
                String renwumc = db.getValue("renwumc");
                String renwuzt = db.getValue("renwuzt");
                
                //任务创建时间
                String chuangjiansjQ = db.getValue("chuangjiansj_q");
                String chuangjiansjH = db.getValue("chuangjiansj_h");
          
                //任务完成时间
                String wanchengrqQ = db.getValue("wanchengrq_q");
                String wanchengrqH = db.getValue("wanchengrq_h");
      
      
                //查询条件（kh_ayrxxb客户）
                String khAyrxxbId = db.getValue("kh_ayrxxb_id"); //kh_ayrxxb客户信息ID
      
                //查询条件（aj_ajxxb表字段）
                String zhubanr = db.getValue("zhubanr");
                String diyidlr = db.getValue("diyidlr");
                String dierdlr = db.getValue("dierdlr");
                String wofangwh = db.getValue("wofangwh");
                String shenqingh = db.getValue("shenqingh");
                String lianr = db.getValue("lianr");
                String shenqingr = db.getValue("shenqingr");
                String dangqianzt = db.getValue("dangqianzt");
                
                // expends is the whole number of days from creation to completion, so a task
                // finished three days after it was created gives 3. It is NULL while wanchengrq is
                // empty or null.
                selectSql.append(" select SQL_CALC_FOUND_ROWS rw.rw_rwsl_id,rw.zhixingr,rw.renwumc,rw.chuangjiansj,rw.wanchengrq,aj.wofangwh,aj.shenqingh,aj.shenqingr, to_days(wanchengrq) - to_days(rw.chuangjiansj) as expends");
                fromSql.append(" from rw_rwsl rw ");
                fromSql.append(" LEFT JOIN aj_ajxxb aj on aj.aj_ajxxb_id = rw.aj_ajxxb_id");
                fromSql.append(" LEFT JOIN kh_jbxxb kh on kh.kh_jbxxb_id = rw.kh_jbxxb_id");
                whereSql.append(" where 1=1");
                if(StringUtils.isNotEmpty(zhixingr)){//执行人
                    whereSql.append(" and rw.zhixingr = '").append(escapeLiteral(zhixingr)).append("'");
                }
                if(StringUtils.isNotEmpty(renwumc)){//任务名称
                    whereSql.append(" and rw.renwumc = '").append(escapeLiteral(renwumc)).append("'");
                }
                if(StringUtils.isNotEmpty(renwuzt)){//任务状态
                    whereSql.append(" and rw.renwuzt = '").append(escapeLiteral(renwuzt)).append("'");
                }
                if(StringUtils.isNotEmpty(chuangjiansjQ)){//任务创建时间-起
                    whereSql.append(" and rw.chuangjiansj >= '").append(escapeLiteral(chuangjiansjQ)).append("'");
                }
                if(StringUtils.isNotEmpty(chuangjiansjH)){//任务创建时间-止
                    whereSql.append(" and rw.chuangjiansj <= '").append(escapeLiteral(chuangjiansjH)).append("'");
                }
                if(StringUtils.isNotEmpty(wanchengrqQ)){//任务完成时间-起
                    whereSql.append(" and rw.wanchengrq >= '").append(escapeLiteral(wanchengrqQ)).append("'");
                }
                if(StringUtils.isNotEmpty(wanchengrqH)){//任务完成时间-止
                    whereSql.append(" and rw.wanchengrq<>'' and rw.wanchengrq is not null and rw.wanchengrq <= '").append(escapeLiteral(wanchengrqH)).append("'");
                }
                if(StringUtils.isNotEmpty(khAyrxxbId)){//kh_ayrxxb客户信息ID
                    whereSql.append(" and kh.kh_ayrxxb_id = '").append(escapeLiteral(khAyrxxbId)).append("'");
                }
                if(StringUtils.isNotEmpty(zhubanr)){
                    whereSql.append(" and aj.zhubanr = '").append(escapeLiteral(zhubanr)).append("'");
                }
                if(StringUtils.isNotEmpty(diyidlr)){
                    whereSql.append(" and aj.diyidlr = '").append(escapeLiteral(diyidlr)).append("'");
                }
                if(StringUtils.isNotEmpty(dierdlr)){
                    whereSql.append(" and aj.dierdlr = '").append(escapeLiteral(dierdlr)).append("'");
                }
                if(StringUtils.isNotEmpty(wofangwh)){
                    whereSql.append(" and aj.wofangwh = '").append(escapeLiteral(wofangwh)).append("'");
                }
                if(StringUtils.isNotEmpty(shenqingh)){
                    whereSql.append(" and aj.shenqingh = '").append(escapeLiteral(shenqingh)).append("'");
                }
                if(StringUtils.isNotEmpty(lianr)){
                    whereSql.append(" and aj.lianr = '").append(escapeLiteral(lianr)).append("'");
                }
                if(StringUtils.isNotEmpty(shenqingr)){
                    whereSql.append(" and aj.shenqingr = '").append(escapeLiteral(shenqingr)).append("'");
                }
                if(StringUtils.isNotEmpty(dangqianzt)){
                    whereSql.append(" and aj.dangqianzt = '").append(escapeLiteral(dangqianzt)).append("'");
                }
                // With no group by here, FOUND_ROWS() counts individual tasks.
                statement.addSqlStmt(selectSql.toString() + fromSql.toString() + whereSql.toString());
                statement.setCountStmt(" SELECT FOUND_ROWS() ");
                return statement;
            }
        };
    }
    
    // Summary counts of one executor's tasks, optionally limited to a creation-time range.
    @SqlMethod("查询记录")
    public SqlRowset selectSumWdrw(TxnContext axn) {
        return new SqlRowset(thisMethod, axn) {
            public SqlStatement getStatement(DataBus db, String methodName) throws TxnException {
                
                SqlStatement statement = new SqlStatement();
                StringBuilder selectSql = new  StringBuilder();
                StringBuilder fromSql = new  StringBuilder();
                StringBuilder whereSql = new  StringBuilder();
              
                String zhixingr = db.getValue("zhixingr");
                
                //任务创建时间
                String chuangjiansjQ = db.getValue("chuangjiansj_q");
                String chuangjiansjH = db.getValue("chuangjiansj_h");
          
                // The four sums overlap. wcl counts 01 and 02 together, clz counts only 02, and
                // zrw counts every status except 00. Example: two 01 tasks, one 02 and four 03
                // give wcl 3, clz 1, ywc 4 and zrw 7.
                selectSql.append(" select sum(case when renwuzt='01' or renwuzt='02'  then 1 else 0 end) wcl");
                selectSql.append(" ,sum(case when renwuzt='02' then 1 else 0 end) clz");
                selectSql.append(" ,sum(case when renwuzt='03' then 1 else 0 end) ywc");
                selectSql.append(" ,sum(case when renwuzt!='00' then 1 else 0 end) zrw ");
                fromSql.append(" from rw_rwsl rw");
                fromSql.append(" LEFT JOIN aj_ajxxb aj ON aj.aj_ajxxb_id = rw.aj_ajxxb_id");
                // As in selectTaskMonitor, aj.youxiaobj <> '02' also drops tasks with no case row
                // or with a null youxiaobj.
                whereSql.append(" where 1=1 AND aj.youxiaobj <> '02'");
                if(StringUtils.isNotEmpty(zhixingr)){//执行人
                    whereSql.append(" and rw.zhixingr = '").append(escapeLiteral(zhixingr)).append("'");
                }
                if(StringUtils.isNotEmpty(chuangjiansjQ)){//任务创建时间-起
                    whereSql.append(" and rw.chuangjiansj >= '").append(escapeLiteral(chuangjiansjQ)).append("'");
                }
                if(StringUtils.isNotEmpty(chuangjiansjH)){//任务创建时间-止
                    whereSql.append(" and rw.chuangjiansj <= '").append(escapeLiteral(chuangjiansjH)).append("'");
                }
                statement.addSqlStmt(selectSql.toString() + fromSql.toString() + whereSql.toString());
                return statement;
            }
        };
    }
    
    // Counts tasks per renwumc, largest first, with an optional row limit.
    @SqlMethod("查询记录")
    public SqlRowset selectSumWdrwWithMc(TxnContext axn) {
        return new SqlRowset(thisMethod, axn) {
            public SqlStatement getStatement(DataBus db, String methodName) throws TxnException {
                
                SqlStatement statement = new SqlStatement();
                StringBuilder selectSql = new  StringBuilder();
                StringBuilder fromSql = new  StringBuilder();
                StringBuilder whereSql = new  StringBuilder();
              
                String zhixingr = db.getValue("zhixingr");
                
                //任务创建时间
                String chuangjiansjQ = db.getValue("chuangjiansj_q");
                String chuangjiansjH = db.getValue("chuangjiansj_h");
                String limit = db.getValue("limit");
                // sum(1) counts the rows of each renwumc group, just as count(*) would.
                selectSql.append(" select renwumc,sum(1) rwmc_num");
                fromSql.append(" from rw_rwsl rw");
                fromSql.append(" LEFT JOIN aj_ajxxb aj ON aj.aj_ajxxb_id = rw.aj_ajxxb_id");
                whereSql.append(" where 1=1 and aj.youxiaobj <> '02' ");
                if(StringUtils.isNotEmpty(zhixingr)){//执行人
                    whereSql.append(" and rw.zhixingr = '").append(escapeLiteral(zhixingr)).append("'");
                }
                if(StringUtils.isNotEmpty(chuangjiansjQ)){//任务创建时间-起
                    whereSql.append(" and rw.chuangjiansj >= '").append(escapeLiteral(chuangjiansjQ)).append("'");
                }
                if(StringUtils.isNotEmpty(chuangjiansjH)){//任务创建时间-止
                    whereSql.append(" and rw.chuangjiansj <= '").append(escapeLiteral(chuangjiansjH)).append("'");
                }
                // limit is added only if it is one number or two comma-separated numbers, such as
                // "10" or "0, 5". Any other text, such as "ten", drops the limit clause entirely
                // and returns every group.
                boolean validLimit = StringUtils.isNotEmpty(limit) && limit.trim().matches("\\d+(\\s*,\\s*\\d+)?");
                whereSql.append(" group by renwumc order by rwmc_num desc " + (validLimit?"limit "+limit.trim():""));
                statement.addSqlStmt(selectSql.toString() + fromSql.toString() + whereSql.toString());
                return statement;
            }
        };
    }
    
    // Counts cases related to one user by their current state dangqianzt.
    @SqlMethod("查询记录")
    public SqlRowset selectSumXgajZt(TxnContext axn) {
        return new SqlRowset(thisMethod, axn) {
            public SqlStatement getStatement(DataBus db, String methodName) throws TxnException {
                
                SqlStatement statement = new SqlStatement();
                StringBuilder sql = new  StringBuilder();
              
                String zhixingr = db.getValue("zhixingr");
                
                //立案时间范围
                String chuangjiansjQ = db.getValue("chuangjiansj_q");
                String chuangjiansjH = db.getValue("chuangjiansj_h");
          
                // ajzt is the codename looked up in b_app_codedata for the group's dangqianzt, or
                // NULL when no code row matches.
                sql.append(" select dangqianzt,sum(1) ajzt_num,(select codename from b_app_codedata where codetype = '当前状态[案卷信息]' and codevalue = aj2.dangqianzt)ajzt ");
                sql.append(" from (");
                // The derived table aj collects case ids in two ways: cases where the user is
                // zhubanr, diyidlr, dierdlr or lianr, or is linked through kh_ayrxxb; and cases of
                // tasks the user executes.
                sql.append(" SELECT a.aj_ajxxb_id FROM aj_ajxxb a ");
                sql.append(" LEFT JOIN kh_jbxxb b ON a.kh_jbxxb_id = b.kh_jbxxb_id ");
                sql.append(" LEFT JOIN kh_ayrxxb c ON ( b.kh_ayrxxb_id = c.kh_ayrxxb_id OR a.kh_ayrxxb_id = c.kh_ayrxxb_id )");
                // The OR chain forms the whole where clause of the first select. Rows multiplied
                // by the customer joins collapse in the UNION that follows.
                sql.append(" where a.zhubanr = '").append(escapeLiteral(zhixingr)).append("' or a.diyidlr = '").append(escapeLiteral(zhixingr)).append("' or a.dierdlr = '")
                .append(escapeLiteral(zhixingr)).append("' or a.lianr = '").append(escapeLiteral(zhixingr)).append("' or c.user_id = '").append(escapeLiteral(zhixingr)).append("'");
                // UNION removes duplicate ids, so a case is counted once even when the user
                // matches it in several ways or through several tasks.
                sql.append(" UNION  select aj_ajxxb_id from rw_rwsl rw where rw.zhixingr = '").append(escapeLiteral(zhixingr)).append("') aj");
                sql.append(" left join aj_ajxxb aj2 on aj.aj_ajxxb_id = aj2.aj_ajxxb_id");
                // The youxiaobj test also drops union rows whose aj_ajxxb_id is null or has no
                // case row, since NULL <> '02' is not true.
                sql.append(" where 1=1 and aj2.youxiaobj <> '02'");
                
                if(StringUtils.isNotEmpty(chuangjiansjQ)){//立案时间-起
                    // The chuangjiansj_q and chuangjiansj_h values bound the case's liansj, not
                    // any task's chuangjiansj.
                    sql.append(" and aj2.liansj >= '").append(escapeLiteral(chuangjiansjQ)).append("'");
                }
                if(StringUtils.isNotEmpty(chuangjiansjH)){//立案时间-止
                    sql.append(" and aj2.liansj <= '").append(escapeLiteral(chuangjiansjH)).append("'");
                }
                // Groups are ordered by case count, largest first.
                sql.append(" GROUP BY aj2.dangqianzt ORDER BY ajzt_num desc");
                statement.addSqlStmt(sql.toString());
                return statement;
            }
        };
    }
}
