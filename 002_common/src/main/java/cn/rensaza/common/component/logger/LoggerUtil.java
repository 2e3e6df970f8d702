package cn.rensaza.common.component.logger;

/**
 * 交易日志工具类，即logger.old.LoggerUtil：上下文转换为字符串、取调用栈
 */
public class LoggerUtil extends cn.rensaza.common.component.logger.old.LoggerUtil {
}
