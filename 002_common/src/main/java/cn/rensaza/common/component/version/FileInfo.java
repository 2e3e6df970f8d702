/*
 * Keeps a file's root-relative name, its full path on disk and a stored last-modified time, and
 * reports whether the disk file has changed since that time. The constructor splits the given name
 * against PathPool's root path, and checkFileTime compares the disk file's modification time with
 * the stored time.
 */
package cn.rensaza.common.component.version;

import cn.rensaza.common.component.PathPool;

import java.io.File;
import java.io.Serializable;

public class FileInfo implements Serializable {

  private static final long serialVersionUID = 200810130101008001L;

  //文件未改变状态
  public static final int NO_MODIFY = 0;

  //文件不存在
  public static final int NO_EXIST = 1;

  //文件已修改过
  public static final int MODIFIED = 2;

  /**
   * 文件名称
   */
  private String fileName = null;

  /**
   * 完整的文件路径和名称
   */
  private String fullPath = null;

  /**
   * 文件最后修改时间
   */
  private long fileTime = 0;

  /**
   * With root /app, the name /app/WEB-INF/a.xml gives fileName /WEB-INF/a.xml and keeps the given
   * name as fullPath. /WEB-INF/a.xml gets the root put in front of it. Any other name leaves
   * fullPath null. fileName must not be null when a root path is set, because startsWith is called
   * on it.
   */
  public FileInfo(String fileName, long fileTime) {
    this.fileTime = fileTime;
    String rootPath = PathPool.getRootPath();
    if (rootPath != null) {
      if (fileName.startsWith(rootPath)) {
        this.fileName = fileName.substring(rootPath.length());
        this.fullPath = fileName;
      } else if (fileName.startsWith("/WEB-INF")) {
        this.fileName = fileName;
        this.fullPath = rootPath + fileName;
      } else {
        this.fileName = fileName;
      }
    } else {
      this.fileName = fileName;
    }
  }

  /**
   * @return 返回 fileName。
   */
  public String getFileName() {
    return fileName;
  }

  /**
   * @param fileName 要设置的 fileName。
   */
  public void setFileName(String fileName) {
    this.fileName = fileName;
  }

  /**
   * @return 返回 fileTime。
   */
  public long getFileTime() {
    return fileTime;
  }

  /**
   * @param fileTime 要设置的 fileTime。
   */
  public void setFileTime(long fileTime) {
    this.fileTime = fileTime;
  }

  /**
   * @return 返回 fullPath。
   */
  public String getFullPath() {
    return fullPath;
  }

  /**
   * @param fullName 要设置的 fullPath。
   */
  public void setFullPath(String fullName) {
    this.fullPath = fullName;

  }

  /**
   * 检查文件时间
   *
   * @return 0:文件时间没有改过 1:文件不存在 2:文件时间已经改变了
   */
  public int checkFileTime() {
    // Files without a full path, such as names outside the root, are always reported as unchanged.
    if (fullPath==null) {
      return NO_MODIFY;
    }
    File cFile = new File(fullPath);
    int ret = NO_MODIFY;

    // Existence is tested first, so a deleted file reports NO_EXIST rather than MODIFIED.
    if (cFile.exists() == false) {
      ret = NO_EXIST;
    } else if (cFile.lastModified() > fileTime) {
      // Clearing the stored time makes later calls keep returning MODIFIED while the file's
      // modification time is positive, until setFileTime stores a new time.
      fileTime = 0;
      ret = MODIFIED;
    }
    return ret;
  }

}
