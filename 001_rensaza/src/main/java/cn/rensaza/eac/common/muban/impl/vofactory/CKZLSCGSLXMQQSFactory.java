package cn.rensaza.eac.common.muban.impl.vofactory;

import cn.rensaza.eac.common.muban.factory.IMuBan;
import cn.rensaza.eac.common.muban.factory.MubanFactory;
import cn.rensaza.eac.common.muban.impl.vo.CKZLSCGSLXMQQS;

/**
 * 文件编码110402(MuBanConstant.CKZLSCGSLXMQQS_BM)的模板对象工厂
 */
public class CKZLSCGSLXMQQSFactory extends MubanFactory {

	public IMuBan getMuBan() {
		return new CKZLSCGSLXMQQS();
	}
}
