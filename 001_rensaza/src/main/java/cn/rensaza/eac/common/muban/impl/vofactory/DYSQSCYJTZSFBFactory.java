package cn.rensaza.eac.common.muban.impl.vofactory;

import cn.rensaza.eac.common.muban.factory.IMuBan;
import cn.rensaza.eac.common.muban.factory.MubanFactory;
import cn.rensaza.eac.common.muban.impl.vo.DYSQSCYJTZSFB;

/**
 * 文件编码110406(MuBanConstant.DYSQSCYJTZSFB_BM)的模板对象工厂
 */
public class DYSQSCYJTZSFBFactory extends MubanFactory {

	public IMuBan getMuBan() {
		return new DYSQSCYJTZSFB();
	}
}
