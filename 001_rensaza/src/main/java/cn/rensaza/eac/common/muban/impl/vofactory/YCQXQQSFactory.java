/*
 * Each getMuBan call builds a new YCQXQQS and hands it back as an IMuBan, so callers never share
 * one instance.
 */
package cn.rensaza.eac.common.muban.impl.vofactory;

import cn.rensaza.eac.common.muban.factory.IMuBan;
import cn.rensaza.eac.common.muban.factory.MubanFactory;
import cn.rensaza.eac.common.muban.impl.vo.YCQXQQS;

/**
 * 文件编码100009(MuBanConstant.YCQXQQS_BM)的模板对象工厂
 */
public class YCQXQQSFactory extends MubanFactory {

	public IMuBan getMuBan() {
		return new YCQXQQS();
	}
}
