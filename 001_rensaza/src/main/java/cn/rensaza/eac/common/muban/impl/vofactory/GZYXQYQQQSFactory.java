package cn.rensaza.eac.common.muban.impl.vofactory;

import cn.rensaza.eac.common.muban.factory.IMuBan;
import cn.rensaza.eac.common.muban.factory.MubanFactory;
import cn.rensaza.eac.common.muban.impl.vo.GZYXQYQQQS;

/**
 * 文件编码150104(MuBanConstant.GZYXQYQQQS_BM)的模板对象工厂
 */
public class GZYXQYQQQSFactory extends MubanFactory {

	public IMuBan getMuBan() {
		return new GZYXQYQQQS();
	}
}
