package cn.rensaza.common.tag.dao;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 定义一个增加标签。
 * <pre> <strong>关于columns的设定。</strong>
 * 格式：<code>字段列表花括弧{字段列表}</code>。若为空结构则自动扩展为：<code>{field_1:field_1,…,field_N:field_N}</code>
 * <br/>定义见 {@link Column#column()},{@link Column#fieldName()}
 * <br/>关于字段中变量引用的定义，详细信息见 {@link cn.rensaza.common.tag.dao.impl.sql.SQLParser#parse(String, Object)}
 * </pre>
 * <p style="color:red">
 * 注：定义的SQL功能若使用驱动中不关闭的资源，本方法结束东自动关闭。
 * 同时可使用的缺省资源名 ： conn,connect,pstmt,statement,rset,resultSet,result
 * </p>
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface Insert {

	/**
	 * 功能名称，可为int名称值（短名称），也可为每一个名称值。数据库查询后，会缓存起来加速处理。<br/>
	 * 程序在第一次执行该功能方法时进行缓存工作．实际值为：<br/>
	 * (name1,alias1) name1:功能名称值定义(major version),alias1:别名(build)
	 */
	String funcName() default "";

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
