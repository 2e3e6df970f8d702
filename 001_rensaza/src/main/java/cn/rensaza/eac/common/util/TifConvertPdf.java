/*
 * Converts one or more multi-page TIFF files into a single PDF with iText, giving each TIFF page
 * its own PDF page sized exactly to the image. getPdf creates the target folder, opens the
 * document on a file stream and walks every page of each source file. It then closes the document,
 * writer and stream. Failures are printed rather than thrown.
 */
package cn.rensaza.eac.common.util;

import com.lowagie.text.Document;
import com.lowagie.text.DocumentException;
import com.lowagie.text.Image;
import com.lowagie.text.PageSize;
import com.lowagie.text.Rectangle;
import com.lowagie.text.pdf.PdfContentByte;
import com.lowagie.text.pdf.PdfWriter;
import com.lowagie.text.pdf.RandomAccessFileOrArray;
import com.lowagie.text.pdf.codec.TiffImage;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 使用iText类库将TIFF文件转成PDF
 */
public class TifConvertPdf {
	/**
	 * Sample run with fixed Windows paths.
	 */
	public static void main(String[] args) {
		getPdf("D:\\test\\000002.pdf", new String[]{"D:\\test\\000001.tif", "D:\\test\\000002.tif"});
	}
    /**
     * 将TIFF文件转换成PDF文件
     * 
     * @param destFile
     * @param srcFiles
     */
	@SuppressWarnings("static-access")
	public static void getPdf(String destFile, String srcFiles[]) {
		// destFile must contain File.separator; otherwise lastIndexOf returns -1 and substring
		// throws.
		String targetFolder = destFile.substring(0, destFile.lastIndexOf(File.separator));
		File targetDir = new File(targetFolder);
		if(!targetDir.exists()){
			targetDir.mkdirs();
		}
		
		// A4 with zero margins is only the starting size, because each image page replaces it.
		Document doc = new Document(PageSize.A4,0,0,0,0);
		// 图片的数量
		int n = 0;
		// 当前TIFF文件的页数
		int tLength = 0;
        String filename = ""; 
        filename = destFile;
        FileOutputStream fos = null;
		try {
			fos = new FileOutputStream(filename);
	        PdfWriter writer = PdfWriter.getInstance(doc, fos);  
	        doc.open();
			for(int k=0; k<srcFiles.length; k++) {
				String file = srcFiles[k];
				PdfContentByte cb = writer.getDirectContent();
				RandomAccessFileOrArray ra = null;
				tLength = 0;
				try {
					ra = new RandomAccessFileOrArray(file);
					// A file that cannot be opened or read leaves tLength at 0, so its page loop
					// does nothing and the next file follows.
					tLength = TiffImage.getNumberOfPages(ra);
				}catch (Throwable e) {
					System.out.println("Exception in " + file + " "
							+ e.getMessage());
				}
				try {
				for (int i = 0; i < tLength; i++) {
					Image img = TiffImage.getTiffImage(ra, i + 1);
					if (img != null) {
						// Scaling by 7200/dpi percent maps the image to 72 points per inch: a 200
						// dpi page scales to 36%, so 1700 pixels span 612 points.
						img.scalePercent(7200f / img.getDpiX(), 7200f / img
								.getDpiY());
						// The size must be set before newPage, because it applies to the page that
						// newPage starts.
						doc.setPageSize(new Rectangle(img.getScaledWidth(),img.getScaledHeight()));
						doc.newPage();
						img.setAbsolutePosition(0, 0);
						cb.addImage(img);
						n++;
					}
				}
				} finally {
				// Each TIFF source is closed after its pages, even when reading a page fails.
				if (null != ra) {
					ra.close();
				}
				}
			}
	        if (null != doc) {
				doc.close();
	        }
			if (null != writer) {
				writer.close();
			}
		}catch (FileNotFoundException e) {
			e.printStackTrace();
		}catch (DocumentException e) {
			e.printStackTrace();
		}catch (IOException e) {
			e.printStackTrace();
		}finally {
			if (null != fos) {
				try {
					fos.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}
}
