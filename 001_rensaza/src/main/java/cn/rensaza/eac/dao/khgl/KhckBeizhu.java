/*
 * Maps the khck_beizhu table of remark rows for the DAO framework. Each row is keyed by bz_pk and
 * linked to an aj_ajxxb_id and fy_zd_id pair. Each method returns a statement object built from
 * the shared thisMethod and the caller's TxnContext, with its columns and filters taken from its
 * annotation. Rows are reached either by bz_pk or by both aj_ajxxb_id and fy_zd_id together.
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
import cn.rensaza.common.tag.dao.Column.VALUEFROM;
import cn.rensaza.common.tag.dao.Delete;
import cn.rensaza.common.tag.dao.Filter;
import cn.rensaza.common.tag.dao.Filter.OPTYPE;
import cn.rensaza.common.tag.dao.Insert;
import cn.rensaza.common.tag.dao.PrimaryKey;
import cn.rensaza.common.tag.dao.Rowset;
import cn.rensaza.common.tag.dao.Select;
import cn.rensaza.common.tag.dao.Table;
import cn.rensaza.common.tag.dao.Update;

/**
 * bz_pk gets a UUID32 value; no column has a generate function, so bz_userid and bz_modtime must
 * come from the caller.
 */
@Table(tableName="khck_beizhu",sortName="客户催款",database="rensaza",check=false,backup=false,checkTime=30,description="备注",
primaryKey=@PrimaryKey(name="bz_pk",columns="bz_pk"),
columns={
	@Column(length=32,description="主键",dataType=DATATYPE.VARCHAR,name="bz_pk",valueFrom=VALUEFROM.UUID32,notNull=true),
	@Column(length=16,description="案卷编号",dataType=DATATYPE.VARCHAR,name="aj_ajxxb_id"),
	@Column(length=16,description="账单编号",dataType=DATATYPE.VARCHAR,name="fy_zd_id"),
	@Column(length=256,description="备注信息",dataType=DATATYPE.VARCHAR,name="beizhu"),
	@Column(length=256,description="用户id",dataType=DATATYPE.VARCHAR,name="bz_userid"),	
	@Column(length=16,description="编辑时间",dataType=DATATYPE.VARCHAR,name="bz_modtime")								

	
})

public class KhckBeizhu extends BaseTable {
	// Passed into every statement object built below; nothing in this class assigns it.
	private DaoFunction thisMethod;

	private KhckBeizhu() {
	}
	
	// With no filters, it lists all remark rows, with maxRecord set to 10.
	@Rowset(description="多记录查询",columns="bz_pk,aj_ajxxb_id,fy_zd_id,beizhu,bz_userid,bz_modtime", maxRecord="10")
	public SqlRowset selectKhckBeizhuList(TxnContext txn) throws TxnException{
		return new SqlRowset(this.thisMethod, txn);
			
	}
	@Select(description="单记录查询",columns="bz_pk,aj_ajxxb_id,fy_zd_id,beizhu,bz_userid,bz_modtime", filter = { @Filter(columnName = "bz_pk", operator = OPTYPE.EQ) })
	public SqlSelect selectOneKhckBeizhu(TxnContext txn) throws TxnException{	
		return new SqlSelect(this.thisMethod, txn);
	}
	// Although described as a single-record query, this is a rowset: aj_ajxxb_id and fy_zd_id must
	// both match, and more than one row can come back.
	@Rowset(description="单记录查询",columns="bz_pk,aj_ajxxb_id,fy_zd_id,beizhu,bz_userid,bz_modtime",
			filter = { @Filter(columnName = "aj_ajxxb_id", operator = OPTYPE.EQ),
					   @Filter(columnName = "fy_zd_id", operator = OPTYPE.EQ) })
	public SqlRowset selectOneKhckBeizhuById(TxnContext txn) throws TxnException{	
		return new SqlRowset(this.thisMethod, txn);
	}

	@Insert(description="插入记录",columns = "bz_pk,aj_ajxxb_id,fy_zd_id,beizhu,bz_userid,bz_modtime")
	public SqlInsert insertOneKhckBeizhu(TxnContext txn) throws TxnException{
		return new SqlInsert(this.thisMethod, txn);
	}

	/** 删除记录 */
	@Delete(description = "删除记录",filter = { @Filter(columnName = "bz_pk", operator = OPTYPE.EQ) })
	public SqlDelete deleteOneCxtjWdcx(TxnContext txn) throws TxnException{
		// Removes the row whose bz_pk matches.
		return new SqlDelete(this.thisMethod, txn);
	}
	
	/** 修改记录 */
	@Update(description="修改记录",columns = "aj_ajxxb_id,fy_zd_id,beizhu,bz_userid,bz_modtime",filter = { @Filter(columnName = "bz_pk", operator = OPTYPE.EQ) })
	public SqlUpdate updateOneKhckBeizhu(TxnContext txn) throws TxnException{
		// Rewrites every column except bz_pk, for the row with that key.
		return new SqlUpdate(this.thisMethod, txn);
	}
	
	/** 修改记录 */
			@Update(description="修改记录",columns = "beizhu,bz_userid,bz_modtime",
					filter = { 
							@Filter(columnName = "aj_ajxxb_id", operator = OPTYPE.EQ),
						   @Filter(columnName = "fy_zd_id", operator = OPTYPE.EQ) })
			public SqlUpdate updateOneKhckBeizhuById(TxnContext txn) throws TxnException{
				// Changes only beizhu, bz_userid and bz_modtime on every row matching both
				// aj_ajxxb_id and fy_zd_id, so if a pair has several remarks, all of them are
				// rewritten.
				return new SqlUpdate(this.thisMethod, txn);
			}	
}
