/*
 * Reads every present row of "Sheet1" in filePath. It joins each row's cells with commas and
 * splits the result back, maps the first five pieces and the row index into a TestData, and
 * inserts that through a fresh JDBCTest per row. Missing-file and I/O errors are printed, not
 * rethrown.
 */
package cn.rensaza.eac.tool;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;

public class TestExcelTool {
	static Log log = LogFactory.getLog(TestExcelTool.class);
	/**
	 * Public, so callers can point the import at another workbook before calling writeToMysql.
	 */
	public String filePath="D://test1.xls";
	public void writeToMysql() throws Exception{
		try {
			FileInputStream fis=new FileInputStream(filePath);
			HSSFWorkbook wb;
			try {
				// HSSFWorkbook reads the whole stream while it is constructed, so closing the
				// stream right afterwards in finally leaves the workbook usable.
				wb=new HSSFWorkbook(fis);
			} finally {
				fis.close();
			}
			HSSFSheet sheet=wb.getSheet("Sheet1"); 
			// getLastRowNum is zero-based, so a last index of 9 gives 10 iterations.
			int rowSize=sheet.getLastRowNum()+1;
			for (int i = 0; i < rowSize; i++){
				HSSFRow row = sheet.getRow(i);
                // Undefined rows come back null and are skipped, so they produce no insert.
                if(row != null){
                	
                	JDBCTest jt = new JDBCTest();
                    // getLastCellNum is one past the last cell index, so the loop stops at the
                    // last cell.
                    int cellSize = row.getLastCellNum();
                    String rowValue = "";
                    TestData data = new TestData();
                    // join the row's cells into a comma separated string
                    for(int j = 0; j<cellSize; j++){
                    	
                    	HSSFCell cell = row.getCell(j);
                    	
                    	rowValue = rowValue+cell+",";
                    }
                    // String.split drops trailing empty strings, and a comma inside a cell's text
                    // shifts the later columns.
                    String[] array = rowValue.split(",");
                    // The header row, if any, is inserted too, with id "0".
                    data.setTest_id(String.valueOf(i));
                    data.setJiaofeir(array[0]);
                    data.setShenqingh(array[1]);
                    data.setGuanfeiqdh(array[2]);
                    data.setFeixiangmc(array[3]);
                    data.setJine(array[4]);
                    // A connection is requested for each row, right before that row's insert.
                    jt.getConnection();
                    jt.insetRecord(data);
                   
                }
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		
	}
	
	
}
