/*
 * Base class for queued work: run() drives a fixed sequence of begin, process, commit, with
 * rollback on any failure and close on every path once begin has been tried. Subclasses supply
 * getInstructionType and process and may override the hooks; begin and close pair a ThreadMonitor
 * start with its stop. Types below APPLICATION_INSTRUCTION mark the thread as a system thread, so
 * 1 and 2 set the flag and 3 clears it.
 */
package cn.rensaza.common.component.inst;

import cn.rensaza.common.component.exception.TxnException;
import cn.rensaza.common.component.exception.TxnRuntimeException;
import cn.rensaza.common.component.logger.LOG;
import cn.rensaza.common.component.logger.LogFactory;
import cn.rensaza.common.component.thread.ThreadValue;
import cn.rensaza.common.component.trace.ThreadMonitor;

import java.io.Serializable;

/**
 * 统一所有执行指令的类，需要进入指令队列的都继承此类
 * @see StatelessInstruction
 * 
 */
public abstract class Instruction implements Serializable, Runnable {
	/**
	 * 版本号 200901080101009012
	 */
	private static final long serialVersionUID = 200901080101009012L;
	/**
	 * 初始化的指令 数值1
	 */
	public static final int START_INIT_INSTRUCTION = 1;
	/**
	 * 系统指令 数值2
	 */
	public static final int SYSTEM_INSTRUCTION = 2;
	/**
	 * 应用指令 数值3
	 */
	public static final int APPLICATION_INSTRUCTION = 3;
	/**
	 * 日志
	 */
	protected static final LOG log = LogFactory.getLogger(Instruction.class.getName());

	/**
	 * 获取指令的类型
	 * 
	 * @return
	 */
	public abstract int getInstructionType();

	/**
	 * 设置指令类型
	 * 
	 * @param instructionType
	 */
	public void setInstructionType(int instructionType) {
		// Instruction types come from getInstructionType by default; a subclass that needs a
		// settable type overrides this, otherwise the call fails at run time.
		throw new TxnRuntimeException("103106:类中该方法没有实现", "类[" + getClass().getName() + "]没有实现方法[public void setInstructionType(int instructionType)]");
	}

	/**
	 * 执行方法实现
	 */
	public void run() {
		// 如果是系统指令执行过程需要标记线程为系统线程
		ThreadValue.setSystemThread(getInstructionType() < APPLICATION_INSTRUCTION);
		// 开启事务
		try {
			// When begin fails, process, commit and rollback are all skipped, but close still runs
			// so the monitor started in begin is stopped.
			begin();
		} catch (TxnException e) {
			log.error("启动事务时错误", e);
			close();
			return;
		}

		// A TxnException from commit also leads to rollback; catching Throwable makes runtime
		// errors roll back too instead of escaping the worker thread.
		try {
			// 进行指令的处理
			process();
			// 事务提交
			commit();
		} catch (TxnException e) {
			// 处理任务遇到的异常
			log.error("处理任务时错误", e);
			// 事务回滚
			rollback();
		} catch (Throwable e) {
			// 处理任务遇到的异常
			log.error("处理任务时产生未知的异常错误", e);
			// 事务回滚
			rollback();
		} finally {
			close();
		}
	}

	/**
	 * 是否写日志，某些不必要写日志的指令可以重写该方法
	 * 
	 * @return boolean true是 false否
	 */
	protected boolean isWriteLogger() {
		return true;
	}

	/**
	 * 开启事务处理
	 * 
	 * @throws TxnException
	 *             任务执行错误
	 */
	protected void begin() throws TxnException {
		// Started with the concrete class name; close stops it, so the two must stay paired.
		ThreadMonitor.startMonitor(getClass().getName());
	}

	/**
	 * 事务提交
	 * 
	 * @throws TxnException
	 *             任务执行错误
	 */
	protected void commit() throws TxnException {
	}

	/**
	 * 回滚事务
	 */
	protected void rollback() {
	}

	/**
	 * 关闭连接
	 */
	protected void close() {
		ThreadMonitor.stopMonitor();
	}

	/**
	 * 实现所有指令执行过程中的逻辑
	 * 
	 * @throws TxnException
	 *             执行具体指令时错误
	 */
	protected abstract void process() throws TxnException;
}
