package cn.rensaza.common.tag.dao;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 定义一个查询功能标签。 <pre> <strong>关于filter的设定。</strong>
 * 格式：<code>过滤器定义{mdb.table.key [not] comparator expression[,...]}</code>
 * 若为空或{...}结构则无自动构造条件。也就是说，这里本意是定义各种形式<code>NullAble</code>的条件项。
 * <br/>filter定义与whereDefine二者只能取其一．不能共存（若共存，则filter失效。）<br/>
 * 其中：
 * {field_key} ：<code>必须为sql_key</code>，否则将引起异常。
 * <code>comparator</code> 为 <code> </code>值的属性定义分别为（<i>Title,LLevel,MLevel,HLevel</i>）
 * <br/>定义见 {@link Filter#filedName()}
 * <br/>关于字段中变量引用的定义，详细信息见 {@link cn.rensaza.common.tag.dao.impl.sql.SQLParser#parse(String, Object)}
 * 
 * <strong>多项过滤器定义</strong>
 * 
 * <pre> &#64;Rowset(columns="fld_a:a,fld_b:b,fld_c:c,fld_d:d", whereDefine="&#64;[{fld_a&#61;{a}},{fld_b&#61;{b}},{fld_c&#61;{c}},{fld_d&#61;{d}}]")
 * Rowset&lt;T extends RowSnap = Abc&gt; get(String a,String b,String c,String d){
 * ...
 * }
 * </pre>
 * </pre> <strong>与上面的声明<b>等效</b>的动态声明为。</strong> <pre> &#64;Rowset(columns="fld_a:a,fld_b:b,fld_c:c,fld_d:d", filter={
 * &#64;Filter("fld_a = {a}"),
 * &#64;Filter("fld_b = {b}"),
 * &#64;Filter("fld_c = {c}"),
 * &#64;Filter("fld_d = {d}")})
 * Rowset&lt;T extends RowSnap = Abc&gt; get(String a,String b,String c,String d){
 * ...
 * }
 * </pre> 两者差别在于，动态声明在运行过程中更为灵活。 </pre> <p style="color:red">
 * <strong>选择为单条查询{@link UriQueryMethod}，&#64;Select返回类型须继承{@link UriSnapshot}</strong>
 * <br/>
 * <strong>选择为单条查询{@link Table}，&#64;Select返回类型须为{@link Table}的实例</strong>
 * 注： 1、因为ArrayList的原创有线程同步设计，而Struce的类型转换采用了同步 方式，故在此省略了List的原创设计，直接采用了ArrayList。
 * 方法的返回结果是(extends RowSnap)，其目的在于作为Entity类的父类用于和 其它同步方法隔开，不发生或消除类型转换同步。
 * 2、数据库的缺省实例通过缺省构总器hashtable中软编码注入。 形式为：<code>prop_Key:prop_value{,prop_key:prop_value}</code>
 * </p>
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface Select {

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
	 * 条件定义 <br/>
	 * filterDefine格式: <code>[prop_key:prop_value,{[prop_key:prop_value]}]</code>
	 * <p>
	 * 详细信息见类功能名称取:<code>cn.rensaza.common.tag.dao.impl.bs.BigQueryMethod</code>))
	 * {@link cn.rensaza.common.tag.dao.impl.bs.BigQueryMethod#layout}
	 * </p>
	 * <br/>
	 * 多项Filter定义。数据列表形式为，字符串数据。定义的格式为：<i>[m.]sqlkey [not] relation {[prefix]field_key[,prefix]field_key}</i>
	 * <path>
	 * {name:field_key}=field_key in TableSnapName_ColName Table_key.field_key=field_key in
	 * TableSnapName_ColName mdb_name.table_key.field_key=field_key in TableSnapName_ColName
	 * </path>
	 * <p>
	 * 数据迭代器。其格式为：<code>@[{filter_item}]</code>。其中： 1.
	 * <code>filter_item</code>为<code>filterDefine</code>的所有内容。
	 * 2.第一行，1)空格参数： 2)边界参数： 其它参数及定义，凡此选参数者，均按迭代填值。 3.第 2-N行标签 {<i>field_key</i>|
	 * <i>[m.]sqlkey[,...]</i> :itemValue}
	 * <p>
	 * 注意解析器只针对{...}内容进行解析，且需是独占一行进行声明。其余行则会作为空格等参数缺省值。 <br/>
	 * 解析时机：static构造过程中 </p>
	 */
	String whereDefine() default "";

	/**
	 * 排序字段列表，用逗点分隔开，格式：<code>sort_key:flag</code> sort_key:列关键字
	 * flag:排序标识，1：升序，空：降序
	 */
	String sortColumns() default "";

	/**
	 * 过滤器
	 * 
	 * @return
	 */
	Filter[] filter() default {};

	/**
	 * 功能描述
	 **/
	String description() default "";

}
