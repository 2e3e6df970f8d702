/*
 * Copies every key of the source DataBus into the target with setValue, overwriting values the
 * target already holds.
 */
package cn.rensaza.eac.common.util;

import cn.rensaza.common.context.DataBus;

import java.util.Set;

public class DataBusTolls {
	public static void annexDataBus(DataBus targetDataBus, DataBus sourceDataBus){
		Set<String> keys = (Set<String>) (Set) sourceDataBus.keySet();
		for(String key: keys){
			targetDataBus.setValue(key, sourceDataBus.getValue(key));
		}
	}
}
