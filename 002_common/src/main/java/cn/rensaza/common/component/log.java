/*
 * Static logging facade: each level method forwards its message, and the Throwable when one is
 * given, to a single LOG obtained from LogFactory when the class loads.
 */
package cn.rensaza.common.component;

import cn.rensaza.common.component.logger.LOG;
import cn.rensaza.common.component.logger.LogFactory;

public class log {
    /**
     * Requested once for log.class rather than per caller, so every call through this facade
     * shares this one logger instance.
     */
    private static final LOG logger = LogFactory.getLogger(log.class);
    
    public static void debug(Object message) {
        logger.debug(message);
    }   
    public static void debug(Object message,Throwable t) {

        logger.debug(message, t);
    }   
    
    public static void info(Object message) {
        logger.info(message);
    }   
    public static void info(Object message, Throwable t) {

        logger.info(message, t);
    }   

    public static void warn(Object message) {
        logger.warn(message);
    }   
    public static void warn(Object message, Throwable t) {

        logger.warn(message, t);
    }   

    public static void error(Object message) {
        logger.error(message);
    }   
    public static void error(Object message, Throwable t) {

        logger.error(message, t);
    }   

    public static void fatal(Object message) {
        logger.fatal(message);
    }   
    public static void fatal(Object message, Throwable t) {

        logger.fatal(message, t);
    } 
}
