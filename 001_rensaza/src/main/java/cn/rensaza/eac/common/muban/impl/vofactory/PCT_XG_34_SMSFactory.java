/*
 * Each getMuBan call builds a new PCT_XG_34_SMS and hands it back as an IMuBan, so no instance is
 * cached or shared.
 */
package cn.rensaza.eac.common.muban.impl.vofactory;

import cn.rensaza.eac.common.muban.factory.IMuBan;
import cn.rensaza.eac.common.muban.factory.MubanFactory;
import cn.rensaza.eac.common.muban.impl.vo.PCT_XG_34_SMS;

/**
 * 文件编码150131(MuBanConstant.PCT_XG_34_SMS_BM)的模板对象工厂
 */
public class PCT_XG_34_SMSFactory extends MubanFactory {

	public IMuBan getMuBan() {
		return new PCT_XG_34_SMS();
	}
}
