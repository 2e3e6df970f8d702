/*
 * Maps the kh_khyqpzb table, which holds combinations of anjuanjd, yaoqiulx and kehuyq under the
 * key kh_khyqpzb_id, onto annotated DAO methods. Each method only wraps the caller's TxnContext,
 * together with the shared thisMethod field, in a SqlInsert, SqlDelete, SqlUpdate, SqlRowset or
 * SqlSelect, so its SQL comes from the annotation above it. The three content columns have the
 * same names and lengths as in kh_khyq. The list query also adds a zhishisj value sized for
 * kh_khyq's 14-character column.
 */
package cn.rensaza.eac.dao.khgl;

import cn.rensaza.common.component.exception.TxnException;
import cn.rensaza.common.context.TxnContext;
import cn.rensaza.common.dao.BaseTable;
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
import cn.rensaza.common.tag.dao.Table;
import cn.rensaza.common.tag.dao.Update;

@Table(
		database = "rensaza",
		tableName = "kh_khyqpzb",
		description = "客户要求配置表",
		sortName = "EAC",
		backup = false,
		check = false,
		checkTime = 30,
		primaryKey = @PrimaryKey(
				columns = "kh_khyqpzb_id",
				name = "primary"
				),
		columns = {
				@Column(
						name = "kh_khyqpzb_id",
						dataType = Column.DATATYPE.VARCHAR,
						description = "主键",
						notNull = true,
						length = 32,
						valueFrom = Column.VALUEFROM.UUID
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
						)
		}
		)
public class KhKhyqpzb extends BaseTable {

	// Passed unchanged to every SQL object built here; no code in this class assigns it.
	private DaoFunction thisMethod;

	// Private, so no other class can create an instance with new.
	private KhKhyqpzb()
	{
		;
	}

	/**
	 * 客户要求配置添加
	 * @param param
	 * @return
	 * @throws TxnException
	 */
	@Insert(columns = { "kh_khyqpzb_id, anjuanjd, yaoqiulx, kehuyq" },
			description = "插入记录" )
	public SqlInsert insertOneKhKhyqpzb(TxnContext param) throws TxnException
	{
		// The key is listed among the inserted columns alongside the three content columns.
		return new SqlInsert(thisMethod, param);
	}

	/**
	 * 要求删除
	 * @param param
	 * @return
	 * @throws TxnException
	 */
	@Delete(filter = { @Filter(columnName = "kh_khyqpzb_id", operator = Filter.OPTYPE.EQ) },
			description = "删除记录" )
	public SqlDelete deleteOneKhKhyqpzb(TxnContext param) throws TxnException
	{
		// Deletes exactly by key; no other filter is declared.
		return new SqlDelete(thisMethod, param);
	}

	/**
	 * 修改记录
	 * @param param
	 * @return
	 * @throws TxnException
	 */
	@Update(columns = { "anjuanjd, yaoqiulx, kehuyq" },
			filter = { @Filter(columnName = "kh_khyqpzb_id", operator = Filter.OPTYPE.EQ) },
			description = "修改记录" )
	public SqlUpdate updateOneKhKhyqpzb(TxnContext param) throws TxnException
	{
		// Rewrites all three content columns for one key; this class has no partial update.
		return new SqlUpdate(thisMethod, param);
	}

	/**
	 * 客户要求配置查询
	 * @param param
	 * @return
	 * @throws TxnException
	 */
	@Rowset(columns = { "kh_khyqpzb_id, anjuanjd, yaoqiulx, kehuyq,REPLACE(curdate(),\"-\",\"\") as zhishisj" },
			filter = { @Filter(columnName = "kh_khyqpzb_id", operator = Filter.OPTYPE.EQ),
					@Filter(columnName = "anjuanjd", operator = Filter.OPTYPE.EQ),
					@Filter(columnName = "yaoqiulx", operator = Filter.OPTYPE.EQ) },
			description = "多记录查询",
			maxRecord = "10" )
	public SqlRowset selectKhKhyqpzbList(TxnContext param) throws TxnException
	{
		// zhishisj is computed, not stored: curdate() gives YYYY-MM-DD and REPLACE drops the
		// dashes, leaving an eight-character YYYYMMDD string that fits kh_khyq.zhishisj. The
		// filters cover the key, anjuanjd and yaoqiulx, and maxRecord is declared as 10.
		return new SqlRowset(thisMethod, param);
	}

	/**
	 * 单记录查询接口
	 * 
	 * @param param
	 * @return
	 * @throws TxnException
	 */
	@Select(columns = { "kh_khyqpzb_id, anjuanjd, yaoqiulx, kehuyq" },
			filter = { @Filter(columnName = "kh_khyqpzb_id", operator = Filter.OPTYPE.EQ) },
			description = "单记录查询" )
	public SqlSelect selectOneKhKhyqpzb(TxnContext param) throws TxnException
	{
		// Reads one row by key, without the computed zhishisj that the list query adds.
		return new SqlSelect(thisMethod, param);
	}

}
