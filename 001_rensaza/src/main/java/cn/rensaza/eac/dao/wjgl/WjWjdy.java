/*
 * Maps the wj_wjdy table through class annotations and exposes one factory method per query,
 * insert, update or delete. Each method returns a SqlRowset, SqlSelect, SqlInsert, SqlUpdate or
 * SqlDelete built from the shared thisMethod field and the caller's TxnContext. Annotated methods
 * leave SQL generation to the framework, which uses their columns and filters. The @SqlMethod
 * methods instead override getStatement and assemble SQL text from DataBus values. Every DataBus
 * value spliced into a string literal there first goes through escapeSql, or through quoteSqlList
 * for a quoted list.
 */
package cn.rensaza.eac.dao.wjgl;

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

/**
 * 文件定义表 wj_wjdy 的 Dao
 */
@Table(database = "rensaza",
sortName = "EAC",
tableName = "wj_wjdy",
description = "文件定义", check = false, checkTime = 30, backup = false,
	columns =
	{
		@Column(
			name = "wj_wjdy_id",
			description = "主键",
			dataType = DATATYPE.VARCHAR,
			length = 32,
			notNull=true,
			valueFrom = VALUEFROM.UUID),
		@Column(
			name = "leixing",
			description = "类型",
			dataType = DATATYPE.VARCHAR,
			length = 16),
		@Column(name = "leibie", 
			description = "类别", 
			dataType = DATATYPE.VARCHAR, 
			length = 32),
		@Column(
			name = "wenjianbm", 
			description = "文件编码", 
			dataType = DATATYPE.VARCHAR, 
			length = 16),
		@Column(
			name="wenjianmc",
			description="文件名称",
			dataType=DATATYPE.VARCHAR,
			length=256),
		@Column(
			name="yuzhong",
			description="语种",
			dataType=DATATYPE.VARCHAR,
			length=4),
		@Column(
			name="mobanlj",
			description="模板路径",
			dataType=DATATYPE.VARCHAR,
			length=256),
		@Column(
			name="zhijianmblj",
			description="纸件模板路径",
			dataType=DATATYPE.VARCHAR,
			length=256),
		@Column(
			name="houxurw", 
			description="后续任务", 
			dataType=DATATYPE.VARCHAR,
			length=256),
		@Column(
			name="caijixm",
			description="采集项目",
			dataType=DATATYPE.VARCHAR,
			length=256),
		@Column(
			name = "modname",
			description = "修改人",
			dataType = DATATYPE.VARCHAR,
			length = 64,
			valueFrom = VALUEFROM.GENERATE,
			funcName = "operName"),
		@Column(
			name = "modtime",
			description = "修改时间",
			dataType = DATATYPE.LONG,
			length = 19),
		@Column(
			name = "regname",
			description = "登记人",
			dataType = DATATYPE.VARCHAR,
			length = 64,
			valueFrom = VALUEFROM.GENERATE,
			funcName = "operName"),
		@Column(
			name = "regtime",
			description = "登记时间",
			dataType = DATATYPE.LONG,
			length = 19),
		@Column(
			name="weihulx",
			description="维护类型",
			dataType=DATATYPE.VARCHAR,
			length=4),
		@Column(
			name="dtd",
			description="dtd",
			dataType=DATATYPE.VARCHAR,
			length=256),
		@Column(
			name="scheme",
			description="scheme",
			dataType=DATATYPE.VARCHAR,
			length=256),
		@Column( 			
			name="banbenh",
			description="版本号",
			dataType=DATATYPE.VARCHAR,
		    length=16),
		@Column( 			
			name="i_templet_id",
			description="模板id",
			dataType=DATATYPE.VARCHAR,
		    length=16),
		@Column( 			
			name="houxuzt",
			description="后续状态",
			dataType=DATATYPE.VARCHAR,
		    length=16),
		@Column( 			
			name="guanwenqx",
			description="官文期限",
			dataType=DATATYPE.VARCHAR,
		    length=2048),
		@Column( 			
			name="shifouscsx",
			description="是否生成时限",
			dataType=DATATYPE.VARCHAR,
		    length=8),
	},
	primaryKey = @PrimaryKey(
		name = "primary",
		columns ={ "wj_wjdy_id" }))		
public class WjWjdy extends BaseTable {
	// Handed as the DaoFunction to every SQL object created in this class, so all of them share
	// it.
	private DaoFunction thisMethod;

	// Private, so other classes cannot create instances with new.
	private WjWjdy()
	{
	}

	/**
	 * 转义拼接进 SQL 字符串字面量的值
	 */
	private static String escapeSql(String value) {
		// Backslashes are doubled first, then single quotes, so a\'b becomes a\\''b.
		// StringUtils.replace returns null for null input, so an absent DataBus value stays null,
		// and the later StringUtils.isEmpty checks treat it as empty.
		return StringUtils.replace(StringUtils.replace(value, "\\", "\\\\"), "'", "''");
	}

	/**
	 * 将带引号的逗号分隔列表逐项转义后重新拼接为 SQL 字符串字面量列表
	 */
	private static String quoteSqlList(String value) {
		// Accumulates the rebuilt list; items are joined with commas and each is wrapped in its
		// own quotes.
		StringBuffer buf = new StringBuffer();
		// StringUtils.split with a char separator drops empty tokens, so "a,,b" yields two items;
		// an empty string yields no items and the method returns "".
		String[] items = StringUtils.split(value, ',');
		// Null input has no items, so it produces an empty list text instead of failing.
		if (items == null) {
			return "";
		}
		for (int i = 0; i < items.length; i++) {
			String item = StringUtils.trim(items[i]);
			// One pair of surrounding quotes is removed only when the item is at least two
			// characters long. A lone ' is kept and escaped to ''; for example " '04', '06'"
			// becomes '04','06'.
			if (item.length() >= 2 && item.startsWith("'") && item.endsWith("'")) {
				item = item.substring(1, item.length() - 1);
			}
			// Puts a comma only between items, never before the first one.
			if (buf.length() > 0) {
				buf.append(',');
			}
			// Quotes inside an item are doubled, so 'a'b' is rebuilt as 'a''b'.
			buf.append('\'').append(escapeSql(item)).append('\'');
		}
		return buf.toString();
	}

	// The framework builds this query from the annotation: nine columns, equality filters on
	// leixing and wj_wjdy_id, and a maxRecord of 10.
	@Rowset(
			description = "多记录查询",
			columns = "wj_wjdy_id,leixing,leibie,wenjianbm,wenjianmc,mobanlj,zhijianmblj,guanwenqx,shifouscsx",
			maxRecord = "10",
			filter =
			{
				@Filter(
					columnName = "leixing",
					operator = OPTYPE.EQ),
				@Filter(
					columnName = "wj_wjdy_id",
					operator = OPTYPE.EQ) })
	public SqlRowset selectWjWjdyForMblj(TxnContext ctx) throws TxnException {
		return new SqlRowset(thisMethod,ctx);
	}
	// Builds the list query by hand and keeps the conditions in a separate where buffer, so the
	// same conditions feed both the row query and the count query.
	@SqlMethod("查询记录")
	public SqlRowset selectWjdyJsl(TxnContext ctx) {
		SqlRowset search = new SqlRowset(thisMethod, ctx) {
			public SqlStatement getStatement(DataBus db, String param) throws TxnException {
				SqlStatement ss = new SqlStatement();
				String leixing = escapeSql(db.getValue("leixing"));
				String leibie = escapeSql(db.getValue("leibie"));
				String wenjianmc = escapeSql(db.getValue("wenjianmc"));
				String houxurw = escapeSql(db.getValue("houxurw"));
				StringBuffer sql = new StringBuffer();
				StringBuffer where = new StringBuffer();
				StringBuffer countSql = new StringBuffer();
				sql.append(" select ");
				sql.append(" wj_wjdy_id, leixing, leibie, wenjianbm, wenjianmc, yuzhong, mobanlj,caijixm,houxurw,weihulx,shifouscsx ");
				sql.append(" from wj_wjdy ");
				// The constant true condition lets every optional condition start with "and".
				sql.append(" where 1=1 ");
				// An empty leixing does not widen the search. It limits rows to leixing 01, 03 or
				// 05, whereas a given leixing must match exactly.
				if(StringUtils.isEmpty(leixing))
				where.append(" and  leixing in ('01','03','05') ");
				else
					where.append(" and  leixing = '"+leixing+"' ");
				
				if(!StringUtils.isEmpty(leibie))
				where.append(" and  leibie = '"+leibie+"' ");
				
				// Matches wenjianmc as a substring. For example, "ab" becomes wenjianmc like
				// '%ab%'.
				if(!StringUtils.isEmpty(wenjianmc))
				where.append(" and wenjianmc like '%" + wenjianmc + "%' ");
				
				if(!StringUtils.isEmpty(houxurw))
				where.append(" and houxurw = '" + houxurw + "' ");
				
				ss.addSqlStmt(sql.toString() + where.toString());

				// The count selects only the key column but reuses the same where text, so it
				// counts exactly the rows the main query returns.
				countSql.append(" select wj_wjdy_id from wj_wjdy where 1=1");

				// The subquery needs the alias a, because the database requires a name for a
				// derived table.
				ss.setCountStmt("select count(*) from (" + countSql.toString() + where.toString() + ") a");
				return ss;
			}
		};
		return search;
	}
	
	// Mirrors selectWjdyJsl, but an empty leixing selects rows outside 01, 03 and 05. It has no
	// houxurw filter and also returns i_templet_id. Under SQL rules a null leixing matches neither
	// the in nor the not in list.
	@SqlMethod("查询记录")
	public SqlRowset selectWjdyFcl(TxnContext ctx) {
		SqlRowset search = new SqlRowset(thisMethod, ctx) {
			public SqlStatement getStatement(DataBus db, String param) throws TxnException {
				SqlStatement ss = new SqlStatement();
				String leixing = escapeSql(db.getValue("leixing"));
				String leibie = escapeSql(db.getValue("leibie"));
				String wenjianmc = escapeSql(db.getValue("wenjianmc"));
				StringBuffer sql = new StringBuffer();
				StringBuffer where = new StringBuffer();
				StringBuffer countSql = new StringBuffer();
				sql.append(" select ");
				sql.append(" wj_wjdy_id, leixing, leibie, wenjianbm, wenjianmc, yuzhong, mobanlj,caijixm,houxurw, i_templet_id,weihulx,shifouscsx ");
				sql.append(" from wj_wjdy ");
				sql.append(" where 1=1 ");
				// Complement of the default set in selectWjdyJsl; a given leixing still overrides
				// it with an exact match.
				if(StringUtils.isEmpty(leixing))
				where.append(" and  leixing not in ('01','03','05') ");
				else
					where.append(" and  leixing = '"+leixing+"' ");
				
				if(!StringUtils.isEmpty(leibie))
				where.append(" and  leibie = '"+leibie+"' ");
				
				if(!StringUtils.isEmpty(wenjianmc))
				where.append(" and wenjianmc like '%" + wenjianmc + "%' ");
				ss.addSqlStmt(sql.toString() + where.toString());

				countSql.append(" select  wj_wjdy_id from wj_wjdy where 1=1 ");

				// Counts with the same where text as the row query, so the two cannot disagree.
				ss.setCountStmt("select count(*) from (" + countSql.toString() + where.toString() + ") a");
				return ss;
			}
		};
		return search;
	}

	
	// The widest rowset here: it returns every declared column and filters on leixing, wenjianbm
	// and leibie by equality and on wenjianmc with LIKE.
	@Rowset(
		description = "多记录查询",
		columns = "modname,modtime,zhijianmblj,regname,regtime,weihulx,dtd,houxuzt,scheme,banbenh,wj_wjdy_id,leixing,leibie,wenjianbm,wenjianmc,yuzhong,mobanlj,caijixm,houxurw,i_templet_id,guanwenqx,shifouscsx",
		maxRecord = "10",
		filter =
		{
			@Filter(
				columnName = "leixing",
				operator = OPTYPE.EQ),
			@Filter(
				columnName = "wenjianbm",
				operator = OPTYPE.EQ),
			@Filter(
				columnName = "wenjianmc",
				operator = OPTYPE.LIKE),
			@Filter(
				columnName = "leibie",
				operator = OPTYPE.EQ)})
	public SqlRowset selectWjWjdyList(TxnContext ctx) throws TxnException {

		return new SqlRowset(thisMethod, ctx);
	}

	
	// The only single-record select that includes zhijianmblj. None of the insert or update
	// methods in this class list that column.
	@Select(
		description = "单记录查询",
		columns = "modname,modtime,regname,regtime,weihulx,dtd,houxuzt,scheme,banbenh,wj_wjdy_id,leixing,leibie,wenjianbm,wenjianmc,yuzhong,mobanlj,caijixm,houxurw,i_templet_id,zhijianmblj,guanwenqx,shifouscsx",
		filter = @Filter(columnName = "wj_wjdy_id", operator = OPTYPE.EQ))
	public SqlSelect selectOneWjWjdy(TxnContext ctx) throws TxnException {
		return new SqlSelect(thisMethod,ctx);
	}

	// Keyed on wenjianbm together with banbenh, because several rows can share one wenjianbm with
	// different banbenh values.
	@Select(
		description = "单记录查询",
		columns = "modname,modtime,regname,regtime,weihulx,dtd,houxuzt,scheme,banbenh,wj_wjdy_id,leixing,leibie,wenjianbm,wenjianmc,yuzhong,mobanlj,caijixm,houxurw,i_templet_id,guanwenqx,shifouscsx",
		filter = {
				@Filter(columnName = "wenjianbm", operator = OPTYPE.EQ),
				@Filter(columnName = "banbenh", operator = OPTYPE.EQ)
				})
		public SqlSelect selectOneWjWjdyForzx(TxnContext ctx) throws TxnException {
			return new SqlSelect(thisMethod,ctx);
		}

	
	// Filters on wenjianbm alone, so where several versions exist, more than one row can match.
	@Select(
		description = "单记录查询",
		columns = "modname,modtime,regname,regtime,weihulx,dtd,houxuzt,scheme,banbenh,wj_wjdy_id,leixing,leibie,wenjianbm,wenjianmc,yuzhong,mobanlj,caijixm,houxurw,i_templet_id,guanwenqx,shifouscsx",
		filter = @Filter(columnName = "wenjianbm", operator = OPTYPE.EQ))
	public SqlSelect selectOneWjWjdyForgw(TxnContext ctx) throws TxnException {
		return new SqlSelect(thisMethod,ctx);
	}
	
	// The table annotation marks wj_wjdy_id with VALUEFROM.UUID and modname and regname with
	// VALUEFROM.GENERATE using operName. modtime and regtime have no valueFrom.
	@Insert(
		description = "插入记录",
		columns = "wj_wjdy_id,leixing,leibie,wenjianbm,wenjianmc,houxuzt,yuzhong,mobanlj,caijixm,houxurw,modname,modtime,regname,regtime,weihulx,dtd,scheme,banbenh,i_templet_id,guanwenqx,shifouscsx")
	public SqlInsert insertOneWjWjdy(TxnContext ctx) throws TxnException {
		return new SqlInsert(thisMethod,ctx);
	}

	
	// Deletes by the primary key wj_wjdy_id.
	@Delete(
		description = "删除记录",
		filter = @Filter(columnName = "wj_wjdy_id", operator = Filter.OPTYPE.EQ))
	public SqlDelete deleteOneWjWjdy(TxnContext ctx) throws TxnException {
		return new SqlDelete(thisMethod,ctx);
	}

	// The column list leaves out the key, zhijianmblj and the modname, modtime, regname and
	// regtime fields, so this update keeps their stored values.
	@Update(
		description = "修改记录",
		columns = "weihulx,dtd,scheme,houxuzt,banbenh,leixing,leibie,wenjianbm,wenjianmc,yuzhong,mobanlj,caijixm,houxurw,i_templet_id,guanwenqx,shifouscsx",
		filter = @Filter(columnName = "wj_wjdy_id", operator = Filter.OPTYPE.EQ))
	public SqlUpdate updateOneWjWjdy(TxnContext ctx) throws TxnException {
		return new SqlUpdate(thisMethod,ctx);
	}
	
	@SqlMethod("更新记录")
	public SqlUpdate updateWjdyByRWID(TxnContext ctx) {
		// Clears houxurw on every row whose houxurw equals the rw_rwdy_id value from the DataBus,
		// which can touch many rows at once.
		SqlUpdate in = new SqlUpdate(thisMethod, ctx) {
			public SqlStatement getStatement(DataBus db, String param) throws TxnException {
				SqlStatement ss = new SqlStatement();
				String rwRwdyId = escapeSql(db.getValue("rw_rwdy_id"));
				StringBuffer sql = new StringBuffer();
				sql.append(" update wj_wjdy set houxurw=null where houxurw ='"+rwRwdyId+"' ");
				ss.addSqlStmt(sql.toString());
				ss.setCountStmt("select count(*) from (" + sql.toString() + ") a");
				return ss;
			}
		};
		return in;
	}


	// Builds code and name pairs with CONCAT. For example, wenjianmc N and wenjianbm A1 give the
	// codename N[A1].
	@Rowset(description = "多记录查询",
		columns = "wenjianbm as codevalue, CONCAT(wenjianmc,'[',wenjianbm,']') as codename",
		filter =
		{
			@Filter(columnName = "leixing", operator = OPTYPE.EQ),
			@Filter(columnName = "leibie", operator = OPTYPE.EQ)
		})
	public SqlRowset selectWjdmList(TxnContext ctx) throws TxnException {
		return new SqlRowset(thisMethod,ctx);
	}
		/**
		 * 按类型、类别查询文件编码与文件名称，类型为空时取类型 04、06
		 */
		@SqlMethod("查询记录")
		public SqlRowset selectWjdmListForxhzz(TxnContext ctx) {
			SqlRowset listuser = new SqlRowset(thisMethod, ctx) {
				@Override
				public SqlStatement getStatement(DataBus db, String param) throws TxnException {
					SqlStatement ss = new SqlStatement();
					String leixing = escapeSql(db.getValue("leixing"));
					String leibie = escapeSql(db.getValue("leibie"));
					StringBuffer sql = new StringBuffer();
					sql.append(" SELECT wenjianbm as codevalue , wenjianmc  as codename  FROM wj_wjdy where ");
					//根据页面条件进行文件代码查询，条件可选
					sql.append("1=1");
					// Unlike the other filters, an empty leixing does not drop the condition; it
					// restricts rows to leixing 04 and 06.
					if(!StringUtils.isEmpty(leixing))
					sql.append(" and  leixing = '"+leixing+"' ");
					else
					sql.append(" and leixing in  ('04','06')");
					
					if(!StringUtils.isEmpty(leibie))
					sql.append(" and  leibie = '"+leibie+"' ");
					
					// The count wraps the whole statement, including the order by, as a derived
					// table.
					sql.append(" order by wenjianbm asc ");
					ss.addSqlStmt(sql.toString());
					ss.setCountStmt("select count(*) from (" + sql.toString() + ") a");
					return ss;
				}
			};
			return listuser;
		}
		/**
		 * 查询文件编码加版本号及带版本的文件名称，可按类型、类别和文件编码列表过滤
		 */
		@SqlMethod("查询记录")
		public SqlRowset selectWjdmListFor2nd(TxnContext ctx) {
			SqlRowset listuser = new SqlRowset(thisMethod, ctx) {
				@Override
				public SqlStatement getStatement(DataBus db, String param) throws TxnException {
					SqlStatement ss = new SqlStatement();
					String leixing = escapeSql(db.getValue("leixing"));
					String leibie = escapeSql(db.getValue("leibie"));
					StringBuffer sql = new StringBuffer();
					// codevalue joins wenjianbm and banbenh with no separator, and codename guards
					// banbenh with IFNULL. For A1, version 2 and name N this gives A12 and A1-N
					// ver2; with a null banbenh, codename still reads A1-N ver.
					sql.append(" SELECT concat(wenjianbm,banbenh) as codevalue ,  concat(wenjianbm,'-',wenjianmc,' ver',IFNULL(banbenh,'')) as codename  FROM wj_wjdy where ");
					//根据页面条件进行文件代码查询，条件可选
					sql.append("1=1  ");
					if(!StringUtils.isEmpty(leixing))
					sql.append(" and  leixing = '"+leixing+"' ");
					if(!StringUtils.isEmpty(leibie))
					sql.append(" and  leibie = '"+leibie+"' ");
					// 依据条件：逗号分隔的文件编码列表
					String yuanyin=escapeSql(db.getValue("yuanyin"));
					// Replacing each comma with ',' turns the list into separate literals once the
					// outer quotes are added, so A1,B2 becomes in ('A1','B2'). A value with no
					// comma becomes in ('A1'), and a comma at index 0 does not trigger the
					// replacement.
					if(StringUtils.isNotEmpty(yuanyin)&&yuanyin.indexOf(",")>0){
						yuanyin=yuanyin.replaceAll(",", "','");
					}
					if(!StringUtils.isEmpty(yuanyin))
						sql.append(" and  wenjianbm in ('"+yuanyin+"') ");
					
					sql.append(" order by wenjianbm asc ");
					ss.addSqlStmt(sql.toString());
					ss.setCountStmt("select count(*) from (" + sql.toString() + ") a");
					return ss;
				}
			};
			return listuser;
		}
		/**
		 * 按文件编码分组查询最大版本号
		 */
		@SqlMethod("查询记录")
		public SqlRowset selectMaxBanbenh(TxnContext ctx) {
			// Returns one row per wenjianbm, taken from the rows that carry its highest banbenh.
			SqlRowset listuser = new SqlRowset(thisMethod, ctx) {
				@Override
				public SqlStatement getStatement(DataBus db, String param) throws TxnException {
					SqlStatement ss = new SqlStatement();
					String wenjianbm = escapeSql(db.getValue("wenjianbm"));
					StringBuffer sql = new StringBuffer();
					StringBuffer groupBy = new StringBuffer();
					sql.append(" SELECT banbenh,wenjianmc,leixing,mobanlj,wj_wjdy_id FROM wj_wjdy a ");
					// Keeps a row only if no row with the same wenjianbm has a larger banbenh. The
					// +0 forces numeric comparison, so version 10 outranks 9 where string order
					// would not.
					sql.append(" where not exists (select 1 from wj_wjdy b where b.wenjianbm = a.wenjianbm and b.banbenh+0 > a.banbenh+0) ");
					//根据页面条件进行文件代码查询，条件可选---文件编码
					if(!StringUtils.isEmpty(wenjianbm))
					sql.append(" and  a.wenjianbm = '"+wenjianbm+"' ");
					// Rows tied at the highest banbenh all pass the not exists test; grouping
					// collapses them to one row per wenjianbm.
					groupBy.append("group by wenjianbm ");
					ss.addSqlStmt(sql.toString()+groupBy.toString());
					ss.setCountStmt("select count(*) from (" + sql.toString()+groupBy.toString()+ ") a");
					return ss;
				}
			};
			return listuser;
		}
	@Rowset(description = "多记录查询",
		columns = "wenjianbm as codevalue, wenjianmc as codename",
		filter =
		{
			@Filter(columnName = "wenjianbm", operator = OPTYPE.EQ)
		})
	public SqlRowset selectWjdmListWjmc(TxnContext ctx) throws TxnException {
		return new SqlRowset(thisMethod,ctx);
	}
	// Returns only houxurw and caijixm, filtered by equality on wj_wjdy_id, wenjianbm and leibie.
	@Rowset(description = "多记录查询",
			columns = "houxurw,caijixm",
			filter =
			{
				@Filter(columnName = "wj_wjdy_id", operator = OPTYPE.EQ),
				@Filter(columnName = "wenjianbm", operator = OPTYPE.EQ),
				@Filter(columnName = "leibie", operator = OPTYPE.EQ)
			})
		public SqlRowset getWjdyForrwxm(TxnContext ctx) throws TxnException {
			return new SqlRowset(thisMethod,ctx);
		}
	// DISTINCT in the column list makes each leibie appear once, and leixing is filtered with IN.
	@Rowset(description = "多记录查询",
		columns = "DISTINCT leibie as codevalue, leibie as codename",
		filter =
		{
			@Filter(columnName = "leixing", operator = OPTYPE.IN)
		})
	public SqlRowset selectWjLbList(TxnContext ctx) throws TxnException {
		return new SqlRowset(thisMethod,ctx);
	}
	// Unlike the other custom queries, this one adds the leixing condition with no emptiness check
	// and sets no count statement.
	@SqlMethod("查询记录")
	public SqlRowset selectWjLbListForwjpz(TxnContext ctx) {
		SqlRowset listuser = new SqlRowset(thisMethod, ctx) {
			@Override
			public SqlStatement getStatement(DataBus db, String param) throws TxnException {
				SqlStatement ss = new SqlStatement();
				String leixing =  escapeSql(db.getValue("leixing"));
				StringBuffer sql = new StringBuffer();
				sql.append(" SELECT distinct leibie as codevalue, leibie as codename  FROM wj_wjdy where ");
				sql.append(" leixing = '"+leixing+"' ");
				
				ss.addSqlStmt(sql.toString());
				return ss;
			}
		};
		return listuser;
	}
	/**
	 * 按类型列表查询文件类别，类型为空时取类型 04、06
	 */
	@SqlMethod("查询记录")
	public SqlRowset selectWjLbListForxhzz(TxnContext ctx) {
		SqlRowset listuser = new SqlRowset(thisMethod, ctx) {
			@Override
			public SqlStatement getStatement(DataBus db, String param) throws TxnException {
				SqlStatement ss = new SqlStatement();
				// The value is taken raw, because quoteSqlList escapes each item itself. Escaping
				// it first would turn '04' into ''04'', which quoteSqlList would rebuild as
				// '''04'''.
				String leixing =  db.getValue("leixing");
				StringBuffer sql = new StringBuffer();
				sql.append(" SELECT distinct leibie as codevalue, leibie as codename  FROM wj_wjdy where ");
				//根据页面条件进行文件代码查询，条件可选
				sql.append("1=1");

				// leixing 为已带引号的逗号分隔列表
				if(!StringUtils.isEmpty(leixing))
				sql.append(" and  leixing in ("+quoteSqlList(leixing)+") ");
				else
				sql.append(" and leixing in  ('04','06')");
				
				ss.addSqlStmt(sql.toString());
				ss.setCountStmt("select count(*) from (" + sql.toString() + ") a");
				return ss;
			}
		};
		return listuser;
	}
	
	
	@Rowset(description = "多记录查询",
			columns = "DISTINCT leibie as codevalue, leibie as codename",
		filter =
		{
			@Filter(columnName = "wenjianbm", operator = OPTYPE.EQ)
		})
	public SqlRowset selectWjLbListbyWJbm(TxnContext ctx) throws TxnException {
		return new SqlRowset(thisMethod,ctx);
	}
	
	
	@Rowset(description = "多记录查询",
		columns = "wenjianbm as codevalue, wenjianmc as codename",
		filter =
		{
			@Filter(columnName = "leixing", operator = OPTYPE.EQ)
		})
	public SqlRowset selectWjmcList(TxnContext ctx) throws TxnException {
		return new SqlRowset(thisMethod,ctx);
	}
	// Reads nothing from the DataBus and lists every row; concat with a single argument just
	// returns wenjianmc.
	@SqlMethod("查询记录")
	public SqlRowset selectWjmcListIndependent(TxnContext ctx) {
		SqlRowset listuser = new SqlRowset(thisMethod, ctx) {
			@Override
			public SqlStatement getStatement(DataBus db, String param) throws TxnException {
				SqlStatement ss = new SqlStatement();
				StringBuffer sql = new StringBuffer();
				sql.append(" SELECT wenjianbm as codevalue ,  concat(wenjianmc) as codename  FROM wj_wjdy where ");
				sql.append("1=1");

				ss.addSqlStmt(sql.toString());
				ss.setCountStmt("select count(*) from (" + sql.toString() + ") a");
				return ss;
			}
		};
		return listuser;
	}
	// Returns only leixing, so callers can test whether any row matches the combination of
	// leixing, leibie and wenjianmc.
	@Rowset(
			description = "多记录查询",
			columns = "leixing",
			filter =
			{
				@Filter(
					columnName = "leixing",
					operator = OPTYPE.EQ),
					@Filter(
							columnName = "leibie",
							operator = OPTYPE.EQ),
					@Filter(
							columnName = "wenjianmc",
							operator = OPTYPE.EQ)
				
			})
	public SqlRowset getDuplicateFromWjdy(TxnContext ctx) throws TxnException {

		return new SqlRowset(thisMethod,ctx);
	}
	
	// Writes only leixing, leibie, wenjianbm, wenjianmc and yuzhong, leaving every other column
	// unchanged.
	@Update(
			description = "修改记录",
			columns = "leixing,leibie,wenjianbm,wenjianmc,yuzhong",
			filter =
			{
				@Filter(
					columnName = "wj_wjdy_id",
					operator = OPTYPE.EQ)
			})
		public SqlUpdate updateWjWjdyForZdy(TxnContext ctx) throws TxnException {

			return new SqlUpdate(thisMethod,ctx);
		}
	/**
	 * 根据文件编号，获取该文件的类型和类别
	 */
	@SqlMethod("查询记录")
	public SqlRowset getWenjianLXandLBbyBM(TxnContext ctx) {
		SqlRowset listuser = new SqlRowset(thisMethod, ctx) {
			@Override
			public SqlStatement getStatement(DataBus db, String param) throws TxnException {
				SqlStatement ss = new SqlStatement();
				String wenjianbm = escapeSql(db.getValue("wenjianbm"));
				StringBuffer sql = new StringBuffer();
				StringBuffer groupBy = new StringBuffer();
				sql.append(" SELECT wenjianmc,leixing,leibie FROM wj_wjdy  ");
				//根据页面条件进行文件代码查询，条件可选---文件编码
				if(!StringUtils.isEmpty(wenjianbm))
				sql.append(" where  wenjianbm = '"+wenjianbm+"' ");
				groupBy.append("group by wenjianbm ");
				ss.addSqlStmt(sql.toString()+groupBy.toString());
				// The count wraps the grouped query, so it counts groups rather than raw rows.
				ss.setCountStmt("select count(*) from (" + sql.toString()+groupBy.toString()+ ") a");
				return ss;
			}
		};
		return listuser;
	}
	// Uses maxRecord -1 where the other rowsets use 10, and filters weihulx with IN.
	@Rowset(description = "文件名称代码集",
			columns = "wenjianbm as codevalue, wenjianmc as codename",
			maxRecord = "-1",
			filter =
			{
				@Filter(columnName = "wenjianlb", operator = OPTYPE.EQ),
				@Filter(columnName = "anjuanjd", operator = OPTYPE.EQ),
				@Filter(columnName = "leixing", operator = OPTYPE.EQ),
				@Filter(columnName = "leibie", operator = OPTYPE.EQ),
				@Filter(columnName = "weihulx", operator = OPTYPE.IN)
			})
			public SqlRowset selectWjdymcList(TxnContext ctx) throws TxnException {
				return new SqlRowset(thisMethod,ctx);
	}
		
}
