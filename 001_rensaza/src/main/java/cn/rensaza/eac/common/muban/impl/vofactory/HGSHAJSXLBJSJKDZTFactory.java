/*
 * Each getMuBan call builds a new HGSHAJSXLBJSJKDZT and hands it back typed as IMuBan, so no
 * instance is cached or shared between callers.
 */
package cn.rensaza.eac.common.muban.impl.vofactory;

import cn.rensaza.eac.common.muban.factory.IMuBan;
import cn.rensaza.eac.common.muban.factory.MubanFactory;
import cn.rensaza.eac.common.muban.impl.vo.HGSHAJSXLBJSJKDZT;

/**
 * 文件编码100117(MuBanConstant.HGSHAJSXLBJSJKDZT_BM)的模板对象工厂
 */
public class HGSHAJSXLBJSJKDZTFactory extends MubanFactory {

	public IMuBan getMuBan() {
		return new HGSHAJSXLBJSJKDZT();
	}
}
