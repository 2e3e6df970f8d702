/*
 * Extends an ArrayList of DataBus records and also acts as its own Iterator through a position
 * cursor: next advances it, remove deletes the record just returned, and setPosition and
 * currentPosition let callers move or read it. The lookup, filter and column helpers compare
 * values read with DataBus.getValue, and clone clones every record so the copy's records are
 * separate objects.
 */
package cn.rensaza.common.context;

import cn.rensaza.common.component.exception.TxnException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;

/**
 * 联书集：DataBus记录的列表，带有当前记录位置
 */
public class Recordset extends ArrayList<DataBus> implements Iterator<DataBus>
{
	private static final long serialVersionUID = 201111110101002001L;

	/**
	 * 当前记录的位置，next()从该位置依次取记录
	 */
	private int position = 0;

	public Recordset()
	{
		super();
	}

	/**
	 * 增加一条新的空记录
	 * 
	 * @return 新增的记录
	 */
	public DataBus addNewItem()
	{
		DataBus record = new DataBus();
		add(record);
		return record;
	}

	/**
	 * 增加多条记录
	 * 
	 * @param record 记录数组
	 * @return 有记录增加时为真
	 */
	public boolean add(DataBus[] record)
	{
		boolean changed = false;
		for (DataBus r : record)
		{
			// The |= operator keeps adding after the first success, so every element is passed to
			// add; the result is true if any add reported a change.
			changed |= add(r);
		}
		return changed;
	}

	public DataBus[] toArray()
	{
		return toArray(new DataBus[size()]);
	}

	public DataBus[] toArray(DataBus[] a)
	{
		return super.toArray(a);
	}

	/**
	 * 复制联书集，每条记录也被复制
	 */
	public Object clone()
	{
		// Each record is cloned and null entries stay null; the position is copied, so iteration
		// of the copy resumes where the original stands.
		Recordset v = new Recordset();
		for (int i = 0; i < size(); i++)
		{
			DataBus d = get(i);
			v.add(d == null ? null : (DataBus) d.clone());
		}
		v.position = position;
		return v;
	}

	/**
	 * 取第一条数据项keyName的值等于keyValue的记录
	 * 
	 * @return 记录，没有时返回null
	 */
	public DataBus get(String keyName, String keyValue) throws TxnException
	{
		int index = indexOf(keyName, keyValue);
		return index < 0 ? null : get(index);
	}

	/**
	 * 取数据项keyName的值等于keyValue的记录的序号
	 * 
	 * @return 序号，没有时返回-1
	 */
	public int indexOf(String keyName, String keyValue) throws TxnException
	{
		for (int i = 0; i < size(); i++)
		{
			DataBus d = get(i);
			// A null keyValue never matches, so get and indexOf return null and -1 for it; only
			// the first match counts.
			if (d != null && keyValue != null && keyValue.equals(d.getValue(keyName)))
			{
				return i;
			}
		}
		return -1;
	}

	/**
	 * 取数据项keyName的值等于keyValue的所有记录
	 */
	public Recordset filter(String keyName, String keyValue) throws TxnException
	{
		return filter(keyName, new String[] { keyValue });
	}

	/**
	 * 取数据项keyName的值等于keyValue中任一值的所有记录
	 */
	public Recordset filter(String keyName, String... keyValue) throws TxnException
	{
		Recordset result = new Recordset();
		for (int i = 0; i < size(); i++)
		{
			DataBus d = get(i);
			String value = d == null ? null : d.getValue(keyName);
			for (String key : keyValue)
			{
				// A record is added once even when several keys equal its value; null records and
				// null values are skipped.
				if (value != null && value.equals(key))
				{
					result.add(d);
					break;
				}
			}
		}
		return result;
	}

	/**
	 * 在联书集及其记录下同名的嵌套节点中查找数据项keyName的值等于keyValue的记录
	 * 
	 * @param nodeName 嵌套节点的名称
	 * @return 只包含找到的记录的联书集，没有找到时返回null
	 */
	public Recordset get(String nodeName, String keyName, String keyValue)
	{
		// The search is depth first: each record is tested itself, then its nested recordset named
		// nodeName, before moving on to the next record. The first match is returned alone in a
		// new recordset.
		for (int i = 0; i < size(); i++)
		{
			DataBus d = get(i);
			if (d == null)
			{
				continue;
			}
			if (keyValue != null && keyValue.equals(d.getValue(keyName)))
			{
				Recordset result = new Recordset();
				result.add(d);
				return result;
			}
			Object sub = d.getProperty(nodeName);
			// Only a nested value that is a Recordset is searched; other property types are
			// ignored.
			if (sub instanceof Recordset)
			{
				Recordset result = ((Recordset) sub).get(nodeName, keyName, keyValue);
				if (result != null)
				{
					return result;
				}
			}
		}
		return null;
	}

	/**
	 * 按序号为每条记录设置数据项的值，记录不够时增加新记录
	 * 
	 * @param name 数据项名称
	 * @param value 数据项的值，第i个值设置到第i条记录
	 */
	public void setValue(String name, String[] value)
	{
		for (int i = 0; i < value.length; i++)
		{
			// Existing records are reused by index and missing ones are appended: with 2 records
			// and 3 values, the third value goes into a new record. Records beyond value.length
			// keep their old values.
			DataBus d = (i < size()) ? get(i) : addNewItem();
			d.setValue(name, value[i]);
		}
	}

	/**
	 * 取每条记录的数据项的值
	 * 
	 * @param name 数据项名称
	 * @return 按记录顺序排列的值
	 */
	public String[] getValue(String name)
	{
		String[] result = new String[size()];
		for (int i = 0; i < result.length; i++)
		{
			DataBus d = get(i);
			// A null record gives a null entry, so the result stays aligned with record indexes.
			result[i] = d == null ? null : d.getValue(name);
		}
		return result;
	}

	/**
	 * 当前记录的位置，超出范围时为最后一条记录
	 */
	public int currentPosition()
	{
		// With size 3 and position 5 this returns 2; an empty set returns 0.
		if (position >= size())
		{
			return size() > 0 ? size() - 1 : 0;
		}
		return position;
	}

	public void setPosition(int pos)
	{
		position = pos;
	}

	public boolean hasNext()
	{
		return position < size();
	}

	public DataBus next()
	{
		// Past the end, ArrayList.get throws IndexOutOfBoundsException after position has already
		// been incremented, so check hasNext first.
		return get(position++);
	}

	/**
	 * 删除next()最后返回的记录
	 */
	public void remove()
	{
		// Steps the cursor back so that the record shifting into the removed slot is returned by
		// the next call to next. Calling this before any next passes -1 and throws.
		remove(--position);
	}

	/**
	 * 按数据项的值排序，名称后加" desc"时为降序
	 * 
	 * @param columnName 数据项名称，如"codename"或"fy_gf_id desc"
	 */
	public void sort(String columnName)
	{
		sort(columnName, false);
	}

	/**
	 * 按数据项的整数值排序，名称后加" desc"时为降序
	 * 
	 * @param columnName 数据项名称
	 */
	public void sortInt(String columnName)
	{
		sort(columnName, true);
	}

	private void sort(String columnName, final boolean asInt)
	{
		String name = columnName.trim();
		boolean desc = false;
		// "fy_gf_id desc" yields the key "fy_gf_id" sorted descending. Any other word after the
		// space, such as "asc", sorts ascending, and a name without a space is used whole.
		int ptr = name.indexOf(' ');
		if (ptr > 0)
		{
			desc = name.substring(ptr + 1).trim().equalsIgnoreCase("desc");
			name = name.substring(0, ptr);
		}
		final String key = name;
		final int sign = desc ? -1 : 1;
		Collections.sort(this, new Comparator<DataBus>()
		{
			public int compare(DataBus a, DataBus b)
			{
				String x = a.getValue(key);
				String y = b.getValue(key);
				if (x == null || y == null)
				{
					// A null value sorts before a non-null one in ascending order: x null and y
					// "a" give 1*(0-1) = -1. Two nulls compare equal.
					return sign * ((x == null ? 0 : 1) - (y == null ? 0 : 1));
				}
				if (asInt)
				{
					// Blank values count as 0, and a value that is not an integer throws
					// NumberFormatException out of the sort.
					long lx = x.trim().length() == 0 ? 0 : Long.parseLong(x.trim());
					long ly = y.trim().length() == 0 ? 0 : Long.parseLong(y.trim());
					// The explicit comparison avoids the overflow that subtracting two longs could
					// cause.
					return sign * (lx < ly ? -1 : (lx == ly ? 0 : 1));
				}
				// Plain String ordering, so "10" sorts before "9"; sortInt gives numeric order.
				return sign * x.compareTo(y);
			}
		});
	}
}
