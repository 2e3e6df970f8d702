/*
 * Runtime-retained type annotation naming an implementation class, an optional instance name and a
 * management scope; clazz is required.
 */
package cn.rensaza.common.tag.ioc;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface Implement {
	/* 实现类 */
	Class<?> clazz();

	/* 类实例名称定义 */
	String name() default "";

	/* 类管理范围 */
	public static enum SCOPE {
		/**
		 * The scope member defaults to NONE when unset.
		 */
		NONE, SINGLETON, REQUEST, SESSION
	}

	/* 实现类管理范围 */
	SCOPE scope() default SCOPE.NONE;

}
