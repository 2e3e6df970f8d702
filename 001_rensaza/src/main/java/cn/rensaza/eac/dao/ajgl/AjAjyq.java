/*
 * Maps the aj_ajyq table and its columns through the @Table annotation, and exposes its queries,
 * inserts, updates and deletes as methods that each return a framework SQL object. Every method
 * hands the shared thisMethod descriptor and the caller's TxnContext to that object. Most methods
 * declare their column lists and filters in annotations and have a one-line body.
 * selectAjAjyqListFordzajj instead writes its own SQL text and matching count query in an
 * anonymous getStatement override. The key aj_ajyq_id is declared with valueFrom UUID.
 */
package cn.rensaza.eac.dao.ajgl;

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

import org.apache.commons.lang.StringUtils;

@Table(tableName = "aj_ajyq", primaryKey = @PrimaryKey(name = "primary", columns = "aj_ajyq_id"), columns = {
		@Column(name = "aj_ajyq_id", notNull = true, dataType = DATATYPE.VARCHAR, length = 32, description = "主键", valueFrom = VALUEFROM.UUID),
		@Column(name = "aj_ajxxb_id", dataType = DATATYPE.VARCHAR, length = 16, description = "案卷编号"),
		@Column(name = "kh_khyq_id", dataType = DATATYPE.VARCHAR, length = 32, description = "客户要求ID"),
                @Column(name = "anjuanjd", dataType = DATATYPE.VARCHAR, length = 4, description = "案卷阶段"),
		@Column(name = "yaoqiulx", dataType = DATATYPE.VARCHAR, length = 4, description = "要求类型"),
                @Column(name = "kehuyq", dataType = DATATYPE.VARCHAR, length = 256, description = "客户要求"),
		@Column(name = "xiangxism", dataType = DATATYPE.VARCHAR, length = 256, description = "详细说明"),
		@Column(name = "zhishisj", dataType = DATATYPE.VARCHAR, length = 14, description = "指示时间"),
		@Column(name = "zhishilx", dataType = DATATYPE.VARCHAR, length = 4, description = "指示类型"),
		@Column(name = "zhishir", dataType = DATATYPE.VARCHAR, length = 64, description = "指示人"),
                @Column(name = "youxiaobj", dataType = DATATYPE.VARCHAR, length = 4, description = "有效标记"),
                @Column(name = "tongbubj", dataType = DATATYPE.VARCHAR, length = 4, description = "同步标记")},
                sortName = "EAC", database = "rensaza", check = false, backup = false, checkTime = 30, description = "案卷要求")
public class AjAjyq extends BaseTable {
    // Shared by every method below as the DaoFunction passed into each SqlRowset, SqlSelect,
    // SqlInsert, SqlUpdate and SqlDelete it creates.
    private DaoFunction thisMethod;

    private AjAjyq() {}

    // Doubles backslashes and single quotes so a value can be embedded in a SQL string literal
    private static String escapeSql(String value) {
        return StringUtils.replace(StringUtils.replace(value, "\\", "\\\\"), "'", "''");
    }

   // Returns at most 15 rows. Each filter compares its column for equality: aj_ajxxb_id and
   // yaoqiulx.
   @Rowset(description = "多记录查询", maxRecord = "15", columns = "aj_ajyq_id,anjuanjd,yaoqiulx,kehuyq,aj_ajxxb_id,xiangxism,zhishisj,zhishir,youxiaobj,zhishilx,kh_khyq_id", filter = {
		@Filter(columnName = "aj_ajxxb_id", operator = OPTYPE.EQ),
                @Filter(columnName = "yaoqiulx", operator = OPTYPE.EQ)})
    public SqlRowset selectAjAjyqList(TxnContext tc) throws TxnException {
        return new SqlRowset(thisMethod, tc);
    }

    @SqlMethod(value = "查询记录")
    public SqlRowset selectAjAjyqListFordzajj(TxnContext tc1) throws TxnException {
        // Overrides getStatement so the SQL is assembled by hand from the DataBus value
        // aj_ajxxb_id instead of from annotations.
        return new SqlRowset(thisMethod, tc1) {
            public SqlStatement getStatement(DataBus db, String methodName) throws TxnException {

                String ajAjxxbId = db.getValue("aj_ajxxb_id");
                SqlStatement stmt = new SqlStatement();
                StringBuffer sb = new StringBuffer();
                StringBuffer sb1 = new StringBuffer();
                sb.append(" select aj_ajyq_id,anjuanjd,yaoqiulx,kehuyq,aj_ajxxb_id,xiangxism,zhishisj,zhishir,youxiaobj,zhishilx,kh_khyq_id from aj_ajyq");
                // An empty aj_ajxxb_id adds no where clause, so both the row query and the count
                // cover the whole table.
                if (!StringUtils.isEmpty(ajAjxxbId)) {
                    sb1.append(" where aj_ajxxb_id='" + escapeSql(ajAjxxbId) + "'");
                }
                // The ordering is appended to sb1, not sb, so it is also copied into the count
                // subquery below.
                sb1.append(" order by zhishilx ");
                stmt.addSqlStmt(sb.toString() + sb1.toString());
                StringBuffer countStmt = new StringBuffer();
                countStmt.append(" select aj_ajyq_id from aj_ajyq");
                // For aj_ajxxb_id A1 the count becomes " select count(*) from ( select aj_ajyq_id
                // from aj_ajyq where aj_ajxxb_id='A1' order by zhishilx ) t". The derived table is
                // named t.
                stmt.setCountStmt(" select count(*) from (" + countStmt.toString() + sb1.toString() + ") t");
                return stmt;
            }
        };
    }
   // Looks up one row by its primary key. The column list leaves out kh_khyq_id and tongbubj.
   @Select(description = "单记录查询", columns = "aj_ajyq_id,anjuanjd,yaoqiulx,kehuyq,aj_ajxxb_id,xiangxism,zhishisj,zhishir,youxiaobj,zhishilx", filter = {
		@Filter(columnName = "aj_ajyq_id", operator = OPTYPE.EQ)})
    public SqlSelect selectOneAjAjyq(TxnContext tc) throws TxnException {
        return new SqlSelect(thisMethod, tc);
    }

    //根据客户要求id和案卷id查询    
    @Rowset(description = "记录查询", columns = "aj_ajyq_id", filter = {
            @Filter(columnName = "aj_ajxxb_id", operator = OPTYPE.EQ),
            @Filter(columnName = "kh_khyq_id", operator = OPTYPE.EQ)
    })
    public SqlRowset selectOne(TxnContext tc) throws TxnException {
        return new SqlRowset(thisMethod, tc);
    }

   // tongbubj is not among the inserted columns. The key column is declared with valueFrom UUID in
   // @Table.
   @Insert(description = "插入记录", columns = "aj_ajyq_id,anjuanjd,yaoqiulx,kehuyq,aj_ajxxb_id,kh_khyq_id,xiangxism,zhishisj,zhishir,youxiaobj,zhishilx")
    public SqlInsert insertOneAjAjyq(TxnContext tc) throws TxnException {
        return new SqlInsert(thisMethod, tc);
    }

   // Matches rows by kh_khyq_id plus aj_ajxxb_id rather than by primary key, so a single call can
   // change several rows.
   @Update(description = "修改记录", columns = "anjuanjd,yaoqiulx,kehuyq,xiangxism,zhishisj,youxiaobj", filter = {
		@Filter(columnName = "kh_khyq_id", operator = OPTYPE.EQ),
            @Filter(columnName = "aj_ajxxb_id", operator = OPTYPE.EQ)})
    public SqlUpdate updateOneAjAjyqByKhyq(TxnContext tc) throws TxnException {
        return new SqlUpdate(thisMethod, tc);
    }
       // Matches by primary key. Its set list includes aj_ajyq_id itself and leaves out kh_khyq_id
       // and tongbubj.
       @Update(description = "修改记录", columns = "anjuanjd,yaoqiulx,kehuyq,aj_ajxxb_id,aj_ajyq_id,xiangxism,zhishisj,zhishir,youxiaobj,zhishilx", filter = {
		@Filter(columnName = "aj_ajyq_id", operator = OPTYPE.EQ)})
    public SqlUpdate updateOneAjAjyq(TxnContext tc) throws TxnException {
        return new SqlUpdate(thisMethod, tc);
    }

    // kh_khyq_id uses an IN filter, so youxiaobj is set for a group of kh_khyq_id values within
    // one aj_ajxxb_id.
    @Update(description = "修改记录", columns = "youxiaobj", filter = {
		@Filter(columnName = "kh_khyq_id", operator = OPTYPE.IN),
            @Filter(columnName = "aj_ajxxb_id", operator = OPTYPE.EQ)})
    public SqlUpdate updateAjYouxibjKhyq(TxnContext tc) throws TxnException {
        return new SqlUpdate(thisMethod, tc);
    }

    // Changes only tongbubj, on the row found by primary key.
    @Update(description = "修改记录", columns = "tongbubj", filter = {
		@Filter(columnName = "aj_ajyq_id", operator = OPTYPE.EQ)})
    public SqlUpdate updateAjTongbuBj(TxnContext tc) throws TxnException {
        return new SqlUpdate(thisMethod, tc);
    }

    // Removes a single row, matched by aj_ajyq_id.
    @Delete(description = "删除记录", filter = {
		@Filter(columnName = "aj_ajyq_id", operator = OPTYPE.EQ)})
    public SqlDelete deleteOneAjAjyq(TxnContext tc) throws TxnException {
        return new SqlDelete(thisMethod, tc);
    }
}
