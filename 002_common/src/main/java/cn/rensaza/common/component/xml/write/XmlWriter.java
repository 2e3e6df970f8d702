/*
 * Chainable sink for XML text; each append returns the writer.
 */
package cn.rensaza.common.component.xml.write;

public interface XmlWriter {
	public XmlWriter append(String s);

	public XmlWriter append(char c);
}
