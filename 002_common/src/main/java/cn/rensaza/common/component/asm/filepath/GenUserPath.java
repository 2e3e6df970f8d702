package cn.rensaza.common.component.asm.filepath;

/**
 * Builds the UserPath for one configured directory. In the directory "{user}" stands for the
 * base (the user name) handed to getPath; the directory without it is used as it is.
 */
public class GenUserPath
{
  public static final String USER_VAR = "{user}";

  private String path;

  public GenUserPath(String path)
  {
    this.path = path;
  }

  /**
   * @return the UserPath, or null when no directory is configured
   */
  public UserPath genUserPath()
  {
    if (path == null || path.length() == 0)
      return null;
    final String dir = path.replace('\\', '/');
    return new UserPath() {
      public String getPath(String base, String name)
      {
        return dir.replace(USER_VAR, base == null ? "" : base);
      }
    };
  }
}
