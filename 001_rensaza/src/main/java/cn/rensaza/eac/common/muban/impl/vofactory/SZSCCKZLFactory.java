/*
 * Each getMuBan call builds a new SZSCCKZL and hands it back as an IMuBan, so callers never share
 * one instance.
 */
package cn.rensaza.eac.common.muban.impl.vofactory;

import cn.rensaza.eac.common.muban.factory.IMuBan;
import cn.rensaza.eac.common.muban.factory.MubanFactory;
import cn.rensaza.eac.common.muban.impl.vo.SZSCCKZL;

/**
 * 文件编码100121(MuBanConstant.SZSCCKZL_BM)的模板对象工厂
 */
public class SZSCCKZLFactory extends MubanFactory {

	public IMuBan getMuBan() {
		return new SZSCCKZL();
	}
}
