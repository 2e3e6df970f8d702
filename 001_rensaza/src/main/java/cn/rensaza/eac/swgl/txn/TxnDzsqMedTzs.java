/*
 * Transaction handlers for electronic notices received in bulk. They classify incoming notice rows
 * by whether a matching case exists, import notice packages from the CPC storage folder, and
 * register receipts, file records, collection items, fee items and follow-up tasks for the matched
 * case. Each handler reads from the TxnContext under inputNode or fixed names such as select-key,
 * works through the injected DAOs and the OperationTable and OperationFile helpers, and writes
 * results back under outputNode, record, result or sucresult. Case matching tries the application
 * number first, then the internal number, either through OperateNbbh or by splitting at the _XSQ
 * marker. Follow-up task creation via InsertRenWuForGwdj.updateAjzt gets its input as the context
 * value record, which is set just before the call and removed right after.
 */
package cn.rensaza.eac.swgl.txn;

import cn.rensaza.common.component.PathPool;
import cn.rensaza.common.component.exception.TxnException;
import cn.rensaza.common.component.logger.LOG;
import cn.rensaza.common.component.logger.LogFactory;
import cn.rensaza.common.component.util.DateUtil;
import cn.rensaza.common.component.util.FileUtil;
import cn.rensaza.common.component.xml.XmlParser;
import cn.rensaza.common.context.DataBus;
import cn.rensaza.common.context.Recordset;
import cn.rensaza.common.context.TxnContext;
import cn.rensaza.common.dao.resource.PublicResource;
import cn.rensaza.common.proxy.config.ParamValues;
import cn.rensaza.common.tag.dao.InjectDAO;
import cn.rensaza.eac.common.GetSerialId;
import cn.rensaza.eac.common.UserService;
import cn.rensaza.eac.common.codeDefine.InsertRenWuForGwdj;
import cn.rensaza.eac.common.util.FormatUtil;
import cn.rensaza.eac.common.util.WjwjUtils;
import cn.rensaza.eac.dao.ajgl.AjAjxxb;
import cn.rensaza.eac.dao.dzsq.DzsqMedTzs;
import cn.rensaza.eac.dao.fy.FyFdmx;
import cn.rensaza.eac.dao.fy.FyFxdy;
import cn.rensaza.eac.dao.wjgl.WjSwjbxx;
import cn.rensaza.eac.dao.wjgl.WjWjcjx;
import cn.rensaza.eac.dao.wjgl.WjWjcjxpz;
import cn.rensaza.eac.dao.wjgl.WjWjdy;
import cn.rensaza.eac.dao.wjgl.WjWjxx;
import cn.rensaza.eac.swgl.txn.until.NoticeImportService;
import cn.rensaza.eac.swgl.txn.until.OperateNbbh;
import cn.rensaza.eac.util.ZipHelper;
import cn.rensaza.eac.wjgl.util.OperationFile;
import cn.rensaza.eac.wjgl.util.OperationTable;
import cn.rensaza.eac.wjgl.util.WjCommonTools;

import edu.emory.mathcs.backport.java.util.Arrays;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

public class TxnDzsqMedTzs {
	
	protected final static LOG log = LogFactory.getLogger(TxnDzsqMedTzs.class.getName());
	
	/**
	 * Name of the context node handed to the DAO calls as input. It starts as null and is never
	 * assigned in this class, so it has to be set from outside before any handler that passes it
	 * on runs.
	 */
	public String inputNode = null;

	/**
	 * Name of the context node that txn040000101 and txn040000104 write their query results to and
	 * then date-format in place. It starts as null and is never assigned here.
	 */
	public String outputNode = null;
	
	public ParamValues param = null;
	
	@InjectDAO
	private DzsqMedTzs daoDzsqMedTzs = null;
	
	@InjectDAO
	private AjAjxxb daoAjAjxxb = null;
	
	@InjectDAO
	private WjSwjbxx daoWjSwjbxx = null;
	
	@InjectDAO
	private WjWjxx daoWjWjxx = null;
	
	@InjectDAO
	private WjWjdy daoWjWjdy = null;

	@InjectDAO
	private WjWjcjx daoWjWjcjx = null;
	
	@InjectDAO
	private WjWjcjxpz daoWjWjcjxpz= null;
	
	@InjectDAO
	private FyFdmx daoFyFdmx = null;
	
	@InjectDAO
	private FyFxdy daoFyFxdy= null;

	/**
	 * Refreshes the status of newly arrived notices, then lists them. Each row from selectNewTzs
	 * gets laiwenzt 02 when exactly one case matches it and 01 otherwise, and the status is
	 * written back by id. The list query runs only after every update, so it sees the new
	 * statuses.
	 */
	public void txn040000101(TxnContext context) throws TxnException{
   		daoDzsqMedTzs.selectNewTzs(context).loadRows(-1).execute(inputNode, "laiwen");
   		
   		String shenqingh = null;
   		String neibubh = null;
   		String ajxxbid = null;
   		for(Iterator it=context.getRecordset("laiwen").iterator();it.hasNext();){
   			DataBus inputBus = (DataBus)it.next();
   			shenqingh = inputBus.getValue("shenqingh");
   			String flag = inputBus.getValue("laiwenzt");
   			neibubh = inputBus.getValue("neibubh");
   			String id = inputBus.getValue("id");
   			String numNO = "";
   			// With an application number, a single hit from selectAjAjxxbForsqh settles the
   			// status. Zero or several hits fall through to the internal-number lookup, which
   			// repeats the steps of the else branch below.
   			if(!StringUtils.isEmpty(shenqingh)){
   				daoAjAjxxb.selectAjAjxxbForsqh(context).execute(inputBus, "ajxx");
   				Recordset ajxx = context.getRecordset("ajxx");
   				if(ajxx.size()==1){
   					numNO = "02";
   				}else{
   					if(!StringUtils.isEmpty(neibubh)){
   						
   	   		   			// ll is the first index of _XSQ, or -1, and it is used only when
   	   		   			// OperateNbbh finds no case id. Example: neibubh A123_XSQ_7 with no lookup
   	   		   			// hit gives case id A123.
   	   		   			int ll = neibubh.indexOf("_XSQ");
   	                	DataBus  wfwhBus=OperateNbbh.getAjxxbwithnbbh(neibubh);
   	   	   				ajxxbid = wfwhBus.getValue("aj_ajxxb_id");
   	   	   				
   	   					if(StringUtils.isEmpty(ajxxbid)&&ll>-1){
   	   						ajxxbid = neibubh.substring(0, ll);
   	   					}
   	   	   				if(StringUtils.isNotEmpty(ajxxbid)){
   	   	   					// The derived id is written into the row bus because getAjxxb reads
   	   	   					// its key from that bus. Exactly one returned row marks the notice 02.
   	   	   					inputBus.setValue("aj_ajxxb_id", ajxxbid);
   	   	   					daoAjAjxxb.getAjxxb(context).execute(inputBus, "aj");
   	   	   					ajxx = context.getRecordset("aj");
   	   	   					if(ajxx.size()==1){
   	   	   						numNO = "02";
   	   	   					}else{
   	   	   						numNO = "01";
   	   	   					}
   	   	   				}else{
   	   	   					numNO = "01";
   	   	   				}
   	   				}else{
   	   					numNO = "01";
   	   				}
   			}
   			}else{
   					if(!StringUtils.isEmpty(neibubh)){
   	   		   			int ll = neibubh.indexOf("_XSQ");
   	                	DataBus  wfwhBus=OperateNbbh.getAjxxbwithnbbh(neibubh);
   	   	   				ajxxbid = wfwhBus.getValue("aj_ajxxb_id");
   	   	   				
   	   					if(StringUtils.isEmpty(ajxxbid)&&ll>-1){
   	   						ajxxbid = neibubh.substring(0, ll);
   	   					}
   	   	   				if(StringUtils.isNotEmpty(ajxxbid)){
   	   	   					inputBus.setValue("aj_ajxxb_id", ajxxbid);
   	   	   					daoAjAjxxb.getAjxxb(context).execute(inputBus, "aj");
   	   	   					Recordset ajxx = context.getRecordset("aj");
   	   	   					if(ajxx.size()==1){
   	   	   						numNO = "02";
   	   	   					}else{
   	   	   						numNO = "01";
   	   	   					}
   	   	   				}else{
   	   	   					numNO = "01";
   	   	   				}
   			}else{
   					numNO = "01";
   				}
   			}
   			
   			// A fresh bus carries only id and the computed status, so the update cannot pick up
   			// other values from the notice row.
   			DataBus inputb = new DataBus();
   			inputb.setValue("id", id);
   			inputb.setValue("laiwenzt", numNO);
   			daoDzsqMedTzs.updateLWZT(context).execute(inputb);
   		}
		// The four date columns of the listed rows are reformatted in place on outputNode after
		// the query.
		daoDzsqMedTzs.selectWdrDzsqMedTzsList(context).loadRows(-1).execute(inputNode,outputNode);
		
		String[] formateList={"shenqingr","fawenrq","xiazairq","shengchengrq"};
		FormatUtil.timeFormat(context.getRecordset(outputNode), formateList);	
	}     

	public void txn040000102(TxnContext context) throws TxnException{
		daoDzsqMedTzs.updateOneDzsqMedTzs(context).execute(inputNode);
	    }

	public void txn040000103(TxnContext context) throws TxnException{
   		daoDzsqMedTzs.insertOneDzsqMedTzs(context).execute(inputNode);
	    }

	/**
	 * Loads one notice into outputNode and registers that loaded record under gwdj and cjx as
	 * well. Later steps can therefore read it under either name.
	 */
	public void txn040000104(TxnContext context) throws TxnException{
   		daoDzsqMedTzs.selectOneDzsqMedTzs(context).execute(inputNode,outputNode);
   		context.addRecord("gwdj", new DataBus[]{context.getRecord(outputNode)});
   		context.addRecord("cjx", new DataBus[]{context.getRecord(outputNode)});
	    String[] formateList = { "shenqingr", "fawenrq", "xiazairq",
				"shouquanggr", "gongbur" };
		FormatUtil.timeFormat(context.getRecordset(outputNode), formateList);	
	}

	public void txn040000105(TxnContext context) throws TxnException{
   		daoDzsqMedTzs.deleteOneDzsqMedTzs(context).execute(inputNode);
	     }
	
	/**
	 * Imports each selected notice package and reports one result bus per notice under record. A
	 * notice gets 导入成功！ and laiwenzt 03 only when no step set msg. A message recorded by any step
	 * moves processing on to the next notice and leads to deletion of the receipt, file and
	 * collection records whose ids were stored on the result bus.
	 */
	public void txn040000106(TxnContext context) throws TxnException{
   		Recordset tzsList = context.getRecordset(inputNode);
   		Recordset newTzsList = new Recordset();
   		for (Iterator iterator = tzsList.iterator(); iterator.hasNext();) {
			DataBus inBus = (DataBus) iterator.next();
			DataBus newInBus = new DataBus();
			boolean flag = true;
			String id = inBus.getValue("id");
			GetSerialId bs = new GetSerialId();
	   		// The document root is rebuilt and passed to OperationFile's static setter for every
	   		// notice, because getDzgwPath below reads that shared value when it builds the target
	   		// folder.
	   		String dzgwPath = PublicResource.getBizPara()
					.getBizPara("20.电子官文存放地址").getParaValue();
	   		String filepath = PathPool.getRootPath()
					+ dzgwPath + File.separator;
	   		OperationFile.setDzgwPath(filepath);
			// ywbh is a new serial for each notice. It is appended to the target folder name, so
			// repeated imports of the same notice number land in different folders.
			String ywbh = PublicResource.getSerialFactory().getNextSerial("YWBH", "SW");
			daoDzsqMedTzs.selectOneDzsqMedTzs(context).execute(inBus,"tzsxx");
			
			String tongzhismc = context.getRecord("tzsxx").getValue("tongzhismc");
	   		String fawenxlh = context.getRecord("tzsxx").getValue("fawenxlh");
			String neibubh = context.getRecord("tzsxx").getValue("neibubh");
			String tongzhisbh = context.getRecord("tzsxx").getValue("tongzhisbh");
			String tongzhisdm = context.getRecord("tzsxx").getValue("tongzhisdm");
			
			newInBus.setValue("id", id);
			newInBus.setValue("neibubh", neibubh);
			newInBus.setValue("tongzhismc", tongzhismc);
			OperationTable operationTable = new OperationTable();
			OperationFile operationFile = new OperationFile(); 
			ZipHelper zh = new ZipHelper();
			// Notice code 200105 takes its own path. The notice's CPC folder is copied whole into
			// the receipt area, and each subfolder without GA in its name is parsed by
			// OperationTable. The generic GA package handling below is skipped by continue.
			if("200105".equals(tongzhisdm)){
				String srcpath = PublicResource.getBizPara().getBizPara("29.CPC官文存储路径").getParaValue();
				String ziPath = "";
				if(!StringUtils.isEmpty(neibubh)){
					ziPath = srcpath + File.separator + neibubh;
				}else{
					ziPath = srcpath + File.separator + tongzhismc;
				}
				
				String zfPath = "";
				String dzhzPath = PathPool.getRootPath()
						+ PublicResource.getBizPara().getBizPara("19.电子回执存放地址")
								.getParaValue() + File.separator;
				OperationFile.setDzhzPath(dzhzPath);
				String hzPath = OperationFile.getDzhzPath();
				// Without an internal number, the receipt folder is named by the current date, so
				// such notices imported on the same day share one folder.
				String hzDirName = neibubh;
				if(StringUtils.isEmpty(neibubh)){
					hzDirName =DateUtil.currentDate();
				}
				String mbPath = hzPath + File.separator + hzDirName;
				try {
					operationFile.copyDirectiory(ziPath,mbPath);
				} catch (IOException e1) {
					newInBus.setValue("msg", "文件夹复制出错，请检查！");
					flag = false;
					e1.printStackTrace();
					newTzsList.add(newInBus);
					continue;
				}
				String hzPath2 = hzPath + hzDirName;
				String[] hzPathfj = new File(hzPath2)
						.list();
				try {
					// Each subfolder is scanned for list.xml, read by readXmlFile, and 200105.xml,
					// read by readXmlFile_2. Only an exception from the listing or parsing sets a
					// failure message; the returned booleans do not affect msg.
					for (int k = 0; k < hzPathfj.length; k++) {
						if(!hzPathfj[k].contains("GA")){
							String  l = hzPath2 + File.separator + hzPathfj[k];
							String[] zwjm2 =new File(l).list(); 
							for (int m = 0; m < zwjm2.length; m++) {
								String zp= zwjm2[m];
								if(zp.contains("list.xml")){
									boolean b = operationTable.readXmlFile(l + File.separator + "list.xml",context,operationTable);
								}else if(zp.contains("200105.xml")){
									boolean b = operationTable.readXmlFile_2(l + File.separator + "200105.xml",context,operationTable);
								}
							}
						}
					}
				} catch (Exception e) {
					newInBus.setValue("msg", "读取通知书文件夹时出错，请检查！");
					flag = false;
					e.printStackTrace();
				}
				// Same success rule as the generic path: no message means 导入成功！ and laiwenzt 03
				// for this notice id.
				if(StringUtils.isEmpty(newInBus.getValue("msg"))){
					newInBus.setValue("msg", "导入成功！");
					DataBus db3 = new DataBus();
					db3.setValue("id", id);
					db3.setValue("laiwenzt", "03");
					daoDzsqMedTzs.updateLWZTById(context).execute(db3);
				}
				newTzsList.add(newInBus);
				continue;
			}
			
			// The CPC folder name is the notice name plus the dispatch serial, nested under the
			// internal number when there is one. Example: name X and serial 123 under internal
			// number N gives srcpath/N/X123.
			String filename = tongzhismc+fawenxlh;
			String srcpath = PublicResource.getBizPara().getBizPara("29.CPC官文存储路径").getParaValue();
			String srcfile = "";
			if(!StringUtils.isEmpty(neibubh)){
				srcfile = srcpath + File.separator + neibubh + File.separator + filename;
			}else{
				srcfile = srcpath + File.separator + filename;
			}
			
			// The target is dzgw root/tongzhisbh+ywbh/tongzhisbh. The outer folder dcpath is the
			// one listed next for GA packages.
			String dcpath = OperationFile.getDzgwPath()+File.separator+tongzhisbh + ywbh;
			String desfile = dcpath + File.separator + tongzhisbh;
			
			try {
				operationFile.copyDirectiory(srcfile,desfile);
			} catch (IOException e1) {
				newInBus.setValue("msg", "将批量接口中的文件夹复制EAC系统时出错，请检查！");
				flag = false;
				e1.printStackTrace();
				newTzsList.add(newInBus);
				continue;
			}
			
			// dbb collects the receipt record and first serves as the query bus for the duplicate
			// check. That is why fawenxlh is set on it before anything else.
			DataBus dbb = new DataBus();
			String ywbhpath = dcpath;
			String[] fileName = new File(ywbhpath)
					.list();
			// each GA folder holds one notice package: zipped documents plus list.xml
			for (int k = 0; k < fileName.length; k++) {
				if (fileName[k].contains("GA")) {
					String zipnamepath = dcpath + File.separator + fileName[k]; 
					String ajxxbid = "";
					String wenjianbm = "";
					String swjbxxid = "";
					String fawenr = "";
					String qixian = "";
					String sqh = "";
					String sqrq = "";
					String[] zipath = new File(zipnamepath)
							.list();
					DataBus dbw = new DataBus();
					String zipFilePath = "";
					String daimahwj = "";
					// zipNum counts the .zip files in the package and is stored as wenjianfs. dbw
					// builds up the file record from both the package subfolder and list.xml.
					// File.list promises no order, so either branch may run first for a given
					// package.
					int zipNum = 0;
					for (int i = 0; i < zipath.length; i++) {
						// The package folder holds a subfolder with its own name. Each zip in it
						// is unpacked into name_DZGW/zip name without .zip, so doc.zip goes to
						// name_DZGW/doc. That whole folder is then zipped again as name_DZGW.zip,
						// which becomes the stored document (wenjianst).
						if(zipath[i].compareTo(fileName[k])==0){
							String cpcPath = zipnamepath + File.separator + fileName[k];
							String cpcwjPath = cpcPath + File.separator + fileName[k] + "_DZGW";
							operationFile.createFolder(cpcwjPath);
							String[] cpc = new File(cpcPath).list();
							for (int j = 0; j < cpc.length; j++) {
								if (cpc[j].indexOf(".zip")>0){
									String gdPath = cpcPath + File.separator + cpc[j];
									zipNum++;
									try {
										String newPath = cpcwjPath + File.separator + cpc[j].substring(0,cpc[j].length()-4);
										operationFile.createFolder(newPath);
										zh.unzipSingle(gdPath,newPath);
									} catch (Exception e) {
										newInBus.setValue("msg", "解压通知书压缩文件时出错，请检查");
										e.printStackTrace();
										flag = false;
										// break leaves only the zip loop. The flag check after it
										// stops the entry loop, and the check after the entry loop
										// stops the GA loop, so one failed unzip ends all package
										// work for this notice.
										break;
									}
									 FileUtil.copy(
											cpcwjPath, gdPath);
								}
							}
							if(!flag){
								break;
							}
							zipFilePath = cpcwjPath + ".zip";
							try {
								OperationFile.zip(zipFilePath,cpcwjPath);
							} catch (IOException e) {
								newInBus.setValue("msg", "压缩通知书压缩文件时出错");
								e.printStackTrace();
								flag = false;
								break;
							} 
							dbw.setValue("wenjianst", zipFilePath);
						}
						// list.xml is parsed as GBK. queryswjbxx returns a count sl for its
						// FAWENXLH, and a value of 1 or more aborts the notice as already
						// imported. sl must be numeric, or parseInt throws.
						if(zipath[i].compareToIgnoreCase("list.xml") == 0){
							String lxmlpath = zipnamepath + File.separator + "list.xml";
							XmlParser parser = new XmlParser();
							DataBus loadbus = null;
							DataBus listbus = null;
							DataBus boa = null;
							Recordset fj = null;
							parser.setEncoding("GBK");
							loadbus = parser.parser(lxmlpath);
							
							dbb.setValue("fawenxlh", loadbus.getValue("FAWENXLH"));
							daoWjSwjbxx.queryswjbxx(context).execute(dbb, "output");
							int n = Integer.parseInt(context.getRecord("output").getValue("sl"));
							if(n>= 1){
								newInBus.setValue("msg", "此包已经导入,不能重复操作");
								flag = false;
								break;
							}
							DataBus tzsfawen = loadbus.getRecord("TONGZHISXJ");
							DataBus tzsfawen2 =  tzsfawen.getRecord("SHUXINGXX");
							DataBus tzsfawen3 = tzsfawen.getRecord("FUJIANLB");
							if(!tzsfawen3.isEmpty()){
								fj = tzsfawen3.getRecordset("FUJIAN");
							}
							// A receipt is created only when SHUXINGXX is present. A new serial
							// becomes the receipt id, and the case is looked up by application
							// number with the internal number as fallback.
							if(!tzsfawen2.isEmpty()){
								swjbxxid = PublicResource.getSerialFactory().getNextSerial("YWBH", "SW");
								sqh = tzsfawen2.getValue("SHENQINGH");
								sqrq = tzsfawen2.getValue("SHENQINGR");
								String weineibh = tzsfawen2.getValue("WEINEIBH");
								String tongzhisbm = tzsfawen2.getValue("TONGZHISBM");
								ajxxbid = operationTable.getAjxxID(context, sqh,"");
								if(StringUtils.isEmpty(ajxxbid)){
									
									String neibubh2 = tzsfawen2.getValue("NEIBUBH");
									
									String xsq = "_XSQ";
									String wfwhJan = null;
									
									DataBus shenqinghao = OperateNbbh.getAjxxbwithnbbh(neibubh2);
				   	   				ajxxbid = shenqinghao.getValue("aj_ajxxb_id");
				   	   				
				   	   				// On a lookup hit, wofangwh comes from a second lookup.
				   	   				// Otherwise an internal number containing _XSQ is split, so
				   	   				// A1_XSQ_B2 gives case id A1 and wofangwh B2. Both parts are
				   	   				// needed; getAjxxIdByNbbh then has to confirm the case before
				   	   				// notice 200101 writes the application number and date into
				   	   				// it.
				   	   				if(StringUtils.isNotEmpty(ajxxbid)){
								    	
								    	wfwhJan = OperateNbbh.getAjxxbwithnbbh(neibubh2).getValue("wofangwh");
								    	
									}else if(null!=neibubh2&&neibubh2.indexOf(xsq)>=0){
						  				   	
						  				    ajxxbid = neibubh2.substring(0,neibubh2.lastIndexOf("_XSQ"));
							        	
							        	wfwhJan = neibubh2.substring(neibubh2.lastIndexOf("_XSQ_")+5);
									}
									
									if(StringUtils.isNotEmpty(ajxxbid)&&StringUtils.isNotEmpty(wfwhJan)){
										boolean bl = operationTable.getAjxxIdByNbbh(context, ajxxbid, wfwhJan);
										
										if(!bl){
											newInBus.setValue("msg", "找不到相关案卷或者案卷已经结案");
											flag = false;
											break;
										}else{
											if("200101".equals(tongzhisbm)){
												operationTable.updateAjxxSQH(context,ajxxbid,sqh,sqrq,weineibh,wfwhJan);
											}
										}
									}else{
										newInBus.setValue("msg", "找不到"+sqh+"相关案卷");
										flag = false;
										break;
									}
									
								}
								// The receipt is inserted before the file record. Its id is copied
								// to newInBus straight away so that the deletion step at the end
								// can remove it if a later step fails.
								dbb.setValue("wj_swjbxx_id", swjbxxid);
								dbb.setValue("shouwenrq", DateUtil.currentDate());
								dbb.setValue("shouwenlx", "01"); 
								dbb.setValue("shouwenfl", "01");
								dbb.setValue("laiwenfcrq", tzsfawen2.getValue("FAWENR"));
								dbb.setValue("laiwenjz", "01");
								if(null!=fj){
									dbb.setValue("laiwenzjs", String.valueOf(fj.size()));
								}
								dbb.setValue("aj_ajxxb_id", ajxxbid);
								dbb.setValue("jieshour", context.getOperData().getUserName());
								dbb.setValue("dengjir", context.getOperData().getUserName());
								dbb.setValue("dengjisj", DateUtil.currentDateTime());
								dbb.setValue("fenfazt", "01");
								dbb.setValue("wenjianbm", tzsfawen2.getValue("TONGZHISBM"));
								operationTable.insertSWxx(context,dbb);
								newInBus.setValue("wj_swjbxx_id", swjbxxid);
								fawenr = tzsfawen2.getValue("FAWENR");
								qixian = tzsfawen2.getValue("QIXIAN");
								wenjianbm=tzsfawen2.getValue("TONGZHISBM");
								
								// wj_wjxx_id starts empty. The insert below fills it in dbw, and
								// the code reads it back from there.
								dbw.setValue("wj_wjxx_id", "");
								dbw.setValue("wenjianbm", tzsfawen2.getValue("TONGZHISBM"));
								dbw.setValue("wenjianmc", tzsfawen2.getValue("TONGZHISMC"));
									
								daoWjWjdy.selectOneWjWjdyForgw(context).execute(dbw,"output");
								DataBus outputbus = context.getRecord("output");
								if(!outputbus.isEmpty()){
									String wenjianlb = outputbus.getValue("leibie");
									String wjdyxid = outputbus.getValue("wj_wjdy_id");
									dbw.setValue("wenjianlb", wenjianlb);
									dbw.setValue("wj_wjdy_id", wjdyxid);
								}
								dbw.setValue("wenjianfs",String.valueOf(zipNum));
								dbw.setValue("wenjianys", "1");
								dbw.setValue("geshilx", ".zip");
								dbw.setValue("aj_ajxxb_id", ajxxbid);
								dbw.setValue("wj_swjbxx_id", swjbxxid);
								dbw.setValue("wenjianrq",DateUtil.currentDate());
								dbw.setValue("leixing", "01");
								dbw.setValue("zhizuor", context.getOperData().getUserName());
								dbw.setValue("zhizuosj",DateUtil.currentDate());
							}
						
							// Attachments with YEWULX 5 point the file record at a scan path taken
							// from WENJIANLX and set daimahwj to the attachment inside the package
							// folder. With several such attachments, the last one wins.
							if(!tzsfawen3.isEmpty()){
								for (Iterator iterator1 = tzsfawen3.getRecordset("FUJIAN").iterator(); iterator1
										.hasNext();) {
									DataBus contentsbus = (DataBus) iterator1
											.next();
									String yewulx = contentsbus.getValue("YEWULX");
									if(null != yewulx && yewulx.compareTo("5")==0){
										String zlwjgs  = contentsbus.getValue("WENJIANLX");
										String wenjianmc = contentsbus.getValue("WENJIANMC");
										daimahwj = zipnamepath + File.separator + fileName[k] + File.separator + wenjianmc;
										dbw.setValue("saomiaowjlj", zlwjgs);
										dbw.setValue("zhuanxiefs", "02");
									}
								}
							}
						}
					}
					// Reached after the entry loop. A failure in this package also stops every
					// remaining GA package of this notice.
					if(!flag){
						break;
					}
							
					String wjxxid = null;
					// Transport state 01 inserts the file record plus a separate path record whose
					// docpath comes from movefilepath. Any other non-empty state inserts the
					// record and then stores daimahwj on it. An empty state writes no file record,
					// so wjxxid stays null for the collection items.
					String transportState = WjwjUtils.getWjwjUtilsInstance().getTransportState(context);
					if(!StringUtils.isEmpty(transportState)){
						if("01".equals(transportState)){
							daoWjWjxx.insertOneWjWjxxforgwdrAndTransport(context).execute(dbw);
							wjxxid = dbw.getValue("wj_wjxx_id");
							newInBus.setValue("wj_wjxx_id", wjxxid);
							DataBus lj = new DataBus();
							lj.setValue("wj_wjxx_id", wjxxid);
							if (!StringUtils.isEmpty(daimahwj)) {
								lj.setValue("xmlpath", daimahwj);
							}
							lj.setValue("docpath", WjwjUtils.getWjwjUtilsInstance().movefilepath(zipFilePath, wjxxid, ".zip", ajxxbid, wenjianbm, context));
							daoWjWjxx.InsertWjPath(context).execute(lj);
							DataBus output = null;
						}else{
							daoWjWjxx.insertOneWjWjxxforgwdr(context).execute(dbw);
							wjxxid = dbw.getValue("wj_wjxx_id");
							newInBus.setValue("wj_wjxx_id", wjxxid);
							if (!StringUtils.isEmpty(daimahwj)) {
								DataBus dmh = new DataBus();
								dmh.setValue("wj_wjxx_id", wjxxid);
								dmh.setValue("daimahwj", daimahwj);
								daoWjWjxx.updateOneWjWjxxForDMH(context).execute(dmh);
								newInBus.setValue("wj_wjxx_id", wjxxid);
							}
						}
					}
					
					// The document definition for wenjianbm names a collection config, caijixm.
					// Each configured item is inserted for this file and case, and a value is
					// prefilled only for the shenqingh and shenqingr items.
					DataBus dbx = new DataBus();
					dbx.setValue("wenjianbm", wenjianbm);
					daoWjWjdy.getWjdyForrwxm(context).execute(dbx,"wjdy");							
					String caijixm = context.getRecord("wjdy").getValue("caijixm"); 
					DataBus dbm = new DataBus();
					dbm.setValue("aj_ajxxb_id", ajxxbid);
					daoAjAjxxb.selectAjAjxxbList(context).execute(dbm,"test");								
					String kh_jbxxb_id = context.getRecord("test").getValue("kh_jbxxb_id");
					if(!StringUtils.isEmpty(caijixm)){	
						dbx.setValue("wj_wjcjxpz_id", caijixm);	
						daoWjWjcjxpz.selectWjWjcjxpzList(context).execute(dbx,"wjcjxpz");	
						for (Iterator it = context.getRecordset("wjcjxpz").iterator(); it.hasNext();) {
							String sqr = null;
							String shenqingrq = null;
							DataBus dbc = (DataBus) it.next();
							dbc.setValue("wj_wjxx_id", wjxxid);
							dbc.setValue("aj_ajxxb_id", ajxxbid);
							dbc.setValue("shengxiaobj", "01");
							String caijixid = dbc.getValue("caijixid");
							if(caijixid.compareTo("shenqingh")==0){
								sqr = sqh;
								dbc.setValue("caijixz", sqr);
							}
							if(caijixid.compareTo("shenqingr")==0){											
								shenqingrq = sqrq;
								dbc.setValue("caijixz", shenqingrq);
							}
							daoWjWjcjx.insertOneWjWjcjx(context).execute(dbc);	
						}
					}
					// The task input is removed from the context right after updateAjzt, before
					// this handler adds its own record output at the end.
					String userCode = UserService.getUserCode(context);
					DataBus gwdjbus = new DataBus();
					gwdjbus.setValue("kh_jbxxb_id", kh_jbxxb_id);
					gwdjbus.setValue("aj_ajxxb_id", ajxxbid);
					gwdjbus.setValue("guanlianywdm",swjbxxid);
					gwdjbus.setValue("wenjianbm",dbw.getValue("wenjianbm"));
					gwdjbus.setValue("tongzhisfwr",fawenr);
					gwdjbus.setValue("changdu", qixian );
					gwdjbus.setValue("chengxutzfx", "T04");
					gwdjbus.setValue("zhixingsj", DateUtil.currentDateTime());
					gwdjbus.setValue("zhixingr", userCode);
					context.setValue("record", gwdjbus);
					new InsertRenWuForGwdj().updateAjzt(context);
					
					context.remove("record");
					
					// The case's wofangwh is read back and placed on the result row together with
					// the case id.
					DataBus db2 = new DataBus();
					db2.setValue("aj_ajxxb_id", ajxxbid);
					daoAjAjxxb.selectOneAjAjxxbForWfjh(context).execute(db2, "wfwh");

					newInBus.setValue("aj_ajxxb_id", ajxxbid);
					newInBus.setValue("wofangwh", context.getRecord("wfwh").getValue("wofangwh"));
				}
			}
			
			// Success depends only on msg being empty, so an error in any package of the notice
			// marks the whole notice as failed.
			if(StringUtils.isEmpty(newInBus.getValue("msg"))){
				newInBus.setValue("msg", "导入成功！");
				DataBus db3 = new DataBus();
				db3.setValue("id", id);
				db3.setValue("laiwenzt", "03");
				daoDzsqMedTzs.updateLWZTById(context).execute(db3);
			}else{
				// roll back what was already registered for this notice
				if(!StringUtils.isEmpty(newInBus.getValue("wj_swjbxx_id"))){
					daoWjSwjbxx.deleteOneWjSwjbxx(context).execute(newInBus);
				}
				// Deleting the file record also deletes its collection items through
				// deleteWjcjxByWjid. Both deletions are keyed by the wj_wjxx_id held on newInBus.
				if(!StringUtils.isEmpty(newInBus.getValue("wj_wjxx_id"))){
					daoWjWjxx.deleteOneWjWjxx(context).execute(newInBus);
					daoWjWjcjx.deleteWjcjxByWjid(context).execute(newInBus);
				}
			}
			newTzsList.add(newInBus);
		}
		// The output has one bus per input notice, in input order. Each holds id, neibubh,
		// tongzhismc and msg, plus any ids set along the way.
		context.addRecord("record", newTzsList);
	}
	
	
	/**
	 * Has no body, so the transaction leaves the context unchanged.
	 */
	public void txn040000107(TxnContext context) throws TxnException{
	}

	/**
	 * Same DAO call as txn040000105: both handlers delete the notice keyed by inputNode.
	 */
	public void txn040000108(TxnContext context) throws TxnException{
   		daoDzsqMedTzs.deleteOneDzsqMedTzs(context).execute(inputNode);
	     }
	
   /**
    * Reads a notice list from root\eac\fileserver\download\guid\fileName. guid and fileName must
    * both pass isPlainName. If either fails, an empty recordset is returned under record and no
    * file is opened.
    */
   public void txn09e10001(TxnContext context) throws TxnException{
   		DataBus guidbus = context.getRecord("select-key");
   		String guid = guidbus.getValue("guid");
   		String filename = guidbus.getValue("fileName");
   		if(!isPlainName(guid) || !isPlainName(filename)){
   			context.addRecord("record", new Recordset());
   			return;
   		}
   		String path = PathPool.getRootPath();
   		String realPath = path + "\\eac\\fileserver\\download\\" + guid + "\\" + filename;
   		
   		
   		XmlParser xml = new XmlParser();
		DataBus xmlbus = null;
		// The file is parsed as gb2312. A TxnException with code 100103 from getRecordset becomes
		// an empty list; any other error code is rethrown.
		xmlbus = XmlParser.parserXmlFile(realPath,null, "gb2312");
		Recordset recordset = null;
		try {
			recordset = xmlbus.getRecordset("tzslist");
		} catch (TxnException e) {
			if("100103".equals(e.getErrCode())){
				recordset = new Recordset();
			}else{
				throw e;
			}
		}
		
		context.addRecord("record", recordset);
   }

   /**
    * Accepts a name only if it is non-null, is not . or .., and comes back unchanged from
    * File.getName, meaning it holds no path separator for the platform. Example: a/b.xml yields
    * b.xml and is rejected.
    */
   private static boolean isPlainName(String name) {
	   return name != null && !".".equals(name) && !"..".equals(name)
			   && new File(name).getName().equals(name);
   }

   /**
    * resultMap and sucList go in empty and are read after NoticeImportService returns. Each
    * resultMap entry becomes a result row with tongzhisbh and msg, and each sucList entry becomes
    * a sucresult row. Either record is added only when its collection is non-empty, so callers may
    * find it absent.
    */
   public void txn09e10002(TxnContext context) throws TxnException{
   		Map<String,String> resultMap = new HashMap<String,String>();
   		List<String> sucList = new ArrayList<String>();
   		String transportState = WjwjUtils.getWjwjUtilsInstance().getTransportState(context);
   		NoticeImportService.noticeImport(context.getRecord("select-key"), context.getOperData().getUserName(), transportState, resultMap,sucList);  
   		if(resultMap.size()>0){
   			Recordset result = new Recordset();
   			for (Map.Entry<String, String> s : resultMap.entrySet()) {
   				DataBus bus = new DataBus();
   				String key = s.getKey();
   				String value = s.getValue();
   				bus.setValue("tongzhisbh",key);
   				bus.setValue("msg", value);
   				result.add(bus);
   			}
   			context.addRecord("result", result);
   		}
   		if(sucList.size()>0){
   			Recordset sucresult = new Recordset();
   			for(String s : sucList){
   				DataBus bus = new DataBus();
   				bus.setValue("tongzhisbh",s);
   				sucresult.add(bus);
   			}
   			context.addRecord("sucresult", sucresult);
   		}
   }
   /**
    * Reports which comma-separated dispatch serials valifwxlhsfzc does not return. The input a,b
    * becomes the quoted list 'a','b' for the query, and each input serial missing from the
    * returned comma list is collected. msg is that list's toString: [b] when only a exists, [] for
    * empty input.
    */
   public void txn09e10099(TxnContext context) throws TxnException {
	   List<String> list = new ArrayList<String>();
	   String fawenxlh = context.getRecord("record").getValue("fawenxlh");
	   if (!StringUtils.isEmpty(fawenxlh)) {
		   String newfwxlh = fawenxlh.replaceAll(",", "','");
		   newfwxlh = "'" + newfwxlh + "'";
		   DataBus bus = new DataBus();
		   bus.setValue("fawenxlh", newfwxlh);
		   daoWjSwjbxx.valifwxlhsfzc(context).execute(bus,"swxx");
		   DataBus recxml = context.getRecord("swxx");
		   String swxxFawenxlh = recxml.getValue("fawenxlh");
		   String[] sq_xml = swxxFawenxlh.split(",");
		   List<String> sq_xmls = Arrays.asList(sq_xml);
		   String[] sq = fawenxlh.split(",");
		   for (String temp : sq) {
	            if (!sq_xmls.contains(temp)) {
	                list.add(temp);
	            }
	        }
	   }
	   DataBus result = new DataBus();
	   result.setValue("msg", list.toString());
	   context.addRecord("result", result);
   }

   /**
    * Resolves the case id and wofangwh from an internal number. It tries the lookup first;
    * otherwise it splits at _XSQ_, taking the id before the first marker and wofangwh after the
    * last, so A1_XSQ_B2 gives A1 and B2. If both are found, they are written into tzsbus and the
    * id is returned. With no id, an error is stored under tongzhisbh and null is returned. With an
    * id but no wofangwh, the id is returned and tzsbus stays unfilled.
    */
   public String getWofangwhByNeibubh(String nbbh,DataBus tzsbus,Map<String,String> resultMap,boolean flag,String tongzhisbh) throws TxnException{
	   String ajxxbId="";
	   String wofangwh = "";
	   ajxxbId = OperateNbbh.getAjxxbwithnbbh(nbbh).getValue("aj_ajxxb_id");
	   if(StringUtils.isNotEmpty(ajxxbId)){
	    	wofangwh = OperateNbbh.getAjxxbwithnbbh(nbbh).getValue("wofangwh");
		}else if(!StringUtils.isEmpty(nbbh)&&nbbh.contains("_XSQ_")){
	    	ajxxbId = nbbh.substring(0,nbbh.indexOf("_XSQ_"));
	    	wofangwh = nbbh.substring(nbbh.lastIndexOf("_XSQ_")+5);   
		}
	   if(StringUtils.isNotEmpty(ajxxbId) && StringUtils.isNotEmpty(wofangwh)){
		   tzsbus.setValue("aj_ajxxb_id", ajxxbId);
		   tzsbus.setValue("wofangwh", wofangwh);
		   return ajxxbId;
	   }else{
		   if(StringUtils.isEmpty(ajxxbId)){
			   boolean flag1 =false;
			   resultMap.put(tongzhisbh, "通知书内部编号["+nbbh+"]不匹配无法导入");
			   return null;
		   }else{
			   return ajxxbId;
		   }
	   }
   }
   
   /**
    * Registers one notice. recordbus supplies upper-case notice fields such as FAWENR, SHENQINGH
    * and TONGZHISBM; fujianbus supplies the attachment list; zipPath is the packaged document;
    * logbus supplies the notice name, number and list xml path. Each failure puts a message into
    * resultMap under the notice number and returns. The writes run in this order: case updates,
    * fee items, receipt, file record, collection items, follow-up task.
    */
   public void shouquetzs(TxnContext context,String tongzhisbh,DataBus logbus,DataBus recordbus,DataBus swjbxxbus,DataBus fujianbus,String fawenxlh,String neibubh,String zipPath,Map<String,String> resultMap,boolean flag,List<String> sucList) throws TxnException{
		GetSerialId bs = new GetSerialId();
		String dzgwPath = PublicResource.getBizPara()
				.getBizPara("20.电子官文存放地址").getParaValue();
		String filepath = PathPool.getRootPath()
				+ dzgwPath + File.separator;
		OperationFile.setDzgwPath(filepath);
		// ywbh doubles as the receipt id (swjbxxid), so the fee items, receipt, file record and
		// task all refer to this serial.
		String ywbh = PublicResource.getSerialFactory().getNextSerial("YWBH", "SW");

		OperationTable operationTable = new OperationTable();
		OperationFile operationFile = new OperationFile(); 
		ZipHelper zh = new ZipHelper();
		
		String tongzhismc = logbus.getValue("tongzhismc");
		String tzsbh = logbus.getValue("tongzhisbh");
		log.info("tzsbh=======-------------------------------"+tzsbh);

		String filename = tongzhismc+fawenxlh;
		String ajxxbid = "";
		String wfwh = "";
		String srcpath = PublicResource.getBizPara().getBizPara("29.CPC官文存储路径").getParaValue();
		String srcfile = "";
		if(!StringUtils.isEmpty(neibubh)){
			srcfile = srcpath + File.separator + neibubh + File.separator + filename;
		}else{
			srcfile = srcpath + File.separator + filename;
		}
		
		String dcpath = OperationFile.getDzgwPath()+File.separator+tzsbh + ywbh;
		String desfile = dcpath + File.separator + tzsbh;
		String swjbm = "";
		String swjbxxid = ywbh;
		String fawenr = recordbus.getValue("FAWENR");
		String qixian = recordbus.getValue("QIXIAN");
		String sqh = recordbus.getValue("SHENQINGH");
		String sqrq = recordbus.getValue("SHENQINGR");
		String tongzhisbm = recordbus.getValue("TONGZHISBM");
		String weineibh = recordbus.getValue("WEINEIBH");
		String pctShenqingh = recordbus.getValue("PCTSHENQINGH");
		DataBus wjxx = new DataBus();
		String xmlPath;
		String numberNO = tzsbh; 
		String listXmlPath_ts="";
		String daimahwj="";
		int zipNum = 0;
		// Duplicate guard: an existing receipt with this fawenxlh stops the import before anything
		// is written.
		swjbxxbus.setValue("fawenxlh", fawenxlh);
		daoWjSwjbxx.queryswjbxx(context).execute(swjbxxbus, "output");
		int n = Integer.parseInt(context.getRecord("output").getValue("sl"));
		if(n>= 1){
			resultMap.put(numberNO,"此包已经导入，不能重复操作");
			return;
		}
		Recordset recordset = null;
		if(!fujianbus.isEmpty()){
			recordset = fujianbus.getRecordset("FUJIAN");
		}
		// The case is found by application number first. Otherwise getWofangwhByNeibubh fills
		// check with the id and wofangwh, and a null result means it has already stored the error
		// message.
		ajxxbid =operationTable.getAjxxID(context, sqh,"");
		log.info("ajxxbId====="+ajxxbid);
		if(StringUtils.isEmpty(ajxxbid)){
			DataBus check = new DataBus();
			ajxxbid = getWofangwhByNeibubh(neibubh,check,resultMap,flag,numberNO);
			log.info("ajxxbId2====="+ajxxbid);
			if(StringUtils.isEmpty(ajxxbid)){
				return;
			}
			// The id and wofangwh pair must match an existing case, and ajDangqianztValidByAjID
			// must then accept the case's current state, or the notice is refused.
			daoAjAjxxb.selectAjxxByIdAndWfwh(context).execute(check, "ajxxResult");
			DataBus busb = context.getRecord("ajxxResult");
			if(busb==null || busb.isEmpty()){
				log.info("=============================================");
				resultMap.put(numberNO, "在系统中不存在我方卷号");
				return;
			}
			if(busb!=null && StringUtils.isNotEmpty(busb.getValue("aj_ajxxb_id")) && !busb.isEmpty()){
				if(!StringUtils.isNotEmpty(busb.getValue("shenqingh"))&&StringUtils.isNotEmpty(busb.getValue("shenqingr"))){
				}
				boolean flag3 = new WjCommonTools().ajDangqianztValidByAjID(ajxxbid);
				if(!flag3){
					resultMap.put(numberNO, "案件为已结案件不允许登记官文！");
					return;
				}
				// Only with flag set does notice 200101 write the application number and date into
				// the case here. Notice 250302 goes to updateAjxxSQHGJ together with the PCT
				// application number.
				if("200101".equals(tongzhisbm) && flag){
					wfwh = check.getValue("wofangwh");
					operationTable.updateAjxxSQH(context,ajxxbid,sqh,sqrq,weineibh,wfwh);
				}else if("250302".equals(tongzhisbm)){
					operationTable.updateAjxxSQHGJ(context, ajxxbid, sqh, sqrq, wfwh,pctShenqingh);
				}
			}
		}else{
			boolean flag3 = new WjCommonTools().ajDangqianztValidByAjID(ajxxbid);
			if(!flag3){
				resultMap.put(numberNO, "案件为已结案件不允许登记官文！");
				return;
				
			}
		}
			
		// Registration needs both a case id and an application number. Without them, the method
		// falls through to the 信息不匹配 message at the end.
		if(!StringUtils.isEmpty(ajxxbid) && !StringUtils.isEmpty(sqh)){
			xmlPath = logbus.getValue("listXmlPath_ts");
			listXmlPath_ts=xmlPath;
			
			log.debug("===aj_ajxxb_id111===" + ajxxbid+"|||"+wfwh+"|||"+xmlPath+"|||"+tongzhisbm);
			log.debug(("200021".equals(tongzhisbm)));
			if("200101".equals(tongzhisbm)){
				operationTable.updateAjxxSQH(context,ajxxbid,sqh,sqrq,weineibh,wfwh);
			}else if("250302".equals(tongzhisbm)){
				operationTable.updateAjxxSQHGJ(context, ajxxbid, sqh, sqrq, wfwh,pctShenqingh);
			}else if(("200602".equals(tongzhisbm)||"200103".equals(tongzhisbm)||"200022不包括这个这么写就屏蔽了".equals(tongzhisbm)||"200021".equals(tongzhisbm)) && !StringUtils.isEmpty(xmlPath)){
				// fee details come from the notice's own xml
				XmlParser parser2 = new XmlParser();
				DataBus loadbus2 = null;
				DataBus feeinfoall = null;
				loadbus2 = XmlParser.parserXmlFile(xmlPath, null, "utf-8");
				feeinfoall = new DataBus();
				feeinfoall = loadbus2.getRecord("fee_info_all");
				
				// Any exception while reading annual_year leaves the year empty. A year that is
				// present also sets the next due year: 3 gives nianfeidjksnd 4.
				String nianfeisnd="";
				try {
					nianfeisnd = feeinfoall.getRecord("annual_year").getValue("annual_year");
				} catch (Exception e) {
					
				}
				
				DataBus ajxxduancesndbus = new DataBus();
				ajxxduancesndbus.setValue("aj_ajxxb_id", ajxxbid);
				
				if(!StringUtils.isEmpty(nianfeisnd)){
					String nianfeidjksnd ="";
					nianfeidjksnd = (Integer.parseInt(nianfeisnd) +1)+"";
					ajxxduancesndbus.setValue("nianfeisnd",nianfeisnd);
					ajxxduancesndbus.setValue("nianfeidjksnd",nianfeidjksnd);
					daoAjAjxxb.updateOneAjAjxxbndbyid(context).execute(ajxxduancesndbus);
				}
				// Fee items are generated only when parameter 31.自动生成费单 equals 开. Fee names from
				// the xml are first renamed, with annual and application fees named by the case's
				// zhuanlilx 01, 02 or 03, and then looked up by name. Example: 年费 with year 3 and
				// type 01 becomes 发明专利第3年年费.
				if(PublicResource.getBizPara().getBizPara("31.自动生成费单").getParaValue().equals("开")){
					Recordset recordset_tests = feeinfoall.getRecord("fee_info").getRecordset("fee");
					
					daoAjAjxxb.selectOneAjAjxxb(context).execute(ajxxduancesndbus,"xx");
					String zhuanlilx=context.getRecord("xx").getValue("zhuanlilx");
					
					for(Iterator iter = recordset_tests.iterator();iter.hasNext();){
						DataBus items = (DataBus)iter.next();
						String feequancheng = items.getRecord("fee_name").getValue("fee_name");
						String feije = items.getRecord("fee_amount").getValue("fee_amount");
						if("年费".equals(feequancheng)){
							 if ("01".equals(zhuanlilx)) {
								feequancheng="发明专利第"+nianfeisnd+"年年费";			
							} else if ("02".equals(zhuanlilx)) {
								feequancheng="实用新型专利第"+nianfeisnd+"年年费";
							} else if ("03".equals(zhuanlilx)) {
								feequancheng="外观设计专利第"+nianfeisnd+"年年费";														
							}
						}
						if("印花费".equals(feequancheng)){
							feequancheng="印花税";
						}
						if("申请费".equals(feequancheng)){
							 if ("01".equals(zhuanlilx)) {
								feequancheng="发明专利申请费";			
							} else if ("02".equals(zhuanlilx)) {
								feequancheng="实用新型专利申请费";	
							} else if ("03".equals(zhuanlilx)) {
								feequancheng="外观设计专利申请费";														
							}
						}
						if(!StringUtils.isEmpty(feije)&&"公布印刷费".equals(feequancheng)){
							feequancheng="发明专利文印费";
						}
						// Zero amounts are skipped after renaming, so they create no fee item.
						if("0".equals(feije)) continue;
						// 说明书附加费 is split at 13500. Up to 13500 goes to item 105 with xishu
						// amount/50, and any excess goes to item 106 with xishu excess/100, both
						// in integer division. Example 15000: 13500 with xishu 270, then 1500 with
						// xishu 15; 8000 gives only 8000 with xishu 160.
						if("说明书附加费".equals(feequancheng)){
							int shouanzongjia = Integer.parseInt(feije);
							int jineone = 0;
							if(shouanzongjia>0){
								jineone = shouanzongjia;
								if(shouanzongjia>13500){
							    	jineone=13500;
								}
								DataBus fdmxBus = new DataBus();
								fdmxBus.setValue("fy_fxdy_id", "105");
						        fdmxBus.setValue("shijije", jineone+"");
						        fdmxBus.setValue("xishu", jineone/50+"");
						        fdmxBus.setValue("guanfeibj", "01");
						        fdmxBus.setValue("wj_swjbxx_id", swjbxxid);
						        fdmxBus.setValue("aj_ajxxb_id",ajxxbid);
						        fdmxBus.setValue("guanwenffbj","0");
						        fdmxBus.setValue("jiesuanhl", "1");
						        daoFyFdmx.insertOneFyFdmx(context).execute(fdmxBus);
							}
							if(shouanzongjia>13500){
								DataBus fdmxBus_1 = new DataBus();
								fdmxBus_1.setValue("fy_fxdy_id", "106");
						        fdmxBus_1.setValue("shijije",(shouanzongjia-13500)+"");
						        fdmxBus_1.setValue("xishu",(shouanzongjia-13500)/100+"");
						        fdmxBus_1.setValue("guanfeibj", "01");
						        fdmxBus_1.setValue("wj_swjbxx_id", swjbxxid);
						        fdmxBus_1.setValue("aj_ajxxb_id",ajxxbid);
						        fdmxBus_1.setValue("guanwenffbj","0");
						        fdmxBus_1.setValue("jiesuanhl", "1");
						        daoFyFdmx.insertOneFyFdmx(context).execute(fdmxBus_1);
							}
							continue;
						}
						
						// Other fees are looked up by name, and one item is inserted for each
						// matching definition. No match inserts nothing.
						DataBus db1 = new DataBus();
						db1.setValue("fee_name", feequancheng);
						daoFyFxdy.selectxxbyfeixiangmcwsjf(context).execute(db1, "fxdy");
						for (Iterator iterator2 = context
								.getRecordset("fxdy").iterator(); iterator2
								.hasNext();) {
							DataBus fxdyBus = (DataBus) iterator2
									.next();
							DataBus fdmxBus = new DataBus();
							fdmxBus.setValue("fy_fxdy_id", fxdyBus.getValue("fy_fxdy_id"));
							// These three combined registration names take the definition's
							// standard amount biaozhunje instead of the amount in the xml.
							if("发明专利登记费,发明专利公告印刷费".equals(feequancheng)||"实用新型专利登记费,实用新型专利公告印刷费".equals(feequancheng)||"外观设计专利登记费,外观设计专利公告印刷费".equals(feequancheng)){
								fdmxBus.setValue("shijije", fxdyBus.getValue("biaozhunje"));
							}else{
								fdmxBus.setValue("shijije", feije);
							}

							fdmxBus.setValue("guanfeibj", "01");
							fdmxBus.setValue("wj_swjbxx_id", swjbxxid);
							fdmxBus.setValue("aj_ajxxb_id",ajxxbid);
							fdmxBus.setValue("guanwenffbj","0");
							fdmxBus.setValue("jiesuanhl", "1");
							// xishu is the amount divided in integer arithmetic: 权利要求附加费 450 gives
							// 3, and 优先权要求费 160 gives 2. All other fees use 1.
							if("权利要求附加费".equals(feequancheng)){
								fdmxBus.setValue("xishu", Integer.parseInt(feije)/150+"");
							}else if("优先权要求费".equals(feequancheng)){
								fdmxBus.setValue("xishu", Integer.parseInt(feije)/80+"");
							}else{
								fdmxBus.setValue("xishu", "1");
							}
							daoFyFdmx.insertOneFyFdmx(context).execute(fdmxBus);
						}
					}
					
					// duplicated fee items for this receipt are removed again
					DataBus fdmxQuery = new DataBus();
					fdmxQuery.setValue("aj_ajxxb_id", ajxxbid);
					fdmxQuery.setValue("wj_swjbxx_id",swjbxxid);
					// selectFyFdmxForGwBrryAjid returns a num for each row. If any num exceeds 1,
					// deleteOneFyFdmxBysw runs with the same case and receipt ids.
					if (!StringUtils.isEmpty(ajxxbid) && !StringUtils.isEmpty(swjbxxid)) {
						daoFyFdmx.selectFyFdmxForGwBrryAjid(context).execute(fdmxQuery,"kkk");
						Recordset fdmxs=context.getRecordset("kkk");
						boolean chongfu = false;
						for(Iterator fdmxIter = fdmxs.iterator();fdmxIter.hasNext();){
							DataBus fdmx = (DataBus)fdmxIter.next();
							String  fy_fxdy_id= fdmx.getValue("fy_fxdy_id");
							int num = Integer.parseInt(fdmx.getValue("num"));
							if(num>1){
								chongfu = true;
							}
						}
						if(chongfu ==true){
							daoFyFdmx.deleteOneFyFdmxBysw(context).execute(fdmxQuery);
						}
					}
				}
			}
		
			// When flag is false, this whole block is skipped and the method returns without
			// adding a resultMap or sucList entry.
			if(flag && StringUtils.isNotEmpty(ajxxbid)){
				if(!recordbus.isEmpty()){
					swjbxxbus.setValue("wj_swjbxx_id", swjbxxid);
					swjbxxbus.setValue("shouwenrq", DateUtil.currentDate());
					swjbxxbus.setValue("shouwenlx", "01"); 
					swjbxxbus.setValue("shouwenfl", "01");
					swjbxxbus.setValue("laiwenfcrq", recordbus.getValue("FAWENR"));
					swjbxxbus.setValue("laiwenjz", "01");
					if(null!=recordset){
						swjbxxbus.setValue("laiwenzjs", String.valueOf(recordset.size()));
					}
					swjbxxbus.setValue("aj_ajxxb_id", ajxxbid);
					swjbxxbus.setValue("jieshour", context.getOperData().getUserName());
					swjbxxbus.setValue("dengjir", context.getOperData().getUserName());
					swjbxxbus.setValue("dengjisj", DateUtil.currentDateTime());
					swjbxxbus.setValue("fenfazt", "01");
					swjbxxbus.setValue("wenjianbm", recordbus.getValue("TONGZHISBM"));

					// The notice number joins sucList as soon as the receipt is inserted, before
					// the file record and task are written.
					operationTable.insertSWxx(context,swjbxxbus);
					sucList.add(numberNO);
					fawenr = recordbus.getValue("FAWENR");
					qixian = recordbus.getValue("QIXIAN");
					swjbm=recordbus.getValue("TONGZHISBM");
					wjxx.setValue("wj_wjxx_id", "");
					wjxx.setValue("wenjianbm", tongzhisbm);
					wjxx.setValue("wenjianmc", recordbus.getValue("TONGZHISMC"));
				
					daoWjWjdy.selectOneWjWjdyForgw(context).execute(wjxx,"output");
					DataBus outputbus = context.getRecord("output");
					if(!outputbus.isEmpty()){
						String wenjianlb = outputbus.getValue("leibie");
						String wjdyxid = outputbus.getValue("wj_wjdy_id");
						wjxx.setValue("wenjianlb", wenjianlb);
						wjxx.setValue("wj_wjdy_id", wjdyxid);
					}
					wjxx.setValue("wenjianst", zipPath);
					wjxx.setValue("wenjianfs",String.valueOf(zipNum));
					wjxx.setValue("wenjianys", "1");
					wjxx.setValue("geshilx", ".zip");
					wjxx.setValue("aj_ajxxb_id", ajxxbid);
					wjxx.setValue("wj_swjbxx_id", swjbxxid);
					wjxx.setValue("wenjianrq",DateUtil.currentDate());
					wjxx.setValue("leixing", "01");
					wjxx.setValue("zhizuor", context.getOperData().getUserName());
					wjxx.setValue("zhizuosj",DateUtil.currentDate());
					wjxx.setValue("tongzhisbm", numberNO);
					// A copy of the package is kept under root without
					// /webapps/ROOT/resource/uploadfile/year/month/day/username/ as
					// TONGZHISMC_TONGZHISBM.zip. Calendar.MONTH is zero-based, hence the +1, and
					// month and day are not zero-padded, so month index 2 gives folder 3.
					Calendar calendar = Calendar.getInstance();
					int day = calendar.get(Calendar.DATE);
					int month = calendar.get(Calendar.MONTH) + 1;
					int year = calendar.get(Calendar.YEAR);
					String jbossPath = PathPool.getRootPath().replace("/webapps/ROOT", "");
					String devSrc = "/resource/uploadfile/" + year + "/" + month + "/" + day
							+ "/" + context.getRecord("oper-data").getValue("username") + "/";
					
					
					String newSrc = jbossPath + devSrc+recordbus.getValue("TONGZHISMC") +"_"+tongzhisbm+".zip";
					FileUtil.copy(zipPath, newSrc);
					wjxx.setValue("yuanshiwjlj", newSrc);
				}
				// Attachments are handled as in txn040000106, except that daimahwj is only a
				// separator plus the file name, not a full path. Any exception here is printed and
				// ignored.
				if(!fujianbus.isEmpty()){
					try {
							Recordset fjls = fujianbus.getRecordset("FUJIAN");
							for (Iterator iterator1 = fjls.iterator(); iterator1
									.hasNext();) {
								DataBus contentsbus = (DataBus) iterator1
										.next();
								
								String yewulx = contentsbus.getValue("YEWULX");
									if(null != yewulx && yewulx.compareTo("5")==0){
										String zlwjgs  = contentsbus.getValue("WENJIANLX");
										String wenjianmc = contentsbus.getValue("WENJIANMC");
											
											String s4 = File.separator;
											
											daimahwj = ""+s4+wenjianmc;
											wjxx.setValue("saomiaowjlj", zlwjgs);
											wjxx.setValue("zhuanxiefs", "02");
									}
								}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				// Same file-record insert as in txn040000106: state 01 adds a path record, another
				// non-empty state stores daimahwj, and an empty state writes no file record,
				// leaving wjxxid null.
				String wjxxid = null;
				String transportState = WjwjUtils.getWjwjUtilsInstance().getTransportState(context);
				if(!StringUtils.isEmpty(transportState)){
					if("01".equals(transportState)){
						daoWjWjxx.insertOneWjWjxxforgwdrAndTransport(context).execute(wjxx);
						wjxxid = wjxx.getValue("wj_wjxx_id");
						DataBus lj = new DataBus();
						lj.setValue("wj_wjxx_id", wjxxid);
						if (!StringUtils.isEmpty(daimahwj)) {
							lj.setValue("xmlpath", daimahwj);
						}
						lj.setValue("docpath", WjwjUtils.getWjwjUtilsInstance().movefilepath(zipPath, wjxxid, ".zip", ajxxbid, swjbm, context));
						daoWjWjxx.InsertWjPath(context).execute(lj);
						DataBus output = null;
					}else{
						daoWjWjxx.insertOneWjWjxxforgwdr(context).execute(wjxx);
						wjxxid = wjxx.getValue("wj_wjxx_id");
						if (!StringUtils.isEmpty(daimahwj)) {
							DataBus dmh = new DataBus();
							dmh.setValue("wj_wjxx_id", wjxxid);
							dmh.setValue("daimahwj", daimahwj);
							daoWjWjxx.updateOneWjWjxxForDMH(context).execute(dmh);
						}
					}
				}	
				// Collection items use the definition for swjbm, which is set only when recordbus
				// was non-empty. Otherwise the loop matches the one in txn040000106.
				DataBus dbx = new DataBus();
				dbx.setValue("wenjianbm", swjbm);
				daoWjWjdy.getWjdyForrwxm(context).execute(dbx,"wjdy");							
				String caijixm = context.getRecord("wjdy").getValue("caijixm"); 
				DataBus dbm = new DataBus();
				dbm.setValue("aj_ajxxb_id", ajxxbid);

				if(!StringUtils.isEmpty(caijixm)){	
					dbx.setValue("wj_wjcjxpz_id", caijixm);	
					daoWjWjcjxpz.selectWjWjcjxpzList(context).execute(dbx,"wjcjxpz");	
					for (Iterator it = context.getRecordset("wjcjxpz").iterator(); it.hasNext();) {
						String sqr = null;
						String shenqingrq = null;
						DataBus dbc = (DataBus) it.next();
						dbc.setValue("wj_wjxx_id", wjxxid);
						dbc.setValue("aj_ajxxb_id", ajxxbid);
						dbc.setValue("shengxiaobj", "01");
						String caijixid = dbc.getValue("caijixid");
						if(caijixid.compareTo("shenqingh")==0){
							sqr = sqh;
							dbc.setValue("caijixz", sqr);
						}
						if(caijixid.compareTo("shenqingr")==0){											
							shenqingrq = sqrq;
							dbc.setValue("caijixz", shenqingrq);
						}
						daoWjWjcjx.insertOneWjWjcjx(context).execute(dbc);	
					}
				}
				// kh_jbxxb_id for the task comes from the record that selectAjAjxxbList leaves
				// under test for this case id.
				String userCode = UserService.getUserCode(context);
				
				DataBus gwdjbus = new DataBus();
				daoAjAjxxb.selectAjAjxxbList(context).execute(dbm,"test");
				gwdjbus.setValue("kh_jbxxb_id", context.getRecord("test").getValue("kh_jbxxb_id"));
				gwdjbus.setValue("aj_ajxxb_id", ajxxbid);
				gwdjbus.setValue("guanlianywdm",swjbxxid);
				gwdjbus.setValue("wenjianbm",wjxx.getValue("wenjianbm"));
				gwdjbus.setValue("tongzhisfwr",fawenr);
				gwdjbus.setValue("changdu", qixian );
				gwdjbus.setValue("chengxutzfx", "T04");
				gwdjbus.setValue("zhixingsj", DateUtil.currentDateTime());
				gwdjbus.setValue("zhixingr", userCode);

				context.setValue("record", gwdjbus);
				new InsertRenWuForGwdj().updateAjzt(context);
				context.remove("record");
			}
			return;
		}
		// Reached only when the case id or the application number is empty.
		resultMap.put(numberNO, "信息不匹配，无法导入！");
   }
}
