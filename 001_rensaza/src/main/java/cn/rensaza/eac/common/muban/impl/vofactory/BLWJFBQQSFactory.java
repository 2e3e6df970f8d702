package cn.rensaza.eac.common.muban.impl.vofactory;

import cn.rensaza.eac.common.muban.factory.IMuBan;
import cn.rensaza.eac.common.muban.factory.MubanFactory;
import cn.rensaza.eac.common.muban.impl.vo.BLWJFBQQS;

/**
 * 文件编码100031(MuBanConstant.BLWJFBQQS_BM)的模板对象工厂
 */
public class BLWJFBQQSFactory extends MubanFactory {

	public IMuBan getMuBan() {
		return new BLWJFBQQS();
	}
}
