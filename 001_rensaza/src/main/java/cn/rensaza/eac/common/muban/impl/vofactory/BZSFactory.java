package cn.rensaza.eac.common.muban.impl.vofactory;

import cn.rensaza.eac.common.muban.factory.IMuBan;
import cn.rensaza.eac.common.muban.factory.MubanFactory;
import cn.rensaza.eac.common.muban.impl.vo.BZS;

/**
 * 文件编码100006(MuBanConstant.BZS_BM)的模板对象工厂
 */
public class BZSFactory extends MubanFactory {

	public IMuBan getMuBan() {
		return new BZS();
	}
}
