/*
 * Each getMuBan call builds a new SZSCQQS and hands it back as an IMuBan, so callers never share
 * one instance.
 */
package cn.rensaza.eac.common.muban.impl.vofactory;

import cn.rensaza.eac.common.muban.factory.IMuBan;
import cn.rensaza.eac.common.muban.factory.MubanFactory;
import cn.rensaza.eac.common.muban.impl.vo.SZSCQQS;

/**
 * 文件编码110401(MuBanConstant.SZSCQQS_BM)的模板对象工厂
 */
public class SZSCQQSFactory extends MubanFactory {

	public IMuBan getMuBan() {
		return new SZSCQQS();
	}
}
