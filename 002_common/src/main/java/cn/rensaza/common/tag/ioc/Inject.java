package cn.rensaza.common.tag.ioc;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Inject包含资源注入和方法参数注入。<br/>
 * <strong>资源注入分为属组变量注入和方法参数注入。</strong>
 * <p>
 * <strong>属组变量注入示例</strong> <br/>
 * <pre>
 * &#64;Inject
 * protected Predictable monitor;//资源选用类名作为缺省资源名
 * &#64;Inject("periodic")
 * protected Spiritless thread;
 * </pre><br/>
 * <strong>方法参数注入示例</strong>
 * <pre>
 * if(&#64;Inject params) {
 * 	status.putRequestAttribute(params,req.getRequestIP());
 * }
 * </pre>
 */
@Target({ ElementType.METHOD, ElementType.FIELD, ElementType.PARAMETER })
@Retention(RetentionPolicy.RUNTIME)
public @interface Inject {
	// Empty means the class name becomes the resource name, per the example above; allowed on
	// methods, fields and parameters.
	String value() default "";
}
