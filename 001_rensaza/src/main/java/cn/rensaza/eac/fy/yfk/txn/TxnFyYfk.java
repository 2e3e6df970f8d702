/*
 * Handles the transactions for fy_yfk records: list, insert, update, delete, load, and a list
 * variant that hides query errors. Only the insert fills in fields itself. It assigns a serial
 * number when none is given and sets dengjisj, dengjir from oper-data, and the starting renlingzt
 * and yrenlingje. The other methods pass the input node to the DAO unchanged.
 */
package cn.rensaza.eac.fy.yfk.txn;

import cn.rensaza.common.component.exception.TxnException;
import cn.rensaza.common.component.logger.LOG;
import cn.rensaza.common.component.logger.LogFactory;
import cn.rensaza.common.component.util.DateUtil;
import cn.rensaza.common.context.DataBus;
import cn.rensaza.common.context.TxnContext;
import cn.rensaza.common.dao.resource.PublicResource;
import cn.rensaza.common.proxy.config.ParamValues;
import cn.rensaza.common.tag.dao.InjectDAO;
import cn.rensaza.eac.common.util.FormatUtil;
import cn.rensaza.eac.dao.fy.FyYfk;

import org.apache.commons.lang.StringUtils;

public class TxnFyYfk {
	protected static final LOG log = LogFactory.getLogger(TxnFyYfk.class.getName());
	public String inputNode = null;
	public String outputNode = null;
	public ParamValues param = null;

	/**
	 * Codes stored in renlingzt; new records start at renlingzt_weirenling.
	 */
	public static String renlingzt_weirenling = "0";
	public static String renlingzt_yirenling = "1";
	public static String renlingzt_bfrenling = "2";
	@InjectDAO
	private FyYfk daoFyYfk = null;

	/**
	 * 方法名称：txn031000000 查询预付款列表
	 */
	public void txn031000000(TxnContext context) throws TxnException {
		daoFyYfk.selectFyYfkList(context).execute(inputNode, outputNode);
	}

	/**
	 * 方法名称：txn031000001 新增一笔预付款信息
	 */
	public void txn031000001(TxnContext context) throws TxnException {
		DataBus record = context.getRecord(inputNode);// 获取输入数据
		String yufukuanbh = record.getValue("yufukuanbh");
		// A blank number or the placeholder text triggers a new YFK serial; any other value is
		// kept as entered.
		if (StringUtils.isEmpty(yufukuanbh) || "系统自动生成或自定义".equals(yufukuanbh)) {
			String id = PublicResource.getSerialFactory().getNextSerial("YWBH", "YFK");// 获得一个序列号
			context.getRecord(inputNode).setValue("yufukuanbh", id);
		}
		String strNumberArray[] = { "laikuanje", "zhehermb" };
		FormatUtil.GetDouble("###,###.00", record, strNumberArray);
		// Copied after GetDouble, so huakuanhye starts equal to the processed zhehermb.
		record.setValue("huakuanhye", record.getValue("zhehermb"));// 划款汇余额
		record.setValue("dengjisj", DateUtil.currentDateTime());
		record.setValue("dengjir", context.getRecord("oper-data").getValue("username"));
		record.setValue("renlingzt", renlingzt_weirenling);// 预付款默认为未认领
		record.setValue("yrenlingje", "0");// 已认领金额默认为0
		daoFyYfk.insertOneFyYfk(context).execute(record);
	}

	/**
	 * 方法名称：txn031000002 修改一笔预付款信息
	 */
	public void txn031000002(TxnContext context) throws TxnException {
		DataBus record = context.getRecord(inputNode);// 获取输入数据
		daoFyYfk.updateOneFyYfk(context).execute(record);
	}

	/**
	 * 方法名称：txn031000003 删除一笔预付款信息
	 */
	public void txn031000003(TxnContext context) throws TxnException {
		daoFyYfk.deleteOneFyYfk(context).execute(inputNode);
	}

	/**
	 * 方法名称：txn031000004 获取一笔预付款信息
	 */
	public void txn031000004(TxnContext context) throws TxnException {
		daoFyYfk.selectOneFyYfk(context).execute(inputNode, outputNode);
	}

	/**
	 * 方法名称：txn031000005 查询预付款列表，查询出错时忽略
	 */
	public void txn031000005(TxnContext context) throws TxnException {

		// Any exception, including TxnException, is discarded without logging, so the caller sees
		// success and gets whatever the output node already holds.
		try {
			daoFyYfk.selectFyYfkList2(context).execute(inputNode, outputNode);
		} catch (Exception e) {
		}

	}

}
