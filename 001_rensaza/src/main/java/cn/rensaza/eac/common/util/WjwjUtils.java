/*
 * Keeps attachment files and their stored docpath in step with a transport folder configured in a
 * session record of the transaction context. When that record's state value is "01", files move
 * under the transport folder, their relative path is written through the WjWjxx DAO, and read
 * paths are rebuilt from that folder. Any other non-empty state only updates instance or type
 * fields. All callers share one instance whose three key names choose which context record and
 * values are read, so changing them through the setters affects every caller.
 */
package cn.rensaza.eac.common.util;

import cn.rensaza.common.component.exception.TxnException;
import cn.rensaza.common.component.logger.LOG;
import cn.rensaza.common.component.logger.LogFactory;
import cn.rensaza.common.context.DataBus;
import cn.rensaza.common.context.Recordset;
import cn.rensaza.common.context.TxnContext;
import cn.rensaza.common.tag.dao.InjectDAO;
import cn.rensaza.eac.dao.wjgl.WjWjxx;

import java.io.File;
import java.io.IOException;
import java.util.Iterator;

import org.apache.commons.lang.StringUtils;

public class WjwjUtils {

	/**
	 * Static logger used when a file move fails.
	 */
	protected static final LOG log = LogFactory.getLogger(
			WjwjUtils.class.getName());
	// DAOs
	@InjectDAO
	private WjWjxx daoWjWjxx = null;
	
	private String sessionproperties = "oper-data";// 配置文件的session名称（文件托管地址等在session中保存）
	private String transportstateproperties = "transport_state";// 配置文件session中保存的托管状态参数
	private String transportpathproperties = "transport_serverpath";// 配置文件session中保存的托管地址参数
	
	private WjwjUtils(){}
	
	/**
	 * Created eagerly when the class loads; the private constructor leaves this as the only
	 * instance.
	 */
	private static WjwjUtils wjutils = new WjwjUtils();
	
	public static WjwjUtils getWjwjUtilsInstance(){
		return wjutils;
	}
	
    public String getSessionproperties() {
		return sessionproperties;
	}

	public void setSessionproperties(String sessionproperties) {
		this.sessionproperties = sessionproperties;
	}

	public String getTransportstateproperties() {
		return transportstateproperties;
	}

	public void setTransportstateproperties(String transportstateproperties) {
		this.transportstateproperties = transportstateproperties;
	}

	public String getTransportpathproperties() {
		return transportpathproperties;
	}

	public void setTransportpathproperties(String transportpathproperties) {
		this.transportpathproperties = transportpathproperties;
	}

	/**
	 * 更改doc_path 路径
	 */
	public void updateDocPath(TxnContext pContext ,DataBus itemBusIn) throws TxnException{
		// 获取文件托管状态
		String transport_state =  getTransportState(pContext);
		// An empty or missing state leaves every row and file untouched.
		if(StringUtils.isEmpty(transport_state)){
			return;
		}
		// 该附件已经修改文件路径
		if("01".equals(transport_state)){
			// Source file path, id and format extension feed movefilepath; the format is appended
			// straight to the id to form the new file name.
			String wj_id = itemBusIn.getValue("wj_wjxx_id");
			String wj_st = itemBusIn.getValue("wenjianst");
			String wj_geshi = itemBusIn.getValue("geshilx");
			// If the lookup fails, null is returned and nothing is moved or written.
			String[] ajbh_and_filetype = getAjbhAndFileType(pContext,itemBusIn);
			if(ajbh_and_filetype==null){
				return;
			}
			String docpathres = movefilepath(wj_st, wj_id, wj_geshi, ajbh_and_filetype[0], ajbh_and_filetype[1], pContext);
			// A null result means the target resolved outside the transport folder or the move
			// failed; nothing is written in that case.
			if(StringUtils.isEmpty(docpathres)){
				return;
			}
			itemBusIn.setValue("docpath", docpathres);
			// Counts existing path rows into the context record "resultbus". The move has already
			// happened, so a missing count or an empty wj_wjxx_id leaves the file moved with no
			// rows written.
			daoWjWjxx.selectOneWjPachCount(pContext).execute(itemBusIn, "resultbus");
			DataBus count_bus_out = pContext.getRecord("resultbus");
			if(count_bus_out==null||count_bus_out.isEmpty()||StringUtils.isEmpty(wj_id)){
				return;
			}
			// A pathcnt above zero updates the existing path row, and zero or below inserts one;
			// either way the main attachment row then receives the new docpath.
			if(count_bus_out.getInt("pathcnt")>0){
				daoWjWjxx.updateWjPath(pContext).execute(new DataBus[]{itemBusIn});
			}else if(count_bus_out.getInt("pathcnt")<1){
				daoWjWjxx.InsertWjPath(pContext).execute(new DataBus[]{itemBusIn});
			}
			daoWjWjxx.updateWjWjxxForDocPath(pContext).execute(new DataBus[]{itemBusIn});
		}
		// 只修改文件的Instance
		else{
			// 实例通知是修改xhinstance，修改附件类型时修改wenjianst
			if("00".equals(itemBusIn.getValue("xhtype"))){
				// Any xhtype other than "00", including null, takes the wenjianst update instead.
				daoWjWjxx.updateWjWjxxForXhInstance(pContext).execute(new DataBus[]{itemBusIn});
			}else{
				daoWjWjxx.updateWjWjxxForWjst(pContext).execute(new DataBus[]{itemBusIn});
			}
		}
	}
	
	/**
	 * 获取最终的docpath
	 * @param pContext 业务上下文
	 * @param baseWebPath 底层util传过来的docpath：\20150724\20150724_000000.pdf或者\setup\meta\TWGoArray.xml
	 * @param rstablename 主表数据集的名称
	 * @return
	 */
	public String getDocPath(TxnContext pContext ,String baseWebPath,String rstablename){
		
		// Replaced only when the state is "01" and the transport folder exists: folder d:\tx with
		// stored docpath "A1//W9(T)//W9.pdf" gives d:\tx//A1//W9(T)//W9.pdf.
		String docpathres = baseWebPath;
		// 获取文件托管状态
		String transport_state =  getTransportState(pContext);
		
		if(StringUtils.isEmpty(transport_state)){
			return docpathres;
		}
		// 该附件已经修改文件路径
		if(!StringUtils.isEmpty(transport_state)&&"01".equals(transport_state)){
			// 托管地址
			String transport_path = getTransportPath(pContext);
			// 附件表中修改后的docpath
			String baseresWebpath = pContext.getRecord(rstablename).getValue("docpath");
			// 修改后的附件真实路径
			File ft = new File(transport_path);
			// A missing folder leaves the caller's base path as the result.
			if(ft.exists()){
				String localpath = ft.getAbsolutePath();
				docpathres = localpath + "//"+ baseresWebpath ;
			}
		}
		return docpathres;
	}


	/**
	 * Same as getDocPath, but builds the transport path even when the folder does not exist.
	 */
	public String getDocPath1(TxnContext pContext ,String baseWebPath,String rstablename){
		
		String docpathres = baseWebPath;
		// 获取文件托管状态
		String transport_state =  getTransportState(pContext);
		
		if(StringUtils.isEmpty(transport_state)){
			return docpathres;
		}
		// 该附件已经修改文件路径
		if(!StringUtils.isEmpty(transport_state)&&"01".equals(transport_state)){
			// 托管地址
			String transport_path = getTransportPath(pContext);
			// 附件表中修改后的docpath
			String baseresWebpath = pContext.getRecord(rstablename).getValue("docpath");
			// 修改后的附件真实路径
			File ft = new File(transport_path);
			String localpath = ft.getAbsolutePath();
			docpathres = localpath + "//"+ baseresWebpath ;
		}
		return docpathres;
	}
	
	public String getTransportState(TxnContext pContext){
		DataBus sessionRecord = null;
		// 获取配置文件参数
		sessionRecord = pContext.getRecord(getSessionproperties());
		// Both lookups read the context record named by sessionproperties, using the key held in
		// transportstateproperties or transportpathproperties.
		return sessionRecord.getValue(getTransportstateproperties());
	}
	
	public String getTransportPath(TxnContext pContext){
		DataBus sessionRecord = null;
		// 获取配置文件参数
		sessionRecord = pContext.getRecord(getSessionproperties());
		return sessionRecord.getValue(getTransportpathproperties());
	}
	
	public String movefilepath(String wjst,String wj_id,String wjgs,String aj_id,String wj_type,TxnContext pContext ){
		// 获取文件托管地址
		String path = getTransportPath(pContext);
		// 拼接文件新的路径
		String syst_path = aj_id+"//"+wj_id+"("+wj_type+")"+"//"+wj_id+wjgs;
		// 真实全路径
		File fmp = new File(path);
		// 真实的路径
		path = fmp.getAbsolutePath()+"//"+syst_path;
		// 目标路径必须位于托管目录之内
		try {
			// Canonical paths resolve "..", so an id that climbs out of the transport folder
			// returns null before any file is touched; an IOException while resolving paths does
			// the same.
			if (!isWithinFolder(fmp, new File(path))) {
				return null;
			}
		} catch (IOException e) {
			return null;
		}
		// 移动文件，失败时返回null
		try {
			// wjst is the file's current location.
			FileHelper.move(new File(wjst), new File(path));
		} catch (IOException e) {
			log.error("move file failed: " + e.getMessage());
			return null;
		}
		return syst_path;
	}

	private static boolean isWithinFolder(File folder, File target) throws IOException {
		String folderPath = folder.getCanonicalPath();
		// The trailing separator keeps a sibling such as /data/tx2 from passing as inside /data/tx
		// by plain prefix.
		if (!folderPath.endsWith(File.separator)) {
			folderPath = folderPath + File.separator;
		}
		return target.getCanonicalPath().startsWith(folderPath);
	}
	
	/**
	 * This returns {aj_ajxxb_id, wenjianbm}; if the query fails, null is returned.
	 */
	private String[] getAjbhAndFileType(TxnContext pContext,DataBus itemBusIn){
		String[] ajAndFt = new String[2];
		try {
			// The query stores its row in the context record "wjwjdb", which is read back right
			// after; a TxnException is printed and becomes null.
			daoWjWjxx.selectOneWjWjxx(pContext).execute(itemBusIn, "wjwjdb");
			DataBus wjwj_db = pContext.getRecord("wjwjdb");
			ajAndFt[0] = wjwj_db.getValue("aj_ajxxb_id");
			ajAndFt[1] =  wjwj_db.getValue("wenjianbm");
		} catch (TxnException e) {
			e.printStackTrace();
			return null;
		}
		return ajAndFt;
	}
	
    public void deleteAllFiles(TxnContext pContext ,Recordset itemBusIn){
    	// Each item is handled on its own; a failed query skips only that item.
    	String tranpath = getTransportPath(pContext);
    	Iterator<DataBus> it=itemBusIn.iterator();
		while(it.hasNext()){
			DataBus item=it.next();
			// 获取附件ID
			String wj_id = item.getValue("wj_wjxx_id");
			// 不获取流文件
			DataBus queryBus = new DataBus();
			queryBus.setValue("wj_wjxx_id", wj_id);
			try {
				// 返回结果集
				daoWjWjxx.selectOneWjWjxx(pContext).execute(queryBus, "onewjwjdb");
				DataBus wj_wjxx_result = pContext.getRecord("onewjwjdb");
				// 获取该附件的路径 例如：	//20150724//20150724_000001.pdf
				String docpath = wj_wjxx_result.getValue("docpath");
				// 只处理“.”出现在第15位之后的docpath
				if(StringUtils.isEmpty(docpath)||docpath.indexOf(".")<=15){
					continue;
				}
				// 拼接tranpath
				docpath = tranpath+docpath;
				// 实际地址
				File f = new File(docpath);
				//附件父路径
				docpath = f.getAbsolutePath();
				// tranpath and docpath are joined without an added separator, so the stored
				// docpath supplies it; the folder returned by FileHelper.getFilePath is the
				// deletion target.
				String parentPath = FileHelper.getFilePath(docpath);
				// Deletion goes ahead only when the attachment id appears in the parent path past
				// index 0, as in the W9(T) folders that movefilepath creates.
				if(StringUtils.isEmpty(parentPath)||parentPath.indexOf(wj_id)<=0){
					continue;
				}
				FileHelper.delAllFile(parentPath);
				queryBus = null;
				wj_wjxx_result = null;
			} catch (TxnException e) {
				continue;
			}
		}
    }
}
