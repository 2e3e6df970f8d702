/*
 * Each getMuBan call builds a new SYXXJRGJSM and hands it back as an IMuBan, so no instance is
 * cached or shared.
 */
package cn.rensaza.eac.common.muban.impl.vofactory;

import cn.rensaza.eac.common.muban.factory.IMuBan;
import cn.rensaza.eac.common.muban.factory.MubanFactory;
import cn.rensaza.eac.common.muban.impl.vo.SYXXJRGJSM;

/**
 * 文件编码150102(MuBanConstant.SYXXJRGJSM_BM)的模板对象工厂
 */
public class SYXXJRGJSMFactory extends MubanFactory {

	public IMuBan getMuBan() {
		return new SYXXJRGJSM();
	}
}
