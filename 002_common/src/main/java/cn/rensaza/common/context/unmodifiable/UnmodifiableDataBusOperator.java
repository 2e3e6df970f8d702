/*
 * Read-only operator for an UnmodifiableDataBus: each write path, such as put, setValue, initNode,
 * addRecord, setData, clear, remove and setProperty, throws a TxnRuntimeException with code
 * 106001. Reads go to the DataBusOperator superclass, and recordsets and records are rewrapped on
 * the way out, as UnmodifiableRecordset or through unmodifiableDataObject(). UnmodifiableDataBus
 * installs one of these as its dOperator right after construction.
 */
package cn.rensaza.common.context.unmodifiable;

import cn.rensaza.common.component.exception.TxnException;
import cn.rensaza.common.component.exception.TxnRuntimeException;
import cn.rensaza.common.context.DataBus;
import cn.rensaza.common.context.DataBusOperator;
import cn.rensaza.common.context.Recordset;

import java.util.Map;

public class UnmodifiableDataBusOperator extends DataBusOperator implements
		UnmodifiableOperator {

	private static final long serialVersionUID = 201011110101002001L;

	public UnmodifiableDataBusOperator(DataBus data) {
		super(data);
	}

	/**
	 * Every put overload rejects the call before touching storage; the exception is unchecked, so
	 * callers need no catch and the bus stays as it was.
	 */
	public void put(String name, boolean value) {
		throw new TxnRuntimeException("106001:UnmodifiableDataBus中数据不能修改",
				"数据修改错误，该数据总线中数据不能被修改");
	}

	public void put(String name, DataBus value) {
		throw new TxnRuntimeException("106001:UnmodifiableDataBus中数据不能修改",
				"数据修改错误，该数据总线中数据不能被修改");
	}

	public void put(String name, int value) {
		throw new TxnRuntimeException("106001:UnmodifiableDataBus中数据不能修改",
				"数据修改错误，该数据总线中数据不能被修改");
	}

	public void put(String name, long value) {
		throw new TxnRuntimeException("106001:UnmodifiableDataBus中数据不能修改",
				"数据修改错误，该数据总线中数据不能被修改");
	}

	public void put(String name, Recordset value) {
		throw new TxnRuntimeException("106001:UnmodifiableDataBus中数据不能修改",
				"数据修改错误，该数据总线中数据不能被修改");
	}

	public void put(String name, String value) {
		throw new TxnRuntimeException("106001:UnmodifiableDataBus中数据不能修改",
				"数据修改错误，该数据总线中数据不能被修改");
	}

	/**
	 * Keeps the superclass's throws TxnException clause, yet what it throws is the unchecked
	 * TxnRuntimeException, so a catch for TxnException alone does not intercept it.
	 */
	public void put(String name, String[] value) throws TxnException {
		throw new TxnRuntimeException("106001:UnmodifiableDataBus中数据不能修改",
				"数据修改错误，该数据总线中数据不能被修改");
	}

	/**
	 * Wraps a stored Recordset in a fresh UnmodifiableRecordset on each read; one that is already
	 * an UnmodifiableRecordset is returned as is, so wrappers do not nest. Other values, including
	 * nested DataBus objects and null, pass through unchanged.
	 */
	protected Object getProperty(String name) {
		Object o = super.getProperty(name);
		if (o instanceof Recordset) {
			if (o instanceof UnmodifiableRecordset) {
				return o;
			}
			return new UnmodifiableRecordset((Recordset) o);
		}
		return o;
	}

	/**
	 * setProperty is blocked too, so any inherited helper that writes through it fails with the
	 * same 106001 error.
	 */
	protected Object setProperty(String name, Object value) {
		throw new TxnRuntimeException("106001:UnmodifiableDataBus中数据不能修改",
				"数据修改错误，该数据总线中数据不能被修改");
	}

	public void setValue(String name, DataBus value) {
		throw new TxnRuntimeException("106001:UnmodifiableDataBus中数据不能修改",
				"数据修改错误，该数据总线中数据不能被修改");
	}

	public void setValue(String name, String value) {
		throw new TxnRuntimeException("106001:UnmodifiableDataBus中数据不能修改",
				"数据修改错误，该数据总线中数据不能被修改");
	}

	public void setValue(String name, Recordset value) {
		throw new TxnRuntimeException("106001:UnmodifiableDataBus中数据不能修改",
				"数据修改错误，该数据总线中数据不能被修改");
	}

	public void setValue(String nodeName, String name, String value) {
		throw new TxnRuntimeException("106001:UnmodifiableDataBus中数据不能修改",
				"数据修改错误，该数据总线中数据不能被修改");
	}

	public void setValue(String nodeName, String name, String[] value)
			throws TxnException {
		throw new TxnRuntimeException("106001:UnmodifiableDataBus中数据不能修改",
				"数据修改错误，该数据总线中数据不能被修改");
	}

	public DataBus initNode(String nodeName, DataBus... record) {
		throw new TxnRuntimeException("106001:UnmodifiableDataBus中数据不能修改",
				"数据修改错误，该数据总线中数据不能被修改");
	}

	/**
	 * Unlike getProperty, this builds a new wrapper around whatever the superclass returns, even
	 * if that is already unmodifiable.
	 */
	public Recordset getRecordset(String nodeName) throws TxnException {
		Recordset rs = super.getRecordset(nodeName);
		return new UnmodifiableRecordset(rs);
	}

	public DataBus getRecord(String nodeName) throws TxnException {
		DataBus d = super.getRecord(nodeName);
		return d.unmodifiableDataObject();
	}

	/**
	 * Never creates a node: it returns the record at the stored Recordset's current position, in
	 * read-only form. For example, a node holding 3 records with position 1 yields the record at
	 * index 1; a missing node, a non-Recordset value or an empty Recordset each throw 106001.
	 */
	public DataBus getOrCreateRecord(String nodeName) {
		// Reads the stored Recordset directly so its own current position is used.
		Object val = super.getProperty(nodeName);
		if (val == null || !(val instanceof Recordset)) {
			throw new TxnRuntimeException("106001:UnmodifiableDataBus中数据不能修改",
					"数据修改错误，该数据总线中数据不能被修改");
		}
		Recordset list = (Recordset) val;
		if (list.size() > 0) {
			return list.get(list.currentPosition()).unmodifiableDataObject();
		} else {
			throw new TxnRuntimeException("106001:UnmodifiableDataBus中数据不能修改",
					"数据修改错误，该数据总线中数据不能被修改");
		}
	}

	public DataBus addRecord(String nodeName, DataBus... record)
			throws TxnException {
		throw new TxnRuntimeException("106001:UnmodifiableDataBus中数据不能修改",
				"数据修改错误，该数据总线中数据不能被修改");
	}

	public int addRecord(String nodeName, Recordset record) throws TxnException {
		throw new TxnRuntimeException("106001:UnmodifiableDataBus中数据不能修改",
				"数据修改错误，该数据总线中数据不能被修改");
	}

	protected void setData(DataBus thisObject, DataBus value) {
		throw new TxnRuntimeException("106001:UnmodifiableDataBus中数据不能修改",
				"数据修改错误，该数据总线中数据不能被修改");
	}

	protected void setData(DataBus thisObject, Map<String, Object> value) {
		throw new TxnRuntimeException("106001:UnmodifiableDataBus中数据不能修改",
				"数据修改错误，该数据总线中数据不能被修改");
	}

	public void clear() {
		throw new TxnRuntimeException("106001:UnmodifiableDataBus中数据不能修改",
				"数据修改错误，该数据总线中数据不能被修改");
	}

	public Object remove(String name) {
		throw new TxnRuntimeException("106001:UnmodifiableDataBus中数据不能修改",
				"数据修改错误，该数据总线中数据不能被修改");
	}

}
