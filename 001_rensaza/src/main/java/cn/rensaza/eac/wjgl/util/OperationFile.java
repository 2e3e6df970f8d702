/*
 * Builds XML files, folders and zip archives beneath export directories configured as business
 * parameters. The constructor joins PathPool's root path with four BizPara values and stores them
 * in static fields, so every instance shares them and the last constructed instance sets them. The
 * static getters return null until one instance exists. doCreate and doCreatetest turn a DataBus
 * into GBK XML text through toString and the recursive toXmlString overloads, then write it with
 * createFile. The zip overloads pack a file or directory tree, and the copy helpers duplicate
 * trees. Instance fields hold per-call paths that callers set and read back.
 */
package cn.rensaza.eac.wjgl.util;

import cn.rensaza.common.component.PathPool;
import cn.rensaza.common.component.exception.TxnException;
import cn.rensaza.common.component.logger.LOG;
import cn.rensaza.common.component.logger.LogFactory;
import cn.rensaza.common.context.DataBus;
import cn.rensaza.common.context.Recordset;
import cn.rensaza.common.context.VDataBus;
import cn.rensaza.common.dao.resource.PublicResource;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.apache.commons.lang.StringUtils;
import org.apache.tools.zip.ZipEntry;
import org.apache.tools.zip.ZipOutputStream;

/**
 * 生成目录、xml文件及zip包的文件操作类
 */
public class OperationFile {
	/**
	 * Shared by every instance; failures in the constructor and createFolder are reported through
	 * it.
	 */
	protected static final LOG log = LogFactory.getLogger(OperationFile.class.getName());
	/**
	 * 文件路径
	 */
	private String shqinghFielPath;
	/**
	 * Export zip root, ending with a separator; doCreate, doCreatetest, getGuizezPath and
	 * getSmjPath all build on it.
	 */
	private static String filePath;

	private static String printfilePath;
	private String printPath;
	
	// 电子回执存放路径
	private static String dzhzPath;
	// 电子官文存放路径
	private static String dzgwPath;
	// 电子官文文件路径
	private String dzgwfilepath;

	/**
	 * _DMH目录路径
	 */
	private String smjFielPath;
	
	/**
	 * 导入文件路径
	 */
	static String filePathDaoRu;
	private String shqinghFielPathDaoru;
	
	static String daoru;

	private String picih;

	private String zipfile;

	/**
	 * 通过构造方法初始化各文件夹根路径
	 * 
	 * @throws TxnException
	 */
	public OperationFile() throws TxnException {
		try {
			// Each parameter value is appended to the root with no separator between them, so the
			// value must bring its own if the root lacks one. A separator is always appended at
			// the end.
			String szrootPath = PathPool.getRootPath();
			// 设置出案zip包存放路径
			setFilePath(szrootPath + PublicResource.getBizPara().getBizPara("17.出案zip包存放地址").getParaValue() + File.separator);
			// 电子回执存放路径
			setDzhzPath(szrootPath+PublicResource.getBizPara().getBizPara("19.电子回执存放地址").getParaValue()+File.separator);
			// 电子官文存放路径
			setDzgwPath(szrootPath+PublicResource.getBizPara().getBizPara("20.电子官文存放地址").getParaValue()+File.separator);
			// 设置出案word文件的zip包路径
			setPrintfilePath(szrootPath +PublicResource.getBizPara().getBizPara("22.出案word文件的zip包路径").getParaValue() + File.separator);
		} catch (Exception e) {
			log.error("导入导出数据初始化时创建文件夹出错！" + e.getMessage());
			throw (TxnException) e;
		}
	}

	/**
	 * 此处为getter方法，用以获取出案zip包存放路径
	 */
	public static String getFilePath() {
		return filePath;
	}

	/**
	 * 此处为setter方法，通过setter方法注入出案zip包存放路径
	 */
	public static void setFilePath(String filePath) {
		OperationFile.filePath = filePath;
	}
	
	/**
	 * 获取文件路径
	 */
	public String getShqinghFielPath() {
		return shqinghFielPath;
	}

	/**
	 * 设置文件路径
	 */
	public void setShqinghFielPath(String shqinghFielPath) {
		this.shqinghFielPath = shqinghFielPath;
	}

	/**
	 * 获取_DMH目录路径
	 */
	public String getSmjFielPath() {
		return smjFielPath;
	}

	/**
	 * 设置_DMH目录路径
	 */
	public void setSmjFielPath(String smjFielPath) {
		this.smjFielPath = smjFielPath;
	}

	/**
	 * 此处为getter方法，用以获取导入文件接收路径
	 */
	public static String getFilePathDaoRu() {
		return filePathDaoRu;
	}
	
	/***
	 * 此处为setter方法，通过setter方法注入导入文件接收路径
	 */
	public static void setFilePathDaoRu(String filePathDaoRu) {
		OperationFile.filePathDaoRu = filePathDaoRu;
	}
	
	/**
	 * 获取导入具体文件路径
	 */
	public String getShqinghFielPathDaoru() {
		return shqinghFielPathDaoru;
	}

	/**
	 * 设置导入具体文件路径
	 */
	public void setShqinghFielPathDaoru(String shqinghFielPathDaoru) {
		this.shqinghFielPathDaoru = shqinghFielPathDaoru;
	}
	public String getPicih() {
		return picih;
	}
	
	public void setPicih(String picih) {
		this.picih = picih;
	}

	/**
	 * 生成目录和文件
	 * @param szpath 新成案数据路径及命名
	 * @return 创建的目录
	 * @throws TxnException
	 */
	public String createFolder(String szpath) throws TxnException {
		String result = szpath;
		File dirFile = null;

		try {
			dirFile = new File(szpath);
			// This only acts when the path does not exist. If it exists as a plain file, nothing
			// is created and the path is still returned.
			if (!dirFile.exists() && !dirFile.isDirectory()) {
				// mkdirs also creates missing parents. A failure is only logged, so callers get
				// the path back whether or not the folder was made.
				if (!dirFile.mkdirs()) {
					throw new FileNotFoundException("Unable to create directory dirFile");
				}
			}
		} catch (Exception e) {
			log.error("创建文件夹失败!");
		}
		return result;
	}

	/**
	 * 根据状态生成不同的操作路径，并在其中生成xml文件
	 * @param dbu 实体Map
	 * @param result 基础命名
	 * @param szstatustype 成案状态
	 * @throws TxnException
	 */
	public void doCreate(DataBus dbu, String result, String szstatustype) throws TxnException {
		// 设置正式提交路径
		setShqinghFielPath(getFilePath() + File.separator + szstatustype);
		// 生成xml文件
		this.createFile(getShqinghFielPath() + File.separator + result, this.toString(dbu));
	}
	
	/**
	 * 在出案zip包存放路径下生成xml文件
	 * @param dbu 实体Map
	 * @param result 基础命名
	 * @throws TxnException
	 */
	public void doCreatetest(DataBus dbu, String result) throws TxnException {
		// 设置正式提交路径
		setShqinghFielPath(getFilePath() + File.separator);
		// 生成xml文件
		this.createFile(getShqinghFielPath() + File.separator + result, this.toString(dbu));
	}

	/***
	 * 公共生成xml的方法
	 * @param filePathname 文件路径名
	 * @param sztoString 生成实体Map内容
	 */
	public void createFile(String filePathname, String sztoString) {
		File myFilePath = null;
		PrintWriter output = null;
		String autoFile = null;
		try {
			autoFile = filePathname + ".xml";
			myFilePath = new File(autoFile);
			// ".xml" is appended above, so callers pass names without an extension. Any failure
			// while creating or writing is passed to the caller as an unchecked exception.
			if (!myFilePath.exists() && !myFilePath.createNewFile()) {
				// createNewFile throws when the parent folder is missing, so doCreate's status
				// subfolder must already exist. That error reaches the caller wrapped in
				// RuntimeException.
				throw new IOException("Create new file failed!");
			}
			// 按toString写的xml头(GBK)编码写入，不取服务器的缺省编码
			output = new PrintWriter(new OutputStreamWriter(new FileOutputStream(myFilePath), "GBK"));
			output.println(sztoString);
			// PrintWriter swallows IOExceptions, and checkError flushes and reports them; without
			// this check a failed write would pass silently.
			if (output.checkError()) {
				throw new IOException("Write file failed!");
			}
		} catch (Exception e) {
			// 写入失败时抛出异常，并关闭流
			throw new RuntimeException(e);
		} finally {
			try {
				if (output != null) {
					output.close();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 获取规则文件路径
	 * @param mName 规则文件夹路径
	 * @return 创建的文件夹路径
	 * @throws TxnException
	 */
	public String getGuizezPath(String mName) throws TxnException {
		// 创建路径
		String result = "";
		// getFilePath already ends with a separator, so the result has two in a row, which File
		// treats as one.
		String szmname = getFilePath() + File.separator + mName;
		File dirFile = null;
		try {
			dirFile = new File(szmname);
			if (!dirFile.exists() && !dirFile.isDirectory()) {
				// mkdir creates one level only, so the zip root must exist. On failure the stack
				// trace is printed and the path is still returned.
				if (!dirFile.mkdir()) {
					throw new FileNotFoundException("Unable to create directory dirFile");
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return szmname;
	}

	/**
	 * 生成_DMH目录
	 * 
	 * @param mName
	 * @return 目录路径
	 * @throws TxnException
	 */
	public String getSmjPath(String mName) throws TxnException {
		String result = "";
		// "_DMH" is appended after filePath's trailing separator, so with filePath "/app/zip/" the
		// folder is "/app/zip/_DMH", inside the zip root.
		this.setSmjFielPath(this.getFilePath() + "_DMH");
		String szsmjname = this.getSmjFielPath();
		File dirFile = null;
		try {
			dirFile = new File(szsmjname);
			if (!dirFile.exists() && !dirFile.isDirectory()) {
				if (!dirFile.mkdir()) {
					throw new FileNotFoundException("Unable to create the directory smjFile!");
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return szsmjname;
	}

	private static void toXmlString(StringBuilder sb, VDataBus dbu, String node, String prefix) {
		// An empty bus emits nothing at all, not even its tags, unlike the HashMap overload.
		if (dbu.isEmpty()) {
			return;
		}
		Object tmp;
		String name;
		VDataBus ds2 = null;
		HashMap<String, Object> map2 = null;
		String dsName2 = null;
		ArrayList<String> dsName = new ArrayList<String>();
		ArrayList<Recordset> ds = new ArrayList<Recordset>();
		ArrayList<String> mapName = new ArrayList<String>();
		ArrayList<HashMap<String, Object>> maps = new ArrayList<HashMap<String, Object>>();
		// Elements with these three names get the attribute 顺序="1". It is the same value each
		// time, so every Recordset row written under these names is marked 1.
		if(node.equals("请求人项")||node.equals("在先申请")||node.equals("生物材料样品"))
		{
			sb.append(prefix).append("<").append(node);
			XmlUtil.addProperty(sb, "顺序", "1");
			sb.append(">\n");
		}else{
			sb.append(prefix).append("<").append(node).append(">\n");
		}
		
		// This is the length just after the opening tag, kept so the step below can tell whether
		// any child was written.
		int oldLeng = sb.length();
		prefix += "  ";
		for (Map.Entry e : (Set<Map.Entry>) (Set) dbu.entrySet()) {
			name = (String) e.getKey();
			tmp = e.getValue();
			if (tmp == null) {
				continue;
			}
			// Keys beginning with '@' are left out of the XML. An empty key makes charAt throw.
			if (name.charAt(0) == '@') {
				continue;
			}
			// Values that are not String, Recordset or HashMap are dropped.
			if (tmp instanceof String) {
				XmlUtil.addElement(sb, prefix, name, (String) tmp);
			} else if (tmp instanceof Recordset) {
				dsName.add(name);
				ds.add((Recordset) tmp);
			} else if (tmp instanceof HashMap) {
				mapName.add(name);
				maps.add((HashMap<String, Object>) tmp);
			}
		}
		// Children come out in this order: String fields in map order, then each HashMap value,
		// then each Recordset row.
		for (int i = 0; i < maps.size(); ++i) {
			// maps.get(i) is typed HashMap, so this resolves to the HashMap overload. Nested maps
			// are therefore written one level deep, with leaf values as text.
			toXmlString(sb, maps.get(i), mapName.get(i), prefix);
		}
		for (int i = 0; i < ds.size(); ++i) {
			dsName2 = dsName.get(i);
			Recordset rs = ds.get(i);
			for (int j = 0; j < rs.size(); ++j) {
				// Each row is wrapped and written under the Recordset's key, so a three-row set
				// named "x" becomes three sibling <x> elements.
				ds2 = new VDataBus(rs.get(j));
				toXmlString(sb, ds2, dsName2, prefix);
			}
		}
		if (oldLeng == sb.length()) {
			// If nothing was written, the newline after the opening tag is dropped, giving
			// "<node><!-- 空记录 --></node>" on one line.
			sb.setLength(oldLeng - 1);
			sb.append("<!-- 空记录 -->");
		} else {
			// Strips the two spaces added above, so the closing tag lines up with its opening tag.
			sb.append(prefix.substring(0, prefix.length() - 2));
		}
		sb.append("</").append(node).append(">\n");
	}

	/**
	 * Unlike the VDataBus overload, this one always writes the tags, with the empty-record comment
	 * when the map has no entries.
	 */
	private static void toXmlString(StringBuilder sb, HashMap<String, Object> ds, String node, String prefix) {
		sb.append(prefix).append("<").append(node).append(">");
		if (ds.isEmpty()) {
			sb.append("<!-- 空记录 -->");
		} else {
			sb.append('\n');
			prefix += "  ";
			Object tmp;
			String name;
			for (Map.Entry<String, Object> e : ds.entrySet()) {
				name = e.getKey();
				tmp = e.getValue();
				if (tmp == null) {
					continue;
				}
				if (!(tmp instanceof String)) {
					// Non-String values become their class name, so an Integer is written as
					// "java.lang.Integer".
					tmp = tmp.getClass().getName();
				}
				XmlUtil.addElement(sb, prefix, name, (String) tmp);
			}
			sb.append(prefix.substring(0, prefix.length() - 2));
		}
		sb.append("</").append(node).append(">\n");
	}

	/***
	 * 把实体Map中的值转化为xml字符串
	 * @param dbu 实体Map
	 * @return 转化后的String类型值
	 */
	public String toString(DataBus dbu) {
		StringBuilder sb = new StringBuilder(512);
		// The header names GBK, the same charset createFile writes with, so the declared and
		// actual encodings agree.
		XmlUtil.prepareXmlHead(sb, "GBK");
		// The root element is data-bus, and top-level children start with no indentation.
		toXmlString(sb, new VDataBus(dbu), "data-bus", "");
		return sb.toString();
	}

	/**
	 * 此处为getter方法，用以获取出案word的zip包存放路径
	 */
	public static String getPrintfilePath() {
		return printfilePath;
	}

	/**
	 * 此处为setter方法，用以设置出案word的zip包存放路径
	 */
	public static void setPrintfilePath(String printfilePath) {
		OperationFile.printfilePath = printfilePath;
	}

	public String getPrintPath() {
		return printPath;
	}

	public void setPrintPath(String printPath) {
		this.printPath = printPath;
	}

	/**
	 * 此处为getter方法，用以获取压缩包路径
	 */
	public String getZipfile() {
		return zipfile;
	}

	/**
	 * 此处为setter方法，用以设置压缩包路径
	 */
	public void setZipfile(String zipfile) {
		this.zipfile = zipfile;
	}
	/**
     * 将指定的文件或目录压缩为zip
     * @param zipFilePath 压缩文件名
     * @param srcPath 需要压缩文件或目录名
     * @throws IOException
     */
	public static void zip(String zipFilePath, String srcPath) throws IOException{
	  File srcFile = new File(srcPath);
	  zip(zipFilePath, srcFile);	
	}
	
	 /**
     * 将指定的文件或目录压缩为zip
     * @param zipFilePath 压缩文件名
     * @param srcFile 需要压缩文件或目录
     * @throws IOException 
     */
	public static void zip(String zipFilePath, File srcFile) throws IOException{
        ZipOutputStream zos = new ZipOutputStream(new FileOutputStream(zipFilePath));
        // Sets the charset used for entry names in the archive.
        zos.setEncoding("GBK");
        // The empty base name keeps the top folder's own name out of the archive. Zipping /x/dir
        // holding f.txt and sub/g.txt gives the entries "f.txt", "sub/" and "sub/g.txt".
        zip(zos, srcFile, "");
        // Closing writes the archive's central directory; the zip is not complete before this.
        zos.close();		
	}
	
	/**
	 * zip流处理
	 * @param zos
	 * @param srcFile
	 * @param baseName
	 * @throws IOException
	 */
	public static void zip(ZipOutputStream zos, File srcFile, String baseName) throws IOException{
        if(srcFile.isDirectory()){
        	File[] listFiles=srcFile.listFiles();
        	if(StringUtils.isNotEmpty(baseName)){
        		baseName=baseName+"/";
        		// Folders get an explicit entry ending in "/", so empty subfolders still appear in
        		// the archive.
        		zos.putNextEntry(new ZipEntry(baseName));
        	}
        	for (int i=0;i<listFiles.length;i++) {
        		zip(zos, listFiles[i], baseName+listFiles[i].getName());        		
			}
        }else{
        	// A plain file passed at the top level has an empty base name and is stored under its
        	// own file name.
        	ZipEntry entry = new ZipEntry(StringUtils.isEmpty(baseName) ? srcFile.getName() : baseName);
        	zos.putNextEntry(entry);
        	FileInputStream fin = new FileInputStream(srcFile);
        	int bit;
        	 byte[] data = new byte[1024];
        	// Copies in 1024-byte chunks, writing only the bytes each read returned.
        	while ((bit = fin.read(data)) != -1) {
        		zos.write(data, 0, bit);
        	}
        	fin.close();
        }
	
	}
	
	/**
     *  复制一个文件到指定目录
     *
     * @param fromFile 原文件
     * @param toFile 目标文件
     * @throws IOException
     */
    public void copyFile(File fromFile, File toFile) throws IOException {
        FileInputStream ins = new FileInputStream(fromFile);
        try {
        BufferedInputStream bins = new BufferedInputStream(ins);
        // The target is created or overwritten.
        FileOutputStream outs = new FileOutputStream(toFile);
        try {
        BufferedOutputStream bouts = new BufferedOutputStream(outs);
        //以10k为单位，每次拷贝10k
        byte[] tempbytes = new byte[10240];
        int byteread = 0;
        while ((byteread = bins.read(tempbytes)) != -1)
            bouts.write(tempbytes, 0, byteread);

        bouts.flush();
        bins.close();
        bouts.close();
        } finally {
        // The raw streams are closed in finally blocks, so the handles are released even if
        // reading or writing throws. Closing them again after the buffered wrappers have closed
        // them does nothing.
        outs.close();
        }
        } finally {
        ins.close();
        }
    }

    /**
     * 复制一个目录下面的文件等到另一个目录
     *
     * @param fromDirectory 原目录
     * @param toDirectory 目标目录
     * @throws IOException
     */
    public void copyDirectiory(String fromDirectory, String toDirectory) throws IOException {
        // 创建目标目录
        File to = new File(toDirectory);
        // Creates the target and any missing parents; an existing target is reused.
        to.mkdirs();
        //获取当前目录的所有文件
        File[] fromFile = new File(fromDirectory).listFiles();
        for (int i = 0; i < fromFile.length; i++) {
            //当前文件是文件，直接复制
        	if(fromFile[i].isFile()){
        		File sourcefile = fromFile[i];
        		
        		// The target file keeps the source file's name inside the target folder.
        		File targefile = new File(new File(toDirectory).getAbsolutePath()+File.separator+fromFile[i].getName());
        		
        		copyFile(sourcefile, targefile);
        	}
        	
        	// Entries that are neither files nor folders are skipped. Subfolders are copied
        	// recursively with the same layout.
        	if(fromFile[i].isDirectory()){
        		// 如果是一个子目录，循坏迭代
        		 copyDirectiory(fromDirectory + "/" + fromFile[i].getName(), toDirectory
                         + "/" + fromFile[i].getName());
        	}
        }
    }
        
        /**
		 * 判断目录中是否存在该文件
		 * @param dir
		 * @param filename
		 * @return boolean
		 */
        public static boolean isContainFile(String dir, String filename){
			boolean isContainFile = false;
			
			// A null or empty dir, or one that is not a directory, gives false.
			if(StringUtils.isNotEmpty(dir)){
				File d = new File(dir);
				if(d.isDirectory()){
					for(String tmp : d.list()){
						// Only the directory's direct entries are checked, and names match
						// regardless of case, so "A.XML" matches "a.xml".
						if(filename.equalsIgnoreCase(tmp)){
							isContainFile = true;
							break;
						}
					}
				}
			}
			
			return isContainFile;
		}

	public static String getDzhzPath() {
		return dzhzPath;
	}

	public static void setDzhzPath(String dzhzPath) {
		OperationFile.dzhzPath = dzhzPath;
	}

	public static String getDzgwPath() {
		return dzgwPath;
	}

	public static void setDzgwPath(String dzgwPath) {
		OperationFile.dzgwPath = dzgwPath;
	}

	public String getDzgwfilepath() {
		return dzgwfilepath;
	}

	public void setDzgwfilepath(String dzgwfilepath) {
		this.dzgwfilepath = dzgwfilepath;
	}
}
