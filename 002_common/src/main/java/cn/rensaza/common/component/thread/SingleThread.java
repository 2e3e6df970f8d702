/*
 * Base for a looping background service where only one instance per concrete class should keep
 * running. run marks the thread as a system thread in ThreadValue, calls init, then repeatedly
 * calls doService while isExit is false and SingleThreadPool still holds a worker with this
 * object's stamp for the class name. When a newer worker of the same class is registered, this
 * one's stamp no longer matches, so it stops after its current doService call. release then runs
 * and the exit is logged.
 */
package cn.rensaza.common.component.thread;

import cn.rensaza.common.component.Config;
import cn.rensaza.common.component.logger.LOG;
import cn.rensaza.common.component.logger.LogFactory;
import cn.rensaza.common.component.trace.ThreadMonitor;

import java.io.Serializable;
import java.util.Calendar;

/**
 * 功能：单线程基类 设计：每个单线程由单独的线程执行 说明：单线程为唯一的线程，根据最后启动的顺序来判断最终有效运行的线程。
 * 单线程可以向单线程池获取循环id号，如果循环Id不一致则自动结束。 最后启动的线程的循环id正确，可以顺利的工作。
 *
 */
public abstract class SingleThread implements Runnable, Serializable {

    private static final long serialVersionUID = 200901080101009014L;

    /**
     * 日志
     */
    protected static final LOG log = LogFactory.getLogger(SingleThread.class
            .getName());

    /**
     * 类名
     */
    protected String clazzName = getClass().getName();

    /**
     * Creation time in milliseconds, used as the identity checked against the pool on each loop.
     */
    private long stamp = System.currentTimeMillis();

    public long getStamp() {
        return stamp;
    }

    private String threadID = null;

    /**
     * 是否停止线程
     */
    protected boolean isExit = false;

    protected Thread thread = null;

    public void run() {
        // 设置本地线程变量
        ThreadValue.setSystemThread(true);
        // Taken on the worker thread itself, so this is the worker's own thread-local serial, not
        // that of the thread that created the object.
        threadID = ThreadValue.getThreadId();

        // 初始化
        init();

        // 循环检查
        while (!isExit) {
            long id = SingleThreadPool.getThreadId(clazzName);
            // Example: a worker with stamp 1000 is replaced in the pool by one with stamp 2000;
            // its next check reads 2000 and it leaves the loop with isExit still false.
            if (id != stamp) {
                break;
            }
            try {
                // A global error flag ends the loop without calling doService.
                if (!Config.isError) {
                    doService();
                } else {
                    log.debug("出现系统错误，具体原因请参看[" + Config.errorLogFile + "]");
                    isExit = true;
                    break;
                }
            } catch (InterruptedException e) {
                // 中断线程则退出
                if (!isExit) {
                    isExit = true;
                    log.error("线程[" + clazzName + "]被终止", e);
                }
            } catch (Throwable e) {
                // Any other failure is logged and the loop continues with the next doService call.
                try {
                    // 异常继续执行
                    log.error("线程[" + clazzName + "]执行错误", e);
                } catch (Throwable e1) {
                    System.out.print("线程[" + clazzName + "]执行错误");
                    e.printStackTrace();
                }
            }
        }

        // 释放资源
        try {
            release();
        } catch (Throwable e) {
            log.warn("释放线程资源时错误", e);
        }

        // Cleared so that stopThread skips this worker from now on.
        thread = null;

        // 退出消息
        try {
            ThreadMonitor.stopMonitor();
            // isExit true means the worker was stopped; false means it left because the pool holds
            // a newer stamp. Calendar.MONTH is zero-based, hence the +1, and the fields are not
            // zero-padded.
            if (isExit) {
                log.info("线程[" + clazzName + "]已经终止");
            } else {
                Calendar cal = Calendar.getInstance();
                cal.setTimeInMillis(stamp);
                String tm = cal.get(Calendar.YEAR) + "/"
                        + (cal.get(Calendar.MONTH) + 1) + "/"
                        + cal.get(Calendar.DATE) + " "
                        + cal.get(Calendar.HOUR_OF_DAY) + ":"
                        + cal.get(Calendar.MINUTE) + ":"
                        + cal.get(Calendar.SECOND);
                log.warn("[" + tm + "]启动的线程[" + clazzName + "]已经过期");
            }
        } catch (Throwable e) {

        }
    }

    /**
     * 获得线程ID
     */
    public String getThreadID() {
        return threadID;
    }

    /**
     * 初始化线程副本
     */
    protected abstract void init();

    /**
     * 释放线程资源
     */
    protected void release() {

    }

    /**
     * 获得线程描述
     */
    public abstract String getDescription();

    /**
     * 具体服务
     *
     * @throws InterruptedException
     */
    protected abstract void doService() throws InterruptedException;

}
