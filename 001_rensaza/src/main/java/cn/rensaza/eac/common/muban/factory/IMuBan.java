/*
 * Contract for a form template: init fills it from a DataBus, then getXmlResult and
 * getStringResult render it as an XML document or a short summary, and validate reports its result
 * in a new DataBus.
 */
package cn.rensaza.eac.common.muban.factory;

import cn.rensaza.common.component.exception.TxnException;
import cn.rensaza.common.component.logger.LOG;
import cn.rensaza.common.component.logger.LogFactory;
import cn.rensaza.common.context.DataBus;
import cn.rensaza.eac.common.muban.exception.MuBanInitException;

/**
 * 报文模板类
 */
public interface IMuBan
{

	/**
	 * Interface fields are implicitly static and final, so every implementation shares this one
	 * logger.
	 */
	public static final LOG log = LogFactory.getLogger(IMuBan.class.getName());

	/**
	 * 初始化数据项
	 * 
	 * @throws MuBanInitException
	 */
	public void init(DataBus data) throws MuBanInitException;

	/**
	 * Renders the filled template as an XML document string.
	 */
	public String getXmlResult()  throws TxnException;
	/**
	 * @return 返回增值的数据摘要（按照业务需求返回）
	 */
	public String getStringResult() throws TxnException;
	/**
	 * 数据校验
	 */
	public DataBus validate(String contrType) throws TxnException;
}
