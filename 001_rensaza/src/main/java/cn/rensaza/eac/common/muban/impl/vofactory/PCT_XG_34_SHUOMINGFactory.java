/*
 * Each getMuBan call builds a new PCT_XG_34_SHUOMING and hands it back typed as IMuBan, so no
 * instance is cached or shared between callers.
 */
package cn.rensaza.eac.common.muban.impl.vofactory;

import cn.rensaza.eac.common.muban.factory.IMuBan;
import cn.rensaza.eac.common.muban.factory.MubanFactory;
import cn.rensaza.eac.common.muban.impl.vo.PCT_XG_34_SHUOMING;

/**
 * 文件编码150125(MuBanConstant.PCT_XG_34_SHUOMING_BM)的模板对象工厂
 */
public class PCT_XG_34_SHUOMINGFactory extends MubanFactory {

	public IMuBan getMuBan() {
		return new PCT_XG_34_SHUOMING();
	}
}
