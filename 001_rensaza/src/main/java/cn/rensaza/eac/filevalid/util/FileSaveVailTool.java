package cn.rensaza.eac.filevalid.util;

import cn.rensaza.common.context.DataBus;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang.StringUtils;

public class FileSaveVailTool {
	/**
	 * 正则表达式工具
	 * @param key 校验的页面项的值
	 * @param reg 正则表达式
	 * @param methodMode，校验方法模式，匹配和查找
	 * @return
	 */
	public static boolean vaildValue(String key, String reg, String methodMode){
		//判断用find查找
		Pattern pattern= Pattern.compile(reg);
		Matcher matcher = pattern.matcher(key);
		// "find" succeeds if any part of key matches reg, "matcher" only if the whole of key
		// matches; any other mode gives false. A null key or an invalid reg throws.
		if("find".equals(methodMode)){
			return matcher.find();
		}else if("matcher".equals(methodMode)){	
			return matcher.matches();
			}
			return false;
	}

	/**
	 * 根据校验类型，对传入的项的值进行校验，返回校验的结果
	 * @param type 字段的校验类型，1对应邮编，2对应电子邮箱
	 * 3地址  4企业类型—企业登记序列号   5 身份证号码--法人
	 * 6 姓名（中文/英文都可以）--法人
	 * @param key 字段值
	 * @return 校验的结果boolean
	 */
	public static boolean vaildValue(String key,int type){
		
		// A type outside 1 to 6 falls through and gives false.
		switch (type) {
		case 1:
			//邮编校验
			
			return validateMailNO(key);
		case 2:
			//邮箱校验
			return validateEmail(key);
		case 3:
			//地址
			return validAddress(key);
		case 4:
			//企业序列号
			return validCompanyNumber(key);
		case 5:
			//(法人)身份证号码
			return validIDCardNumber(key);
		case 6:
			//(法人)姓名（中文/英文都可以）
			return validName(key);
		}
		return false;
	}
	/**
	 * 邮编的校验：
	 * @param key 字段值
	 * @return
	 */
	public static boolean validateMailNO(String key){
		// The whole value must be six digits: "100088" passes, "1000880" and "10008a" fail.
		return  vaildValue(key,"\\d{6}","matcher");
	}
	
	/**
	 * 邮箱的校验：数字 字母 @ 字母 . 字母
	 * @param key 字段值
	 * @return
	 */
	public static boolean validateEmail(String key){	
		return  vaildValue(key,"[0-9a-zA-Z]+@[0-9a-zA-Z]+\\.[0-9a-zA-Z]+","matcher");
	}
	/**
	 * （法人）身份证号码的校验：根据正则表达式进行校验，格式是18位，末位可为数字或X/x
	 * 
	 * @param key 字段值
	 * @return
	 */
	public static boolean validIDCardNumber(String key){
		// 18 characters in total: six digits with a nonzero first digit, a four-digit year with a
		// nonzero first digit, month, day, three digits, then a digit or X/x. For example
		// "110101199003071234" passes.
		return vaildValue(key,"^[1-9]\\d{5}[1-9]\\d{3}((0\\d)|(1[0-2]))(([0|1|2]\\d)|3[0-1])\\d{3}[\\dXx]$","matcher");
	}
	
	/**
	 * 企业类型-登记序列号的校验，长度为9，可能是数字，可能是字母，可能是数字字母
	 * 
	 * @param key 字段值
	 * @return
	 */
	public static boolean validCompanyNumber(String key){
		// \w already includes digits and underscore, so any nine of these pass, e.g. "AB1234567".
		return vaildValue(key,"[\\w\\d]{9}","matcher");
	}
	/**
	 * 地址须依次包含“省/自治区/市”、“市/县/区”、“路/街/号”的描述
	 * @param key 字段值
	 * @return
	 */
	public static boolean validAddress(String key){
		return  vaildValue(key,"[(一-龥)\\w\\d]+[省(自治区)市][(一-龥)\\w\\d]+[市县区][(一-龥)\\w\\d]+[路街号][(一-龥)\\w\\d]*","matcher");
	}

	/**
	 * （法人）姓名（中文/英文都可以）的校验
	 * @param key 字段值
	 * @return
	 */
	public static boolean validName(String key){
		return vaildValue(key, "[\\w一-龥]+", "matcher");
	}
	
	/**
	 * 判断项的是否为必写项，即只要有值即ok：值的长度不能为0
	 * @param key
	 * @return
	 */
	public static boolean notEmpty(String key){
		// Null and "" fail; a value of only spaces passes.
		return StringUtils.isNotEmpty(key);
	}
	
	/**
	 * 判断项的值是否为【中国】的英文/代码，不区分大小写
	 * @param key
	 * @return
	 */
	public static boolean isChina(String key) {
		// "cn" and "CN" both pass; a null key throws NullPointerException.
		return "CN".equals(key.toUpperCase());
	}
	
	public static boolean ValidDate(DataBus context){
		String year=context.getValue("年");
		String month=context.getValue("月");
		String day=context.getValue("日");
		//需要加对日期有效性的校验
		return true;
	}
	/**
	 * Parts are joined as given with no padding: "2020", "1", "5" gives "202015".
	 */
	public static String getDateYYYMMDD(DataBus context){
		String year=context.getValue("年");
		String month=context.getValue("月");
		String day=context.getValue("日");
		return year+month+day;
	}
}
