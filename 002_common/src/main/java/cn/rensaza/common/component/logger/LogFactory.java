package cn.rensaza.common.component.logger;

/**
 * 获取Logger日志对象工厂类
 * 
 */
public class LogFactory {

	/**
	 * 返回TxnLogger类型的Log
	 * 
	 * @param clazzName
	 * @return
	 */
	public static LOG getLogger(String clazzName) {
		// The cast requires that TxnLogger.getLogger returns an object that implements LOG.
		return (LOG) TxnLogger.getLogger(clazzName);
	}

	/**
	 * 返回TxnLogger类型的Log
	 * 
	 * @param clazz
	 * @return
	 */
	public static LOG getLogger(Class<?> clazz) {
		return (LOG) TxnLogger.getLogger(clazz.getName());
	}
	/**
	 * 返回TxnLogger类型的Log
	 * @return
	 */
	public static LOG getLogger() {
		return (LOG) TxnLogger.getLogger("");
	}
}
