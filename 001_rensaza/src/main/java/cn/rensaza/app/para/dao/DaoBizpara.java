/*
 * Declares the b_app_bizpara parameter table through annotations, with paraname as primary key and
 * regname, regdate, modname and moddate generated by the operName and currentDate functions. Each
 * annotated method only wraps the shared thisMethod and the transaction context in a SqlSelect,
 * SqlRowset, SqlInsert, SqlDelete or SqlUpdate, leaving statement building to those classes and
 * the annotation on the method. paraname is the filter of every single-row operation.
 * updateBizparaByParaname alone writes its SQL by hand, quoting both values through escapeSql.
 */
package cn.rensaza.app.para.dao;

import cn.rensaza.common.component.exception.TxnException;
import cn.rensaza.common.component.util.StringUtil;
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

/**
 * <p>Title: 业务参数补录</p>
 * <p>Description: 业务系统中需要的一些静态参数，启动时初始化到缓存</p>
 */
@Table(tableName = "b_app_bizpara",
	   sortName = "系统表", 
	   cacheClass = "cn.rensaza.app.para.cache.ModifyListener",
	   check = false,
	   backup = false,
	   checkTime = 30,
	   description = "业务参数表",
	   
	   primaryKey = @PrimaryKey(name = "pk_b_app_bizpara", columns = {"paraname"}),
	   
	   columns = { 
	               @Column(name = "paraname", 
	            		   description = "参数名称", 
	            		   dataType = Column.DATATYPE.VARCHAR, 
	            		   length = 24, 
	            		   notNull = true, 
	            		   unique = true),
	               
	               @Column(name = "paradesc", 
	            		   description = "参数描述", 
	            		   dataType = Column.DATATYPE.VARCHAR, 
	            		   length = 64),
	               
	               @Column(name = "paravalue", 
	            		   description = "参数值", 
	            		   dataType = Column.DATATYPE.VARCHAR, 
	            		   length = 64),
	               
	               @Column(name = "valuedesc", 
	            		   description = "值描述", 
	            		   dataType = Column.DATATYPE.VARCHAR, 
	            		   length = 64),
	               
	               @Column(name = "valueset", 
	            		   description = "取值范围", 
	            		   dataType = Column.DATATYPE.VARCHAR, 
	            		   length = 32),
	               
	               @Column(name = "status", 
	            		   description="参数状态", 
	            		   dataType=Column.DATATYPE.CHAR, 
	            		   length=1,
	            		   defaultValue = "1"),
	               
	               @Column(name = "regname", 
	            		   description = "登记人", 
	            		   dataType = Column.DATATYPE.VARCHAR, 
	            		   length = 24, 
	            		   valueFrom = Column.VALUEFROM.GENERATE, 
	            		   funcName = "operName"),
	               
	               @Column(name = "regdate", 
	            		   description = "登记日期", 
	            		   dataType = Column.DATATYPE.CHAR, 
	            		   length = 8, 
	            		   valueFrom = Column.VALUEFROM.GENERATE, 
	            		   funcName = "currentDate"),
	               
	               @Column(name = "modname", 
	            		   description = "修改人", 
	            		   dataType = Column.DATATYPE.VARCHAR, 
	            		   length = 24, 
	            		   valueFrom = Column.VALUEFROM.GENERATE, 
	            		   funcName = "operName"),
	               
	               @Column(name = "moddate", 
	            		   description = "修改日期", 
	            		   dataType = Column.DATATYPE.CHAR, 
	            		   length = 8, 
	            		   valueFrom = Column.VALUEFROM.GENERATE, 
	            		   funcName = "currentDate"),
	               
	               @Column(name = "memo", 
	            		   description = "其他说明", 
	            		   dataType = Column.DATATYPE.VARCHAR, 
	            		   length = 256)
	             }
	   )
public class DaoBizpara extends BaseTable {

	// Private, so no other class can call new on it.
	private DaoBizpara(){}

	// Passed unchanged to every Sql object built below; this class never assigns it.
	private DaoFunction thisMethod;
	
	/**
	 * 根据参数名称查询业务参数信息
	 * @param tx
	 * @return
	 * @throws TxnException
	 */
	@Select(
		funcName = "select one bizpara",
		columns = "paraname, paradesc, paravalue, valuedesc, valueset, status, memo, regname, regdate, modname, moddate",
		description = "根据参数名称查询业务参数信息",
		filter = {
			@Filter(columnName = "paraname", operator = Filter.OPTYPE.EQ)
		}
	)
		
	public SqlSelect selectOneBizpara(TxnContext tx) throws TxnException {
		
		// Filters paraname with EQ; as the primary key, it matches at most one row.
		return new SqlSelect(thisMethod, tx);
	}
	
	/**
	 * 根据参数名称查取参数值
	 * @param tx
	 * @return
	 * @throws TxnException
	 */
	@Select(
		columns = "paravalue, valuedesc, status",
		description = "根据参数名称查取参数值",
		filter = {
			@Filter(columnName = "paraname", operator = Filter.OPTYPE.EQ)
		}
	)
		
		public SqlSelect getBizpara(TxnContext tx) throws TxnException {
			
			// Same filter as selectOneBizpara but only three columns, and unlike the other
			// annotated methods it gives no funcName.
			return new SqlSelect(thisMethod, tx);
		}
		
	/**
	 * 根据条件查询业务参数列表
	 * @param tx
	 * @return
	 * @throws TxnException
	 */
	@Rowset(
		funcName = "select bizpara list",
		columns = "paraname,paradesc,paravalue,valuedesc,valueset,status,memo,regname,regdate,modname,moddate",
		maxRecord = "10", 
		description = "根据条件查询业务参数列表",
		filter = { 
			@Filter(columnName = "paraname", operator = Filter.OPTYPE.LIKE),
			@Filter(columnName = "paradesc", operator = Filter.OPTYPE.LIKE)
		}
	)

	public SqlRowset selectBizparaList(TxnContext tx) throws TxnException {
		
		// Both the paraname and paradesc filters use LIKE, with maxRecord "10".
		return new SqlRowset(thisMethod, tx);
	}
	
	/**
	 * 查询所有业务参数列表
	 * @param tx
	 * @return
	 * @throws TxnException
	 */
	@Rowset(
		funcName = "list all bizpara",
		columns = "paraname,paradesc,paravalue,valuedesc,valueset,status,memo,regname,regdate,modname,moddate",
		maxRecord = "-1", 
		description = "根据条件查询业务参数列表"
	)

	public SqlRowset listAllBizpara(TxnContext tx) throws TxnException {
		
		// No filter and maxRecord "-1", so the whole table is the query's scope.
		return new SqlRowset(thisMethod, tx);
	}
	
	/**
	 * 增加业务参数信息
	 * @param tx
	 * @return
	 * @throws TxnException
	 */
	@Insert(
		funcName = "insert one bizpara",
		columns = "paraname,paradesc,paravalue,valuedesc,valueset,status,memo,regname,regdate",
		description = "增加业务参数信息"
	)
		
	public SqlInsert insertOneBizpara(TxnContext tx) throws TxnException {
		
		// Sets regname and regdate but not modname or moddate.
		return new SqlInsert(thisMethod, tx);
	}
	
	/**
	 * 根据参数名称删除业务参数信息
	 * @param tx
	 * @return
	 * @throws TxnException
	 */
	@Delete(
		funcName = "delete one bizpara",
		description = "根据参数名称删除业务参数信息",
		filter = {
			@Filter(columnName = "paraname", operator = Filter.OPTYPE.EQ)
		}
	)
		
	public SqlDelete deleteOneBizpara(TxnContext tx) throws TxnException {
		
		// Only a paraname EQ filter, so a call affects at most the one row with that key.
		return new SqlDelete(thisMethod, tx);	
	}
	
	/**
	 * 根据参数名称修改业务参数信息
	 * @param tx
	 * @return
	 * @throws TxnException
	 */
	@Update(
		funcName = "update one bizpara",
		columns = "paradesc,paravalue,valuedesc,valueset,status,memo,modname,moddate",
		description = "根据参数名称修改业务参数信息",
		filter = {
			@Filter(columnName = "paraname", operator = Filter.OPTYPE.EQ)
		}
	)
		
	public SqlUpdate updateOneBizpara(TxnContext tx) throws TxnException {
			
		// paraname serves only as the filter and regname and regdate are left out, so registration
		// data survive edits while modname and moddate are rewritten.
		return new SqlUpdate(thisMethod, tx);
	}
	
	
	@SqlMethod("更新参数配置启动状态")
	public SqlUpdate updateBizparaByParaname(final TxnContext ctx){
		
		// Anonymous SqlUpdate whose getStatement override builds the statement from the paraname
		// and paravalue in dbSrc instead of from an annotation.
		return new SqlUpdate(thisMethod, ctx){

			@Override
			public SqlStatement getStatement(DataBus dbSrc,String methodName) throws TxnException{
				
				SqlStatement sqlStmt = new SqlStatement();
				
				String paraname = dbSrc.getValue("paraname");
				String paravalue = dbSrc.getValue("paravalue");
				StringBuffer sql = new StringBuffer();
				// paraname must be non-empty, but an empty paravalue passes, so a value can be
				// cleared; otherwise sql stays empty.
				if(!StringUtil.isEmpty(paraname) && paravalue != null)
				{
					// Example: paraname mode and paravalue it's give update b_app_bizpara set
					// paravalue='it''s' where paraname='mode'.
					sql.append(" update b_app_bizpara set paravalue='"
							+ escapeSql(paravalue) + "'" + " where paraname='" + escapeSql(paraname) + "'");
				}
				
				// Added even when the buffer is empty.
				sqlStmt.addSqlStmt(sql.toString());
				
				return sqlStmt;
			}
		};
	}
	
	// 转义SQL字符串字面量中的反斜杠和单引号
	private static String escapeSql(String value){
		// Doubles each backslash, then each single quote, so a\b'c becomes a\\b''c; neither
		// replacement creates the other's character, so the order does not change the result.
		return value == null ? null : value.replace("\\", "\\\\").replace("'", "''");
	}
	
}
