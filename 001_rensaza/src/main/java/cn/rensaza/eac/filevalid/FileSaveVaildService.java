/*
 * Runs the validator that VaildFactory picks for the fileType in the DataBus, then records file
 * state only when validation reports no error; the validator's result map is returned unchanged,
 * possibly null.
 */
package cn.rensaza.eac.filevalid;

import cn.rensaza.common.component.exception.TxnException;
import cn.rensaza.common.context.DataBus;
import cn.rensaza.common.context.TxnContext;

import java.util.Map;

import org.apache.commons.lang.StringUtils;

/**
 * 文件入库前验证
 */
public class FileSaveVaildService {
	/**
	 * 文件入库前验证通过调用对应的验证接口验证文件合法性。验证完毕后直接更新文件属性里面的相关属性字段。
	 * @param dataBus 用户传送过来的数据名称为fileType导入文件类型
	 */
	public Map<String,String> doVaildation(DataBus dataBus,TxnContext context) throws TxnException{
		
		VaildContent vaildin=VaildFactory.getInstance(dataBus.getValue("fileType"),context);
		Map<String,String> vaildResult = vaildin.doVaild(dataBus);
		// 调用入库时需要过验证,如果有错误直接返回
		if(vaildResult == null || !StringUtils.isNotEmpty(vaildResult.get("error"))){
			//先更新必要的信息到文件属性表
			vaildin.UpdataFileState(dataBus);
		}
		return vaildResult;
	}

}
