/*
 * Parses a binary .doc file with POI's HWPF reader, converts it into an HTML DOM and serializes
 * that DOM to a UTF-8 HTML string. The parsed document stays in a field until closeWithNotSave
 * drops the reference.
 */
package cn.rensaza.eac.common.word;

import java.io.FileInputStream;
import java.io.InputStream;
import java.io.StringWriter;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.apache.poi.hwpf.HWPFDocument;
import org.apache.poi.hwpf.converter.WordToHtmlConverter;

/**
 * 读取Word文档（.doc），转为HTML
 */
public class WordBean {

	/** 是否显示窗口：本实现不打开窗口，仅保留该设置 */
	private boolean visible = false;

	/** 当前打开的文档 */
	private HWPFDocument document = null;

	public WordBean(boolean visible) {
		this.visible = visible;
	}

	/**
	 * 打开文档并取其HTML内容
	 * @param docPath 文档路径
	 * @return HTML
	 * @throws Exception
	 */
	public String getDcoumentHtml(String docPath) throws Exception {
		InputStream in = new FileInputStream(docPath);
		try {
			document = new HWPFDocument(in);
		} finally {
			// Closed in finally so a parse failure does not leak the handle; the steps below work
			// only from the parsed document.
			in.close();
		}
		// The converter writes its HTML into this fresh empty DOM, which getDocument returns after
		// processDocument.
		WordToHtmlConverter converter = new WordToHtmlConverter(DocumentBuilderFactory
				.newInstance().newDocumentBuilder().newDocument());
		converter.processDocument(document);
		Transformer transformer = TransformerFactory.newInstance().newTransformer();
		transformer.setOutputProperty(OutputKeys.ENCODING, "UTF-8");
		// The html method makes the serializer write HTML syntax rather than an XML declaration
		// and XML-style empty tags.
		transformer.setOutputProperty(OutputKeys.METHOD, "html");
		StringWriter writer = new StringWriter();
		transformer.transform(new DOMSource(converter.getDocument()), new StreamResult(writer));
		return writer.toString();
	}

	/**
	 * 关闭文档，不保存
	 */
	public void closeWithNotSave() {
		// Only drops the reference; nothing was ever written back to the file.
		document = null;
	}
}
