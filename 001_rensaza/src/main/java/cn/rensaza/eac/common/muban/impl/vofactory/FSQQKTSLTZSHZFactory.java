package cn.rensaza.eac.common.muban.impl.vofactory;

import cn.rensaza.eac.common.muban.factory.IMuBan;
import cn.rensaza.eac.common.muban.factory.MubanFactory;
import cn.rensaza.eac.common.muban.impl.vo.FSQQKTSLTZSHZ;

/**
 * 文件编码100903(MuBanConstant.FSQQKTSLTZSHZ_BM)的模板对象工厂
 */
public class FSQQKTSLTZSHZFactory extends MubanFactory {

	public IMuBan getMuBan() {
		return new FSQQKTSLTZSHZ();
	}
}
