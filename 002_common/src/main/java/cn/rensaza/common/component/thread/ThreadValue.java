/*
 * Per-thread context held in a ThreadLocal, carrying a serial thread ID, user name, request flow
 * number, public-request and system-thread flags, transaction depth, a map of extra values, an
 * open-file monitor and a queue of IpcResult values. Most static accessors create the context on
 * first use for the calling thread. The getters for user name, flow number, public flag and
 * transaction depth instead return null, false or 0 when none exists. clear resets request-scoped
 * fields, and setIpcResult lets another thread holding this context deliver results to the owning
 * thread's queue.
 */
package cn.rensaza.common.component.thread;

import cn.rensaza.common.component.ipc.IpcResult;
import cn.rensaza.common.component.queue.LinkedQueue;
import cn.rensaza.common.component.util.UUIDGenerator;
import cn.rensaza.common.component.util.io.FileMonitor;

import java.util.HashMap;

/**
 *
 * 功能：线程变量
 *
 */
public class ThreadValue {

    /**
     * 流水序列号
     */
    private static int serialNo = 10000;


    /**
     * 获得新的流水号
     */
    protected static synchronized int getSerialNo() {
        serialNo++;
        return serialNo;
    }

    /**
     * 变量定义
     */
    private static ThreadLocal<ThreadValue> value = new ThreadLocal<ThreadValue>();

    /**
     * 线程ID：主要开发者识别程序错误
     */
    public String threadID = String.valueOf(getSerialNo());

    /**
     * 用户名
     */
    private String userName = null;

    /**
     * 请求流水号
     */
    private String flowNo = null;

    /**
     * 是否是对外请求
     */
    private boolean isPublicRequest = false;

    /**
     * 事务嵌套深度
     */
    private int transactionDepth = 0;


    /**
     * 是否系统线程
     */
    private boolean isSystemThread = false;

    /**
     * 打开文件监控
     */
    private FileMonitor fileMonitor = null;


    /**
     * 附加的数据
     */
    private HashMap<Object, Object> localValue = new HashMap<Object, Object>();

    /**
     * 线程结果值
     */
    private LinkedQueue queue = new LinkedQueue();

    /**
     * 取线程变量实例
     */
    public static ThreadValue getInstance() {
        ThreadValue current = value.get();
        if (current == null) {
            // Storing the new context here makes later calls on the same thread see the same
            // object.
            current = new ThreadValue();
            value.set(current);
        }
        return current;
    }

    /**
     * 变量构造函数
     */
    private ThreadValue() {
        // Each new context gets a fresh UUID as its flow number until setFlowNo replaces it.
        this.flowNo = UUIDGenerator.getUUID();

        this.isPublicRequest = false;
        this.transactionDepth = 0;
        this.localValue = new HashMap<Object, Object>();
        this.queue = new LinkedQueue();
    }

    /**
     * 取线程ID
     *
     * @return 线程ID
     */
    public static String getThreadId() {
        ThreadValue current = value.get();
        if (current == null) {
            current = new ThreadValue();
            value.set(current);
        }
        return current.threadID;
    }


    /**
     * 设置线程用户名字，为空时使用线程ID
     *
     * @param userName
     */
    public static void setUserName(String userName) {
        ThreadValue current = value.get();
        if (current == null) {
            current = new ThreadValue();
            value.set(current);
        }
        // Example: on a thread whose ID is 10005, setUserName("") or setUserName(null) stores
        // "10005".
        if (userName == null || userName.length() == 0) {
            userName = current.threadID;
        }
        current.userName = userName;
    }

    /**
     * 取线程用户名字
     *
     * @return userName
     */
    public static String getUserName() {
        ThreadValue current = value.get();
        if (current == null) {
            return null;
        }
        return current.userName;
    }

    /**
     * 清除线程用户名字
     */
    public static void clearUserName() {
        ThreadValue current = value.get();
        if (current != null) {
            // Sets an empty string rather than null, so getUserName returns "" afterwards; it
            // returns null only when the thread has no context.
            current.userName = "";
        }
    }

    /**
     * 取请求流水号
     *
     * @return 请求流水号
     */
    public static String getFlowNo() {
        ThreadValue current = value.get();
        if (current == null) {
            return null;
        }
        return current.flowNo;
    }

    /**
     * 设置请求流水号
     *
     * @param flowNo
     *            请求流水号
     */
    public static void setFlowNo(String flowNo) {
        ThreadValue current = value.get();
        if (current == null) {
            current = new ThreadValue();
            value.set(current);
        }
        current.flowNo = flowNo;
    }

    /**
     * 是否是对外请求
     *
     * @return 对外请求标识
     */
    public static boolean isPublicRequest() {
        ThreadValue current = value.get();
        if (current == null) {
            return false;
        }
        return current.isPublicRequest;
    }

    /**
     * 设置对外请求
     *
     * @param isPublicRequest
     *            是否对外请求
     */
    public static void setPublicRequest(boolean isPublicRequest) {
        ThreadValue current = value.get();
        if (current == null) {
            current = new ThreadValue();
            value.set(current);
        }
        current.isPublicRequest = isPublicRequest;
    }

    /**
     * 事务深度
     *
     * @return 事务等级
     */
    public static int getTransactionDepth() {
        ThreadValue current = value.get();
        if (current == null) {
            return 0;
        }
        return current.transactionDepth;
    }

    /**
     * 设置事务深度
     *
     * @param transactionDepth
     *            事务等级
     */
    public static void setTransactionDepth(int transactionDepth) {
        ThreadValue current = value.get();
        if (current == null) {
            current = new ThreadValue();
            value.set(current);
        }
        current.transactionDepth = transactionDepth;
    }

    /**
     * 添加打开的文件，出错时返回-1
     *
     * @param fileInfo
     */
    public static long addOpenFile(Exception fileInfo) {
        try {
            ThreadValue current = value.get();
            if (current == null) {
                current = new ThreadValue();
                value.set(current);
            }
            // The monitor is created lazily on the first recorded file and then kept for the life
            // of the context; clear does not reset it.
            if (current.fileMonitor == null) {
                current.fileMonitor = new FileMonitor();
            }
            return current.fileMonitor.addOpenFile(fileInfo);
        } catch (Throwable e) {
            // Any failure, including one from the monitor, is reported as -1 instead of being
            // thrown.
            return -1;
        }
    }

    /**
     * 关闭文件
     *
     * @param fid
     */
    public static void removeCloseFile(long fid) {
        try {
            ThreadValue current = value.get();
            if ((current != null) && (current.fileMonitor != null)) {
                // Does nothing when the thread never recorded a file; failures are ignored.
                current.fileMonitor.removeCloseFile(fid);
            }
        } catch (Throwable e) {

        }
    }

    /**
     * 打印打开的文件句柄
     */
    public static boolean printOpenFiles() {
        try {
            ThreadValue current = value.get();
            if ((current != null) && (current.fileMonitor != null)) {
                // Returns false when no monitor exists or when the monitor throws.
                return current.fileMonitor.printOpenFiles();
            }
            return false;
        } catch (Throwable e) {
            return false;
        }
    }

    /**
     * 是否有打开的文件句柄
     */
    public static boolean haveOpenFile() {
        try {
            ThreadValue current = value.get();
            if ((current != null) && (current.fileMonitor != null)) {
                // Returns false when no monitor exists or when the monitor throws.
                return current.fileMonitor.haveOpenFile();
            }
            return false;
        } catch (Throwable e) {
            return false;
        }
    }

    /**
     * 设置是否是系统服务线程
     *
     * @param flag
     */
    public static void setSystemThread(boolean flag) {
        ThreadValue current = value.get();
        if (current == null) {
            current = new ThreadValue();
            value.set(current);
        }
        current.isSystemThread = flag;
    }

    /**
     * 是否是系统服务线程
     */
    public static boolean isSystemThread() {
        ThreadValue current = value.get();
        if (current == null) {
            current = new ThreadValue();
            value.set(current);
        }
        return current.isSystemThread;
    }

    /**
     * 取附加数据
     */
    public static HashMap<Object, Object> getLocalValue() {
        ThreadValue current = value.get();
        if (current == null) {
            current = new ThreadValue();
            value.set(current);
        }
        // Returns the live map, so the caller's changes are seen by later getLocalValue calls
        // until clear replaces the map.
        return current.localValue;
    }

    /**
     * 取附加数据
     *
     * @param key
     */
    public static Object getLocalValue(String key) {
        ThreadValue current = value.get();
        if (current == null) {
            current = new ThreadValue();
            value.set(current);
        }
        return current.localValue.get(key);
    }

    /**
     * 放置附加数据
     *
     * @param key
     * @param localValue
     */
    public static void setLocalValue(String key, Object localValue) {
        ThreadValue current = value.get();
        if (current == null) {
            current = new ThreadValue();
            value.set(current);
        }
        current.localValue.put(key, localValue);
    }

    /**
     * 删除附加数据
     *
     * @param key
     */
    public static void removeLocalValue(String key) {
        ThreadValue current = value.get();
        if (current == null) {
            current = new ThreadValue();
            value.set(current);
        }
        current.localValue.remove(key);
    }

    /**
     * 向主线程发送结果数据
     *
     * @param body
     */
    public void setIpcResult(IpcResult body) throws InterruptedException {
        // Instance method that writes to this context's queue, which may belong to another thread;
        // the producer must hold the ThreadValue obtained on the consuming thread.
        this.queue.put(body);
    }

    /**
     * 取结果数据，无数据时等待
     */
    public static IpcResult getIpcResult() throws InterruptedException {
        ThreadValue current = value.get();
        if (current == null) {
            current = new ThreadValue();
            value.set(current);
        }
        // Reads from the calling thread's own queue; the cast assumes only IpcResult objects were
        // put there.
        return (IpcResult) current.queue.take();
    }

    /**
     * 清理线程变量
     */
    public static void clear() {
        ThreadValue current = value.get();
        if (current == null) {
            current = new ThreadValue();
            value.set(current);
        }
        // Gives a new flow number and replaces the map and queue with new ones, so extra values
        // and undelivered results are dropped. threadID, userName, isSystemThread and fileMonitor
        // are kept. A producer that still calls setIpcResult after clear puts into the new queue.
        current.flowNo = UUIDGenerator.getUUID();

        current.isPublicRequest = false;
        current.transactionDepth = 0;
        current.localValue = new HashMap<Object, Object>();
        current.queue = new LinkedQueue();
    }
}
