package cn.rensaza.common.tag.dao;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 视图用唯一关键字标签
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface PrimaryKey {
	/**
	 * 构造器 查询的SSO(Selection Snapshot Object,查询结果对象)的类名称，若为空则为Table关联的Class,若<b>不</b>同,则必
	 * 须为Table关联的Class的子类
	 */
	String name() default "";

	/**
	 * 字段列表，用逗点分隔开，若为空串，则为所有列，包含的是数据库的字段别名及对应的PUROJO的javaBean字段名定义<br/>
	 * 格式：<i>sql_key:field_key {,sql_key:field_key}</i>。<br/>
	 * 定义见 {@link Column#column()},{@link Column#fieldName()}
	 */
	String[] columns() default {};

	/**
	 * 功能描述
	 **/
	String description() default "";
}
