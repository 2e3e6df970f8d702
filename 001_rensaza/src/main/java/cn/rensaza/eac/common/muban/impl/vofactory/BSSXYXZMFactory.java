package cn.rensaza.eac.common.muban.impl.vofactory;

import cn.rensaza.eac.common.muban.factory.IMuBan;
import cn.rensaza.eac.common.muban.factory.MubanFactory;
import cn.rensaza.eac.common.muban.impl.vo.BSSXYXZM;

/**
 * 文件编码100103(MuBanConstant.BSSXYXZM_BM)的模板对象工厂
 */
public class BSSXYXZMFactory extends MubanFactory {

	public IMuBan getMuBan() {
		return new BSSXYXZM();
	}
}
