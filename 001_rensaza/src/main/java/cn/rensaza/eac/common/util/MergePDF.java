/*
 * Joins the listed PDF files, in list order, into one target file through PDFBox's merger.
 */
package cn.rensaza.eac.common.util;

import java.io.File;
import java.io.IOException;
import java.util.List;

import org.apache.pdfbox.io.MemoryUsageSetting;
import org.apache.pdfbox.multipdf.PDFMergerUtility;

/**
 * 合并PDF文件
 */
public class MergePDF {

	/**
	 * 按顺序把多个PDF合并为一个文件
	 * @param files 待合并的PDF文件路径
	 * @param target 合并后的文件路径，已存在时覆盖
	 * @throws IOException
	 */
	public static void mergetPdf(List<String> files, String target) throws IOException {
		PDFMergerUtility merger = new PDFMergerUtility();
		for (int i = 0; i < files.size(); i++) {
			merger.addSource(new File(files.get(i)));
		}
		merger.setDestinationFileName(target);
		// Buffers the merge in temporary files only, so the inputs do not have to fit on the heap.
		merger.mergeDocuments(MemoryUsageSetting.setupTempFileOnly());
	}
}
