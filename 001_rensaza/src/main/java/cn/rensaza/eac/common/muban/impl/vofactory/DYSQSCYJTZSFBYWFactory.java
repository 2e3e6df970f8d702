package cn.rensaza.eac.common.muban.impl.vofactory;

import cn.rensaza.eac.common.muban.factory.IMuBan;
import cn.rensaza.eac.common.muban.factory.MubanFactory;
import cn.rensaza.eac.common.muban.impl.vo.DYSQSCYJTZSFBYW;

/**
 * 文件编码110409(MuBanConstant.DYSQSCYJTZSFBYW_BM)的模板对象工厂
 */
public class DYSQSCYJTZSFBYWFactory extends MubanFactory {

	public IMuBan getMuBan() {
		return new DYSQSCYJTZSFBYW();
	}
}
