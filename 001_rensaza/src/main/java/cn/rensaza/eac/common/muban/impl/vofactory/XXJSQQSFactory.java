/*
 * Each getMuBan call builds a new XXJSQQS and hands it back as an IMuBan, so callers never share
 * one instance.
 */
package cn.rensaza.eac.common.muban.impl.vofactory;

import cn.rensaza.eac.common.muban.factory.IMuBan;
import cn.rensaza.eac.common.muban.factory.MubanFactory;
import cn.rensaza.eac.common.muban.impl.vo.XXJSQQS;

/**
 * 文件编码120701(MuBanConstant.XXJSQQS_BM)的模板对象工厂
 */
public class XXJSQQSFactory extends MubanFactory {

	public IMuBan getMuBan() {
		return new XXJSQQS();
	}
}
