/*
 * Describes one backend service transaction, with fields filled from annotation attributes through
 * setValue and from setters for the class and method names. getTxnDefine turns it into a TxnDefine
 * of type "service" with one step that calls clazzName.methodName. toString renders the same data
 * as a service XML element. compareTo is an equality check that returns 0 or 1.
 */
package cn.rensaza.common.component.annotation;

import cn.rensaza.common.component.util.StringUtil;
import cn.rensaza.common.component.xml.XmlUtil;
import cn.rensaza.common.container.config.StepDefine;
import cn.rensaza.common.container.config.TxnDefine;
import cn.rensaza.common.container.config.TxnTypes;

import java.io.Serializable;

/**
 * 交易码描述数据
 */
public class ServiceData implements Serializable,Comparable<ServiceData> {
	private static final long serialVersionUID = 200810220101008002L;
	
	/**
	 * Starts at 3; ProjectJAR.addService changes it to 2 for services found in project JARs.
	 */
	private int resourceFrom = 3;
	
	/** 服务类名 */
	private String clazzName = null;
	
	/** 服务方法名 */
	private String methodName = null;
	
	/** 交易码 */
	private String txnCode;

	/** 程序流水号 */
	private String flowId;

	/** 交易类型 */
	private String sortName="后台服务";

	/** 是否记录日志 */
	private boolean isLogger=true;

	/** 交易输入XML文件百名 */
	private String inputNode;

	/** 交易输出XML文件名 */
	private String outputNode;

	/** 固定入参 */
	private String parameter;

	/** 描述 */
	private String description;
		
	/**
	 * Only these eight attribute names are recognised; others are ignored. clazzName and
	 * methodName are never set here, so the caller must set them through their setters. isLogger
	 * is true only for the exact string "true".
	 */
	public void setValue(String name, String value) {
		if(name.compareTo("txnCode")==0){
			this.txnCode = value;
		}
		else if(name.compareTo("flowId")==0){
			this.flowId = value;
		}
		else if(name.compareTo("sortName")==0){
			this.sortName = value;
		}
		else if(name.compareTo("isLogger")==0){
			this.isLogger = value.compareTo("true")==0;
		}
		else if(name.compareTo("inputNode")==0){
			this.inputNode = value;
		}
		else if(name.compareTo("outputNode")==0){
			this.outputNode = value;
		}
		else if(name.compareTo("parameter")==0){
			this.parameter = value;
		}
		else if(name.compareTo("description")==0){
			this.description = value;
		}
	}

	/**
	 * 取数据来源
	 * @return 数据来源
	 */
	public int getResourceFrom() {
		return resourceFrom;
	}

	/**
	 * 设置数据来源
	 * @param resourceFrom 数据来源
	 */
	public void setResourceFrom(int resourceFrom) {
		this.resourceFrom = resourceFrom;
	}

	/**
	 * 取服务类名
	 * @return 服务类名
	 */
	public String getClazzName() {
		return clazzName;
	}

	/**
	 * 设置服务类名
	 * @param clazzName 服务类名
	 */
	public void setClazzName(String clazzName) {
		this.clazzName = clazzName;
	}

	/**
	 * 取服务方法名
	 * @return 服务方法名
	 */
	public String getMethodName() {
		return methodName;
	}

	/**
	 * 设置服务方法名
	 * @param methodName 服务方法名
	 */
	public void setMethodName(String methodName) {
		this.methodName = methodName;
	}

	/**
	 * 取交易码
	 * @return 交易码
	 */
	public String getTxnCode() {
		return txnCode;
	}

	/**
	 * 设置交易码
	 * @param txnCode 交易码
	 */
	public void setTxnCode(String txnCode) {
		this.txnCode = txnCode;
	}

	/**
	 * 取程序流水号
	 * @return 程序流水号
	 */
	public String getFlowId() {
		return flowId;
	}

	/**
	 * 设置程序流水号
	 * @param flowId 程序流水号
	 */
	public void setFlowId(String flowId) {
		this.flowId = flowId;
	}

	/**
	 * 取交易类型
	 * @return 交易类型
	 */
	public String getSortName() {
		return sortName;
	}

	/**
	 * 设置交易类型
	 * @param sortName 交易类型
	 */
	public void setSortName(String sortName) {
		this.sortName = sortName;
	}

	/**
	 * 取是否记录日志
	 * @return 是否记录日志
	 */
	public boolean isLogger() {
		return isLogger;
	}

	/**
	 * 设置是否记录日志
	 * @param isLogger 是否记录日志
	 */
	public void setLogger(boolean isLogger) {
		this.isLogger = isLogger;
	}

	/**
	 * 取交易输入XML文件百名
	 * @return 交易输入XML文件百名
	 */
	public String getInputNode() {
		return inputNode;
	}

	/**
	 * 设置交易输入XML文件百名
	 * @param inputNode 交易输入XML文件百名
	 */
	public void setInputNode(String inputNode) {
		this.inputNode = inputNode;
	}

	/**
	 * 取交易输出XML文件名
	 * @return 交易输出XML文件名
	 */
	public String getOutputNode() {
		return outputNode;
	}

	/**
	 * 设置交易输出XML文件名
	 * @param outputNode 交易输出XML文件名
	 */
	public void setOutputNode(String outputNode) {
		this.outputNode = outputNode;
	}

	/**
	 * 取固定入参
	 * @return 固定入参
	 */
	public String getParameter() {
		return parameter;
	}

	/**
	 * 设置固定入参
	 * @param parameter 固定入参
	 */
	public void setParameter(String parameter) {
		this.parameter = parameter;
	}

	/**
	 * 取描述
	 * @return 描述
	 */
	public String getDescription() {
		return description;
	}

	/**
	 * 设置描述
	 * @param description 描述
	 */
	public void setDescription(String description) {
		this.description = description;
	}

	public TxnDefine getTxnDefine(){
		TxnDefine txn = new TxnDefine();
		// Optional fields that are null or empty are not passed on, so TxnDefine keeps its own
		// values for them.
		if(sortName!=null && sortName.length()!=0){
			txn.setSortName(sortName);
		}
		txn.setTxnCode(txnCode);
		// The transaction type is always "service", whatever sortName says.
		txn.setTxnType(TxnTypes.getTxnType("service"));
		txn.setLogFlag(isLogger);
		if(flowId!=null && flowId.length()!=0){
			txn.setFlowId(flowId);
		}
		if(parameter!=null && parameter.length()!=0){
			txn.setParameter(parameter);
		}
		if(description!=null && description.length()!=0){
			txn.setDescription(description);
		}
		
		// Builds exactly one step with index "10". It names the service class as the bean and the
		// method as the function, so both should be set before this is called.
		StepDefine[] stepList = new StepDefine[1];
		StepDefine step = new StepDefine();
		stepList[0] = step;
		txn.setStepList(stepList);

		step.setIndex("10");
		step.setBeanName(clazzName);
		step.setFuncName(methodName);

		// As with the header fields, empty input and output nodes are skipped.
		if(inputNode!=null && inputNode.length()!=0){
			step.setInputNode(inputNode);
		}
		if(outputNode!=null && outputNode.length()!=0){
			step.setOutputNode(outputNode);
		}
		
		return txn;
	}

	/** 
	 * 比较两个参数是否相等，相等返回0；不等返回1
	 * @param o ServiceData类型对象
	 * @return 相等返回0，否则返回1
	 */
	public int compareTo(ServiceData o) {
		// The first four fields are compared directly, so txnCode, clazzName and methodName must
		// be non-null on this side. The optional fields below go through StringUtil.equals. Any
		// difference returns 1; 0 means every field matched.
		if(this.txnCode.compareTo(o.txnCode)!=0
			|| this.isLogger!=o.isLogger
			|| this.clazzName.compareTo(o.clazzName)!=0
			|| this.methodName.compareTo(o.methodName)!=0
		){
			return 1;
		}
		
		if(!StringUtil.equals(this.flowId, o.flowId)){
			return 1;
		}
		if(!StringUtil.equals(this.parameter, o.parameter)){
			return 1;
		}
		if(!StringUtil.equals(this.description, o.description)){
			return 1;
		}
		if(!StringUtil.equals(this.sortName, o.sortName)){
			return 1;
		}
		if(!StringUtil.equals(this.inputNode, o.inputNode)){
			return 1;
		}
		if(!StringUtil.equals(this.outputNode, o.outputNode)){
			return 1;
		}
		return 0;
	}

	/** 
	 * 生成XML配置串
	 * @return XML配置串
	 */
	@Override
	public String toString(){
		// Produces a self-closing service element. txn-type is fixed to "service", and clazzName
		// is not written, so the output alone does not identify the service class.
		StringBuilder result = new StringBuilder();

		result.append("<service");
		XmlUtil.addProperty(result,"txn-code", txnCode);

		XmlUtil.addProperty(result,"method-name", methodName);
		
		XmlUtil.addProperty(result,"txn-type", "service");

		XmlUtil.addProperty(result,"sort-name", sortName);

		XmlUtil.addProperty(result,"log-flag", String.valueOf(isLogger));

		XmlUtil.addProperty(result,"flow-id",flowId);
		
		XmlUtil.addProperty(result,"input-node",inputNode);
		
		XmlUtil.addProperty(result,"output-node",outputNode);

		XmlUtil.addProperty(result,"parameter",parameter);
		
		XmlUtil.addProperty(result,"description",description);

		result.append("/>\n");

		return result.toString();
	}

}
