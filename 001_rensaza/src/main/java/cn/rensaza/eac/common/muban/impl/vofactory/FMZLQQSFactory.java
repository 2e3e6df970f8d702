package cn.rensaza.eac.common.muban.impl.vofactory;

import cn.rensaza.eac.common.muban.factory.IMuBan;
import cn.rensaza.eac.common.muban.factory.MubanFactory;
import cn.rensaza.eac.common.muban.impl.vo.FMZLQQS;

/**
 * 文件编码110101(MuBanConstant.FMZLQQS_BM)的模板对象工厂
 */
public class FMZLQQSFactory extends MubanFactory {

	public IMuBan getMuBan() {
		return new FMZLQQS();
	}
}
