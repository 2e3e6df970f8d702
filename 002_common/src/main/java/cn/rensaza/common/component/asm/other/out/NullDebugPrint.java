/*
 * A PrintStream substitute whose overridden print, println, printf, format, append and write
 * methods discard their arguments. Instead they print a fixed warning line to the current
 * System.out asking the caller to use the logging functions. The overridden stream-control methods
 * do nothing, so this stream cannot be closed, flushed or put into an error state. SystemOut
 * selects it outside runtime and SI-test mode.
 */
package cn.rensaza.common.component.asm.other.out;

import java.io.IOException;
import java.io.PrintStream;
import java.util.Locale;

public class NullDebugPrint extends PrintStream
{
  public NullDebugPrint()
  {
    // The System.out of construction time becomes the underlying stream, but no overridden method
    // writes through it. Each warning goes to whatever System.out is at the moment it is printed.
    super(System.out);
  }

  public PrintStream append(char c)
  {
    System.out.println("System.out.append ..., 请用日志函数");

    return this;
  }

  public PrintStream append(CharSequence csq, int start, int end)
  {
    System.out.println("System.out.append ..., 请用日志函数");

    return this;
  }

  public PrintStream append(CharSequence csq)
  {
    System.out.println("System.out.append ..., 请用日志函数");

    return this;
  }

  public boolean checkError()
  {
    // Always false, since setError is a no-op and nothing is written through the underlying
    // stream.
    return false;
  }

  public void close()
  {
  }

  public void flush()
  {
  }

  /**
   * The format string and arguments are never evaluated, so a bad pattern raises no formatting
   * exception here. Returning this keeps chained calls working.
   */
  public PrintStream format(Locale l, String format, Object[] args)
  {
    System.out.println("System.out.format ..., 请用日志函数");

    return this;
  }

  public PrintStream format(String format, Object[] args)
  {
    System.out.println("System.out.format ..., 请用日志函数");

    return this;
  }

  public void print(boolean b)
  {
    System.out.println("System.out.print ..., 请用日志函数");
  }

  public void print(char c)
  {
    System.out.println("System.out.print ..., 请用日志函数"); } 
  public void print(char[] s) { System.out.println("System.out.print ..., 请用日志函数");
  }

  public void print(double d)
  {
    System.out.println("System.out.print ..., 请用日志函数");
  }

  public void print(float f) {
    System.out.println("System.out.print ..., 请用日志函数"); } 
  public void print(int i) { System.out.println("System.out.print ..., 请用日志函数"); } 
  public void print(long l) { System.out.println("System.out.print ..., 请用日志函数"); } 
  public void print(Object obj) { System.out.println("System.out.print ..., 请用日志函数"); } 
  public void print(String s) { System.out.println("System.out.print ..., 请用日志函数"); } 
  public PrintStream printf(Locale l, String format, Object[] args) { System.out.println("System.out.printf ..., 请用日志函数"); return this; } 
  public PrintStream printf(String format, Object[] args) { System.out.println("System.out.printf ..., 请用日志函数"); return this; } 
  public void println() { System.out.println("System.out.println ..., 请用日志函数"); } 
  public void println(boolean x) { System.out.println("System.out.println ..., 请用日志函数"); } 
  public void println(char x) { System.out.println("System.out.println ..., 请用日志函数"); } 
  public void println(char[] x) { System.out.println("System.out.println ..., 请用日志函数"); } 
  public void println(double x) { System.out.println("System.out.println ..., 请用日志函数"); } 
  public void println(float x) { System.out.println("System.out.println ..., 请用日志函数"); } 
  public void println(int x) { System.out.println("System.out.println ..., 请用日志函数"); } 
  public void println(long x) { System.out.println("System.out.println ..., 请用日志函数"); } 
  public void println(Object x) { System.out.println("System.out.println ..., 请用日志函数"); } 
  public void println(String x) { System.out.println("System.out.println ..., 请用日志函数"); }

  protected void setError()
  {
  }

  /**
   * Byte writes are replaced by the warning too, so none of the given bytes reach any stream.
   */
  public void write(byte[] buf, int off, int len) {
    System.out.println("System.out.write ..., 请用日志函数"); } 
  public void write(int b) { System.out.println("System.out.write ..., 请用日志函数"); }

  public void write(byte[] b) throws IOException
  {
    System.out.println("System.out.write ..., 请用日志函数");
  }
}
