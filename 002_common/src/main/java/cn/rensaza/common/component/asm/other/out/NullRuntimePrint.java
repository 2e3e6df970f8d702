package cn.rensaza.common.component.asm.other.out;

import java.io.OutputStream;
import java.io.PrintStream;

/**
 * Runtime-mode replacement for System.out: everything printed is discarded without notice.
 */
public class NullRuntimePrint extends PrintStream
{
  public NullRuntimePrint()
  {
    super(new OutputStream()
    {
      public void write(int b)
      {
      }

      public void write(byte[] b, int off, int len)
      {
      }
    });
  }
}
