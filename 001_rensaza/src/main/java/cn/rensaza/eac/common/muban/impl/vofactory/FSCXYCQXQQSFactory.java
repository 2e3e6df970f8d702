package cn.rensaza.eac.common.muban.impl.vofactory;

import cn.rensaza.eac.common.muban.factory.IMuBan;
import cn.rensaza.eac.common.muban.factory.MubanFactory;
import cn.rensaza.eac.common.muban.impl.vo.FSCXYCQXQQS;

/**
 * 文件编码100906(MuBanConstant.FSCXYCQXQQS_BM)的模板对象工厂
 */
public class FSCXYCQXQQSFactory extends MubanFactory {

	public IMuBan getMuBan() {
		return new FSCXYCQXQQS();
	}
}
