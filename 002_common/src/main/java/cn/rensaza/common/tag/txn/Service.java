/*
 * Runtime-retained method annotation describing a service entry. Only txnCode and description lack
 * defaults, so every use must supply both; every other member falls back to the string or boolean
 * default written beside it.
 */
package cn.rensaza.common.tag.txn;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 定义一个服务事项
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface Service {
	/**
	 * 输入
	 * 
	 * @return
	 */
	public String input() default "";

	// -------------重要属性定义
	/**
	 * 交易码
	 */
	String txnCode();

	/**
	 * 描述
	 * 
	 * @return
	 */
	String description();

	/**
	 * 表单域
	 * 
	 * @return
	 */
	public String formName() default "public";

	/**
	 * Each element is a nested Field annotation; the default is an empty array, so a method with
	 * no form entries reads a zero-length array.
	 */
	public Field[] form() default {};

	// --------------常用重要属性定义
	/**
	 * 校验类型
	 * 
	 * @return
	 */
	public String checkType() default "check";

	/**
	 * 默认交易容器，如有进程池配置函数，用于调度场景，将写出此声明，通过代理转发数据到对应的 容器的交易入口。该调度场景通过 Main
	 * 方式加载。
	 * 
	 * @return
	 */
	public String container() default "";

	/**
	 * 交易类型
	 * 
	 * @return
	 */
	public String txnType() default "transaction";

	/**
	 * 是否重入
	 * 
	 * @return
	 */
	public boolean reEntry() default false;

	/**
	 * 是否记录日志
	 * 
	 * @return
	 */
	public boolean isLogger() default true;

	/**
	 * Defaults to true, the opposite of reEntry, which defaults to false.
	 */
	public boolean concurrent() default true;

	public String flowId() default "";

	/**
	 * Defaults to "container" when a use does not set it.
	 */
	public String transaction() default "container";

	// 参数
	public String inputNode() default "";

	public String outputNode() default "";

	public String sortName() default "defalut";

	public String parameter() default "";

}
