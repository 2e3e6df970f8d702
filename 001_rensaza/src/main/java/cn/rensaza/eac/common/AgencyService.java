/*
 * Reads the agency's name and contact details from the shared business parameter cache by their
 * numbered parameter keys. It returns them either as a single name string or bundled into one
 * DataBus.
 */
package cn.rensaza.eac.common;

import cn.rensaza.common.component.exception.TxnException;
import cn.rensaza.common.component.logger.LOG;
import cn.rensaza.common.component.logger.LogFactory;
import cn.rensaza.common.context.DataBus;
import cn.rensaza.common.context.TxnContext;
import cn.rensaza.common.dao.resource.PublicResource;

public class AgencyService {
	private static final LOG log = LogFactory.getLogger(AgencyService.class);

	/**
	 * 获取代理机构名称
	 * 
	 * @param context
	 * @return
	 * @throws TxnException
	 */
	public static String getAgencyName(TxnContext context) throws TxnException {
		// Each call goes to the parameter cache, and getAgencyInfo reads the same key for its name
		// field.
		return PublicResource.getBizPara().getBizPara("01.代理机构名称").getParaValue();
	}

	/**
	 * 获取信息
	 * 
	 * @param context
	 * @return
	 * @throws TxnException
	 */
	public static DataBus getAgencyInfo(TxnContext context) throws TxnException {
		DataBus output=new DataBus();
		String name = PublicResource.getBizPara().getBizPara("01.代理机构名称")
				.getParaValue();
		
		String dizhi = PublicResource.getBizPara().getBizPara("04.详细地址")
				.getParaValue();
		String youbian = PublicResource.getBizPara().getBizPara("05.邮政编码")
				.getParaValue();
		String dianhua = PublicResource.getBizPara().getBizPara("06.联系电话")
				.getParaValue();
		
		// The agency name is stored under the key jiaofeir, not a name-like key, so readers of
		// this DataBus must use that key.
		output.setValue("jiaofeir", name);
		output.setValue("dizhi", dizhi);
		output.setValue("youbian", youbian);
		output.setValue("dianhua", dianhua);
		
		return output;
	}
}
