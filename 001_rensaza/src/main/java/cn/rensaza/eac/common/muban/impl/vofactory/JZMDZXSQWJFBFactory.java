/*
 * Each getMuBan call builds a new JZMDZXSQWJFB and hands it back as an IMuBan, so no instance is
 * cached or shared.
 */
package cn.rensaza.eac.common.muban.impl.vofactory;

import cn.rensaza.eac.common.muban.factory.IMuBan;
import cn.rensaza.eac.common.muban.factory.MubanFactory;
import cn.rensaza.eac.common.muban.impl.vo.JZMDZXSQWJFB;

/**
 * 文件编码100114(MuBanConstant.JZMDZXSQWJFB_BM)的模板对象工厂
 */
public class JZMDZXSQWJFBFactory extends MubanFactory {

	public IMuBan getMuBan() {
		return new JZMDZXSQWJFB();
	}
}
