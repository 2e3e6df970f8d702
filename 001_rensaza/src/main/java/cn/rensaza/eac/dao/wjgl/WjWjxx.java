/*
 * Builds the SQL for the wj_wjxx file-record table and its companion wj_path table, where each
 * file id can have a docpath and an xmlpath. Every public method wraps one statement in a
 * SqlRowset, SqlSelect, SqlInsert, SqlUpdate or SqlDelete bound to the shared thisMethod field and
 * the caller's TxnContext. Some methods only declare columns and filters in annotations and leave
 * the SQL to the base class. The others override getStatement(DataBus, String): they read named
 * string values from the input bus and concatenate MySQL text, with every value passed through
 * escapeSql or escapeSqlList. Paged queries also register a count statement beside the main one.
 */
package cn.rensaza.eac.dao.wjgl;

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
import cn.rensaza.eac.common.UserService;

import org.apache.commons.lang.StringUtils;

import java.util.regex.Pattern;

/**
 * The mapping gives wj_wjxx_id the UUID value source and marks modname and regname as GENERATE
 * through the operName function. wenjianst and daimahwj are FILE columns, while the timestamps
 * modtime and regtime are LONG. Annotation-driven insert and update methods below may only name
 * columns listed here.
 */
@Table(tableName = "wj_wjxx", sortName = "文件", columns = {
		@Column(name = "wj_wjxx_id", description = "文件编号", dataType = DATATYPE.VARCHAR, length = 32, valueFrom = VALUEFROM.UUID),
		@Column(name = "wj_swjbxx_id", description = "收文编号", dataType = DATATYPE.VARCHAR, length = 16),
		@Column(name = "wenjianlb", description = "文件类别", dataType = DATATYPE.VARCHAR, length = 64),
		@Column(name = "wenjianbm", description = "文件编码", dataType = DATATYPE.VARCHAR, length = 16),
		@Column(name = "wenjianmc", description = "文件名称", dataType = DATATYPE.VARCHAR, length = 256),
		@Column(name = "wenjianys", description = "文件页数", dataType = DATATYPE.INTEGER, length = 11),
		@Column(name = "wenjianfs", description = "文件份数", dataType = DATATYPE.INTEGER, length = 11),
		@Column(name = "wenjiansm", description = "文件说明", dataType = DATATYPE.VARCHAR, length = 256),
		@Column(name = "yuanshiwjlj", description = "原始文件路径", dataType = DATATYPE.VARCHAR, length = 256),
		@Column(name = "saomiaowjlj", description = "扫描文件路径", dataType = DATATYPE.VARCHAR, length = 256),
		@Column(name = "wenjianrq", description = "文件日期", dataType = DATATYPE.VARCHAR, length = 8),
		@Column(name = "leixing", description = "类型", dataType = DATATYPE.VARCHAR, length = 4),
		@Column(name = "wj_fwjbxx_id", description = "发文编号", dataType = DATATYPE.VARCHAR, length = 128),
		@Column(name = "aj_ajxxb_id", description = "案卷编号", dataType = DATATYPE.VARCHAR, length = 16),
		@Column(name = "wenjiands", description = "文件段数", dataType = DATATYPE.INTEGER, length = 11),
		@Column(name = "futugs", description = "附图个数", dataType = DATATYPE.INTEGER, length = 11),
		@Column(name = "smsfts", description = "说明书附图数", dataType = DATATYPE.INTEGER, length = 11),
		@Column(name = "geshilx", description = "格式类型", dataType = DATATYPE.VARCHAR, length = 16),
		@Column(name = "zhizuor", description = "制作人", dataType = DATATYPE.VARCHAR, length = 16),
		@Column(name = "zhizuosj", description = "制作时间", dataType = DATATYPE.VARCHAR, length = 14),
		@Column(name = "zhijianr", description = "质检人", dataType = DATATYPE.VARCHAR, length = 16),
		@Column(name = "lockflag", description = "文件锁标记", dataType = DATATYPE.VARCHAR, length = 32),
		@Column(name = "lockuser", description = "操作人", dataType = DATATYPE.VARCHAR, length = 64),
		@Column(name = "zhijiansj", description = "质检时间", dataType = DATATYPE.VARCHAR, length = 14),
		@Column(name = "wenjianfczt", description = "文件发出状态", dataType = DATATYPE.VARCHAR, length = 8),
		@Column(name = "wenjianst", description = "文件实体", dataType = DATATYPE.FILE),
		@Column(name = "daimahwj", description = "代码化文件", dataType = DATATYPE.FILE),
		@Column(name = "docpath", description = "DOC文件路径", dataType = DATATYPE.VARCHAR, length = 1000),
		@Column(name = "xmlpath", description = "XML文件路径", dataType = DATATYPE.VARCHAR, length = 1000),
		@Column(name = "modname", description = "修改人", dataType = DATATYPE.VARCHAR, valueFrom = VALUEFROM.GENERATE, length = 64, funcName = "operName"),
		@Column(name = "modtime", description = "修改时间", dataType = DATATYPE.LONG, length = 19),
		@Column(name = "regname", description = "登记人", dataType = DATATYPE.VARCHAR, valueFrom = VALUEFROM.GENERATE, length = 64, funcName = "operName"),
		@Column(name = "regtime", description = "登记时间", dataType = DATATYPE.LONG, length = 19),
		@Column(name="zhuanxiefs",description="撰写方式",dataType=DATATYPE.VARCHAR,length=16),
		@Column(name="wj_wjdy_id",description="文件定义ID",dataType=DATATYPE.VARCHAR,length=32)},
		primaryKey = @PrimaryKey(name = "wenjianbh_pk", columns = "wj_wjxx_id"), 
		check = false, backup = false, checkTime = 30, database = "rensaza", description = "文件")
public class WjWjxx extends  BaseTable{

	// The constructor is private, so code outside this class cannot build an instance with new.
	private WjWjxx() {
	}

	// Handed unchanged as the first argument to every statement object this class creates; nothing
	// in this class assigns it.
	private DaoFunction thisMethod;

	// Left empty on purpose, since the columns come from the @Table annotation and the statements
	// from the method annotations and overrides.
	@Override
	protected void register() { }

	// Makes a value fit inside a single-quoted MySQL literal by doubling backslashes and single
	// quotes. For example, it's\x becomes it''s\\x. A null input returns null, and Java
	// concatenation then writes the four letters null between the quotes, so a missing value is
	// compared as the text 'null', not as SQL NULL.
	private static String escapeSql(String value) {
		if (value == null) {
			return null;
		}
		// MySQL reads a backslash inside a quoted string as an escape, so it must be doubled as
		// well as the quote to stay literal.
		return value.replace("\\", "\\\\").replace("'", "''");
	}

	// Escapes a list that the caller has already joined with the three-character separator ','
	// (quote, comma, quote) for use inside in('...'). Each item is escaped separately so the
	// separators themselves stay unescaped. For example, a','b'c becomes a','b''c, which inside
	// in('...') gives two values: a and b'c.
	private static String escapeSqlList(String values) {
		if (values == null) {
			return null;
		}
		// Pattern.quote makes the separator match literally rather than as a regex, and the limit
		// of -1 keeps trailing empty items, so a','  still yields two items and a trailing empty
		// value survives the rejoin.
		String[] items = values.split(Pattern.quote("','"), -1);
		StringBuffer buff = new StringBuffer();
		// The separator is written back only between items, so n items give exactly n-1
		// separators, the same count as the input.
		for (int i = 0; i < items.length; i++) {
			if (i > 0) {
				buff.append("','");
			}
			buff.append(escapeSql(items[i]));
		}
		return buff.toString();
	}
	// Lists the files of one outgoing document (wj_fwjbxx_id) whose zhuanxiefs is 02 or 03,
	// leaving out one fixed wenjianbm and ordering by file id. Several columns are re-aliased to
	// names the consumer reads: wenjianbm appears twice under different labels, and DTDVersion and
	// SHIFOUBZ are fixed literals on every row.
	@SqlMethod(value="查询记录")
	public SqlRowset selectWjxxByFWID(TxnContext txn) {
		// Overriding getStatement in an anonymous subclass replaces annotation-driven SQL with
		// hand-built text; the same pattern recurs throughout this class.
		return new SqlRowset(thisMethod, txn) {
			public SqlStatement getStatement(DataBus input, String methodName)
					throws TxnException {
			
				// When the bus has no wj_fwjbxx_id, escapeSql returns null and the WHERE compares
				// against the text 'null'.
				String wj_fwjbxx_id = input.getValue("wj_fwjbxx_id");
				StringBuffer sql = new StringBuffer();
				sql.append("select wj_wjxx_id, leixing, wenjianmc as WENJIANMC,wenjianbm as WENJIANBZ,geshilx as GESHILX,wenjianbm as BIAOGEDM ,yuanshiwjlj as XIANGDUILJ ,'1.0' as DTDVersion,wenjianys as PAGES, futugs as COUNTS,wenjiands as XINGSHU,smsfts as FUSHU,'0' as SHIFOUBZ,wenjianmc as wenjianmc,zhuanxiefs,wenjiansm from wj_wjxx where wj_fwjbxx_id='"+escapeSql(wj_fwjbxx_id)+"' and zhuanxiefs in ('02','03')  AND wenjianbm != '2001051.0' order by wj_wjxx_id ASC");
				SqlStatement sqlStmt = new SqlStatement();
				sqlStmt.addSqlStmt(sql.toString());
				return sqlStmt;
			}
		};
	}



	// Multi-row query driven by the annotation: up to eight optional filters, with leixing,
	// wenjianfczt and zhuanxiefs taking IN lists, sorted by file id ascending. maxRecord is 10.
	@Rowset(maxRecord ="10", 
			columns = "lockflag,lockuser,wj_wjdy_id,zhuanxiefs,wenjianst,daimahwj,modname,modtime,regname,regtime,wenjianlb,wenjianbm,wenjianmc,wenjianys,wenjianfs,wenjiansm,yuanshiwjlj,saomiaowjlj,wenjianrq,leixing,wj_wjxx_id,wj_swjbxx_id,wj_fwjbxx_id,aj_ajxxb_id,wenjiands,futugs,geshilx,zhizuor,zhizuosj,zhijianr,zhijiansj,wenjianfczt, docpath , xmlpath", sortColumns = "wj_wjxx_id ASC", 
			filter = {
					@Filter(columnName = "wj_wjxx_id", operator = OPTYPE.EQ),
					@Filter(columnName = "wj_swjbxx_id", operator = OPTYPE.EQ),
					@Filter(columnName = "aj_ajxxb_id", operator = OPTYPE.EQ),
					@Filter(columnName = "leixing", operator = OPTYPE.IN),
					@Filter(columnName = "wj_fwjbxx_id", operator = OPTYPE.EQ),
					@Filter(columnName = "wenjianfczt", operator = OPTYPE.IN),
					@Filter(columnName="wenjianbm",operator=OPTYPE.EQ),
					@Filter(columnName = "zhuanxiefs",operator = OPTYPE.IN)
				},
			description = "多记录查询")
	public SqlRowset selectWjWjxxList_zxq(TxnContext txn)
			throws TxnException {
		// No getStatement override, so the SQL comes from the SqlRowset base class using the
		// annotation above.
		return new SqlRowset(thisMethod, txn);

	}
	
	
	// Search over wj_info_wjxx joined to the case table aj_ajxxb. The search is fixed to leixing
	// 04 or 06 and to case rows whose youxiaobj is 01, and up to seven optional text filters
	// narrow it further. Each filter is appended only when its input is non-empty.
	@SqlMethod(value="查询记录")
	public SqlRowset selectWjForXhxx(TxnContext txn){
		return new SqlRowset(thisMethod, txn) {
			public SqlStatement getStatement(DataBus input, String methodName)
					throws TxnException {
				// Each value here is read once and used only in the matching conditional below; an
				// absent or empty value adds no condition at all.
				String wofangwh = input.getValue("wofangwh");
				String aj_ajxxb_id = input.getValue("aj_ajxxb_id");
				String wenjianmc = input.getValue("wenjianmc");
				String fromDate = input.getValue("fromDate");
				String toDate = input.getValue("toDate");
				String zhizuor = input.getValue("zhizuor");
				String leixing = input.getValue("leixing");
				String wenjianfczt = input.getValue("wenjianfczt");
				SqlStatement sqlStmt = new SqlStatement();
				StringBuffer sqlStr = new StringBuffer();
				StringBuffer sb_str = new StringBuffer();
				StringBuffer sb_where_str = new StringBuffer();
				// SQL_CALC_FOUND_ROWS makes MySQL remember how many rows the query would return
				// without any LIMIT, and the SELECT FOUND_ROWS() count statement reads that number
				// back. This only works when the count runs on the same connection straight after
				// this query.
				sqlStr.append(" SELECT SQL_CALC_FOUND_ROWS a.wenjianmc as wenjianbm_name, a.wj_wjdy_id, b.wofangwh, a.zhuanxiefs, a.daimahwj, a.modname, a.modtime, a.regname, a.regtime, ");
				sqlStr.append(" a.wenjianlb, a.wenjianbm, a.wenjianmc, a.wenjianys, a.wenjianfs, a.wenjiansm, a.yuanshiwjlj, a.saomiaowjlj, a.wenjianrq, a.leixing, a.wj_wjxx_id, a.wj_swjbxx_id, a.wj_fwjbxx_id, a.aj_ajxxb_id,");
				sqlStr.append(" a.wenjiands, a.futugs, a.geshilx, a.zhizuor, a.zhizuosj, a.zhijianr, a.zhijiansj, a.wenjianfczt");
				
				// The FROM part is kept in its own buffer apart from the column list and the WHERE
				// clause, and the three are joined only when the statement is added.
				sb_str.append(" FROM wj_info_wjxx a");
				sb_str.append(" LEFT JOIN aj_ajxxb b ON a.aj_ajxxb_id = b.aj_ajxxb_id");
				
				// Because the b.youxiaobj test sits in WHERE, a file with no matching aj_ajxxb row
				// is dropped, since a NULL never equals 01. The leading 1=1 lets every optional
				// condition begin with and.
				sb_where_str.append(" where 1=1  and a.leixing in ('04','06') and b.youxiaobj=01 ");
				if(StringUtils.isNotEmpty(wofangwh)){
					sb_where_str.append(" and b.wofangwh = '"+escapeSql(wofangwh)+"' ");
				}
				if(StringUtils.isNotEmpty(wenjianmc)){
					// escapeSql does not touch % or _, so those characters in wenjianmc act as
					// LIKE wildcards. For example, ab becomes like '%ab%' and matches any name
					// that contains ab.
					sb_where_str.append(" and a.wenjianmc like'%"+escapeSql(wenjianmc)+"%' ");
				}
				if(StringUtils.isNotEmpty(fromDate)){
					// zhizuosj is a VARCHAR(14), so both bounds are string comparisons and both
					// are inclusive. An eight-digit toDate sorts before any fourteen-character
					// time on that same day, because the longer string starts with the same digits
					// and then continues, so that day's rows fall outside toDate.
					sb_where_str.append(" and a.zhizuosj >='"+escapeSql(fromDate)+"' ");
				}
				if(StringUtils.isNotEmpty(toDate)){
					sb_where_str.append(" and a.zhizuosj <='"+escapeSql(toDate)+"' ");
				}
				if(StringUtils.isNotEmpty(zhizuor)){
					sb_where_str.append(" and a.zhizuor = '"+escapeSql(zhizuor)+"' ");
				}
				if(StringUtils.isNotEmpty(leixing)){
					sb_where_str.append(" and a.leixing = '"+escapeSql(leixing)+"' ");
				}
				if(StringUtils.isNotEmpty(wenjianfczt)){
					sb_where_str.append(" and a.wenjianfczt='"+escapeSql(wenjianfczt)+"' ");
				}
				// Every WHERE fragment above ends with a space, which is why ORDER BY can be
				// appended with no leading space. Rows sort by send status first, then newest
				// production time first.
				sqlStmt.addSqlStmt(sqlStr.toString()+sb_str.toString()+sb_where_str.toString()+ "ORDER BY a.wenjianfczt, a.zhizuosj DESC");
				// The count is read through FOUND_ROWS instead of re-running the query, which
				// pairs with the SQL_CALC_FOUND_ROWS hint at the start of the main statement.
				sqlStmt.setCountStmt("SELECT FOUND_ROWS()");
				return sqlStmt;
			}
		};
	}
	
	// Unlike the other methods, this one returns a SqlStatement directly and ignores both txn and
	// input, so it always selects every leixing 04 or 06 file. The LEFT JOIN keeps files with no
	// wj_path row, and their docpath comes back as NULL.
	public SqlStatement selectWjxxForXH(TxnContext txn, DataBus input) throws TxnException {
		StringBuffer sql = new StringBuffer();
		sql.append("select path.docpath,w.modname,w.modtime,w.regname,");
		sql.append("w.regtime,w.wenjianlb,w.wenjianbm,w.wenjianmc,w.wenjianys,w.wenjianfs,w.wenjiansm,w.yuanshiwjlj,w.saomiaowjlj,w.wenjianrq,w.leixing,w.wj_wjxx_id,w.wj_swjbxx_id,w.wj_fwjbxx_id,w.aj_ajxxb_id,w.wenjiands,");
		sql.append("w.futugs,w.geshilx,w.zhizuor,w.zhizuosj,w.zhijianr,w.zhijiansj,w.wenjianfczt, w.zhuanxiefs from wj_wjxx w ");
		sql.append("LEFT JOIN wj_path path ON w.wj_wjxx_id=path.wj_wjxx_id ");
		sql.append(" where w.leixing in ('04','06')");

		SqlStatement sqlStmt = new SqlStatement();
		sqlStmt.addSqlStmt(sql.toString());
		return sqlStmt;
	}
	
	
	// Single-row lookup by file id. It returns both FILE columns together with docpath and xmlpath
	// as declared in the table mapping.
	@Select(columns = "wj_wjdy_id ,docpath ,xmlpath , zhuanxiefs,smsfts,wenjianst,daimahwj,wenjianlb,wenjianbm,wenjianmc,wenjianys,wenjianfs,wenjiansm,yuanshiwjlj,saomiaowjlj,wenjianrq,leixing,wj_wjxx_id,wj_swjbxx_id,wj_fwjbxx_id,aj_ajxxb_id,wenjiands,futugs,geshilx,zhizuor,zhizuosj,zhijianr,zhijiansj,wenjianfczt", 
			filter = {
		@Filter(columnName = "wj_wjxx_id", operator = OPTYPE.EQ)
        },
			description = "单记录查询")
			public SqlSelect selectOneWjWjxx_zxq(TxnContext txn)
			throws TxnException {
	// The SQL comes from the SqlSelect base class using the annotation's columns and its
	// wj_wjxx_id equality filter.
	return new SqlSelect(thisMethod, txn);
			}
	// Same column list as the lookup above, but filtered on the outgoing-document id wj_fwjbxx_id
	// instead of the file id.
	@Select(columns = "wj_wjdy_id ,docpath ,xmlpath , zhuanxiefs,smsfts,wenjianst,daimahwj,wenjianlb,wenjianbm,wenjianmc,wenjianys,wenjianfs,wenjiansm,yuanshiwjlj,saomiaowjlj,wenjianrq,leixing,wj_wjxx_id,wj_swjbxx_id,wj_fwjbxx_id,aj_ajxxb_id,wenjiands,futugs,geshilx,zhizuor,zhizuosj,zhijianr,zhijiansj,wenjianfczt", 
			filter = {
		@Filter(columnName = "wj_fwjbxx_id", operator = OPTYPE.EQ)
        },
			description = "单记录查询")
			public SqlSelect selectOneWjWjxxbyfw(TxnContext txn)
			throws TxnException {
	return new SqlSelect(thisMethod, txn);
			}
	
	// Returns only the file id for a given wj_swjbxx_id.
	@Select(columns = "wj_wjxx_id", 
			filter = {
		@Filter(columnName = "wj_swjbxx_id", operator = OPTYPE.EQ)
        },
			description = "单记录查询")
			public SqlSelect selectOneWjidWithSwid(TxnContext txn)
			throws TxnException {
	return new SqlSelect(thisMethod, txn);
			}
	
	// Fetches kehujc and the case's wofangwh for one file id through comma joins across wj_wjxx,
	// aj_ajxxb and kh_jbxxb. These act as inner joins, so no row comes back when the file has no
	// case or the case has no kh_jbxxb row.
	@SqlMethod(value="查询文件信息")
	public SqlSelect selectOneWjWjxx_aj(TxnContext txn){
		return new SqlSelect(thisMethod, txn) {
			@Override
			public SqlStatement getStatement(DataBus input, String methodName)
					throws TxnException {
				String wj_wjxx_id = input.getValue("wj_wjxx_id");
				SqlStatement stmt = new SqlStatement();
				StringBuffer sql = new StringBuffer();
				sql.append("SELECT c.kehujc,b.wofangwh FROM wj_wjxx a,aj_ajxxb b,kh_jbxxb c WHERE a.wj_wjxx_id='"+escapeSql(wj_wjxx_id)+"' AND a.aj_ajxxb_id = b.aj_ajxxb_id AND b.kh_jbxxb_id = c.kh_jbxxb_id ");
				stmt.addSqlStmt(sql.toString());
				return stmt;
			}
		};
	}
	
	// Full record for one file id, with path data from wj_path. When wj_wjxx_id is empty, the
	// returned SqlStatement has no SQL added to it.
	@SqlMethod(value="查询文件信息")
	public SqlSelect selectOneWjWjxx(TxnContext txn){
		return new SqlSelect(thisMethod, txn) {
			@Override
			public SqlStatement getStatement(DataBus input, String methodName)
					throws TxnException {
				String wj_wjxx_id = input.getValue("wj_wjxx_id");
				SqlStatement stmt = new SqlStatement();
				StringBuffer sql = new StringBuffer();
				if(!StringUtil.isEmpty(wj_wjxx_id)){
					sql.append("SELECT wj.wj_wjdy_id, wj.zhuanxiefs,wj.smsfts,wj.modname,wj.modtime,wj.regname,wj.regtime,wj.wenjianlb,wj.wenjianbm,wj.wenjianmc,wj.wenjianys,wj.wenjianfs,wj.wenjiansm,wj.yuanshiwjlj,wj.saomiaowjlj,wj.wenjianrq,wj.leixing,wj.wj_wjxx_id,wj.wj_swjbxx_id,wj.wj_fwjbxx_id,wj.aj_ajxxb_id,wj.wenjiands,wj.futugs,wj.geshilx,wj.zhizuor,wj.zhizuosj,wj.zhijianr,wj.zhijiansj,wj.wenjianfczt,path.docpath doc, path.xmlpath,");
					// The raw docpath is returned as doc, and the docpath column falls back to
					// xmlpath when docpath is NULL, the text 'null' or empty. For example, docpath
					// '' with xmlpath a.xml yields docpath a.xml, while doc stays ''.
					sql.append("CASE WHEN path.docpath IS NULL OR path.docpath = 'null' or path.docpath='' THEN path.xmlpath else path.docpath END " +
							"docpath");
					sql.append(" from wj_wjxx wj LEFT JOIN wj_path path ON wj.wj_wjxx_id=path.wj_wjxx_id ");
					sql.append("where wj.wj_wjxx_id='"+escapeSql(wj_wjxx_id)+"'");
					stmt.addSqlStmt(sql.toString());
				}
				return stmt;
			}
		};
	}
	
	
	// Single-row lookup keyed by the file code wenjianbm instead of the id.
	@Select(columns = "wj_wjdy_id,wenjianlb,wenjianbm,wenjianmc,wenjianys,wenjianfs,wenjiansm,yuanshiwjlj,saomiaowjlj,wenjianrq,leixing,wj_wjxx_id,wj_swjbxx_id,wj_fwjbxx_id,aj_ajxxb_id,wenjiands,futugs,geshilx,zhizuor,zhizuosj,zhijianr,zhijiansj,wenjianfczt", 
			filter = {
		@Filter(columnName = "wenjianbm", operator = OPTYPE.EQ)
        },
			description = "单记录查询")
			public SqlSelect selectOneWjWjxxForzx(TxnContext txn)
			throws TxnException {
	return new SqlSelect(thisMethod, txn);
			}

	
	// Insert without the FILE columns. The column list includes wj_wjxx_id, which the table
	// mapping marks as UUID-valued, and modname and regname, which it marks as generated by
	// operName.
	@Insert(columns = "wj_wjdy_id,modname,modtime,regname,regtime,wenjianlb,wenjianbm,wenjianmc,wenjianys,wenjianfs,wenjiansm,yuanshiwjlj,saomiaowjlj,wenjianrq,leixing,wj_wjxx_id,wj_swjbxx_id,wj_fwjbxx_id,aj_ajxxb_id,wenjiands,futugs,geshilx,zhizuor,zhizuosj,zhijianr,zhijiansj,wenjianfczt,zhuanxiefs", 
			description = "插入记录")
			public SqlInsert insertOneWjWjxx(TxnContext txn)
			throws TxnException {
	return new SqlInsert(thisMethod, txn);
			}
	// Same insert as the one above, plus the wenjianst file body.
	@Insert(columns = "wenjianst,wj_wjdy_id,modname,modtime,regname,regtime,wenjianlb,wenjianbm,wenjianmc,wenjianys,wenjianfs,wenjiansm,yuanshiwjlj,saomiaowjlj,wenjianrq,leixing,wj_wjxx_id,wj_swjbxx_id,wj_fwjbxx_id,aj_ajxxb_id,wenjiands,futugs,geshilx,zhizuor,zhizuosj,zhijianr,zhijiansj,wenjianfczt,zhuanxiefs", 
			description = "插入记录")
			public SqlInsert insertOneWjWjxx_wjcl(TxnContext txn)
			throws TxnException {
	return new SqlInsert(thisMethod, txn);
			}
	
	// Writes the format type, the zhuanxiefs mode and the wenjianst body of one file, matched by
	// id.
	@Update(columns = "geshilx,zhuanxiefs,wenjianst",
			description = "修改记录", 
			filter = @Filter(columnName = "wj_wjxx_id", operator = OPTYPE.EQ))
	public SqlUpdate uploadwjFile(TxnContext txn)
			throws TxnException {
	return new SqlUpdate(thisMethod, txn);
			}
	
	//清空指定文件实体
	@SqlMethod(value="查询记录")
	public SqlUpdate updateClearWjst(TxnContext txn){
		// Clears both FILE columns, wenjianst and daimahwj, but leaves the row and any wj_path
		// entry in place.
		return new SqlUpdate(thisMethod, txn) {
			public SqlStatement getStatement(DataBus input, String methodName)
				throws TxnException {
				String wj_wjxx_id = input.getValue("wj_wjxx_id");
				SqlStatement sqlStmt = new SqlStatement();
				StringBuffer buff = new StringBuffer();
				// A missing id turns into the text 'null', which matches no normal file id.
				buff.append("UPDATE wj_wjxx SET wenjianst = null , daimahwj = null where wj_wjxx_id = '").append(escapeSql(wj_wjxx_id)).append("'");
				sqlStmt.addSqlStmt(buff.toString());
				return sqlStmt;
			}
		};
	}

	//清空全部文件实体
	@SqlMethod(value="查询记录")
	public SqlUpdate updateClearAllWjst(TxnContext txn){
		// Has no WHERE clause, so it nulls wenjianst and daimahwj on every row of wj_wjxx.
		return new SqlUpdate(thisMethod, txn) {
			public SqlStatement getStatement(DataBus input, String methodName)
				throws TxnException {
				SqlStatement sqlStmt = new SqlStatement();
				StringBuffer buff = new StringBuffer();
				buff.append("UPDATE wj_wjxx SET wenjianst = null , daimahwj = null ");
				sqlStmt.addSqlStmt(buff.toString());
				return sqlStmt;
			}
		};
	}
	
	
	// Same column set as insertOneWjWjxx, with wenjianst added at the end.
	@Insert(columns = "wj_wjdy_id,modname,modtime,regname,regtime,wenjianlb,wenjianbm,wenjianmc,wenjianys,wenjianfs,wenjiansm,yuanshiwjlj,saomiaowjlj,wenjianrq,leixing,wj_wjxx_id,wj_swjbxx_id,wj_fwjbxx_id,aj_ajxxb_id,wenjiands,futugs,geshilx,zhizuor,zhizuosj,zhijianr,zhijiansj,wenjianfczt,zhuanxiefs,wenjianst", 
			description = "插入记录")
			public SqlInsert insertOneWjWjxxandwjst(TxnContext txn)
			throws TxnException {
	return new SqlInsert(thisMethod, txn);
			}
	// Insert that names only daimahwj; the remaining columns are left to the base class and the
	// database defaults.
	@Insert(columns = "daimahwj", 
			description = "插入记录")
			public SqlInsert insertOneWjWjxxFortest(TxnContext txn)
			throws TxnException {
	return new SqlInsert(thisMethod, txn);
			}
	// Deletes one wj_wjxx row by id. The row's wj_path entry is not touched here; deleteWjPath and
	// deleteOneWjWjpathByPk remove those.
	@Delete(filter = {
		@Filter(columnName = "wj_wjxx_id", operator = OPTYPE.EQ)
        },
			description = "删除记录")
			public SqlDelete deleteOneWjWjxx(TxnContext txn)
			throws TxnException {
	return new SqlDelete(thisMethod, txn);
			}
	// Deletes every file that shares the given wj_swjbxx_id, not just one row.
	@Delete(filter = {
		@Filter(columnName = "wj_swjbxx_id", operator = OPTYPE.EQ)
        },
			description = "通过wj_swjbxx_id删除记录")
			public SqlDelete deleteOneWjWjxxswjbxx(TxnContext txn)
			throws TxnException {
	return new SqlDelete(thisMethod, txn);
			}
	// General update by file id. The ids wj_fwjbxx_id and wj_swjbxx_id, geshilx and both FILE
	// columns are not part of the SET list.
	@Update(columns = "wj_wjdy_id,wenjianlb,wenjianbm,wenjianmc,wenjianys,wenjianfs,wenjiansm,yuanshiwjlj,saomiaowjlj,wenjianrq,leixing,aj_ajxxb_id,wenjiands,futugs,zhizuor,zhizuosj,zhijianr,zhijiansj,wenjianfczt,zhuanxiefs",
			description = "修改记录", 
			filter = @Filter(columnName = "wj_wjxx_id", operator = OPTYPE.EQ))
	public SqlUpdate updateOneWjWjxx(TxnContext txn)
			throws TxnException {
	return new SqlUpdate(thisMethod, txn);
			}
	// Filtered on wj_fwjbxx_id, so a single call updates every file belonging to that outgoing
	// document, and it also rewrites wenjianst.
	@Update(columns = "wj_wjdy_id,wenjianst,wenjianlb,wenjianbm,wenjianmc,wenjianys,wenjianfs,wenjiansm,yuanshiwjlj,saomiaowjlj,wenjianrq,leixing,aj_ajxxb_id,wenjiands,futugs,zhizuor,zhizuosj,zhijianr,zhijiansj,wenjianfczt,zhuanxiefs",
			description = "修改记录", 
			filter = @Filter(columnName = "wj_fwjbxx_id", operator = OPTYPE.EQ))
	public SqlUpdate updateOneWjWjxxbyfw(TxnContext txn)
			throws TxnException {
	return new SqlUpdate(thisMethod, txn);
			}
	// Partial update by file id; unlike its neighbours it carries no description attribute.
	@Update(columns = "wenjianmc,wenjianys,wenjianfs,futugs,wenjiansm,aj_ajxxb_id,leixing,wenjianfczt,geshilx", 
			filter = @Filter(columnName = "wj_wjxx_id", operator = OPTYPE.EQ))
	public SqlUpdate updateSomeWjWjxx(TxnContext txn)
			throws TxnException {
	return new SqlUpdate(thisMethod, txn);
			}
	// Writes lockflag and lockuser together, so a lock and its owner are always set in the same
	// statement.
	@Update(columns = "lockflag,lockuser",
			description = "修改记录", 
			filter = @Filter(columnName = "wj_wjxx_id", operator = OPTYPE.EQ))
	public SqlUpdate updateOneWjWjxxForLock(TxnContext txn)
			throws TxnException {
	return new SqlUpdate(thisMethod, txn);
			}
	// Changes only the send status of one file.
	@Update(columns = "wenjianfczt",
			description = "修改记录", 
			filter = @Filter(columnName = "wj_wjxx_id", operator = OPTYPE.EQ))
	public SqlUpdate updateOneWjWjxxForwjfszt(TxnContext txn)
			throws TxnException {
	return new SqlUpdate(thisMethod, txn);
			}
	// Replaces the body, code file, mode, page count and format type of one file in a single
	// update.
	@Update(columns = "geshilx,wenjianst,daimahwj,zhuanxiefs,wenjianys",
			description = "上传文件测试", 
			filter = @Filter(columnName = "wj_wjxx_id", operator = OPTYPE.EQ))
	public SqlUpdate updateOneWjWjxxForPageMb(TxnContext txn)
			throws TxnException {
	return new SqlUpdate(thisMethod, txn);
			}
	// Filtered by wj_fwjbxx_id and carrying its own funcName, this updates path, date, maker, make
	// time and send status for every file of one outgoing document.
	@Update(columns = "yuanshiwjlj,wenjianrq,zhizuor,zhizuosj,wenjianfczt",	
			filter = @Filter(columnName = "wj_fwjbxx_id", operator = OPTYPE.EQ),
			description = "修改记录",
			funcName = "updateOneWjWenjianxx for zd")
	public SqlUpdate updateOneWjWjxxForZd(TxnContext txn)
			throws TxnException {
		return new SqlUpdate(thisMethod, txn);
	}
	// Moves every file sharing one wj_swjbxx_id to the case id given in the input.
	@Update(columns = "aj_ajxxb_id", 
			filter = @Filter(columnName = "wj_swjbxx_id", operator = OPTYPE.EQ),
			description = "通过收文编号修改案卷编号" )
	public SqlUpdate updateOneWjWjxxForajajxxbid(TxnContext txn)
			throws TxnException {
	return new SqlUpdate(thisMethod, txn);
			}
	// Writes geshilx and daimahwj only, leaving wenjianst unchanged.
	@Update(columns = "geshilx,daimahwj", 
			description = "上传文件测试",
			filter = @Filter(columnName = "wj_wjxx_id", operator = OPTYPE.EQ))
	public SqlUpdate updateOneWjWjxxFortest(TxnContext txn)
			throws TxnException {
	return new SqlUpdate(thisMethod, txn);
			}
	// Only the maker field, zhizuor, is written.
	@Update(columns = "zhizuor",
			description = "上传文件测试", 
			filter = @Filter(columnName = "wj_wjxx_id", operator = OPTYPE.EQ))
	public SqlUpdate updateOneWjWjxxForZhizuor(TxnContext txn)
			throws TxnException {
	return new SqlUpdate(thisMethod, txn);
			}
	
	// Despite the description, only geshilx is in the SET list; the xmlpath column is not written.
	@Update(columns = "geshilx",
			description = "geshilx/xmlPath文件更新", 
			filter = @Filter(columnName = "wj_wjxx_id", operator = OPTYPE.EQ))
	public SqlUpdate updateOneWjWjxxForXmlpath(TxnContext txn)
			throws TxnException {
	return new SqlUpdate(thisMethod, txn);
			}
	
	// Updates geshilx and zhuanxiefs for one file id.
	@Update(columns = "geshilx,zhuanxiefs",
			description = "geshilx/xmlPath文件更新", 
			filter = @Filter(columnName = "wj_wjxx_id", operator = OPTYPE.EQ))
	public SqlUpdate updateOneWjWjxxForXmlpathPageMb(TxnContext txn)
			throws TxnException {
	return new SqlUpdate(thisMethod, txn);
			}
	// Writes the daimahwj file only.
	@Update(columns = "daimahwj",
			description = "上传文件测试", 
			filter = @Filter(columnName = "wj_wjxx_id", operator = OPTYPE.EQ))
	public SqlUpdate updateOneWjWjxxForDMH(TxnContext txn)
			throws TxnException {
	return new SqlUpdate(thisMethod, txn);
			}
	// Writes the wenjianst file only.
	@Update(columns = "wenjianst",
			description = "上传文件测试", 
			filter = @Filter(columnName = "wj_wjxx_id", operator = OPTYPE.EQ))
	public SqlUpdate updateOneWjWjxxForST(TxnContext txn)
			throws TxnException {
	return new SqlUpdate(thisMethod, txn);
			}
	// Stores the wenjianst body and the daimahwj code file together for one id.
	@Update(columns = "wenjianst,daimahwj",
			description = "保存文件实体和代码化文件", 
			filter = @Filter(columnName = "wj_wjxx_id", operator = OPTYPE.EQ))
	public SqlUpdate updateOneWjWjxxForinit(TxnContext txn)
			throws TxnException {
		return new SqlUpdate(thisMethod, txn);
	}
// Builds a wj_path update from whichever of docpath and xmlpath is non-empty. The comma is added
// only when both are present, so docpath '' with xmlpath b.xml gives set  xmlpath='b.xml'. At
// least one of the two must be non-empty, or the SET list is left empty.
@SqlMethod(value="查询记录")
public SqlUpdate updateOneWjWjxxForWjMove(TxnContext txn) {
	return new SqlUpdate(thisMethod, txn) {
		@Override
		public SqlStatement getStatement(DataBus input, String methodName) throws TxnException {
			String wj_wjxx_id = input.getValue("wj_wjxx_id");
			String docpath = input.getValue("docpath");
			String xmlpath = input.getValue("xmlpath");
			SqlStatement stmt = new SqlStatement();
			StringBuffer sql = new StringBuffer();
			StringBuffer where = new StringBuffer();
			sql.append("update wj_path set ");
			if(!StringUtil.isEmpty(docpath)){
				sql.append(" docpath='"+escapeSql(docpath)+"'");
			}
			if(!StringUtil.isEmpty(xmlpath)){
				if(StringUtil.isEmpty(docpath)){
					sql.append(" xmlpath='"+escapeSql(xmlpath)+"'");
				}else{
					sql.append(" ,xmlpath='"+escapeSql(xmlpath)+"'");
				}
			}
			where.append("  where wj_wjxx_id='"+escapeSql(wj_wjxx_id)+"'");
			stmt.addSqlStmt(sql.toString()+where.toString());
			return stmt;
		}
	};
}
// Clears both FILE columns on every row whose zhuanxiefs differs from '01'. Rows with a NULL
// zhuanxiefs keep their files, because NULL != '01' is not true in SQL.
@SqlMethod(value="查询记录")
public SqlUpdate clearStAndWjWjWjxx(TxnContext txn){
	return new SqlUpdate(thisMethod, txn) {

		@Override
		public SqlStatement getStatement(DataBus input, String methodName) throws TxnException {
			SqlStatement stmt = new SqlStatement();
			StringBuffer sql = new StringBuffer();
			sql.append("update wj_wjxx set wenjianst=null,daimahwj=null where zhuanxiefs!='01'");
			stmt.addSqlStmt(sql.toString());
			return stmt;
		}
	};
}

// Turns the four-letter text 'null' in docpath into an empty string across all of wj_path. This
// matters because InsertWjPath stores a missing path as that text.
@SqlMethod(value="查询记录")
public SqlUpdate clearStAndWjWjWjxxnull(TxnContext txn){
	return new SqlUpdate(thisMethod, txn) {
		@Override
		public SqlStatement getStatement(DataBus input, String methodName) throws TxnException {
			SqlStatement stmt = new SqlStatement();
			StringBuffer sql = new StringBuffer();
			sql.append("update wj_path set docpath='' where docpath='null'");
			stmt.addSqlStmt(sql.toString());
			return stmt;
		}
	};
}

// Does the same normalisation as the method above, this time for the xmlpath column.
@SqlMethod(value="查询记录")
public SqlUpdate clearStAndWjWjWjxxnull1(TxnContext txn){
	return new SqlUpdate(thisMethod, txn) {
		@Override
		public SqlStatement getStatement(DataBus input, String methodName) throws TxnException {
			SqlStatement stmt = new SqlStatement();
			StringBuffer sql = new StringBuffer();
			sql.append("update wj_path set xmlpath='' where xmlpath='null'");
			stmt.addSqlStmt(sql.toString());
			return stmt;
		}
	};
}

// Deletes every row of wj_path, which leaves each docpath and xmlpath lookup returning NULL until
// paths are inserted again.
@SqlMethod(value="查询记录")
public SqlUpdate clearStAndWjWjWjpath(TxnContext txn){
	return new SqlUpdate(thisMethod, txn) {
		@Override
		public SqlStatement getStatement(DataBus input, String methodName) throws TxnException {
			SqlStatement stmt = new SqlStatement();
			StringBuffer sql = new StringBuffer();
			sql.append("delete from wj_path ");
			stmt.addSqlStmt(sql.toString());
			return stmt;
		}
	};
}
	
	// Writes the file body and its format type for one id.
	@Update(columns = "wenjianst,geshilx",
			description = "上传文件测试", 
			filter = @Filter(columnName = "wj_wjxx_id", operator = OPTYPE.EQ))
			public SqlUpdate updateWjWjxxForWjst(TxnContext txn)
					throws TxnException {
			return new SqlUpdate(thisMethod, txn);
					}
	// Despite its description, this touches no path column; it sets only geshilx and zhuanxiefs.
	@Update(columns = "geshilx,zhuanxiefs",
			description = "上传DOC文件测试", 
			filter = @Filter(columnName = "wj_wjxx_id", operator = OPTYPE.EQ))
			public SqlUpdate updateWjWjxxForDocPath(TxnContext txn)
					throws TxnException {
			return new SqlUpdate(thisMethod, txn);
					}
	// Edits category, code, pages, copies, note, send status, maker and make time for one file.
	@Update(columns = "wenjianlb,wenjianbm,wenjianys,wenjianfs,wenjiansm,wenjianfczt,zhizuor,zhizuosj",
			description = "递交官文修改文件", 
			filter = @Filter(columnName = "wj_wjxx_id", operator = OPTYPE.EQ))
			public SqlUpdate updateOneWjWjxxForDjgw(TxnContext txn)
					throws TxnException {
			return new SqlUpdate(thisMethod, txn);
					}
	// The mode, the page count and the maker change together.
	@Update(columns = "zhuanxiefs,wenjianys,zhizuor",
			description = "撰写方式", 
			filter = @Filter(columnName = "wj_wjxx_id", operator = OPTYPE.EQ))
			public SqlUpdate updateOneWjWjxxForZXFS(TxnContext txn)
					throws TxnException {
			return new SqlUpdate(thisMethod, txn);
					}
	// Same SET list as updateOneWjWjxxForinit: both FILE columns, filtered by id.
	@Update(columns = "wenjianst,daimahwj",
			description = "文件实体", 
			filter = @Filter(columnName = "wj_wjxx_id", operator = OPTYPE.EQ))
			public SqlUpdate updateOneWjWjxxForAJSXLB(TxnContext txn)
					throws TxnException {
			return new SqlUpdate(thisMethod, txn);
					}
	// Changes only the page count.
	@Update(columns = "wenjianys",
			description = "文件页数", 
			filter = @Filter(columnName = "wj_wjxx_id", operator = OPTYPE.EQ))
			public SqlUpdate updateOneWjWjxxForWJYS(TxnContext txn)
					throws TxnException {
			return new SqlUpdate(thisMethod, txn);
					}
	// Updates wenjiands along with pages, mode and maker.
	@Update(columns = "wenjiands,wenjianys,zhuanxiefs,zhizuor",
			description = "权利项数", 
			filter = @Filter(columnName = "wj_wjxx_id", operator = OPTYPE.EQ))
			public SqlUpdate updateOneWjWjxxForQLXS(TxnContext txn)
					throws TxnException {
			return new SqlUpdate(thisMethod, txn);
					}
	// Updates futugs along with pages, mode and maker.
	@Update(columns = "futugs,wenjianys,zhuanxiefs,zhizuor",
			description = "照片数", 
			filter = @Filter(columnName = "wj_wjxx_id", operator = OPTYPE.EQ))
			public SqlUpdate updateOneWjWjxxForFTS(TxnContext txn)
					throws TxnException {
			return new SqlUpdate(thisMethod, txn);
					}
	// Updates smsfts along with pages, mode and maker.
	@Update(columns = "smsfts,wenjianys,zhuanxiefs,zhizuor",
			description = "说明书附图数", 
			filter = @Filter(columnName = "wj_wjxx_id", operator = OPTYPE.EQ))
			public SqlUpdate updateOneWjWjxxForSMSFTS(TxnContext txn)
					throws TxnException {
			return new SqlUpdate(thisMethod, txn);
					}

	// Links a file to an outgoing document and sets its send status in the same statement.
	@Update(columns = "wj_fwjbxx_id,wenjianfczt",
		description = "更新发文编号",
		filter = @Filter(columnName = "wj_wjxx_id", operator = OPTYPE.EQ))
	public SqlUpdate updateOneWjWjxxForZjwc(TxnContext txn)
	throws TxnException {
		return new SqlUpdate(thisMethod, txn);
	}

	// Rewrites the outgoing-document id, maker, make time, file date and type of one file.
	@Update(columns = "wj_fwjbxx_id,zhizuor,zhizuosj,wenjianrq,leixing",
			description = "更新发文编号,制作人,制作时间,文件日期,类型,用于账单发送之后修改数据",
			filter = @Filter(columnName = "wj_wjxx_id", operator = OPTYPE.EQ))
	public SqlUpdate updateOneWjWjxxForZdfs(TxnContext txn)
			throws TxnException {
		return new SqlUpdate(thisMethod, txn);
	}
	
	// Writes only the yuanshiwjlj path, filtered by file id.
	@Update(columns = "yuanshiwjlj",
			description = "原始文件路径", 
			filter = @Filter(columnName = "wj_wjxx_id", operator = OPTYPE.EQ))
			public SqlUpdate updateOneWjWjxxForWjid(TxnContext txn)
					throws TxnException {
			return new SqlUpdate(thisMethod, txn);
					}
	// Updates category, code, note and original path for one file.
	@Update(columns = "wenjianlb,wenjianbm, wenjiansm ,yuanshiwjlj",
			description = "修改记录", 
			filter = @Filter(columnName = "wj_wjxx_id", operator = OPTYPE.EQ))
			public SqlUpdate updateOneWjWjxxForGwdj(TxnContext txn)
					throws TxnException {
			return new SqlUpdate(thisMethod, txn);
					}
	// This insert omits zhuanxiefs and wenjianst, so those columns get whatever the database
	// supplies by default.
	@Insert(columns = "wj_wjdy_id,modname,modtime,regname,regtime,wenjianlb,wenjianbm,wenjianmc,wenjianys,wenjianfs,wenjiansm,yuanshiwjlj,saomiaowjlj,wenjianrq,leixing,wj_wjxx_id,wj_swjbxx_id,wj_fwjbxx_id,aj_ajxxb_id,wenjiands,futugs,geshilx,zhizuor,zhizuosj,zhijianr,zhijiansj,wenjianfczt", 
			description = "插入记录")
		public SqlInsert insertOneWjWjxxforgwdj(TxnContext txn)throws TxnException {
				return new SqlInsert(thisMethod, txn);
			}
	// Full insert that includes wenjianst as well as zhuanxiefs.
	@Insert(columns = "wj_wjdy_id,modname,modtime,regname,regtime,wenjianst,wenjianlb,wenjianbm,wenjianmc,wenjianys,wenjianfs,wenjiansm,yuanshiwjlj,saomiaowjlj,wenjianrq,leixing,wj_wjxx_id,wj_swjbxx_id,wj_fwjbxx_id,aj_ajxxb_id,wenjiands,futugs,geshilx,zhizuor,zhizuosj,zhijianr,zhijiansj,wenjianfczt,zhuanxiefs", 
			description = "插入记录")
		public SqlInsert insertOneWjWjxxforgwdr(TxnContext txn)throws TxnException {
				return new SqlInsert(thisMethod, txn);
			}
	// Column list identical to insertOneWjWjxx, declared under a separate method name.
	@Insert(columns = "wj_wjdy_id,modname,modtime,regname,regtime,wenjianlb,wenjianbm,wenjianmc,wenjianys,wenjianfs,wenjiansm,yuanshiwjlj,saomiaowjlj,wenjianrq,leixing,wj_wjxx_id,wj_swjbxx_id,wj_fwjbxx_id,aj_ajxxb_id,wenjiands,futugs,geshilx,zhizuor,zhizuosj,zhijianr,zhijiansj,wenjianfczt,zhuanxiefs", 
			description = "插入记录")
		public SqlInsert insertOneWjWjxxforgwdrAndTransport(TxnContext txn)throws TxnException {
			return new SqlInsert(thisMethod, txn);
		 }
	// Same columns as insertOneWjWjxx_wjcl.
	@Insert(columns = "wenjianst,wj_wjdy_id,modname,modtime,regname,regtime,wenjianlb,wenjianbm,wenjianmc,wenjianys,wenjianfs,wenjiansm,yuanshiwjlj,saomiaowjlj,wenjianrq,leixing,wj_wjxx_id,wj_swjbxx_id,wj_fwjbxx_id,aj_ajxxb_id,wenjiands,futugs,geshilx,zhizuor,zhizuosj,zhijianr,zhijiansj,wenjianfczt,zhuanxiefs", 
			description = "插入记录")
		public SqlInsert insertOneWjWjxxfordzhz(TxnContext txn)throws TxnException {
				return new SqlInsert(thisMethod, txn);
			}
	// Same two columns as updateOneWjWjxxForZjwc, listed in the other order.
	@Update(columns = "wenjianfczt,wj_fwjbxx_id",
			description = "修改记录", 
			filter = @Filter(columnName = "wj_wjxx_id", operator = OPTYPE.EQ))
			public SqlUpdate updateOneWjWjxxForWenjianfczt(TxnContext txn)
					throws TxnException {
			return new SqlUpdate(thisMethod, txn);
					}
	// Updates name and note only; updateOneWjWjxxForZwwj declares the same update.
	@Update(columns = "wenjianmc,wenjiansm",
		description = "修改记录",
		filter = @Filter(columnName = "wj_wjxx_id", operator = OPTYPE.EQ))
		public SqlUpdate updateOneWjWjxxZwwj(TxnContext txn)
				throws TxnException {
		return new SqlUpdate(thisMethod, txn);
				}
	// The IN filter on wj_wjxx_id lets one call set the send status of several files at once.
	@Update(columns = "wenjianfczt",
			description = "修改记录",
			filter = @Filter(columnName = "wj_wjxx_id", operator = OPTYPE.IN))
			public SqlUpdate updateWjWjxxWenjianfczt(TxnContext txn)
					throws TxnException {
			return new SqlUpdate(thisMethod, txn);
					}
	// Sets the send status for every file of each outgoing document named in the IN list.
	@Update(columns = "wenjianfczt",
			description = "修改记录",
			filter = @Filter(columnName = "wj_fwjbxx_id", operator = OPTYPE.IN))
			public SqlUpdate updateWjWjxxWenjianfcztByFaWen(TxnContext txn)
					throws TxnException {
			return new SqlUpdate(thisMethod, txn);
					}
	// Writes the body, format type and mode together.
	@Update(columns = "wenjianst,geshilx,zhuanxiefs",
			description = "上传文件测试", 
			filter = @Filter(columnName = "wj_wjxx_id", operator = OPTYPE.EQ))
			public SqlUpdate updateWjWjxxForXhInstance(TxnContext txn)
					throws TxnException {
			return new SqlUpdate(thisMethod, txn);
					}
	// Reassigns type, category, code, definition id, name, case, pages and copies of one file.
	@Update(columns = "leixing,wenjianlb,wenjianbm,wj_wjdy_id,wenjianmc,aj_ajxxb_id,wenjianys,wenjianfs",
		description = "递交官文修改文件",
		filter = @Filter(columnName = "wj_wjxx_id", operator = OPTYPE.EQ))
		public SqlUpdate updateOneWjWjxxForXx(TxnContext txn)
				throws TxnException {
		return new SqlUpdate(thisMethod, txn);
				}
	
	// Single-row lookup of the file body and docpath by id.
	@Select(columns = "wenjianst , docpath", 
			filter = {
		@Filter(columnName = "wj_wjxx_id", operator = OPTYPE.EQ)
        },
			description = "单记录查询")
			public SqlSelect selectOneWjWjxxFOrWenjianst_zxq(TxnContext txn)
			throws TxnException {
	return new SqlSelect(thisMethod, txn);
			}


	// Returns only docpath through the wj_path join. An empty id leaves the statement with no SQL,
	// and a file without a wj_path row yields one row whose docpath is NULL.
	@SqlMethod(value="查询文件信息")
	public SqlSelect selectOneWjWjxxFOrWenjianst(TxnContext txn){
		return new SqlSelect(thisMethod, txn) {
			@Override
			public SqlStatement getStatement(DataBus input, String methodName)
					throws TxnException {
				String wj_wjxx_id = input.getValue("wj_wjxx_id");
				SqlStatement stmt = new SqlStatement();
				StringBuffer sql = new StringBuffer();
				if(!StringUtil.isEmpty(wj_wjxx_id)){
					sql.append("SELECT path.docpath from wj_wjxx wj LEFT JOIN wj_path path ON wj.wj_wjxx_id=path.wj_wjxx_id ");
					sql.append("where " +
							"wj.wj_wjxx_id='"+escapeSql(wj_wjxx_id)+"'");
					stmt.addSqlStmt(sql.toString());
				}
				return stmt;
			}
		};
	}

	
	// Insert that omits wj_wjdy_id, zhuanxiefs and wenjianst.
	@Insert(columns = "modname,modtime,regname,regtime,wenjianlb,wenjianbm,wenjianmc,wenjianys,wenjianfs,wenjiansm,yuanshiwjlj,saomiaowjlj,wenjianrq,leixing,wj_wjxx_id,wj_swjbxx_id,wj_fwjbxx_id,aj_ajxxb_id,wenjiands,futugs,geshilx,zhizuor,zhizuosj,zhijianr,zhijiansj,wenjianfczt", 
			description = "插入记录")
			public SqlInsert insertOneWjWjxxforZd(TxnContext txn)
			throws TxnException {
	return new SqlInsert(thisMethod, txn);
			}
	
	// Adds send status, code, format type and id to the body and docpath lookup.
	@Select(columns = "wenjianst , docpath ,wenjianfczt,wenjianbm,geshilx,wj_wjxx_id", 
			filter = {
		@Filter(columnName = "wj_wjxx_id", operator = OPTYPE.EQ)
        },
			description = "单记录查询")
			public SqlSelect selectOneWjWjxxForZd_zxq(TxnContext txn)
			throws TxnException {
	return new SqlSelect(thisMethod, txn);
			}

	// Returns a SqlRowset even though it filters on the single file id, so callers read the result
	// as a list. An empty id adds no SQL.
	@SqlMethod(value="查询记录")
	public SqlRowset selectOneWjWjxxForZd(TxnContext txn){
		return new SqlRowset(thisMethod, txn) {
			public SqlStatement getStatement(DataBus input, String methodName)
					throws TxnException {
							String wj_wjxx_id = input.getValue("wj_wjxx_id");
				SqlStatement stmt = new SqlStatement();
				StringBuffer sql = new StringBuffer();
				if(!StringUtil.isEmpty(wj_wjxx_id)){
					sql.append("SELECT wj.wenjianfczt,wj.wenjianbm,wj.geshilx,wj.wj_wjxx_id,path.docpath from wj_wjxx wj LEFT JOIN wj_path path ON wj.wj_wjxx_id=path.wj_wjxx_id where ");
					sql.append(" wj.wj_wjxx_id ='"+escapeSql(wj_wjxx_id)+"'");
					stmt.addSqlStmt(sql.toString());
				}
				return stmt;
			}
		};
	}

	// Changes only the file code for one id.
	@Update(columns = "wenjianbm",
			description = "修改记录",
			filter = @Filter(columnName ="wj_wjxx_id",operator = OPTYPE.EQ))
		public SqlUpdate updateOneWjWjxxForZdUpdate(TxnContext txn)
			throws TxnException {
			return new SqlUpdate(thisMethod, txn);
		}


	// Lists leixing '02' files of one case whose wenjianbm is not in the fixed exclusion list.
	@SqlMethod(value = "查询记录")
	public SqlRowset queryfjwjxx(TxnContext txn){
		return new SqlRowset(thisMethod, txn) {
			@Override
			public SqlStatement getStatement(DataBus input, String methodName)
					throws TxnException {
				String aj_ajxxb_id = input.getValue("aj_ajxxb_id");
				SqlStatement stmt = new SqlStatement();
				StringBuffer sql = new StringBuffer();
				StringBuffer where = new StringBuffer();
				StringBuffer sql1 = new StringBuffer();
				// The SELECT and the WHERE are built separately so that the count query below can
				// reuse the same WHERE.
				sql.append("SELECT aj_ajxxb_id,wenjianmc,wenjianbm,wenjianys,wenjiands FROM wj_wjxx ");
				where.append("  where aj_ajxxb_id='" + escapeSql(aj_ajxxb_id) + "' and leixing='02'" +
						" and wenjianbm not in('110101','120101','130101','100001','100002','100003','100004','100005') ");
				stmt.addSqlStmt(sql.toString()+where.toString());
				//以下是控制分页的语句
				sql1.append("SELECT aj_ajxxb_id FROM wj_wjxx ");
				// The count query wraps a narrower single-column SELECT over the same WHERE, so
				// its total always equals the number of rows the main query returns.
				stmt.setCountStmt("select count(*) from ("+sql1.toString() +where.toString()+")"+" t");
				return stmt;
			}
		};
	}
	// Sets the send status of one file by id, with both values escaped.
	@SqlMethod(value="查询记录")
	public SqlUpdate updateWenjianfczt(TxnContext txn){
		return new SqlUpdate(thisMethod, txn) {
			public SqlStatement getStatement(DataBus input, String methodName)
				throws TxnException {
				String wj_wjxx_id = input.getValue("wj_wjxx_id");
				String wenjianfczt = input.getValue("wenjianfczt");
				SqlStatement sqlStmt = new SqlStatement();
				StringBuffer buff = new StringBuffer();
			buff.append("update wj_wjxx set wenjianfczt = '" + escapeSql(wenjianfczt) + "' where wj_wjxx_id = '" + escapeSql(wj_wjxx_id) + "' ");
				sqlStmt.addSqlStmt(buff.toString());
				sqlStmt.setCountStmt("select count(*) from (" + buff.toString() + ") t");
				return sqlStmt;
			}
		};
	}
	// Lists leixing 02 or 08 files of one case. When liuchengid is non-empty and find is exactly
	// the string true, the list is limited to file ids that rw_rwwj records under that liuchengid.
	@SqlMethod(value = "查询记录")
	public SqlRowset querywjxx (TxnContext txn){
		return new SqlRowset(thisMethod, txn) {
			@Override
			public SqlStatement getStatement(DataBus input, String methodName)
					throws TxnException {
				String aj_ajxxb_id = input.getValue("aj_ajxxb_id");
				String liuchengid = input.getValue("liuchengid");
				String find = input.getValue("find");
				SqlStatement stmt = new SqlStatement();
				StringBuffer sql = new StringBuffer();
				StringBuffer where = new StringBuffer();
				StringBuffer sql1 = new StringBuffer();
				sql.append("SELECT wj.wj_wjxx_id,aj_ajxxb_id,wenjianmc,wenjianbm,wenjianys,wenjiands,wenjianfs,futugs FROM wj_wjxx wj LEFT JOIN wj_path path ON wj.wj_wjxx_id=path.wj_wjxx_id where 1=1 ");
				//查询关联文件
				if(!StringUtils.isEmpty(liuchengid) && "true".equals(find))
				{
					where.append(" AND  wj.wj_wjxx_id in (SELECT wjid FROM rw_rwwj WHERE liuchengid ='"+escapeSql(liuchengid)+"') ");
				}
				where.append("  AND aj_ajxxb_id='" + escapeSql(aj_ajxxb_id) + "' and leixing in ( '02 ','08' ) ");
				// The main query left-joins wj_path while the count query below does not. Their
				// totals agree only while each file has at most one wj_path row.
				stmt.addSqlStmt(sql.toString()+where.toString());
				//以下是控制分页的语句
				sql1.append(" SELECT wj.aj_ajxxb_id FROM wj_wjxx wj where 1=1 ");
				stmt.setCountStmt("select count(*) from ("+sql1.toString() +where.toString()+")"+" t");
				return stmt;
			}
		};
	}

	/**
	 * 通过发文ID查询所有文件信息
	 */
	@SqlMethod(value = "查询记录")
	public SqlRowset queryDyWjxx (TxnContext txn){
		return new SqlRowset(thisMethod, txn) {
			@Override
			public SqlStatement getStatement(DataBus input, String methodName)
					throws TxnException {
				String wj_fwjbxx_id = input.getValue("wj_fwjbxx_id");
				SqlStatement stmt = new SqlStatement();
				StringBuffer sql = new StringBuffer();
				StringBuffer where = new StringBuffer();
				StringBuffer sql1 = new StringBuffer();
				sql.append("SELECT c.wofangwh,a.aj_ajxxb_id,c.shenqingh,b.wenjianmc,b.wenjianys,a.leixing,a.fawenzt FROM wj_fwjbxx a, wj_wjxx b, aj_ajxxb c ");
				where.append("  where a.wj_fwjbxx_id=b.wj_fwjbxx_id  and a.aj_ajxxb_id=c.aj_ajxxb_id and a.wj_fwjbxx_id='" + escapeSql(wj_fwjbxx_id) + "'");
				stmt.addSqlStmt(sql.toString()+where.toString());
				//以下是控制分页的语句
				sql1.append("SELECT a.aj_ajxxb_id FROM wj_fwjbxx a, wj_wjxx b, aj_ajxxb c ");
				// The count reuses the same FROM list and WHERE, so it counts exactly the joined
				// rows that the main query lists.
				stmt.setCountStmt("select count(*) from ("+sql1.toString() +where.toString()+")"+" t");
				return stmt;
			}
		};
	}	

	// Selects name, format, code, body and docpath for files whose id is in the IN list and whose
	// zhuanxiefs is in a second IN list.
	@Rowset(maxRecord ="10", 
			columns = "wenjianmc,geshilx,wenjianbm,wenjianst,docpath" , 
			filter = {@Filter(columnName = "wj_wjxx_id", operator = OPTYPE.IN),
					  @Filter(columnName = "zhuanxiefs", operator = OPTYPE.IN)
			  },			
			description = "多记录查询")
	public SqlRowset selectWjWjxxPldcList_zxq(TxnContext txn) throws TxnException {

		return new SqlRowset(thisMethod, txn);
	}
	
	// Same as the query above, without docpath and without the zhuanxiefs filter.
	@Rowset(maxRecord ="10", 
			columns = "wenjianmc,geshilx,wenjianbm,wenjianst" , 
			filter = {@Filter(columnName = "wj_wjxx_id", operator = OPTYPE.IN)
			  },			
			description = "多记录查询")
	public SqlRowset selectWjWjxxPldcList(TxnContext txn) throws TxnException {

		return new SqlRowset(thisMethod, txn);
	}
	// Lists every file of one wj_swjbxx_id together with its body and docpath.
	@Rowset(maxRecord ="10", 
			columns = "wenjianmc,geshilx,wenjianst,docpath" , 
			filter = {@Filter(columnName = "wj_swjbxx_id", operator = OPTYPE.EQ)
			  },			
			description = "多记录查询")
	public SqlRowset selectKeHuwenjian_zxq(TxnContext txn) throws TxnException {

		return new SqlRowset(thisMethod, txn);
	}

	
	// The hand-built version of the query above. It reads docpath from wj_path and does not return
	// the wenjianst body; an empty wj_swjbxx_id adds no SQL.
	@SqlMethod(value="查询文件信息")
	public SqlRowset selectKeHuwenjian(TxnContext txn){
		return new SqlRowset(thisMethod, txn) {
			@Override
			public SqlStatement getStatement(DataBus input, String methodName)
					throws TxnException {
				String wj_swjbxx_id = input.getValue("wj_swjbxx_id");
				SqlStatement stmt = new SqlStatement();
				StringBuffer sql = new StringBuffer();
				if(!StringUtil.isEmpty(wj_swjbxx_id)){
					sql.append("SELECT wj.wenjianmc,wj.geshilx,wj.wenjianbm,path.docpath from wj_wjxx wj LEFT JOIN wj_path path ");
					sql.append("ON wj.wj_wjxx_id=path.wj_wjxx_id where " +
							"wj.wj_swjbxx_id ='"+escapeSql(wj_swjbxx_id)+"'");
					stmt.addSqlStmt(sql.toString());
				}
				return stmt;
			}
		};
	}
	// Starts from wj_swjbxx and left-joins the files, so a receipt with no files still yields one
	// row with shouwenzy set and NULL file columns.
	@SqlMethod(value="查询文件信息")
	public SqlRowset selectKeHuwenjianxx(TxnContext txn){
		return new SqlRowset(thisMethod, txn) {
			@Override
			public SqlStatement getStatement(DataBus input, String methodName)
					throws TxnException {
				String wj_swjbxx_id = input.getValue("wj_swjbxx_id");
				SqlStatement stmt = new SqlStatement();
				StringBuffer sql = new StringBuffer();
				if(!StringUtil.isEmpty(wj_swjbxx_id)){
					sql.append("SELECT sw.shouwenzy,wj.wenjianmc,wj.geshilx,wj.wj_wjxx_id from wj_swjbxx sw left join wj_wjxx wj on sw.wj_swjbxx_id=wj.wj_swjbxx_id where sw.wj_swjbxx_id='"+escapeSql(wj_swjbxx_id)+"'");
				stmt.addSqlStmt(sql.toString());
				}
				return stmt;
			}
		};
	}
// Same columns and filter as updateOneWjWjxxZwwj.
@Update(columns = "wenjianmc,wenjiansm",
	description = "修改记录",
	filter = @Filter(columnName = "wj_wjxx_id", operator = OPTYPE.EQ))
	public SqlUpdate updateOneWjWjxxForZwwj(TxnContext txn)
			throws TxnException {
	return new SqlUpdate(thisMethod, txn);
			}
// Writes only smsfts for one file id.
@Update(columns = "smsfts",
		description = "修改记录",
		filter = @Filter(columnName = "wj_wjxx_id", operator = OPTYPE.EQ))
		public SqlUpdate updateOneWjWjxxForSmsfu(TxnContext txn)
				throws TxnException {
		return new SqlUpdate(thisMethod, txn);
				}
// Writes only wenjiands for one file id.
@Update(columns = "wenjiands",
		description = "修改记录",
		filter = @Filter(columnName = "wj_wjxx_id", operator = OPTYPE.EQ))
		public SqlUpdate updateOneWjWjxxForQlyqs(TxnContext txn)
				throws TxnException {
		return new SqlUpdate(thisMethod, txn);
				}

/**
 * 通过发文ID查询所有文件名称
 */
@Rowset(maxRecord ="10", 
		columns = "wenjianmc" , 
		filter = {@Filter(columnName = "wj_fwjbxx_id", operator = OPTYPE.EQ)
		  },			
		description = "多记录查询")
public SqlRowset selectAllWenjianmc(TxnContext txn) throws TxnException {

	return new SqlRowset(thisMethod, txn);
}

// Returns up to two rows for one file id, including both FILE columns.
@Rowset(maxRecord ="2", 
		columns = "zhuanxiefs,wenjianst,daimahwj,wenjianbm,wj_wjxx_id,aj_ajxxb_id,geshilx" , 
		filter = {@Filter(columnName = "wj_wjxx_id", operator = OPTYPE.EQ)
		  },			
		description = "多记录查询")
public SqlRowset selectAllWjWjxxList(TxnContext txn) throws TxnException {

	return new SqlRowset(thisMethod, txn);
}

// Has no filter, so it selects the id of every row in wj_wjxx.
@Rowset(maxRecord =  "-1", 
		columns = "wj_wjxx_id" , 
		description = "多记录查询")
public SqlRowset selectAllZhuJianList(TxnContext txn) throws TxnException {

	return new SqlRowset(thisMethod, txn);
}

 /**
  * 通过发文id查询总件数
  */
	@SqlMethod(value = "查询记录")
	public SqlRowset queryFWZJS(TxnContext txn) {
		// count() without GROUP BY always returns exactly one row, which is 0 when the outgoing
		// document has no files.
		return new SqlRowset(thisMethod, txn) {
			@Override
			public SqlStatement getStatement(DataBus input, String methodName)
					throws TxnException {
				String wj_fwjbxx_id = input.getValue("wj_fwjbxx_id");
				SqlStatement stmt = new SqlStatement();
				StringBuffer sql = new StringBuffer();
				StringBuffer where = new StringBuffer();
				sql.append("SELECT count(wj_wjxx_id) as zongjians FROM  wj_wjxx ");
				where.append("  where wj_fwjbxx_id='" + escapeSql(wj_fwjbxx_id) + "'");
				stmt.addSqlStmt(sql.toString() + where.toString());
				// Because the wrapped query is an aggregate with exactly one row, this count
				// statement always yields 1.
				stmt.setCountStmt("select count(*) from (" + sql.toString() + where.toString() + ")" + " t");

				return stmt;
			}
		};
	}

	// pathcnt is the number of wj_path rows for one file id; a result of 0 means the file has no
	// path row yet.
	@SqlMethod(value="查询记录")
	public SqlSelect selectOneWjPachCount(TxnContext txn){
		return new SqlSelect(thisMethod, txn) {
			@Override
			public SqlStatement getStatement(DataBus input, String methodName)
					throws TxnException {
				String wj_wjxx_id = input.getValue("wj_wjxx_id");
				SqlStatement stmt = new SqlStatement();
				StringBuffer sql = new StringBuffer();
				sql.append("SELECT count(wj_wjxx_id) as pathcnt FROM  wj_path where wj_wjxx_id='"+escapeSql(wj_wjxx_id)+"'");
				stmt.addSqlStmt(sql.toString());
				return stmt;
			}
		};
	}
	 // All three values are always quoted, so a missing docpath or xmlpath is stored as the text
	 // 'null' and an empty one as ''. The CASE in selectOneWjWjxx treats both the same way.
	 @SqlMethod(value = "插入文件路径记录") 
	 public SqlInsert InsertWjPath(TxnContext txn){
		 return new SqlInsert(thisMethod, txn) {
			@Override
			public SqlStatement getStatement(DataBus input, String methodName)
					throws TxnException {
				String wj_wjxx_id = input.getValue("wj_wjxx_id");
				String docpath = input.getValue("docpath");
				String xmlpath = input.getValue("xmlpath");
				SqlStatement sqlStmt = new SqlStatement();
				StringBuffer buff = new StringBuffer();
				buff.append("insert into wj_path(wj_wjxx_id,docpath,xmlpath) values('"+escapeSql(wj_wjxx_id)+"','"+escapeSql(docpath)+"','"+escapeSql(xmlpath)+"')");
				sqlStmt.addSqlStmt(buff.toString());
				return sqlStmt;
			}
		 };
	 }
	 // Removes the wj_path rows of one file id and leaves the wj_wjxx row in place.
	 @SqlMethod(value = "删除文件路径记录") 
	 public SqlDelete deleteWjPath(TxnContext txn){
		 return new SqlDelete(thisMethod, txn) {
			@Override
			public SqlStatement getStatement(DataBus input, String methodName)
					throws TxnException {
				String wj_wjxx_id = input.getValue("wj_wjxx_id");
				SqlStatement sqlStmt = new SqlStatement();
				StringBuffer buff = new StringBuffer();
				buff.append(" delete from wj_path where wj_wjxx_id= '"+escapeSql(wj_wjxx_id)+"'");
				sqlStmt.addSqlStmt(buff.toString());
				return sqlStmt;
			}
		 };
	 }
	 // Nested form of the same rule as updateOneWjWjxxForWjMove: docpath first, then ,xmlpath only
	 // when both are set. For example, docpath a.doc with xmlpath b.xml gives
	 // docpath='a.doc',xmlpath='b.xml'. Both empty leaves nothing between set and where.
	 @SqlMethod(value = "更新文件路径记录") 
	 public SqlUpdate updateWjPath(TxnContext txn){
		 return new SqlUpdate(thisMethod, txn) {
			@Override
			public SqlStatement getStatement(DataBus input, String methodName)
					throws TxnException {
				String wj_wjxx_id = input.getValue("wj_wjxx_id");
				String docpath = input.getValue("docpath");
				String xmlpath = input.getValue("xmlpath");
				SqlStatement sqlStmt = new SqlStatement();
				StringBuffer buff = new StringBuffer();
				buff.append("update wj_path set ");
				if(!StringUtil.isEmpty(docpath)){
					buff.append("docpath='"+escapeSql(docpath)+"'");
					if(!StringUtil.isEmpty(xmlpath)){
						buff.append(",xmlpath='"+escapeSql(xmlpath)+"'");
					}
				}else{
					if(!StringUtil.isEmpty(xmlpath)){
						buff.append("xmlpath='"+escapeSql(xmlpath)+"'");
					}
				}
				buff.append(" where wj_wjxx_id='"+escapeSql(wj_wjxx_id)+"'");
				sqlStmt.addSqlStmt(buff.toString());
				return sqlStmt;
			}
		 };
	 }
	 // The three conditions exclude one another, so at most one assignment is added. The daimahwj
	 // input value is written into the wj_wjxx xmlpath column, not into daimahwj.
	 @SqlMethod(value = "更新文件路径记录") 
	 public SqlUpdate updateWjxxblob(TxnContext txn){
		 return new SqlUpdate(thisMethod, txn) {
			@Override
			public SqlStatement getStatement(DataBus input, String methodName)
					throws TxnException {
				String wj_wjxx_id = input.getValue("wj_wjxx_id");
				String wenjianst = input.getValue("wenjianst");
				String daimahwj = input.getValue("daimahwj");
				SqlStatement sqlStmt = new SqlStatement();
				StringBuffer buff = new StringBuffer();
				buff.append("update wj_wjxx set ");
				// If both wenjianst and daimahwj are empty, none of the three branches runs and
				// the SET list stays empty.
				if(!StringUtil.isEmpty(wenjianst) && StringUtil.isEmpty(daimahwj)){
					buff.append("wenjianst='" + escapeSql(wenjianst) + "'");
				}
				if(StringUtil.isEmpty(wenjianst) && !StringUtil.isEmpty(daimahwj)){
					buff.append("xmlpath='" + escapeSql(daimahwj) + "'");
				}
				if(!StringUtil.isEmpty(wenjianst) && !StringUtil.isEmpty(daimahwj)){
				buff.append("wenjianst='" + escapeSql(wenjianst) + "',xmlpath='" + escapeSql(daimahwj) +"'");
				}
				buff.append(" where wj_wjxx_id='" + escapeSql(wj_wjxx_id) + "'");
				sqlStmt.addSqlStmt(buff.toString());
				return sqlStmt;
			}
		 };
	 }
	 
	// Filtered file list with path columns. Each filter is added only when its input is non-empty,
	// and IN filters accept comma lists.
	@SqlMethod(value = "查询文件信息") 
	public SqlRowset selectWjWjxxList(TxnContext txn){
		return new SqlRowset(thisMethod, txn) {
			@Override
			public SqlStatement getStatement(DataBus input, String methodName)
					throws TxnException {
				String wj_wjxx_id = input.getValue("wj_wjxx_id");
				String wj_swjbxx_id = input.getValue("wj_swjbxx_id");
				String aj_ajxxb_id = input.getValue("aj_ajxxb_id");
				String leixing = input.getValue("leixing");
				String wj_fwjbxx_id = input.getValue("wj_fwjbxx_id");
				String wenjianfczt = input.getValue("wenjianfczt");
				String wenjianbm = input.getValue("wenjianbm");
				String zhuanxiefs = input.getValue("zhuanxiefs");
				String liuchengid = input.getValue("liuchengid");
				String find = input.getValue("find");
				SqlStatement stmt = new SqlStatement();
				StringBuffer sql=new StringBuffer();
				StringBuffer sb=new StringBuffer();
				StringBuffer sb1=new StringBuffer();

				
				sql.append("SELECT wj.wj_wjdy_id, wj.zhuanxiefs,wj.smsfts,wj.modname,wj.modtime,wj.regname,wj.regtime,wj.wenjianlb,wj.wenjianbm,wj.wenjianmc,wj.wenjianys,wj.wenjianfs,wj.wenjiansm,wj.yuanshiwjlj,wj.saomiaowjlj,wj.wenjianrq,wj.leixing,wj.wj_wjxx_id,wj.wj_swjbxx_id,wj.wj_fwjbxx_id,wj.aj_ajxxb_id,wj.wenjiands,wj.futugs,wj.geshilx,wj.zhizuor,wj.zhizuosj,wj.zhijianr,wj.zhijiansj,wj.wenjianfczt,path.docpath,path.xmlpath");
				sb.append(" from wj_wjxx wj ");
				sb.append(" LEFT JOIN wj_path path ON wj.wj_wjxx_id=path.wj_wjxx_id ");
				// The rw_rwwj join and its liuchengid condition below test the same expression, so
				// the join and the condition are added or left out together.
				if(!StringUtils.isEmpty(liuchengid) && "true".equals(find))
				{
					sb.append(" LEFT JOIN rw_rwwj rwwj ON wj.wj_wjxx_id = rwwj.wjid");
				}
				sb1.append(" where 1=1 ");
				if(!StringUtils.isEmpty(liuchengid) && "true".equals(find))
				{
					sb1.append(" AND rwwj.liuchengid ='"+escapeSql(liuchengid)+"'");
				}
				if(!StringUtils.isEmpty(wj_wjxx_id)){
				sb1.append(" and wj.wj_wjxx_id='"+escapeSql(wj_wjxx_id)+"'");
				}
				if(!StringUtils.isEmpty(wj_swjbxx_id)){
				sb1.append(" and wj.wj_swjbxx_id='"+escapeSql(wj_swjbxx_id)+"'");
				}
				if(!StringUtils.isEmpty(aj_ajxxb_id)){
				sb1.append(" and wj.aj_ajxxb_id='"+escapeSql(aj_ajxxb_id)+"'");
				}
				if(!StringUtils.isEmpty(leixing)){
					// A comma list becomes an IN list after escaping. For example, leixing 02,08
					// is escaped unchanged and then becomes 02','08, giving in('02','08'). Spaces
					// are kept, so 02, 08 would look for ' 08'.
					sb1.append(" and wj.leixing in('"+escapeSql(leixing).replaceAll(",", "','")+"')");
				}
				if(!StringUtils.isEmpty(wj_fwjbxx_id)){
					sb1.append(" and wj.wj_fwjbxx_id='"+escapeSql(wj_fwjbxx_id)+"'");
				}
				if(!StringUtil.isEmpty(wenjianfczt)){
					sb1.append(" and wj.wenjianfczt in('"+escapeSql(wenjianfczt).replaceAll(",", "','")+"')");
				}
				if(!StringUtil.isEmpty(wenjianbm)){
					sb1.append(" and wj.wenjianbm='"+escapeSql(wenjianbm)+"'");
				}
				if(!StringUtil.isEmpty(zhuanxiefs)){
					sb1.append(" and wj.zhuanxiefs in('"+escapeSql(zhuanxiefs).replaceAll(",", "','")+"')");
				}
				// ORDER BY is added only to the main query; the count below reuses the FROM and
				// WHERE buffers as they are.
				stmt.addSqlStmt(sql.toString()+sb.toString()+sb1.toString()+ " order by wj.wenjianbm asc");
				stmt.setCountStmt("select count(*) "+sb.toString()+sb1.toString());
				return stmt;
			}
		};
	}
	// Same filters as selectWjWjxxList, plus the case's wofangwh pulled in through a correlated
	// subquery, with no count statement. The liuchengid filter here is an IN subquery instead of a
	// join, so a file tied to that liuchengid more than once is still listed only once.
	@SqlMethod(value = "查询文件信息") 
	public SqlRowset selectWjWjxxListAjj(TxnContext txn){
		return new SqlRowset(thisMethod, txn) {
			@Override
			public SqlStatement getStatement(DataBus input, String methodName)
					throws TxnException {
				String wj_wjxx_id = input.getValue("wj_wjxx_id");
				String wj_swjbxx_id = input.getValue("wj_swjbxx_id");
				String aj_ajxxb_id = input.getValue("aj_ajxxb_id");
				String leixing = input.getValue("leixing");
				String wj_fwjbxx_id = input.getValue("wj_fwjbxx_id");
				String wenjianfczt = input.getValue("wenjianfczt");
				String wenjianbm = input.getValue("wenjianbm");
				String zhuanxiefs = input.getValue("zhuanxiefs");
				String liuchengid = input.getValue("liuchengid");
				String find = input.getValue("find");
				SqlStatement stmt = new SqlStatement();
				StringBuffer sql=new StringBuffer();
				StringBuffer sb1=new StringBuffer();

				
				sql.append("SELECT (select wofangwh from aj_ajxxb aj where aj.aj_ajxxb_id = wj.aj_ajxxb_id)wofangwh,wj.wj_wjdy_id, wj.zhuanxiefs,wj.smsfts,wj.modname,wj.modtime," +
						"wj.regname,wj.regtime,wj.wenjianlb,wj.wenjianbm,wj.wenjianmc,wj.wenjianys,wj.wenjianfs,wj.wenjiansm,wj.yuanshiwjlj,wj.saomiaowjlj,wj.wenjianrq,wj.leixing,wj.wj_wjxx_id,wj.wj_swjbxx_id,wj.wj_fwjbxx_id,wj.aj_ajxxb_id,wj.wenjiands,wj.futugs,wj.geshilx,wj.zhizuor,wj.zhizuosj,wj.zhijianr,wj.zhijiansj,wj.wenjianfczt,path.docpath,path.xmlpath" +
						" from wj_wjxx wj LEFT JOIN wj_path path ON wj.wj_wjxx_id=path.wj_wjxx_id where 1=1 ");
				if(!StringUtils.isEmpty(liuchengid) && "true".equals(find))
				{
					sb1.append(" AND  wj.wj_wjxx_id in (SELECT wjid FROM rw_rwwj WHERE liuchengid ='"+escapeSql(liuchengid)+"') ");
				}
				if(!StringUtils.isEmpty(wj_wjxx_id)){
					sb1.append(" and wj.wj_wjxx_id='"+escapeSql(wj_wjxx_id)+"'");
				}
				if(!StringUtils.isEmpty(wj_swjbxx_id)){
					sb1.append(" and wj.wj_swjbxx_id='"+escapeSql(wj_swjbxx_id)+"'");
				}
				if(!StringUtils.isEmpty(aj_ajxxb_id)){
					sb1.append(" and wj.aj_ajxxb_id='"+escapeSql(aj_ajxxb_id)+"'");
				}
				if(!StringUtils.isEmpty(leixing)){
					sb1.append(" and wj.leixing in('"+escapeSql(leixing).replaceAll(",", "','")+"')");
				}
				if(!StringUtils.isEmpty(wj_fwjbxx_id)){
					sb1.append(" and wj.wj_fwjbxx_id='"+escapeSql(wj_fwjbxx_id)+"'");
				}
				if(!StringUtil.isEmpty(wenjianfczt)){
					sb1.append(" and wj.wenjianfczt in('"+escapeSql(wenjianfczt).replaceAll(",", "','")+"')");
				}
				if(!StringUtil.isEmpty(wenjianbm)){
					sb1.append(" and wj.wenjianbm='"+escapeSql(wenjianbm)+"'");
				}
				if(!StringUtil.isEmpty(zhuanxiefs)){
					sb1.append(" and wj.zhuanxiefs in('"+escapeSql(zhuanxiefs).replaceAll(",", "','")+"')");
				}
				// Sorting by zhizuosj is added to the WHERE buffer, so it always comes after every
				// condition.
				sb1.append(" order by wj.zhizuosj ");
				stmt.addSqlStmt(sql.toString()+sb1.toString());
				return stmt;
			}
		};
	}
	// File list from wj_info_wjxx joined to paths and cases, newest first. wofangwh may be a comma
	// list, and kehujc is compared with the case's kh_jbxxb_id.
	@SqlMethod(value = "查询文件信息")
	public SqlRowset selectWjWjxxListemail(TxnContext txn){
		return new SqlRowset(thisMethod, txn) {
			@Override
			public SqlStatement getStatement(DataBus input, String methodName)
					throws TxnException {
				String wofangwh = input.getValue("wofangwh");
				if(!StringUtils.isEmpty(wofangwh)){
					// The value is escaped before the commas become quote-comma-quote separators,
					// so the added quotes stay unescaped. For example, A1,B2 becomes A1','B2,
					// giving in ('A1','B2').
					wofangwh= escapeSql(wofangwh).replace(",", "','");
				}
				String kehujc = input.getValue("kehujc");
				String aj_ajxxb_id = input.getValue("aj_ajxxb_id");
				SqlStatement stmt = new SqlStatement();
				StringBuffer sql=new StringBuffer();
				StringBuffer sb=new StringBuffer();
				StringBuffer sb1=new StringBuffer();
				sql.append(" SELECT d.wofangwh,wj.wj_wjdy_id, wj.zhuanxiefs,wj.smsfts,wj.modname,wj.modtime,wj.regname");
				sql.append(" ,wj.regtime,wj.wenjianlb,wj.wenjianbm,wj.wenjianmc,wj.wenjianys,wj.wenjianfs,wj.wenjiansm");
				sql.append(" ,wj.yuanshiwjlj,wj.saomiaowjlj,wj.wenjianrq,wj.leixing,wj.wj_wjxx_id,wj.wj_swjbxx_id");
				sql.append(" ,wj.wj_fwjbxx_id,wj.aj_ajxxb_id,wj.wenjiands,wj.futugs,wj.geshilx,wj.zhizuor,wj.zhizuosj");
				sql.append(" ,wj.zhijianr,wj.zhijiansj,wj.wenjianfczt,path.docpath,path.xmlpath ");
				sb.append(" from wj_info_wjxx wj ");
				sb.append(" LEFT JOIN wj_path path ON wj.wj_wjxx_id=path.wj_wjxx_id ");
				sb.append(" LEFT JOIN aj_ajxxb d ON d.aj_ajxxb_id = wj.aj_ajxxb_id ");
				sb1.append(" where 1=1");
				// The CASE gives 0 (false) only when leixing is 04 and zhuanxiefs is 01, which
				// drops exactly those rows. Rows where either column is NULL fall to else 1 and
				// are kept.
				sb1.append(" and case when leixing='04' and zhuanxiefs='01' then 0 else 1 end");

				if(!StringUtils.isEmpty(wofangwh)){
					sb1.append(" and d.wofangwh in ('"+wofangwh+"')");
				}
				if(!StringUtils.isEmpty(kehujc)){
					sb1.append(" and d.kh_jbxxb_id ='"+escapeSql(kehujc)+"'");
				}
				if(!StringUtils.isEmpty(aj_ajxxb_id)){
					sb1.append(" and wj.aj_ajxxb_id='"+escapeSql(aj_ajxxb_id)+"'");
				}
				stmt.addSqlStmt(sql.toString()+sb.toString()+sb1.toString()+" order by wj.zhizuosj desc");
				// The count reuses the same joins and conditions, minus the ORDER BY.
				stmt.setCountStmt("select count(*) "+sb.toString()+sb1.toString());
				return stmt;
			}
		};
	}
	// Returns one row per wenjianbm: the inner query keeps rows whose regtime equals the largest
	// regtime for that code, and the outer GROUP BY collapses what is left. For example, code X
	// with regtimes 100 and 200 keeps only the 200 row.
	@SqlMethod(value = "查询文件信息")
	public SqlRowset selectWjWjxxListByAjxxbId(TxnContext txn){
		return new SqlRowset(thisMethod, txn) {
			@Override
			public SqlStatement getStatement(DataBus input, String methodName)
					throws TxnException {
				String wj_wjxx_id = input.getValue("wj_wjxx_id");
				String wj_swjbxx_id = input.getValue("wj_swjbxx_id");
				String aj_ajxxb_id = input.getValue("aj_ajxxb_id");
				String leixing = input.getValue("leixing");
				String wj_fwjbxx_id = input.getValue("wj_fwjbxx_id");
				String wenjianfczt = input.getValue("wenjianfczt");
				String wenjianbm = input.getValue("wenjianbm");
				String zhuanxiefs = input.getValue("zhuanxiefs");
				SqlStatement stmt = new SqlStatement();
				StringBuffer sql=new StringBuffer();


				sql.append("SELECT wjxx.* from (SELECT wj.wj_wjdy_id, wj.zhuanxiefs,wj.smsfts,wj.modname,wj.modtime,wj.regname" +
						",wj.regtime,wj.wenjianlb,wj.wenjianbm,wj.wenjianmc,wj.wenjianys,wj.wenjianfs,wj.wenjiansm,wj.yuanshiwjlj" +
						",wj.saomiaowjlj,wj.wenjianrq,wj.leixing,wj.wj_wjxx_id,wj.wj_swjbxx_id,wj.wj_fwjbxx_id,wj.aj_ajxxb_id" +
						",wj.wenjiands,wj.futugs,wj.geshilx,wj.zhizuor,wj.zhizuosj,wj.zhijianr,wj.zhijiansj,wj.wenjianfczt" +
						",path.docpath,path.xmlpath from wj_wjxx wj LEFT JOIN wj_path path ON wj.wj_wjxx_id=path.wj_wjxx_id where 1=1 ");
				if(!StringUtils.isEmpty(aj_ajxxb_id)){
					sql.append(" and wj.aj_ajxxb_id='"+escapeSql(aj_ajxxb_id)+"'");
				}
				// <=> is MySQL's NULL-safe equality, so rows with a NULL wenjianbm or regtime
				// still match each other. When aj_ajxxb_id is empty, the maximum is taken over
				// every case instead of one.
				sql.append(" and wj.regtime <=> (select max(w2.regtime) from wj_wjxx w2 where w2.wenjianbm <=> wj.wenjianbm"
						+ (StringUtils.isEmpty(aj_ajxxb_id) ? "" : " and w2.aj_ajxxb_id='"+escapeSql(aj_ajxxb_id)+"'") + ")");
				// If two rows of one code tie on the newest regtime, both pass the inner filter
				// and GROUP BY then keeps one of them.
				sql.append(" ORDER BY wj.regtime desc)wjxx GROUP BY wjxx.wenjianbm ");
				stmt.addSqlStmt(sql.toString());

				return stmt;
			}
		};
	}

	// Copies, from case yuananajbh into case aj_ajxxb_id, the newest row for each file code named
	// in wenjianbms. Each copy gets a fresh id, the current user as maker and registrant, a new
	// time, and send status 01.
	@SqlMethod(value = "插入文件信息") 
	public SqlInsert InsertWjWjxxBySelectList(TxnContext txn){
		return new SqlInsert(thisMethod, txn) {
			@Override
			public SqlStatement getStatement(DataBus input, String methodName)
					throws TxnException {
				String wj_wjxx_id = input.getValue("wj_wjxx_id");
				String yuananajbh = input.getValue("yuananajbh");
				String aj_ajxxb_id = input.getValue("aj_ajxxb_id");
				String wenjianbms = input.getValue("wenjianbms");
				String leixing = input.getValue("leixing");
				// The maker and registrant of every copied row come from UserService.getUserCode
				// for the statement's context.
				String userCode = UserService.getUserCode(context);
				
				
				SqlStatement stmt = new SqlStatement();
				StringBuffer sql=new StringBuffer();
				
				
				// The insert column list and the derived table's columns are matched by position
				// through wj.*, so the two lists must stay in the same order.
				sql.append( "insert into wj_wjxx (");
				sql.append("wj_wjxx_id,aj_ajxxb_id,zhizuor,zhizuosj,regname,regtime," +
						"wenjianlb,wenjianbm,wenjianmc,wenjianys,wenjianfs,wenjiands,futugs,geshilx,wenjiansm,yuanshiwjlj,saomiaowjlj,wenjianrq,leixing,wenjianfczt,wenjianst,daimahwj,zhuanxiefs,wj_wjdy_id,smsfts" +
						",xmlpath,docpath)");
				// substring_index(UUID(), '-', -2) keeps the last two dash-separated groups of a
				// MySQL UUID, a 17-character value that fits the 32-character id. regtime is
				// UNIX_TIMESTAMP(NOW())*1000, epoch seconds scaled to milliseconds.
				sql.append("(select wj.* from(select substring_index(UUID(), '-', -2)wj_wjxx_id,'"+escapeSql(aj_ajxxb_id)+"'aj_ajxxb_id,'"+escapeSql(userCode)+"'zhizuor,now()+''as zhizuosj,'"+escapeSql(userCode)+"'regname,UNIX_TIMESTAMP(NOW())*1000 'regtime'," +
						"wenjianlb,wenjianbm,wenjianmc,wenjianys,wenjianfs,wenjiands,futugs,geshilx,wenjiansm,yuanshiwjlj,saomiaowjlj,wenjianrq,leixing,'01'wenjianfczt,wenjianst,daimahwj,zhuanxiefs,wj_wjdy_id,smsfts" +
						",xmlpath,docpath from wj_wjxx ");
				// REPLACE removes every 1.0 from the stored code before it is compared with the
				// list, so a stored X1.0 matches a requested X. wenjianbms must already be joined
				// with ',' as escapeSqlList expects.
				sql.append(" where aj_ajxxb_id='"+escapeSql(yuananajbh)+"' and REPLACE(wenjianbm,'1.0','') in('"+escapeSqlList(wenjianbms)+"')");
				// Keeps only rows whose zhizuosj equals the newest zhizuosj for that code within
				// the source case. <=> lets NULL values match as well.
				sql.append(" and wj_wjxx.zhizuosj <=> (select max(w2.zhizuosj) from wj_wjxx w2 where w2.aj_ajxxb_id='"+escapeSql(yuananajbh)+"' and w2.wenjianbm <=> wj_wjxx.wenjianbm)");
				// The ORDER BY and GROUP BY reduce each code to a single source row, so each
				// requested code is copied at most once, provided its newest time is not tied.
				sql.append(" ORDER BY zhizuosj desc)wj GROUP BY wj.wenjianbm)");
				stmt.addSqlStmt(sql.toString());
				return stmt;
			}
		};
	}

	// Returns, as one comma-joined string, the codes in case aj_ajxxb_id that match the requested
	// list. GROUP_CONCAT over no matching rows gives a single NULL value rather than no row.
	@SqlMethod(value = "查询文件信息")
	public SqlSelect selectOneWjWjxxByIdAndWjbm(TxnContext txn){
		return new SqlSelect(thisMethod, txn) {
			@Override
			public SqlStatement getStatement(DataBus input, String methodName)
					throws TxnException {
				String wj_wjxx_id = input.getValue("wj_wjxx_id");
				String yuananajbh = input.getValue("yuananajbh");
				String aj_ajxxb_id = input.getValue("aj_ajxxb_id");
				String wenjianbms = input.getValue("wenjianbms");
				String leixing = input.getValue("leixing");

				String userCode = UserService.getUserCode(context);

				SqlStatement stmt = new SqlStatement();
				StringBuffer sql=new StringBuffer();

				// The same 1.0-stripping comparison as InsertWjWjxxBySelectList, so both methods
				// agree on which codes count as the same.
				sql.append("select GROUP_CONCAT(wenjianbm)wenjianbms from wj_wjxx where aj_ajxxb_id='"+escapeSql(aj_ajxxb_id)+"' and REPLACE(wenjianbm,'1.0','')in('"+escapeSqlList(wenjianbms)+"')");
				stmt.addSqlStmt(sql.toString());
				return stmt;
			}
		};
	}


	// Inserts a wj_path row for one file with only the non-empty paths. The three conditions
	// exclude one another, so exactly one VALUES clause is added when at least one path is set.
	// With both empty the statement stops after wj_wjxx_id,.
	@SqlMethod(value="查询记录")
	public SqlInsert insertOneWjWjxxForWjMove(TxnContext txn) {
		return new SqlInsert(thisMethod, txn) {
			@Override
			public SqlStatement getStatement(DataBus input, String methodName) throws TxnException {
				String wj_wjxx_id = input.getValue("wj_wjxx_id");
				String docpath = input.getValue("docpath");
				String xmlpath = input.getValue("xmlpath");
				SqlStatement stmt = new SqlStatement();
				StringBuffer sql = new StringBuffer();
				sql.append("insert into wj_path(wj_wjxx_id,");
				if(!StringUtil.isEmpty(docpath) && StringUtil.isEmpty(xmlpath)){
					sql.append("docpath) values ('"+escapeSql(wj_wjxx_id)+"',"
							+ "'"+escapeSql(docpath)+"')");
				}
				if(StringUtil.isEmpty(docpath) && !StringUtil.isEmpty(xmlpath)){
					sql.append("xmlpath) values ('"+escapeSql(wj_wjxx_id)+"',"
							+ "'"+escapeSql(xmlpath)+"')");
				}
				if(!StringUtil.isEmpty(docpath) && !StringUtil.isEmpty(xmlpath)){
					sql.append("docpath,xmlpath) values ('"+escapeSql(wj_wjxx_id)+"',"
							+ "'"+escapeSql(docpath)+"','"+escapeSql(xmlpath)+"')");
				}
				stmt.addSqlStmt(sql.toString());
				return stmt;
			}
		};
	}

	// Returns the file id once for each wj_path row that file has, so an empty result means it has
	// no path row.
	@SqlMethod(value = "查询文件信息")
	public SqlRowset selectWjWjpathByPk(TxnContext txn){
		return new SqlRowset(thisMethod, txn) {
			@Override
			public SqlStatement getStatement(DataBus input, String methodName)
					throws TxnException {
				String wj_wjxx_id = input.getValue("wj_wjxx_id");
				SqlStatement stmt = new SqlStatement();
				StringBuffer sql=new StringBuffer();
				sql.append("select a.wj_wjxx_id from wj_path a where a.wj_wjxx_id='"+escapeSql(wj_wjxx_id)+"'");
				stmt.addSqlStmt(sql.toString());
				return stmt;
			}
		};
	}

	// Same three exclusive cases as insertOneWjWjxxForWjMove, applied to an update. Both paths
	// empty leaves the SET list empty.
	@SqlMethod(value = "查询文件信息")
	public SqlUpdate updateWjWjpathByPk(TxnContext txn){
		return new SqlUpdate(thisMethod, txn) {
			@Override
			public SqlStatement getStatement(DataBus input, String methodName)
					throws TxnException {
				String wj_wjxx_id = input.getValue("wj_wjxx_id");
				String docpath = input.getValue("docpath");
				String xmlpath = input.getValue("xmlpath");
				SqlStatement stmt = new SqlStatement();
				StringBuffer sql=new StringBuffer();
				sql.append("update wj_path set ");
				if(!StringUtil.isEmpty(docpath) && StringUtil.isEmpty(xmlpath)){
					sql.append(" docpath ='"+escapeSql(docpath)+"'");
				}
				if(StringUtil.isEmpty(docpath) && !StringUtil.isEmpty(xmlpath)){
					sql.append(" xmlpath ='"+escapeSql(xmlpath)+"'");
				}
				if(!StringUtil.isEmpty(docpath) && !StringUtil.isEmpty(xmlpath)){
					sql.append(" docpath='"+escapeSql(docpath)+"',xmlpath ='"+escapeSql(xmlpath)+"'");
				}
				sql.append(" where wj_wjxx_id='"+escapeSql(wj_wjxx_id)+"'");
				stmt.addSqlStmt(sql.toString());
				return stmt;
			}
		};
	}

	// count(wj_wjxx_id) skips rows whose id is NULL and returns the total as zj.
	@SqlMethod(value="查询记录")
	public SqlSelect selectCountWjwjxx(TxnContext txn){
		return new SqlSelect(thisMethod, txn) {
			@Override
			public SqlStatement getStatement(DataBus input, String methodName) throws TxnException {
				SqlStatement stmt = new SqlStatement();
				StringBuffer sql = new StringBuffer();
				sql.append("select count(wj_wjxx_id) zj from wj_wjxx");
				stmt.addSqlStmt(sql.toString());
				return stmt;
			}
		};
	}
	// Row count of wj_path returned as zj, skipping NULL ids in the same way.
	@SqlMethod(value="查询记录")
	public SqlSelect selectCountWjwjpath(TxnContext txn){
		return new SqlSelect(thisMethod, txn) {
			@Override
			public SqlStatement getStatement(DataBus input, String methodName) throws TxnException {
				SqlStatement stmt = new SqlStatement();
				StringBuffer sql = new StringBuffer();
				sql.append("select count(wj_wjxx_id) zj from wj_path");
				stmt.addSqlStmt(sql.toString());
				return stmt;
			}
		};
	}

	// Single-row version of selectAllWjWjxxList with the same seven columns.
	@Select(columns = "zhuanxiefs,wenjianst,daimahwj,wenjianbm,wj_wjxx_id,aj_ajxxb_id,geshilx", 
			filter = {
		@Filter(columnName = "wj_wjxx_id", operator = OPTYPE.EQ)
        },
			description = "单记录查询")
			public SqlSelect selectOneWjWjxxByPk(TxnContext txn)
			throws TxnException {
	return new SqlSelect(thisMethod, txn);
			}

	// Reads the raw docpath and xmlpath of one file, without the fallback CASE used in
	// selectOneWjWjxx.
	@SqlMethod(value="查询记录")
	public SqlSelect selectOneWjWjpathByPk(TxnContext txn){
		return new SqlSelect(thisMethod, txn) {
			@Override
			public SqlStatement getStatement(DataBus input, String methodName) throws TxnException {
				SqlStatement stmt = new SqlStatement();
				StringBuffer sql = new StringBuffer();
				String wj_wjxx_id = input.getValue("wj_wjxx_id");
				sql.append("select wj_wjxx_id,docpath,xmlpath from wj_path where wj_wjxx_id='"+escapeSql(wj_wjxx_id)+"'");
				stmt.addSqlStmt(sql.toString());
				return stmt;
			}
		};
	}

	// Builds the same DELETE as deleteWjPath, without the leading space.
	@SqlMethod(value="查询记录")
	public SqlDelete deleteOneWjWjpathByPk(TxnContext txn){
		return new SqlDelete(thisMethod, txn) {
			@Override
			public SqlStatement getStatement(DataBus input, String methodName) throws TxnException {
				SqlStatement stmt = new SqlStatement();
				StringBuffer sql = new StringBuffer();
				String wj_wjxx_id = input.getValue("wj_wjxx_id");
				sql.append("delete from wj_path where wj_wjxx_id='"+escapeSql(wj_wjxx_id)+"'");
				stmt.addSqlStmt(sql.toString());
				return stmt;
			}
		};
	}


	/**
	 * 查询文件信息表的数据，分页查询
	 * @param txn
	 */
	@SqlMethod(value="查询记录")
	public SqlRowset selectRowIdFromWjwjxx(TxnContext txn){
		// Numbers wj_wjxx rows with the user variable @rowid, starting at 1 through the (SELECT
		// @rowid:=0) init table. The bounds are exclusive at beg_num and inclusive at end_num, so
		// beg 0 and end 100 give rows 1 to 100. With no ORDER BY, the numbering follows the order
		// in which MySQL reads the rows.
		return new SqlRowset(thisMethod, txn) {
			@Override
			public SqlStatement getStatement(DataBus input, String methodName) throws TxnException {
				SqlStatement stmt = new SqlStatement();
				StringBuffer sql = new StringBuffer();
				String beg_num = input.getValue("beg_num");
				String end_num = input.getValue("end_num");
				sql.append("select a1.rowid,a1.wj_wjxx_id from (SELECT @rowid:=@rowid+1 as rowid,");
				sql.append("wj_wjxx_id FROM wj_wjxx ");
				// The quoted bounds are compared with the numeric rowid, so MySQL converts them to
				// numbers before comparing.
				sql.append(",(SELECT @rowid:=0) as init) a1 where a1.rowid>'"+escapeSql(beg_num)+"' and a1.rowid<='"+escapeSql(end_num)+"'");
				stmt.addSqlStmt(sql.toString());
				return stmt;
			}
		};
	}

	@SqlMethod(value = "查询记录")
	public SqlRowset selectWjwjstxx(TxnContext txn){
		return new SqlRowset(thisMethod, txn) {
			@Override
			public SqlStatement getStatement(DataBus input, String methodName)
					throws TxnException {
				// page is zero-based and num is the page size, so page 2 with num 50 gives limit
				// 100,50, which is rows 101 to 150. Both are ints, so very large values overflow
				// page*num.
				int num = input.getInt("num");
				int page = input.getInt("page");
				SqlStatement stmt = new SqlStatement();
				StringBuffer sql = new StringBuffer();
				// No ORDER BY is given, so page contents follow the table's read order.
				sql.append("SELECT wj_wjxx_id FROM wj_wjxx limit ").append(String.valueOf((page * num))).append(",").append(String.valueOf(num));
				stmt.addSqlStmt(sql.toString());
				return stmt;
			}
		};
	}

	/**
	 * 查询文件路径表的数据，分页查询
	 * @param txn
	 */
	@SqlMethod(value="查询记录")
	public SqlRowset selectRowIdFromWjwjpath(TxnContext txn){
		// Same numbering as selectRowIdFromWjwjxx but over wj_path, and here both bounds are
		// inclusive. Beg 1 and end 100 give 100 rows, and beg 0 gives the same rows as beg 1,
		// since rowid starts at 1.
		return new SqlRowset(thisMethod, txn) {
			@Override
			public SqlStatement getStatement(DataBus input, String methodName) throws TxnException {
				SqlStatement stmt = new SqlStatement();
				StringBuffer sql = new StringBuffer();
				String beg_num = input.getValue("beg_num");
				String end_num = input.getValue("end_num");
				sql.append("select a1.rowid,a1.wj_wjxx_id from (SELECT @rowid:=@rowid+1 as rowid,");
				sql.append("wj_wjxx_id FROM wj_path ");
				sql.append(",(SELECT @rowid:=0) as init) a1 where a1.rowid>='"+escapeSql(beg_num)+"' and a1.rowid<='"+escapeSql(end_num)+"'");
				stmt.addSqlStmt(sql.toString());
				return stmt;
			}
		};
	}



	// Writes geshilx and the xmlpath column of wj_wjxx for one file id.
	@Update(columns = "geshilx,xmlpath", description = "上传历史数据文件", 
	filter = @Filter(columnName = "wj_wjxx_id", operator = OPTYPE.EQ))
	public SqlUpdate updateWjWjxxForWjstOfwjxxid(TxnContext txn)
			throws TxnException {
		return new SqlUpdate(thisMethod, txn);
	}



	// Lists code, name, pages and counts for the files of a case. caseNo is compared with
	// aj_ajxxb_id, leixing accepts a comma list, and the rw_rwwj filter applies only when find is
	// exactly true. The wj_path join adds no selected column.
	@SqlMethod(value="查询记录")
	public SqlRowset selectWjInfoFromWjwjxxForWjQd(TxnContext txn){
		return new SqlRowset(thisMethod, txn) {
			@Override
			public SqlStatement getStatement(DataBus input, String methodName) throws TxnException {
				String caseNo = input.getValue("caseNo");
				String leixing = input.getValue("leixing");
				String liuchengid = input.getValue("liuchengid");
				String find = input.getValue("find");
				SqlStatement stmt = new SqlStatement();
				StringBuffer sql = new StringBuffer();
				sql.append("select wj.wenjianbm,wj.wenjianmc,wj.wenjianys, wj.wenjiands,wj.futugs from wj_wjxx wj LEFT JOIN wj_path path ON wj.wj_wjxx_id=path.wj_wjxx_id ");
				sql.append("where 1=1");
				if(!StringUtils.isEmpty(liuchengid) && "true".equals(find))
				{
					sql.append(" AND  wj.wj_wjxx_id in (SELECT wjid FROM rw_rwwj WHERE liuchengid ='"+escapeSql(liuchengid)+"') ");
				}
				if(!StringUtils.isEmpty(caseNo)){
					sql.append(" and wj.aj_ajxxb_id ='"+escapeSql(caseNo)+"'");
				}
				if(!StringUtils.isEmpty(leixing)){
					sql.append(" and wj.leixing in('"+escapeSql(leixing).replaceAll(",", "','")+"')");
				}
				stmt.addSqlStmt(sql.toString());
				return stmt;
			}
		};
	}

	// Clears only wenjianst, unlike updateClearWjst, which also nulls daimahwj.
	@SqlMethod(value = "清空文件实体")
	public SqlUpdate updateWjWjstClear(TxnContext txn){
		return new SqlUpdate(thisMethod, txn) {
			@Override
			public SqlStatement getStatement(DataBus input, String methodName)
					throws TxnException {
				String wj_wjxx_id = input.getValue("wj_wjxx_id");
				SqlStatement stmt = new SqlStatement();
				StringBuffer sql=new StringBuffer();
				sql.append("update wj_wjxx set wenjianst = null where wj_wjxx_id = '").append(escapeSql(wj_wjxx_id)).append("'");
				stmt.addSqlStmt(sql.toString());
				return stmt;
			}
		};
	}

	// Reads every column of pzxx_wgfl rows whose chanpinmc equals the given text exactly.
	@SqlMethod(value="查询记录")
	public SqlRowset selectWgflhWithMc(TxnContext txn){
		return new SqlRowset(thisMethod, txn) {
			@Override
			public SqlStatement getStatement(DataBus input, String methodName) throws TxnException {
				String chanpinmc = input.getValue("chanpinmc");
				SqlStatement stmt = new SqlStatement();
				StringBuffer sql = new StringBuffer();
				sql.append("select * from pzxx_wgfl where chanpinmc = '").append(escapeSql(chanpinmc)).append("'");
				stmt.addSqlStmt(sql.toString());
				return stmt;
			}
		};
	}

	// Returns full wj_wjxx rows of one case whose wenjianmc equals one fixed name literal.
	@SqlMethod(value="查询记录")
	public SqlRowset selectJazmwjxx(TxnContext txn){
		return new SqlRowset(thisMethod, txn) {
			@Override
			public SqlStatement getStatement(DataBus input, String methodName) throws TxnException {
				String aj_ajxxb_id = input.getValue("aj_ajxxb_id");
				SqlStatement stmt = new SqlStatement();
				StringBuffer sql = new StringBuffer();
				sql.append(" SELECT * from wj_wjxx WHERE aj_ajxxb_id='").append(escapeSql(aj_ajxxb_id)).append("' AND wenjianmc='结案证明文件'");
				stmt.addSqlStmt(sql.toString());
				return stmt;
			}
		};
	}
}
