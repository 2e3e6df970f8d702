/*
 * Holds the replacement stream, chosen once from the Config mode flags when this class is
 * initialized.
 */
package cn.rensaza.common.component.asm.other.out;

import cn.rensaza.common.component.Config;

import java.io.PrintStream;

public class SystemOut
{
  public static PrintStream out = Config.getInstance().isRuntimeMode() ? new NullRuntimePrint() : Config.getInstance().isSITestMode() ? new NullRuntimePrint() : new NullDebugPrint();

  /**
   * Ignores e and prints only clazzInfo with the warning.
   */
  public static void print(Throwable e, String clazzInfo)
  {
    System.out.println(clazzInfo + " Exception.printStackTrace ... , 请用日志函数");
  }
}
