/*
 * Base for value objects that store every typed value as a string property and convert it on read.
 * A missing or unparsable value yields a default instead of an exception.
 */
package cn.rensaza.common.context;

import cn.rensaza.common.context.unmodifiable.vo.UnmodifiableVoBase;

public abstract class VoBase extends DataBus
{
	private static final long serialVersionUID = 200901080101009022L;

	public VoBase() {
		super();
	}
	public VoBase(DataBus value) {
		super(value);
	}
    public boolean getBoolean(String name) {
			Object obj=getProperty(name);
			// A missing property counts as true. Only the seven exact strings below give false, so
			// "False" or "No" read as true.
			if(obj==null) return true;
			String value=(String)obj;
			if(value.compareTo("false")==0 ||
				value.compareTo("FALSE")==0 ||
				value.compareTo("no")==0 ||
				value.compareTo("NO")==0 ||
				value.compareTo("not")==0 ||
				value.compareTo("NOT")==0||
				value.compareTo("0")==0) return false;
			return true;
	}
	/**
	 * Each typed setter stores the value's String.valueOf text, which is the form the matching
	 * getter parses back.
	 */
	public void setValue(String name,boolean value) {
		setValue(name,String.valueOf(value));
	}

    public int getInt(String name) {
		Object value=getProperty(name);
		if(value==null) return 0;
		// Any failure gives 0 like a missing value, e.g. "12a", or "3000000000", which overflows
		// int.
		try {
			return Integer.parseInt((String)value);
		}catch(Throwable e) {}
		return 0;
	}
	
	public void setValue(String name,int value) {
		setValue(name, String.valueOf(value));
	}

    public long getLong(String name) {
		Object value=getProperty(name);
		if(value==null) return 0;
		try {
			// Same rule as getInt with the long range: "abc" gives 0.
			return Long.parseLong((String)value);
		}catch(Throwable e) {}
		return 0;
	}
	
	public void setValue(String name,long value) {
		setValue(name, String.valueOf(value));
	}

	public double getDouble(String name) {
		String value=(String)getProperty(name);
		if(value==null) return 0;
		try {
			return Double.parseDouble(value);
		}catch(Throwable e) {}
		return 0;
	}
	
	public void setValue(String name,double value) {
		setValue(name,String.valueOf(value));
	}

    public DataBus unmodifiableDataObject() {
		return new UnmodifiableVoBase(this);
	}

}
