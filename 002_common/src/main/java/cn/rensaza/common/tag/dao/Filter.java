/*
 * Runtime annotation describing one filter condition: the column, the comparison operator, where
 * the value comes from and how empty values are handled; Annotation2XML writes each one into a
 * filter-column record.
 */
package cn.rensaza.common.tag.dao;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * <p>Title: Filter</p>
 * <p>Description: 定义过滤条件，用于Function、Select、Rowset、Delete、Update</p>
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface Filter {
	/**
	 * Order matters: DaoConstant.opTypes is indexed by these ordinals, so EQ (0) maps to "eq" and
	 * IN (10) maps to "in"; reordering or inserting constants changes the emitted names.
	 */
	public enum OPTYPE {
		EQ,			NE,			LT,			LE,			GT,	
		GE,			BETWEEN,	LIKE,		START,		END,	IN
	}

	/**
	 * Mapped by ordinal to DaoConstant.filterValueFroms, e.g. DEFAULT (2) becomes "default".
	 */
	public enum VALUEFROM {
		INPUT, GENERATE, DEFAULT
	}

	/**
	 * Mapped by ordinal to DaoConstant.emptyFlags; SKIP is the default, so an unset flag is
	 * written as "skip".
	 */
	public enum EMPTYFLAG {
		NULL, EMPTY, SKIP
	}
	
	/** [必须]字段名称 */
	public String columnName();

	/** 条件类型，运算操作符：eq：等于；ne：不等于；lt：小于；le：小于等于；gt：大于；ge：大于等于；between：在...之间；like：前后匹配；start：前匹配；end：后匹配；in：在..之中 */
	public OPTYPE operator() default OPTYPE.EQ;

	/** 值来源，input：程序输入；generate：程序产生；default：使用defaultValue直接使用；*/
	public VALUEFROM valueFrom() default VALUEFROM.INPUT;

	/** 字段值生成的函数名称，需要函数自行实现，当valueFrom类型为generate有效 */
	public String funcName() default "";
	
	/** 字符串形式的字段值或其它项名称，当valueFrom类型为input有效 
	  * 	例如：valueItem="f_test_name";  　表示取f_test_name字段作为过滤值；
	  * 		valueItem="=cn.example.task";	  表示直接使用cn.example.task作为过滤值；
	  * 		valueItem="*cn.example.test";	  表示使用cn.example.test存储的全局化变量作为过滤值；
	  *			valueItem="[wxtest]";		  表示使用业务配置中的wxtest变量作为过滤值；
	*/
	public String valueItem() default "";
	
	/** 字符串形式的字段值或其它项名称2，当operator类型为between、in且valueFrom类型为input有效，将valueItem、valueItem2用逗号连接后使用 
	  *		例如：between类型：valueItem="ztstDate",valueItem2="alm35"，表示取ztstDate到alm35之间的值，或者valueItem="[date1]",valueItem2="[date2]"，指取值：[date1]-[date2]
	  * 	例如：in类型：valueItem="ztstList"，表示取[ztstList]中的所有值；或者valueItem="f_test_id",valueItem2="f_subtest_id"，指组合成： f_test_id，f_subtest_id值对
	*/
	public String valueItem2() default "";

	/** 空串标志，当字段值为空时的处理逻辑；null：作为字段值使用；empty：字段取空值；skip：跳过过滤条件；*/
	public EMPTYFLAG emptyFlag() default EMPTYFLAG.SKIP;

	/** 默认值，当前端没有输入值时系统自动处理，仅对valueFrom为default时有效  */
	public String defaultValue() default "";
}
