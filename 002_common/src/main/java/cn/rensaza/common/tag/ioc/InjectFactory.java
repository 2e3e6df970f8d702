package cn.rensaza.common.tag.ioc;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 资源工厂类，用于在实体对象在创建时注入依赖资源。<br/>
 * <strong>Example</strong>
 * 
 * <pre>
 * 		&#064;InjectFactory
 * 		public class ProductFactory {
 * 		    private volatile static ProductFactory theInstance;
 * 		    &#064;Inject
 * 		    private JDBCDataSourceProvider p;
 * 		}
 * </pre>
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface InjectFactory {

}
