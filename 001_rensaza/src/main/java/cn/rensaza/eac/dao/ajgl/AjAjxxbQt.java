/*
 * Declares the data access for the aj_ajxxb_qt table, which holds extra details for a case: the
 * class annotation describes the columns and key, and each method's annotation lists the columns
 * and equality filters of one statement. Every method body does the same thing, wrapping the
 * shared thisMethod field and the caller's TxnContext in a SqlSelect, SqlInsert, SqlUpdate,
 * SqlDelete or SqlRowset object. The methods fall into two groups that share the table. The
 * _susongjd methods read and write the litigation fields and find rows by case number plus
 * litigation stage. The others read and write the general fields and find rows by the row id or
 * the case number.
 */
package cn.rensaza.eac.dao.ajgl;

import cn.rensaza.common.component.exception.TxnException;
import cn.rensaza.common.context.TxnContext;
import cn.rensaza.common.dao.BaseTable;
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
import cn.rensaza.common.tag.dao.Table;
import cn.rensaza.common.tag.dao.Update;

/**
 * The key aj_ajxxb_qt_id is declared with valueFrom UUID, and modname and regname are declared
 * with valueFrom GENERATE through funcName "operName". The LONG columns modtime and regtime, with
 * length 19, have no valueFrom, so their values have to arrive with the request. aj_ajxxb_id is
 * not part of the key and is not declared unique, so one case number can appear on several rows.
 */
@Table(
        tableName = "aj_ajxxb_qt",
        sortName = "EAC",
        database = "rensaza",
        cacheClass = "cn.rensaza.eac.dao.ajgl.AjAjxxbListener",
        check = false,
        backup = false,
        checkTime = 30,
        description = "案卷其他信息",
        primaryKey = @PrimaryKey(name = "primary", columns = "aj_ajxxb_qt_id"),
        columns = {
        		@Column(name = "aj_ajxxb_qt_id", description = "主键", dataType = Column.DATATYPE.VARCHAR, length = 16, notNull = true, valueFrom = Column.VALUEFROM.UUID),
                @Column(name = "aj_ajxxb_id", description = "案卷编号", dataType = Column.DATATYPE.VARCHAR, length = 16, notNull = true),
                @Column(name = "xianggangzllx", description = "香港专利类型", dataType = Column.DATATYPE.VARCHAR, length = 8),
                @Column(name = "shenqingr", description = "申请日", dataType = Column.DATATYPE.VARCHAR, length = 8),
                @Column(name = "yaoqiuysm1", description = "要求与说明1", dataType = Column.DATATYPE.VARCHAR, length = 256),
                @Column(name = "yaoqiuysm2", description = "要求与说明2", dataType = Column.DATATYPE.VARCHAR, length = 256),
                @Column(name = "yingsutzsdr", description = "应诉通知送达日", dataType = Column.DATATYPE.VARCHAR, length = 8),
                @Column(name = "yuangaolx", description = "原告类型", dataType = Column.DATATYPE.VARCHAR, length = 8),
                @Column(name = "yuangao", description = "原告", dataType = Column.DATATYPE.VARCHAR, length = 64),
                @Column(name = "beigaolx", description = "被告类型", dataType = Column.DATATYPE.VARCHAR, length = 8),
                @Column(name = "beigao", description = "被告", dataType = Column.DATATYPE.VARCHAR, length = 64),
                @Column(name = "shangsur", description = "上诉人", dataType = Column.DATATYPE.VARCHAR, length = 64),
                @Column(name = "disanr", description = "第三人", dataType = Column.DATATYPE.VARCHAR, length = 64),
                @Column(name = "shouanfy", description = "受案法院", dataType = Column.DATATYPE.VARCHAR, length = 64),
                @Column(name = "fayuanah", description = "法院案号", dataType = Column.DATATYPE.VARCHAR, length = 32),
                @Column(name = "fayuandh", description = "法院电话", dataType = Column.DATATYPE.VARCHAR, length = 32),
                @Column(name = "shenpanz", description = "审判长", dataType = Column.DATATYPE.VARCHAR, length = 64),
                @Column(name = "faguan1", description = "法官1", dataType = Column.DATATYPE.VARCHAR, length = 64),
                @Column(name = "faguan2", description = "法官2", dataType = Column.DATATYPE.VARCHAR, length = 64),
                @Column(name = "shujiy", description = "书记员", dataType = Column.DATATYPE.VARCHAR, length = 64),
                @Column(name = "panjuesdr", description = "判决送达日", dataType = Column.DATATYPE.VARCHAR, length = 64),
                @Column(name = "panjuejg", description = "判决结果", dataType = Column.DATATYPE.VARCHAR, length = 128),
                @Column(name = "weituof", description = "委托方", dataType = Column.DATATYPE.VARCHAR, length = 16),
                @Column(name = "anjuanlx_susong", description = "诉讼类型", dataType = Column.DATATYPE.VARCHAR, length = 4),
                @Column(name = "susongjd", description = "诉讼阶段", dataType = Column.DATATYPE.VARCHAR, length = 4),
                @Column(name = "dailiflx", description = "代理方类型", dataType = Column.DATATYPE.VARCHAR, length = 8),
                @Column(name = "duifangdlmc", description = "代理方名称", dataType = Column.DATATYPE.VARCHAR, length = 64),
                @Column(name = "duifangdlrxm", description = "代理方姓名", dataType = Column.DATATYPE.VARCHAR, length = 64),
                @Column(name = "duifangdlrdh", description = "代理方电话", dataType = Column.DATATYPE.VARCHAR, length = 32),
                @Column(name = "guanxiayy", description = "管辖异议", dataType = Column.DATATYPE.VARCHAR, length = 4),
                @Column(name = "zaishenyy", description = "再审原因", dataType = Column.DATATYPE.VARCHAR, length = 256),
                @Column(name = "shenqingzxrlx", description = "申请执行人类型", dataType = Column.DATATYPE.VARCHAR, length = 8),
                @Column(name = "shenqingzxr", description = "申请执行人", dataType = Column.DATATYPE.VARCHAR, length = 64),
                @Column(name = "beizxrlx", description = "被执行人类型", dataType = Column.DATATYPE.VARCHAR, length = 8),
                @Column(name = "beizxr", description = "被执行人", dataType = Column.DATATYPE.VARCHAR, length = 64),
                @Column(name = "zhixingfg", description = "执行法官", dataType = Column.DATATYPE.VARCHAR, length = 64),
                @Column(name = "beizhu", description = "备注", dataType = Column.DATATYPE.VARCHAR, length = 256),
                @Column(name = "anyou", description = "案由", dataType = Column.DATATYPE.VARCHAR, length = 256),
                @Column(name = "modname", description = "修改人", dataType = Column.DATATYPE.VARCHAR, length = 64, valueFrom = Column.VALUEFROM.GENERATE, funcName = "operName"),
                @Column(name = "modtime", description = "修改时间", dataType = Column.DATATYPE.LONG, length = 19),
                @Column(name = "regname", description = "登记人", dataType = Column.DATATYPE.VARCHAR, length = 64, valueFrom = Column.VALUEFROM.GENERATE, funcName = "operName"),
                @Column(name = "regtime", description = "登记时间", dataType = Column.DATATYPE.LONG, length = 19)
        }
)
public class AjAjxxbQt extends BaseTable {
    // Every method passes this field as the first constructor argument of the statement object it
    // returns. Nothing in this class assigns it.
    private DaoFunction thisMethod;

    // Because the constructor is private, no code outside this class can create an instance with
    // new.
    private AjAjxxbQt() {
    }

    // Two equality filters, on aj_ajxxb_id and susongjd, pick the row for one litigation stage of
    // one case. The column list includes anyou and the party, court and enforcement fields. It
    // leaves out xianggangzllx, shenqingr, the yaoqiuysm fields, regname, regtime and weituof.
    @Select(
    		columns = "aj_ajxxb_qt_id,aj_ajxxb_id,dailiflx,yuangaolx,yuangao,beigaolx,beigao,disanr,duifangdlmc,duifangdlrxm,duifangdlrdh,shouanfy,fayuandh,fayuanah,shenpanz,faguan1,faguan2,zhixingfg,shujiy,panjuesdr,panjuejg,modname,modtime,anjuanlx_susong,susongjd,beizhu,guanxiayy,zaishenyy,shenqingzxrlx,shenqingzxr,beizxrlx,beizxr,anyou",
    		description = "单记录查询",
    		filter = {
                    @Filter(columnName = "aj_ajxxb_id", operator = Filter.OPTYPE.EQ),
                    @Filter(columnName = "susongjd", operator = Filter.OPTYPE.EQ)
            }
    )
    public SqlSelect selectOneAjAjxxbQt_susongjd(TxnContext request) throws TxnException {
        // The statement object receives the request, which has to carry the values the two filters
        // compare against.
        return new SqlSelect(this.thisMethod, request);
    }
    
    // Writes a new litigation-stage row. The primary key is in the list and is declared with
    // valueFrom UUID. regname and regtime are not written, and neither is anyou, even though the
    // select and update for this group both include anyou.
    @Insert(
    		columns = "aj_ajxxb_qt_id,aj_ajxxb_id,dailiflx,yuangaolx,yuangao,beigaolx,beigao,disanr,duifangdlmc,duifangdlrxm,duifangdlrdh,shouanfy,fayuandh,fayuanah,shenpanz,faguan1,faguan2,zhixingfg,shujiy,panjuesdr,panjuejg,modname,modtime,anjuanlx_susong,susongjd,beizhu,guanxiayy,zaishenyy,shenqingzxrlx,shenqingzxr,beizxrlx,beizxr",
    		description = "插入记录")
    public SqlInsert insertOneAjAjxxbQt_susongjd(TxnContext request) throws TxnException {
    	return new SqlInsert(this.thisMethod, request);
    }
    
    // The set list leaves out both ids, modname and modtime. It includes susongjd, which is also
    // one of the filter columns, so a request that gives a new stage moves the matched row to that
    // stage. Afterwards the row is found under the new value.
    @Update(columns = "dailiflx,yuangaolx,yuangao,beigaolx,beigao,disanr,duifangdlmc,duifangdlrxm,duifangdlrdh,shouanfy,fayuandh,fayuanah,shenpanz,faguan1,faguan2,zhixingfg,shujiy,panjuesdr,panjuejg,anjuanlx_susong,susongjd,beizhu,guanxiayy,zaishenyy,shenqingzxrlx,shenqingzxr,beizxrlx,beizxr,anyou",
    		description = "修改记录",
            filter = {
                    @Filter(columnName = "aj_ajxxb_id", operator = Filter.OPTYPE.EQ),
                    @Filter(columnName = "susongjd", operator = Filter.OPTYPE.EQ)
            }
    )
    public SqlUpdate updateOneAjAjxxbQt_susongjd(TxnContext request) throws TxnException {
        return new SqlUpdate(this.thisMethod, request);
    }
    
    // maxRecord is given as the string "10", which sets a row limit on the list. Filters on
    // aj_ajxxb_id and aj_ajxxb_qt_id select the rows. The list returns the general-information
    // columns, not the litigation-stage columns.
    @Rowset(
    		columns = "aj_ajxxb_qt_id,aj_ajxxb_id,xianggangzllx,shenqingr,yaoqiuysm1,yaoqiuysm2,yingsutzsdr,yuangao,beigao,shangsur,disanr,shouanfy,fayuanah,shenpanz,faguan1,faguan2,shujiy,panjuesdr,panjuejg,modname,modtime,regname,regtime,weituof",
    		maxRecord = "10",
    		description = "多记录查询",
    		filter = {
                    @Filter(columnName = "aj_ajxxb_id", operator = Filter.OPTYPE.EQ), 
                    @Filter(columnName = "aj_ajxxb_qt_id", operator = Filter.OPTYPE.EQ)
             }
    )
    public SqlRowset selectAjAjxxbQtList(TxnContext request) throws TxnException{
    	return new SqlRowset(thisMethod, request);
    }

    // Looks up one row by its primary key alone. The filter matches at most one row, since
    // aj_ajxxb_qt_id is the table's key.
    @Select(
    		columns = "aj_ajxxb_qt_id,aj_ajxxb_id,xianggangzllx,shenqingr,yaoqiuysm1,yaoqiuysm2,yingsutzsdr,yuangao,beigao,shangsur,disanr,shouanfy,fayuanah,shenpanz,faguan1,faguan2,shujiy,panjuesdr,panjuejg,modname,modtime,regname,regtime,weituof",
    		description = "单记录查询",
    		filter = @Filter(columnName = "aj_ajxxb_qt_id", operator = Filter.OPTYPE.EQ)
    		)
    public SqlSelect selectOneAjAjxxbQt(TxnContext request) throws TxnException {
        // The request has to carry aj_ajxxb_qt_id for the filter.
        return new SqlSelect(this.thisMethod, request);
    }
    
    // The columns are the same as selectOneAjAjxxbQt, but the filter is on the case number.
    // Several rows can share an aj_ajxxb_id, for example one per litigation stage, so more than
    // one row may match. Which of them is returned depends on SqlSelect.
    @Select(
    		columns = "aj_ajxxb_qt_id,aj_ajxxb_id,xianggangzllx,shenqingr,yaoqiuysm1,yaoqiuysm2,yingsutzsdr,yuangao,beigao,shangsur,disanr,shouanfy,fayuanah,shenpanz,faguan1,faguan2,shujiy,panjuesdr,panjuejg,modname,modtime,regname,regtime,weituof",
    		description = "单记录查询",
    		filter = @Filter(columnName = "aj_ajxxb_id", operator = Filter.OPTYPE.EQ)
    		)
    public SqlSelect selectOneAjAjxxbQtByAj(TxnContext request) throws TxnException {
        // The request has to carry aj_ajxxb_id for the filter.
        return new SqlSelect(this.thisMethod, request);
    }

    // Unlike insertOneAjAjxxbQt_susongjd, this insert writes regname, regtime and weituof along
    // with the general fields. It writes none of the litigation-stage fields, such as susongjd, so
    // a row created here is not found by the _susongjd select or update.
    @Insert(
    		columns = "aj_ajxxb_qt_id,aj_ajxxb_id,xianggangzllx,shenqingr,yaoqiuysm1,yaoqiuysm2,yingsutzsdr,yuangao,beigao,shangsur,disanr,shouanfy,fayuanah,shenpanz,faguan1,faguan2,shujiy,panjuesdr,panjuejg,modtime,regname,regtime,modname,weituof",
    		description = "插入记录")
    public SqlInsert insertOneAjAjxxbQt(TxnContext request) throws TxnException {
    	// Passes the caller's request through unchanged to the insert object.
    	return new SqlInsert(this.thisMethod, request);
    }
    
    // Rows are matched by both aj_ajxxb_qt_id and aj_ajxxb_id. aj_ajxxb_id is also in the set
    // list, so the case number written back normally equals the one filtered on. modname, modtime,
    // regname and regtime are not updated here.
    @Update(columns = "xianggangzllx,shenqingr,yaoqiuysm1,yaoqiuysm2,yingsutzsdr,yuangao,beigao,shangsur,disanr,shouanfy,fayuanah,shenpanz,faguan1,faguan2,shujiy,panjuesdr,panjuejg,aj_ajxxb_id,weituof",
    		description = "修改记录",
            filter = {
                    @Filter(columnName = "aj_ajxxb_qt_id", operator = Filter.OPTYPE.EQ),
                    @Filter(columnName = "aj_ajxxb_id", operator = Filter.OPTYPE.EQ)
            }
    )
    public SqlUpdate updateOneAjAjxxbQt(TxnContext request) throws TxnException {
        // The request has to supply aj_ajxxb_qt_id and aj_ajxxb_id for the filters, plus any new
        // values for the listed columns.
        return new SqlUpdate(this.thisMethod, request);
    }

    // Deletes by row id together with case number. Both filters name the same row only when the id
    // really belongs to that case.
    @Delete(
            description = "删除记录",
            filter = {
                    @Filter(columnName = "aj_ajxxb_qt_id", operator = Filter.OPTYPE.EQ),
                    @Filter(columnName = "aj_ajxxb_id", operator = Filter.OPTYPE.EQ)
            }
    )
    public SqlDelete deleteOneAjAjxxbQt(TxnContext request) throws TxnException {
        // The request has to supply both ids for the delete filters.
        return new SqlDelete(this.thisMethod, request);
    }
    
    // Returns only the ids of the rows for a case, at most ten by maxRecord. A caller can then use
    // those ids to fetch single rows with selectOneAjAjxxbQt.
    @Rowset(
    		columns = "aj_ajxxb_qt_id,aj_ajxxb_id",
    		maxRecord = "10",
    		description = "多记录查询",
    		filter = {
                    @Filter(columnName = "aj_ajxxb_id", operator = Filter.OPTYPE.EQ)
             }
    )
    public SqlRowset selectAjAjxxbQtListByAj(TxnContext request) throws TxnException{
    	// The request has to carry aj_ajxxb_id for the filter.
    	return new SqlRowset(thisMethod, request);
    }

}
