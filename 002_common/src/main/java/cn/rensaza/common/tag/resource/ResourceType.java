package cn.rensaza.common.tag.resource;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/***
 * <p>
 * <b>resource type annotation</b>
 * <Strong> @ResourceType(
 *          code = "0", name = "Bank", abbreviation = "B", config_page =
 *          "jdbc_resource_config.jsp", description = "数据库资源")
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface ResourceType {
	/**
	 * 资源大类别代码
	 */
	String code();

	/**
	 * 资源类全名
	 */
	String name();

	/**
	 * 别名，3个字符之内，作为资源缺省名称前缀
	 */
	String abbreviation();

	/**
	 * 资源配置页对应的URI
	 */
	String config_page();

	/**
	 * 说明
	 * 
	 * @return
	 */
	String description();
}
