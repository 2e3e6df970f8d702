/*
 * Each getMuBan call builds a new YQSJFSY and hands it back as an IMuBan, so callers never share
 * one instance.
 */
package cn.rensaza.eac.common.muban.impl.vofactory;

import cn.rensaza.eac.common.muban.factory.IMuBan;
import cn.rensaza.eac.common.muban.factory.MubanFactory;
import cn.rensaza.eac.common.muban.impl.vo.YQSJFSY;

/**
 * 文件编码101006(MuBanConstant.YQSJFSY_BM)的模板对象工厂
 */
public class YQSJFSYFactory extends MubanFactory {

	public IMuBan getMuBan() {
		return new YQSJFSY();
	}
}
