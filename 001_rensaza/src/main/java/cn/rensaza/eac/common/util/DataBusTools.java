/*
 * Merges DataBus records. The annexDataBus overloads resolve record names through a TxnContext and
 * copy every source key into the target, overwriting; megerDataBus and annexAllDataBus copy only
 * selectively. GuojixxToGuojia copies a fixed set of nine keys.
 */
package cn.rensaza.eac.common.util;

import cn.rensaza.common.component.util.StringUtil;
import cn.rensaza.common.context.DataBus;
import cn.rensaza.common.context.TxnContext;

import java.util.Map;
import java.util.Set;

/**
 * DataBus 数据合并工具
 */
public class DataBusTools {
	public static void annexDataBus(DataBus targetDataBus, DataBus sourceDataBus){
		Set<String> keys = (Set<String>) (Set) sourceDataBus.keySet();
		for(String key: keys){
			targetDataBus.setValue(key, sourceDataBus.getValue(key));
		}
	}
	/**
	 * Both names are looked up in the context before delegating; the target record is changed in
	 * place.
	 */
	public static void annexDataBus(TxnContext context, String targetRecordName, String sourceRecordName){
		DataBus sourceRecord = context.getRecord(sourceRecordName);
		DataBus targetRecord = context.getRecord(targetRecordName);
		annexDataBus(targetRecord, sourceRecord);
	}
	public static void annexDataBus(TxnContext context, DataBus targetRecord, String sourceRecordName){
		DataBus sourceRecord = context.getRecord(sourceRecordName);
		annexDataBus(targetRecord, sourceRecord);
	}
	public static void annexDataBus(TxnContext context, String targetRecordName, DataBus sourceRecord){
		DataBus targetRecord = context.getRecord(targetRecordName);
		annexDataBus(targetRecord, sourceRecord);
	}
	public static boolean isRecordsetEmpty(TxnContext context,String name){
		boolean result = false;
		// Only the first DataBus returned for name is checked; later ones do not affect the
		// result.
		if(context.getInputData(name)[0].isEmpty())
			result = true;
		
		return result;
	}
	public static DataBus megerDataBus(DataBus oldDat, DataBus newDat){
		Map oldMap=oldDat.getData();
		Map newMap = newDat.getData();
		Set<String> keys = newMap.keySet();
		for(String key: keys)
		{
			// Only non-null, non-empty new values replace old ones: old {a:1,b:2} with new
			// {a:"",b:3} becomes {a:1,b:3}. The old map is written back with setData and oldDat
			// itself is returned.
			if(null!=newMap.get(key)&&!"".equals(newMap.get(key)))
			oldMap.put(key, newMap.get(key));
		}
		oldDat.setData(oldMap);
		return oldDat;
	}
	/**
	 * 排除已存在参数，为空的进行赋值
	 * @param targetDataBus
	 * @param sourceDataBus
	 */
	public static void annexAllDataBus(DataBus targetDataBus,DataBus sourceDataBus){
		Set<String> keys = (Set<String>) (Set) sourceDataBus.keySet();
		for(String key: keys){
			String value=sourceDataBus.getValue(key);
			// A key is filled only when the target's value is empty, so existing target values are
			// kept.
			if(StringUtil.isEmpty(targetDataBus.getValue(key))){
				targetDataBus.setValue(key, value);;
			}
		}
	}
	public static void GuojixxToGuojia(DataBus dbus1, DataBus dbus2){
		// All nine keys are overwritten even when dbus2 holds no value for them.
		dbus1.setValue("guojisqh", dbus2.getValue("guojisqh"));
		dbus1.setValue("guojisqr", dbus2.getValue("guojisqr"));
		dbus1.setValue("guojigbh", dbus2.getValue("guojigbh"));
		dbus1.setValue("guojigbr", dbus2.getValue("guojigbr"));
		dbus1.setValue("guojigbyz", dbus2.getValue("guojigbyz"));
		dbus1.setValue("guojicsr", dbus2.getValue("guojicsr"));
		dbus1.setValue("guojislj", dbus2.getValue("guojislj"));
		dbus1.setValue("guojijsj", dbus2.getValue("guojijsj"));
		dbus1.setValue("guojicsj", dbus2.getValue("guojicsj"));
	}
}
