/*
 * Each getMuBan call builds a new ZLQQXJYP and hands it back as an IMuBan, so callers never share
 * one instance.
 */
package cn.rensaza.eac.common.muban.impl.vofactory;

import cn.rensaza.eac.common.muban.factory.IMuBan;
import cn.rensaza.eac.common.muban.factory.MubanFactory;
import cn.rensaza.eac.common.muban.impl.vo.ZLQQXJYP;

/**
 * 文件编码100703(MuBanConstant.ZLQQXJYP_BM)的模板对象工厂
 */
public class ZLQQXJYPFactory extends MubanFactory {

	public IMuBan getMuBan() {
		return new ZLQQXJYP();
	}
}
