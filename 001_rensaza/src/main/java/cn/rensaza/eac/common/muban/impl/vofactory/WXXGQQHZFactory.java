/*
 * Each getMuBan call builds a new WXXGQQHZ and hands it back as an IMuBan, so callers never share
 * one instance.
 */
package cn.rensaza.eac.common.muban.impl.vofactory;

import cn.rensaza.eac.common.muban.factory.IMuBan;
import cn.rensaza.eac.common.muban.factory.MubanFactory;
import cn.rensaza.eac.common.muban.impl.vo.WXXGQQHZ;

/**
 * 文件编码101002(MuBanConstant.WXXGQQHZ_BM)的模板对象工厂
 */
public class WXXGQQHZFactory extends MubanFactory {

	public IMuBan getMuBan() {
		return new WXXGQQHZ();
	}
}
