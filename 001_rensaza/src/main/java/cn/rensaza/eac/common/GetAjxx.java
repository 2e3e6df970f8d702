/*
 * Checks whether a case exists for the case number given in the input node and reports the outcome
 * in the jg field of the record node.
 */
package cn.rensaza.eac.common;

import cn.rensaza.common.component.exception.TxnException;
import cn.rensaza.common.component.logger.LOG;
import cn.rensaza.common.component.logger.LogFactory;
import cn.rensaza.common.context.TxnContext;
import cn.rensaza.common.proxy.config.ParamValues;
import cn.rensaza.common.tag.dao.InjectDAO;
import cn.rensaza.eac.dao.ajgl.AjAjxxb;
import cn.rensaza.eac.wjgl.txn.TxnWjSwjbxx;

/**
 * 案卷信息查询
 */

public class GetAjxx {

	protected static final LOG log = LogFactory.getLogger(TxnWjSwjbxx.class
			.getName());

	public String inputNode = null;

	public String outputNode = null;

	public ParamValues param = null;
	@InjectDAO(value = "ajajxx")
	private AjAjxxb ajajxx = null;

	/**
	 *根据外访协委会案件字号核对是否存在该案
	 */
	public void txn04a000109(TxnContext context) throws TxnException {

		try {
			// Success clears jg. Any exception from the lookup instead sets jg to a "case file
			// does not exist, please re-enter" message rather than propagating.
			ajajxx.selectOneAjAjxxbForwfwh(context).execute(inputNode, "record");
			context.getRecord("record").setValue("jg", "");
		} catch (Exception e) {
			context.getRecord("record").setValue("jg", "案卷不存在,请重新新入!");
		}
	}
}
