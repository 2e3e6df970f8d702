/*
 * Contract for deriving a path string from a base and a name.
 */
package cn.rensaza.common.component.asm.filepath;

public abstract interface UserPath
{
  public abstract String getPath(String base, String name);
}
