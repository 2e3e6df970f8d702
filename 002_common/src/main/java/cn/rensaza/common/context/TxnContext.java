/*
 * A DataBus that carries one business transaction's data in fixed named nodes: the operating user,
 * customer data, control data, attributes and log records. Every accessor casts the DataBus
 * operator to ContextOperator and forwards to it, so the TxnContextOperator installed by each
 * constructor holds the logic and the cached node objects. The TxnException from business
 * execution is kept in a plain field rather than a node. clone and getCacheString take the user,
 * customer and control nodes out, do their work, then put the same objects back.
 */
package cn.rensaza.common.context;

import cn.rensaza.common.component.exception.TxnException;
import cn.rensaza.common.container.logger.LoggerValueObject;
import cn.rensaza.common.context.unmodifiable.UnmodifiableTxnContext;
import cn.rensaza.common.context.vo.VoCtrl;
import cn.rensaza.common.context.vo.VoCust;
import cn.rensaza.common.context.vo.VoUser;

/** 业务处理环境的操作对象接口定义
 *  业务处理环境可以认为是一条业务操作的返回（DataObject〕，
 *  包含了请求参数，输出参数，身份验证信息，授权信息等
 *  应用系统框架提供的业务办理环境，能够在应用系统的进程内传递业务环境的指针，不需要重新构造变量
 *  系统根据当前运行模式返回实际的对象实体指针，TXN/EJB模式返回的是该类型的DataObject实例
 *  而SP/JDBC模型，则返回的是自身类型的对象，从而实现了分布式，非分布式应用代码的兼容性。
 */
public class TxnContext extends DataBus
{
	private static final long serialVersionUID = 200511110101002003L;
    /**
     * 业务操作用户数据节点，主要用于存放当前操作用户的登陆与授权信息
     */
    public static final String OPER_DATA_NODE="oper-data";
    
    /**
     * 客户数据节点，主要用于存放当前业务处理过程中需要传递的业务数据
     */
    public static final String CUST_DATA_NODE="cust-data";
    
    /**
     * 控制数据节点，主要用于存放当前系统进程内部的一些控制数据和临时信息保存
     */
    public static final String CONTROL_DATA_NODE="control-node";
    
    /**
     * 属性节点，主要保存当前应用环境中需要保存的一些控制数据。保存在recordset的第0行
     */
    public static final String ATTRIBUTE_NODE="attribute-node";
    
    /**
     * 日志数据节点，用于保存当前处理过程中需要向日志输出的数据内容
     */
    public static final String LOGGER_DATA_NODE="logger-data-node";
    
	/**
	 * Read and written only through the operator's setTxnException and getTxnException; it is a
	 * field of the context, not one of the named nodes.
	 */
	TxnException txnException=null;
	VoUser currUser=null;
	VoCust currCust=null;
	VoCtrl currCtrl=null;
    DataBus itemAttr=null;
	
	/**
	 * Both constructors must install a TxnContextOperator, because every accessor below casts
	 * dOperator to ContextOperator and would throw ClassCastException with any other operator.
	 */
	public TxnContext() {
	    dOperator=new TxnContextOperator(this);
    }
	public TxnContext(DataBus data) {
	    super(data);
	    dOperator=new TxnContextOperator(this);
    }
	
	/**
	 * The operator caches the VoUser after the first call and creates and stores an empty one when
	 * no node exists, so this never returns null.
	 */
	public VoUser getOperData() {
		return ((ContextOperator)dOperator).getOperData();
	}
	public void setOperData(VoUser operData) {
		((ContextOperator)dOperator).setOperData(operData);
	}
	public VoCust getCustData() {
		return ((ContextOperator)dOperator).getCustData();
	}
	public void setCustData(VoCust custData) {
		((ContextOperator)dOperator).setCustData(custData);
	}
	public VoCtrl getConttrolData() {
		return ((ContextOperator)dOperator).getConttrolData();
	}
	public void setControlData(VoCtrl ctrlData) {
		((ContextOperator)dOperator).setControlData(ctrlData);
	}
	public void addLoggerData(LoggerValueObject data) {
		((ContextOperator)dOperator).addLoggerData(data);
	}
	public Recordset getLoggerData() {
		return ((ContextOperator)dOperator).getLoggerData();
	}
	/**
	 * Unlike the inherited lookup, this creates the node when it is missing instead of throwing.
	 */
	public DataBus getRecord(String nodeName) {
		return ((ContextOperator)dOperator).getRecord(nodeName);
	}
	
	public DataBus getAttributes() {
        return ((ContextOperator)dOperator).getAttributes();
    }
    public void setAttribute(String name,String attr,String value) {
        ((ContextOperator)dOperator).setAttribute(name, attr, value);
    }
    public String getAttribute(String name,String attr) {
        return ((ContextOperator)dOperator).getAttribute(name, attr);
    }
    public void removeAttribute(String nodeName) {
        ((ContextOperator)dOperator).removeAttribute(nodeName);
    }
	public DataBus[] getInputData(String inputNode) {
		return ((ContextOperator)dOperator).getInputData(inputNode);
	}
	
	/** 设置业务执行中抛出的异常
     * @param txnException - 业务执行中抛出的异常
     */
	public void setTxnException(TxnException txnException) {
		((ContextOperator)dOperator).setTxnException(txnException);
	}
	/** 获取业务执行中抛出的异常
     * @return 业务执行中抛出的异常
     */
	public TxnException getTxnException() {
		return ((ContextOperator)dOperator).getTxnException();
	}
	
	/** 返回数据对象的禁止修改版本。任何调用该对象修改值的代码，都会抛出异常
     * 
     * @return 数据对象的禁止修改版本
     */
	public DataBus unmodifiableDataObject() {
		return new UnmodifiableTxnContext(this);
	}
	
    /**
     * The three VO nodes are removed before super.clone so the copy holds none of them, then
     * restored on this instance. The getters create an empty node when none exists, so afterwards
     * this instance always has all three nodes, even if it lacked them before.
     */
    public Object clone() {
    	VoUser oper=getOperData();
    	VoCust cust=getCustData();
    	VoCtrl  ctrl=getConttrolData();
    	remove(OPER_DATA_NODE);
    	remove(CUST_DATA_NODE);
    	remove(CONTROL_DATA_NODE);
        TxnContext v=(TxnContext)super.clone();
        setOperData(oper);
        setCustData(cust);
        setControlData(ctrl);
        return v;
    }
    
    /**
     * Same remove-and-restore pattern as clone. The cache string is this context's text without
     * the user, customer and control nodes, so two contexts that differ only in those nodes give
     * the same string.
     */
    protected String getCacheString() {
    	VoUser oper=getOperData();
    	VoCust cust=getCustData();
    	VoCtrl  ctrl=getConttrolData();
    	remove(OPER_DATA_NODE);
    	remove(CUST_DATA_NODE);
    	remove(CONTROL_DATA_NODE);
        String v=toString();
        setOperData(oper);
        setCustData(cust);
        setControlData(ctrl);
        return v;
    }
    
    /**
     * 将另外一个TxnContext的输出信息(包括节点/属性/操作用户/客户信息)复制到当前实例中
     * @param result 包含结果信息的TxnContext实例
     */
    public void setResult(TxnContext result) {
        ((ContextOperator)dOperator).setResult(result);
    }
}
