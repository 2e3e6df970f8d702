/*
 * Each getMuBan call builds a new QZXKSYFSECJQQS and hands it back as an IMuBan, so no instance is
 * cached or shared.
 */
package cn.rensaza.eac.common.muban.impl.vofactory;

import cn.rensaza.eac.common.muban.factory.IMuBan;
import cn.rensaza.eac.common.muban.factory.MubanFactory;
import cn.rensaza.eac.common.muban.impl.vo.QZXKSYFSECJQQS;

/**
 * 文件编码100020(MuBanConstant.QZXKSYFSECJQQS_BM)的模板对象工厂
 */
public class QZXKSYFSECJQQSFactory extends MubanFactory {

	public IMuBan getMuBan() {
		return new QZXKSYFSECJQQS();
	}
}
