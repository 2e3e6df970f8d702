/*
 * Each getMuBan call builds a new WGSJTP and hands it back as an IMuBan, so callers never share
 * one instance.
 */
package cn.rensaza.eac.common.muban.impl.vofactory;

import cn.rensaza.eac.common.muban.factory.IMuBan;
import cn.rensaza.eac.common.muban.factory.MubanFactory;
import cn.rensaza.eac.common.muban.impl.vo.WGSJTP;

/**
 * 文件编码130001(MuBanConstant.WGSJTP_BM)的模板对象工厂
 */
public class WGSJTPFactory extends MubanFactory {

	public IMuBan getMuBan() {
		return new WGSJTP();
	}
}
