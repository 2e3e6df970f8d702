package cn.rensaza.eac.common.muban.impl.vofactory;

import cn.rensaza.eac.common.muban.factory.IMuBan;
import cn.rensaza.eac.common.muban.factory.MubanFactory;
import cn.rensaza.eac.common.muban.impl.vo.FUYE;

/**
 * 文件编码100014(MuBanConstant.FUYE_BM)的模板对象工厂
 */
public class FUYEFactory extends MubanFactory {

	public IMuBan getMuBan() {
		return new FUYE();
	}
}
