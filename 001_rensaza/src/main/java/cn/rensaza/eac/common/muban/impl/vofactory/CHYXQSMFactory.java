package cn.rensaza.eac.common.muban.impl.vofactory;

import cn.rensaza.eac.common.muban.factory.IMuBan;
import cn.rensaza.eac.common.muban.factory.MubanFactory;
import cn.rensaza.eac.common.muban.impl.vo.CHYXQSM;

/**
 * 文件编码100018(MuBanConstant.CHYXQSM_BM)的模板对象工厂
 */
public class CHYXQSMFactory extends MubanFactory {

	public IMuBan getMuBan() {
		return new CHYXQSM();
	}
}
