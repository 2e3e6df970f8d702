/*
 * Stand-in for Aspose.Words (com.aspose.words, not on Maven Central): only the members that
 * cn.rensaza.eac.common.util.Word2PdfUtil calls. Document work is handed to Apache POI (HWPF).
 */
package com.aspose.words;

import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import org.apache.poi.hwpf.HWPFDocument;

/**
 * A Word (.doc) document read by POI. save writes it back as .doc; POI has no PDF output, so
 * saving as PDF fails with UnsupportedOperationException. Shapes added to the in-memory tree
 * are not written.
 */
public class Document extends Node {

	private HWPFDocument hwpf;

	private List<Section> sections = new ArrayList<Section>();

	public Document(String fileName) throws Exception {
		super(null);
		InputStream in = new FileInputStream(fileName);
		try {
			hwpf = new HWPFDocument(in);
		} finally {
			in.close();
		}
		int count = hwpf.getRange().numSections();
		for (int i = 0; i < count; i++) {
			sections.add(new Section(this));
		}
	}

	public Document getDocument() {
		return this;
	}

	public List<Section> getSections() {
		return sections;
	}

	public void save(OutputStream stream, int saveFormat) throws Exception {
		if (saveFormat != SaveFormat.DOC) {
			throw new UnsupportedOperationException("Save format " + saveFormat
					+ " is not available in the POI-based stand-in; only SaveFormat.DOC is");
		}
		hwpf.write(stream);
	}
}
