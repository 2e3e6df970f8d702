/*
 * Synchronized first-in first-out buffer of IpcRequest objects. add stores the ThreadValue
 * obtained when it is called with each request, and get returns null instead of waiting when the
 * buffer is empty.
 */
package cn.rensaza.common.component.ipc;

import cn.rensaza.common.component.thread.ThreadValue;

import java.util.LinkedList;

/**
 * <p>
 * 进程间通信端口的请求缓存(先进先出)
 * </p>
 */

public class IpcQueue {

    private LinkedList<IpcRequest> list = new LinkedList<IpcRequest>();

    /**
     * 加入请求，记下发送线程的线程变量以便应答
     * 
     * @param id 流水号
     * @param data 请求数据
     */
    public synchronized void add(String id, Object data) {
        list.addLast(new IpcRequest(id, data, ThreadValue.getInstance()));
    }

    /**
     * 取最早的请求，无请求时返回null
     */
    public synchronized IpcRequest get() {
        return list.isEmpty() ? null : list.removeFirst();
    }
}
