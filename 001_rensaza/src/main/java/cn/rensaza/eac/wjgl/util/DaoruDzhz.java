/*
 * Imports electronic receipt packages by unpacking them into configured work folders and letting
 * OperationTable parse the XML files found in each subfolder. daoruxxDzhz handles a batch of
 * uploaded zips and only parses list.xml. daoruDzhz handles one package: it either copies an
 * already unpacked folder (flag "01") or unzips an uploaded zip plus its inner zips. Then, for
 * each subfolder holding list.xml with 200105.xml or 200109.xml, it inserts a file record linked
 * to the case read from list.xml. The folder copy and the outer unzip target are checked with
 * checkInFolder, and this class's own unzip checks each entry with checkEntryPath.
 */
package cn.rensaza.eac.wjgl.util;

import cn.rensaza.common.component.PathPool;
import cn.rensaza.common.component.exception.TxnErrorException;
import cn.rensaza.common.component.exception.TxnException;
import cn.rensaza.common.component.logger.LOG;
import cn.rensaza.common.component.logger.LogFactory;
import cn.rensaza.common.component.util.DateUtil;
import cn.rensaza.common.component.util.FileUtil;
import cn.rensaza.common.component.util.io.File;
import cn.rensaza.common.context.DataBus;
import cn.rensaza.common.context.TxnContext;
import cn.rensaza.common.context.vo.VoFileInfo;
import cn.rensaza.common.dao.resource.PublicResource;
import cn.rensaza.common.tag.dao.InjectDAO;
import cn.rensaza.common.txn.batch.BatchUtil;
import cn.rensaza.eac.common.util.WjwjUtils;
import cn.rensaza.eac.dao.dzsq.DzsqMedTzs;
import cn.rensaza.eac.dao.wjgl.WjWjdy;
import cn.rensaza.eac.dao.wjgl.WjWjxx;
import cn.rensaza.eac.util.ZipHelper;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URLDecoder;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class DaoruDzhz {

	protected static final LOG log = LogFactory.getLogger(DaoruDzhz.class
			.getName());
	@InjectDAO
	private DzsqMedTzs daoDzsqMedTzs = null;

	@InjectDAO
	private WjWjdy daoWjWjdy = null; // 文件对应表

	@InjectDAO
	private WjWjxx daoWjWjxx = null;

	
	/**
	 * 导入信息电子回执
	 * 
	 * @param ctx
	 * @throws TxnException
	 */
	public void daoruxxDzhz(TxnContext ctx) throws TxnException {
		
		// For each uploaded file, unzips it into the receipt work folder under a folder named by
		// the original name minus its last four characters ("receipts.zip" becomes "receipts"),
		// then parses list.xml in each first-level subfolder. Any unzip failure aborts with
		// TxnErrorException; success is reported to the batch task only after all files are done.
		OperationTable operationTable = new OperationTable();
		VoFileInfo[] fileList = ctx.getConttrolData().getUploadFileList();
		OperationFile operationFile = new OperationFile();
		
		operationFile.setDzhzPath(PathPool.getRootPath()+PublicResource.getBizPara().
				getBizPara("19.电子回执存放地址").getParaValue()+File.separator);
		String path = operationFile.getDzhzPath();	//电子回执工作路径
		operationFile.createFolder(path);
		for (int i = 0; i < fileList.length; i++) {
			String filename1 = fileList[i].getLocalFileName();// 上传后的本地文件
			String origin_filename1 = fileList[i].getOriFileName();// 上传文件的文件名（源文件名）
			try {
				// 解压到path下以源文件名（去掉扩展名）命名的文件夹
				this.unzip(filename1, path+origin_filename1.substring(0,origin_filename1.length()-4));
			} catch (Exception e) {
				e.printStackTrace();
				throw new TxnErrorException("error", "");
			}

			String filepath = path + origin_filename1.substring(0,origin_filename1.length()-4);
			// 解压得到的文件夹和文件
			File workdir = new File(filepath);
			// The unpacked package is expected to contain one folder per item, each scanned for
			// list.xml.
			String[] nextdir = workdir.list();
			for (int a = 0; a < nextdir.length; a++) {
				
				//取出每个anjianxingzhi得文件夹
				filepath = path + origin_filename1.substring(0,origin_filename1.length()-4)+
				File.separator+nextdir[a];
				String[] subfiles = new File(filepath).list();
				for (int j = 0; j < subfiles.length; j++) {
					
					if (subfiles[j].contains("list.xml")) {
					operationTable.readXmlFile(filepath+File.separator+"list.xml", ctx,operationTable);
					}					
				}

			}
			
		}
		BatchUtil.setTaskStatus(ctx, "上传成功", 0);
	}

	/**
	 * 导入回执
	 * 
	 * @param ctx
	 * @throws TxnException
	 */
	public void daoruDzhz(TxnContext ctx) throws TxnException {
		// Imports one receipt package in one of two modes chosen by record.flag, then scans its
		// item folders, inserts a file record for every recognised execution receipt and fails if
		// no folder was recognised.
		OperationTable operationTable = new OperationTable();
		OperationFile operationFile = new OperationFile();
		
		operationFile.setDzhzPath(PathPool.getRootPath()+PublicResource.getBizPara().
				getBizPara("20.电子官文存放地址").getParaValue()+File.separator);
		String path = operationFile.getDzgwPath();	//电子官文工作路径

		String filename1 = ctx.getRecord("record").getValue("filename");// 上传文件名
		String filepath1 = ctx.getRecord("record").getValue("filepath");// 上传文件路径
		String id_backfile = ctx.getRecord("record").getValue("id");
		String dzsqflag =ctx.getRecord("record").getValue("flag");//电子申请批量回执单个回执标识 
		
		String origin_filename1 ="";
		// Flag "01": the package is already unpacked at myfilepath, and its contents are copied to
		// path/neibubh/tongzhisbh only after checking that the source lies under configured folder
		// 29 and the target under path; any failure sets select-key.msg and aborts.
		if("01".equals(dzsqflag)) {
			//批量回执
			origin_filename1 = ctx.getRecord("record").getValue("neibubh");
			String fullpath = ctx.getRecord("record").getValue("myfilepath");
			String tzspath = path+File.separator+origin_filename1+File.separator+ctx.getRecord("record").getValue("tongzhisbh");
				try {
				// 只从CPC官文存储路径复制到电子官文工作路径内
				checkInFolder(PublicResource.getBizPara().getBizPara("29.CPC官文存储路径").getParaValue(), fullpath);
				checkInFolder(path, tzspath);
				operationFile.copyDirectiory(fullpath, tzspath);//复制整个文件夹的内容
				} catch (Exception e) {
					ctx.getRecord("select-key").setValue("msg", "文件夹复制出错，请检查！");
					e.printStackTrace();
					throw new TxnErrorException("error", "");
				}
		}else{
			try {
				// Other flags: the file name arrives URL-encoded and is decoded as UTF-8; an empty
				// result returns without importing anything.
				origin_filename1 = URLDecoder.decode(filename1,"UTF-8");
			} catch (Exception e) {
				e.printStackTrace();
				throw new TxnErrorException("error", "");
			}// 上传文件的文件名（源文件名）

			if(origin_filename1 == null || origin_filename1.length() == 0){
				return;
			}
			// geshilx is the suffix from the last dot, so "a.b.zip" gives ".zip"; the comparison
			// is case-sensitive, so ".ZIP" is rejected.
			String geshilx = origin_filename1.lastIndexOf(".") < 0 ? "" : origin_filename1.substring(origin_filename1
					.lastIndexOf("."), origin_filename1.length());
			String wenjianst = ctx.getRecord("record").getValue("filepath");
			
			
			if (null == geshilx || geshilx.compareTo(".zip") != 0) {
				ctx.getRecord("record").setValue("msg", "文件格式不符合要求，请上传官方zip包！");
				throw new TxnErrorException("文件格式不符合要求，请上传官方zip包！","文件格式不符合要求，请上传官方zip包！");
			}
			
			if (null == origin_filename1||origin_filename1.length() < 4) {
				ctx.getRecord("record").setValue("msg", "文件名称是空，请检查！");
				throw new TxnErrorException("文件名称是空，请检查！","文件名称是空，请检查！");
			}
	//调用压缩包方法，并生成相同名字的文件夹
		try {
			ZipHelper zipHelper = new ZipHelper();
			// The outer zip at wenjianst is unpacked to path + name without ".zip", and each
			// top-level inner .zip is unpacked into a sibling folder of the same base name; deeper
			// zips are left packed.
			String filepath = path + origin_filename1.substring(0,origin_filename1.length()-4);
			checkInFolder(path, filepath);
			zipHelper.unzipSingle(wenjianst, filepath);
			
			// 解压得到的文件夹和文件
			String[] nextdir = new File(filepath).list();
			for (int a = 0; a < nextdir.length; a++) {
				//解压包内的zip文件
				if(nextdir[a].endsWith(".zip")){
					zipHelper.unzipSingle(filepath + File.separator + nextdir[a],filepath + File.separator + nextdir[a].substring(0,nextdir[a].length()-4));
				}
			}
			}catch (Exception e) {
				e.printStackTrace();
				throw new TxnErrorException("error", "");
			}
		
		}
		

		// 解压得到的文件夹和文件
		String filepath="";
		
		// For "01" the folder path + neibubh is scanned and no copy is made; otherwise the
		// uploaded file is also copied into path under its original name and the unpacked folder
		// is scanned.
		if("01".equals(dzsqflag)) {
			filepath=path+origin_filename1;
		}else {
			FileUtil.copy(filepath1, path + File.separator + origin_filename1);
			filepath = path + origin_filename1.substring(0,origin_filename1.length()-4);	
		}
		
		String[] nextdir = new File(filepath).list();
		// wenjzs counts recognised subfolders; zero at the end means the layout was not recognised
		// and the import fails.
		int wenjzs=0;
		for (int a = 0; a < nextdir.length; a++) {
			
			//取出每个anjianxingzhi得文件夹
			String newfilepath = filepath + File.separator+nextdir[a];

			//判断有执行回执
			if(OperationFile.isContainFile(newfilepath, "list.xml") &&( OperationFile.isContainFile(newfilepath, "200105.xml")||OperationFile.isContainFile(newfilepath, "200109.xml"))){
				wenjzs++;
				String aj_ajxxb_id = "";	//案件id
				String wj_fwjbxx_id = "";	//服务基本信息id
				// A false result skips this subfolder, though it has already been counted; on
				// success the case and service IDs are taken from the "fwxx" record it fills.
				if (!operationTable.readXmlFile(newfilepath+File.separator+"list.xml", ctx,operationTable)) {
					continue;
				}
				aj_ajxxb_id = ctx.getRecord("fwxx").getValue("aj_ajxxb_id");
				wj_fwjbxx_id = ctx.getRecord("fwxx").getValue("wj_fwjbxx_id");
				String filepathCA = filepath + File.separator+nextdir[a]+File.separator+"200105.xml";	
				String wenjianbm = "200105";
				if(OperationFile.isContainFile(newfilepath, "200109.xml")) {
					filepathCA = filepath + File.separator+nextdir[a]+File.separator+"200109.xml";
					wenjianbm = "200109";
				}
				// 回执文件匹配，200105或200109
				if (!operationTable.readXmlFile_2(filepathCA, ctx,operationTable)) {
					continue;
				}
				operationTable.readXmlFile_Data(filepathCA, ctx,operationTable);
				
	 			String transport_state = WjwjUtils.getWjwjUtilsInstance().getTransportState(ctx);
				
				String fjwjid="";
				String wjwjdyid="";
				String leibie="";
				
				//文书注册文件生成WJ_WJXX表
				DataBus pojo = new DataBus();
				pojo.setValue("wj_wjxx_id", fjwjid);
				pojo.setValue("wenjianbm", wenjianbm );

				pojo.setValue("wenjianmc", "电子申请回执");

				// Looks up the mapping row by code and the name 电子申请回执 into "output"; when found,
				// its leibie and wj_wjdy_id are copied into the new record.
				daoWjWjdy.selectOneWjWjdyForgw(ctx).execute(pojo,"output");
				DataBus output = ctx.getRecord("output");
				if(!output.isEmpty()){
					leibie = output.getValue("leibie");
					String wj_wjdy_id = output.getValue("wj_wjdy_id");						
					pojo.setValue("wenjianlb", leibie);
					pojo.setValue("wj_wjdy_id", wj_wjdy_id);	
				}	
				
				// The stored code gets "1.0" appended, so 200105 becomes "2001051.0", and
				// wenjianst points at the uploaded zip rather than the unpacked XML.
				pojo.setValue("wenjianbm", wenjianbm + "1.0");
				pojo.setValue("wenjianst", filepath1);
				pojo.setValue("wenjianfs", "1");
				pojo.setValue("wenjianys", "1");
				
				pojo.setValue("geshilx", ".zip");
				
				pojo.setValue("aj_ajxxb_id", aj_ajxxb_id);
				pojo.setValue("wj_fwjbxx_id",wj_fwjbxx_id);
				pojo.setValue("wenjianrq", DateUtil.currentDate());
				pojo.setValue("leixing", "01");
				pojo.setValue("zhizuor", ctx.getOperData().getUserName());
				pojo.setValue("zhizuosj", DateUtil.currentDateTime());
				// yuanshiwjlj is the copy made in path for uploads; for flag "01" no copy exists,
				// so it is replaced by filepath1.
				pojo.setValue("yuanshiwjlj", path + File.separator +origin_filename1);
				if ("01".equals(dzsqflag)){
					pojo.setValue("yuanshiwjlj", filepath1);
				}
				pojo.setValue("zhuanxiefs", "02");					
				//将数据插入表中
			
				daoWjWjxx.insertOneWjWjxxfordzhz(ctx).execute(pojo);
				
			}
			//包含待受理回执，待受理回执不归档且不核销交局记录
			if(OperationFile.isContainFile(newfilepath, "list.xml") && OperationFile.isContainFile(newfilepath, "200112.xml")){
				// Counted so that the package is not rejected below; a folder holding both an
				// execution receipt and 200112.xml is counted twice, and no record is inserted for
				// it.
				wenjzs++;
				ctx.getRecord("record").setValue("msg","文件中包含待受理回执，待受理回执不归档且不核销交局记录！");
			}
			
		}
		if(wenjzs==0){
			ctx.getRecord("record").setValue("msg","文件格式不符合要求，请上传官方zip包！");
			throw new TxnErrorException("文件格式不符合要求，请上传官方zip包！",
			"文件格式不符合要求，请上传官方zip包！");
		}
	}
	/**
	 * Same extraction as in the export class, but an existing folder or file is tolerated: it
	 * throws only when the item could neither be created nor already exists, and an existing file
	 * is truncated when FileOutputStream opens it.
	 */
	public void unzip(String zipfile, String destdir) throws Exception {

		ZipInputStream zipinputstream = new ZipInputStream(new FileInputStream(
				zipfile));
		try {
		File f = new File(destdir);
		if (!f.exists()) {
			if (!f.mkdir())
				throw new FileNotFoundException("Unable to create directory!");
		}
		ZipEntry entry;
		while ((entry = zipinputstream.getNextEntry()) != null) {
			// entries that represent a directory have the method
			// isDirectory() which returns true for directories
			// create directory or file depending on this method's result
			if (entry.isDirectory()) {
				String fileName1 = entry.getName();
				fileName1 = fileName1.substring(0, fileName1.length() - 1);
				checkEntryPath(destdir, fileName1);
				File file = new File(destdir + File.separator + fileName1);
				if (!file.mkdir() && !new java.io.File(destdir + File.separator + fileName1).isDirectory()) {
					throw new FileNotFoundException(
							"Unable to create directory!");
				}
			} else {
				checkEntryPath(destdir, entry.getName());
				File file = new File(destdir + File.separator + entry.getName());
				new java.io.File(destdir + File.separator + entry.getName()).getParentFile().mkdirs();
				if (!file.createNewFile() && !new java.io.File(destdir + File.separator + entry.getName()).isFile()) {
					throw new IOException("Create new file failed!");
				}
				FileOutputStream fileoutputstream = new FileOutputStream(file);
				try {
					int x;
					while ((x = zipinputstream.read()) != -1)
						fileoutputstream.write(x);
				} finally {
					fileoutputstream.close();
				}
			}
		}
		} finally {
			zipinputstream.close();
		}
	}

	/**
	 * Requires path to lie strictly below folder after canonical resolution, so the folder itself
	 * is rejected; with folder /data/gw, the path /data/gw/../gw2/x resolves to /data/gw2/x and
	 * throws.
	 */
	private static void checkInFolder(String folder, String path) throws IOException {
		String base = new java.io.File(folder).getCanonicalPath();
		if (!new java.io.File(path).getCanonicalPath().startsWith(base + java.io.File.separator)) {
			throw new IOException("Path is outside of the folder: " + path);
		}
	}

	/**
	 * Same check as the export class: the target may equal the base or lie below it, and the
	 * separator suffix keeps a sibling like /work2 from matching /work.
	 */
	private static void checkEntryPath(String baseDir, String name) throws IOException {
		String base = new java.io.File(baseDir).getCanonicalPath();
		String target = new java.io.File(baseDir + java.io.File.separator + name).getCanonicalPath();
		if (!target.equals(base) && !target.startsWith(base + java.io.File.separator)) {
			throw new IOException("Entry is outside of the target directory: " + name);
		}
	}

}
