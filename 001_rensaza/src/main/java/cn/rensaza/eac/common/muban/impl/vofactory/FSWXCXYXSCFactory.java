package cn.rensaza.eac.common.muban.impl.vofactory;

import cn.rensaza.eac.common.muban.factory.IMuBan;
import cn.rensaza.eac.common.muban.factory.MubanFactory;
import cn.rensaza.eac.common.muban.impl.vo.FSWXCXYXSC;

/**
 * 文件编码100908(MuBanConstant.FSWXCXYXSC_BM)的模板对象工厂
 */
public class FSWXCXYXSCFactory extends MubanFactory {

	public IMuBan getMuBan() {
		return new FSWXCXYXSC();
	}
}
