/*
 * Each getMuBan call builds a new QQBZS and hands it back as an IMuBan, so callers never share one
 * instance.
 */
package cn.rensaza.eac.common.muban.impl.vofactory;

import cn.rensaza.eac.common.muban.factory.IMuBan;
import cn.rensaza.eac.common.muban.factory.MubanFactory;
import cn.rensaza.eac.common.muban.impl.vo.QQBZS;

/**
 * 文件编码110403(MuBanConstant.QQBZS_BM)的模板对象工厂
 */
public class QQBZSFactory extends MubanFactory {

	public IMuBan getMuBan() {
		return new QQBZS();
	}
}
