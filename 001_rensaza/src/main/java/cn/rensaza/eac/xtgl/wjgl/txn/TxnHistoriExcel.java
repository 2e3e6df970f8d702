/*
 * Imports historical patent data from an Excel sheet into a staging table, checks it, and then
 * turns the staged rows into case records, linked people and yearly fee rows. writeToMysql parses
 * the uploaded sheet into staging rows. pipeiAjxgry pages through the staged rows and resolves
 * their people columns against customer and user tables, collecting unresolved values.
 * txn9910a1403 creates cases and the extra applicant and inventor links. txn9910a1405 then writes
 * a fee row per year, using conputFee for the standard amounts. The methods pass data through
 * named records in the TxnContext ("user_bus", "fxdy", "result_set", "zhuanli_count"), so a step
 * that reads one of them relies on an earlier call having filled it.
 */
package cn.rensaza.eac.xtgl.wjgl.txn;

import cn.rensaza.common.component.exception.TxnErrorException;
import cn.rensaza.common.component.exception.TxnException;
import cn.rensaza.common.component.logger.LOG;
import cn.rensaza.common.component.logger.LogFactory;
import cn.rensaza.common.component.PathPool;
import cn.rensaza.common.context.DataBus;
import cn.rensaza.common.context.Recordset;
import cn.rensaza.common.context.TxnContext;
import cn.rensaza.common.proxy.config.ParamValues;
import cn.rensaza.common.tag.dao.InjectDAO;
import cn.rensaza.eac.common.DateCalculateTools;
import cn.rensaza.eac.common.UserService;
import cn.rensaza.eac.common.util.FileHelper;
import cn.rensaza.eac.common.util.WjwjUtils;
import cn.rensaza.eac.dao.ajgl.AjAjxxb;
import cn.rensaza.eac.dao.fy.FyFxdy;
import cn.rensaza.eac.dao.fy.FyNf;
import cn.rensaza.eac.dao.khgl.KhKhxgxxb;
import cn.rensaza.eac.dao.wjgl.HistoriExcel;
import cn.rensaza.eac.dao.wjgl.WjWjxx;
import cn.rensaza.eac.util.Constant;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang.StringUtils;
import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFCellStyle;
import org.apache.poi.hssf.usermodel.HSSFDataFormat;
import org.apache.poi.hssf.usermodel.HSSFDateUtil;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.hsqldb.lib.StringUtil;

public class TxnHistoriExcel {

	protected static final LOG log = LogFactory.getLogger(TxnWjWjdy.class.getName());	
	/**
	 * Names of the context records that the single-DAO transactions read from and write to; they
	 * are passed straight to execute.
	 */
	public String inputNode = null;
	public String outputNode = null;
	public ParamValues param = null;

	public String filePath = "D:" + File.separator+"zhuanli.xls";
	
	@InjectDAO
	private HistoriExcel historiExcel = null;
	@InjectDAO
	private WjWjxx daoWjwjxx = null;
	@InjectDAO
	private KhKhxgxxb daokhKhxgxxb = null;
	/**
	 * Two FyNf DAOs are held: daofyNf counts the existing fee rows of a case, and daoFyNf inserts
	 * new ones.
	 */
	@InjectDAO
	private FyNf daofyNf= null;
	@InjectDAO
	private AjAjxxb daoAjxxb = null;
	@InjectDAO
	private FyFxdy daoFyFxdy = null;
	@InjectDAO
	private FyNf daoFyNf = null;
	
	/**
	 * @param context
	 * @throws TxnException  
	 */
	public void txn9910a1401(TxnContext context) throws TxnException{
		// Validation runs only when the attribute-node record has no record_start-row value;
		// otherwise the method goes straight to the list query. Any validation failure is wrapped,
		// with its text, in a TxnErrorException.
		if(StringUtils.isEmpty(context.getRecord("attribute-node").getValue("record_start-row"))){
			try{
				pipeiAjxgry(context);
			}catch(Exception e){
				throw new TxnErrorException(null, "历史数据校验异常"+e);
			}
		}
		historiExcel.selectZhuanliList(context).execute(inputNode,outputNode);
	}
	
	public void txn9910a1419(TxnContext context) throws TxnException{	
		try{
			// Runs the same people-column validation as txn9910a1401 but without loading the list
			// afterwards.
			pipeiAjxgry(context);
		}catch(Exception e){
			throw new TxnErrorException(null, "历史数据校验异常"+e);
		}
	}
	
	/**
	 * @param context
	 * @throws TxnException      
	*/
	public void txn9910a1402(TxnContext context) throws TxnException{
		historiExcel.selectOneLishisjmb(context).execute(inputNode,outputNode);
		// A non-empty xmlpath on the loaded template record is the stored path of an uploaded
		// sheet, and that file is then parsed into staging rows.
		String xmlpath = context.getRecord(outputNode).getValue("xmlpath");
		if(StringUtils.isNotEmpty(xmlpath)){
			writeToMysql(context ,xmlpath);
		}
	}
	
	public void txn9910a1416(TxnContext context) throws TxnException{
		historiExcel.initialization_ajxxb(context).execute(inputNode,outputNode);
	}
	
	public void txn9910a1417(TxnContext context) throws TxnException{
		historiExcel.selectOneZhuanli(context).execute(inputNode,outputNode);
	}
	
	public void txn9910a1418(TxnContext context) throws TxnException{
		try{
			// The update takes only the input record and produces no output record; any failure is
			// reported as a data error with its message.
			historiExcel.updateOneZlAjxxb(context).execute(inputNode);
		}catch(Exception e){
			throw new TxnErrorException(null, "修改历时案卷信息-数据错误"+e.getMessage());
		}
	}
	
	public void txn9910a1403(TxnContext context) throws TxnException {
		historiExcel.selectZhuanliCount2(context).execute("", "zhuanli_count");
		DataBus rows = context.getRecord("zhuanli_count");
		if (rows != null && !rows.isEmpty()) {
			if (StringUtils.isNotEmpty(rows.getValue("zl_cnt"))) {
				try{
					Integer count = Integer.valueOf(rows.getInt("zl_cnt"));
					// num is the number of whole pages, and the loop runs j from 0 to num
					// inclusive so the final partial page is also read. With 250 rows and a page
					// size of 100, num is 2 and the pages start at 0, 100 and 200. If the count is
					// an exact multiple, the last page comes back empty and is skipped by the
					// isEmpty check.
					Integer num = (count/Constant.HISTORY_CNT);
					DataBus zhuanliInfo = new DataBus();
					StringBuffer cfzlid = new StringBuffer();//存放重复的专利id
					StringBuffer cfwofangwh = new StringBuffer();//存放重复的我方卷号
					StringBuffer cfzlerror = new StringBuffer();//案件信息出错
					String initError = "";//初始化案件错误
					for (int j = 0; j <=num; j++) {
						// beg_num is the offset and end_num is the page size, not an end index.
						zhuanliInfo.setValue("beg_num", String.valueOf(j*Constant.HISTORY_CNT));
						zhuanliInfo.setValue("end_num", String.valueOf(Constant.HISTORY_CNT));
						historiExcel.queryRowsetByNum_csaj(context).loadRows(-1).execute(zhuanliInfo, "zhuanli_list");
						Recordset zhuanlirows = context.getRecordset("zhuanli_list");
						if(zhuanlirows!=null && !zhuanlirows.isEmpty()){
							for (Iterator iterator2 = zhuanlirows.iterator(); iterator2.hasNext();) {
								DataBus zhuanlibus = (DataBus) iterator2.next();
								try{
										// An empty aj_ajxxb_id in wfwhcount means no case exists
										// yet with this row's our-side file number; otherwise the
										// number is listed as a duplicate.
										daoAjxxb.selectAjAjxxbListByWFJH2(context).execute(zhuanlibus, "wfwhcount");
										DataBus wfwhcount = context.getRecord("wfwhcount");
										if(StringUtils.isEmpty(wfwhcount.getValue("aj_ajxxb_id"))) {//判断我方卷号是否存在
											String zhuanli_id = zhuanlibus.getValue("zhuanli_id");
											// The case id is derived from the staged patent id, so
											// zhuanli_id 123 gives "AJ123_Excel". The second
											// lookup by this id catches a patent id that was
											// already initialised.
											String ajxxid = "AJ"+zhuanli_id+"_Excel";
											DataBus ajxxb = new DataBus();
											ajxxb.setValue("aj_ajxxb_id", ajxxid);
											daoAjxxb.selectAjAjxxbListByAjid(context).execute(ajxxb, "Ajxx");
											if(StringUtils.isEmpty(context.getRecord("Ajxx").getValue("aj_ajxxb_id"))){
												//判断案卷是否存在   不存在在执行案卷初始化
												historiExcel.initialization_ajxxb(context).execute(zhuanlibus, "issrecord");
												DataBus issrecord  = context.getRecord("issrecord");
												String issucced = issrecord.getValue("issucced");
												// Only an issucced value of "1" from the
												// initialisation counts as success; any other value
												// puts the patent id on the error list.
												if(!StringUtils.isEmpty(issucced) && "1".equals(issucced)){
													//进行人员导入与专利关联
													historiExcel.selectOneZhuanliSqrAndFmr(context).execute(zhuanlibus, "renyuanxx");
													DataBus renyuanBus = context.getRecord("renyuanxx");
													if(renyuanBus!=null && !renyuanBus.isEmpty()){
														// Only qitasqr and qitafmr pass the
														// startsWith("qita") test below, so these two
														// columns are the only ones linked here.
														String[] oldNames = new String[]{"kehuqc","zhubanr","diyidlr","dierdlr","lianxir","diyisqr","diersqr","disansqr","qitasqr","diyifmr","dierfmr","disanfmr","qitafmr","shenqingh"};
														for(String li : oldNames){
															if(StringUtils.isNotEmpty(li) && li.startsWith("qita")){
																// The sequence number restarts at 4 for each of the
																// two columns.
																Integer renyuanxh = 4;
																String value =renyuanBus.getValue(li);//人名，多名人员以逗号分隔
																String ajid = renyuanBus.getValue("aj_ajxxb_id");//案卷ID
																if(StringUtils.isNotEmpty(value) && StringUtils.isNotEmpty(ajid)){
																	// zhuanlibus, the staged row itself, is reused as
																	// the insert parameter, so its username, aj_ajxxb_id
																	// and person fields are overwritten for each name.
																	zhuanlibus.setValue("username", UserService.getUserCode(context));
																	for(String str :value.split(",")){
																		String renid = "";
																		String renname = "";
																		// An "id-name" entry splits at the first and last
																		// '-': "K01-Zhang" gives id K01 and name Zhang, and
																		// "A-B-C" gives id A and name C. An entry without
																		// '-' or starting with '-' uses the whole text for
																		// both.
																		if(str.indexOf("-")>0){
																			 renid = str.substring(0, str.indexOf("-"));
																			 renname = str.substring(  str.lastIndexOf("-")+1);
																			 
																		}else{
																			renid = str;
																			renname = str;
																		}
																		zhuanlibus.setValue("renyuan_id_v", renid);
																		zhuanlibus.setValue("xingming_v", renname);
																		zhuanlibus.setValue("aj_ajxxb_id", ajid);
																		zhuanlibus.setValue("kh_jbxxb_id_v", renyuanBus.getValue("kh_jbxxb_id_v"));
																		zhuanlibus.setValue("renyuanxh_v", String.valueOf(renyuanxh));//其他人员序号从4开始
																		if("qitasqr".equals(li)){
																			historiExcel.InsertOneZhuanliSqr(context).execute(new DataBus[]{zhuanlibus});
																		}else if("qitafmr".equals(li)){
																			historiExcel.InsertOneZhuanliFmr(context).execute(new DataBus[]{zhuanlibus});
																		}
																		renyuanxh++;
																	}
																}
															}
														}
													}
												}else {
													// Collects patent ids whose case initialisation did
													// not report success.
													cfzlerror.append(zhuanlibus.getValue("zhuanli_id")+",");
												}
											}else{
												//记录重复的专利ID
												cfzlid.append(zhuanli_id+",");
											}
											
										}else {
											cfwofangwh.append(zhuanlibus.getValue("wofangwh")+",");
										}
								}catch(Exception e){
									// Any failure on a row first runs the reset DAO for that row,
									// then aborts the method with the row contents and the cause.
									historiExcel.lishishujudrcz_ajxxb(context).execute(new DataBus[]{zhuanlibus});
									throw new TxnErrorException(null, "案卷初始化错误"+zhuanlibus+e);
								}
							}
						}
					}
					// Each list drops its trailing comma and is wrapped in brackets. For example,
					// "12,15," becomes "【12,15】".
					if(StringUtils.isNotEmpty(cfzlid.toString())){
						initError +="存在重复专利id：【"+cfzlid.toString().substring(0, cfzlid.toString().length()-1) + "】\n";
					}
					if(StringUtils.isNotEmpty(cfwofangwh.toString())){
						initError +="存在重复我方卷号："+"【"+cfwofangwh.toString().substring(0, cfwofangwh.toString().length()-1) + "】\n";
					}
					if(StringUtils.isNotEmpty(cfzlerror.toString())){
						initError +="初始化案卷错误："+"【"+cfzlerror.toString().substring(0, cfzlerror.toString().length()-1) + "】请检查案卷信息是否完整！";
					}
					// An empty message here means no row hit a listed problem. This differs from
					// "nu" below, which is set when the count query returned nothing.
					context.getRecord("result_set").setValue("issucced", initError);
				}catch(Exception e){
					throw new TxnErrorException(null,e.getMessage());
				}
			}else{
				context.getRecord("result_set").setValue("issucced", "nu");
			}
		}else{
			context.getRecord("result_set").setValue("issucced", "nu");
		}
	}
		
	/**
	 * 初始化历史案卷年费
	 * @param context
	 * @throws TxnException      
	*/
	public void txn9910a1405(TxnContext context) throws TxnException{
		StringBuffer infos = new StringBuffer();
		historiExcel.selectZhuanliCount(context).execute("", "zhuanli_count");
		DataBus rows = context.getRecord("zhuanli_count");
		if(rows != null && !rows.isEmpty()){
			if(StringUtils.isNotEmpty(rows.getValue("zl_cnt"))){
				try{
				Integer count = Integer.valueOf(rows.getInt("zl_cnt"));
				Integer num = (count/Constant.HISTORY_CNT);
				DataBus zhuanliInfo = new DataBus();
				String wofangwh = null;
				String nianfeisn = null;
				String nianfeiqsn  = null;
				String shenqingr = null;
				String zhuanlilx = null;
				Double zhekoul  = null;
				Double feijianbl = null;
				for (int j = 0; j <=num; j++) {
					zhuanliInfo.setValue("beg_num", String.valueOf(j*Constant.HISTORY_CNT));
					zhuanliInfo.setValue("end_num", String.valueOf(Constant.HISTORY_CNT));
					historiExcel.queryRowsetByNum(context).loadRows(-1).execute(zhuanliInfo, "zhuanli_list");

					Recordset zhuanlirows = context.getRecordset("zhuanli_list");
					// Paging stops at the first empty page; the "nothing to initialise" message is
					// added only when the very first page is empty.
					if(zhuanlirows==null || zhuanlirows.isEmpty()){
						if(j==0){
							infos.append("未找到可初始化年费的案卷！");
						}
						break;
					}
					for (Iterator iterator2 = zhuanlirows.iterator(); iterator2.hasNext();) {
						DataBus zhuanlibus = (DataBus) iterator2.next();
					try{
						String isdaoruajxx = zhuanlibus.getValue("isdaoruajxx");
						String isdaorufynf = zhuanlibus.getValue("isdaorufynf");
						// Only rows whose isdaoruajxx is "01" and isdaorufynf is "0" are
						// processed; other rows are passed over without a message.
						if("01".equals(isdaoruajxx) && "0".equals(isdaorufynf)){
						daofyNf.selectOneFyNfByAjxxbid(context).execute(zhuanlibus, "fycount");
						Integer fycounts = Integer.valueOf(context.getRecord("fycount").getInt("num"));
						// Fees are generated only when the case has no fee rows yet; otherwise the
						// file number is reported as already having fees.
						if(fycounts==0){
							String ajxxbid = zhuanlibus.getValue("aj_ajxxb_id");
							 nianfeisn = zhuanlibus.getValue("nianfeisn");
							 nianfeiqsn = zhuanlibus.getValue("nianfeiqsn");
							 shenqingr = zhuanlibus.getValue("shenqingr");
							 zhuanlilx = zhuanlibus.getValue("zhuanlilx");
							 feijianbl = zhuanlibus.getDouble("feijianbl");
							 zhekoul   = zhuanlibus.getDouble("zhekoul");
							 wofangwh = zhuanlibus.getValue("wofangwh");
							 // A row with an empty filing date is reported and skipped, and
							 // processing continues with the next row of the page.
							 if(shenqingr == null || 0 == shenqingr.length()){
								 infos.append("【"+wofangwh+"】申请日为空\n");
								 continue;
							 }
							 int qinianbg = Integer. parseInt(nianfeiqsn);//起始缴费年度
							 int nianfeisnts = Integer. parseInt(nianfeisn);	//首年度
							 int qinianend = 0;//最后缴费年度
								 // Type 01 runs to year 20 and types 02 and 03 run to year 10. Any
								 // other type leaves the last year at 0, so the loop below inserts
								 // nothing for a positive start year.
								 if("01".equals(zhuanlilx) ){
									 qinianend = 20;
								 }else if("02".equals(zhuanlilx) || "03".equals(zhuanlilx) ){
									 qinianend = 10;
								 }
							 if(null==nianfeiqsn || 0 == nianfeiqsn.length() || 0 > qinianend){
									infos.append("【"+wofangwh+"】起始年度或首年度为空\n");
									 continue;
							 }
							 // 按首年度应缴日期所在时段确定减缴规则
							 int qishishijianban  =    Integer.parseInt(DateCalculateTools.naturalCalculate(shenqingr,  String.valueOf((nianfeisnts - 1)*12),"0"));
									// The exact dates 20110101, 20120101 and 20130101 get their
									// own periods 3, 5 and 7, separate from the rest of their
									// years.
									int fyshebbjd=4;
									if(qishishijianban<=20091231){//20091231以前
										fyshebbjd = 1;
									}else if(qishishijianban>=20100101 && qishishijianban <=20101231){
										fyshebbjd = 2;
									}else if(qishishijianban==20110101){
										fyshebbjd = 3;
									}
									else if(qishishijianban>20110101 && qishishijianban<=20111231){
										fyshebbjd = 4;
									}
									else if(qishishijianban==20120101){
										fyshebbjd = 5;
									}
									else if(qishishijianban>20120101 && qishishijianban <=20121231){
										fyshebbjd = 6;
									}
									else if(qishishijianban==20130101){
										fyshebbjd = 7;
									}
									else if(qishishijianban>20130101){
										fyshebbjd = 8;
									}
									DataBus inserfyBus = new DataBus();
									int i=0;
									int year=qinianbg;
									
									// One fee row is inserted per year from the start year to the
									// last year inclusive, so start 3 with last year 10 gives 8
									// rows.
									for (; year <= qinianend  ; year++ ) {
										int niandu = year ;
										String nianfeind = String.valueOf(niandu);
										// conputFee leaves the standard official and service fee
										// for this type and year in the fxdy record, which is read
										// right after the call.
										conputFee(context, zhuanlilx, niandu);
										String guanfeis = context.getRecord("fxdy").getValue("guanfei");//年费
										String fuwufs = context.getRecord("fxdy").getValue("fuwuf");//服务费
										//应缴费日期
										String yingjiaorq = DateCalculateTools.naturalCalculate(shenqingr, String.valueOf((year-1)*12),"0");
										// i is the offset from the first year, and each period
										// lists the offsets that get the reduction. For period 4
										// with first year 3 on a type 01 case, years 3–5 (i 0–2),
										// 8 (i 5) and 11–12 (i 8–9) are reduced.
										i =year-nianfeisnts ;
										Double guanfeite= Double.parseDouble(guanfeis);
										if(fyshebbjd==1){
										if(i<3){
											// The reduced fee is guanfei × (1 − feijianbl/100), so
											// 900 with a ratio of 70 gives 270.
											guanfeite= Double.parseDouble(guanfeis)*(1-feijianbl/100);
										}
										}else if(fyshebbjd==2){
											if(i<3 ||i==9){
												guanfeite= Double.parseDouble(guanfeis)*(1-feijianbl/100);
											}
										}
										else if(fyshebbjd==3){
											if(i<3 || i==8 ||i==9){
												guanfeite= Double.parseDouble(guanfeis)*(1-feijianbl/100);
											}
										}
										else if(fyshebbjd==4){
											if(i<3 || i==5  ||i==8 ||i==9){
												guanfeite= Double.parseDouble(guanfeis)*(1-feijianbl/100);
											}
										}
										else if(fyshebbjd==5){
											// Periods 5 to 8 reduce every offset below 10 except
											// the excluded ones, and the set of excluded offsets
											// shrinks with each later period.
											if(i<10  && i!=3 && i!=4 && i!=6 ){
												guanfeite= Double.parseDouble(guanfeis)*(1-feijianbl/100);
											}
										}
										else if(fyshebbjd==6){
											if(i<10  && i!=3  && i!=6 ){
												guanfeite= Double.parseDouble(guanfeis)*(1-feijianbl/100);
											}
										}
										else if(fyshebbjd==7){
											if(i<10  && i!=3){
												guanfeite= Double.parseDouble(guanfeis)*(1-feijianbl/100);
											}
										}
										else if(fyshebbjd==8){
											if(i<10){
												guanfeite= Double.parseDouble(guanfeis)*(1-feijianbl/100);
											}
										}
										// A non-zero zhekoul scales the service fee, so 0.8 × 500
										// gives "400.0"; a zero value keeps the standard fee text.
										if(zhekoul.doubleValue() != 0){
											fuwufs = String.valueOf(zhekoul.doubleValue()*Double.parseDouble(fuwufs));
										}
											
										 // Fees are stored through String.valueOf on a double, so
										 // 270 is written as "270.0".
										 inserfyBus.setValue("guanfei", String.valueOf(guanfeite));
										 inserfyBus.setValue("fuwuf", fuwufs);
										 inserfyBus.setValue("zhinajin", "0");
										 inserfyBus.setValue("zhuanlind", nianfeind);
										 inserfyBus.setValue("aj_ajxxb_id", ajxxbid);
										 inserfyBus.setValue("tongzhikh", "01");
										 inserfyBus.setValue("kehuqr", "01");
										 inserfyBus.setValue("yingjiaorq", yingjiaorq);
										 inserfyBus.setValue("guanfeiqd", "0");
										 // The same parameter bus is reused for every year; each
										 // key is set again before each insert.
										 daoFyNf.insertOneFyNf(context).execute(new DataBus[]{inserfyBus});
									}
									// The row's state is updated only after all of its year rows
									// have been inserted.
									historiExcel.update_lsajstate(context).execute(new DataBus[]{zhuanlibus});
						}else {
							infos.append("【"+zhuanlibus.getValue("wofangwh") +"】年费已存在\n");
						}
					}
					}catch(Exception e){
						throw new TxnErrorException(null, "年费初始化错误"+zhuanlibus+e);
					}
					}
				}
					}catch(Exception e){
						throw new TxnErrorException(null, e.getMessage());
				}
			}else {
				infos.append("未找到可初始化年费的案卷！");
		}
		}else {
			infos.append("未找到可初始化年费的案卷！");
	}
		// The message is cut to its first 30 lines followed by "......", so a page full of skipped
		// rows stays readable.
		String[] des = infos.toString().split("\n");
		if(des.length>30){
			infos.setLength(0);
			for(int k=0;k<30;k++){
				infos.append(des[k]+"\n");
			}
			infos.append("......");
		}
	context.getRecord("result_set").setValue("issucced", infos.toString());
	}
	/**
	 * 计算指定专利类型和年度的官费及服务费，结果写入 fxdy
	 * @param zhuanlilx
	 * @param nf
	 * @throws TxnException      
	 */
	public void conputFee(TxnContext context , String zhuanlilx , int nf) throws TxnException{
		String guanfei = null;
		String fuwuf = null;
		DataBus guanfeiFxdyBus = null;
		DataBus fuwufFxdyBus = null;
		String guanfeiFxdyBusid = "";
		String nfstr = null;
		DataBus gfbus = new DataBus();
		DataBus fwfbus = new DataBus();
		 // The year is padded to two digits, so 5 becomes "05" and 12 stays "12".
		 if(nf<10){
			nfstr = "0"+nf;
		}else{
			nfstr = nf+"";
		}
		// The fee item id combines a type prefix with the year: fmnf for 01, xxnf for 02 and wgnf
		// for 03, with "dlf_" added for the service fee. Type 02 in year 5 gives "xxnf05" and
		// "dlf_xxnf05".
		if("01".equals(zhuanlilx) && !StringUtil.isEmpty(nfstr+"")){
			gfbus.setValue("fy_fxdy_id", "fmnf"+nfstr);
			// A failed official-fee query is not caught and propagates to the caller, while a
			// failed service-fee query falls back to "0".
			daoFyFxdy.selectOneFyFxdy(context).execute(gfbus, "gf");
			guanfei  = context.getRecord("gf").getValue("biaozhunje");
			 fwfbus.setValue("fy_fxdy_id", "dlf_fmnf"+nfstr);
			try{
				daoFyFxdy.selectOneFyFxdy(context).execute(fwfbus, "fwf");
				fuwuf = context.getRecord("fwf").getValue("biaozhunje");
			}catch(Exception e){//查询不到 服务当前对应的年费 设置服务费为0
				fuwuf="0";
			}
		}else if("02".equals(zhuanlilx)&& !StringUtil.isEmpty(nfstr+"")){
			gfbus.setValue("fy_fxdy_id", "xxnf"+nfstr);
			daoFyFxdy.selectOneFyFxdy(context).execute(gfbus, "gf");
			guanfei  = context.getRecord("gf").getValue("biaozhunje");
			 fwfbus.setValue("fy_fxdy_id", "dlf_xxnf"+nfstr);
			try{
				daoFyFxdy.selectOneFyFxdy(context).execute(fwfbus, "fwf");
				fuwuf = context.getRecord("fwf").getValue("biaozhunje");
			}catch(Exception e){//查询不到 服务当前对应的年费 设置服务费为0
					fuwuf="0";
			}
		}else if("03".equals(zhuanlilx)&& !StringUtil.isEmpty(nfstr+"")){
			gfbus.setValue("fy_fxdy_id", "wgnf"+nfstr);
			daoFyFxdy.selectOneFyFxdy(context).execute(gfbus, "gf");
			guanfei  = context.getRecord("gf").getValue("biaozhunje");
			fwfbus.setValue("fy_fxdy_id", "dlf_wgnf"+nfstr);
			try{
				daoFyFxdy.selectOneFyFxdy(context).execute(fwfbus, "fwf");
				fuwuf = context.getRecord("fwf").getValue("biaozhunje");
			}catch(Exception e){
					fuwuf="0";
			}
		}	
		// For a type other than 01–03, both values are written as null.
		context.getRecord("fxdy").setValue("guanfei", guanfei);
		context.getRecord("fxdy").setValue("fuwuf", fuwuf);
	}
	public void txn9910a1404(TxnContext context) throws TxnException{
		try{
			historiExcel.lishishujudrcz_ajxxb(context).execute(inputNode);
		}catch(Exception e){
			throw new TxnErrorException(null, "重置历史数据错误"+e.getMessage());
		}
	}
	
	public void txn9910a1406(TxnContext context) throws TxnException {
	}
	
	public void txn9910a1407(TxnContext context) throws TxnException{
		historiExcel.delectAllZhuanli(context).execute(inputNode);
	}
	
	public void txn9910a1408(TxnContext context) throws TxnException{
		historiExcel.shujuxiangUpdateList(context).execute(inputNode);
	}
	
	public void txn9910a1409(TxnContext context) throws TxnException{
		historiExcel.selectOneLishisjmb(context).execute(inputNode, outputNode);
		DataBus result_set = context.getRecord(outputNode);
		if(result_set != null){
			// The icon depends on geshilx, the stored file extension: attach.png when it is set
			// and null.gif otherwise.
			String xmlpath = result_set.getValue("geshilx");
			if(!StringUtils.isEmpty(xmlpath)){
				result_set.setValue("daorubj", "attach.png");
			}else{
				result_set.setValue("daorubj", "null.gif");
			}
		}
	}
	
	public void txn9910a1410(TxnContext context) throws TxnException{
		DataBus databus = context.getRecord("select-key");
		String wj_wjxx_id = databus.getValue("wj_wjxx_id");
		String geshi = ""; 
		if(!StringUtils.isEmpty(wj_wjxx_id)){
			// 取上传文件路径
			String up_dizino_wj = databus.getValue("desc");
			try {
				up_dizino_wj = URLDecoder.decode(up_dizino_wj, "UTF-8");
			} catch (Exception e) {
				e.printStackTrace();
			}
			if (up_dizino_wj == null || up_dizino_wj.length() == 0) {
				return ;
			}
			// The extension keeps its dot, so ".../tpl.xls" gives ".xls", and a path without a dot
			// gives "".
			geshi = up_dizino_wj.lastIndexOf(".") < 0 ? "" : up_dizino_wj.substring(up_dizino_wj.lastIndexOf("."),
					up_dizino_wj.length());
			updatewenjianljxx(databus, context,geshi,up_dizino_wj	,"upload");
		}
	}
	
	public void txn9910a1411(TxnContext context) throws TxnException{
		DataBus databus = context.getRecord("select-key");
		String wj_wjxx_id = databus.getValue("wj_wjxx_id");
		String wenjianbm = databus.getValue("wenjianbm");
		if(!StringUtils.isEmpty(wj_wjxx_id)){
			// Deletion needs only the file record id; the stored path itself comes from the
			// template record inside updatewenjianljxx.
			updatewenjianljxx(databus, context,"",wenjianbm	,"delete");
		}
	}
	
	public void txn9910a1412(TxnContext context) throws TxnException{
		historiExcel.selectOneMblj(context).execute(inputNode,"wjxx");
		DataBus databus = context.getRecord("wjxx");
		String wj_wjxx_id = databus.getValue("wj_wjxx_id");
		if (databus != null && StringUtils.isNotEmpty(wj_wjxx_id)) {
			String docpath = databus.getValue("docpath");
			// The download path is docpath, a backslash, the record id, then "/" + name +
			// extension. For example, docpath D:\docs, id 7, name tpl and ext .xls give
			// "D:\docs\7/tpl.xls".
			String path = docpath + "\\" + wj_wjxx_id;
			String geshi = databus.getValue("geshilx");
			String wenjianbm = databus.getValue("wenjianbm");
			String value1 = wenjianbm + geshi;
			String path2 = getwenjianpath(path, "/" + value1, context);
			if (!StringUtils.isEmpty(path2)) {
				context.getConttrolData().addDownloadFile(value1, path2);
			}
		}
	}
	
	public void txn9910a1413(TxnContext context) throws TxnException{
		historiExcel.selectOneMblj(context).execute(inputNode,"wjxx");
		// The id and wenjianlb are read from the input record, not from the "wjxx" result.
		// wenjianlb must be a bare file name without "..", "/" or "\", so the download stays
		// inside HISTORY_DATA_MB.
		DataBus databus = context.getRecord(inputNode);
		String wj_wjxx_id = databus.getValue("wj_wjxx_id");
		String wenjianlb = databus.getValue("wenjianlb");
		if (databus != null && StringUtils.isNotEmpty(wj_wjxx_id) && StringUtils.isNotEmpty(wenjianlb)
				&& wenjianlb.indexOf("..") < 0 && wenjianlb.indexOf("/") < 0 && wenjianlb.indexOf("\\") < 0) {
			String docpath = Constant.HISTORY_DATA_MB;
			String path2 = getwenjianpath(docpath, "/" + wenjianlb, context);
			if (!StringUtils.isEmpty(path2)) {
				context.getConttrolData().addDownloadFile(wenjianlb, path2);
			}
		}
	}
	
	public void txn9910a1414(TxnContext context) throws TxnException{
		
	}
	
	public void txn9910a1415(TxnContext context) throws TxnException{
		historiExcel.delectOneZhuanliById(context).execute(inputNode);
	}
	
	/**
	 * Returns the absolute path only when the transport state is non-empty; callers treat the ""
	 * result as no file to offer.
	 */
	private String getwenjianpath(String path ,String path2,TxnContext txnContext){
		String value = "";
		if(!StringUtils.isEmpty(WjwjUtils.getWjwjUtilsInstance().getTransportState(txnContext))){
			File file = new File(path+path2);
			value = file.getAbsolutePath();
		}
		return value;
	}
	
	/**
	 * 对比历史卷案卷相关人员信息，是否存在
	 * @param context  
	 */
	private void pipeiAjxgry(TxnContext context) throws TxnException{
			// chongfusjList starts with the duplicate rows found by this query, and updateAjxgryxx
			// appends every unresolved value to it. The new Recordset is replaced at once by the
			// context one.
			historiExcel.selectHistoreWfwhAndIndexCnt(context).loadRows(-1).execute(inputNode, "chongfusjList");
			Recordset chongfusjList =  new Recordset();
			chongfusjList = context.getRecordset("chongfusjList");
			historiExcel.selectZhuanliCount_zs(context).execute("", "zhuanli_count");
			DataBus rows = context.getRecord("zhuanli_count");
			if(rows != null && !rows.isEmpty()){
				if(StringUtils.isNotEmpty(rows.getValue("zl_cnt"))){
					try{
					Integer count = Integer.valueOf(rows.getInt("zl_cnt"));
					Integer num = (count/Constant.HISTORY_CNT);
					// The paging fields are written onto the input record itself, so that record
					// keeps beg_num and end_num after the call.
					DataBus zhuanliInfo = context.getRecord(inputNode);
					for (int j = 0; j <=num; j++) {
						zhuanliInfo.setValue("beg_num", String.valueOf(j*Constant.HISTORY_CNT));
						zhuanliInfo.setValue("end_num", String.valueOf(Constant.HISTORY_CNT));
						historiExcel.selectHistoreAjxgryList(context).loadRows(-1).execute(zhuanliInfo, "historiList");
						Recordset rows2 =  context.getRecordset("historiList");
						StringBuffer infos = new StringBuffer();
						if(rows2!=null && !rows2.isEmpty()){
							for (Iterator iterator = rows2.iterator(); iterator.hasNext();) {
								DataBus bus = (DataBus) iterator.next();
								String wofangwh =  bus.getValue("wofangwh");
								String zhuanli_id = bus.getValue("zhuanli_id");
								if(bus!=null){
									//本行客户的ID由本行客户全称得到，不沿用上一行的客户
									context.getRecord("user_bus").setValue("kh_jbxxb_id", "");
									String[] oldNames = new String[]{"kehuqc","zhubanr","diyidlr","dierdlr","lianxir","diyisqr","diersqr","disansqr","qitasqr","diyifmr","dierfmr","disanfmr","qitafmr","shenqingh"};
									// kehuqc comes first in this array, so the customer id it
									// places in user_bus is available when the later people
									// columns of the same row are resolved.
									for (String li : oldNames){
											String valuename =  bus.getValue(li.trim());
											if(StringUtils.isNotEmpty(valuename)){
												updateAjxgryxx(context, valuename, li ,  wofangwh, zhuanli_id, infos, chongfusjList,bus);
											}
									}
								}
							}
						}	
					}
				}catch(Exception e){
					throw new TxnErrorException(null, "校验历史数据错误"+e.getMessage());
				}
				// The problem list is published as result_set only inside the count branch, and
				// only when it holds at least one row.
				if(chongfusjList!=null && !chongfusjList.isEmpty() && chongfusjList.size()>0){
					//存在重复记录，弹出相关信息
					context.addRecord("result_set", chongfusjList);
				}
			}
		}
	}
	
	/**
	 * 校验并更新案卷相关人员信息，不存在的记入 cfdata
	 * @param context 
	 * @param valuename
	 * @param li
	 * @param wofangwh
	 * @param zhuanli_id
	 * @param infos
	 * @param cfdata 
	 * @param bus
	 */
	@SuppressWarnings("unchecked")
	private void updateAjxgryxx(TxnContext context,String valuename, String li , 
			String wofangwh, String zhuanli_id ,StringBuffer infos,
			Recordset cfdata,DataBus bus) throws TxnException{
		// busyhxl records at most one problem per call; a later setValue of key and value
		// overwrites an earlier one.
		DataBus busyhxl =new DataBus();
		Map mapii = new HashMap<>();
		if(StringUtils.isNotEmpty(valuename)){
			String yuanshivalue="";
			//定义待查询  bus
			DataBus kehuIdBus= new DataBus();
			DataBus userBus  =null;
			//客户--》经办人id
			String kaid = "";
			//客户ID 带 -  取“-” 前面
			if("kehuqc".equals(li.trim()) && valuename.indexOf("-")>0){
				String kehuid = valuename.substring(0,  valuename.indexOf("-"));
				context.getRecord("user_bus").setValue("kh_jbxxb_id", kehuid);
			}
			//客户名称不带“-” 根据NAME来进行查询
			if("kehuqc".equals(li.trim()) && valuename.indexOf("-")<0){
				kehuIdBus.setValue("kh_name", valuename);
				try{
				// The customer lookup by name writes its result into user_bus, which later columns
				// of the row read kh_jbxxb_id from.
				historiExcel.selectOneKhxx(context).execute(kehuIdBus, "user_bus");
				userBus = context.getRecord("user_bus");
				}catch(Exception e){
					busyhxl.setValue("key", li);
					busyhxl.setValue("value", valuename);
					userBus=null;
				}
			}else if("lianxir".equals(li) || li.endsWith("sqr") || li.endsWith("fmr")){//SQR=FMR名称中带|
				// Names separated by "|" are each looked up within the row's customer, with kind
				// 02 for applicants, 03 for inventors and 01 for the contact, and the found names
				// are joined by "|". A name whose query fails is kept as written and recorded as a
				// problem. Nothing is looked up when the whole value contains '-'.
				if(valuename.indexOf("|")>0){	
					String[] oldNames = new String[]{};
					String[] userName = valuename.split("\\|");
					StringBuffer sa= new StringBuffer();
					//取出客户经办人的 客户ID
					String khid =context.getRecord("user_bus").getValue("kh_jbxxb_id");
					if(StringUtils.isEmpty(khid)){
						busyhxl.setValue("key", li);
						busyhxl.setValue("value", valuename);
					}
					for (String rr:userName){
						if(StringUtils.isNotEmpty(rr) ){
							if(valuename.indexOf("-")<0){
								if(li.endsWith("sqr")){
									kehuIdBus.setValue("kehuxglx", "02");
								}else if(li.endsWith("fmr")){
									kehuIdBus.setValue("kehuxglx", "03");
								}else if("lianxir".equals(li)){
									kehuIdBus.setValue("kehuxglx", "01");
								}
								kehuIdBus.setValue("user_name", rr);
								kehuIdBus.setValue("kh_jbxxb_id", khid);
								try{
								daokhKhxgxxb.selectOnexgRyxx3(context).execute(kehuIdBus, "user_info");
								DataBus userInfo = context.getRecord("user_info");
								String uname = userInfo.getValue("user_name");
								if(userInfo!=null && StringUtils.isNotEmpty(uname)){
									sa.append(uname+"|");
								}
								}catch(Exception e){
									busyhxl.setValue("key", li);
									busyhxl.setValue("value", valuename);
										sa.append(rr+"|");
								}
							}
						}
					}
					if(StringUtils.isNotEmpty(sa.toString())){
						if(sa.toString().endsWith("|")){
							sa.deleteCharAt(sa.length()-1);
						}
					}
					userBus = new DataBus();
					userBus.setValue("user_name", sa.toString());
					
				}else{
					// A single name without '-' is looked up the same way, and a missing customer
					// id is recorded as a problem.
					if(StringUtils.isNotEmpty(valuename) && valuename.indexOf("-")<0){
						kehuIdBus.setValue("user_name", valuename);
						kaid = context.getRecord("user_bus").getValue("kh_jbxxb_id");
						if(StringUtils.isEmpty(kaid)){
							busyhxl.setValue("key", li);
							busyhxl.setValue("value", valuename);
						}
						if(li.endsWith("sqr") ){
							kehuIdBus.setValue("kehuxglx", "02");
						}
						else if( li.endsWith("fmr")){
							kehuIdBus.setValue("kehuxglx", "03");
						}
						else if( "lianxir".equals(li)){
							kehuIdBus.setValue("kehuxglx", "01");
						}
						kehuIdBus.setValue("kh_jbxxb_id", kaid);
						try{
						daokhKhxgxxb.selectOnexgRyxx3(context).execute(kehuIdBus, "user_info");
						userBus = context.getRecord("user_info");
						}catch(Exception e){
							busyhxl.setValue("key", li);
							busyhxl.setValue("value", valuename);
							userBus = null;
						}
					}
				}
				//若以上两种都不是  则为 单人人员
			}else if("zhubanr".equals(li) || "diyidlr".equals(li) || "dierdlr".equals(li)){
				// Staff columns are looked up by user name alone, and the result is written into
				// the same user_bus record that holds the customer id.
				if(valuename.indexOf("-")<0){
					kehuIdBus.setValue("user_name", valuename);
					try{
					historiExcel.selectOneYhxx(context).execute(kehuIdBus, "user_bus");
					
					userBus = context.getRecord("user_bus");
					}catch(Exception e){
						busyhxl.setValue("key", li);
						busyhxl.setValue("value", valuename);
						userBus = null;
					}
				}
			}else if("shenqingh".equals(li)){
				// Both required fields are checked here; when both are missing, the
				// application-number problem overwrites the type problem. userBus stays null, so
				// the value is also added to infos.
				String zhuanlilx = bus.getValue("zhuanlilx");
				String shenqinghlx = bus.getValue("shenqinghlx");
				String shenqingh = bus.getValue("shenqingh");
				String zhuanlilxtext = bus.getValue("zhuanlilx_v");
				String anjuanlx = bus.getValue("anjuanlx_v");
				if(StringUtils.isEmpty(zhuanlilxtext)){
					busyhxl.setValue("key", "zhuanlilx");
					busyhxl.setValue("value", "必填数据项不存在......");
				}
				if(StringUtils.isEmpty(shenqinghlx)){
					busyhxl.setValue("key", "shenqingh");
					busyhxl.setValue("value", "必填数据项不存在......");
				}
			}
			// An update runs only when a user name was resolved and the staged row has a
			// zhuanli_excel_id. The update receives the original value as old_user_name and the
			// column name as shujux.
			if(userBus !=null && !userBus.isEmpty() && StringUtils.isNotEmpty(userBus.getValue("user_name"))
					&& StringUtils.isNotEmpty(bus.getValue("zhuanli_excel_id"))	){
					//将 有的进行维护
					if(StringUtils.isNotEmpty(wofangwh) && StringUtils.isNotEmpty(zhuanli_id)){
							userBus.setValue("wofangwh", wofangwh);
							userBus.setValue("zhuanli_id", zhuanli_id);
							userBus.setValue("old_user_name", valuename); 
							userBus.setValue("shujux", li);
							userBus.setValue("zhuanli_excel_id", bus.getValue("zhuanli_excel_id"));
							historiExcel.update_ajxgry(context).execute(new DataBus[]{userBus});
					}
			}else{
				infos .append("["+valuename+"]"+",");
			}
		}else if("shenqingh".equals(li)){//申请号不能为空
			String zhuanlilx = bus.getValue("zhuanlilx");
			String shenqinghlx = bus.getValue("shenqinghlx");
			String shenqingh = bus.getValue("shenqingh");
			String zhuanlilxtext = bus.getValue("zhuanlilx_v");
			if(StringUtils.isEmpty(zhuanlilxtext) || StringUtils.isEmpty(shenqinghlx)){
				if(StringUtils.isEmpty(zhuanlilxtext)){
					busyhxl.setValue("key", "zhuanlilx");
					busyhxl.setValue("value", "必填数据项不存在......");
				}else if(StringUtils.isEmpty(shenqinghlx)){
					busyhxl.setValue("key", "shenqingh");
					busyhxl.setValue("value", "必填数据项不存在......");
				}
			}
		}
		// The recorded problem gets the row's file number and patent id and is appended to the
		// caller's list, which becomes result_set.
		if(busyhxl!=null && StringUtils.isNotEmpty(busyhxl.getValue("key"))){
				busyhxl.setValue("wofangwh", wofangwh);
				busyhxl.setValue("zhuanli_id", zhuanli_id);
				cfdata.add(busyhxl);
		}
	}
	
	/**
	 * 专利文件相关信息处理
	 * @param databus
	 * @param context
	 * @param geshi
	 * @param srcpath
	 * @param bz
	 * @throws TxnException      
	 */
	@SuppressWarnings("unused")
	private void updatewenjianljxx(DataBus databus ,TxnContext context,String geshi,String srcpath,String bz) throws TxnException{
		//传输状态不为空时才处理
		if(!StringUtils.isEmpty(WjwjUtils.getWjwjUtilsInstance().getTransportState(context))){
			// The template record is loaded with the keys of the incoming databus, and its docpath
			// and xmlpath drive both branches.
			historiExcel.selectOneMblj(context).execute(databus,"mblj");
			DataBus mblj = context.getRecord("mblj");
			if(mblj!=null){
				String docpath = mblj.getValue("docpath");
				String xmlpath = mblj.getValue("xmlpath");
				String wj_wjxxid = databus.getValue("wj_wjxx_id");
				String wenjianbm = databus.getValue("wenjianbm");
				String destpath = null;// 目标位置
				if("upload".equals(bz)){
				    databus.setValue("geshilx", geshi);//格式类型  上传时为文件扩展名  删除时为“”
					if(!StringUtils.isEmpty(wenjianbm)){
						// In Java source "\\\\" is two backslashes, so id 7, name tpl and ext .xls
						// give docpath + "\\7\\tpl.xls" with doubled separators.
						destpath = "\\\\"+wj_wjxxid+"\\\\" +wenjianbm+geshi;
						String file_fj = docpath + destpath;// 文件正式位置
						File destfile = new File(file_fj);
						File srcfile = new File(srcpath);
						try {
							// 只移动上传的临时文件（两个上传临时目录内的文件，同 VoCtrl.deleteUploadFile）
							if (!isInFolder(PathPool.getUploadFilePath(), srcfile)
									&& !isInFolder(PathPool.getSharePath() + "uploadfile", srcfile)) {
								throw new IOException("不是上传的文件：" + srcpath);
							}
							FileHelper.move(srcfile, destfile);
							databus.setValue("xmlpath", file_fj);//存放路径  上传时文件路径  删除时为“”
							daoWjwjxx.updateWjWjxxForWjstOfwjxxid(context).execute(new DataBus[]{databus});	
						} catch (IOException e) {	
							throw new TxnErrorException(null, "文件移动错误" + e.getMessage());
						}
					}
				}else if("delete".equals(bz)){
				    // Deletion happens only when the stored path ends in ".xls" and has a dot
				    // after its first character; geshilx and xmlpath are then cleared in the file
				    // record.
				    if(xmlpath.indexOf(".")>0 && xmlpath.endsWith(".xls") ){
					    FileHelper.delAllFile(xmlpath);
					    databus.setValue("geshilx", "");
					    databus.setValue("xmlpath", "");
					    daoWjwjxx.updateWjWjxxForWjstOfwjxxid(context).execute(new DataBus[]{databus});
				    }
				}
			}
		}
	}

	private static boolean isInFolder(String folder, File file) throws IOException {
		// A separator is appended to the folder, so a sibling such as "upload2" does not match
		// "upload", and the folder itself does not count as inside.
		return file.getCanonicalPath().startsWith(new File(folder).getCanonicalPath() + File.separator);
	}
	 public  void writeToMysql(TxnContext context , String excelPath) throws TxnException{
	        try {
	            //创建workbook
	            HSSFWorkbook workbook = new HSSFWorkbook(new FileInputStream(excelPath));
	            // Only the sheet named "zhuanli" is read.
	            HSSFSheet sheet = workbook.getSheet("zhuanli");
	            
	            workbook.getSheetName(0);
	            //时间和日期
	            HSSFCellStyle cellStyle = workbook.createCellStyle(); 
	            HSSFDataFormat format = workbook.createDataFormat(); 
	            cellStyle.setDataFormat(format.getFormat("yyyy/mm/dd"));
	            // 得到总行数  
	            int rowNum = sheet.getLastRowNum() + 1; 
	            
	            HSSFRow row = null; 
	            // Reading starts at row index 2, so the first two rows are treated as headers.
	            for (int i = 2; i < rowNum; i++) { 
                    row = sheet.getRow(i); 
                    if(row != null){     
                        DataBus bus = new DataBus();
	                    // 获得第i行的第j列  
	                    short lastCellNum = row.getLastCellNum();
	                    String line = "";
	                    for ( int j = 0; j < lastCellNum; j++) { 
	                        HSSFCell cell = row.getCell(j); 
	                        // Each cell adds its text and a backtick to line, and a missing or
	                        // empty cell adds the "-1" marker. Non-date numbers keep Java's double
	                        // form, so 3 becomes "3.0"; dates become yyyy/MM/dd; formula cells
	                        // give "-1", and other cell types give "0".
	                        if(cell != null && StringUtils.isNotEmpty(cell.toString())){
	                            switch (cell.getCellType()) { 
	                            case 0: 
	                                if (HSSFDateUtil.isCellDateFormatted(cell)) { 
	                                    // 如果是日期类型就取得日期  
	                                    Date date = HSSFDateUtil 
	                                            .getJavaDate(cell.getNumericCellValue()); 
	                                    SimpleDateFormat sdf = new SimpleDateFormat(); 
	                                    sdf.applyPattern("yyyy/MM/dd"); 
	                                    line = line+sdf.format(date) + "`"; 
	                                } else { 
	                                    // 否则是数值类型取得数值  
	                                  line = line+cell.getNumericCellValue() + "`"; 
	                                } 
	                                break; 
	                            case 1: 
	                                // 类型1是文本类型  
	                                line = line+cell.getStringCellValue().trim() + "`"; 
	                                break; 
	                            case 2: 
	                                // 类型2是公式类型  
	                                line = line+"-1`";
	                                break;  
	                            default: 
	                            	line = line+"0`";
	                                break; 
	                            } 
	                        } else{
	                            line =line+"-1`";
	                        }
	                    } 
	                    //名称与人名列保留词间空白(只去掉分隔符“|”“-”两侧的空白)，其它列(编号、日期、代码)去掉全部空白
	                    String textCols = ",zhuanlimc,zhuanliywmc,zhubanr,diyidlr,dierdlr,diyisqr,diersqr,disansqr,qitasqr,diyifmr,dierfmr,disanfmr,qitafmr,kehuqc,lianxir,";
	                    // Values are mapped to these columns by position. split drops trailing
	                    // empty strings, and minLength keeps short rows from going past either
	                    // array.
	                    String cols = "zhuanli_id,wofangwh,anjuanlx,shenqingh,shenqingr,zhuanlilx,zhuanlimc,zhuanliywmc,anjuandqzt,anjuanjd,shenqingfs,shenqingfx,zhubanr,diyidlr,dierdlr,zhuanlih,gongbuh,gongbur,gongbujqh,gongbuflh,shouquanggh,shouquanggr,shouquanggjqh,shouquanflh,shouquanzsh,feijianbl,nianfeisn,nianfeiqsn,guanfeijffs,nianfeijffs,zhekoul,diyisqr,diersqr,disansqr,qitasqr,diyifmr,dierfmr,disanfmr,qitafmr,kehuqc,lianxir";
	                    if (!StringUtil.isEmpty(line)){
	                    //分割一行
	                    String[] items = line.split("`");  
	                    String[] col = cols.split(",");  
	                    int minLength = Math.min(items.length, col.length);
	                    //根据列名取值
	                    for(int ii = 0; ii < minLength; ii++){
	                        // A "-1" marker leaves the column unset instead of storing the marker.
	                        if(!StringUtils.equals(items[ii], "-1")){
	                            // Text columns keep the spaces between words but lose those around
	                            // "|" and "-", so "Zhang - Li | Wang" becomes "Zhang-Li|Wang".
	                            // Every other column loses all whitespace.
	                            items[ii] = textCols.indexOf(","+col[ii]+",") < 0 ? replaceBlank(items[ii]) : items[ii].replaceAll("\\s*([|-])\\s*", "$1");
	                            bus.setValue(col[ii],items[ii]);
	                        }
	                    }
	                    if(!bus.isEmpty()){
		                    bus.setValue("state", "0");
		                    bus.setValue("isdaoruajxx", "0");
		                    bus.setValue("isdaorufynf", "0");
		                    // Rows are de-duplicated by file number: a count of 0 inserts the row
		                    // with isCf "false", otherwise the row is skipped with isCf "true".
		                    // result_set is rewritten for each row, so isCf reflects the last
		                    // non-empty row.
		                    historiExcel.selectWofangwhCount(context).execute(bus,"result_set");
		                    if(Integer.valueOf(context.getRecord("result_set").getInt("zl_cnt"))==0){
		                    	context.getRecord("result_set").setValue("isCf", "false");
		                    	historiExcel.insertOneTestExcel(context).execute(new DataBus[]{bus});
		                    }else{
		                    	context.getRecord("result_set").setValue("isCf", "true");
		                    }
		                }
	                    }
                	}
	            }
	        } catch (FileNotFoundException e) {
	            e.printStackTrace();
	            // A missing file is reported as a template read error, and other read failures
	            // pass on their message.
	            throw new TxnErrorException(null, "Excel模板读取-数据错误" + e.getMessage());
	        } catch (IOException e) {
	            e.printStackTrace();
	            throw new TxnErrorException(null, e.getMessage());
	        }
	    }     
	 public static String replaceBlank(String str){
	        String dest = "";
	        if (str!=null) {
	            // The pattern can match empty text, but replaceAll still removes every whitespace
	            // run, so " a b\t" becomes "ab". A null input returns "".
	            Pattern p = Pattern.compile("\\s*|\\t*|\\r*|\\n*");
	            Matcher m = p.matcher(str);
	            dest = m.replaceAll("");
	        }
	        return dest;
	    }
}
