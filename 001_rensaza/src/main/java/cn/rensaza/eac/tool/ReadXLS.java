/*
 * Opens d:/1.xls, reads rows 0 to 15 of the sheet named "Sheet1", and prints the type and string
 * value of each row's first cell. The input stream is closed in finally.
 */
package cn.rensaza.eac.tool;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;

public class ReadXLS {
	public static void main(String[] args) {
		FileInputStream fis=null;
		
		try {
			fis=new FileInputStream("d:/1.xls");
			HSSFWorkbook wb=new HSSFWorkbook(fis);
			HSSFSheet sheet=wb.getSheet("Sheet1");
			// Inclusive bound, so exactly 16 rows are read.
			for (int i = 0; i <= 15; i++) 
			{
				HSSFRow row=sheet.getRow(i);
				HSSFCell cell=row.getCell((short) 0);
				System.out.println("单元的type是："+cell.getCellType());
				System.out.println("单元的值是："+cell.getStringCellValue());
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			// Closes the stream only if it was opened, since a missing file leaves fis null.
			if (fis != null) {
				try {
					fis.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		
	}
}
