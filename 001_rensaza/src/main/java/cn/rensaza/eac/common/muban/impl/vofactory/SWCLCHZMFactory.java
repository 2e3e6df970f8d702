/*
 * Each getMuBan call builds a new SWCLCHZM and hands it back as an IMuBan, so callers never share
 * one instance.
 */
package cn.rensaza.eac.common.muban.impl.vofactory;

import cn.rensaza.eac.common.muban.factory.IMuBan;
import cn.rensaza.eac.common.muban.factory.MubanFactory;
import cn.rensaza.eac.common.muban.impl.vo.SWCLCHZM;

/**
 * 文件编码100111(MuBanConstant.SWCLCHZM_BM)的模板对象工厂
 */
public class SWCLCHZMFactory extends MubanFactory {

	public IMuBan getMuBan() {
		return new SWCLCHZM();
	}
}
