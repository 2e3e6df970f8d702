/*
 * Validates claim files by counting the claim entries under cn-claims in the parsed XML and
 * writing that count, the page number and transcription mode '02' to wj_wjxx.
 */
package cn.rensaza.eac.filevalid.imp;

import cn.rensaza.common.context.DataBus;
import cn.rensaza.common.context.TxnContext;
import cn.rensaza.eac.common.UserService;

import java.util.Map;

/**
 * 权利要求书合法性验证
 */
public class QLYQSImp extends BaseImp{

	public QLYQSImp(TxnContext c){
		super(c);
	}
	/**
	 * 从xml文档提取权利要求书相关信息并更新文件属性表
	 */
	@Override
	public Map<String,String> doVaild(DataBus dataBus) {
		String fileNo=dataBus.getValue("fileNo");
		String pagenumber=dataBus.getValue("pagenumber");
		try {
			DataBus xmlData=getCodeFileData(dataBus);
			DataBus wjxx = xmlData.getRecord("cn-claims");
			// Example: three claim entries give wenjiands '3'.
			int count = wjxx.getRecordset("claim").size();
			DataBus wjdata = new DataBus();
			wjdata.setValue("wj_wjxx_id",fileNo);
			wjdata.setValue("wenjiands",count+"");
			wjdata.setValue("wenjianys", pagenumber);
			wjdata.setValue("zhuanxiefs", "02");
			wjdata.setValue("zhizuor", UserService.getUserCode(context));
			daoWjWjxx.updateOneWjWjxxForQLXS(context).execute(new DataBus[]{wjdata});
		} catch (Exception e) {
			// 提取失败时向上抛出异常
			throw new RuntimeException(e);
		}
		// Returning null lets FileSaveVaildService continue to UpdataFileState after this update.
		return null;
	}

}
