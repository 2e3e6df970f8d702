package cn.rensaza.common.component.ioc;

/**
 * 获取对象类
 * 
 * @param <T>
 */
public interface Provider<T> {
	/**
	 * 获取实例
	 * 
	 * @return 实例对象
	 */
	T get();
}
