package cn.rensaza.eac.common.muban.impl.vofactory;

import cn.rensaza.eac.common.muban.factory.IMuBan;
import cn.rensaza.eac.common.muban.factory.MubanFactory;
import cn.rensaza.eac.common.muban.impl.vo.FSCXSQWTS;

/**
 * 文件编码100907(MuBanConstant.FSCXSQWTS_BM)的模板对象工厂
 */
public class FSCXSQWTSFactory extends MubanFactory {

	public IMuBan getMuBan() {
		return new FSCXSQWTS();
	}
}
