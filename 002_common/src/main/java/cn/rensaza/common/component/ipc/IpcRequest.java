package cn.rensaza.common.component.ipc;

import cn.rensaza.common.component.thread.ThreadValue;

/**
 * <p>
 * 进程间通信请求
 * </p>
 */

public class IpcRequest {

    private String id = null;// 流水号

    private Object data = null;// 请求数据

    private ThreadValue threadValue = null;// 发送请求线程的线程变量，应答数据发回该线程

    /**
     * @param id 流水号
     * @param data 请求数据
     * @param threadValue 发送请求线程的线程变量
     */
    public IpcRequest(String id, Object data, ThreadValue threadValue) {
        this.id = id;
        this.data = data;
        this.threadValue = threadValue;
    }

    public String getId() {
        return id;
    }

    public Object getData() {
        return data;
    }

    public ThreadValue getThreadValue() {
        return threadValue;
    }
}
