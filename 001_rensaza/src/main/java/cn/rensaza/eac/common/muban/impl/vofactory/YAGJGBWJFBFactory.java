/*
 * Each getMuBan call builds a new YAGJGBWJFB and hands it back as an IMuBan, so no instance is
 * cached or shared.
 */
package cn.rensaza.eac.common.muban.impl.vofactory;

import cn.rensaza.eac.common.muban.factory.IMuBan;
import cn.rensaza.eac.common.muban.factory.MubanFactory;
import cn.rensaza.eac.common.muban.impl.vo.YAGJGBWJFB;

/**
 * 文件编码150120(MuBanConstant.YAGJGBWJFB_BM)的模板对象工厂
 */
public class YAGJGBWJFBFactory extends MubanFactory {

	public IMuBan getMuBan() {
		return new YAGJGBWJFB();
	}
}
