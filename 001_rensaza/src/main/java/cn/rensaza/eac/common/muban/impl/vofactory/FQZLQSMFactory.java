package cn.rensaza.eac.common.muban.impl.vofactory;

import cn.rensaza.eac.common.muban.factory.IMuBan;
import cn.rensaza.eac.common.muban.factory.MubanFactory;
import cn.rensaza.eac.common.muban.impl.vo.FQZLQSM;

/**
 * 文件编码100601(MuBanConstant.FQZLQSM_BM)的模板对象工厂
 */
public class FQZLQSMFactory extends MubanFactory {

	public IMuBan getMuBan() {
		return new FQZLQSM();
	}
}
