/*
 * Each getMuBan call builds a new XH and hands it back as an IMuBan, so callers never share one.
 */
package cn.rensaza.eac.common.muban.impl.vofactory;

import cn.rensaza.eac.common.muban.factory.IMuBan;
import cn.rensaza.eac.common.muban.factory.MubanFactory;
import cn.rensaza.eac.common.muban.impl.vo.XH;

/**
 * 文件编码100107(MuBanConstant.XH_BM)的模板对象工厂
 */
public class XHFactory extends MubanFactory {

	public IMuBan getMuBan() {
		return new XH();
	}
}
