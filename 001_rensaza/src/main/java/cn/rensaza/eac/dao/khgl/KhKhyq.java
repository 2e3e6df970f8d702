/*
 * Maps the kh_khyq table of customer requirements onto DAO methods. Most methods only wrap the
 * caller's TxnContext, together with the shared thisMethod field, in a SqlInsert, SqlDelete,
 * SqlRowset, SqlSelect or SqlUpdate, and the annotation on each method gives its columns and
 * filters. Two rowset methods override getStatement to build joins by hand. Each of them sets both
 * a row query and a count query from the same WHERE text, so the count matches the rows returned.
 * Values spliced into that text pass through escapeSql. The insert writes youxiaobj, and after
 * that only updateKhYouxibjKhyq changes it.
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

@Table(
		database = "rensaza",
		tableName = "kh_khyq",
		description = "客户要求",
		sortName = "EAC",
		backup = false,
		check = false,
		checkTime = 30,
		primaryKey = @PrimaryKey(
				columns = "kh_khyq_id",
				name = "kh_khyq_pk"
				),
		columns = {
				@Column(
						name = "kh_khyq_id",
						dataType = Column.DATATYPE.VARCHAR,
						description = "主键",
						notNull = true,
						length = 32,
						valueFrom = Column.VALUEFROM.UUID
						),
				@Column(
						name = "kh_jbxxb_id",
						dataType = Column.DATATYPE.VARCHAR,
						description = "客户编号",
						length = 16
						),
				@Column(
						name = "anjuanjd",
						dataType = Column.DATATYPE.VARCHAR,
						description = "案卷阶段",
						length = 4
						),
				@Column(
						name = "yaoqiulx",
						dataType = Column.DATATYPE.VARCHAR,
						description = "要求类型",
						length = 4
						),
				@Column(
						name = "kehuyq",
						dataType = Column.DATATYPE.VARCHAR,
						description = "客户要求",
						length = 256
						),
				@Column(name = "biaoji", dataType = Column.DATATYPE.VARCHAR, description = "标记", length = 4),
				@Column(
						name = "xiangxism",
						dataType = Column.DATATYPE.VARCHAR,
						description = "详细说明",
						length = 512
						),
				@Column(name = "youxiaobj", dataType = Column.DATATYPE.VARCHAR, description = "有效标记", length = 4),
				@Column(name = "zhishisj", dataType = Column.DATATYPE.VARCHAR, description = "指示时间", length = 14),
				@Column(name = "zhishirlx", dataType = Column.DATATYPE.VARCHAR, description = "指示人类型", length = 4)
		}
		)
public class KhKhyq extends BaseTable {

	// Passed unchanged to every SQL object built here; no code in this class assigns it.
	private DaoFunction thisMethod;

	// Private, so no other class can create an instance with new.
	private KhKhyq()
	{
		;
	}

	/**
	 * 客户要求添加
	 * @param param
	 * @return
	 * @throws TxnException
	 */
	@Insert(
			columns = { "kh_khyq_id,kh_jbxxb_id,anjuanjd,yaoqiulx,kehuyq,biaoji,xiangxism,zhishisj,youxiaobj,zhishirlx" },
			description = "插入记录"
			)
	public SqlInsert insertOneKhKhyq(TxnContext param) throws TxnException
	{
		// Writes every declared column, including zhishirlx, which no update method in this class
		// changes afterwards.
		return new SqlInsert(thisMethod, param);
	}

	/**
	 * 要求删除
	 * @param param
	 * @return
	 * @throws TxnException
	 */
	@Delete(
			filter = { @Filter(columnName = "kh_khyq_id", operator = Filter.OPTYPE.EQ) },
			description = "删除记录"
			)
	public SqlDelete deleteOneKhKhyq(TxnContext param) throws TxnException
	{
		// Deletes exactly by key; no other filter is declared.
		return new SqlDelete(thisMethod, param);
	}

	/**
	 * 客户要求查询
	 * @param param
	 * @return
	 * @throws TxnException
	 */
	@Rowset(
			columns = { "kh_khyq_id, kh_jbxxb_id, anjuanjd, yaoqiulx, kehuyq, biaoji, REPLACE(REPLACE(xiangxism,CHAR('13'),' '),CHAR('10'),'') as xiangxism, zhishisj,youxiaobj,zhishirlx" },
			filter = { @Filter(columnName = "kh_jbxxb_id", operator = Filter.OPTYPE.EQ),
					   @Filter(columnName = "anjuanjd", operator = Filter.OPTYPE.EQ),
					   @Filter(columnName = "youxiaobj", operator = Filter.OPTYPE.EQ),
					   @Filter(columnName = "yaoqiulx", operator = Filter.OPTYPE.EQ)
				},
			description = "多记录查询",
			maxRecord = "15"
			)
	public SqlRowset selectKhKhyqList(TxnContext param) throws TxnException
	{
		// The column list rewrites xiangxism under its own alias: CHAR('13') becomes a space and
		// CHAR('10') is removed. For example, a CR LF pair between a and b comes back as "a b" on
		// one line, while the stored value is unchanged. maxRecord is declared as 15.
		return new SqlRowset(thisMethod, param);
	}

	/**
	 * 客户要求查询
	 * @param param
	 * @return
	 * @throws TxnException
	 */
	@Rowset(
			columns = { "kh_khyq_id, anjuanjd, yaoqiulx, kehuyq, xiangxism, zhishisj,youxiaobj" },
			filter = { @Filter(columnName = "kh_khyq_id", operator = Filter.OPTYPE.IN) },
			description = "多记录查询",
			maxRecord = "15"
			)
	public SqlRowset selectKhKhyqListByID(TxnContext param) throws TxnException
	{
		// The IN operator on kh_khyq_id lets one call fetch several requirements by id. The result
		// leaves out kh_jbxxb_id, biaoji and zhishirlx and returns xiangxism with its line breaks
		// intact.
		return new SqlRowset(thisMethod, param);
	}

	/**
	 * 修改记录
	 * @param param
	 * @return
	 * @throws TxnException
	 */
	@Update(
			columns = { "kh_jbxxb_id,anjuanjd,yaoqiulx,kehuyq,biaoji,zhishisj,xiangxism"},
			filter = { @Filter(columnName = "kh_khyq_id", operator = Filter.OPTYPE.EQ) },
			description = "修改记录"
			)
	public SqlUpdate updateOneKhKhyq(TxnContext param) throws TxnException
	{
		// Rewrites the content columns by key; youxiaobj and zhishirlx are not in the list, so
		// they keep their values.
		return new SqlUpdate(thisMethod, param);
	}

	/**
	 * 修改客户要求有效标记
	 * @param param
	 * @return
	 * @throws TxnException
	 */
	@Update(columns = { "youxiaobj" },
			filter = { @Filter(columnName = "kh_khyq_id", operator = Filter.OPTYPE.EQ) },
			description = "修改记录" )
	public SqlUpdate updateKhYouxibjKhyq(TxnContext param) throws TxnException
	{
		// The only method in this class that changes youxiaobj after insert.
		return new SqlUpdate(thisMethod, param);
	}
	/**
	 * 单记录查询接口
	 * 
	 * @param param
	 * @return
	 * @throws TxnException
	 */
	@Select(
			columns = { "kh_khyq_id,kh_jbxxb_id,anjuanjd,yaoqiulx,kehuyq,biaoji,xiangxism,zhishisj" },
			filter = { @Filter(columnName = "kh_khyq_id", operator = Filter.OPTYPE.EQ) },
			description = "单记录查询"
			)
	public SqlSelect selectOneKhKhyq(TxnContext param) throws TxnException
	{
		// Single row by key; youxiaobj and zhishirlx are not selected.
		return new SqlSelect(thisMethod, param);
	}
	
	/**
	 * 按客户要求id保存详细说明和指示时间
	 * 
	 * @param param 事务上下文
	 * @return
	 * @throws TxnException
	 */
	@Update(columns = { "xiangxism, zhishisj" }, filter = @Filter(columnName = "kh_khyq_id", operator = Filter.OPTYPE.EQ), description = "批量保存客户要求信息")
	public SqlUpdate updateKhKhyqForSave(TxnContext param) throws TxnException
	{
		// Touches just xiangxism and zhishisj for one key, so these two can be saved without
		// resending the rest of the row.
		return new SqlUpdate(thisMethod, param);
	}
	
	/**
	 * 查询案卷中当事人的有效要求
	 * 
	 * @param param
	 * @return
	 */
	
	@SqlMethod(value = "查询记录")
	public SqlRowset selectSqrYq(TxnContext param)
	{
		return new SqlRowset(thisMethod, param)
		{
			@Override
			public SqlStatement getStatement(DataBus dataBus, String methodName) throws TxnException
			{
				// The bus value aj_ajxxb_id is the only input; when it is absent, escapeSql
				// returns null and the text null ends up between the quotes.
				String ajAjxxbId = dataBus.getValue("aj_ajxxb_id");
				SqlStatement sqlStmt = new SqlStatement();
				StringBuffer sql = new StringBuffer();
				StringBuffer orderbySql = new StringBuffer();
				StringBuffer countsql = new StringBuffer();

				// a.* keeps the result shaped like kh_khyq rows; the join reaches the case through
				// kh_khxgxxb by matching a.kh_jbxxb_id against b.kh_khxgxxb_id.
				sql.append(" SELECT a.*  FROM kh_khyq a , kh_khxgxxb b, aj_ajxgryb c ");
				// orderbySql holds the WHERE clause. It keeps requirements with youxiaobj '01'
				// whose aj_ajxgryb link has renyuanxglx '01' and the given aj_ajxxb_id.
				orderbySql.append(" where a.kh_jbxxb_id=b.kh_khxgxxb_id and b.kh_khxgxxb_id = c.kh_khxgxxb_id and c.renyuanxglx ='01' and a.youxiaobj='01' and c.aj_ajxxb_id='"+escapeSql(ajAjxxbId)+"'");
				
				sqlStmt.addSqlStmt(sql.toString() + orderbySql.toString());
				// 设置分页
				countsql.append(" SELECT a.kh_khyq_id  FROM kh_khyq a , kh_khxgxxb b, aj_ajxgryb c ");
				// The count reuses the same join and WHERE text but selects only a.kh_khyq_id
				// inside the subquery. A requirement joined to two aj_ajxgryb rows is therefore
				// counted twice, just as it appears twice in the rows.
				sqlStmt.setCountStmt(" select count(*) from (" + countsql.toString() + orderbySql.toString() + ") t");
				return sqlStmt;
			}

			
		};
	}
	
	/**
	 * 按客户编号模糊查询客户要求
	 * 
	 * @param param
	 * @return
	 */
	@SqlMethod(value = "查询记录")
	public SqlRowset selectKhKhyqListBykhbh(TxnContext param)
	{
		return new SqlRowset(thisMethod, param)
		{
			@Override
			public SqlStatement getStatement(DataBus dataBus, String methodName) throws TxnException
			{
				// This bus key is matched against kh_khxgxxb.kh_jbxxb_id of the joined table, not
				// against kh_khyq's own column of that name.
				String khbh = dataBus.getValue("kh_jbxxb_id");
				SqlStatement sqlStmt = new SqlStatement();
				StringBuffer sql = new StringBuffer();
				StringBuffer orderbySql = new StringBuffer();
				sql.append(" SELECT  *,xingming FROM kh_khyq ");
				sql.append(" LEFT JOIN kh_khxgxxb ON kh_khyq.kh_jbxxb_id = kh_khxgxxb.kh_khxgxxb_id  ");
				// 1=1 lets the optional condition begin with and; without it the query returns
				// every requirement, with xingming null where no kh_khxgxxb row matches.
				sql.append(" where 1=1 ");
				// StringUtils.isEmpty treats null and "" alike, so either one skips the filter.
				if (!StringUtils.isEmpty(khbh))
				{
					// Substring match: khbh 12 yields like '%12%'. When this condition applies,
					// requirements with no matching kh_khxgxxb row drop out, because it sits in
					// WHERE. A % or _ in the input still acts as a wildcard, since escapeSql
					// changes only backslashes and quotes.
					orderbySql.append(" and kh_khxgxxb.kh_jbxxb_id like '%"+escapeSql(khbh)+"%' ");				
				}
				// Row and count queries share orderbySql, but the count's FROM and LEFT JOIN are
				// spelled out again in the next statement, so a change to the join must be made in
				// both.
				sqlStmt.addSqlStmt(sql.toString() + orderbySql.toString());
				// 设置分页
				sqlStmt.setCountStmt(" select count(*) from ( SELECT kh_khyq.kh_khyq_id FROM kh_khyq LEFT JOIN kh_khxgxxb ON kh_khyq.kh_jbxxb_id = kh_khxgxxb.kh_khxgxxb_id  where 1=1 " + orderbySql.toString() + ") t ");
				return sqlStmt;
			}

			
		};
	}

	/**
	 * 转义拼接到SQL字符串字面量中的值
	 */
	private static String escapeSql(String value)
	{
		// Doubles backslashes and single quotes so the value stays inside its quoted literal, e.g.
		// O'Brien becomes O''Brien; null is returned as null.
		return value == null ? null : value.replace("\\", "\\\\").replace("'", "''");
	}
}
