/*
 * Read-only view over another Recordset held in rs: queries such as size, contains, indexOf and
 * getValue delegate straight to it, and a DataBus handed out by get, next, toArray or the key
 * lookups is converted through unmodifiableDataObject(). Methods returning a Recordset, such as
 * filter and the node lookup, wrap their result in a new UnmodifiableRecordset. Mutators,
 * including add, set, remove, clear, sort and setPosition, throw a TxnRuntimeException with code
 * 106002.
 */
package cn.rensaza.common.context.unmodifiable;

import cn.rensaza.common.component.exception.TxnException;
import cn.rensaza.common.component.exception.TxnRuntimeException;
import cn.rensaza.common.context.DataBus;
import cn.rensaza.common.context.Recordset;

import java.lang.reflect.Array;
import java.util.Collection;

public class UnmodifiableRecordset extends Recordset implements Unmodifiable {

	private static final long serialVersionUID = 201111110101002002L;

	/**
	 * The recordset that reads delegate to; the constructor only stores this reference, so changes
	 * made to rs by its other holders show through this view.
	 */
	Recordset rs = null;

	public UnmodifiableRecordset(Recordset rs) {
		this.rs = rs;
	}

	public DataBus addNewItem() {
		throw new TxnRuntimeException("106002:UnmodifiableRecordset中数据不能修改",
				"数据修改错误，该Recordset中数据不能被修改");
	}

	/**
	 * Size and emptiness come from rs, not from this object's inherited list state.
	 */
	public int size() {
		return rs.size();
	}

	public boolean isEmpty() {
		return rs.isEmpty();
	}

	public DataBus[] toArray() {
		DataBus[] records = rs.toArray();
		return unmodifiableArray(records);
	}

	public DataBus[] toArray(DataBus[] a) {
		DataBus[] records = rs.toArray(a);
		return unmodifiableArray(records);
	}

	/**
	 * Builds a new DataBus array of the same length and fills it with read-only forms, leaving
	 * null slots null; for example [a, null, b] becomes [ro(a), null, ro(b)], and the array
	 * returned by rs is left untouched.
	 */
	private DataBus[] unmodifiableArray(DataBus[] records) {
		DataBus[] result = (DataBus[]) Array.newInstance(DataBus.class, records.length);
		for (int i = 0; i < records.length; i++) {
			DataBus x = records[i];
			if (x != null) {
				result[i] = x.unmodifiableDataObject();
			}
		}
		return result;
	}

	public boolean contains(Object elem) {
		return rs.contains(elem);
	}

	public int indexOf(Object elem) {
		return rs.indexOf(elem);
	}

	public int lastIndexOf(Object elem) {
		return rs.lastIndexOf(elem);
	}

	/**
	 * A null entry from rs is returned as null instead of being wrapped.
	 */
	public DataBus get(int index) {
		DataBus d = rs.get(index);
		if (d != null) {
			return d.unmodifiableDataObject();
		} else {
			return null;
		}
	}

	public DataBus set(int index, DataBus element) {
		throw new TxnRuntimeException("106002:UnmodifiableRecordset中数据不能修改",
				"数据修改错误，该Recordset中数据不能被修改");
	}

	public boolean add(DataBus record) {
		throw new TxnRuntimeException("106002:UnmodifiableRecordset中数据不能修改",
				"数据修改错误，该Recordset中数据不能被修改");
	}

	public boolean add(DataBus[] record) {
		throw new TxnRuntimeException("106002:UnmodifiableRecordset中数据不能修改",
				"数据修改错误，该Recordset中数据不能被修改");
	}

	public void add(int index, DataBus record) {
		throw new TxnRuntimeException("106002:UnmodifiableRecordset中数据不能修改",
				"数据修改错误，该Recordset中数据不能被修改");
	}

	public boolean addAll(Collection<? extends DataBus> record) {
		throw new TxnRuntimeException("106002:UnmodifiableRecordset中数据不能修改",
				"数据修改错误，该Recordset中数据不能被修改");
	}

	public boolean addAll(int index, Collection<? extends DataBus> record) {
		throw new TxnRuntimeException("106002:UnmodifiableRecordset中数据不能修改",
				"数据修改错误，该Recordset中数据不能被修改");
	}

	public DataBus remove(int index) {
		throw new TxnRuntimeException("106002:UnmodifiableRecordset中数据不能修改",
				"数据修改错误，该Recordset中数据不能被修改");
	}

	public boolean remove(Object record) {
		throw new TxnRuntimeException("106002:UnmodifiableRecordset中数据不能修改",
				"数据修改错误，该Recordset中数据不能被修改");
	}

	public void trimToSize() {
		throw new TxnRuntimeException("106002:UnmodifiableRecordset中数据不能修改",
				"数据修改错误，该Recordset中数据不能被修改");
	}

	public void clear() {
		throw new TxnRuntimeException("106002:UnmodifiableRecordset中数据不能修改",
				"数据修改错误，该Recordset中数据不能被修改");
	}

	public void setSize(int count) {
		throw new TxnRuntimeException("106002:UnmodifiableRecordset中数据不能修改",
				"数据修改错误，该Recordset中数据不能被修改");
	}

	public Object clone() {
		return rs.clone();
	}

	public DataBus get(String keyName, String keyValue) throws TxnException {
		DataBus d = rs.get(keyName, keyValue);
		if (d != null) {
			return d.unmodifiableDataObject();
		} else {
			return null;
		}
	}

	/**
	 * Filtered subsets are wrapped too, so narrowing the view does not reopen it for writes.
	 */
	public Recordset filter(String keyName, String... keyValue)
			throws TxnException {
		Recordset crs = rs.filter(keyName, keyValue);
		return new UnmodifiableRecordset(crs);
	}

	public Recordset filter(String keyName, String keyValue) throws TxnException {
		Recordset crs = rs.filter(keyName, keyValue);
		return new UnmodifiableRecordset(crs);
	};

	public int indexOf(String keyName, String keyValue) throws TxnException {
		return rs.indexOf(keyName, keyValue);
	};

	/**
	 * The same wrapping applies to the node lookup, whose Recordset result reaches callers only
	 * through a new UnmodifiableRecordset.
	 */
	public Recordset get(String nodeName, String keyName, String keyValue) {
		Recordset crs = rs.get(nodeName, keyName, keyValue);
		return new UnmodifiableRecordset(crs);
	};


	public void setValue(String name, String[] value) {
		throw new TxnRuntimeException("106002:UnmodifiableRecordset中数据不能修改",
				"数据修改错误，该Recordset中数据不能被修改");
	}

	public String[] getValue(String name) {
		return rs.getValue(name);
	}

	/**
	 * Position changes throw, but currentPosition(), next() and hasNext() still delegate to rs.
	 */
	public void setPosition(int pos) {
		throw new TxnRuntimeException("106002:UnmodifiableRecordset中数据不能修改",
				"数据修改错误，该Recordset中数据不能被修改");
	}

	public int currentPosition() {
		return rs.currentPosition();
	}

	/**
	 * Delegates to rs.next(), so whatever position state rs keeps is advanced on the wrapped
	 * recordset itself, even though setPosition on this view throws.
	 */
	public DataBus next() {
		DataBus d = rs.next();
		if (d != null) {
			return d.unmodifiableDataObject();
		} else {
			return null;
		}
	}

	public boolean hasNext() {
		return rs.hasNext();
	}

	public void remove() {
		throw new TxnRuntimeException("106002:UnmodifiableRecordset中数据不能修改",
				"数据修改错误，该Recordset中数据不能被修改");
	}

	/**
	 * Sorting reorders records, so both sort variants are rejected like other mutators.
	 */
	public void sort(String columnName) {
		throw new TxnRuntimeException("106002:UnmodifiableRecordset中数据不能修改",
				"数据修改错误，该Recordset中数据不能被修改");
	}

	public void sortInt(String columnName) {
		throw new TxnRuntimeException("106002:UnmodifiableRecordset中数据不能修改",
				"数据修改错误，该Recordset中数据不能被修改");
	}

}
