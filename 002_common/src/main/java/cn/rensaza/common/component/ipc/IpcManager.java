/*
 * Keeps a process-wide registry that maps port names to IpcPort channels, and maps each started
 * port to the IpcServer behind it. It also starts background service threads on demand. The
 * startServer overloads look up the name and build a server instance, either by reflection (a
 * no-arg or Integer-count constructor) or through TxnClassFactory. They then give the server its
 * parameter and description, create a port and start the daemon thread. The pool entry itself is
 * added later by the server thread through register. When that thread processes a stop message it
 * calls remove, which clears the pool entry and the servers entry.
 */
package cn.rensaza.common.component.ipc;

import cn.rensaza.common.component.classloader.TxnClassFactory;
import cn.rensaza.common.component.exception.TxnErrorException;
import cn.rensaza.common.component.exception.TxnException;
import cn.rensaza.common.component.logger.LOG;
import cn.rensaza.common.component.logger.LogFactory;

import java.lang.reflect.Constructor;
import java.util.concurrent.ConcurrentHashMap;

/**
 * <p>
 * 进程间通信进程池
 * </p>
 */

public class IpcManager{

    protected static LOG log = LogFactory.getLogger(IpcManager.class.getName());
    /**
     * Filled only by register, which runs on each server's own thread after its setup. A name can
     * therefore still be absent for a short time after startServer has returned the port.
     */
    private ConcurrentHashMap<Object,IpcPort> pool = new ConcurrentHashMap<Object, IpcPort>();
    /**
     * Keyed by IpcPort, which does not override equals or hashCode, so lookups match the exact
     * port object. Used to compare the class of the server already running on a port.
     */
    private ConcurrentHashMap<IpcPort,IpcServer> servers = new ConcurrentHashMap<IpcPort, IpcServer>();
    /**
     * Created eagerly when the class loads; the private constructor keeps this the only instance.
     */
    private static IpcManager instance = new IpcManager();

    public static IpcManager getInstance() {
        return instance;
    }

    private IpcManager() {
    }

    public void register(Object portName, IpcPort port) {
        pool.put(portName, port);
    }

    public void remove(Object portName) {
        // Dropping the server entry too keeps servers from holding a port that can no longer be
        // reached by name. An unknown name is ignored.
        IpcPort removed = pool.remove(portName);
        if (removed != null) {
            servers.remove(removed);
        }
    }

    public IpcPort getPort(Object portName) {
        return pool.get(portName);
    }


    /**
     * 启动JAVA服务注册
     * 
     * @param portName 通道名称
     * @param clazz JAVA服务（例如Sort.class）
     * @param parameter Server实例初始化参数
     * @param description 服务描述
     * @return
     * @throws TxnException 异常
     */
    public static IpcPort startServer(Object portName, Class<?> clazz, Object parameter,
            String description) throws TxnException {

        IpcPort port = instance.getPort(portName);

        // A port already registered under this name is reused only when its server is an instance
        // of clazz (a subclass also matches). Otherwise the old server is sent a stop message and
        // forgotten before a replacement is built. Example: a running Sort server and clazz Sort
        // returns the existing port without creating a new thread.
        if (port != null) {
            // 类相同返回
            if (clazz.isInstance(instance.servers.get(port))) {
                return port;
            }
            // 类不同先中止，后创建
            port.stopService();
            instance.servers.remove(port);
        }

        IpcServer server = null;
        try {
            // Needs an accessible no-argument constructor. Any failure, including a class that is
            // not an IpcServer, is wrapped as error 101014.
            server = (IpcServer) clazz.newInstance();
            server.setDescription(description);
        } catch (Exception e) {
            throw new TxnErrorException("101014:加载业务组件时错误", "生成类[" + clazz.getName()
                    + "]的实例时错误", e);
        }
        server.setParameter(parameter);
        port = new IpcPort();
        // Recorded before the thread starts, so a later startServer with the same name can compare
        // classes.
        instance.servers.put(port, server);
        port.startService(portName, server);
        return port;
    }

    /**
     * 启动JAVA服务注册
     *
     * @param portName 通道名称
     * @param clazzName JAVA服务（例如Sort）
     * @param parameter Server实例初始化参数
     * @param description 服务描述
     * @return
     * @throws TxnException 异常
     */
    public static IpcPort startServer(Object portName, String clazzName, Object parameter,
                                      String description) throws TxnException {

        IpcPort port = instance.getPort(portName);

        // Unlike the Class-based overloads, an existing port is returned without checking its
        // server class, and nothing is put in servers for the new port.
        if (port != null) {
            // 已注册则直接返回
            return port;
        }

        IpcServer server = null;
        // The cast raises ClassCastException if the created object is not an IpcServer.
        server = (IpcServer) TxnClassFactory.getInstance().getObject(
                instance, clazzName);
        server.setDescription(description);

        server.setParameter(parameter);
        port = new IpcPort();
        port.startService(portName, server);
        return port;
    }

    /**
     * 启动JAVA服务注册
     * 
     * @param portName 服务名称
     * @param clazzName 类名
     * @param parameter 初始化参数
     * @param description 服务描述
     * @param threadCount 多线程数目
     * @return
     * @throws TxnException 异常
     */
    public static IpcPort startServer(Object portName, String clazzName, Object parameter,
            String description, int threadCount) throws TxnException {

        // Only resolves the class; the reuse check and creation follow the Class-based overload
        // below.
        Class<?> clazz = TxnClassFactory.getInstance().findClass(instance, clazzName);
        return startServer(portName, clazz, parameter, description, threadCount);
    }

    /**
     * 启动JAVA服务注册
     * 
     * @param portName 服务名称
     * @param clazz 类
     * @param parameter 初始化参数
     * @param description 服务描述
     * @param threadCount 多线程数目
     * @return
     * @throws TxnException 异常
     */
    public static IpcPort startServer(Object portName, Class<?> clazz, Object parameter,
            String description, int threadCount) throws TxnException {

        IpcPort port = instance.getPort(portName);

        if (port != null) {
            // 类相同返回
            if (clazz.isInstance(instance.servers.get(port))) {
                return port;
            }
            // 类不同先中止，后创建
            port.stopService();
            instance.servers.remove(port);
        }

        IpcServer server = null;
        try {
            // Looks up a public constructor whose parameter is Integer, not int, matching
            // MIpcServer(Integer). Example: threadCount 4 becomes Integer 4 and so four permits in
            // such a server.
            Constructor<?> con = clazz.getConstructor(new Class<?>[] { Integer.class });
            server = (IpcServer) con.newInstance(new Object[] { new Integer(threadCount) });
            server.setDescription(description);
        } catch (Exception e) {
            throw new TxnErrorException("101014:加载业务组件时错误", "生成类[" + clazz.getName()
                    + "]的实例时错误", e);
        }
        server.setParameter(parameter);
        port = new IpcPort();
        instance.servers.put(port, server);
        port.startService(portName, server);
        return port;
    }
}
