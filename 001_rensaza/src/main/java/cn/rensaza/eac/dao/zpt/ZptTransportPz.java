/*
 * Maps the zpt_transport_pz table, which holds transport-component parameters as rows of t_id,
 * t_type, t_value and t_state, and exposes one method per statement. The first five methods are
 * driven by their @Rowset, @Select, @Insert, @Delete and @Update annotations, with t_id as the
 * filter key for single-row reads, updates and deletes. The @SqlMethod methods instead return
 * anonymous SqlUpdate, SqlSelect or SqlRowset subclasses whose getStatement returns fixed SQL and
 * ignores the DataBus and method name passed in. Every method builds its statement object from the
 * shared thisMethod field and the caller's TxnContext.
 */
package cn.rensaza.eac.dao.zpt;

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

/**
 * 传输组件参数配置对象
 */
@Table(tableName="zpt_transport_pz",
		database="rensaza",
		sortName="EAC",
		columns={
			@Column(name="t_id",description="传输编号",dataType=Column.DATATYPE.VARCHAR,length=32,valueFrom=Column.VALUEFROM.UUID,notNull=true),
			@Column(name="t_type",description="参数类型",dataType=Column.DATATYPE.VARCHAR,length=4),
			@Column(name="t_value",description="参数值",dataType=Column.DATATYPE.VARCHAR,length=32),
			@Column(name="t_state",description="参数状态",dataType=Column.DATATYPE.VARCHAR,length=4)
		},
		primaryKey=@PrimaryKey(name="zpt_transport_pz_pk",columns="t_id"),
		backup=false,
		check=false,
		checkTime=30L,
		description="传输组件参数配置"
		)
public class ZptTransportPz extends BaseTable {
	/**
	 * 前台访问入口
	 */
	private DaoFunction thisMethod;
	// Being private, this constructor cannot be called with new from outside the class.
	private ZptTransportPz(){
		// 此构造函数不能删除
	}
	/**
	 * 多记录查询
	 * 输出：返回满足条件的多条记录结果集
	 */
	@Rowset(
		columns="t_id,t_type,t_value,t_state",
		maxRecord="10",
		description="多记录查询"
	)
    public SqlRowset selectZptTransportPzList(TxnContext context) throws TxnException{
        // The statement comes from the @Rowset attributes: the four listed columns, capped at 10
        // records.
        return new SqlRowset(thisMethod, context);
    }
    // Reads the single row whose t_id matches by equality; t_id is the primary key, so at most one
    // row qualifies.
    @Select(
    	columns="t_id,t_type,t_value,t_state",
    	filter=@Filter(columnName="t_id",operator=Filter.OPTYPE.EQ),
    	description="单记录查询"
    )
    public SqlSelect selectOneZptTransportPz(TxnContext context) throws TxnException {
    	return new SqlSelect(thisMethod, context);
    }
    
    /**
	    * 描述：  <p>插入记录方法 </p>
	    *<pre>
	    * 输入：记录内容
	    * </pre>
	    */
		@Insert(
			columns="t_id,t_type,t_value,t_state",
			description="插入记录"
		)
	    public SqlInsert insertOneZptTransportPz(TxnContext context) throws TxnException{
	        // Writes all four columns; the table mapping declares t_id with valueFrom UUID and
	        // notNull.
	        return new SqlInsert(thisMethod, context);
	    }
		
		 /**
		    * 描述：  <p>删除记录方法 </p>
		    *<pre>
		    * 输入：作为过滤条件
		    * </pre>
		    */
			@Delete(
				description="删除记录",
				filter=@Filter(columnName="t_id",operator=Filter.OPTYPE.EQ)
			)
			public SqlDelete deleteOneZptTransportPz(TxnContext context) throws TxnException{
				// Deletes by t_id equality, so at most the one row with that primary key is
				// removed.
				return new SqlDelete(thisMethod, context);
			}
			
			
			 /**
			    * 描述：  <p>修改记录方法 </p>
			    *<pre>
			    * 输入：作为过滤条件
			    * </pre>
			    */
				@Update(
					columns="t_type,t_value,t_state",
					description="修改记录",
					filter=@Filter(columnName="t_id",operator=Filter.OPTYPE.EQ)
				)
				public SqlUpdate updateOneZptTransportPz(TxnContext context) throws TxnException{
					// Updates t_type, t_value and t_state of the row matched by t_id; the key
					// column itself is not in the update list.
					return new SqlUpdate(thisMethod, context);
				}
				@SqlMethod(value="查询记录")
				public SqlUpdate updateDBToQiYong(TxnContext c){
					// Fixed statement for the row with t_id '1': clears t_value and sets t_state
					// to '00', the state that selectOneDataByTstate and selectOneDataByTType look
					// for.
					return new SqlUpdate(thisMethod, c){
						@Override
						public SqlStatement getStatement(DataBus vars, String methodName) throws TxnException {
							
							String mainSql = "update zpt_transport_pz set t_value='',t_state='00' where t_id='1'";
							SqlStatement stmt = new SqlStatement();
							stmt.addSqlStmt(mainSql);
							return stmt;
						}
					};
				}
				
				@SqlMethod(value="查询记录")
				public SqlUpdate updateYPToJinYong(TxnContext c){
					return new SqlUpdate(thisMethod, c){
						@Override
						public SqlStatement getStatement(DataBus vars, String methodName) throws TxnException {
							
							// Touches only the row with t_id '2', setting its state to '01' and
							// leaving its t_value as it is.
							String mainSql = "update zpt_transport_pz set t_state='01' where t_id='2'";
							SqlStatement stmt = new SqlStatement();
							stmt.addSqlStmt(mainSql);
							return stmt;
						}
					};
				}
				
				@SqlMethod(value="查询记录")
				public SqlUpdate updateDBToJinYong(TxnContext c){
					return new SqlUpdate(thisMethod, c){
						@Override
						public SqlStatement getStatement(DataBus vars, String methodName) throws TxnException {
							
							// Same row as updateDBToQiYong but sets t_state to '01', so row '1'
							// then no longer matches the t_state '00' queries below.
							String mainSql = "update zpt_transport_pz set t_value='',t_state='01' where t_id='1'";
							SqlStatement stmt = new SqlStatement();
							stmt.addSqlStmt(mainSql);
							return stmt;
						}
					};
				}
				
				@SqlMethod(value="查询记录")
				public SqlSelect selectOneDataByTstate(TxnContext c){
					return new SqlSelect(thisMethod,c){
						@Override
						public SqlStatement getStatement(DataBus vars, String methodName) throws TxnException {
							StringBuilder sb = new StringBuilder();
							// Filters on t_state '00' only, not on t_id, so any row in that state
							// can match.
							sb.append("select t_id,t_type,t_value,t_state from zpt_transport_pz where t_state='00'"); 
							SqlStatement stmt = new SqlStatement();
							stmt.addSqlStmt(sb.toString());
							// The count query wraps the main query as derived table c, so the
							// count follows the same filter without repeating it.
							stmt.setCountStmt("select count(*) from (" + sb.toString() + ") c");
							return stmt;
						}
					};
				}
				@SqlMethod(value="查询记录")
				public SqlSelect selectOneDataByTType(TxnContext c){
					return new SqlSelect(thisMethod,c){
						@Override
						public SqlStatement getStatement(DataBus vars, String methodName) throws TxnException {
							StringBuilder sb = new StringBuilder();
							// Narrows the t_state '00' match to rows whose t_type is '01'.
							sb.append("select t_id,t_type,t_value,t_state from zpt_transport_pz where t_state='00' and t_type='01'"); 
							SqlStatement stmt = new SqlStatement();
							stmt.addSqlStmt(sb.toString());
							stmt.setCountStmt("select count(*) from (" + sb.toString() + ") c");
							return stmt;
						}
					};
				}
				
				@SqlMethod(value="查询记录")
				public SqlRowset selectAllFromWjWjxx(TxnContext c){
					return new SqlRowset(thisMethod,c){
						@Override
						public SqlStatement getStatement(DataBus vars, String methodName) throws TxnException {
							StringBuilder sb = new StringBuilder();
							// Reads from wj_wjxx rather than this class's table, for one fixed
							// wj_wjxx_id literal.
							sb.append("select wj_wjdy_id,docpath,wenjianst,daimahwj,zhuanxiefs,smsfts,modname,modtime,regname,regtime,wenjianlb,wenjianbm,wenjianmc,wenjianys,wenjianfs,wenjiansm,yuanshiwjlj,saomiaowjlj,wenjianrq,leixing,wj_wjxx_id,wj_swjbxx_id,wj_fwjbxx_id,aj_ajxxb_id,wenjiands,futugs,geshilx,zhizuor,zhizuosj,zhijianr,zhijiansj,wenjianfczt from wj_wjxx where wj_wjxx_id='0C5B0MI9FQ011D45'"); 
							SqlStatement stmt = new SqlStatement();
							stmt.addSqlStmt(sb.toString());
							stmt.setCountStmt("select count(*) from (" + sb.toString() + ") c");
							return stmt;
						}
					};
				}
}
