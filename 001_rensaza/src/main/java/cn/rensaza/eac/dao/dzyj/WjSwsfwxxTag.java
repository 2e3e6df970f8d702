/*
 * Maps the wj_swsfwxx_tag table of email tags, keyed by wj_swsfwxx_tag_id, which the email table
 * stores in its own wj_swsfwxx_tag_id column. Each method returns a framework Sql* object built
 * from the TxnContext and the thisMethod handle, with columns and filters given entirely by
 * annotations.
 */
package cn.rensaza.eac.dao.dzyj;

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
 * 邮件标签表
 * 
 */
@Table(tableName = "wj_swsfwxx_tag", sortName = "EAC", database = "rensaza", check = false, backup = false, checkTime = 30, description = "邮件标签表", primaryKey = @PrimaryKey(name = "primary", columns = { "wj_swsfwxx_tag_id" }), columns = {
		@Column(name = "wj_swsfwxx_tag_id", description = "标签id", dataType = DATATYPE.VARCHAR, length = 32, notNull = true, valueFrom = VALUEFROM.UUID),
		@Column(name = "tag_name", description = "标签名称", dataType = DATATYPE.VARCHAR, length = 80),
		@Column(name = "tag_desc", description = "标签描述", dataType = DATATYPE.VARCHAR, length = 255),
		@Column(name = "tag_type", description = "标签类型", dataType = DATATYPE.VARCHAR, length = 16),
		@Column(name = "parent_tag_id", description = "上级机构代码", dataType = DATATYPE.VARCHAR, length = 32),
		@Column(name = "flag", description = "有效标志", dataType = DATATYPE.VARCHAR, length = 1),
		})
public class WjSwsfwxxTag extends BaseTable {

	// Handle passed to each Sql* object created below.
	private DaoFunction thisMethod;

	private WjSwsfwxxTag() {
	}

	// Filters with equality on tag id and tag name, and caps results with maxRecord, given as the
	// string 10.
	@Rowset(columns = "wj_swsfwxx_tag_id,tag_name,tag_desc,tag_type,parent_tag_id,flag", maxRecord = "10", description = "多记录查询", filter = {
			@Filter(columnName = "wj_swsfwxx_tag_id", operator = OPTYPE.EQ),
			@Filter(columnName = "tag_name", operator = OPTYPE.EQ) })
	public SqlRowset selectWjSwsfwxxTagList(TxnContext context) throws TxnException {
		return new SqlRowset(thisMethod, context);
	}

	@Select(columns = "wj_swsfwxx_tag_id,tag_name,tag_desc,tag_type,parent_tag_id,flag", description = "单记录查询", filter = @Filter(columnName = "wj_swsfwxx_tag_id", operator = OPTYPE.EQ))
	public SqlSelect selectOneWjSwsfwxxTag(TxnContext context) throws TxnException {
		return new SqlSelect(thisMethod, context);
	}

	// Writes all six columns. The tag id is declared with VALUEFROM.UUID in the table mapping.
	@Insert(columns = "wj_swsfwxx_tag_id,tag_name,tag_desc,tag_type,parent_tag_id,flag", description = "插入记录")
	public SqlInsert insertOneWjSwsfwxxTag(TxnContext context) throws TxnException {
		return new SqlInsert(thisMethod, context);
	}

	// Removes one tag by id. Emails still carrying that id are cleared only through
	// updateTagIDToNull in WjSwsfwxx.
	@Delete(description = "删除记录", filter = @Filter(columnName = "wj_swsfwxx_tag_id", operator = OPTYPE.EQ))
	public SqlDelete deleteOneWjSwsfwxxTag(TxnContext context) throws TxnException {
		return new SqlDelete(thisMethod, context);
	}

	// Changes name, description and type only, so parent_tag_id and flag keep the values written
	// at insert.
	@Update(columns = "tag_name,tag_desc,tag_type", description = "修改记录", filter = {
			@Filter(columnName = "wj_swsfwxx_tag_id", operator = OPTYPE.EQ) })
	public SqlUpdate updateOneWjSwsfwxxTag(TxnContext context) throws TxnException {
		return new SqlUpdate(thisMethod, context);
	}
}
