/*
 * Parses an XML document into a DataBus and writes a DataBus back as XML. Parsing wraps the input
 * in a buffered stream and checks whether the document names its own encoding. It then configures
 * a DOM builder whose entity resolver and error handler control external loading and validation,
 * and walks the tree with fill, which uses isLeaf to decide for each element between a value and a
 * nested record. The create methods emit the XML head and delegate the body to
 * DataBus.toXmlString.
 */
package cn.rensaza.common.component.xml.plugin;

import cn.rensaza.common.component.exception.TxnDataException;
import cn.rensaza.common.component.exception.TxnException;
import cn.rensaza.common.component.xml.XmlSource;
import cn.rensaza.common.component.xml.XmlUtil;
import cn.rensaza.common.component.xml.dtd.DtdDocument;
import cn.rensaza.common.context.DataBus;
import cn.rensaza.common.context.Recordset;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.EntityResolver;
import org.xml.sax.ErrorHandler;
import org.xml.sax.InputSource;
import org.xml.sax.SAXParseException;

/**
 * 类名：XmlPlugin 缺省的XML解析/生成引擎(DOM)
 * <p>
 * 解析规则(与DataBus.toXmlString相反)：根节点的属性和子节点写入data；
 * 没有属性和子元素的节点是数据项(值为节点的文本)，其它节点是同名记录集中的一条记录，
 * 记录的属性和子节点按同样的规则写入该记录。
 * 文档声明了DOCTYPE且要求校验时按DTD校验，外部实体只从dtdFile读取，不访问网络。
 */
public class XmlPlugin extends XmlSource {

	public void parser(DataBus data, byte[] doc, String dtdFile) throws TxnException {
		// Wraps the byte array in a stream and reuses the stream parsing path.
		parser(data, new ByteArrayInputStream(doc), dtdFile);
	}

	public void parser(DataBus data, InputStream is, String dtdFile) throws TxnException {
		final String dtd = dtdFile;
		// One-element array so the anonymous error handler can hand the first validation error
		// back to this method.
		final SAXParseException[] error = new SAXParseException[1];
		Document doc;
		try {
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			// Validation runs only when the plugin is set to validate and a DTD file is given.
			factory.setValidating(isValidate && dtdFile != null);
			DocumentBuilder builder = factory.newDocumentBuilder();
			builder.setEntityResolver(new EntityResolver() {
				public InputSource resolveEntity(String publicId, String systemId) throws IOException {
					// With no DTD file every external entity, including the DOCTYPE system ID,
					// resolves to empty input, so nothing is fetched.
					if (dtd == null)
						return new InputSource(new ByteArrayInputStream(new byte[0]));
					// Any value with ":/" after its second character opens as a URL, such as
					// "file:/a.dtd"; a drive path such as "C:/a.dtd" has ":/" at index 1 and opens
					// as a local file. Whatever systemId is requested, the configured DTD is
					// returned.
					InputSource source = new InputSource(dtd.indexOf(":/") > 1 ? new URL(dtd).openStream()
							: new FileInputStream(dtd));
					source.setSystemId(systemId);
					return source;
				}
			});
			builder.setErrorHandler(new ErrorHandler() {
				public void warning(SAXParseException e) {
				}
				public void error(SAXParseException e) {
					// Keeps only the first recoverable error and lets parsing continue, so the
					// report points at the earliest violation.
					if (error[0] == null)
						error[0] = e;
				}
				public void fatalError(SAXParseException e) throws SAXParseException {
					// Fatal errors abort the parse and reach the catch below as a parse failure.
					throw e;
				}
			});
			// 文档没有声明编码时按设置的编码读取
			BufferedInputStream in = new BufferedInputStream(is);
			InputSource source = new InputSource(in);
			// The mark and reset inside hasDeclaredEncoding mean the parser still sees the stream
			// from its first byte. The configured encoding is forced only when the document
			// carries neither a BOM nor an encoding declaration.
			if (!hasDeclaredEncoding(in) && encoding != null && encoding.length() != 0)
				source.setEncoding(encoding);
			doc = builder.parse(source);
		} catch (Exception e) {
			throw new TxnDataException("105001:解析XML文档时错误", "解析XML文档时错误:" + e.getMessage(), e);
		}
		// Collected validation errors are reported only for documents that declare a DOCTYPE;
		// without one they are ignored.
		if (error[0] != null && doc.getDoctype() != null)
			throw new TxnDataException("105001:解析XML文档时错误", "XML文档不符合DTD[" + dtdFile + "]:第"
					+ error[0].getLineNumber() + "行," + error[0].getMessage(), error[0]);
		// Filling starts at the root element, whose attributes and children go directly into data
		// rather than into a record.
		fill(data, doc.getDocumentElement());
	}

	/**
	 * 文档以BOM或带encoding的XML声明开头时由解析器自己识别编码
	 */
	private static boolean hasDeclaredEncoding(BufferedInputStream in) throws IOException {
		// Peeks at no more than 200 bytes, so an encoding attribute beyond that point is not seen.
		byte[] head = new byte[200];
		in.mark(head.length);
		int len = in.read(head);
		in.reset();
		// Fewer than two bytes, including -1 for an empty stream, counts as no declaration.
		if (len < 2)
			return false;
		// A first byte of 0xEF, 0xFE or 0xFF is taken as the start of a byte order mark.
		if ((head[0] & 0xff) == 0xef || (head[0] & 0xff) == 0xfe || (head[0] & 0xff) == 0xff)
			return true;
		// Decoding as ISO-8859-1 maps each byte to one char, so offsets stay aligned with the
		// bytes.
		String s = new String(head, 0, len, "ISO-8859-1");
		int end = s.indexOf("?>");
		// A head of <?xml version="1.0" encoding="UTF-8"?> returns true; <?xml version="1.0"?>
		// returns false because "encoding" does not appear before "?>".
		return s.startsWith("<?xml") && end > 0 && s.substring(0, end).indexOf("encoding") > 0;
	}

	/**
	 * 把节点的属性和子节点写入数据对象
	 */
	private static void fill(DataBus data, Element node) throws TxnException {
		// Attributes of the current element become values of data before any child is handled.
		NamedNodeMap atts = node.getAttributes();
		for (int ii = 0; ii < atts.getLength(); ii++)
			data.setValue(atts.item(ii).getNodeName(), atts.item(ii).getNodeValue());
		NodeList list = node.getChildNodes();
		for (int ii = 0; ii < list.getLength(); ii++) {
			// Text, comment and other non-element children are skipped here; the text of a leaf is
			// read through getTextContent below.
			if (list.item(ii).getNodeType() != Node.ELEMENT_NODE)
				continue;
			Element child = (Element) list.item(ii);
			// An element holding only the text " abc " becomes the value "abc" under its tag name;
			// an element with an attribute or a child element becomes a new record in the
			// recordset named after its tag and is filled recursively.
			if (isLeaf(child))
				data.setValue(child.getTagName(), child.getTextContent().trim());
			else
				fill(data.addRecord(child.getTagName()), child);
		}
	}

	private static boolean isLeaf(Element node) {
		// Any attribute or element child makes the node a record; an empty element without
		// attributes counts as a leaf with the value "".
		if (node.hasAttributes())
			return false;
		for (Node n = node.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (n.getNodeType() == Node.ELEMENT_NODE)
				return false;
		}
		return true;
	}

	public void create(StringBuilder xml, DtdDocument dtd, DataBus data, String nodeName) throws TxnException {
		XmlUtil.prepareXmlHead(xml, encoding);
		// The DTD's root name wins over nodeName when it is present.
		String root = (dtd != null && dtd.getRootName() != null) ? dtd.getRootName() : nodeName;
		xml.append(data.toXmlString(root));
	}

	public void create(StringBuilder xml, DtdDocument dtd, DataBus data, String nodeName, String selectName)
			throws TxnException {
		XmlUtil.prepareXmlHead(xml, encoding);
		// Each record of the selected recordset is written under its own selectName tag, indented
		// two spaces, inside the nodeName root.
		xml.append('<').append(nodeName).append(">\n");
		Recordset list = data.getRecordset(selectName);
		for (int ii = 0; ii < list.size(); ii++)
			xml.append(list.get(ii).toXmlString(selectName, "  "));
		xml.append("</").append(nodeName).append(">\n");
	}
}
