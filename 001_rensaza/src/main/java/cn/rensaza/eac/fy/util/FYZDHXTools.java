/*
 * Writes off the lines of a bill against a customer's balances and reverses such write-offs. ZDhx
 * checks each pending line of rs against the customer's ordinary balance, plus the case's
 * special-fund balance when there is one, then calls ZdMxhx. ZdMxhx draws first from the case's
 * special-fund rows, writing one flow row per draw, and takes the rest from the ordinary balance.
 * qxZDHx undoes this by deleting the flow rows and adding their amounts back. The buf field
 * carries the failure text of the latest ZdMxhx call into ZDhx's exception, and each query helper
 * runs in a fresh TxnContext.
 */
package cn.rensaza.eac.fy.util;

import cn.rensaza.common.component.exception.TxnDataException;
import cn.rensaza.common.component.exception.TxnException;
import cn.rensaza.common.component.log;
import cn.rensaza.common.component.util.DateUtil;
import cn.rensaza.common.context.DataBus;
import cn.rensaza.common.context.Recordset;
import cn.rensaza.common.context.TxnContext;
import cn.rensaza.common.tag.dao.InjectDAO;
import cn.rensaza.eac.common.BigDecimalEAC;
import cn.rensaza.eac.dao.fy.FyHxlsb;
import cn.rensaza.eac.dao.fy.FyZd;
import cn.rensaza.eac.dao.fy.FyZdmx;
import cn.rensaza.eac.dao.fy.FyZkaj;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

public class FYZDHXTools {

	private FyCommonTools fytools = new FyCommonTools();

	/**
	 * Reset at the start of ZdMxhx, so it holds only the message of the latest call.
	 */
	private StringBuffer buf = new StringBuffer();

	@InjectDAO
	FyHxlsb fyhxlsb;

	@InjectDAO
	FyZkaj fyZkaj;

	@InjectDAO
	FyZdmx fyzdmx;

	@InjectDAO
	FyZd fyzd;

	/**
	 * 功 能：取消核销，删除核销流水并将核销金额还原到余额上
	 */
	public void qxZDHx(String id, String kh_jbxxb_id) throws TxnException {
		// With no flow rows, the write-off amounts of the bill's status 02 lines are summed and
		// added back as type 01. Otherwise each flow row is reverted and deleted.
		Recordset hxTemp = getHxlsByzdid(id);
		if (hxTemp == null || hxTemp.isEmpty()) {
			Recordset zdmxRecords = getzdmxByzdid(id);
			double hxje = 0;
			for (Iterator iterator = zdmxRecords.iterator(); iterator.hasNext();) {
				DataBus zdmxRecord = (DataBus) iterator.next();
				hxje = hxje + Double.parseDouble(zdmxRecord.getValue("hexiaoje"));
			}
			log.info("hxje===" + hxje);
			fytools.calcYuE(kh_jbxxb_id, "01", "", "ADD", hxje, true);

		} else {
			// Both keys are seeded so the sums start at zero; a hexiaolx other than 01 or 02 has
			// no entry and the unboxing in the sum throws. Example: rows 01 100, 02 30 on fund A
			// and 02 20 on fund B give A +30 and B +20, then type 01 ADD 100 and type 02 ADD 50.
			Map<String, Double> hxMap = new HashMap<String, Double>();
			hxMap.put("01", 0.0d);
			hxMap.put("02", 0.0d);

			for (Iterator iterator = hxTemp.iterator(); iterator.hasNext();) {
				DataBus db = (DataBus) iterator.next();
				String hexiaolx = db.getValue("hexiaolx");//核销类型
				String hexiaoje=db.getValue("hexiaoje");
				hxMap.put(hexiaolx, hxMap.get(hexiaolx) + Double.parseDouble(hexiaoje));
				String laikuanbh = db.getValue("laikuanbh");
				// Only special-fund rows name a fund whose own balance needs restoring. Ordinary
				// amounts are covered by the calcYuE calls after the loop.
				if ("02".equals(hexiaolx)) {//专款核销
					modifyYue(laikuanbh, Double.parseDouble(hexiaoje), "ADD");//核销余额还原到来款编号的余额上
				}
				delHxlsb(db.getValue("id"));
			}

			fytools.calcYuE(kh_jbxxb_id, "01", "", "ADD", hxMap.get("01"), true);
			fytools.calcYuE(kh_jbxxb_id, "02", "", "ADD", hxMap.get("02"), true);
		}

	}

	/**
	 * 功 能：中登核销
	 * 
	 * @throws TxnException
	 */
	public void ZDhx(String fy_zd_id, Recordset rs, String hexiaosj, String kh_jbxxb_id) throws TxnException {
		Map<String, Double> zkMap = getZKYe(fy_zd_id);
		Map<String, Double> dhxMap = getDhxYe(rs);
		// The customer balance is read through the bill header, and an empty yue counts as 0.
		DataBus khyfkDb = getKhyfkxxByZdid(fy_zd_id);
		/*
		 * 1 案卷有专款时，判断普通款余额加专款余额是否大于等于待核销金额
		 * 2 案卷无专款时，判断普通款余额是否大于等于待核销金额
		 */
		double khyfk = Double.parseDouble(StringUtils.isEmpty(khyfkDb.getValue("yue"))?"0":khyfkDb.getValue("yue"));
		for (Iterator iterator = rs.iterator(); iterator.hasNext();) {
			DataBus db = (DataBus) iterator.next();
			String aj_ajxxb_id = db.getValue("aj_ajxxb_id");// 案卷Id
			String shoufeixm = db.getValue("feixiangmc");// 费项名称
			String hexiaozt = db.getValue("hexiaozt");
			String shishouje=db.getValue("shishouje").replace(",", "");
			String hexiaoje=db.getValue("hexiaoje").replace(",", "");
			// 对应案卷需要核销的金额
			String needhexiaoje = db.getValue("needhexiaoje").replace(",", "");
			// Lines with zero to write off, or already in status 02, skip every check.
			if (0 != Double.parseDouble(needhexiaoje) && !"02".equals(hexiaozt)) {//如果核销金额!=0; 且核销状态不等于 已核销
				// Example: shishouje 500 and hexiaoje 200 allow needhexiaoje up to 300, and 301
				// throws.
				if(Double.parseDouble(hexiaoje)+Double.parseDouble(needhexiaoje)>Double.parseDouble(shishouje)) {
					throw new TxnDataException("\u6838\u9500\u5931\u8d25","\u8d39\u9879\u3010"+shoufeixm+"\u3011\u6838\u9500\u91d1\u989d \u52a0 \u5df2\u6838\u9500\u91d1\u989d \u5e94\u5c0f\u4e8e\u7b49\u4e8e \u5b9e\u6536\u91d1\u989d");
				}else {
					
					// The comparison uses the case's pending total across the lines in rs not yet
					// written off, not just this line's amount. A case with a special fund may
					// count that fund together with the ordinary balance.
					if (zkMap != null && !zkMap.isEmpty() && zkMap.get(aj_ajxxb_id) != null) {
						// Example: khyfk 400, special fund 200 and a pending case total of 550
						// pass, since 600 >= 550. With no special-fund entry the same 550 fails
						// against 400 alone.
						if (dhxMap.get(aj_ajxxb_id) >= 0 && khyfk + zkMap.get(aj_ajxxb_id) >= dhxMap.get(aj_ajxxb_id)) {
							if (!ZdMxhx(db.getValue("fy_zdmx_id"), aj_ajxxb_id, needhexiaoje, hexiaosj, fy_zd_id, kh_jbxxb_id)) {
								throw new TxnDataException("\u6838\u9500\u5931\u8d25", buf.toString());
							}
						} else {
							throw new TxnDataException("\u4f59\u989d\u4e0d\u8db3", "\u5ba2\u6237\u6765\u6b3e\u4e0d\u8db3");
						}
					} else {
						// dhxMap has a key for every case in rs, so this get does not return null.
						if (khyfk >= dhxMap.get(aj_ajxxb_id)) {
							if (!ZdMxhx(db.getValue("fy_zdmx_id"), aj_ajxxb_id, needhexiaoje, hexiaosj, fy_zd_id, kh_jbxxb_id)) {
								throw new TxnDataException("\u6838\u9500\u5931\u8d25", buf.toString());
							}
						} else {
							throw new TxnDataException("\u4f59\u989d\u4e0d\u8db3", "\u666e\u901a\u6b3e\u4f59\u989d\u4e0d\u8db3");
						}
					}
					
					// Later lines are checked against what is left: the balances are read again and
					// this case's pending total drops by the amount just written off.
					khyfkDb = getKhyfkxxByZdid(fy_zd_id);
					khyfk = Double.parseDouble(StringUtils.isEmpty(khyfkDb.getValue("yue"))?"0":khyfkDb.getValue("yue"));
					zkMap = getZKYe(fy_zd_id);
					dhxMap.put(aj_ajxxb_id, BigDecimalEAC.sub(dhxMap.get(aj_ajxxb_id), Double.parseDouble(needhexiaoje)));
				}
			}
		}
	}

	/**
	 * 功 能：中登核销主体功能，优先使用专款核销，不足部分使用普通款核销
	 * 
	 * @param fy_zdmx_id
	 * @param aj_ajxxb_id
	 * @return 核销是否成功
	 */
	public boolean ZdMxhx(String fy_zdmx_id, String aj_ajxxb_id, String THJE, String hexiaosj, String fy_zd_id, String kh_jbxxb_id) throws TxnException {
		// Cleared so text from an earlier line cannot leak into this call's failure.
		buf.setLength(0);
		DataBus zdmxDb = getzdmxByzdmxid(fy_zdmx_id);
		String hexiaozt =zdmxDb.getValue("hexiaozt") ;
		// 用于计算剩余未核销的钱
		double hxje = Double.parseDouble(THJE);
		Recordset akuanRs = getAjZkxx(aj_ajxxb_id);
		boolean bl;
		// A line already in status 02 counts as success and writes nothing.
		if(StringUtils.isNotEmpty(hexiaozt)&&"02".equals(hexiaozt)) {//如果已核销则按成功返回
			bl=true;
		}else {
			// With no special fund, the whole THJE becomes one type 01 flow row with an empty
			// laikuanbh and is taken from the ordinary balance.
			if (null == akuanRs || akuanRs.isEmpty()) {
				insertHxlsb(fy_zdmx_id, "01", hexiaosj, "", THJE, fy_zd_id);
				// 未找到来款，则将核销金额记录到来款编号为空的记录上
				bl = fytools.calcYuE(kh_jbxxb_id, "01", "", "DEL", Double.parseDouble(THJE), true);
			} else {
				boolean hx = false;// 核销是否全部完成
				// Funds are drained in query order until one covers the rest. Example: THJE 500
				// with A 200 and B 400: A gives 200 (hxje 300), B gives 300 and keeps 100, hxje
				// turns -100 and the loop stops.
				for(Iterator iterator = akuanRs.iterator();iterator.hasNext();){
					DataBus db = (DataBus)iterator.next();
					String akuanye = db.getValue("laikuanye");
					// 核销金额减去专款余额
					double sub = BigDecimalEAC.sub(hxje, Double.parseDouble(akuanye));
					if (sub <= 0) {
						insertHxlsb(fy_zdmx_id, "02", hexiaosj, db.getValue("laikuanbh"), String.valueOf(hxje), fy_zd_id);
						bl = modifyYue(db.getValue("laikuanbh"), hxje, "DEL");
						hx = true;
					} else {
						insertHxlsb(fy_zdmx_id, "02", hexiaosj, db.getValue("laikuanbh"), akuanye, fy_zd_id);
						bl = modifyYue(db.getValue("laikuanbh"), Double.parseDouble(akuanye), "DEL");
					}
					// Once a fund covers the rest, sub is zero or negative, so hxje > 0 below
					// means the funds ran out.
					hxje = sub;
					if (!bl) {
						buf.append("\u66f4\u65b0\u4f59\u989d\u4fe1\u606f\u5931\u8d25\uff0c\u8bf7\u8054\u7cfb\u7ba1\u7406\u5458");
						return false;
					}
					if (!hx) {
						continue;
					}
					break;//核销完成就不继续循环了
				}
				// Example: funds of 200 and 150 against 500 leave hxje 150. A type 01 flow row of
				// 150 is added, type 01 drops by 150 and type 02 by the 350 taken from funds. When
				// the funds covered everything, type 02 drops by the full THJE.
				if (hxje > 0) {
					
					insertHxlsb(fy_zdmx_id, "01", hexiaosj, "", String.valueOf(hxje), fy_zd_id);
					bl = fytools.calcYuE(kh_jbxxb_id, "01", "", "DEL", hxje, true);
					bl = fytools.calcYuE(kh_jbxxb_id, "02", "", "DEL", Double.parseDouble(THJE)-hxje, true) && bl;
				} else {
					bl = fytools.calcYuE(kh_jbxxb_id, "02", "", "DEL", Double.parseDouble(THJE), true);
				}
			}
	}
		if (!bl) {
			buf.append("\u66f4\u65b0\u4f59\u989d\u4fe1\u606f\u5931\u8d25\uff0c\u8bf7\u8054\u7cfb\u7ba1\u7406\u5458");
		}
		return bl;
	}
	

	/**
	 * 功 能：获取专款信息对象
	 * 
	 * @throws TxnException
	 */
	public Recordset getAjZkxx(String kh_jbxxb_id) throws TxnException {
		// The argument is bound to aj_ajxxb_id, and ZdMxhx passes a case id.
		TxnContext context = new TxnContext();
		DataBus db = new DataBus();
		db.setValue("aj_ajxxb_id", kh_jbxxb_id);
		return fyZkaj.selectAjZkxx(context).getRecordset(db);
	}

	/**
	 * 功 能：根据 fy_zd_id 获取各案卷的专款余额
	 * 
	 * @throws TxnException
	 */
	public Map<String, Double> getZKYe(String fy_zd_id) throws TxnException {
		Map<String, Double> map = new HashMap<String, Double>();
		TxnContext context = new TxnContext();
		DataBus db = new DataBus();
		db.setValue("fy_zd_id", fy_zd_id);
		fyzdmx.selectFyZdmxZKxx(context).execute(db, "record");
		Recordset laikuanzk = context.getRecordset("record");
		// One entry per case; when a case has several rows, the later laikuanye replaces the
		// earlier.
		for (Iterator iterator = laikuanzk.iterator(); iterator.hasNext();) {
			DataBus b = (DataBus) iterator.next();
			map.put(b.getValue("aj_ajxxb_id"), Double.parseDouble(b.getValue("laikuanye")));
		}
		return map;
	}

	/**
	 * 功 能：按案卷汇总未核销明细的待核销金额
	 * 
	 * @throws TxnException
	 */
	public Map<String, Double> getDhxYe(Recordset rs) throws TxnException {
		// Every case in rs gets an entry, 0 when none of its lines are pending. Only lines whose
		// stored status is 01, 03 or empty add their needhexiaoje, and each row costs one detail
		// lookup.
		Map<String, Double> map = new HashMap<String, Double>();
		for (Iterator iterator = rs.iterator(); iterator.hasNext();) {
			DataBus db = (DataBus) iterator.next();
			String aj_ajxxb_id = db.getValue("aj_ajxxb_id");
			if (map.get(aj_ajxxb_id) == null) {
				map.put(aj_ajxxb_id, (double) 0);
			}
			DataBus fyzdmx = getzdmxByzdmxid(db.getValue("fy_zdmx_id"));
			String hexiaozt = fyzdmx.getValue("hexiaozt");
			String needyue = db.getValue("needhexiaoje").replace(",", "");
			if("01".equals(hexiaozt)||"03".equals(hexiaozt)||StringUtils.isEmpty(hexiaozt)) {
				map.put(aj_ajxxb_id, map.get(aj_ajxxb_id) + Double.parseDouble(needyue));
			}

		}
		return map;
	}

	/**
	 * 功 能：修改来款余额
	 * 
	 * @param zkbh
	 * @param jine
	 * @param key
	 *            DEL ADD
	 * @throws TxnException
	 */
	public boolean modifyYue(String zkbh, Double jine, String key) throws TxnException {
		// A key other than ADD or DEL, or a result below zero, returns false and writes nothing.
		// Example: laikuanye 100 with DEL 120 would give -20, so false.
		DataBus db = fytools.getKhlkxxBylaikuanbh(zkbh);
		double yue = 0;
		if ("ADD".equals(key)) {
			yue = BigDecimalEAC.add(Double.parseDouble(db.getValue("laikuanye")), jine);
		} else if ("DEL".equals(key)) {
			yue = BigDecimalEAC.sub(Double.parseDouble(db.getValue("laikuanye")), jine);
		} else {
			return false;
		}

		if (yue >= 0) {
			db.setValue("laikuanye", String.valueOf(yue));
			fytools.udpatelkxxYue(db);
			return true;
		} else {
			return false;
		}
	}

	/**
	 * 功 能：根据 fy_zd_id 获取账单记录
	 * 
	 * @param id
	 * @throws TxnException
	 */
	public DataBus getZdRecord(String id) throws TxnException {
		TxnContext context = new TxnContext();
		DataBus db = new DataBus();
		db.setValue("fy_zd_id", id);
		fyzd.selectOneFyZd(context).execute(db, "record");
		return context.getRecord("record");
	}

	/**
	 * 功 能：根据 fy_zd_id 获取 khyfkxx
	 * 
	 * @param id
	 * @throws TxnException
	 */
	public DataBus getKhyfkxxByZdid(String id) throws TxnException {
		DataBus zd = getZdRecord(id);
		// The customer id comes from the bill header, so this is the balance of the bill's
		// customer.
		return fytools.getKhyfkxx(zd.getValue("kh_jbxxb_id"));
	}

	/**
	 * 功 能：插入一条核销流水
	 * 
	 * @throws TxnException
	 */
	public void insertHxlsb(String fy_zdmx_id, String hexiaolx, String hexiaosj, String laikuanbh, String hexiaoje, String fy_zd_id) throws TxnException {
		TxnContext context = new TxnContext();
		DataBus db = new DataBus();
		db.setValue("fy_zdmx_id", fy_zdmx_id);
		db.setValue("laikuanbh", laikuanbh);
		// The hexiaosj argument is stored as hexiaor, and the hexiaosj column gets the current
		// date-time.
		db.setValue("hexiaosj", DateUtil.currentDateTime());
		db.setValue("hexiaor", hexiaosj);
		db.setValue("hexiaolx", hexiaolx);
		db.setValue("hexiaoje", hexiaoje);
		db.setValue("fy_zd_id", fy_zd_id);
		fyhxlsb.insertOneFyHxlsb(context).execute(db);
	}

	/**
	 * 功 能：删除一条核销流水
	 * 
	 * @throws TxnException
	 */
	public void delHxlsb(String id) throws TxnException {
		TxnContext context = new TxnContext();
		DataBus db = new DataBus();
		db.setValue("id", id);
		fyhxlsb.deleteOneFyHxlsb(context).execute(db);
	}

	/**
	 * 功 能：根据 fy_zd_id 获取核销状态为02的明细
	 * 
	 * @throws TxnException
	 */
	public Recordset getzdmxByzdid(String id) throws TxnException {
		TxnContext context = new TxnContext();
		DataBus db = new DataBus();
		db.setValue("fy_zd_id", id);
		// Only status 02 lines are returned; qxZDHx adds these back when no flow rows exist.
		db.setValue("hexiaozt", "02");
		fyzdmx.selectFyZdmxListByzdid(context).execute(db, "record");
		return context.getRecordset("record");
	}

	public DataBus getzdmxByzdmxid(String id) throws TxnException {
		TxnContext context = new TxnContext();
		DataBus db = new DataBus();
		db.setValue("fy_zdmx_id", id);
		fyzdmx.selectOneFyZdmx(context).execute(db, "record");
		return context.getRecord("record");
	}

	public Recordset getHxlsByzdid(String id) throws TxnException {
		TxnContext context = new TxnContext();
		DataBus db = new DataBus();
		db.setValue("fy_zd_id", id);
		fyhxlsb.selectFyHxlsbListByZdid(context).loadRows(-1).execute(db, "record");
		return context.getRecordset("record");
	}

}
