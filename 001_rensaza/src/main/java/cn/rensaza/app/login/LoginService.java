/*
 * Handles the login transaction. It refuses to run when C: or D: has less than 1 GB free, records
 * a system mail account once when marker config files are present, and identifies the user by
 * certificate alias or by password. It then fills the context's VoUser with user, organization,
 * transport and role/permission data. login calls getUserInfo, getOrgInfo and loadTxn in that
 * order, and each reads DAO results back from named records in the shared TxnContext. The
 * Diskspace class and copyFolder are separate helpers that login does not call.
 */
package cn.rensaza.app.login;

import cn.rensaza.common.component.exception.TxnErrorException;
import cn.rensaza.common.component.exception.TxnException;
import cn.rensaza.common.component.security.KeyManager;
import cn.rensaza.common.component.security.MD5;
import cn.rensaza.common.component.security.RSAPrivateKey;
import cn.rensaza.common.context.DataBus;
import cn.rensaza.common.context.Recordset;
import cn.rensaza.common.context.TxnContext;
import cn.rensaza.common.context.vo.VoUser;
import cn.rensaza.common.tag.dao.InjectDAO;
import cn.rensaza.common.txn.TxnService;
import cn.rensaza.common.txn.permission.EacFuncFactory;
import cn.rensaza.common.txn.permission.PermissionResource;
import cn.rensaza.eac.common.mail.MailConfig;
import cn.rensaza.eac.dao.ajgl.AjZtls;
import cn.rensaza.eac.dao.jgyhgl.BeaconSecOperation;
import cn.rensaza.eac.dao.jgyhgl.BeaconSecOrganization;
import cn.rensaza.eac.dao.jgyhgl.BeaconSecRole;
import cn.rensaza.eac.dao.jgyhgl.BeaconSecUser;
import cn.rensaza.eac.dao.jgyhgl.BeaconSecUsersRoles;
import cn.rensaza.eac.dao.zpt.ZptTransportPz;
import cn.rensaza.eac.vo.jgyhgl.VoBeaconSecOrganization;
import cn.rensaza.eac.vo.jgyhgl.VoBeaconSecUser;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.util.Iterator;

import org.apache.commons.lang.StringUtils;

/**
 * EAC 登陆
 */
public class LoginService extends TxnService {
	/**
	 * Each DAO field starts as null and is used without a null check, so it must be set before
	 * login runs.
	 */
	@InjectDAO
	private BeaconSecOrganization daoBeaconSecOrganization = null;
	@InjectDAO
	private BeaconSecUser daoBeaconSecUser = null;
	@InjectDAO
	private BeaconSecUsersRoles daoBeaconSecUsersRoles = null;
	@InjectDAO
	private BeaconSecRole daoBeaconSecRole = null;
	@InjectDAO
	private BeaconSecOperation daoBeaconSecOperation = null;
	@InjectDAO
	private AjZtls daoAjZtls = null;
	@InjectDAO
	private ZptTransportPz daoZptTransportPz;
	public static final String USERINFO="userInfo"; 

	// 默认构造函数
	public LoginService() {
		// 设置权限功能工厂
		PermissionResource.setFuncFactory(EacFuncFactory.getInstance());

	}
	
	
	/**
	 * 用户登录
	 * @throws Exception 
	 */
	public void login(TxnContext context) throws Exception {
		// Both drive checks run before anything else, so a full disk blocks every login, including
		// certificate logins.
		GetDiskSpaceInfo gds = new GetDiskSpaceInfo();
		//监测D、C盘是否可以继续使用
		if (!gds.getFreeDiskSpace("c:")) {
			throw  new TxnErrorException("TXN002:交易已经被禁止", "EAC服务器磁盘 C: 空间已不足1G，影响EAC正常使用！请及时清理本机构服务器C盘目录后，再使用！"); 
		}
		
		if (!gds.getFreeDiskSpace("d:")) {
			throw  new TxnErrorException("TXN002:交易已经被禁止", "EAC服务器磁盘 D: 空间已不足1G，影响EAC正常使用！请及时清理本机构服务器D盘目录后，再使用！"); 
		}
		
		//邮件服务器自动变更
		File filetest=new File("D:/EAC/Tomcat5.5/webapps/ROOT/WEB-INF/mail-config_test.xml");
		// The whole mail block runs only when the test marker file exists; both files are deleted
		// at the end, so the next login skips it.
		if(filetest.exists()){
			File file=new File("D:/EAC/Tomcat5.5/webapps/ROOT/WEB-INF/mail-config.xml");
			if(file.exists()){
				//先判断数据库里面是否存在这个用户名的记录  如果不存在  则将系统变更后的邮件地址记录
				DataBus db_mail = new DataBus();
				db_mail.setValue("email_id", "xitong");
				db_mail.setValue("user_id", "");
				db_mail.setValue("server_ip", MailConfig.getInstance().getServerIp());
				db_mail.setValue("user_name", MailConfig.getInstance().getUserName());
				db_mail.setValue("user_password", MailConfig.getInstance().getUserPwd());
				db_mail.setValue("mail_address", MailConfig.getInstance().getDefaultMailAddress());
				db_mail.setValue("state", MailConfig.getInstance().getCONFIG_ISDEFAULE());
				db_mail.setValue("show_name", MailConfig.getInstance().getShowName());
				// Looks up an existing "xitong" mail record into "yxxx"; a row is inserted only
				// when none exists, so repeated runs add no duplicate.
				daoBeaconSecUser.selectOneBeaconSecUserEmailByEmId(context).execute(db_mail, "yxxx");
				if(context.getRecord("yxxx").isEmpty()){
					daoBeaconSecUser.insertOneBeaconSecUserEmail(context).execute(new DataBus[]{db_mail});
				}
			}else if(filetest.exists()){
				//先判断数据库里面是否存在这个用户名的记录  如果不存在  则将系统变更后的邮件地址记录
				DataBus db_mail = new DataBus();
				db_mail.setValue("email_id", "xitong");
				db_mail.setValue("user_id", "");
				db_mail.setValue("server_ip", "smtp.126.com");
				db_mail.setValue("user_name", "mailuser@mail.example");
				db_mail.setValue("user_password", "<password>");
				db_mail.setValue("mail_address", "mailuser@mail.example");
				db_mail.setValue("state", "02");
				db_mail.setValue("show_name", "EAC系统测试帐号（请注意：测试用途，回复此邮件无效，请勿做正式用途来往邮件。）");
				daoBeaconSecUser.selectOneBeaconSecUserEmailByEmId(context).execute(db_mail, "yxxx");
				if(context.getRecord("yxxx").isEmpty()){
					daoBeaconSecUser.insertOneBeaconSecUserEmail(context).execute(new DataBus[]{db_mail});
				}
			}

			//先删除文件
			if(file.exists()){
				file.delete();
				
			}
			//先删除文件
			if(filetest.exists()){
				filetest.delete();
				
			}
		}
		
		boolean autologin = false;//判断选用哪一种登陆方式（登陆验证方式）
		String username=null;
		
		String value = null;
		//获得证书名
		String ca=context.getValue("certname");
		
		// A certificate login skips the password check only when the local key alias equals the
		// certificate name exactly; otherwise it falls back to password checking with the same
		// username.
		if ( ca != null ) {//如果采用证书 [证书验证]
			autologin = true;
			RSAPrivateKey key = KeyManager.getInstance().getLocalKey();
			if ( key != null && key.getAliasName().compareTo(ca) == 0  ) {
				//根据用户名获得部分用户信息
				username = context.getValue("username");
			} else {
				// 采用证书登陆，本地证书有错误！
				//判断通用卡的情况，需要密码验证
				autologin = false;
				username = context.getValue("username");
			}
		} else {//如果采用password验证 [密码验证]
			//通过username获取用户信息
			value = context.getValue("username");
			username =  value;
		}

		//根据用户名在数据库内部查询用户数据
		VoBeaconSecUser voBeaconSecUser = getUserInfo(context, username);
		if (autologin == false) {//password验证
			String suppliedPassword = context.getString("password");
			String dbPassword = voBeaconSecUser.getUser_password();
			// A 32-character value equal to the stored one is accepted as it is; any other value
			// is MD5-hashed before the final comparison, e.g. a 3-character entry is always hashed
			// first.
			if(suppliedPassword.length()!=32 || dbPassword.compareTo(suppliedPassword) != 0){
				suppliedPassword=MD5.getMessageDigest(suppliedPassword);
			}
			if (dbPassword.compareTo(suppliedPassword) != 0)
				throw  new TxnErrorException("TXN103:口令错误", "密码错误");
		} 
		
		
		//检测传输方式
		String filePath="";
		String transfer="";
		try{
			// Any failure while reading the transport setting leaves both values empty instead of
			// failing the login.
			daoZptTransportPz.selectOneDataByTType(context).execute("",
					"out_data");
			filePath=context.getRecord("out_data").getValue("t_value");
			transfer=context.getRecord("out_data").getValue("t_type");
		}catch(Exception e){
			filePath="";
			transfer="";
		}
		//路径的格式
		//增加过滤和判断
		String tempFilePath=null;
		// StringUtils.isAlpha is true for an empty string or for letters only, and in those cases
		// tempFilePath stays null; an absolute path gets "//" appended, and any other path becomes
		// "".
		if(!StringUtils.isAlpha(filePath)){
			File file=new File(filePath);
			if(file.isAbsolute()){
				tempFilePath=filePath+"//";
			}else{
				tempFilePath="";
			}
		}
		if(StringUtils.isEmpty(transfer))transfer="00";
		
			
			// Unlike the user lookup, the organization lookup does not throw when no row is found.
			VoBeaconSecOrganization org = getOrgInfo(context, voBeaconSecUser.getOrg_id());
			//取得用户信息
			VoUser operData = context.getOperData();
			operData.setUserName(voBeaconSecUser.getUser_id());
			operData.setOperName(voBeaconSecUser.getUser_name());
			operData.setOrgCode(org.getOrg_id());
			operData.setOrgName(org.getOrg_name());
			operData.setValue("en-name", voBeaconSecUser.getUser_en_name());
			
			//定义节点自定义编码开关
			Recordset zdyBmKg=daoAjZtls.getZdyBmKg(context).getRecordset();
				// Only the first row's paravalue is used; with no rows, zdybmbj is not set.
				if(zdyBmKg!=null&&zdyBmKg.size()>0){
				operData.setValue("zdybmbj", zdyBmKg.get(0).getValue("paravalue"));
				}
				
				//传输方式和路径
				operData.setValue("transport_state", transfer);
				operData.setValue("transport_serverpath", tempFilePath);
				operData.setLayoutName("layout-dljg");
				
				// 加载用户的角色和权限
					loadTxn(context, username);
	}
	
	/**
	 * Gets the free bytes on a drive by running dir through cmd.exe for the two listed OS names,
	 * or through command.com otherwise; returns -1 on any exception, on empty output or when no
	 * token is numeric.
	 */
	public class Diskspace {
		public  long getFreeDiskSpace(String drivername) {
			  long result = -1;
			  try {
			   String osName = System.getProperty("os.name");
			   StringBuffer cmd = new StringBuffer();
			   if (osName.equals("Windows NT") || osName.equals("Windows 2000")) {
			    cmd.append("cmd.exe");
			   } else {
			    cmd.append("command.com");
			   }
			   cmd.append(" /c dir ");
			   cmd.append(drivername);
			   Process proc = Runtime.getRuntime().exec(cmd.toString());
			   if (proc == null) {
			    return -1;
			   }
			   BufferedReader reader = new BufferedReader(new InputStreamReader(proc.getInputStream()));
			   String line = null;
			   String lastLine = null;
			   while ((line = reader.readLine()) != null) {
			    lastLine = line;
			   }
			   reader.close();
			   proc.destroy();
			   if (lastLine == null) {
			    return -1;
			   }
			   lastLine = lastLine.trim();
			   // Dots and commas are both removed so that grouped digits parse as one number;
			   // tokens are scanned forward from index 1, and the first numeric one wins.
			   lastLine = lastLine.replaceAll("\\.", "");
			   lastLine = lastLine.replaceAll(",", "");
			   String[] diskinfo = lastLine.split(" ");
			   for (int n = 1; n < diskinfo.length; n++) {
			    try {
			     result = Long.parseLong(diskinfo[n]);
			     break;
			    } catch (NumberFormatException nfe) {
			     // do nothing。
			    }
			   }
			  } catch (Exception e) {
			   return -1;
			  }
			  return result ;
			 }
			 /**
			  * With no arguments it queries every drive letter from A:\ to Z:\; otherwise it
			  * queries each argument as given.
			  */
			 public void main(String args[]) {
			 
			  if (args.length == 0) {
			   char c = 'A';
			   while (c <= 'Z') {
			    String tmpName = c + ":\\";
			    System.out.println(tmpName + " " + getFreeDiskSpace(tmpName));
			    c = (char) (c + 1);
			   }
			  } else {
			   for (int n = 0; n < args.length; n++) {
			    System.out.println(args[n] + " " + getFreeDiskSpace(args[n]));
			   }
			  }
			 }
				
	}
	/**
	 * Builds the role and permission strings for the operator and throws when the user has no
	 * roles; resourceList starts with three fixed ids, so it is never empty.
	 */
	private void loadTxn(TxnContext context, String username) throws TxnException {
		VoUser operData = context.getOperData();
		// 用户的角色和权限list
    	StringBuffer roleList = new StringBuffer() ;
    	StringBuffer resourceList = new StringBuffer() ;  
    	//默认为一般受访功能管理
    	resourceList.append("902354;980041;980042;");

    	//根据用户名查询用户的角色信息
    	DataBus db_userRole = new DataBus() ;
    	db_userRole.setValue("user_id", username) ;
    	daoBeaconSecUsersRoles.selectBeaconSecUsersRolesList(context).execute(db_userRole, "userRoleInfo") ;
		Recordset userRoleList = context.getRecordset("userRoleInfo") ;
		if ( userRoleList.size() == 0 ) {
			throw  new TxnErrorException("TXN107:用户角色不存在", "当前用户未授权，登录失败");    	
		}
		for ( Iterator userRoleIterator = userRoleList.iterator(); userRoleIterator.hasNext() ; ) {
			DataBus userRole = (DataBus)userRoleIterator.next() ;
			//roleList
			String roleId = userRole.getValue("role_id") ;
			roleList.append(roleId) ;
			roleList.append(";") ;

			//查询角色对应的资源list
			String resource = null ;
			DataBus db_role = new DataBus() ;
			db_role.setValue("role_id", roleId) ;
			// Each role's row is written to "roleInfo", replacing the previous one; role_funtions
			// is a comma-separated list of function ids, and an empty list adds nothing.
			daoBeaconSecRole.selectBeaconSecRoleList(context).execute(db_role, "roleInfo") ;
			DataBus roleInfo = context.getRecord("roleInfo") ;
			resource = roleInfo.getValue("role_funtions") ;
			if ( StringUtils.isEmpty(resource) ) continue ;
			
			//t_res的id(指定的资源的list)
			String[] funcIds = resource.split(",") ;
			// The same DataBus is reused, with func_id overwritten for each id.
			DataBus db_operation = new DataBus() ;
			for( int i = 1; i <= funcIds.length; i++ ){
				String tid = funcIds[i-1] ;	//取得资源id
				db_operation.setValue("func_id", tid);
				// Every oper_id returned for a function is added with a trailing semicolon;
				// duplicates across roles or functions are kept.
				daoBeaconSecOperation.selectBeaconSecOperationList(context).execute(db_operation, "operInfo");
				Recordset operList=context.getRecordset("operInfo"); 
				for (  Iterator oit = operList.iterator(); oit.hasNext(); ) {
					DataBus oinfo = (DataBus)oit.next();
					resourceList.append(oinfo.getValue("oper_id")) ;
					resourceList.append(";") ;
				}
			}		
		}
		//去掉最后一个分号
		String t_roleList ;
		t_roleList = roleList.toString() ;
		// Removes the trailing semicolon, e.g. "R1;R2;" becomes "R1;R2".
		if ( t_roleList.compareTo("") != 0 )
			t_roleList = t_roleList.substring( 0 , t_roleList.length() - 1 ) ;
		operData.setRoleList(t_roleList) ;
		
		//去掉最后一个分号，添加交易id前缀
		String t_resourceList ;
		t_resourceList = resourceList.toString() ;
		if ( t_resourceList.compareTo("") != 0 )
			t_resourceList = "T" + t_resourceList.substring( 0 , t_resourceList.length() - 1 ) ;
		operData.setResourceList(t_resourceList.toString().replaceAll(";", ";T")) ;				
	}

	/**
	 * 获得机构信息
	 * @param context
	 * @param orgid
	 * @return
	 * @throws TxnException
	 */
	private VoBeaconSecOrganization getOrgInfo(TxnContext context, String orgid) throws TxnException {
		// Reads the organization into "orgInfo" and wraps a clone of that record; a missing row is
		// wrapped as null, not rejected.
		DataBus db_param = new DataBus();
		db_param.setValue("org_id", orgid);
		daoBeaconSecOrganization.selectOneBeaconSecOrganization(context).execute(db_param, "orgInfo");
		DataBus datatemp = context.getRecord("orgInfo");
		//复制一份记录
		if (datatemp!=null){
			datatemp=(DataBus)datatemp.clone();
		}
		return new VoBeaconSecOrganization(
				datatemp);
	}

	/**
	 * 获得用户信息
	 * @param context
	 * @param userId
	 * @return
	 * @throws TxnException
	 */
	private VoBeaconSecUser getUserInfo(TxnContext context, String userId)throws TxnException {
		DataBus dbUser = new DataBus();
		dbUser.setValue("user_id", userId);
		daoBeaconSecUser.selectBeaconSecUserForUserid(context).execute(dbUser, "userInfo");
		DataBus datatemp=context.getRecord("userInfo");
		//复制一份记录
		if (datatemp!=null){
			datatemp=(DataBus)datatemp.clone();
		}
		VoBeaconSecUser voUser = new VoBeaconSecUser(
				datatemp);
		// Rejects a missing record or an empty user_id; after that, a flag of "0" marks a disabled
		// account, and both cases are reported as TXN102.
		if (datatemp == null || voUser.getUser_id() == null
				|| voUser.getUser_id().compareTo("") == 0)
			throw  new TxnErrorException("TXN102:用户名不存在", "读取用户信息时错误，用户不存在");
		if(voUser.getFlag().equals("0"))
			throw  new TxnErrorException("TXN102:用户名不存在", "无效用户，不允许登录系统");
		return voUser;
	}
	
	
	/** 
	 * 复制整个文件夹内容
	 * @param oldPath String 原文件路径
	 * @param newPath String 复制后路径
	 */ 
	public void copyFolder(String oldPath, String newPath) { 
 
		// Creates newPath with its parents, copies each file that is not already at the
		// destination using a 5 KB buffer, and recurses into subfolders; existing destination
		// files are never overwritten.
		try { 
			(new File(newPath)).mkdirs(); //如果文件夹不存在 则建立新文件夹 
			File oldFolder=new File(oldPath); 
			// list() returns null when oldPath is not a readable directory, which ends in the
			// catch block below.
			String[] fileNames=oldFolder.list(); 
			File temp=null; 
			for (int i = 0; i < fileNames.length; i++) { 
				if(oldPath.endsWith(File.separator)){ 
					temp=new File(oldPath+fileNames[i]); 
				} 
				else{ 
					temp=new File(oldPath+File.separator+fileNames[i]); 
				} 
	 
				if(temp.isFile()){ 
					//判断该文件是否已经存在
					if(new File(newPath + "/" + (temp.getName()).toString()).exists())continue;
					FileInputStream input = new FileInputStream(temp); 
					FileOutputStream output = null; 
					try { 
						output = new FileOutputStream(newPath + "/" + 
								(temp.getName()).toString()); 
						byte[] b = new byte[1024 * 5]; 
						int len; 
						while ( (len = input.read(b)) != -1) { 
							output.write(b, 0, len); 
						} 
						output.flush(); 
					} finally { 
						if (output != null) output.close(); 
						input.close(); 
					} 
				} 
				if(temp.isDirectory()){//如果是子文件夹 
					copyFolder(oldPath+"/"+fileNames[i],newPath+"/"+fileNames[i]); 
				}	
			} 
		} 
		catch (Exception e) { 
			// Any error stops the rest of the copy and is only printed; the caller gets no sign of
			// failure.
			System.out.println("复制整个文件夹内容操作出错 "); 
			e.printStackTrace(); 
		} 
	}

}
