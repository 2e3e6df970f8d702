/*
 * Handles system user transactions: listing, adding, editing and deleting users, assigning roles,
 * changing and resetting passwords, saving mail account settings with a test send, and looking up
 * case handlers. Adding or editing a user can also link that user to a case source person, and the
 * save is refused if that person is already linked. Most methods pass the context and the
 * configured input and output node names to injected DAOs. Several also use fixed context node
 * names such as record, select-key and jg to pass data to the page and between DAO calls.
 */
package cn.rensaza.eac.jgyhgl.txn;

import cn.rensaza.common.component.exception.TxnErrorException;
import cn.rensaza.common.component.exception.TxnException;
import cn.rensaza.common.component.logger.LOG;
import cn.rensaza.common.component.logger.LogFactory;
import cn.rensaza.common.component.util.UUIDGenerator;
import cn.rensaza.common.context.Attribute;
import cn.rensaza.common.context.DataBus;
import cn.rensaza.common.context.Recordset;
import cn.rensaza.common.context.TxnContext;
import cn.rensaza.common.proxy.config.ParamValues;
import cn.rensaza.common.tag.dao.InjectDAO;
import cn.rensaza.eac.ajgl.txn.TxnAjAjxxb;
import cn.rensaza.eac.common.UserService;
import cn.rensaza.eac.common.mail.InstallCert;
import cn.rensaza.eac.common.mail.MailData;
import cn.rensaza.eac.common.mail.MailService;
import cn.rensaza.eac.common.mail.MailTool;
import cn.rensaza.eac.dao.ajgl.AjAjxxb;
import cn.rensaza.eac.dao.jgyhgl.BeaconSecOrganization;
import cn.rensaza.eac.dao.jgyhgl.BeaconSecRole;
import cn.rensaza.eac.dao.jgyhgl.BeaconSecUser;
import cn.rensaza.eac.dao.jgyhgl.BeaconSecUsersRoles;
import cn.rensaza.eac.dao.khgl.KhAyrxxb;
import cn.rensaza.eac.dao.rwgl.RwRwdy;
import cn.rensaza.eac.dao.rwgl.RwRwsl;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.mail.MessagingException;

import org.apache.commons.lang.StringUtils;

/**
 * 系统用户管理
 */
public class TxnBeaconSecUser {
	protected static final LOG log = LogFactory
			.getLogger(TxnBeaconSecUser.class.getName());
	public String inputNode = null;

	public String outputNode = null;

	public ParamValues param = null;

	@InjectDAO
	private BeaconSecUser daoBeaconSecUser = null;
	
	@InjectDAO
	private BeaconSecRole daoBeaconSecRole = null; 
	
	@InjectDAO
	private BeaconSecOrganization daoBeaconSecOrganization = null; 
	
	@InjectDAO
	private BeaconSecUsersRoles daoBeaconSecUserRoles = null; 
	
	@InjectDAO
	private AjAjxxb daoAjAjxxb=null;
	
	@InjectDAO
	private KhAyrxxb daoKhAyrxxb = null;
    
	@InjectDAO
	private RwRwdy daoRwRwdy=null;

	/**
	 * @说明 查询列表视图。
	 * @Param inputNode : TxnContext.
	 * @Params outputNode. ：返回的结果集。
	 * @throws TxnException
	 */
	public void txn080000201(TxnContext context) throws TxnException {		
		this.daoBeaconSecUser.selectBeaconSecUserList(context).execute(
				this.inputNode, this.outputNode);
	}


	/**
	 * @说明 修改行政经办人。
	 *      其中， 包括了经办人的基本信息，同时，还需要更新用户与案源人的关系信息
	 * @Param inputNode : TxnContext.
	 * @Params outputNode. ：无结果集。
	 * @throws TxnException
	 */
	public void txn080000202(TxnContext context) throws TxnException {
		// Reads the fixed node record rather than inputNode. updateOneAyrwithUser runs on every
		// edit, before the link check. The check and link only happen when kh_ayrxxb_id is given.
		DataBus dr  = context.getRecord("record");		
		this.daoKhAyrxxb.updateOneAyrwithUser(context).execute(dr);
		if(StringUtils.isNotEmpty(dr.getValue("kh_ayrxxb_id"))){
			// The lookup writes into ayrxx. A non-empty kh_ayrxxb_id there means the chosen case
			// source person is already linked, so the save stops with an error before the user row
			// changes.
			this.daoKhAyrxxb.selectAyrwithUser(context).execute(dr, "ayrxx");
			DataBus dr2=context.getRecord("ayrxx");
			if(StringUtils.isNotEmpty(dr2.getValue("kh_ayrxxb_id"))){
				throw new TxnErrorException("","该案源人已被关联，请重新选择！");
			}
			this.daoKhAyrxxb.updateOneKhAyrforJg(context).execute(dr);
		}
		this.daoBeaconSecUser.updateOneBeaconSecUser(context).execute(dr);
		// 要判别案源人有没有被经办人关联，如果有，则要提示；否则，就可以保存
	}

	/**
	 * @说明 添加行政经办人。 其中，
	 *      包括了经办人的基本信息填写，同时，还需要填写用户与案源人的关系信息。
	 * @Param inputNode : TxnContext.
	 * @Params outputNode. ：无结果集。
	 * @throws TxnException
	 */
	public void txn080000203(TxnContext context) throws TxnException {
		DataBus dr = context.getRecord("record");
		
		// Uses the same link check as the edit. A linked case source person aborts the insert;
		// otherwise the link is written before the user row is inserted.
		if(StringUtils.isNotEmpty(dr.getValue("kh_ayrxxb_id"))){
			this.daoKhAyrxxb.selectAyrwithUser(context).execute(dr, "ayrxx");
			DataBus dr2=context.getRecord("ayrxx");
			if(StringUtils.isNotEmpty(dr2.getValue("kh_ayrxxb_id"))){
				throw new TxnErrorException("","该案源人已被关联，请重新选择！");
			}
			this.daoKhAyrxxb.updateOneKhAyrforJg(context).execute(dr);
		}
		
		// The insert reads the configured input node, while the link check above reads the fixed
		// node record.
		this.daoBeaconSecUser.insertOneBeaconSecUser(context).execute(inputNode);
	}
	
	
	/**
	 * @说明 按照选中的主键，查询经办人基本信息
	 * @Param inputNode : PRI_KEY
	 * @Params outputNode. ：经办人基本信息。
	 * @throws TxnException
	 */
	public void txn080000204(TxnContext context) throws TxnException {
		this.daoBeaconSecUser.selectOneBeaconSecUser(context).execute(
				this.inputNode, this.outputNode);
	}
	/**
	 * @说明 删除用户（某行）,同时将用户角色表中的记录也一并删除。
	 * @Param inputNode ：用户id。
	 */
	public void txn080000205(TxnContext context) throws TxnException{
		// The user's roles are loaded into roleList. The delete is keyed by the input node on each
		// pass, so it runs once per role found and not at all when the user has no roles.
		this.daoBeaconSecUserRoles.selectBeaconSecUsersRolesList(context).execute(this.inputNode, "roleList");
		Recordset ds = context.getRecordset("roleList");
		if(null != ds){
			for(int i=0; i<ds.size();i++){
				//通过用户id,删除用户角色表中的数据
				this.daoBeaconSecUserRoles.deleteOneBeaconSecUsersRoles(context).execute(this.inputNode);
			}			
		}
		// After the user row is removed, the same input node is passed to updateOneAyrwithUser for
		// the user's case source link.
		this.daoBeaconSecUser.deleteOneBeaconSecUser(context).execute(this.inputNode);
		this.daoKhAyrxxb.updateOneAyrwithUser(context).execute(this.inputNode);
	}
	/**
	 * @说明 查询用户授权列表，同一用户的多个角色名称合并为一条记录。
	 * @Param inputNode ：查询条件。
	 */
	public void txn080000206(TxnContext context) throws TxnException{
		
		DataBus dr = context.getRecord("select-key");
		
		/**********已有赋权处理begin*********/
		
 		//得到用户授权集合,去重复
 		Recordset yhsqR = daoBeaconSecUser.selectYhsq(context).getRecordset(dr);
 		// ids holds the user ids already placed in dac, so each user gets one row.
 		List ids = new LinkedList();
 		Recordset dac=new Recordset();
 		if (yhsqR != null) {
			for (Iterator yhsqI = yhsqR.iterator(); yhsqI.hasNext();) {
				DataBus yhsqDr = (DataBus) yhsqI.next();
				// A repeated user id appends its role name to that user's row. Example: rows (u1,
				// A), (u2, B), (u1, C) produce u1 with "A,C" and u2 with "B", in first-seen order.
				if (ids.contains(yhsqDr.getValue("user_id"))) {
					for (Iterator dacI = dac.iterator(); dacI.hasNext();) {
						DataBus dacDr = (DataBus) dacI.next();
						if (dacDr.getValue("user_id").equals(
								yhsqDr.getValue("user_id"))) {
							dacDr
									.setValue(
											"role_name",
											dacDr.getValue("role_name")
													+ ","
													+ yhsqDr
															.getValue("role_name"));
						}
					}
				} else {
					dac.add(yhsqDr);
					ids.add(yhsqDr.getValue("user_id"));
				}
			}
		}
 		context.setValue(this.outputNode, dac);
 		// Sets a page row count of 10 on the output node holding the merged rows.
 		Attribute.setPageRow(context, this.outputNode, 10);
 		/**********已有赋权处理end*********/
	}
	
	/**
	 * @说明 查询某一个用户具备哪些角色。
	 * @Param inputNode : 用户id。
	 * @Params outputNode ：返回的角色结果集
	 */
	public void txn080000207(TxnContext context) throws TxnException{
		//获得用户ID
		DataBus selectKey = context.getRecord("select-key");
		String userid = selectKey.getValue("user_id");
		DataBus dr = new DataBus();
		dr.setValue("user_id", userid);
		// The user's current roles go to node js, queried with select-key's user_id only. The role
		// list query that follows runs on the configured nodes.
		this.daoBeaconSecUserRoles.selectBeaconSecUsersRolesList(context).execute(dr, "js");
		//获取角色信息
		this.daoBeaconSecRole.selectJslb(context).execute(this.inputNode, this.outputNode);
	}
	
	/**
	 * @说明 将角色添加到某一个或多个用户中（USER_ID可以多选）。
	 * @Param inputNode : 用户id，角色id结果集。
	 */
	public void txn080000208(TxnContext context) throws TxnException{
		// The same node is read in two ways: as a recordset of role rows, and as a record carrying
		// the comma-separated user_id list.
		Recordset sqjsinfo = context.getRecordset("sqjsrecord");
		DataBus sdDr = context.getRecord("sqjsrecord");
		String userid = sdDr.getValue("user_id");
		String rid = sdDr.getValue("role_id");
		
		//对userid进行划分,并进行循环处理。
		String[] sId;
		// Each comma-separated user id is handled on its own.
		sId = userid.split(",");
		
		for(int m = 0; m < sId.length; m++ ){
			//清除以前的授权信息.
			DataBus userRole = new DataBus();
			userRole.setValue("user_id", sId[m]);			
			this.daoBeaconSecUserRoles.deleteOneBeaconSecUsersRoles(context).execute(userRole);
			// Old links for the user are always deleted first. When the role set has rows, each
			// role is then inserted for this user. Example: user_id "u1,u2" with two role rows
			// gives two deletes and four inserts.
			if(sqjsinfo.hasNext()){
				//处理授权信息.
				for(int i = 0 ; i < sqjsinfo.size() ; i++ ){
					DataBus drb = new DataBus();
					drb.setValue("user_id", sId[m]);
					drb.setValue("role_id", sqjsinfo.get(i).getValue("role_id"));
					this.daoBeaconSecUserRoles.insertOneBeaconSecUsersRoles(context).execute(drb);
				}
			}
		}
	}
	
	/**
	 * @说明 查询某用户id是否存在。
	 * @Param inputNode : 用户id,创建时，要校验有无此用户id。
	 */
	public void txn080000209(TxnContext context) throws TxnException{
		this.daoBeaconSecUser.selectBeaconSecUserForUserid(context).execute(this.inputNode, "jg");
		DataBus dr1 = new DataBus();
		// pdjg is empty when no user has this id and holds the warning text otherwise. The new
		// record replaces the query result in node jg, which is where the page reads it.
		if(context.getRecordset("jg").size()==0){
			dr1.setValue("pdjg","");
		}else
			dr1.setValue("pdjg","用户已存在，请重新输入");
		context.setValue("jg", dr1);
	}		
	
	/**
	 * @说明 将所选用户的密码重置为初始密码
	 * @Param primary-key ：用户主键结果集
	 */
	public void txn080000210(TxnContext context) throws TxnException{	
		// 更新该用户的密码
		Recordset rs = context.getRecordset("primary-key");
		Iterator it = rs.iterator();
		while (it.hasNext()) {
			DataBus dr = (DataBus) it.next();
			
			// Every selected row gets the same fixed stored password value before its update.
			dr.setValue("user_password","965E8E4DC14EDC7DCDF7CCA3A22D19F4");
			
			this.daoBeaconSecUser.updateOneBeaconSecUserForpassword(context).execute(dr);
		}
	}	
	
	/**
	 * @说明 检测删除组织机构下有无用户。
	 */
	public void txn080000211(TxnContext context) throws TxnException{
		
		DataBus db = context.getRecord("select-key");
	    
		String org_id = db.getValue("org_id");
		
		// digui returns 1 when this organization, or any organization below it, has a user.
		int flag = digui(context,org_id);
	
		// pdjg is set to 0 only when no user was found, on the jg node written by digui's user
		// queries.
		if(flag!=1){
			DataBus jg = context.getRecord("jg");
			jg.setValue("pdjg", "0");
		} 
	}
	
	
	/**
	 * digui sets this to 1 at the first organization found with users. digui returns this field,
	 * so a hit in a nested call reaches the outermost result.
	 */
	private int value = 0; //递归中是否找到用户的标记
	
	@InjectDAO
	RwRwsl rwrwsl;
	/**
	 * @说明 递归检查机构及其下级机构中有无用户，有则返回1。
	 */
	private int digui(TxnContext context,String orgid) throws TxnException {
		
		// Checks this organization's users first. Only when it has none are its child
		// organizations queried into jgxx and visited recursively.
		DataBus odd = new DataBus();
		odd.setValue("org_id", orgid);
		daoBeaconSecUser.selectBeaconSecUserList(context).execute(odd, "jg");
		if(context.getRecordset("jg").size() != 0){
			value = 1;
			return 1;
		}else {
			DataBus dd = new DataBus();
			dd.setValue("parent_org_id", orgid);
			daoBeaconSecOrganization.selectBeaconSecOrganizationparentOrgIdList(context).execute(dd, "jgxx");
			if(context.getRecordset("jgxx").size() > 0){
				for(Iterator it = context.getRecordset("jgxx").iterator();it.hasNext();){
					DataBus dts = (DataBus)it.next();
					String paid = dts.getValue("org_id");
					digui(context,paid);
				}
			}
		}
		// Example: A has no users, its child B has none, and B's child C has one. The call for C
		// sets value to 1, and the calls for B and then A return 1.
		return value;
	}
	
	/**
	 * @说明 查询用户资料。
	 */
	public void txn080000212(TxnContext context) throws TxnException{		
		// The user id comes from UserService for the current context, not from request input.
		String userCode = UserService.getUserCode(context);
		DataBus dr = new DataBus();
		dr.setValue("user_id",userCode);
		/*查询用户账户资料*/
		this.daoBeaconSecUser.selectOneBeaconSecUser(context).execute(dr,this.outputNode);
		
		/*查询用户邮件资料*/
		this.daoBeaconSecUser.selectOneBeaconSecUserEmail(context).execute(dr,"email-record");
		//邮件服务器密码以掩码显示
		if (StringUtils.isNotEmpty(context.getRecord("email-record").getValue("user_password"))) {
			// The stored mail password stays in user_password; only the separate user_password1
			// field is filled with the mask.
			context.getRecord("email-record").setValue("user_password1","*********");
		}
	}	
	
	/**
	 * @说明 更改用户账户密码。
	 * @注意:当前密码校验通过后才修改
	 */
	public void txn080000213(TxnContext context) throws TxnException{
		//输入密码，输入新密码
		DataBus dr = context.getRecord("record");
		//当前密码
		String cpwd = dr.getValue("user_password");
		//新密码
		String xpwd = dr.getString("new_password");
		// The lookup and update are keyed by the current user. drb already holds the new password,
		// so the same record serves the lookup and, when the check passes, the update.
		String userCode = UserService.getUserCode(context);
		
		//更新该用户的密码
		DataBus drb = new DataBus();
		drb.setValue("user_id", userCode);
		drb.setValue("user_password",xpwd);
		this.daoBeaconSecUser.selectOneBeaconSecUser(context).execute(drb,"input");
		// The entered current password is compared as-is with the stored value. Either outcome
		// message goes to pdjg on node jg.
		if (cpwd.equals(context.getRecord("input").getValue("user_password"))) {
			this.daoBeaconSecUser.updateOneBeaconSecUserForpassword(context).execute(drb);
			context.getRecord("jg").setValue("pdjg","密码修改成功!");
		}else context.getRecord("jg").setValue("pdjg","当前密码输入不正确!");	
	}	
	
	/**
	 * @说明 查询机构内经办人。(经办人下拉框)
	 */
	public void txn080000214(TxnContext context) throws TxnException{
		//取得org_id
		DataBus dr = context.getRecord("select-key");
		String org_id = dr.getValue("org_id");

		this.daoBeaconSecUser.selectJgyh(context).execute(this.inputNode, this.outputNode);
	}	
	
	//@InjectDAO方法中引用的功能块中请注入dao对象
	/**
	 * 查询案件的承办人员名称及机构用户，主办人为空时取默认执行人
	 * 
	 * @param context TxnContext
	 * @throws TxnException
	 */
	@InjectDAO({"daoAjAjxxb","daoBeaconSecUser"})
	public void txn080000215(TxnContext context) throws TxnException{
		//获得机构id
		DataBus inputRecord = context.getRecord(this.inputNode);
		// org_id, rw_rwsl_id and liuchengid are saved first because the queries below write into
		// select-key. They are written back at the end.
		String org_id = inputRecord.getValue("org_id");
		String rwid = context.getRecord("select-key").getValue("rw_rwsl_id");
		//取得liuchengid
		String liuchengid = context.getRecord("select-key").getValue("liuchengid");
		
		//1.根据流程id从案件信息表中取出数据放到案件表对应的字段上
		this.daoAjAjxxb.selectAjAjxxbList(context).execute(this.inputNode, "select-key");
		
		// select-key now holds the case row. Each name lookup below adds the matching display name
		// to this same node, and is skipped when its person field is empty.
		DataBus ajxx = context.getRecord("select-key");
		if(null != ajxx){
			String diyi = ajxx.getValue("diyidlr");//第一主办人
			DataBus ac = new DataBus();
			if(null != diyi && diyi.compareTo("")!=0){
				ac.setValue("user_id", diyi);
				this.daoBeaconSecUser.selectOneBeaconSecUserName(context).execute(ac,"select-key");
			}
			String dierdlr = ajxx.getValue("dierdlr");//第二主办人
			if(null != dierdlr && dierdlr.compareTo("")!=0){
				ac.setValue("user_id", dierdlr);
				this.daoBeaconSecUser.selectOneBeaconSecUserDrdlrName(context).execute(ac,"select-key");
			}

			String zhubanr = ajxx.getValue("zhubanr");//主办人
			if(!StringUtils.isEmpty(zhubanr)){	
				ac.setValue("user_id", zhubanr);
				this.daoBeaconSecUser.selectOneBeaconSecUserZhubanrName(context).execute(ac,"select-key");
			}
			
			String zhuanxier = ajxx.getValue("zhuanxier");//协办人
			if(!StringUtils.isEmpty(zhuanxier)){
				ac.setValue("user_id", zhuanxier);
				this.daoBeaconSecUser.selectOneBeaconSecUserZhuanxierName(context).execute(ac,"select-key");
			}
			
			String fanyir = ajxx.getValue("fanyir");//翻译人
			if(!StringUtils.isEmpty(fanyir)){
				ac.setValue("user_id", fanyir);
				this.daoBeaconSecUser.selectOneBeaconSecUserFanyirName(context).execute(ac,"select-key");
			}
			
			String zhitur = ajxx.getValue("zhitur");
			if(!StringUtils.isEmpty(zhitur)){
				ac.setValue("user_id", zhitur);
				this.daoBeaconSecUser.selectOneBeaconSecUserZhiturName(context).execute(ac,"select-key");
			}
			
			}
		context.getRecord(this.inputNode).setValue("org_id", org_id);
		this.daoBeaconSecUser.selectFaJgyh(context).execute(this.inputNode,this.outputNode);
		//强制约束：先判断主办人
		if(StringUtils.isEmpty(ajxx.getValue("zhubanr"))){
			DataBus dta = new DataBus();
			dta.setValue("rw_rwdy_id", "05");
			daoRwRwdy.selectLcssrByRwid(context).execute(dta, "rwdyzxr");
			context.getRecord("select-key").setValue("zhubanr",context.getRecordset("rwdyzxr").get(0).getValue("renwuzxr"));
			context.getRecord("select-key").setValue("zhubanr_name",context.getRecordset("rwdyzxr").get(0).getValue("user_name"));
		}
		
		context.getRecord("select-key").setValue("rw_rwsl_id", rwid);
		context.getRecord("select-key").setValue("liuchengid", liuchengid);
	}
	
	/**
	 * 第一、第二主办人及主办人均已指定时执行案件处理，并设置标记flag
	 * 
	 * @param context TxnContext
	 * @throws TxnException
	 */	
	@InjectDAO({"daoAjAjxxb","daoBeaconSecUser"})
	public void txn080000216(TxnContext context) throws TxnException{
		DataBus inputRecord = context.getRecord(this.inputNode);
		String rwsl_id = inputRecord.getValue("rw_rwsl_id");
		
		//1.根据流程id从案件信息表中取出数据放到案件表对应的字段上
		this.daoAjAjxxb.selectAjAjxxbList(context).execute(this.inputNode, "record");
		
		DataBus ajxx = context.getRecord("record");
		if(null != ajxx){
			String diyi = ajxx.getValue("diyidlr");//第一主办人
			String dierdlr = ajxx.getValue("dierdlr");//第二主办人
			String zhubanr = ajxx.getValue("zhubanr");//主办人
			// flag is false when any of the first handler, second handler or main handler is
			// empty. Otherwise the task instance id is copied onto record, txn020000311 runs on
			// the same context, and flag becomes true.
			if(StringUtils.isEmpty(diyi) || StringUtils.isEmpty(dierdlr) || StringUtils.isEmpty(zhubanr)){
				context.getRecord(this.inputNode).setValue("flag", "false");
			} else {
				context.getRecord("record").setValue("rw_rwsl_id", rwsl_id);
				TxnAjAjxxb txnxg = new TxnAjAjxxb();
				txnxg.txn020000311(context);
				context.getRecord(this.inputNode).setValue("flag", "true");
			}
		}
	}
	
	/**
	 * @说明 根据邮箱配置ID修改邮箱配置记录，ID为空时增加邮箱配置记录
	 */
	public void txn080000217(TxnContext context) throws TxnException{
		//获取填入的邮箱信息record
		DataBus dr1 = context.getRecord("email-record");
		//获取当前的登录用户名
    	String userName = context.getOperData().getUserName();
    	//设置邮箱归属用户
    	String email_id = dr1.getValue("email_id");
    	// The id xitong is stored with an empty user_id. Any other value, including an empty one,
    	// ties the record to the current user name.
    	if("xitong".equals(email_id)){
    		dr1.setValue("user_id", "");
    	}else{
    		dr1.setValue("user_id", userName);
    	}
    	// An empty email_id means a new record, which gets a fresh UUID and is inserted; otherwise
    	// the existing record is updated. The UUID is written into email-record, so callers see it
    	// afterwards.
    	if(StringUtils.isEmpty(email_id)){
    		//获取邮箱主键id
    		dr1.setValue("email_id", UUIDGenerator.getUUID());
    		//插入记录
    		this.daoBeaconSecUser.insertOneBeaconSecUserEmail(context).execute(dr1);
    	}else{
    		//更新记录
    		this.daoBeaconSecUser.updateOneBeaconSecUserEmailByUserid(context).execute(dr1);
    	}
	}
	
	/**
	 * @说明 保存邮箱配置，并发送测试邮件检查该邮箱配置是否可用
	 */
	public void txn080000218(TxnContext context) throws TxnException{
		
		//保存邮箱信息
		this.txn080000217(context);
		
		//获取保存后的邮箱信息
		DataBus dr1 = context.getRecord("email-record");		
		// Runs after the save and reads back the same email-record. It sends a timestamped test
		// message from user_name to mail_address through server_ip, with the stored password.
		MailService mail = new MailService();
        /** 邮件内容 */
        StringBuffer body = new StringBuffer();
        /** 其它内容 */
        String others = null;
        String ip = dr1.getValue("server_ip");
        String fromP = dr1.getValue("user_name");
        String passWord = dr1.getValue("user_password");
        String toP = dr1.getValue("mail_address");
        String realName = dr1.getValue("show_name");
        /** 邮件主题 */
        String subject = "EAC邮箱配置测试消息";
		SimpleDateFormat sdf_d = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        body.append("这是在测试您的帐户设置时，EAC自动发送的电子邮件。           "+sdf_d.format(new Date()));

        MailData md = mail.setMailData(fromP,realName,toP,null,null,subject,body,others);
        md.setServerIp(ip);
        md.setUserName(fromP);
        md.setUserPwd(passWord);
        md.setDefaultDisplayName(realName);
        
        try{
        	log.debug("=========>mailData:" + md);
        	MailTool.sendMail(md);
        } catch (IOException e) {
            // An I/O error on the first send is not retried and maps to E99b00001.
            e.printStackTrace();
            throw new TxnErrorException("E99b00001", e.getMessage());
        } catch(MessagingException e){
        	//安装服务器证书后重试，仍失败则改用25端口
        	try {
				// On a mail error, the server's certificate is installed and the send is retried.
				// If that fails in any way, the port is set to 25 for one last try.
				InstallCert.generateCert(md.getServerIp(), md.getPort(), "");
				MailTool.sendMail(md);
			} catch (Exception e2) {
				md.setPort("25");
				try{
					log.debug("=========>mailData:" + md);
					MailTool.sendMail(md);
				} catch(MessagingException m){
					m.printStackTrace();
					// Errors from the last try map to E99b00002 for mail errors and E99b00001 for
					// I/O errors.
					throw new TxnErrorException("E99b00002", m.getMessage());
				} catch (IOException e1) {
					e1.printStackTrace();
					throw new TxnErrorException("E99b00001", e1.getMessage());
				}
			}
        }
	}
	
	/**
	 * @说明 判断该账号是否能被禁用，如果该账号下还有正在进行的任务，则不能禁用
	 */
	public void txn0800002A1(TxnContext context) throws TxnException{
		DataBus db = context.getRecord("select-key");
		String flag = db.getValue("flag");
		DataBus ds = new DataBus();
		// With flag 0, the account is disabled only when it has no unfinished tasks, and result 0
		// or 1 tells the page which happened. Any other flag disables the account at once and adds
		// no result record.
		if("0".equals(flag)){
				rwrwsl.selectUnFinishTask(context).execute("select-key", "unfinish");
				// cnt must be numeric text, or parseInt throws NumberFormatException.
				int count = Integer.parseInt(context.getRecord("unfinish").getValue("cnt"));
				if(count > 0){
					//此用户账号下还有正在进行的任务，不能禁用
					ds.setValue("result", "0");
				}else{
					//禁用用户
					daoBeaconSecUser.nullityUser(context).execute(db);
					ds.setValue("result", "1");
				}
			context.addRecord("result", ds);
		}else{
			//禁用用户
			daoBeaconSecUser.nullityUser(context).execute(db);

		}
	}
	
}
