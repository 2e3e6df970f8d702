/*
 * Handles customer receipt (khlk) records: listing with totals, showing, adding, modifying,
 * deleting and transferring them. Adding and deleting also keep a linked advance-payment (yfk)
 * record in step, adjusting its claimed amount yrenlingje, its status renlingzt and its
 * comma-separated list of laikuanbh values. FyCommonTools is called before the matching row
 * writes. A transfer writes a history row to FyHklsb, calls hkOperate and inserts a new receipt
 * under a fresh serial number.
 */
package cn.rensaza.eac.fy.khlk.txn;

import java.math.BigDecimal;

import cn.rensaza.common.component.exception.TxnDataException;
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
import cn.rensaza.eac.dao.fy.FyHklsb;
import cn.rensaza.eac.dao.fy.FyKhlkxxb;
import cn.rensaza.eac.dao.fy.FyKhyfkye;
import cn.rensaza.eac.dao.fy.FyYfk;
import cn.rensaza.eac.dao.fy.FyZkaj;
import cn.rensaza.eac.fy.util.FyCommonTools;
import cn.rensaza.eac.fy.yfk.txn.TxnFyYfk;

import org.apache.commons.lang.StringUtils;

public class TxnFyKhlk {
	protected static final LOG log = LogFactory.getLogger(TxnFyKhlk.class
			.getName());
	public String inputNode = null;
	public String outputNode = null;
	public ParamValues param = null;
	@InjectDAO
	private FyKhlkxxb daoFyKhlkxxb = null;
	@InjectDAO
	private FyKhyfkye daoFyKhyfkye = null;
	@InjectDAO
	private FyYfk daoFyYfk = null;
	@InjectDAO
	FyZkaj fyZkaj;
	@InjectDAO
	FyHklsb fyHklsb;

	/**
	 * 查询客户来款列表及汇总
	 * 
	 * @param context
	 * @throws TxnException
	 */
	public void txn030000601(TxnContext context) throws TxnException {
		daoFyKhlkxxb.selectFyKhlkxxbList(context).execute(inputNode, outputNode);
		String[] formatFieldsmx = { "laikuanje", "zhehermb", "huakuanhye",
				"laikuanye", "zkze", "ptze" };
		FormatUtil.doubleFormat("###,###.00",
				context.getRecordset(outputNode), formatFieldsmx);

		daoFyKhlkxxb.queryKhLkHz(context).execute(inputNode, "totalrecord");
		FormatUtil.doubleFormat("###,###.00",
				context.getRecordset("totalrecord"),
				formatFieldsmx);
	}

	/**
	 * 修改
	 * 
	 * @param context
	 * @throws TxnException
	 */
	public void txn030000602(TxnContext context) throws TxnException {
		DataBus record = context.getRecord(inputNode);
		String amt[] = { "laikuanje", "zhehermb", "huakuanhye" };
		String laikuanbh = record.getValue("laikuanbh");
		new FyCommonTools().modifyKhlk(record, laikuanbh);
		FormatUtil.GetDouble("###,###.00", record, amt);
		record.setValue("dengjisj", DateUtil.currentDate());
		record.setValue("dengjir", context.getRecord("oper-data").getValue(
				"username")); // 操作人
		daoFyKhlkxxb.updateOneFyKhlkxxb(context).execute(new DataBus[] { record });

	}

	/**
	 * 新增
	 * 
	 * @param context
	 * @throws TxnException
	 */
	public void txn030000603(TxnContext context) throws TxnException {
		DataBus record = context.getRecord(inputNode);
		String laikuanbh = record.getValue("laikuanbh");
		// A receipt number is drawn from the "LK" serial when none was entered or the placeholder
		// text was left in the field.
		if (StringUtils.isEmpty(laikuanbh) || "系统自动生成或自定义".equals(laikuanbh)) {
			String la = PublicResource.getSerialFactory().getNextSerial("LK",
					"LK");
			DataBus record1 = context.getRecord("record");
			record1.setValue("laikuanbh", la);
		}
		String amt[] = { "laikuanje", "zhehermb" };
		FormatUtil.GetDouble("###,###.00", record, amt);
		String laikuanbhInput = record.getValue("laikuanbh");
		String laikuanlx = record.getValue("laikuanlx");
		// Only type "02" copies zhehermb into laikuanye; for other types the submitted laikuanye
		// is kept. huakuanhye always starts equal to zhehermb.
		if (StringUtils.isNotEmpty(laikuanlx) && "02".equals(laikuanlx)) {// 垫付项目
			record.setValue("laikuanye", record.getValue("zhehermb"));
		}
		record.setValue("huakuanhye", record.getValue("zhehermb"));
		record.setValue("laikuanbh", laikuanbhInput);
		record.setValue("dengjisj", DateUtil.currentDate());
		record.setValue("dengjir", context.getRecord("oper-data").getValue(
				"username")); // 操作人
		record.setValue("shengchengfs", "01");// 来款录入
		new FyCommonTools().addKhlk(record, laikuanbhInput);
		// An insert failure is rethrown as TxnDataException, which ends the handler before any
		// advance-payment update.
		try {
			daoFyKhlkxxb.insertOneFyKhlkxxb(context).execute(new DataBus[] { record });
		} catch (TxnException e) {
			throw new TxnDataException("增加来款失败", e.toString());
		}
		// The receipt amount is added to the linked advance payment's yrenlingje. Any exception in
		// this block, including a missing yfk row or an unparsable number, is swallowed, so the
		// inserted receipt stands either way.
		try {
			daoFyYfk.selectOneFyYfk(context).execute(record, "yfkxx");
			DataBus outval = context.getRecord("yfkxx");
			String bh2 = outval.getValue("laikuanbh");
			double yufukuanje1 = Double.parseDouble(outval
					.getValue("laikuanje"));
			double yufukuanrlje1 = Double.parseDouble(outval
					.getValue("yrenlingje"));
			yufukuanrlje1 = BigDecimal.valueOf(yufukuanrlje1)
					.add(BigDecimal.valueOf(Double.parseDouble(record.getValue("laikuanje")))).doubleValue();
			// Example with a total of 1000: a new claimed sum of 500 gives partial, exactly 1000
			// gives fully claimed, and 0 falls through to unclaimed.
			if (yufukuanrlje1 > 0 && yufukuanrlje1 < yufukuanje1) {
				record.setValue("renlingzt", TxnFyYfk.renlingzt_bfrenling);
			} else if (yufukuanrlje1 == yufukuanje1) {
				record.setValue("renlingzt", TxnFyYfk.renlingzt_yirenling);
			} else {
				record.setValue("renlingzt", TxnFyYfk.renlingzt_weirenling);
			}
			record.setValue("yrenlingje", yufukuanrlje1 + "");
			// The new number is appended to the yfk's existing list, so "LK1" becomes "LK1,LK2".
			// It is used alone when the list is empty.
			if(!StringUtils.isEmpty(bh2)){
				record.setValue("laikuanbh",bh2+","+laikuanbhInput);
			}else{
				record.setValue("laikuanbh",laikuanbhInput);
			}
			daoFyYfk.updateOneFyYfkZt(context).execute(new DataBus[] { record });
		} catch (Exception e) {
		}// 不是预付款的则不进行判断

	}

	/**
	 * 查询来款详情
	 * 
	 * @param context
	 * @throws TxnException
	 */
	public void txn030000604(TxnContext context) throws TxnException {
		daoFyKhlkxxb.selectOneFyKhlkxxb(context).execute(inputNode, outputNode);
		fyZkaj.selectZkajxx(context).execute(inputNode, "ajxx");
		DataBus outval = context.getRecord(outputNode);
		DataBus ajxx = context.getRecord("ajxx");
		outval.setValue("aj_ajxxb_id", ajxx.getValue("aj_ajxxb_id"));
		outval.setValue("wofangwh", ajxx.getValue("wofangwh"));
		String amt[] = { "laikuanje", "zhehermb", "huakuanhye" };
		FormatUtil.doubleFormat("###,###.00",
				context.getRecord(outputNode), amt);

	}

	/**
	 * delKhlk runs first. The receipt row is then read to reverse its effect on the advance
	 * payment: its laikuanje is subtracted from yrenlingje, the status is recomputed with the same
	 * thresholds as the add path, and its number is removed from the list.
	 */
	public void txn030000605(TxnContext context) throws TxnException {
		String laikuanbh = context.getRecord(inputNode).getValue("laikuanbh");
		new FyCommonTools().delKhlk(laikuanbh);
		try {
			DataBus outval1 = new DataBus();
			daoFyKhlkxxb.selectOneFyKhlkxxb(context).execute(inputNode, "khlkxxb");
			String bh = context.getRecord("khlkxxb").getValue("laikuanbh");
			String bh2 = context.getRecord("khlkxxb").getValue("yufukuanbh");
			double yufukuanje = Double.parseDouble(context
					.getRecord("khlkxxb").getValue("laikuanje"));
			outval1.setValue("yufukuanbh", bh2);
			daoFyYfk.selectOneFyYfk(context).execute(
					context.getRecord("khlkxxb"), "yfkxx");
			DataBus yfkxx = context.getRecord("yfkxx");
			double yufukuanje1 = Double.parseDouble(yfkxx
					.getValue("laikuanje"));
			double yufukuanrlje1 = Double.parseDouble(yfkxx
					.getValue("yrenlingje"));
			yufukuanrlje1 = BigDecimal.valueOf(yufukuanrlje1)
					.subtract(BigDecimal.valueOf(yufukuanje)).doubleValue();
			if (yufukuanrlje1 > 0 && yufukuanrlje1 < yufukuanje1) {
				outval1.setValue("renlingzt", TxnFyYfk.renlingzt_bfrenling);
			} else if (yufukuanrlje1 == yufukuanje1) {
				outval1.setValue("renlingzt", TxnFyYfk.renlingzt_yirenling);
			} else {
				outval1.setValue("renlingzt", TxnFyYfk.renlingzt_weirenling);
			}
			String allbh = yfkxx.getValue("laikuanbh");
			// A trailing comma is added so each entry ends in ",": with list "A,B,C" and bh "B",
			// "A,B,C," becomes "A,C," and then "A,C" once the final comma is cut.
			String replaceBh = allbh+",";
			replaceBh=replaceBh.replace(bh+",", "");
			if(!StringUtils.isEmpty(replaceBh)&&",".equals(replaceBh.substring(replaceBh.length()-1,replaceBh.length()))){
				replaceBh=replaceBh.substring(0,replaceBh.length()-1);
			}
			outval1.setValue("laikuanbh", replaceBh);
			outval1.setValue("yrenlingje", yufukuanrlje1 + "");
			// The yfk update is keyed by the receipt's yufukuanbh, copied into outval1 earlier.
			daoFyYfk.updateOneFyYfkZt(context).execute(new DataBus[] { outval1 });
		} catch (Exception e) {
		}
		// Runs even if the advance-payment step failed, because that block swallows every
		// exception.
		daoFyKhlkxxb.deleteOneFyKhlkxxb(context).execute(inputNode);
	}


	public void txn030000613(TxnContext context) throws TxnException {

	}

	/**
	 * 汇款详情
	 * 
	 * @param context
	 * @throws TxnException
	 */
	public void txn030000691(TxnContext context) throws TxnException {
		daoFyKhlkxxb.selectOneFyKhlkxxb(context).execute(inputNode, "hkrecord");
		fyZkaj.selectZkajxx(context).execute(inputNode, "ajxx");
		DataBus outval = context.getRecord("hkrecord");
		DataBus ajxx = context.getRecord("ajxx");
		outval.setValue("aj_ajxxb_id", ajxx.getValue("aj_ajxxb_id"));
		outval.setValue("wofangwh", ajxx.getValue("wofangwh"));
		String amt[] = { "laikuanje", "zhehermb", "huakuanhye" };
		FormatUtil.doubleFormat("###,###.00", context.getRecord("hkrecord"),
				amt);

	}
	/**
	 * 汇款
	 * @param context
	 * @throws TxnException
	 */

	public void txn030000692(TxnContext context) throws TxnException {
		String oldlkbh = context.getRecord("primary-key").getValue("laikuanbh");
		
		DataBus bus = context.getRecord("record");
		FyCommonTools ft=new FyCommonTools();
		DataBus ldatabus = ft.getKhlkxxBylaikuanbh(oldlkbh);
		
		String newBh = PublicResource.getSerialFactory().getNextSerial("LK",
				"LK");
		//汇款流水表插入一条新的，然后更新来款主表和费用明细主表相应字段
		DataBus fylshkb_bus = new DataBus();
		fylshkb_bus.setValue("huakuanybh", oldlkbh);
		fylshkb_bus.setValue("huakuanmbbh", newBh);
		fylshkb_bus.setValue("huakuansj", DateUtil.currentDateTime());
		fylshkb_bus.setValue("huakuanr", context.getOperData().getUserName());
		fylshkb_bus.setValue("huakuanje", bus.getValue("zhehermb"));
		// The history row records both numbers, the time, the operator and zhehermb as the
		// transferred amount.
		fyHklsb.insertOneFyHklsb(context).execute(new DataBus[] { fylshkb_bus });
		//更新来款和明细主表数据
		ft.hkOperate(bus, oldlkbh,newBh);
		String laikuanlx = bus.getValue("laikuanlx");
		//来款主表插入一条新的数据
		ldatabus.setValue("huakuanhye", bus.getValue("zhehermb"));//划款余额
		ldatabus.setValue("laikuanbh", newBh);//新编号
		ldatabus.setValue("zhehermb", "0");//汇率数目为0
		ldatabus.setValue("laikuanje", "0");//来款金额为0
		ldatabus.setValue("laikuanlx", laikuanlx);
		ldatabus.setValue("shengchengfs", "02");//来款产生方式为预付款汇转
		// As in txn030000603, only type "02" carries the amount into laikuanye; other types get 0.
		if(StringUtils.isNotEmpty(laikuanlx)&&"02".equals(laikuanlx)){//垫付项目
			ldatabus.setValue("laikuanye", bus.getValue("zhehermb"));
		}else{
			ldatabus.setValue("laikuanye", "0");
		}
		daoFyKhlkxxb.insertOneFyKhlkxxb(context).execute(new DataBus[] { ldatabus });
	}

}
