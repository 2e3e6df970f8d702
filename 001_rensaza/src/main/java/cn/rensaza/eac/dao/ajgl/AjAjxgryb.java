/*
 * Maps table aj_ajxgryb, whose columns are declared in the class-level @Table annotation, and each
 * method returns a framework statement object (SqlSelect, SqlUpdate, SqlInsert, SqlDelete or
 * SqlRowset) built from the shared thisMethod field and the caller's TxnContext. Methods with
 * @Select, @Update, @Insert, @Delete or @Rowset leave the SQL to the framework, which reads the
 * columns, equality filters, sort column and maxRecord from the annotation. Methods marked
 * @SqlMethod instead return an anonymous SqlRowset whose getStatement reads parameters from the
 * DataBus and builds the SQL text by concatenation. Every value taken from the DataBus goes
 * through escapeSql before it is placed inside quotes. Most of these hand-built queries also set a
 * count statement that wraps the same filter, and some override the page rows.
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
 * 案件相关人员表(AJ_AJXGRYB)
 */
@Table(tableName = "aj_ajxgryb", sortName = "EAC", database = "rensaza", check = false, backup = false, checkTime = 30,
        description = "案件相关人员表", primaryKey = @PrimaryKey(name = "primary-key", columns = "aj_ajxgryb_id"),
        columns = { @Column(name = "aj_ajxgryb_id", description = "ID", dataType = Column.DATATYPE.VARCHAR,
                length = 32, notNull = true, valueFrom = Column.VALUEFROM.UUID),
                @Column(name = "renyuanxglx", description = "人员相关类型", dataType = Column.DATATYPE.VARCHAR, length = 4),
                @Column(name = "dizhiz", description = "地址（中）", dataType = Column.DATATYPE.VARCHAR, length = 512),
                @Column(name = "dizhiw", description = "地址（外）", dataType = Column.DATATYPE.VARCHAR, length = 512),
                @Column(name = "youbian", description = "邮编", dataType = Column.DATATYPE.VARCHAR, length = 16),
                @Column(name = "dianhua", description = "电话", dataType = Column.DATATYPE.VARCHAR, length = 64),
                @Column(name = "chuanzhen", description = "传真", dataType = Column.DATATYPE.VARCHAR, length = 64),
                @Column(name = "email", description = "电子邮箱", dataType = Column.DATATYPE.VARCHAR, length = 256),
                @Column(name = "lianxirsj", description = "联系人手机", dataType = Column.DATATYPE.VARCHAR, length = 13),
                @Column(name = "xingming", description = "姓名", dataType = Column.DATATYPE.VARCHAR, length = 256),
                @Column(name = "xingmingw", description = "姓名（外）", dataType = Column.DATATYPE.VARCHAR, length = 256),
                @Column(name = "shenfenzh", description = "身份证", dataType = Column.DATATYPE.VARCHAR, length = 64),
                @Column(name = "guoji", description = "国籍", dataType = Column.DATATYPE.VARCHAR, length = 16),
                @Column(name = "jusuod", description = "居所地或营业所所在地方", dataType = Column.DATATYPE.VARCHAR, length = 64),
                @Column(name = "aj_ajxxb_id", description = "案件编号", dataType = Column.DATATYPE.VARCHAR, length = 16),
                @Column(name = "gongbuxm", description = "公布姓名", dataType = Column.DATATYPE.VARCHAR, length = 4),
                @Column(name = "renyuanxh", description = "人员序号", dataType = Column.DATATYPE.INTEGER, length = 4),
                @Column(name = "daibiaorbj", description = "代表人", dataType = Column.DATATYPE.VARCHAR, length = 4),
                @Column(name = "shenqinghrlx", description = "申请人类型", dataType = Column.DATATYPE.VARCHAR,
                        length = 4),
                @Column(name = "shengzhixs", description = "省市", dataType = Column.DATATYPE.VARCHAR, length = 512),
                @Column(name = "shiqux", description = "市县", dataType = Column.DATATYPE.VARCHAR, length = 512),
                @Column(name = "xian", description = "县", dataType = Column.DATATYPE.VARCHAR, length = 16),
                @Column(name = "kh_khxgxxb_id", description = "客户相关信息表主键", dataType = Column.DATATYPE.VARCHAR,
                        length = 32),
                @Column(name = "feijianba_bj", description = "费减备案标记", dataType = Column.DATATYPE.VARCHAR,
                        length = 8), })
public class AjAjxgryb extends BaseTable {
	// Shared by every method here: each returned statement object receives this value together
	// with the caller's TxnContext.
	private DaoFunction thisMethod;

	// Being private, the constructor cannot be called with new from outside this class.
	private AjAjxgryb() {
	}

	// Reads one row by its key aj_ajxgryb_id. The column list leaves out kh_khxgxxb_id, xian and
	// feijianba_bj, so a caller that needs those must use another query.
	@Select(columns = "aj_ajxgryb_id,renyuanxglx,dizhiz,dizhiw,youbian,dianhua,chuanzhen,email,lianxirsj,xingming,xingmingw,shenfenzh,guoji,jusuod,gongbuxm,aj_ajxxb_id,renyuanxh,daibiaorbj,"
			+ "shenqinghrlx,shengzhixs,shiqux", description = "单记录查询", filter = @Filter(columnName = "aj_ajxgryb_id", operator = Filter.OPTYPE.EQ))
	public SqlSelect selectOneAjAjxgryb(TxnContext context) throws TxnException {
		return new SqlSelect(thisMethod, context);
	}

	/**
	 * <p>
	 * Description:查询客户相关人员id<br />
	 * </p>
	 * 
	 * @param context
	 * @return
	 * @throws TxnException
	 */
	@Select(columns = "kh_khxgxxb_id", description = "单记录查询", filter = { @Filter(columnName = "aj_ajxxb_id",
			operator = Filter.OPTYPE.EQ), @Filter(columnName = "renyuanxglx", operator = Filter.OPTYPE.EQ),
			@Filter(columnName = "renyuanxh", operator = Filter.OPTYPE.EQ) })
	public SqlSelect selectOneAjAjxgrybForKHID(TxnContext context) throws TxnException {
		// All three filters must match, so the rows for one aj_ajxxb_id are narrowed to those with
		// the given renyuanxglx and renyuanxh, and only kh_khxgxxb_id comes back.
		return new SqlSelect(thisMethod, context);
	}

	// The only filter is the key aj_ajxgryb_id.
	@Delete(description = "删除记录", filter = @Filter(columnName = "aj_ajxgryb_id", operator = Filter.OPTYPE.EQ))
	public SqlDelete deleteOneAjAjxgryb(TxnContext context) throws TxnException {
		return new SqlDelete(thisMethod, context);
	}

	// 查询案件的全部相关人员信息
	@SqlMethod("查询记录")
	public SqlRowset queryKeHuxx(TxnContext context) {
		// Returns every column of every row with the given aj_ajxxb_id. No order by is added, so
		// the row order is not fixed.
		return new SqlRowset(thisMethod, context) {
			@Override
			public SqlStatement getStatement(DataBus dataBus, String methodName) throws TxnException {
				// If getValue yields null, escapeSql returns null and Java concatenation writes
				// the text null between the quotes, so the filter compares against that literal
				// text.
				String aJajxxbId = dataBus.getValue("aj_ajxxb_id");
				SqlStatement stmt = new SqlStatement();
				StringBuffer buff = new StringBuffer();

				buff.append(" select *  from  aj_ajxgryb ");

				buff.append("  where aj_ajxxb_id = '" + escapeSql(aJajxxbId) + "' ");

				stmt.addSqlStmt(buff.toString());
				// The count query keeps the same where clause but selects only the key column, so
				// its count equals the number of rows the main query returns; for example, three
				// rows for aj_ajxxb_id A1 give 3.
				StringBuffer countBuff = new StringBuffer();
				countBuff.append(" select aj_ajxgryb_id from  aj_ajxgryb ");
				countBuff.append(" where aj_ajxxb_id = '" + escapeSql(aJajxxbId) + "' ");

				// The derived table is given the alias a because MySQL rejects a subquery in FROM
				// that has no alias.
				stmt.setCountStmt("select count(*) from (" + countBuff.toString() + ") a");
				return stmt;
			}
		};
	}
	
	
	// 查询申请人信息
		@SqlMethod("查询记录")
		public SqlRowset querysqrxx(TxnContext context) {
			// Joins each aj_ajxgryb row b to its aj_ajxxb row a and returns only a's columns. Rows
			// are kept only when renyuanxglx is 01, a.youxiaobj is 01 and b.kh_khxgxxb_id matches.
			return new SqlRowset(thisMethod, context) {
				@Override
				public SqlStatement getStatement(DataBus dataBus, String methodName) throws TxnException {
					String khKhxgxxbId = dataBus.getValue("kh_khxgxxb_id");
					String flag = dataBus.getValue("flag");
					SqlStatement stmt = new SqlStatement();
					StringBuffer buff = new StringBuffer();

					// The flag parameter is echoed back as a constant column named flag on every
					// row; for example, flag x gives each returned row a flag column holding x.
					buff.append(" select a.*,'"+escapeSql(flag)+"' as flag from  aj_ajxgryb b, aj_ajxxb a where a.aj_ajxxb_id=b.aj_ajxxb_id and a.youxiaobj=01 and renyuanxglx='01'  ");

					buff.append(" and b.kh_khxgxxb_id = '" + escapeSql(khKhxgxxbId) + "' ");

					stmt.addSqlStmt(buff.toString());
					StringBuffer countBuff = new StringBuffer();
					// Same joins and filters as the main query but with a single selected column,
					// so the count matches the row count.
					countBuff.append(" select a.aj_ajxxb_id from  aj_ajxgryb b, aj_ajxxb a where a.aj_ajxxb_id=b.aj_ajxxb_id and a.youxiaobj=01 and renyuanxglx='01'  ");
					countBuff.append(" and b.kh_khxgxxb_id = '" + escapeSql(khKhxgxxbId) + "' ");

					stmt.setCountStmt("select count(*) from (" + countBuff.toString() + ") a");
					return stmt;
				}
			};
		}

	// 查询申请人信息
	@SqlMethod("查询记录")
	public SqlRowset queryQtsqrxx(TxnContext context) {
		// Returns the renyuanxglx 01 rows other than the one with renyuanxh 1. selectAjDYSQRbList
		// reads that first row separately.
		return new SqlRowset(thisMethod, context) {
			@Override
			public SqlStatement getStatement(DataBus dataBus, String methodName) throws TxnException {
				String aJajxxbId = dataBus.getValue("aj_ajxxb_id");
				SqlStatement stmt = new SqlStatement();
				StringBuffer buff = new StringBuffer();

				buff.append(" select * from  aj_ajxgryb where renyuanxglx='01' and renyuanxh !='1' ");

				buff.append("  and aj_ajxxb_id = '" + escapeSql(aJajxxbId) + "' ");

				// Order by renyuanxh makes the listing stable. The count query below wraps this
				// ordered text, and the ordering does not change the count.
				buff.append("   order by renyuanxh ");

				stmt.addSqlStmt(buff.toString());
				// The count wraps the full query text, so the count and the result always share
				// one filter.
				stmt.setCountStmt("select count(*) from (" + buff.toString() + ") a");
				return stmt;
			}
		};
	}

	// 查询代表人信息
	@SqlMethod("查询记录")
	public SqlRowset querydbr(TxnContext context) {
		// Matches rows with daibiaorbj 01 for one aj_ajxxb_id, with no ordering.
		return new SqlRowset(thisMethod, context) {
			@Override
			public SqlStatement getStatement(DataBus dataBus, String methodName) throws TxnException {
				String aJajxxbId = dataBus.getValue("aj_ajxxb_id");
				SqlStatement stmt = new SqlStatement();
				StringBuffer buff = new StringBuffer();

				buff.append(" select * from  aj_ajxgryb where daibiaorbj='01' ");

				buff.append("  and aj_ajxxb_id = '" + escapeSql(aJajxxbId) + "' ");

				stmt.addSqlStmt(buff.toString());
				stmt.setCountStmt("select count(*) from (" + buff.toString() + ") a");
				return stmt;
			}
		};
	}

	// 查询序号为1的复审申请人信息
	@SqlMethod("查询记录")
	public SqlRowset queryDyfmrxx(TxnContext context) {
		// Returns the renyuanxglx 02 row with renyuanxh 1. queryQtfmrxx returns the other 02 rows.
		// A row whose renyuanxh is NULL matches neither query, because != does not match NULL in
		// SQL.
		return new SqlRowset(thisMethod, context) {
			@Override
			public SqlStatement getStatement(DataBus dataBus, String methodName) throws TxnException {
				String aJajxxbId = dataBus.getValue("aj_ajxxb_id");
				SqlStatement stmt = new SqlStatement();
				StringBuffer buff = new StringBuffer();

				buff.append(" select * from  aj_ajxgryb where renyuanxglx='02' and renyuanxh='1' ");

				buff.append("  and aj_ajxxb_id = '" + escapeSql(aJajxxbId) + "' ");

				stmt.addSqlStmt(buff.toString());
				stmt.setCountStmt("select count(*) from (" + buff.toString() + ") a");
				return stmt;
			}
		};
	}

	// 查询其他复审申请人信息
	@SqlMethod("查询记录")
	public SqlRowset queryQtfmrxx(TxnContext context) {
		// Counterpart of queryDyfmrxx: the renyuanxglx 02 rows other than renyuanxh 1, ordered by
		// renyuanxh.
		return new SqlRowset(thisMethod, context) {
			@Override
			public SqlStatement getStatement(DataBus dataBus, String methodName) throws TxnException {
				String aJajxxbId = dataBus.getValue("aj_ajxxb_id");
				SqlStatement stmt = new SqlStatement();
				StringBuffer buff = new StringBuffer();

				buff.append(" select * from  aj_ajxgryb where renyuanxglx='02' and renyuanxh!='1'  ");

				buff.append("  and aj_ajxxb_id = '" + escapeSql(aJajxxbId) + "' ");

				buff.append("   order by renyuanxh ");

				stmt.addSqlStmt(buff.toString());
				stmt.setCountStmt("select count(*) from (" + buff.toString() + ") a");
				return stmt;
			}
		};
	}

	// Rewrites most columns by key, but not kh_khxgxxb_id, shenqinghrlx, xian or feijianba_bj.
	// Those are written by updateOneAjAjxgrybFormodify or the narrower updates below.
	@Update(columns = "shengzhixs,shiqux,renyuanxglx,dizhiz,dizhiw,youbian,dianhua,chuanzhen,email,lianxirsj,xingming,xingmingw,shenfenzh,guoji,jusuod,"
			+ "gongbuxm,aj_ajxxb_id,renyuanxh,daibiaorbj", description = "修改记录", filter = @Filter(columnName = "aj_ajxgryb_id", operator = Filter.OPTYPE.EQ))
	public SqlUpdate updateOneAjAjxgryb(TxnContext context) throws TxnException {
		return new SqlUpdate(thisMethod, context);
	}

	/**
	 * <p>
	 * Description: 修改客户关联人员表<br />
	 * </p>
	 * 
	 * @param context
	 * @return
	 * @throws TxnException
	 */
	@Update(columns = "shengzhixs,shiqux,dizhiz,dizhiw,youbian,dianhua,chuanzhen,shenqinghrlx,email,xingming,xingmingw,shenfenzh,guoji,jusuod,xian,feijianba_bj", description = "修改记录", filter = @Filter(columnName = "aj_ajxgryb_id", operator = Filter.OPTYPE.EQ))
	public SqlUpdate updateOneAjAjxgrybFormodify(TxnContext context) throws TxnException {
		// The column set differs from updateOneAjAjxgryb. It writes shenqinghrlx, xian and
		// feijianba_bj, and it leaves renyuanxglx, lianxirsj, gongbuxm, aj_ajxxb_id, renyuanxh,
		// daibiaorbj and kh_khxgxxb_id unchanged.
		return new SqlUpdate(thisMethod, context);
	}

	// Writes only renyuanxh for one key. updateAjAjxgrybForfmsqxhfj writes feijianba_bj in the
	// same statement.
	@Update(columns = "renyuanxh", description = "修改记录", filter = @Filter(columnName = "aj_ajxgryb_id", operator = Filter.OPTYPE.EQ))
	public SqlUpdate updateAjAjxgrybForsqfmxh(TxnContext context) throws TxnException {
		return new SqlUpdate(thisMethod, context);
	}

	// 修改人员序号及费减备案标记
	@Update(columns = "renyuanxh,feijianba_bj", description = "修改记录", filter = @Filter(columnName = "aj_ajxgryb_id", operator = Filter.OPTYPE.EQ))
	public SqlUpdate updateAjAjxgrybForfmsqxhfj(TxnContext context) throws TxnException {
		return new SqlUpdate(thisMethod, context);
	}

	// 修改代表人标记
	@Update(columns = "daibiaorbj", description = "修改记录", filter = @Filter(columnName = "aj_ajxgryb_id", operator = Filter.OPTYPE.EQ))
	public SqlUpdate updateAjAjxgrybFordbr(TxnContext context) throws TxnException {
		return new SqlUpdate(thisMethod, context);
	}

	// Lists every table column, including the key aj_ajxgryb_id, which the table annotation
	// declares with valueFrom UUID.
	@Insert(columns = "shengzhixs,shiqux,shenqinghrlx,aj_ajxgryb_id,kh_khxgxxb_id,renyuanxglx,dizhiz,dizhiw,youbian,dianhua,chuanzhen,email,lianxirsj,xingming,"
			+ "xingmingw,shenfenzh,guoji,jusuod,gongbuxm,aj_ajxxb_id,daibiaorbj,renyuanxh,xian,feijianba_bj", description = "插入记录")
	public SqlInsert insertOneAjAjxgryb(TxnContext context) throws TxnException {
		return new SqlInsert(thisMethod, context);
	}

	/**
	 * <p>
	 * Description: 基于案件相关人员类型进行多记录查询<br />
	 * </p>
	 * 
	 * @param context
	 * @return
	 * @throws TxnException
	 */
	@Rowset(columns = "shenqinghrlx,aj_ajxgryb_id,renyuanxglx,dizhiz,dizhiw,youbian,dianhua,chuanzhen,email,lianxirsj,xingming,xingmingw,shenfenzh,guoji,jusuod,gongbuxm,aj_ajxxb_id,renyuanxh,daibiaorbj,shengzhixs,shiqux,xian", maxRecord = "10", description = "多记录查询", filter = {
			@Filter(columnName = "renyuanxglx", operator = Filter.OPTYPE.EQ),
			@Filter(columnName = "aj_ajxxb_id", operator = Filter.OPTYPE.EQ) })
	public SqlRowset selectListByAjxxbidAndRylx(TxnContext context) throws TxnException {
		// Both filters are equality tests. Unlike selectAjAjxgrybList, it sets no sortColumns and
		// does not return kh_khxgxxb_id or feijianba_bj.
		return new SqlRowset(thisMethod, context);
	}

	/**
	 * <p>
	 * Description: 基于案件号查询代表人列表<br />
	 * </p>
	 * 
	 * @param context
	 * @return
	 * @throws TxnException
	 */
	@Rowset(columns = "shenqinghrlx,aj_ajxgryb_id,renyuanxglx,dizhiz,dizhiw,youbian,dianhua,chuanzhen,email,lianxirsj,xingming,xingmingw,shenfenzh,guoji,jusuod,gongbuxm,aj_ajxxb_id,renyuanxh,daibiaorbj,shengzhixs,shiqux", maxRecord = "10", description = "多记录查询", filter = {
			@Filter(columnName = "renyuanxglx", operator = Filter.OPTYPE.EQ),
			@Filter(columnName = "aj_ajxxb_id", operator = Filter.OPTYPE.EQ),
			@Filter(columnName = "daibiaorbj", operator = Filter.OPTYPE.EQ) })
	public SqlRowset selectListByAjxxForDBR(TxnContext context) throws TxnException {
		// Adds daibiaorbj as a third equality filter. Its column list has no xian.
		return new SqlRowset(thisMethod, context);
	}

	// Sorts by renyuanxh and, unlike the two rowsets above, also returns kh_khxgxxb_id and
	// feijianba_bj.
	@Rowset(columns = "shenqinghrlx, aj_ajxgryb_id, renyuanxglx,kh_khxgxxb_id, dizhiz, dizhiw, "
			+ "youbian, dianhua, chuanzhen, email, lianxirsj, xingming, "
			+ "xingmingw, shenfenzh, guoji, jusuod, gongbuxm, aj_ajxxb_id, renyuanxh, daibiaorbj, shengzhixs, shiqux ,xian,feijianba_bj", 
        sortColumns = "renyuanxh", maxRecord = "10", description = "多记录查询", filter = {
	        @Filter(columnName = "renyuanxglx", operator = Filter.OPTYPE.EQ), @Filter(columnName = "aj_ajxxb_id",
			operator = Filter.OPTYPE.EQ) })
	public SqlRowset selectAjAjxgrybList(TxnContext context) throws TxnException {
		return new SqlRowset(thisMethod, context);
	}

	// renyuanxglx and renyuanxh are fixed to 01 and 1 through defaultValue, so only aj_ajxxb_id
	// comes from the caller. selectAjDYSQRbList_zxq applies the same match by hand to a
	// comma-separated list of ids.
	@Rowset(columns = " dizhiz,dizhiw,youbian,"
			+ "xingming, xingmingw, shengzhixs, shiqux", maxRecord = "10", description = "多记录查询", filter = {
			@Filter(columnName = "renyuanxglx", operator = Filter.OPTYPE.EQ, valueFrom = Filter.VALUEFROM.DEFAULT, defaultValue = "01"),
			@Filter(columnName = "renyuanxh", operator = Filter.OPTYPE.EQ, valueFrom = Filter.VALUEFROM.DEFAULT, defaultValue = "1"),
			@Filter(columnName = "aj_ajxxb_id", operator = Filter.OPTYPE.EQ) })
	public SqlRowset selectAjDYSQRbList(TxnContext context) throws TxnException {
		return new SqlRowset(thisMethod, context);
	}
	
	  // 按人员相关类型汇总申请人和复审申请人的姓名
			@SqlMethod("查询记录")
			public SqlRowset selectDYsqrandfmr(TxnContext context) {
			    return new SqlRowset(thisMethod, context) {
			        @Override
			        public SqlStatement getStatement(DataBus dataBus, String methodName) throws TxnException {
			            // Returns at most two rows, one for each renyuanxglx value 01 and 02 that
			            // occurs, each holding that type's xingming values joined by commas; for
			            // example, names n1 and n2 under 01 give one row with xingming n1,n2.
			            // Without an ORDER BY inside GROUP_CONCAT, MySQL does not fix the order of
			            // the names.
			            String ajajxxbId = dataBus.getValue("aj_ajxxb_id");
			            SqlStatement stmt = new SqlStatement();
			            StringBuffer buff = new StringBuffer();

			            buff.append(" SELECT GROUP_CONCAT(xingming SEPARATOR ',') AS xingming, renyuanxglx FROM aj_ajxgryb ");
			            buff.append(" WHERE renyuanxglx IN ('01', '02') ");
			            buff.append(" AND aj_ajxxb_id = '").append(escapeSql(ajajxxbId)).append("' ");
			            buff.append(" GROUP BY renyuanxglx ");

			            // No count statement is set here, unlike most hand-built queries in this
			            // class.
			            stmt.addSqlStmt(buff.toString());
			            stmt.setPageRows(-1); // 设置为查询所有行
			            return stmt;
			        }
			    };
			}
	

	@SqlMethod("查询记录")
	public SqlRowset selectAjDYSQRbList_zxq(TxnContext context) {
		return new SqlRowset(thisMethod, context) {
			@Override
			public SqlStatement getStatement(DataBus dataBus, String methodName) throws TxnException {
				String ajAjxxbId = dataBus.getValue("aj_ajxxb_id");
				SqlStatement stmt = new SqlStatement();
				StringBuffer buff = new StringBuffer();

				// The where 1=1 lets the optional condition below begin with and. When aj_ajxxb_id
				// is empty or null, no condition is added and every row of the table is returned.
				buff.append(" select dizhiz,dizhiw,youbian,xingming, xingmingw, shengzhixs, shiqux, kh_khxgxxb_id from aj_ajxgryb where 1=1 ");

				// The value is escaped before commas become quote-comma-quote, so a
				// comma-separated list turns into an IN list; for example, A1,B2 becomes
				// in('A1','B2').
				if (StringUtils.isNotEmpty(ajAjxxbId)) {
					buff.append("and renyuanxh ='1' and renyuanxglx ='01' and aj_ajxxb_id in(" + "'"
							+ escapeSql(ajAjxxbId).replaceAll(",", "','") + "')");
				}
				stmt.addSqlStmt(buff.toString());
				// The count wraps the same text, so it reflects the same optional filter.
				stmt.setCountStmt("select count(*) from (" + buff.toString() + ") a");
				return stmt;
			}
		};
	}

	// Returns only aj_ajxgryb_id for rows that pass equality filters on nearly every column.
	// lianxirsj, gongbuxm, daibiaorbj, xian and feijianba_bj have no filter.
	@Rowset(columns = "aj_ajxgryb_id", maxRecord = "10", description = "多记录查询", filter = {
			@Filter(columnName = "aj_ajxgryb_id", operator = Filter.OPTYPE.EQ),
			@Filter(columnName = "aj_ajxxb_id", operator = Filter.OPTYPE.EQ),
			@Filter(columnName = "renyuanxglx", operator = Filter.OPTYPE.EQ),
			@Filter(columnName = "xingming", operator = Filter.OPTYPE.EQ),
			@Filter(columnName = "xingmingw", operator = Filter.OPTYPE.EQ),
			@Filter(columnName = "dianhua", operator = Filter.OPTYPE.EQ),
			@Filter(columnName = "youbian", operator = Filter.OPTYPE.EQ),
			@Filter(columnName = "chuanzhen", operator = Filter.OPTYPE.EQ),
			@Filter(columnName = "dizhiz", operator = Filter.OPTYPE.EQ),
			@Filter(columnName = "dizhiw", operator = Filter.OPTYPE.EQ),
			@Filter(columnName = "guoji", operator = Filter.OPTYPE.EQ),
			@Filter(columnName = "shengzhixs", operator = Filter.OPTYPE.EQ),
			@Filter(columnName = "shiqux", operator = Filter.OPTYPE.EQ),
			@Filter(columnName = "email", operator = Filter.OPTYPE.EQ),
			@Filter(columnName = "shenfenzh", operator = Filter.OPTYPE.EQ),
			@Filter(columnName = "jusuod", operator = Filter.OPTYPE.EQ),
	        @Filter(columnName = "kh_khxgxxb_id", operator = Filter.OPTYPE.EQ),
			@Filter(columnName = "renyuanxh", operator = Filter.OPTYPE.EQ),
			@Filter(columnName = "shenqinghrlx", operator = Filter.OPTYPE.EQ) })
	public SqlRowset selectAjAjxgrybListForCheck(TxnContext context) throws TxnException {
		return new SqlRowset(thisMethod, context);
	}
	
	//展示联系人
		@SqlMethod("查询记录")
		public SqlRowset queryLxr(TxnContext context) {
			return new SqlRowset(thisMethod, context) {
				@Override
				public SqlStatement getStatement(DataBus dataBus, String methodName) throws TxnException {
					String wofangwh = dataBus.getValue("wofangwh");
					SqlStatement stmt = new SqlStatement();
					StringBuffer buff = new StringBuffer();
					// Joins kh_khxgxxb a to kh_jbxxb c and to aj_ajxxb b through kh_jbxxb_id,
					// keeps a.kehuxglx 01, and returns a's columns plus c.kehujc.
					buff.append(" select a.*,c.kehujc from  kh_khxgxxb a,aj_ajxxb b,kh_jbxxb c where  a.kh_jbxxb_id=b.kh_jbxxb_id and c.kh_jbxxb_id= a.kh_jbxxb_id and a.kehuxglx='01' ");

						buff.append("  and wofangwh = '" + escapeSql(wofangwh) + "' ");

						// The limit keeps at most one row. With no order by, which matching row
						// MySQL returns is not fixed.
						buff.append(" limit 1");
					stmt.addSqlStmt(buff.toString());
					// Page rows are set to -1 and no count statement is set, as in
					// selectDYsqrandfmr.
					stmt.setPageRows(-1);
					return stmt;
				}
			};
		}
		
		//展示联系人
		@SqlMethod("查询记录")
		public SqlRowset queryLxryx(TxnContext context) {
			return new SqlRowset(thisMethod, context) {
				@Override
				public SqlStatement getStatement(DataBus dataBus, String methodName) throws TxnException {
					String wofangwh = dataBus.getValue("wofangwh");
					SqlStatement stmt = new SqlStatement();
					StringBuffer buff = new StringBuffer();
					// Differs from queryLxr in three ways: it also requires a.youxiaobj 01, it
					// accepts a comma-separated list of wofangwh, and it has no limit.
					buff.append("  select a.*,c.kehujc from  kh_khxgxxb a,aj_ajxxb b,kh_jbxxb c where  a.kh_jbxxb_id=b.kh_jbxxb_id and c.kh_jbxxb_id= a.kh_jbxxb_id and a.kehuxglx='01' and a.youxiaobj='01'  ");

						// wofangwh must be non-null, because replaceAll is called on escapeSql's
						// result, which is null for null input. A value such as W1,W2 becomes in
						// ('W1','W2').
						buff.append("  and b.wofangwh in ('" + escapeSql(wofangwh).replaceAll(",","','") + "')");

					stmt.addSqlStmt(buff.toString());
					stmt.setPageRows(-1);
					return stmt;
				}
			};
		}
		
		// 按客户相关信息及可选条件查询案件
		@SqlMethod("查询记录")
		public SqlRowset queryAjForModify(TxnContext context) {
			return new SqlRowset(thisMethod, context) {
				@Override
				public SqlStatement getStatement(DataBus dataBus, String methodName) throws TxnException {
					String keHuId = dataBus.getValue("kh_khxgxxb_id");
					String wofangwh = dataBus.getValue("wofangwh");
					String shenqingh = dataBus.getValue("shenqingh");
					String anjuanlx = dataBus.getValue("anjuanlx");
					String dangqianzt = dataBus.getValue("dangqianzt");
					String khJbxxbId = dataBus.getValue("kh_jbxxb_id");
					SqlStatement stmt = new SqlStatement();
					StringBuffer buff = new StringBuffer();
					StringBuffer tj = new StringBuffer();
					
					// distinct collapses identical rows that the join of aj_ajxxb to aj_ajxgryb
					// can produce.
					buff.append(" SELECT distinct aj_ajxgryb_id,wofangwh,shenqingh,anjuanlx,kh_jbxxb_id,dangqianzt  FROM aj_ajxxb a,aj_ajxgryb b ");
					
					buff.append(" where a.aj_ajxxb_id = b.aj_ajxxb_id ");
					// Rows of aj_ajxxb whose youxiaobj is 02 are excluded.
					buff.append(" and  a.youxiaobj !=02 ");
					// The customer condition is always added. The filters after it are appended
					// only when their parameter is non-empty; for example, kh_khxgxxb_id K,
					// wofangwh A1 and anjuanlx X give and b.kh_khxgxxb_id= 'K' and wofangwh like
					// '%A1%' and anjuanlx='X'.
					tj.append("and b.kh_khxgxxb_id= '" + escapeSql(keHuId) + "' ");
					if(!StringUtils.isEmpty(wofangwh)){
						// like with % on both sides matches the value anywhere in the column. A %
						// or _ in the input still acts as a LIKE wildcard, because escapeSql
						// changes only backslashes and quotes.
						tj.append( " and wofangwh like '%"+escapeSql(wofangwh)+"%' ");
					}
					if(!StringUtils.isEmpty(shenqingh)){
						tj.append( " and shenqingh like '%"+escapeSql(shenqingh)+"%' ");
					}
					if(!StringUtils.isEmpty(anjuanlx)){
						tj.append( " and anjuanlx='"+escapeSql(anjuanlx)+"' ");
					}
					if(!StringUtils.isEmpty(dangqianzt)){
						tj.append( " and dangqianzt='"+escapeSql(dangqianzt)+"' ");
					}
					if(!StringUtils.isEmpty(khJbxxbId)){
						// kh_jbxxb_id is also matched as a substring, not by equality.
						tj.append( " and kh_jbxxb_id like '%"+escapeSql(khJbxxbId)+"%' ");
					}

					stmt.addSqlStmt(buff.toString()+tj.toString());
					// The count wraps the same base query and conditions, so it counts the same
					// rows.
					stmt	.setCountStmt("select count(*) from ("+buff.toString()+tj.toString()+") a");
					// The page size is set to 100000 rows, so one page can hold that many results.
					stmt.setPageRows(100000);
					return stmt;
				}
			};
		}
		
		// 按客户相关信息表主键查询案件相关人员
				@SqlMethod("查询记录")
				public SqlRowset queryAjForSB(TxnContext context) {
					return new SqlRowset(thisMethod, context) {
						@Override
						public SqlStatement getStatement(DataBus dataBus, String methodName) throws TxnException {
							String keHuId = dataBus.getValue("kh_khxgxxb_id");
							SqlStatement stmt = new SqlStatement();
							StringBuffer buff = new StringBuffer();
							StringBuffer tj = new StringBuffer();
							
							buff.append(" SELECT aj_ajxgryb_id FROM aj_ajxgryb ");
							// Returns only the aj_ajxgryb_id values linked to one kh_khxgxxb_id.
							buff.append(" where kh_khxgxxb_id= '" + escapeSql(keHuId) + "' ");

							stmt.addSqlStmt(buff.toString()+tj.toString());
							// The derived table is aliased kh_khxgxxb here. Any alias satisfies
							// MySQL's rule that a subquery in FROM must have one.
							stmt	.setCountStmt("select count(*) from ("+buff.toString()+") kh_khxgxxb");
							return stmt;
						}
					};
				}

	// 转义拼入 SQL 字符串字面量的值中的反斜杠和单引号，null 原样返回
	private static String escapeSql(String value) {
		if (value == null) {
			return null;
		}
		// Backslashes are doubled and each single quote is doubled, so the value stays inside its
		// quoted literal; for example, O'Neil becomes O''Neil and a\b becomes a\\b.
		return value.replace("\\", "\\\\").replace("'", "''");
	}
}
