/*
 * Each getMuBan call builds a new WXXGAJJKSCQQSBGK and hands it back typed as IMuBan, so no
 * instance is cached or shared between callers.
 */
package cn.rensaza.eac.common.muban.impl.vofactory;

import cn.rensaza.eac.common.muban.factory.IMuBan;
import cn.rensaza.eac.common.muban.factory.MubanFactory;
import cn.rensaza.eac.common.muban.impl.vo.WXXGAJJKSCQQSBGK;

/**
 * 文件编码101004(MuBanConstant.WXXGAJJKSCQQSBGK_BM)的模板对象工厂
 */
public class WXXGAJJKSCQQSBGKFactory extends MubanFactory {

	public IMuBan getMuBan() {
		return new WXXGAJJKSCQQSBGK();
	}
}
