package cn.rensaza.common.tag.dao;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 适用与存储过程方法的标签
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface SqlMethod {
	/**
	 * 
	 * sql without call |insert |delete |update |create，sql不包含这些关键字,
	 * 以上关键字仅限于更新类型的sql语句
	 * Statement集合对应SQL类型规划约定。{@linkplain JDBC2Utilities#_CONN_}配置连接池，若不
	 * 配置缺省连接池名称规则为：{@code <JDBC_URL> +#+<JDBC_COMNETOR>+#+ <USER_NAME> }。
	 * 方法原型参数如果为Sql变量定义。将根据驱动器进行类型检查 方法原型参数如果为URI及其子类。将根据URI的定义值域径行类型转换
	 * <br/>
	 * <strong>若SQL中包含变量输入，请谨慎设计变量属组类型，防止SQL注入</strong>
	 * <strong>约定进参两个为pageIndex,pageSize则会解释为分页查询事务功能，返回值SqlCollection</strong>
	 * <br/>
	 * 1.执意不做分页(onPagingQuery=flase)，则可以返返回类型SqlCollection将直接返回。
	 * 2.分页时，统计时，进参不可出现除pageIndex、pageSize以外的List类型参数
	 * 
	 * @return
	 */
	String value() default "";

}
