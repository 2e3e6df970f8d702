/*
 * Each getMuBan call builds a new ZLXMBGSBS and hands it back as an IMuBan, so callers never share
 * one instance.
 */
package cn.rensaza.eac.common.muban.impl.vofactory;

import cn.rensaza.eac.common.muban.factory.IMuBan;
import cn.rensaza.eac.common.muban.factory.MubanFactory;
import cn.rensaza.eac.common.muban.impl.vo.ZLXMBGSBS;

/**
 * 文件编码100016(MuBanConstant.ZLXMBGSBS_BM)的模板对象工厂
 */
public class ZLXMBGSBSFactory extends MubanFactory {

	public IMuBan getMuBan() {
		return new ZLXMBGSBS();
	}
}
