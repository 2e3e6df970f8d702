/*
 * Three task priority levels, each carrying an integer weight of 1, 5 or 10.
 */
package cn.rensaza.common.component.task;

/**
 * 定义任务优先级
 * 
 *
 */
public enum TaskPriority {

	/**
	 * 最低优先级
	 */
	MIN_PRIORITY(1),

	/**
	 * 默认优先级
	 */
	NORM_PRIORITY(5),

	/**
	 * 最高优先级
	 */
	MAX_PRIORITY(10);

	private int priority;

	TaskPriority(int priority) {
		this.priority = priority;
	}

	public int getPriority() {

		return priority;
	}

	/**
	 * Maps a weight back to its level, and any other value falls back to NORM_PRIORITY; for
	 * example, 3 gives NORM_PRIORITY.
	 */
	public static TaskPriority getTaskPriority(int priority) {
		try {
			for (TaskPriority taskPriority : values()) {
				if (priority == taskPriority.priority)
					return taskPriority;
			}
		} catch (NumberFormatException e) {
			return NORM_PRIORITY;
		} catch (Throwable e) {
			return NORM_PRIORITY;
		}
		return NORM_PRIORITY;
	}

}
