/*
 * Each getMuBan call builds a new JZMDZXSQWJFBSY and hands it back as an IMuBan, so no instance is
 * cached or shared.
 */
package cn.rensaza.eac.common.muban.impl.vofactory;

import cn.rensaza.eac.common.muban.factory.IMuBan;
import cn.rensaza.eac.common.muban.factory.MubanFactory;
import cn.rensaza.eac.common.muban.impl.vo.JZMDZXSQWJFBSY;

/**
 * 文件编码100115(MuBanConstant.JZMDZXSQWJFBSY_BM)的模板对象工厂
 */
public class JZMDZXSQWJFBSYFactory extends MubanFactory {

	public IMuBan getMuBan() {
		return new JZMDZXSQWJFBSY();
	}
}
