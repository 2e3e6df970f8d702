/*
 * Plain holder of six string fields for one spreadsheet row. TestExcelTool fills it, using the row
 * index as test_id and the first five cells for the rest, then hands it to JDBCTest.insetRecord.
 */
package cn.rensaza.eac.tool;


public class TestData {
	/**
	 * Holds the zero-based sheet row index as text, not a value read from a cell.
	 */
	private String test_id;
	private String jiaofeir;
	private String shenqingh;
	private String guanfeiqdh;
	private String feixiangmc;
	/**
	 * Fifth cell kept as text exactly as the cell printed, with no numeric parsing.
	 */
	private String jine;
	public String getTest_id() {
		return test_id;
	}
	public void setTest_id(String test_id) {
		this.test_id = test_id;
	}
	public String getJiaofeir() {
		return jiaofeir;
	}
	public void setJiaofeir(String jiaofeir) {
		this.jiaofeir = jiaofeir;
	}
	public String getShenqingh() {
		return shenqingh;
	}
	public void setShenqingh(String shenqingh) {
		this.shenqingh = shenqingh;
	}
	public String getGuanfeiqdh() {
		return guanfeiqdh;
	}
	public void setGuanfeiqdh(String guanfeiqdh) {
		this.guanfeiqdh = guanfeiqdh;
	}
	public String getFeixiangmc() {
		return feixiangmc;
	}
	public void setFeixiangmc(String feixiangmc) {
		this.feixiangmc = feixiangmc;
	}
	public String getJine() {
		return jine;
	}
	public void setJine(String jine) {
		this.jine = jine;
	}


	
}
