/*
 * Builds fee bills for one case from its fee definitions. generateAjFyFd checks a switch parameter
 * and loads the case row. For each matching fee definition it reads the detail lines, prices each
 * one and inserts one detail row per line, then inserts one bill header with the summed totals.
 * All detail rows and the header of one definition share the serial fdid. getCalendarWithDay turns
 * the definition's day offset into the header's due date.
 */
package cn.rensaza.eac.fy.util;

import cn.rensaza.common.component.exception.TxnException;
import cn.rensaza.common.component.util.DateUtil;
import cn.rensaza.common.context.DataBus;
import cn.rensaza.common.context.Recordset;
import cn.rensaza.common.context.TxnContext;
import cn.rensaza.common.dao.resource.PublicResource;
import cn.rensaza.common.tag.dao.InjectDAO;
import cn.rensaza.eac.common.BigDecimalEAC;
import cn.rensaza.eac.common.UserService;
import cn.rensaza.eac.dao.ajgl.AjAjfydy;
import cn.rensaza.eac.dao.ajgl.AjAjxxb;
import cn.rensaza.eac.dao.ajgl.AjZtls;
import cn.rensaza.eac.dao.fy.FyFd;
import cn.rensaza.eac.dao.fy.FyFdmx;
import cn.rensaza.eac.dao.fy.FyKhlkxxb;
import cn.rensaza.eac.dao.fy.FyKhyfkye;
import cn.rensaza.eac.dao.fy.FyZkaj;
import cn.rensaza.eac.dao.khgl.FydyFdmx;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;

import org.apache.commons.lang.StringUtils;

public class AjfyTools {

	@InjectDAO
	FyZkaj fyZkaj;
	@InjectDAO
	FyKhyfkye daoFyKhyfkye;
	@InjectDAO
	FyKhlkxxb daoFyKhlkxxb;
	@InjectDAO
	static AjAjxxb daoAjAjxxb;
	@InjectDAO
	static AjAjfydy daoAjAjfydy;
	@InjectDAO
	static FydyFdmx daoFydyFdmx;
	@InjectDAO
	static FyFdmx daoFyFdmx;
	@InjectDAO
	static FyFd daoFyFd;
	
	@InjectDAO
	static AjZtls daoAjZtls;

	
	public static final String AJFY_SCSJ_FH = "01";
	public static final String AJFY_SCSJ_SA = "02";
	public static final  String AJFY_SCSJ_TZS = "03";

	/**
	 * 功     能：根据案卷费用定义生成费用单及费用单明细
	 *            案卷费用定义规则开关未开启或案卷类型不为01时返回false
	 * @throws TxnException 
	 */
	public static boolean generateAjFyFd(TxnContext context, String ajbh, String shengchengsj, String zhidingtzs, String shifouqz) throws TxnException{
		// The switch value must equal the literal below, or nothing is generated and false is
		// returned. If the lookup throws, the trace is printed and generation goes on as though
		// the switch were on.
		DataBus dbcs = new DataBus();
		try {
			dbcs.setValue("paraname","34.\u6848\u5377\u8d39\u7528\u5b9a\u4e49\u89c4\u5219\u5f00\u5173");
			 Recordset rscs = daoAjZtls.selectWjZbBizparaList(null).getRecordset(dbcs);
				if(!"\u5f00".equals(rscs.get(0).getValue("paravalue"))) {
					return false;
				}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		
		
		DataBus dbCond = new DataBus();
		dbCond.setValue("aj_ajxxb_id", ajbh);//AJ_AJXXB_ID
		
		Recordset ajfydyrs = daoAjAjxxb.selectAjAjxxbList(null).getRecordset(dbCond);
		// Only the first case row is used, matched on aj_ajxxb_id = ajbh.
		DataBus dbj = ajfydyrs.get(0);
		String zhuanlilx  = dbj.getValue("zhuanlilx");//专利类型
		String anjuanlx = dbj.getValue("anjuanlx");//案卷类型
		String feijianbl = dbj.getValue("feijianbl");//费减比例
		String zhekoul = dbj.getValue("zhekoul");//折扣率
		if(!"01".equals(anjuanlx)){
			return false;
		}
		// Past the check anjuanlx is always 01. It becomes the zhuanlilx code when that is 01, 02
		// or 03 and otherwise stays 01, and the fee definition query matches on this value.
		if("01".equals(zhuanlilx)){
			anjuanlx = "01";//发明
		}else if("02".equals(zhuanlilx)){
			anjuanlx = "02";//实用新型
		}else if("03".equals(zhuanlilx)){
			anjuanlx = "03";//外观
		}
		
		// Defaults of no reduction percent (0) and no discount (1.0) keep the price formulas below
		// parseable.
		if(StringUtils.isEmpty(feijianbl)) {
			feijianbl="0";
		}
		
		if(StringUtils.isEmpty(zhekoul)) {
			zhekoul = "1.0";
		}
		// dbj becomes the condition for the definition query: the case fields, the caller's
		// shengchengsj, zhidingtzs and shifouqz, and a fixed shifouqd of 01.
		dbj.setValue("anjuanlx", anjuanlx);
		dbj.setValue("shengchengsj", shengchengsj);
		dbj.setValue("zhidingtzs", zhidingtzs);
		dbj.setValue("shifouqz", shifouqz);
		dbj.setValue("shifouqd", "01");//是否清单
		
		Recordset ajfyrs = daoAjAjfydy.selectAjAjfydyList(null).getRecordset(dbj);
		DataBus dj = null;
		if(ajfyrs!=null&&ajfyrs.size()>0){
			
			for (Iterator iterator = ajfyrs.iterator(); iterator.hasNext();) {
				dj = (DataBus)iterator.next();
				String fdid = PublicResource.getSerialFactory().getNextSerial("YWBH", "FD");
				
				String jiaoyanrq = dj.getValue("yingjiaorq");
				String feidanlx = dj.getValue("feidanlx");
				// The detail query is keyed by fydy_id, so the definition id is copied into it.
				dj.setValue("fydy_id", dj.getValue("aj_ajfydy_id"));
				Recordset fdmxrs = daoFydyFdmx.selectFydyFdmxList2(null).getRecordset(dj);
				if(fdmxrs!=null&fdmxrs.size()>0){
					float shijiejine = 0;
					double guanfeihj = 0;
					double dailifhj = 0;
					double zhizhengf = 0;
					double total = 0;
					
					for (Iterator iterator2 = fdmxrs.iterator(); iterator2.hasNext();) {
						DataBus djm = (DataBus) iterator2.next();
						
						// Commas are stripped so amounts like "1,000" parse.
						String biaozhunje =djm.getValue("biaozhunje").replaceAll(",", "");
						String tiaozhengje =djm.getValue("tiaozhengje").replaceAll(",", "");
						String yxfjbj = djm.getValue("yxfjbj");
						String xishu = djm.getValue("xishu");
						String fxlb = djm.getValue("fxlb");
						
						
						
						// The rate is fixed at 1.0, so it never changes the result. Example with
						// biaozhunje 1000, xishu 1, zhekoul 1.0 and feijianbl 15: the reducible
						// branch gives 1000*1*1*1*(100-15)/100 = 850. With zhekoul 0.9 and
						// tiaozhengje 50, the other branch gives 1000*1*0.9*1+50 = 950.
						String jiesuanhl = "1.0";
						if("01".equals(yxfjbj)){
//							实收金额 = XX费用标准金额*XX费用专用系数*  结算票汇率*折扣率*（1-减免比例）/100
							 shijiejine = Float.parseFloat(biaozhunje)*Float.parseFloat(xishu)*Float.parseFloat(jiesuanhl)*Float.parseFloat(zhekoul)*(100-Float.parseFloat(feijianbl))/100;
						}else{
//							代理费用金额 = XX费用标准金额* 结算票汇率* 折扣率 *XX费用专用系数 + 调整金额 
							shijiejine = Float.parseFloat(biaozhunje)*Float.parseFloat(jiesuanhl)*Float.parseFloat(zhekoul)*Float.parseFloat(xishu)+ Float.parseFloat(tiaozhengje);
						}
						
						// fxlb 01 goes to guanfeihj, 02 to dailifhj, and any other value to
						// zhizhengf.
						if("01".equals(fxlb)){
							guanfeihj = BigDecimalEAC.add(guanfeihj,shijiejine);
						}else if("02".equals(fxlb)){
							dailifhj = BigDecimalEAC.add(dailifhj, shijiejine);
						}else{
							zhizhengf = BigDecimalEAC.add(zhizhengf, shijiejine);
						}
//						费用单费项细明子表
						
						DataBus djmx = new DataBus();
						djmx.setValue("fy_fxdy_id", djm.getValue("fy_fxdy_id"));
						djmx.setValue("fy_fd_id", fdid);
						djmx.setValue("shijije", shijiejine+"");
						djmx.setValue("tiaozhengje", tiaozhengje);
						djmx.setValue("xishu", xishu);
						djmx.setValue("jiesuanhl", jiesuanhl);
						djmx.setValue("guanfeibj", "01");
						djmx.setValue("aj_ajxxb_id",ajbh);
						daoFyFdmx.insertOneFyFdmx(context).execute(djmx);
					}
//					总金额费用总单信息
					total = BigDecimalEAC.add(dailifhj, guanfeihj);
					// zongjine sums all three buckets, but only guanfeihj and dailifhj are stored
					// on their own, so zhizhengf shows only inside the total.
					total = BigDecimalEAC.add(total, zhizhengf);
					DataBus djcap = new DataBus();
					djcap.setValue("fy_fd_id", fdid);
					djcap.setValue("aj_ajxxb_id", ajbh);
					djcap.setValue("jiesuanbz", "01");
					djcap.setValue("feidanlx", feidanlx);
					djcap.setValue("zhizuorq", DateUtil.currentDate());
					djcap.setValue("zhizuor",  UserService.getUserCode(context));
					djcap.setValue("shenhebj", "01");
					// The due date is today shifted by the definition's yingjiaorq days.
					String fydysrq = getCalendarWithDay(DateUtil.currentDate(),jiaoyanrq );
					djcap.setValue("dailifysrq", fydysrq);
				
					djcap.setValue("zongjine", total+"");
					djcap.setValue("guanfeihj", guanfeihj+"");
					djcap.setValue("dailifhj", dailifhj+"");
					djcap.setValue("daokuanbj", "01");
					djcap.setValue("state", "01");
					daoFyFd.insertOneFyFd(context).execute(djcap);
				}
			}
		}
		// Also true when no definition or detail rows matched.
		return true;
	}
	
	/**
	 * Parses jzrq as yyyyMMdd, adds jiaoyansj days through Calendar (which rolls over month and
	 * year ends) and formats back to yyyyMMdd. An empty jiaoyansj adds 0 days. If jzrq fails to
	 * parse, the trace is printed and an empty string is returned.
	 */
	public static String getCalendarWithDay(String jzrq,String jiaoyansj)throws TxnException{
		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
		String lastStr = "";
		try {
			Date date =  sdf.parse(jzrq);
			Calendar nowDate = Calendar.getInstance();
			nowDate.setTime(date);
			
			nowDate.add(nowDate.DATE, Integer.parseInt("".equals(jiaoyansj)?"0":jiaoyansj));
			lastStr = sdf.format(nowDate.getTime());
		} catch (ParseException e) {
			e.printStackTrace();
		}
		
		return lastStr;
		
	}
	
	
	

}
