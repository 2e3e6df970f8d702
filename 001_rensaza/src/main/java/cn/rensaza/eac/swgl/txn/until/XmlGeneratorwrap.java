/*
 * Extends XmlGenerator so that an empty value still produces an element, and so that raw text
 * lines can be written inside the current node. It reads and sets the parent's private nodeClose
 * and prefix fields through reflection.
 */
package cn.rensaza.eac.swgl.txn.until;

import cn.rensaza.common.component.xml.XmlGenerator;
import cn.rensaza.common.component.xml.write.XmlWriter;

import java.lang.reflect.Field;

import org.apache.commons.lang.StringUtils;

public class XmlGeneratorwrap extends XmlGenerator {

	/**
	 * Only the two-argument constructor sets this field. With the other constructors it stays
	 * null, so addElementString ends in its catch block and uses the parent's version.
	 */
	private XmlWriter xml;
	public XmlGeneratorwrap() {

	}

	public XmlGeneratorwrap(XmlWriter xml, String prefix) {

		super(xml, prefix);
		this.xml = xml;

	}

	public XmlGeneratorwrap(String str) {

		super(str);
	}

	@Override
	public void addElement(String elementName, String elementValue) {
		// A null or empty value writes an open and close node pair instead of a valued element.
		if (StringUtils.isNotEmpty(elementValue)) {
			super.addElement(elementName, elementValue);
		} else {
			super.beginNode(elementName);
			super.endNode(elementName);
		}

	}

	@Override
	public void addElementString(String elementName) {

		// 通过反射读写父类的私有状态，以控制缩进和节点闭合
		Class clz = XmlGenerator.class;
		try {
			Field f = clz.getDeclaredField("nodeClose");
			Field f2 = clz.getDeclaredField("prefix");
			f.setAccessible(true);
			f2.setAccessible(true);
			boolean nodeClose = (Boolean) f.get(this);
			String prefix = (String) f2.get(this);
			prefix += "  ";

			// If the start tag is still open, ">" is written first, nodeClose is set true and the
			// deeper prefix is saved. If it is already closed, the extra indent applies to this
			// line only.
			if (nodeClose) {
				xml.append(prefix).append(elementName).append("\n");

			} else {
				xml.append(">\n").append(prefix).append(elementName).append("\n");
				f.set(this, true);
				f2.set(this, prefix);
			
			}

		} catch (Exception e) {
			e.printStackTrace();
			super.addElementString(elementName);
		}

	}

}
