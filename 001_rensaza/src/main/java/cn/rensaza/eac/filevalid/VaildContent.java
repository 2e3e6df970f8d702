package cn.rensaza.eac.filevalid;

import cn.rensaza.common.component.exception.TxnException;
import cn.rensaza.common.context.DataBus;

import java.util.Map;

/**
 * 验证操作接口
 */
public interface VaildContent {
	/**
	 * 入库时文件按照代码方式导入时提取验证文件
	 */
	public Map<String,String> doVaild(DataBus dataBus) throws TxnException;
	/**
	 * 更新提取的文件信息到文件属性表
	 */
	public void UpdataFileState(DataBus dataBus) throws TxnException;
}
