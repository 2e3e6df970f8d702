/*
 * Each getMuBan call builds a new HHYXQYQQQS and hands it back as an IMuBan, so no instance is
 * cached or shared.
 */
package cn.rensaza.eac.common.muban.impl.vofactory;

import cn.rensaza.eac.common.muban.factory.IMuBan;
import cn.rensaza.eac.common.muban.factory.MubanFactory;
import cn.rensaza.eac.common.muban.impl.vo.HHYXQYQQQS;

/**
 * 文件编码150107(MuBanConstant.HHYXQYQQQS_BM)的模板对象工厂
 */
public class HHYXQYQQQSFactory extends MubanFactory {

	public IMuBan getMuBan() {
		return new HHYXQYQQQS();
	}
}
