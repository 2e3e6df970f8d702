package cn.rensaza.eac.ajgl.txn;

import cn.rensaza.common.component.exception.TxnException;
import cn.rensaza.common.component.util.DateUtil;
import cn.rensaza.common.context.DataBus;
import cn.rensaza.common.context.TxnContext;
import cn.rensaza.common.dao.resource.PublicResource;
import cn.rensaza.common.tag.dao.InjectDAO;
import cn.rensaza.eac.common.UserService;
import cn.rensaza.eac.common.Xtbeizhuxx;
import cn.rensaza.eac.common.codeDefine.InsertRenWu;
import cn.rensaza.eac.common.util.CodeDataUtils;
import cn.rensaza.eac.dao.ajgl.AjAjbgls;
import cn.rensaza.eac.dao.ajgl.AjAjxxb;
import cn.rensaza.eac.dao.ajgl.AjAjxxbPct;
import cn.rensaza.eac.dao.ajgl.AjAjxxbQt;
import cn.rensaza.eac.dao.ajgl.AjZhijianls;
import cn.rensaza.eac.dao.ajgl.AjZtls;
import cn.rensaza.eac.dao.fy.FyFd;
import cn.rensaza.eac.dao.fy.FyFdmx;
import cn.rensaza.eac.dao.fy.FyNf;
import cn.rensaza.eac.dao.jgyhgl.BeaconSecUser;
import cn.rensaza.eac.dao.khgl.Khjbxxb;
import cn.rensaza.eac.dao.rwgl.RwRwsl;
import cn.rensaza.eac.dao.wjgl.WjWjxx;
import java.util.HashMap;
import java.util.Iterator;

import org.apache.commons.lang.StringUtils;

public class TxnAjAjxxb {
	private final HashMap<String, String> outputData = new HashMap<String, String>();// 存放查询出的结果。
	// 定义输入结点
	public String inputNode = null;
	// 定义输出结点
	public String outputNode = null;
	@InjectDAO
	private AjAjbgls daoAjAjbgls = null;
	@InjectDAO
	private FyFd daoFyFd = null;
	@InjectDAO
	private FyFdmx daoFyFdmx = null;
	@InjectDAO
	private AjAjxxb daoAjAjxxb = null;
	@InjectDAO
	private RwRwsl daoRwRwsl = null;
	@InjectDAO
	private WjWjxx daoWjWjxx = null;
	@InjectDAO
	private AjAjxxbPct daoAjAjxxbPct = null;
	@InjectDAO
	private AjAjxxbQt daoAjAjxxbQt = null;
	@InjectDAO
	private AjZtls daoAjZtls = null;
	@InjectDAO
	private Khjbxxb daoKhjbxxb = null;
	
	@InjectDAO
	private FyNf daoFyNf = null;
	@InjectDAO
	private BeaconSecUser daoBeaconSecUser = null;
	@InjectDAO
	private AjZhijianls daoAjZhijianls = null;
	
	/**
	 * 用于接收分案方式录案界面中保存的数据
	 * @throws TxnException
	 */
	public void txn020000325(TxnContext context)throws TxnException {
		//定义案件类型
		String anjuanlx = context.getRecord("info").getValue("anjuanlx");
		//从后台文件中拿到原来的状态码值
		String codevalue = CodeDataUtils.getCodevalueByCodename("当前状态[案卷信息]",context.getRecord("info").getValue("dangqianzt"));
		//定义输入结点，并取当前状态中的值
		String dangqianzt = context.getRecord("record").getValue("dangqianzt");
		//定义输入结点，并取案卷id中的值
		String ajAjxxbId = context.getRecord("record").getValue("aj_ajxxb_id");
		String anjuanlxSusong = context.getRecord("record").getValue("anjuanlx_susong");
		// The zhangdanlxr1 value replaces zhangdanlxr only when it is non-empty.
		if(!StringUtils.isEmpty(context.getRecord(this.inputNode).getValue("zhangdanlxr1"))){
			context.getRecord(this.inputNode).setValue("zhangdanlxr", context.getRecord(this.inputNode).getValue("zhangdanlxr1"));
		}
		//修改审判信息表的值
		//一审
		DataBus yishen = context.getRecord("yishenxx");
		String yishen_anyou = yishen.getValue("anyou");
		//二审
		DataBus ershen = context.getRecord("ershenxx");
		//再审
		DataBus zaishen = context.getRecord("zaishenxx");
		//直接执行
		DataBus zhixing = context.getRecord("zhixingxx");
		
		// All four stages share the case's litigation type. The last three also copy the
		// first-instance cause.
		yishen.setValue("anjuanlx_susong", anjuanlxSusong );
		
		ershen.setValue("anjuanlx_susong", anjuanlxSusong );
		ershen.setValue("anyou", yishen_anyou );
		
		zaishen.setValue("anjuanlx_susong", anjuanlxSusong );
		zaishen.setValue("anyou", yishen_anyou );
		
		zhixing.setValue("anjuanlx_susong", anjuanlxSusong );
		zhixing.setValue("anyou", yishen_anyou );
		daoAjAjxxbQt.updateOneAjAjxxbQt_susongjd(context).execute(yishen);
		daoAjAjxxbQt.updateOneAjAjxxbQt_susongjd(context).execute(ershen);
		daoAjAjxxbQt.updateOneAjAjxxbQt_susongjd(context).execute(zaishen);
		daoAjAjxxbQt.updateOneAjAjxxbQt_susongjd(context).execute(zhixing);
		//查
		daoAjAjxxb.selectOneAjAjxxbForKh(context).execute(this.inputNode, "khbh");
		// A null remark is treated as "", so null and empty count as equal.
		String beizhu2="";
		if(context.getRecord("khbh").getValue("beizhu")!=null){
			beizhu2 = context.getRecord("khbh").getValue("beizhu");
		}
		String userCode=UserService.getUserCode(context);
		//如果案件状态小于S0201那么直接执行更新，无需留下修改痕迹
		if (codevalue.compareTo("S0201")<0){
			daoAjAjxxb.updateOneAjAjxxb(context).execute(this.inputNode);
			daoAjAjxxbPct.updateOneAjAjxxbPct(context).execute(this.inputNode);
			daoKhjbxxb.updateOneKhjbxxbForjfr(context).execute(this.inputNode);
			String kaishijd = context.getRecord("record").getValue("kaishijd");
			String nianfeidjksnd = context.getRecord("record").getValue("nianfeidjksnd");
			//未填年费登记开始年度时继续走后面的留痕更新
			if (null != nianfeidjksnd && !"".equals(nianfeidjksnd)) {
				String zhuanlilx = context.getRecord("record").getValue("zhuanlilx");
				double feijianbl =  context.getRecord("record").getDouble("feijianbl");
				// The arrays are indexed by year minus one, so index 0 is year 1. The first two
				// arrays cover 20 years and the last two cover 10.
				String [] guanfeiArr = new String[]{"900","900","900","1200","1200","1200","2000","2000","2000","4000","4000","4000","6000","6000","6000","8000","8000","8000","8000","8000"};
				String [] fuwufArr = new String[]{"400","400","400","500","500","500","600","600","600","700","700","700","800","800","800","900","900","900","900","900"};
				String [] fuwufArr2 = new String[]{"300","300","300","400","400","600","600","600","700","700"};
				String [] guanfeiArr2 = new String[]{"600","600","600","900","900","1200","1200","1200","2000","2000"};
				// This one DataBus is reused for every year. Each insert overwrites the same keys.
				DataBus data = new DataBus();

				data.setValue("aj_ajxxb_id", ajAjxxbId);
				if ("K5".equals(kaishijd)) {
					if ("01".equals(zhuanlilx)) {//发明
						// Rows start after the given start year. For example, nianfeidjksnd 3
						// inserts years 4 to 20. A value of 20 or more inserts nothing.
						for (int i = Integer.parseInt(nianfeidjksnd); i < 20; i++) {
							String zhuanlind = String.valueOf(i+1);
							// The fee is the base fee reduced by feijianbl percent, written as a
							// Double string. For example, base 900 with feijianbl 50 gives 900 *
							// 0.5 = "450.0".
							data.setValue("guanfei", String.valueOf(Double.valueOf(Double.parseDouble(guanfeiArr[i])*(1-feijianbl/100))));
							data.setValue("fuwuf",fuwufArr[i]);
							data.setValue("zhuanlind", zhuanlind);
							data.setValue("tongzhikh", "01");
							data.setValue("kehuqr", "01");
							data.setValue("daokuanbj", "01");
							daoFyNf.insertOneFyNf(context).execute(data);
						}
					}else if ("02".equals(zhuanlilx)) {
						// Unlike the "01" branch, this always inserts years 1 to 10 and ignores
						// nianfeidjksnd.
						for (int i = 0; i < 10; i++) {
							String zhuanlind = String.valueOf(i+1);
							data.setValue("guanfei", String.valueOf(Double.valueOf(Double.parseDouble(guanfeiArr2[i])*(1-feijianbl/100))));
							data.setValue("fuwuf",fuwufArr2[i]);
							data.setValue("zhuanlind", zhuanlind);
							data.setValue("tongzhikh", "01");
							data.setValue("kehuqr", "01");
							data.setValue("daokuanbj", "01");
							daoFyNf.insertOneFyNf(context).execute(data);
						}
					}else if ("03".equals(zhuanlilx)) {
						for (int i = 0; i < 10; i++) {
							String zhuanlind = String.valueOf(i+1);
							data.setValue("guanfei", String.valueOf(Double.valueOf(Double.parseDouble(guanfeiArr2[i])*(1-feijianbl/100))));
							data.setValue("fuwuf",fuwufArr2[i]);
							data.setValue("zhuanlind", zhuanlind);
							data.setValue("tongzhikh", "01");
							data.setValue("kehuqr", "01");
							data.setValue("daokuanbj", "01");
							daoFyNf.insertOneFyNf(context).execute(data);
						}
					}
				}
				// One fee sheet is created per save. Every detail row below points to it.
				String fy_fd_id = PublicResource.getSerialFactory().getNextSerial("YWBH", "FD");
				String date1 = DateUtil.currentDate();
				String uuid = UserService.getUserCode(context);
				DataBus data1 = new DataBus();
				data1.setValue("fy_fd_id", fy_fd_id);
				data1.setValue("zhizuorq", date1);
				data1.setValue("zhizuor", uuid);
				data1.setValue("shenhebj", "01");
				data1.setValue("feidanlx", "年登印费");
				data1.setValue("aj_ajxxb_id", ajAjxxbId);
				data1.setValue("state", "01");
				daoFyFd.insertOneFyFd(context).execute(data1);

				String dyid = null;
				String nf = null;
				// One detail row is written for each year before the start year. For example,
				// start year 3 gives rows for years 1 and 2, and start year 1 gives none while the
				// sheet itself is still inserted.
				for (int i = 1; i < Integer.parseInt(nianfeidjksnd); i++) {
					nf = String.valueOf(i);
					if (!StringUtils.isEmpty(nf)) {
						// The year is padded to two digits, so type "01" year 3 becomes "fmnf03".
						if (Integer.parseInt(nf)<10) {
							nf = "0" + nf;
						}
						// For any zhuanlilx other than "01", "02" or "03", dyid stays null in
						// every row.
						if ("01".equals(zhuanlilx)) {
							dyid = "fmnf"+nf;
						}else if ("02".equals(zhuanlilx)){
							dyid = "xxnf"+nf;
						}else if ("03".equals(zhuanlilx)){
							dyid = "wgnf"+nf;
						}
					}
					DataBus data2 = new DataBus();
					data2.setValue("fy_fdmx_id", "");
					data2.setValue("fy_fd_id", fy_fd_id);
					data2.setValue("xishu", "1");
					data2.setValue("guanfeibj", "01");
					data2.setValue("fy_fxdy_id", dyid);
					daoFyFdmx.insertOneFyFdmx(context).execute(data2);
				}
				// Returning here skips the change history, the status history and the remark
				// record below.
				return ;
			}
		}
		//保存案件对象到DataBus
		txn020000319(anjuanlx,ajAjxxbId,context);
		
		//保存修改痕迹
		DataBus inDataBus = (DataBus)context.getRecord("record");
		Iterator<String> iter = (Iterator<String>) inDataBus.keySet().iterator();
		while(iter.hasNext()) {
			String key = iter.next().toString();
			String newvalue = inDataBus.getValue(key);
			String oldvalue = (String) this.outputData.get(key);
			
			// A field is logged only when its value differs from the one in outputData. A key
			// missing from outputData has a null old value and is always logged.
			if(!newvalue.equals(oldvalue)) {
				String caozuosj = DateUtil.currentDateTime();
				DataBus deltail = new DataBus();
				deltail.setValue("aj_ajxxb_id", ajAjxxbId);
				deltail.setValue("ziduanmc", key);
				deltail.setValue("biangengq", oldvalue);
				deltail.setValue("biangengh", newvalue);
				deltail.setValue("caozuor", userCode);
				deltail.setValue("caozuosj", caozuosj);
				
				daoAjAjbgls.insertOneAjAjbgls(context).execute(deltail);			
			}						
		}		
		daoAjAjxxb.updateOneAjAjxxb(context).execute(this.inputNode);
		
  		String khJbxxbId = context.getRecord(this.inputNode).getValue("kh_jbxxb_id");  
  		
  		//获得修改后的备注
		String beizhu1 = "";
		if(context.getRecord(this.inputNode).getValue("beizhu")!=null){
			beizhu1 = context.getRecord(this.inputNode).getValue("beizhu");
		}
  		
  		// A remark entry is written only when the submitted remark differs from the one read
  		// before the update.
  		if(!beizhu1.equals(beizhu2)){
	    	Xtbeizhuxx.insertBz(context, ajAjxxbId, khJbxxbId, 
	    			Xtbeizhuxx.BZ_AJXX, beizhu1, "【案卷信息：修改备注】" , "");	    	
	    }
		
		
		//状态一样的就不录入了
		if(!codevalue.equals(dangqianzt)){
			//往AjZtls中录入一条数据
			DataBus ztls = new DataBus();
			ztls.setValue("aj_ajxxb_id", ajAjxxbId);
			//状态
			ztls.setValue("zhuangtaibh", dangqianzt);
			//修改人
			ztls.setValue("caozuor",  context.getOperData().getUserName());
			//修改方式
			ztls.setValue("xiugaifs", "02");
			//修改时间
			ztls.setValue("shijian", DateUtil.currentDateTime());
			
			daoAjZtls.insertOneAjZtls(context).execute(ztls);
		}

		this.daoAjAjxxbPct.updateOneAjAjxxbPct(context).execute(this.inputNode);

		//更新当事人信息中的AJ_AJXXB_ID
		this.daoKhjbxxb.updateOneKhjbxxbForjfr(context).execute(this.inputNode);
		
	}
	
	 //将分案方式得到的取出放到hashmap
    public void computeType(TxnContext context, HashMap<String, String> map, String[] nodeNames) throws TxnException {
    	// This reads the record literally named "outputNode", not the outputNode field. Type "09"
    	// adds a stage code to each node's values.
    	String anjuanlx = context.getRecord("outputNode").getValue("anjuanlx");
		// Nodes are copied in array order into one map, so a later node overwrites equal keys from
		// an earlier one.
		for (int i = 0; i < nodeNames.length; i++) {
			if("09".equals(anjuanlx)){
				addRecordSetToHashmap1(context, map, nodeNames[i]);
			}else{
				addRecordSetToHashmap(context, map, nodeNames[i]);
			}
		}
	}
    
    public void addRecordSetToHashmap1(TxnContext context, HashMap<String, String> map, String nodeName) throws TxnException {
    	//按审判信息结点写入对应的诉讼阶段码值
    	if(nodeName.equals("yishenxx")){
    		Iterator it = null;
    		//取出记录集 start -------------------------
    		DataBus rst = context.getRecordset(nodeName).get(0);
    		//取出记录集 end ---------------------------
    		
   			String key;
   			for (it = rst.keySet().iterator(); it.hasNext();) {
   				key = it.next().toString();
   				map.put(key, rst.getValue(key));
   			}    		
   			// This is set after the copy, so it wins over any susongjd value in the row.
   			map.put("susongjd", "01");
    	}else if(nodeName.equals("ershenxx")){
    		Iterator it = null;
    		//取出记录集 start -------------------------
    		DataBus rst = context.getRecordset(nodeName).get(0);
    		//取出记录集 end ---------------------------
    		
   			String key;
   			for (it = rst.keySet().iterator(); it.hasNext();) {
   				key = it.next().toString();
   				map.put(key, rst.getValue(key));
   			} 
   			map.put("susongjd", "02");
    	}else if(nodeName.equals("zaishenxx")){
    		Iterator it = null;
    		//取出记录集 start -------------------------
    		DataBus rst = context.getRecordset(nodeName).get(0);
    		//取出记录集 end ---------------------------
    		
   			String key;
   			for (it = rst.keySet().iterator(); it.hasNext();) {
   				key = it.next().toString();
   				map.put(key, rst.getValue(key));
   			}    
   			map.put("susongjd", "03");
    	}else if(nodeName.equals("zhixingxx")){
    		Iterator it = null;
    		//取出记录集 start -------------------------
    		DataBus rst = context.getRecordset(nodeName).get(0);
    		//取出记录集 end ---------------------------
    		
   			String key;
   			for (it = rst.keySet().iterator(); it.hasNext();) {
   				key = it.next().toString();
   				map.put(key, rst.getValue(key));
   			}    
   			map.put("susongjd", "04");
    	}else{	
    		Iterator it = null;
    		//取出记录集 start -------------------------
    		DataBus rst = context.getRecordset(nodeName).get(0);
    		//取出记录集 end ---------------------------
    		
   			String key;
   			for (it = rst.keySet().iterator(); it.hasNext();) {
   				key = it.next().toString();
   				map.put(key, rst.getValue(key));
   			}   			
    	}
	}
	
	public void addRecordSetToHashmap(TxnContext context, HashMap<String, String> map, String nodeName) throws TxnException {
		
		Iterator it = null;
		//取出记录集 start -------------------------
		DataBus rst = context.getRecordset(nodeName).get(0);
		//取出记录集 end ---------------------------
		
		String key;
		for (it = rst.keySet().iterator(); it.hasNext();) {
			key = it.next().toString();
			map.put(key, rst.getValue(key));
		}
	}
	
	
	
	/*
	 * 复核刑事任务转送任务确
	 */
	public void txn020000322(TxnContext context) throws TxnException {
		//用户类型
		DataBus selectKey = (DataBus)context.getRecord("select-key");
		String userLx = selectKey.getValue("user_lx");
		//当前状态
		String dangqianzt=selectKey.getValue("dangqianzt");
		//用户ID
		String[] userIdArr = null;
		// The user_id and leixing values are parallel comma-separated lists paired by position.
		// Pairing stops at the shorter list.
		if(null!=selectKey.getValue("user_id")&&selectKey.getValue("user_id").indexOf(",")==-1){
			userIdArr = new String[]{selectKey.getValue("user_id")};
		}else{
			userIdArr = selectKey.getValue("user_id").split(",");
		}
		//用户分类
		String[] leixingArr = null;
		if(null!=selectKey.getValue("leixing")&&selectKey.getValue("leixing").indexOf(",")==-1){
			leixingArr = new String[]{selectKey.getValue("leixing")};
		}else{
			leixingArr = selectKey.getValue("leixing").split(",");
		}
		DataBus data1 = new DataBus();
		String userId = "";
		/*
		 * 给复核任务的接件人
		 */
		if(null!=userLx&&userLx.compareTo("01")==0){
			for (int i = 0; i < userIdArr.length&&i < leixingArr.length; i++) {
				if(null!=leixingArr[i]&&leixingArr[i].compareTo("02")==0){
					if(!StringUtils.isEmpty(userIdArr[i])){
						userId = userId + userIdArr[i] +",";
					}
					
				}
			}
			if(!StringUtils.isEmpty(userId)){
				// This drops the trailing comma added after each id.
				data1.setValue("user_id", userId.substring(0, userId.length()-1));
				this.daoBeaconSecUser.selectBeaconSecUserByUserid(context).execute(data1, this.outputNode);
			}
		}
		/*
		 * 给执行任务的接件人
		 */
		if(null!=userLx&&userLx.compareTo("02")==0){
			for (int i = 0; i < userIdArr.length&&i < leixingArr.length; i++) {
				if(null!=leixingArr[i]&&leixingArr[i].compareTo("08")==0){
					if(!StringUtils.isEmpty(userIdArr[i])){
						userId = userId + userIdArr[i] +",";
					}
				}
			}
			if(!StringUtils.isEmpty(userId)){
				data1.setValue("user_id", userId.substring(0, userId.length()-1));
				this.daoBeaconSecUser.selectBeaconSecUserByUserid(context).execute(data1, this.outputNode);
			}
		}
		//新案文件制备地点
		String paravalue = PublicResource.getBizPara().getBizPara("23.新案文件制备").getParaValue();
		//中间文件制备地点
		String paravalue2 = PublicResource.getBizPara().getBizPara("24.中间文件制备").getParaValue();
		// State "S0105" selects the new-case preparation location. Every other state selects the
		// intermediate one.
		if(null!=dangqianzt&&dangqianzt.compareTo("S0105")==0){
			selectKey.setValue("paravalue", paravalue);
		}else{
			selectKey.setValue("paravalue", paravalue2);
		}
	}
	
	/*
	 * 执行任务的"通过","驳回"
	 */
	@InjectDAO(value="daoAjZhijianls")
	public void txn020000323(TxnContext context) throws TxnException {

		//取出输入部分
		DataBus selectkey=(DataBus)context.getRecord("select-key");
		//任务ID
		String rw_rwdy_id = selectkey.getValue("rw_rwdy_id");
		//文件ID
		String wj_wjxx_id = selectkey.getValue("wj_wjxx_id");
		//流程ID
		String liuchengId = selectkey.getValue("liuchengid");
		String ajxxbId = selectkey.getValue("aj_ajxxb_id");
		//返回用户ID
		String userId = selectkey.getValue("zhixingr");
		//用户类型
		String userLx = selectkey.getValue("user_lx");
		String zhijianyj=selectkey.getValue("zhijianyj");
		String dangqianzt=selectkey.getValue("dangqianzt");
		//用户规则，指当前操作
		String userCode = UserService.getUserCode(context);
		//状态
		selectkey.setValue("renwuzt", "03");
		//完成日期
		selectkey.setValue("wanchengrq", DateUtil.currentDateTime());
		// An exception from the task update is printed and the rest of the method still runs.
		try {
			this.daoRwRwsl.updateOneRwRwslForAjajxxbid(context).execute(selectkey);
		} catch (Exception e) {
			e.printStackTrace();
		}
		DataBus wjWjxxDataBus = new DataBus();
		//按任务设置文件分层状态及对应回退状态
		String huitui="";
		// Tasks "06" and "08" go back as "zj" with file state "04". Tasks "062" and "082" go back
		// as "stfh" with state "06". Any other task leaves huitui empty and sets no file state,
		// but the file update still runs.
		if("06".compareTo(rw_rwdy_id) == 0 || "08".compareTo(rw_rwdy_id) == 0 ){
			huitui="zj";
			wjWjxxDataBus.setValue("wenjianfczt", "04");
		}else if("062".compareTo(rw_rwdy_id) == 0 || "082".compareTo(rw_rwdy_id) == 0 ){
			huitui="stfh";
			wjWjxxDataBus.setValue("wenjianfczt", "06");
			
		}
		wjWjxxDataBus.setValue("wj_wjxx_id", wj_wjxx_id);
		this.daoWjWjxx.updateWjWjxxWenjianfczt(context).execute(wjWjxxDataBus);
		selectkey.setValue("huitui", huitui);
		selectkey.setValue("zhubanr", userId);
		// The select-key record is published as record only after huitui and zhubanr are set, so
		// both are present before insertRw.
		context.setValue("record", selectkey);
		//JWF_inst的流程继续
		InsertRenWu insertRenWu = new InsertRenWu();
		//若用户为检务
		if(userLx.compareTo("01")==0){
			// For user type "01", tasks "06" and "062" lead to "05" and all others to "09". For
			// other user types, only "06" leads to "051", so "062" goes to "091".
			if("06".compareTo(rw_rwdy_id) == 0 || "062".compareTo(rw_rwdy_id) == 0 ){

				insertRenWu.insertRw(context, "05", "01", liuchengId);
			}else{
				insertRenWu.insertRw(context, "09", "01", liuchengId);
			}
		}else{
			if("06".compareTo(rw_rwdy_id) == 0){

				insertRenWu.insertRw(context, "051", "01", liuchengId);
			}else{

				insertRenWu.insertRw(context, "091", "01", liuchengId);
			}
		}
		//若当前状态为S0105，案件状态改为S0104
		if(dangqianzt.compareTo("S0105")==0){
			DataBus data=new DataBus();
			data.setValue("dangqianjd", "S01");
			data.setValue("dangqianzt","S0104");
			data.setValue("aj_ajxxb_id", ajxxbId);
			this.daoAjAjxxb.updateOneAjAjxxbForAjzt(context).execute(data);
			//向AjZtls录入表中录入一条数据
			data.setValue("zhuangtaibh","S0104");
			data.setValue("shijian", DateUtil.currentDateTime());
			data.setValue("caozuor", userCode);

			daoAjZtls.insertOneAjZtls(context).execute(data);
		}
		//录入在Ajzhijianls
		DataBus ajzhijianls=new DataBus();
		ajzhijianls.setValue("aj_ajxxb_id", ajxxbId);
		ajzhijianls.setValue("zhijianyj", zhijianyj);
		ajzhijianls.setValue("zhijianyuan", UserService.getUserCode(context));
		ajzhijianls.setValue("zhijiansj", DateUtil.currentDateTime());
		ajzhijianls.setValue("huituir", userId);
		this.daoAjZhijianls.insertOneAjZhijianls(context).execute(ajzhijianls);

	}

	/*串入退回原因
	 * 
	 */
	@InjectDAO(value="daoAjZhijianls")
	public void txn040000429(TxnContext context) throws TxnException {
		// The return reason is read into record_ajzj and then exposed as record.
		daoAjZhijianls.selectZjZjhuityy(context).execute(this.inputNode,"record_ajzj");
		context.setValue("record",context.getRecord("record_ajzj"));
	}
}
