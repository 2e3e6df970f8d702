/*
 * Maps the kh_khwj table of customer files onto DAO methods. Most methods only wrap the caller's
 * TxnContext, together with the shared thisMethod field, in a SqlSelect, SqlRowset, SqlInsert,
 * SqlUpdate or SqlDelete, and the annotation above each method gives its columns and filters. Two
 * methods instead override getStatement and write their SQL by hand. One lists the ids of fully
 * described file rows. The other clears the stored file and sets the server path, and every value
 * it splices into the SQL goes through escapeSql first. Each declared filter list matches on the
 * key kh_khwj_id.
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
import cn.rensaza.common.tag.dao.Delete;
import cn.rensaza.common.tag.dao.Filter;
import cn.rensaza.common.tag.dao.Insert;
import cn.rensaza.common.tag.dao.PrimaryKey;
import cn.rensaza.common.tag.dao.Rowset;
import cn.rensaza.common.tag.dao.Select;
import cn.rensaza.common.tag.dao.SqlMethod;
import cn.rensaza.common.tag.dao.Table;
import cn.rensaza.common.tag.dao.Update;

@Table(
		primaryKey = @PrimaryKey(
				columns = "kh_khwj_id",
				name = "primary"
				),
				columns = {
				@Column(
						name = "kh_khwj_id",
						dataType = Column.DATATYPE.VARCHAR,
						description = "主键",
						length = 32,
						notNull = true,
						valueFrom = Column.VALUEFROM.UUID
						),
				@Column(
						name = "kh_jbxxb_id",
						dataType = Column.DATATYPE.VARCHAR,
						description = "客户编号",
						length = 16
						),
				@Column(
						name = "beizhu",
						dataType = Column.DATATYPE.VARCHAR,
						description = "备注",
						length = 256
						),
				@Column(name = "wenjianlj",
						dataType = Column.DATATYPE.FILE,
						description = "文件路径"
						),
				@Column(
						name = "wenjianmc",
						dataType = Column.DATATYPE.VARCHAR,
						description = "文件名称",
						length = 256
						),
				@Column(
						name = "wenjianpath",
						dataType = Column.DATATYPE.VARCHAR,
						description = "服务器文件路径",
						length = 1000
						),
				@Column(
						name = "geshilx",
						dataType = Column.DATATYPE.VARCHAR,
						description = "类型格式",
						length = 32
						)
		},
		database = "rensaza",
		sortName = "EAC", 
		description = "客户文件", 
		tableName = "kh_khwj", 
		backup = false, 
		check = false,
		checkTime = 30
		)
public class KhKhwj extends BaseTable {

// Handed unchanged to every SQL object this class builds; no code in this class assigns it.
private DaoFunction thisMethod;
	
	// Private, so no other class can create an instance with new.
	private KhKhwj(){};
	// Reads one row by key, including the FILE-typed wenjianlj column that selectKhKhwjList leaves
	// out.
	@Select(columns = {"kh_khwj_id,kh_jbxxb_id,geshilx,beizhu,wenjianlj,wenjianmc , wenjianpath"},
			filter = {@Filter(columnName = "kh_khwj_id",operator = Filter.OPTYPE.EQ)},
			description = "单记录查询"
		)
	public SqlSelect selectOneKhKhwj(TxnContext param)throws TxnException{
		
		return new SqlSelect(thisMethod, param);
	}
	@Delete(filter = {@Filter(columnName = "kh_khwj_id",operator = Filter.OPTYPE.EQ)},
 			description = "删除记录")
		public SqlDelete deleteOneKhKhwj(TxnContext param)throws TxnException{
			
			return new SqlDelete(thisMethod, param);
		}
	// Changes only kh_jbxxb_id, beizhu and wenjianmc; file content, format and server path stay as
	// they are.
	@Update(filter = {@Filter(columnName = "kh_khwj_id",operator = Filter.OPTYPE.EQ)},
 			description = "修改记录",columns = {"kh_jbxxb_id,beizhu,wenjianmc"})
		public SqlUpdate updateOneKhKhwj(TxnContext param)throws TxnException{
			
			return new SqlUpdate(thisMethod, param);
		}
	// Sets wenjianpath alone and keeps wenjianlj, whereas updateOneKhKhwjWenjianpath2 sets the
	// same path and also nulls wenjianlj.
	@Update(filter = {@Filter(columnName = "kh_khwj_id",operator = Filter.OPTYPE.EQ)},
 			description = "修改记录",columns = {"wenjianpath"})
		public SqlUpdate updateOneKhKhwjWenjianpath(TxnContext param)throws TxnException{
			
			return new SqlUpdate(thisMethod, param);
		}
	
	// Filters on both kh_khwj_id and kh_jbxxb_id and returns every column except wenjianlj.
	@Rowset(columns = "kh_khwj_id,kh_jbxxb_id,beizhu,wenjianmc,geshilx , wenjianpath",
			filter = {@Filter(columnName = "kh_khwj_id",operator = Filter.OPTYPE.EQ),
			          @Filter(columnName = "kh_jbxxb_id",operator = Filter.OPTYPE.EQ)
			        },
			description = "多记录查询"
		)
		public SqlRowset selectKhKhwjList(TxnContext param)throws TxnException{
		
		return new SqlRowset(thisMethod, param);
	}
	// Declares no filter and returns only the key column.
	@Rowset(columns = {"kh_khwj_id"},
			description = "多记录查询"
		)
		public SqlRowset selectAllKhwjid(TxnContext param)throws TxnException{
		
		return new SqlRowset(thisMethod, param);
	}	
	// Like selectKhKhwjList, but filters on kh_khwj_id alone and also returns wenjianlj.
	@Rowset(columns = {"kh_khwj_id,kh_jbxxb_id,beizhu,wenjianlj,wenjianmc,geshilx,wenjianpath"},
			filter = {@Filter(columnName = "kh_khwj_id",operator = Filter.OPTYPE.EQ)
			        },
			description = "多记录查询"
		)
		public SqlRowset selectAllKhKhwjList(TxnContext param)throws TxnException{
		
		return new SqlRowset(thisMethod, param);
	}
	
	/**
	 * 查询文件不为空且编号、格式、名称均已填写的文件记录主键
	 */
	@SqlMethod(value = "查询记录") 
	public SqlRowset selectKhwjstxx(TxnContext param)
	{ 
		// getStatement is overridden and never reads dataBus, so this query takes no parameters.
		return new SqlRowset(thisMethod, param) { 
			@Override
			public SqlStatement getStatement(DataBus dataBus, String methodName)throws TxnException { 
				SqlStatement sqlStmt = new SqlStatement(); 
				StringBuffer sql = new StringBuffer(); 
				// A row qualifies only with a non-null file and a non-empty number, format and
				// name; because NULL != '' is unknown in SQL, a NULL in any of those three columns
				// also drops the row.
				sql.append("SELECT kh_khwj_id FROM kh_khwj WHERE wenjianlj is not null  AND kh_jbxxb_id !='' AND geshilx !='' AND wenjianmc !=''");
				
				sqlStmt.addSqlStmt(sql.toString());
				return sqlStmt; 
			} 
		}; 
	}

	@SqlMethod(value = "查询记录") 
	public SqlUpdate updateOneKhKhwjWenjianpath2(TxnContext param)
	{ 
		return new SqlUpdate(thisMethod, param) { 
			@Override
			public SqlStatement getStatement(DataBus dataBus, String methodName)throws TxnException { 
				// Both values come from the data bus of the current call; a missing one makes
				// escapeSql return null, which StringBuffer.append writes as the text null inside
				// the quotes.
				String kh_khwj_id = dataBus.getValue("kh_khwj_id"); 
				String wenjianpath = dataBus.getValue("wenjianpath");
				SqlStatement sqlStmt = new SqlStatement(); 
				StringBuffer sql = new StringBuffer(); 
				// Nulling wenjianlj and storing the new path happen in one UPDATE, so both change
				// together for the given id.
				sql.append("UPDATE kh_khwj SET wenjianlj = null , wenjianpath = '").append(escapeSql(wenjianpath)).append("' where kh_khwj_id = '").append(escapeSql(kh_khwj_id)).append("'");
				
				
				sqlStmt.addSqlStmt(sql.toString());
				return sqlStmt; 
			} 
		}; 
	}

	/**
	 * 转义拼接到SQL字符串字面量中的值
	 */
	private static String escapeSql(String value) {
		// Doubles each backslash and each single quote so the value stays inside its quoted
		// literal, e.g. O'Brien\x becomes O''Brien\\x; null is returned as null.
		return value == null ? null : value.replace("\\", "\\\\").replace("'", "''");
	}




// Writes key, customer number, remark and file name only; insertOneKhKhwj_wjcl also writes format
// and file content.
@Insert(columns = "kh_khwj_id,kh_jbxxb_id,beizhu,wenjianmc", description = "插入记录")
	public SqlInsert insertOneKhKhwj(TxnContext param)throws TxnException{
		
		return new SqlInsert(thisMethod, param);
	}

@Insert(columns = "kh_khwj_id,kh_jbxxb_id,beizhu,wenjianmc,geshilx,wenjianlj", description = "插入记录")
public SqlInsert insertOneKhKhwj_wjcl(TxnContext param)throws TxnException{
	
	return new SqlInsert(thisMethod, param);
}

// Replaces file content and format together for one id, leaving wenjianpath as it was.
@Update(filter = {@Filter(columnName = "kh_khwj_id",operator = Filter.OPTYPE.EQ)},
		description = "修改记录",columns = {"wenjianlj,geshilx"})
		public SqlUpdate updateOneKhKhwjForKhwjid(TxnContext param)throws TxnException{
			
			return new SqlUpdate(thisMethod, param);
		}
	// Replaces only the file content and keeps geshilx.
	@Update(filter = {@Filter(columnName = "kh_khwj_id",operator = Filter.OPTYPE.EQ)},
 			description = "修改记录",columns = {"wenjianlj"})
		public SqlUpdate updateOneKhKhwjForKhwjidlj(TxnContext param)throws TxnException{
			
			return new SqlUpdate(thisMethod, param);
		}

// Updates server path and format without touching wenjianlj.
@Update(filter = {@Filter(columnName = "kh_khwj_id",operator = Filter.OPTYPE.EQ)},
		description = "修改服务器文件路径记录",columns = {"wenjianpath,geshilx"})
		public SqlUpdate updateOneKhKhwjpathForKhwjid(TxnContext param)throws TxnException{
			
			return new SqlUpdate(thisMethod, param);
		}
}
