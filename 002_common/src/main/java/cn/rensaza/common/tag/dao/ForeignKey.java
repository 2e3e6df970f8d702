/*
 * Runtime annotation describing a foreign key: the referenced table, the link type, the delete and
 * update rules, and the two column arrays that Annotation2XML comma-joins.
 */
package cn.rensaza.common.tag.dao;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * <p>Title: ForeignKey </p>
 * <p>Description: 定义外键信息，用于View和Table</p>
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface ForeignKey {
	/**
	 * Order must match DaoConstant.linkTypes, which maps by ordinal, e.g. One2Many (1) becomes
	 * "one-to-many".
	 */
	public enum TYPE {
		One2One, One2Many, Many2One
	}

	/**
	 * Also indexed by ordinal; NONE (3), the default for both rules, becomes "none".
	 */
	public enum RESTRICT {
		CASCADE, SETNULL, RESTRICT, NONE
	}
	
	/** 关联表或关联model名称 */
	public String foreignTable();
	
	/** 关系类型 ：one-to-one：一对一；one-to-many：一对多；many-to-one：多对一  */
	public TYPE type() default TYPE.One2One;

	/** 删除时限定类型：cascade：级联；setnull：级联会清空；restrict：拒绝删除；none：无操作；*/
	public RESTRICT onDelete() default RESTRICT.NONE;

	/** 更新时限定类型：cascade：级联；setnull：级联会清空；restrict：拒绝删除；none：无操作；*/
	public RESTRICT onUpdate() default RESTRICT.NONE;
	
	/** [必须]关联字段，用“，”隔开 */
	public String[] columns();
	
	/** [必须]外部字段，用“，”隔开 */
	public String[] foreignColumns();

	/** 删除限定错误消息 */
	public String errorMessage() default "";

	/** 描述说明 */
	public String description() default "";
}
