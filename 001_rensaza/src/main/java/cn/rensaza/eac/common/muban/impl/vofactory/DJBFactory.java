package cn.rensaza.eac.common.muban.impl.vofactory;

import cn.rensaza.eac.common.muban.factory.IMuBan;
import cn.rensaza.eac.common.muban.factory.MubanFactory;
import cn.rensaza.eac.common.muban.impl.vo.DJB;

/**
 * 文件编码100023(MuBanConstant.DJB_BM)的模板对象工厂
 */
public class DJBFactory extends MubanFactory {

	public IMuBan getMuBan() {
		return new DJB();
	}
}
