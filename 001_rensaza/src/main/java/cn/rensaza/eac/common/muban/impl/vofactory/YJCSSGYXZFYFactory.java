/*
 * Each getMuBan call builds a new YJCSSGYXZFY and hands it back as an IMuBan, so no instance is
 * cached or shared.
 */
package cn.rensaza.eac.common.muban.impl.vofactory;

import cn.rensaza.eac.common.muban.factory.IMuBan;
import cn.rensaza.eac.common.muban.factory.MubanFactory;
import cn.rensaza.eac.common.muban.impl.vo.YJCSSGYXZFY;

/**
 * 文件编码101103(MuBanConstant.YJCSSGYXZFY_BM)的模板对象工厂
 */
public class YJCSSGYXZFYFactory extends MubanFactory {

	public IMuBan getMuBan() {
		return new YJCSSGYXZFY();
	}
}
