package cn.rensaza.eac.util;

public class FileConstant {
	//地市受理
	public static final String QLYQS	= "100001";
	public static final String SMS	= "100002";
	public static final String SMSFT	= "100003";
	public static final String SMSZY	= "100004";
	public static final String ZYFT	= "100005";
	public static final String BZS	= "100006";
	public static final String ZLDLWTS	= "100007";
	public static final String FYJHQQS 	= "100008"; //费用减缓请求说
	public static final String YCQXQQS 	= "100009"; //延长期限请求说
	public static final String HFQLQQS 	= "100010"; //恢复权利请求说
	public static final String YJCSSGYFY = "100011"; //优先审查申请付费通
	public static final String YJCSS = "100012"; //优先审查申请书
	public static final String CHZLSQSM = "100013"; //撤回专利申请声明	
	public static final String FY = "100014"; //费用通知书
	public static final String GZCWQQS = "100015"; //更正错误请求书
	public static final String ZLXMBGSBS = "100016"; //著录项目变更申报书
	public static final String ZZCXQQS = "100017"; //恢复权利请求书
	public static final String CHYXQSM = "100018"; //撤回优先权声明
	
	public static final String QZXKQQS = "100019"; //强制许可请求书
	public static final String QZXKSYFSECJQQS = "100020"; //实施专利的能力的初步证明	
	public static final String SWWTS = "100021"; //受文委托书	
	public static final String ZWTS = "100022"; //转委托书	
	public static final String DJB = "100023"; //登记簿	
	public static final String BMSCQQS = "100027"; //补满费声明请求	
	public static final String BLZMWJQQS = "100030"; //补领证明文件请求	
	public static final String BLWJFBQQS = "100031"; //补领文件费用请求	
	public static final String CYFZQQS = "100032"; //抄样复制请求	
	
	public static final String TZSFZQQS = "100037"; //通知书副本请求	
	public static final String FQZLQSM = "100601"; //放弃专利权说明	
	public static final String ZLQPJBG = "100701"; //专利权评价报告	
	public static final String FMZLQQS = "110101"; //发明专利权请求书	
	public static final String QQTQGB = "110301"; //请求提前公布	
	public static final String SZSCQQS = "110401"; //实质审查请求书	
	public static final String SYXXQQS = "120101"; //实用新型请求书	
	public static final String XXJSQQS = "120701";//无效宣告请求书
	
	public static final String WGSJTP = "130001"; //外观设计图片	
	public static final String WGSJJYSM = "130002";//外观设计简要说明
	public static final String WGSJQQS = "130101"; //外观请求书	
	
	public static final String FSQQS = "100901"; //复审请求书	
	public static final String FSWXYJCSS = "100902"; //复审无效意见陈述书	
	public static final String FSQQKTSLTZSHZ = "100903"; //复审请求口头审理通知书回执	
	public static final String FSWXXGCXBZS = "100904"; //复审无效修改尝试补正书	
	public static final String FSHFQLQQS = "100905"; //复审恢复权利请求书	
	public static final String FSCXYCQXQQS = "100906"; //复审撤销延长期限请求文件	
	public static final String FSCXSQWTS = "100907"; //复审撤销申请委托书
	
	  /**
	   * These three lack modifiers, so they are package-private instance fields. They need a
	   * FileConstant instance and are not visible outside cn.rensaza.eac.util.
	   */
	  String WXXGQQHZ = "101002"; //无效宣告修改情况汇总
	  String ZLQWXXGCXSQWTS ="101003";//专利权无效宣告撤销申请委托书
	  String WXXGAJJKSCQQSBGK = "101004"; //无效宣告案件卷宗首次请求书不公开文件说明
	 /**
	  * Public constant that starts the 10100x series continued by the three fields above.
	  */
	 public static final String ZLQWXXGQQS = "101001"; //专利权无效宣告请求书
}
