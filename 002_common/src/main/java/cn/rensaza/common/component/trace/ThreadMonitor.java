/*
 * Tracks per-thread performance records in one shared ConcurrentHashMap keyed by ThreadValue's
 * thread id. A thread calls startMonitor to register a RuntimeData, reads it back through getData
 * while it runs, and calls stopMonitor to release it and drop it from the map. Other threads can
 * read any entry by id, or take snapshots of all records and of the connections that are not yet
 * closed. Every static method works through the single eagerly created instance.
 */
package cn.rensaza.common.component.trace;

import cn.rensaza.common.component.logger.LOG;
import cn.rensaza.common.component.logger.LogFactory;
import cn.rensaza.common.component.thread.ThreadUtil;
import cn.rensaza.common.component.thread.ThreadValue;

import java.util.ArrayList;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * <p><font color=red>线程性能监控</font></p>
 * 
 * 描述：实现线程性能监控。<br>
 */
public class ThreadMonitor {
	/**
	 * 日志处理器
	 */
	private final static LOG log = LogFactory.getLogger(ThreadMonitor.class);
	
	/**
	 * 本类的单值实例
	 */
	private static ThreadMonitor instance = new ThreadMonitor();
	
	/**
	 * 获得本类的单值实例
	 * 
	 * @return 本类的单值实例
	 */
	public static ThreadMonitor getInstance() {
		return instance;
	}
	
	/**
	 * 构造方法
	 */
	private ThreadMonitor() {
	}
	
	/**
	 * 线程池，以线程号为键
	 */
	private ConcurrentHashMap<String, RuntimeData> threadPool = new ConcurrentHashMap<String, RuntimeData>(257);
	
	/**
	 * 获得虚拟线程池
	 * 
	 * @return 线程池
	 */
	public ConcurrentHashMap<String, RuntimeData> getThreadPool() {
		// The live map is returned, so changes a caller makes to it are seen by every monitoring
		// method.
		return threadPool;
	}

	/**
	 * 开始监测
	 * 
	 * @param txnCode 交易cd
	 * @return 线程性能
	 */
	public static RuntimeData startMonitor(String txnCode) {
		RuntimeData data = new RuntimeData(ThreadUtil.getTraceInfo(), txnCode);
		// An existing entry for the same thread id is replaced, not merged.
		instance.threadPool.put(ThreadValue.getThreadId(), data);
		
		return data;
	}
	
	/**
	 * 停止监测
	 */
	public static void stopMonitor() {
		RuntimeData data = null;
		
		try {
			String id = ThreadValue.getThreadId();
			data = instance.threadPool.get(id);
			if (data != null) {
				// release runs before removal, so the record is finished while it is still
				// reachable from the map; any failure is logged and never reaches the caller.
				data.release(ThreadUtil.getTraceInfo());
				instance.threadPool.remove(id);
				data = null;
			}
		} catch (Throwable e) {
			log.error("关闭日志错误", e);
		}
	}
	
	/**
	 * 从线程池中获得数据
	 * 
	 * @return 线程性能
	 */
	public static RuntimeData getData() {
		String id = ThreadValue.getThreadId();
		// Returns null when the current thread has no active monitor.
		return instance.threadPool.get(id);
	}
	
	/**
	 * 从线程池中获得数据
	 * 
	 * @return 线程性能
	 */
	public static RuntimeData getData(String threadID) {
		return instance.threadPool.get(threadID);
	}
	
	/**
	 * 获得线程列表
	 * 
	 * @return 线程列表
	 */
	public static RuntimeData[] getThreadList() {
		ConcurrentHashMap<String, RuntimeData> tp = instance.threadPool;
		Set<Map.Entry<String, RuntimeData>> set = tp.entrySet();
		ArrayList<RuntimeData> t = new ArrayList<RuntimeData>();
		
		// The map's iterator is weakly consistent, so entries added or removed during the loop may
		// or may not be included.
		for (Map.Entry<String, RuntimeData> e : set) {
			t.add(e.getValue());
		}
		// An empty map yields null rather than an empty array, so callers must check for it.
		if (t.size() == 0) return null;
		
		RuntimeData[] list = new RuntimeData[t.size()];
		t.toArray(list);
		
		return list;
	}
	
	/**
	 * 获得连接列表
	 * 
	 * @return 连接列表
	 */
	public static ConnectionRuntimeData[] getConnectionList() {
		ConcurrentHashMap<String, RuntimeData> tp = instance.threadPool;
		Set<Map.Entry<String, RuntimeData>> set = tp.entrySet();
		ArrayList<ConnectionRuntimeData> conns = new ArrayList<ConnectionRuntimeData>();
		
		for (Map.Entry<String, RuntimeData> e : set) {
			ConnectionRuntimeData[] c = e.getValue().connections;
			for (ConnectionRuntimeData cc : c) {
				// Connections whose closed flag is set are left out, and null is returned when
				// none remain.
				if (!cc.closed)
				conns.add(cc);
			}
		}
		if (conns.size() == 0) return null;
		
		ConnectionRuntimeData[] r = new ConnectionRuntimeData[conns.size()];
		conns.toArray(r);
		
		return r;
	}
}
