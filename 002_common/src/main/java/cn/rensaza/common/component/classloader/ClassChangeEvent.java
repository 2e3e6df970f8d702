/*
 * Serializable callback whose doAction runs when ClassChangeListener.processEvent fires.
 */
package cn.rensaza.common.component.classloader;

import java.io.Serializable;

/**
 * 类文件变化的响应<br>
 * 该事件必须支持序列化<br>
 *
 *
 */
public interface ClassChangeEvent extends Serializable
{
	public void doAction();
}
