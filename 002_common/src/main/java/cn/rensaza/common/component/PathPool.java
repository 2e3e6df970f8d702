/*
 * Keeps the platform's directory and file locations in static fields that every caller shares. The
 * static block derives the web-application paths from the fixed root. The setters derive the temp,
 * resource, share, project, upload and download paths, so their order matters: setTempPath must
 * come before setUploadFilePath or setDownloadFilePath is called with null, and setResourcePath
 * should come before setSharePath and initAllPath. initAllPath then creates the configured
 * directories. The getUserPath, getUserIndexFile and getCachePath methods build per-user file
 * locations, creating folders on demand and rejecting any path that resolves outside its base
 * folder.
 */
package cn.rensaza.common.component;

import cn.rensaza.common.component.array.StringArray;
import cn.rensaza.common.component.asm.filepath.GenUserPath;
import cn.rensaza.common.component.asm.filepath.UserPath;
import cn.rensaza.common.component.exception.TxnDataException;
import cn.rensaza.common.component.exception.TxnErrorException;
import cn.rensaza.common.component.exception.TxnException;
import cn.rensaza.common.component.logger.LOG;
import cn.rensaza.common.component.logger.LogFactory;
import cn.rensaza.common.component.thread.ThreadValue;
import cn.rensaza.common.component.util.DateUtil;
import cn.rensaza.common.component.util.FileUtil;
import cn.rensaza.common.component.util.UUIDGenerator;
import cn.rensaza.common.context.DataBus;
import cn.rensaza.common.context.Recordset;
import cn.rensaza.common.context.TxnContext;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * 存储平台API缺省使用的文件路径
 */
public class PathPool {
	protected static final LOG log = LogFactory.getLogger(PathPool.class
			.getName());
	/**
	 * Taken once from TxnConstants.ROOT_PATH. When it is null, the static block leaves every
	 * web-derived path null, so those getters return null.
	 */
	private static String rootPath = TxnConstants.ROOT_PATH;

	/**
	 * A classpath string built once by prepareLibPath. It stays null when rootPath is null or
	 * empty.
	 */
	private static String libPath = null;

	// 平台文件路径
	// 临时文件夹
	private static String tempPath = null;

	// 动作路径映射配置文件(HOME/WEB-INF/classes/config/txn/struts.xml)
	public static final String STRUTS_FILE_NAME = "/config/txn/struts.xml";
	private static String strutsFileName = null;
	// 代码缓存信息文件(资源路径/pcache/codeindex.xml)
	public static final String CODEINDEX_CACHE_NAME = "/pcache/codeindex.xml";
	private static String codeCacheFileName = null;

	// JAVA_CLASS存放路径(HOME/WEB-INF/classes/)
	public static final String CLASSES_PATH = "/WEB-INF/classes/";
	private static String classesPath = null;
	// WEB_LIB存放路径(HOME/WEB-INF/lib/)
	public static final String WEB_LIB_PATH = "/WEB-INF/lib/";
	private static String webLibPath = null;

	// 模块配置文件存放路径(HOME/WEB-INF/classes/modules/)
	public static final String MODULE_PATH = "/WEB-INF/classes/modules/";
	private static String modulePath = null;

	// Struts映射配置文件存放路径(HOME/WEB-INF/struts/)
	public static final String STRUTS_CONFIG_PATHNAME = "/WEB-INF/struts/";
	private static String webStrutsPath = null;
	private static String projStrutsPath = null;

	// web-service配置文件存放路径
	// (HOME/WEB-INF/classes/config/web-service/)
	public static final String WEBSERVICE_CONF_PATHNAME = "/WEB-INF/classes/config/web-service/";
	private static String webWebservicePath = null;
	private static String projWebservicePath = null;

	// 动态数据源配置文件存放路径(HOME/WEB-INF/classes/config/dao/default/)
	public static final String DAO_DEFAULT_CONF_PATHNAME = "/WEB-INF/classes/config/dao/default/";
	private static String webDaoDefaultPath = null;
	private static String projDaoDefaultPath = null;

	// 备份路径(临时文件夹/backup/)
	private static String backupDate = "";
	private static String backupPath = null;

	/*****************************************************************************
	 * 工程相关目录
	 ****************************************************************************/
	private static String sourcePath = null;
	private static String cvsPath = null;
	private static String projectPath = null;
	/**
	 * Starts as an empty array so callers can iterate before setProjectPath has run.
	 */
	private static String[] projectModulesPath = new String[0];

	// 根据WEB根目录初始化平台路径
	static {
		libPath = prepareLibPath(rootPath);
		if (rootPath != null) {
			classesPath = rootPath + PathPool.CLASSES_PATH;
			webLibPath = rootPath + PathPool.WEB_LIB_PATH;
			modulePath = rootPath + PathPool.MODULE_PATH;
			// classesPath already ends with "/", so the leading slash of the constant is dropped.
			// For example, rootPath "/app" gives "/app/WEB-INF/classes/config/txn/struts.xml".
			strutsFileName = classesPath + PathPool.STRUTS_FILE_NAME.substring(1);
			webStrutsPath = rootPath + PathPool.STRUTS_CONFIG_PATHNAME;
			webWebservicePath = rootPath + PathPool.WEBSERVICE_CONF_PATHNAME;
			webDaoDefaultPath = rootPath + PathPool.DAO_DEFAULT_CONF_PATHNAME;
		}
	}

	public static String getRootPath() {
		return rootPath;
	}

	public static String getLibPath() {
		return libPath;
	}

	public static String getLibPath(String homePath) {
		return prepareLibPath(homePath);
	}

	public static String getSourcePath() {
		return sourcePath;
	}

	public static void setSourcePath(String path) {
		// formatPath turns backslashes into slashes, adds a trailing "/", expands "$HOME", and
		// maps null or empty input to null.
		sourcePath = formatPath(path);
	}

	public static String getSourceFile(String fileName) {
		if (sourcePath == null || fileName == null)
			return null;
		// Expects a non-empty name. The leading slash is removed because sourcePath already ends
		// with "/".
		if (fileName.charAt(0) == '/')
			fileName = fileName.substring(1);
		return sourcePath + fileName;
	}

	public static String getCvsPath() {
		return cvsPath;
	}

	public static void setCvsPath(String path) {
		cvsPath = path;
	}

	public static String[] getProjectModulesPath() {
		return projectModulesPath;
	}

	public static String getProjectPath() {
		return projectPath;
	}

	public static void setProjectPath(String path) {
		// Because && binds tighter than ||, this reads as "path is non-empty, or rootPath is
		// null". With no root, even a null path takes this branch: "" splits to [""], formatPath
		// returns null, and projectPath becomes null.
		if (path != null && (!path.equals("")) || rootPath == null) {
			// The first segment is the project folder and the rest are module folders. For
			// example, "D:\\proj;m1;;m2" gives projectPath "D:/proj/" and modules "m1/" and "m2/".
			String[] tmp = (path == null ? "" : path).split(";");
			projectPath = formatPath(tmp[0]);
			StringArray modulesArray = new StringArray();
			for (int ii = 1; ii < tmp.length; ii++) {

				// Empty segments, such as those between doubled semicolons, are skipped.
				if (tmp[ii] == null || tmp[ii].equals(""))
					continue;
				modulesArray.add(formatPath(tmp[ii]));
			}

			projectModulesPath = modulesArray.toArray();

		} else {
			// This branch keeps any module list set earlier and only resets the project folder to
			// the web root.
			projectPath = rootPath + "/";
		}
		// The project variants of the config folders are derived only when a project folder
		// exists. The constants' leading slash is dropped because projectPath ends with "/".
		if (projectPath != null) {
			projStrutsPath = projectPath + PathPool.STRUTS_CONFIG_PATHNAME.substring(1);
			projWebservicePath = projectPath + PathPool.WEBSERVICE_CONF_PATHNAME.substring(1);
			projDaoDefaultPath = projectPath + PathPool.DAO_DEFAULT_CONF_PATHNAME.substring(1);
		}
	}

	public static String getProjectFile(String fileName) {
		if (projectPath == null || fileName == null)
			return null;
		if (fileName.charAt(0) == '/')
			fileName = fileName.substring(1);
		return projectPath + fileName;
	}

	/*****************************************************************************
	 * 文件处理相关目录
	 ****************************************************************************/
	// 上传文件目录(临时文件夹或指定目录/upload.temp/[服务器名/]日期/)
	private static String uploadFilePath = null;
	// 下载文件目录(临时文件夹或指定目录/download.temp/[服务器名/]日期/)
	private static String downloadFilePath = null;

	public static String getUploadFilePath() {
		return uploadFilePath;
	}

	public static void setUploadFilePath(String path) {
		// A null argument falls back to tempPath, so setTempPath must have run first.
		if (path == null)
			path = tempPath;
		else
			path = formatPath(path);
		uploadFilePath = path + "upload.temp/";
		String svrName = TxnConstants.SERVER_NAME;
		if (svrName != null)
			uploadFilePath += svrName + "/";
		// The date is fixed at call time, so the folder does not roll over by itself until this
		// setter is called again.
		uploadFilePath += UUIDGenerator.currentDate() + "/";
	}

	public static String getDownloadFilePath() {
		return downloadFilePath;
	}

	public static void setDownloadFilePath(String path) {
		// Same fallback rule and layout as the upload folder, using "download.temp/" instead.
		if (path == null)
			path = tempPath;
		else
			path = formatPath(path);
		downloadFilePath = path + "download.temp/";
		String svrName = TxnConstants.SERVER_NAME;
		if (svrName != null)
			downloadFilePath += svrName + "/";
		downloadFilePath += UUIDGenerator.currentDate() + "/";
	}

	/*****************************************************************************
	 * 文件处理相关目录END
	 ****************************************************************************/

	/*****************************************************************************
	 * 共享数据和文件相关目录
	 ****************************************************************************/
	// 资源文件目录
	private static String resourcePath = null;

	// 应用服务器公用文件目录(资源路径/share/)
	private static String sharePath = null;

	public static String getResourcePath() {
		return resourcePath == null ? TxnConstants.DEFAULT_RESOURCE_PATH
				: resourcePath;
	}

	public static void setTempPath(String path) {
		tempPath = formatPath(path);
		if (tempPath == null) {
			// Null or empty input falls back to the platform default temp folder.
			tempPath = TxnConstants.DEFAULT_TEMP_PATH;
		}
		// backupPath depends on tempPath, so changing the temp folder also moves the backup root.
		backupPath = tempPath + "backup/";
	}

	public static void setResourcePath(String path) {
		resourcePath = formatPath(path);
		if (resourcePath == null) {
			resourcePath = TxnConstants.DEFAULT_RESOURCE_PATH;
		}
		// The share-derived folders are filled only if setSharePath has not already set them. They
		// are built before the server name is appended, so the share tree is common to all
		// servers.
		if (sharePath == null) {
			sharePath = resourcePath + "share/";
			profilePath = sharePath + "profile/";
			shareTempPath = sharePath + ".temp/";
			userCachePath = sharePath + "ucache/";
		}
		String svrName = TxnConstants.SERVER_NAME;
		if (svrName != null)
			resourcePath += svrName + "/";

		embedDBPath = resourcePath + "embed-db/";
		tempFilePath = resourcePath + "freeze-temp-file/";
		codeCacheFileName = resourcePath
				+ PathPool.CODEINDEX_CACHE_NAME.substring(1);
	}

	public static String getSharePath() {
		// Falls back to the temp folder when no share folder has been set.
		return sharePath == null ? tempPath : sharePath;
	}

	public static void setSharePath(String path) {
		sharePath = formatPath(path);
		if (sharePath == null) {
			// With no share path, this falls back to resourcePath, which may already carry the
			// server-name suffix. The profile, .temp and ucache paths keep whatever values they
			// had before.
			sharePath = resourcePath;
		} else {
			profilePath = sharePath + "profile/";
			shareTempPath = sharePath + ".temp/";
			userCachePath = sharePath + "ucache/";
		}
	}

	// 代码缓存信息文件(资源路径/pcache/codeindex.xml)
	public static String getCodeCacheFileName() {
		return codeCacheFileName;
	}

	// 应用服务器共享文件目录(共享路径/.temp/)
	private static String shareTempPath = null;

	public static String getShareTempPath() {
		return shareTempPath;
	}

	// 临时文件目录(资源路径/freeze-temp-file/)
	private static String tempFilePath = null;
	// 用户配置文件目录(公用文件路径/profile/)
	private static String profilePath = null;
	// 嵌入数据库文件目录
	private static String embedDBPath = null;
	/*****************************************************************************
	 * 共享数据和文件相关目录END
	 ****************************************************************************/

	public static String getTempFilePath() {
		return tempFilePath;
	}

	public static String getProfilePath() {
		return profilePath;
	}

	public static String getEmbedDBPath() {
		return embedDBPath;
	}

	public static String getWebFile(String fileName) {
		if (rootPath == null || fileName == null)
			return null;
		if (fileName.charAt(0) != '/')
			fileName = "/" + fileName;
		return rootPath + fileName;
	}

	public static String getClassesPath() {
		return classesPath;
	}

	public static String getWebLibPath() {
		return webLibPath;
	}

	public static String getModulePath() {
		return modulePath;
	}

	public static String getStrutsFileName() {
		return strutsFileName;
	}

	public static String getProjStrutsPath() {
		return projStrutsPath;
	}

	public static String getProjWebservicePath() {
		return projWebservicePath;
	}

	public static String getProjDaoDefaultPath() {
		return projDaoDefaultPath;
	}

	public static String getWebStrutsPath() {
		return webStrutsPath;
	}

	public static String getWebWebservicePath() {
		return webWebservicePath;
	}

	public static String getWebDaoDefaultPath() {
		return webDaoDefaultPath;
	}

	public static String getTempPath() {
		return tempPath;
	}

	// 得到备份路径
	public static String getBackupPath() {
		try {
			String d = DateUtil.currentDate();
			String path = backupPath + d + "/";
			// backupDate remembers the last day whose folder was checked. The exists/mkdir work
			// therefore runs only on the first call of each new day.
			if (backupDate.compareTo(d) != 0) {
				File p = new File(path);
				if (!p.exists()) {
					// mkdir does not create parents, so backupPath itself must already exist;
					// initAllPath creates it.
					boolean rc = p.mkdir();
					if (!rc) {
						log.error("创建目录[" + path + "]时错误");
						throw new TxnDataException("FILE12:创建目录时错误", "创建目录["
								+ path + "]时错误");
					}
				}
				// Updated only after success, so a failed day is retried on the next call.
				backupDate = d;
			}

			return path;
		} catch (TxnException e) {
			// 已记录日志, 使用备份根目录
		} catch (Throwable e) {
			log.error("生成备份目录时错误", e);
		}
		// On any failure, the undated backup root is returned instead of the daily folder.
		return backupPath;
	}

	
	
	// 初始化所有目录
	protected static void initAllPath() {
		if (resourcePath != null)
			createPath(new File(resourcePath));

		if (sharePath != null)
			createPath(new File(sharePath));

		if (codeCacheFileName != null)
			createPath(new File(resourcePath + "/pcache"));

		if (userCachePath != null)
			createPath(new File(userCachePath));

		if (shareTempPath != null)
			createPath(new File(shareTempPath));

		if (profilePath != null)
			createPath(new File(profilePath));

		if (tempFilePath != null)
			createPath(new File(tempFilePath));

		if (embedDBPath != null)
			createPath(new File(embedDBPath));

		if (backupPath != null)
			createPath(new File(backupPath));

		// The upload and download paths may never have been set. new File(null) throws
		// NullPointerException, which is caught here and logged as a warning.
		try {
			createPath(new File(uploadFilePath));
		} catch (Throwable e) {
			log.warn("创建目录[" + uploadFilePath + "]时错误");
		}
		try {
			createPath(new File(downloadFilePath));
		} catch (Throwable e) {
			log.warn("创建目录[" + downloadFilePath + "]时错误");
		}
	}

	// 创建目录
	private static void createPath(File path) {
		try {
			if (!path.exists()) {
				// mkdirs also creates missing parents. A failure is only logged, so startup
				// carries on without the folder.
				boolean rc = path.mkdirs();
				if (!rc) {
					log.warn("创建目录[" + path.getAbsolutePath() + "]时错误");
				}
			}
		} catch (Throwable e) {
			log.warn("创建目录[" + path.getAbsolutePath() + "]时错误");
		}
	}

	// 生成包含系统类路径和WEB-INF/lib下jar包的类路径
	private static String prepareLibPath(String homePath) {
		// An empty or null home falls back to rootPath, and null is returned if that is also
		// missing.
		if (homePath == null || homePath.length() == 0) {
			homePath = rootPath;
			if (homePath == null || homePath.length() == 0)
				return null;
		}

		String libSlash = ";";
		// Entries are separated with ':' on Unix (as TxnConstants decides) and ';' otherwise.
		if (TxnConstants.isUnix())
			libSlash = ":";
		StringBuilder jars = new StringBuilder();
		// The result always starts with a separator, followed by the JVM classpath with its
		// backslashes turned into slashes.
		jars.append(libSlash);
		jars.append(System.getProperty("java.class.path").replace('\\', '/'));

		String libHome = homePath + PathPool.WEB_LIB_PATH;
		String[] files = FileUtil.getFileList(libHome, "jar");
		if (files != null) {
			for (String file : files) {
				// Each jar name returned for the lib folder is appended after libHome and a
				// separator.
				jars.append(libSlash).append(libHome).append(file);
			}
		}
		return jars.toString();
	}

	/**
	 * Maps a file-type code to the UserPath that resolves its folder. Later entries for the same
	 * type replace earlier ones.
	 */
	private static Map<String, UserPath> userPaths = new HashMap<String,UserPath>();

	public static Map<String, UserPath> getUserPaths() {
		return userPaths;
	}

	/**
	 * 设置用户相关HOME目录
	 * 
	 * @param pathList
	 */
	public static void setPathList(Recordset pathList) {
		if (pathList != null) {
			for (DataBus data : pathList) {
				String type = data.getValue("type");
				String path = data.getValue("path");

				// Rows missing either a type or a path are ignored rather than failing the whole
				// list.
				if (type == null || type.length() == 0 || path == null || path.length() == 0) {
					continue;
				}
				UserPath p = (new GenUserPath(path)).genUserPath();
				// When GenUserPath cannot build a resolver, the type is skipped and getUserPath
				// falls back to the default dated layout for it.
				if (p != null)
					userPaths.put(type, p);
			}
		}
	}

	public static void addUserPath(String fileType, String filePath) {
		UserPath p = (new GenUserPath(filePath)).genUserPath();
		if (p != null)
			userPaths.put(fileType, p);
	}

	/**
	 * 获取指定类型文件的存放目录
	 * 
	 * @param userName
	 *            用户名
	 * @param fileType
	 *            文件类型代码
	 * @param filePath
	 *            附加的子目录
	 * @param fileName
	 *            文件名称
	 * @return 完整的文件路径
	 * @throws TxnException
	 */
	public static String getUserPath(String userName, String fileType,
			String filePath, String fileName) throws TxnException {
		String path = null;
		String basePath = null;
		// A null type or an unregistered type selects the default layout in the else branch.
		UserPath pathFactory = fileType == null ? null : userPaths.get(fileType);
		if (pathFactory != null) {
			// The resolver's folder becomes the base, and the extra subfolder and file name must
			// stay inside it.
			path = pathFactory.getPath(userName, fileName);
			if (path == null) {
				throw new TxnErrorException("FILE13:目录不存在","获取文件[" + fileType + "]的目录时错误");
			}
			if (!path.endsWith("/")) {
				path += "/";
			}
			basePath = path;
		} else {
			String date;
			path = sharePath == null ? tempPath : sharePath;
			date = UUIDGenerator.currentDate();
			// The first four characters of the date string form one folder level and the rest form
			// the next. basePath stops before the user name, so the later check confines the user
			// name as well.
			basePath = path + "uploadfile/" + date.substring(0, 4) + "/"
					+ date.substring(4) + "/";
			path = basePath + userName + "/";
		}
		if (filePath != null) {
			// filePath must be non-empty when given. A leading slash is removed so it appends
			// relative to path.
			if (filePath.charAt(0) == '/') {
				filePath = filePath.substring(1);
			}
			if (!filePath.endsWith("/")) {
				filePath += "/";
			}
			path += filePath;
		}
		// Both the folder and the full file are checked after canonicalisation. A filePath,
		// fileName or userName containing "../" that climbs out of basePath is rejected, for
		// example filePath "../../etc".
		if (!isInsidePath(basePath, path) || !isInsidePath(basePath, path + fileName)) {
			throw new TxnErrorException("FILE13:目录不存在", "文件[" + fileName
					+ "]的路径不在目录[" + basePath + "]内");
		}
		File f = new File(path);
		if (!f.exists()) {
			// Folders are created only after the containment check has passed.
			boolean rc = f.mkdirs();
			if (!rc) {
				throw new TxnErrorException("FILE12:创建目录时错误", "创建目录["
						+ path + "]时错误");
			}
		}
		return path + fileName;
	}
	public static String getUserPath(String fileType,
			String filePath, String fileName) throws TxnException{
		String userName = ThreadValue.getUserName();
		// With no user bound to the current thread, files go under the shared "public" user
		// folder.
		if(userName == null || userName.length() == 0){
			userName = "public";
		}
		return getUserPath(userName,fileType,filePath,fileName);
	}
	/**
	 * 获取用户上传文件索引记录文件
	 * 
	 * @param userName
	 *            用户名
	 * @return 索引记录文件的完整路径
	 * @throws TxnException
	 */
	public static String getUserIndexFile(String userName) throws TxnException {
		String date;
		String path = sharePath == null ? tempPath : sharePath;
		date = UUIDGenerator.currentDate();
		String basePath = path + "uploadfile/" + date.substring(0, 4) + "/"
				+ date.substring(4) + "/";
		path = basePath + userName;
		// Uses the same dated layout as getUserPath's default branch. The check stops a userName
		// such as "../x" from placing the record file outside basePath.
		if (!isInsidePath(basePath, path + "/upload.pool.record")) {
			throw new TxnErrorException("FILE13:目录不存在", "用户[" + userName
					+ "]的路径不在目录[" + basePath + "]内");
		}
		File f = new File(path);
		if (!f.exists()) {
			boolean rc = f.mkdirs();
			if (!rc) {
				throw new TxnErrorException("FILE12:创建目录时错误", "创建目录["
						+ path + "]时错误");
			}
		}
		return path + "/upload.pool.record";
	}

	/**
	 * 获取当前用户缓存文件的存放目录
	 * 
	 * @param context
	 *            交易上下文
	 * @return 用户缓存目录
	 * @throws TxnException
	 */
	public static File getCachePath(TxnContext context) throws TxnException {
		String userName = context.getOperData().getUserName();
		if (userName == null || userName.length() == 0) {
			throw new TxnErrorException("100011:错误的用户名", "用户名错误,可能没有签到");
		}
		// Short names are padded so that both substrings below are valid. For example, "ab"
		// becomes "abZZZ" and maps to "ab/ZZZ", while "tom" maps to "to/m".
		if (userName.length() < 3) {
			userName += "ZZZ";
		}
		String path1 = userName.substring(0, 2);
		String path2 = userName.substring(2);
		// userCachePath is set by setResourcePath or setSharePath, and one of them must run before
		// this method.
		File path = new File(userCachePath + path1 + "/" + path2);
		if (!path.exists()) {
			boolean rc = path.mkdirs();
			if (!rc) {
				throw new TxnErrorException("FILE12:创建目录时错误", "创建目录["
						+ path.getAbsolutePath() + "]时错误");
			}
		}
		return path;
	}

	private static String userCachePath = null;

	// 判断目标路径是否位于基础目录之内
	private static boolean isInsidePath(String base, String target) {
		try {
			// getCanonicalPath resolves "." and ".." segments, so the comparison is made on real
			// locations rather than raw text.
			String b = new File(base).getCanonicalPath();
			String t = new File(target).getCanonicalPath();
			// The separator is appended to the prefix so that a sibling such as "/base2" is not
			// taken as being inside "/base".
			String prefix = b.endsWith(File.separator) ? b : b + File.separator;
			return t.equals(b) || t.startsWith(prefix);
		} catch (IOException e) {
			// A path that cannot be resolved counts as outside, so the callers reject it.
			return false;
		}
	}

	private static String formatPath(String path) {
		if (path == null || path.length() <= 0)
			return null;
		// Backslashes are normalised and a trailing "/" is ensured before the "$HOME" check.
		path = path.replace('\\', '/');
		if (!path.endsWith("/"))
			path += "/";
		if (path.startsWith("$HOME") && rootPath != null) {
			// For example, with rootPath "/app", the input "$HOME\\data" first becomes
			// "$HOME/data/" and then "/app/data/".
			path = rootPath + path.substring(5);
		}
		return path;
	}
}
