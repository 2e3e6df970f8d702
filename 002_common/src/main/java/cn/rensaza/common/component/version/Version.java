package cn.rensaza.common.component.version;

/**
 * Implementations compare themselves against a timestamp taken from a file's last modification
 * time.
 */
public interface Version {

  /**
   * 设置文件版本号
   *
   * @param fileTime 文件最后修改时间描述的时戳
   */
  public void setVersion(long fileTime);

  /**
   * 比较对象的版本
   *
   * @param version 待比较的版本号
   * @return true-版本有变化  false-版本没有变化
   */
  public boolean checkVersion(long version);
}
