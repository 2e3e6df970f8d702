package cn.rensaza.common.tag.dao;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * <p>Title: Delete</p>
 * <p>Description: 定义数据删除，如下例：</p>
 * 	<pre>
		&#064;Delete(funcName = "delete", 
				whereDefine = "((= |f_sys_name $sysName$) or (= |f_sys_id $sysId$))")
		public TxnContext removeSystemInfo(TxnContext txnContext);
	 </pre>
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface Delete {
	/** 方法名称 */
	public String funcName() default "";
	
	/** 过滤条件，格式示例：((= |f_dept_id "000") and (= |f_user_id "dd21f7f60t51"))，其中的变量用通配符“$”包围，运算操作符见：Filter */
	public String whereDefine() default "";

	
	/** 描述说明 */
	public String description() default "";
	
	
	/** 过滤条件定义 */
	public Filter[] filter() default {};
}
