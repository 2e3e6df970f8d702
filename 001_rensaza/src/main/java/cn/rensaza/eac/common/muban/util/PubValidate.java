/*
 * Validates template files, extracts a name value from a stored archive, and supplies folder
 * deletion, zip extraction and small format checks. derive works in a fixed order. It reads file
 * records and transport settings through the injected DAOs, then clears any earlier temporary zip
 * and folder. Next it copies the archive into the temporary path, extracts it with unzip, and
 * reads one XML file chosen by wjbm. delFolder and delAllFile call each other to empty a tree
 * before removing it, and both static DAO fields rely on @InjectDAO having run first.
 */
package cn.rensaza.eac.common.muban.util;

import cn.rensaza.common.component.exception.TxnException;
import cn.rensaza.common.component.log;
import cn.rensaza.common.component.util.FileUtil;
import cn.rensaza.common.component.xml.XmlParser;
import cn.rensaza.common.context.DataBus;
import cn.rensaza.common.context.TxnContext;
import cn.rensaza.common.dao.resource.PublicResource;
import cn.rensaza.common.tag.dao.InjectDAO;
import cn.rensaza.eac.common.muban.exception.MuBanInitException;
import cn.rensaza.eac.common.muban.factory.IMuBan;
import cn.rensaza.eac.common.muban.factory.MubanFactory;
import cn.rensaza.eac.dao.wjgl.WjWjxx;
import cn.rensaza.eac.dao.zpt.ZptTransportPz;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.apache.commons.lang.StringUtils;

public class PubValidate {
	@InjectDAO
	private static WjWjxx daoWjWjxx = null;

	@InjectDAO
	static ZptTransportPz daoZptTransportPz;

	public static DataBus validate(TxnContext txnContext, String mbbm,
			String filePath) throws TxnException {
		DataBus msg = new DataBus();
		try {
			// The template is looked up by its code mbbm and must be initialised with the
			// transaction context before validate is called. Only MuBanInitException is turned
			// into a message here; a TxnException propagates to the caller.
			IMuBan imuban = MubanFactory.getInstance(mbbm).getMuBan();
			imuban.init(txnContext);
			msg = imuban.validate(filePath);
			return msg;
		} catch (MuBanInitException e1) {
			e1.printStackTrace();
			// On an init failure the caller gets a fresh DataBus whose "msg" key holds the error
			// text instead of a validation result.
			msg.setValue("msg", "模板初始化错误");
			return msg;
		}
	}

	// 专利名称
	public static String derive(String sqlsourcePkValue, String wjbm)
			throws TxnException {
		DataBus dbTxn1 = new DataBus();
		TxnContext txnContext = new TxnContext();

		String zhuanlimc = null;

		// 获取文件案件信息
		dbTxn1.setValue("wenjianbm", wjbm);
		dbTxn1.setValue("wj_wjxx_id", sqlsourcePkValue);
	    daoWjWjxx.selectWjWjxxList(txnContext)
				.execute(dbTxn1, "tmprecord");
		
		daoWjWjxx.selectWjWjxxList_zxq(txnContext).execute(dbTxn1, "tmprecordzxq");
		
		String transportType="";
		String ip="";
		try {
			// If the transport configuration cannot be read, ip and transportType stay empty, and the
			// file is then copied from daimahwj.
			daoZptTransportPz.selectOneDataByTType(txnContext).execute("", "out_data");
			ip=txnContext.getRecord("out_data").getValue("t_value");
			transportType=txnContext.getRecord("out_data").getValue("t_type");
		} catch (Exception e) {
			ip="";
			transportType="";
		}
		
		// 获取文件存储地址
		String daimahWj = txnContext.getRecord("tmprecordzxq").getValue(
				"daimahwj");
		
		String xml =txnContext.getRecord("tmprecord").getValue(
				"xmlpath");
		
		// Working copies are placed under the biz parameter "18.临时文件存放路径" and named by
		// sqlsourcePkValue; for "42" they are path/42.zip and path/42.
		String path = PublicResource.getBizPara()
				.getBizPara("18.临时文件存放路径").getParaValue();

		// 删除同名压缩文件，如果有的话
		String fileStr = path + File.separator + sqlsourcePkValue + ".zip";
		// Old outputs must be cleared first because unzip creates each file with createNewFile and
		// each directory with mkdir. Both fail on a name that already exists.
		if (new File(fileStr).exists()) {
			FileUtil.deleteFile(fileStr);
		}

		// 删除同名文件夹，如果有的话
		String fileStr1 = path + File.separator + sqlsourcePkValue;
		delFolder(fileStr1);

		// 将文件拷贝到本地临时文件
		if("".equals(transportType) || StringUtils.isEmpty(transportType)){
			FileUtil.copy(daimahWj, fileStr);
		}else{
			if("01".equals(transportType)){
				FileUtil.copy(ip+"\\"+xml, fileStr);
			}
			
		}

		// 解压文件
		try {
			// Extraction errors are printed and ignored, so the name lookup below still runs.
			unzip(fileStr, fileStr1);
		} catch (Exception e) {
			e.printStackTrace();
		}

		// 110101.xml 发明名称
		if ("1101011.0".equals(wjbm)) {
			String filepath = fileStr1 + File.separator
					+ "110101.xml";
			try {
				XmlParser xmlParser = new XmlParser();
				zhuanlimc = xmlParser.parserFile(filepath).getValue("发明名称");
				return zhuanlimc;
			} catch (Exception e) {
				log.error("解析XML文件时错误", e);
			}

		}
		// 120101.xml 发明名称
		if ("1201011.0".equals(wjbm)) {
			String filepath = fileStr1 + File.separator
					+ "120101.xml";
			try {
				XmlParser xmlParser = new XmlParser();
				zhuanlimc = xmlParser.parserFile(filepath).getValue("发明名称");
				return zhuanlimc;
			} catch (Exception e) {
				log.error("解析XML文件时错误", e);
			}
		}
		// 130101.xml 发明名称
		if ("1301011.0".equals(wjbm)) {
			String filepath = fileStr1 + File.separator
					+ "130101.xml";
			try {
				XmlParser xmlParser = new XmlParser();
				zhuanlimc = xmlParser.parserFile(filepath).getValue("发明名称");
				return zhuanlimc;
			} catch (Exception e) {
				log.error("解析XML文件时错误", e);
			}
		}
		// 130002.xml cn-brief/p/p
		if ("1300021.0".equals(wjbm)) {
			String filepath = fileStr1 + File.separator
					+ "130002.xml";
			try {
				XmlParser xmlParser = new XmlParser();
				zhuanlimc = xmlParser.parserFile(filepath).getRecord("cn-brief")
						.getRecord("p").getValue("p");
				return zhuanlimc;
			} catch (Exception e) {
				log.error("解析XML文件时错误", e);
			}
		}
		// 100007.xml 委托代办发明名称
		if ("1000071.0".equals(wjbm)) {
			String filepath = fileStr1 + File.separator
					+ "100007.xml";
			try {
				XmlParser xmlParser = new XmlParser();
				zhuanlimc = xmlParser.parserFile(filepath).getValue("委托代办发明名称");
				return zhuanlimc;
			} catch (Exception e) {
				log.error("解析XML文件时错误", e);
			}
		}
		// 100008.xml 专利申请/发明创造名称
		if ("1000081.0".equals(wjbm)) {
			String filepath = fileStr1 + File.separator
					+ "100008.xml";
			try {
				XmlParser xmlParser = new XmlParser();
				zhuanlimc = xmlParser.parserFile(filepath).getRecord("专利申请")
						.getValue("发明创造名称");
				return zhuanlimc;
			} catch (Exception e) {
				log.error("解析XML文件时错误", e);
			}
		}
		// 100002.xml invention-title
		if ("1000021.0".equals(wjbm)) {
			String filepath = fileStr1 + File.separator
					+ "100002.xml";
			try {
				// 读取文件内容
				String content = FileUtil.readFile(filepath);
				// 解析内容
				zhuanlimc = content.substring(
						content.indexOf("<invention-title>")
								+ 17,
						content.indexOf("</invention-title>"));
				return zhuanlimc;

			} catch (Exception e) {
				log.error("解析XML文件时错误", e);
				return "";
			}
		}
		return "";
	}

	/**
	 * 删除文件夹
	 * 
	 * @param folderPath
	 *            String 文件夹路径
	 */
	public static void delFolder(String folderPath) {
		try {
			// The contents are removed first so the folder is empty when FileUtil.deleteFile
			// removes it. Any exception is printed and swallowed, so derive continues even if the
			// folder remains.
			delAllFile(folderPath); // 删除完里面所有内容
			String filePath = folderPath;
			filePath = filePath.toString();
			FileUtil.deleteFile(filePath);
		} catch (Exception e) {
			System.out.println("删除文件夹操作出错");
			e.printStackTrace();

		}
	}

	/**
	 * 删除文件夹里面的所有文件
	 * 
	 * @param path
	 *            String 文件夹路径
	 */
	public static void delAllFile(String path) {
		File file = new File(path);
		// A missing path or a plain file is left untouched. For a directory only its children are
		// removed; the directory itself stays.
		if (!file.exists()) {
			return;
		}
		if (!file.isDirectory()) {
			return;
		}
		String[] filelist = file.list();
		File temp = null;
		for (int i = 0; i < filelist.length; i++) {
			if (path.endsWith(File.separator)) {
				temp = new File(path + filelist[i]);
			} else {
				temp = new File(path + File.separator + filelist[i]);
			}
			if (temp.isFile()) {
				String tempFile = path + File.separator + filelist[i];
				try {
					FileUtil.deleteFile(tempFile);
				} catch (TxnException e) {
					e.printStackTrace();
				}
			}
			// Subfolders are emptied recursively and then removed through delFolder, which lists
			// the now empty folder again before deleting it. This depth-first order clears nested
			// trees of any depth.
			if (temp.isDirectory()) {
				delAllFile(path + "/" + filelist[i]);// 先删除文件夹里面的文件
				delFolder(path + "/" + filelist[i]);// 再删除空文件夹
			}
		}
	}

	/**
	 * 解压文件
	 * 
	 * @param zipFileName
	 *            String 压缩文件名称，如c:/a.zip
	 * @param destFolderName
	 *            String 目标文件名称 如c:/b
	 * @throws Exception
	 */
	public static void unzip(String zipFileName, String destFolderName)
			throws Exception {
		ZipEntry entry = null;
		String entryName = null;
		String destFileName = null;
		ZipInputStream inZip = null;
		try {
			inZip = new ZipInputStream(new FileInputStream(zipFileName));
			File fNew = new File(destFolderName);
			// Only the top folder is created, using mkdir, so its parent must already exist. Its
			// canonical path is the reference that checkEntryPath compares against.
			if ((!fNew.exists()) && (!fNew.mkdir())) {
				throw new FileNotFoundException("Unable to create directory "
						+ fNew);
			}
			String destPath = fNew.getCanonicalPath();

			// Entries are handled in stream order. Directories use mkdir and files need an
			// existing parent, so an entry whose parent was not created by an earlier entry raises
			// an IOException. Every IOException in this loop is caught by the outer catch and
			// printed, so unzip returns normally with a partly filled folder.
			while ((entry = inZip.getNextEntry()) != null) {
				entryName = entry.getName();
				if (entry.isDirectory()) {
					// mkdirs
					destFileName = entryName.substring(0,
							entryName.length() - 1);
					fNew = new File(destFolderName + File.separator
							+ destFileName);
					checkEntryPath(fNew, destPath, entryName);
					if (!fNew.mkdir()) {
						throw new FileNotFoundException(
								"Unable to create directory " + fNew);
					}
				} else {
					// makefile
					File file = new File(destFolderName + File.separator
							+ entry.getName());
					checkEntryPath(file, destPath, entryName);
					if (!file.createNewFile()) {
						throw new IOException("Unable to create new file!"
								+ file);
					}
					FileOutputStream fos = null;
					try {
						fos = new FileOutputStream(file);

						int b;
						// Reads the current entry byte by byte. read returns -1 at the end of this
						// entry, not of the whole archive, so the next getNextEntry moves on to
						// the following entry. A write error is printed and leaves a partial file.
						while ((b = inZip.read()) != -1) {
							fos.write(b);
						}
					} catch (IOException ex) {
						ex.printStackTrace();
					} finally {
						if (fos != null) {
							try {
								fos.close();
							} catch (IOException e) {
								e.printStackTrace();
							}
						}
					}
				}
			}
		} catch (IOException ex) {
			ex.printStackTrace();
		} finally {
			if (inZip != null) {
				try {
					inZip.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	private static void checkEntryPath(File file, String destPath,
			String entryName) throws IOException {
		// Rejects any entry whose canonical path does not start with the destination folder plus a
		// separator, so "../x.xml" throws. Adding the separator also stops a sibling such as
		// "/tmp/ab" from passing for the destination "/tmp/a".
		String prefix = destPath.endsWith(File.separator) ? destPath
				: destPath + File.separator;
		if (!file.getCanonicalPath().startsWith(prefix)) {
			throw new IOException("Invalid zip entry: " + entryName);
		}
	}

	public static boolean verifyPostcode(String val) {

		// With the ^ and $ anchors, find behaves as a whole-string match on exactly six digits:
		// "123456" is true, while "12345" and "1234567" are false.
		Pattern pattern = Pattern.compile("^\\d{6}$");

		return pattern.matcher(val).find();

	}
	public static boolean verifyDate(String date, String format) {
		boolean state = false;
		try {
			// Returns true when SimpleDateFormat.parse accepts the text under the given pattern.
			// An invalid pattern or unparseable text ends in the catch and gives false, as for
			// "abc" with "yyyyMMdd".
			java.text.SimpleDateFormat formatter = new java.text.SimpleDateFormat(format);

			formatter.parse(date);

			state = true;
			
		} catch (Exception ex) {

			state = false;

		}

		return state;

	}
}
