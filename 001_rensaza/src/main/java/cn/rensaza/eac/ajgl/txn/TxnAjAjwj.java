/*
 * Handles case attachment files: listing and saving file rows, recording uploads, deleting rows,
 * downloading one file or a zipped batch, opening an official-document package, preparing data for
 * sending a document, and reading assignment tasks. Each txn method reads records from the
 * TxnContext and runs DAO statements whose execute writes results back into the context under a
 * given record name. Several handlers take their record names from the public inputNode and
 * outputNode fields, so those must hold node names before those handlers run. Batch downloads copy
 * files into a folder named by the current date-time, using handleDestFile and getDestFile to
 * extract zips or turn TIF pages into PDF. zip then packs that folder, and the archive is
 * registered as a download on the control data.
 */
package cn.rensaza.eac.ajgl.txn;

import cn.rensaza.common.component.PathPool;
import cn.rensaza.common.component.exception.TxnErrorException;
import cn.rensaza.common.component.exception.TxnException;
import cn.rensaza.common.component.logger.LOG;
import cn.rensaza.common.component.logger.LogFactory;
import cn.rensaza.common.component.util.DateUtil;
import cn.rensaza.common.component.util.FileUtil;
import cn.rensaza.common.component.util.StringUtil;
import cn.rensaza.common.component.util.UUIDGenerator;
import cn.rensaza.common.context.DataBus;
import cn.rensaza.common.context.Recordset;
import cn.rensaza.common.context.TxnContext;
import cn.rensaza.common.dao.resource.PublicResource;
import cn.rensaza.common.proxy.config.ParamValues;
import cn.rensaza.common.tag.dao.InjectDAO;
import cn.rensaza.eac.common.UserService;
import cn.rensaza.eac.common.util.FileHelper;
import cn.rensaza.eac.common.util.MergePDF;
import cn.rensaza.eac.common.util.TifConvertPdf;
import cn.rensaza.eac.common.util.WjwjUtils;
import cn.rensaza.eac.common.util.Word2PdfUtil;
import cn.rensaza.eac.common.word.WordTools;
import cn.rensaza.eac.dao.fy.FyGfmx;
import cn.rensaza.eac.dao.rwgl.RwRwsl;
import cn.rensaza.eac.dao.wjgl.WjWjdy;
import cn.rensaza.eac.dao.wjgl.WjWjxx;
import cn.rensaza.eac.util.ZipHelper;
import cn.rensaza.eac.wjgl.util.OperationTable;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.apache.tools.zip.ZipEntry;
import org.apache.tools.zip.ZipOutputStream;

public class TxnAjAjwj {
	protected final static LOG log = LogFactory.getLogger(TxnAjAjwj.class.getName());

	/**
	 * Name of the context record or recordset that several handlers read their input from. It
	 * starts null.
	 */
	public String inputNode = null;
	/**
	 * Name of the context record that several handlers fill with their results. It starts null.
	 */
	public String outputNode = null;
	public ParamValues param = null;

	@InjectDAO private WjWjxx daoWjWjxx = null;
	@InjectDAO private WjWjdy daoWjWjdy = null;
	@InjectDAO private RwRwsl daoRwRwsl = null;
	@InjectDAO private FyGfmx daoFyGfmx = null;

	/**
	 * The flag rule comes before the default, so flag "01" always forces type "07" whatever
	 * leixing holds. Otherwise an empty leixing becomes "03" and a non-empty one is kept, so flag
	 * "02" with leixing "" queries type "03".
	 */
	public void txn020000401(TxnContext context) throws TxnException {
		DataBus db = context.getRecord("select-key");
		String flag = db.getValue("flag");
		String leixing = db.getValue("leixing");
		if ("01".equals(flag)) {
			db.setValue("leixing", "07");
		} else if (StringUtils.isEmpty(leixing)) {
			db.setValue("leixing", "03");
		}
		// The filter changes are made on the select-key record itself, so later readers of
		// select-key see the adjusted leixing.
		this.daoWjWjxx.selectWjWjxxList(context).execute(db, "fileRecord");

		// Each listed row gets an icon name: "attach.png" when it has a format suffix in geshilx,
		// otherwise "null.gif".
		for (Iterator it = context.getRecordset("fileRecord").iterator(); it
				.hasNext();) {
			DataBus dbt = (DataBus) it.next();
			if (!StringUtils.isEmpty(dbt.getValue("geshilx"))) {
				dbt.setValue("daorubj", "attach.png");
			} else {
				dbt.setValue("daorubj", "null.gif");
			}
		}
	}

	/**
	 * Saves every row of the "record" recordset. Rows without an id are inserted and filled from
	 * select-key and the current user; rows with an id are updated.
	 */
	public void txn020000402(TxnContext context) throws TxnException {
		try {
			Recordset rds = context.getRecordset("record");
			String aj_ajxxb_id = context.getRecord("select-key").getValue("aj_ajxxb_id");
			String flag = context.getRecord("select-key").getValue("flag");
			String leixing = context.getRecord("select-key").getValue("leixing");
			for (Iterator it = rds.iterator(); it.hasNext();) {
				DataBus db = (DataBus) it.next();
				String wj_wjxx_id = db.getValue("wj_wjxx_id");
				// "new" marks a row created on the page, so it is treated the same as an empty id
				// and goes to insert.
				if ("new".equals(wj_wjxx_id)) {
					wj_wjxx_id = null;
				}
				if (null == wj_wjxx_id || wj_wjxx_id.length() == 0) {
					db.setValue("aj_ajxxb_id", aj_ajxxb_id);
					db.setValue("wenjianfczt", "01");
					// leixing is set first and may then be overridden, giving the same result as
					// the list query: flag "01" gives "07", an empty leixing gives "03", any other
					// value is stored as given.
					db.setValue("leixing", leixing);
					if ("01".equals(flag)) {
						db.setValue("leixing", "07");
					} else if (StringUtils.isEmpty(leixing)) {
						db.setValue("leixing", "03");
					}
					db.setValue("zhizuor", UserService.getUserCode(context));
					db.setValue("zhizuosj", DateUtil.currentDateTime());

					db.setValue("wenjianrq", DateUtil.currentDate());
					this.daoWjWjxx.insertOneWjWjxx(context).execute(db);
				} else {
					// 只更新传入的附件
					daoWjWjxx.updateSomeWjWjxx(context).execute(db);
				}
			}
		} catch (TxnErrorException e) {
			// Only TxnErrorException is rewrapped with the save-failed message; other TxnException
			// types pass through unchanged.
			throw new TxnErrorException("保存失败!", "保存失败!", e);
		}
	}

	/**
	 * Deletes using the record named by inputNode as the key source.
	 */
	public void txn020000403(TxnContext context) throws TxnException {
		this.daoWjWjxx.deleteOneWjWjxx(context).execute(inputNode);
	}

	// 文件上传处理
	public void txn020000404(TxnContext context) throws TxnException {
		// Records an uploaded file against the "record" row. With an existing wj_wjxx_id it only
		// refreshes the stored path and suffix. Without one it first inserts a row with status
		// "01", type "03" and a date (shouwenrq, or today when empty), then does the same path
		// update.
		DataBus db = context.getRecord("record");
		String wj_wjxx_id = db.getValue("wj_wjxx_id");
		String shouwenrq = db.getValue("shouwenrq");
		String geshilx = "";
		if (!StringUtils.isEmpty(wj_wjxx_id)) {
			String fileName = context.getConttrolData().getValue("m-file-name");
			try {
				// If decoding throws, the exception is printed and the raw name is kept. A null
				// name makes decode throw, which is caught, and the null check below then skips
				// the update.
				fileName = URLDecoder.decode(fileName, "UTF-8");
			} catch (Exception e) {
				e.printStackTrace();
			}
			if (null != fileName && fileName.length() != 0) {
				// The suffix keeps its dot and is taken from the last dot: "report.final.pdf"
				// gives ".pdf", and a name without a dot gives "".
				String fileStuff = fileName.lastIndexOf(".") < 0 ? "" : fileName.substring(
						fileName.lastIndexOf("."), fileName.length());
				String wjspath = PathPool.getUserPath(null, null, fileName);
				db.setValue("wenjianst", wjspath);
				db.setValue("geshilx", fileStuff);
				WjwjUtils.getWjwjUtilsInstance().updateDocPath(context, db);
			}
		} else {
			db.setValue("wenjianfczt", "01");
			db.setValue("leixing", "03");
			if (null != shouwenrq && !StringUtils.isEmpty(shouwenrq)) {
				db.setValue("wenjianrq", shouwenrq);
			} else {
				db.setValue("wenjianrq", DateUtil.currentDate());
			}
			// The insert runs before the file name is examined, so a row is created even when no
			// name arrives.
			this.daoWjWjxx.insertOneWjWjxx(context).execute(db);

			String fileName = context.getConttrolData().getValue("m-file-name");
			try {
				fileName = URLDecoder.decode(fileName, "UTF-8");
			} catch (Exception e) {
				e.printStackTrace();
			}
			if (null != fileName && fileName.length() != 0) {
				String fileStuff = fileName.lastIndexOf(".") < 0 ? "" : fileName.substring(
						fileName.lastIndexOf("."), fileName.length());
				String wjspath = PathPool.getUserPath(null, null, fileName);
				db.setValue("wenjianst", wjspath);
				db.setValue("geshilx", fileStuff);
			 WjwjUtils.getWjwjUtilsInstance().updateDocPath(context, db);
			}
		}
	}

	// 文件上传新增WJ_WJXX数据
	public void txn020000404new(TxnContext context) throws TxnException {
		// Inserts a new file row for an upload, taking the name from control data "m-file-name"
		// and falling back to the record's "fileName" field. Page, copy and attachment counters
		// start at "0", and type defaults to "03" when empty.
		DataBus db = context.getRecord("record");
		String leixing = db.getValue("leixing");
		if (StringUtils.isEmpty(leixing)) {
			leixing = "03";
		}
		String geshilx = "";
		String fileName = context.getConttrolData().getValue("m-file-name");
		if (StringUtils.isEmpty(fileName)) {
			fileName = db.getValue("fileName");
		}
		try {
			fileName = URLDecoder.decode(fileName, "UTF-8");
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (null != fileName && fileName.length() != 0) {
			String fileStuff = fileName.lastIndexOf(".") < 0 ? "" : fileName.substring(fileName.lastIndexOf("."),
					fileName.length());
			String wjspath = PathPool.getUserPath(null, null, fileName);
			db.setValue("zhizuor", UserService.getUserCode(context));
			db.setValue("zhizuosj", DateUtil.currentDateTime());
			db.setValue("wenjianfczt", "01");
			db.setValue("leixing", leixing);
			db.setValue("wenjianrq", DateUtil.currentDate());
			// Only the last suffix is removed: "scan.v2.tif" stores wenjianmc "scan.v2" and
			// geshilx ".tif".
			db.setValue("wenjianmc", fileName.lastIndexOf(".") < 0 ? fileName : fileName.substring(0,
					fileName.lastIndexOf(".")));
			db.setValue("wenjianst", wjspath);
			db.setValue("geshilx", fileStuff);
			db.setValue("wenjianys", "0");
			db.setValue("wenjianfs", "0");
			db.setValue("wenjiands", "0");
			db.setValue("futugs", "0");
			this.daoWjWjxx.insertOneWjWjxx_wjcl(context).execute(db);

		} else {
			// With no usable name nothing is inserted and the pause below is skipped.
			return;
		}
		// 等待两秒
		try {
			// The request thread is held for 2000 ms after each insert. An interruption is printed
			// and ignored.
			Thread.sleep(2000L);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}

	// 文件下载
	public void txn020000405(TxnContext context) throws Exception {
		// Two modes. index "all" copies every listed file into a new date-time folder and returns
		// one zip. Any other value registers a single file for download.
		try {

			DataBus db = context.getRecord(inputNode);
			DataBus db_tmp = new DataBus();
			String index = db.getValue("index");// all为全部下载
			String type=db.getValue("type");
			String geshilx = null;
			String wenjianmc = null;
			String wenjianst = null;
			String fullPath = null;
			if ("all".equals(index)) {
				String wj_wjxx_id = db.getValue("wj_wjxx_id");
				String wofangwh = db.getValue("wofangwh");
				// wj_wjxx_id, wofangwh and leixing are comma lists aligned by position: entry i of
				// each describes the same file, so ids and leixing need at least as many entries
				// as wjids.
				String[] wjids = wj_wjxx_id.split(",");
				String[] ids= wofangwh.split(",");
				String leixing[] = db.getValue("leixing").split(",");
				// 定义文件夹名字文件路径
				String foldername = DateUtil.currentDateTime();
				// Batch output goes under this fixed absolute directory, whereas txn020000410 uses
				// PathPool.getDownloadFilePath().
				String filePath = "D://EAC//Tomcat5.5//webapps//ROOT//eac//fileserver//download//dzj";
					
				for (int i = 0; i < wjids.length; i++) {
					String wj_id = wjids[i];
					// Type "09" files come from the FyGfmx row, which gives the path in "wj" and
					// the full name in "wjmc".
					if("09".equals(leixing[i])){
						// 其它来文的下载
						db.setValue("fy_gfmx_id", wj_id);
						daoFyGfmx.selectOneFyGfmx(context).execute(db, "sjdj_data");
						fullPath = context.getRecord("sjdj_data").getValue("wj");
						geshilx = context.getRecord("sjdj_data").getValue("wjmc");
						// This split uses the first dot, so "a.b.pdf" gives name "a" and suffix
						// ".b.pdf".
						wenjianmc = geshilx.indexOf(".") < 0 ? geshilx : geshilx.substring(0,geshilx.indexOf("."));
						geshilx = geshilx.indexOf(".") < 0 ? "" : geshilx.substring(geshilx.indexOf("."));
					}else{
						db_tmp.setValue("wj_wjxx_id", wj_id);
						this.daoWjWjxx.selectOneWjWjxx(context).execute(db_tmp, "geshilx");
						this.daoWjWjxx.selectOneWjWjxx_zxq(context).execute(db_tmp, "geshilxzxq");
						geshilx = context.getRecord("geshilx").getValue("geshilx");
						wenjianmc = context.getRecord("geshilx").getValue("wenjianmc");
						wenjianst = context.getRecord("geshilxzxq")
								.getValue("wenjianst");
						// Rows lacking a stored path or name are skipped. i still advances, so the
						// ids and leixing entries stay aligned.
						if(StringUtil.isEmpty(wenjianst)||StringUtil.isEmpty(wenjianmc)){
							continue;
						}
						fullPath = WjwjUtils.getWjwjUtilsInstance().getDocPath(
								context, wenjianst, "geshilx");
						
					}
					
					// 定义要赋值到的文件路径
					String topath = null;
						topath = filePath + File.separator + foldername
								+ File.separator + ids[i]+"-"+wenjianmc;
					// Destinations that do not resolve to somewhere below the batch folder are
					// skipped.
					if (!isInsideFolder(filePath + File.separator + foldername, topath)) {
						continue;
					}
					// With a type given, handleDestFile does the writing. When it returns false
					// because the suffix neither is ".zip" nor matches the type, nothing is
					// written for that file.
					if(StringUtils.isNotEmpty(type)){
						handleDestFile(fullPath, topath,type,true,geshilx);
					}else{
					
							int count = 1;
							// Name clashes get a counter: if "A-report.pdf" exists the copy
							// becomes "A-report(1).pdf", then "A-report(2).pdf".
							while (new File(topath+geshilx).exists()) {
								topath = filePath + File.separator + foldername
										+ File.separator + ids[i]+"-"+wenjianmc + "(" + count++ + ")";
							}
							// 文件复制
							FileUtil.copy(fullPath, topath+geshilx);
					}
				}
				File f = new File(filePath + File.separator + foldername);
				String zippath = filePath + File.separator + foldername + ".zip";
				ZipOutputStream out = null;
				try {
					out = new ZipOutputStream(new FileOutputStream(zippath));
					// An empty base makes the zip entries relative to the batch folder, without
					// the folder name itself.
					zip(out, f, "");
					out.close();
					// The stream is nulled after a normal close so the finally block closes it
					// only when an exception came first.
					out = null;
					context.getConttrolData().addDownloadFile(foldername+ ".zip", zippath);
				} catch (IOException e) {
					throw e;
				} finally {
					if (out != null) out.close();
				}
			} else {
				if("09".equals(db.getValue("leixing"))){
					// 其它来文的下载
					db.setValue("fy_gfmx_id", db.getValue("wj_wjxx_id"));
					daoFyGfmx.selectOneFyGfmx(context).execute(db, "sjdj_data");
					fullPath = context.getRecord("sjdj_data").getValue("wj");
					geshilx = context.getRecord("sjdj_data").getValue("wjmc");
				}else{
					this.daoWjWjxx.selectOneWjWjxx(context).execute(db, "geshilx");
					this.daoWjWjxx.selectOneWjWjxx_zxq(context).execute(db,
							"geshilxzxq");
					geshilx = context.getRecord("geshilx").getValue("geshilx");
					wenjianmc = context.getRecord("geshilx").getValue("wenjianmc");
					wenjianst = context.getRecord("geshilxzxq").getValue(
							"wenjianst");
					fullPath = WjwjUtils.getWjwjUtilsInstance().getDocPath(
							context, wenjianst, "geshilx");
					// The download name is the stored name plus suffix, e.g. "contract" and ".pdf"
					// give "contract.pdf". Type "09" files use wjmc as it stands.
					geshilx = wenjianmc + geshilx;
				}

				if (StringUtils.isEmpty(fullPath)) {
					return;
				}
				File file = new File(fullPath);

				// Only a regular file is registered. A directory or a missing path returns without
				// any download.
				if (file.isFile()) {
					context.getConttrolData().addDownloadFile(geshilx, fullPath);
					return;
				} else {
					return;
				}
			}
		} catch (TxnErrorException e) {
			throw new TxnErrorException("下载文件失败!", "下载文件失败!", e);
		}
	}

	/**
	 * Both paths are made canonical, which resolves "." and "..", and the target must start with
	 * the folder plus a separator. With base "/dl/T", "/dl/T/A-doc" passes, "/dl/T/../x" becomes
	 * "/dl/x" and fails, "/dl/T2/y" fails, and the folder itself fails. Canonicalisation can throw
	 * IOException.
	 */
	private static boolean isInsideFolder(String folder, String path)
			throws IOException {
		String base = new File(folder).getCanonicalPath();
		String target = new File(path).getCanonicalPath();
		return target.startsWith(base + File.separator);
	}

	/**
	 * Writes f into the stream recursively under the entry name base. A directory with a non-empty
	 * base adds a "base/" entry, and its children are named base plus child name. At the top level
	 * base is "", so no folder entry is written. A folder holding "A-x.pdf" and subfolder "s" with
	 * "y.tif" gives "A-x.pdf", "s/", "s/y.tif".
	 */
	public static void zip(ZipOutputStream out, File f, String base)
			throws IOException {
		if (f.isDirectory()) {
			File[] fl = f.listFiles();
			if (StringUtils.isNotEmpty(base)) {
				base = base + "/";
				out.putNextEntry(new ZipEntry(base));
			}
			for (int i = 0; i < fl.length; i++) {
				zip(out, fl[i], base + fl[i].getName());
			}
		} else {
			// File content is copied in 1024-byte chunks, and the input stream is closed in
			// finally even if writing fails.
			out.putNextEntry(new ZipEntry(base));
			FileInputStream in = new FileInputStream(f);
			try {
				int b;
				byte[] buf = new byte[1024];
				while ((b = in.read(buf)) != -1) {
					out.write(buf, 0, b);
				}
			} finally {
				in.close();
			}
		}
	}

	// 公文查看
	public void txn020000409(TxnContext context) throws TxnException {
		// Opens an official-document package. The stored file is copied as dzhz.zip into a fresh
		// folder and unzipped there, and inner zips are unzipped too. A 200105.xml file is then
		// looked for and read into the "record" output.
		OperationTable ot = new OperationTable();
		try {
			// Any failure of this lookup ends the method quietly, leaving no "record" output.
			daoWjWjxx.selectOneWjWjxx_zxq(context).execute(inputNode, "wjst");
		} catch (Exception e) {
			return;
		}

		String wenjianst = context.getRecord("wjst").getValue("wenjianst");
		String filePath = WjwjUtils.getWjwjUtilsInstance().getDocPath(context,
				wenjianst, outputNode);
		// 根据路径获取文件路径
		String path = PathPool.getRootPath() + "/eac/fileserver/dzgw/dzhz/";
		String id = UUIDGenerator.getUUID32();// 此id为生成的id，目的是将生成的文件存入对应的id中，防止后边有落下的文件
		path = path + id;
		String zippath = path + "/dzhz" + ".zip";
		// The package is copied into the per-call folder first, so its extraction and every nested
		// extraction stay inside that folder.
		FileUtil.copy(filePath, zippath);

		try {
			ZipHelper zh = new ZipHelper();
			zh.unzipSingle(zippath, path);
			String[] list = new File(path).list();
			for (int i = 0; i < list.length; i++) {
				// Matching ignores case, and names containing "dzhz.zip" are excluded so the
				// copied package is not extracted a second time.
				if (list[i].toLowerCase().endsWith(".zip")
						&& !list[i].toLowerCase().contains("dzhz.zip")) {
					String oldpath = path + File.separator + list[i];
					// An inner "part.zip" is extracted to "<folder>/part/".
					String newpath = path + File.separator
							+ list[i].substring(0, list[i].length() - 4)
							+ File.separator;
					log.debug("oldpath====>" + oldpath);
					log.debug("newpath====>" + newpath);
					ZipHelper.getInstance().unzipSingle(oldpath, newpath);
				}
			}
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		String[] list = new File(path).list();
		String xmlPath = null;
		DataBus db = new DataBus();
		for (int i = 0; i < list.length; i++) {
			// Entries whose names contain "GA" or ".zip" are skipped.
			if (list[i].contains("GA") || list[i].contains(".zip")) {
			} else {
				xmlPath = path + File.separator + list[i];// xmlPath为此路径
				// 防止多解压一层
				log.debug("ccc11c====>" + xmlPath);
				if (xmlPath.contains("200105.xml")) {
					// An entry that is itself the xml file is read directly. Otherwise the entry
					// is treated as a folder and its inner 200105.xml is tried. A later match
					// overwrites an earlier one.
					db = ot.readXmlFile_Data(xmlPath, context, ot);
				}
				xmlPath = xmlPath + File.separator + "200105.xml";// 加上文件名，组成最后的路径
				log.debug("ccc22c====>" + xmlPath);
				if (new File(xmlPath).exists()) {
					db = ot.readXmlFile_Data(xmlPath, context, ot);
				}
			}
		}

		// If nothing matched, an empty DataBus is stored as "record".
		context.addRecord("record", db);

	}

	// 文件下载处理（适合单个和多个文件下载）
	public void txn020000408(TxnContext context) throws TxnException,
			IOException {
		// Prepares downloads for each row of the inputNode recordset. The "fangshi" value is read
		// once from the inputNode record. Results are appended to the output record's "wjlj" and
		// "wenjianmc" as "###"-joined lists, newest first: after files a then b, wjlj is
		// "b###a###".
		try {
			Recordset db = context.getRecordset(this.inputNode);// 根据输入节点得到记录集
			String Restring = context.getRecord(this.inputNode).getValue(
					"fangshi");
			String wenjianlj = "";
			String wenjianmc = "";

			// Counts email-category .doc files so that only the first has its text read instead of
			// being converted.
			int emailFileCount = 1;
			for (Iterator i = db.iterator(); i.hasNext();) {
				DataBus tbDb = (DataBus) i.next();
				// 根据文件关联查询出文件后缀名
				try {
					// Lookup failures are ignored, and the reads below use whatever the "geshilx",
					// "geshilxzxq" and "ajxx" records then hold.
					this.daoWjWjxx.selectOneWjWjxx(context)
							.execute(tbDb, "geshilx");
					this.daoWjWjxx.selectOneWjWjxx_zxq(context).execute(tbDb,
							"geshilxzxq");

					this.daoWjWjxx.selectOneWjWjxx_aj(context).execute(tbDb,
							"ajxx");
				} catch (Exception e) {
				}
				// 文件类型
				String leixing = context.getRecord("geshilx").getValue(
						"leixing");
				// 后缀名
				String geshilx = context.getRecord("geshilx").getValue(
						"geshilx");
				// 文件名称
				String wenjianmcss = context.getRecord("geshilx").getValue(
						"wenjianmc");
				String wjst = context.getRecord("geshilxzxq").getValue(
						"wenjianst");
				String kehujc = context.getRecord("ajxx").getValue("kehujc");
				String wofangwh = context.getRecord("ajxx").getValue(
						"wofangwh");
				String fy_zd_ids=tbDb.getValue("fy_zd_id");
				// 若是电子卷宗，则转化为pdf格式进行下载
				if ("01".equals(leixing) && "1".equals(Restring)) {
					String filePath = WjwjUtils.getWjwjUtilsInstance()
							.getDocPath(context, wjst, "geshilx");
					// 拼装文件名
					String downloadName = wenjianmcss + geshilx;// ---文件名称
					if (StringUtils.isEmpty(filePath)) {
						continue;
					}
					// 判断是否为文件，进行下载操作
					File file = new File(filePath);
					if (file.isFile()) {
						// 支持下载文件，默认支持下载文件
						String namedPath = filePath + "#" + downloadName;
						FileHelper.copyFile(filePath,
								new File(filePath).getParent(),
								namedPath.substring(namedPath.lastIndexOf("/")));
						// zip包解压到临时目录
						if(".zip".equalsIgnoreCase(geshilx)){
						// The temp folder is the root path with "/webapps/ROOT" removed, plus
						// "resource\xml-temp" and the row's wj_wjxx_id. It is deleted before
						// unzipping so an earlier extraction of the same row does not mix in.
						String temppath = PathPool.getRootPath().replace(
								"/webapps/ROOT", "")
								+ "\\resource\\xml-temp\\";
						// 拼装文件名
						temppath = temppath + File.separator
								+ tbDb.getValue("wj_wjxx_id");
						 try {
							 // 文件解压
								ZipHelper zh = new ZipHelper();
								FileUtil.deleteFile(temppath);
								zh.unzipSingle(namedPath, temppath);
						} catch (Exception e) {
							e.printStackTrace();
						}

						// The dossier folder is the first entry containing "GA" but not ".zip", or
						// the single entry when there is only one. For ["list.xml","GA01.zip"]
						// neither rule applies, so the list.xml rule picks "GA01" from the zip
						// name.
						String foldername = "";
						String[] foldername_list = new File(temppath).list();
						for (int ii = 0; ii < foldername_list.length; ii++) {
							if(foldername_list[ii].contains("GA") && !foldername_list[ii].contains(".zip")){
								foldername = foldername_list[ii];
								break;
							}
							
							if(foldername_list.length==1){
								foldername = foldername_list[ii];
							}
						}
						if(StringUtils.isBlank(foldername)&&Arrays.asList(foldername_list).contains("list.xml")){
							for (String s : foldername_list) {
								if(s.endsWith(".zip")){
									//zip包
									foldername = s.substring(0, s.lastIndexOf("."));
									break;
								}
							}
						}
						// Up to two further levels are entered when a subfolder repeats the same
						// name, e.g. tmp/GA01/GA01/GA01.
						temppath = temppath + File.separator + foldername;
						if(new File(temppath+File.separator+foldername).exists())temppath = temppath + File.separator + foldername;
						if(new File(temppath+File.separator+foldername).exists())temppath = temppath + File.separator + foldername;
						
						// cc becomes 1 when any regular file's name contains ".TIF" or ".PDF" in
						// any case.
						int cc = 0;
						File[] listImg = new File(temppath).listFiles();
						for(int mm=0;mm<listImg.length;mm++){
							if(listImg[mm].isFile()&&(listImg[mm].getName().toUpperCase().contains(".TIF")||listImg[mm].getName().toUpperCase().contains(".PDF")))cc=1;
						}
						if (cc == 1) { // tif转pdf
							String[] tifs = new File(temppath).list();
							// 生成文档的名称
							String docname = wofangwh + "-" + wenjianmcss+ ".pdf";
							List<String> tifList = new ArrayList<String>();
							String docnamePath = temppath + File.separator + docname;
							// With a single entry, 000001.tif is converted, or else a lone PDF is
							// renamed to the document name. Any other lone file ends the whole
							// method, leaving later rows unhandled.
							if("1".equals(tifs.length+"")){
								File f1 = new File(temppath + File.separator+ "000001"+".tif");
								if(f1.exists()){
									TifConvertPdf.getPdf(docnamePath,f1.getAbsolutePath().split("\\|"));
								}else{
									if(tifs[0].toUpperCase().contains(".PDF"))new File(temppath + File.separator+tifs[0]).renameTo(new File(docnamePath));
									else return;
								}
								// Each backslash is doubled, e.g. "C:\t\a.pdf" becomes
								// "C:\\t\\a.pdf".
								wenjianlj = docnamePath.replaceAll("\\\\", "\\\\\\\\")+ "###" + wenjianlj;
								wenjianmc = docname + "###" + wenjianmc;
							}else{
								// Pages are expected as 000001.tif, 000002.tif and so on, and each
								// is converted to a matching .pdf. Where a numbered TIF is
								// missing, the listed entry at that position is used if it is a
								// PDF. The collected files are merged in this order.
								for (int r=1; r<=tifs.length; r++) {
									File f = new File(temppath + File.separator + String.format("%06d", r)+".tif");
									if(f.exists()){
										String s = temppath + File.separator+ String.format("%06d", r) +".pdf";
										TifConvertPdf.getPdf(s,f.getAbsolutePath().split("\\|"));
										tifList.add(s);
									}else{
										if(tifs[r - 1].toUpperCase().contains(".PDF"))tifList.add(new File(temppath + File.separator+tifs[r - 1]).getAbsolutePath());
									}
								}
								
								if(tifList.size()>0){
									MergePDF.mergetPdf(tifList,docnamePath);
									wenjianlj = docnamePath.replaceAll("\\\\", "\\\\\\\\")+ "###" + wenjianlj;
									wenjianmc = docname + "###" + wenjianmc;
									}
							
							}
						}

						}
						// The output is rewritten after each row, so it always holds the lists
						// built so far.
						context.getRecord(this.outputNode).setValue("wjlj",wenjianlj);
						context.getRecord(this.outputNode).setValue("wenjianmc",wenjianmc);
					} else {
						// A path that is not a regular file ends the whole method, so the
						// remaining rows are not handled.
						return;
					}
				} else {
					// 非电子卷宗：doc文件可转为pdf后下载
					String filePath = WjwjUtils.getWjwjUtilsInstance()
							.getDocPath(context, wjst, "geshilx");
					if (StringUtils.isEmpty(filePath)) {
						continue;
					}
					// A fy_zd_id suffix takes priority over a wofangwh prefix: "Notice" with
					// fy_zd_id "7" gives "Notice-7", otherwise wofangwh "W1" gives "W1-Notice".
					if (StringUtils.isNotEmpty(fy_zd_ids)) {
						wenjianmcss =  wenjianmcss+"-"+fy_zd_ids;
					} else if (StringUtils.isNotEmpty(wofangwh)) {
						wenjianmcss = wofangwh + "-" + wenjianmcss;
					
					}
					if (".doc".equalsIgnoreCase(geshilx)
							&& Word2PdfUtil.getLicense()) {
						// A stored file without ".doc" in its path is copied to path + ".doc"
						// before conversion.
						if (!filePath.contains(".doc")) {
							File dd = new File(filePath);
							filePath = filePath + ".doc";
							FileUtil.copy(dd.getAbsolutePath(), filePath);
						}
						// 第一个电子邮件文件只读取其内容
						if("电子邮件".equals(context.getRecord("geshilx").getValue("wenjianlb"))){
							// The first email-category .doc only puts its text into the output
							// "content" and is not offered for download. Later ones are converted
							// normally.
							if(emailFileCount++ == 1){
								WordTools tools = new WordTools();
								String docContent = tools.getDocumentWord(filePath);
								context.getRecord(this.outputNode).setValue("content",docContent);
								continue;
							}
						}
						// Only the last suffix is replaced: "/f/abc.doc" becomes "/f/abc.pdf".
						String outputFilePath = filePath.substring(0,
								filePath.lastIndexOf("."))
								+ ".pdf";
						Word2PdfUtil.doc2pdf(filePath, outputFilePath);
						filePath = outputFilePath;
						geshilx = ".pdf";
					}
					// 支持下载文件
					String downloadName = wenjianmcss + geshilx;// ---文件名称
					File file = new File(filePath);
					if (file.isFile()) {
						// 支持下载文件，默认支持下载文件
						String namedPath = filePath + "#" + downloadName;

						// The copy is named "<path>#<name with suffix>", while the name list gets
						// the name without its suffix.
						FileUtil.copy(filePath, namedPath);
						wenjianlj = namedPath + "###" + wenjianlj;
						wenjianmc = wenjianmcss + "###" + wenjianmc;

						context.getRecord(this.outputNode).setValue("wjlj",
								wenjianlj);
						context.getRecord(this.outputNode).setValue("wenjianmc",
								wenjianmc);
					} else {
						return;
					}

				}
			}
		} catch (TxnErrorException e) {
			throw new TxnErrorException("下载文件失败!", "下载文件失败!", e);
		}
	}

	// 准备发送电子公文的数据
	public void txn020000406(TxnContext context) throws TxnException {
		// Reads the document-template row into outputNode and adds the fields needed to send the
		// document, then stores the same DataBus as "p12" as well.
		this.daoWjWjdy.selectOneWjWjdyForgw(context).execute(this.inputNode,
				this.outputNode);
		DataBus db = context.getRecord(this.outputNode);
		// 设置模板路径
		String aa = PublicResource.getBizPara()
				.getBizPara("21.官文模板路径").getParaValue();
		String mobanlj = context.getRecord(this.outputNode)
				.getValue("mobanlj");
		db.setValue("template", aa + mobanlj);
		// 设置文件id
		db.setValue("fileNo", context.getRecord(this.inputNode).getValue(
				"wj_wjxx_id"));
		db.setValue("caseNo", context.getRecord(this.inputNode).getValue("aj_ajxxb_id"));
		// 文件分类编码
		db.setValue("fileType", context.getRecord(this.outputNode).getValue(
				"wenjianbm"));
		db.setValue("zhuanxiefs", context.getRecord(this.inputNode)
				.getValue("zhuanxiefs"));
		db.setValue("flag", "01");
		context.addRecord("p12", db);
	}

	// 获取当前节点中包含分配的记录
	public void txn020000407(TxnContext context) throws TxnException {
		DataBus record = context.getRecord("select-key");
		// select-key is changed in place, so later readers of it also see chengxutzfx "T05".
		record.setValue("chengxutzfx", "T05");//分配
		daoRwRwsl.selectRwRwslListByAjAndLc(context).execute(record, "record");
		context.getRecord("record").setValue("username",UserService.getUserCode(context));
	}

	// 文件下载
	public void txn020000410(TxnContext context) throws Exception {
		// Batch download into PathPool.getDownloadFilePath(). It uses the same comma-aligned id
		// lists as the "all" mode above, plus a qianzhangbj list that chooses which files to
		// extract from each source.
		DataBus db = context.getRecord(this.inputNode);
		DataBus db_tmp = new DataBus();
		String geshilx = null;
		String wenjianmc = null;
		String wenjianst = null;
		String fullPath = null;
		
		String wj_wjxx_id = db.getValue("wj_wjxx_id");
		String wofangwh = db.getValue("wofangwh");
		String qianzhangbj = db.getValue("qianzhangbj");
		String[] wjids = wj_wjxx_id.split(",");
		String[] ids= wofangwh.split(",");
		String[] qianzhangbjs = qianzhangbj.split(",");
		// 定义文件夹名字文件路径
		String foldername = DateUtil.currentDateTime();
		String filePath = PathPool.getDownloadFilePath();
		log.debug("==========>downloda:"+PathPool.getDownloadFilePath());
			
		for (int i = 0; i < wjids.length; i++) {
			db_tmp.setValue("wj_wjxx_id", wjids[i]);
			this.daoWjWjxx.selectOneWjWjxx(context).execute(db_tmp, "geshilx");
			this.daoWjWjxx.selectOneWjWjxx_zxq(context).execute(db_tmp, "geshilxzxq");
			geshilx = context.getRecord("geshilx").getValue("geshilx");
			wenjianmc = context.getRecord("geshilx").getValue("wenjianmc");
			wenjianst = context.getRecord("geshilxzxq")
				.getValue("wenjianst");
			if(StringUtil.isEmpty(wenjianst)||StringUtil.isEmpty(wenjianmc)){
				continue;
			}
			fullPath = WjwjUtils.getWjwjUtilsInstance().getDocPath(
				context, wenjianst, "geshilx");
			// 定义要赋值到的文件路径
			String topath = null;
			topath = filePath + File.separator + foldername
					+ File.separator + ids[i]+"-"+wenjianmc;
			if (!isInsideFolder(filePath + File.separator + foldername, topath)) {
				continue;
			}
			// qianzhangbj "01" picks PDF files and any other value picks TIF files. With toPdf
			// true, TIFs are converted and PDFs copied.
			String mode="tif";
			if("01".equals(qianzhangbjs[i])){
				mode="pdf";
			}
			// When nothing was written because the suffix neither is ".zip" nor matches the mode,
			// the source is copied as it is, with counter-numbered names on clashes.
			if(!handleDestFile(fullPath, topath,mode, true,geshilx)){
			
					int count = 1;
					while (new File(topath+geshilx).exists()) {
						topath = filePath + File.separator + foldername
								+ File.separator + ids[i]+"-"+wenjianmc + "(" + count++ + ")";
					}
					// 文件复制
					FileUtil.copy(fullPath, topath+geshilx);
			}
		}
		File f = new File(filePath + File.separator + foldername);
		String zippath = filePath + File.separator + foldername + ".zip";
		ZipOutputStream out;
		 // The stream is opened before the try, so a failure to open it throws without reaching
		 // finally.
		 out = new ZipOutputStream(new FileOutputStream(zippath));
		try {
			zip(out, f, "");
			
			context.getConttrolData().addDownloadFile(foldername+ ".zip", zippath);
		} catch (IOException e) {
			throw e;
		}finally{
			if(out!=null)out.close();
		}
		
	}
	/**
	 * @param fullPath：源文件
	 * @param topath:目的地
	 * @param mode：要提取的文件扩展名
	 * @param toPdf：是否转换为pdf
	 * @param hzm：源文件后缀名
	 * @throws TxnException
	 * @throws Exception 
	 */
	
	public boolean handleDestFile(String fullPath,String topath,String mode,boolean toPdf,String hzm) throws TxnException, Exception{
		
			// Writes the file at fullPath to topath. A ".zip" source is extracted under the
			// temp-path parameter, today's date and a new UUID, then searched by getDestFile. A
			// source whose suffix equals "." + mode is written directly. Any other suffix writes
			// nothing. The one-element array lets the recursive search report a match, and its
			// value is returned.
			Boolean[] flag={false};
			if(".zip".equalsIgnoreCase(hzm)){
			String tmpfullPath=PublicResource.getBizPara().getBizPara("18.临时文件存放路径").getParaValue()+File.separator+DateUtil.currentDate()+File.separator+UUIDGenerator.getUUID32()+File.separator;
			ZipHelper zipHelper = new ZipHelper();
			zipHelper.unzipSingleLuanMa(fullPath,tmpfullPath);
			getDestFile(tmpfullPath, topath,mode,toPdf,flag);
			}else if(("."+mode).equalsIgnoreCase(hzm)){
				String realMode=hzm;
				if(toPdf){
					realMode="pdf";
				}
				// Clashes are numbered: hzm ".tif", mode "tif" and toPdf true give topath.pdf,
				// then topath(1).pdf.
				String base1=topath+"."+realMode;
				int count=1;
				while (new File(base1).exists()) {
					base1 = topath + "(" + count++ + ")."+realMode;
				}
				if(toPdf){
				// Splitting on "|" turns an ordinary path into a one-element array.
				TifConvertPdf.getPdf(base1, fullPath.split("\\|"));
				}else{
					FileUtil.copy(fullPath, base1);
				}
				flag[0]=true;
			}
		
			return flag[0];
	}
/**
 * Searches fullPath recursively and writes each file whose extension matches mode, ignoring case,
 * to topath with a ".pdf" extension (toPdf) or the original one. Several matches become
 * topath.pdf, topath(1).pdf and so on. A match sets flag[0] to true, and a missing folder writes
 * nothing.
 */
public void  getDestFile(String fullPath,String topath,String mode,boolean toPdf,Boolean[] flag) throws TxnException{
		
		File dir = new File(fullPath);
		if (dir.exists()) {
			File[] files= dir.listFiles();
			if(files!=null&&files.length>0){
				for (File file : files) {
					if (file.isDirectory()) {
						getDestFile(file.getAbsolutePath(),topath,mode,toPdf,flag);
					} else {
						String name = file.getName();
						// The extension is the text after the last dot: "a.TIF" gives "TIF", and a
						// name without a dot gives the whole name.
						String realMode = name.substring(name.lastIndexOf(".")+1);
						String realMode1 = realMode;
						if (mode.equalsIgnoreCase(realMode1)) {
							if(toPdf){
								realMode1="pdf";
							}
							String base1=topath+"."+realMode1;
							int count=1;
							while (new File(base1).exists()) {
								base1 = topath + "(" + count++ + ")."+realMode1;
							}
							// A source that is already PDF is copied even when toPdf is set, and
							// only other matches are converted.
							if(!"pdf".equalsIgnoreCase(realMode)&&toPdf){
								
							TifConvertPdf.getPdf(base1,file.getAbsolutePath().split("\\|"));
							}else{
								FileUtil.copy(file.getAbsolutePath(), base1);
							}
							flag[0]=true;
						}
					}
				}
				
			}
				
			
		} 
	}
}
