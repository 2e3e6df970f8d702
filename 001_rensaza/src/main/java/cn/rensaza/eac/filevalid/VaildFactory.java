/*
 * Maps a fileType code to its validator, one exact string match per supported code, else BaseImp.
 */
package cn.rensaza.eac.filevalid;

import cn.rensaza.common.context.TxnContext;
import cn.rensaza.eac.filevalid.imp.BaseImp;
import cn.rensaza.eac.filevalid.imp.FMZLQQSImp;
import cn.rensaza.eac.filevalid.imp.QLYQSImp;

/**
 * 入库时文件验证工厂类，通过文件类型获得对应的验证类
 */
public class VaildFactory {
	/**
	 * 获得验证类实例
	 * @param fileType 导入的文件类型
	 */
	public static VaildContent getInstance(String fileType,TxnContext c){
		// 权利要求书文件验证
		if("100001".equals(fileType)){
			return new QLYQSImp(c);
		}
		if("110101".equals(fileType)){
			return new FMZLQQSImp(c);
		}
		// Null or unknown codes land here; BaseImp.doVaild returns null, which the caller treats
		// as passing.
		return new BaseImp(c);
	}
}
