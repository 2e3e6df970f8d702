/*
 * Each getMuBan call builds a new SMS and hands it back as an IMuBan, so callers never share one.
 */
package cn.rensaza.eac.common.muban.impl.vofactory;

import cn.rensaza.eac.common.muban.factory.IMuBan;
import cn.rensaza.eac.common.muban.factory.MubanFactory;
import cn.rensaza.eac.common.muban.impl.vo.SMS;

/**
 * 文件编码100002(MuBanConstant.SMS_BM)的模板对象工厂
 */
public class SMSFactory extends MubanFactory {

	public IMuBan getMuBan() {
		return new SMS();
	}
}
