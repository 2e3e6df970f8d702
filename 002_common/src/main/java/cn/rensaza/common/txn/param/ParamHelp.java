package cn.rensaza.common.txn.param;

import cn.rensaza.common.context.DataBus;
import cn.rensaza.common.context.Recordset;
import cn.rensaza.common.context.vo.VoCodeItem;

/**
 * 代码列表的辅助类：把查询结果转换为代码项列表
 */
public class ParamHelp {

	/**
	 * 将记录集转换为代码项列表
	 * @param list 查询结果，为null时返回空列表
	 * @param nameField 作为代码名称的字段
	 * @param valueField 作为代码值的字段
	 * @return 代码项(codename, codevalue)列表
	 */
	protected Recordset getParamList(Recordset list, String nameField, String valueField) {
		Recordset result = new Recordset();
		if (list == null)
			return result;
		for (DataBus data : list) {
			result.add(new VoCodeItem(data.getValue(nameField), data.getValue(valueField)));
		}
		return result;
	}
}
