package cn.rensaza.eac.common.muban.impl.vofactory;

import cn.rensaza.eac.common.muban.factory.IMuBan;
import cn.rensaza.eac.common.muban.factory.MubanFactory;
import cn.rensaza.eac.common.muban.impl.vo.FSHFQLQQS;

/**
 * 文件编码100905(MuBanConstant.FSHFQLQQS_BM)的模板对象工厂
 */
public class FSHFQLQQSFactory extends MubanFactory {

	public IMuBan getMuBan() {
		return new FSHFQLQQS();
	}
}
