package cn.rensaza.eac.common.muban.impl.vofactory;

import cn.rensaza.eac.common.muban.factory.IMuBan;
import cn.rensaza.eac.common.muban.factory.MubanFactory;
import cn.rensaza.eac.common.muban.impl.vo.BM100054;

/**
 * 文件编码100054(MuBanConstant.BM100054_BM)的模板对象工厂
 */
public class BM100054Factory extends MubanFactory {

	public IMuBan getMuBan() {
		return new BM100054();
	}
}
