/*
 * Each getMuBan call builds a new QTWJ and hands it back as an IMuBan, so callers never share one
 * instance.
 */
package cn.rensaza.eac.common.muban.impl.vofactory;

import cn.rensaza.eac.common.muban.factory.IMuBan;
import cn.rensaza.eac.common.muban.factory.MubanFactory;
import cn.rensaza.eac.common.muban.impl.vo.QTWJ;

/**
 * 文件编码100108(MuBanConstant.QTWJ_BM)的模板对象工厂
 */
public class QTWJFactory extends MubanFactory {

	public IMuBan getMuBan() {
		return new QTWJ();
	}
}
