package cn.rensaza.common.component.ipc;

/**
 * <p>
 * 中止服务消息
 * </p>
 */

public class StopServerMsg {// NOPMD
	/**
	 * Carries no data; servers recognise it by type with instanceof and stop.
	 */
	public StopServerMsg(){}
}
