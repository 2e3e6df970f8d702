/*
 * Each getMuBan call builds a new QRYYJRSM, taken from the vo.basevo package rather than vo, and
 * returns it as an IMuBan.
 */
package cn.rensaza.eac.common.muban.impl.vofactory;

import cn.rensaza.eac.common.muban.factory.IMuBan;
import cn.rensaza.eac.common.muban.factory.MubanFactory;
import cn.rensaza.eac.common.muban.impl.vo.basevo.QRYYJRSM;

/**
 * 文件编码100055(MuBanConstant.QRYYJRSM_BM)的模板对象工厂
 */
public class QRYYJRSMFactory extends MubanFactory {

	public IMuBan getMuBan() {
		return new QRYYJRSM();
	}
}
