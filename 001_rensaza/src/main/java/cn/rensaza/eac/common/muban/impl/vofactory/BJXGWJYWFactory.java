package cn.rensaza.eac.common.muban.impl.vofactory;

import cn.rensaza.eac.common.muban.factory.IMuBan;
import cn.rensaza.eac.common.muban.factory.MubanFactory;
import cn.rensaza.eac.common.muban.impl.vo.BJXGWJYW;

/**
 * 文件编码150103(MuBanConstant.BJXGWJYW_BM)的模板对象工厂
 */
public class BJXGWJYWFactory extends MubanFactory {

	public IMuBan getMuBan() {
		return new BJXGWJYW();
	}
}
