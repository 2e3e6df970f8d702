package cn.rensaza.common.component.module;

/**
 * <p>
 * Title:事件接口
 * </p>
 * <p>
 * Description:
 * </p>
 *  
 */
public interface ModuleChangeEvent {
	
	/**
	 * 执行事件
	 */
	public void doAction();
}
