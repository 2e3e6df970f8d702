package cn.rensaza.eac.common.muban.impl.vofactory;

import cn.rensaza.eac.common.muban.factory.IMuBan;
import cn.rensaza.eac.common.muban.factory.MubanFactory;
import cn.rensaza.eac.common.muban.impl.vo.FSWXXGCXBZS;

/**
 * 文件编码100904(MuBanConstant.FSWXXGCXBZS_BM)的模板对象工厂
 */
public class FSWXXGCXBZSFactory extends MubanFactory {

	public IMuBan getMuBan() {
		return new FSWXXGCXBZS();
	}
}
