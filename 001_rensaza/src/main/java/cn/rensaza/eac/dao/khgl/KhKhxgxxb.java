/*
 * Data access for the kh_khxgxxb table: the @Table annotation declares its columns and primary
 * key, and each public method hands back a statement object (SqlSelect, SqlRowset, SqlUpdate,
 * SqlInsert or SqlDelete) built from the shared thisMethod and the caller's TxnContext. Methods
 * marked with @Select, @Rowset, @Update, @Insert or @Delete return the plain base object, so their
 * query rests on the annotation's columns and filters. Methods marked @SqlMethod instead override
 * getStatement and concatenate SQL text from DataBus values, passing each value spliced into that
 * text through escapeSql first. Most of the hand-built row queries also set a count statement that
 * wraps the same condition text in "select count(*) from (...) t", so the row query and its count
 * always filter alike.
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

import org.apache.commons.lang.StringUtils;

/**
 * Every column is VARCHAR, with lengths from 4 to 512, and kh_khxgxxb_id is the only column marked
 * notNull, as befits the sole primary-key column.
 */
@Table(tableName = "kh_khxgxxb", sortName = "EAC", database = "rensaza", check = false, backup = false, checkTime = 30, description = "客户相关信息表", primaryKey = @PrimaryKey(name = "primary", columns = "kh_khxgxxb_id"), columns = {
		@Column(name = "kh_khxgxxb_id", description = "主键", dataType = Column.DATATYPE.VARCHAR, length = 32, notNull = true),
		@Column(name = "kh_jbxxb_id", description = "客户编号", dataType = Column.DATATYPE.VARCHAR, length = 16),
		@Column(name = "shouxuanlxfs", description = "首选联系方式", dataType = Column.DATATYPE.VARCHAR, length = 4),
		@Column(name = "kehuxglx", description = "客户相关类型", dataType = Column.DATATYPE.VARCHAR, length = 4),
		@Column(name = "lianxirenlx", description = "联系人类型", dataType = Column.DATATYPE.VARCHAR, length = 8),
		@Column(name = "dizhiz", description = "地址(中)", dataType = Column.DATATYPE.VARCHAR, length = 512),
		@Column(name = "dizhiw", description = "地址(外)", dataType = Column.DATATYPE.VARCHAR, length = 512),
		@Column(name = "youbian", description = "邮编", dataType = Column.DATATYPE.VARCHAR, length = 16),
		@Column(name = "dianhua", description = "电话", dataType = Column.DATATYPE.VARCHAR, length = 64),
		@Column(name = "chuanzhen", description = "传真", dataType = Column.DATATYPE.VARCHAR, length = 64),
		@Column(name = "dianziyx", description = "电子邮箱", dataType = Column.DATATYPE.VARCHAR, length = 512),
		@Column(name = "shenfen", description = "身份", dataType = Column.DATATYPE.VARCHAR, length = 64),
		@Column(name = "chengwei", description = "称谓", dataType = Column.DATATYPE.VARCHAR, length = 64),
		@Column(name = "zhiwei", description = "职位", dataType = Column.DATATYPE.VARCHAR, length = 64),
		@Column(name = "jishitongxun", description = "即时通讯", dataType = Column.DATATYPE.VARCHAR, length = 64),
		@Column(name = "lianxirsj", description = "联系人手机", dataType = Column.DATATYPE.VARCHAR, length = 16),
		@Column(name = "xingming", description = "姓名", dataType = Column.DATATYPE.VARCHAR, length = 512),
		@Column(name = "xingmingjc", description = "申请人简称", dataType = Column.DATATYPE.VARCHAR, length = 32),
		@Column(name = "xingmingw", description = "姓名(外)", dataType = Column.DATATYPE.VARCHAR, length = 512),
		@Column(name = "shenfenzh", description = "身份证号", dataType = Column.DATATYPE.VARCHAR, length = 64),
		@Column(name = "guojia", description = "国家", dataType = Column.DATATYPE.VARCHAR, length = 16),
		@Column(name = "jusuod", description = "居所地或营业所所在地", dataType = Column.DATATYPE.VARCHAR, length = 64),
		@Column(name = "dianzisqzch", description = "电子申请注册号", dataType = Column.DATATYPE.VARCHAR, length = 64),
		@Column(name = "shengzhixs", description = "省直辖市", dataType = Column.DATATYPE.VARCHAR, length = 16),
		@Column(name = "shiqx", description = "市区县", dataType = Column.DATATYPE.VARCHAR, length = 16),
		@Column(name = "xian", description = "县", dataType = Column.DATATYPE.VARCHAR, length = 16),
		@Column(name = "shenqingrlx", description = "申请人类型", dataType = Column.DATATYPE.VARCHAR, length = 4),
		@Column(name = "zongweibh", description = "总委编号", dataType = Column.DATATYPE.VARCHAR, length = 16),
		@Column(name = "wj_wenjianxx_id", description = "总委文件编号", dataType = Column.DATATYPE.VARCHAR, length = 16),
		@Column(name = "youxiaobj", description = "有效标记", dataType = Column.DATATYPE.VARCHAR, length = 4),
		@Column(name = "feijianba_bj", description = "费减备案标记", dataType = Column.DATATYPE.VARCHAR, length = 8) })
public class KhKhxgxxb extends BaseTable {

	// Passed as the first constructor argument to every statement object this class creates, so
	// all of them share this one value.
	private DaoFunction thisMethod;

	/**
	 * 私有构造函数，不允许外部初始化。
	 */
	private KhKhxgxxb() {
	}

	/**
	 * 转义拼入SQL字符串常量的值（反斜杠与单引号），null 原样返回。
	 */
	private static String escapeSql(String value) {
		// Returning null rather than throwing lets callers pass it straight on:
		// StringUtils.isEmpty still treats it as empty, and string concatenation turns it into the
		// text null.
		if (value == null) {
			return null;
		}
		// Example: O'Brien becomes O''Brien and C:\x becomes C:\\x, so the value stays inside the
		// surrounding single quotes of the SQL literal.
		return value.replace("\\", "\\\\").replace("'", "''");
	}

	// Reads one row by equality on the primary key; the column list covers every table column
	// except lianxirenlx and wj_wenjianxx_id.
	@Select(columns = "kh_khxgxxb_id,kh_jbxxb_id,xian,zongweibh,shouxuanlxfs,xingmingjc,kehuxglx,dizhiz,dizhiw,youbian,dianhua,chuanzhen,dianziyx,shenfen,chengwei,zhiwei,jishitongxun,lianxirsj,xingming,xingmingw,shenfenzh,guojia,jusuod,dianzisqzch,shengzhixs,shiqx,shenqingrlx,youxiaobj,feijianba_bj", description = "单记录查询", filter = { @Filter(columnName = "kh_khxgxxb_id", operator = Filter.OPTYPE.EQ) })
	public SqlSelect selectOneKhKhxgxxb(TxnContext context) throws TxnException {
		return new SqlSelect(thisMethod, context);
	}

	// Hand-built counterpart of selectOneKhKhxgxxb that also returns lianxirenlx (only
	// wj_wenjianxx_id is left out), delivered as a SqlRowset with no count statement.
	@SqlMethod("查询记录")
	public SqlRowset selectOneKhKhxgxxbForShengShi(TxnContext context) {
		return new SqlRowset(thisMethod, context) {
			@Override
			public SqlStatement getStatement(DataBus databus, String name) throws TxnException {
				String kh_khxgxxb_id = escapeSql(databus.getValue("kh_khxgxxb_id"));
				SqlStatement stmt = new SqlStatement();
				StringBuffer sqlSb = new StringBuffer();
				StringBuffer conditionSb = new StringBuffer();
				// 查询条件拼装
				sqlSb.append(
						"SELECT kh_khxgxxb_id,xian,kh_jbxxb_id,zongweibh,shouxuanlxfs,xingmingjc,kehuxglx,dizhiz,dizhiw,youbian,dianhua,chuanzhen,dianziyx,shenfen,chengwei,zhiwei,jishitongxun,lianxirsj,xingming,xingmingw,shenfenzh,guojia,jusuod,dianzisqzch,shengzhixs,shiqx,shenqingrlx,youxiaobj,lianxirenlx,feijianba_bj FROM kh_khxgxxb");
				// The id filter is appended unconditionally, so an id of abc gives where
				// kh_khxgxxb_id='abc', and a missing id gives where kh_khxgxxb_id='null', which
				// matches only a row whose key is that literal text.
				conditionSb.append(" where kh_khxgxxb_id='" + kh_khxgxxb_id + "'");
				stmt.addSqlStmt(sqlSb.toString() + conditionSb.toString());
				return stmt;
			}
		};
	}

	// Writes 28 columns filtered by primary key; kh_khxgxxb_id, zongweibh and wj_wenjianxx_id are
	// not in the list, so this update leaves them as they are.
	@Update(columns = "kh_jbxxb_id,xian,shouxuanlxfs,kehuxglx,dizhiz,dizhiw,youbian,dianhua,chuanzhen,dianziyx,shenfen,chengwei,zhiwei,jishitongxun,lianxirsj,xingming,xingmingw,shenfenzh,guojia,jusuod,dianzisqzch,shengzhixs,shiqx,shenqingrlx,youxiaobj,xingmingjc,lianxirenlx,feijianba_bj", description = "修改记录", filter = { @Filter(columnName = "kh_khxgxxb_id", operator = Filter.OPTYPE.EQ) })
	public SqlUpdate updateOneKhKhxgxxb(TxnContext context) throws TxnException {
		return new SqlUpdate(thisMethod, context);
	}

	// Writes exactly the two columns zongweibh and wj_wenjianxx_id; within this class it is the
	// only statement that sets wj_wenjianxx_id, since the insert does not list it either.
	@Update(columns = "wj_wenjianxx_id,zongweibh", description = "修改记录", filter = { @Filter(columnName = "kh_khxgxxb_id", operator = Filter.OPTYPE.EQ) })
	public SqlUpdate updateZongWbhKhKhxgxxb(TxnContext context) throws TxnException {
		return new SqlUpdate(thisMethod, context);
	}

	// Both filters are equality tests, so the result holds rows whose kehuxglx and xingming match
	// the supplied values exactly.
	@Rowset(columns = "kh_khxgxxb_id,xian, kh_jbxxb_id, shouxuanlxfs, kehuxglx, dizhiz, dizhiw, youbian, dianhua, chuanzhen, dianziyx,shenfen,chengwei,zhiwei,jishitongxun, lianxirsj, xingming, xingmingw, shenfenzh, guojia, jusuod, dianzisqzch, shengzhixs, shiqx, shenqingrlx,youxiaobj", filter = { @Filter(columnName = "kehuxglx", operator = Filter.OPTYPE.EQ),
					@Filter(columnName = "xingming", operator = Filter.OPTYPE.EQ) }, description = "多记录查询")
	public SqlRowset sfChongming(TxnContext context) throws TxnException {
		return new SqlRowset(thisMethod, context);
	}

	// Mixes operators: kehuxglx must match exactly, while kh_jbxxb_id, xingming and xingmingjc use
	// LIKE; unlike the single-row select it also returns xingmingjc but not lianxirenlx, zongweibh
	// or feijianba_bj.
	@Rowset(columns = "kh_khxgxxb_id, xian,kh_jbxxb_id, shouxuanlxfs, kehuxglx, dizhiz, dizhiw, youbian, dianhua, chuanzhen, dianziyx,shenfen,chengwei,zhiwei,jishitongxun, lianxirsj, xingming, xingmingw, shenfenzh, guojia, jusuod, dianzisqzch, shengzhixs, shiqx, shenqingrlx,youxiaobj,xingmingjc", filter = { @Filter(columnName = "kh_jbxxb_id", operator = Filter.OPTYPE.LIKE),
					@Filter(columnName = "kehuxglx", operator = Filter.OPTYPE.EQ),
					@Filter(columnName = "xingming", operator = Filter.OPTYPE.LIKE),
					@Filter(columnName = "xingmingjc", operator = Filter.OPTYPE.LIKE) }, description = "多记录查询")
	public SqlRowset selectKhKhxgxxbList(TxnContext context) throws TxnException {
		return new SqlRowset(thisMethod, context);
	}

	// Returns only the kh_jbxxb_id column, filtered by LIKE on that same column.
	@Rowset(columns = "kh_jbxxb_id", filter = { @Filter(columnName = "kh_jbxxb_id", operator = Filter.OPTYPE.LIKE) }, description = "多记录查询")
	public SqlRowset selectKhKhxgxxb(TxnContext context) throws TxnException {
		return new SqlRowset(thisMethod, context);
	}

	// Same column set as selectKhKhxgxxbList, but filtered by primary-key equality, so it yields
	// at most one row.
	@Rowset(columns = "kh_khxgxxb_id, kh_jbxxb_id, shouxuanlxfs, kehuxglx, dizhiz, dizhiw, youbian, dianhua, chuanzhen, dianziyx,shenfen,chengwei,zhiwei,jishitongxun, lianxirsj, xingming, xingmingw, shenfenzh, guojia, jusuod, dianzisqzch, shengzhixs, shiqx, shenqingrlx,youxiaobj,xingmingjc,xian", filter = { @Filter(columnName = "kh_khxgxxb_id", operator = Filter.OPTYPE.EQ) }, description = "多记录查询")
	public SqlRowset selectKhKhxgxxbDZ(TxnContext context) throws TxnException {
		return new SqlRowset(thisMethod, context);
	}

	// Lists rows not marked '02' in youxiaobj, narrowed by exact matches on whichever of kehuxglx,
	// xingming, xingmingjc and guojia are supplied.
	@SqlMethod("查询记录")
	public SqlRowset selectYouXiaokhxgxxbList(TxnContext bcontext) throws TxnException {
		return new SqlRowset(thisMethod, bcontext) {
			@Override
			public SqlStatement getStatement(DataBus databus, String methodName) throws TxnException {
				String kehuxglx = escapeSql(databus.getValue("kehuxglx"));
				String xingming = escapeSql(databus.getValue("xingming"));
				String xingmingjc = escapeSql(databus.getValue("xingmingjc"));
				String guojia = escapeSql(databus.getValue("guojia"));
				SqlStatement stmt = new SqlStatement();
				StringBuffer sqlSb = new StringBuffer();
				StringBuffer conditionSb = new StringBuffer();
				StringBuffer t = new StringBuffer();
				// 查询条件拼装

				sqlSb.append("select *  from kh_khxgxxb ");
				// This test is always present, so every optional filter below can start with and;
				// under SQL comparison rules a row whose youxiaobj is NULL also fails it and is
				// left out.
				conditionSb.append(" where youxiaobj <> '02' ");
				// kehuxglx is trimmed before the emptiness test, so a value of only spaces is
				// skipped, whereas the three isEmpty tests below splice a value such as a single
				// space as written.
				if (kehuxglx != null && kehuxglx.trim().length() > 0)
					conditionSb.append("  and kehuxglx = '").append(kehuxglx).append("' ");
				if (!StringUtils.isEmpty(xingming))
					conditionSb.append(" and xingming = '").append(xingming).append("'");
				if (!StringUtils.isEmpty(xingmingjc))
					conditionSb.append(" and xingmingjc = '").append(xingmingjc).append("'");
				if (!StringUtils.isEmpty(guojia))
					conditionSb.append(" and guojia = '").append(guojia).append("'");
				stmt.addSqlStmt(sqlSb.toString() + conditionSb.toString());
				t.append("select kh_khxgxxb_id from kh_khxgxxb ");
				// The count query selects only the id from the same table and appends the same
				// conditionSb, e.g. select count(*) from (select kh_khxgxxb_id from kh_khxgxxb
				// where youxiaobj <> '02'  and kehuxglx = 'x' ) t.
				stmt.setCountStmt("select count(*) from (" + t.toString() + conditionSb.toString() + ") t");
				return stmt;
			}
		};
	}

	// Lists the rows of one kh_jbxxb_id, optionally narrowed by kehuxglx, a substring match on
	// xingming and an exact youxiaobj.
	@SqlMethod("查询记录")
	public SqlRowset selectkhxgxxbList(TxnContext bcontext) {
		return new SqlRowset(thisMethod, bcontext) {
			public SqlStatement getStatement(DataBus dataBus, String name)
					throws TxnException {
				String kh_jbxxb_id = escapeSql(dataBus.getValue("kh_jbxxb_id"));
				String kehuxglx = escapeSql(dataBus.getValue("kehuxglx"));
				String xingming = escapeSql(dataBus.getValue("xingming"));
				String youxiaobj = escapeSql(dataBus.getValue("youxiaobj"));

				SqlStatement stmt = new SqlStatement();
				StringBuffer sqlSb = new StringBuffer();
				StringBuffer conditionSb = new StringBuffer();
				StringBuffer t = new StringBuffer();
				// 查询条件拼装

				sqlSb.append("select *  from kh_khxgxxb ");
				// The customer filter is not guarded by an emptiness test, so it is always part of
				// the where clause and every other filter is appended after it with and.
				conditionSb.append(" where kh_jbxxb_id='" + kh_jbxxb_id + "'");
				if (kehuxglx != null && kehuxglx.trim().length() > 0)
					conditionSb.append("  and kehuxglx = '").append(kehuxglx).append("' ");
				if (!StringUtils.isEmpty(xingming))
					conditionSb.append(" and xingming like '%").append(xingming).append("%'");
				if (!StringUtils.isEmpty(youxiaobj))
					conditionSb.append(" and youxiaobj = '").append(youxiaobj).append("'");
				stmt.addSqlStmt(sqlSb.toString() + conditionSb.toString());
				t.append("select kh_khxgxxb_id  from kh_khxgxxb ");
				// The count wraps the same conditionSb as the row query, so both apply the
				// identical customer, type, name and status filters.
				stmt.setCountStmt("select count(*) from (" + t.toString() + conditionSb.toString() + ") t");
				return stmt;
			}
		};
	}

	// Searches rows of one kehuxglx, joined to kh_jbxxb so the customer's kehujc can be shown and
	// filtered, with optional substring filters on most name, place and address fields and an
	// exact youxiaobj.
	@SqlMethod("查询记录")
	public SqlRowset selectKhKhxgxxbListForsqr(TxnContext bcontext) {
		return new SqlRowset(thisMethod, bcontext) {
			public SqlStatement getStatement(DataBus dataBus, String name)
					throws TxnException {
				String xingmingjc = escapeSql(dataBus.getValue("xingmingjc"));
				String kehuxglx = escapeSql(dataBus.getValue("kehuxglx"));
				String xingming = escapeSql(dataBus.getValue("xingming"));
				String youxiaobj = escapeSql(dataBus.getValue("youxiaobj"));
				String xingmingw = escapeSql(dataBus.getValue("xingmingw"));
				String guojia = escapeSql(dataBus.getValue("guojia"));
				String shengzhixs = escapeSql(dataBus.getValue("shengzhixs"));
				String shiqx = escapeSql(dataBus.getValue("shiqx"));
				String xian = escapeSql(dataBus.getValue("xian"));
				String lianxirenlx = escapeSql(dataBus.getValue("lianxirenlx"));
				String kh_jbxxb_id = escapeSql(dataBus.getValue("kh_jbxxb_id"));
				String kehujc = escapeSql(dataBus.getValue("kehujc"));
				String dizhiz = escapeSql(dataBus.getValue("dizhiz"));
				String dizhiw = escapeSql(dataBus.getValue("dizhiw"));
				SqlStatement stmt = new SqlStatement();
				// 查询条件拼装

				StringBuffer sqlSb = new StringBuffer();
				StringBuffer conditionSb = new StringBuffer();
				StringBuffer t = new StringBuffer();

				// where 1=1 lets every following filter, including the kehuxglx one, begin with
				// and regardless of which filters are present.
				sqlSb.append(" select a.*,b.kehujc from kh_khxgxxb a left join kh_jbxxb b on a.kh_jbxxb_id=b.kh_jbxxb_id where 1=1 ");
				// kehuxglx goes into sqlSb rather than conditionSb and has no emptiness test, so
				// an absent value still produces a filter, a.kehuxglx ='null'.
				sqlSb.append(" and a.kehuxglx ='" + kehuxglx + "' ");
				if (!StringUtils.isEmpty(xingmingjc))// 客户简称
				{
					conditionSb.append(" and a.xingmingjc like '%").append(xingmingjc).append("%' ");
				}
				if (!StringUtils.isEmpty(xingming))// 客户名称
				{
					conditionSb.append(" and a.xingming like '%").append(xingming).append("%' ");
				}

				if (!StringUtils.isEmpty(youxiaobj))// 有效标志
				{
					conditionSb.append(" and a.youxiaobj='").append(youxiaobj).append("' ");
				}
				if (!StringUtils.isEmpty(xingmingw))// 客户姓名外
				{
					conditionSb.append(" and a.xingmingw like '%").append(xingmingw).append("%' ");
				}
				if (!StringUtils.isEmpty(guojia))// 国家
				{
					conditionSb.append(" and a.guojia like '%").append(guojia).append("%' ");
				}
				if (StringUtils.isNotEmpty(shengzhixs)) // 省直辖市
				{
					conditionSb.append(" and a.shengzhixs like '%").append(shengzhixs).append("%' ");
				}
				if (StringUtils.isNotEmpty(shiqx)) // 市区县
				{
					conditionSb.append(" and a.shiqx like '%").append(shiqx).append("%' ");
				}
				if (StringUtils.isNotEmpty(xian)) // 申请人县
				{
					conditionSb.append(" and a.xian like '%").append(xian).append("%' ");
				}
				if (!StringUtils.isEmpty(kh_jbxxb_id)) {
					conditionSb.append("and a.kh_jbxxb_id like '%").append(kh_jbxxb_id).append("%'");
				}
				if (!StringUtils.isEmpty(lianxirenlx)) {
					conditionSb.append("and a.lianxirenlx like '%").append(lianxirenlx).append("%'");
				}
				if (!StringUtils.isEmpty(kehujc)) {
					// This filter is on the joined table b; with the left join, rows that have no
					// matching kh_jbxxb row carry a NULL kehujc and so drop out whenever kehujc is
					// supplied.
					conditionSb.append("and b.kehujc like '%").append(kehujc).append("%'");
				}
				if (!StringUtils.isEmpty(dizhiz))// 中文地址
				{
					conditionSb.append(" and a.dizhiz like '%").append(dizhiz).append("%' ");
				}
				if (!StringUtils.isEmpty(dizhiw))// 外文地址
				{
					conditionSb.append(" and a.dizhiw like '%").append(dizhiw).append("%' ");
				}
				// The order by sits at the end of conditionSb, so it is also carried into the
				// count query's subquery.
				conditionSb.append(" order by kh_jbxxb_id");
				stmt.addSqlStmt(sqlSb.toString() + conditionSb.toString());

				t.append(" select a.kh_khxgxxb_id,a.kh_jbxxb_id from kh_khxgxxb a left join kh_jbxxb b on a.kh_jbxxb_id=b.kh_jbxxb_id where 1=1 ");

				// Because the kehuxglx filter lives in sqlSb, the count base has to repeat it by
				// hand; without this the count would include rows of every type.
				t.append(" and a.kehuxglx ='" + kehuxglx + "' ");
				stmt
						.setCountStmt(
								" select count(*) from (" + t.toString() + conditionSb.toString() + ") t ");

				return stmt;
			}
		};
	}

	// Searches rows of one kehuxglx with optional name, country and status filters; when
	// kh_jbxxb_id is given, results are restricted to ids tied to that customer either through
	// aj_ajxgryb rows of its cases or by the kh_jbxxb_id column of kh_khxgxxb itself.
	@SqlMethod("查询记录")
	public SqlRowset selectKhKhxgxxbListForajcj(TxnContext bcontext) {
		return new SqlRowset(thisMethod, bcontext) {
			public SqlStatement getStatement(DataBus dataBus, String name)
					throws TxnException {
				String xingmingjc = escapeSql(dataBus.getValue("xingmingjc"));
				String kehuxglx = escapeSql(dataBus.getValue("kehuxglx"));
				String xingming = escapeSql(dataBus.getValue("xingming"));
				String xingmingw = escapeSql(dataBus.getValue("xingmingw"));
				String guojia = escapeSql(dataBus.getValue("guojia"));
				String kh_jbxxb_id = escapeSql(dataBus.getValue("kh_jbxxb_id"));
				String youxiaobj = escapeSql(dataBus.getValue("youxiaobj"));
				SqlStatement stmt = new SqlStatement();
				// 查询条件拼装
				StringBuffer sqlSb = new StringBuffer();
				StringBuffer sbjoin = new StringBuffer();
				StringBuffer countsql = new StringBuffer();
				StringBuffer conditionSb = new StringBuffer();
				sqlSb.append(" select c.* from kh_khxgxxb c  ");
				// 如果带出某客户下的相关人
				if (!StringUtils.isEmpty(kh_jbxxb_id)) {
					// The join text is built separately from the conditions because it has to sit
					// between the from clause and the where clause, in both the row query and the
					// count query.
					sbjoin.append(" join ");
					sbjoin.append(" ( select distinct a.kh_khxgxxb_id as kh_khxgxxb_id ");
					sbjoin.append(" from aj_ajxgryb a ,aj_ajxxb b ");
					// Case-linked ids come only from aj_ajxxb rows whose youxiaobj is not '02',
					// and blank or NULL ids in aj_ajxgryb are skipped.
					sbjoin.append(" where a.aj_ajxxb_id=b.aj_ajxxb_id  and b.youxiaobj!='02'");
					sbjoin.append(
							" and a.kh_khxgxxb_id is not null and trim(a.kh_khxgxxb_id)!=''");
					sbjoin.append(" and b.kh_jbxxb_id ='" + kh_jbxxb_id + "'");
					// union removes duplicate ids, so an id reached both through a case and
					// directly appears once in x, and the join does not repeat the row.
					sbjoin.append(
							" union select kh_khxgxxb_id from kh_khxgxxb ");
					sbjoin.append(
							" where kh_khxgxxb_id is not null and trim(kh_khxgxxb_id)!=''  ");
					sbjoin.append(" and kh_jbxxb_id ='" + kh_jbxxb_id + "' )x  on c.kh_khxgxxb_id=x.kh_khxgxxb_id");
				}
				// As in selectKhKhxgxxbListForsqr, the kehuxglx filter has no emptiness test and
				// is always present.
				conditionSb.append(" where 1=1  and c.kehuxglx ='" + kehuxglx + "' ");
				if (!StringUtils.isEmpty(youxiaobj))// 有效标志
				{
					conditionSb.append(" and c.youxiaobj ='" + youxiaobj + "' ");
				}
				if (!StringUtils.isEmpty(xingmingjc))// 客户简称
				{
					conditionSb.append(" and c.xingmingjc like '%" + xingmingjc + "%' ");
				}
				if (!StringUtils.isEmpty(xingming))// 客户名称
				{
					conditionSb.append(" and c.xingming like '%" + xingming + "%' ");
				}
				if (!StringUtils.isEmpty(xingmingw))// 客户姓名外
				{
					conditionSb.append(" and c.xingmingw like '%" + xingmingw + "%' ");
				}
				if (!StringUtils.isEmpty(guojia))// 国家
				{
					conditionSb.append(" and c.guojia like '%" + guojia + "%' ");
				}
				// Without kh_jbxxb_id, sbjoin is empty and the query is just the filtered select
				// on kh_khxgxxb c.
				stmt.addSqlStmt(sqlSb.toString() + sbjoin.toString() + conditionSb.toString());
				countsql.append(" select c.kh_khxgxxb_id from kh_khxgxxb c  ");
				stmt
						.setCountStmt(" select count(*) from (" + countsql.toString() + sbjoin.toString()
								+ conditionSb.toString() + ") t ");

				return stmt;
			}
		};
	}

	// Inserts every table column except wj_wenjianxx_id, so that column is filled later by
	// updateZongWbhKhKhxgxxb.
	@Insert(columns = "kh_khxgxxb_id,xian,kh_jbxxb_id,xingmingjc,shouxuanlxfs,zongweibh,kehuxglx,dizhiz,dizhiw,youbian,dianhua,chuanzhen,dianziyx,shenfen,chengwei,zhiwei,jishitongxun,lianxirsj,xingming,xingmingw,shenfenzh,guojia,jusuod,dianzisqzch,shengzhixs,shiqx,shenqingrlx,youxiaobj,lianxirenlx,feijianba_bj", description = "插入记录")
	public SqlInsert insertOneKhKhxgxxb(TxnContext context) throws TxnException {
		return new SqlInsert(thisMethod, context);
	}

	// Deletes by primary-key equality, so at most one row is removed.
	@Delete(description = "删除记录", filter = { @Filter(columnName = "kh_khxgxxb_id", operator = Filter.OPTYPE.EQ) })
	public SqlDelete deleteOneKhKhxgxxb(TxnContext context) throws TxnException {
		return new SqlDelete(thisMethod, context);
	}

	@Rowset(columns = "kh_khxgxxb_id as codevalue, TRIM(CONCAT(xingming, '-', dianziyx, '-', dianhua, '-', dizhiz)) as codename", description = "多记录查询", filter = {
			@Filter(columnName = "kehuxglx", operator = Filter.OPTYPE.EQ, valueFrom = Filter.VALUEFROM.DEFAULT, defaultValue = "01"),
			@Filter(columnName = "kh_jbxxb_id", operator = Filter.OPTYPE.EQ),
			@Filter(columnName = "youxiaobj", operator = Filter.OPTYPE.EQ, valueFrom = Filter.VALUEFROM.DEFAULT, defaultValue = "01") }, maxRecord = "-1")
	public SqlRowset selectLxrList(TxnContext context) throws TxnException {
		return new SqlRowset(thisMethod, context);
	}

	// codename is the name followed by the id in parentheses, e.g. xingming Zhang and id K001 give
	// Zhang (K001); both filters are exact matches on supplied values.
	@Rowset(columns = "kh_khxgxxb_id as codevalue, CONCAT(xingming, ' (', kh_khxgxxb_id, ')') as codename", description = "多记录查询", filter = {
			@Filter(columnName = "kehuxglx", operator = Filter.OPTYPE.EQ),
			@Filter(columnName = "kh_jbxxb_id", operator = Filter.OPTYPE.EQ) })
	public SqlRowset selectlxrXingMingList(TxnContext context) throws TxnException {
		return new SqlRowset(thisMethod, context);
	}

	// Same columns and filters as selectlxrXingMingList.
	@Rowset(columns = "kh_khxgxxb_id as codevalue, CONCAT(xingming, ' (', kh_khxgxxb_id, ')') as codename", description = "多记录查询", filter = {
			@Filter(columnName = "kehuxglx", operator = Filter.OPTYPE.EQ),
			@Filter(columnName = "kh_jbxxb_id", operator = Filter.OPTYPE.EQ) })
	public SqlRowset selectsqrXingMingList(TxnContext context) throws TxnException {
		return new SqlRowset(thisMethod, context);
	}

	// Same columns and filters as selectlxrXingMingList.
	@Rowset(columns = "kh_khxgxxb_id as codevalue, CONCAT(xingming, ' (', kh_khxgxxb_id, ')') as codename", description = "多记录查询", filter = {
			@Filter(columnName = "kehuxglx", operator = Filter.OPTYPE.EQ),
			@Filter(columnName = "kh_jbxxb_id", operator = Filter.OPTYPE.EQ) })
	public SqlRowset selectfmrXingMingList(TxnContext context) throws TxnException {
		return new SqlRowset(thisMethod, context);
	}

	// Like selectsqrXingMingList, but kehuxglx is declared with default '02' and the id is shown
	// in square brackets, e.g. Zhang [K001].
	@Rowset(columns = "kh_khxgxxb_id as codevalue, CONCAT(xingming,' [',kh_khxgxxb_id,']') as codename", description = "多记录查询", filter = {
			@Filter(columnName = "kehuxglx", operator = Filter.OPTYPE.EQ, valueFrom = Filter.VALUEFROM.DEFAULT, defaultValue = "02"),
			@Filter(columnName = "kh_jbxxb_id", operator = Filter.OPTYPE.EQ) })
	public SqlRowset selectsqrXingMingList2(TxnContext context) throws TxnException {
		return new SqlRowset(thisMethod, context);
	}

	// kehuxglx is declared with default '03' and codename is the bare xingming, with no id
	// attached.
	@Rowset(columns = "kh_khxgxxb_id as codevalue, xingming as codename", description = "多记录查询", filter = {
			@Filter(columnName = "kehuxglx", operator = Filter.OPTYPE.EQ, valueFrom = Filter.VALUEFROM.DEFAULT, defaultValue = "03"),
			@Filter(columnName = "kh_jbxxb_id", operator = Filter.OPTYPE.EQ) })
	public SqlRowset selectfmrXingMingList2(TxnContext context) throws TxnException {
		return new SqlRowset(thisMethod, context);
	}

	// For one aj_ajxxb_id, returns kehuqczw from kh_jbxxb and each related row's shenfenzh
	// (aliased zhengjianhm), only when the case's customer has kehulx '03'; a customer with
	// several kh_khxgxxb rows yields one result row per related row.
	@SqlMethod("查询记录")
	public SqlRowset querydljg(TxnContext bcontext) {
		return new SqlRowset(thisMethod, bcontext) {
			public SqlStatement getStatement(DataBus dataBus, String name)
					throws TxnException {
				String aj_ajxxb_id = escapeSql(dataBus.getValue("aj_ajxxb_id"));
				SqlStatement stmt = new SqlStatement();
				StringBuffer buf = new StringBuffer();
				buf.append(
						"select a.kehuqczw,b.shenfenzh as zhengjianhm from kh_jbxxb a ,kh_khxgxxb b,aj_ajxxb c  ");
				buf.append(
						" where a.kh_jbxxb_id=b.kh_jbxxb_id and a.kh_jbxxb_id=c.kh_jbxxb_id and a.kehulx='03'  ");
				buf.append(" and c.aj_ajxxb_id='" + aj_ajxxb_id + "' ");
				stmt.addSqlStmt(buf.toString());
				stmt.setCountStmt("select count(*) from (" + buf.toString() + ") t");
				return stmt;
			}
		};
	}

	@SqlMethod("查询联系人地址")
	public SqlRowset selectKhKhxgxxbForLxrDz(TxnContext bcontext) {
		return new SqlRowset(thisMethod, bcontext) {
			public SqlStatement getStatement(DataBus databus, String methodName) throws TxnException {
				// Escaping happens before the default below, so the fixed '01' is spliced in as
				// written.
				String aj_ajxxb_id = escapeSql(databus.getValue("aj_ajxxb_id"));// 案件id
				String kehuxglx = escapeSql(databus.getValue("kehuxglx"));// 客户相关类型
				// An empty or missing kehuxglx falls back to '01', so the type filter is always
				// present.
				if (StringUtils.isEmpty(kehuxglx))
					kehuxglx = "01";
				SqlStatement stmt = new SqlStatement();
				StringBuffer buf = new StringBuffer();
				buf.append(
						" SELECT khxg.kh_khxgxxb_id ,khxg.xingming,kh.kehujc, khxg.youbian,khxg.dizhiz, khxg.chuanzhen, khxg.dianziyx ,aj.wenjianlxr");
				buf.append(" from kh_jbxxb kh,kh_khxgxxb khxg,aj_ajxxb aj   ");
				buf.append(" WHERE aj.kh_jbxxb_id =  kh.kh_jbxxb_id AND kh.kh_jbxxb_id =  khxg.kh_jbxxb_id AND aj.aj_ajxxb_id =  '")
						.append(aj_ajxxb_id).append("' AND khxg.kehuxglx  =  '").append(kehuxglx).append("'   ");
				buf.append("and khxg.youxiaobj=01");
				stmt.addSqlStmt(buf.toString());

				stmt.setCountStmt("select count(*) from (" + buf.toString() + ") t");
				return stmt;
			}
		};
	}
	// Same contact columns as selectKhKhxgxxbForLxrDz but reached from kh_jbxxb_id directly, with
	// no case join, no youxiaobj filter, and no kehujc or wenjianlxr in the result.
	@SqlMethod("查询联系人地址")
	public SqlRowset selectKhxxForzdfs(TxnContext bcontext) {
		return new SqlRowset(thisMethod, bcontext) {
			public SqlStatement getStatement(DataBus databus, String methodName) throws TxnException {
				String kh_jbxxb_id = escapeSql(databus.getValue("kh_jbxxb_id"));// 客户id
				String kehuxglx = escapeSql(databus.getValue("kehuxglx"));// 客户相关类型
				if (StringUtils.isEmpty(kehuxglx))
					kehuxglx = "01";
				SqlStatement stmt = new SqlStatement();
				StringBuffer buf = new StringBuffer();
				buf.append(
						" SELECT khxg.kh_khxgxxb_id,khxg.xingming, khxg.youbian,khxg.dizhiz, khxg.chuanzhen, khxg.dianziyx ");
				buf.append(" from kh_jbxxb kh,kh_khxgxxb khxg ");
				buf.append(" WHERE  kh.kh_jbxxb_id =  khxg.kh_jbxxb_id AND kh.kh_jbxxb_id =  '").append(kh_jbxxb_id).append("' AND khxg.kehuxglx  =  '").append(kehuxglx).append("'   ");
				stmt.addSqlStmt(buf.toString());

				stmt.setCountStmt("select count(*) from (" + buf.toString() + ") t");
				return stmt;
			}
		};
	}
	// Returns the wj_wjxx row that a related row points to through wj_wenjianxx_id, only when that
	// related row has kehuxglx '02'; a NULL wj_wenjianxx_id matches nothing in the join, giving an
	// empty result.
	@SqlMethod("查询联系人地址")
	public SqlRowset selectKhKhxgxxbForZwwj(TxnContext bcontext) {
		return new SqlRowset(thisMethod, bcontext) {
			public SqlStatement getStatement(DataBus databus, String methodName) throws TxnException {
				String kh_khxgxxb_id = escapeSql(databus.getValue("kh_khxgxxb_id"));// 客户相关信息id
				SqlStatement stmt = new SqlStatement();
				StringBuffer buf = new StringBuffer();
				buf.append(
						"SELECT wj.wj_wjxx_id,wj.wenjianmc,wj.wenjiansm,wj.geshilx");
				buf.append(" from kh_khxgxxb khxg, wj_wjxx wj ");
				buf.append("WHERE wj.wj_wjxx_id =  khxg.wj_wenjianxx_id AND khxg.kh_khxgxxb_id =  '").append(kh_khxgxxb_id).append("' AND khxg.kehuxglx  =  '02' ");
				stmt.addSqlStmt(buf.toString());
				stmt.setCountStmt("select count(*) from (" + buf.toString() + ") t");
				return stmt;
			}
		};
	}

	// Single-column lookup of dizhiz by primary key.
	@Rowset(columns = "dizhiz", filter = { @Filter(columnName = "kh_khxgxxb_id", operator = Filter.OPTYPE.EQ) }, description = "单记录查询")
	public SqlRowset selectOneKhKhxgxxbForDZ(TxnContext context) throws TxnException {
		return new SqlRowset(thisMethod, context);
	}

	// Single-column lookup of zongweibh by primary key.
	@Rowset(columns = "zongweibh", filter = { @Filter(columnName = "kh_khxgxxb_id", operator = Filter.OPTYPE.EQ) }, description = "单记录查询")
	public SqlRowset selectOneKhKhxgxxbForZWBH(TxnContext context) throws TxnException {
		return new SqlRowset(thisMethod, context);
	}

	@SqlMethod("查询案件 默认联系人")
	public SqlRowset selectKhKhxgxxbForMoRenlxr(TxnContext bcontext) {
		return new SqlRowset(thisMethod, bcontext) {
			public SqlStatement getStatement(DataBus databus, String methodName) throws TxnException {
				String kh_khxgxxb_id = escapeSql(databus.getValue("kh_khxgxxb_id"));// 客户相关信息id
				SqlStatement stmt = new SqlStatement();
				StringBuffer buf = new StringBuffer();
				// The id is returned twice in effect: here under the alias zhangdanlxr, so callers
				// read it under that key.
				buf.append(
						"SELECT kh_khxgxxb_id as zhangdanlxr, xingming,shouxuanlxfs,dizhiz,youbian,dianhua,chuanzhen,dianziyx");
				buf.append(" from kh_khxgxxb");
				buf.append(" WHERE kh_khxgxxb_id =  '").append(kh_khxgxxb_id).append("'");
				stmt.addSqlStmt(buf.toString());
				stmt.setCountStmt("select count(*) from (" + buf.toString() + ") t");
				return stmt;
			}
		};
	}

	// No filters: the row query returns the whole table and the count wraps it unchanged.
	@SqlMethod("查询所有记录")
	public SqlRowset selectAllRecord(TxnContext bcontext) {
		return new SqlRowset(thisMethod, bcontext) {
			public SqlStatement getStatement(DataBus databus, String methodName) throws TxnException {
				SqlStatement stmt = new SqlStatement();
				StringBuffer buf = new StringBuffer("select * from kh_khxgxxb ");
				stmt.addSqlStmt(buf.toString());
				stmt.setCountStmt("select count(*) from (" + buf.toString() + ") t");
				return stmt;
			}
		};
	}
	
	// Changes a row's primary key from oldid to newid, e.g. oldid K1 and newid K2 turn the row
	// keyed K1 into K2.
	@SqlMethod("查询所有记录")
	public SqlUpdate updateKeyword(TxnContext bcontext) {
		return new SqlUpdate(thisMethod, bcontext) {
			public SqlStatement getStatement(DataBus databus, String methodName) throws TxnException {
				String newid = escapeSql(databus.getValue("newid"));
				String oldid = escapeSql(databus.getValue("oldid"));
				SqlStatement stmt = new SqlStatement();
				StringBuffer buf = new StringBuffer("update  kh_khxgxxb set kh_khxgxxb_id='"+newid+ "'  where kh_khxgxxb_id = '"+oldid+"'");
				stmt.addSqlStmt(buf.toString());
				return stmt;
			}
		};
	}
	
	// Applies the same oldid-to-newid change to aj_ajxgryb.kh_khxgxxb_id; running only one of this
	// and updateKeyword leaves aj_ajxgryb rows and kh_khxgxxb keys out of step.
	@SqlMethod("查询所有记录")
	public SqlUpdate updateKeywordxgryb(TxnContext bcontext) {
		return new SqlUpdate(thisMethod, bcontext) {
			public SqlStatement getStatement(DataBus databus, String methodName) throws TxnException {
				String newid = escapeSql(databus.getValue("newid"));
				String oldid = escapeSql(databus.getValue("oldid"));
				SqlStatement stmt = new SqlStatement();
				StringBuffer buf = new StringBuffer("update  aj_ajxgryb set kh_khxgxxb_id='"+newid+ "'  where kh_khxgxxb_id = '"+oldid+"'");
				stmt.addSqlStmt(buf.toString());
				return stmt;
			}
		};
	}
	
	// Builds the same statement text as updateKeywordxgryb; the two method names differ only in
	// the case of one letter.
	@SqlMethod("查询所有记录")
	public SqlUpdate updateKeywordXgryb(TxnContext bcontext) {
		return new SqlUpdate(thisMethod, bcontext) {
			public SqlStatement getStatement(DataBus databus, String methodName) throws TxnException {
				String newid = escapeSql(databus.getValue("newid"));
				String oldid = escapeSql(databus.getValue("oldid"));
				SqlStatement stmt = new SqlStatement();
				StringBuffer buf = new StringBuffer("update  aj_ajxgryb set kh_khxgxxb_id='"+newid+ "'  where kh_khxgxxb_id = '"+oldid+"'");
				stmt.addSqlStmt(buf.toString());
				return stmt;
			}
		};
	}

	@SqlMethod("查询所有联系人")
	public SqlRowset selectKhKhxgxxblxrList(TxnContext bcontext) {
		return new SqlRowset(thisMethod, bcontext) {
			public SqlStatement getStatement(DataBus databus, String methodName) throws TxnException {
				String kh_jbxxb_id = escapeSql(databus.getValue("kh_jbxxb_id"));// 客户id
				SqlStatement stmt = new SqlStatement();
				StringBuffer buf = new StringBuffer();
				buf.append(
						"SELECT kh_khxgxxb_id as zhangdanlxr,kh_khxgxxb_id,xingming,shouxuanlxfs,dianhua,lianxirsj,dizhiz,dizhiw,youbian,chuanzhen,dianziyx");
				buf.append(" from kh_khxgxxb");
				// Fixed filters: kehuxglx '01' and youxiaobj '01', plus the supplied customer id,
				// which is used even when empty.
				buf.append(" WHERE kehuxglx =  '01' and kh_jbxxb_id=").append("'").append(kh_jbxxb_id).append("'").append(" and youxiaobj="+"'"+"01"+"'");
				stmt.addSqlStmt(buf.toString());
				stmt.setCountStmt("select count(*) from (" + buf.toString() + ") t");
				return stmt;
			}
		};
	}

	// Lists kehuxglx '01' rows of customers that have cases, optionally narrowed by case id, a
	// name substring, and comma-separated lists of customer ids or kehujc fragments.
	@SqlMethod("查询所有联系人")
	public SqlRowset selectKhKhxgxxblxrList1(TxnContext bcontext) {
		return new SqlRowset(thisMethod, bcontext) {
			public SqlStatement getStatement(DataBus databus, String methodName) throws TxnException {
				String wofangwh = escapeSql(databus.getValue("wofangwh"));// 案件id
				String xingming = escapeSql(databus.getValue("xingming"));
				String kh_jbxxb_id = escapeSql(databus.getValue("kh_jbxxb_id"));// 客户id，可用逗号分隔多个
				String kehujc = escapeSql(databus.getValue("kehujc"));
				SqlStatement stmt = new SqlStatement();
				StringBuffer buf = new StringBuffer();
				// DISTINCT is needed because joining aj_ajxxb repeats each b row once per case of
				// its customer.
				buf.append(
						" SELECT DISTINCT b.*,c.kehujc FROM aj_ajxxb a,kh_khxgxxb b,kh_jbxxb c WHERE a.kh_jbxxb_id=b.kh_jbxxb_id AND b.kh_jbxxb_id=c.kh_jbxxb_id AND kehuxglx='01' ");
				if (!StringUtils.isEmpty(wofangwh)) {
					// wofangwh is compared against aj_ajxxb_id.
					buf.append("  AND a.aj_ajxxb_id='" + wofangwh + "' ");
				}
				if (!StringUtils.isEmpty(xingming)) {
					buf.append("  AND b.xingming like '%" + xingming + "%' ");
				}
				if (!StringUtils.isEmpty(kh_jbxxb_id)) {
					int i = 0;
					// Each comma-separated part becomes one LIKE test, OR-ed inside one
					// parenthesized group: A1,B2 gives AND (b.kh_jbxxb_id like '%A1%' OR
					// b.kh_jbxxb_id like '%B2%' ). split drops trailing empty parts, but a leading
					// comma yields an empty part, and like '%%' then matches every non-NULL id.
					for (String id : kh_jbxxb_id.split(",")) {
						i++;
						// The counter marks the first part, which opens the parenthesis with AND;
						// later parts join with OR.
						if (i == 1) {
							buf.append("  AND (b.kh_jbxxb_id like '%" + id + "%' ");
						} else {
							buf.append("  OR b.kh_jbxxb_id like '%" + id + "%' ");
						}
					}
					// Closing the group keeps the OR tests from escaping past the AND that began
					// it.
					buf.append(" ) ");
				}
				if (!StringUtils.isEmpty(kehujc)) {
					int i = 0;
					// Same grouping as the id list, applied to c.kehujc.
					for (String jc : kehujc.split(",")) {
						i++;
						if (i == 1) {
							buf.append("  AND (c.kehujc like '%" + jc + "%' ");
						} else {
							buf.append("  OR c.kehujc like '%" + jc + "%' ");
						}
					}
					buf.append(" ) ");
				}
				stmt.addSqlStmt(buf.toString());
				stmt.setCountStmt("select count(*) from (" + buf.toString() + ") t");
				return stmt;
			}
		};
	}
	
	@SqlMethod("查询记录")
	public SqlSelect selectOnexgRyxx2(TxnContext context) {
		return new SqlSelect(thisMethod, context) {
			public SqlStatement getStatement(DataBus databus, String methodName) throws TxnException {
				SqlStatement stmt = new SqlStatement();
				StringBuffer buf = new StringBuffer();
				String wofangwh = databus.getValue("wofangwh");
				String user_name = escapeSql(databus.getValue("user_name"));
				String kehuxglx = databus.getValue("kehuxglx");
				String kh_jbxxb_id = databus.getValue("kh_jbxxb_id");
				if (StringUtils.isNotEmpty(user_name)) {
					// Builds id-name labels, preferring a non-empty xingming, then xingmingw, then
					// xingmingjc, else the text NULL: id K1 with xingming empty and xingmingw Tom
					// gives K1-Tom. A NULL name fails its != '' test and falls through to the next
					// case.
					buf.append(
							"SELECT case when xingming!='' then CONCAT(kh_khxgxxb_id,'-',xingming) when xingmingw!='' then CONCAT(kh_khxgxxb_id,'-',xingmingw)when xingmingjc!='' then CONCAT(kh_khxgxxb_id,'-',xingmingjc)ELSE 'NULL' end as 'user_name' from kh_khxgxxb  where xingming='"
									+ user_name + "' or xingmingw='" + user_name + "'");
				}
				// When user_name is empty nothing was appended, so the statement added here has no
				// SQL text.
				stmt.addSqlStmt(buf.toString());
				return stmt;
			}
		};
	}
	@SqlMethod("查询记录")
	public SqlSelect selectOnexgRyxx3(TxnContext context) {
		return new SqlSelect(thisMethod, context) {
			public SqlStatement getStatement(DataBus databus, String methodName) throws TxnException {
				SqlStatement stmt = new SqlStatement();
				StringBuffer buf = new StringBuffer();
				String wofangwh = databus.getValue("wofangwh");
				String user_name = escapeSql(databus.getValue("user_name"));
				String kehuxglx=escapeSql(databus.getValue("kehuxglx"));
				String kh_jbxxb_id=escapeSql(databus.getValue("kh_jbxxb_id"));
				if (StringUtils.isNotEmpty(user_name)) {
					// Same label expression as selectOnexgRyxx2, adding exact kehuxglx and
					// kh_jbxxb_id filters; the parentheses around the two name tests are needed
					// because and binds tighter than or, which would otherwise apply the extra
					// filters only to the xingmingw test.
					buf.append(
							"SELECT case when xingming!='' then CONCAT(kh_khxgxxb_id,'-',xingming) when xingmingw!='' then CONCAT(kh_khxgxxb_id,'-',xingmingw)when xingmingjc!='' then CONCAT(kh_khxgxxb_id,'-',xingmingjc)ELSE 'NULL' end as 'user_name' from kh_khxgxxb  where (xingming='"+user_name+"' or xingmingw='"
									+ user_name + "') and kehuxglx='"+kehuxglx+"' and kh_jbxxb_id='"+kh_jbxxb_id+"' ");
				}
				stmt.addSqlStmt(buf.toString());
				return stmt;
			}
		};
	}

}
