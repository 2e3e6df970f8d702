/*
 * Each getMuBan call builds a new QLYQDYB and hands it back as an IMuBan, so callers never share
 * one instance.
 */
package cn.rensaza.eac.common.muban.impl.vofactory;

import cn.rensaza.eac.common.muban.factory.IMuBan;
import cn.rensaza.eac.common.muban.factory.MubanFactory;
import cn.rensaza.eac.common.muban.impl.vo.QLYQDYB;

/**
 * 文件编码110404(MuBanConstant.QLYQDYB_BM)的模板对象工厂
 */
public class QLYQDYBFactory extends MubanFactory {

	public IMuBan getMuBan() {
		return new QLYQDYB();
	}
}
