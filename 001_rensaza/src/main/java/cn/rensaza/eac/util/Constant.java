/*
 * Holds the shared string codes for this package: case types, progress and stage codes, task IDs,
 * role and fee codes, configuration keys, file codes and HISTORY_ settings. All of them are public
 * static final. Values are compared as strings, so leading zeros matter: "05" and "051", or "02"
 * and "020", are different codes. The same value, such as "01", recurs across many groups, so a
 * value only has meaning within the field it is checked against.
 */
package cn.rensaza.eac.util;

/**
 * 
 * @ClassName: Constant
 * @Description: 常量
 *
 */
public class Constant {

	// 案件类型
	public static final String AJLX_PTSQ = "01";// 普通申请
	/**
	 * Case types run as two-digit strings "01" to "09" in sequence, with no gaps.
	 */
	public static final String AJLX_PCTGJI = "02";// 发明、实用新型PCT国家阶段
	public static final String AJLX_PCTGJIA = "03";// 外观设计PCT国家阶段
	public static final String AJLX_XIANGGANG = "04";// 香港
	public static final String AJLX_AOMEN = "05";// 澳门
	public static final String AJLX_FENAN = "06";// 分案
	public static final String AJLX_JIANSUO = "07";// 检索
	public static final String AJLX_WUXIAO = "08";// 无效宣告
	public static final String AJLX_SUSONG = "09";// 诉讼

	// 案件快速进度
	public static final String AJ_KSJD_S01 = "K1";
	/**
	 * The suffixes in these names (S01, S03, S05, S07, S08, S09) do not follow the K values; for
	 * example, AJ_KSJD_S03 is "K2". Refer to these by constant name, not by the suffix.
	 */
	public static final String AJ_KSJD_S03 = "K2";
	public static final String AJ_KSJD_S05 = "K3";
	public static final String AJ_KSJD_S07 = "K4";
	public static final String AJ_KSJD_S08 = "K5";
	public static final String AJ_KSJD_S09 = "K6";

	// 案件当前阶段
	public static final String AJ_DQJD_S01 = "S01";
	/**
	 * Stage codes run "S01" to "S09"; the status codes below extend them with two more digits.
	 */
	public static final String AJ_DQJD_S02 = "S02";
	public static final String AJ_DQJD_S03 = "S03";
	public static final String AJ_DQJD_S04 = "S04";
	public static final String AJ_DQJD_S05 = "S05";
	public static final String AJ_DQJD_S06 = "S06";
	public static final String AJ_DQJD_S07 = "S07";
	public static final String AJ_DQJD_S08 = "S08";
	public static final String AJ_DQJD_S09 = "S09";

	// 案件当前状态
	public static final String AJ_DQZT_S0101 = "S0101";
	public static final String AJ_DQZT_S0102 = "S0102";
	public static final String AJ_DQZT_S0103 = "S0103";
	public static final String AJ_DQZT_S0104 = "S0104";
	public static final String AJ_DQZT_S0105 = "S0105";
	public static final String AJ_DQZT_S0106 = "S0106";
	public static final String AJ_DQZT_S0107 = "S0107";
	public static final String AJ_DQZT_S0108 = "S0108";
	public static final String AJ_DQZT_S0109 = "S0109";
	public static final String AJ_DQZT_S0201 = "S0201";
	public static final String AJ_DQZT_S0202 = "S0202";
	public static final String AJ_DQZT_S0301 = "S0301";
	public static final String AJ_DQZT_S0302 = "S0302";
	public static final String AJ_DQZT_S0303 = "S0303";
	public static final String AJ_DQZT_S0304 = "S0304";
	public static final String AJ_DQZT_S0401 = "S0401";
	public static final String AJ_DQZT_S0501 = "S0501";
	public static final String AJ_DQZT_S0502 = "S0502";
	public static final String AJ_DQZT_S0503 = "S0503";
	public static final String AJ_DQZT_S0601 = "S0601";
	public static final String AJ_DQZT_S0602 = "S0602";
	public static final String AJ_DQZT_S0603 = "S0603";
	public static final String AJ_DQZT_S0604 = "S0604";
	public static final String AJ_DQZT_S0605 = "S0605";
	public static final String AJ_DQZT_S0606 = "S0606";
	public static final String AJ_DQZT_S0701 = "S0701";
	public static final String AJ_DQZT_S0702 = "S0702";
	public static final String AJ_DQZT_S0801 = "S0801";
	/**
	 * The prefix of "S1003" is "S10", which has no matching AJ_DQJD constant, and this code sits
	 * ahead of the S09 group.
	 */
	public static final String AJ_DQZT_S1003 = "S1003";
	
	public static final String AJ_DQZT_S0901 = "S0901";
	public static final String AJ_DQZT_S0902 = "S0902";
	public static final String AJ_DQZT_S0903 = "S0903";


	// 任务定义

	public static final String KHXXFH_RWDY_ID = "01";//客户信息复核
	/**
	 * Task IDs mix two- and three-digit strings. "051" to "054" share the leading "05" of
	 * BA_RWDY_ID, but they are separate codes under exact comparison.
	 */
	public static final String LACJ_RWDY_ID = "02";//案卷立案采集 
	public static final String LAFH_RWDY_ID = "03";//立案复核
	public static final String FA_RWDY_ID = "04";//分案
	public static final String BA_RWDY_ID = "05";//编案、编号 
	public static final String WJZB_RWDY_ID = "051";//文件制备
	public static final String ZHUANXIE_RWDY_ID = "052";//转写
	public static final String ZHITU_RWDY_ID = "053";//制图
	public static final String FANYI_RWDY_ID = "054";//翻译
	public static final String XSZJ_RWDY_ID = "06";//新案质检
	public static final String STFH_RWDY_ID = "062";//实体复核
	public static final String ZJWJBA_RWDY_ID = "07";//中间文件归档
	public static final String ZJWJZJ_RWDY_ID = "08";//中间文件质检
	public static final String ZJWJSTFH_RWDY_ID = "082";//中间文件实体复核
	public static final String ZJWJCL_RWDY_ID = "09";//中间文件处理
	public static final String ZJWJZB_RWDY_ID = "091";//中间文件制备
	/**
	 * This constant lacks the _RWDY_ID suffix, but its value "092" continues the "091" task
	 * numbering.
	 */
	public static final String ZJ_YXQZRJK = "092";//有效期自然顺延
	public static final String KHLWCY_RWDY_ID = "17";//客户来文处理
	public static final String KHZX_RWDY_ID = "18";//客户咨询
	public static final String JFQR_RWDY_ID = "19";//缴费确认
	/**
	 * The value is "020", which is not equal to "20" or "02".
	 */
	public static final String WJCS_RWDY_ID = "020";//文件催收
	public static final String FSQQ_RWDY_ID = "21";//发送请求
	
	
	// 任务状态
	public static final String RWZT_CG = "00";// 任务完成
	/**
	 * Task status uses "00" and "01", so a status of "01" must not be read against the task or
	 * case tables.
	 */
	public static final String RWZT_WCL = "01";
	
	
	// 费减标志
	public static final String FENJIE_FANYI = "01";// 翻译费
	public static final String FENJIE_ZHITU = "02";// 制图费
	public static final String FENJIE_ZHUANXIE1 = "03";// 转写费

	// 案件人员信息主协办代码定义表 01、主办；02、协办
	public static final String RENWU_ZXJS_AYR = "01";// 案由人
	public static final String RENWU_ZXJS_BAR = "02";// 被案人
	public static final String RENWU_ZXJS_ZXR = "03";// 执行人
    
	// 缴费单接纳人字段定义表 见渲染器
	public static final String JZR_GFFWR="01";// 官费服务人
	public static final String JZR_WFDJR = "02";// 文费登记人
	public static final String JZR_WFJSR = "03";// 文费接收人
	public static final String JZR_WFLAR = "04";// 文费领案人
	public static final String JZR_SQR = "05";// 申请人
	public static final String JZR_ZZYXQR = "06";// 最早有效期人
	public static final String JZR_GBR = "07";// 规费接收人
	public static final String JZR_SQGGR = "08";// 申请公告人
	public static final String JZR_RWCJR = "09";// 任务创建人
	public static final String JZR_YDTJR = "10";// 预定提交人
	public static final String JZR_GJSQR = "11";//国际申请人
	
	// 费用阶段 见渲染器
	public static final String FY_YXFJ ="01";// 有效阶段
	public static final String FY_BYXFJ ="02";// 非有效阶段
	
	// 系统配置类型
	public static final String XTPZ_AJSQFS = "案卷申请方式";// 案卷申请方式
	
	// 撤件需要撤销的号码用
	public static final String CJXM_SQH = "shenqingh";
	public static final String CJXM_SQR= "shenqingr";
	public static final String SQR_RENYUANXGLX = "01";// 申请人 立案扫描用人员相关类型01人员信息

	//系统配置相关  
	public static final String XTPZ_XAWJZB="23.新案文件制备";
	/**
	 * Each value is a two-digit prefix, a dot and a label. A lookup must match the whole string,
	 * so changing either the prefix or the label breaks it.
	 */
	public static final String XTPZ_ZJWJZB = "24.中间文件制备";
	public static final String XTPZ_XASTFH= "26.新案实体复核";
	public static final String XTPZ_ZJWJSTFH = "27.中间文件实体复核";
	public static final String XTPZ_JGXZ = "28.机构性质";
	public static final String XTPZ_CPCGWLJ = "29.CPC官文存储路径";
	public static final String XTPZ_ZDTBMPZ = "30.自定义编码开关";
	public static final String XTPZ_ZDSCFD ="31.自动生成费单";
	public static final String XTPZ_XAZJ ="32.新案质检";
	public static final String XTPZ_ZJWJZJ = "33.中间文件质检";
	public static final String XTPZ_AJFYGZKG = "34.案卷费用定义规则开关";
	public static final String XTPZ_JJWCTXKG = "35.生成交局完成提醒开关";
	/**
	 * The "02." and "01." entries sit after "35." in the file, but their prefixes are what the
	 * string comparison uses.
	 */
	public static final String XTPZ_ZSDM = "02.机构代码";
	public static final String XTPZ_ZSMC = "01.代理机构名称";
	
	//文件制备拆分用  
	public static final String WJZB_QD="01";//清单 拆分
	/**
	 * The value is the single digit "5", not "05".
	 */
	public static final String GWDJ_HCWB = "5";//拆分 合成文本
	
	//文件打印用 
	public static final String WJDAZT_STFH ="05";//  不显示实体复核
	public static final String WJDAZT_DZJ = "02";//  不显示电子件
	public static final String WJDAZT_TJFS = "03";//  不显示提件方式
	public static final String WJLB_FSWX ="复审无效";// 复审无效
	
	public static final String WJLX_XA ="01";// 新案文件
	public static final String WJLX_ZJWJ ="02";// 中间文件   
	
	// 变更来源
	public static final String BG_ZLX = "1";
	public static final String BG_ZLX_BM = "aj_ajxxb";
	public static final String BG_SQR ="2";//申请人
	public static final String BG_FMR ="3";//发明人
	public static final String BG_YXQ ="4";//优先权
	public static final String BG_WSW ="5";//文书微
	
	// 变更操作 01:主动变更 02：修改 03:删除
	public static final String BGCZLX_ZJ = "01";
	public static final String BGCZLX_XG = "02";
	public static final String BGCZLX_SC ="03";
	
	// 文件编码
	public static final String WENJIANBM_ZLZS = "200703";  //发文通知书 -专利证书
	/**
	 * File codes are six-digit strings.
	 */
	public static final String WENJIANBM_FMJRSS="210308";  //发明进入实审
	public static final String WENJIANBM_FMZLSQGG="210305";//发明、实用新型 --专利申请公告
	public static final String WENJIANBM_ZLSQSLTZS="200101";//专利申请受理通知书
	public static final String WENJIANBM_GJSQJRZGGJJD="250302"; //国际申请进入中国国家阶段
	public static final String WENJIANBM_TZSHZ="200105";// 通知书回执 
	public static final String WENJIANBM_BLDJSX="200602";// 补正登记收讫 
	public static final String WENJIANBM_JNSQF="200103"; // 缴纳申请费
	public static final String WENJIANBM_SWCH="200022不包括这个这么写就屏蔽了";//受文撤回
	public static final String WENJIANBM_FYJHSP="200021";//费用减缓审批

	// 审批步骤功能编码
	public static final String RENWUDY_XGZCDY = "0A7H0O3APJ0104CB";//形改自抽单要
	public static final String RENWUDY_XGZCDR= "0A7H0O3SC30104EB";//形改自抽单人
	public static final String RENWUDY_OMZC = "0A7H0P3B000105A1";//OM制单
	// 审批步骤注册
	public static final String ZHUCE_XG = "01";//形改
	public static final String ZHUCE_OM = "02";//OM
	
	
	// 复合审批状态 
	public static final String  JA_AJDSH = "01";   //案件待审批
	/**
	 * Review states run "01" to "07".
	 */
	public static final String JA_AJYSH = "02";   //案件已审批
	public static final String HF_HFDSH = "03";   //回复待审批
	public static final String HF_HFYSH = "04";   //回复已审批
	public static final String JA_JAQQ = "05";   //撤案请求
	public static final String HF_HFQQ = "06";   //恢复请求
	public static final String JA_BOHUI = "07";   //驳回	 
	
	// wenjian
	public static final String CHUSHIHUA = "01";   //初始化
	public static final String DINGGAOTJ = "02";   //定稿提交
	/**
	 * A DecimalFormat pattern with grouping and exactly two decimals: 1234.5 becomes "1,234.50".
	 * Because "###" makes no integer digit mandatory, 0.5 becomes ".50".
	 */
	public static final String MONEY_FORMAT = "###,###.00";
	/** 新案办案 */
	public static final String XINANBA = "新案办案";
	/** 中间文件办案 */
	public static final String ZHONGJIANWJBA = "中间文件办案";
	
	/**
	 * An absolute Windows path; each backslash is doubled in the Java literal.
	 */
	public static final String HISTORY_DATA_MB = "D:\\EAC\\Tomcat5.5\\webapps\\ROOT\\eac\\fileserver\\moban\\history_data_mb";
	/**
	 * Fourteen comma-separated field names, ending with "shenqingh"; splitting on "," yields them
	 * in this order.
	 */
	public static final String HISTORY_DATA_RYXX = "kehuqc,zhubanr,diyidlr,dierdlr,lianxir,diyisqr,diersqr,disansqr,qitasqr,diyifmr,dierfmr,disanfmr,qitafmr,shenqingh";
	/**
	 * Declared as a boxed Integer, so it is auto-unboxed wherever it is used in arithmetic.
	 */
	public static final Integer HISTORY_CNT = 1000;
	/**
	 * The pipe is escaped because String.split takes a regular expression, and a bare "|" would
	 * split between every character.
	 */
	public static final String HISTORY_SPLIT = "\\|";
	/**
	 * The unescaped pipe, for joining values or for plain-text searches, where no regular
	 * expression is involved.
	 */
	public static final String HISTORY_SPLIT_FLAG = "|";  
	
	// 载控作用 
	public static final String ZKZY_WHX = "01"; // 无效性
	/**
	 * ZKZY_ and ZDMX_ use the same three values "01" to "03" in the same order.
	 */
	public static final String ZKZY_YHX = "02"; // 有效性
	public static final String ZKZY_BFHX = "03";// 保护范围
	
	//--立卷类型
	public static final String LKLX_PT = "01";//普通立卷
	/**
	 * LKLX_ and LKSCFS_ both use "01" and "02" for different fields.
	 */
	public static final String LKLX_ZK = "02";//载控立卷
	// -- 卷内附件使用标记
	public static final String LKSCFS_PT = "01";//平铺
	public static final String LKSCFS_HK = "02";//合卷
	
	//载控作用
	public static final String ZDMX_WHX = "01";//无效性
	public static final String ZDMX_YHX = "02";//有效性
	public static final String ZDMX_BFHX = "03";//保护范围
	
	//载控利类型
	public static final String ZLLX_FM = "01";//发明
	/**
	 * Patent types run "01" to "03", matching the order of the case-type values "01" to "03"
	 * above.
	 */
	public static final String ZLLX_XX = "02";//实用新型
	public static final String ZLLX_WG = "03";//外观设计
	
	}
