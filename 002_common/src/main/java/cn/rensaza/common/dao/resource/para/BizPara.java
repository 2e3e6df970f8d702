/*
 * Holds one business parameter value, as built by BizParaCache.
 */
package cn.rensaza.common.dao.resource.para;

/**
 * 一个业务参数的值
 */
public class BizPara {
	private String paraValue;

	public BizPara(String paraValue) {
		this.paraValue = paraValue;
	}

	public String getParaValue() {
		return paraValue;
	}
}
