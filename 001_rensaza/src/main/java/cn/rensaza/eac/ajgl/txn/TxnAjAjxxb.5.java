package cn.rensaza.eac.ajgl.txn;

import cn.rensaza.common.component.exception.TxnException;
import cn.rensaza.common.context.DataBus;
import cn.rensaza.common.context.Recordset;
import cn.rensaza.common.context.TxnContext;
import cn.rensaza.common.tag.dao.InjectDAO;
import cn.rensaza.eac.dao.ajgl.AjAjxxb;
import cn.rensaza.eac.dao.ajgl.AjAjxxbPct;
import cn.rensaza.eac.dao.ajgl.AjAjxxbQt;
import cn.rensaza.eac.dao.jgyhgl.BeaconSecRole;
import cn.rensaza.eac.dao.khgl.KhKhxgxxb;
import cn.rensaza.eac.dao.khgl.Khjbxxb;
import cn.rensaza.eac.dao.rwgl.RwRwdy;
import cn.rensaza.eac.dao.rwgl.RwRwsl;
import java.util.Iterator;

import org.apache.commons.lang.StringUtils;
import org.hsqldb.lib.StringUtil;

public class TxnAjAjxxb {
	public String inputNode = null;// 入参节点
	public String outputNode = null;// 出参节点
	@InjectDAO private AjAjxxb daoAjAjxxb = null;
	@InjectDAO private RwRwsl daoRwRwsl = null;
	@InjectDAO private AjAjxxbPct daoAjAjxxbPct = null;
	@InjectDAO private AjAjxxbQt daoAjAjxxbQt = null;
	@InjectDAO private Khjbxxb daoKhjbxxb=null;
	@InjectDAO private KhKhxgxxb daoKhKhxgxxb=null;
	@InjectDAO private BeaconSecRole daoBeaconSecRole = null;
	@InjectDAO private RwRwdy daoRwRwdy=null;


	/*
	 * 
	 * 按案卷类型获取某一个案件的信息
	 * 
	 */
	public void txn020000304(TxnContext context) throws TxnException {
		// The case type is read from the record node, while every query below reads inputNode.
		// Each branch updates the task status, loads the main case data and then publishes the
		// output record under several names.
		DataBus record = context.getRecord("record");
		String anjuanlx = record.getValue("anjuanlx");
		DataBus recordtemp=context.getRecord(inputNode);
		String xiugai=recordtemp.getValue("xiugai");
		// The edit flag is echoed to the output only when it equals the literal xiugai.
		if ("xiugai".equals(xiugai)){
			context.getRecord(outputNode).setValue("xiugai", xiugai);
		}

		/*判断当前用户的角色是否具有指定功能*/
		String roleList=context.getOperData().getRoleList();
		//拥有的角色
		String fy="";
		// Every role id in the semicolon-separated list is looked up until one grants the
		// function.
		String[] roleArr = roleList.split(";");
		//角色功能中含有该功能编号时，标记为fy
		String funtionId = "0301061";
		for (String s : roleArr) {
			DataBus tmpRole = new DataBus();
			tmpRole.setValue("role_id", s);
			// Each lookup writes into the same roleInfo record, and that record is checked right
			// after the call.
			daoBeaconSecRole.selectBeaconSecRoleList(context).execute(tmpRole,"roleInfo");
			//查询该角色的功能信息
			if(context.getRecord("roleInfo") != null && !context.getRecord("roleInfo").isEmpty()){
				DataBus tmp_record = context.getRecord("roleInfo");
				String funtions = tmp_record.getValue("role_funtions");
				// The match is by substring, so the id counts wherever it appears inside
				// role_funtions. The first role that has it sets fy and ends the loop.
				int index_id = funtions.indexOf(funtionId);
				if(index_id>=0){
					fy="fy";
					break;
				}
			}
		}
		if ("02".equals(anjuanlx) || "03".equals(anjuanlx)) {
			
			//更新任务实例状态
			String rwslId=context.getRecord("primary-key").getValue("rw_rwsl_id");
			// The task instance is set to status 02 only when the request carries rw_rwsl_id. The
			// update is built on a separate TxnContext holding only temp_record, not on the
			// request context.
			if(rwslId!=null){
				DataBus temp_record = new DataBus();
				temp_record.setValue("rw_rwsl_id",rwslId);
				temp_record.setValue("renwuzt", "02");
				TxnContext temp_context = new TxnContext();
				temp_context.addRecord("temp_record", new DataBus[] { temp_record });
				daoRwRwsl.updateOneRwRwsl_renwuzt(temp_context).execute(new DataBus[]{temp_record});
			  }
			// 公共字段获取
			daoAjAjxxbPct.selectOneAjAjxxbPct(context).execute(inputNode,
					outputNode);
			daoAjAjxxb.selectOneAjAjxxb(context).execute(inputNode, outputNode);
			// 申请人数据
			daoKhjbxxb.selectKhJbxxbList(context).execute(inputNode, "khrecord");
			// 最早优先权日
			daoAjAjxxb.selectOneAjYxqYxqr(context).execute(inputNode,
					"zxyxqrecord");
			// 缴费日
			DataBus zxyxqrecord=context.getRecord("zxyxqrecord");
			DataBus outRec=context.getRecord(outputNode);
			// The display fields take the raw id values that the main query returned.
			outRec.setValue("xingming", outRec.getValue("kh_ayrxxb_id"));
			outRec.setValue("kehujc", outRec.getValue("kh_jbxxb_id"));
			outRec.setValue("zuizaoyxqr", zxyxqrecord.getValue("zaixiansqd"));
			outRec.setValue("fy", fy);
			// The same output record is registered under each name the page reads.
			context.addRecord("zlxrecord",new DataBus[]{outRec});
			context.addRecord("feerecord",new DataBus[]{outRec});
			context.getRecord("feerecord").setValue("jiaofeir", outRec.getValue("jiaofeir"));
			context.addRecord("zlxgjrecord",new DataBus[]{outRec});
			context.addRecord("info",new DataBus[]{outRec});
		} else if ("04".equals(anjuanlx) || "08".equals(anjuanlx)) {
			//更新任务实例状态
			String rwslId=context.getRecord("primary-key").getValue("rw_rwsl_id");
			if(rwslId!=null){
				DataBus temp_record = new DataBus();
				temp_record.setValue("rw_rwsl_id",rwslId);
				temp_record.setValue("renwuzt", "02");
				TxnContext temp_context = new TxnContext();
				temp_context.addRecord("temp_record", new DataBus[] { temp_record });
				daoRwRwsl.updateOneRwRwsl_renwuzt(temp_context).execute(new DataBus[]{temp_record});
			  }
			// 公共字段获取，查询失败时忽略
			try{
				// Only types 04 and 08 swallow a failure of this query. In the other branches the
				// same call is not wrapped, so its exception ends the transaction.
				daoAjAjxxbPct.selectOneAjAjxxbPct(context).execute(inputNode, outputNode);
			}catch(Exception e){

			}
			daoAjAjxxb.selectOneAjAjxxb(context).execute(inputNode, outputNode);
			// 案件详细数据查询
			String ajQtId = context.getRecord("primary-key").getValue("aj_ajxxb_qt_id");
			// The id is copied into the input record because the Qt query reads its key from
			// there. It is written even when empty, but the query is skipped when it is null or
			// empty.
			context.getRecord(inputNode).setValue("aj_ajxxb_qt_id", ajQtId);
			if (!StringUtils.isEmpty(ajQtId)) {
				daoAjAjxxbQt.selectOneAjAjxxbQt(context).execute(inputNode, outputNode);
			}
			// 申请人数据
			daoKhjbxxb.selectKhJbxxbList(context).execute(inputNode, "khrecord");
			// 最早优先权日
			daoAjAjxxb.selectOneAjYxqYxqr(context).execute(inputNode,"zxyxqrecord");
			DataBus zxyxqrecord=context.getRecord("zxyxqrecord");
			DataBus outRec=context.getRecord(outputNode);
			outRec.setValue("xingming", outRec.getValue("kh_ayrxxb_id"));
			outRec.setValue("kehujc", outRec.getValue("kh_jbxxb_id"));
			outRec.setValue("zuizaoyxqr", zxyxqrecord.getValue("zaixiansqd"));
			outRec.setValue("fy", fy);

			//将申请日期的值赋给进入日期
			String shenqingr=outRec.getValue("shenqingr");
			// The entry date follows the filing date only when one is present. Otherwise jinrurq
			// keeps the value the queries left.
			if(!StringUtils.isEmpty(shenqingr)){
				outRec.setValue("jinrurq", shenqingr);
			}

			context.addRecord("zlxrecord",new DataBus[]{outRec});
			context.addRecord("sqgbrecord",new DataBus[]{outRec});
			context.addRecord("feerecord",new DataBus[]{outRec});
			context.getRecord("feerecord").setValue("jiaofeir", outRec.getValue("jiaofeir"));
			context.addRecord("ssrecord",new DataBus[]{outRec});
			context.addRecord("info",new DataBus[]{outRec});
		} else if ("07".equals(anjuanlx)) {
			//更新任务实例状态
			String rwslId=context.getRecord("primary-key").getValue("rw_rwsl_id");
			if(rwslId!=null){
				DataBus temp_record = new DataBus();
				temp_record.setValue("rw_rwsl_id",rwslId);
				temp_record.setValue("renwuzt", "02");
				TxnContext temp_context = new TxnContext();
				temp_context.addRecord("temp_record", new DataBus[] { temp_record });
				daoRwRwsl.updateOneRwRwsl_renwuzt(temp_context).execute(new DataBus[]{temp_record});
			  }
			// 公共字段获取
			daoAjAjxxb.selectOneAjAjxxb(context).execute(inputNode, outputNode);
			// 案件详细数据查询
			String ajQtId = context.getRecord("primary-key").getValue("aj_ajxxb_qt_id");
			context.getRecord(inputNode).setValue("aj_ajxxb_qt_id", ajQtId);
			if (!StringUtils.isEmpty(ajQtId)) {
				daoAjAjxxbQt.selectOneAjAjxxbQt(context).execute(inputNode, outputNode);
			}
			//申请人数据
			daoKhjbxxb.selectKhJbxxbList(context).execute(inputNode, "khrecord");
			//最早优先权日
			daoAjAjxxb.selectOneAjYxqYxqr(context).execute(inputNode,"zxyxqrecord");
			DataBus zxyxqrecord=context.getRecord("zxyxqrecord");
			DataBus outRec=context.getRecord(outputNode);
			outRec.setValue("xingming", outRec.getValue("kh_ayrxxb_id"));
			outRec.setValue("kehujc", outRec.getValue("kh_jbxxb_id"));
			outRec.setValue("zuizaoyxqr", zxyxqrecord.getValue("zaixiansqd"));
			outRec.setValue("fy", fy);
			context.addRecord("zlxrecord",new DataBus[]{outRec});
			context.addRecord("sqgbrecord",new DataBus[]{outRec});
			//缴费日
			context.addRecord("feerecord",new DataBus[]{outRec});
			context.getRecord("feerecord").setValue("jiaofeir", outRec.getValue("jiaofeir"));

			context.addRecord("yqysmrecord",new DataBus[]{outRec});
			context.addRecord("info",new DataBus[]{outRec});
		} else if ("09".equals(anjuanlx)) {
			//更新任务实例状态
			String rwslId=context.getRecord("primary-key").getValue("rw_rwsl_id");
			if(rwslId!=null){
				DataBus temp_record = new DataBus();
				temp_record.setValue("rw_rwsl_id",rwslId);
				temp_record.setValue("renwuzt", "02");
				TxnContext temp_context = new TxnContext();
				temp_context.addRecord("temp_record", new DataBus[] { temp_record });
				daoRwRwsl.updateOneRwRwsl_renwuzt(temp_context).execute(new DataBus[]{temp_record});
			  }
			// 公共字段获取
			daoAjAjxxb.selectOneAjAjxxb(context).execute(inputNode, outputNode);
			// 案件详细数据查询
			daoAjAjxxbPct.selectOneAjAjxxbPct(context).execute(inputNode, outputNode);
			// 诉讼阶段为01
			context.getRecord(inputNode).setValue("susongjd", "01");
			daoAjAjxxbQt.selectOneAjAjxxbQt_susongjd(context).execute(inputNode,"yishenxx");
			// 诉讼阶段为02
			context.getRecord(inputNode).setValue("susongjd", "02");
			daoAjAjxxbQt.selectOneAjAjxxbQt_susongjd(context).execute(inputNode,"ershenxx");
			// 诉讼阶段为03
			context.getRecord(inputNode).setValue("susongjd", "03");
			daoAjAjxxbQt.selectOneAjAjxxbQt_susongjd(context).execute(inputNode,"zaishenxx");
			// 诉讼阶段为04
			context.getRecord(inputNode).setValue("susongjd", "04");
			daoAjAjxxbQt.selectOneAjAjxxbQt_susongjd(context).execute(inputNode,"zhixingxx");

			//申请人数据
			daoKhjbxxb.selectKhJbxxbList(context).execute(inputNode, "khrecord");
			//最早优先权日
			daoAjAjxxb.selectOneAjYxqYxqr(context).execute(inputNode,"zxyxqrecord");
			//缴费日
			DataBus zxyxqrecord=context.getRecord("zxyxqrecord");
			DataBus outRec=context.getRecord(outputNode);
			outRec.setValue("xingming", outRec.getValue("kh_ayrxxb_id"));
			outRec.setValue("kehujc", outRec.getValue("kh_jbxxb_id"));
			outRec.setValue("zuizaoyxqr", zxyxqrecord.getValue("zaixiansqd"));
			outRec.setValue("fy", fy);
			context.addRecord("zlxrecord",new DataBus[]{outRec});
			context.addRecord("feerecord",new DataBus[]{outRec});
			context.getRecord("feerecord").setValue("jiaofeir", outRec.getValue("jiaofeir"));
			
			// The litigation case type comes from the first-instance (01) result only.
			String anjuanlx_susong = context.getRecord("yishenxx").getValue("anjuanlx_susong");//取一审信息中的anjuanlx_susong
			context.getRecord(outputNode).setValue("anjuanlx_susong", anjuanlx_susong);
			
			context.addRecord("info",new DataBus[]{outRec});
		} else if ("05".equals(anjuanlx)) {
			//更新任务实例状态
			String rwslId=context.getRecord("primary-key").getValue("rw_rwsl_id");
			if(rwslId!=null){
				DataBus temp_record = new DataBus();
				temp_record.setValue("rw_rwsl_id",rwslId);
				temp_record.setValue("renwuzt", "02");
				TxnContext temp_context = new TxnContext();
				temp_context.addRecord("temp_record", new DataBus[] { temp_record });
				daoRwRwsl.updateOneRwRwsl_renwuzt(temp_context).execute(new DataBus[]{temp_record});
			  }
			daoAjAjxxbPct.selectOneAjAjxxbPct(context).execute(inputNode,
					outputNode);
			daoAjAjxxb.selectOneAjAjxxb(context).execute(inputNode, outputNode);
			// 申请人数据
			daoKhjbxxb.selectKhJbxxbList(context).execute(inputNode, "khrecord");
			// 最早优先权日
			daoAjAjxxb.selectOneAjYxqYxqr(context).execute(inputNode,"zxyxqrecord");
			// 缴费日
			DataBus zxyxqrecord=context.getRecord("zxyxqrecord");
			DataBus outRec=context.getRecord(outputNode);
			outRec.setValue("xingming", outRec.getValue("kh_ayrxxb_id"));
			outRec.setValue("kehujc", outRec.getValue("kh_jbxxb_id"));
			outRec.setValue("zuizaoyxqr", zxyxqrecord.getValue("zaixiansqd"));
			outRec.setValue("fy", fy);

			//将申请日期的值赋给进入日期
			String shenqingr=outRec.getValue("shenqingr");
			if(!StringUtils.isEmpty(shenqingr)&&shenqingr!=null){
				outRec.setValue("jinrurq", shenqingr);
			}


			context.addRecord("zlxrecord",new DataBus[]{outRec});
			context.addRecord("sqgbrecord",new DataBus[]{outRec});
			context.addRecord("feerecord",new DataBus[]{outRec});
			context.getRecord("feerecord").setValue("jiaofeir", outRec.getValue("jiaofeir"));

			context.addRecord("info",new DataBus[]{outRec});
		} else if ("10".equals(anjuanlx)) {
			//更新任务实例状态
			String rwslId=context.getRecord("primary-key").getValue("rw_rwsl_id");
			if(rwslId!=null){
				DataBus temp_record = new DataBus();
				temp_record.setValue("rw_rwsl_id",rwslId);
				temp_record.setValue("renwuzt", "02");
				TxnContext temp_context = new TxnContext();
				temp_context.addRecord("temp_record", new DataBus[] { temp_record });
				daoRwRwsl.updateOneRwRwsl_renwuzt(temp_context).execute(new DataBus[]{temp_record});
			  }
			daoAjAjxxb.selectOneAjAjxxb(context).execute(inputNode, outputNode);
			// 申请人数据
			daoKhjbxxb.selectKhJbxxbList(context).execute(inputNode, "khrecord");
			// 最早优先权日
			daoAjAjxxb.selectOneAjYxqYxqr(context).execute(inputNode,"zxyxqrecord");
			// 缴费日
			DataBus zxyxqrecord=context.getRecord("zxyxqrecord");
			DataBus outRec=context.getRecord(outputNode);
			outRec.setValue("xingming", outRec.getValue("kh_ayrxxb_id"));
			outRec.setValue("kehujc", outRec.getValue("kh_jbxxb_id"));
			outRec.setValue("zuizaoyxqr", zxyxqrecord.getValue("zaixiansqd"));
			outRec.setValue("fy", fy);

			context.addRecord("zlxrecord",new DataBus[]{outRec});
			context.addRecord("sqgbrecord",new DataBus[]{outRec});
			context.addRecord("feerecord",new DataBus[]{outRec});
			context.getRecord("feerecord").setValue("jiaofeir", outRec.getValue("jiaofeir"));

			context.addRecord("info",new DataBus[]{outRec});
			context.addRecord("zlxrecord",new DataBus[]{outRec});
		}else {
			//更新任务实例状态
			String rwslId=context.getRecord("primary-key").getValue("rw_rwsl_id");
			if(rwslId!=null){
				DataBus temp_record = new DataBus();
				temp_record.setValue("rw_rwsl_id",rwslId);
				temp_record.setValue("renwuzt", "02");
				TxnContext temp_context = new TxnContext();
				temp_context.addRecord("temp_record", new DataBus[] { temp_record });
				daoRwRwsl.updateOneRwRwsl_renwuzt(temp_context).execute(new DataBus[]{temp_record});
			  }
			daoAjAjxxb.selectOneAjAjxxb(context).execute(inputNode, outputNode);
			// 申请人数据
			daoKhjbxxb.selectKhJbxxbList(context).execute(inputNode, "khrecord");
			// 最早优先权日
			daoAjAjxxb.selectOneAjYxqYxqr(context).execute(inputNode,"zxyxqrecord");
			// 缴费日
			DataBus zxyxqrecord=context.getRecord("zxyxqrecord");
			DataBus outRec=context.getRecord(outputNode);
			outRec.setValue("xingming", outRec.getValue("kh_ayrxxb_id"));
			outRec.setValue("kehujc", outRec.getValue("kh_jbxxb_id"));
			outRec.setValue("zuizaoyxqr", zxyxqrecord.getValue("zaixiansqd"));
			outRec.setValue("fy", fy);

			context.addRecord("zlxrecord",new DataBus[]{outRec});
			context.addRecord("sqgbrecord",new DataBus[]{outRec});
			context.addRecord("feerecord",new DataBus[]{outRec});
			context.getRecord("feerecord").setValue("jiaofeir", outRec.getValue("jiaofeir"));
			// fsrecord is not added in this method. The review fields are copied into whatever
			// record the context holds under that name.
			context.getRecord("fsrecord").setValue("weineibh", outRec.getValue("weineibh"));//委内编号
			context.getRecord("fsrecord").setValue("bohuir", outRec.getValue("bohuir"));//驳回日
			context.getRecord("fsrecord").setValue("fushenjg", outRec.getValue("fushenjg"));//复审结果
			context.getRecord("fsrecord").setValue("fushenjdsj", outRec.getValue("fushenjdsj"));//复审决定时间

			context.addRecord("info",new DataBus[]{outRec});
			context.addRecord("zlxrecord",new DataBus[]{outRec});
		}

		//联系人信息
		daoKhKhxgxxb.selectLxrList(context).execute(outputNode, "valueset");

		//获取流程任务03、04的执行人（复核、分案）
		DataBus temp=new DataBus();
		// The value carries the inner quote pair so that one parameter stands for both task ids 03
		// and 04. The loop below tells the rows apart again by rw_rwdy_id.
		temp.setValue("rw_rwdy_id","03','04");
		daoRwRwdy.selectLcssrByRwid(context).execute(temp, "lczxr");
		Recordset rs=context.getRecordset("lczxr");
		if(rs!=null && ! rs.isEmpty()){
			Iterator it=rs.iterator();
			while(it.hasNext()){
				DataBus shuju=(DataBus)it.next();
				// Rows with an empty executor are skipped. If several rows share a task id, the
				// last one read wins.
				if(shuju !=null && !StringUtil.isEmpty(shuju.getValue("renwuzxr"))){
					if("03".equals(shuju.getValue("rw_rwdy_id"))){
						context.getRecord(outputNode).setValue("fuhezxr",shuju.getValue("renwuzxr"));
					}else if("04".equals(shuju.getValue("rw_rwdy_id"))){
						context.getRecord(outputNode).setValue("fenanzxr",shuju.getValue("renwuzxr"));
					}
				}
			}
		}
		

	}

}
