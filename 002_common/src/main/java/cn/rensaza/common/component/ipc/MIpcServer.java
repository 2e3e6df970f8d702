/*
 * Serves a port with up to a fixed number of concurrent workers. The constructor's count becomes
 * semaphore permits, and run takes one permit before pulling each request, then hands the request
 * data to a new Worker thread. Each Worker sets up its own ThreadValue context and monitor, calls
 * init and doService, and gives the permit back when it ends. The return value of doService is not
 * used and no IpcResult is set, so callers receive no reply from this server. A StopServerMsg ends
 * the dispatch loop after finit and unregistering.
 */
package cn.rensaza.common.component.ipc;

import cn.rensaza.common.component.exception.TxnErrorException;
import cn.rensaza.common.component.exception.TxnException;
import cn.rensaza.common.component.logger.LOG;
import cn.rensaza.common.component.logger.LogFactory;
import cn.rensaza.common.component.thread.ThreadValue;
import cn.rensaza.common.component.trace.RuntimeData;
import cn.rensaza.common.component.trace.ThreadMonitor;
import cn.rensaza.common.component.util.UUIDGenerator;

import java.util.concurrent.Semaphore;

/**
 * <p>
 * 多线程服务组件
 * </p>
 */

public abstract class MIpcServer extends IpcServer {

    protected static final LOG log = LogFactory.getLogger(MIpcServer.class.getName());

    /**
     * The permits equal the number of workers allowed to run at once. With a count of 3, three
     * Workers run and a fourth request stays queued in the port until one of them finishes.
     */
    private Semaphore sem = null;// 控制线程个数

    public MIpcServer(Integer count) {
        // A null count throws NullPointerException, and a count of zero leaves the loop waiting on
        // acquire.
        sem = new Semaphore(count.intValue(), false);
    }

    /**
     * 运行
     */

    public void run() {

        log.info("启动线程[MIpcServer]:" + getPortName());
        // Registers at once without calling init, because init runs inside each Worker instead.
        IpcManager.getInstance().register(getPortName(), getPort());
        // 开始服务
        IpcRequest request = null;
        while (continueFlag) {
            boolean acquired = false;
            try {
                // Acquiring before getRequest keeps requests in the port queue while all workers
                // are busy.
                sem.acquire();
                acquired = true;
                request = getPort().getRequest();
                Object data = request.getData();
                if (data instanceof StopServerMsg) {
                    continueFlag = false;
                    finit();
                    IpcManager.getInstance().remove(getPortName());
                    continue;
                }
                Worker worker = new Worker(data);
                new Thread(worker).start();
            } catch (Throwable ex) {
                // Returns the permit only if this pass took one, so a failed acquire does not add
                // a spare permit.
                if (acquired) {
                    sem.release();
                }
                TxnException x = new TxnErrorException("103111:调用JAVA服务时异常错误", "调用服务时错误", ex);
                log.debug("进程间通信守护进程出现错误！", x);
            }
        }
        log.info("线程:" + getDescription() + "已经终止");
    }

    /**
     * Owns the permit taken for its request and releases it on every path out of run.
     */
    protected class Worker implements Runnable {

        Object request = null;

        protected Worker(Object request) {
            this.request = request;
        }

        public void run() {
            // 初始化
            try {
                ThreadValue.clear();
                // Writes the outer server's shared threadID, so that field holds the id of
                // whichever worker wrote it last.
                threadID = ThreadValue.getThreadId();
                ThreadValue.setSystemThread(true);
                ThreadValue.setUserName("mipc");
                RuntimeData monitor = ThreadMonitor.startMonitor("mipc");
                monitor.setAction(getDescription());
                monitor.setStartTime(UUIDGenerator.currentTimeMillis());
                // init runs again for every request, inside the worker thread.
                init(getParameter());
            } catch (Throwable e) {
                try {
                    // Gives the permit back when setup fails, so the server keeps its full
                    // capacity.
                    sem.release();
                } catch (Throwable Te) {
                }
                log.error("初始化线程变量时错误", e);
                ThreadMonitor.stopMonitor();
                return;
            }
            // 业务异常时已释放许可，不再重复释放
            boolean released = false;
            try {
                doService(request);
            } catch (TxnException e) {
                try {
                    sem.release();
                } catch (Throwable Te) {
                }
                // Marks the permit as already returned, so the common release below is skipped.
                released = true;
                log.error("调用服务时错误", e);
            } catch (Throwable e) {
                try {
                    sem.release();
                } catch (Throwable Te) {
                }
                ThreadMonitor.stopMonitor();
                // Errors that are not TxnException are rethrown after the permit is released and
                // the monitor is stopped, which ends this worker thread.
                throw e;
            }
            if (!released) {
                try {
                    sem.release();
                } catch (Throwable Te) {
                }
            }
            ThreadMonitor.stopMonitor();
        }

    }

}
