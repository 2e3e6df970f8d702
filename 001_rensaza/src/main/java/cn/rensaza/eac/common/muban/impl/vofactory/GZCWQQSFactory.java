package cn.rensaza.eac.common.muban.impl.vofactory;

import cn.rensaza.eac.common.muban.factory.IMuBan;
import cn.rensaza.eac.common.muban.factory.MubanFactory;
import cn.rensaza.eac.common.muban.impl.vo.GZCWQQS;

/**
 * 文件编码100015(MuBanConstant.GZCWQQS_BM)的模板对象工厂
 */
public class GZCWQQSFactory extends MubanFactory {

	public IMuBan getMuBan() {
		return new GZCWQQS();
	}
}
