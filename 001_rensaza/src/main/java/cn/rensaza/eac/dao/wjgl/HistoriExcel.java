/*
 * Builds the SQL that reads, edits and processes rows imported into the zhuanli_excel table, and
 * the SQL that carries those rows into case, person and annual-fee records. Except for the
 * annotation-driven insert and update, each method returns an anonymous SqlRowset, SqlSelect,
 * SqlInsert, SqlUpdate or SqlDelete. That object's getStatement assembles SQL text at run time
 * from values in the DataBus. Literal values are spliced in through escape, and column names taken
 * from input go through columnName, which accepts only columns declared in the @Table annotation.
 * The only shared state is the thisMethod field, which every statement object receives. Several
 * methods call stored procedures or page through rows with LIMIT, with matching count queries
 * alongside.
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
import cn.rensaza.common.tag.dao.Filter;
import cn.rensaza.common.tag.dao.Insert;
import cn.rensaza.common.tag.dao.PrimaryKey;
import cn.rensaza.common.tag.dao.SqlMethod;
import cn.rensaza.common.tag.dao.Table;
import cn.rensaza.common.tag.dao.Update;
import cn.rensaza.eac.common.UserService;

import org.apache.commons.lang.StringUtils;

/**
 * Every column is declared VARCHAR, including dates, years, ratios and flags, so the queries below
 * convert text themselves, for example with STR_TO_DATE or substring_index. The primary key
 * zhuanli_excel_id is filled from a UUID. The declared defaults are "0" for feijianbl, isdaoruajxx
 * and isdaorufynf and "1.0" for zhekoul. columnName checks names against this list, so a column
 * added here becomes usable as a shujux value.
 */
@Table(
	tableName = "zhuanli_excel",
	sortName = "EAC",
	database = "rensaza",
	check = false,
	backup = false,
	checkTime = 30,
	description = "历史数据",
	primaryKey = @PrimaryKey(name="primary",columns={"zhuanli_excel_id" }),
	columns = {
			   @Column(name = "zhuanli_excel_id",description = "主键编号",dataType = Column.DATATYPE.VARCHAR,length = 32,notNull = true, valueFrom = Column.VALUEFROM.UUID),
			   @Column(name = "zhuanli_id",description = "数据编号",dataType = Column.DATATYPE.VARCHAR, length = 32,notNull = true),
			   @Column(name = "aj_ajxxb_id",description = "案卷编号",dataType = Column.DATATYPE.VARCHAR, length = 16),
			   @Column(name = "wofangwh",description = "我方卷号",dataType = Column.DATATYPE.VARCHAR, length = 255),
			   @Column(name = "anjuanlx",description = "案卷类型",dataType = Column.DATATYPE.VARCHAR, length = 255),
			   @Column(name = "shenqingh",description = "申请号",dataType = Column.DATATYPE.VARCHAR, length = 255),
			   @Column(name = "shenqingr",description = "申请日",dataType = Column.DATATYPE.VARCHAR, length = 255),
			   @Column(name = "zhuanlilx",description = "专利类型",dataType = Column.DATATYPE.VARCHAR, length = 255),
			   @Column(name = "zhuanlimc",description = "专利名称",dataType = Column.DATATYPE.VARCHAR, length = 256),
			   @Column(name = "zhuanliywmc",description = "专利英文名称",dataType = Column.DATATYPE.VARCHAR, length = 256),
			   @Column(name = "anjuandqzt",description = "案卷当前状态",dataType = Column.DATATYPE.VARCHAR, length = 255),
			   @Column(name = "anjuanjd",description = "案卷阶段",dataType = Column.DATATYPE.VARCHAR, length = 255),
			   @Column(name = "shenqingfs",description = "申请方式",dataType = Column.DATATYPE.VARCHAR, length = 255),
			   @Column(name = "shenqingfx",description = "申请方向",dataType = Column.DATATYPE.VARCHAR, length = 255),
			   @Column(name = "zhubanr",description = "主办人",dataType = Column.DATATYPE.VARCHAR, length = 64),
			   @Column(name = "diyidlr",description = "第一代理人",dataType = Column.DATATYPE.VARCHAR, length = 64),
			   @Column(name = "dierdlr",description = "第二代理人",dataType = Column.DATATYPE.VARCHAR, length = 64),
			   @Column(name = "zhuanlih",description = "专利号",dataType = Column.DATATYPE.VARCHAR, length = 255),
			   @Column(name = "gongbuh",description = "公布号",dataType = Column.DATATYPE.VARCHAR, length = 255),
			   @Column(name = "gongbur",description = "公布日",dataType = Column.DATATYPE.VARCHAR, length = 20),
			   @Column(name = "gongbujqh",description = "公布卷期号",dataType = Column.DATATYPE.VARCHAR, length = 255),
			   @Column(name = "gongbuflh",description = "公布分类号",dataType = Column.DATATYPE.VARCHAR, length = 255),
			   @Column(name = "shouquanggh",description = "授权公告号",dataType = Column.DATATYPE.VARCHAR, length = 255),
			   @Column(name = "shouquanggr",description = "授权公告日",dataType = Column.DATATYPE.VARCHAR, length = 20),
			   @Column(name = "shouquanggjqh",description = "授权公告卷期号",dataType = Column.DATATYPE.VARCHAR, length = 255),
			   @Column(name = "shouquanflh",description = "授权分类号",dataType = Column.DATATYPE.VARCHAR, length = 255),
			   @Column(name = "shouquanzsh",description = "授权证书号",dataType = Column.DATATYPE.VARCHAR, length = 255),
			   @Column(name = "feijianbl",description = "费减比例",dataType = Column.DATATYPE.VARCHAR, length = 255,defaultValue="0"),
			   @Column(name = "nianfeisn",description = "年费首年",dataType = Column.DATATYPE.VARCHAR, length = 255),
			   @Column(name = "nianfeiqsn",description = "年费起始年",dataType = Column.DATATYPE.VARCHAR, length = 255),
			   @Column(name = "guanfeijffs",description = "官费缴费方式",dataType = Column.DATATYPE.VARCHAR, length = 10),
			   @Column(name = "nianfeijffs",description = "年费缴费方式",dataType = Column.DATATYPE.VARCHAR, length = 10),
			   @Column(name = "zhekoul",description = "折扣率",dataType = Column.DATATYPE.VARCHAR, length = 64,defaultValue="1.0"),
        	   @Column(name = "diyisqr",description = "第一申请人",dataType = Column.DATATYPE.VARCHAR, length = 64),
        	   @Column(name = "diersqr",description = "第二申请人",dataType = Column.DATATYPE.VARCHAR, length = 64),
			   @Column(name = "disansqr",description = "第三申请人",dataType = Column.DATATYPE.VARCHAR, length = 64),
			   @Column(name = "qitasqr",description = "其他申请人",dataType = Column.DATATYPE.VARCHAR, length = 1000),
        	   @Column(name = "diyifmr",description = "第一发明人",dataType = Column.DATATYPE.VARCHAR, length = 64),
        	   @Column(name = "dierfmr",description = "第二发明人",dataType = Column.DATATYPE.VARCHAR, length = 64),
			   @Column(name = "disanfmr",description = "第三发明人",dataType = Column.DATATYPE.VARCHAR, length = 64),
			   @Column(name = "qitafmr",description = "其他发明人",dataType = Column.DATATYPE.VARCHAR, length = 1000),
			   @Column(name = "kehuqc",description = "客户全称",dataType = Column.DATATYPE.VARCHAR, length = 128),
			   @Column(name = "lianxir",description = "联系人",dataType = Column.DATATYPE.VARCHAR, length = 64),
			   //数据库初始化备用字段
        	   @Column(name = "state",description = "导入数据当前状态",dataType = Column.DATATYPE.VARCHAR, length = 64),
        	   @Column(name = "isdaoruajxx",description = "是否生成案卷",dataType = Column.DATATYPE.VARCHAR, length = 64,defaultValue="0"),
			   @Column(name = "isdaorufynf",description = "是否生成年费",dataType = Column.DATATYPE.VARCHAR, length = 64,defaultValue="0"),
			   @Column(name = "createtime",description = "数据创建时间",dataType = Column.DATATYPE.VARCHAR, length = 64),
        	   @Column(name = "yuliuwu",description = "预留字段",dataType = Column.DATATYPE.VARCHAR, length = 64),
})
public class HistoriExcel extends BaseTable {

	// Handed to the constructor of every Sql* object this class creates; the framework uses it to
	// run that statement.
	private DaoFunction thisMethod;
	//插入记录
	@Insert(columns = "zhuanli_excel_id,zhuanli_id,wofangwh, anjuanlx, shenqingh,shenqingr,zhuanlilx, zhuanlimc, zhuanliywmc, anjuandqzt,anjuanjd,shenqingfs,shenqingfx,zhubanr, diyidlr, dierdlr,zhuanlih,gongbuh, gongbur, gongbujqh,gongbuflh,shouquanggh,shouquanggr,shouquanggjqh,shouquanflh,shouquanzsh,feijianbl,nianfeisn,nianfeiqsn,guanfeijffs,nianfeijffs,zhekoul,diyisqr,diersqr,disansqr,qitasqr,diyifmr,dierfmr,disanfmr,qitafmr,kehuqc,lianxir,state,isdaoruajxx,isdaorufynf,createtime"
			,description = "插入记录")
	public SqlInsert insertOneTestExcel(TxnContext context) throws TxnException {
		// Driven entirely by the @Insert column list. aj_ajxxb_id and yuliuwu are not in that
		// list, so this insert does not write them.
		return new SqlInsert(this.thisMethod, context);
	}
	//修改记录
	@Update(columns = "zhuanli_id,wofangwh,anjuanlx,shenqingh,shenqingr,zhuanlilx, zhuanlimc, zhuanliywmc, anjuandqzt,anjuanjd,shenqingfs,shenqingfx,zhubanr,diyidlr, dierdlr,zhuanlih,gongbuh, gongbur, gongbujqh,gongbuflh,shouquanggh,shouquanggr,shouquanggjqh,shouquanflh,shouquanzsh,feijianbl,nianfeisn,nianfeiqsn,guanfeijffs,nianfeijffs,zhekoul,diyisqr,diersqr,disansqr,qitasqr,diyifmr,dierfmr,disanfmr,qitafmr,kehuqc,lianxir,isdaorufynf"
			,description = "修改记录",filter = { @Filter(columnName = "zhuanli_excel_id", operator = Filter.OPTYPE.EQ) })
	public SqlUpdate updateOneZlAjxxb(TxnContext context) throws TxnException {
		// The @Filter limits the update to the row whose zhuanli_excel_id equals the input value.
		// state, isdaoruajxx, createtime and aj_ajxxb_id are not in the column list, so this
		// update leaves them unchanged.
		return new SqlUpdate(this.thisMethod, context);
	}
	/**
	 * 专利信息列表查询
	 */
	@SqlMethod("查询记录")
	public SqlRowset selectZhuanliList(final TxnContext context){
		// Lists imported rows with optional filters and no paging. The "where 1=1" lets each
		// filter that is present start with " and", whatever its position.
		return new SqlRowset(this.thisMethod, context){
			public SqlStatement getStatement(DataBus inputData, String methodName)
					throws TxnException {
				SqlStatement stmt=new SqlStatement();

				StringBuffer sqltxt = new StringBuffer();
				String wofangwh = inputData.getValue("wofangwh");
				String kehuqc = inputData.getValue("kehuqc");
				String shenqingh = inputData.getValue("shenqingh");
				String zhuanlilx = inputData.getValue("zhuanlilx");
				String zhuanlimc = inputData.getValue("zhuanlimc");
				String state = inputData.getValue("state");

				sqltxt.append(" select zhuanli_excel_id,zhuanli_id,aj_ajxxb_id, wofangwh, anjuanlx, shenqingh,shenqingr,zhuanlilx, zhuanlimc, zhuanliywmc, anjuandqzt,anjuanjd,shenqingfs,shenqingfx,zhubanr, diyidlr, dierdlr, zhuanlih,gongbuh, gongbur, gongbujqh,gongbuflh,shouquanggh,shouquanggr,shouquanggjqh,shouquanflh,shouquanzsh,feijianbl,nianfeisn,nianfeiqsn,guanfeijffs,nianfeijffs,zhekoul,diyisqr,diersqr,disansqr,qitasqr,diyifmr,dierfmr,disanfmr,qitafmr,kehuqc,lianxir,state,isdaoruajxx,isdaorufynf,createtime ");
				sqltxt.append(" from zhuanli_excel where 1=1  ");

				// Text filters are substring matches: wofangwh "12" matches "A12B". An empty or
				// missing value adds no condition.
				if (StringUtils.isNotEmpty(wofangwh)){
					sqltxt.append(" and wofangwh like '%"+escape(wofangwh)+"%'");
				}
				if (StringUtils.isNotEmpty(kehuqc)){
					sqltxt.append(" and kehuqc like '%"+escape(kehuqc)+"%'");
				}
				if (StringUtils.isNotEmpty(shenqingh)){
					sqltxt.append(" and shenqingh like '%"+escape(shenqingh)+"%'");
				}
				if (StringUtils.isNotEmpty(zhuanlilx)){
					sqltxt.append(" and zhuanlilx like '%"+escape(zhuanlilx)+"%'");
				}
				if (StringUtils.isNotEmpty(zhuanlimc)){
					sqltxt.append(" and zhuanlimc like '%"+escape(zhuanlimc)+"%'");
				}
				if (StringUtils.isNotEmpty(state)){
					// Unlike the text filters, state must match exactly.
					sqltxt.append(" and state = '"+escape(state)+"'");
				}
				stmt.addSqlStmt(sqltxt.toString());
				// Wraps the same filtered select, so the count and the row list always use
				// identical conditions.
				stmt.setCountStmt(" select count(*) from ("+sqltxt.toString()+") a");
				return stmt;
			}
		};
	}
	/**
	 * 人员重复数据列表查询
	 */
	@SqlMethod("查询记录")
	public SqlRowset selectHistoreAjxgryList(final TxnContext context){
		// Same filters as selectZhuanliList, plus the person columns, three derived columns and
		// optional LIMIT paging.
		return new SqlRowset(this.thisMethod, context){
			public SqlStatement getStatement(DataBus inputData, String methodName)
					throws TxnException {
				SqlStatement stmt=new SqlStatement();

				StringBuffer sqltxt = new StringBuffer();
				String wofangwh = inputData.getValue("wofangwh");
				String kehuqc = inputData.getValue("kehuqc");
				String shenqingh = inputData.getValue("shenqingh");
				String zhuanlilx = inputData.getValue("zhuanlilx");
				String zhuanlimc = inputData.getValue("zhuanlimc");
				String state = inputData.getValue("state");
				// Both values are read as text and parsed only if both are present; a non-numeric
				// value makes Integer.parseInt throw NumberFormatException.
				String beg_num = inputData.getValue("beg_num");
				String end_num = inputData.getValue("end_num");
				sqltxt.append(" select zhuanli_excel_id,zhuanli_id, wofangwh,state,kehuqc,zhubanr,diyidlr,dierdlr,lianxir,diyisqr,diersqr,disansqr,qitasqr,diyifmr,dierfmr,disanfmr,qitafmr,shenqingh");
				// zhuanlilx_v and anjuanlx_v keep the text before the first '-', for example
				// "1-abc" gives "1". shenqinghlx puts "0" before the fifth character of shenqingh:
				// "201810012345.6" has '1' at position 5 and gives "01".
				sqltxt.append(" ,zhuanlilx,substring_index(zhuanlilx,'-',1)'zhuanlilx_v',CONCAT('0',SUBSTRING(shenqingh,5,1))'shenqinghlx', substring_index(anjuanlx,'-',1)'anjuanlx_v'");
				sqltxt.append(" from zhuanli_excel where 1=1 ");

				if (StringUtils.isNotEmpty(wofangwh)){
					sqltxt.append(" and wofangwh like '%"+escape(wofangwh)+"%'");
				}
				if (StringUtils.isNotEmpty(kehuqc)){
					sqltxt.append(" and kehuqc like '%"+escape(kehuqc)+"%'");
				}
				if (StringUtils.isNotEmpty(shenqingh)){
					sqltxt.append(" and shenqingh like '%"+escape(shenqingh)+"%'");
				}
				if (StringUtils.isNotEmpty(zhuanlilx)){
					sqltxt.append(" and zhuanlilx like '%"+escape(zhuanlilx)+"%'");
				}
				if (StringUtils.isNotEmpty(zhuanlimc)){
					sqltxt.append(" and zhuanlimc like '%"+escape(zhuanlimc)+"%'");
				}
				if (StringUtils.isNotEmpty(state)){
					sqltxt.append(" and state = '"+escape(state)+"'");
				}

				String countSql = sqltxt.toString();
				if((StringUtils.isNotEmpty(beg_num) && StringUtils.isNotEmpty(end_num))){
					// MySQL reads "LIMIT a,b" as offset a and row count b, so end_num is a count,
					// not an end position. For example, beg_num "20" with end_num "10" returns
					// rows 21 to 30.
					sqltxt.append(" LIMIT "+Integer.parseInt(beg_num.trim())+","+Integer.parseInt(end_num.trim()));
				}

				stmt.addSqlStmt(sqltxt.toString());
				// The count wraps the statement without its LIMIT, so it counts every matching
				// row.
				stmt.setCountStmt(" select count(*) from ("+countSql+") a");
				return stmt;
			}
		};
	}

	/**
	 * 历史数据查重查询
	 */
	@SqlMethod("查询记录")
	public SqlRowset selectHistoreWfwhAndIndexCnt(final TxnContext context){
		// Reports zhuanli_id values and wofangwh values that occur more than once among the rows
		// passing the filters. No count statement is set.
		return new SqlRowset(this.thisMethod, context){
			public SqlStatement getStatement(DataBus inputData, String methodName)
					throws TxnException {
				SqlStatement stmt=new SqlStatement();

				StringBuffer sqltxt = new StringBuffer();
				String wofangwh = inputData.getValue("wofangwh");
				String kehuqc = inputData.getValue("kehuqc");
				String shenqingh = inputData.getValue("shenqingh");
				String zhuanlilx = inputData.getValue("zhuanlilx");
				String zhuanlimc = inputData.getValue("zhuanlimc");
				String state = inputData.getValue("state");
				// The filter text is built once into bf and spliced into both grouped subqueries,
				// so both duplicate checks see the same rows.
				StringBuffer bf = new StringBuffer();
				if (StringUtils.isNotEmpty(wofangwh)){
					bf.append(" and wofangwh like '%"+escape(wofangwh)+"%'");
				}
				if (StringUtils.isNotEmpty(kehuqc)){
					bf.append(" and kehuqc like '%"+escape(kehuqc)+"%'");
				}
				if (StringUtils.isNotEmpty(shenqingh)){
					bf.append(" and shenqingh like '%"+escape(shenqingh)+"%'");
				}
				if (StringUtils.isNotEmpty(zhuanlilx)){
					bf.append(" and zhuanlilx like '%"+escape(zhuanlilx)+"%'");
				}
				if (StringUtils.isNotEmpty(zhuanlimc)){
					bf.append(" and zhuanlimc like '%"+escape(zhuanlimc)+"%'");
				}
				if (StringUtils.isNotEmpty(state)){
					bf.append(" and state = '"+escape(state)+"'");
				}
				// Groups by zhuanli_id and keeps groups with more than one row. For a zhuanli_id
				// "A7" found in 3 rows this yields key "zhuanli_id" and value "[A7]-[3]". The
				// outer CONCAT has a single argument and returns it unchanged.
				sqltxt.append("SELECT '重复数据项:[值]-[重复次数]'as 'wofangwh','zhuanli_id'as 'key',CONCAT(CONCAT('[',zhuanli_id,']-[',zhuanli_id_cnt,']'))as'value' from (select zhuanli_id,count(zhuanli_id)zhuanli_id_cnt from zhuanli_excel where 1=1 "+bf+" GROUP BY zhuanli_id)zhuanli_id_list where zhuanli_id_cnt>1");
				// UNION (without ALL) removes identical result rows. The key column tells apart
				// duplicates of zhuanli_id from duplicates of wofangwh.
				sqltxt.append(" union SELECT '重复数据项:[值]-[重复次数]'as'wofangwh','wofangwh'as 'key',CONCAT(CONCAT('[',wofangwh,']-[',wofangwh_cnt,']'))as'value' from (select wofangwh,count(wofangwh)wofangwh_cnt from zhuanli_excel  where 1=1 "+bf+" GROUP BY wofangwh)wofangwh_cnt_list where wofangwh_cnt>1");
				stmt.addSqlStmt(sqltxt.toString());
				return stmt;
			}
		};
	}
    //查询用户信息
	@SqlMethod("查询记录")
	public SqlSelect selectOneYhxx(final TxnContext context) {
		// Looks up beacon_sec_user rows whose user_name or user_en_name equals the input exactly.
		// Each hit is returned as "id-name" in user_name and, prefixed with the input, in
		// user_info.
		return new SqlSelect(this.thisMethod, context) {
			public SqlStatement getStatement(DataBus inputData, String methodName)
					throws TxnException {
				SqlStatement stmt = new SqlStatement();
				StringBuffer sqltxt = new StringBuffer();
				String wofangwh = inputData.getValue("wofangwh");
				String user_name = inputData.getValue("user_name");
				if (StringUtils.isNotEmpty(user_name)) {
					// For input "abc" and a user row with user_id "u9" and user_name "abc", the
					// inner query gives "u9-abc" and this outer select gives user_info
					// "abc-[u9-abc]".
					sqltxt.append("SELECT CONCAT('"+escape(user_name)+"-[',user_name,']')'user_info',user_name from (");
					sqltxt.append("SELECT user_id,");
					// The CASE prefers user_name, falls back to user_en_name when user_name is
					// empty, and otherwise yields the text 'NULL'.
					sqltxt.append("case when user_name!='' then CONCAT(user_id,'-',user_name) when user_en_name!='' then CONCAT(user_id,'-',user_en_name)ELSE 'NULL' end as 'user_name' from beacon_sec_user where user_name='"+escape(user_name)+"' or user_en_name='"+escape(user_name)+"'");
					sqltxt.append(")user_list ");
				}
				// When user_name is empty nothing was appended, so the statement and the count are
				// both built around an empty string.
				stmt.addSqlStmt(sqltxt.toString());
				stmt.setCountStmt(" select count(*) from (" + sqltxt.toString() + ") a");
				return stmt;
			}
		};
	}
	//查询客户信息
	@SqlMethod("查询记录")
	public SqlSelect selectOneKhxx(final TxnContext context) {
		// Finds kh_jbxxb customer rows whose full Chinese name, short name or full foreign name
		// equals kh_name exactly, returned as "id-name".
		return new SqlSelect(this.thisMethod, context) {
			public SqlStatement getStatement(DataBus inputData, String methodName)
					throws TxnException {
				SqlStatement stmt = new SqlStatement();
				StringBuffer sqltxt = new StringBuffer();
				String value = inputData.getValue("kh_name");
				if (StringUtils.isNotEmpty(value)) {
					sqltxt.append("SELECT kh_jbxxb_id,user_name from ( SELECT kh_jbxxb_id,");
					// The name part is taken from the first non-empty of kehuqczw, kehujc and
					// kehuqcww, in that order. If all three are empty the result is the text
					// 'NULL'.
					sqltxt.append("case when kehuqczw!='' then CONCAT(kh_jbxxb_id,'-',kehuqczw) when kehujc!='' then CONCAT(kh_jbxxb_id,'-',kehujc)when kehuqcww!=''then CONCAT(kh_jbxxb_id,'-',kehuqcww)ELSE 'NULL' end as 'user_name' from kh_jbxxb ");
					sqltxt.append(" where kehuqczw='"+escape(value)+"' or kehujc='"+escape(value)+"'or kehuqcww='"+escape(value)+"')user_list");
					stmt.addSqlStmt(sqltxt.toString());
				}
				// The count statement is set even when kh_name is empty; in that case it wraps an
				// empty string and no main statement was added.
				stmt.setCountStmt(" select count(*) from (" + sqltxt.toString() + ") a");
				return stmt;
			}
		};
	}
	//查询案件人信息
	@SqlMethod("查询记录")
	public SqlSelect selectOneAyrxx(final TxnContext context) {
		// Looks up kh_ayrxxb rows by exact xingming and returns each as "id-name-[address]".
		return new SqlSelect(this.thisMethod, context) {
			public SqlStatement getStatement(DataBus inputData, String methodName)
					throws TxnException {
				SqlStatement stmt = new SqlStatement();
				StringBuffer sqltxt = new StringBuffer();
				// The input key is "_name", not "user_name" or "kh_name" as in the neighbouring
				// lookups.
				String value = inputData.getValue("_name");
				if (StringUtils.isNotEmpty(value)) {
					sqltxt.append("SELECT user_name from ( ");
					sqltxt.append( " SELECT kh_ayrxxb_id,");
					// CONCAT returns NULL if any argument is NULL, so a row with a name but a NULL
					// dizhi yields NULL here rather than 'NULL'.
					sqltxt.append("case when xingming!='' then CONCAT(kh_ayrxxb_id,'-',xingming,'-[',dizhi,']')ELSE 'NULL' end as 'user_name' from kh_ayrxxb ");
					sqltxt.append(" where xingming='"+escape(value)+"' )user_list ");
					stmt.addSqlStmt(sqltxt.toString());
				}
				stmt.setCountStmt(" select count(*) from (" + sqltxt.toString() + ") a");
				return stmt;
			}
		};
	}
	//查询相关人员信息2
	@SqlMethod("查询记录")
	public SqlSelect selectOnexgRyxx2(final TxnContext context) {
		// Matches kh_khxgxxb by exact xingming or xingmingw. The returned name falls back from
		// xingming to xingmingw to xingmingjc. No count statement is set.
		return new SqlSelect(this.thisMethod, context) {
			public SqlStatement getStatement(DataBus inputData, String methodName)
					throws TxnException {
				SqlStatement stmt = new SqlStatement();
				StringBuffer sqltxt = new StringBuffer();
				String wofangwh = inputData.getValue("wofangwh");
				String user_name = inputData.getValue("user_name");
				if (StringUtils.isNotEmpty(user_name)) {
					sqltxt.append("SELECT case when xingming!='' then CONCAT(kh_khxgxxb_id,'-',xingming) when xingmingw!='' then CONCAT(kh_khxgxxb_id,'-',xingmingw)when xingmingjc!='' then CONCAT(kh_khxgxxb_id,'-',xingmingjc)ELSE 'NULL' end as 'user_name' from kh_khxgxxb ");
					sqltxt.append(" where xingming='"+escape(user_name)+"' or xingmingw='"+escape(user_name)+"'");
				}
				// The statement is added even when user_name is empty, in which case its text is
				// empty.
				stmt.addSqlStmt(sqltxt.toString());
				return stmt;
			}
		};
	}
	//批量修改人员信息
	@SqlMethod("更新案卷人员信息")
	public SqlUpdate update_ajxgry(final TxnContext context) {
		// Replaces one person value in a single imported row. The row is matched by its old value,
		// wofangwh, zhuanli_id and zhuanli_excel_id together.
		return new SqlUpdate(this.thisMethod, context) {
			public SqlStatement getStatement(DataBus inputData, String methodName)
					throws TxnException {
				SqlStatement stmt = new SqlStatement();
				StringBuffer sqltxt = new StringBuffer();
				String shujux = inputData.getValue("shujux");
				String old_user_name = inputData.getValue("old_user_name");
				String user_name = inputData.getValue("user_name");
				String wofangwh = inputData.getValue("wofangwh");
				String zhuanli_id = inputData.getValue("zhuanli_id");
				String zhuanli_excel_id = inputData.getValue("zhuanli_excel_id");
				// An update is produced only when shujux, user_name and old_user_name are all
				// non-empty. Otherwise the statement holds no SQL.
				if (StringUtils.isNotEmpty(shujux)&&StringUtils.isNotEmpty(user_name)){
					if (StringUtils.isNotEmpty(old_user_name)){
						// shujux names the column to change. columnName accepts only declared
						// columns and throws IllegalArgumentException for anything else, for
						// example "zhubanr" passes and "abc" throws.
						sqltxt.append("update zhuanli_excel set "+columnName(shujux)+"='"+escape(user_name)+"' where "+columnName(shujux)+"='"+escape(old_user_name)+"' and wofangwh='"+escape(wofangwh)+"' and zhuanli_id='"+escape(zhuanli_id)+"'"+"and zhuanli_excel_id='"+escape(zhuanli_excel_id)+"'");
						stmt.addSqlStmt(sqltxt.toString());
					}
				}
				return stmt;
			}
		};
	}
	//修改案卷状态和生成年费状态
	@SqlMethod("更新案卷人员信息")
	public SqlUpdate update_lsajstate(final TxnContext context) {
		// Marks every imported row linked to the given aj_ajxxb_id with state '02' and isdaorufynf
		// '01'. selectAjzlcount counts rows in state '01' or '02' under cshcnt.
		return new SqlUpdate(this.thisMethod, context) {
			public SqlStatement getStatement(DataBus inputData, String methodName)
					throws TxnException {
				SqlStatement stmt = new SqlStatement();
				StringBuffer sqltxt = new StringBuffer();
				String aj_ajxxb_id = inputData.getValue("aj_ajxxb_id");
				sqltxt.append("update zhuanli_excel set state='02'"+",isdaorufynf='01' where aj_ajxxb_id = '"+escape(aj_ajxxb_id)+"'");
				stmt.addSqlStmt(sqltxt.toString());
				return stmt;
			}
		};
	}
	//数据初始化
	@SqlMethod("查询记录")
	public SqlUpdate initialization_ajxxbs(final TxnContext context) {
		// Calls the zhuanli_pro procedure with no arguments and reads no input. Any effect comes
		// from the procedure itself.
		return new SqlUpdate(this.thisMethod, context) {
			public SqlStatement getStatement(DataBus inputData, String methodName)
					throws TxnException {
				SqlStatement stmt = new SqlStatement();
				StringBuffer sqltxt = new StringBuffer();
				sqltxt.append("call zhuanli_pro()");
				stmt.addSqlStmt(sqltxt.toString());
				return stmt;
			}
		};
	}

	//案卷数据初始化调用
	@SqlMethod("查询记录")
	public SqlSelect initialization_ajxxb(final TxnContext context) {
		// Calls zhuanli_pro with the row's zhuanli_id, its wofangwh and the current user's code.
		// The call is built only when both input values are present.
		return new SqlSelect(this.thisMethod, context) {
			public SqlStatement getStatement(DataBus inputData, String methodName)
					throws TxnException {
				SqlStatement stmt = new SqlStatement();
				StringBuffer sqltxt = new StringBuffer();
				String wofangwh = inputData.getValue("wofangwh");
				String zhuanli_id = inputData.getValue("zhuanli_id");
				// The user code is read from the TxnContext captured from the enclosing method,
				// not from the DataBus.
				String userCode = UserService.getUserCode(context);
				if (StringUtils.isNotEmpty(wofangwh)) {
					if (StringUtils.isNotEmpty(zhuanli_id)) {
						sqltxt.append("call zhuanli_pro('" + escape(zhuanli_id) + "','" + escape(wofangwh) + "','" + escape(userCode) + "')");
						stmt.addSqlStmt(sqltxt.toString());
					}
				}
				return stmt;
			}
		};
	}

	/**
	 * 专利历史数据查询
	 */
	@SqlMethod("查询记录")
	public SqlSelect selectOneZhuanli(final TxnContext context){
		// Fetches one imported row, matched on all three of zhuanli_id, wofangwh and
		// zhuanli_excel_id. If any of them is empty, no SQL is produced.
		return new SqlSelect(this.thisMethod, context){
			public SqlStatement getStatement(DataBus inputData, String methodName)
					throws TxnException {
				SqlStatement stmt=new SqlStatement();
				StringBuffer sqltxt = new StringBuffer();
				String wofangwh = inputData.getValue("wofangwh");
				String zhuanli_id = inputData.getValue("zhuanli_id");
				String zhuanli_excel_id = inputData.getValue("zhuanli_excel_id");
				if (StringUtils.isNotEmpty(wofangwh) && StringUtils.isNotEmpty(zhuanli_id) && StringUtils.isNotEmpty(zhuanli_excel_id)){
					// Besides the raw columns from zhuanli_excel.*, qitafmr and qitasqr are
					// selected again with each '|' replaced by ',', under the same column names.
					sqltxt.append("select zhuanli_excel.*,REPLACE(qitafmr,'|',',')qitafmr,REPLACE(qitasqr,'|',',')qitasqr from zhuanli_excel where zhuanli_id='"+escape(zhuanli_id)+"' and wofangwh='"+escape(wofangwh)+"' and zhuanli_excel_id='"+escape(zhuanli_excel_id)+"'");
					stmt.addSqlStmt(sqltxt.toString());
				}
				return stmt;
			}
		};
	}

	/**
	 * 专利相关人员表数据查询
	 */
	@SqlMethod("查询发明人、申请人记录")
	public SqlSelect selectOneZhuanliSqrAndFmr(final TxnContext context){
		// Fetches the person columns of one imported row for the applicant and inventor steps. It
		// also derives kh_jbxxb_id_v, which InsertOneZhuanliSqr reads as a filter.
		return new SqlSelect(this.thisMethod, context){
			public SqlStatement getStatement(DataBus inputData, String methodName)
					throws TxnException {
				SqlStatement stmt=new SqlStatement();
				StringBuffer sqltxt = new StringBuffer();
				String wofangwh = inputData.getValue("wofangwh");
				String zhuanli_id = inputData.getValue("zhuanli_id");
				String zhuanli_excel_id = inputData.getValue("zhuanli_excel_id");
				if (StringUtils.isNotEmpty(wofangwh) && StringUtils.isNotEmpty(zhuanli_id)){
					// kh_jbxxb_id_v is the text of kehuqc before the first '-'. If kehuqc holds
					// the "id-name" form that selectOneKhxx builds, for example "K01-xyz", this
					// yields "K01"; a value without '-' is returned whole.
					sqltxt.append("select zhuanli_excel_id,zhuanli_id,wofangwh,aj_ajxxb_id,kehuqc,zhubanr,diyidlr,dierdlr,lianxir,diyisqr,diersqr,disansqr,qitasqr,diyifmr,dierfmr,disanfmr,qitafmr,shenqingh,REPLACE(qitafmr,'|',',')qitafmr,REPLACE(qitasqr,'|',',')qitasqr,substring_index(kehuqc,'-',1)as 'kh_jbxxb_id_v' from zhuanli_excel where zhuanli_id='"+escape(zhuanli_id)+"' and wofangwh='"+escape(wofangwh)+"' and zhuanli_excel_id='"+escape(zhuanli_excel_id)+"'");
					stmt.addSqlStmt(sqltxt.toString());
				}
				return stmt;
			}
		};
	}

		/**
		 * 插入申请人
		 */
	@SqlMethod("插入申请人记录")
	public SqlInsert InsertOneZhuanliSqr(final TxnContext context){
		// Copies applicant records from kh_khxgxxb into aj_ajxgryb for the case aj_ajxxb_id with
		// INSERT ... SELECT, so one call can insert several rows.
		return new SqlInsert(this.thisMethod, context){
			public SqlStatement getStatement(DataBus inputData, String methodName)
					throws TxnException {
				SqlStatement stmt=new SqlStatement();
				StringBuffer sqltxt = new StringBuffer();

				String wofangwh = inputData.getValue("wofangwh");
				String zhuanli_id = inputData.getValue("zhuanli_id");
				String aj_ajxxb_id = inputData.getValue("aj_ajxxb_id");
				String renyuanxglx = "01";//导入申请人
				// renyuanxh is read as an Integer but written into the SQL as a quoted string
				// literal.
				Integer renyuanxh = inputData.getInt("renyuanxh_v");
				String username= inputData.getValue("username");
				String kh_jbxxb_id_v= inputData.getValue("kh_jbxxb_id_v");
				String xingming_v = inputData.getValue("xingming_v");
				String renyuan_id_v = inputData.getValue("renyuan_id_v");

				if (StringUtils.isNotEmpty(wofangwh) && StringUtils.isNotEmpty(aj_ajxxb_id)){
					// Runs only when wofangwh and aj_ajxxb_id are both present. zhuanli_id is read
					// but not used in the SQL.
					sqltxt.append("INSERT aj_ajxgryb(aj_ajxgryb_id,aj_ajxxb_id,renyuanxglx,renyuanxh,xingming,xingmingw,dianhua,youbian,chuanzhen,dizhiz,dizhiw,guojia,shengzhixs,shiqux,dianziyx," +
							"shenfenzh,jusuod,shenqinghrlx,kh_khxgxxb_id,regtime,regname)");
					// The new key is a single-quote character, then the first three groups of a
					// MySQL UUID, then "_exl". For example, UUID
					// "6ccd780c-baba-1026-9564-5b8c656024db" gives "'6ccd780c-baba-1026_exl". The
					// double-quoted "'" is a one-character string literal in MySQL's default mode.
					sqltxt.append("select CONCAT(\"'\",SUBSTRING_INDEX(UUID(),'-',3),\"_exl\")as'aj_ajxgryb_id',");
					// regtime is the current time in epoch milliseconds at second precision, for
					// example 1700000000 s gives 1700000000000. regname is the input username.
					sqltxt.append("'"+escape(aj_ajxxb_id)+"'"
							+ "as'aj_ajxxb_id',"
							+ "'"+renyuanxglx+"'as'renyuanxglx',"
							+ "'"+renyuanxh+"'as'renyuanxh',c.xingming,c.xingmingw,c.dianhua,c.youbian,c.chuanzhen,c.dizhiz,c.dizhiw,c.guojia,c.shengzhixs,c.shiqx," +
							"c.dianziyx,c.shenfenzh,c.jusuod, c.shenqingrlx,c.kh_khxgxxb_id,UNIX_TIMESTAMP(now())*1000 as regtime,'"+escape(username)+"'as 'regname' from kh_khxgxxb c ");
					// The derived table x holds the person ids referenced by aj_ajxgryb rows whose
					// case has youxiaobj other than '02', skipping null or blank ids. When
					// kh_jbxxb_id_v is given, the set is narrowed to that customer.
					sqltxt.append("join  ( select distinct a.kh_khxgxxb_id as kh_khxgxxb_id  from aj_ajxgryb a ,aj_ajxxb b where a.aj_ajxxb_id=b.aj_ajxxb_id  and b.youxiaobj!='02' and a.kh_khxgxxb_id is not null and trim(a.kh_khxgxxb_id)!=''");
					if (StringUtils.isNotEmpty(kh_jbxxb_id_v)){
						sqltxt.append(" and kh_jbxxb_id ='"+escape(kh_jbxxb_id_v)+"'");
					}
					// UNION drops duplicate ids, so each kh_khxgxxb row in c joins at most one x
					// row and is inserted at most once per call.
					sqltxt.append(" union select kh_khxgxxb_id from kh_khxgxxb  where kh_khxgxxb_id is not null and trim(kh_khxgxxb_id)!='' ");
					if (StringUtils.isNotEmpty(kh_jbxxb_id_v)){
						sqltxt.append(" and kh_jbxxb_id ='"+escape(kh_jbxxb_id_v)+"'");
					}
					// Only persons with kehuxglx '02' and youxiaobj '01' are copied.
					// InsertOneZhuanliFmr uses '03' for inventors.
					sqltxt.append(")x on c.kh_khxgxxb_id=x.kh_khxgxxb_id where 1=1  and c.kehuxglx ='02'  and c.youxiaobj ='01'");
					// Without both xingming_v and renyuan_id_v, every person passing the filters
					// above is inserted. With both, the insert is narrowed to the one named person
					// id.
					if (StringUtils.isNotEmpty(xingming_v) && StringUtils.isNotEmpty(renyuan_id_v)){
						sqltxt.append("and xingming='"+escape(xingming_v)+"' and c.kh_khxgxxb_id='"+escape(renyuan_id_v)+"'");

					}
					stmt.addSqlStmt(sqltxt.toString());
				}
				return stmt;
			}
		};
	}

	/**
	 * 插入发明人
	 */
	@SqlMethod("插入发明人记录")
	public SqlInsert InsertOneZhuanliFmr(final TxnContext context){
		// Copies inventor records (kehuxglx '03') into aj_ajxgryb, marked with renyuanxglx "02".
		// It builds the key and regtime the same way as InsertOneZhuanliSqr but has no customer
		// join.
		return new SqlInsert(this.thisMethod, context){
			public SqlStatement getStatement(DataBus inputData, String methodName)
					throws TxnException {
				SqlStatement stmt=new SqlStatement();
				StringBuffer sqltxt = new StringBuffer();
				String wofangwh = inputData.getValue("wofangwh");
				String zhuanli_id = inputData.getValue("zhuanli_id");
				String aj_ajxxb_id = inputData.getValue("aj_ajxxb_id");
				String renyuanxglx = "02";//导入发明人
				Integer renyuanxh = inputData.getInt("renyuanxh_v");
				String username= inputData.getValue("username");
				String xingming_v = inputData.getValue("xingming_v");
				String renyuan_id_v = inputData.getValue("renyuan_id_v");

				// This guard checks zhuanli_id and aj_ajxxb_id, which is written into every
				// inserted row.
				if (StringUtils.isNotEmpty(wofangwh) && StringUtils.isNotEmpty(zhuanli_id) && StringUtils.isNotEmpty(aj_ajxxb_id)){

					sqltxt.append("INSERT aj_ajxgryb(aj_ajxgryb_id,aj_ajxxb_id,renyuanxglx,renyuanxh,xingming,xingmingw,dianhua,youbian,chuanzhen,dizhiz,dizhiw,guojia,shengzhixs,shiqux,dianziyx," +
							"shenfenzh,jusuod,shenqinghrlx,kh_khxgxxb_id,regtime,regname)");
					sqltxt.append("select CONCAT(\"'\",SUBSTRING_INDEX(UUID(),'-',3),\"_exl\")as'aj_ajxgryb_id',");
					sqltxt.append("'"+escape(aj_ajxxb_id)+"'"
							+ "as'aj_ajxxb_id',"
							+ "'"+renyuanxglx+"'as'renyuanxglx',"
							+ "'"+renyuanxh+"'as'renyuanxh',c.xingming,c.xingmingw,c.dianhua,c.youbian,c.chuanzhen,c.dizhiz,c.dizhiw,c.guojia,c.shengzhixs,c.shiqx," +
							"c.dianziyx,c.shenfenzh,c.jusuod, c.shenqingrlx,c.kh_khxgxxb_id,UNIX_TIMESTAMP(now())*1000 as regtime,'"+escape(username)+"'as 'regname' from kh_khxgxxb c ");
					// Without the join used for applicants, this selects directly from kh_khxgxxb.
					// Any active inventor record qualifies unless xingming_v and renyuan_id_v
					// narrow it.
					sqltxt.append(" where c.kehuxglx ='03'  and c.youxiaobj ='01'");
					if (StringUtils.isNotEmpty(xingming_v) && StringUtils.isNotEmpty(renyuan_id_v)){
						sqltxt.append("and xingming='"+escape(xingming_v)+"' and c.kh_khxgxxb_id='"+escape(renyuan_id_v)+"'");
					}
					stmt.addSqlStmt(sqltxt.toString());
				}
				return stmt;
			}
		};
	}

	/**
	 * 年费生成
	 */
	@SqlMethod("查询记录")
	public SqlUpdate initialization_fynf(final TxnContext context) {
		// Calls the zhuanlinf_pro procedure with one imported row's fee inputs. The values arrive
		// in the shapes queryRowsetByNum returns: shenqingr as yyyyMMdd and zhuanlilx and
		// feijianbl cut at the first '-', so getInt can read them.
		return new SqlUpdate(this.thisMethod, context) {
			public SqlStatement getStatement(DataBus inputData, String methodName)
					throws TxnException {
				SqlStatement stmt = new SqlStatement();
				StringBuffer sqltxt = new StringBuffer();

				String aj_ajxxb_id = inputData.getValue("aj_ajxxb_id");
				String zhuanli_id = inputData.getValue("zhuanli_id");
				Integer nianfeisn = inputData.getInt("nianfeisn");
				Integer nianfeiqsn = inputData.getInt("nianfeiqsn");
				Integer shenqingr =inputData.getInt("shenqingr");
				String zhuanlilx =inputData.getValue("zhuanlilx");
				Integer feijianbl =inputData.getInt("feijianbl");
				String zhekoul_zz =inputData.getValue("zhekoul");
				// zhekoul starts at 1.0 and is replaced by the parsed input when parsing succeeds.
				// "0.85" gives 0.85, while "abc" or a missing value throws inside the try and
				// falls back to 1.0.
				Float zhekoul = Float.parseFloat("1");
				try {
					zhekoul = Float.parseFloat(zhekoul_zz);
				}catch (Exception e){
					zhekoul = Float.parseFloat("1");
				}

				// The toString checks pass for any non-null Integer, because its text is never
				// empty. The check on zhekoul always passes, since zhekoul is always set.
				if (StringUtils.isNotEmpty(aj_ajxxb_id) && StringUtils.isNotEmpty(nianfeiqsn.toString()) && StringUtils.isNotEmpty(shenqingr.toString())
						&& StringUtils.isNotEmpty(zhuanlilx) && StringUtils.isNotEmpty(nianfeisn.toString()) && StringUtils.isNotEmpty(feijianbl.toString())
						&& StringUtils.isNotEmpty(zhekoul.toString())
						){
					// nianfeisn, shenqingr, zhuanli_id, aj_ajxxb_id and zhuanlilx are passed
					// quoted, while nianfeiqsn, feijianbl and zhekoul are passed as bare numbers.
					// For example, zhekoul 0.85f is written as 0.85.
					sqltxt.append("call zhuanlinf_pro('" + escape(zhuanli_id) + "','" + escape(aj_ajxxb_id) + "','" + nianfeisn +"',"
							+ ""+nianfeiqsn+",'"
							+ ""+shenqingr+"',"
							+ "'"+escape(zhuanlilx)+"',"
							+ ""+feijianbl+","
							+ ""+zhekoul+""
							+ ")");
					stmt.addSqlStmt(sqltxt.toString());
				}
				return stmt;
			}
		};
	}
	/**
	 * 清空表
	 */
	@SqlMethod("查询记录")
	public SqlDelete delectAllZhuanli(final TxnContext context){
		// TRUNCATE removes every row of zhuanli_excel. In MySQL it is a DDL statement that commits
		// implicitly, so it is not undone with the surrounding transaction.
		return new SqlDelete(this.thisMethod, context){
			public SqlStatement getStatement(DataBus inputData, String methodName)
					throws TxnException {
				SqlStatement stmt=new SqlStatement();

				StringBuffer sqltxt = new StringBuffer();
				sqltxt.append("TRUNCATE TABLE zhuanli_excel");

				stmt.addSqlStmt(sqltxt.toString());
				return stmt;
			}
		};
	}

	/**
	 * 移除或恢复案卷信息
	 */
	@SqlMethod("查询记录")
	public SqlDelete lishishujudrcz_ajxxb(final TxnContext context){
		// Calls zhuanli_pro_shujucz_v with a case id. A given aj_ajxxb_id takes precedence. If
		// both inputs are empty, no SQL is produced.
		return new SqlDelete(this.thisMethod, context){
			public SqlStatement getStatement(DataBus inputData, String methodName)
					throws TxnException {
				SqlStatement stmt=new SqlStatement();

				String aj_ajxxb_id = inputData.getValue("aj_ajxxb_id");
				String zhuanli_id = inputData.getValue("zhuanli_id");
				if (StringUtils.isNotEmpty(aj_ajxxb_id)){
					stmt.addSqlStmt("call zhuanli_pro_shujucz_v('"+escape(aj_ajxxb_id)+"')");
				}else {
					if (StringUtils.isNotEmpty(zhuanli_id)){
						// Without a case id, one is built from zhuanli_id: "123" becomes
						// "AJ123_Excel".
						stmt.addSqlStmt("call zhuanli_pro_shujucz_v('AJ"+escape(zhuanli_id)+"_Excel')");
					}
				}
				return stmt;
			}
		};
	}

	/**
	 * 删除记录
	 */
	@SqlMethod("查询记录")
	public SqlDelete delectOneZhuanliById(final TxnContext context){
		// Deletes the single imported row matching zhuanli_id, wofangwh and zhuanli_excel_id.
		return new SqlDelete(this.thisMethod, context){
			public SqlStatement getStatement(DataBus inputData, String methodName)
					throws TxnException {
				String zhuanli_id = inputData.getValue("zhuanli_id");
				String wofangwh = inputData.getValue("wofangwh");
				String zhuanli_excel_id = inputData.getValue("zhuanli_excel_id");
				SqlStatement stmt=new SqlStatement();
				StringBuffer sqltxt = new StringBuffer();

				// The guard checks only zhuanli_id and wofangwh, but the delete condition also
				// uses zhuanli_excel_id.
				if (StringUtils.isNotEmpty(zhuanli_id) && StringUtils.isNotEmpty(wofangwh)){
					sqltxt.append("delete from zhuanli_excel where zhuanli_id='"+escape(zhuanli_id)+"' and wofangwh='"+escape(wofangwh)+"' and zhuanli_excel_id='"+escape(zhuanli_excel_id)+"'");
					stmt.addSqlStmt(sqltxt.toString());
				}

				return stmt;
			}
		};
	}

	/**
	 * 数据项修改
	 */
	@SqlMethod("查询记录")
	public SqlUpdate shujuxiangUpdateList(final TxnContext context){
		// Sets column shujux to xiugaihxx on the rows chosen by the keys that are present. Which
		// branch runs depends on which keys are given.
		return new SqlUpdate(this.thisMethod, context){
			public SqlStatement getStatement(DataBus inputData, String methodName)
					throws TxnException {
				SqlStatement stmt=new SqlStatement();
				StringBuffer sqltxt = new StringBuffer();

				String zhuanli_id = inputData.getValue("zhuanli_id");
				String wofangwh = inputData.getValue("wofangwh");
				String zhuanli_excel_id = inputData.getValue("zhuanli_excel_id");
				String shujux = inputData.getValue("shujux");
				String xiugaihxx = inputData.getValue("xiugaihxx");
				String yuanshixx = inputData.getValue("yuanshixx");
				// This branch runs when zhuanli_id is given, or when both wofangwh and shujux are.
				// columnName rejects an empty shujux with IllegalArgumentException, so zhuanli_id
				// alone is not enough.
				if (StringUtils.isNotEmpty(zhuanli_id) || (StringUtils.isNotEmpty(wofangwh) && StringUtils.isNotEmpty(shujux))){
					sqltxt.append("update zhuanli_excel set "+columnName(shujux)+"='"+escape(xiugaihxx)+"' where 1=1 ");
					if (!StringUtils.isEmpty(zhuanli_id)){
						sqltxt.append(" and zhuanli_id='"+escape(zhuanli_id)+"'");
					}
					if (!StringUtils.isEmpty(wofangwh)){
						sqltxt.append(" and wofangwh='"+escape(wofangwh)+"'");
					}
					// When yuanshixx is given, only rows still holding that old value change.
					if (!StringUtils.isEmpty(shujux) && StringUtils.isNotEmpty(yuanshixx)){
						sqltxt.append(" and "+columnName(shujux)+"='"+escape(yuanshixx)+"'");
					}
					if (!StringUtils.isEmpty(zhuanli_excel_id)){
						sqltxt.append(" and zhuanli_excel_id='"+escape(zhuanli_excel_id)+"'");
					}
					stmt.addSqlStmt(sqltxt.toString());
				}else if(StringUtils.isNotEmpty(shujux) && StringUtils.isNotEmpty(xiugaihxx) && StringUtils.isNotEmpty(yuanshixx)){
					sqltxt.append("update zhuanli_excel set "+columnName(shujux)+"='"+escape(xiugaihxx)+"' where "+columnName(shujux)+"='"+escape(yuanshixx)+"'");
					if (!StringUtils.isEmpty(zhuanli_id)){
						sqltxt.append(" and zhuanli_id='"+escape(zhuanli_id)+"'");
					}
					if (!StringUtils.isEmpty(wofangwh)){
						sqltxt.append(" and wofangwh='"+escape(wofangwh)+"'");
					}
					if (!StringUtils.isEmpty(zhuanli_excel_id)){
						sqltxt.append(" and zhuanli_excel_id='"+escape(zhuanli_excel_id)+"'");
					}

					stmt.addSqlStmt(sqltxt.toString());
				}

				return stmt;
			}
		};
	}

	/**
	 * 数据项查询项目下拉框查询
	 */
	@SqlMethod("查询记录")
	public SqlRowset selectYuanshixRowset(final TxnContext context){
		// Lists the distinct current values of column shujux, optionally narrowed by zhuanli_id
		// and wofangwh. Each value comes back as a codevalue/codename pair.
		return new SqlRowset(this.thisMethod, context){
			public SqlStatement getStatement(DataBus inputData, String methodName)
					throws TxnException {
				SqlStatement stmt=new SqlStatement();
				StringBuffer sqltxt = new StringBuffer();
				String shujux = inputData.getValue("shujux");
				String zhuanli_id = inputData.getValue("zhuanli_id");
				String wofangwh = inputData.getValue("wofangwh");
				if(StringUtils.isNotEmpty(shujux)){
					// The column name appears twice, once per alias, and both are checked by
					// columnName, so an unknown shujux throws before any SQL is built.
					sqltxt.append("SELECT DISTINCT "+columnName(shujux)+" as codevalue,"+columnName(shujux)+" as codename from zhuanli_excel where 1=1");
					if (StringUtils.isNotEmpty(zhuanli_id)){
						sqltxt.append(" and zhuanli_id='"+escape(zhuanli_id)+"'");
					}
					if (StringUtils.isNotEmpty(wofangwh)){
						sqltxt.append(" and wofangwh='"+escape(wofangwh)+"'");
					}
					stmt.addSqlStmt(sqltxt.toString());
				}
				return stmt;
			}
		};
	}

	/**
	 * 查询历史数据模板信息
	 */
	@SqlMethod("查询记录")
	public SqlSelect selectOneLishisjmb(final TxnContext context){
		// Reads the wj_wjxx row with a fixed id and takes no input.
		return new SqlSelect(this.thisMethod, context){
			public SqlStatement getStatement(DataBus inputData, String methodName)
					throws TxnException {
				SqlStatement stmt=new SqlStatement();

				StringBuffer sqltxt = new StringBuffer();

				sqltxt.append("SELECT * from wj_wjxx where wj_wjxx_id='0C6S1D17ZHLILSSJMB'");

				stmt.addSqlStmt(sqltxt.toString());
				return stmt;
			}
		};
	}
	/**
	 * 查询模板路径
	 */
	@SqlMethod("查询记录")
	public SqlSelect selectOneMblj(final TxnContext context){
		// Reads the file record for the given wj_wjxx_id, including its docpath and xmlpath.
		return new SqlSelect(this.thisMethod, context){
			public SqlStatement getStatement(DataBus inputData, String methodName)
					throws TxnException {
				String wj_wjxx_id = inputData.getValue("wj_wjxx_id");
				SqlStatement stmt=new SqlStatement();

				StringBuffer sqltxt = new StringBuffer();

				sqltxt.append("SELECT wj_wjxx_id,docpath,xmlpath,geshilx,wenjianbm,wenjianmc from wj_wjxx where wj_wjxx_id='"+escape(wj_wjxx_id)+"'");

				stmt.addSqlStmt(sqltxt.toString());
				return stmt;
			}
		};
	}
	/**
	 * 查询条数
	 */
	@SqlMethod("查询记录条数")
	public SqlSelect selectAjzlcount(final TxnContext context){
		// Returns one row with a single text column, resultcnt, that packs four counts over
		// zhuanli_excel.
		return new SqlSelect(this.thisMethod, context){
			public SqlStatement getStatement(DataBus inputData, String methodName)
					throws TxnException {
				SqlStatement stmt=new SqlStatement();

				StringBuffer sqltxt = new StringBuffer();

				// Builds one text value like 'zlcnt':5,'ajxxcnt':2,'fynfcnt':1,'cshcnt':3. The
				// Java "\\'" becomes \' in SQL, which yields a literal quote. ajxxcnt uses
				// count(*), so rows with state '0' whose aj_ajxxb_id is NULL are included. In
				// MySQL, && means AND.
				sqltxt.append("select CONCAT('\\'zlcnt\\':',(SELECT count(wofangwh) from zhuanli_excel where wofangwh!=''),',',");
				// The three count(wofangwh) parts skip rows whose wofangwh is NULL. A NULL
				// aj_ajxxb_id fails aj_ajxxb_id!='', so those rows fall out of fynfcnt and cshcnt.
				sqltxt.append("'\\'ajxxcnt\\':',(SELECT count(*) from zhuanli_excel where aj_ajxxb_id='' or state='0'),',',");
				sqltxt.append("'\\'fynfcnt\\':',(SELECT count(wofangwh) from zhuanli_excel where aj_ajxxb_id!=''&&state='01'),',',");
				sqltxt.append("'\\'cshcnt\\':',(SELECT count(wofangwh) from zhuanli_excel where aj_ajxxb_id!=''&&state in('01','02')))as resultcnt");

				stmt.addSqlStmt(sqltxt.toString());
				return stmt;
			}
		};
	}
	/**
	 * 案卷生成初始化
	 */
	@SqlMethod("查询记录")
	public SqlRowset queryRowsetByNum_csaj(final TxnContext context){
		// Pages through imported rows that have no case yet: aj_ajxxb_id null or empty, both flags
		// '0' and state '0'. Without both paging values, no SQL is produced.
		return new SqlRowset(this.thisMethod, context){
			public SqlStatement getStatement(DataBus inputData, String methodName)
					throws TxnException {
				String beg_num = inputData.getValue("beg_num");
				String end_num = inputData.getValue("end_num");
				SqlStatement stmt=new SqlStatement();

				StringBuffer sqltxt = new StringBuffer();
				if((StringUtils.isNotEmpty(beg_num)&&StringUtils.isNotEmpty(end_num))){
					sqltxt.append("SELECT z.zhuanli_excel_id,z.zhuanli_id,z.aj_ajxxb_id,z.wofangwh from zhuanli_excel z ");
					sqltxt.append(" where (z.aj_ajxxb_id is null or z.aj_ajxxb_id='') and isdaoruajxx='0' and isdaorufynf='0' and state='0'");
					// As in selectHistoreAjxgryList, these are offset and row count: "0" and "50"
					// give the first 50 rows, and "50" and "50" give the next 50.
					sqltxt.append(" LIMIT "+Integer.parseInt(beg_num.trim())+","+Integer.parseInt(end_num.trim()));
					stmt.addSqlStmt(sqltxt.toString());
				}

				return stmt;
			}
		};
	}
	/**
	 * 案卷生成
	 */
	@SqlMethod("查询记录")
	public SqlRowset queryRowsetByNum(final TxnContext context){
		// Pages through rows whose aj_ajxxb_id contains "excel" and whose fee inputs are all
		// non-empty. It returns them in the shapes initialization_fynf reads.
		return new SqlRowset(this.thisMethod, context){
			public SqlStatement getStatement(DataBus inputData, String methodName)
					throws TxnException {
				String beg_num = inputData.getValue("beg_num");
				String end_num = inputData.getValue("end_num");
				SqlStatement stmt=new SqlStatement();

				StringBuffer sqltxt = new StringBuffer();
				if((StringUtils.isNotEmpty(beg_num)&&StringUtils.isNotEmpty(end_num))){
					// shenqingr is parsed as year/month/day and reformatted without separators:
					// "2018/10/5" becomes "20181005". Text that does not fit the pattern makes
					// STR_TO_DATE return NULL. zhuanlilx and feijianbl keep only the text before
					// the first '-'.
					sqltxt.append("SELECT z.zhuanli_excel_id,z.zhuanli_id,z.aj_ajxxb_id,z.wofangwh,z.nianfeisn,z.nianfeiqsn,date_format(STR_TO_DATE(z.shenqingr,'%Y/%m/%d' ),'%Y%m%d')shenqingr,substring_index( z.`zhuanlilx`,'-',1)`zhuanlilx`,substring_index(z.feijianbl,'-',1)feijianbl,z.zhekoul, z.isdaoruajxx,z.isdaorufynf from zhuanli_excel z ");
					// != '' is false for NULL, so a NULL in any listed column excludes the row.
					sqltxt.append(" where aj_ajxxb_id like '%excel%' and z.aj_ajxxb_id!='' and z.wofangwh!='' and z.nianfeisn!='' and z.nianfeiqsn!='' and z.shenqingr!='' and z.zhuanlilx!='' and z.feijianbl!='' and z.zhekoul!=''");
					sqltxt.append(" LIMIT "+Integer.parseInt(beg_num.trim())+","+Integer.parseInt(end_num.trim()));

					stmt.addSqlStmt(sqltxt.toString());
				}

				return stmt;
			}
		};
	}
	/**
	 * 查询条数
	 */
	@SqlMethod("查询记录")
	public SqlSelect selectZhuanliCount(final TxnContext context){
		// Counts rows under nearly the same conditions as queryRowsetByNum, but tests zhuanli_id
		// for non-empty where that method tests aj_ajxxb_id. The LIKE already requires aj_ajxxb_id
		// to contain "excel".
		return new SqlSelect(this.thisMethod, context){
			public SqlStatement getStatement(DataBus inputData, String methodName)
					throws TxnException {
				SqlStatement stmt=new SqlStatement();

				StringBuffer sqltxt = new StringBuffer();

				sqltxt.append("SELECT count(wofangwh)zl_cnt from zhuanli_excel z where aj_ajxxb_id like '%excel%' and z.zhuanli_id!='' and z.wofangwh!='' and z.nianfeisn!='' and z.nianfeiqsn!='' and z.shenqingr!='' and z.zhuanlilx!='' and z.feijianbl!='' and z.zhekoul!=''");

				stmt.addSqlStmt(sqltxt.toString());
				return stmt;
			}
		};
	}
	/**
	 * 查询条数
	 */
	@SqlMethod("查询记录")
	public SqlSelect selectZhuanliCount2(final TxnContext context){
		// NOT LIKE on a NULL aj_ajxxb_id yields NULL, so rows with no case id are not counted
		// here. queryRowsetByNum_csaj does include those rows.
		return new SqlSelect(this.thisMethod, context){
			public SqlStatement getStatement(DataBus inputData, String methodName)
					throws TxnException {
				SqlStatement stmt=new SqlStatement();

				StringBuffer sqltxt = new StringBuffer();

				sqltxt.append("SELECT count(wofangwh)zl_cnt from zhuanli_excel z where aj_ajxxb_id not LIKE '%excel%' and isdaoruajxx='0' and isdaorufynf='0'");

				stmt.addSqlStmt(sqltxt.toString());
				return stmt;
			}
		};
	}
	/**
	 * 专利总数数量查询
	 */
	@SqlMethod("查询记录")
	public SqlSelect selectZhuanliCount_zs(final TxnContext context){
		// count(wofangwh) counts rows with a non-NULL wofangwh, not every row.
		return new SqlSelect(this.thisMethod, context){
			public SqlStatement getStatement(DataBus inputData, String methodName)
					throws TxnException {
				SqlStatement stmt=new SqlStatement();

				StringBuffer sqltxt = new StringBuffer();

				sqltxt.append("SELECT count(wofangwh)zl_cnt from zhuanli_excel z ");

				stmt.addSqlStmt(sqltxt.toString());
				return stmt;
			}
		};
	}
	/**
	 * 查询条数
	 */
	@SqlMethod("查询记录")
	public SqlSelect selectWofangwhCount(final TxnContext context){
		// Counts rows whose wofangwh equals the input exactly, not as a substring as in the list
		// filters.
		return new SqlSelect(this.thisMethod, context){
			public SqlStatement getStatement(DataBus inputData, String methodName)
					throws TxnException {
				String wofangwh  = inputData.getValue("wofangwh");
				SqlStatement stmt=new SqlStatement();

				StringBuffer sqltxt = new StringBuffer();

				sqltxt.append("SELECT count(wofangwh)zl_cnt from zhuanli_excel z where wofangwh = '"+escape(wofangwh)+"'");

				stmt.addSqlStmt(sqltxt.toString());
				return stmt;
			}
		};
	}

	// Doubles each backslash and each single quote so the value can sit inside a quoted MySQL
	// literal: a'b\c becomes a''b\\c. A null input stays null, and Java string concatenation then
	// writes it as the four letters null.
	private static String escape(String value) {
		return value == null ? null : value.replace("\\", "\\\\").replace("'", "''");
	}

	// Returns the declared column name only when it equals the input exactly, case included, so
	// only columns listed in the @Table annotation can be spliced into SQL as identifiers.
	private static String columnName(String name) {
		// Reads the @Table annotation by reflection on every call.
		for (Column column : HistoriExcel.class.getAnnotation(Table.class).columns()) {
			if (column.name().equals(name)) {
				return column.name();
			}
		}
		// A null or unknown name ends here. The exception propagates out of getStatement, so no
		// SQL is built.
		throw new IllegalArgumentException("unknown column: " + name);
	}
}
