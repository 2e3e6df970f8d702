package cn.rensaza.eac.common.muban.impl.vofactory;

import cn.rensaza.eac.common.muban.factory.IMuBan;
import cn.rensaza.eac.common.muban.factory.MubanFactory;
import cn.rensaza.eac.common.muban.impl.vo.FMJRGJSM;

/**
 * 文件编码150101(MuBanConstant.FMJRGJSM_BM)的模板对象工厂
 */
public class FMJRGJSMFactory extends MubanFactory {

	public IMuBan getMuBan() {
		return new FMJRGJSM();
	}
}
