/*
 * Maps the kh_khfydy table, whose rows each belong to one kh_jbxxb_id, and offers single-row
 * select, filtered list, delete, update and insert, each as a method that only wraps the shared
 * thisMethod field and the caller's TxnContext. Columns, filters and key are declared in
 * annotations rather than built in code. The modname, modtime, regname and regtime columns are
 * marked VALUEFROM.GENERATE, naming the functions operName and currentDateTime.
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
import cn.rensaza.common.tag.dao.Column.DATATYPE;
import cn.rensaza.common.tag.dao.Delete;
import cn.rensaza.common.tag.dao.Filter;
import cn.rensaza.common.tag.dao.Index;
import cn.rensaza.common.tag.dao.Insert;
import cn.rensaza.common.tag.dao.PrimaryKey;
import cn.rensaza.common.tag.dao.Rowset;
import cn.rensaza.common.tag.dao.Select;
import cn.rensaza.common.tag.dao.Table;
import cn.rensaza.common.tag.dao.Update;

/**
 * Declares fourteen columns with kh_khfydy_id as the only key column, plus a non-key index on
 * kh_jbxxb_id, the column selectKhKhfydyList filters on.
 */
@Table(
		tableName = "kh_khfydy",
		sortName = "EAC",
		database = "rensaza",
		check = false,
		backup = false,
		checkTime = 30,
		description = "客户费用定义表",
		primaryKey = @PrimaryKey(
				name = "primary",
				columns = { "kh_khfydy_id" }
			),
			columns={
				@Column(name = "kh_khfydy_id", description = "客户费用定义表id", dataType = DATATYPE.VARCHAR, notNull = true, length = 32, valueFrom=Column.VALUEFROM.UUID),
				@Column(name = "kh_jbxxb_id", description = "客户基本信息表id", dataType = DATATYPE.VARCHAR, length = 32),
				@Column(name = "anjuanlx", description = "案卷类型", dataType = DATATYPE.VARCHAR, length = 4),
				@Column(name = "feidanlx", description = "费单类型", dataType = DATATYPE.VARCHAR, length = 32),
				@Column(name = "shengchengsj", description = "生成时机", dataType = DATATYPE.VARCHAR, length = 4),
				@Column(name = "zhidingtzs", description = "制定通知书", dataType = DATATYPE.VARCHAR, length = 32),
				@Column(name = "shifouqz", description = "是否签章", dataType = DATATYPE.VARCHAR, length = 4),
				@Column(name = "yingjiaorq", description = "应交日期", dataType = DATATYPE.VARCHAR, length = 8),
				@Column(name = "shifouqd", description = "是否启动", dataType = DATATYPE.VARCHAR, length = 8),
				@Column(name = "beizhu", description = "备注", dataType = DATATYPE.VARCHAR, length = 512),
				@Column(name="modname", description="修改人", dataType=DATATYPE.VARCHAR, length=64,valueFrom=Column.VALUEFROM.GENERATE,funcName="operName"),
				@Column(name="modtime", description="修改时间", dataType=DATATYPE.LONG, length=19,valueFrom=Column.VALUEFROM.GENERATE,funcName="currentDateTime"),
				@Column(name="regname", description="登记人", dataType=DATATYPE.VARCHAR, length=64,valueFrom=Column.VALUEFROM.GENERATE,funcName="operName"),
				@Column(name="regtime", description="登记时间", dataType=DATATYPE.LONG, length=19,valueFrom=Column.VALUEFROM.GENERATE,funcName="currentDateTime"),

			},
			
			indexes={
					@Index(name="kh_jbxxb_id",type=Index.TYPE.OTHER,
							cluster=Index.CLUSTER.OTHER, columns={"kh_jbxxb_id"})
					}
)
public class KhKhfydy extends BaseTable {

	// Passed unchanged to every statement object this class returns; nothing in this class assigns
	// it.
	private DaoFunction thisMethod;
	
	// Private, so other classes cannot create instances with new.
	private KhKhfydy() {
		
	}

	/**
	 * 单记录查询
	 */
	@Select(
			description = "单记录查询", 
			columns = {"kh_khfydy_id,kh_jbxxb_id,anjuanlx,feidanlx,shengchengsj,zhidingtzs,shifouqz,yingjiaorq,shifouqd,beizhu,modname,modtime,regname,regtime"},
			
			filter = {
					@Filter(
							columnName = "kh_khfydy_id",
							operator = Filter.OPTYPE.IN
					)
			}
	)	
	public SqlSelect selectOneKhKhfydy( TxnContext txnCtx ) throws TxnException {
		return new SqlSelect( thisMethod, txnCtx ) ;
	}

	/**
	 * 多记录查询
	 */
	@Rowset(
			description = "多记录查询", 
			columns = {"kh_khfydy_id,kh_jbxxb_id,anjuanlx,feidanlx,shengchengsj,zhidingtzs,shifouqz,yingjiaorq,shifouqd,beizhu,modname,modtime,regname,regtime"},
			
			filter = {
					  @Filter( 
						columnName = "kh_jbxxb_id",
						operator = Filter.OPTYPE.EQ
					),
					@Filter( 
							columnName = "anjuanlx",
							operator = Filter.OPTYPE.EQ
						),
					@Filter( 
							columnName = "shengchengsj",
							operator = Filter.OPTYPE.EQ
					),
					@Filter( 
							columnName = "zhidingtzs",
							operator = Filter.OPTYPE.EQ
					)

			}
	)
	public SqlRowset selectKhKhfydyList( TxnContext txnCtx )  throws TxnException {
		return new SqlRowset( thisMethod, txnCtx ) ;
	}
	/**
	 * 删除记录
	 */
	@Delete(
			description = "删除记录",
			filter = {
					@Filter(
							columnName = "kh_khfydy_id",
							operator = Filter.OPTYPE.EQ
					)
			}
	)
	public SqlDelete deleteOneKhKhfydy( TxnContext txnCtx )  throws TxnException {
		return new SqlDelete( thisMethod, txnCtx ) ;
	}
	/**
	 * 修改记录
	 */
	@Update(
			description = "修改记录", 
			columns = { "anjuanlx,feidanlx,shengchengsj,zhidingtzs,shifouqz,yingjiaorq,shifouqd,beizhu,modname,modtime" },
			filter = {
					@Filter( 
							columnName = "kh_khfydy_id",
							operator = Filter.OPTYPE.EQ
					)
			}
	)
	public SqlUpdate updateOneKhKhfydy( TxnContext txnCtx )  throws TxnException {

		return new SqlUpdate( thisMethod, txnCtx ) ;
	}
	
	// Writes all fourteen columns, including the four generated ones, so the registration and
	// modification fields both start out filled.
	@Insert(
			description = "插入记录", 
			columns = { "kh_khfydy_id,kh_jbxxb_id,anjuanlx,feidanlx,shengchengsj,zhidingtzs,shifouqz,yingjiaorq,shifouqd,beizhu,modname,modtime,regname,regtime" }
	)
	public SqlInsert insertOneKhKhfydy( TxnContext txnCtx ) throws TxnException {
		return new SqlInsert( thisMethod, txnCtx );
	}
}
