package cn.rensaza.eac.common.muban.impl.vofactory;

import cn.rensaza.eac.common.muban.factory.IMuBan;
import cn.rensaza.eac.common.muban.factory.MubanFactory;
import cn.rensaza.eac.common.muban.impl.vo.BMSCQQS;

/**
 * 文件编码100027(MuBanConstant.BMSCQQS_BM)的模板对象工厂
 */
public class BMSCQQSFactory extends MubanFactory {

	public IMuBan getMuBan() {
		return new BMSCQQS();
	}
}
