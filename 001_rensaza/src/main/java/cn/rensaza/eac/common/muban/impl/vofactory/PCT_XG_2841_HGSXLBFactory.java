/*
 * Each getMuBan call builds a new PCT_XG_2841_HGSXLB and hands it back typed as IMuBan, so no
 * instance is cached or shared between callers.
 */
package cn.rensaza.eac.common.muban.impl.vofactory;

import cn.rensaza.eac.common.muban.factory.IMuBan;
import cn.rensaza.eac.common.muban.factory.MubanFactory;
import cn.rensaza.eac.common.muban.impl.vo.PCT_XG_2841_HGSXLB;

/**
 * 文件编码150140(MuBanConstant.PCT_XG_2841_HGSXLB_BM)的模板对象工厂
 */
public class PCT_XG_2841_HGSXLBFactory extends MubanFactory {

	public IMuBan getMuBan() {
		return new PCT_XG_2841_HGSXLB();
	}
}
