/*
 * Holds the string codes that identify template tables, a few resource keys and one list of codes.
 * As interface fields they are all implicitly public static final, so they can be referenced as
 * MuBanConstant.X or through implementing classes. The _BM codes are six-digit strings compared as
 * text, so "100001" and an integer 100001 are not interchangeable. The resource keys carry a
 * two-digit ordinal and a dot before a name, the same shape as the biz parameter key read in
 * PubValidate. The final ShenQingWJ_LIST repeats fourteen of the codes as one comma-separated
 * literal.
 */
package cn.rensaza.eac.common.muban.util;

/**
 * <p>模板表编码常量类</p>
 */
public interface MuBanConstant {

	/**
	 * Each _BM value in this interface is distinct from every other, so a code maps back to
	 * exactly one constant name.
	 */
	public static final String QLYQS_BM = "100001";
	//说明书
	public static final String SMS_BM = "100002";
	//说明书附图
	public static final String SMSFT_BM = "100003";
	//说明书摘要
	public static final String SMSZY_BM = "100004";
	//摘要附图
	public static final String  ZYFT_BM = "100005";
	/**
	 * Constants without a comment are known here only by their name and code.
	 */
	public static final String  BZS_BM = "100006";
	//专利代理委托书
	public static final String ZLDLWTS_BM = "100007";
	public static final String FYJHQQS_BM = "100008";
	public static final String YCQXQQS_BM = "100009";
	public static final String  HFQLQQS_BM = "100010";
	public static final String YJCSSGYFY_BM="100011";
	/**
	 * Declaration order has no effect in an interface, so codes here are not sorted numerically:
	 * 101501 sits among the 1000xx codes.
	 */
	public static final String YJCSSFZCSQ_BM="101501";
	public static final String HFYXQQQS_BM = "100051";
	public static final String ZJGZYXQ_BM = "100052";
	public static final String YYJRSM_BM = "100053";
	public static final String ZLQQXJYP_BM = "100703";
	public static final String FSWXCXYXSC_BM = "100908";
	public static final String YQSJFSY_BM = "101006";
	public static final String XZFYQQS_BM = "101101";
	public static final String YJCSSGYXZFY_BM = "101103";

	public static final String YJCSS_BM="100012";
	public static final String CHZLSQSM_BM="100013";
	//副页
	public static final String FUYE_BM="100014";
	public static final String GZCWQQS_BM="100015";
	public static final String ZLXMBGSBS_BM="100016";
	public static final String ZZCXQQS_BM="100017";

	public static final String CHYXQSM_BM="100018";
	public static final String QZXKQQS_BM="100019";
	public static final String QZXKSYFSECJQQS_BM="100020";
	public static final String SWWTS_BM="100021";
	public static final String ZWTS_BM="100022";
	public static final String DJB_BM="100023";
	public static final String QTWJ_BM="100108";
	public static final String SQWJFB_BM="100102";
	public static final String FYJHZM_BM="100110";
	public static final String FQZLQSM_BM="100601";
	//专利权评价报告
	public static final String ZLQPJBG_BM="100701";
	public static final String FMZLQQS_BM="110101";
	public static final String QQTQGB_BM="110301";
	public static final String SZSCQQS_BM="110401";
	public static final String SYXXQQS_BM="120101";
	public static final String XXJSQQS_BM="120701";
	//外观设计图片或者照片
	public static final String WGSJTP_BM="130001";
	//外观设计简要说明
	public static final String WGSJJYSM_BM="130002";
	/**
	 * QRYYJRSM_BM ("100055") is declared apart from the 100051–100053 group above it.
	 */
	public static final String QRYYJRSM_BM="100055";
	public static final String WGSJQQS_BM="130101";
	public static final String BMSCQQS_BM="100027";

	public static final String BLZMWJQQS_BM="100030";
	public static final String BLWJFBQQS_BM="100031";

	public static final String CYFZQQS_BM="100032";

	public static final String CHCXMMQQS_BM="100033";

	public static final String TZSFZQQS_BM="100037";
	public static final String ZJZDZQQS_BM="100039";
	public static final String YXQDASQQS_BM="100040";
	public static final String ZLQPJBGZM_BM="100049";

	/**
	 * BM100054_BM's name repeats its own value.
	 */
	public static final String BM100054_BM="100054";



	/**
	 * Codes 100901 to 100907 are declared in sequence here, while 100908 appears earlier as
	 * FSWXCXYXSC_BM.
	 */
	public static final String FSQQS_BM="100901";

	public static final String FSWXYJCSS_BM="100902";

	public static final String FSQQKTSLTZSHZ_BM="100903";

	public static final String FSWXXGCXBZS_BM="100904";

	//复审恢复权利请求书
	public static final String FSHFQLQQS_BM="100905";

	public static final String FSCXYCQXQQS_BM="100906";

	public static final String FSCXSQWTS_BM="100907";

	/**
	 * Codes 101001 to 101004 are consecutive, and 101006 is declared earlier as YQSJFSY_BM.
	 */
	public static final String ZLQWXXGQQS_BM="101001";
	public static final String WXXGQQHZ_BM="101002";
	public static final String ZLQWXXGCXSQWTS_BM="101003";
	public static final String WXXGAJJKSCQQSBGK_BM="101004";

	public static final String FMJRGJSM_BM="150101";

	public static final String SYXXJRGJSM_BM="150102";

	public static final String BJXGWJYW_BM="150103";
	public static final String GZYXQYQQQS_BM="150104";

	public static final String GZYWCWQQS_BM="150105";
	public static final String GYWSWBCDSM_BM="150106";
	public static final String YAGJGBWJFB_BM="150120";
	public static final String ZLXMBGLYZM_BM="100104";
	public static final String ZLGLJGCLJD_BM="100105";
	public static final String RMFYPJS_BM="100106";
	public static final String SWCLCHZM_BM="100111";
	public static final String YXZRZM_BM="100112";
	public static final String YXZRZMZW_BM="100113";
	public static final String JZMDZXSQWJFB_BM="100114";
	public static final String JZMDZXSQWJFBSY_BM="100115";
	public static final String YASQFB_BM="100118";
	public static final String SWCLBCZM_BM="100120";
	public static final String SQQZRZM_BM="100122";

	public static final String HHYXQYQQQS_BM="150107";
	public static final String SMSHGSXLB_BM="150145";
	/**
	 * The PCT_XG_19 group has only SHUOMING and QLYQS codes. The _34 and _2841 groups each use the
	 * same seven suffixes in the same order: SHUOMING, SMSZY, SMSZYFT, QLYQS, SMS, SMSFT, HGSXLB.
	 * Their codes are 150125, 150128–150133 and 150134–150140 respectively.
	 */
	public static final String PCT_XG_19_SHUOMING_BM="150123";
	public static final String PCT_XG_19_QLYQS_BM="150127";

	public static final String PCT_XG_34_SHUOMING_BM="150125";
	public static final String PCT_XG_34_SMSZY_BM="150128";
	public static final String PCT_XG_34_SMSZYFT_BM="150129";
	public static final String PCT_XG_34_QLYQS_BM="150130";

	public static final String PCT_XG_34_SMS_BM="150131";
	public static final String PCT_XG_34_SMSFT_BM="150132";

	public static final String PCT_XG_34_HGSXLB_BM="150133";

	public static final String PCT_XG_2841_SHUOMING_BM="150134";
	public static final String PCT_XG_2841_SMSZY_BM="150135";
	public static final String PCT_XG_2841_SMSZYFT_BM="150136";
	public static final String PCT_XG_2841_QLYQS_BM="150137";

	public static final String PCT_XG_2841_SMS_BM="150138";
	public static final String PCT_XG_2841_SMSFT_BM="150139";

	public static final String PCT_XG_2841_HGSXLB_BM="150140";






	public static final String BSSXYXZM_BM="100103";
	public static final String XGDZY_BM="100042";
	public static final String XH_BM="100107";
	public static final String HGSHAJSXLBJSJKDZT_BM="100117";
	public static final String SZSCCKZL_BM="100121";

	/**
	 * Codes 110402 to 110409 continue directly from SZSCQQS_BM's 110401.
	 */
	public static final String CKZLSCGSLXMQQS_BM="110402";
	public static final String QQBZS_BM="110403";
	public static final String QLYQDYB_BM="110404";
	public static final String DYSQQLYQFB_BM="110405";
	public static final String DYSQSCYJTZSFB_BM="110406";
	public static final String DYSQSCYJYYWJFB_BM="110407";
	public static final String DYSQQLYQFBYW_BM="110408";
	public static final String DYSQSCYJTZSFBYW_BM="110409";

	/*代理机构资料*/
	public static final String RESOURCE_DAILIJGMC="01.代理机构名称";
	/**
	 * Each RESOURCE_ value is a complete key string that includes its "NN." prefix, unlike the
	 * plain numeric _BM codes.
	 */
	public static final String RESOURCE_DAILIJGDM="02.机构代码";
	public static final String RESOURCE_DAILIJGDZ="04.详细地址";
	public static final String RESOURCE_DAILIJGYB="05.邮政编码";
	/**
	 * ShenQingWJ_LIST below is a literal, not built from the constants, so changing a _BM value
	 * such as SMS_BM leaves the old code in the list. It contains no spaces, so splitting it on
	 * "," yields strings equal to the constant values.
	 */
	public static final String RESOURCE_DAILIJGDH="06.联系电话";

	//申请文件类型编码列表
	public static final String ShenQingWJ_LIST="110101,120101,130001,130101,150101,150102,100001,100002,100003,100004,100005,100006,150145,130002";
}
