package cn.rensaza.eac.common.muban.impl.vofactory;

import cn.rensaza.eac.common.muban.factory.IMuBan;
import cn.rensaza.eac.common.muban.factory.MubanFactory;
import cn.rensaza.eac.common.muban.impl.vo.DYSQQLYQFB;

/**
 * 文件编码110405(MuBanConstant.DYSQQLYQFB_BM)的模板对象工厂
 */
public class DYSQQLYQFBFactory extends MubanFactory {

	public IMuBan getMuBan() {
		return new DYSQQLYQFB();
	}
}
