package cn.rensaza.common.tag.dao;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 表功能标签 
 * 生成器将按照定义自动构建 <code>&#64;&#64;Table(name = metaName,sortName = displayName, columns = {&#64;&#64;Column}, primaryKey = {&#64;&#64;Key</code>。
 * <br/>此之前请将数据库表版本升级到一定级别。
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface Table {
	/**
	 * 名称值表名定义，name,metaName,sheetName ={@code <table name>} 。
	 */
	String tableName();

	/**
	 * 次值表名定义。sortName =displayer={@code <the name to show> }。
	 */
	String sortName() default "";

	/**
	 * 用于取得连接池实例，<br/>
	 * 缺省方式设定: <br/>
	 * 舍弃，用池配置项替代
	 * &#64;SQLConfig(datasource="cn.mcdc.common.resource.SQLResource:cn.mcdc.common.resource.SQLResourceImpl",configType=
	 * "{Prop_Key}={Prop_Value},{Prop_Key}={Prop_Value}")
	 * <br/>
	 * databaase,cache_class=cn.mcdc.common.resource.SQLResource:cn.mcdc.common
	 * .resource.SQLResourceImpl
	 */
	String database() default "";

	/**
	 * mcdc.c-ebank.dbinstance=name1:resource1,name2:resource2,...，这里必须要在名称值中。 @mcdc.
	 * c-ebank.dbinstance中进行定义（每一个容错配置有一个缓存，该配置的字段设置能影响缓存实例的class构造） 注:
	 * 该类装载后生成缓存实例。在排错工作完成后若要在webRoot做修改应以在database中设置列容错资源为先。改动之后，此cacheClass中字段配置将会作废！
	 */
	String cacheClass() default "";

	/**
	 * 是否启用基于时间戳的更新状态检查。若有元数据变更，则动态刷新。
	 */
	boolean check() default false;

	/**
	 * 短期缺省的启动自动备份
	 */
	boolean backup() default false;

	/**
	 * 时间更新周期，默认30
	 */
	long checkTime() default 30l;

	/**
	 * 功能描述
	 **/
	String description() default "";

	/**
	 * 字段信息
	 * <br/>
	 * <b>数据类型定义例子</b>
	 * <pre>
	 * &#64;Column(name= "userser_id", sortName= "clm_00110001_FD", attributes="20",javaType=DataType.VARCHAR)
	 * public String id;
	 * </pre>
	 * @return
	 */
	Column[] columns() default {};

	/**
	 * 主键
	 **/
	PrimaryKey primaryKey();

	/**
	 * 表索引
	 * <p style="color=red"><strong>一般应用不建议使用</strong></p>
	 * <br/>
	 * <strong>索引例子</strong>
	 * <pre>
	 * &#64;Index(name = { "userser_id", "userser_name", "gender", "live_address" })
	 * </pre>
	 * @return
	 */
	Index[] indexes() default {};

	/**
	 * 外关联
	 * <pre>
	 * spo.cs.SO_CONTACTS_TYPE -ebank.mdb.sys_user.user_name=tab_user
	 * </pre>
	 * <pre color="red">
	 * <strong>若扩展功能无名称，该定义为标准外关联字段</strong>
	 * </pre>
	 * @return
	 */
	ForeignKey[] foreigns() default {};
}
