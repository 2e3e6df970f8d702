/*
 * Each getMuBan call builds a new SMSFT and hands it back as an IMuBan, so callers never share one
 * instance.
 */
package cn.rensaza.eac.common.muban.impl.vofactory;

import cn.rensaza.eac.common.muban.factory.IMuBan;
import cn.rensaza.eac.common.muban.factory.MubanFactory;
import cn.rensaza.eac.common.muban.impl.vo.SMSFT;

/**
 * 文件编码100003(MuBanConstant.SMSFT_BM)的模板对象工厂
 */
public class SMSFTFactory extends MubanFactory {

	public IMuBan getMuBan() {
		return new SMSFT();
	}
}
