/*
 * Registry keyed by class name that keeps the latest SingleThread per class and starts each one on
 * its own Thread. addThread replaces any earlier worker of the same class and interrupts it, while
 * each running worker polls getThreadId to see whether it is still the registered one. stopThread
 * asks every registered worker to exit and waits briefly for each; the map entries are kept.
 */
package cn.rensaza.common.component.thread;

import cn.rensaza.common.component.logger.LOG;
import cn.rensaza.common.component.logger.LogFactory;

import java.util.ArrayList;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 *
 * 功能：单线程池，其中可以包含多个单线程（又称系统线程） 多线程：非系统线程，其他所有的线程
 *
 */
public class SingleThreadPool {

    /**
     * 日志
     */
    protected static final LOG log = LogFactory.getLogger(SingleThreadPool.class
            .getName());

    /**
     * 线程池
     */
    private ConcurrentHashMap<String, SingleThread> pool = new ConcurrentHashMap<String, SingleThread>();

    /**
     * 实例对象
     */
    private static SingleThreadPool instance = new SingleThreadPool();

    /**
     * 实例方法
     */
    public static SingleThreadPool getInstnace() {
        return instance;
    }

    /**
     * 单线程池
     */
    private SingleThreadPool() {
    }

    /**
     * 根据类名获得线程id
     *
     * @param clazzName
     */
    public static long getThreadId(String clazzName) {
        // Returns the stamp of whichever worker is currently registered for the class name, which
        // a running worker compares with its own.
        SingleThread t = instance.pool.get(clazzName);
        return t.getStamp();
    }

    /**
     * 获得线程列表
     */
    public ArrayList<SingleThread> getThreadList() {
        // Copies the values into a new list, so later changes to the pool do not alter it.
        ArrayList<SingleThread> result = new ArrayList<SingleThread>();
        Set<Map.Entry<String, SingleThread>> threads = pool.entrySet();
        for (Map.Entry<String, SingleThread> t : threads) {
            result.add(t.getValue());
        }
        return result;
    }

    /**
     * 注册线程
     *
     * @param worker
     */
    public static void addThread(SingleThread worker) {
        String clazzName = worker.clazzName;
        SingleThread t = instance.pool.get(clazzName);
        Thread thread = new Thread(worker);
        // The Thread is linked to the worker and the worker is stored in the map before the old
        // one is interrupted and the new one started. This way the new worker's first check
        // already finds its own stamp, and the old one sees a different stamp even if the
        // interrupt is missed.
        worker.thread = thread;
        instance.pool.put(clazzName, worker);
        if ((t != null) && (t.thread != null)) {
            log.info("开始终止原来的线程：" + clazzName + "；stamp=" + t.getStamp());
            t.thread.interrupt();
        }
        thread.start();
        log.info("启动新的线程：" + clazzName + "；stamp=" + worker.getStamp());
    }

    /**
     * 停止所有线程
     */
    public static void stopThread() {
        Set<Map.Entry<String, SingleThread>> threadPool = instance.pool.entrySet();
        for (Map.Entry<String, SingleThread> it : threadPool) {
            SingleThread worker = it.getValue();
            try {
                if ((worker == null) || (worker.thread == null)) {
                    continue;
                }

                // 中止循环
                worker.isExit = true;

                // 如果启动线程是本身则不中断
                if (worker.thread.getId() != Thread.currentThread().getId()) {
                    // 中断
                    log.warn("开始关闭线程:" + worker.clazzName);
                    Thread t = worker.thread;
                    t.interrupt();
                    // Waits at most three seconds per worker, so the total time grows with the
                    // number of workers.
                    t.join(3000);
                } else {
                    worker.thread = null;
                }
            } catch (Throwable e) {
                log.warn("关闭线程[" + worker.clazzName + "]时错误", e);
            }
        }
    }
}
