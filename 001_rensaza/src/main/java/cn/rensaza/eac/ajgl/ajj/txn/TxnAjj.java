/*
 * Transaction handlers for case records. Each txn method reads its input from the context node
 * named by inputNode, runs queries through the injected DAOs into named context nodes, and then
 * relabels rows or builds tree nodes. inputNode and outputNode are read on every call, so they
 * must name the right nodes before a method runs. Several methods pass data between their own
 * steps through fixed node names such as "record", "ajxxb", "pzxx" and "treeNode", so each later
 * step depends on the earlier one having written that node. The tree methods emit flat rows in
 * which pid links each child to the root's id.
 */
package cn.rensaza.eac.ajgl.ajj.txn;

import cn.rensaza.common.component.exception.TxnException;
import cn.rensaza.common.context.DataBus;
import cn.rensaza.common.context.Recordset;
import cn.rensaza.common.context.TxnContext;
import cn.rensaza.common.dao.resource.PublicResource;
import cn.rensaza.common.proxy.config.ParamValues;
import cn.rensaza.common.tag.dao.InjectDAO;
import cn.rensaza.eac.common.UserService;
import cn.rensaza.eac.dao.ajgl.AjAjbgls;
import cn.rensaza.eac.dao.ajgl.AjAjbglspz;
import cn.rensaza.eac.dao.ajgl.AjAjxxb;
import cn.rensaza.eac.dao.ajgl.AjGlxx;
import cn.rensaza.eac.dao.ajgl.AjJaxx;
import cn.rensaza.eac.dao.ajgl.AjZtls;
import cn.rensaza.eac.dao.jgyhgl.BeaconSecRole;
import cn.rensaza.eac.dao.wjgl.WjSwjbxx;
import cn.rensaza.eac.dao.wjgl.WjWjxx;

import java.util.Iterator;

import org.apache.commons.lang.StringUtils;

/**
 * 事务处理类
 */
public class TxnAjj {

	//输入节点
	public String inputNode = null;
	
	//输出节点
	public String outputNode = null;
	
	//常量参数
	public ParamValues param = null;
	
	@InjectDAO
	private AjAjxxb daoAjAjxxb = null ;
	@InjectDAO
	private AjAjbgls daoAjAjbgls = null ;
	@InjectDAO
	private AjAjbglspz daoAjAjbglspz = null ;
	@InjectDAO
	private BeaconSecRole daoBeaconSecRole = null ;
	@InjectDAO
	private WjSwjbxx daoWjSwjbxx = null ;
	@InjectDAO
	private AjGlxx daoAjGlxx = null ;
	@InjectDAO
	private WjWjxx daoWjWjxx = null ;
	@InjectDAO
	private AjZtls daoAjZtls = null ;
	@InjectDAO
	private AjJaxx daoAjJaxx = null ;
	
	
	/***********
	 * 文件列表
	 ***********/	
	public void txn0201001021(TxnContext context)throws TxnException{
		DataBus input = context.getRecord(inputNode);
		daoWjWjxx.selectWjWjxxListAjj(context).loadRows(-1).execute(input, outputNode);
		// Every row that the query wrote into outputNode gets a readable leixingName for leixing
		// codes 01 to 11. Because equals is called on the constant, a null or unknown code just
		// leaves the row without a label.
		for(Iterator it = context.getRecordset(outputNode).iterator();it.hasNext();){
			DataBus db = (DataBus) it.next();
			String leixing = db.getValue("leixing");
			if("01".equals(leixing)){
				db.setValue("leixingName", "官方来函");
			}else if("02".equals(leixing)){
				db.setValue("leixingName", "递交官方");
			}else if("03".equals(leixing)){
				db.setValue("leixingName", "客户来函");
			}else if("04".equals(leixing)){
				db.setValue("leixingName", "致函客户");
			}else if("05".equals(leixing)){
				db.setValue("leixingName", "外方来函");
			}else if("06".equals(leixing)){
				db.setValue("leixingName", "致函外方");
			}else if("07".equals(leixing)){
				db.setValue("leixingName", "过程文件");
			}else if("08".equals(leixing)){
				db.setValue("leixingName", "文件制备");
			}else if("09".equals(leixing)){
				db.setValue("leixingName", "收据登记");
			}else if("10".equals(leixing)){
				db.setValue("leixingName", "提交文件");
			}else if("11".equals(leixing)){
				db.setValue("leixingName", "外所来文");
			}
		}
	}
	
	/***********
	 * 文件列表
	 ***********/	
	public void txn020100102(TxnContext context)throws TxnException{
		DataBus input = context.getRecord(inputNode);
		daoWjWjxx.selectWjWjxxList(context).execute(input, outputNode);
		// Same labelling as txn0201001021, but only codes 01 to 06 and 08 get a label here; 07 and
		// 09 to 11 stay unlabelled.
		for(Iterator it = context.getRecordset(outputNode).iterator();it.hasNext();){
			DataBus db = (DataBus) it.next();
			String leixing = db.getValue("leixing");
			if("01".equals(leixing)){
				db.setValue("leixingName", "官方来函");
			}else if("02".equals(leixing)){
				db.setValue("leixingName", "递交官方");
			}else if("03".equals(leixing)){
				db.setValue("leixingName", "客户来函");
			}else if("04".equals(leixing)){
				db.setValue("leixingName", "致函客户");
			}else if("05".equals(leixing)){
				db.setValue("leixingName", "外方来函");
			}else if("06".equals(leixing)){
				db.setValue("leixingName", "致函外方");
			}else if("08".equals(leixing)){
				db.setValue("leixingName", "文件制备");
			}
		}
	}
	
	
	
	/**
	 * 案卷阶段树
	 */
	public void txn020100103(TxnContext context)throws TxnException{
		DataBus input = context.getRecord(inputNode);
		String anjuanbh = input.getValue("anjuanbh");
		// StringUtils.isEmpty is true for both null and "", so either case falls back to the fixed
		// number before the root label is built.
		if(StringUtils.isEmpty(anjuanbh)){ //缺省编号
			anjuanbh = "00201001";
		}
		
		//根节点
		DataBus db0 = new DataBus();
		// The tree is fixed: one root and ten children whose ids and labels do not depend on the
		// input. Only the root's name uses anjuanbh.
		db0.setValue("id", "root");
		db0.setValue("name", "案件编号："+anjuanbh);
		db0.setValue("value", "1");
		
		//子节点
		DataBus db1 = new DataBus();
		db1.setValue("pid", "root");
		db1.setValue("id", "00010000");
		db1.setValue("name", "全部阶段");
		db1.setValue("value", "1");
		
		//子节点
		DataBus db2 = new DataBus();
		db2.setValue("pid", "root");
		db2.setValue("id", "00010001");
		db2.setValue("name", "新申请(2008-11-20)");
		db2.setValue("value", "1");
		
		//子节点
		DataBus db3 = new DataBus();
		db3.setValue("pid", "root");
		db3.setValue("id", "00010002");
		db3.setValue("name", "受理(2008-11-20)");
		db3.setValue("value", "1");
		
		//子节点
		DataBus db4 = new DataBus();
		db4.setValue("pid", "root");
		db4.setValue("id", "00010003");
		db4.setValue("name", "初审(2009-01-07)");
		db4.setValue("value", "1");
		
		//子节点
		DataBus db5 = new DataBus();
		db5.setValue("pid", "root");
		db5.setValue("id", "00010004");
		db5.setValue("name", "公布(2009-01-20)");
		db5.setValue("value", "1");
		
		//子节点
		DataBus db6 = new DataBus();
		db6.setValue("pid", "root");
		db6.setValue("id", "00010005");
		db6.setValue("name", "实审(2009-05-20)");
		db6.setValue("value", "1");
		
		//子节点
		DataBus db7 = new DataBus();
		db7.setValue("pid", "root");
		db7.setValue("id", "00010006");
		db7.setValue("name", "公布(2009-10-20)");
		db7.setValue("value", "1");
		
		//子节点
		DataBus db8 = new DataBus();
		db8.setValue("pid", "root");
		db8.setValue("id", "00010007");
		db8.setValue("name", "办登(2009-11-20)");
		db8.setValue("value", "1");
		
		//子节点
		DataBus db9 = new DataBus();
		db9.setValue("pid", "root");
		db9.setValue("id", "00010008");
		db9.setValue("name", "授权后保护(2009-12-20)");
		db9.setValue("value", "1");
		
		//子节点
		DataBus db10 = new DataBus();
		db10.setValue("pid", "root");
		db10.setValue("id", "00010009");
		db10.setValue("name", "复审(2010-01-20)");
		db10.setValue("value", "1");
		
		Recordset rs = new Recordset();
		// The root is added first and the children follow in id order, each pointing to "root"
		// through pid.
		rs.add(db0);
		rs.add(db1);
		rs.add(db2);
		rs.add(db3);
		rs.add(db4);
		rs.add(db5);
		rs.add(db6);
		rs.add(db7);
		rs.add(db8);
		rs.add(db9);
		rs.add(db10);
		context.addRecord("treeNode", rs);
	}
	
	
	/*********
	 * 往来文件弹出窗口树
	 *********/
	public void txn020100104(TxnContext context) throws TxnException{
		
		// The first query writes into the _tmp node. The second query runs with an empty DataBus
		// as its input, so it gets no values from inputNode.
		daoWjSwjbxx.selectWjSwjbxxList(context).execute(inputNode,"_tmp");
		DataBus db = new DataBus();
		daoWjWjxx.selectWjWjxxList(context).execute(db, outputNode);
	}
	
	
	/*************
	 * 申请流程编辑
	 *************/
	public void txn020100105(TxnContext context) throws TxnException{
		// Loads the single case record selected by the inputNode values into the record node.
		daoAjAjxxb.selectOneAjAjxxb(context).execute(inputNode,"record");
	}
	
	/**
	 * 查询当前用户相关的案件
	 * @param context
	 * @throws TxnException
	 */
	public void txn020100305(TxnContext context)throws TxnException{
		//取得当前用户
		String userCode=UserService.getUserCode(context);
		// The local inputNode hides the field, hence this.inputNode below. The user code is put
		// into the input record under userName so that the query can filter by it.
		DataBus inputNode = context.getRecord(this.inputNode);						
		inputNode.setValue("userName",userCode);
		//查询当前用户相关的案件
		daoAjAjxxb.selectajqxForuser(context).execute(this.inputNode, "temp");
		Recordset rs = context.getRecordset("temp");
		//根据相关案件数量确定flag,true为有，false为无
		String flag = "false";
		// flag is the string "true" when the query returned at least one row and "false"
		// otherwise. It is written into the existing outputNode record, which must already be
		// present.
		if(!rs.isEmpty()){
			flag = "true";
		}
		//写入输出记录
		DataBus output = context.getRecord(this.outputNode);
		output.setValue("flag", flag);
	}
	
	/*************
	 * 案卷流程树
	 *************/
	public void txn020100106(TxnContext context) throws TxnException{
		DataBus input = context.getRecord(inputNode);
		
		// In this tree the number is read from aj_ajxxb_id; an empty value again falls back to the
		// fixed default.
		String anjuanbh = input.getValue("aj_ajxxb_id");
		
		if(StringUtils.isEmpty(anjuanbh)){ //缺省编号
			anjuanbh = "00201001";
		}
		
		//根节点
		DataBus db0 = new DataBus();
		db0.setValue("id", "root");
		db0.setValue("name", "系统编号："+anjuanbh);
		db0.setValue("value", "1");		
		
		
		String userCode=UserService.getUserCode(context);		
		DataBus db = new DataBus();
		db.setValue("user_id", userCode);	
		daoBeaconSecRole.selectGnlb(context).execute(db, "funtions");
		Recordset funrs = context.getRecordset("funtions");
		// Every role row appends its role_funtions text followed by a comma, and the last comma is
		// then cut off. For example, rows "1101,1103" and "1102" give "1101,1103,1102".
		StringBuffer strb = new StringBuffer();
		for (Iterator itdb = funrs.iterator(); itdb.hasNext();) {
			DataBus temp = (DataBus) itdb.next();
			strb = strb.append(temp.getValue("role_funtions"));
			strb = strb.append(",");
		}
		//去掉末尾的逗号
		String str = strb.length() > 0 ? (String) (strb.toString().subSequence(0, (strb.length() - 1))) : "";
		
		// When the user has no role functions, rs stays empty and even the root is left out of
		// treeNode.
		Recordset rs = new Recordset();
		if(!StringUtils.isEmpty(str)){	
			// Each code from 1101 to 1112 maps to exactly one node, 0001 to 0012. Any other code
			// is ignored.
			String[] stra = str.split(",");	
			//节点
		    DataBus db1 = new DataBus();
			db1.setValue("pid", "root");
			db1.setValue("id", "0001");
			db1.setValue("name", "案卷信息");
			db1.setValue("value", "01");	
			
			//节点
		    DataBus db2 = new DataBus();
		    db2.setValue("pid", "root");
		    db2.setValue("id", "0002");
		    db2.setValue("name", "案卷要求");
		    db2.setValue("value", "02");
			
			//节点
		    DataBus db3 = new DataBus();
			db3.setValue("pid", "root");
			db3.setValue("id", "0003");
			db3.setValue("name", "文件信息");
			db3.setValue("value", "03");		
			
			//节点
		    DataBus db4 = new DataBus();
			db4.setValue("pid", "root");
			db4.setValue("id", "0004");
			db4.setValue("name", "费用信息");
			db4.setValue("value", "04");		
			
			//节点
			DataBus db5 = new DataBus();
			db5.setValue("pid", "root");
			db5.setValue("id", "0005");
			db5.setValue("name", "任务信息");
			db5.setValue("value", "05");	
			
			//节点
		    DataBus db6 = new DataBus();
			db6.setValue("pid", "root");
			db6.setValue("id", "0006");
			db6.setValue("name", "案卷状态");
			db6.setValue("value", "06");
			
			//节点
			DataBus db7 = new DataBus();
			db7.setValue("pid", "root");
			db7.setValue("id", "0007");
			db7.setValue("name", "关联案卷");
			db7.setValue("value", "07");
			
			//节点
			DataBus db8 = new DataBus();
			db8.setValue("pid", "root");
			db8.setValue("id", "0008");
			db8.setValue("name", "结案信息");
			db8.setValue("value", "08");
			
			//节点
		    DataBus db9 = new DataBus();
			db9.setValue("pid", "root");
			db9.setValue("id", "0009");
			db9.setValue("name", "变更历史");
			db9.setValue("value", "09");	
			
			//节点
		    DataBus db10 = new DataBus();
			db10.setValue("pid", "root");
			db10.setValue("id", "0010");
			db10.setValue("name", "备注历史");
			db10.setValue("value", "10");			
			
			//节点
			DataBus db11 = new DataBus();
			db11.setValue("pid", "root");
			db11.setValue("id", "0011");
			db11.setValue("name", "客户要求");
			db11.setValue("value", "11");
			
			//节点
			DataBus db12 = new DataBus();
			db12.setValue("pid", "root");
			db12.setValue("id", "0012");
			db12.setValue("name", "客户财务");
			db12.setValue("value", "12");
            rs.add(db0);
			// One flag per node makes each node appear at most once, even when several roles grant
			// the same code. Nodes are added in the order their codes first appear, not by id:
			// "1103,1101,1103" yields root, 0003, 0001.
			boolean b1 = false;
			boolean b2 = false;
			boolean b3 = false;
			boolean b4 = false;
			boolean b5 = false;
			boolean b6 = false;
			boolean b7 = false;
			boolean b8 = false;
			boolean b9 = false;
			boolean b10= false;
			boolean b11 = false;
			boolean b12= false;		
			 for(int j=0;j<stra.length;j++ ) {
				 if(stra[j].equals("1101")){
					 if(!b1){
						 rs.add(db1);
						 b1 = true;
					 }
				 }else if(stra[j].equals("1102")){
					 if(!b2){
						 rs.add(db2);
						 b2 = true;
					 }
				}else if(stra[j].equals("1103")){
					 if(!b3){
						 rs.add(db3);
						 b3 = true;
					 }
				}else if(stra[j].equals("1104")){
					 if(!b4){
						 rs.add(db4);
						 b4 = true;
					 }
				}else if(stra[j].equals("1105")){
					 if(!b5){
						 rs.add(db5);
						 b5 = true;
					 }
				}else if(stra[j].equals("1106")){
					 if(!b6){
						 rs.add(db6);
						 b6 = true;
					 }
				}else if(stra[j].equals("1107")){
					 if(!b7){
						 rs.add(db7);
						 b7 = true;
					 }
				}else if(stra[j].equals("1108")){
					 if(!b8){
						 rs.add(db8);
						 b8 = true;
					 }
				}else if(stra[j].equals("1109")){
					 if(!b9){
						 rs.add(db9);
						 b9 = true;
					 }
				}else if(stra[j].equals("1110")){
					 if(!b10){
						 rs.add(db10);
						 b10 = true;
					 }
				}else if(stra[j].equals("1111")){
					 if(!b11){
						 rs.add(db11);
						 b11 = true;
					 }
				}else if(stra[j].equals("1112")){
					 if(!b12){
						 rs.add(db12);
						 b12 = true;
					 }
				 }
			}
		}
		// treeNode is written even when rs is empty, so a caller always finds the node.
		context.addRecord("treeNode", rs);
	}
	
	
	
	
	
	
	
	
	/**************
	 * 结案申请编辑
	 **************/
	public void txn020100114(TxnContext context) throws TxnException{
	    daoAjJaxx.selectOneAjJaxx(context).execute(inputNode, "set");
	    DataBus dbj = context.getRecord("set");
	    DataBus temp = new DataBus();
	    // A zhuangtai of 02 or 03 exposes only four fields, copied into a new DataBus under b. A
	    // zhuangtai of 04 exposes the whole row. Any other value, null included, sets nothing
	    // under b.
	    String ajj = dbj.getValue("zhuangtai");
	    if("02".equals(ajj) ||"03".equals(ajj)){
	       
	        	temp.setValue("qingqiur", dbj.getValue("qingqiur"));
	        	temp.setValue("qingqiuyy", dbj.getValue("qingqiuyy"));
	        	temp.setValue("jieanshr", dbj.getValue("jieanshr"));
	        	temp.setValue("jieanshsj", dbj.getValue("jieanshsj"));
	        	context.setValue("b", temp);
	        	
	        }else if("04".equals(ajj)){
	        	
	        	context.setValue("b", dbj);
	        	
	        }

	}
	
	
	/**************
	 * 案卷关联申请列表
	 **************/
	public void txn020100115(TxnContext context) throws TxnException{
		daoAjGlxx.queryajgl(context).execute(inputNode, outputNode);
	}

	/***************
	 * 案卷关联申请查单个
	 ***************/
	public void txn020100120(TxnContext context) throws TxnException {
		// The list and the two single-record handlers all run the same queryajgl query; they
		// differ only in what inputNode holds.
		daoAjGlxx.queryajgl(context).execute(inputNode, outputNode);
	}

	/***************
	 * 案卷关联申请查单个
	 ***************/
	public void txn020100121(TxnContext context) throws TxnException {
		daoAjGlxx.queryajgl(context).execute(inputNode, outputNode);
	}

	/****************
	 * 案卷关联申请修改
	 ****************/
	public void txn020100122(TxnContext context) throws TxnException {
		DataBus db = context.getRecord("record");
		String wofangwh = db.getValue("wofangwh");
		DataBus db1 = new DataBus();
		db1.setValue("wofangwh", wofangwh);
		// The case whose wofangwh matches the edited record is looked up, and its aj_ajxxb_id is
		// stored as guanlianajbh before the update. The link is therefore taken from the matched
		// case and not from any guanlianajbh already in the record.
		daoAjAjxxb.selectAjAjxxbListwfwh(context).execute(db1, "ajxxb");
		db.setValue("guanlianajbh", context.getRecord("ajxxb").getValue("aj_ajxxb_id"));
		daoAjGlxx.updateOneAjGlxx2(context).execute(new DataBus[]{db});
	}

	/****************
	 * 案卷关联申请新增
	 ****************/
	public void txn020100123(TxnContext context) throws TxnException {
		DataBus db = context.getRecord("record");
		String wofangwh = db.getValue("wofangwh");
		DataBus db1 = new DataBus();
		db1.setValue("wofangwh", wofangwh);
		// Same wofangwh lookup as the update handler, followed by an insert of the record.
		daoAjAjxxb.selectAjAjxxbListwfwh(context).execute(db1, "ajxxb");
		db.setValue("guanlianajbh", context.getRecord("ajxxb").getValue("aj_ajxxb_id"));
		daoAjGlxx.insertOneAjGlxx(context).execute(new DataBus[]{db});
	}

	/****************
	 * 案卷关联申请删除
	 ****************/
	public void txn020100124(TxnContext context) throws TxnException {
		DataBus db = new DataBus();
		// aj_glxx_id holds comma-separated ids. One DataBus is reused and each id issues its own
		// delete, so "5,7" runs two deletes.
		String[] ids = context.getRecord("primary-key").getValue("aj_glxx_id")
				.split(",");
		for (String id : ids) {
			db.setValue("aj_glxx_id", id);
			daoAjGlxx.deleteOneAjGlxx(context).execute(new DataBus[]{db});
		}
	}
	

	
	
	/*************
	 * 任务列表
	 *************/
	public void txn020100116(TxnContext context) throws TxnException{
		daoAjZtls.selectAjZtlsList(context).execute(inputNode,outputNode);
	}
	
	
	/********************
	 * 变更历史单个查看
	 ********************/
	@InjectDAO(value = "daoAjAjbglspz")
	public void txn020100188(TxnContext context) throws TxnException{
		
		// Change-history rows are read into outNode. Each row's biangenglx is copied into biaoming
		// so the config query can find that change type's code set and field description.
		daoAjAjbgls.selectAjbglsList(context).execute(inputNode, "outNode");
		for (Iterator it = context.getRecordset("outNode").iterator();it.hasNext();) {
			DataBus db = (DataBus)it.next();
			String str1 = db.getValue("biangenglx");//变更类型
			String str2 = db.getValue("biangengq");//变更前
			String str3 = db.getValue("biangengh");//变更后
			//返回标名编码
			db.setValue("biaoming", str1);
			//根据标名编码去找对应配置表及字段名
			daoAjAjbglspz.selectAjAjbglspzListForbg(context).execute(db, "pzxx");
			DataBus db1 = context.getRecord("pzxx");
			String code = db1.getValue("daimaji");//代码集
			// A code set is applied only when daimaji is neither null nor empty.
			if(null!=code&&code.compareTo("")!=0){//转代码
				Recordset rs = PublicResource.getCodeFactory().getCodeMapUtil().getCodeData(code);
				if(null!=rs&&rs.size()>0){
					for (Iterator it2 = rs.iterator();it2.hasNext();) {
						DataBus db2 = (DataBus)it2.next();
						String codevalue = db2.getValue("codevalue");
						String codename = db2.getValue("codename");
						// The before and after values are replaced by the codename whose codevalue
						// equals them, while empty, null or unmatched values keep what was stored.
						// Both checks compare against the original str2 and str3, so replacing
						// biangengq never affects the match for biangengh.
						if(null!=str2&&str2.compareTo("")!=0&&codevalue.compareTo(str2)==0){
							db.setValue("biangengq", codename);
						}
						if(null!=str3&&str3.compareTo("")!=0&&codevalue.compareTo(str3)==0){
							db.setValue("biangengh", codename);
						}
					}
				}
			}
			//标名
			db.setValue("ziduanmc", db1.getValue("ziduanms"));
			// Each converted row is added to outputNode on its own inside the loop, after ziduanmc
			// has taken the configured field description.
			context.addRecord(outputNode, new DataBus[]{db});
		}
	}
	
	/********************
	 * 结案历史单个查看
	 ********************/
	public void txn020100118(TxnContext context) throws TxnException{
	    daoAjJaxx.queryjaxx(context).execute(inputNode, outputNode);
	}
}
