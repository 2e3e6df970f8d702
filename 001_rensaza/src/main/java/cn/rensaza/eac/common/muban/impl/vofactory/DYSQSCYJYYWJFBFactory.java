package cn.rensaza.eac.common.muban.impl.vofactory;

import cn.rensaza.eac.common.muban.factory.IMuBan;
import cn.rensaza.eac.common.muban.factory.MubanFactory;
import cn.rensaza.eac.common.muban.impl.vo.DYSQSCYJYYWJFB;

/**
 * 文件编码110407(MuBanConstant.DYSQSCYJYYWJFB_BM)的模板对象工厂
 */
public class DYSQSCYJYYWJFBFactory extends MubanFactory {

	public IMuBan getMuBan() {
		return new DYSQSCYJYYWJFB();
	}
}
