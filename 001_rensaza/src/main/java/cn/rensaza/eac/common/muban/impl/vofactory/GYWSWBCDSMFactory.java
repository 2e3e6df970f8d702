package cn.rensaza.eac.common.muban.impl.vofactory;

import cn.rensaza.eac.common.muban.factory.IMuBan;
import cn.rensaza.eac.common.muban.factory.MubanFactory;
import cn.rensaza.eac.common.muban.impl.vo.GYWSWBCDSM;

/**
 * 文件编码150106(MuBanConstant.GYWSWBCDSM_BM)的模板对象工厂
 */
public class GYWSWBCDSMFactory extends MubanFactory {

	public IMuBan getMuBan() {
		return new GYWSWBCDSM();
	}
}
