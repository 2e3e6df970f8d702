/*
 * PrintWriter that captures println(String) and println(Object) as separate lines in a Vector
 * instead of writing them; toString rejoins them with a newline after each.
 */
package cn.rensaza.common.component.exception;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Vector;

/**
 * 把打印的每一行收集到Vector中的PrintWriter，用于取异常的调用栈
 */
public class VectorWriter extends PrintWriter {
	private Vector<String> lines = new Vector<String>();

	public VectorWriter() {
		super(new StringWriter());
	}

	@Override
	public void println(Object obj) {
		// Other print methods are not overridden and still go to the underlying StringWriter, so
		// they are not collected.
		lines.addElement(String.valueOf(obj));
	}

	@Override
	public void println(String s) {
		lines.addElement(s);
	}

	/**
	 * 收集到的各行，以换行符连接
	 */
	@Override
	public String toString() {
		StringBuilder buf = new StringBuilder();

		for (String s : lines) {
			buf.append(s).append('\n');
		}

		return buf.toString();
	}
}
