/*
 * Buffers XML text in memory, starting at 2048 characters; toString returns everything appended so
 * far.
 */
package cn.rensaza.common.component.xml.write;

public class XmlStringWriter implements XmlWriter {
	private StringBuilder xml = new StringBuilder(2048);

	public XmlWriter append(String s) {
		xml.append(s);
		return this;
	}
	
	public XmlWriter append(char c) {
		xml.append(c);
		return this;
	}

	public String toString() {
		return xml.toString();
	}
	
}
