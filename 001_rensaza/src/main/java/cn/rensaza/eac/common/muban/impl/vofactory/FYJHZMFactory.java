package cn.rensaza.eac.common.muban.impl.vofactory;

import cn.rensaza.eac.common.muban.factory.IMuBan;
import cn.rensaza.eac.common.muban.factory.MubanFactory;
import cn.rensaza.eac.common.muban.impl.vo.FYJHZM;

/**
 * 文件编码100110(MuBanConstant.FYJHZM_BM)的模板对象工厂
 */
public class FYJHZMFactory extends MubanFactory {

	public IMuBan getMuBan() {
		return new FYJHZM();
	}
}
