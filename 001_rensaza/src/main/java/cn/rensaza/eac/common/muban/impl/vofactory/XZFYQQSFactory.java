/*
 * Each getMuBan call builds a new XZFYQQS and hands it back as an IMuBan, so callers never share
 * one instance.
 */
package cn.rensaza.eac.common.muban.impl.vofactory;

import cn.rensaza.eac.common.muban.factory.IMuBan;
import cn.rensaza.eac.common.muban.factory.MubanFactory;
import cn.rensaza.eac.common.muban.impl.vo.XZFYQQS;

/**
 * 文件编码101101(MuBanConstant.XZFYQQS_BM)的模板对象工厂
 */
public class XZFYQQSFactory extends MubanFactory {

	public IMuBan getMuBan() {
		return new XZFYQQS();
	}
}
