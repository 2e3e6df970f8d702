/*
 * Maps the fy_zkzd table, whose rows record a hexiaoje amount and a hexiaozt status against a
 * fy_zd_id, a laikuanbh and an aj_ajxxb_id. It exposes list, insert, delete and update through
 * annotations. Each method only wraps thisMethod and the caller's TxnContext in a framework
 * statement object; the columns and filters written on each annotation decide the SQL.
 */
package cn.rensaza.eac.dao.fy;

import cn.rensaza.common.component.exception.TxnException;
import cn.rensaza.common.context.TxnContext;
import cn.rensaza.common.dao.BaseTable;
import cn.rensaza.common.dao.iface.DaoFunction;
import cn.rensaza.common.dao.method.SqlDelete;
import cn.rensaza.common.dao.method.SqlInsert;
import cn.rensaza.common.dao.method.SqlRowset;
import cn.rensaza.common.dao.method.SqlUpdate;
import cn.rensaza.common.tag.dao.Column;
import cn.rensaza.common.tag.dao.Delete;
import cn.rensaza.common.tag.dao.Filter;
import cn.rensaza.common.tag.dao.Insert;
import cn.rensaza.common.tag.dao.PrimaryKey;
import cn.rensaza.common.tag.dao.Rowset;
import cn.rensaza.common.tag.dao.Table;
import cn.rensaza.common.tag.dao.Update;

/**
 * id is filled by the database (AUTOINCREMENT) and is the only notNull column, so the other five
 * columns may be stored empty.
 */
@Table(
        tableName = "fy_zkzd",
        sortName="EAC",
        description = "专款账单",
        backup = false,//备份
        check = false,//校验
        database = "rensaza",//数据库
        checkTime = 30,//校验时间
        primaryKey = @PrimaryKey(
                name = "primary",//主键约束名称
                columns = {"id"}//主键字段,如果有多个,可用逗号分隔
        ),
        columns = {
                @Column(name = "id", valueFrom = Column.VALUEFROM.AUTOINCREMENT, dataType = Column.DATATYPE.INTEGER, length = 10, notNull = true, description = "主键"),
                @Column(name = "fy_zd_id", dataType = Column.DATATYPE.VARCHAR, length = 16, description = "账单主键"),
                @Column(name = "laikuanbh", dataType = Column.DATATYPE.VARCHAR, length = 8, description = "来款编号"),
                @Column(name = "hexiaoje", dataType = Column.DATATYPE.LONG, length = 12, description = "核销金额"),
                @Column(name = "hexiaozt", dataType = Column.DATATYPE.VARCHAR, length = 2, description = "核销状态"),
                @Column(name = "aj_ajxxb_id", dataType = Column.DATATYPE.VARCHAR, length = 64, description = "案卷主键")

        }
)
public class FyZkzd extends BaseTable{
	
	// Every method below passes this unchanged into the statement object it creates; nothing in
	// this class assigns it.
	private DaoFunction thisMethod;
	
	
	// Private, so code in other classes cannot create instances with new.
	private FyZkzd() {
		
	}
	
	/**
	 * 查询多条记录
	 *
	 * @param bus
	 * @return SqlRowset
	 */
	@Rowset(columns = "id,fy_zd_id,laikuanbh,hexiaoje,hexiaozt,aj_ajxxb_id",description="多记录查询", maxRecord="10")
	public SqlRowset selectFyZkzdList(TxnContext bus) throws TxnException {
	    // Returns all six columns, unfiltered, with maxRecord capping the result at 10 rows.
	    return new SqlRowset(thisMethod,bus);
	}
	
	/**
	 * 插入记录
	 *
	 * @param bus
	 * @return SqlInsert
	 */
	@Insert( columns = "id,fy_zd_id,laikuanbh,hexiaoje,hexiaozt,aj_ajxxb_id", description="插入记录")
	public SqlInsert insertOneFyZkzd(TxnContext bus) throws TxnException {
	    // Lists all six declared columns, id included, for the generated insert.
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
	                columnName = "id",
	                operator = Filter.OPTYPE.EQ                
	            )
	        })
	public SqlDelete deleteOneFyZkzd(TxnContext bus) throws TxnException {
	    // Because id is the primary key, the filter matches at most one row.
	    return new SqlDelete(thisMethod,bus);
	}
	
	/**
	 * 根据主键修改记录
	 *
	 * @param bus
	 * @return SqlUpdate
	 */
	@Update( columns = "fy_zd_id,laikuanbh,hexiaoje,hexiaozt,aj_ajxxb_id", description="修改记录", 
	        filter = {
	                @Filter(
	                    columnName = "id",
	                    operator = Filter.OPTYPE.EQ
	                )
	        })
	public SqlUpdate updateOneFyZkzd(TxnContext bus) throws TxnException {
	    // Every column except id can be changed; id only picks the row to rewrite.
	    return new SqlUpdate(thisMethod,bus);
	}
	
	
	
}
