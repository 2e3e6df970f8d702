/*
 * Supplies the operator identity for audit fields, such as the operator column of the change
 * history written by BglsService.
 */
package cn.rensaza.eac.common;

import cn.rensaza.common.component.exception.TxnException;
import cn.rensaza.common.component.logger.LOG;
import cn.rensaza.common.component.logger.LogFactory;
import cn.rensaza.common.context.TxnContext;

public class UserService {
	private static final LOG log = LogFactory.getLogger(UserService.class);

	/**
	 * 获取用户代码
	 * 
	 * @param context
	 * @return
	 * @throws TxnException
	 */
	public static String getUserCode(TxnContext context) throws TxnException {
		String strUserId = "SYSTEM";
		// The logged-in user name is used only when operator data exists and is non-empty;
		// otherwise the result is SYSTEM.
		if (context.getOperData() != null && !context.getOperData().isEmpty()) {
			strUserId = context.getOperData().getUserName();
		}
		return strUserId;
	}
	
	/**
	 * 根据申请编号获取用户名称
	 * 
	 * @param sqbh
	 * @return
	 * @throws TxnException
	 */
	public static String getApplyUserName(String sqbh) throws TxnException {
		return "ApplyUserName";
	}
}
