/*
 * Builds a lowercase identifier from a Chinese name with pinyin4j: the first two characters that
 * have a reading contribute their full toneless pinyin, later ones only their initial letter.
 * Other characters pass through lowercased, and null gives an empty string.
 */
package cn.rensaza.eac.tool;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/**
 * 由中文名称生成字段名：前两个汉字取全拼，其余汉字取首字母，如“专利类型”为 zhuanlilx
 */
public class OneColCommon {

	public static String getFinalSpell(String name) {
		if (name == null) {
			return "";
		}
		// Lowercase, no tone marks, and ü written as v.
		HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
		format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
		format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
		format.setVCharType(HanyuPinyinVCharType.WITH_V);
		StringBuilder sb = new StringBuilder();
		// Counts only characters that have a reading, so leading letters or digits do not use up
		// the two full spellings.
		int hanzi = 0;
		for (int i = 0; i < name.length(); i++) {
			char c = name.charAt(i);
			String[] spells = null;
			try {
				spells = PinyinHelper.toHanyuPinyinStringArray(c, format);
			} catch (BadHanyuPinyinOutputFormatCombination e) {
				throw new IllegalStateException(e);
			}
			// For "A专利类型" the A has no reading and adds "a", then zhuan and li are spelled in full
			// and 类 and 型 add l and x, giving "azhuanlilx".
			if (spells == null || spells.length == 0) {
				// 非汉字原样保留
				sb.append(Character.toLowerCase(c));
			} else if (hanzi++ < 2) {
				// For a character with several readings, the first one the library returns is
				// used.
				sb.append(spells[0]);
			} else {
				sb.append(spells[0].charAt(0));
			}
		}
		return sb.toString();
	}
}
