package cn.rensaza.eac.ajgl.txn;
import cn.rensaza.common.component.exception.TxnException;
import cn.rensaza.common.component.util.DateUtil;
import cn.rensaza.common.context.DataBus;
import cn.rensaza.common.context.Recordset;
import cn.rensaza.common.context.TxnContext;
import cn.rensaza.common.dao.resource.PublicResource;
import cn.rensaza.common.tag.dao.InjectDAO;
import cn.rensaza.eac.common.UserService;
import cn.rensaza.eac.common.codeDefine.InsertRenWu;
import cn.rensaza.eac.dao.ajgl.AjAjxxb;
import cn.rensaza.eac.dao.ajgl.AjYxq;
import cn.rensaza.eac.dao.ajgl.AjZtls;
import cn.rensaza.eac.dao.rwgl.RwRwsl;
import cn.rensaza.eac.dao.wjgl.RwRwlcYwlx;
import cn.rensaza.eac.dao.wjgl.WjFwjbxx;
import cn.rensaza.eac.dao.wjgl.WjWjxx;
import cn.rensaza.eac.swgl.txn.until.OperateNbbh;
import java.util.Iterator;

import org.apache.commons.lang.StringUtils;

// Transaction handlers that update task, case status and document records.
public class TxnAjAjxxb {

	@InjectDAO
	private AjAjxxb daoAjAjxxb = null;

	@InjectDAO
	private AjYxq daoAjYxq = null;

	@InjectDAO
	private RwRwsl daoRwRwsl = null;

	@InjectDAO
	private WjWjxx daoWjWjxx = null;

	@InjectDAO
	private WjFwjbxx daoWjFwjbxx = null;

	@InjectDAO
	private AjZtls daoAjZtls = null;

	@InjectDAO
	private RwRwlcYwlx rwRwlcYwlx = null;

	/**
	 * Completes the quality-check task, then picks the next task from the business parameters.
	 * When files reach "03", it creates a dispatch record and links each file to it. Otherwise it
	 * only stamps the file state.
	 */
	public void txn020000329(TxnContext tc) throws TxnException {
		String userCode = UserService.getUserCode(tc);
		DataBus record = tc.getRecord("record");
		String ajAjxxbId = record.getValue("aj_ajxxb_id");
		String rwRwdyId = record.getValue("rw_rwdy_id");
		String liuchengid = record.getValue("liuchengid");
		String rwRwslId = record.getValue("rw_rwsl_id");
		String dangqianzt = record.getValue("dangqianzt");
		DataBus newRecord = new DataBus();
		newRecord.setValue("aj_ajxxb_id", ajAjxxbId);
		newRecord.setValue("chengxutzfx", "T08");
		newRecord.setValue("zhixingsj", DateUtil.currentDateTime());
		newRecord.setValue("zhixingr", userCode);
		newRecord.setValue("renwuzt", "03");
		newRecord.setValue("rw_rwsl_id", rwRwslId);
		newRecord.setValue("rw_rwdy_id", rwRwdyId);
		newRecord.setValue("wanchengrq", DateUtil.currentDateTime());
		daoRwRwsl.updateOneRwRwslForLacj2(tc).execute(new DataBus[]{newRecord});

		// 根据业务配置表基本参数确定移送对象
		String biaozhunwjygsj = PublicResource.getBizPara().getBizPara("23.新案文件制备").getParaValue();	//标准文件移送数据
		String zhongjianwjygsj = PublicResource.getBizPara().getBizPara("24.中间文件制备").getParaValue();	//中间文件移送数据
		String biaozhunwjdysj = PublicResource.getBizPara().getBizPara("32.新案质检").getParaValue();		//标准文件待验收数据
		String zhongjianwjyssj = PublicResource.getBizPara().getBizPara("33.中间文件质检").getParaValue();  //中间文件验收数据

		InsertRenWu rw = new InsertRenWu();
		String wenjianfczt = "";
		String danshou = "";
		// "062" is the standard check path. Any other task definition takes the intermediate path.
		if ("062".equals(rwRwdyId)) {
			// 标准质检
			if (biaozhunwjygsj.compareTo("01") == 0) {
				rw.insertRw(tc, "051", "01", liuchengid);
				wenjianfczt = "02";//已移送安档
			} else if (biaozhunwjdysj.compareTo("01") == 0) {
				danshou = "S0105";
				rw.insertRw(tc, "06", "01", liuchengid);	// 待归档
				wenjianfczt = "02";//是否档案馆，已移送
			} else {
				danshou = "S0106";
				wenjianfczt = "03";//已移送完毕
			}
		} else {
			// 中间质检
			if (zhongjianwjygsj.compareTo("01") == 0) {
				rw.insertRw(tc, "091", "01", liuchengid);	//制备文件移送案档任务
				wenjianfczt = "02";//已制备，已提交
			} else if (zhongjianwjyssj.compareTo("01") == 0) {
				rw.insertRw(tc, "08", "01", liuchengid);	//中间档案验收任务
				wenjianfczt = "02";//已制备，已提交
			} else {
				wenjianfczt = "03";//已移送完毕
			}
		}

		// danshou is set only on the "062" path when standard transfer is not "01". The case
		// status and history change only then.
		if (StringUtils.isNotEmpty(danshou)) {
			// 更新案件状态
			DataBus ajRecord = new DataBus();
			ajRecord.setValue("dangqianjd", "S01");
			ajRecord.setValue("dangqianzt", danshou);
			ajRecord.setValue("aj_ajxxb_id", ajAjxxbId);
			daoAjAjxxb.updateOneAjAjxxbForAjzt(tc).execute(new DataBus[]{ajRecord});
			//添加案件状态历史记录
			ajRecord.setValue("zhuangtaibh", danshou);
			ajRecord.setValue("shijian", DateUtil.currentDateTime());
			ajRecord.setValue("caozuor", userCode);
			// The same ajRecord is reused, so the history row also carries dangqianjd, dangqianzt
			// and aj_ajxxb_id from the status update above.
			daoAjZtls.insertOneAjZtls(tc).execute(new DataBus[]{ajRecord});
		}

		//查询所有文件信息
		Recordset rs = tc.getRecordset("wjrecord");
		if (StringUtils.isNotEmpty(wenjianfczt) && wenjianfczt.equals("03")) {
			DataBus ajRecord = new DataBus();
			ajRecord.setValue("aj_ajxxb_id", ajAjxxbId);
			daoAjAjxxb.selectOneAjAjxxb(tc).execute(ajRecord, "ajxx");
			String shenqingfs = tc.getRecord("ajxx").getValue("shenqingfs");
			String shenqingh = tc.getRecord("ajxx").getValue("shenqingh");
			//完成发文
			DataBus fwRecord = new DataBus();
			// dijiaofs follows shenqingfs: "01" gives "04", and "02" or "03" gives "05". Any other
			// value leaves it unset.
			if ("01".equals(shenqingfs)) {
				fwRecord.setValue("dijiaofs", "04");
			} else if ("02".equals(shenqingfs) || "03".equals(shenqingfs)) {
				fwRecord.setValue("dijiaofs", "05");
			}
			// danshou is non-empty here only on the "062" path with both standard parameters off,
			// where it is "S0106". Every other path uses "02".
			if (null != dangqianzt && StringUtils.isNotEmpty(danshou)) {
				fwRecord.setValue("leixing", "01");	//档案归档方式
			} else {
				fwRecord.setValue("leixing", "02");	//冷备方式
			}
			fwRecord.setValue("fawenzt", "01");
			fwRecord.setValue("tijiaosj", DateUtil.currentDateTime());
			fwRecord.setValue("aj_ajxxb_id", ajAjxxbId);
			fwRecord.setValue("shenqingh", shenqingh);
			// zongjians is the row count of wjrecord as text. For example, 3 file rows give "3".
			fwRecord.setValue("zongjians", rs.size() + "");
			fwRecord.setValue("fasongdx", "01");
			fwRecord.setValue("youxiaobj", "01");
			daoWjFwjbxx.insertOneWjFwjbxxb(tc).execute(new DataBus[]{fwRecord});
			// The dispatch id is read back from fwRecord after the insert. Each file update below
			// links to it, so the insert must come first.
			String wj_fwjbxx_id = fwRecord.getValue("wj_fwjbxx_id");
			Iterator it = rs.iterator();
			while (it.hasNext()) {
				DataBus record1 = (DataBus) it.next();
				String wj_wjxx_id = record1.getValue("wj_wjxx_id");
				String wenjianlb = record1.getValue("wenjianlb");
				DataBus newRecord1 = new DataBus();
				//修改文件信息
				newRecord1.setValue("tijiaosj", DateUtil.currentDateTime());
				newRecord1.setValue("leixing", wenjianlb);
				newRecord1.setValue("wenjianfczt", wenjianfczt);
				newRecord1.setValue("aj_ajxxb_id", ajAjxxbId);
				newRecord1.setValue("wj_wjxx_id", wj_wjxx_id);
				newRecord1.setValue("wj_fwjbxx_id", wj_fwjbxx_id);
				daoWjWjxx.updateOneWjWjxxForZjwc(tc).execute(new DataBus[]{newRecord1});
			}
			
			daoAjYxq.queryZxsqr(tc).execute(record,"zxsqrRecord");//执行点执行申请人
			Iterator iterator  = tc.getRecordset("zxsqrRecord").iterator();//当存在多个执行申请人中一个为申请执行人承受，则触发申请新的执行任务
			while(iterator .hasNext()){
				DataBus it2 = (DataBus) iterator.next();
				String zhuanrangzm = it2.getValue("zhuanrangzm");
				if("02".equals(zhuanrangzm)){
					rw.insertRw(tc,"092","01",liuchengid);
					// Returns after the first co-applicant with zhuanrangzm "02", so at most one
					// "092" task is created however many rows match.
					return;
				}
			}

		} else {
			//更新档案状态发送方式
			Iterator it = rs.iterator();
			while (it.hasNext()) {
				DataBus wjRecord = (DataBus) it.next();
				wjRecord.setValue("wenjianfczt", wenjianfczt);
				// Rows of the request recordset are changed in place and then written back.
				daoWjWjxx.updateOneWjWjxxForwjfszt(tc).execute(new DataBus[]{wjRecord});
			}
		}
	}



	/**
	 * Completes the review task and moves the case from S0105 to S0106. It then creates a dispatch
	 * record and marks every file in "record" as "03", linked to it.
	 */
	public void txn020000313(TxnContext tc) throws TxnException {
		String userCode = UserService.getUserCode(tc);
		DataBus anjianhuigufuhe = tc.getRecord("select-key");
		String leixing = anjianhuigufuhe.getValue("leixing");
		String ajAjxxbId = anjianhuigufuhe.getValue("aj_ajxxb_id");
		String wofangwh = anjianhuigufuhe.getValue("wofangwh");
		String liuchengid = anjianhuigufuhe.getValue("liuchengid");
		String rwRwdyId = anjianhuigufuhe.getValue("rw_rwdy_id");
		String rwRwslId = anjianhuigufuhe.getValue("rw_rwsl_id");
		daoAjAjxxb.selectAjAjxxbList(tc).execute(anjianhuigufuhe,"tmpRecord");



		DataBus ajAjxxb = tc.getRecord("tmpRecord");
		String shenqingh = ajAjxxb.getValue("shenqingh");
		String dangqianzt = ajAjxxb.getValue("dangqianzt");

		DataBus anjianhuigufuheRenwuzhuangtai = new DataBus();
		anjianhuigufuheRenwuzhuangtai.setValue("aj_ajxxb_id", ajAjxxbId);
		anjianhuigufuheRenwuzhuangtai.setValue("chengxutzfx", "T06");
		anjianhuigufuheRenwuzhuangtai.setValue("zhixingsj", DateUtil.currentDateTime());
		anjianhuigufuheRenwuzhuangtai.setValue("zhixingr", userCode);
		anjianhuigufuheRenwuzhuangtai.setValue("renwuzt", "03");
		anjianhuigufuheRenwuzhuangtai.setValue("rw_rwsl_id", rwRwslId);
		anjianhuigufuheRenwuzhuangtai.setValue("rw_rwdy_id", rwRwdyId);
		anjianhuigufuheRenwuzhuangtai.setValue("wanchengrq", DateUtil.currentDateTime());
		daoRwRwsl.updateOneRwRwslForLacj2(tc).execute(new DataBus[]{anjianhuigufuheRenwuzhuangtai});



		// Only S0105 advances to S0106. A null or other state leaves the case status and history
		// untouched.
		if (null != dangqianzt && dangqianzt.compareTo("S0105") == 0) {
			DataBus anjianhuigufuheAjazt = new DataBus();
			anjianhuigufuheAjazt.setValue("dangqianjd", "S01");
			anjianhuigufuheAjazt.setValue("dangqianzt", "S0106");
			anjianhuigufuheAjazt.setValue("aj_ajxxb_id", ajAjxxbId);
			daoAjAjxxb.updateOneAjAjxxbForAjzt(tc).execute(new DataBus[]{anjianhuigufuheAjazt});
			anjianhuigufuheAjazt.setValue("zhuangtaibh", "S0106");
			anjianhuigufuheAjazt.setValue("shijian", DateUtil.currentDateTime());
			anjianhuigufuheAjazt.setValue("caozuor", userCode);
			daoAjZtls.insertOneAjZtls(tc).execute(new DataBus[]{anjianhuigufuheAjazt});
		}
		
		
		DataBus fawenfawen = new DataBus();
		fawenfawen.setValue("aj_ajxxb_id", ajAjxxbId);
		daoAjAjxxb.selectOneAjAjxxb(tc).execute(fawenfawen, "ajxx");
		String shenqingfs = tc.getRecord("ajxx").getValue("shenqingfs");
		Recordset rs = tc.getRecordset("record");
		DataBus record = new DataBus();
		if ("01".equals(shenqingfs)) {
			record.setValue("dijiaofs", "04");
		} else if ("02".equals(shenqingfs) || "03".equals(shenqingfs)) {
			record.setValue("dijiaofs", "05");
		}
		
		// The request's leixing is used only when both it and dangqianzt are non-empty. Otherwise
		// S0105 gives "01" and anything else gives "02".
		if (StringUtils.isEmpty(dangqianzt) || StringUtils.isEmpty(leixing)) {
			if (null != dangqianzt && dangqianzt.compareTo("S0105") == 0) {
				record.setValue("leixing", "01");
			} else {
				record.setValue("leixing", "02");
			}
		} else {
			record.setValue("leixing", leixing);
		}

		record.setValue("fawenzt", "01");
		record.setValue("tijiaosj", DateUtil.currentDateTime());
		record.setValue("aj_ajxxb_id", ajAjxxbId);
		record.setValue("shenqingh", shenqingh);
		record.setValue("zongjians", rs.size() + "");
		record.setValue("fasongdx", "01");
		record.setValue("youxiaobj", "01");
		//查询业务类型用于添加至文件发文中
		DataBus liucheng = new DataBus();
		liucheng.setValue("liuchengid",liuchengid);
		rwRwlcYwlx.selectYewulxdmByid(tc).execute(liucheng,"ywlx");
		String yewulxdm =  tc.getRecord("ywlx").getValue("yewulxdm");
		// yewulxdm is set only when the flow lookup returns a value.
		if(yewulxdm != null){
			record.setValue("yewulxdm",yewulxdm);
		}
		daoWjFwjbxx.insertOneWjFwjbxxb(tc).execute(new DataBus[]{record});
		String nbbh = OperateNbbh.getNbbh(ajAjxxbId, wofangwh);
		String wj_fwjbxx_id = record.getValue("wj_fwjbxx_id");
		String leixingsb = record.getValue("leixing");

		String fwlx = "";
		DataBus fwjtxx = new DataBus();
		fwjtxx.setValue("wj_fwjbxx_id", wj_fwjbxx_id);
		fwjtxx.setValue("fwid", nbbh);
		if ("01".equals(leixingsb)) {
			if (null != dangqianzt && dangqianzt.compareTo("S0105") == 0) {
				fwlx = wj_fwjbxx_id;
			} else {
				fwlx = wj_fwjbxx_id;
			}
		} else {
			fwlx = wj_fwjbxx_id;
		}
		
		Iterator it = rs.iterator();
		
		while (it.hasNext()) {
			DataBus record1 = (DataBus) it.next();
			String wj_wjxx_id = record1.getValue("wj_wjxx_id");
			String wenjianlb = record1.getValue("wenjianlb");
			DataBus zjwcRecord = new DataBus();
			zjwcRecord.setValue("tijiaosj", DateUtil.currentDateTime());
			zjwcRecord.setValue("leixing", wenjianlb);
			// 更改文件发送状态
			zjwcRecord.setValue("wenjianfczt", "03");
			zjwcRecord.setValue("aj_ajxxb_id", ajAjxxbId);
			zjwcRecord.setValue("wj_wjxx_id", wj_wjxx_id);
			zjwcRecord.setValue("wj_fwjbxx_id", fwlx);
			daoWjWjxx.updateOneWjWjxxForZjwc(tc).execute(new DataBus[]{zjwcRecord});
		}
		// This runs after the file loop, which iterates the recordset held under this name.
		// Afterwards "record" holds only the request key.
		tc.remove("record");
		tc.addRecord("record", new DataBus[]{anjianhuigufuhe});
		

		daoAjYxq.queryZxsqr(tc).execute(anjianhuigufuhe,"zxsqrRecord");//执行点执行申请人
		Iterator iterator = tc.getRecordset("zxsqrRecord").iterator();//当存在多个执行申请人中一个为申请执行人承受，则触发申请新的执行任务
		while(iterator.hasNext()){
			DataBus next = (DataBus) iterator.next();
			String zhuanrangzm = next.getValue("zhuanrangzm");
			if("02".equals(zhuanrangzm)){
				InsertRenWu insertRenWu = new InsertRenWu();
				insertRenWu.insertRw(tc,"092","01",liuchengid);
				// Stops at the first "02" co-applicant, so one "092" task is created at most.
				break;
			}
		}
	}

}
