/*
 * Maps beacon_sec_organization, an organization table whose parent_org_id column is described as
 * the superior organization's code. It exposes annotation-driven queries and writes for that
 * table. One list method filters by org_id and org_name, and the other by parent_org_id, which
 * reads the organizations one level below a given one. Single-row select, delete and update all
 * key on org_id, and each method only wraps thisMethod and the caller's TxnContext in a framework
 * statement object.
 */
package cn.rensaza.eac.dao.jgyhgl;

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
 * Only org_id is notNull, and it takes its value from a UUID; org_post allows 6 characters, and
 * org_type and flag allow one character each.
 */
@Table(
        tableName = "beacon_sec_organization",
        sortName="机构用户管理",
        description = "机构表",
        backup = false,//备份
        check = false,//校验
        database = "rensaza",//数据库
        checkTime = 30,//校验时间
        primaryKey = @PrimaryKey(
                name = "primary",//主键约束名称
                columns = {"org_id"}//主键字段,如果有多个,可用逗号分隔
        ),
        columns = {
                @Column(name = "org_id", dataType = Column.DATATYPE.VARCHAR, length = 50, notNull = true, description = "机构代码", valueFrom = Column.VALUEFROM.UUID),
                @Column(name = "org_name", dataType = Column.DATATYPE.VARCHAR, length = 80, description = "机构名称"),
                @Column(name = "org_desc", dataType = Column.DATATYPE.VARCHAR, length = 255, description = "机构描述"),
                @Column(name = "org_type", dataType = Column.DATATYPE.VARCHAR, length = 1, description = "机构类型"),
                @Column(name = "org_address", dataType = Column.DATATYPE.VARCHAR, length = 80, description = "机构地址"),
                @Column(name = "org_post", dataType = Column.DATATYPE.VARCHAR, length = 6, description = "邮政编码"),
                @Column(name = "contact_tel", dataType = Column.DATATYPE.VARCHAR, length = 64, description = "联系电话"),
                @Column(name = "principal", dataType = Column.DATATYPE.VARCHAR, length = 30, description = "负责人"),
                @Column(name = "parent_org_id", dataType = Column.DATATYPE.VARCHAR, length = 50, description = "上级机构代码"),
                @Column(name = "flag", dataType = Column.DATATYPE.VARCHAR, length = 1, description = "有效标志")

        }
)
public class BeaconSecOrganization extends BaseTable{
	
	// Every method below passes this unchanged into the statement object it creates; nothing in
	// this class assigns it.
	private DaoFunction thisMethod;
	
	
	// Private, so code in other classes cannot create instances with new.
	private BeaconSecOrganization() {
		
	}
	
	/**
	 * 根据机构代码和机构名称查询多条记录
	 *
	 * @param bus
	 * @return SqlRowset
	 */
	@Rowset(columns = "org_id,org_name,org_desc,org_type,org_address,org_post,contact_tel,principal,parent_org_id,flag",description="多记录查询", maxRecord="10", filter={
	       @Filter(columnName="org_id", operator=Filter.OPTYPE.EQ),
	       @Filter(columnName="org_name", operator=Filter.OPTYPE.EQ) })
	public SqlRowset selectBeaconSecOrganizationList(TxnContext bus) throws TxnException {
	    // Carries two equality filters in one rowset, on org_id and on org_name, and returns all
	    // ten columns, capped at 10 rows.
	    return new SqlRowset(thisMethod,bus);
	}
	
	
	// Lists the organizations directly under one parent: the single filter is parent_org_id equal
	// to the given code.
	@Rowset(columns = "org_id,org_name,org_desc,org_type,org_address,org_post,contact_tel,principal,parent_org_id,flag",description="多记录查询", maxRecord="10", filter={
	@Filter(columnName="parent_org_id", operator=Filter.OPTYPE.EQ) })
	public SqlRowset selectBeaconSecOrganizationparentOrgIdList(TxnContext bus) throws TxnException {
	// Returns up to 10 children per call, so walking a deeper hierarchy takes one call per level,
	// each using a returned org_id as the next parent_org_id.
	return new SqlRowset(thisMethod,bus);
	}
	
	/**
	 * 根据主键查询单条记录
	 * @param bus
	 * @return SqlSelect
	 */
	@Select( columns = "org_id,org_name,org_desc,org_type,org_address,org_post,contact_tel,principal,parent_org_id,flag",description="单记录查询",filter = { @Filter( columnName = "org_id", operator = Filter.OPTYPE.EQ ) } )
	public SqlSelect selectOneBeaconSecOrganization(TxnContext bus) throws TxnException {
	    // Filters on the primary key org_id, so at most one row can match.
	    return new SqlSelect(thisMethod,bus);
	}
	
	/**
	 * 插入记录
	 *
	 * @param bus
	 * @return SqlInsert
	 */
	@Insert( columns = "org_id,org_name,org_desc,org_type,org_address,org_post,contact_tel,principal,parent_org_id,flag", description="插入记录")
	public SqlInsert insertOneBeaconSecOrganization(TxnContext bus) throws TxnException {
	    // All ten columns are written, org_id included, with UUID named as its value source on the
	    // column.
	    return new SqlInsert(thisMethod,bus);
	}
	
	/**
	 * 根据主键删除记录
	 *
	 * @param bus
	 * @return SqlDelete
	 */
	@Delete(description="删除记录",
	        filter = {
	            @Filter(
	                columnName = "org_id",
	                operator = Filter.OPTYPE.EQ                
	            )
	        })
	public SqlDelete deleteOneBeaconSecOrganization(TxnContext bus) throws TxnException {
	    // Deletes by org_id; rows in the same table that name this org_id as parent_org_id are not
	    // part of this statement.
	    return new SqlDelete(thisMethod,bus);
	}
	
	/**
	 * 根据主键修改记录
	 *
	 * @param bus
	 * @return SqlUpdate
	 */
	@Update( columns = "org_name,org_type,principal,contact_tel,org_address,org_post,parent_org_id,flag,org_desc", description="修改记录", 
	        filter = {
	                @Filter(
	                    columnName = "org_id",
	                    operator = Filter.OPTYPE.EQ
	                )
	        })
	public SqlUpdate updateOneBeaconSecOrganization(TxnContext bus) throws TxnException {
	    // Updates nine columns, in a different order from the insert list; org_id is left out and
	    // only serves as the row filter.
	    return new SqlUpdate(thisMethod,bus);
	}
	
}
