/*
 * Maps the cxtj_wdcx table of saved queries and offers one method per SQL operation on it. Each
 * method only wraps thisMethod and the transaction context in a SqlRowset, SqlSelect, SqlInsert,
 * SqlDelete or SqlUpdate. The columns and filter for that object come from the method's
 * annotation. selectCxtjWdcxForTree is the exception: it overrides getStatement and builds its own
 * SQL text from two optional arguments.
 */
package cn.rensaza.eac.cxtj.dao;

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

import org.hsqldb.lib.StringUtil;

/**
 * wdcx_pk is a 32-character VARCHAR marked with valueFrom UUID32. wdcx_select_key is BINARY with
 * length Integer.MAX_VALUE. wdcx_cxlx and wdcx_fenxiang hold at most two characters, and the tree
 * query compares wdcx_fenxiang with '1'.
 */
@Table(
		tableName="cxtj_wdcx",
		sortName="查询统计",
		database="rensaza",
		check = false,
		backup = false, 
		checkTime=30L,
		description="我的查询",
		primaryKey=
			@PrimaryKey(
					name="cxtj_wdcx_pk",
					columns="wdcx_pk"
			) ,
		columns={
				@Column(name = "wdcx_pk" ,description = "主键",dataType = Column.DATATYPE.VARCHAR,length = 32,notNull=true,valueFrom = Column.VALUEFROM.UUID32),
				@Column(name = "wdcx_name" ,description = "名称",dataType = Column.DATATYPE.VARCHAR,length = 128),
				@Column(name = "wdcx_module" ,description = "模块",dataType = Column.DATATYPE.VARCHAR,length = 128),
				@Column(name = "wdcx_beizhu" ,description = "备注",dataType = Column.DATATYPE.VARCHAR,length = 256),
				@Column(name = "wdcx_userid" ,description = "用户id",dataType = Column.DATATYPE.VARCHAR,length = 256),
				@Column(name = "wdcx_cxlx" ,description = "查询类型",dataType = Column.DATATYPE.VARCHAR,length = 2),
				@Column(name = "wdcx_fenxiang" ,description = "分享",dataType = Column.DATATYPE.VARCHAR,length = 2),
				@Column(name = "wdcx_modtime" ,description = "编辑时间",dataType = Column.DATATYPE.VARCHAR,length = 16),
				@Column(name = "wdcx_select_key" ,description = "查询条件",dataType = Column.DATATYPE.BINARY,length = 2147483647)
		}
)
public class CxWdcx extends BaseTable 
{
    // Passed unchanged into every executor below; this class assigns it only the null in this
    // declaration.
    private DaoFunction thisMethod =null;
    
    // Private, so code outside this class cannot create an instance with new.
    private CxWdcx()
    {};
	
    // Returns at most 10 rows, selected by exact match on wdcx_module.
    @Rowset(columns="wdcx_pk,wdcx_name,wdcx_module,wdcx_beizhu,wdcx_userid,wdcx_cxlx,wdcx_fenxiang,wdcx_modtime,wdcx_select_key"
    		,maxRecord="10",description="多记录查询"
    		,filter=@Filter(columnName="wdcx_module",operator=Filter.OPTYPE.EQ)) 
    public SqlRowset selectCxtjWdcxList(TxnContext txn)throws TxnException
    {
        return new SqlRowset(this.thisMethod,txn);
    }
    
    // Reads one row by exact match on the primary key wdcx_pk.
    @Select(columns="wdcx_pk,wdcx_name,wdcx_module,wdcx_beizhu,wdcx_userid,wdcx_cxlx,wdcx_fenxiang,wdcx_modtime,wdcx_select_key",description="单记录查询",filter=@Filter(columnName="wdcx_pk",operator=Filter.OPTYPE.EQ))
    public SqlSelect selectOneCxtjWdcx(TxnContext txn)throws TxnException
    {
        return new SqlSelect(this.thisMethod,txn);
    }
    
    @Insert(columns="wdcx_pk,wdcx_name,wdcx_module,wdcx_beizhu,wdcx_userid,wdcx_cxlx,wdcx_fenxiang,wdcx_modtime,wdcx_select_key",description="插入记录")
    public SqlInsert insertOneCxtjWdcx(TxnContext txn)throws TxnException
    {
        return new SqlInsert(this.thisMethod,txn);
    }
    
    // Deletes only the row whose wdcx_pk equals the given value.
    @Delete(description="删除记录",filter=@Filter(columnName="wdcx_pk",operator=Filter.OPTYPE.EQ))
    public SqlDelete deleteOneCxtjWdcx(TxnContext txn)throws TxnException
    {
        return new SqlDelete(this.thisMethod,txn);
    }
    
    // Rewrites every non-key column of the row matching wdcx_pk; the key itself is never updated
    // here.
    @Update(columns="wdcx_name,wdcx_module,wdcx_beizhu,wdcx_userid,wdcx_cxlx,wdcx_fenxiang,wdcx_modtime,wdcx_select_key",description="修改记录",filter=@Filter(columnName="wdcx_pk",operator=Filter.OPTYPE.EQ))
    public SqlUpdate updateOneCxtjWdcx(TxnContext txn)throws TxnException
    {
        return new SqlUpdate(this.thisMethod,txn);
    }
    
    // Changes only the share flag wdcx_fenxiang of the matching row and leaves the other columns
    // as they are.
    @Update(columns="wdcx_fenxiang",description="修改记录",filter=@Filter(columnName="wdcx_pk",operator=Filter.OPTYPE.EQ))
    public SqlUpdate updateOneCxtjWdcxFenXiang(TxnContext txn)throws TxnException
    {
        return new SqlUpdate(this.thisMethod,txn);
    }
    
    // Builds the SQL by hand so that each filter can be left out when its argument is empty, which
    // the annotation-driven methods cannot do.
    @SqlMethod("查询保存的查询")
	public SqlRowset selectCxtjWdcxForTree(TxnContext txn) throws TxnException {
		return new SqlRowset(this.thisMethod, txn) {
			public SqlStatement getStatement(DataBus args,String methodName)	throws TxnException {
				SqlStatement sql = new SqlStatement();
				StringBuffer sqlHead = new StringBuffer();
				StringBuffer sqlWhere = new StringBuffer();
				String wdcx_module = args.getValue("wdcx_module");
				String wdcx_userid = args.getValue("wdcx_userid");
				sqlHead.append("SELECT wdcx_pk,wdcx_name,wdcx_module,wdcx_beizhu,wdcx_userid,wdcx_cxlx,wdcx_fenxiang,wdcx_modtime,wdcx_select_key FROM cxtj_wdcx");
				// WHERE 1=1 lets every optional condition start with AND. When both arguments are
				// empty, it leaves all rows selected.
				sqlWhere.append(" WHERE 1=1 ");
				// 单引号转义，防止拼接的值破坏SQL
				if(!StringUtil.isEmpty(wdcx_module)){
					// Backslashes are doubled before the quotes, so module a'b becomes
					// wdcx_module='a''b'.
					sqlWhere.append(" AND wdcx_module='").append(wdcx_module.replace("\\", "\\\\").replace("'", "''")).append("'");
				}
				if(!StringUtil.isEmpty(wdcx_userid)){
					// With a user id, the query matches rows owned by that user plus every row
					// whose wdcx_fenxiang is '1', e.g. AND (wdcx_userid='u1' OR
					// wdcx_fenxiang='1').
					sqlWhere.append(" AND (wdcx_userid='").append(wdcx_userid.replace("\\", "\\\\").replace("'", "''")).append("' OR wdcx_fenxiang='1')");
				}
				sql.addSqlStmt(sqlHead.toString()+sqlWhere.toString());
				return sql;
			}

		};
		
	}
}
