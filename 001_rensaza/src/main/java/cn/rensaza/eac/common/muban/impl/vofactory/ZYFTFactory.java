/*
 * Each getMuBan call builds a new ZYFT and hands it back as an IMuBan, so callers never share one
 * instance.
 */
package cn.rensaza.eac.common.muban.impl.vofactory;

import cn.rensaza.eac.common.muban.factory.IMuBan;
import cn.rensaza.eac.common.muban.factory.MubanFactory;
import cn.rensaza.eac.common.muban.impl.vo.ZYFT;

/**
 * 文件编码100005(MuBanConstant.ZYFT_BM)的模板对象工厂
 */
public class ZYFTFactory extends MubanFactory {

	public IMuBan getMuBan() {
		return new ZYFT();
	}
}
