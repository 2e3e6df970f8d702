/*
 * Runtime-retained type annotation with a required name, an optional description, and a sync flag
 * that defaults to false.
 */
package cn.rensaza.common.tag.serial;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface SerialCode {
	String name();

	/* 说明 */
	String description() default "";

	/* 是否同步 */
	public boolean sync() default false;
}
