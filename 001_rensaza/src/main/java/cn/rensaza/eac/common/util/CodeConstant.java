package cn.rensaza.eac.common.util;

/**
 * Codes repeat across groups, for example "01" is 关方立号, 发明专利, 结案委托书, 普通申请 and 有效. Compare a value
 * only against constants of the group its field belongs to.
 */
public interface CodeConstant {
	//案件类型-关方立号
		public static final String ANJIANLX_GUANFANGLH        = "01";   //关方立号
		
		//案件类型-地校关方
		public static final String ANJIANLX_DIJIAOGF          = "02";   //地校关方
		
		//案件类型-客户立号
		public static final String ANJIANLX_KEHULH          = "03";   //客户立号
		
		//案件类型-知会客户
		public static final String ANJIANLX_ZHIHANKH           = "04";   //知会客户
		
		//案件类型-外方立号
		public static final String ANJIANLX_WAIFANGLH            = "05";   //外方立号
		
		//案件类型-知会外方
		public static final String ANJIANLX_ZHIHANWF            = "06";   //知会外方
		
		//案件类型-过程文件
		public static final String ANJIANLX_GUOCHENGWJ           = "07";   //过程文件
		
		//案件类型-外交照会
		public static final String ANJIANLX_WJZB          = "08";   //外交照会
		
		//案件类型-收讫单据
		public static final String ANJIANLX_SJDJ          = "09";   //收讫单据
		
		//案件类型-特急文件
		public static final String ANJIANLX_TJWJ         = "10";   //特急文件
		
		//案件类型-文书立卷
		public static final String ANJIANLX_WSLW         = "11";   //文书立卷
		
		//专利类型-发明专利
		public static final String ZHUANLILX_FAMING           = "01";    //发明专利    
			
		//专利类型-新型专利
		public static final String ZHUANLILX_XINXING          = "02";   //新型专利
		
		//专利类型-外观设计专利
		public static final String ZHUANLILX_WAIGUAN          = "03";    //外观设计专利
		
		//结案类型-结案委托书
		public static final String JIEAN_JIEANWSH          = "01";    //结案类型-结案委托书
		
		//结案类型-结案业务函
		public static final String JIEAN_JIEANYSH          = "02";    //结案类型-结案业务函

		//结案类型-恢复委托书
		public static final String JIEAN_HUIFUWSH          = "03";    //结案类型-恢复委托书
		
		//结案类型-恢复业务函
		public static final String JIEAN_HUIFUYSH          = "04";    //结案类型-恢复业务函
		
		//结案类型-结案签呈
		public static final String JIEAN_JIEANQQ          = "05";    //结案类型-结案签呈
		
		//结案类型-恢复签呈
		public static final String JIEAN_HUIFUQQ          = "06";    //结案类型-恢复签呈
		
		//专利-结案案卷类型-普通申请
		public static final String ANJUANLX_PUTONGSQ          = "01";    //普通申请
		
		//专利-结案案卷类型-PCT国际
		public static final String ANJUANLX_PCTGUOJI    = "02";    //PCT国际
		
		//专利-结案案卷类型-PCT国家
		public static final String ANJUANLX_PCTGUOJIA    = "03";    //PCT国家
		
		//专利-结案案卷类型-香港专利
		public static final String ANJUANLX_XIANGGANGZC    = "04";
										   
		//专利-结案案卷类型-澳门专利
		public static final String ANJUANLX_AOMENZC        = "05";
		
		//专利-结案案卷类型-分案
		public static final String ANJUANLX_FENAN          = "06";
			
		//专利-结案案卷类型-检索案
		public static final String ANJUANLX_JIANSUOA       = "07";
		
		//专利-结案案卷类型-无效行政案
		public static final String ANJUANLX_WUXIAOXGA      = "08";
		
		//专利-结案案卷类型-诉讼案件
		public static final String ANJUANLX_SUSONGAJ       = "09";
		
		//专利-结案案卷类型-复审案件
		public static final String ANJUANLX_FUSHENAJ       = "10";
		
		//有效标志标注
		public static final String YOUXIAOBZ_YOUXIAO = "01";    // 标志标注为有效
		 
		//无效标志标注
		public static final String YOUXIAOBZ_WUXIAO = "02";      // 标志标注为无效
}
