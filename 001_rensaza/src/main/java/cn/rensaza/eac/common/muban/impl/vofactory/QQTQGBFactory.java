/*
 * Each getMuBan call builds a new QQTQGB and hands it back as an IMuBan, so callers never share
 * one instance.
 */
package cn.rensaza.eac.common.muban.impl.vofactory;

import cn.rensaza.eac.common.muban.factory.IMuBan;
import cn.rensaza.eac.common.muban.factory.MubanFactory;
import cn.rensaza.eac.common.muban.impl.vo.QQTQGB;

/**
 * 文件编码110301(MuBanConstant.QQTQGB_BM)的模板对象工厂
 */
public class QQTQGBFactory extends MubanFactory {

	public IMuBan getMuBan() {
		return new QQTQGB();
	}
}
