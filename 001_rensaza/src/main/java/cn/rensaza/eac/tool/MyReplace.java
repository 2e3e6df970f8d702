/*
 * Turns d:/1.txt into code-table SQL and page markup on standard output. The first line is taken
 * as the group code and printed as a codeindex insert. Each later line becomes a codedata insert
 * with a two-digit entry code. Once the file ends, a freeze:cell tag and a freeze:select tag are
 * printed, both using OneColCommon.getFinalSpell(groupCode) as the property and the group code as
 * the valueset.
 */
package cn.rensaza.eac.tool;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

public class MyReplace {
	public static void main(String[] args) throws IOException {
		FileReader fr=new FileReader("d:/1.txt");
		BufferedReader br=new BufferedReader(fr);
		String str="";
		// One-based line counter; it drives both the group-or-entry choice and the entry
		// numbering.
		int line=1;
		String codeIndexTemplate="INSERT INTO `codeindex` VALUES ('@1','@1','','EAC','false','server',1,'','','','',10,'20091119',NULL,NULL,'1258612440906');";
		String codeDataTemplate="INSERT INTO `codedata` VALUES ('@1','@3','@2','','',1,'20091119',NULL,NULL,NULL);";
		String groupCode=null;
		// first line is the code group, following lines are its entries
		while ((str=br.readLine())!=null) {
				if (line==1) {
					groupCode=str;
					String groupCodes=codeIndexTemplate.replaceAll("@1", groupCode);
					System.out.println(groupCodes);
					OneColCommon.getFinalSpell(groupCode);
				}
				else {
					String entryCode;
					// entry codes are numbered with two digits
					if (line<=10) {
						entryCode="0"+String.valueOf(line-1);
					}else{
						entryCode=String.valueOf(line-1);
					}
					// Entry text is inserted literally, so $ and \ have no special meaning.
					String detailCodes=codeDataTemplate.replaceAll("@1", groupCode).replace("@2", str).replaceAll("@3", entryCode);
					System.out.println(detailCodes);
				}
				line++;
		}
		String splitTemplate="<freeze:cell property=\"@1\" valueset=\"@2\" style=\"width:10%\" />";
		String selectTemplate="<freeze:select property=\"@1\" valueset=\"@2\" style=\"width:10%\" />";
			// An empty file leaves groupCode null, so no tags are printed.
			if (groupCode==null) {
				return;
			}
			String finalSpell=OneColCommon.getFinalSpell(groupCode);
			System.out.println(splitTemplate.replaceAll("@1", finalSpell).replaceAll("@2", groupCode));
			System.out.println(selectTemplate.replaceAll("@1", finalSpell).replaceAll("@2", groupCode));
	}
}
