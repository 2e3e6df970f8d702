/*
 * Each getMuBan call builds a new SMSHGSXLB and hands it back as an IMuBan, so callers never share
 * one instance.
 */
package cn.rensaza.eac.common.muban.impl.vofactory;

import cn.rensaza.eac.common.muban.factory.IMuBan;
import cn.rensaza.eac.common.muban.factory.MubanFactory;
import cn.rensaza.eac.common.muban.impl.vo.SMSHGSXLB;

/**
 * 文件编码150145(MuBanConstant.SMSHGSXLB_BM)的模板对象工厂
 */
public class SMSHGSXLBFactory extends MubanFactory {

	public IMuBan getMuBan() {
		return new SMSHGSXLB();
	}
}
