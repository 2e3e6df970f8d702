package cn.rensaza.eac.common.muban.impl.vofactory;

import cn.rensaza.eac.common.muban.factory.IMuBan;
import cn.rensaza.eac.common.muban.factory.MubanFactory;
import cn.rensaza.eac.common.muban.impl.vo.CHZLSQSM;

/**
 * 文件编码100013(MuBanConstant.CHZLSQSM_BM)的模板对象工厂
 */
public class CHZLSQSMFactory extends MubanFactory {

	public IMuBan getMuBan() {
		return new CHZLSQSM();
	}
}
