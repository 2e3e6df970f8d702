package cn.rensaza.eac.common.muban.impl.vofactory;

import cn.rensaza.eac.common.muban.factory.IMuBan;
import cn.rensaza.eac.common.muban.factory.MubanFactory;
import cn.rensaza.eac.common.muban.impl.vo.CHCXMMQQS;

/**
 * 文件编码100033(MuBanConstant.CHCXMMQQS_BM)的模板对象工厂
 */
public class CHCXMMQQSFactory extends MubanFactory {

	public IMuBan getMuBan() {
		return new CHCXMMQQS();
	}
}
