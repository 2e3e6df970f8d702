package cn.rensaza.common.tag.ioc;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 接口实现关系有多对多。
 * <strong>一对多</strong>
 * <pre>
 * &#64;ImplementsBy({ &#64;ImplementBy(clazz = MockSpiritlessImpl_Biz.class, name = "selfBiz"),
 * 		&#64;ImplementBy(clazz = MockSpiritlessImpl_DAO.class, name = "selfDAO") })
 * public abstract interface Spiritless{
 *	public int  indexIn(int idx,int len);
 *  public int  indexOut(int idx,int len);
 * }
 * </pre>
 */
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface ImplementsBy {
	/**
	 * Required array for one-to-many; the example tells implementations apart by each entry's
	 * name.
	 */
	public ImplementBy[] value();
}
