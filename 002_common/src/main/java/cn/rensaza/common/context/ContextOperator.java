/*
 * Contract for a transaction context: access to operator, customer and control value objects,
 * logger entries and named record nodes. It also covers per-node string attributes addressed by
 * node name and attribute name, plus hooks for a result context and a carried TxnException. The
 * string constants name the nodes these parts are kept under.
 */
package cn.rensaza.common.context;

import cn.rensaza.common.component.exception.TxnException;
import cn.rensaza.common.container.logger.LoggerValueObject;
import cn.rensaza.common.context.vo.VoCtrl;
import cn.rensaza.common.context.vo.VoCust;
import cn.rensaza.common.context.vo.VoUser;

public interface ContextOperator extends Operator
{
	public static final String OPER_DATA_NODE = "oper-data";

	public static final String CUST_DATA_NODE = "cust-data";

	public static final String CONTROL_DATA_NODE = "control-node";

	public static final String ATTRIBUTE_NODE = "attribute-node";
	
	public static final String LOGGER_DATA_NODE = "logger-data-node";

	public VoUser getOperData();

	public void setOperData(VoUser operData);

	public VoCust getCustData();

	public void setCustData(VoCust custData);

	/**
	 * The getter is spelled getConttrolData while its setter is setControlData; ContextCache calls
	 * both by these names.
	 */
	public VoCtrl getConttrolData();

	public void setControlData(VoCtrl controlData);
	
	public void addLoggerData(LoggerValueObject value);

	public Recordset getLoggerData();

	public DataBus getRecord(String nodeName);

	public DataBus getAttributes();

	public void setAttribute(String nodeName, String name, String value);

	public String getAttribute(String nodeName, String name);

	public void removeAttribute(String name);

	public DataBus[] getInputData(String nodeName);

	public void clear();

	public void setResult(TxnContext result);

	public void setTxnException(TxnException exception);

	public TxnException getTxnException();

}
