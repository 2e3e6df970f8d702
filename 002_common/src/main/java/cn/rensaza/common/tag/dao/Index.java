/*
 * Runtime annotation for one index: its name, uniqueness, clustering and required column list,
 * which is joined with commas on output.
 */
package cn.rensaza.common.tag.dao;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * <p>Title: Index </p>
 * <p>Description: 定义索引信息，用于View和Table</p>
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface Index {
	/**
	 * Annotation2XML writes lowercased constant names for TYPE and CLUSTER, so renaming a constant
	 * such as UNIQUE changes the output value.
	 */
	public enum TYPE {
		UNIQUE, OTHER
	}

	public enum CLUSTER {
		CLUSTER, OTHER
	}

	/** [必须]索引名称 */
	public String name();

	/** 索引类型，唯一索引、附加索引 */
	public TYPE type()  default TYPE.OTHER;
	
	/** 索引类型，是否聚簇索引、缺省索引 */
	public CLUSTER cluster() default CLUSTER.OTHER;

	/** [必须]索引字段 */
	public String[] columns();
	
	/** 描述说明 */
	public String description() default "";
}
