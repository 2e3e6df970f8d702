package cn.rensaza.eac.common.util;

import cn.rensaza.eac.common.muban.impl.vo.basevo.KeHuxx;

import java.util.Comparator;

public class SqrComparator implements Comparator<KeHuxx> { 
	
    @Override 
    public int compare(KeHuxx o1, KeHuxx o2) { 

    	KeHuxx huxx1=o1;
    	KeHuxx huxx2=o2;
    	
    	// Records are ordered by getRenyuanxh in its natural order; a null from o1 throws
    	// NullPointerException.
    	return huxx1.getRenyuanxh().compareTo(huxx2.getRenyuanxh());
    }
}
