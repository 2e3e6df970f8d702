package cn.rensaza.common.component.inst;

/**
 * 分组指令接口，任务调度中如果需要多播给其他集群节点，则使用GroupInstruction携带任务的执行参数
 * @see StatelessInstruction
 * 
 */
public interface GroupInstruction {
	/**
	 * 是否为分组任务
	 * @return
	 */
	boolean isGroupedInstruction();

	/**
	 * 设置是否为分组任务
	 * @param groupedInstruction
	 */
	void setGroupedInstruction(boolean groupedInstruction);
	
	/**
	 * 获取参数列表，多播需要
	 * @return
	 */
	String getParameters();
	
	/**
	 * 设置参数列表
	 * @param parameters
	 */
	void setParameters(String parameters);
}
