/*
 * Maps the case-closing table aj_jaxx and exposes its reads and writes as DAO operations that each
 * take a TxnContext. Most methods hold no SQL of their own. Their annotation lists the columns and
 * filter columns, and the body only wraps thisMethod and the context in a SqlRowset, SqlSelect,
 * SqlInsert, SqlUpdate or SqlDelete. The four @SqlMethod methods instead override getStatement to
 * build SQL text from DataBus values, passing each value through escapeSql before it goes inside
 * quotes. Single-row updates and the delete filter on aj_jaxx_id, while the list queries, several
 * selects and one update filter on the case id aj_ajxxb_id.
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
import cn.rensaza.common.tag.dao.Column.DATATYPE;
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
 * Declares the table layout: aj_jaxx_id is the primary key and is filled from a UUID. Every column
 * is VARCHAR, including the time columns, which are held as 14-character strings. zhuangtai is the
 * 4-character status code that the hand-built queries compare against values such as '01', '03'
 * and '04'.
 */
@Table(tableName = "aj_jaxx", sortName = "EAC", database = "rensaza",
		check = false, backup = false, checkTime = 30,
		description = "结案信息表",
		primaryKey = @PrimaryKey(name = "primary", columns = { "aj_jaxx_id" }),
		columns = { 
				   @Column(name = "aj_jaxx_id", description = "主键", dataType = DATATYPE.VARCHAR, length = 32, notNull = true, valueFrom = Column.VALUEFROM.UUID),
				   @Column(name = "aj_ajxxb_id", description = "案卷编号", dataType = DATATYPE.VARCHAR, length = 16), 
				   @Column(name = "jieanyy", description = "结案原因", dataType = DATATYPE.VARCHAR, length = 512),
				   @Column(name = "jieanqzt", description = "结案前案件状态", dataType = DATATYPE.VARCHAR, length = 512),
				   @Column(name = "jieanqqr", description = "结案请求人", dataType = DATATYPE.VARCHAR, length = 16),
				   @Column(name = "jieanshr", description = "结案审核人", dataType = DATATYPE.VARCHAR, length = 16),
				   @Column(name = "jieanshsj", description = "结案审核时间", dataType = DATATYPE.VARCHAR, length = 14),
				   @Column(name = "zhuangtai", description = "状态", dataType = DATATYPE.VARCHAR, length = 4),
				   @Column(name = "huifuyy", description = "恢复原因", dataType = DATATYPE.VARCHAR, length = 512),
				   @Column(name = "huifuqqr", description = "恢复请求人", dataType = DATATYPE.VARCHAR, length = 16),
				   @Column(name = "huifushr", description = "恢复审核人", dataType = DATATYPE.VARCHAR, length = 16),
				   @Column(name = "tijiaohfsj", description = "提交恢复时间", dataType = DATATYPE.VARCHAR, length = 14),
				   @Column(name = "huifushsj", description = "恢复审核时间", dataType = DATATYPE.VARCHAR, length = 14),
				   @Column(name = "shenher", description = "审核人", dataType = DATATYPE.VARCHAR, length = 16),
				   @Column(name = "shenhesj", description = "审核时间", dataType = DATATYPE.VARCHAR, length = 14),
				   @Column(name="shenpiyj",description="审批意见",dataType=DATATYPE.VARCHAR,length=512),
				   @Column(name = "qingqiur", description = "请求人", dataType = DATATYPE.VARCHAR, length = 16),
				   @Column(name = "qingqiusj", description = "请求时间", dataType = DATATYPE.VARCHAR, length = 14),
				   @Column(name = "qingqiuyy", description = "请求原因", dataType = DATATYPE.VARCHAR, length = 256)
				   
		})
public class AjJaxx extends BaseTable 
{
	// Shared by every operation below: each one passes it, together with the caller's context,
	// into the Sql* object it returns.
	private DaoFunction thisMethod;

	// Private, so code outside this class cannot create instances with new.
	private AjJaxx()
	{
	}

	/* 转义拼接进SQL字符串常量的值 */
	private static String escapeSql(String value)
	{
		// Returns null for null; otherwise doubles every backslash and every single quote so the
		// value can be placed between single quotes in SQL text, e.g. O'Neil becomes O''Neil and
		// a\b becomes a\\b.
		return value == null ? null : value.replace("\\", "\\\\").replace("'", "''");
	}

	/**
	 * 结案信息表      多记录查询
	 */
	@Rowset(columns = "jieanyy,jieanqqr,jieanshr,jieanshsj,huifuyy,huifuqqr,huifushr,huifushsj,aj_jaxx_id,aj_ajxxb_id,zhuangtai,jieanqzt"  , maxRecord = "10", description = "多记录查询", 
			filter = { @Filter(columnName = "aj_ajxxb_id", operator = Filter.OPTYPE.EQ) })
	public SqlRowset selectAjJaxxList(TxnContext context)
			throws TxnException
	{
		// The annotation sets maxRecord to 10 and filters by equality on aj_ajxxb_id, so one call
		// lists the closing records of one case.
		return new SqlRowset(thisMethod, context);
	}
	

	/**
	 * 结案信息表      单记录查询
	 */
	@Select(columns = "qingqiur,qingqiuyy,jieanyy,jieanqqr,jieanshr,jieanshsj,huifuyy,huifuqqr,huifushr,huifushsj,aj_jaxx_id,aj_ajxxb_id,zhuangtai" , description = "单记录查询", 
			filter = { @Filter(columnName = "aj_jaxx_id", operator = Filter.OPTYPE.EQ) })
	public SqlSelect selectOneAjJaxx(TxnContext context)
			throws TxnException
	{
		// Looks up one record by its primary key aj_jaxx_id; unlike the list query it also returns
		// qingqiur and qingqiuyy but not jieanqzt.
		return new SqlSelect(thisMethod, context);
	}
	
	/**
	 * 结案信息表      单记录查询
	 */
	@Select(columns = "qingqiur,qingqiusj,qingqiuyy,jieanyy,jieanqqr,jieanshr,jieanshsj,jieanqzt,shenher,shenhesj" , description = "单记录查询", 
			filter = { @Filter(columnName = "aj_ajxxb_id", operator = Filter.OPTYPE.EQ),@Filter(columnName = "aj_jaxx_id", operator = Filter.OPTYPE.EQ) })
	public SqlSelect  selectOneAjJaxxForjiean(TxnContext context)
			throws TxnException
	{
		// Both filters apply, so a row matches only when aj_ajxxb_id and aj_jaxx_id both equal the
		// given values; the columns cover the closing request and its review.
		return new SqlSelect(thisMethod, context);
	}
	
	
	/**
	 * 结案信息表      单记录查询
	 */
	@Select(columns = "huifuyy,huifuqqr,tijiaohfsj,huifushr,huifushsj,jieanqzt,shenher,shenhesj,shenpiyj,shenhesj" , description = "单记录查询", 
			filter = { @Filter(columnName = "aj_ajxxb_id", operator = Filter.OPTYPE.EQ),@Filter(columnName = "aj_jaxx_id", operator = Filter.OPTYPE.EQ) })
	public SqlSelect  selectOneAjJaxxForhuifu(TxnContext context)
			throws TxnException
	{
		// Uses the same two-id filter as the closing variant above, but reads the restore fields,
		// the pre-closing status jieanqzt and the approval comment shenpiyj.
		return new SqlSelect(thisMethod, context);
	}
	
	/**
	 * 结案信息表      单记录查询
	 */
	@Select(columns = "jieanyy,jieanqqr,jieanshr,jieanshsj,huifuyy,huifuqqr,huifushr,huifushsj,aj_jaxx_id,aj_ajxxb_id,zhuangtai" , description = "单记录查询", 
			filter = { @Filter(columnName = "aj_ajxxb_id", operator = Filter.OPTYPE.EQ) })
	public SqlSelect selectOneForAjJaxx(TxnContext context)
			throws TxnException
	{
		// Filters only on aj_ajxxb_id, so it serves callers that know the case id but not the
		// closing record's own key.
		return new SqlSelect(thisMethod, context);
	}

	@SqlMethod("查询记录")
	public SqlRowset queryjaxxwithAjxx(TxnContext context) {
	
		return new SqlRowset(thisMethod, context) {
			
			@Override
			public SqlStatement getStatement(DataBus bus, String param) throws TxnException {
				SqlStatement stmt = new SqlStatement();
				// If the bus yields null here, escapeSql returns null and StringBuilder.append
				// writes the text null, so the query compares against 'null'.
				String ajbh = bus.getValue("aj_ajxxb_id");
				// Joins each closing row to its case in aj_ajxxb and reads the case's dangqianzt,
				// skipping closing rows with zhuangtai '01'; regtime descending with limit 1
				// leaves zero or one row. Every joined row belongs to the same case, so the one
				// row carries that case's dangqianzt and exists only when the case has at least
				// one closing record whose status is not '01'.
				stmt.addSqlStmt(new StringBuilder().append("select ajxx.dangqianzt").append(" from aj_jaxx jaxx").append(" join aj_ajxxb ajxx").append(" on ajxx.aj_ajxxb_id = jaxx.aj_ajxxb_id ").append(" where ajxx.aj_ajxxb_id='").append(escapeSql(ajbh)).append("'").append(" and jaxx.zhuangtai <> '01'").append(" order by jaxx.regtime desc limit 1").toString());
				return stmt;
			}
		};
	}

	/**
	 * 结案信息表      插入记录
	 */
	@Insert(columns = "qingqiusj,qingqiur,qingqiuyy,jieanshr,jieanshsj,aj_jaxx_id,aj_ajxxb_id,jieanqzt,zhuangtai" , description = "插入记录")
	public SqlInsert insertOneAjJaxx(TxnContext context)
			throws TxnException
	{
		// Inserts a new closing request; aj_jaxx_id is listed, and the table annotation marks it
		// as UUID-valued, while the restore fields are not written here.
		return new SqlInsert(thisMethod, context);
	}

	/**
	 * 结案信息表      修改记录
	 */
	@Update(columns = "aj_ajxxb_id,jieanqzt,zhuangtai,qingqiur,qingqiusj,qingqiuyy,jieanshr,jieanshsj" , description = "修改记录", 
			filter = { @Filter(columnName = "aj_ajxxb_id", operator = Filter.OPTYPE.EQ) })
	public SqlUpdate updateForAjJaxxwithgw(TxnContext context)
			throws TxnException
	{
		// Filters on aj_ajxxb_id rather than the primary key, so it rewrites every closing row of
		// the given case at once.
		return new SqlUpdate(thisMethod, context);
	}

	/**
	 * 结案信息表      删除记录
	 */
	@Delete(description = "删除记录", 
			filter = { @Filter(columnName = "aj_jaxx_id", operator = Filter.OPTYPE.EQ) })
	public SqlDelete deleteOneAjJaxx(TxnContext context)
			throws TxnException
	{
		// Removes a single record matched by aj_jaxx_id.
		return new SqlDelete(thisMethod, context);
	}

	/**
	 * 结案信息表      修改记录
	 */
	@Update(columns = "huifuyy,huifuqqr,huifushr,huifushsj,aj_ajxxb_id,zhuangtai,jieanqzt" , description = "修改记录", 
			filter = { @Filter(columnName = "aj_jaxx_id", operator = Filter.OPTYPE.EQ) })
	public SqlUpdate updateOneAjJaxx(TxnContext context)
			throws TxnException
	{
		// Writes the restore fields plus status and jieanqzt for one record; unlike
		// updateAjJaxxForHf it leaves shenpiyj unchanged.
		return new SqlUpdate(thisMethod, context);
	}
	
	/**
	 * 结案信息表      修改记录
	 */
	@Update(columns = "qingqiur,qingqiusj,qingqiuyy,jieanshr,jieanshsj,shenpiyj,zhuangtai,jieanqzt,jieanyy,jieanqqr", description = "修改记录", 
			filter = { @Filter(columnName = "aj_jaxx_id", operator = Filter.OPTYPE.EQ) })
	public SqlUpdate updateForAjJaxxQq(TxnContext context)
			throws TxnException
	{
		// Rewrites the closing request, the review fields, the approval comment and the status of
		// one record, leaving the restore fields unchanged.
		return new SqlUpdate(thisMethod, context);
	}
	
	/**
	 * 结案信息表      修改记录
	 */
	@Update(columns = "qingqiur,huifuqqr,tijiaohfsj,huifuyy,huifushr,huifushsj,shenpiyj,zhuangtai", description = "修改记录", 
			filter = { @Filter(columnName = "aj_jaxx_id", operator = Filter.OPTYPE.EQ) })
	public SqlUpdate updateAjJaxxForHf(TxnContext context)
			throws TxnException
	{
		// Writes the restore request (huifuqqr, tijiaohfsj, huifuyy), its review and the comment,
		// along with qingqiur and the status.
		return new SqlUpdate(thisMethod, context);
	}
	
	/**
	 * 结案信息表      修改记录
	 */
	@Update(columns = "shenpiyj,jieanqqr,jieanshr,jieanshsj,zhuangtai,jieanqzt,huifuqqr,huifushr,huifushsj,tijiaohfsj,huifuyy", description = "修改记录", 
			filter = { @Filter(columnName = "aj_jaxx_id", operator = Filter.OPTYPE.EQ) })
	public SqlUpdate updateForAjJaxxForSH(TxnContext context)
			throws TxnException
	{
		// Sets both the closing-review and the restore-review columns of one record in a single
		// statement.
		return new SqlUpdate(thisMethod, context);
	}

	/**
	 * 结案信息表      修改记录
	 */
	@Update(columns = "qingqiur,qingqiuyy,shenpiyj,jieanqqr,jieanshr,jieanshsj,aj_ajxxb_id,zhuangtai,jieanqzt", description = "修改记录", 
			filter = { @Filter(columnName = "aj_jaxx_id", operator = Filter.OPTYPE.EQ) })
	public SqlUpdate updateForAjJaxx(TxnContext context)
			throws TxnException
	{
		// Like updateForAjJaxxQq, but also rewrites aj_ajxxb_id and does not write jieanyy or
		// qingqiusj.
		return new SqlUpdate(thisMethod, context);
	}

	/**
	 * 结案信息表      修改记录
	 */
	@Update(columns = "zhuangtai,jieanshr,jieanshsj,shenpiyj", description = "修改记录", 
			filter = { @Filter(columnName = "aj_jaxx_id", operator = Filter.OPTYPE.EQ) })
	public SqlUpdate updateForAjJaxxForRefuse(TxnContext context)
			throws TxnException
	{
		// The narrowest closing-review update: only the status, reviewer, review time and comment
		// change.
		return new SqlUpdate(thisMethod, context);
	}
	
	/**
	 * 结案信息表      修改记录
	 */
	@Update(columns = "zhuangtai,huifushr,huifushsj,shenpiyj", description = "修改记录", 
			filter = { @Filter(columnName = "aj_jaxx_id", operator = Filter.OPTYPE.EQ)})
	public SqlUpdate updateForAjJaxxForHFRefuse(TxnContext context)
			throws TxnException
	{
		// Restore counterpart of updateForAjJaxxForRefuse, changing the status, the restore
		// reviewer, its time and the comment.
		return new SqlUpdate(thisMethod, context);
	}
	
	/**
	 * 结案信息表      修改记录
	 */
	@Update(columns = "shenher,shenhesj,shenpiyj,aj_ajxxb_id,zhuangtai,jieanqzt,", description = "修改记录", 
			filter = { @Filter(columnName = "aj_jaxx_id", operator = Filter.OPTYPE.EQ) })
	public SqlUpdate updateForAjJaxxhfSh(TxnContext context)
			throws TxnException
	{
		// Records the general reviewer shenher and time shenhesj together with the comment, the
		// status and jieanqzt.
		return new SqlUpdate(thisMethod, context);
	}

	@SqlMethod("查询记录")
	public SqlRowset queryjaxx(TxnContext context) {

		return new SqlRowset(thisMethod, context) {

			@Override
			public SqlStatement getStatement(DataBus bus, String param) throws TxnException {
				SqlStatement stmt = new SqlStatement();
				// Escaped once here and reused in both the row query and the count query, so both
				// see the same filter text.
				String ajbh = escapeSql(bus.getValue("aj_ajxxb_id"));
				// Returns all columns of the case's closing rows except those with status '01',
				// newest regtime first.
				stmt.addSqlStmt(new StringBuilder().append("select * from aj_jaxx where aj_ajxxb_id='" + ajbh
						+ "' and zhuangtai <> '01' order by regtime desc").toString());
				// The counted subquery selects only aj_jaxx_id under the same filter, so the total
				// matches the row query without carrying every column.
				String querySQL = new StringBuilder().append("select aj_jaxx_id from aj_jaxx where aj_ajxxb_id='" + ajbh
						+ "' and zhuangtai <> '01' order by regtime desc").toString();
				StringBuffer countSql = new StringBuffer().append("select count(*) from (");
				countSql.append(querySQL);
				countSql.append(")");
				// For a case with three closing rows, one of them in status '01', the count
				// statement yields 2.
				stmt.setCountStmt(countSql.toString());
				return stmt;
			}
		};
	}
	
	
	@SqlMethod("查询记录")
	public SqlRowset updateHuifuForJieAn(TxnContext context) throws TxnException{
		
		return new SqlRowset(thisMethod, context){

			@Override
			public SqlStatement getStatement(DataBus bus, String param) throws TxnException {
				
				// Every value is read from the bus under its column's own name and escaped before
				// it is quoted.
				String ajbh = bus.getValue("aj_ajxxb_id");
				String huifuyy = bus.getValue("huifuyy");
				String huifuqqr = bus.getValue("huifuqqr");
				String huifushr = bus.getValue("huifushr");
				String huifushsj = bus.getValue("huifushsj");
				String zhuangtai = bus.getValue("zhuangtai");
				SqlStatement stmt = new SqlStatement();
				
				
				StringBuffer querySql = new StringBuffer();
				StringBuffer querySql_one = new StringBuffer();
				/* 拼写SQL语句 */
				querySql.append("update aj_jaxx set");
				// The space after set and the comma prefixes join the pieces into one clause, e.g.
				// update aj_jaxx set huifuyy ='x' ,huifuqqr ='y' ,huifushr ='z',huifushsj
				// ='t',zhuangtai ='s'.
				querySql.append(" huifuyy ='"+escapeSql(huifuyy)+"' ");
				querySql.append(" ,huifuqqr ='"+escapeSql(huifuqqr)+"' ");
				querySql.append(" ,huifushr ='"+escapeSql(huifushr)+"'");
				querySql.append(",huifushsj ='"+escapeSql(huifushsj)+"'");
				querySql.append(",zhuangtai ='"+escapeSql(zhuangtai)+"'");
				// The where part is kept in its own buffer so the same text can be appended to
				// both the main statement and the count statement.
				if (!StringUtils.isEmpty(ajbh))
				{
					querySql_one.append(" where aj_ajxxb_id ='" + escapeSql(ajbh) + "'");
				}
				
				stmt.addSqlStmt(querySql.toString()+querySql_one.toString());
				/* 拼写计数SQL语句 */
				StringBuffer countSql = new StringBuffer().append("select count(*) from (");
				countSql.append(querySql.toString());
				countSql.append(querySql_one.toString());
				countSql.append(") a");
				stmt.setCountStmt(countSql.toString());
				return stmt;
			}
			
		};
	}
	
	@SqlMethod("查询结案信息列表")
	public SqlRowset queryAjjaxxList(TxnContext context) {
		
		return new SqlRowset(thisMethod, context){

			@Override
			public SqlStatement getStatement(DataBus bus, String param) throws TxnException {
				SqlStatement stmt = new SqlStatement();
				String shenhezht = bus.getValue("shenhezht");
				StringBuffer strbuf=null;
				strbuf=new StringBuffer();
				// The always-true 1=1 lets the status condition begin with And in both branches.
				strbuf.append("select * from aj_jaxx where 1=1 ");
				// With no shenhezht on the bus, rows whose status is '03' or '04' are excluded;
				// otherwise only rows with exactly that status are kept, e.g. shenhezht 02 gives
				// And zhuangtai in('02').
				if (StringUtil.isEmpty(shenhezht)) {
					strbuf.append(" And zhuangtai not in('03','04')");
				} else {
					strbuf.append(" And zhuangtai in('" + escapeSql(shenhezht) + "')");
				}
				stmt.addSqlStmt(strbuf.toString());
				// Wraps the full list query as a derived table named a, so the count covers
				// exactly the rows the list statement returns.
				StringBuffer countSql = new StringBuffer().append("select count(*) from (");
				countSql.append(strbuf.toString());
				countSql.append(") a");
				stmt.setCountStmt(countSql.toString());
				return stmt;
			}
			
		};
	}
}
