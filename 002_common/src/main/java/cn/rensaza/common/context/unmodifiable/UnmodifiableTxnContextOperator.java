/*
 * Gives a read-only view of a transaction context. It reads through the inherited data-bus
 * operator, then builds read-only wrappers for the operator, customer and control records on first
 * use and caches them. Each setter declared here throws TxnRuntimeException instead of writing. A
 * node that cannot be read is mostly replaced by an empty DataBus wrapper rather than raising an
 * error. Attribute reads share one itemAttr bus, filled once from the first record of
 * "attribute-node".
 */
package cn.rensaza.common.context.unmodifiable;

import cn.rensaza.common.component.exception.TxnException;
import cn.rensaza.common.component.exception.TxnRuntimeException;
import cn.rensaza.common.container.logger.LoggerValueObject;
import cn.rensaza.common.context.ContextOperator;
import cn.rensaza.common.context.DataBus;
import cn.rensaza.common.context.Recordset;
import cn.rensaza.common.context.TxnContext;
import cn.rensaza.common.context.unmodifiable.vo.UnmodifiableVoCtrl;
import cn.rensaza.common.context.unmodifiable.vo.UnmodifiableVoCust;
import cn.rensaza.common.context.unmodifiable.vo.UnmodifiableVoUser;
import cn.rensaza.common.context.vo.VoCtrl;
import cn.rensaza.common.context.vo.VoCust;
import cn.rensaza.common.context.vo.VoUser;

public class UnmodifiableTxnContextOperator extends UnmodifiableDataBusOperator implements ContextOperator
{
	private static final long serialVersionUID = 4357956327661676949L;
	/**
	 * The three record caches and itemAttr stay null until their getter first runs, and are never
	 * reset after that.
	 */
	private VoUser currUser = null;
	private VoCust currCust = null;
	private VoCtrl currCtrl = null;
	private DataBus itemAttr = null;
	/**
	 * This is taken from the context at construction, so an exception set on the context later is
	 * not seen here.
	 */
	TxnException txnException = null;
	public UnmodifiableTxnContextOperator(TxnContext context)
	{
		super(context);
		txnException = context.getTxnException();
	}

	public VoUser getOperData()
	{
		// The first call reads "oper-data" and caches the result. If that read throws
		// TxnException, an empty wrapper is cached instead, so later calls never retry the read.
		if (currUser == null)
		{
			try
			{
				DataBus value = super.getRecord("oper-data");
				currUser = new UnmodifiableVoUser(value);
			}
			catch (TxnException e)
			{
				currUser = new UnmodifiableVoUser(new DataBus());
			}
		}
		return currUser;
	}

	public void setOperData(VoUser operData)
	{
		throw new TxnRuntimeException("106001:UnmodifiableDataBus中数据不能修改","数据修改错误，该交易上下文中数据不能被修改");
	}

	/**
	 * Works the same way as getOperData, over the "cust-data" node.
	 */
	public VoCust getCustData()
	{
		if (currCust == null)
		{
			try
			{
				DataBus value = super.getRecord("cust-data");
				currCust = new UnmodifiableVoCust(value);
			}
			catch (TxnException e)
			{
				currCust = new UnmodifiableVoCust(new DataBus());
			}
		}
		return currCust;
	}

	public void setCustData(VoCust custData)
	{
		throw new TxnRuntimeException("106001:UnmodifiableDataBus中数据不能修改","数据修改错误，该交易上下文中数据不能被修改");
	}

	/**
	 * Works the same way as getOperData, over the "control-node" node.
	 */
	public VoCtrl getConttrolData()
	{
		if (currCtrl == null)
		{
			try
			{
				DataBus value = super.getRecord("control-node");
				currCtrl = new UnmodifiableVoCtrl(value);
			}
			catch (TxnException e)
			{
				currCtrl = new UnmodifiableVoCtrl(new DataBus());
			}
		}
		return currCtrl;
	}

	public void setControlData(VoCtrl ctrlData)
	{
		throw new TxnRuntimeException("106001:UnmodifiableDataBus中数据不能修改","数据修改错误，该交易上下文中数据不能被修改");
	}

	public void addLoggerData(LoggerValueObject data)
	{
		throw new TxnRuntimeException("106001:UnmodifiableDataBus中数据不能修改","数据修改错误，该交易上下文中数据不能被修改");
	}

	/**
	 * Nothing is cached here, so each call builds a new wrapper. Unlike the other getters, a
	 * failed read gives null rather than an empty object.
	 */
	public Recordset getLoggerData()
	{
		try
		{
			return new UnmodifiableRecordset(getRecordset("logger-data-node"));

		}
		catch (TxnException e)
		{
			return null;
		}
	}

	/**
	 * Swallows the TxnException thrown by the parent and returns an empty read-only bus instead.
	 * The cached getters call super.getRecord directly, so they still see the exception and handle
	 * it themselves.
	 */
	@Override
	public DataBus getRecord(String nodeName)
	{
		try
		{
			return super.getRecord(nodeName);
		}
		catch (TxnException e)
		{

		}
		return new UnmodifiableDataBus(new DataBus());
	}

	public DataBus getAttributes()
	{
		if (itemAttr == null)
			prepareItemAttr();
		return itemAttr;
	}

	public void setAttribute(String name, String attr, String value)
	{
		throw new TxnRuntimeException("106001:UnmodifiableDataBus中数据不能修改","数据修改错误，该交易上下文中数据不能被修改");
	}

	public String getAttribute(String name, String attr)
	{
		// The first call returns null when prepareItemAttr finds no usable record. Later calls
		// find itemAttr already set, possibly to an empty bus, and look the key up in it.
		if (itemAttr == null)
		{
			if (prepareItemAttr())
				return null;
		}
		// The key is built as name_attr, so name "amt" with attr "scale" gives "amt_scale". A null
		// name uses attr alone.
		String attrName = name == null ? attr : (name + "_" + attr);
		return itemAttr.getValue(attrName);
	}

	public void removeAttribute(String nodeName)
	{
		throw new TxnRuntimeException("106001:UnmodifiableDataBus中数据不能修改","数据修改错误，该交易上下文中数据不能被修改");
	}

	/**
	 * 准备节点属性
	 * 
	 * @return 如果存在非空的节点属性Node,则返回false,否则返回true;
	 */
	private boolean prepareItemAttr()
	{
		// A missing property, or a value that is not a Recordset, is treated like an empty
		// recordset. Only record 0 is used; any further records are ignored.
		Object obj = getProperty("attribute-node");
		if (obj != null && obj instanceof Recordset)
		{
			Recordset r = (Recordset) obj;
			if (r.isEmpty())
			{
				itemAttr = new UnmodifiableDataBus(new DataBus());
				return true;
			}
			itemAttr = new UnmodifiableDataBus(r.get(0));
			return false;
		}
		itemAttr = new UnmodifiableDataBus(new DataBus());
		return true;
	}

	public DataBus[] getInputData(String inputNode)
	{
		DataBus[] inputData;
		// A null or empty node name yields a one-element array holding the whole underlying data
		// object.
		if (inputNode == null || inputNode.length() == 0)
		{
			inputData = new DataBus[1];
			inputData[0] = dataObject;
		}
		else
		{
			try
			{
				Recordset list = getRecordset(inputNode);
				// An empty recordset gets one new item added, so callers always receive at least
				// one element.
				if (list.size() == 0)
				{
					inputData = new DataBus[1];
					inputData[0] = list.addNewItem();
				}
				else
				{
					inputData = list.toArray();
				}
			}
			catch (TxnException e)
			{
				// When the node cannot be read, initNode supplies a single element under that
				// name.
				inputData = new DataBus[1];
				inputData[0] = initNode(inputNode);
			}
		}
		return inputData;
	}

	/**
	 * 不允许清除交易上下文中的数据，直接抛出异常
	 */
	@Override
	public void clear()
	{
		throw new TxnRuntimeException("106001:UnmodifiableDataBus中数据不能修改","数据修改错误，该交易上下文中数据不能被修改");
	}

	/**
	 * 不允许设置结果内容信息，直接抛出异常
	 */
	public void setResult(TxnContext result)
	{
		throw new TxnRuntimeException("106001:UnmodifiableDataBus中数据不能修改","数据修改错误，该交易上下文中数据不能被修改");
	}

	/**
	 * 不允许设置异常信息，直接抛出异常
	 */
	public void setTxnException(TxnException txnException)
	{
		throw new TxnRuntimeException("106001:UnmodifiableDataBus中数据不能修改","数据修改错误，该交易上下文中数据不能被修改");
	}

	public TxnException getTxnException()
	{
		return txnException;
	}
}
