package cn.rensaza.eac.common.muban.impl.vofactory;

import cn.rensaza.eac.common.muban.factory.IMuBan;
import cn.rensaza.eac.common.muban.factory.MubanFactory;
import cn.rensaza.eac.common.muban.impl.vo.DYSQQLYQFBYW;

/**
 * 文件编码110408(MuBanConstant.DYSQQLYQFBYW_BM)的模板对象工厂
 */
public class DYSQQLYQFBYWFactory extends MubanFactory {

	public IMuBan getMuBan() {
		return new DYSQQLYQFBYW();
	}
}
