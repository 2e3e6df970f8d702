package cn.rensaza.eac.history.util;

/**
 * 工具类，操作日志管理专用
 */
public class HistoryUtil {
	/**
	 * 客户管理模块
	 */
	public static final String MODULE_KHGL = "khgl";
	/**
	 * 申请人
	 */
	public static final String MODULE_SQR = "sqr";	
	/**
	 * 被申请人
	 */
	public static final String MODULE_FMR = "fmr";
	/**
	 * 律师，代理人
	 */
	public static final String MODULE_LXR = "lxr";	
	/**
	 * 案源人
	 */
	public static final String MODULE_AYR = "ayr";	
	/**
	 * 案源人--往来对象
	 */
	public static final String MODULE_WFDL = "wfdl";	
	/**
	 * 操作说明：新增
	 */
	public static final String OPERATE_ADD = "add";
	
	/**
	 * 操作说明：修改
	 */
	public static final String OPERATE_UPDATE = "update";
	
	/**
	 * 操作说明：删除
	 */
	public static final String OPERATE_DELETE = "delete";	

}
