/*
 * Implements the context operations for a TxnContext, keeping typed caches of the user, customer
 * and control nodes and of the attribute container. Each getter fills its cache on first use from
 * the stored node, or creates and stores an empty one. Each setter writes node and cache together
 * so the two stay in step. Attributes live in one flat DataBus under the attribute node, keyed by
 * node name plus attribute name. setResult, clear and getCacheString rely on these caches to carry
 * the three VO nodes across bulk operations.
 */
package cn.rensaza.common.context;

import cn.rensaza.common.component.exception.TxnException;
import cn.rensaza.common.component.logger.LOG;
import cn.rensaza.common.component.logger.LogFactory;
import cn.rensaza.common.container.logger.LoggerValueObject;
import cn.rensaza.common.context.vo.VoCtrl;
import cn.rensaza.common.context.vo.VoCust;
import cn.rensaza.common.context.vo.VoUser;

import java.util.ArrayList;
import java.util.Set;

public class TxnContextOperator extends DataBusOperator implements ContextOperator
{
	private static final long serialVersionUID = 200511110101002003L;
	protected static final LOG log=LogFactory.getLogger(TxnContext.class.getName());
	private VoUser currUser=null;
	private VoCust currCust=null;
	private VoCtrl currCtrl=null;
	private DataBus itemAttr=null;
	
	public TxnContextOperator(TxnContext context) {
		super(context);
	}

	public VoUser getOperData() {
		if(currUser==null)
			try {
				// Uses the inherited lookup, not the overridden getRecord below. A missing node
				// therefore surfaces as TxnException, and the catch creates an empty VoUser and
				// stores it.
				DataBus value=super.getRecord(TxnContext.OPER_DATA_NODE);
				currUser=new VoUser(value);
			} catch (TxnException e) {
				currUser=new VoUser();
				setValue(TxnContext.OPER_DATA_NODE, currUser);
			}
		return currUser;
	}
	/**
	 * A null argument removes the node and clears the cache, so the next getOperData creates a
	 * fresh empty one; the customer and control setters follow the same rule.
	 */
	public void setOperData(VoUser operData) {
		if(operData!=null) {
			setValue(TxnContext.OPER_DATA_NODE, operData);
			currUser=operData;
		}
		else {
			remove(TxnContext.OPER_DATA_NODE);
			currUser=null;
		}
	}
	public VoCust getCustData() {
		if(currCust==null)
			try {
				DataBus value=super.getRecord(TxnContext.CUST_DATA_NODE);
				currCust=new VoCust(value);
			} catch (TxnException e) {
				currCust=new VoCust();
				setValue(TxnContext.CUST_DATA_NODE, currCust);
			}
		return currCust;
	}
	public void setCustData(VoCust custData) {
		if(custData!=null) {
			setValue(TxnContext.CUST_DATA_NODE, custData);
			currCust=custData;
		}
		else {
			remove(TxnContext.CUST_DATA_NODE);
			currCust=null;
		}
	}
	public VoCtrl getConttrolData() {
		if(currCtrl==null)
			try {
				DataBus value=super.getRecord(TxnContext.CONTROL_DATA_NODE);
				currCtrl=new VoCtrl(value);
			} catch (TxnException e) {
				currCtrl=new VoCtrl();
				setValue(TxnContext.CONTROL_DATA_NODE, currCtrl);
			}
		return currCtrl;
	}
	public void setControlData(VoCtrl ctrlData) {
		if(ctrlData!=null) {
			setValue(TxnContext.CONTROL_DATA_NODE, ctrlData);
			currCtrl=ctrlData;
		}
		else {
			remove(TxnContext.CONTROL_DATA_NODE);
			currCtrl=null;
		}
	}
	/**
	 * 将一条日志输出数据添加到日志输出记录集对象中。
	 * 如果数据对象中原来不含有日志记录集，则该数据对象会自动创建记录集并保存在数据对象中
	 * @param data 日志输出数据
	 */
	public void addLoggerData(LoggerValueObject data) {
		// Failures are only logged, so the caller cannot tell whether the log record was added.
		try {
			addRecord(TxnContext.LOGGER_DATA_NODE, data);
		} catch (TxnException e) {
			log.error("增加日志数据时错误",e);
		}
	}
	/**
	 * 从数据环境中提取当前环境保存的日志记录集
	 * @return 当前环境保存的日志数据记录集
	 */
	public Recordset getLoggerData() {
		// Returns null instead of throwing when no log recordset is stored.
		try {
			return getRecordset(TxnContext.LOGGER_DATA_NODE);
		} catch (TxnException e) {
			return null;
		}
	}
	/** 获取给定别名的数据节点对象，如果当前的数据对象中不存在该节点，则自动创建该节点
	 * @param nodeName 试图返回的节点对象在当前数据对象中的别名
	 * @return 给定别名的数据节点对象，如果当前节点不存在，则创建该节点，返回的可能是recordset或者DataBus
	 */
	public DataBus getRecord(String nodeName) {
		return getOrCreateRecord(nodeName);
	}
	public DataBus getAttributes() {
		if(itemAttr==null) prepareItemAttr();
		return itemAttr;
	}
	/**
	 * 设置节点的属性值
	 * @param name 节点名称，如果name=null，则属性值存放在根节点位置
	 * @param attr 属性名称
	 * @param value 属性值
	 */
	public void setAttribute(String name,String attr,String value) {
		if(itemAttr==null) prepareItemAttr();
		// Example: name "amount" and attr "readonly" give the key "amount_readonly"; with name
		// null the key is just "readonly". A null value deletes the key.
		String attrName=(name==null)?attr:name+"_"+attr;
		if(value==null) itemAttr.remove(attrName);
		else itemAttr.put(attrName,value);
	}
	/**
     *  获取给定节点的属性值
     *  @param name 节点名称，null表示保存在顶层的属性值
     *  @param attr 属性值的别名
     *  @return 属性值
     */
	public String getAttribute(String name,String attr) {
		// prepareItemAttr returns true only when it had to create an empty container, so the
		// lookup is skipped and null is returned.
		if(itemAttr==null && prepareItemAttr()) return null;
		String attrName=(name==null)?attr:name+"_"+attr;
		return itemAttr.getValue(attrName);
	}
	/**
     *  获取删除给定节点的所有属性定义
     *  @param nodeName 节点名称，null表示保存在顶层的属性值
     */
	public void removeAttribute(String nodeName) {
		if(itemAttr==null && prepareItemAttr()) return;
		// Matches every key stored by setAttribute for this node, e.g. "amount_readonly" and
		// "amount_hidden" for "amount".
		String attrName=nodeName+"_";
		// Keys are gathered first and removed afterwards, so the key set is not modified while it
		// is being iterated.
		ArrayList<String> deleteList=new ArrayList<String>();
		Set<String> keys=itemAttr.data.keySet();
		for(String name:keys) {
			if(name.startsWith(attrName)) deleteList.add(name);
		}
		for(String name:deleteList) itemAttr.remove(name);
	}
	/**
	 * Returns true when the container was freshly created and so is empty, and false when existing
	 * data was found. A recordset under the node is replaced by a new DataBus when it is empty, or
	 * otherwise by its first row, which then becomes the node's value in place of the recordset.
	 */
	private boolean prepareItemAttr() {
		Object obj=getProperty(TxnContext.ATTRIBUTE_NODE);
		if(obj!=null && obj instanceof Recordset) {
			Recordset r=(Recordset)obj;
			if(r.isEmpty()) {
				itemAttr=new DataBus();
				setValue(TxnContext.ATTRIBUTE_NODE, itemAttr);
				return true;
			}
			else {
				itemAttr=r.get(0);
				setValue(TxnContext.ATTRIBUTE_NODE, itemAttr);
				return false;
			}
		}
		else if(obj instanceof DataBus) {
			itemAttr=(DataBus)obj;
			return false;
		}
		else {
			itemAttr=new DataBus();
			setValue(TxnContext.ATTRIBUTE_NODE, itemAttr);
			return true;
		}
	}
	/**
	 * Every branch yields at least one DataBus: the whole context for a null or empty name, a
	 * newly added row for an empty recordset, or a node created by initNode when the lookup
	 * throws.
	 */
	public DataBus[] getInputData(String inputNode) {
		DataBus[] inputData;
		if(inputNode==null||inputNode.length()==0) {
			inputData=new DataBus[1];
			inputData[0]=dataObject;
		}
		else {
			try {
				Recordset list=getRecordset(inputNode);
				if(list.size()==0) {
					inputData=new DataBus[1];
					inputData[0]=list.addNewItem();
				}
				else inputData=list.toArray();
			} catch (TxnException e) {
				inputData=new DataBus[1];
				inputData[0]=initNode(inputNode);
			}
		}
		return inputData;
	}
	
	public void clear() {
		// The three VOs are fetched before super.clear, which creates them if absent, and set back
		// afterwards, so clearing keeps user, customer and control data. The attribute container
		// is emptied but stays attached.
		VoUser op=getOperData();
		VoCust cust=getCustData();
		VoCtrl ctrl=getConttrolData();
        super.clear();
		setOperData(op);
		setCustData(cust);
		setControlData(ctrl);
		if(itemAttr!=null) {
			itemAttr.clear();
			setValue(TxnContext.ATTRIBUTE_NODE,itemAttr);
		}
	}
	
    /**
     * 将另外一个TxnContext的输出信息(包括节点/属性/操作用户/客户信息)复制到当前实例中
     * @param result 包含结果信息的TxnContext实例
     */
    public void setResult(TxnContext result) {
    	// User and customer data from result are copied into this context's existing VO objects,
    	// so references already handed out stay valid. The control and attribute caches are
    	// dropped after setData, so the next access re-reads them from the copied nodes.
    	currUser=getOperData();
        VoUser resultOper=result.getOperData();
        currUser.setData(resultOper);
    	currCust=getCustData();
        VoCust resultCust=result.getCustData();
        currCust.setData(resultCust);
        setData(dataObject,result);
        currCtrl=null;
        itemAttr=null;
    }
	public void setTxnException(TxnException txnException) {
		((TxnContext)dataObject).txnException=txnException;
	}
	public TxnException getTxnException() {
		return ((TxnContext)dataObject).txnException;
	}
	
    protected String getCacheString() {
    	VoUser oper=getOperData();
    	VoCust cust=getCustData();
    	VoCtrl  ctrl=getConttrolData();
    	remove(TxnContext.OPER_DATA_NODE);
    	remove(TxnContext.CUST_DATA_NODE);
    	remove(TxnContext.CONTROL_DATA_NODE);
        String v=toString();
        setOperData(oper);
        setCustData(cust);
        setControlData(ctrl);
        return v;
    }

}
