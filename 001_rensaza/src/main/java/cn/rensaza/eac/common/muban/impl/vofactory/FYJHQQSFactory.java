package cn.rensaza.eac.common.muban.impl.vofactory;

import cn.rensaza.eac.common.muban.factory.IMuBan;
import cn.rensaza.eac.common.muban.factory.MubanFactory;
import cn.rensaza.eac.common.muban.impl.vo.FYJHQQS;

/**
 * 文件编码100008(MuBanConstant.FYJHQQS_BM)的模板对象工厂
 */
public class FYJHQQSFactory extends MubanFactory {

	public IMuBan getMuBan() {
		return new FYJHQQS();
	}
}
