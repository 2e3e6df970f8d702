/*
 * Keeps a map of FileInfo subclasses keyed by their file name, with getFileList supplied by
 * subclasses. The map is a ConcurrentHashMap, so lookups and updates can come from several
 * threads. Two static helpers walk a directory tree below the web root. One collects names
 * relative to the start path, and the other collects File objects whose names end in a given
 * extension. Both return an empty array when PathPool gives no root path.
 */
package cn.rensaza.common.component.version;

import cn.rensaza.common.component.PathPool;
import cn.rensaza.common.component.array.StringArray;
import cn.rensaza.common.component.logger.LOG;
import cn.rensaza.common.component.logger.LogFactory;
import cn.rensaza.common.component.util.FileUtil;

import java.io.File;
import java.io.FileFilter;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.concurrent.ConcurrentHashMap;

public abstract class FilePool<FILEINFO extends FileInfo> implements Serializable{

  private static final long serialVersionUID = 200901080101009015L;

  protected static final LOG log = LogFactory.getLogger(FilePool.class.getName());
  
  /**
   * The key is FileInfo.getFileName(), which is the root-relative form when the file lies under
   * the root, so getFile and deleteFile must be called with that same form.
   */
  protected ConcurrentHashMap<String, FILEINFO> fileList =new ConcurrentHashMap<String, FILEINFO>() ;

  public FILEINFO deleteFile(String fileName) {
    return fileList.remove(fileName);
  }

  /**
   * Null entries are skipped, and a file whose name is already present replaces the earlier entry.
   * A file whose name is null makes put throw NullPointerException, because ConcurrentHashMap
   * refuses null keys.
   */
  public void addFile(FILEINFO... files) {

    for (FILEINFO file : files) {
      if (file == null) {
        continue;
      }
      String fileName  = file.getFileName();
      fileList.put(fileName, file);
    }
  }

  public FILEINFO getFile(String fileName) {
    return fileList.get(fileName);
  }

  public abstract FILEINFO[] getFileList();

  /**
   * 列出路径中所有文件名称
   *
   * @param startPath 路径
   * @param ext  扩展名
   */
  public static String[] listFileName(String startPath, final String ext) {
    StringArray files = new StringArray();
    String rootPath = PathPool.getRootPath();
    if (rootPath != null) {
      String[] fileNames = FileUtil.getFileList(startPath, null);
      if (fileNames == null) {
        log.warn("取Struts配置文件列表时错误");
      } else {
        // Each name is appended directly to fullPath and to startPath with no separator added.
        // With root /app and startPath /WEB-INF/, the name conf/a.xml is checked at
        // /app/WEB-INF/conf/a.xml and returned as /WEB-INF/conf/a.xml.
        String fullPath = rootPath + startPath;
        for (String fileName : fileNames) {
          addFileNameList(files, startPath, ext, fullPath, fileName);
        }
      }
    }

    return files.toArray();
  }

  /**
   * A name that ends in ext is added, even if it is a directory, and is not descended into. Other
   * directories are expanded into dir/child names, so the accumulated name stays relative to
   * startPath. Other plain files are dropped.
   */
  private static void addFileNameList(StringArray fileArray, String startPath, String ext,
      String fullPath,String fileName) {
    
    if (fileName.endsWith(ext)) {
      fileArray.add(startPath + fileName);
    } else {
      String filePath = fullPath + fileName;
      File fp = new File(filePath);
      if (fp.isDirectory()) {
        filePath = fileName + "/";
        String[] files = fp.list();
        // File.list returns null when the path can't be listed, so that branch simply contributes
        // nothing.
        if (files == null) {
          return;
        }
        for (int ii = 0; ii < files.length; ii++) {
          addFileNameList(fileArray, startPath, ext, fullPath, filePath + files[ii]);
        }
      }
    }
  }

  /**
   * 列出路径中所有文件
   *
   * @param startPath 路径
   * @param ext  扩展名
   */
  public static File[] listFile(String startPath, final String ext) {
    ArrayList<File> files = new ArrayList<File>();
    String rootPath = PathPool.getRootPath();
    if (rootPath != null) {
      // The filter also accepts directories so that the walk can descend into them. Only
      // non-directories end up in the result.
      FileFilter filter = new FileFilter() {

        public boolean accept(File pathname) {
          return pathname.isDirectory() || pathname.getName().endsWith(ext);
        }
      };
      String fullName = FileUtil.getFullName(startPath);
      File dir = new File(fullName);
      File[] list = dir.listFiles(filter);

      // An empty start directory is logged the same way as an unreadable one, and both yield an
      // empty array.
      if (list == null || list.length == 0) {
        log.warn("取Struts配置文件列表时错误");
      } else {
        for (File file : list) {
          addFileList(files, file, filter);
        }
      }
    }
    return files.toArray(new File[0]);
  }

  /**
   * Depth-first walk. A directory whose listing returns null adds nothing.
   */
  private static void addFileList(ArrayList<File> fileArray, File file, FileFilter filter) {
    if (file.isDirectory()) {
      File[] files = file.listFiles(filter);
      if (files != null) {
        for (File file1 : files) {
          addFileList(fileArray, file1, filter);
        }
      }
    } else {
      fileArray.add(file);
    }
  }
}
