/*
 * Static lookups that fetch a TxnLogger by name and cast it to LOG. The Class overload uses the
 * fully qualified class name. The no-argument form uses the empty name, whose messages
 * DebugFileAppender also echoes to the console.
 */
package cn.rensaza.common.component.logger.old;

import cn.rensaza.common.component.logger.LOG;
import cn.rensaza.common.component.logger.TxnLogger;

/**
 * 日志工厂类
 */
public class LogFactory {
    public static LOG getLogger(String clazzName) {
        return (LOG)TxnLogger.getLogger(clazzName);
    }

    public static LOG getLogger(Class clazz) {
        return (LOG)TxnLogger.getLogger(clazz.getName());
    }

    public static LOG getLogger() {
        return (LOG)TxnLogger.getLogger("");
    }
}
