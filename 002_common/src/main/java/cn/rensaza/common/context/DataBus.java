/*
 * A named map of values, in practice Strings and nested Recordsets, that forms a transaction's
 * data tree; almost every accessor forwards to a DataBusOperator bound to this instance. Inside a
 * web container, each modifiable instance is counted in the creating thread's RuntimeData.
 * finalize removes that count, using the thread id saved at construction. Instances render as
 * indented XML, recursing into each record of every Recordset value.
 */
package cn.rensaza.common.context;

import cn.rensaza.common.component.Config;
import cn.rensaza.common.component.TxnConstants;
import cn.rensaza.common.component.exception.TxnException;
import cn.rensaza.common.component.exception.TxnRuntimeException;
import cn.rensaza.common.component.logger.LOG;
import cn.rensaza.common.component.logger.LogFactory;
import cn.rensaza.common.component.thread.ThreadValue;
import cn.rensaza.common.component.trace.RuntimeData;
import cn.rensaza.common.component.trace.ThreadMonitor;
import cn.rensaza.common.component.xml.XmlUtil;
import cn.rensaza.common.context.unmodifiable.Unmodifiable;
import cn.rensaza.common.context.unmodifiable.UnmodifiableDataBus;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class DataBus implements Cloneable, Serializable
{
	private static final long serialVersionUID = 200511110101002001L;
	protected static final LOG log = LogFactory.getLogger(DataBus.class.getName());

	public static final char NESTED_DELIM = ':';

	/**
	 * Passed to HashMap with load factor 0.75. HashMap rounds 30 up to a 32-slot table, so the map
	 * first grows when the 25th entry is added.
	 */
	public static final int INIT_CAPACITY = 30;

	protected Map<String, Object> data = null;

	/**
	 * Kept so that finalize, which runs on another thread, can find the RuntimeData of the thread
	 * that created this instance.
	 */
	private String threadID = null;

	/**
	 * Built with this in the field initializer, so it is bound before any constructor body runs;
	 * clone rebinds it to the copy.
	 */
	protected DataBusOperator dOperator = new DataBusOperator(this);

	public DataBus()
	{
		data = new HashMap<String, Object>(INIT_CAPACITY, 0.75f);

		threadID = ThreadValue.getThreadId();

		initialize();
	}

	/**
	 * this() first builds a fresh map and does the counting. The map is then replaced by the
	 * source's own map, so both instances share the same entries. An Unmodifiable subclass gets a
	 * read-only view of that shared map.
	 */
	protected DataBus(DataBus dataObject)
	{
		this();
		if (this instanceof Unmodifiable)
		{
			data = Collections.unmodifiableMap(dataObject.data);
		}
		else
		{
			data = dataObject.data;
		}
	}

	/**
	 * Counts only inside a web container, only when the current thread has RuntimeData, and never
	 * for Unmodifiable wrappers, which share another instance's map.
	 */
	protected final void initialize()
	{
		if (TxnConstants.IN_WEB_CONTAINER)
		{
			RuntimeData rData = ThreadMonitor.getData();

			if (rData != null)
			{
				if (!(this instanceof Unmodifiable))
				{
					rData.increaseDataBus(1);
				}
			}
		}
	}

	/**
	 * Numbers and booleans are stored as their string forms, so put("n", 5) stores "5" and
	 * put("f", true) stores "true".
	 */
	public void put(String name, int value)
	{
		put(name, String.valueOf(value));
	}

	public void put(String name, long value)
	{
		put(name, String.valueOf(value));
	}

	public void put(String name, boolean value)
	{
		put(name, String.valueOf(value));
	}

	public void put(String name, String value)
	{
		dOperator.put(name, value);
	}

	public void put(String name, String[] value) throws TxnException
	{
		dOperator.put(name, value);
	}

	public void put(String name, DataBus value)
	{
		dOperator.put(name, value);
	}

	public void put(String name, Recordset value)
	{
		dOperator.put(name, value);
	}

	public int getInt(String name) throws TxnException
	{
		return dOperator.getInt(name);
	}

	public long getLong(String name) throws TxnException
	{
		return dOperator.getLong(name);
	}

	public double getDouble(String name) throws TxnException
	{
		return dOperator.getDouble(name);
	}

	public boolean getBoolean(String name) throws TxnException
	{
		return dOperator.getBoolean(name);
	}

	public String getString(String name) throws TxnException
	{
		return dOperator.getString(name);
	}

	public Recordset getRecordset(String name) throws TxnException
	{
		return dOperator.getRecordset(name);
	}

	public DataBus getRecord(String name) throws TxnException
	{
		return dOperator.getRecord(name);
	}

	public DataBus getOrCreateRecord(String name)
	{
		return dOperator.getOrCreateRecord(name);
	}

	public DataBus initNode(String nodeName, DataBus... record)
	{
		return dOperator.initNode(nodeName, record);
	}

	public DataBus addRecord(String name, DataBus... value)
			throws TxnException
	{
		return dOperator.addRecord(name, value);
	}

	public int addRecord(String name, Recordset value) throws TxnException
	{
		return dOperator.addRecord(name, value);
	}

	public void setValue(String name, String value)
	{
		dOperator.setValue(name, value);
	}

	public void setValue(String name, Recordset value)
	{
		dOperator.setValue(name, value);
	}

	public void setValue(String name, DataBus value)
	{
		dOperator.setValue(name, value);
	}

	public void setValue(String nodeName, String name, String value)
	{
		dOperator.setValue(nodeName, name, value);
	}
	
	public void setValue(String nodeName, String name, String[] value)
	throws TxnException
	{
		dOperator.setValue(nodeName, name, value);
	}

	public String getValue(String fullName)
	{
		return dOperator.getValue(fullName);
	}

	public void setData(DataBus value)
	{
		dOperator.setData(this, value);
	}

	public void setData(Map<String, Object> value)
	{
		dOperator.setData(this, value);
	}

	public Map<String, Object> getData()
	{
		return dOperator.getData();
	}

	public boolean isEmpty()
	{
		return dOperator.isEmpty();
	}

	public Object remove(String name)
	{
		return dOperator.remove(name);
	}

	public Object getProperty(String name)
	{
		return dOperator.getProperty(name);
	}

	public Object setProperty(String name, Object value)
	{
		return dOperator.setProperty(name, value);
	}

	public Set<String> keySet()
	{
		return dOperator.keySet();
	}

	public Set<Map.Entry<String, Object>> entrySet()
	{
		return dOperator.entrySet();
	}

	/**
	 * The wrapper shares this instance's map, so later changes made here show through it.
	 */
	public DataBus unmodifiableDataObject()
	{
		return new UnmodifiableDataBus(this);
	}

	/**
	 * super.clone copies the fields, including the reference to data. The copy therefore gets its
	 * own operator, and result is passed to setData before the entries are added to it.
	 */
	public Object clone()
	{
		DataBus v;
		try
		{
			v = (DataBus) super.clone();

			v.dOperator = dOperator.cloneOperator(v);

			HashMap<String, Object> result = new HashMap<String, Object>();
			v.setData(result);

			String name;
			Recordset subLines;
			Recordset tempLines;
			Object value;

			Set<Map.Entry<String, Object>> set = data.entrySet();

			for (Map.Entry<String, Object> item : set)
			{
				value = item.getValue();
				if (value == null)
				{
					continue;
				}

				name = item.getKey();

				// Strings are shared, Recordsets are cloned, HashMap values throw, null entries
				// are dropped, and values of any other type are not carried into result.
				if (value instanceof String)
				{
					result.put(name, value);
				}
				else if (value instanceof Recordset)
				{
					subLines = (Recordset) value;

					tempLines = (Recordset) subLines.clone();

					result.put(name, tempLines);
				}
				else if (value instanceof HashMap)
				{
					throw new TxnRuntimeException("100405:数据类型错误",
							"DataBus中数据只能是Recordset和String，不能为HashMap");
				}
			}

			// The copy is tagged with the cloning thread's id, which its finalize uses to look up
			// a counter.
			v.threadID = ThreadValue.getThreadId();
			initialize();

			return v;
		}
		catch (CloneNotSupportedException e)
		{
			// Cannot happen, because the class implements Cloneable.
			throw new InternalError();
		}
	}

	public void debug(String msg)
	{
	}

	public String toString()
	{
		return toString(Config.getInstance().getCharsetName());
	}

	public String toString(String encoding)
	{
		StringBuilder result = new StringBuilder(512);
		XmlUtil.prepareXmlHead(result, encoding);

		return result.append(toXmlString()).toString();
	}

	public String toXmlString()
	{
		return this.toXmlString("data-bus", "");
	}

	public String toXmlString(String nodeName)
	{
		return this.toXmlString(nodeName, "");
	}

	public String toXmlString(String nodeName, String prefix)
	{
		return toXmlString(this, nodeName, prefix);
	}

	/**
	 * An empty DataBus renders as "", so empty child records leave no trace. Scalar elements are
	 * written first while Recordsets are queued; then each record of each queued Recordset is
	 * written as a child element named by its key, indented two spaces further. Entries that are
	 * null, whose key starts with '@', or whose String is empty are left out.
	 */
	private String toXmlString(DataBus data, String nodeName, String prefix)
	{
		if (data.isEmpty())
		{
			return "";
		}

		StringBuilder result = new StringBuilder();
		ArrayList<String> nodeNames = new ArrayList<String>();
		ArrayList<Recordset> list = new ArrayList<Recordset>();

		result.append(prefix).append("<").append(nodeName).append(">\n");

		int len = result.length();

		String name;
		Object value;
		Recordset subLines;
		String prefix1 = prefix + "  ";

		Set<Map.Entry<String, Object>> keys = data.data.entrySet();

		for (Map.Entry<String, Object> e : keys)
		{
			name = e.getKey();
			value = e.getValue();

			if (value == null)
			{
				continue;
			}

			if (name.charAt(0) == '@')
			{
				continue;
			}

			if (value instanceof String)
			{
				String str = (String) value;
				if (str.length() != 0)
				{
					XmlUtil.addElement(result, prefix1, name, str);
				}
			}
			else if (value instanceof Recordset)
			{
				nodeNames.add(name);
				list.add((Recordset) value);
			}
		}

		for (int ii = 0; ii < list.size(); ii++)
		{
			name = nodeNames.get(ii);
			subLines = list.get(ii);

			for (int i = 0; i < subLines.size(); i++)
				result.append(toXmlString(subLines.get(i), name, prefix1));
		}

		// When nothing was written after the opening tag, the trailing newline is cut and the
		// empty-record comment sits between the tags on one line. Otherwise the closing tag gets
		// the indent prefix.
		if (len == result.length())
		{
			result.setLength(len - 1);
			result.append("<!-- 空记录 -->");
		}
		else
		{
			result.append(prefix);
		}

		result.append("</").append(nodeName).append(">\n");

		return result.toString();
	}

	public void clear()
	{
		dOperator.clear();
	}

	public Object get(String name)
	{
		return dOperator.get(name);
	}

	Object getObject(String name)
	{
		return dOperator.getObject(name);
	}

	/**
	 * Mirrors initialize: the stored threadID selects the creating thread's RuntimeData.
	 * Unmodifiable instances are never decremented, since they were never counted.
	 */
	protected final void finalize() throws Throwable
	{
		RuntimeData rData = ThreadMonitor.getData(threadID);
		if (rData != null)
		{
			if (!(this instanceof Unmodifiable))
				rData.decreaseDataBus(1);
		}
	}
}
