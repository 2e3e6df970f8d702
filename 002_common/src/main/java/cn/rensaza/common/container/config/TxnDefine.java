/*
 * Holds the configuration of one transaction: its code, type, logging flag, flow and parameter
 * ids, description, category and the ordered steps that process it. TxnDefinePool builds instances
 * from configuration. It uses compareTo to decide whether a reloaded definition differs from the
 * cached one.
 */
package cn.rensaza.common.container.config;

import cn.rensaza.common.component.logger.LOG;
import cn.rensaza.common.component.logger.LogFactory;
import cn.rensaza.common.component.util.StringUtil;

import java.io.Serializable;

public class TxnDefine implements Serializable,Comparable<TxnDefine>{
	private static final long serialVersionUID = 200810090101008001L;
	protected static final LOG log = LogFactory.getLogger(TxnDefine.class.getName());
	protected String txnCode = null;//交易码
	/**
	 * Defaults to true; TxnDefinePool sets it to false for public definitions, or when log-flag is
	 * false, no or 0.
	 */
	protected boolean logFlag = true;//日志标记
	/**
	 * Holds one of the TxnTypes constants; 0 is the ordinary transaction type.
	 */
	protected int txnType = 0;//交易类型
	protected String flowId = null;//流程定义编号
	protected String parameter = null;//参数定义编号
	protected String description = null; //描述
	protected String sortName = null; //分类名称
	/**
	 * Steps are kept in configuration order, and each step's routing rules point at other entries
	 * of this same array.
	 */
	protected StepDefine[] stepList = null; //处理流程表
	
	/**
	 * 获取交易代码
	 * */	
	public String getTxnCode() {
		return txnCode;
	}
	/**
	 * 设置交易代码
	 * */	
	public void setTxnCode(String txnCode) {
		this.txnCode = txnCode;
	}
	
	/**
	 * 获取交易类别
	 * */	
	public int getTxnType() {
		return txnType;
	}
	/**
	 * 设置交易类别
	 * */	
	public void setTxnType(int txnType) {
		this.txnType = txnType;
	}
	
	/**
	 * 获取交易日志记录标签
	 * */
	public boolean isLogFlag() {
		return logFlag;
	}
	/**
	 * 设置交易日志记录标签
	 * */
	public void setLogFlag(boolean logFlag) {
		this.logFlag = logFlag;
	}
	/**
	 * 获取该交易所使用的交易流程编号
	 * */
	public String getFlowId() {
		return flowId;
	}
	/**
	 * 设置该交易所使用的交易流程编号
	 * */
	public void setFlowId(String flowId) {
		this.flowId = flowId;
	}
	
	/**
	 * 获取该交易所使用参数编号
	 * */
	public String getParameter() {
		return parameter;
	}
	/**
	 * 设置该交易所使用的参数编号
	 * */
	public void setParameter(String parameter) {
		this.parameter = parameter;
	}
	
	/**
	 * 获取该交易描述
	 * */
	public String getDescription() {
		return description;
	}
	/**
	 * 设置该交易描述
	 * */
	public void setDescription(String description) {
		this.description = description;
	}
	
	/**
	 * 获取该交易的分类名称
	 * */
	public String getSortName() {
		return sortName;
	}
	/**
	 * 设置该交易的分类名称
	 * */
	public void setSortName(String sortName) {
		this.sortName = sortName;
	}
	
	/**
	 * 获取处理流程定义表
	 * */
	public StepDefine[] getStepList() {
		return stepList;
	}
	
	/**
	 * 设置处理流程定义表
	 * */
	public void setStepList(StepDefine[] stepList) {
		this.stepList = stepList;
	}
		
	/**
	 * Serves only as an equality test: it returns 0 when all fields match and 1 otherwise, never a
	 * negative value. Unlike step routing, the step lists are compared position by position, so
	 * the same steps in a different order count as a change.
	 */
	public int compareTo(TxnDefine o){
		if(this.txnCode.compareTo(o.txnCode)!=0||this.logFlag!=o.logFlag||this.txnType!=o.txnType)
			return 1;
		if(!StringUtil.equals(this.flowId,o.flowId))
			return 1;
		if(!StringUtil.equals(this.parameter,o.parameter))
			return 1;
		if(!StringUtil.equals(this.description,o.description))
			return 1;
		if(!StringUtil.equals(this.sortName,o.sortName))
			return 1;
		if(this.stepList!=o.stepList){
			if(this.stepList==null||o.stepList==null||this.stepList.length!=o.stepList.length)
				return 1;
			for(int ii=0;ii<stepList.length;ii++){
				if(stepList[ii].compareTo(o.stepList[ii])!=0)
					return 1;
			}
		}
		return 0;
	}
}
