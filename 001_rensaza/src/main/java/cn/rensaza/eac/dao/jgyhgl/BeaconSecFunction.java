/*
 * Maps beacon_sec_function, a table of business functions whose parent_func_id column is described
 * as the superior function's number. It exposes list, single-row select, insert, delete and update
 * through annotations. Each method wraps thisMethod and the caller's TxnContext in a framework
 * statement object, and the SQL comes from the columns, filters and sort settings on its
 * annotation.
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
 * func_id takes its value from a UUID and is the only notNull column; flag holds one character.
 */
@Table(
        tableName = "beacon_sec_function",
        sortName="机构用户管理",
        description = "业务功能表",
        backup = false,//备份
        check = false,//校验
        database = "rensaza",//数据库
        checkTime = 30,//校验时间
        primaryKey = @PrimaryKey(
                name = "primary",//主键约束名称
                columns = {"func_id"}//主键字段,如果有多个,可用逗号分隔
        ),
        columns = {
                @Column(name = "func_id", dataType = Column.DATATYPE.VARCHAR, length = 50, notNull = true, description = "功能编号", valueFrom = Column.VALUEFROM.UUID),
                @Column(name = "func_name", dataType = Column.DATATYPE.VARCHAR, length = 30, description = "功能名称"),
                @Column(name = "parent_func_id", dataType = Column.DATATYPE.VARCHAR, length = 50, description = "上级功能编号"),
                @Column(name = "description", dataType = Column.DATATYPE.VARCHAR, length = 255, description = "描述"),
                @Column(name = "flag", dataType = Column.DATATYPE.VARCHAR, length = 1, description = "有效标志")

        }
)
public class BeaconSecFunction extends  BaseTable{
	
	// Every method below passes this unchanged into the statement object it creates; nothing in
	// this class assigns it.
	private DaoFunction thisMethod;
	
	
	// Private, so code in other classes cannot create instances with new.
	private BeaconSecFunction() {
		
	}
	
	/**
	 * 查询多条记录
	 *
	 * @param bus
	 * @return SqlRowset
	 */
	@Rowset(columns = "func_id, func_name, parent_func_id, description, flag" ,sortColumns = "func_id", description="多记录查询", maxRecord="10")
	public SqlRowset selectBeaconSecFunctionList(TxnContext bus) throws TxnException {
	    // Has no filter; rows are ordered by func_id through sortColumns and capped at 10 by
	    // maxRecord.
	    return new SqlRowset(thisMethod,bus);
	}
	
	/**
	 * 根据主键查询单条记录
	 * @param bus
	 * @return SqlSelect
	 */
	@Select( columns = "func_id,func_name,parent_func_id,description,flag",description="单记录查询",filter = { @Filter( columnName = "func_id", operator = Filter.OPTYPE.EQ ) } )
	public SqlSelect selectOneBeaconSecFunction(TxnContext bus) throws TxnException {
	    // Filters on the primary key func_id, so at most one row can match.
	    return new SqlSelect(thisMethod,bus);
	}
	
	/**
	 * 插入记录
	 *
	 * @param bus
	 * @return SqlInsert
	 */
	@Insert( columns = "func_id,func_name,parent_func_id,description,flag", description="插入记录")
	public SqlInsert insertOneBeaconSecFunction(TxnContext bus) throws TxnException {
	    // func_id is listed, and its column declaration names UUID as the value source.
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
	                columnName = "func_id",
	                operator = Filter.OPTYPE.EQ                
	            )
	        })
	public SqlDelete deleteOneBeaconSecFunction(TxnContext bus) throws TxnException {
	    // Removes the row whose func_id matches, at most one since func_id is the key.
	    return new SqlDelete(thisMethod,bus);
	}
	
	/**
	 * 根据主键修改记录
	 *
	 * @param bus
	 * @return SqlUpdate
	 */
	@Update( columns = "func_name,parent_func_id,description,flag", description="修改记录", 
	        filter = {
	                @Filter(
	                    columnName = "func_id",
	                    operator = Filter.OPTYPE.EQ
	                )
	        })
	public SqlUpdate updateOneBeaconSecFunction(TxnContext bus) throws TxnException {
	    // func_id is absent from the updated columns, so a function's key cannot be changed
	    // through this method.
	    return new SqlUpdate(thisMethod,bus);
	}
	
	
}
