/*
 * Maps the fy_zkaj table, which pairs an aj_ajxxb_id value with a laikuanbh value, and exposes its
 * reads and writes as methods that each wrap thisMethod and the caller's TxnContext in a framework
 * statement object. The four annotated methods leave SQL generation to the annotation settings.
 * selectZkajxx and selectAjZkxx instead override getStatement to build hand-written MySQL joins
 * against aj_ajxxb and fy_khlkxxb.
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
import cn.rensaza.common.dao.method.SqlUpdate;
import cn.rensaza.common.tag.dao.Column;
import cn.rensaza.common.tag.dao.Delete;
import cn.rensaza.common.tag.dao.Filter;
import cn.rensaza.common.tag.dao.Insert;
import cn.rensaza.common.tag.dao.PrimaryKey;
import cn.rensaza.common.tag.dao.Rowset;
import cn.rensaza.common.tag.dao.SqlMethod;
import cn.rensaza.common.tag.dao.Table;
import cn.rensaza.common.tag.dao.Update;

/**
 * id is filled by the database (AUTOINCREMENT) and is the only notNull column, so aj_ajxxb_id and
 * laikuanbh may be stored empty.
 */
@Table(
        tableName = "fy_zkaj",
        sortName = "EAC",
        description = "专款案件",
        backup = false,//备份
        check = false,//校验
        database = "rensaza",//数据库
        checkTime = 30,//校验时间
        primaryKey = @PrimaryKey(
                name = "fy_zkaj_pk",//主键约束名称
                columns = {"id"}//主键字段,如果有多个,可用逗号分隔
        ),
        columns = {
                @Column(name = "id", valueFrom = Column.VALUEFROM.AUTOINCREMENT, dataType = Column.DATATYPE.INTEGER, length = 10, notNull = true, description = "主键"),
                @Column(name = "aj_ajxxb_id", dataType = Column.DATATYPE.VARCHAR, length = 64, description = "案卷主键"),
                @Column(name = "laikuanbh", dataType = Column.DATATYPE.VARCHAR, length = 32, description = "来款编号"),

        }
)
public class FyZkaj extends BaseTable{
	// Every method below passes this unchanged into the SqlRowset, SqlInsert, SqlDelete or
	// SqlUpdate it creates; nothing in this class assigns it.
	private DaoFunction thisMethod;
	
	
	// Private, so code in other classes cannot create instances with new.
	private FyZkaj() {
		
	}
	
	/**
	 * 查询多条记录
	 *
	 * @param bus
	 * @return SqlRowset
	 */
	@Rowset(columns = "aj_ajxxb_id,laikuanbh,id",description="多记录查询", maxRecord="10")
	public SqlRowset selectFyZkajList(TxnContext bus) throws TxnException {
	    // Reads aj_ajxxb_id, laikuanbh and id with no filter, capped at 10 rows by the
	    // annotation's maxRecord.
	    return new SqlRowset(thisMethod,bus);
	}
	
	/**
	 * 插入记录
	 *
	 * @param bus
	 * @return SqlInsert
	 */
	@Insert( columns = "aj_ajxxb_id, laikuanbh", description="插入记录")
	public SqlInsert insertOneFyZkaj(TxnContext bus) throws TxnException {
	    // Writes only aj_ajxxb_id and laikuanbh; id is left out because the column is declared
	    // AUTOINCREMENT.
	    return new SqlInsert(thisMethod,bus);
	}
	
	/**
	 * 根据来款编号删除记录
	 *
	 * @param bus
	 * @return SqlDelete
	 */
	@Delete(description="删除记录",
	        filter = {
	            @Filter(
	                columnName = "laikuanbh",
	                operator = Filter.OPTYPE.EQ                
	            )
	        })
	public SqlDelete deleteOneFyZkajByLaikuanbh(TxnContext bus) throws TxnException {
	    // The filter matches on laikuanbh rather than the primary key, so every row sharing that
	    // value is removed, not just one.
	    return new SqlDelete(thisMethod,bus);
	}
	
	/**
	 * 根据主键修改记录
	 *
	 * @param bus
	 * @return SqlUpdate
	 */
	@Update( columns = "aj_ajxxb_id,laikuanbh", description="修改记录", 
	        filter = {
	                @Filter(
	                    columnName = "id",
	                    operator = Filter.OPTYPE.EQ
	                )
	        })
	public SqlUpdate updateOneFyZkaj(TxnContext bus) throws TxnException {
	    // Rewrites both data columns of the single row whose id equals the given id; id itself
	    // only selects the row.
	    return new SqlUpdate(thisMethod,bus);
	}
	// Returns one row for a laikuanbh: the aj_ajxxb_id values of the matching fy_zkaj rows that
	// have a partner in aj_ajxxb, and those rows' wofangwh values, each joined into one
	// comma-separated string.
	@SqlMethod("查询记录")
	public SqlRowset selectZkajxx(TxnContext bus){
		return new SqlRowset(thisMethod, bus){
			   // Replaces the annotation-driven SQL with a literal statement built from the
			   // laikuanbh value read from the data bus.
			   public SqlStatement getStatement(DataBus dataBus, String methodName) throws TxnException 
			   {

				   // If getValue returns null, escaping is skipped and string concatenation below
				   // writes the text null between the quotes, so the query compares against that
				   // four-letter string.
				   String laikuanbh = dataBus.getValue("laikuanbh");
				   // 转义引号和反斜杠,防止SQL注入
				   if (laikuanbh != null) {
					   // Backslashes are doubled and each single quote becomes two, so an input of
					   // a'b is written as a''b inside the quoted literal.
					   laikuanbh = laikuanbh.replace("\\", "\\\\").replace("'", "''");
				   }
				
				   SqlStatement stmt = new SqlStatement();
				   StringBuffer sql2=new StringBuffer();					
					// GROUP_CONCAT with no GROUP BY collapses all matches into one row; when
					// nothing matches, MySQL still returns that one row with both columns NULL.
					sql2.append(" SELECT GROUP_CONCAT(aj.aj_ajxxb_id) aj_ajxxb_id,GROUP_CONCAT(wofangwh) wofangwh FROM fy_zkaj zkaj,aj_ajxxb aj WHERE zkaj.`aj_ajxxb_id`=aj.`aj_ajxxb_id` AND  laikuanbh='"+laikuanbh+"'");
				 
				   stmt.addSqlStmt(sql2.toString());	
				   return stmt;
			   }
		};
	}
	
	// Lists, for one aj_ajxxb_id, each linked laikuanbh together with the laikuanye from
	// fy_khlkxxb, one row per match.
	@SqlMethod("查询记录")
	public SqlRowset selectAjZkxx(TxnContext bus){
		return new SqlRowset(thisMethod, bus){
			   public SqlStatement getStatement(DataBus dataBus, String methodName) throws TxnException 
			   {

				   // Same null rule as selectZkajxx: a missing value turns into the literal text
				   // null in the WHERE clause.
				   String aj_ajxxb_id = dataBus.getValue("aj_ajxxb_id");
				   // 转义引号和反斜杠,防止SQL注入
				   if (aj_ajxxb_id != null) {
					   // Uses the same escaping as selectZkajxx, applied to aj_ajxxb_id before it
					   // is placed between quotes.
					   aj_ajxxb_id = aj_ajxxb_id.replace("\\", "\\\\").replace("'", "''");
				   }
				
				   SqlStatement stmt = new SqlStatement();
				   StringBuffer sql2=new StringBuffer();					
					// The comma join with the laikuanbh equality acts as an inner join, so fy_zkaj
					// rows with no matching fy_khlkxxb row are left out of the result.
					sql2.append("  SELECT zkaj.`laikuanbh`,lk.`laikuanye` FROM fy_zkaj zkaj,fy_khlkxxb lk WHERE zkaj.`laikuanbh`=lk.`laikuanbh`  AND zkaj.aj_ajxxb_id='"+aj_ajxxb_id+"'");
				 
				   stmt.addSqlStmt(sql2.toString());	
				   return stmt;
			   }
		};
	}
	
}
