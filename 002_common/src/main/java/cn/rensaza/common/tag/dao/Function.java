package cn.rensaza.common.tag.dao;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * <p>Title: Function</p>
 * <p>Description: 定义交易操作方法，如下例：</p>
 * 	<pre>
		&#064;Function(funcName = "list", funcType = Function.SQLTYPE.SELECT, sortColumns="f_dept_id", whereDefine = "(start |"
			+ DeptInfoDAO.Column.DEPTID + " $deptId$)", filter = {
			&#064;Filter(columnName = DeptInfoDAO.Column.DEPTID, operator = Filter.OPTYPE.EQ),
			&#064;Filter(columnName = DeptInfoDAO.Column.DEPTNAME, operator = Filter.OPTYPE.EQ),
			&#064;Filter(columnName = DeptInfoDAO.Column.BUSINESSSCOPE, operator = Filter.OPTYPE.EQ),
			&#064;Filter(columnName = DeptInfoDAO.Column.AREACODE, operator = Filter.OPTYPE.EQ),
			&#064;Filter(columnName = DeptInfoDAO.Column.DEPTTYPE, operator = Filter.OPTYPE.EQ) })
			
		public List getDeptList(DataBus inputRecord);
	 </pre>
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface Function {
	/**
	 * The order must match DaoConstant.sqlTypes, which is indexed by ordinal. Underscores become
	 * hyphens there, e.g. SYSTEM_UPDATE gives "system-update". A new constant needs a matching
	 * array entry or conversion throws.
	 */
	public enum SQLTYPE {
		SELECT, ROWSET, INSERT, DELETE, UPDATE, QUERY, PROCEDURE,STATISTIC, SYSTEM_INSERT,SYSTEM_UPDATE
	}

	/** 方法名称 */
	public String funcName() default "";

	/** 操作类型，select：取单条记录；rowset：取记录集列；insert：数据插入；delete：数据删除；update：数据更新；query：动态SQL查询；procedure：存储函数操作；statistic：统计查询；system-insert:系统表数据添加；system-update:系统表数据更新；*/
	public SQLTYPE funcType() default SQLTYPE.SELECT;
	
	/** 数据查询定义，包括关联表定义、记录查询定义等，如下：
		<pre>
			1、内联（left|right inner）数据表定义示例：
			   表名1 字段名，表名2 字段名 as 字段别名
			2、数据查询（使用union分离各个SQL语句，每个SQL语句各自进行排序）示例：<br>
				(SELECT count(1) num,
		       		   '重点区域' type
		    	FROM t_swj_project
		    	WHERE f_state_zf in ( '1', '8')
		   		)
		    		UNION(SELECT count(1) num,
	              		 '市场区域' type
	           		FROM t_swj_project
	           		WHERE f_state_zf <> '1'
	                  AND f_state_zf <> '8')
		 </pre>
	*/
	public String sqlQuery() default "";

	/** 查询计数定义，如下：
		<pre>
			SELECT  t_xx_table.f_panel_id,
			(SELECT count(1)
			FROM t_table2, t_table2
			WHERE t_table1.f_panel_id=t_table2.f_panel_id and  t_table1.f_code1 like $FCODE1$<li>) count
			FROM  t_table1
			<li>(1)$FCODE1$均为动态参数输入示例。</li>
			<li>(2)count需要从数据库中查出。</li>
			<li>(3)f_panel_id标示一个主键，一条唯一的记录。</li>
		 </pre>
	*/
	public String sqlCount() default "";

	/** 查询字段的定义，包括关联表指定、字段别名设置等，如下：
		<pre>
			1、别名定义示例： 表名.字段名
			2、返回字段指定示例：t1.f_table_id,
				   t1.f_panel_id
			3、记录函数定义示例：max(f_notify_times),min(f_notify_timest) mintime
		</pre>

	 */
	public String columns() default "";

	/** 过滤条件定义，包括必须条件，过滤定义用于数据库检索时自动生成，如下：
		<pre>
			过滤条件格式示例：((= |f_user_id $usersId$) and (between |row_,1,[page_size] $rowRange$))，其中的变量用通配符“$”包围，运算操作符见：Filter；
		</pre>
	*/
	public String whereDefine() default "";

	/** 排序定义，表示随后紧跟的“，”分隔的字符串指字段进行排序，定义仅对select、rowset、query类型生效*/
	public String sortColumns() default "";

	/** 记录分组定义，作用与sortColumns相同 */
	public String groupColumns() default "";

	/** 最大记录条数控制 */
	public String maxRecord() default "";
	/** 描述说明 */
	public String description() default "";
	
	/** 过滤条件定义 */
	public Filter[] filter() default {};
}
