/*
 * Imports a batch of notices from an uploaded archive and records each one against its case.
 * getNoticeRecordset unpacks the archive under the download folder and groups the rows of
 * tzslist.xml by notice code. For each notice, upzipNotice packs that notice's folder into a zip
 * and returns its attribute record. The caller then runs the checks (repeatImport,
 * validCaseExists, validCaseStatus) and the recording steps (recordSwxx, recordWjxx, the applicant
 * updates, creatCollectItems, creatTask and one of the fee readers). Ids flow from step to step:
 * the receipt id from recordSwxx is passed to recordWjxx and the fee steps, and the file id from
 * recordWjxx is passed to creatCollectItems. The attribute record built by upzipNotice carries
 * wenjianst, qianzhangbj and listXmlPath_ts into later steps. A failing public step stores a
 * message under the notice code in exceptionMap instead of throwing, except where noted.
 */
package cn.rensaza.eac.swgl.txn.until;

import cn.rensaza.common.component.PathPool;
import cn.rensaza.common.component.exception.TxnErrorException;
import cn.rensaza.common.component.exception.TxnException;
import cn.rensaza.common.component.log;
import cn.rensaza.common.component.util.DateUtil;
import cn.rensaza.common.component.util.FileUtil;
import cn.rensaza.common.component.xml.XmlParser;
import cn.rensaza.common.context.DataBus;
import cn.rensaza.common.context.Recordset;
import cn.rensaza.common.context.TxnContext;
import cn.rensaza.common.dao.resource.PublicResource;
import cn.rensaza.common.tag.dao.InjectDAO;
import cn.rensaza.eac.common.codeDefine.InsertRenWuForGwdj;
import cn.rensaza.eac.common.util.WjwjUtils;
import cn.rensaza.eac.common.util.XmlUtils;
import cn.rensaza.eac.dao.ajgl.AjAjxxb;
import cn.rensaza.eac.dao.ajgl.AjAjxxbPct;
import cn.rensaza.eac.dao.fy.FyFdmx;
import cn.rensaza.eac.dao.fy.FyFxdy;
import cn.rensaza.eac.dao.wjgl.WjSwjbxx;
import cn.rensaza.eac.dao.wjgl.WjWjcjx;
import cn.rensaza.eac.dao.wjgl.WjWjcjxpz;
import cn.rensaza.eac.dao.wjgl.WjWjdy;
import cn.rensaza.eac.dao.wjgl.WjWjxx;
import cn.rensaza.eac.util.ZipHelper;
import cn.rensaza.eac.wjgl.util.OperationFile;
import cn.rensaza.eac.wjgl.util.WjCommonTools;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipException;

import org.apache.commons.lang.StringUtils;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.text.PDFTextStripper;

/**
 * Holds only static methods and static DAO fields, so every caller shares the same DAO instances;
 * most methods build their own fresh TxnContext per call.
 */
public class NoticeImportTools {
	
	static final String NBBHFGF = "_XSQ_";

	@InjectDAO
	static WjSwjbxx daoWjSwjbxx;
	
	@InjectDAO
	static AjAjxxb daoAjAjxxb;
	
	@InjectDAO
	static AjAjxxbPct daoAjAjxxbPct;
	
	@InjectDAO
	static WjWjdy daoWjWjdy;
	
	@InjectDAO
	static WjWjxx daoWjWjxx;
	
	@InjectDAO
	static WjWjcjxpz daoWjWjcjxpz;
	
	@InjectDAO
	static WjWjcjx daoWjWjcjx;
	
	@InjectDAO
	static FyFdmx daoFyFdmx;
	
	@InjectDAO
	static FyFxdy daoFyFxdy;

	public NoticeImportTools() {

	}
	
	/**
	 * The returned map is keyed by each row's tongzhisdm and keeps rows in XML order. For example,
	 * rows coded A, B, A give {A: [row1, row3], B: [row2]}. Rows with no code all share one null
	 * key, which HashMap allows.
	 */
	public static Map<String, Recordset> getNoticeRecordset(DataBus input,Map<String,String> exceptionMap,List<String> successNotice) throws TxnException{
		String guid = input.getValue("guid");
		String fileName = input.getValue("fileName");
		// Paths are built with backslash separators, so both guid and fileName become path
		// segments under the download root.
		String _filePath =PathPool.getRootPath()+"\\eac\\fileserver\\download\\"+guid+"\\"+fileName;
		String _unzipPath = PathPool.getRootPath()+"\\eac\\fileserver\\download\\"+guid;
		boolean inDownloadFolder;
		try {
			// Requires the unpack folder to sit strictly inside the download root, and the archive
			// strictly inside the unpack folder. A guid or fileName that climbs out with ".." then
			// fails the check. A canonicalization IOException counts as outside.
			inDownloadFolder = isUnderFolder(PathPool.getRootPath()+"\\eac\\fileserver\\download", _unzipPath)
					&& isUnderFolder(_unzipPath, _filePath);
		} catch (IOException e) {
			inDownloadFolder = false;
		}
		if(!inDownloadFolder){
			// A rejected path raises the same error text as a failed unzip, so callers cannot tell
			// the two apart.
			throw new TxnErrorException("解压文件失败!",guid+"\\"+fileName+"文件解压失败!");
		}
		ZipHelper zh =new ZipHelper();
		try {
			zh.unzipSingle(_filePath, _unzipPath);
		} catch (ZipException e) {
			throw new TxnErrorException("解压文件失败!",guid+"\\"+fileName+"文件解压失败!");
		} catch (FileNotFoundException e) {
			throw new TxnErrorException("解压文件失败!",guid+"\\"+fileName+"文件解压失败!");
		} catch (IOException e) {
			throw new TxnErrorException("解压文件失败!",guid+"\\"+fileName+"文件解压失败!");
		}
		// The list is expected at tzslist/tzslist.xml inside the unpacked folder, under the
		// "tzslist" recordset.
		String _xmlPath = _unzipPath+"\\\\tzslist\\\\tzslist.xml";
		Recordset tzilist = XmlUtils.parserXml1File(_xmlPath,null).getRecordset("tzslist");
		//拆分tzi包
		Map<String,Recordset> tzsMap =new HashMap<String,Recordset>();
		
		// Groups rows by code: a code seen before appends to its existing Recordset, and a new
		// code starts one.
		for(Iterator it = tzilist.iterator();it.hasNext();){
			DataBus db = (DataBus)it.next();
			String tongzhisdm =db.getValue("tongzhisdm");
			if(tzsMap.get(tongzhisdm)!=null){
				Recordset rs = tzsMap.get(tongzhisdm);
				rs.add(db);
			}else{
				Recordset rs =new Recordset();
				rs.add(db);
				tzsMap.put(tongzhisdm, rs);
			}
		}
		return tzsMap;
	}
	
	/**
	 * Returns null with no exceptionMap entry when tzsbm is empty, and null with an entry when
	 * zipping or reading list.xml fails. For base B, name N and code C, the folder B\tzslist\C is
	 * zipped to B\tzslist\\zipTzs\N_C.zip. The doubled backslash appears because _unzipPath
	 * already ends in one.
	 */
	public static DataBus upzipNotice(DataBus temp,String tzsbm,String fawenlx,String tzs_base_path,Map<String,String> exceptionMap){
		DataBus shuxingxx =new DataBus();		
		String _unzipPath = "";
		String _zipPath = "";
		String tongzhisMC = temp.getValue("tongzhismc");
		if(!StringUtils.isEmpty(tzsbm)){
			_unzipPath = tzs_base_path + "\\tzslist\\";
			_zipPath = _zipPath+_unzipPath+"\\zipTzs\\"+tongzhisMC+"_"+tzsbm+".zip";
		}else{
			return null;
		}
		try {
			OperationFile of =new OperationFile();
			// The zip folder is created only when missing, so repeated imports reuse it.
			if(!(new File(_unzipPath+"\\zipTzs\\").exists())){
				// 创建压缩包目录
				of.createFolder(_unzipPath+"\\zipTzs\\");
			}
			// 压缩文件
			of.zip(_zipPath, _unzipPath+tzsbm);
			//属性节点
			DataBus listxml = XmlParser.parserXmlFile(tzs_base_path + "\\tzslist\\"+tzsbm+"\\list.xml", null,"gb2312");
			// The returned bus is the TONGZHISXJ/SHUXINGXX node of the gb2312 list.xml, extended
			// with the zip path and signature flag.
			shuxingxx =listxml.getRecord("TONGZHISXJ").getRecord("SHUXINGXX");
			shuxingxx.setValue("wenjianst", _zipPath);
			// Maps the XML flag onto the "01"/"02" codes: "1" gives "01", and any other value,
			// including a missing one, gives "02".
			shuxingxx.setValue("qianzhangbj",("1".equals(listxml.getValue("QIANZHANGBJ"))?"01":"02"));//1为签章
		} catch (TxnException e) {
			exceptionMap.put(tzsbm, "通知书压缩失败!");
			return null;
		} catch (IOException e) {
			exceptionMap.put(tzsbm, "通知书压缩失败!");
			return null;
		}
		String filenamepath = "";
		// Chooses the fee detail XML by the fawenlx code, inside the notice's nested folder
		// B\tzslist\C\C\.
		if("200602".equals(fawenlx)){
			filenamepath = tzs_base_path +"\\tzslist\\"+tzsbm+"\\"+tzsbm+"\\"+tzsbm+"_2006022.xml";
		}
		if("200103".equals(fawenlx)){
			filenamepath = tzs_base_path +"\\tzslist\\"+tzsbm+"\\"+tzsbm+"\\"+tzsbm+"_2001031.xml";
		}
		if("200022不包括这个这么写就屏蔽了".equals(fawenlx)){
			filenamepath = tzs_base_path +"\\tzslist\\"+tzsbm+"\\"+tzsbm+"\\"+tzsbm+"_200022011.xml";
		}
		// For code 200021 the ..._2000211.xml name is tried first, with ..._2000212.xml as the
		// fallback when the first file is absent.
		if("200021".equals(fawenlx)){
			filenamepath = tzs_base_path +"\\tzslist\\"+tzsbm+"\\"+tzsbm+"\\"+tzsbm+"_2000211.xml";
			if(!(new File(filenamepath).exists())){
				filenamepath = tzs_base_path +"\\tzslist\\"+tzsbm+"\\"+tzsbm+"\\"+tzsbm+"_2000212.xml";
			}
		}
		log.debug("ccccccc===>"+filenamepath);
		// listXmlPath_ts gets the path only when the file exists, and "" otherwise. When no code
		// matched, the key is not set at all. autoReadFeeItem and autoReadNfsnItem treat an empty
		// value as "no fee XML".
		if(!StringUtils.isEmpty(filenamepath)){
			log.debug("ccccccc===>"+new File(filenamepath).exists());
			if(new File(filenamepath).exists()){
				log.debug("ccccccc===>ok");
				shuxingxx.setValue("listXmlPath_ts", filenamepath);	
			}else{
				shuxingxx.setValue("listXmlPath_ts", "");
			}
		}
		return shuxingxx;		
	}
	
	
	/**
	 * Returns true to mean "stop this notice". That covers both an existing receipt with the same
	 * fawenxlh and qianzhangbj, and a failed query.
	 */
	public static boolean repeatImport(String fawenxlh,String qianzhangbj,String tzsbm,Map<String,String> exceptionMap){
		DataBus signal = new DataBus();
		TxnContext context =new TxnContext();
		signal.setValue("fawenxlh", fawenxlh);
		signal.setValue("qianzhangbj", qianzhangbj);
		try {
			daoWjSwjbxx.queryswjbxx(context).execute(signal, "output");
		} catch (TxnException e) {
			exceptionMap.put(tzsbm, "验证重复导入异常！");
			return true;
		}
		// The query must return a numeric "sl" count. A non-numeric value throws
		// NumberFormatException, which is not caught here.
		int sl = Integer.parseInt(context.getRecord("output").getValue("sl"));
		if(sl>=1){
			exceptionMap.put(tzsbm, "此包已经导入，不能重复操作");
			return true;
		}else{
			return false;
		}
	}
	/*
	 * 验证对应案卷是否存在
	 * 存在返回案卷ID,不存在返回空
	 */
	public static String validCaseExists(String shenqingh,String tzsbm,Map<String,String> exceptionMap){
		// On success the result is the aj_ajxxb_id of the first case row whose shenqingh matches
		// with youxiaobj "01". Every failure path returns null and records a message.
		log.info("shenqingh========="+shenqingh);
		String ajid = "";
		if(StringUtils.isEmpty(shenqingh)){
			exceptionMap.put(tzsbm, "通知书申请号为空不能导入！");
			return null;
		}else{
			try {
				TxnContext context = new TxnContext();
				DataBus doc = new DataBus();
				doc.setValue("shenqingh", shenqingh);
				doc.setValue("youxiaobj","01");
				daoAjAjxxb.selectAjAjxxbList_zxq(context).execute(doc, "daochupzbsj");
				Recordset rs = context.getRecordset("daochupzbsj");
				if(rs!=null&&rs.size()>0){
					DataBus temp = context.getRecordset("daochupzbsj").get(0);
					if(temp!=null&&!StringUtils.isEmpty(temp.getValue("aj_ajxxb_id"))){
						ajid = temp.getValue("aj_ajxxb_id");
					}else{
						exceptionMap.put(tzsbm, "系统不存在对应案卷!");
						return null;	
					}
				}else{
					exceptionMap.put(tzsbm, "系统不存在对应案卷!");
					return null;
				}
			} catch (TxnException e) {
				log.error(e.getMessage());
				exceptionMap.put(tzsbm, "验证案卷时候系统异常!");
				return null;
			}			
		}
		return ajid;
	}
	//验证中是否允许登记文件
	public static boolean validCaseStatus(String ajid,String tzsbm,Map<String,String> exceptionMap){
		// The result is inverted: true means the notice may not be registered, either because the
		// status check threw or because ajDangqianztValidByAjID reported false.
		boolean sfjz;
		try {
			sfjz = new WjCommonTools().ajDangqianztValidByAjID(ajid);
		} catch (TxnException e) {
			exceptionMap.put(tzsbm, "验证案卷状态是系统异常！");
			return true;
		}
		if(sfjz){
			return false;
		}else{
			exceptionMap.put(tzsbm, "案件为已结案件不允许登记官文！");
			return true;
		}
	}

	
	/**
	 * Allocates a new "SW" serial as the receipt key and inserts one receipt row. The row takes
	 * laiwenfcrq from the notice's FAWENR, qianzhangbj from the attribute bus, and jieshour as
	 * both receiver and registrant. It returns the new id, or null when allocation or the insert
	 * fails.
	 */
	public static String recordSwxx(DataBus ts,String fawenxlh,String ajid,String jieshour,String tzsbm,Map<String,String> exceptionMap,String wenjiandm){
		TxnContext context =new TxnContext();
		String swjbxxid;
		try {
			swjbxxid = PublicResource.getSerialFactory().getNextSerial("YWBH", "SW");
			DataBus db =new DataBus();
			db.setValue("wj_swjbxx_id", swjbxxid);
			db.setValue("shouwenrq", DateUtil.currentDate());
			db.setValue("shouwenlx", "01");//01收文
			db.setValue("shouwenfl", "01");//国内收文
			db.setValue("fawenxlh", fawenxlh);
			db.setValue("laiwenfcrq", ts.getValue("FAWENR"));
			db.setValue("laiwenjz", "01");//来文介质纸质
			db.setValue("aj_ajxxb_id", ajid);
			db.setValue("jieshour", jieshour);//接收人取得是登记人
			db.setValue("dengjir", jieshour);
			String sj = DateUtil.currentDateTime();
			db.setValue("dengjisj",sj);
			db.setValue("fenfazt", "01");
			db.setValue("wenjianbm", wenjiandm);
			db.setValue("qianzhangbj", ts.getValue("qianzhangbj"));
			daoWjSwjbxx.insertOneWjSwjbxx(context).execute(db);
		} catch (TxnException e) {
			swjbxxid = null;
			exceptionMap.put(tzsbm, "添加收文信息异常");
			log.info(e.getMessage()+"");
		}
		return swjbxxid;
	}
	
	
	/**
	 * Builds one file record for the notice zip. It copies the zip into the dated upload area,
	 * picks up any coded attachment, and inserts through one of two DAO paths chosen by
	 * transportState. It returns the new file id, or null on failure. An empty transportState
	 * inserts nothing and returns null with no message.
	 */
	public static String recordWjxx(DataBus ts,DataBus fujianBus,String wenjiandm,String ajxxb_id,String swjbxxid,String dengjir,String transportState,String tzsbm,Map<String,String> exceptionMap){
		DataBus wjxxinfo = new DataBus();
		TxnContext context = new TxnContext();
		String wenjianid = null;
		wjxxinfo.setValue("wj_wjxx_id", "");//文件信息主键
		wjxxinfo.setValue("wenjianbm", wenjiandm);
		wjxxinfo.setValue("wenjianmc", ts.getValue("TONGZHISMC")+("01".equals(ts.getValue("qianzhangbj"))?"(签章)":""));
		String leibie;
		String wj_wjdy_id;
		String shifouscsx ;
		try {
			//查询文件定义
			daoWjWjdy.selectOneWjWjdyForgw(context).execute(wjxxinfo, "output");
			DataBus record = context.getRecord("output");
			if(!record.isEmpty()){
				leibie = record.getValue("leibie");
				wj_wjdy_id = record.getValue("wj_wjdy_id");
				shifouscsx = record.getValue("shifouscsx");
				wjxxinfo.setValue("wenjianlb",leibie);
				wjxxinfo.setValue("wj_wjdy_id",wj_wjdy_id);
				ts.setValue("shifouscsx", shifouscsx);
			}
		} catch (TxnException e) {
			log.error(e.getMessage());
			exceptionMap.put(tzsbm, "查询文件定义时候异常！");
			return null;
		}
		
		String daiMaHuaFile="";//代码化文件路径供存库用
		String wenjianst = ts.getValue("wenjianst");
		int dzkb = 0;
		wjxxinfo.setValue("wenjianst",wenjianst);
		wjxxinfo.setValue("wenjianfs", String.valueOf(dzkb));
		wjxxinfo.setValue("wenjianys","1");
		wjxxinfo.setValue("geshilx", ".zip");
		wjxxinfo.setValue("aj_ajxxb_id",ajxxb_id);
		wjxxinfo.setValue("wj_swjbxx_id",swjbxxid);
		wjxxinfo.setValue("wenjianrq", DateUtil.currentDate());
		wjxxinfo.setValue("leixing","01");//文件类型
		wjxxinfo.setValue("zhizuor",dengjir);
		wjxxinfo.setValue("zhizuosj",DateUtil.currentDate());
		wjxxinfo.setValue("tongzhisbm", tzsbm);
		
		// The target folder is year/month/day/username with unpadded numbers, so month 3 and day 5
		// give .../3/5/, not .../03/05/.
		Calendar today=Calendar.getInstance();
		int day = today.get(Calendar.DAY_OF_MONTH);
		int month= today.get(Calendar.MONTH) + 1;
		int year = today.get(Calendar.YEAR);
		String ApplicationPath=PathPool.getRootPath().replace("/webapps/ROOT","");
		String newFilePath=ApplicationPath+"/resource/uploadfile/" +year+"/"+month+"/"+day+"/"+context.getRecord("oper-data").getValue("username")+"/";
		String tmpFile =newFilePath+ts.getValue("TONGZHISMC")+"_"+wenjiandm+".zip";
		try {
			FileUtil.copy(wenjianst, tmpFile);
		} catch (TxnException e) {
			exceptionMap.put(tzsbm, "文件实体移动异常！");
			return null;
		}
		wjxxinfo.setValue("yuanshiwjlj",tmpFile);
		//从附件中获取代码化文件
		if(!fujianBus.isEmpty()){
			try {
				Recordset recordset =fujianBus.getRecordset("FUJIAN");
				for(Iterator it =recordset.iterator();it.hasNext();){
					DataBus temp = (DataBus)it.next();
					String ywlx = temp.getValue("YEWULX");
					if(null!=ywlx&&ywlx.compareTo("5")==0){
						String filepath = temp.getValue("WENJIANLX");
						String wenjianmcs =temp.getValue("WENJIANMC");
						daiMaHuaFile = File.separator+wenjianmcs;
						wjxxinfo.setValue("saomiaowjlj",filepath);
						wjxxinfo.setValue("zhuanxiefs", "02");
					}
				}
			} catch (Exception e) {
				log.error(e.getMessage());
				exceptionMap.put(tzsbm, "获取通知书附件异常！");
				return null;
			}
		}
		if (!StringUtils.isEmpty(transportState)) {
			try {
				// With "01", the file is inserted and then moved into the document store. The
				// stored docpath comes from movefilepath, and the coded file is kept as xmlpath.
				// The id is read back from wjxxinfo, so each insert is expected to write the
				// generated key into it.
				if("01".equals(transportState)){
				daoWjWjxx.insertOneWjWjxxforgwdrAndTransport(context).execute(wjxxinfo);
				wenjianid = wjxxinfo.getValue("wj_wjxx_id");
				log.info("文件信息id======"+wenjianid);
				DataBus doc = new DataBus();
				doc.setValue("wj_wjxx_id",wenjianid );
				if(!StringUtils.isEmpty(daiMaHuaFile)){
					doc.setValue("xmlpath",daiMaHuaFile );
				}
				String wjbm = ts.getValue("TONGZHISBM");
				String _docPath =WjwjUtils.getWjwjUtilsInstance().movefilepath(wenjianst, wenjianid, ".zip", ajxxb_id, wjbm, context);
				doc.setValue("docpath",_docPath);
				daoWjWjxx.InsertWjPath(context).execute(doc);
				}else{
				// Any other non-empty transportState does a plain insert, then records the coded
				// file name as daimahwj through a separate update.
				daoWjWjxx.insertOneWjWjxxforgwdr(context).execute(wjxxinfo);
				wenjianid = wjxxinfo.getValue("wj_wjxx_id");
				log.info("文件信息id======"+wenjianid);
				//上载一个代码化文件
				if(!StringUtils.isEmpty(daiMaHuaFile)){
					DataBus wj =new DataBus();
					wj.setValue("wj_wjxx_id", wenjianid);
					wj.setValue("daimahwj", daiMaHuaFile);
					daoWjWjxx.updateOneWjWjxxForDMH(context).execute(wj);
				}
			}
			} catch (TxnException e) {
				log.error(e.getMessage());
				exceptionMap.put(tzsbm, "插入文件信息表异常！");
				return null;
			}
		}
		return wenjianid;
	}
	
	/**
	 * Writes the notice's application number and date, the status "S0903", wofangwh from
	 * waibushenqingh and weineibh onto the case. Here the values are read from ts with lowercase
	 * keys.
	 */
	public static boolean modifyApplicantInfo(DataBus ts,String waibushenqingh,String ajxxbid,String tzsbm,Map<String,String> exceptionMap) {
		TxnContext context = new TxnContext();
		String shenqingh = ts.getValue("shenqingh");
		String shenqingr = ts.getValue("shenqingr");
		String weineibh = ts.getValue("weineibh");
		DataBus db =new DataBus();
		db.setValue("aj_ajxxb_id", ajxxbid);
		db.setValue("shenqingh", shenqingh);
		db.setValue("shenqingr", shenqingr);
		db.setValue("dangqianzt", "S0903");
		db.setValue("wofangwh", waibushenqingh);
		db.setValue("weineibh", weineibh);
		context.setValue("record", db);
		try {
			daoAjAjxxb.updateOneAjAjxxbSqh(context).execute(db);
			return true;
		} catch (TxnException e) {
			exceptionMap.put(tzsbm, "修改申请号系统异常");
			log.error(e.getMessage());
			return false;
		}
	}
	
	/**
	 * Runs two separate updates, first the case row and then its PCT row. If the second fails, the
	 * method reports failure but does nothing to undo the first.
	 */
	public static boolean modifyPCTApplicantInfo(DataBus ts,String waibushenqingh,String ajxxbid,String tzsbm,Map<String,String> exceptionMap) {
		TxnContext context = new TxnContext();
		String shenqingh = ts.getValue("shenqingh");
		String shenqingr = ts.getValue("shenqingr");
		String pctshenqingh = ts.getValue("PCTSHENQINGH");
		DataBus db =new DataBus();
		db.setValue("aj_ajxxb_id", ajxxbid);
		db.setValue("dangqianzt", "S0903");
		db.setValue("shenqingh", shenqingh);
		
		DataBus dbpct = new DataBus();
		dbpct.setValue("aj_ajxxb_id", ajxxbid);
		// The PCT row takes guojisqh from PCTSHENQINGH and guojisqr from the notice's shenqingr.
		dbpct.setValue("guojisqh", pctshenqingh);
		dbpct.setValue("guojisqr", shenqingr);
		try {
			daoAjAjxxb.updateOneAjAjxxbdrsqh(context).execute(db);
			daoAjAjxxbPct.updateOneAjAjxxbPctAJ(context).execute(dbpct);
			return true;
		} catch (TxnException e) {
			exceptionMap.put(tzsbm, "修改申请号系统异常");
			log.error(e.getMessage());
			return false;
		}
	}
	
	public static boolean creatCollectItems(String ajxxbid,String wenjianid,DataBus tzs,String wenjiandm,String tzsbm,Map<String,String> exceptionMap){
		try {
			// 如果是相关公文，采集维持年费信息，生成年费信息
			String nianfeisn = "";
			String sqr = "";
			String shenqingh = "";
			// Only wenjiandm 200602 reads an annual-fee year, from the fee XML via
			// autoReadNfsnItem. Every other code leaves it empty, so the two annual-fee items get
			// no value.
			if ("200602".equals(wenjiandm)) {
				nianfeisn = autoReadNfsnItem(tzs);
			}
			DataBus wj = new DataBus();
			
			shenqingh = tzs.getValue("SHENQINGH");
			sqr = tzs.getValue("SHENQINGR");
			TxnContext context = new TxnContext();
			wj.setValue("wenjianbm", wenjiandm);
			daoWjWjdy.getWjdyForrwxm(context).execute(wj, "wjdy");
			String collectItemDef = context.getRecord("wjdy").getValue("caijixm");
			DataBus doc = new DataBus();
			doc.setValue("aj_ajxxb_id", ajxxbid);
			daoAjAjxxb.selectAjAjxxbList(context).execute(doc, "test");
			// When the file definition names no collect-item configuration, nothing is inserted
			// and the method still returns true.
			if (!StringUtils.isEmpty(collectItemDef)) {
				wj.setValue("wj_wjcjxpz_id", collectItemDef);
				daoWjWjcjxpz.selectWjWjcjxpzList(context).execute(wj, "wjcjxpz");
				Recordset rs = context.getRecordset("wjcjxpz");
				for (Iterator it = rs.iterator(); it.hasNext();) {
					DataBus db = (DataBus) it.next();
					db.setValue("wj_wjxx_id", wenjianid);
					db.setValue("aj_ajxxb_id", ajxxbid);
					db.setValue("shengxiaobj", "01");
					String caijixid = db.getValue("caijixid");
					// Fills caijixz by item id. For example, with nianfeisn "5", nianfeisnd gets
					// "5" and nianfeidjksnd gets "6".
					if (caijixid.compareTo("shenqingh") == 0) {
						db.setValue("caijixz", shenqingh);
					}
					if (caijixid.compareTo("shenqingr") == 0) {
						db.setValue("caijixz", sqr);
					}
					if (!StringUtils.isEmpty(nianfeisn)) {
						if (caijixid.compareTo("nianfeidjksnd") == 0) {
							// A non-numeric year throws NumberFormatException, which the
							// TxnException handler does not catch.
							int tmpsn = Integer.parseInt(nianfeisn) + 1;
							db.setValue("caijixz", tmpsn + "");
						}
						if (caijixid.compareTo("nianfeisnd") == 0) {
							db.setValue("caijixz", nianfeisn);
						}
					}
					daoWjWjcjx.insertOneWjWjcjx(context).execute(db);
				}
			}
		} catch (TxnException e) {
			log.error(e.getMessage());
			exceptionMap.put(tzsbm, "生成采集项系统异常!");
			return false;
		}
		return true;
	}
	
	/**
	 * Looks up the case's customer id, builds a task record from the notice's QIXIAN and FAWENR,
	 * and hands it to InsertRenWuForGwdj.updateAjzt through the context key "record".
	 */
	public static boolean creatTask(String user,String ajxxbid,String swjbxxbid,String wenjiandm,DataBus ts,String tzsbm,Map<String,String> exceptionMap){
		log.info("user=="+user+"  "+"ajxxbid=="+ajxxbid+" "+"wenjiandm==="+wenjiandm+" "+"swjbxxbid===="+swjbxxbid);
		try{
		String qixian = ts.getValue("QIXIAN");
		String tongzhisrq = ts.getValue("FAWENR");
		DataBus rw_db = new DataBus();
		TxnContext context = new TxnContext();
		// The user name is put in the context's operator data before the DAO calls, so later steps
		// can read who ran the task.
		context.getOperData().setUserName(user);
		DataBus getkhid = new DataBus();
		getkhid.setValue("aj_ajxxb_id", ajxxbid);
		daoAjAjxxb.selectAjAjxxbList(context).execute(getkhid,"khxx");
		rw_db.setValue("kh_jbxxb_id",  context.getRecord("khxx").getValue("kh_jbxxb_id"));
		rw_db.setValue("aj_ajxxb_id", ajxxbid);
		rw_db.setValue("guanlianywdm", swjbxxbid);
		rw_db.setValue("wenjianbm", wenjiandm);
		rw_db.setValue("tongzhisfwr", tongzhisrq);
		rw_db.setValue("changdu", qixian);
		rw_db.setValue("chengxutzfx", "T04");
		rw_db.setValue("zhixingsj",DateUtil.currentDateTime());
		rw_db.setValue("zhixingr", user);
		context.setValue("record", rw_db);
		
		InsertRenWuForGwdj rww =new InsertRenWuForGwdj();
		rww.updateAjzt(context);
		// The "record" entry is removed only after updateAjzt returns normally.
		context.remove("record");
		}catch(TxnException e){
			log.error(e.getMessage());
			exceptionMap.put(tzsbm, "系统创建任务异常！");
			return false;
		}
		return true;
	}
	
	/**
	 * Reads fees from the fee XML found by upzipNotice and returns true when there is none. It
	 * updates the case's annual-fee years and fee-reduction rate. When the business switch is on,
	 * it writes fee lines and the payment deadline to the receipt.
	 */
	public static boolean autoReadFeeItem(String ajxxbid,String swjbxxbid,DataBus tzs,String tzsbm,Map<String,String> exceptionMap){
		try {
			TxnContext context = new TxnContext();
			String pathxmlfile = tzs.getValue("listXmlPath_ts");
			if(StringUtils.isEmpty(pathxmlfile)){
				return true;
			}else{
				DataBus dtfeexxjx = XmlParser.parserXmlFile(pathxmlfile, null, "utf-8");
				DataBus shuxingxx = new DataBus();
				// The deadline node is read without a guard. The reduction rate and annual year
				// are read inside catch-all blocks, so if either is missing it simply stays "".
				String jiaofeijzrq = dtfeexxjx.getRecord("pay_deadline_date").getValue("pay_deadline_date");
				String feijianbl = "";
				try{
					feijianbl = dtfeexxjx.getRecord("cost_slow_rate_annul").getValue("cost_slow_rate_annul");
				}catch(Exception ee){
					
				}
				DataBus fein = dtfeexxjx.getRecord("fee_info_all");
				String nianfeisn = "";
				try{
					nianfeisn = fein.getRecord("annual_year").getValue("annual_year");
				}catch(Exception e){
					
				}
				DataBus ajxx = new DataBus();
				ajxx.setValue("aj_ajxxb_id", ajxxbid);
				if(!StringUtils.isEmpty(nianfeisn)){//　年费数据不为空　就更新年费数据
					int ns= Integer.parseInt(nianfeisn)+1;
					String nfsn =ns+"";
					ajxx.setValue("nianfeisnd", nianfeisn);
					ajxx.setValue("nianfeidjksnd", nfsn);
					daoAjAjxxb.updateOneAjAjxxbndbyid(context).execute(ajxx);
				}
				if(!StringUtils.isEmpty(feijianbl)){
					// Both full-width and ASCII percent signs are stripped, so "85%" is stored as
					// "85".
					feijianbl = feijianbl.replace("％", "").replace("%", "");
					ajxx.setValue("feijianbl", feijianbl);
					tzs.setValue("feijianbl", feijianbl);
					daoAjAjxxb.updateOneAjAjxxFjblbyid(context).execute(ajxx);
				}
				//如果系统控制参数中31自动生成费单设置为开则生成收费
				if(PublicResource.getBizPara().getBizPara("31.自动生成费单").getParaValue().equals("开")){
					Recordset rs = fein.getRecord("fee_info").getRecordset("fee");
					daoAjAjxxb.selectOneAjAjxxb(context).execute(ajxx, "xx");
					String zhuanlilx = context.getRecord("xx").getValue("zhuanlilx");
					for(Iterator fy =rs.iterator();fy.hasNext();){
						DataBus temp =(DataBus)fy.next();
						String feixiangmc = temp.getRecord("fee_name").getValue("fee_name");
						String feije = temp.getRecord("fee_amount").getValue("fee_amount");
						//年费动态收费项目名称
						if("年费".equals(feixiangmc)){
							if("01".equals(zhuanlilx)){
								feixiangmc = "发明专利第"+nianfeisn+"年年费";
							}else if("03".equals(zhuanlilx)){
								feixiangmc = "外观设计专利第"+nianfeisn+"年年费";
							}else if("02".equals(zhuanlilx)){
								feixiangmc = "实用新型专利第"+nianfeisn+"年年费";
							}	
						}
						if("印花费".equals(feixiangmc)){
							feixiangmc = "印花税";
						}
						if("申请费".equals(feixiangmc)){
							if("01".equals(zhuanlilx)){
								feixiangmc="发明专利申请费";
							}else if("02".equals(zhuanlilx)){
								feixiangmc="实用新型专利申请费";
							}else if("03".equals(zhuanlilx)){
								feixiangmc="外观设计专利申请费";
							}
						}
						//公布印刷费需要自动获取金额
						if(!StringUtils.isEmpty(feije)&&"公布印刷费".equals(feixiangmc)){
							feixiangmc = "公布印刷费";
						}
						// A "0" amount produces no line. An empty amount is not skipped here.
						if("0".equals(feije)){
							continue;
						}
						//说明书附加费：13500以内的部分按每50元计系数，超出部分按每100元计系数
						if("说明书附加费".equals(feixiangmc)){
							int je = Integer.parseInt(feije);
						    if(je>0){
						    	int tshijije =je;
							    if(tshijije>13500){
							    	tshijije = 13500;	
							    }
								DataBus dtxs =new DataBus();
								dtxs.setValue("fy_fxdy_id", "105");//50元的
								dtxs.setValue("shijije", tshijije+"");
								int xishu =tshijije/50;
								dtxs.setValue("xishu", xishu+"");
								dtxs.setValue("guanfeibj", "01");
								dtxs.setValue("wj_swjbxx_id", swjbxxbid);
								dtxs.setValue("aj_ajxxb_id", ajxxbid);
								dtxs.setValue("guanwenffbj", "0");
								dtxs.setValue("jiesuanhl", "1");
								daoFyFdmx.insertOneFyFdmx(context).execute(dtxs);
						    }
						    if(je>13500){
								DataBus dtxs =new DataBus();
								dtxs.setValue("fy_fxdy_id", "106");//100元的
								int yshijije =  je-13500;
								dtxs.setValue("shijije", yshijije+"");
								int xishu =(je-13500)/100;
								dtxs.setValue("xishu", xishu+"");
								dtxs.setValue("guanfeibj", "01");
								dtxs.setValue("wj_swjbxx_id", swjbxxbid);
								dtxs.setValue("aj_ajxxb_id", ajxxbid);
								dtxs.setValue("guanwenffbj", "0");
								dtxs.setValue("jiesuanhl", "1");
								daoFyFdmx.insertOneFyFdmx(context).execute(dtxs);
						    }
						    continue;
						}
						
						//根据收费项目的名称生成收费项目
						DataBus dtdy =new DataBus();
						dtdy.setValue("fee_name", feixiangmc);
						daoFyFxdy.selectxxbyfeixiangmcwsjf(context).execute(dtdy, "fxdy");
						Recordset rs1 =context.getRecordset("fxdy");
						// One fee line is inserted per matching fee definition, so a name that
						// matches no definition produces no line.
						for(Iterator it =rs1.iterator();it.hasNext();){
							DataBus xx =(DataBus)it.next();
							String dzid = xx.getValue("fy_fxdy_id");
							DataBus dmx =new DataBus();
							dmx.setValue("fy_fxdy_id", dzid);
							// For these combined names, the definition's standard amount
							// biaozhunje is used instead of the notice amount.
							if("发明专利登记费,发明专利公告印刷费".equals(feixiangmc)||"实用新型专利登记费,实用新型专利公告印刷费".equals(feixiangmc)||"外观设计专利登记费,外观设计专利公告印刷费".equals(feixiangmc)){
								dmx.setValue("shijije", xx.getValue("biaozhunje"));
							}else {
								dmx.setValue("shijije", feije);
							}
							dmx.setValue("guanfeibj", "01");
							dmx.setValue("wj_swjbxx_id", swjbxxbid);
							dmx.setValue("aj_ajxxb_id", ajxxbid);
							dmx.setValue("guanwenffbj", "0");
							dmx.setValue("jiesuanhl", "1");
							// The coefficient is the amount divided by the unit price. For
							// example, 600 / 150 gives 4 and 160 / 80 gives 2. Every other fee
							// uses 1.
							if("权利要求附加费".equals(feixiangmc)){
								dmx.setValue("xishu", (Integer.parseInt(feije)/150)+"");
							}else if("优先权要求费".equals(feixiangmc)){
								dmx.setValue("xishu", (Integer.parseInt(feije)/80)+"");
							}else{
								dmx.setValue("xishu", "1");
							}
							// A stamp-duty entry with an empty amount leaves this definition loop
							// without inserting anything for that fee.
							if("印花税".equals(feixiangmc)){
								if(StringUtils.isEmpty(feije)||"0".equals(feije)){
									break;
								}
							}
							daoFyFdmx.insertOneFyFdmx(context).execute(dmx);
						}	
					}
					DataBus jzdb =new DataBus();
					jzdb.setValue("jiaofeijzrq", jiaofeijzrq);
					jzdb.setValue("wj_swjbxx_id", swjbxxbid);
					daoWjSwjbxx.updateOneWjSwjbxxJiaofeijzrqForswbh(context).execute(jzdb);
				}
			}	
		} catch (TxnException e) {
			log.error(e.getMessage());
			exceptionMap.put(tzsbm, "自动读费项时候异常！");
			return false;
		}
		return true;
	}
	
	/**
	 * Both paths are canonicalized, which resolves "." and "..". The target must begin with the
	 * base, be longer than it, and continue with a separator. So C:\dl\a is under C:\dl, but
	 * C:\dl2 is not.
	 */
	private static boolean isUnderFolder(String baseFolder, String path) throws IOException {
		String base = new File(baseFolder).getCanonicalPath();
		String target = new File(path).getCanonicalPath();
		if(!target.startsWith(base) || target.length() <= base.length()){
			return false;
		}
		char next = target.charAt(base.length());
		return next == File.separatorChar || next == '\\';
	}
	
	/**
	 * Extracts the PDF's text with PDFBox and removes tabs, carriage returns and line feeds, so
	 * labels split across lines join up. Spaces are kept. Returns null when the file cannot be
	 * loaded.
	 */
	private static String getPdfText(String pdfPath){
		PDDocument document=null;
		String text =null;
		try{
			//加载pdf
			document = PDDocument.load(new File(pdfPath));
			PDFTextStripper stripper= new PDFTextStripper();
			text = stripper.getText(document);
			document.close();
		}catch(IOException e){
			log.debug("PDF解析失败");
		}finally{
			if(document!=null){
				try{
					document.close();
				}catch(IOException e){
					log.debug("PDF关闭失败");
				}
			}
		}
		if(StringUtils.isNotEmpty(text)){
            Pattern   p   =   Pattern.compile("\t|\r|\n");
            Matcher   m   =   p.matcher(text);
            text = m.replaceAll("");
            
		}
		return text;
	}
	
	/**
	 * Takes the text between the first subStart and the first subEnd after it, then removes the
	 * label and every space. For example, "申请费：900元" with "申请费：" and "元" gives "900". Any
	 * exception is logged, not thrown.
	 */
	private static String getPdfValue(String text,String subStart,String subEnd,String valtpe){
		String val = "";
		try{
			// A missing start or end label makes indexOf return -1, so substring throws and the
			// result stays "".
			String valtemp = text.substring(text.indexOf(subStart));
			val = valtemp.substring(0, valtemp.indexOf(subEnd)).replace(subStart, "").trim().replace(" ", "");
			// Normalizes a date: "Y年3月5日" becomes Y + "03" + "05". If this step fails, val keeps
			// the raw text already extracted instead of becoming "".
			if("date".equals(valtpe)){
				String temp = val.substring(0, val.indexOf("年"));
				String ms = val.substring(val.indexOf("年"), val.indexOf("月")).replace("年", "");
				if(ms.length()==1){
					ms = 0 + ms;
				}
				String ds = val.substring(val.indexOf("月"), val.indexOf("日")).replace("月", "");
				if(ds.length()==1){
					ds = 0 + ds;
				}
				val = temp + ms + ds;
				log.debug(subStart+"【】"+subEnd+"=================>"+val);
			}
			log.debug(subStart+"【】"+subEnd+"=================>"+val);
		}catch(Exception e){
			log.debug(subStart+"【】"+subEnd+"=================>"+"取值失败");
		}
		return val;
	};
	
	
	/**
	 * PDF-based counterpart of autoReadFeeItem that records no exceptionMap messages. It returns
	 * false only when the PDF is unreadable or a DAO call throws. Values are cut from the PDF text
	 * between fixed Chinese labels.
	 */
	public static boolean autoReadFeeItemNew(String pdfpath,String wenjiandm,String ajxxbid,String swjbxxbid,DataBus tzs){
		try {
			TxnContext context = new TxnContext();
			String pdfText =getPdfText(pdfpath);
			if(pdfText==null){
				log.error("PDF解析失败");
				return false;
			}
			//判断通知书类型，不同类型从不同关键字截取数据
			String feijianbl = "";
			// Here the notice type is wenjiandm, while upzipNotice selects its XML by fawenlx.
			if("200021".equals(wenjiandm)){
				feijianbl =getPdfValue(pdfText, "年费按", "的比例", null);
			}
			if("200103".equals(wenjiandm)){
				// The "0" rate is non-empty, so the update below still writes 0 to the case.
				feijianbl = "0";//实质审查请求没有费减比例
			}
			String jiaofeijzrq = "";
			if("200021".equals(wenjiandm)||"200103".equals(wenjiandm)||"200602".equals(wenjiandm)){
				// Two wordings of the deadline sentence are tried in turn. If neither matches, the
				// deadline stays "".
				jiaofeijzrq = getPdfValue(pdfText, "申请人应当于", "之前缴纳下列费用", "date");
				if(StringUtils.isEmpty(jiaofeijzrq)){
					jiaofeijzrq = getPdfValue(pdfText, "申请人应当于", "之前缴纳以下费用", "date");
				}
			}
			String nianfeisn = "";
			if("200602".equals(wenjiandm)){
				log.debug("===================>"+pdfText);
				int sqrIndex = pdfText.indexOf("申请人应当于");
				if(sqrIndex>=0){
					// The "第…年度年费" search starts at the deadline sentence, so an earlier "第" in
					// the notice is not picked up.
					nianfeisn = getPdfValue(pdfText.substring(sqrIndex, pdfText.length()), "第", "年度年费", null);
				}
				tzs.setValue("nianfeisnd", nianfeisn);
			}

			DataBus ajxx = new DataBus();
			ajxx.setValue("aj_ajxxb_id", ajxxbid);
			if(!StringUtils.isEmpty(nianfeisn)){//　年费数据不为空　就更新年费数据
				// Non-numeric text here throws NumberFormatException, which is not caught by the
				// TxnException handler.
				int ns= Integer.parseInt(nianfeisn)+1;
				String nfsn =ns+"";
				ajxx.setValue("nianfeisnd", nianfeisn);
				ajxx.setValue("nianfeidjksnd", nfsn);
				daoAjAjxxb.updateOneAjAjxxbndbyid(context).execute(ajxx);
			}
			if(!StringUtils.isEmpty(feijianbl)){
				feijianbl = feijianbl.replace("％", "").replace("%", "");
				ajxx.setValue("feijianbl", feijianbl);
				tzs.setValue("feijianbl", feijianbl);
				daoAjAjxxb.updateOneAjAjxxFjblbyid(context).execute(ajxx);
			}
			//如果系统控制参数中31自动生成费单设置为开则生成收费
			if(PublicResource.getBizPara().getBizPara("31.自动生成费单").getParaValue().equals("开")){
				//收费
				if("200021".equals(wenjiandm)||"200103".equals(wenjiandm)){
					// Each label is read independently. A label missing from the PDF yields "",
					// which creatFy skips.
					creatFy("申请费",getPdfValue(pdfText, "申请费：", "元", null), ajxxbid,nianfeisn,swjbxxbid);
					creatFy("公布印刷费",getPdfValue(pdfText, "公布印刷费：", "元", null), ajxxbid,nianfeisn,swjbxxbid);
					creatFy("权利要求附加费",getPdfValue(pdfText, "权利要求附加费：", "元", null), ajxxbid,nianfeisn,swjbxxbid);
					creatFy("说明书附加费",getPdfValue(pdfText, "说明书附加费：", "元", null), ajxxbid,nianfeisn,swjbxxbid);
					creatFy("优先权要求费",getPdfValue(pdfText, "优先权要求费：", "元", null), ajxxbid,nianfeisn,swjbxxbid);
					// Both wordings map to the same fee, so a notice containing both labels
					// produces lines for each.
					creatFy("发明专利申请实质审查费",getPdfValue(pdfText, "实质审查请求费：", "元", null), ajxxbid,nianfeisn,swjbxxbid);
					creatFy("发明专利申请实质审查费",getPdfValue(pdfText, "实质审查费：", "元", null), ajxxbid,nianfeisn,swjbxxbid);
				}
				if("200602".equals(wenjiandm)){
					creatFy("年费",getPdfValue(pdfText, "年度年费", "元", null), ajxxbid,nianfeisn,swjbxxbid);
				}
				DataBus jzdb =new DataBus();
				jzdb.setValue("jiaofeijzrq", jiaofeijzrq);
				jzdb.setValue("wj_swjbxx_id", swjbxxbid);
				// The deadline is written inside the switch-on branch, even when no deadline was
				// found.
				daoWjSwjbxx.updateOneWjSwjbxxJiaofeijzrqForswbh(context).execute(jzdb);
			}	
		} catch (TxnException e) {
			log.error(e.getMessage());
			return false;
		}
		return true;
	}
	
	
	/*
	 * 生成费单工具类
	 * 根据费项名称和金额生成费用明细
	 */
	private static void creatFy(String feixiangmc,String amount,String ajid,String nianfeisn,String swjbxxbid) throws TxnException{
		TxnContext context = new TxnContext();
		DataBus aj = new DataBus();
		aj.setValue("aj_ajxxb_id", ajid);
		daoAjAjxxb.selectOneAjAjxxb(context).execute(aj, "xx");
		String zhuanlilx = context.getRecord("xx").getValue("zhuanlilx");
		if(!StringUtils.isEmpty(amount)&&!"0".equals(amount)){
			if("申请费".equals(feixiangmc)){
				if("01".equals(zhuanlilx)){
					feixiangmc = "发明专利申请费";
				}else if("02".equals(zhuanlilx)){
					feixiangmc = "实用新型专利申请费";
				}else if("03".equals(zhuanlilx)){
					feixiangmc = "外观设计专利申请费";
				}	
			}
			if(!StringUtils.isEmpty(amount)&&"公布印刷费".equals(feixiangmc)){
				feixiangmc = "公布印刷费";
			}
			//年费动态收费项目名称
			if("年费".equals(feixiangmc)){
				if("01".equals(zhuanlilx)){
					feixiangmc = "发明专利第"+nianfeisn+"年年费";
				}else if("03".equals(zhuanlilx)){
					feixiangmc = "外观设计专利第"+nianfeisn+"年年费";
				}else if("02".equals(zhuanlilx)){
					feixiangmc = "实用新型专利第"+nianfeisn+"年年费";
				}	
			}
			if(!"说明书附加费".equals(feixiangmc)){
				//收费项目的名称生成收费项目
				DataBus dtdy =new DataBus();
				dtdy.setValue("fee_name", feixiangmc);
				daoFyFxdy.selectxxbyfeixiangmcwsjf(context).execute(dtdy, "fxdy");
				Recordset rs1 =context.getRecordset("fxdy");
				for(Iterator it =rs1.iterator();it.hasNext();){
					DataBus xx =(DataBus)it.next();
					String dzid = xx.getValue("fy_fxdy_id");
					DataBus dmx =new DataBus();
					dmx.setValue("fy_fxdy_id", dzid);
					if("发明专利登记费,发明专利公告印刷费".equals(feixiangmc)||"实用新型专利登记费,实用新型专利公告印刷费".equals(feixiangmc)||"外观设计专利登记费,外观设计专利公告印刷费".equals(feixiangmc)){
						dmx.setValue("shijije", xx.getValue("biaozhunje"));
					}else {
						dmx.setValue("shijije", amount);
					}
					dmx.setValue("guanfeibj", "01");
					dmx.setValue("wj_swjbxx_id", swjbxxbid);
					dmx.setValue("aj_ajxxb_id", ajid);
					dmx.setValue("guanwenffbj", "0");
					dmx.setValue("jiesuanhl", "1");
					if("权利要求附加费".equals(feixiangmc)){
						dmx.setValue("xishu", (Integer.parseInt(amount)/150)+"");
					}else if("优先权要求费".equals(feixiangmc)){
						dmx.setValue("xishu", (Integer.parseInt(amount)/80)+"");
					}else{
						dmx.setValue("xishu", "1");
					}
					if("印花税".equals(feixiangmc)){
						if(StringUtils.isEmpty(amount)||"0".equals(amount)){
							return;
						}
					}
					daoFyFdmx.insertOneFyFdmx(context).execute(dmx);
				}
				return;
			}
			//说明书附加费：13500以内的部分按每50元计系数，超出部分按每100元计系数
			DataBus dtdy =new DataBus();
			dtdy.setValue("fee_name", feixiangmc);
			daoFyFxdy.selectxxbyfeixiangmcwsjf(context).execute(dtdy, "fxdy");
			// Same split as the XML reader. For example, 14000 gives a 13500 line with coefficient
			// 270 and a 500 line with coefficient 5.
			int je = Integer.parseInt(amount);
		    if(je>0){
		    	int tshijije =je;
			    if(tshijije>13500){
			    	tshijije = 13500;	
			    }
				DataBus dtxs =new DataBus();
				dtxs.setValue("fy_fxdy_id", "105");//50元的
				dtxs.setValue("shijije", tshijije+"");
				int xishu =tshijije/50;
				dtxs.setValue("xishu", xishu+"");
				dtxs.setValue("guanfeibj", "01");
				dtxs.setValue("wj_swjbxx_id", swjbxxbid);
				dtxs.setValue("aj_ajxxb_id", ajid);
				dtxs.setValue("guanwenffbj", "0");
				dtxs.setValue("jiesuanhl", "1");
				daoFyFdmx.insertOneFyFdmx(context).execute(dtxs);
		    }
		    if(je>13500){
				DataBus dtxs =new DataBus();
				dtxs.setValue("fy_fxdy_id", "106");//100元的
				int yshijije =  je-13500;
				dtxs.setValue("shijije", yshijije+"");
				int xishu =(je-13500)/100;
				dtxs.setValue("xishu", xishu+"");
				dtxs.setValue("guanfeibj", "01");
				dtxs.setValue("wj_swjbxx_id", swjbxxbid);
				dtxs.setValue("aj_ajxxb_id", ajid);
				dtxs.setValue("guanwenffbj", "0");
				dtxs.setValue("jiesuanhl", "1");
				daoFyFdmx.insertOneFyFdmx(context).execute(dtxs);
		    }
		    return;
		}
	}
	
	/**
	 * Returns the annual_year value from the fee XML. It returns "" when listXmlPath_ts is empty
	 * or when parsing throws TxnException.
	 */
	public static String autoReadNfsnItem(DataBus tzs){
		try{
			String pathxmlfile = tzs.getValue("listXmlPath_ts");
			if(StringUtils.isEmpty(pathxmlfile)){
				return "";
			}
			DataBus dtfeexxjx = XmlParser.parserXmlFile(pathxmlfile, null, "utf-8");
			
			DataBus fein = dtfeexxjx.getRecord("fee_info_all");
			String nianfeisn = fein.getRecord("annual_year").getValue("annual_year");
			return nianfeisn;
		}catch(TxnException e){
			
			return "";
		}
	}

}
