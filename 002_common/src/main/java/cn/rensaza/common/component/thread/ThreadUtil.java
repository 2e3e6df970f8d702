/*
 * Builds a "class(method:line) - " prefix from the fifth frame of the current stack, or returns an
 * empty string when the stack is shallower.
 */
package cn.rensaza.common.component.thread;

public class ThreadUtil {
    public static String getTraceInfo() {
        StackTraceElement[] list = Thread.currentThread().getStackTrace();
        if (list.length > 4) {
            StackTraceElement e = list[4];
            return e.getClassName() + "(" + e.getMethodName() + ":"
                    + e.getLineNumber() + ") - ";
        } else {
            return "";
        }
    }
}
