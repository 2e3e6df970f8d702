/*
 * Represents one module archive in the module directory. It tracks the archive's MD5 value,
 * modification time and whether it is encrypted. loadModule opens the archive, decrypts a .sar
 * file through DES, and walks every zip entry. Each entry is routed by name: jsp pages are written
 * under the root path, class files go into the shared class map or the classes directory, and
 * resource and txn-config files go under ModuleConfig's resource directory. The rest becomes
 * in-memory data or manifest metadata. modifyFlag decides whether existing files on disk are
 * overwritten, and loadedFlag records whether the last load finished.
 */
package cn.rensaza.common.component.module;

import cn.rensaza.common.component.PathPool;
import cn.rensaza.common.component.TxnConstants;
import cn.rensaza.common.component.asm.AsmConfig;
import cn.rensaza.common.component.exception.TxnErrorException;
import cn.rensaza.common.component.exception.TxnException;
import cn.rensaza.common.component.logger.LOG;
import cn.rensaza.common.component.logger.LogFactory;
import cn.rensaza.common.component.security.DES;
import cn.rensaza.common.component.security.MD5;
import cn.rensaza.common.component.util.FileUtil;
import cn.rensaza.common.component.util.encoding.convert.FileConverter;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * 
 *         模块文件，用于加载一个组件模块
 */
public class ModuleFile {
    protected static final LOG log = LogFactory.getLogger(ModuleFile.class.getName());

    private String fileName = null; // 文件名称
    private String fullName = null; // 文件全名称
    private long lastModified = 0; // 最后一次更新时间
    /**
     * Compared against a freshly computed value in setFileName to detect a changed archive; null
     * until a value is supplied or computed.
     */
    private String md5Code = null; // 缺省为无效代码
    /**
     * When true, jsp pages are rewritten and resource, class and txn files overwrite existing
     * copies; otherwise only missing files are written.
     */
    private boolean modifyFlag = false; // 是否被修改
    private boolean encryptFlag = false; // 是否加密文件
    /**
     * Set only at the end of a successful loadModule; ModuleConfig.reloadModule reads it to choose
     * which modules to load again.
     */
    private boolean loadedFlag = false; // 是否已经加载

    /**
     * These three are filled from the archive's MANIFEST.MF during loadDataFile.
     */
    private String createdBy = ""; // 创建者
    private String moduleName = ""; // 模块名称
    private String buildVersion = ""; // 编译版本
    
    /**
     * 构造函数
     * @param fileName
     * @param md5Code
     */
    public ModuleFile(String fileName, String md5Code) {
        super();

        // 获取md5
        if (md5Code == null || md5Code.length() == 0) {
            // A null or empty stored value means the file is new to the list, so the value is
            // computed and, when available, the file is marked modified. The flag must be settled
            // before setFileInfo, which reads it.
            this.md5Code = getMd5Code(fileName);
            if (this.md5Code != null)
                modifyFlag = true;
        } else {
            this.md5Code = md5Code;
        }

        setFileInfo(fileName);
    }

    /**
     * @return the fileName
     */
    public String getFileName() {
        return fileName;
    }

    /**
     * @param fileName the fileName to set
     */
    public void setFileName(String fileName) {
        // The archive counts as modified only when a value can be computed and differs from the
        // stored one, or none was stored; a null result leaves the flag unchanged. This runs
        // before setFileInfo for the same reason as in the constructor.
        String md5 = getMd5Code(fileName);
        if (md5 != null && (md5Code == null || md5.compareTo(md5Code) != 0)) {
            md5Code = md5;
            modifyFlag = true;
        }
        setFileInfo(fileName);
    }

    /**
     * @return the md5Code
     */
    public String getMd5Code() {
        return md5Code;
    }

    /**
     * @return the modifyFlag
     */
    public boolean isModifyFlag() {
        return modifyFlag;
    }

    /**
     * @param modifyFlag
     *            the modifyFlag to set
     */
    public void setModifyFlag(boolean modifyFlag) {
        this.modifyFlag = modifyFlag;
    }

    /**
     * @return the encryptFlag
     */
    public boolean isEncryptFlag() {
        return encryptFlag;
    }

    /**
     * @return the loadedFlag
     */
    public boolean isLoaded() {
        return loadedFlag;
    }

    /**
     * 获取最后一次更新时间
     * @return the lastModified
     */
    public long getLastModified() {
        return lastModified;
    }

    /**
     * 检查文件是否已经修改过；采用方法是比对最后更新时间和注册文件文件中的时间
     * @return true文件有更新
     */
    public boolean checkModified() {
        // Returns false when no module path was set or the file is gone; otherwise a disk
        // timestamp newer than the recorded one means modified.
        if (fullName != null) {
            File fp = new File(fullName);
            if (fp.exists() && fp.lastModified() > lastModified) {
                return true;
            }
        }

        return false;
    }

    /**
     * 读取文件的md5签名
     * @param moduleFileName
     * @return
     */
    public String getMd5Code(String moduleFileName) {
        // Returns null when PathPool has no root path; otherwise the value is taken from
        // PathPool.MODULE_PATH joined with the name.
        if (PathPool.getRootPath() == null) // 系统不在内存中，则无效
            return null;

        moduleFileName = PathPool.MODULE_PATH + moduleFileName;

        // 获取改文件的MD5码
        return MD5.getMD5Code(moduleFileName);
    }

    /**
     * 设置文件名称以及相关文件属性信息
     * @param moduleFileName
     */
    private void setFileInfo(String moduleFileName) {
        this.fileName = moduleFileName;

        this.encryptFlag = false;
        // ptr > 0 skips names whose only dot is first: "a.sar" is encrypted, ".sar" is not, and
        // the comparison is case-sensitive.
        int ptr = moduleFileName.lastIndexOf('.');
        if (ptr > 0) {
            String ext = moduleFileName.substring(ptr + 1);
            if (ext.compareTo("sar") == 0)
                this.encryptFlag = true;
        }

        String path = PathPool.getModulePath();
        // With no module path configured, fullName is left as it was, so loadModule may fall back
        // to PathPool.MODULE_PATH; lastModified changes only if the file exists.
        if (path != null) { // 在调试模式，则路径为中间模块目录；否则，在系统文件中
            fullName = path + moduleFileName;
            File fp = new File(fullName);
            if (fp.exists())
                lastModified = fp.lastModified();
        }
        // Flags AsmConfig when the xdao module is modified; this reads modifyFlag, which is why
        // callers set it first.
        if (ModuleConfig.MODULE_XDAO_BEACON_SYS.equals(this.fileName) && modifyFlag)
        	AsmConfig.daoModuleModifyFlag =true;
    }

    
    /**
     * @return the buildVersion
     */
    public String getBuildVersion() {
        return buildVersion;
    }

    /**
     * @return the createdBy
     */
    public String getCreatedBy() {
        return createdBy;
    }

    /**
     * @return the moduleName
     */
    public String getModuleName() {
        return moduleName;
    }

    /**
     * 加载服务组件文件
     */
    protected void loadModule(Map<String, ModuleDataFile> clazzList, StringBuilder info) throws TxnException {
        // Cleared first so the flag stays false if the archive is missing or any step below
        // throws.
        loadedFlag = false; // 禁止加载，防止中间出现插件错误。

        InputStream is = null;

        String moduleFileName = fullName;
        if (moduleFileName == null) {
            moduleFileName = PathPool.MODULE_PATH + fileName;
        }

        try { // 装载模块
            is = FileUtil.getResourceAsStream(moduleFileName);
        } catch (TxnException e) {
            // A missing archive is logged and skipped without an exception, leaving the module
            // unloaded.
            log.error("模块文件[" + moduleFileName + "]不存在");
            return; // 忽略加载
        }

        try {
            // For .sar files the stream is replaced by an in-memory decrypted copy, so the finally
            // block closes that copy while decodeModule closes the original.
            if (isEncryptFlag()) {
                is = decodeModule(is);
            }

            loadAllFiles(is, clazzList);
        } catch (TxnException e) {
            // A TxnException keeps its type with the file name added; any other failure is wrapped
            // as TxnErrorException.
            e.addMessage("解析组件文件[" + moduleFileName + "]时错误");
            throw e;
        } catch (Throwable ex) {
            throw new TxnErrorException("101018:加载服务模块时错误",
                    "加载模块文件[" + moduleFileName + "]时错误", ex); // 加载文件错误
        } finally {
            FileUtil.closeInputStream(is); // 关闭输入流
        }

        loadedFlag = true; // 更新最新的加载状态，以便允许插件正常加载
        info.append("\n文件[").append(fileName).append("],名称[").append(moduleName).append("],版本号[")
            .append(buildVersion).append("]");
    }

    /**
     * 解码文件
     * @param is
     * @return
     */
    private InputStream decodeModule(InputStream is) throws TxnException {
        // The whole encrypted file is read into memory before DES decoding, so memory use grows
        // with archive size.
        byte[] data = FileUtil.readFile(is); // 读出所有加密字节
        data = DES.getInstance().decode(data);
        ByteArrayInputStream bis = new ByteArrayInputStream(data);

        try {
            is.close(); // 关闭老的输入流
        } catch (Exception e) {
            log.error("关闭文件时错误");
        }

        return bis;
    }

    /**
     * 加载zip文件中的所有文件
     * @param is 输入流
     * @param clazzList 加载的类列表
     * @throws TxnException
     */
    private void loadAllFiles(InputStream is, Map<String, ModuleDataFile> clazzList) throws TxnException {
        try {
            ZipInputStream zin = new ZipInputStream(is);
            ZipEntry entry;
            // Routing follows the order of the checks: a name starting with "jsp" or "txn-config"
            // goes there even if it ends in .class, and a .class file under modules/resource
            // counts as a class. Directory entries and null names are skipped, and anything
            // unmatched falls through to loadDataFile.
            while ((entry = zin.getNextEntry()) != null) {
                if (entry.isDirectory())
                    continue;

                String entryName = entry.getName();
                if (entryName == null)
                    continue;

                if (entryName.startsWith("jsp")) { // jsp目录
                	// JSP pages are written only for modified archives; otherwise the entry is
                	// left unread.
                	if (modifyFlag)
                		loadJspFile(zin, entryName); // 加载jsp
                } else if (entryName.startsWith("txn-config")) {
                	// Txn files are always passed on; addTxnFile decides whether to write and
                	// registers the name either way.
                	loadTxnFile(zin, entryName); // 加载Txn基本文件
                } else if (entryName.endsWith(".class")) { // class文件
                    if (entryName.startsWith(TxnConstants.CLASS_DIRECTORY))
                    	loadClasses(clazzList, zin, entryName); // 加载类
                    else
                    	loadOtherClass(zin, entryName); // 加载其他目录类
                } else if (entryName.startsWith("modules/resource")) { // 加载资源文件
                	loadResourceFile(zin, entryName);
                } else { // 记录所有文件，用于初始化。由于sql/xml两种文件采用文件形式解析，所以此处将所有的文件加载进来
                	loadDataFile(zin, entryName);
                }
            }
            // Closing the zip stream also closes the stream that loadModule closes in its finally
            // block.
            zin.close();
        } catch (TxnException ex) {
            throw ex;
        } catch (Exception e) {
            throw new TxnErrorException("101018:加载服务模块时错误", "加载服务模块时错误", e); // 加载文件错误
        }
    }

    /**
     * 加载jsp目录下的文件
     * @param zin
     * @param entryName
     * @throws TxnException
     */
    private void loadJspFile(ZipInputStream zin, String entryName) throws TxnException {
        String rootPath = PathPool.getRootPath();
        if (rootPath != null) {
            // substring(3) drops only the "jsp" prefix, so "jsp/a/b.jsp" becomes rootPath +
            // "/a/b.jsp"; a result outside the root path is logged and skipped.
            String fileName = rootPath + entryName.substring(3); // 去除jsp前缀
            if (!isInsideDir(rootPath, fileName)) {
                log.error("文件[" + entryName + "]不在目标目录中，忽略加载");
                return;
            }
            // 按文件类型进行转换
            String fileType = this.getFileType(entryName);
            // HTML, JSP and JavaScript entries pass through the matching converter, and other
            // files are saved unchanged.
            if (fileType != null) {
                FileConverter.getInstance("module$$$$" + fileType)
                    .convert(zin, new File(fileName), false);
            } else {
                FileUtil.saveFile(fileName, zin); // 保存到对应的文件中
            }
        }
    }

    /**
     * 根据文件名称获取文件类型
     * @param entryName（文件后缀是小写的）
     * @return
     */
    private String getFileType(String entryName) {
        // Each row holds a type and a comma-separated suffix list; suffixes are trimmed and tested
        // in row order, so "a.htm" gives HTML and "a.css" gives JavaScript. Matching is
        // case-sensitive, and null means no conversion.
        String[][] fileTypes = {
            { "HTML", ".html, .htm" }, { "JSP", ".jsp" }, { "JavaScript", ".js, .css" }
        };
        for (String[] fileType : fileTypes) {
            if (fileType.length < 2) {
                continue;
            }
            String nameSuffixs = fileType[1];
            if (nameSuffixs == null || nameSuffixs.equals("")) {
                continue;
            }
            String[] suffixs = nameSuffixs.split(",");
            for (String suffix : suffixs) {
                if (entryName.endsWith(suffix.trim())) {
                    return fileType[0];
                }
            }
        }
        return null;
    }

    /**
     * 将类目录以外的class文件保存到classes目录中
     * @param zin
     * @param entryName
     * @throws TxnException
     */
    private void loadOtherClass(ZipInputStream zin, String entryName) throws TxnException {
        String classesPath = PathPool.getClassesPath();
        if (classesPath != null) {
            // The entry path is kept as is under the classes path; these files go to disk and are
            // not added to the class map. Nothing happens when there is no classes path.
            String resourceFile = classesPath + entryName;//拼装路径
            if (!isInsideDir(classesPath, resourceFile)) {
                log.error("文件[" + entryName + "]不在目标目录中，忽略加载");
                return;
            }
            // Written only if modified or absent; otherwise the entry bytes are skipped by the
            // next getNextEntry.
            if(modifyFlag || !new File(resourceFile).exists()){
            	byte[] bs =FileUtil.readFile(zin);
            	FileUtil.saveFile(resourceFile, bs);
            }
        }
    }
    
    /**
     * 加载所有的资源文件
     * @param zin
     * @param entryName
     * @throws TxnException
     */
    private void loadResourceFile(ZipInputStream zin, String entryName) throws TxnException {
        String resourcePath = ModuleConfig.getResourcePath();
        String resourceFile = null;

        // 17 is the length of "modules/resource/", so "modules/resource/menu/m.xml" gives
        // "menu/m.xml".
        String name = entryName.substring(17); // 获取文件名称

        // codemap, functxn and menu files get the module name inserted, so same-named files from
        // different modules land in different files: for module "a.jar", "menu/m.xml" becomes
        // resourcePath + "menu/a.m.xml". The length()-4 cut removes a four-character extension
        // such as ".jar" or ".sar".
        if (name.startsWith("codemap") || name.startsWith("functxn")
                || name.startsWith("menu")) {
            int ptr = name.lastIndexOf("/");
            StringBuilder buf = new StringBuilder();
            buf.append(resourcePath).append(name.substring(0, ptr)).append("/");
            buf.append(fileName.substring(0, fileName.length() - 4)).append(".")
                .append(name.substring(ptr + 1));
            resourceFile = buf.toString(); // 资源文件名称
        } else { // 直接使用setting/function/menu等指定的名称编写方法
            resourceFile = resourcePath + name; // 资源文件名称
        }
        if (!isInsideDir(resourcePath, resourceFile)) {
            log.error("文件[" + entryName + "]不在目标目录中，忽略加载");
            return;
        }
		// Same write-if-modified-or-missing rule as loadOtherClass.
		if(modifyFlag || !new File(resourceFile).exists()){// 只对修改过或尚未物理化的文件进行物理化
			byte[] bs =FileUtil.readFile(zin);//读到内存中
			FileUtil.saveFile(resourceFile, bs);
		}
    }

    /**
     * 加载交易文件到TXN-CONFIG目录中
     * @param zin
     * @param entryName
     * @throws TxnException
     */
    private void loadTxnFile(ZipInputStream zin, String entryName) throws TxnException {
        // 生成资源文件
        ModuleConfig.getInstance().addTxnFile(entryName, zin, modifyFlag); // 存放到资源目录中
    }

    /**
     * 判断文件是否位于指定目录之内
     * @param basePath 目录
     * @param filePath 文件路径
     * @return
     */
    private static boolean isInsideDir(String basePath, String filePath) {
        try {
            String base = new File(basePath).getCanonicalPath();
            String target = new File(filePath).getCanonicalPath();
            String prefix = base.endsWith(File.separator) ? base : base + File.separator;
            return target.startsWith(prefix);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * 加载数据文件
     * @param zin
     * @param entryName
     * @throws TxnException
     */
    private void loadDataFile(ZipInputStream zin, String entryName) throws TxnException {
    	// META-INF entries other than MANIFEST.MF are ignored and not stored as data.
    	if (entryName.startsWith("META-INF")) { // 解析MANIFEST文件

    		if (entryName.endsWith("MANIFEST.MF")) {
				// The reader is never closed, because closing it would close zin and stop the
				// entry loop in loadAllFiles.
				BufferedReader in = null;
				try {
					in = new BufferedReader(new InputStreamReader(zin,"UTF-8")); // 读入
					String str = in.readLine();
					while (str != null) {
						// Each line splits at its first colon; keys are compared case-sensitively
						// and unknown keys are ignored, so "build-version: x" sets buildVersion to
						// "x".
						int ptr = str.indexOf(":");
						if (ptr > 0) {
							String name = str.substring(0, ptr).trim();
							String value = str.substring(ptr + 1).trim();

							if (name.compareTo("Created-By") == 0) {
								createdBy = value;
							} else if (name.compareTo("module-name") == 0) {
								moduleName = value;
							} else if (name.compareTo("build-version") == 0) {
								buildVersion = value;
							}
						}
						str = in.readLine();
					}
				} catch (Throwable e) {

					// Any read error replaces all three values with the same placeholder rather
					// than failing the load.
					buildVersion = "未知"; // 版本号
					moduleName = "未知"; // 模块名称
					createdBy = "未知"; // 创建人信息
				}
			}
    	} else {
	        // Other entries are stored under their full entry name through addDataFile, where a
	        // later module's copy replaces an earlier one.
	        byte[] raw = FileUtil.readFile(zin);
	        ModuleConfig.getInstance().addDataFile(entryName, raw);
    	}
    }

    /**
     * 加载所有的Class文件
     * @param clazzList
     * @throws TxnException
     */
    private void loadClasses(Map<String, ModuleDataFile> clazzList, ZipInputStream zin, 
            String entryName) throws TxnException {
        // The whole entry path is converted: both separators become dots and the six-character
        // ".class" is removed, so "x/y/A.class" becomes key "x.y.A", with any leading directory
        // kept. The same key from a later entry or module overwrites the stored bytes.
        entryName = entryName.replace('/', '.'); // 避免使用不同操作系统的转意符号
        entryName = entryName.replace('\\', '.');
        String clazzName = entryName.substring(0, entryName.length() - 6); // 去除.class部分

        byte[] raw = FileUtil.readFile(zin);

        ModuleDataFile clazz = clazzList.get(clazzName);
        if (clazz != null) {
            clazz.setData(raw);
        } else {
            clazz = new ModuleDataFile(clazzName, raw);
            clazzList.put(clazzName, clazz);
        }
    }
}
