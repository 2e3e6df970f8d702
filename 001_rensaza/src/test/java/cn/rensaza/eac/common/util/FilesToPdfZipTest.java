/*
 * Checks the file helpers on files it builds in a temp folder. TifConvertPdf turns multi-page TIFF
 * scans into PDF pages sized from each image's resolution, and MergePDF joins PDFs page after
 * page. ZipCompressorByAnt packs the files matching a pattern, and ZipHelper unpacks them without
 * writing outside the target. Word2PdfUtil writes nothing without its licence.
 */
package cn.rensaza.eac.common.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import cn.rensaza.eac.common.ZipCompressorByAnt;
import cn.rensaza.eac.util.ZipHelper;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;

import javax.imageio.IIOImage;
import javax.imageio.ImageIO;
import javax.imageio.ImageTypeSpecifier;
import javax.imageio.ImageWriter;
import javax.imageio.metadata.IIOMetadata;
import javax.imageio.metadata.IIOMetadataNode;
import javax.imageio.stream.ImageOutputStream;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.tools.zip.ZipEntry;
import org.apache.tools.zip.ZipOutputStream;
import org.junit.Test;

/**
 * Files to PDF and ZIP: scanned TIFF pages to PDF, PDF merge, ZIP pack and unpack, Word to PDF
 */
public class FilesToPdfZipTest {

	/**
	 * Shared scratch folder, created by mkdirs before use.
	 */
	private static final File DIR = new File(System.getProperty("java.io.tmpdir"), "j11-pdfzip");

	@Test
	public void tiffPagesBecomePdfPagesAtTheirPrintedSizeAndMerge() throws Exception {
		DIR.mkdirs();
		// File a has two pages of 1654 × 2339 px at 200 dpi; file b has one page of 850 × 1100 px
		// at 100 dpi, which gives 850 / 100 × 72 = 612 pt in width.
		String a = tiff("a.tif", 2, 200, 1654, 2339), b = tiff("b.tif", 1, 100, 850, 1100);
		String pdf1 = new File(DIR, "1.pdf").getPath(), pdf2 = new File(DIR, "2.pdf").getPath();
		TifConvertPdf.getPdf(pdf1, new String[] { a });
		// pdf2 holds a's two pages and then b's one, three in all.
		TifConvertPdf.getPdf(pdf2, new String[] { a, b });
		PDDocument doc = PDDocument.load(new File(pdf2));
		assertEquals(3, doc.getNumberOfPages());
		// 1654 px at 200 dpi = 595.44 pt: each page takes the printed size of its own image
		assertEquals(595.44f, doc.getPage(0).getMediaBox().getWidth(), 0.01f);
		assertEquals(595.44f, doc.getPage(1).getMediaBox().getWidth(), 0.01f);
		doc.close();
		String merged = new File(DIR, "m.pdf").getPath();
		MergePDF.mergetPdf(Arrays.asList(pdf1, pdf2), merged);
		doc = PDDocument.load(new File(merged));
		// The merge keeps every page in order: the two pages of pdf1 plus the three of pdf2 give
		// five.
		assertEquals(5, doc.getNumberOfPages());
		doc.close();
	}

	@Test
	public void zipTakesTheIncludedFilesAndUnzipStaysInsideTheTarget() throws Exception {
		File src = new File(DIR, "src");
		src.mkdirs();
		for (String n : new String[] { "x.txt", "y.txt", "z.log" })
			new FileOutputStream(new File(src, n)).close();
		String zip = new File(DIR, "p.zip").getPath();
		// Only names matching "*.txt" are packed, so z.log stays out.
		new ZipCompressorByAnt(zip).compress(src.getPath(), "*.txt");
		File out = new File(DIR, "out");
		new ZipHelper().unzipSingle(zip, out.getPath());
		// File.list gives no fixed order, hence the sort.
		assertEquals(Arrays.asList("x.txt", "y.txt"), Arrays.asList(sorted(out.list())));
		try {
			// A missing source folder throws a RuntimeException whose message ends in 不存在！.
			new ZipCompressorByAnt(zip).compress(new File(DIR, "none").getPath(), "*");
			fail();
		} catch (RuntimeException e) {
			assertTrue(e.getMessage().endsWith("不存在！"));
		}
		// Overwrites the archive with a single entry named "../evil.txt", which would resolve to
		// DIR itself; the unzip must throw IOException and leave no such file there.
		ZipOutputStream zo = new ZipOutputStream(new FileOutputStream(zip));
		zo.putNextEntry(new ZipEntry("../evil.txt"));
		zo.close();
		try {
			new ZipHelper().unzipSingle(zip, out.getPath());
			fail();
		} catch (IOException e) {
			assertFalse(new File(DIR, "evil.txt").exists());
		}
	}

	@Test
	public void wordToPdfStaysBehindItsLicence() throws Exception {
		DIR.mkdirs();
		File pdf = new File(DIR, "w.pdf");
		// Deleted first, so its absence afterwards proves that doc2pdf wrote nothing.
		pdf.delete();
		assertFalse(Word2PdfUtil.getLicense());
		Word2PdfUtil.doc2pdf(new File(DIR, "w.doc").getPath(), pdf.getPath());
		assertFalse(pdf.exists());
	}

	/**
	 * Sorts in place and returns the same array.
	 */
	private static String[] sorted(String[] a) {
		Arrays.sort(a);
		return a;
	}

	/** A multi-page TIFF with its resolution, as a scanner writes it */
	private static String tiff(String name, int pages, int dpi, int w, int h) throws Exception {
		File f = new File(DIR, name);
		f.delete();
		ImageWriter wr = ImageIO.getImageWritersByFormatName("tiff").next();
		ImageOutputStream out = ImageIO.createImageOutputStream(f);
		wr.setOutput(out);
		wr.prepareWriteSequence(null);
		// Each page is a 1-bit image whose pixel size in millimetres is merged into the standard
		// javax_imageio_1.0 metadata as 25.4 / dpi, so 200 dpi gives 0.127 mm per pixel.
		for (int p = 0; p < pages; p++) {
			BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_BYTE_BINARY);
			IIOMetadata md = wr.getDefaultImageMetadata(new ImageTypeSpecifier(img), wr.getDefaultWriteParam());
			IIOMetadataNode root = new IIOMetadataNode("javax_imageio_1.0"), dim = new IIOMetadataNode("Dimension");
			for (String s : new String[] { "HorizontalPixelSize", "VerticalPixelSize" }) {
				IIOMetadataNode n = new IIOMetadataNode(s);
				n.setAttribute("value", String.valueOf(25.4f / dpi));
				dim.appendChild(n);
			}
			root.appendChild(dim);
			md.mergeTree("javax_imageio_1.0", root);
			wr.writeToSequence(new IIOImage(img, null, md), wr.getDefaultWriteParam());
		}
		// endWriteSequence finishes the multi-page file before the stream is closed.
		wr.endWriteSequence();
		out.close();
		return f.getPath();
	}
}
