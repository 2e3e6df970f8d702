package cn.rensaza.common.container.struts.stat;

/**
 * 排序常量定义
 **/
public interface SortConstants {
	/** 总笔数从大到小排列 */
	int TOTALCOUNT = 0;

	/** 业务错误数从大到小排列 */
	int BIZERRCOUNT = 1;

	/** 系统错误数从大到小排列 */
	int SYSERRCOUNT = 2;

	/** 未关闭笔数从大到小排列 */
	int UNCLOSECOUNT = 3;

	/** 平均时间从大到小排列 */
	int AVTIME = 4;

	/** 系统错误比例从大到小排列 */
	int SYSERRPERCENT = 5;

	/** 业务错误比例从大到小排列 */
	int BIZERRPERCENT = 6;
}
