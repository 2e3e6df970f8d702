/*
 * Maps fully qualified kh_jbxxb column names to Chinese display labels, either one at a time or as
 * a semicolon-separated list.
 */
package cn.rensaza.eac.common;

/**
 * 往来文书模板名称Util
 * 
 * 
 */
public class WjmbUtil {

	public static String getName(String column) {
		String chineseName = "";

		// Matching is exact and case-sensitive, and any unknown column yields an empty label.
		if (column.equals("kh_jbxxb.kh_jbxxb_id")) {
			chineseName = "客户编号";
		} else if (column.equals("kh_jbxxb.kehulx")) {
			chineseName = "客户类型";
		} else if (column.equals("kh_jbxxb.kehuqczw")) {
			chineseName = "客户全称(中)";
		} else if (column.equals("kh_jbxxb.kehuqcww")) {
			chineseName = "客户全称(外)";
		} else if (column.equals("kh_jbxxb.kehujc")) {
			chineseName = "客户简称";
		} else if (column.equals("kh_jbxxb.beizhu")) {
			chineseName = "备注";
		} else if (column.equals("kh_jbxxb.guojia")) {
			chineseName = "国家";
		} else if (column.equals("kh_jbxxb.yuzhong")) {
			chineseName = "语种";
		} else if (column.equals("kh_jbxxb.zhuyewz")) {
			chineseName = "主页网址";
		} else if (column.equals("kh_jbxxb.dailily")) {
			chineseName = "代理领域";
		}

		return chineseName;
	}

	public static String getNames(String columns) {
		String[] column = columns.split(";");

		StringBuilder buf = new StringBuilder();

		for (String c : column) {
			// Each label is followed by a semicolon and the last one is trimmed, so positions are
			// kept: kh_jbxxb.kehulx;x.y gives 客户类型; with an empty second label.
			buf.append(getName(c) + ";");
		}

		return buf.substring(0, buf.length()-1);
	}
}
