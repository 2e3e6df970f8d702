package cn.rensaza.eac.ajgl.txn;
import cn.rensaza.common.component.exception.TxnException;
import cn.rensaza.common.component.util.DateUtil;
import cn.rensaza.common.context.DataBus;
import cn.rensaza.common.context.Recordset;
import cn.rensaza.common.context.TxnContext;
import cn.rensaza.common.tag.dao.InjectDAO;
import cn.rensaza.eac.common.AgencyService;
import cn.rensaza.eac.common.Xtbeizhuxx;
import cn.rensaza.eac.common.util.CodeDataUtils;
import cn.rensaza.eac.dao.ajgl.AjAjfydy;
import cn.rensaza.eac.dao.ajgl.AjAjxxb;
import cn.rensaza.eac.dao.ajgl.AjAjxxbPct;
import cn.rensaza.eac.dao.ajgl.AjAjxxbQt;
import cn.rensaza.eac.dao.ajgl.AjZtls;
import cn.rensaza.eac.dao.khgl.FydyFdmx;
import cn.rensaza.eac.dao.khgl.KhKhfydy;
import cn.rensaza.eac.dao.khgl.Khjbxxb;
import cn.rensaza.eac.dao.rwgl.RwRwsl;
import cn.rensaza.eac.fy.nf.AnnualFee;
import java.util.HashMap;
import java.util.Iterator;

import org.apache.commons.lang.StringUtils;

public class TxnAjAjxxb
{
	/**
	 * One map per instance, shared by every computeType call.
	 */
	private final HashMap<String,String> outputData = new HashMap<String,String>();
	
	/**
	 * 输入节点
	 */
	public String inputNode=null;
	/**
	 * DAO组件
	 */
	//案件信息
	@InjectDAO
	private AjAjxxb daoAjAjxxb = null;
	//任务实例
	@InjectDAO
	private RwRwsl daoRwRwsl = null;
	//案件信息PCT
	@InjectDAO
	private AjAjxxbPct daoAjAjxxbPct = null;
	//案件信息QT
	@InjectDAO
	private AjAjxxbQt daoAjAjxxbQt = null;
	//案件状态流水
	@InjectDAO
	private AjZtls daoAjZtls = null;
	//客户基本信息表
	@InjectDAO
	private Khjbxxb daoKhjbxxb = null;
	//客户费用定义
	@InjectDAO
	private KhKhfydy daoKhKhfydy = null;
	//案件费用定义
	@InjectDAO
	private AjAjfydy daoAjAjfydy = null;
	//费用定义明细
	@InjectDAO
	private FydyFdmx daoFydyFdmx = null;
	
	/**
	 * 案件信息修改
	 * @param context
	 * @throws TxnException
	 */
	public void txn020000302(TxnContext context) throws TxnException {
		//获取页面传递过来的参数
		DataBus data_aj = context.getRecord("record"); 
		String dangqianzt = data_aj.getValue("dangqianzt");
    	// The old state arrives as a code name and is turned into its code value so it can be
    	// compared with dangqianzt, which must be non-null.
    	String old_dangqianzt = CodeDataUtils.getCodevalueByCodename("当前状态[案卷信息]",data_aj.getValue("old_dangqianzt"));// 案件原当前状态
    	String kaishijd = data_aj.getValue("kaishijd");
    	String anjuanlx = data_aj.getValue("anjuanlx");
    	String feijianbl = data_aj.getValue("feijianbl");
    	String isUpdateNf = data_aj.getValue("isUpdateNf");
		String zhuanlilx = data_aj.getValue("zhuanlilx");
		//查询客户信息，判断客户是否变化
    	daoAjAjxxb.selectOneAjAjxxbForKh(context).execute(data_aj,"khbh");
    	// The customer and remark are read from the stored case before the update below, so they
    	// still hold the old values; moving this select after the update would make both change
    	// checks always see "no change".
    	String kh_jbxxb_id = context.getRecord("khbh").getValue("kh_jbxxb_id");//客户id
    	String zzbeizhu = "";
    	if(context.getRecord("khbh").getValue("beizhu")  != null){
    		zzbeizhu = context.getRecord("khbh").getValue("beizhu");
    	}
    	// Kept as the raw stored remark, possibly null, and compared with the submitted remark at
    	// the change check; a null stored remark never equals the string, so a remark entry is
    	// written then.
    	String zzbzid = context.getRecord("khbh").getValue("beizhu");
    	String kehu_kh_jbxxb_id = data_aj.getValue("kh_jbxxb_id");//变更的客户
    	String am_ajxxb_qt_id = data_aj.getValue("aj_ajxxb_qt_id");//案件信息qt的id
    	String am_ajxxb_id = data_aj.getValue("aj_ajxxb_id");//案件id
    	context.getRecord(inputNode).setValue("aj_ajxxb_qt_id", am_ajxxb_qt_id);
		
		if("08".equals(anjuanlx)){//开始阶段未填写时默认为K1
			if(StringUtils.isEmpty(kaishijd)){
				kaishijd="K1";
			}
		}
    	// The filing date and related values are written to the input node before the case update
    	// runs.
    	if("04".equals(anjuanlx) || "05".equals(anjuanlx)){
			String jinrurq = data_aj.getValue("jinrurq");
			context.getRecord(inputNode).setValue("shenqingr", jinrurq);	//申请日设置为进入日期
			context.getRecord(inputNode).setValue("shenqingfs", "01");
		}
		if("03".equals(anjuanlx)){
			String guojisqr = data_aj.getValue("guojisqr");
			context.getRecord(inputNode).setValue("shenqingr", guojisqr);	//申请日设置为国际申请日
		}
		//账单联系人1不为空时覆盖账单联系人
		if(!StringUtils.isEmpty(context.getRecord(inputNode).getValue("zhangdanlxr1")))
		{
			context.getRecord(inputNode).setValue("zhangdanlxr", context.getRecord(inputNode).getValue("zhangdanlxr1"));
		}
		daoAjAjxxb.updateOneAjAjxxb(context).execute(data_aj);
		String tempbeizhu="";
		if(context.getRecord(inputNode).getValue("beizhu") != null){//前台传过来的备注
			tempbeizhu = context.getRecord(inputNode).getValue("beizhu");
		}
		//备注有变化时添加备注
		if(!tempbeizhu.equals(zzbzid)){
			Xtbeizhuxx.insertBz(context,am_ajxxb_id,kehu_kh_jbxxb_id,Xtbeizhuxx.BZ_AJXX,tempbeizhu,"【案卷信息：修改备注】","");	
		}
		//更新案件信息PCT
		daoAjAjxxbPct.updateOneAjAjxxbPct(context).execute(data_aj);
		//记录状态流水
		if(!dangqianzt.equals(old_dangqianzt)){
			DataBus zt_data = new DataBus();
			zt_data.setValue("aj_ajxxb_id", data_aj.getValue("aj_ajxxb_id"));
			zt_data.setValue("zhuangtaibh", dangqianzt);
			zt_data.setValue("caozuor", context.getOperData().getUserName());
			zt_data.setValue("xiugaifs", "02");//02表示修改
			zt_data.setValue("shijian", DateUtil.currentDateTime());
			daoAjZtls.insertOneAjZtls(context).execute(zt_data);
		}
		//更新案件信息QT
		if("04".equals(anjuanlx)||"07".equals(anjuanlx)||"08".equals(anjuanlx)||"09".equals(anjuanlx)){
			DataBus sqrdata = context.getRecord(inputNode);
			daoAjAjxxbQt.updateOneAjAjxxbQt(context).execute(sqrdata);
		}
		//缴费人为空时取代理机构的缴费人
		String jiaofeir = AgencyService.getAgencyInfo(context).getValue("jiaofeir");
		DataBus rec = context.getRecord(inputNode);
		// A blank payer falls back to the agency's payer before the payer update.
		if(StringUtils.isEmpty(rec.getValue("jiaofeir"))){
			rec.setValue("jiaofeir", jiaofeir);
		}
		//更新缴费人
		daoAjAjxxb.updateOneAjAjxxbForjfr(context).execute(data_aj);
		//变更客户的之后，将费用更新一下
		if(!kehu_kh_jbxxb_id.equals(kh_jbxxb_id)){
			DataBus ct = new DataBus();
			ct.setValue("kh_jbxxb_id", kehu_kh_jbxxb_id);
			daoKhjbxxb.selectOneKhjbxxbFYXX(context).execute(ct,"khfy");
			DataBus kh = context.getRecord("khfy");
			kh.setValue("aj_ajxxb_id", am_ajxxb_id);
			daoAjAjxxb.updateOneAjAjxxbForFY(context).execute(kh);//更新费用信息
			// ct now carries both the new customer id and the case id.
			ct.setValue("aj_ajxxb_id", am_ajxxb_id);
			daoRwRwsl.updateRwRwslForKh(context).execute(ct);//更新任务中的申请客户
		}
		
		//修改当年年费
		if(StringUtils.isNotEmpty(feijianbl)&&"yes".equals(isUpdateNf)){
			AnnualFee.updateNf(context,am_ajxxb_id);
		}
		
		//案卷类型为01且专利类型不为空时，按客户费用定义补充案件费用定义
		if(StringUtils.isNotEmpty(anjuanlx)&&anjuanlx.equals("01")&&StringUtils.isNotEmpty(zhuanlilx)){
			DataBus acp_rcd = new DataBus();
			acp_rcd.setValue("kh_jbxxb_id", kehu_kh_jbxxb_id);
			// The key "anjuanlx" carries the patent type zhuanlilx, not the case type, for both
			// fee-definition queries.
			acp_rcd.setValue("anjuanlx", zhuanlilx);
			acp_rcd.setValue("aj_ajxxb_id", am_ajxxb_id);
			Recordset rs = daoAjAjfydy.selectAjAjfydyList(context).getRecordset(acp_rcd);
			// Customer fee definitions are copied only when the case has none yet, so saving the
			// case again does not duplicate them.
			if(rs == null || rs.isEmpty()){//案件尚无费用定义时才新增
				rs = daoKhKhfydy.selectKhKhfydyList(context).getRecordset(acp_rcd);//根据客户id获取客户费用定义信息
				if(rs != null && rs.size() > 0){
					for(Iterator itor = rs.iterator();itor.hasNext();){//通过循环遍历客户费用定义关系，新增案件费用定义表和表体
						DataBus kh_fydy = (DataBus)itor.next();//客户费用定义
						// Detail rows are looked up by the customer definition id, and this
						// happens before the insert below.
						kh_fydy.setValue("fydy_id", kh_fydy.getValue("kh_khfydy_id"));//以客户费用定义id查询表体
						Recordset zt = daoFydyFdmx.selectFydyFdmxList(context).getRecordset(kh_fydy);//获取费用定义表体信息
						kh_fydy.setValue("aj_ajxxb_id", am_ajxxb_id);
						daoAjAjfydy.insertOneAjAjfydy(context).execute(kh_fydy);//新增
						// The new case fee definition id is read back from kh_fydy after the
						// insert; each copied detail row is re-pointed to it through fydy_id.
						String fydy_id = kh_fydy.getValue("aj_ajfydy_id");
						if(zt != null && zt.size() > 0){//如果费用定义表体信息存在，则新增
							for(Iterator iterator = zt.iterator();iterator.hasNext();){
								DataBus fy = (DataBus)iterator.next();
								fy.setValue("fydy_id", fydy_id);
								daoFydyFdmx.insertOneFydyFdmx(context).execute(fy);
							}
						}
					}
				}
			}
		}
	}
	
	//按案卷类型查询案件信息并填充各输出节点
	private void txn020000319(String anjuanlx,String id,TxnContext context) throws TxnException{
    	String anjuanlx_susong = context.getRecord("record").getValue("anjuanlx_susong");
    	String am_ajxxb_qt_id = context.getRecord("record").getValue("aj_ajxxb_qt_id");
    	
    	DataBus ant = new DataBus();
    	ant.setValue("anjuanlx", anjuanlx);
    	ant.setValue("anjuanlx_susong", anjuanlx_susong);
    	ant.setValue("aj_ajxxb_id", id);
    	ant.setValue("aj_ajxxb_qt_id", am_ajxxb_qt_id);
    	// ant is registered as outputNode first, and the selects fill that same record. The same
    	// record is then added under each display node name.
    	context.addRecord("outputNode", ant);
    	
		if("02".equals(anjuanlx) || "03".equals(anjuanlx)){ 
			daoAjAjxxbPct.selectOneAjAjxxbPct(context).execute(ant,"outputNode");
			daoAjAjxxb.selectOneAjAjxxb(context).execute(ant,"outputNode");
			DataBus outputNode = context.getRecord("outputNode");
        	// xingming and kehujc are filled with the applicant id and customer id.
        	outputNode.setValue("xingming", outputNode.getValue("kh_ayrxxb_id"));
        	outputNode.setValue("kehujc", outputNode.getValue("kh_jbxxb_id"));
			context.addRecord("zlxrecord", outputNode);
			context.addRecord("feerecord", outputNode);
			context.addRecord("zlxgjrecord", outputNode);
			context.addRecord("info", outputNode);
		}else if("04".equals(anjuanlx) || "08".equals(anjuanlx)){
			daoAjAjxxbPct.selectOneAjAjxxbPct(context).execute(ant,"outputNode");
			daoAjAjxxb.selectOneAjAjxxb(context).execute(ant,"outputNode");
			daoAjAjxxbQt.selectOneAjAjxxbQt(context).execute(ant,"outputNode");
			DataBus outputNode = context.getRecord("outputNode");
        	outputNode.setValue("xingming", outputNode.getValue("kh_ayrxxb_id"));
        	outputNode.setValue("kehujc", outputNode.getValue("kh_jbxxb_id"));
			context.addRecord("zlxrecord", outputNode);
			context.addRecord("sqgbrecord", outputNode);
			context.addRecord("feerecord", outputNode);
			context.addRecord("ssrecord", outputNode);
			context.addRecord("info", outputNode);
		}else if("07".equals(anjuanlx)){
			daoAjAjxxb.selectOneAjAjxxb(context).execute(ant,"outputNode");
			daoAjAjxxbQt.selectOneAjAjxxbQt(context).execute(ant,"outputNode");
			DataBus outputNode = context.getRecord("outputNode");
        	outputNode.setValue("xingming", outputNode.getValue("kh_ayrxxb_id"));
        	outputNode.setValue("kehujc", outputNode.getValue("kh_jbxxb_id"));
			context.addRecord("zlxrecord", outputNode);
			context.addRecord("sqgbrecord", outputNode);
			context.addRecord("feerecord", outputNode);
			context.addRecord("yqysmrecord", outputNode);
			context.addRecord("info", outputNode);
		}else if("09".equals(anjuanlx)){
			daoAjAjxxb.selectOneAjAjxxb(context).execute(ant,"outputNode");
			
			context.getRecord(inputNode).setValue("susongjd", "01");
			// All four stage queries read susongjd from the input node. Each value must be set
			// just before its query, and the node is left holding "04".
			daoAjAjxxbQt.selectOneAjAjxxbQt_susongjd(context).execute(inputNode,"yishenxx");//一审
			
			context.getRecord(inputNode).setValue("susongjd", "02");
			daoAjAjxxbQt.selectOneAjAjxxbQt_susongjd(context).execute(inputNode,"ershenxx");//二审
			
			context.getRecord(inputNode).setValue("susongjd", "03");
			daoAjAjxxbQt.selectOneAjAjxxbQt_susongjd(context).execute(inputNode,"zaishenxx");//再审
			
			context.getRecord(inputNode).setValue("susongjd", "04");
			daoAjAjxxbQt.selectOneAjAjxxbQt_susongjd(context).execute(inputNode,"zhixingxx");//执行
			DataBus outputNode = context.getRecord("outputNode");
        	outputNode.setValue("xingming", outputNode.getValue("kh_ayrxxb_id"));
        	outputNode.setValue("kehujc", outputNode.getValue("kh_jbxxb_id"));
			context.addRecord("zlxrecord", outputNode);
			context.addRecord("feerecord", outputNode);
			context.addRecord("yishenxx", context.getRecord("yishenxx"));
			context.addRecord("ershenxx", context.getRecord("ershenxx"));
			context.addRecord("zaishenxx", context.getRecord("zaishenxx"));
			context.addRecord("zhixingxx", context.getRecord("zhixingxx"));
			context.addRecord("info", outputNode);	
		}else{
			daoAjAjxxb.selectOneAjAjxxb(context).execute(ant,"outputNode");
			DataBus outputNode = context.getRecord("outputNode");
        	outputNode.setValue("xingming", outputNode.getValue("kh_ayrxxb_id"));
        	outputNode.setValue("kehujc", outputNode.getValue("kh_jbxxb_id"));
			context.addRecord("zlxrecord", outputNode);
			context.addRecord("sqgbrecord", outputNode);
			context.addRecord("feerecord", outputNode);
			context.addRecord("info", outputNode);
		}
		// The query below takes anjuanlx from outputNode, so it must run after outputNode is
		// filled.
		this.txn020000320(context);
	}
	/**
	 * 案件信息查询
	 * @param context
	 * @throws TxnException
	 */
	public void txn020000320(TxnContext context) throws TxnException {
		// Each case type passes its own list of output nodes. Type 09 adds the four stage records
		// filled in txn020000319.
		String anjuanlx = context.getRecord("outputNode").getValue("anjuanlx");	
		if("02".equals(anjuanlx) || "03".equals(anjuanlx)){
			String[] outNodeArr = {"zlxrecord","feerecord","zlxgjrecord","info"};
			this.computeType(context,outputData,outNodeArr);
		}else if("04".equals(anjuanlx) || "08".equals(anjuanlx)){
			String[] outNodeArr = {"zlxrecord","feerecord","info","sqgbrecord"};
			this.computeType(context,outputData,outNodeArr);
		}else if("07".equals(anjuanlx)){
			String[] outNodeArr = {"zlxrecord","feerecord","info","sqgbrecord"};
			this.computeType(context,outputData,outNodeArr);
		}else if("09".equals(anjuanlx)){
			String[] outNodeArr = {"zlxrecord","feerecord","info","yishenxx","ershenxx","zaishenxx","zhixingxx"};
			this.computeType(context,outputData,outNodeArr);
		}else{
			String[] outNodeArr = {"zlxrecord","feerecord","info","sqgbrecord"};
			this.computeType(context,outputData,outNodeArr);
		}
	}
	
}
