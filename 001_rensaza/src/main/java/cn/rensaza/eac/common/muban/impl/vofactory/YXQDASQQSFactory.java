/*
 * Each getMuBan call builds a new YXQDASQQS and hands it back as an IMuBan, so callers never share
 * one instance.
 */
package cn.rensaza.eac.common.muban.impl.vofactory;

import cn.rensaza.eac.common.muban.factory.IMuBan;
import cn.rensaza.eac.common.muban.factory.MubanFactory;
import cn.rensaza.eac.common.muban.impl.vo.YXQDASQQS;

/**
 * 文件编码100040(MuBanConstant.YXQDASQQS_BM)的模板对象工厂
 */
public class YXQDASQQSFactory extends MubanFactory {

	public IMuBan getMuBan() {
		return new YXQDASQQS();
	}
}
