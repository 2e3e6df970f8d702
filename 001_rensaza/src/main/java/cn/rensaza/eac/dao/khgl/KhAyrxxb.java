/*
 * Maps the kh_ayrxxb table and offers each database operation on it as a method that returns a
 * statement object built from the shared thisMethod field and the caller's TxnContext. The
 * annotated methods declare their columns and filters in annotations and only wrap those two
 * values. The SqlMethod methods override getStatement instead and build SQL text from DataBus
 * values, passing each value through escapeSql before putting it in quotes. The three overriding
 * rowset methods also set a count statement that wraps their query in select count(*).
 */
package cn.rensaza.eac.dao.khgl;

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
import cn.rensaza.common.tag.dao.Insert;
import cn.rensaza.common.tag.dao.PrimaryKey;
import cn.rensaza.common.tag.dao.Rowset;
import cn.rensaza.common.tag.dao.Select;
import cn.rensaza.common.tag.dao.SqlMethod;
import cn.rensaza.common.tag.dao.Table;
import cn.rensaza.common.tag.dao.Update;
import cn.rensaza.common.web.tag.frame.formtemplate.util.StringUtils;

/**
 * Declares ten columns, with kh_ayrxxb_id as the only primary key column; that column is marked
 * VALUEFROM.UUID.
 */
@Table(
		tableName = "kh_ayrxxb",
		sortName = "EAC",
		database = "rensaza",
		check = false,
		backup = false,
		checkTime = 30,
		description = "案源人表",
		primaryKey = @PrimaryKey(
						name = "primary",
						columns = { "kh_ayrxxb_id" }
					),
		columns = {
			@Column(name="kh_ayrxxb_id", description="主键", dataType=DATATYPE.VARCHAR, notNull = true, length=32, valueFrom=Column.VALUEFROM.UUID),
			@Column(name="xingming", description="姓名", dataType=DATATYPE.VARCHAR, length=32),
			@Column(name="dizhi", description="地址", dataType=DATATYPE.VARCHAR, length=512),
			@Column(name="youbian", description="邮编", dataType=DATATYPE.VARCHAR, length=16),
			@Column(name="dianhua", description="电话", dataType=DATATYPE.VARCHAR, length=64),
			@Column(name="chuanzhen", description="传真", dataType=DATATYPE.VARCHAR, length=16),
			@Column(name="dianziyx", description="电子邮箱", dataType=DATATYPE.VARCHAR, length=64),
			@Column(name="anyuanrlx", description="案源人类型", dataType=DATATYPE.VARCHAR, length=4),
			@Column(name="youxiaobj", description="有效标记", dataType=DATATYPE.VARCHAR, length=4),
			@Column(name="user_id", description="机构用户id", dataType=DATATYPE.VARCHAR, length=50)
		}
	)
public class KhAyrxxb extends BaseTable  {
	
	// Passed unchanged to every statement object this class returns; nothing in this class assigns
	// it.
	private DaoFunction thisMethod;
	
	// Private, so other classes cannot create instances with new.
	private KhAyrxxb() {
		
	}

	/**
	 * 转义SQL字符串字面量中的反斜杠与单引号
	 */
	private static String escapeSql(String value) {
		// Doubles each backslash and each single quote so a value stays inside its quoted literal,
		// for example O'Neil becomes O''Neil and a\b becomes a\\b; null is returned as null.
		return value == null ? null : value.replace("\\", "\\\\").replace("'", "''");
	}

	// Reads all ten columns of the single row whose kh_ayrxxb_id equals the given value.
	@Select(
			description = "单记录查询", 
			columns = { "kh_ayrxxb_id,xingming,dizhi,youbian,dianhua,chuanzhen,dianziyx,anyuanrlx,youxiaobj,user_id" },
			filter = {
						@Filter(
							columnName = "kh_ayrxxb_id",
							operator = Filter.OPTYPE.EQ
						)
			}
	)	
	public SqlSelect selectOneKhAyrxxb( TxnContext txnCtx ) throws TxnException {
		return new SqlSelect( thisMethod, txnCtx ) ;
	}
	
	@Delete(
			description = "删除记录",
			filter = {
					@Filter(
						columnName = "kh_ayrxxb_id",
						operator = Filter.OPTYPE.EQ
					)
			}
	)
	public SqlDelete deleteOneKhAyrxxb( TxnContext txnCtx )  throws TxnException {
		return new SqlDelete( thisMethod, txnCtx ) ;
	}
	
	// Writes the nine non-key columns; kh_ayrxxb_id appears only in the filter, so it never
	// changes.
	@Update(
			description = "修改记录", 
			columns = { "xingming,dizhi,youbian,dianhua,chuanzhen,dianziyx,anyuanrlx,youxiaobj,user_id" },
			filter = {
						@Filter( 
								columnName = "kh_ayrxxb_id",
								operator = Filter.OPTYPE.EQ
						)
			}
	)
	public SqlUpdate updateOneKhAyrxxb( TxnContext txnCtx )  throws TxnException {
		
		return new SqlUpdate( thisMethod, txnCtx ) ;
	}
	
	// Narrower than updateOneKhAyrxxb: only user_id is written, so the other fields keep their
	// stored values.
	@Update(
			description = "修改记录", 
			columns = { "user_id" },
			filter = {
						@Filter( 
								columnName = "kh_ayrxxb_id",
								operator = Filter.OPTYPE.EQ
						)
			}
	)
	public SqlUpdate updateOneKhAyrforJg( TxnContext txnCtx )  throws TxnException {
		
		return new SqlUpdate( thisMethod, txnCtx ) ;
	}
	
	/**
	 * 将指定user_id的案源人信息的user_id清空
	 */
	@SqlMethod("查询所有记录")
	public SqlUpdate updateOneAyrwithUser( TxnContext txnCtx ){
		
		// Matches on user_id rather than the key, so one call clears the link on every row that
		// holds that user_id.
		return new SqlUpdate( this.thisMethod, txnCtx) {

			@Override
			public SqlStatement getStatement(DataBus arg0, String arg1) throws TxnException {
				String user_id = arg0.getValue("user_id");
				SqlStatement oSql = new SqlStatement();
				StringBuffer pstmt = new StringBuffer();				
				pstmt.append("update ");
				// Clearing writes an empty string rather than NULL, which is why
				// loadAyrmcByIdforNoJg treats both as unlinked.
				pstmt.append(" kh_ayrxxb set user_id='' ");
				pstmt.append(" where user_id = '" + escapeSql(user_id) + "'");
				oSql.addSqlStmt(pstmt.toString());
				return oSql;
			}
		}; 			
	}		

 	// Builds a filtered list in which each of kh_ayrxxb_id, xingming and youxiaobj is applied only
 	// when StringUtils.isNotEmpty accepts its value.
 	@SqlMethod("查询记录")
	public SqlRowset selectKhAyrxxbList(TxnContext txn){
		return new SqlRowset( this.thisMethod, txn) {
			@Override
			public SqlStatement getStatement(DataBus arg0, String arg1) throws TxnException {
				String kh_ayrxxb_id = arg0.getValue("kh_ayrxxb_id");
				String xingming = arg0.getValue("xingming");
				String youxiaobj = arg0.getValue("youxiaobj");
				SqlStatement oSql = new SqlStatement();	
				StringBuffer pstmt = new StringBuffer();
				StringBuffer pstmt_where = new StringBuffer();
				StringBuffer pstmt_count = new StringBuffer();							
				pstmt.append(" select kh_ayrxxb_id, xingming, dizhi, youbian, dianhua, chuanzhen, dianziyx, anyuanrlx, youxiaobj,user_id from kh_ayrxxb  ");							
				// Starting with 1=1 lets each optional filter be appended as " and ..." without
				// tracking whether it is the first condition.
				pstmt_where.append(" where 1=1 ");
				if( StringUtils.isNotEmpty(youxiaobj)) 
					pstmt_where.append(" and youxiaobj='" + escapeSql(youxiaobj) + "'");						
				if( StringUtils.isNotEmpty(kh_ayrxxb_id)) 
					pstmt_where.append(" and kh_ayrxxb_id='" + escapeSql(kh_ayrxxb_id) + "'");							
				if( StringUtils.isNotEmpty(xingming)) 
					pstmt_where.append(" and xingming like '%" + escapeSql(xingming) + "%'");				
				pstmt_where.append(" order by modtime desc ");
				oSql.addSqlStmt(pstmt.toString() + pstmt_where.toString() );

				pstmt_count.append(" select kh_ayrxxb_id from kh_ayrxxb  ");		
				// The count reuses the same where text, so it always counts the rows the list
				// query filters; for youxiaobj "1" alone it becomes select count(*) from ( select
				// kh_ayrxxb_id from kh_ayrxxb where 1=1 and youxiaobj='1' order by modtime desc )
				// a.
				oSql.setCountStmt("select count(*) from (" + pstmt_count.toString() + pstmt_where.toString() + ") a");
				return oSql;
			}
			
		};
	}
	
	@Insert(
			description = "插入记录", 
			columns = { "kh_ayrxxb_id,xingming,dizhi,youbian,dianhua,chuanzhen,dianziyx,anyuanrlx,youxiaobj,user_id" }
	)
	public SqlInsert insertOneKhAyrxxb( TxnContext txnCtx ) throws TxnException {
		return new SqlInsert( thisMethod, txnCtx );
	}
	
	// Returns code/name pairs (kh_ayrxxb_id as codevalue, xingming as codename) filtered by
	// youxiaobj equality.
	@Rowset(
			description = "代码集（根据案源人ID获取案源人名称）", 
			columns = {"kh_ayrxxb_id as codevalue, xingming as codename"},
			filter = {
				@Filter(
					columnName = "youxiaobj",
					operator = Filter.OPTYPE.EQ
				)},
			maxRecord="-1"
	)
	public SqlRowset loadAyrmcById(TxnContext txnCtx ) throws TxnException{
		return new SqlRowset( thisMethod, txnCtx );
	}
	/**
	 * 查询没有机构分管的案源人，以及指定user_id分管的案源人
	 */
	@SqlMethod("查询记录")
	public SqlRowset  loadAyrmcByIdforNoJg(TxnContext txn) { 
		return new SqlRowset( this.thisMethod, txn) {

			@Override
			public SqlStatement getStatement(DataBus databus, String methodName) throws TxnException {
				SqlStatement oSql = new SqlStatement();	
				StringBuffer pstmt = new StringBuffer();
				String user_id = databus.getValue("user_id");
				pstmt.append(" SELECT kh_ayrxxb_id as codevalue,xingming as codename FROM kh_ayrxxb "); 
				// Rows with no linked user are always included; when user_id is given, rows linked
				// to that user are added as well, so an empty user_id yields only the unlinked
				// rows.
				pstmt.append(" where user_id is NULL or user_id ='' ");
				if(StringUtils.isNotEmpty(user_id))
					pstmt.append(" or user_id='" + escapeSql(user_id) + "'");
				oSql.addSqlStmt(pstmt.toString());
				oSql.setCountStmt("select count(*) from (" + pstmt.toString() + ") tmp");
				return oSql;
			}
			
		};
	}	
	
	
	// Finds rows that hold the given user_id but a different kh_ayrxxb_id, that is, other records
	// already linked to the same user.
	@Rowset(
			description = "用user_id查询案源人信息", 
			columns = {"kh_ayrxxb_id"},
			filter = {				
				@Filter(
					columnName = "user_id",
					operator = Filter.OPTYPE.EQ
				),
				@Filter(
						columnName = "kh_ayrxxb_id",
						operator = Filter.OPTYPE.NE
					)},
			maxRecord="-1"
	)
	public SqlRowset selectAyrwithUser( TxnContext txnCtx )  throws TxnException {
		return new SqlRowset( thisMethod, txnCtx ) ;
	}
	
	
	@SqlMethod("查询记录")
	public SqlRowset queryAjForAYR(TxnContext txn) { 
		return new SqlRowset( this.thisMethod, txn) {
			@Override
			public SqlStatement getStatement(DataBus databus, String methodName) throws TxnException {
				String kh_ayrxxb_id = databus.getValue("kh_ayrxxb_id");
				SqlStatement oSql = new SqlStatement();	
				StringBuffer pstmt = new StringBuffer();
				StringBuffer pstmt_where = new StringBuffer();
				pstmt.append(" SELECT aj_ajxxb_id FROM aj_ajxxb "); 
				// Queries aj_ajxxb rather than this table, listing the aj_ajxxb_id values that
				// reference this kh_ayrxxb_id; pstmt_where stays empty, so the statement is pstmt
				// alone.
				pstmt.append(" where kh_ayrxxb_id= '" + escapeSql(kh_ayrxxb_id) + "' ");
				oSql.addSqlStmt(pstmt.toString() + pstmt_where.toString());
				oSql.setCountStmt("select count(*) from (" + pstmt.toString() + ") kh_ayrxxb");
				return oSql;
			}
			
		};
	}	
}
