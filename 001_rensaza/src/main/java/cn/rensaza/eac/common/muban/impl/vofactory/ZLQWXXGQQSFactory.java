/*
 * Each getMuBan call builds a new ZLQWXXGQQS and hands it back as an IMuBan, so no instance is
 * cached or shared.
 */
package cn.rensaza.eac.common.muban.impl.vofactory;

import cn.rensaza.eac.common.muban.factory.IMuBan;
import cn.rensaza.eac.common.muban.factory.MubanFactory;
import cn.rensaza.eac.common.muban.impl.vo.ZLQWXXGQQS;

/**
 * 文件编码101001(MuBanConstant.ZLQWXXGQQS_BM)的模板对象工厂
 */
public class ZLQWXXGQQSFactory extends MubanFactory {

	public IMuBan getMuBan() {
		return new ZLQWXXGQQS();
	}
}
