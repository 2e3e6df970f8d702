package cn.rensaza.eac.common.muban.impl.vofactory;

import cn.rensaza.eac.common.muban.factory.IMuBan;
import cn.rensaza.eac.common.muban.factory.MubanFactory;
import cn.rensaza.eac.common.muban.impl.vo.FSWXYJCSS;

/**
 * 文件编码100902(MuBanConstant.FSWXYJCSS_BM)的模板对象工厂
 */
public class FSWXYJCSSFactory extends MubanFactory {

	public IMuBan getMuBan() {
		return new FSWXYJCSS();
	}
}
