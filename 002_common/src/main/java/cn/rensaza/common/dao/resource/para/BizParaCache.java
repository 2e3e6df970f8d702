/*
 * Reads one business parameter by name from b_app_bizpara on every call, with no caching, and
 * wraps its paravalue in a BizPara. A missing name raises error 100721.
 */
package cn.rensaza.common.dao.resource.para;

import cn.rensaza.common.component.exception.TxnErrorException;
import cn.rensaza.common.component.exception.TxnException;
import cn.rensaza.common.context.Recordset;
import cn.rensaza.common.dao.resource.PublicResource;

/**
 * 业务参数，从表b_app_bizpara读取
 */
public class BizParaCache {
	/**
	 * 按参数名称取得业务参数，参数不存在时抛出异常
	 */
	public BizPara getBizPara(String paraName) throws TxnException {
		Recordset rs = PublicResource.query("select paraname, paravalue from b_app_bizpara where paraname = ?", paraName);
		if (rs.isEmpty()) {
			throw new TxnErrorException("100721:业务参数不存在", "业务参数[" + paraName + "]不存在");
		}
		// If several rows share the name, the first row returned is used.
		return new BizPara(rs.get(0).getValue("paravalue"));
	}
}
