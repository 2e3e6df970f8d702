/*
 * Each getMuBan call builds a new WGSJQQS and hands it back as an IMuBan, so callers never share
 * one instance.
 */
package cn.rensaza.eac.common.muban.impl.vofactory;

import cn.rensaza.eac.common.muban.factory.IMuBan;
import cn.rensaza.eac.common.muban.factory.MubanFactory;
import cn.rensaza.eac.common.muban.impl.vo.WGSJQQS;

/**
 * 文件编码130101(MuBanConstant.WGSJQQS_BM)的模板对象工厂
 */
public class WGSJQQSFactory extends MubanFactory {

	public IMuBan getMuBan() {
		return new WGSJQQS();
	}
}
