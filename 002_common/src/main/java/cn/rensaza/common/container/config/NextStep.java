/*
 * Holds one routing rule of a step: an error code mapped to the index of the step that runs next.
 * It also holds the resolved step object, which StepDefine.linkNextStep fills in once all steps of
 * a transaction exist.
 */
package cn.rensaza.common.container.config;

import java.io.Serializable;
import java.util.Objects;

public class NextStep implements Serializable,Comparable<NextStep> {
	
	private static final long serialVersionUID = 200511110101008005L;
	
	private String errCode;
	private String nextIndex;
	private StepDefine step = null;

	public NextStep(String errCode, String nextIndex) {
		this.errCode = errCode;
		this.nextIndex = nextIndex;
	}

	public NextStep() {
		this.errCode = null;
		this.nextIndex = null;
	}

	public String getErrCode() {
		return errCode;
	}

	public void setErrCode(String errCode) {
		this.errCode = errCode;
	}

	public String getNextIndex() {
		return nextIndex;
	}

	public void setNextIndex(String nextIndex) {
		this.nextIndex = nextIndex;
	}

	public StepDefine getStep() {
		return step;
	}

	public void setStep(StepDefine step) {
		this.step = step;
	}

	/**
	 * Serves only as an equality test: it returns 0 when the error code and next index both match,
	 * nulls included, and 1 otherwise. The linked step is ignored.
	 */
	public int compareTo(NextStep o){
		if (Objects.equals(this.errCode, o.errCode)
				&& Objects.equals(this.nextIndex, o.nextIndex))
			return 0;
		else
			return 1;
	}
}
