package cn.rensaza.eac.ajgl.txn;
import cn.rensaza.common.component.exception.TxnException;
import cn.rensaza.common.component.util.DateUtil;
import cn.rensaza.common.component.util.UUIDGenerator;
import cn.rensaza.common.context.DataBus;
import cn.rensaza.common.context.Recordset;
import cn.rensaza.common.context.TxnContext;
import cn.rensaza.common.dao.resource.PublicResource;
import cn.rensaza.common.tag.dao.InjectDAO;
import cn.rensaza.eac.common.DateCalculateTools;
import cn.rensaza.eac.common.UserService;
import cn.rensaza.eac.common.codeDefine.InsertRenWu;
import cn.rensaza.eac.common.util.FormatUtil;
import cn.rensaza.eac.dao.ajgl.AjAjfydy;
import cn.rensaza.eac.dao.ajgl.AjAjxxb;
import cn.rensaza.eac.dao.ajgl.AjZtls;
import cn.rensaza.eac.dao.ajgl.Ajajbz;
import cn.rensaza.eac.dao.fy.FyNf;
import cn.rensaza.eac.dao.khgl.FydyFdmx;
import cn.rensaza.eac.dao.rwgl.RwRwdy;
import cn.rensaza.eac.dao.rwgl.RwRwsl;
import cn.rensaza.eac.dao.wjgl.WjWjdy;
import cn.rensaza.eac.xtgl.zdybm.util.CodeNoService;
import java.util.Iterator;

import org.apache.commons.lang.StringUtils;
import org.hsqldb.lib.StringUtil;

/**
 * 案件信息表Txn
 */
public class TxnAjAjxxb {

	public String inputNode = null; // 输入节点
	public String outputNode = null; // 输出节点
	// 案件信息表dao
	@InjectDAO
	private AjAjxxb daoAjAjxxb = null;

	// 任务表dao
	@InjectDAO
	private RwRwsl daoRwRwsl = null;
	// 案件状态历史表dao
	@InjectDAO
	private AjZtls daoAjZtls = null;
	// 费用年费表dao
	@InjectDAO
	private FyNf daoFyNf = null;
	
	// 任务定义表dao
	@InjectDAO
	private RwRwdy daoRwRwdy = null;
	
	// 归档准备dao
	@InjectDAO
	private Ajajbz daoAjajbz = null;
	// 文件定义表dao
	@InjectDAO
	private WjWjdy daoWjWjdy = null;
	@InjectDAO
	private AjAjfydy daoAjAjfydy = null;
	@InjectDAO
	private FydyFdmx daoFydyFdmx = null;
	

	/**
	 * 案件管理--案件查询--案件查询
	 * @throws TxnException 
	 */
	public void txn020000354(TxnContext context) throws TxnException {
		context.getRecord(this.inputNode); // 获取主键节点数据
		daoAjAjxxb.selectRenYuanGzl(context).loadRows(-1)
		.execute(this.inputNode, this.outputNode);
		if (context.getRecordset(this.outputNode)!=null&&!context.getRecordset(this.outputNode).isEmpty())
		for (Iterator iterator = context.getRecordset(this.outputNode).iterator(); iterator.hasNext();) {
			DataBus d = (DataBus) iterator.next();
			String renyuanjs=d.getValue("renyuanjs");
			String shenqingr=d.getValue("shenqingr");
			String feiyonghj=d.getValue("feiyonghj");
			if(!StringUtils.isEmpty(renyuanjs)){
				// Runs of up to four separators collapse to one, then a leading and a trailing
				// separator are cut. For example "、、、A、、B、" becomes "A、B".
				renyuanjs=renyuanjs.replaceAll("、、、", "、").replaceAll("、、", "、");
				if(renyuanjs.startsWith("、")){
					renyuanjs=renyuanjs.replaceFirst("、", "").trim();
				}
				if(renyuanjs.endsWith("、")){
					renyuanjs=renyuanjs.substring(0,renyuanjs.lastIndexOf("、"));
				}
			}
			// Empty text cells become &nbsp; and an empty fee total becomes 0.000, so every row
			// has a value to show.
			if(StringUtils.isEmpty(renyuanjs)){
				renyuanjs="&nbsp;";	
			}
			if(StringUtils.isEmpty(shenqingr)){
				d.setValue("shenqingr", "&nbsp;");
			}
			if(StringUtils.isEmpty(feiyonghj)){
				d.setValue("feiyonghj", "0.000");
			}
			d.setValue("renyuanjs", renyuanjs);
		}
	}
	
	

	/**
	 * 案件管理--案件操作--案件初始化/编辑--根据针对某人主键查询针对信息
	 * 
	 * @throws TxnException
	 */
	public void txn020000355(TxnContext context) throws TxnException {

		DataBus record = context.getRecord(this.inputNode);
		record.getValue("aj_ajxxb_id");
		
		daoAjAjxxb.selectAjAjxxbForZDmoren(context).execute(
				this.inputNode, this.outputNode);
		
	}

	/**
	 * 案件管理--案件操作--案件列表
	 * 
	 * @throws TxnException
	 */
	public void txn020000357(TxnContext context) throws TxnException {

		DataBus record = context.getRecord(this.inputNode);
		record.getValue("aj_ajxxb_id");
		daoAjAjxxb.selectAjAjxxbList_zxq(context).execute(
				this.inputNode, this.outputNode);
	}

	// 案件管理—案件操作—分案时判断是否有未完成的分解任务

	public void txn020000359(TxnContext context) throws TxnException {

		DataBus record = context.getRecord("select-key");
		daoRwRwsl.selectRwslForUnfinish(context).execute(record,
				"result");
		// Any unfinished split task blocks the submit. The message goes into the flag field of
		// select-key.
		if (context.getRecordset("result").size() != 0) {

			context.getRecord("select-key").setValue("flag",
					"有未完成的分解任务，无法定稿提交！");
			
		}

	}
	
	
		/**
		 * 案件管理--案件操作--分案执行
		 * 
		 * @param context 上下文
		 * @throws TxnException
		 */
		public void txn020000317(TxnContext context) throws TxnException {
			
			Recordset recordset = context.getRecordset("record");
			for (Iterator iterator = recordset.iterator(); iterator.hasNext();) {
				DataBus d = (DataBus) iterator.next();
				String CUR_USERCODE = UserService.getUserCode(context);
				String ajxxbId = d.getValue("aj_ajxxb_id");
				String liuchengId = d.getValue("liuchengid");
				/** 主办人 */
				String zhubanr = d.getValue("zhubanr");
				/** 专协 */
				String zhuanxier = d.getValue("zhuanxier");
				/** 制图人 */
				String zhitur = d.getValue("zhitur");
				/** 翻译人 */
				String fanyir = d.getValue("fanyir");
				/** 第一代理人 */
				String diyidlr = d.getValue("diyidlr");
				/** 第二代理人 */
				String dierdlr = d.getValue("dierdlr");
				/** 开始阶段 */
				String kaishijd = d.getValue("kaishijd");
				String rw_rwsl_id = d.getValue("rw_rwsl_id");
				String anjuanlx=d.getValue("anjuanlx");

				// Closes the incoming task first: status 03, with the current user and time as
				// executor and completion time.
				DataBus lacj_zxqrw = new DataBus();
				lacj_zxqrw.setValue("aj_ajxxb_id", ajxxbId);
				lacj_zxqrw.setValue("chengxutzfx", "T04");
				lacj_zxqrw.setValue("zhixingsj", DateUtil.currentDateTime());
				lacj_zxqrw.setValue("zhixingr", CUR_USERCODE);
				lacj_zxqrw.setValue("renwuzt", "03");
				lacj_zxqrw.setValue("rw_rwsl_id", rw_rwsl_id);
				lacj_zxqrw.setValue("wanchengrq", DateUtil.currentDateTime());
				daoRwRwsl.updateOneRwRwslForLacj_zxq(context).execute(lacj_zxqrw);

				d.setValue("zhixingr", zhubanr);
				// Only stage K1, stage S07 or case type 08 spawn the batch task and its split
				// tasks. The other stages just update the case below.
				if (kaishijd.compareTo("K1") == 0||"S07".equals(kaishijd)||"08".equals(anjuanlx)) {
				 // A fresh 32-char id is made only when none came in, so the batch task and every
				 // split task below share one flow id.
				 if(StringUtil.isEmpty(liuchengId)){
					 liuchengId = UUIDGenerator.getUUID32();
				 }
				 String plfaId = new InsertRenWu().insertRwPlfa(context,d, "05", "01", liuchengId);
				 // The co-worker gets a split task only when one is set and differs from the lead
				 // handler, so the lead never gets a second task.
				 if(!StringUtil.isEmpty(zhuanxier)&&!zhuanxier.equals(zhubanr)){
				 // zhixingr on d is overwritten before each split so that task goes to that
				 // person. After the loop d holds the last assignee.
				 d.setValue("zhixingr", zhuanxier);
				 new InsertRenWu().renwuFenJiePl(context, d, "052", "01", plfaId, "03", zhuanxier,liuchengId );
				 }
				 if(!StringUtil.isEmpty(fanyir)){
				 d.setValue("zhixingr", fanyir);
				 new InsertRenWu().renwuFenJiePl(context, d, "054", "01", plfaId, "01",fanyir ,liuchengId );
				 }
				 if(!StringUtil.isEmpty(zhitur)){
				 d.setValue("zhixingr", zhitur);
				 new InsertRenWu().renwuFenJiePl(context, d, "053", "01", plfaId, "02", zhitur,liuchengId );
				 }
				}

				DataBus ajxxb = new DataBus();
				ajxxb.setValue("zhubanr", zhubanr);
				ajxxb.setValue("diyidlr", diyidlr);
				ajxxb.setValue("dierdlr", dierdlr);
				ajxxb.setValue("zhuanxier", zhuanxier);
				ajxxb.setValue("fanyir", fanyir);
				ajxxb.setValue("zhitur", zhitur);
				ajxxb.setValue("aj_ajxxb_id",ajxxbId);
				daoAjAjxxb.updateOneAjAjxxbForFa(context).execute(ajxxb); // 案件信息表中写入主办人、代理人、专协、翻译人、制图人
				
				DataBus ajxxbAjzt = new DataBus();
					// 按开始阶段设置案件的当前阶段和状态
					if (null != kaishijd && kaishijd.compareTo("K2") == 0) {
						ajxxbAjzt.setValue("dangqianjd", "S02");
						ajxxbAjzt.setValue("dangqianzt", "S0202");
						// zhuangtaibh is set after ajxxb was already used for the case update, so
						// it only reaches the status history row written below.
						ajxxb.setValue("zhuangtaibh", "S0202");
					} else if (null != kaishijd && kaishijd.compareTo("K3") == 0) {
						ajxxbAjzt.setValue("dangqianjd", "S05");
						ajxxbAjzt.setValue("dangqianzt", "S0501");
						ajxxb.setValue("zhuangtaibh", "S0501");
					}else if (null != kaishijd && kaishijd.compareTo("K4") == 0) {
						ajxxbAjzt.setValue("dangqianjd", "S07");
						ajxxbAjzt.setValue("dangqianzt", "S0601");
						ajxxb.setValue("zhuangtaibh", "S0601");
					}
					else if (null != kaishijd && kaishijd.compareTo("K5") == 0) {
						ajxxbAjzt.setValue("dangqianjd", "S08");
						ajxxbAjzt.setValue("dangqianzt", "S0702");
						ajxxb.setValue("zhuangtaibh", "S0702");
					}
					else {
						ajxxbAjzt.setValue("dangqianjd", "S01");
						ajxxbAjzt.setValue("dangqianzt", "S0104");
						ajxxb.setValue("zhuangtaibh", "S0104");
					}
				ajxxbAjzt.setValue("aj_ajxxb_id",ajxxbId);
				daoAjAjxxb.updateOneAjAjxxbForAjzt(context).execute(ajxxbAjzt); // 更新案件的阶段
				// 案件状态历史表
				ajxxb.setValue("shijian", DateUtil.currentDateTime());
				ajxxb.setValue("caozuor", CUR_USERCODE);
				daoAjZtls.insertOneAjZtls(context).execute(ajxxb);
			}
		
		}
	
	
	/**
	 * 案件管理—案件操作—定稿确认—查询案件信息（方便只读的时候查）
	 * 
	 * @throws TxnException
	 */
	public void txn020000361(TxnContext context) throws TxnException {

		daoAjajbz.selectAjZhijianlsList(context)
				.execute(this.inputNode, this.outputNode);
	}
	
	/**
	 * 案件管理-案件操作-财务管理-缴纳年费
	 * 
	 * @param context
	 */
	public void txn020000362(TxnContext context) throws TxnException {
		DataBus d = context.getRecord("record");
		//费减比例
		double feijianbl=d.getDouble("feijianbl");
		String shenqingr=d.getValue("shenqingr");
		//第几年费
		int nianfeisnd=d.getInt("nianfeisnd");
		//年费起算日所属时段
		int d_dateTime=0;
		double a=0.0;
		// Set before the query because d is also its parameter record.
		d.setValue("kehuqr", "01");
		Recordset fynfList=daoFyNf.selectFyNfList(context).getRecordset(d);
		if(fynfList!=null&&fynfList.size()>0){
			// Start of the fee year: the filing date moved by (nianfeisnd-1)*12 months, then
			// compared as a yyyyMMdd number. For example year 3 adds 24 months.
			String caijuqsjStart=DateCalculateTools.naturalCalculate(shenqingr, String.valueOf((nianfeisnd-1)*12), "0");
			int sqr=Integer.parseInt(caijuqsjStart);
			// The start date picks one of eight periods, and 2011-01-01, 2012-01-01 and 2013-01-01
			// each form a period of their own. Each period reduces a different set of
			// remaining-year offsets.
			if(sqr<=20091231){
				d_dateTime=1;
			}else if(sqr>=20100101&&sqr<=20101231){
				d_dateTime=2;
			}else if(sqr==20110101){
				d_dateTime=3;
			}else if(sqr>20110101&&sqr<=20111231){
				d_dateTime=4;
			}else if(sqr==20120101){
				d_dateTime=5;
			}else if(sqr>20120101&&sqr<=20121231){
				d_dateTime=6;
			}else if(sqr==20130101){
				d_dateTime=7;
			}else if(sqr>20130101){
				d_dateTime=8;
			}else{
				d_dateTime=8;
			}
			for (Iterator iterator = fynfList.iterator(); iterator.hasNext();) {
				DataBus fynfTemp=(DataBus) iterator.next();
				int na=fynfTemp.getInt("zhuanlind");
				// Offset between this row's patent year and the paid year number. The reduction
				// rules below test this value.
				int nianfeis=na-nianfeisnd;
				// Base amount by patent year, e.g. year 4 gives 1200.0. With feijianbl 85 that
				// becomes about 180.
				if(na<=3){
					a=900.0;
				}else if(na>=4&&na<=6){
					a=1200.0;
				}else if(na>=7&&na<=9){
					a=2000.0;
				}else if(na>=10&&na<=12){
					a=4000.0;
				}else if(na>=13&&na<=15){
					a=6000.0;
				}else if(na>=16&&na<=20){
					a=8000.0;
				}
				//计算费减后的金额
				if (d_dateTime==1) {
					if (nianfeis<3) {
						a=a*(1-feijianbl/100);
					}
				}
				if (d_dateTime==2) {
					if (nianfeis<3||nianfeis==9) {
						a=a*(1-feijianbl/100);
					}
				}
				if (d_dateTime==3) {
					if (nianfeis<3||nianfeis==8||nianfeis==9) {
						a=a*(1-feijianbl/100);
					}
				}
				if (d_dateTime==4) {
					if (nianfeis<3||nianfeis==5||nianfeis==8||nianfeis==9) {
						a=a*(1-feijianbl/100);
					}
				}
				if (d_dateTime==5) {
					if (nianfeis<10&&nianfeis!=3&&nianfeis!=4&&nianfeis!=6) {
						a=a*(1-feijianbl/100);
					}
				}
				if (d_dateTime==6) {
					if (nianfeis<10&&nianfeis!=3&&nianfeis!=6) {
						a=a*(1-feijianbl/100);
					}
				}
				if (d_dateTime==7) {
					if (nianfeis<10&&nianfeis!=3) {
						a=a*(1-feijianbl/100);
					}
				}
				if (d_dateTime==8) {
					if (nianfeis<10) {
						a=a*(1-feijianbl/100);
					}
				}
				// Written as the double's string form, so it may carry long binary fractions.
				fynfTemp.setValue("guanfei", a+"");
				daoFyNf.updateForNfUpdate(context).execute(fynfTemp);
			}
		}
			
	}

	
	/**
	 * 录入准备—录入—案件采集—采集完成提交
	 * 
	 * @throws TxnException
	 */
	
	public void txn020001315(TxnContext context) throws TxnException {
		daoWjWjdy.selectOneWjWjdyForgw(context).execute(inputNode,"rw");
		String houxurw = context.getRecord("rw").getValue("houxurw");
		String jizhunrlx="";
		if(!StringUtils.isEmpty(houxurw)){
			// houxurw is a comma-separated list of task-definition ids. Each lookup reuses the
			// jizhunrlx record.
			String[] strarr = houxurw.split(",");
			for(int i=0;i<strarr.length;i++){
				DataBus rwrwdy = new DataBus();
				rwrwdy.setValue("rw_rwdy_id", strarr[i]);
			    daoRwRwdy.selectOneRwRwdy(context).execute(rwrwdy,"jizhunrlx");
			    String houxuzd = context.getRecord("jizhunrlx").getValue("jizhunrlx");
			    // Each type is put in front with a trailing dash, so ids a,b with types X,Y give
			    // "Y-X-". No ids gives an empty string.
			    jizhunrlx=houxuzd + "-" + jizhunrlx;
			}
		}
		context.getRecord(outputNode).setValue("returns", jizhunrlx);
	}
	
	

	/**
	 * 案件管理--案件操作--收件确立--事务
	 * @throws TxnException
	 */
	public void txn02ajxx001(TxnContext context) throws TxnException {
		daoAjAjxxb.updateOneAjAjxxbZlmc(context).execute(this.inputNode);
	}

	public void txn02ajfydy001(TxnContext context) throws TxnException{
		DataBus record = context.getRecord("record");
		Recordset reds = context.getRecordset("fy_fdmx");
		String remark=record.getValue("beizhu");
		String ajajfydyId=record.getValue("aj_ajfydy_id");
		if(StringUtils.isNotEmpty(remark)){
			// Each run of line breaks becomes one space so the remark stays on one line. The class
			// also matches '|'.
			remark=remark.replaceAll("[\r|\n]+", " ");
			record.setValue("beizhu", remark);
		}
		if(StringUtils.isEmpty(ajajfydyId)){
			//主表入库
			daoAjAjfydy.insertOneAjAjfydy(context).execute(record);
			// Read back after the insert so new detail rows can be linked to the header id.
			ajajfydyId=record.getValue("aj_ajfydy_id");
		}else{
			//主表更新
			daoAjAjfydy.updateOneAjAjfydy(context).execute(record);
		}
		
		//子表入库更新
		for (Iterator iterator = reds.iterator(); iterator.hasNext();) {
			DataBus d = (DataBus) iterator.next();
			String fydyFdmxId = d.getValue("fydy_fdmx_id");
			// Detail rows with no id are inserted under the header, and the rest are updated in
			// place.
			if(StringUtils.isEmpty(fydyFdmxId)){
				d.setValue("fydy_id", ajajfydyId);
				daoFydyFdmx.insertOneFydyFdmx(context).execute(d);
			}else{
				daoFydyFdmx.updateOneFydyFdmx(context).execute(d);
			}
		}
		
	}
	
	public void txn02ajfydy002(TxnContext context) throws TxnException{
		daoAjAjfydy.selectAjAjfydyList(context).execute("select-key","record");
	}
	public void txn02ajfydy003(TxnContext context) throws TxnException{
		DataBus record = context.getRecord("record");
		// fydy_id carries the header id so the detail query selects only this header's rows.
		record.setValue("fydy_id", record.getValue("aj_ajfydy_id"));
		daoFydyFdmx.selectFydyFdmxList2(context).execute(record,"fy_fdmx");
		//格式化列表中的文本框
		Recordset recordSet= context.getRecordset("fy_fdmx");
		String[] sims = { "biaozhunje", "shijije" };
		for (Iterator iterator = recordSet.iterator(); iterator.hasNext();) {
			DataBus dataBus = (DataBus) iterator.next();
			FormatUtil.doubleFormat("###,###.00",dataBus,sims);
		}
		// Runs last and loads the header back into record.
		daoAjAjfydy.selectOneAjAjfydy(context).execute(record,"record");
	}
	public void txn02ajfydy004(TxnContext context) throws TxnException{
		Recordset recordset = context.getRecordset("record");
		for (Iterator iterator = recordset.iterator(); iterator.hasNext();) {
			DataBus d = (DataBus) iterator.next();
			daoAjAjfydy.deleteOneAjAjfydy(context).execute(d);
			// Details are deleted by fydy_id, which is copied from the header id.
			d.setValue("fydy_id", d.getValue("aj_ajfydy_id"));
			daoFydyFdmx.deleteOneFydyFdmxList(context).execute(d);
		}
	}
	public void txn02ajfydy005(TxnContext context) throws TxnException{
		Recordset recordset = context.getRecordset("fy_fdmx");
		for (Iterator iterator = recordset.iterator(); iterator.hasNext();) {
			DataBus d = (DataBus) iterator.next();
			daoFydyFdmx.deleteOneFydyFdmx(context).execute(d);
		}
	}
	public void txn02ajfydy006(TxnContext context) throws TxnException{
		DataBus record=context.getRecord("record");
		String ajxxbId=record.getValue("aj_ajxxb_id");
		//案件信息源自id
		String ysajxxbId=record.getValue("aj_ajxxb_id_copy");
		//案件更新后的id为空时，不复制案件
		//案件更新后id不为空，且与更新前id不相等时，复制更新前id的案件费用
		if(StringUtils.isNotEmpty(ajxxbId)&&!ajxxbId.equals(ysajxxbId)){
			record.setValue("aj_ajxxb_id", ysajxxbId);
			Recordset ajFyRecord = daoAjAjfydy.selectAjAjfydyList(context).getRecordset(record);
			if(ajFyRecord!=null&&ajFyRecord.size()>0){
				for (Iterator iterator = ajFyRecord.iterator(); iterator.hasNext();) {
					DataBus ajTemp=(DataBus) iterator.next();
					ajTemp.setValue("fydy_id", ajTemp.getValue("aj_ajfydy_id"));
					// Details are fetched before the insert, because the insert puts the new
					// header id into ajTemp.
					Recordset fyFdmxrecord = daoFydyFdmx.selectFydyFdmxList(context).getRecordset(ajTemp);
					ajTemp.setValue("aj_ajxxb_id", ajxxbId);
					daoAjAjfydy.insertOneAjAjfydy(context).execute(ajTemp);
					String ysId=ajTemp.getValue("aj_ajfydy_id");
					if(fyFdmxrecord!=null&&fyFdmxrecord.size()>0){
						for (Iterator iterator2 = fyFdmxrecord.iterator(); iterator2.hasNext();) {
							DataBus tem2=(DataBus) iterator2.next();
							// Copied details are re-linked to the new header.
							tem2.setValue("fydy_id", ysId);
							daoFydyFdmx.insertOneFydyFdmx(context).execute(tem2);
						}
					}
				}
			}
		}
	}
	
	// 根据流水号生成案件打印编号
	private void copyInsertOneAjxx(String ajxxbId) throws TxnException{
		DataBus record2 = new DataBus();
		record2.setValue("aj_ajxxb_id", ajxxbId);
		String dydfid=PublicResource.getSerialFactory().getNextSerial("YWBH", "AJ");
		new CodeNoService().getAjNo(record2);
		dydfid=dydfid+"_"+record2.getValue("lsh");
	}

	

	
	
}
