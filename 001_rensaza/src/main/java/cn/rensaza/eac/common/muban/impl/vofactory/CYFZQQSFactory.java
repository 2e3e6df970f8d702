package cn.rensaza.eac.common.muban.impl.vofactory;

import cn.rensaza.eac.common.muban.factory.IMuBan;
import cn.rensaza.eac.common.muban.factory.MubanFactory;
import cn.rensaza.eac.common.muban.impl.vo.CYFZQQS;

/**
 * 文件编码100032(MuBanConstant.CYFZQQS_BM)的模板对象工厂
 */
public class CYFZQQSFactory extends MubanFactory {

	public IMuBan getMuBan() {
		return new CYFZQQS();
	}
}
