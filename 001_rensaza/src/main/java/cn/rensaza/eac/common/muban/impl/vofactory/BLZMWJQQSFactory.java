package cn.rensaza.eac.common.muban.impl.vofactory;

import cn.rensaza.eac.common.muban.factory.IMuBan;
import cn.rensaza.eac.common.muban.factory.MubanFactory;
import cn.rensaza.eac.common.muban.impl.vo.BLZMWJQQS;

/**
 * 文件编码100030(MuBanConstant.BLZMWJQQS_BM)的模板对象工厂
 */
public class BLZMWJQQSFactory extends MubanFactory {

	public IMuBan getMuBan() {
		return new BLZMWJQQS();
	}
}
