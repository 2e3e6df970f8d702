package cn.rensaza.eac.common.muban.impl.vofactory;

import cn.rensaza.eac.common.muban.factory.IMuBan;
import cn.rensaza.eac.common.muban.factory.MubanFactory;
import cn.rensaza.eac.common.muban.impl.vo.FSQQS;

/**
 * 文件编码100901(MuBanConstant.FSQQS_BM)的模板对象工厂
 */
public class FSQQSFactory extends MubanFactory {

	public IMuBan getMuBan() {
		return new FSQQS();
	}
}
