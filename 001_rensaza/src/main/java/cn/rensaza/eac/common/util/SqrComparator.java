/*
 * Orders KeHuxx objects by the natural compareTo of getRenyuanxh(), for sorting them.
 */
package cn.rensaza.eac.common.util;

import cn.rensaza.eac.common.muban.impl.vo.basevo.KeHuxx;

import java.util.Comparator;

public class SqrComparator implements Comparator<KeHuxx> { 
	
    @Override 
    public int compare(KeHuxx o1, KeHuxx o2) { 

    	
    	return o1.getRenyuanxh().compareTo(o2.getRenyuanxh());
    }
}
