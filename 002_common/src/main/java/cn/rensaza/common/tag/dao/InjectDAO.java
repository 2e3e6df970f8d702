/*
 * Runtime marker for methods or fields, carrying an optional array of strings in value that
 * defaults to empty.
 */
package cn.rensaza.common.tag.dao;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * <p>Title: InjectDAO </p>
 * <p>Description: DAO注入标注，标注在方法上称为设值注入，标注在成员属性变量上称为属性注入</p>
 */
@Target({ ElementType.METHOD, ElementType.FIELD })
@Retention(RetentionPolicy.RUNTIME)
public @interface InjectDAO {
		String[]	value()	default	{};
}
