/*
 * Each getMuBan call builds a new SYXXQQS and hands it back as an IMuBan, so callers never share
 * one instance.
 */
package cn.rensaza.eac.common.muban.impl.vofactory;

import cn.rensaza.eac.common.muban.factory.IMuBan;
import cn.rensaza.eac.common.muban.factory.MubanFactory;
import cn.rensaza.eac.common.muban.impl.vo.SYXXQQS;

/**
 * 文件编码120101(MuBanConstant.SYXXQQS_BM)的模板对象工厂
 */
public class SYXXQQSFactory extends MubanFactory {

	public IMuBan getMuBan() {
		return new SYXXQQS();
	}
}
