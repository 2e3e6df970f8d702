/*
 * Each getMuBan call builds a new YJCSSFZCSQ and hands it back as an IMuBan, so no instance is
 * cached or shared.
 */
package cn.rensaza.eac.common.muban.impl.vofactory;

import cn.rensaza.eac.common.muban.factory.IMuBan;
import cn.rensaza.eac.common.muban.factory.MubanFactory;
import cn.rensaza.eac.common.muban.impl.vo.YJCSSFZCSQ;

/**
 * 文件编码101501(MuBanConstant.YJCSSFZCSQ_BM)的模板对象工厂
 */
public class YJCSSFZCSQFactory extends MubanFactory {

	public IMuBan getMuBan() {
		return new YJCSSFZCSQ();
	}
}
