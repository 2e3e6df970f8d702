/*
 * Fills an object's public fields from a DataBus by field name, recursing into fields whose type
 * is a BaseVo and building object arrays from same-named recordsets, one element per record. Plain
 * values come from getValue, and every write goes through setProperty. The other methods are thin
 * java.lang.reflect wrappers for fields, methods, constructors and arrays.
 */
package cn.rensaza.eac.common.muban.util;

import cn.rensaza.common.component.exception.TxnDataException;
import cn.rensaza.common.component.exception.TxnException;
import cn.rensaza.common.component.logger.LOG;
import cn.rensaza.common.component.logger.LogFactory;
import cn.rensaza.common.context.DataBus;
import cn.rensaza.common.context.Recordset;
import cn.rensaza.eac.common.muban.factory.IMuBan;
import cn.rensaza.eac.common.muban.impl.vo.basevo.BaseVo;

import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.util.Set;

import org.apache.commons.lang.StringUtils;

public class Reflection{
	final LOG log = LogFactory.getLogger(IMuBan.class.getName());
	/**
	 * 根据FIELD NAME反射取值赋值
	 * @param obj
	 * @param data
	 * @throws Exception
	 */
	public void sampleFieldVlaueLoad(Object obj,DataBus data) throws Exception{
		//1递归取值
		//2取值放入对象
		Field[] fields = obj.getClass().getFields(); 
		// Only public fields are seen, inherited ones included. A field is handled only when its
		// generic type string starts with "class", so primitives, interfaces, parameterized types
		// like List<String> and primitive arrays like "class [I" are skipped.
		for(Field field:fields){
			String name = field.getName();
			String type = field.getGenericType().toString();
			if(type.startsWith("class")){
				// Strips "class " so "class java.lang.String" becomes "java.lang.String" and
				// "class [Lx.Vo;" becomes "[Lx.Vo;", from which the element class "x.Vo" is later
				// cut.
				type = type.substring(6);
				if(!type.startsWith("[")){
					//非数组
					Object o = Class.forName(type).newInstance();
					if( o instanceof BaseVo){
						sampleFieldVlaueLoad(o, data);
						if( null != o){
							setProperty(obj, name, o);
						}
					}else{
						// The field receives a String, so it must accept one; an empty string is
						// still assigned and only null leaves the field untouched.
						String value = getValue(name, data);
						if (null != value){
							setProperty(obj,name,value);
						}
					}
				}else if(type.startsWith("[L")){
					// A TxnDataException in this branch leaves the field unset and loading moves
					// on to the next field.
					try{
						String subClass = type.substring(2,type.length()-1);
						Recordset recordset = data.getRecordset(name);
						// The array is sized from the recordset first, then each record fills a
						// new element recursively in the order the recordset yields them.
						Object array = Array.newInstance(Class.forName(subClass),recordset.size());
						int i = 0;
						while(recordset.hasNext()){
							DataBus record = recordset.next();
							Object arrayEle = Class.forName(subClass).newInstance();
							sampleFieldVlaueLoad(arrayEle, record);
							Array.set(array, i, arrayEle);
							i++;
						}
						this.setProperty(obj, name, array);
					}catch (TxnDataException e) {
					}
				}
			}
		}
	}
	/**
	 * Reads name at this level first; if that is empty, scans each key as a sub-record and returns
	 * the first non-empty value, so {a:"", sub:{a:"5"}} gives "5". Exceptions while reading are
	 * swallowed, so the result can be empty.
	 */
	private String getValue(String name,DataBus data){
		String value = "";
		try{
			value = data.getString(name);
		}catch(Throwable t){}
		if (StringUtils.isEmpty(value)){
			// 当前层取不到值时，到各子记录中查找
			Set<String> keySet = (Set<String>) (Set) data.keySet();
			for( String key:keySet){
				try {
					DataBus record = data.getRecord(key);
					if( !record.isEmpty()){
						try{
							value = record.getString(name);
						}catch(Throwable t){}
					}
					if( !StringUtils.isEmpty(value)){
						return value;
					}
				} catch (TxnException e) {
				}
			}
		}
		return value;
	}
	/**
	 * 取值
	 * @param o
	 * @param property
	 * @return
	 * @throws Exception
	 */
    public Object getProperty(Object o, String property) throws Exception {
        return o.getClass().getField(property).get(o);
    }
    /**
     * 赋值
     * @param o
     * @param property
     * @param value
     * @throws Exception
     */
    public void setProperty(Object o, String property, Object value) throws Exception {
        o.getClass().getField(property).set(o, value);
    }
    /**
     * 取静态值
     * @param className
     * @param property
     * @return
     * @throws Exception
     */
    public Object getStaticProperty(String className, String property) throws Exception {
        Class cls = Class.forName(className);
        return cls.getField(property).get(cls);
    }
    /**
     * 动态调用方法
     * @param o
     * @param methodName
     * @param args
     * @return
     * @throws Exception
     */
    public Object invokeMethod(Object o, String methodName, Object[] args) throws Exception {
        Class c = o.getClass();
        // Parameter types are the arguments' runtime classes, so only a public method declared
        // with exactly those types matches: an Integer won't find an int parameter, and a null
        // argument fails.
        Class[] argsTypes = new Class[args.length];
        for (int i = 0, j = args.length; i < j; i++) {
            argsTypes[i] = args[i].getClass();
        }
        return c.getMethod(methodName, argsTypes).invoke(o, args);
    }
    /**
     * 动态调用静态方法
     * @param className
     * @param methodName
     * @param args
     * @return
     * @throws Exception
     */
    public Object invokeStaticMethod(String className, String methodName, Object[] args) throws Exception {
        Class cls = Class.forName(className);
        // Same exact-class matching; invoke gets no target, so the method must be static.
        Class[] argsTypes = new Class[args.length]; 
        for (int i = 0, j = args.length; i < j; i++) {
            argsTypes[i] = (args[i]).getClass();
        }
        return cls.getMethod(methodName, argsTypes).invoke(null, args);
    }
    /**
     * 动态创建对象
     * @param className
     * @param args
     * @return
     * @throws Exception
     */
    public Object newInstance(String className, Object[] args) throws Exception {
        Class cls = Class.forName(className);
        // Same exact-class matching, against public constructors.
        Class[] argsTypes = new Class[args.length];
        for (int i = 0, j = args.length; i < j; i++) {
            argsTypes[i] = args[i].getClass();
        }
        return cls.getConstructor(argsTypes).newInstance(args);
    }
    
    /**
     * 动态判断对象类型 
     * @param o
     * @param cls
     * @return
     */
    public boolean isInstance(Object o, Class cls) {
        return cls.isInstance(o);
    }
    /**
     * 动态取得动态数组中对象
     * @param object
     * @param index
     * @return
     */
    public Object getByArray(Object object, int index) {
        // Works on primitive arrays too, returning the element boxed.
        return Array.get(object, index);
    }
}
