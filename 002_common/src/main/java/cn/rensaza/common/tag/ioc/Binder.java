package cn.rensaza.common.tag.ioc;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 绑定：<br/>
 * 
 * <pre>
 * <strong>使用规范</strong>
 * 1.使用并且仅使用接口实现。
 * 2.不得多重实现描述。
 * 3.规范属性(Attribute)定义。
 * <code>宿主资源/实体定义标签:__TYPE__:Attribute:Value</code>
 * <font color="red">__TYPE__</font>：为配置类型，形式：<code>__<u>CLASS</u>__</code>|
 * <code>__<u>NAME</u>__</code>
 * </pre>
 */
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface Binder {
	/**
	 * Empty by default; a set value takes the form host:__TYPE__:Attribute:Value, where __TYPE__
	 * is __CLASS__ or __NAME__.
	 */
	String value() default "";
}
