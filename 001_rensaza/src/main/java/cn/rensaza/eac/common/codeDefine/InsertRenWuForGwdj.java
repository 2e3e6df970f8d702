package cn.rensaza.eac.common.codeDefine;

import cn.rensaza.common.component.exception.TxnException;
import cn.rensaza.common.component.util.DateUtil;
import cn.rensaza.common.context.DataBus;
import cn.rensaza.common.context.TxnContext;
import cn.rensaza.common.tag.dao.InjectDAO;
import cn.rensaza.eac.common.UserService;
import cn.rensaza.eac.dao.ajgl.AjAjxxb;
import cn.rensaza.eac.dao.ajgl.AjZtls;
import cn.rensaza.eac.dao.wjgl.WjWjdy;

import org.apache.commons.lang.StringUtils;

/**
 * 官文登记后，按文件定义（wj_wjdy）的后续任务生成任务实例，按后续状态更新案卷状态.
 * 数据取自上下文中的 record 节点（aj_ajxxb_id、kh_jbxxb_id、wenjianbm、guanlianywdm、tongzhisfwr、zhixingr 等）.
 */
public class InsertRenWuForGwdj extends InsertRenWu {

	@InjectDAO
	private static WjWjdy daoWjWjdy = null;
	@InjectDAO
	private static AjAjxxb daoAjAjxxb = null;
	@InjectDAO
	private static AjZtls daoAjZtls = null;

	/**
	 * 生成后续任务并更新案卷状态
	 * @param context 上下文，record 节点为登记的官文
	 * @throws TxnException
	 */
	public void updateAjzt(TxnContext context) throws TxnException {
		DataBus record = context.getRecord("record");
		String ajId = record.getValue("aj_ajxxb_id");
		DataBus wjdy = new DataBus();
		wjdy.setValue("wenjianbm", record.getValue("wenjianbm"));
		daoWjWjdy.selectOneWjWjdyForgw(context).execute(wjdy, "gwdj_wjdy");
		wjdy = context.getRecord("gwdj_wjdy");
		//后续任务：逗号分隔的任务定义ID
		String houxurw = wjdy.getValue("houxurw");
		if (!StringUtils.isEmpty(houxurw)) {
			String[] rwdyIds = houxurw.split(",");
			for (int i = 0; i < rwdyIds.length; i++) {
				insertRw(context, rwdyIds[i].trim(), "01", "");
			}
		}
		//后续状态：记入状态历史，更新案卷当前状态
		String houxuzt = wjdy.getValue("houxuzt");
		if (!StringUtils.isEmpty(houxuzt) && !StringUtils.isEmpty(ajId)) {
			DataBus ztls = new DataBus();
			ztls.setValue("aj_ajxxb_id", ajId);
			ztls.setValue("zhuangtaibh", houxuzt);
			ztls.setValue("caozuor", UserService.getUserCode(context));
			ztls.setValue("shijian", DateUtil.currentDateTime());
			daoAjZtls.insertOneAjZtls(context).execute(new DataBus[]{ztls});
			DataBus ajzt = new DataBus();
			ajzt.setValue("aj_ajxxb_id", ajId);
			ajzt.setValue("dangqianzt", houxuzt);
			daoAjAjxxb.updateOneAjAjxxbForDqzt(context).execute(new DataBus[]{ajzt});
		}
	}
}
