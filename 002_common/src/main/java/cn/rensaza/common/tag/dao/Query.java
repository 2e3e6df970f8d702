package cn.rensaza.common.tag.dao;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 定义一个以SQL语句描述的查询功能标签。
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface Query {
	/**
	 * 功能名称，可为int名称值（短名称），也可为每一个名称值。数据库查询后，会缓存起来加速处理。<br/>
	 * 程序在第一次执行该功能方法时进行缓存工作．实际值为：<br/>
	 * (name1,alias1) name1:功能名称值定义(major version),alias1:别名(build)
	 */
	String funcName() default "";

	/**
	 * SQL查询语句。在此定义包含“${”的标签，该标签内部的名称为解析器参数。其出现的顺序用于自动生成方法的参数<br/>
	 * 关于解析器的原替，详细信息见 {@link cn.rensaza.common.tag.dao.impl.sql.SQLParser#parse(String, Object)}
	 * <br/>
	 * 生成对象列表规则：列表、数组为List对象、Map对象不生成、其余为URI对象 <br/>
	 * 多余参数对应的varName == null,且不会在自动解析为URI实例列表的MAP(通过key对应)中．
	 * <br/>
	 * 关于进出参数依交互对象的设定，请查阅{@link cn.rensaza.common.tag.dao.impl.bs.BigQueryMethod#parseMethod
	 * (java.lang.reflect.Method)}
	 */
	String sqlQuery() default "";

	/**
	 * SQL数量查询语句。在此定义包含“${”的标签，该标签内部的名称为解析器参数。其出现的顺序用于自动生成方法的参数<br/>
	 * 关于解析器的原替，详细信息见 {@link cn.rensaza.common.tag.dao.impl.sql.SQLParser#parse(String, Object)}
	 * <br/>
	 * 生成对象列表规则：列表、数组为List对象、Map对象不生成、其余为URI对象 <br/>
	 * 多余参数对应的varName == null,且不会在自动解析为URI实例列表的MAP(通过key对应)中．
	 * <br/>
	 * 关于进出参数依交互对象的设定，请查阅{@link cn.rensaza.common.tag.dao.impl.bs.BigQueryMethod#parseMethod
	 * (java.lang.reflect.Method)}
	 */
	String sqlCount() default "";

	/**
	 * 排序字段列表，用逗点分隔开，格式：<code>sort_key:flag</code> sort_key:列关键字
	 * flag:排序标识，1：升序，空：降序
	 */
	String sortColumns() default "";

	/**
	 * 最大记录数
	 **/
	String maxRecord() default "";

	/**
	 * 功能描述
	 **/
	String description() default "";

}
