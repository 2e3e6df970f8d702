/*
 * Reply to an IPC request, matched to it by the request's id. It carries the reply data and, once
 * setException is called, the TxnException raised while serving the request.
 */
package cn.rensaza.common.component.ipc;

import cn.rensaza.common.component.exception.TxnException;

/**
 * <p>
 * 进程间通信应答
 * </p>
 */

public class IpcResult {

    private String id = null;// 请求的流水号

    private Object data = null;// 应答数据

    /**
     * Stays null unless setException is called.
     */
    private TxnException exception = null;// 服务时的异常

    /**
     * @param id 请求的流水号
     * @param data 应答数据
     */
    public IpcResult(String id, Object data) {
        this.id = id;
        this.data = data;
    }

    public String getId() {
        return id;
    }

    public Object getData() {
        return data;
    }

    public TxnException getException() {
        return exception;
    }

    public void setException(TxnException exception) {
        this.exception = exception;
    }
}
