/*
 * Records one remark row against a case. insertBz packs the case id, row id, type, text and extra
 * info into a single DataBus, stamps it with the current user and time, and inserts it through the
 * injected Ajajbz DAO. The BZ_ constants are bracketed labels naming a remark's source.
 */
package cn.rensaza.eac.common;

import cn.rensaza.common.component.exception.TxnException;
import cn.rensaza.common.context.DataBus;
import cn.rensaza.common.context.TxnContext;
import cn.rensaza.common.tag.dao.InjectDAO;
import cn.rensaza.eac.dao.ajgl.Ajajbz;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.apache.commons.lang.StringUtils;

public class Xtbeizhuxx {
	
	public String inputNode = null;//添加备注节点

	/**
	 * Static, so every call shares one DAO, which must be injected before insertBz runs.
	 */
	@InjectDAO
	private static Ajajbz daoAjajbz;

	public static String BZ_WDRW="【我的任务备注】";
	public static String BZ_RWJK="【任务监控备注】";
	public static String BZ_TZKH="【年费通知客户】";
	
	public static String BZ_XWFW="【向外发文登记】";
	public static String BZ_FD="【费单备注】";
	public static String BZ_AJXX="【案卷信息备注】";

	@SuppressWarnings("unused")
	public static void insertBz(TxnContext context,String ajId,String biaoz,String leixing, String beizhu,
			String slot, String beizhusj) throws TxnException {
		DataBus dataBus = new DataBus();
		// The 14-digit now value fills the audit time and, when no remark time is given, the
		// remark time too, so both then match.
		SimpleDateFormat smp = new SimpleDateFormat("yyyyMMddHHmmss");
		String now = smp.format(new Date());
		String xtUser = UserService.getUserCode(context);
		dataBus.setValue("aj_ajxxb_id", ajId);
		dataBus.setValue("id", biaoz);
		dataBus.setValue("leixing", leixing);
		dataBus.setValue("beizhu", beizhu);
		dataBus.setValue("qitaxx", slot);
		// 未指定备注时间时使用当前时间
		if(!StringUtils.isEmpty(beizhusj)){
			dataBus.setValue("beizhusj", beizhusj);
		}else{
			dataBus.setValue("beizhusj", now);
		}
		dataBus.setValue("xt_beizhur", xtUser);
		dataBus.setValue("xt_beizhusj", now);
		daoAjajbz.insertOneAjZhijianls(context).execute(new DataBus[]{dataBus});
	}

}
