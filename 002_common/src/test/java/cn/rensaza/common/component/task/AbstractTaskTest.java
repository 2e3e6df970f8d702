package cn.rensaza.common.component.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import cn.rensaza.common.component.exception.TxnException;

import org.junit.Test;

/**
 * The retry count that run() leaves behind, which Schedule.process reads through retryFlag to keep
 * or drop a task.
 */
public class AbstractTaskTest {

	/** A task that fails in begin() or in execute() and counts the calls of initRetryCondition. */
	private static class FailingTask extends AbstractTask {
		private static final long serialVersionUID = 1L;
		private final boolean failInBegin;
		int retryInits = 0;

		FailingTask(int retryTimes, boolean failInBegin) {
			super(retryTimes);
			this.failInBegin = failInBegin;
		}

		protected void begin() throws TxnException {
			super.begin();
			if (failInBegin)
				throw new TxnException(null, "begin failed");
		}

		protected void preOperate() {
		}

		protected void execute() throws TxnException {
			throw new TxnException(null, "execute failed");
		}

		protected void initRetryCondition() {
			retryInits++;
		}

		public boolean fillExecuteCondition() {
			return true;
		}

		public boolean fillLoadCondition() {
			return true;
		}

		public int compareTo(ScheduleTask task) {
			return task == this ? 0 : -1;
		}
	}

	@Test
	public void aTaskFailingWithItsLastRetryLeftIsNotKeptForAnotherRun() {
		for (boolean failInBegin : new boolean[] { true, false }) {
			FailingTask task = new FailingTask(1, failInBegin);
			task.run();
			assertEquals(0, task.getRetryTimes());
			assertFalse(task.retryFlag());
			assertEquals(1, task.retryInits);
		}
	}
}
