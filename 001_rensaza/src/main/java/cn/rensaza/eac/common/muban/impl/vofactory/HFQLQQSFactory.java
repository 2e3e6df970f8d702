package cn.rensaza.eac.common.muban.impl.vofactory;

import cn.rensaza.eac.common.muban.factory.IMuBan;
import cn.rensaza.eac.common.muban.factory.MubanFactory;
import cn.rensaza.eac.common.muban.impl.vo.HFQLQQS;

/**
 * 文件编码100010(MuBanConstant.HFQLQQS_BM)的模板对象工厂
 */
public class HFQLQQSFactory extends MubanFactory {

	public IMuBan getMuBan() {
		return new HFQLQQS();
	}
}
