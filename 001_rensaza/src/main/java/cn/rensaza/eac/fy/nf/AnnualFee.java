/*
 * Generates and recalculates patent annual fee records for one case. calFee reads the case and the
 * fee years it already has, and writes validation messages to a "msg" record. It then inserts a
 * record for each missing year from the start year up to the type's last year, calling conputFee
 * to load that year's official and service fee rates into the shared "fxdy" record. updateNf
 * instead recomputes the official fee of selected existing records from a fixed rate table and
 * updates them. Both methods place a date into one of eight stages and apply the case's reduction
 * percentage only at the year offsets that stage allows.
 */
package cn.rensaza.eac.fy.nf;

import cn.rensaza.common.component.exception.TxnException;
import cn.rensaza.common.component.logger.LOG;
import cn.rensaza.common.component.logger.LogFactory;
import cn.rensaza.common.context.DataBus;
import cn.rensaza.common.context.Recordset;
import cn.rensaza.common.context.TxnContext;
import cn.rensaza.common.tag.dao.InjectDAO;
import cn.rensaza.eac.common.DateCalculateTools;
import cn.rensaza.eac.dao.ajgl.AjAjxxb;
import cn.rensaza.eac.dao.fy.FyFxdy;
import cn.rensaza.eac.dao.fy.FyNf;
import cn.rensaza.eac.fy.fd.FdSerivece;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.hsqldb.lib.StringUtil;

/**
 * 年费计算类
 */
public class AnnualFee {
	protected static final LOG log = LogFactory
			.getLogger(FdSerivece.class.getName());

	/**
	 * AJ_AJXXB的DAO
	 */
	@InjectDAO
	private static AjAjxxb daoAjAjxxb = null;
	/**
	 * FY_NF的DAO
	 */
	@InjectDAO
	private static FyNf daoFyNf = null;

	/**
	 * FY_FXDY的DAO
	 */
	@InjectDAO
	private static FyFxdy daoFyFxdy = null;

	/**
	 * 根据案卷信息计算年费并生成缴费记录
	 * 
	 * @param context
	 *            交易上下文
	 * @throws TxnException
	 */
	public static void calFee(TxnContext context, String ajxxbId,
			String calEndtime, String calStarttime) throws TxnException {
		// Collects three validation messages (ajmsg, ndmsg, sqrmsg), each either an error text or
		// 正确. They are only reported through the "msg" record; an empty case id does not stop the
		// queries below.
		DataBus msgbus = new DataBus();
		// 案号是否正确
		if (null == ajxxbId || ajxxbId.length() == 0) {
			msgbus.setValue("ajmsg", "案卷编号不得为空!");
		} else {
			msgbus.setValue("ajmsg", "正确");
		}
		// 选择案卷信息
		DataBus ajbusTemp = new DataBus();
		ajbusTemp.setValue("aj_ajxxb_id", ajxxbId);
		// Loads the case into record "ajrecord"; the same bus then serves as the key for the query
		// of existing fee records.
		daoAjAjxxb.selectOneAjAjxxb(context).execute(ajbusTemp, "ajrecord");

		// 选择已有的年费记录
		daoFyNf.selecFyNfByAjxxbid(context).execute(ajbusTemp, "nfrecord");
		Recordset nfrs = context.getRecordset("nfrecord");

		// Stays null when the case has no fee records, and the loop below treats null as no year
		// recorded. Keys are zhuanlind values; records inserted below store the year unpadded,
		// such as "3", matching the String.valueOf(i) lookup.
		Map<String, Boolean> map = null;
		if (null != nfrs && !nfrs.isEmpty()) {
			map = new HashMap<String, Boolean>();

			for (Iterator iterator = nfrs.iterator(); iterator.hasNext();) {

				DataBus item = (DataBus) iterator.next();

				map.put((item.getValue("zhuanlind")), true);

			}

		}
		// 取得申请日和专利类型
		DataBus ajrecord = context.getRecord("ajrecord");
		String sqr = ajrecord.getValue("shenqingr");
		String zllx = ajrecord.getValue("zhuanlilx");
		String anjuanlx = ajrecord.getValue("anjuanlx");
		// For case type 06 the parent application date muansqr replaces the application date in
		// every date calculation below.
		if ("06".equals(anjuanlx)) {
			sqr = ajrecord.getValue("muansqr");
		}
		// 减费比例
		double jianfeibl = ajrecord.getDouble("feijianbl");
		// 折扣率
		double zhekoul = ajrecord.getDouble("zhekoul");

		// 起始年度是否正确
		if (null == calStarttime || 0 == calStarttime.length()) {
			msgbus.setValue("ndmsg", "起始年度不得为空!");
		} else {
			msgbus.setValue("ndmsg", "正确");
		}
		// ndmsg ends as 正确 only when both the start year and the first fee year are non-empty; a
		// missing first year overrides the start-year message.
		if (null == calEndtime || 0 == calEndtime.length()) {
			msgbus.setValue("ndmsg", "首年度不得为空!");
		} else if (null != calStarttime && 0 != calStarttime.length()) {
			msgbus.setValue("ndmsg", "正确");
		}

		// 申请日是否正确
		if (null == sqr || 0 == sqr.length()) {
			if ("06".equals(anjuanlx)) {
				msgbus.setValue("sqrmsg", "母案申请日不得为空!");
			} else {
				msgbus.setValue("sqrmsg", "申请日不得为空!");
			}
		} else {
			msgbus.setValue("sqrmsg", "正确");
		}

		// The messages are published before any fee is computed, so callers receive them even when
		// generation below is skipped.
		context.addRecord("msg", new DataBus[] { msgbus });
		/**
		 * 从起始年度到最大缴费年度，为尚无记录的每个年度插入一条缴费记录
		 */
		if (sqr != null && 0 != sqr.length() && null != calStarttime
				&& 0 != calStarttime.length()) {
			// calStarttime is the first year to generate; calEndtime is the first fee year, used
			// only as the base for offsets and the stage date; sqr is parsed as a yyyymmdd
			// integer.
			int ndstartCal = Integer.parseInt(calStarttime);
			int ndstartNd = Integer.parseInt(calEndtime);
			int nd = Integer.parseInt(sqr);
			int ndend = 0;
			// 发明最大的缴费年度
			if ("01".equals(zllx)) {
				ndend = 20;
			}
			// 实用新型最大的缴费年度
			else if ("02".equals(zllx)) {
				ndend = 10;
			}
			// 外观最大的缴费年度
			else if ("03".equals(zllx)) {
				if (nd >= 20210601) {
					ndend = 15;
				} else {
					ndend = 10;
				}

			}

			if (null != calStarttime && 0 != calStarttime.length()
					&& 0 <= ndend) {
				// 申请日所在的阶段
				int t = 8;
				// The stage date is the result of naturalCalculate on the application date and
				// (first fee year - 1) * 12, read as a yyyymmdd integer and matched against the
				// ranges below; for example 20100315 gives stage 2.
				int tempSqr = Integer.parseInt(DateCalculateTools
						.naturalCalculate(sqr, String.valueOf((ndstartNd - 1)
								* 12), "0"));
				if (tempSqr <= 20090731) {

					t = 1;

				} else if (tempSqr >= 20090801 && tempSqr <= 20100731) {
					t = 2;
				} else if (tempSqr >= 20100801 && tempSqr <= 20110101) {
					t = 3;
				} else if (tempSqr > 20110101 && tempSqr <= 20110731) {
					t = 4;
				} else if (tempSqr >= 20110801 && tempSqr <= 20120101) {
					t = 5;
				} else if (tempSqr > 20120101 && tempSqr <= 20120731) {
					t = 6;
				} else if (tempSqr >= 20120801 && tempSqr <= 20130101) {
					t = 7;
				} else if (tempSqr > 20130101) {
					t = 8;
				}
				// One bus is reused for every inserted year; each of its fields is overwritten
				// before each insert.
				DataBus fybus = new DataBus();
				int k = 0;
				for (int i = ndstartCal; i <= ndend; i++) {
					String yearStr = String.valueOf(i);
					// Years already recorded are skipped, so running this again for the same range
					// adds no duplicate records.
					if (null == map || map.get(yearStr) == null) {

						// conputFee leaves this year's rate strings in the "fxdy" record, which
						// must already exist in the context before calFee is called.
						conputFee(context, zllx, i);
						String guanfeiStd = context.getRecord("fxdy").getValue(
								"guanfei");
						String fuwufStd = context.getRecord("fxdy").getValue(
								"fuwuf");
						// Due date: the same naturalCalculate call as the stage date, shifted by
						// (i - 1) * 12 instead.
						String jiaofeiRQ = DateCalculateTools
								.naturalCalculate(sqr, String.valueOf((i - 1)
										* 12), "0");
						// tt is the year's offset from the first fee year; a year before it gives
						// a negative tt, which every stage's tt < 3 or tt < 10 test counts as
						// reduced.
						int tt = i - ndstartNd;
						// 计算是否费减
						Double guanfeixx = Double.parseDouble(guanfeiStd);
						// 第m~n年没有费用减缓
						if (t == 1) {
							if (tt < 3) {

								guanfeixx = Double.parseDouble(guanfeiStd)
										* (1 - (jianfeibl / 100));
							}
						}
						if (t == 2) {
							if (tt < 3 || tt == 9) {

								guanfeixx = Double.parseDouble(guanfeiStd)
										* (1 - (jianfeibl / 100));
							}
						}
						if (t == 3) {
							if (tt < 3 || tt == 8 || tt == 9) {

								guanfeixx = Double.parseDouble(guanfeiStd)
										* (1 - (jianfeibl / 100));
							}
						}
						if (t == 4) {
							if (tt < 3 || tt == 5 || tt == 8 || tt == 9) {

								guanfeixx = Double.parseDouble(guanfeiStd)
										* (1 - (jianfeibl / 100));
							}
						}
						if (t == 5) {
							if (tt < 10 && tt != 3 && tt != 4 && tt != 6) {

								guanfeixx = Double.parseDouble(guanfeiStd)
										* (1 - (jianfeibl / 100));
							}
						}
						if (t == 6) {
							if (tt < 10 && tt != 3 && tt != 6) {

								guanfeixx = Double.parseDouble(guanfeiStd)
										* (1 - (jianfeibl / 100));
							}
						}
						if (t == 7) {
							if (tt < 10 && tt != 3) {

								guanfeixx = Double.parseDouble(guanfeiStd)
										* (1 - (jianfeibl / 100));
							}
						}
						if (t == 8) {
							if (tt < 10) {

								guanfeixx = Double.parseDouble(guanfeiStd)
										* (1 - (jianfeibl / 100));
							}
						}
						// 计算折扣
						if ((!(zhekoul == 0))) {
							String discounted = String.valueOf(zhekoul
									* Double.parseDouble(fuwufStd));
							fuwufStd = discounted;
						}

						fybus.setValue("guanfei", String.valueOf(guanfeixx));
						fybus.setValue("fuwuf", fuwufStd);
						fybus.setValue("zhinajin", "0");
						fybus.setValue("zhuanlind", String.valueOf(yearStr));
						fybus.setValue("aj_ajxxb_id", ajxxbId);
						// New records get code 01 in tongzhikh and kehuqr, and zero for zhinajin
						// and guanfeiqd.
						fybus.setValue("tongzhikh", "01");
						fybus.setValue("kehuqr", "01");
						fybus.setValue("yingjiaorq", jiaofeiRQ);
						fybus.setValue("guanfeiqd", "0");
						daoFyNf.insertOneFyNf(context)
								.execute(new DataBus[] { fybus });
					}
				}

			}
		}

	}

	/**
	 * 查询指定年度的年费标准（官费和服务费），写入fxdy记录
	 * 
	 * @param context
	 * @param zllx
	 * @param year
	 * @throws TxnException
	 */
	public static void conputFee(TxnContext context, String zllx, int year)
			throws TxnException {
		String guanfeiStd = null;
		String fuwufStd = null;
		Recordset fxbs = null;
		Recordset dlfrs = null;
		String nd = "";
		DataBus sbus = new DataBus();
		DataBus dlf = new DataBus();
		// Pads the year to two digits for rate ids: 5 becomes "05", giving ids such as fmnf05 and
		// dlf_fmnf05 for type 01.
		if (year < 10) {
			nd = "0" + year;
		} else {
			nd = "" + year;
		}
		// 计算当前年度的：管费和服务费

		// 发明
		if ("01".equals(zllx) && !StringUtil.isEmpty(nd + "")) {

			sbus.setValue("fy_fxdy_id", "fmnf" + nd);
			// Any exception from the official-fee lookup propagates to the caller; only the
			// service-fee lookup below is caught and falls back to "0".
			daoFyFxdy.selectOneFyFxdy(context).execute(sbus, "gf");
			guanfeiStd = context.getRecord("gf").getValue("biaozhunje");
			dlf.setValue("fy_fxdy_id", "dlf_fmnf" + nd);
			try {
				daoFyFxdy.selectOneFyFxdy(context).execute(dlf, "fwf");
				fuwufStd = context.getRecord("fwf").getValue("biaozhunje");
			} catch (Exception e) {
				fuwufStd = "0";
			}
		}
		// 实用新型
		else if ("02".equals(zllx) && !StringUtil.isEmpty(nd + "")) {
			sbus.setValue("fy_fxdy_id", "xxnf" + nd);
			daoFyFxdy.selectOneFyFxdy(context).execute(sbus, "gf");
			guanfeiStd = context.getRecord("gf").getValue("biaozhunje");
			dlf.setValue("fy_fxdy_id", "dlf_xxnf" + nd);
			try {
				daoFyFxdy.selectOneFyFxdy(context).execute(dlf, "fwf");
				fuwufStd = context.getRecord("fwf").getValue("biaozhunje");
			} catch (Exception e) {
				fuwufStd = "0";
			}
		}
		// 外观
		else if ("03".equals(zllx) && !StringUtil.isEmpty(nd + "")) {
			sbus.setValue("fy_fxdy_id", "wgnf" + nd);
			daoFyFxdy.selectOneFyFxdy(context).execute(sbus, "gf");
			guanfeiStd = context.getRecord("gf").getValue("biaozhunje");
			dlf.setValue("fy_fxdy_id", "dlf_wgnf" + nd);
			try {
				daoFyFxdy.selectOneFyFxdy(context).execute(dlf, "fwf");
				fuwufStd = context.getRecord("fwf").getValue("biaozhunje");
			} catch (Exception e) {
				fuwufStd = "0";
			}

		}

		// Results go into the caller's "fxdy" record; for a type other than 01, 02 or 03 both
		// values are written as null.
		context.getRecord("fxdy").setValue("guanfei", guanfeiStd);
		context.getRecord("fxdy").setValue("fuwuf", fuwufStd);
	}

	/**
	 * 根据案卷信息重新计算并更新年费记录的官费
	 * 
	 * @param context
	 *            交易上下文
	 * @throws TxnException
	 */
	public static void updateNf(TxnContext context, String ajxxbId)
			throws TxnException {
		// 选择案卷信息
		DataBus ajbusTemp = new DataBus();
		ajbusTemp.setValue("aj_ajxxb_id", ajxxbId);
		daoAjAjxxb.selectOneAjAjxxb(context).execute(ajbusTemp, "ajxx");

		// 取得费减比例
		DataBus bus = context.getRecord("ajxx");
		double feimian = bus.getDouble("feijianbl");

		// 取申请日和年费首年度
		String shenqingRQ = bus.getValue("shenqingr");
		if ("06".equals(bus.getValue("anjuanlx"))) {
			shenqingRQ = bus.getValue("muansqr");
		}
		String nianfeiNd = bus.getValue("nianfeisnd");

		// Without a first fee year there is no base for offsets, so nothing is updated.
		if (StringUtils.isEmpty(nianfeiNd)) {
			return;
		}
		int nd = Integer.parseInt(nianfeiNd);
		String zllx = bus.getValue("zhuanlilx");
		int yearOffset = 0;
		int year = 0;

		double guanfei = 0.0;
		// The case bus doubles as the query parameters; kehuqr "01,03,05" is set on it before the
		// fee records are selected.
		bus.setValue("kehuqr", "01,03,05");
		// 选择有可能修改代缴年费信息
		Recordset rs = daoFyNf.selectFyNfList1(context).getRecordset(bus);

		if (rs != null && rs.size() > 0) {
			// 申请日所在的阶段
			int t = 8;
			// Same stage classification as in calFee, based here on the case's first fee year
			// nianfeisnd.
			int tempSqr = Integer.parseInt(DateCalculateTools
					.naturalCalculate(shenqingRQ, String.valueOf((nd - 1) * 12),
							"0"));
			if (tempSqr <= 20090731) {

				t = 1;
			} else if (tempSqr >= 20090801 && tempSqr <= 20100731) {
				t = 2;
			} else if (tempSqr >= 20100801 && tempSqr <= 20110101) {
				t = 3;
			} else if (tempSqr > 20110101 && tempSqr <= 20110731) {
				t = 4;
			} else if (tempSqr >= 20110801 && tempSqr <= 20120101) {
				t = 5;
			} else if (tempSqr > 20120101 && tempSqr <= 20120731) {
				t = 6;
			} else if (tempSqr >= 20120801 && tempSqr <= 20130101) {
				t = 7;
			} else if (tempSqr > 20130101) {
				t = 8;
			}

			for (Iterator iterator = rs.iterator(); iterator.hasNext();) {
				DataBus item = (DataBus) iterator.next();
				year = item.getInt("zhuanlind");
				yearOffset = year - nd;
				// The official fee comes from a fixed table by year rather than from FY_FXDY: type
				// 01 climbs from 900 for years 1-3 to 8000 for years 16-20, and every other type
				// uses 600 up to 3000 for years 11-15.
				if ("01".equals(zllx)) {
					if (year <= 3) {
						guanfei = 900;
					} else if (year >= 4 && year <= 6) {
						guanfei = 1200;
					} else if (year >= 7 && year <= 9) {
						guanfei = 2000;
					} else if (year >= 10 && year <= 12) {
						guanfei = 4000;
					} else if (year >= 13 && year <= 15) {
						guanfei = 6000;
					} else if (year >= 16 && year <= 20) {
						guanfei = 8000;
					}
				} else {
					if (year <= 3) {
						guanfei = 600;
					} else if (year >= 4 && year <= 5) {
						guanfei = 900;
					} else if (year >= 6 && year <= 8) {
						guanfei = 1200;
					} else if (year >= 9 && year <= 10) {
						guanfei = 2000;
					} else if (year >= 11 && year <= 15) {
						guanfei = 3000;
					}
				}

				// 计算是否费减
				// 第m~n年没有费用减缓
				if (t == 1) {
					// Same offset rules as calFee, with yearOffset = year - nianfeisnd. Example:
					// stage 8, year 4 and first year 2 give offset 2, so 1200 with a 50 percent
					// reduction becomes 600.0.
					if (yearOffset < 3) {

						guanfei = guanfei * (1 - (feimian / 100));
					}
				}
				if (t == 2) {
					if (yearOffset < 3 || yearOffset == 9) {

						guanfei = guanfei * (1 - (feimian / 100));
					}
				}
				if (t == 3) {
					if (yearOffset < 3 || yearOffset == 8 || yearOffset == 9) {

						guanfei = guanfei * (1 - (feimian / 100));
					}
				}
				if (t == 4) {
					if (yearOffset < 3 || yearOffset == 5 || yearOffset == 8 || yearOffset == 9) {

						guanfei = guanfei * (1 - (feimian / 100));
					}
				}
				if (t == 5) {
					if (yearOffset < 10 && yearOffset != 3 && yearOffset != 4 && yearOffset != 6) {

						guanfei = guanfei * (1 - (feimian / 100));
					}
				}
				if (t == 6) {
					if (yearOffset < 10 && yearOffset != 3 && yearOffset != 6) {

						guanfei = guanfei * (1 - (feimian / 100));
					}
				}
				if (t == 7) {
					if (yearOffset < 10 && yearOffset != 3) {

						guanfei = guanfei * (1 - (feimian / 100));
					}
				}
				if (t == 8) {
					if (yearOffset < 10) {

						guanfei = guanfei * (1 - (feimian / 100));
					}
				}

				// Only guanfei and kehuqr are changed on the selected record before it is written
				// back, and kehuqr is reset to 01.
				item.setValue("guanfei", guanfei + "");
				item.setValue("kehuqr", "01");
				daoFyNf.updateForNfUpdate2(context)
						.execute(new DataBus[] { item });
			}

		}

	}

	private static String getMuAnsqr(String shenqingh) throws TxnException {
		TxnContext context = new TxnContext();
		// 选择案卷信息
		DataBus ajbusTemp = new DataBus();
		daoAjAjxxb.selectAjfyxxByShenqingh(context).execute(ajbusTemp, "record");

		return context.getRecord("record").getValue("shenqingr");
	}
}
