package cn.rensaza.common.tag.dao;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * <p>Title: Column</p>
 * <p>Description: 定义列的标注对象，用于View和Table，如下例：</p>
 * 	<pre>
		&#064;Table(database = "default", sortName = "database", tableName = "t_bas_log_info", columns = {
			&#064;Column(name = "f_project",  length = 50, javaName = "project",		 	description = "系统别"),
			&#064;Column(name = "f_module",   length = 50, javaName = "module",  		description = "系统模块"),
			&#064;Column(name = "f_funcname", length = 50, javaName = "functionName", 	description = "功能名称"),
			&#064;Column(name = "f_step",  	  length = 20, javaName = "stepCode", 		description = "附加步骤编码"),
			&#064;Column(name = "f_memo", 	  length = 500, javaName = "remark", 		description = "操作说明")
		})
			
		public class LogInfo  extends ParamArray{
			……
				
			public void setStepCode(String stepCode) {
				setParamValue("stepCode", stepCode);
			}
				
			public String getStepCode(){
				return getParamValue("stepCode", String.class);
			}
			……
		}
	 </pre>
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface Column {
	/**
	 * The order must match DaoConstant.dataTypes, which is indexed by ordinal. Adding or
	 * reordering a constant without updating that array changes the emitted data-type or throws.
	 */
	public enum DATATYPE {
		INTEGER, LONG, DECIMAL, CHAR, VARCHAR, DATE, TIME, TIMESTAMP, BINARY, BLOB, FILE
	}

	/**
	 * The order must match DaoConstant.valueFroms, whose strings keep their own case, e.g. UUID
	 * gives "UUID" and TIMESTAMP gives "timeStamp".
	 */
	public enum VALUEFROM {
		INPUT, GENERATE, SEQUENCE, AUTOINCREMENT, UUID, TIMESTAMP, UUID32
	}

	/** [必须]列名称 */
	public String name();

	/** 对象的属性名称 */
	public String javaName() default "";

	/** 列数据类型 */
	public DATATYPE dataType() default DATATYPE.VARCHAR;

	/** 列数据长度，对于整数和长整数是总宽度 */
	public int length() default 0;

	/** 列数据小数部分长度，当dataType为DECIMAL有效 */
	public int fractionLength() default 0;

	/** 是否非空值字段 */
	public boolean notNull() default false;

	/** 空字符串是否视为空值 */
	public boolean emptyIsNull() default false;

	/** 默认值，当dataType为DATE/TIME/TIMESTAMP，默认值包含格式：java.util.Timetamp(格式：毫秒数)、java.text.SimpleDateFormat，格式如下：<br>　　……,UTC[,format],default */
	public String defaultValue() default "";

	/** 是唯一值 */
	public boolean unique() default false;

	/** 值来源，input：程序输入；generate：程序产生；sequence：序列产生；autoincrement：自动递增；uuid：产生36位UUID；timestamp：服务器时间戳*/
	public VALUEFROM valueFrom() default VALUEFROM.INPUT;

	/** 字段值生成的函数名称，需要函数自行实现 */
	public String funcName() default "";

	/** 允许值，column为枚举值构造的Model，格式：Key1[:Name1]...,…
	 	例如：“ {1:十巴,2:十五,3:二十五};” */
	public String valueSet() default "";

	/** 验证条件 */
	public String validator() default "";

	/** 描述说明 */
	public String description() default "";
}
