/*
 * Writes the given text as an RTF document on A4 pages through the iText RTF writer, under a
 * centred bold header title. Fonts come from the Cp1252-encoded Helvetica base font.
 */
package cn.rensaza.eac.common.word;

import com.lowagie.text.Document;
import com.lowagie.text.DocumentException;
import com.lowagie.text.Font;
import com.lowagie.text.HeaderFooter;
import com.lowagie.text.PageSize;
import com.lowagie.text.Paragraph;
import com.lowagie.text.Phrase;
import com.lowagie.text.pdf.BaseFont;
import com.lowagie.text.rtf.RtfWriter2;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ExportWord
{
    public static void exportDoc(String fileName, String context) throws DocumentException, IOException
    {
        Document document = new Document(PageSize.A4);
        File outputFile = new File(fileName);
        
        // The writer must be attached before open so that it receives everything added to the
        // document.
        RtfWriter2.getInstance(document, new FileOutputStream(outputFile));
        document.open();
        BaseFont bf = BaseFont.createFont("Helvetica", "Cp1252", false);
        Font titleFont = new Font(bf, 16, Font.BOLD);
        Font fontParagraph = new Font(bf, 10.5f, Font.NORMAL);
        HeaderFooter header = new HeaderFooter(new Phrase("外 观 设 计 简 要 说 明", titleFont), false);
        header.setAlignment(HeaderFooter.ALIGN_CENTER);
        // The header is set before any content is added, so it applies from the first page.
        document.setHeader(header);
        Paragraph par1 = new Paragraph(context, fontParagraph);
        par1.setSpacingBefore(5f);
        document.add(par1);
        // Closing the document finishes the RTF output into the file.
        document.close();
    }

}
