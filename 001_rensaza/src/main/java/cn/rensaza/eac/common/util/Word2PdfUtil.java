/*
 * Converts Word files to PDF in one of two ways: word2pdf drives an installed Word application
 * over COM through JACOB, and doc2pdf loads the file with Aspose.Words once getLicense has
 * succeeded. The private watermark helpers work on an Aspose Document: insertWatermarkText builds
 * one rotated text shape and hands it to insertWatermarkIntoHeader for each header of each
 * section. No state is shared between calls beyond the logger.
 */
package cn.rensaza.eac.common.util;

import cn.rensaza.common.component.logger.LOG;
import cn.rensaza.common.component.logger.LogFactory;

import com.aspose.words.Document;
import com.aspose.words.HeaderFooter;
import com.aspose.words.HeaderFooterType;
import com.aspose.words.HorizontalAlignment;
import com.aspose.words.License;
import com.aspose.words.Paragraph;
import com.aspose.words.RelativeHorizontalPosition;
import com.aspose.words.RelativeVerticalPosition;
import com.aspose.words.SaveFormat;
import com.aspose.words.Section;
import com.aspose.words.Shape;
import com.aspose.words.ShapeType;
import com.aspose.words.VerticalAlignment;
import com.aspose.words.WrapType;
import com.jacob.activeX.ActiveXComponent;
import com.jacob.com.Dispatch;

import java.awt.Color;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Iterator;

public class Word2PdfUtil {
    protected static final LOG log = LogFactory.getLogger(Word2PdfUtil.class.getName());
    
    /**
	 * Word转PDF通用方法
	 * @param source Word文件路径（绝对路径）
	 * @param target PDF文件路径（绝对路径）
	 * @return 转换成功返回true，失败返回false
	 */
	public static boolean word2pdf(String source, String target) { 
		int wdFormatPDF = 17;    //PDF格式常量（源自Microsoft Word对象模型） 
		log.debug("Word转PDF开始启动...");
		long start = System.currentTimeMillis();         
		ActiveXComponent ax = null;  
		try {  
			// Creating the component launches Word through its COM ProgID, so this path only works
			// where Word is installed and registered.
			ax = new ActiveXComponent("Word.Application"); //启动word 
			ax.setProperty("Visible", false);   //设置word对象可视属性，false为隐藏 
			Dispatch docs = ax.getProperty("Documents").toDispatch(); //获取所有文档对象 
			log.debug("打开文档：" + source);   
			// COM Open takes its arguments by position (FileName, ConfirmConversions, ReadOnly),
			// so their order must be kept.
			Dispatch doc = Dispatch.call(docs, "Open",source, 
					false,    //ConfirmConversions
					true
			).toDispatch();  //只读方式打开 
			log.debug("转换文档到PDF：" + target);    
			File tofile = new File(target);    //输出文件对象 
			// The result of delete is ignored; if the old file cannot be removed, SaveAs fails and
			// the method returns false.
			if (tofile.exists()) tofile.delete();   //删除已有文件 
			Dispatch.call(doc, "SaveAs", target, wdFormatPDF);//保存文档文件
			// Passing false closes the document without saving changes, so the source file is left
			// as it was.
			Dispatch.call(doc, "Close", false);//关闭文档 
			long end = System.currentTimeMillis();   
			log.debug("转换完成，用时：" + (end - start) +"ms");
			return true;   
		} catch (Exception e) {   
			// Every failure, from launching Word to saving, becomes false, and the cause is only
			// logged at debug level.
			log.debug("Word转PDF出错：" + e.getMessage());
			return false;  
		} finally {    
			// Quit runs on success and on failure, so the Word process is shut down whenever it
			// was started.
			if (ax != null) ax.invoke("Quit", 0);
		}
	}
	
	/**
	 * 使用Aspose的Jar包转doc为pdf
	 * @param source
	 * @param target
	 */
	public static void doc2pdf(String source, String target){
        // A license failure returns quietly with no output file and no exception, unlike a load or
        // save failure, which throws.
        if (!getLicense()) {          // 验证license
            return;
        }
        
        FileOutputStream os = null;
        try {
            File file = new File(target); // 新建一个空白pdf文档
            // The source is loaded before the target is created or truncated, so a failed load
            // leaves no empty target behind.
            Document doc = new Document(source); // source是将要被转化的word文档
            os = new FileOutputStream(file);
            doc.save(os,SaveFormat.PDF);
        } catch (Exception e) {
            // Errors are printed and rethrown unchecked so the caller can tell that the conversion
            // failed.
            e.printStackTrace();
            throw new RuntimeException(e);
        }finally {
        	// os is still null when loading the source failed, because the stream is only opened
        	// after the load.
        	if (os != null){
        		try {
					os.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
        	}
		}
    }
    
    /**
     * 在word文档中插入水印文字
     * @param doc 文档
     * @param waterText 水印文字
     * @throws Exception
     */
    private static void insertWatermarkText(Document doc, String waterText) throws Exception { // 水印对象
        // A plain-text shape draws waterText as WordArt, and its fill and stroke colours below set
        // the colour of the letters.
        Shape watermark = new Shape(doc, ShapeType.TEXT_PLAIN_TEXT);

        watermark.getTextPath().setText(waterText);
        watermark.getTextPath().setFontFamily("宋体");
        watermark.setWidth(500);
        watermark.setHeight(100);
        // The text is turned 40 degrees counter-clockwise, so it runs diagonally up across the
        // page.
        watermark.setRotation(-40);
        java.awt.Color color1 = Color.lightGray;
        watermark.getFill().setColor(color1);
        watermark.setStrokeColor(color1);
        // Positioning against the page, with no wrapping and centred on both axes, puts the mark
        // in the middle of each page without moving the body text.
        watermark.setRelativeHorizontalPosition(RelativeHorizontalPosition.PAGE);
        watermark.setRelativeVerticalPosition(RelativeVerticalPosition.PAGE);
        watermark.setWrapType(WrapType.NONE);
        watermark.setVerticalAlignment(VerticalAlignment.CENTER);
        watermark.setHorizontalAlignment(HorizontalAlignment.CENTER);

        Paragraph watermarkPara = new Paragraph(doc);
        watermarkPara.appendChild(watermark);

        // All three header kinds are filled, so the mark also shows on pages that use a first-page
        // or even-page header.
        for (Iterator iterator = doc.getSections().iterator(); iterator.hasNext();) {
            Section sect = (Section) iterator.next();
            insertWatermarkIntoHeader(watermarkPara, sect, HeaderFooterType.HEADER_PRIMARY);
            insertWatermarkIntoHeader(watermarkPara, sect, HeaderFooterType.HEADER_FIRST);
            insertWatermarkIntoHeader(watermarkPara, sect, HeaderFooterType.HEADER_EVEN);
        }
        log.debug("Watermark Set");
    }

    private static void insertWatermarkIntoHeader(Paragraph watermarkPara, Section sect, int headerType) throws Exception {
        HeaderFooter header = sect.getHeadersFooters().getByHeaderFooterType(headerType);
        // A section without this header kind gets a new empty one, so the mark is still placed.
        if (header == null) {
            header = new HeaderFooter(sect.getDocument(), headerType);
            sect.getHeadersFooters().add(header);
        }

        // The paragraph is deep-cloned for each header, because a node can have only one parent
        // and appending the template itself would move it.
        header.appendChild(watermarkPara.deepClone(true));
    }

	/**
	 * 验证文档license
	 * @return
	 */
	public static boolean getLicense() {   
	   boolean result = false;   
	   try {
		   // license.xml is read from the root of the classpath.
		   InputStream is = Word2PdfUtil.class.getClassLoader().getResourceAsStream("license.xml");
		   License aposeLic = new License();   
	   	   aposeLic.setLicense(is);   
	   	   // result only becomes true when setLicense returns without an exception.
	   	   result = true;   
	   } catch (Exception e) {
		   e.printStackTrace();
	   }   
	   return result;   
	}   
}
