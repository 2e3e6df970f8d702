/*
 * Serves list, view, add, update and delete transactions for WjSwsfwxx rows. Each handler reads
 * its parameters from the record named by inputNode and writes query results under outputNode; the
 * framework sets both node names and the DAOs on the instance before any call. The list handler
 * first asks the role DAO whether the current user holds function 0412, then passes either that id
 * or an empty string to the list query and to the output. Deleting a row first removes its file or
 * folder below the dzyj file-server directory, but only when the resolved path stays inside that
 * directory.
 */
package cn.rensaza.eac.txn.dzyj;

import cn.rensaza.common.component.PathPool;
import cn.rensaza.common.component.exception.TxnException;
import cn.rensaza.common.component.logger.LOG;
import cn.rensaza.common.component.logger.LogFactory;
import cn.rensaza.common.component.util.StringUtil;
import cn.rensaza.common.context.TxnContext;
import cn.rensaza.common.proxy.config.ParamValues;
import cn.rensaza.common.tag.dao.InjectDAO;
import cn.rensaza.eac.common.UserService;
import cn.rensaza.eac.dao.dzyj.WjSwsfwxx;
import cn.rensaza.eac.dao.jgyhgl.BeaconSecRole;
import cn.rensaza.eac.dao.khgl.KhKhxgxxb;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

public class TxnWjSwsfwxx {
	/*** 日志 */
	protected static final LOG log = LogFactory.getLogger(TxnWjSwsfwxx.class.getName());

	/*** 交易输入节点 */
	public String inputNode = null;

	/*** 交易输出节点 */
	public String outputNode = null;

	/***
	 * 业务参数 该参数将在交易代理配置与实例化类时注入该属性
	 */
	@SuppressWarnings("unused")
	public ParamValues param = null;

	/*** DAO注入开始 */
	@InjectDAO
	private WjSwsfwxx daoWjSwsfwxx = null;

	@InjectDAO
	private KhKhxgxxb daoKhKhxgxxb = null;
	
	/**
	 * Used only by the list handler, to look up function 0412 for the current user.
	 */
	@InjectDAO
	private BeaconSecRole daoFunById = null;
	
	// -----------以上为依赖注入的DAO Start-----------

	// -----------以下是相关或操作的方法-----------
	/***
	 * 取WjSwsfwxx全部或相关记录List
	 * 
	 * @param TxnContext
	 * @throws TxnException
	 */
	public void txn04a000001(TxnContext tc) throws TxnException {
		String userCode = UserService.getUserCode(tc);
		String username = tc.getRecord("oper-data").getValue("oper-name");
		String funcid = "0412";
		tc.getRecord(inputNode).setValue("username", username);
		tc.getRecord(inputNode).setValue("userid", userCode);
		tc.getRecord(inputNode).setValue("funcid", funcid);
		// The lookup filters on the username, userid and funcid just placed in the input record
		// and fills the recordset "func"; an empty result means the user lacks the function, so
		// funcid becomes empty.
		daoFunById.selectFunById(tc).execute(inputNode,"func");
		if(tc.getRecordset("func").isEmpty()){
			funcid = "";
		}
		tc.getRecord(inputNode).setValue("funcid", funcid);
		daoWjSwsfwxx.selectWjSwsfwxxList(tc).execute(inputNode, outputNode);
		// Copying funcid to the output record lets the caller see which value the list query used.
		tc.getRecord(outputNode).setValue("funcid", funcid);
	}

	/***
	 * 单个WjSwsfwxx修改
	 * 
	 * @param TxnContext
	 * @throws TxnException
	 */
	public void txn04a000002(TxnContext tc) throws TxnException {
		// WjSwsfwxx的更新
		this.daoWjSwsfwxx.updateOneWjSwsfwxx(tc).execute(inputNode);
	}

	/***
	 * 单个WjSwsfwxx增加
	 * 
	 * @param TxnContext
	 * @throws TxnException
	 */
	public void txn04a000003(TxnContext tc) throws TxnException {
		// WjSwsfwxx的添加
		this.daoWjSwsfwxx.insertOneWjSwsfwxx(tc).execute(inputNode);
	}

	/***
	 * 单个WjSwsfwxx查看
	 * 
	 * @param TxnContext
	 * @throws TxnException
	 */
	public void txn04a000004(TxnContext tc) throws TxnException {
		// WjSwsfwxx的取值
		this.daoWjSwsfwxx.selectOneWjSwsfwxx(tc).execute(inputNode, outputNode);
	}

	/***
	 * 单个WjSwsfwxx删除
	 * 
	 * @param TxnContext
	 * @throws TxnException
	 */
	public void txn04a000005(TxnContext tc) throws TxnException {
		// 1.首先删除文件服务器目录里的文件
		String wenjianid = tc.getRecord(inputNode).getValue("wenjianid");
		// 解析后不在文件服务器目录之内的id，不删除文件
		if(!StringUtil.isEmpty(wenjianid)){
			try {	
				String baseDir = "" + PathPool.getRootPath() + "\\eac\\fileserver\\dzyj\\";
				String targetPath = baseDir + wenjianid + "";
				// Canonical paths resolve ".." segments, so an id such as "..\\x" that points
				// outside the base directory is skipped and only the row is deleted.
				if (isInsideFolder(new File(baseDir), new File(targetPath))) {
					deletefile(targetPath);
				}
			} catch (Exception e) {
				// Any file-system error is only printed, so the row below is still deleted.
				e.printStackTrace();
			}
		}
		// 2.其次删除wj_swsfwxx表
		this.daoWjSwsfwxx.deleteOneWjSwsfwxx(tc).execute(inputNode);
	}

	
	/***
	 * 单个查询当前登陆人去掉自己后的联系人
	 * 
	 * @param TxnContext
	 * @throws TxnException
	 *
	 */
	public void txn04a000006(TxnContext tc) throws TxnException {
		daoKhKhxgxxb.selectKhKhxgxxblxrList1(tc).execute(inputNode, outputNode);
	}
	
	
	// -----------操作方法区-----------
	private static boolean isInsideFolder(File base, File target) throws IOException {
		String basePath = base.getCanonicalPath();
		// The trailing separator keeps a sibling such as "dzyj2" from passing the prefix test for
		// "dzyj". It also means a target that resolves to the base folder itself, such as id ".",
		// is rejected.
		if (!basePath.endsWith(File.separator)) {
			basePath = basePath + File.separator;
		}
		return target.getCanonicalPath().startsWith(basePath);
	}

	/** 
    *创建文件/删除文件 

    */
   public static boolean createAndDeleteFile(String filePath) throws IOException {
       int status = 0;          
        
       File file=new File(filePath);
       // Toggles the path: an existing file is deleted, a missing one is created, and true is
       // returned either way.
       if(file.exists()){
           file.delete();
       }else{
           file.createNewFile();
       }    
        
       return true;
   }
   

	/**
	 * @Description:删除目标文件夹或文件
	 * @param filePath:文件路径
	 * @return: boolean:始终返回true
	 */

	public static boolean deletefile(String filePath) throws Exception {  
		try {//1.目标文件或文件夹  
			File file = new File(filePath);  
			//2.文件  
			if (!file.isDirectory()) {  
				file.delete();  
				//3.文件夹  
			} else if (file.isDirectory()) {  
				// Directory contents are removed first, recursing into subfolders, because
				// File.delete fails on a non-empty directory; the folder itself is deleted last.
				String[] fileList = file.list();  
				for (int i = 0; i < fileList.length; i++) {  
					File delfile = new File(filePath + "\\" + fileList[i]);  
					//4.文件  
					if (!delfile.isDirectory()) {  
						delfile.delete();  
						//5.文件夹  
					} else if (delfile.isDirectory()) {  
						deletefile(filePath + "\\" + fileList[i]);  
					}  
				}  
				file.delete();  
			}  
		} catch (FileNotFoundException e) {  
		}  
		return true;  
	}
}
