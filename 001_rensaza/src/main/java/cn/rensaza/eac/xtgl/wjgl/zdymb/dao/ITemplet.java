/*
 * Describes the i_templet template table and its statements through annotations. Each method
 * passes thisMethod and the transaction context to a new Sql* statement object, and the annotation
 * on the method gives its columns and filters. Callers chain execute on the result with a record
 * name or DataBus array, as TxnWjWjdy does for select, insert, delete and the update of datasource
 * only.
 */
package cn.rensaza.eac.xtgl.wjgl.zdymb.dao;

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

/**
 * tmplno is the primary key and is declared with a UUID value source, which matches callers
 * inserting templates without supplying it; datasource holds up to 512 characters and status draws
 * on the value set 有效标志.
 */
@Table(tableName = "i_templet", sortName = "代理机构", check = false, backup = false, checkTime = 30, description = "文件模板表", primaryKey = @PrimaryKey(name = "idx_itemplet", columns = "tmplno"), columns = {
		@Column(name = "tmplno", description = "模板编号", dataType = Column.DATATYPE.VARCHAR, length = 32, notNull = true, valueFrom = Column.VALUEFROM.UUID),
		@Column(name = "tmplname", description = "模板名称", dataType = Column.DATATYPE.VARCHAR, length = 256),
		@Column(name = "tmpltype", description = "模板类型", dataType = Column.DATATYPE.VARCHAR, length = 4),
		@Column(name = "tmppath", description = "模板路径", dataType = Column.DATATYPE.VARCHAR, length = 256),
		@Column(name = "description", description = "描述", dataType = Column.DATATYPE.VARCHAR, length = 1024),
		@Column(name = "datasource", description = "数据项", dataType = Column.DATATYPE.VARCHAR, length = 512),
		@Column(name = "status", description = "有效标志", dataType = Column.DATATYPE.CHAR, length = 1, valueSet = "有效标志")})
public class ITemplet extends BaseTable {
	// Handed unchanged to every statement object built below.
	private DaoFunction thisMethod;

	// Being private, this constructor stops other classes from creating instances with new.
	private ITemplet() {
	}

	// List query capped at 10 records, with tmplname matched by LIKE and tmpltype by equality.
	@Rowset(columns = "tmplno,tmplname,tmpltype,tmppath,description,datasource,status", maxRecord = "10", description = "多记录查询", filter = {
			@Filter(columnName = "tmplname", operator = Filter.OPTYPE.LIKE),
			@Filter(columnName = "tmpltype", operator = Filter.OPTYPE.EQ) })
	public SqlRowset selectITempletList(TxnContext txn) throws TxnException {
		return new SqlRowset(thisMethod, txn);
	}

	// Fetches one template by exact tmplno; the transactions use it to read datasource.
	@Select(columns = "tmplno,tmplname,tmpltype,tmppath,description,datasource,status", description = "单记录查询", filter = @Filter(columnName = "tmplno", operator = Filter.OPTYPE.EQ))
	public SqlSelect selectOneITemplet(TxnContext txn) throws TxnException {
		return new SqlSelect(thisMethod, txn);
	}

	@Insert(columns = "tmplno,tmplname,tmpltype,tmppath,description,datasource,status", description = "插入记录")
	public SqlInsert insertOneITemplet(TxnContext txn) throws TxnException {
		return new SqlInsert(thisMethod, txn);
	}

	// Removes the template whose tmplno equals the value given.
	@Delete(description = "删除记录", filter = @Filter(columnName = "tmplno", operator = Filter.OPTYPE.EQ))
	public SqlDelete deleteOneITemplet(TxnContext txn) throws TxnException {
		return new SqlDelete(thisMethod, txn);
	}

	// Rewrites every column except the key tmplno.
	@Update(columns = "tmplname,tmpltype,tmppath,description,datasource,status", description = "修改记录", filter = @Filter(columnName = "tmplno", operator = Filter.OPTYPE.EQ))
	public SqlUpdate updateOneITemplet(TxnContext txn) throws TxnException {
		return new SqlUpdate(thisMethod, txn);
	}
	
	// Changes only datasource, keyed by tmplno, so the other template fields are left as stored.
	@Update(columns = "datasource", description = "修改记录", filter = @Filter(columnName = "tmplno", operator = Filter.OPTYPE.EQ))
	public SqlUpdate updateITempletForXh(TxnContext txn) throws TxnException{
		return new SqlUpdate(thisMethod, txn);
	}

}
