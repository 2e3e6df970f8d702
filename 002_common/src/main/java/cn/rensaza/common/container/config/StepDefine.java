/*
 * Describes one processing step of a transaction: the bean and method to call, the input and
 * output data nodes, the initial parameter values and the routing to following steps. init fills
 * it from a parsed configuration node. linkNextStep must then run with the full step list so each
 * routing rule points at its step object. Only after that can getNext pick the step to run for a
 * result code.
 */
package cn.rensaza.common.container.config;

import cn.rensaza.common.component.exception.TxnErrorException;
import cn.rensaza.common.component.exception.TxnException;
import cn.rensaza.common.component.logger.LOG;
import cn.rensaza.common.component.logger.LogFactory;
import cn.rensaza.common.component.util.StringUtil;
import cn.rensaza.common.context.DataBus;
import cn.rensaza.common.context.Recordset;
import cn.rensaza.common.proxy.config.ParamValues;

import java.io.Serializable;

public class StepDefine implements Serializable,Comparable<StepDefine> {
	
	private static final long serialVersionUID = 200511110101008011L;
		
	/** 日志操作类 */
	private final static LOG log = LogFactory.getLogger(StepDefine.class.getName());
		
	protected String index = null;//步骤编号
	protected String beanName = null;//处理类
	protected String funcName = null; //处理类方法
	protected String inputNode = null; //作为输入的数据树节点
	protected String outputNode = null; //输出的数据树节点
	protected ParamValues initValues = new ParamValues(); //初始化数据
	protected NextStep[] nextStep = null; //下一步列表
	
	/**
	 * Reads one step entry; txnCode is used only in the error log. It throws when bean-name is
	 * missing or empty, and a missing func-name defaults to txnService.
	 */
	public void init(String txnCode,DataBus data) throws TxnException{
		//1.基本信息解析
		index = data.getValue("index");
		beanName = data.getValue("bean-name");
		funcName = data.getValue("func-name");
		//没有配置处理类，抛出错误
		if (beanName == null || beanName.length() == 0) {
			log.error("交易["+txnCode+"]没有配置处理流程");
			throw new TxnErrorException("101021:交易没有处理流程", "交易没有配置处理流程");
		}
		if(funcName == null || funcName.length()==0)
			funcName = "txnService";
		inputNode = data.getValue("input-node");
		outputNode = data.getValue("output-node");
		//2. 初始化变量元素
		try {
			Recordset list = data.getRecordset("init-value");
			for (int i = 0; i < list.size(); i++) {
				initValues.setParamValue(list.get(i));
			}
		} catch (TxnException e) {
		}
		//3. 下一步
		nextStep = null;
		try {
			Recordset list = data.getRecordset("next-step");
			nextStep = new NextStep[list.size()];
			for (int i = 0; i < list.size(); i++) {
				DataBus next = list.get(i);
				String errCode = next.getValue("error-code");
				String nextIndex = next.getValue("next-index");
				nextStep[i] = new NextStep(errCode, nextIndex);
			}
		} catch (TxnException e) {
		}
	}

	public String getIndex() {
		return index;
	}

	public void setIndex(String index) {
		this.index = index;
	}

	public String getBeanName() {
		return beanName;
	}

	public void setBeanName(String beanName) {
		this.beanName = beanName;
	}

	public String getFuncName() {
		return funcName;
	}

	public void setFuncName(String funcName) {
		this.funcName = funcName;
	}

	public String getInputNode() {
		return inputNode;
	}

	public void setInputNode(String inputNode) {
		this.inputNode = inputNode;
	}

	public String getOutputNode() {
		return outputNode;
	}

	public void setOutputNode(String outputNode) {
		this.outputNode = outputNode;
	}

	public ParamValues getInitValues() {
		return initValues;
	}

	public void setInitValues(ParamValues initValues) {
		this.initValues = initValues;
	}

	public NextStep[] getNextStep() {
		return nextStep;
	}

	public void setNextStep(NextStep[] nextStep) {
		this.nextStep = nextStep;
	}
	
	/**
	 * Resolves each rule's next index against the index of each step in the list. The first step
	 * with an equal index wins, and a rule with no match keeps a null step.
	 */
	public void linkNextStep(StepDefine[] list) {
		if (list == null || nextStep == null)
			return;
		for (int ii = 0; ii < nextStep.length; ii++) {
			String stepId = nextStep[ii].getNextIndex();
			for (int jj = 0; jj < list.length; jj++) {
				if (list[jj].getIndex().compareTo(stepId) == 0) {
					nextStep[ii].setStep(list[jj]);
					break;
				}
			}
		}
	}

	/**
	 * Scans the rules in order for a result code, treating a null or empty code as 000000. A rule
	 * whose code is null or other matches any result, so it shadows any rule listed after it.
	 * Example: with rules (000000 to 2) and (other to 9), null gives step 2 and E1 gives step 9.
	 * Returns null when no rule matches or the matching rule was never linked.
	 */
	public StepDefine getNext(String errCode) {
		if (nextStep == null) {
			return null;
		}
		if (errCode == null || errCode.length() == 0)
			errCode = "000000";
		for (int i = 0; i < nextStep.length; i++) {
			String code = nextStep[i].getErrCode();
			if (code == null || code.compareTo("other") == 0)
				return nextStep[i].getStep();
			if (errCode.compareTo(code) == 0)
				return nextStep[i].getStep();
		}
		return null;
	}
	
	/**
	 * Called only from compareTo, after compareTo has checked that nextStep is not null.
	 */
	private boolean containsNextStep(NextStep step) {
		for (NextStep o : nextStep) {
			if (o.compareTo(step) == 0)
				return true;
		}
		return false;
	}

	/**
	 * Returns 0 only when every field is equal, otherwise 1. Next steps must have the same count,
	 * and each entry of either list must occur somewhere in the other, so order does not matter. Linked
	 * step objects are not compared.
	 */
	public int compareTo(StepDefine o) {
		if (!StringUtil.equals(this.index, o.index))
			return 1;
		if (!StringUtil.equals(this.beanName, o.beanName))
			return 1;
		if (!StringUtil.equals(this.funcName, o.funcName))
			return 1;
		if (!StringUtil.equals(this.inputNode, o.inputNode))
			return 1;
		if (!StringUtil.equals(this.outputNode, o.outputNode))
			return 1;
		if (this.initValues.compareTo(o.initValues)!=0)
			return 1;
		// The same array, including both being null, counts as equal; otherwise one null array or
		// a different length is a mismatch.
		if (this.nextStep != o.nextStep) {
			if (nextStep == null || o.nextStep == null
					|| nextStep.length != o.nextStep.length)
				return 1;
			for (NextStep ns : o.nextStep) {
				if (!containsNextStep(ns)) {
					return 1;
				}
			}
			for (NextStep ns : nextStep) {
				if (!o.containsNextStep(ns)) {
					return 1;
				}
			}
		}
		return 0;
	}
		
}
