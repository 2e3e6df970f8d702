package cn.rensaza.common.tag.ioc;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 接口实现关系有两种形式。一对一，一对多。
 * <strong>一对一</strong>
 * <pre>
 * &#64;ImplementBy(clazz=cn.rensaza.common.tag.io.MockSpiritlessImpl.class)
 * public abstract interface Spiritless{
 * public int  loop(int idx,int len);
 * }
 * </pre>
 * <strong>一对多</strong>
 * <pre>
 * &#64;ImplementsBy({ &#64;ImplementBy(clazz=cn.rensaza.common.tag.io.MockSpiritlessImpl_Biz.class,name="Biz"),
 * 		&#64;ImplementBy(clazz=cn.rensaza.common.tag.io.MockSpiritlessImpl_DAO.class,name="DAO") })
 * public abstract interface Spiritless{
 * public int  loop(int idx,int len);
 * }
 * </pre>
 * <br />
 * 此为一对一。
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface ImplementBy {
	/* 实现类 */
	Class<?> clazz();

	/* 类实例名称定义 */
	String name() default "";

	/* 类管理范围 */
	public static enum SCOPE {
		/**
		 * This SCOPE is a separate type from Implement.SCOPE despite equal constants, so adding a
		 * constant to one does not add it to the other.
		 */
		NONE, SINGLETON, REQUEST, SESSION
	}

	/* 实现类管理范围 */
	SCOPE scope() default SCOPE.NONE;
}
