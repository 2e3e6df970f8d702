/*
 * Each getMuBan call builds a new ZLGLJGCLJD and hands it back as an IMuBan, so no instance is
 * cached or shared.
 */
package cn.rensaza.eac.common.muban.impl.vofactory;

import cn.rensaza.eac.common.muban.factory.IMuBan;
import cn.rensaza.eac.common.muban.factory.MubanFactory;
import cn.rensaza.eac.common.muban.impl.vo.ZLGLJGCLJD;

/**
 * 文件编码100105(MuBanConstant.ZLGLJGCLJD_BM)的模板对象工厂
 */
public class ZLGLJGCLJDFactory extends MubanFactory {

	public IMuBan getMuBan() {
		return new ZLGLJGCLJD();
	}
}
