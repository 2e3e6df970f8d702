/*
 * Runs a single-threaded service loop on a port. The thread first sets up its ThreadValue context,
 * calls init with the stored parameter and registers the port with IpcManager. It then takes
 * requests one at a time and passes each to doService. Each outcome, exceptions included, is
 * wrapped in an IpcResult with the request id and handed back through the ThreadValue attached to
 * the request. A StopServerMsg ends the loop after finit and unregistering. setPort, setPortName
 * and setParameter must be called before the thread starts, as IpcPort.startService does.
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

/**
 * <p>
 * 服务组件
 * </p>
 */

public abstract class IpcServer implements Runnable {

    protected static final LOG log = LogFactory.getLogger(IpcServer.class.getName());

    private Object portName = null;// 端口名称

    private IpcPort port = null;// 端口

    private Object parameter = null;// 初始化参数

    /**
     * Checked once per loop pass, so clearing it lets the current request finish before the thread
     * exits.
     */
    protected boolean continueFlag = true;// 线程活动运行状态

    /**
     * Set on the service thread when run starts.
     */
    protected String threadID = null;// 线程ID

    private String description = "后台交互服务线程";

    /**
     * @return port
     */
    public IpcPort getPort() {
        return port;
    }

    /**
     * @param port 要设置的 port
     */
    public void setPort(IpcPort port) {
        this.port = port;
    }

    /**
     * @return portName
     */
    public Object getPortName() {
        return portName;
    }

    /**
     * @param portName 要设置的 portName
     */
    public void setPortName(Object portName) {
        this.portName = portName;
    }

    /**
     * @return parameter
     */
    public Object getParameter() {
        return parameter;
    }

    /**
     * @param parameter 要设置的 parameter
     */
    public void setParameter(Object parameter) {
        this.parameter = parameter;
    }

    /**
     * @param continueFlag 要设置的continueFlag
     */
    protected void setContinueFlag(boolean continueFlag) {
        this.continueFlag = continueFlag;
    }

    /**
     * @return continueFlag
     */
    public boolean isContinueFlag() {
        return continueFlag;
    }

    /**
     * @return description
     */
    public String getDescription() {
        return description;
    }

    /**
     * @param description 要设置的description
     */
    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * @return threadID
     */
    public String getThreadID() {
        return threadID;
    }

    /**
     * 运行
     */
    public void run() {
        // 初始化
        log.info("启动线程[IpcServer]:" + portName);
        ThreadValue.clear();
        threadID = ThreadValue.getThreadId();
        ThreadValue.setSystemThread(true);
        ThreadValue.setUserName("ipc");
        // If init fails the thread returns before register, so the port never appears in
        // IpcManager and nothing serves its queue.
        try {
            init(parameter);
        } catch (TxnException e) {
            log.error("初始化线程变量时错误", e);
            return;
        }
        // Registration happens here on the service thread after init. A lookup by name can still
        // return null just after startServer.
        IpcManager.getInstance().register(portName, port);

        RuntimeData monitor = ThreadMonitor.startMonitor("ipc");
        monitor.setStartTime(UUIDGenerator.currentTimeMillis());
        monitor.setAction(description);

        // 开始服务
        IpcResult result = null;
        IpcRequest request = null;
        while (continueFlag) {
            try {
                // Blocks until a request has been queued.
                request = port.getRequest();
            } catch (InterruptedException e) {
                try {
                    log.warn("线程[" + description + "]已经终止");
                } catch (Throwable t) {
                }
                // Keeps the interrupt status and leaves the loop, which still stops the monitor
                // below.
                Thread.currentThread().interrupt();
                break;
            } catch (Throwable e) {
                log.error("线程[" + description + "]取请求数据包时错误", e);
                // Other failures skip to the next request without producing a result.
                continue;
            }
            try {
                Object rst = null;
                Object data = request.getData();
                // A stop request still gets a result, with null data, which lets the callService
                // in stopService return.
                if (data instanceof StopServerMsg) {
                    continueFlag = false;
                    finit();
                    IpcManager.getInstance().remove(portName);
                } else {
                    rst = doService(data);
                }
                result = new IpcResult(request.getId(), rst);
            } catch (TxnException e) {
                // Business exceptions go back unchanged; anything else is wrapped as error 103111.
                result = new IpcResult(request.getId(), null);
                result.setException(e);
            } catch (Throwable e) {
                result = new IpcResult(request.getId(), null);
                TxnException x = new TxnErrorException("103111:调用JAVA服务时异常错误", "调用服务时错误", e);
                result.setException(x);
            }

            try {
                // If delivery is interrupted the loop ends; other delivery failures are logged and
                // the loop goes on.
                request.getThreadValue().setIpcResult(result);
            } catch (InterruptedException e) {
                try {
                    log.warn("线程已经终止");
                } catch (Throwable t) {
                }
                break;
            } catch (Throwable e) {
                log.error("设置应答数据时错误", e);
                continue;
            }
        }
        if (continueFlag) {
        }
        // Reached on every exit from the loop except an init failure, so the monitor started above
        // is always closed.
        ThreadMonitor.stopMonitor();
        log.info("线程:" + description + "已经终止");
    }

    /**
     * 初始化
     * 
     * @param parameter 初始化参数
     */
    protected abstract void init(Object parameter) throws TxnException;

    /**
     * 终止
     */
    protected abstract void finit();

    /**
     * 服务
     * 
     * @param request 请求
     * @return 应答
     * @throws TxnException
     */
    protected abstract Object doService(Object request) throws TxnException;
}
