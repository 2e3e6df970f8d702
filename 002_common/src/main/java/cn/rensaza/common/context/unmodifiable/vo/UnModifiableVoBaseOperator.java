/*
 * Typed getters and setters over string properties, built on the read-only data-bus operator. Each
 * getter reads the raw property, parses it, and falls back to a default. Each setter turns the
 * value into a string and passes it to setValue(String, String).
 */
package cn.rensaza.common.context.unmodifiable.vo;

import cn.rensaza.common.context.DataBus;
import cn.rensaza.common.context.unmodifiable.UnmodifiableDataBusOperator;

public class UnModifiableVoBaseOperator extends UnmodifiableDataBusOperator
{
	private static final long serialVersionUID = -6354692628543681674L;

	public UnModifiableVoBaseOperator(DataBus data)
	{
		super(data);
	}
	/**
	 * An absent property counts as true. Only the exact spellings listed count as false, so
	 * "False" or "No" give true.
	 */
	public boolean getBoolean(String name)
	{
		Object obj = getProperty(name);
		if (obj == null)
			return true;
		String value = (String) obj;
		if (value.compareTo("false") == 0 || value.compareTo("FALSE") == 0
				|| value.compareTo("no") == 0 || value.compareTo("NO") == 0
				|| value.compareTo("not") == 0 || value.compareTo("NOT") == 0
				|| value.compareTo("0") == 0)
			return false;
		return true;
	}

	public void setValue(String name, boolean value)
	{
		setValue(name, String.valueOf(value));
	}

	/**
	 * Absent or unparseable text gives 0. This includes values outside the int range, such as
	 * "3000000000".
	 */
	public int getInt(String name)
	{
		Object value = getProperty(name);
		if (value == null)
			return 0;
		try
		{
			return Integer.parseInt((String) value);
		}
		catch (Throwable e)
		{
			return 0;
		}
	}

	public void setValue(String name, int value)
	{
		setValue(name, String.valueOf(value));
	}

	/**
	 * Absent or unparseable text gives 0, the same as getInt but with the long range.
	 */
	public long getLong(String name)
	{
		Object value = getProperty(name);
		if (value == null)
			return 0;
		try
		{
			return Long.parseLong((String) value);
		}
		catch (Throwable e)
		{
			return 0;
		}
	}

	public void setValue(String name, long value)
	{
		setValue(name, String.valueOf(value));
	}

	/**
	 * The cast to String happens before the try block. Absent or unparseable text gives 0.
	 */
	public double getDouble(String name)
	{
		String value = (String) getProperty(name);
		if (value == null)
			return 0;
		try
		{
			return Double.parseDouble(value);
		}
		catch (Throwable e)
		{
			return 0;
		}
	}

	public void setValue(String name, double value)
	{
		setValue(name, String.valueOf(value));
	}
}
