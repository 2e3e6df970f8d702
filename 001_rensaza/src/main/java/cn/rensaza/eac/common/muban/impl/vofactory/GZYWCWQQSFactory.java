package cn.rensaza.eac.common.muban.impl.vofactory;

import cn.rensaza.eac.common.muban.factory.IMuBan;
import cn.rensaza.eac.common.muban.factory.MubanFactory;
import cn.rensaza.eac.common.muban.impl.vo.GZYWCWQQS;

/**
 * 文件编码150105(MuBanConstant.GZYWCWQQS_BM)的模板对象工厂
 */
public class GZYWCWQQSFactory extends MubanFactory {

	public IMuBan getMuBan() {
		return new GZYWCWQQS();
	}
}
