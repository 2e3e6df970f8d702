/*
 * Acts as a request channel between caller threads and one IpcServer. send queues a request under
 * an id and releases a semaphore permit, and the server thread blocks in getRequest until a permit
 * is free. Callers wait in recv for a result with a matching id. callService combines a fresh id,
 * send and recv, while callServiceNoRes only sends. startService binds the port to its server and
 * runs it on a daemon thread, and stopService asks the server to end by sending a StopServerMsg.
 */
package cn.rensaza.common.component.ipc;

import cn.rensaza.common.component.exception.TxnErrorException;
import cn.rensaza.common.component.exception.TxnException;
import cn.rensaza.common.component.logger.LOG;
import cn.rensaza.common.component.logger.LogFactory;
import cn.rensaza.common.component.thread.ThreadValue;

import java.util.concurrent.Semaphore;

/**
 * <p>
 * 进程间通信端口
 * </p>
 */

public class IpcPort {

    protected static final LOG log = LogFactory.getLogger(IpcPort.class.getName());

    /**
     * Shared by all ports and changed only inside the synchronized getId.
     */
    private static long flowNo = 1;// 序号

    protected Object portName = null;// 端口名

    private IpcQueue queue = new IpcQueue();// 缓存

    /**
     * Counts queued requests. It starts at zero, so getRequest blocks until send has added one.
     */
    private Semaphore sem = new Semaphore(0);

    protected IpcPort() {
    }

    /**
     * 启动服务
     * 
     * @param portName 端口名称
     * @param server 服务组件
     */
    protected void startService(Object portName, IpcServer server) {
        this.portName = portName;
        server.setPort(this);
        server.setPortName(portName);

        Thread thread = new Thread(server);
        // As a daemon, a running server thread does not keep the JVM alive.
        thread.setDaemon(true);// 作为daemon线程
        thread.start();
    }

    /**
     * 中止服务
     */
    protected void stopService() {
        try {
            log.info("开始终止[IpcServer]线程:" + portName);
            callService(new StopServerMsg());
        } catch (TxnException e) {
            // 103110 is the code recv raises when the waiting thread is interrupted, and it is
            // treated here as a thread already ended. Other failures are only logged and are never
            // passed to the caller.
            if (e.getErrCode().compareTo("103110") == 0) {
                log.info("线程已经终止");
            } else {
                log.error("终止线程时错误", e);
            }
        } catch (Throwable e) {
            log.error("终止线程时错误", e);
        }
    }

    /**
     * 通道发送
     */
    public void send(String id, Object data) {
        // The item is added before the release, so a server thread woken by the permit finds a
        // queued request.
        queue.add(id, data);
        sem.release();
    }

    /**
     * 通道接收
     */
    protected IpcRequest getRequest() throws InterruptedException {
        sem.acquire();
        return queue.get();
    }

    /**
     * 通道接收
     */

    public static Object recv(String id) throws TxnException {
        IpcResult result;
        // Results carrying another id are discarded, and a null id accepts the first result that
        // arrives.
        while (true) {
            try {
                result = ThreadValue.getIpcResult();
            } catch (InterruptedException e) {
                // Restores the interrupt flag before converting the interrupt into error 103110.
                Thread.currentThread().interrupt();
                throw new TxnErrorException("103110:JAVA线程被中断", "线程已经中断", e);
            }
            if ((id == null) || (result.getId().compareTo(id) == 0))
                break;
        }
        TxnException except = result.getException();
        if (except != null) {
            // An exception the server stored in the result is rethrown here in the calling thread.
            throw except;
        }
        return result.getData();
    }

    /**
     * 调用服务
     * 
     * @param request 请求
     * @return 应答
     * @throws TxnException
     */
    public Object callService(Object request) throws TxnException {
        String id = getId();
        send(id, request);
        return recv(id);
    }

    /**
     * 调用服务(无返回)
     * 
     * @param request 请求
     * @throws TxnException
     */

    public void callServiceNoRes(Object request) throws TxnException {
        String id = getId();
        send(id, request);
    }

    /**
     * 分配流水号
     * 
     * @return 流水号
     */
    private static synchronized String getId() {
        // Increments before formatting, so the first id issued is "2", then "3", and so on.
        flowNo++;
        return String.valueOf(flowNo);
    }
}
