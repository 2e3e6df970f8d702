/*
 * Gives stateless instructions class-based equality, letting InstructionQueue drop a task whose
 * class already waits.
 */
package cn.rensaza.common.component.inst;

/**
 * 进入统一队列的无状态的指令父类，对需要进行排重的指令有效
 * @see Instruction
 * 
 */
public abstract class StatelessInstruction extends Instruction {
	/**
	 * 同一个类的指令视为相同
	 * @param obj
	 * @return
	 */
	@Override
	public boolean equals(Object obj) {
		if (obj == null)
			return false;

		if (!(obj instanceof StatelessInstruction))
			return false;

		// Field values are ignored; a subclass and its parent class are not equal.
		return this.getClass().getName().equals(obj.getClass().getName());
	}

	/**
	 * 序列号
	 */
	private static final long serialVersionUID = -8524457158870290575L;
}
