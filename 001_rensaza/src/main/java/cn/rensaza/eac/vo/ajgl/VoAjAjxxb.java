/*
 * Holds one case record as named String items in the value store inherited from VoBase, pairing
 * each ITEM_ key constant with a getter and a setter. Every getter passes its constant to
 * getValue, and every setter passes its constant and argument to setValue, so the constants alone
 * decide which stored key a property maps to. No conversion, validation or defaulting happens in
 * this class: counts, rates, years and times travel as Strings exactly as callers give them. The
 * DataBus constructor hands the bus to VoBase, and the no-argument constructor relies on VoBase's
 * own default construction.
 */
package cn.rensaza.eac.vo.ajgl;

import cn.rensaza.common.context.DataBus;
import cn.rensaza.common.context.VoBase;

/**
  * <b>类描述:</b>值对象类<br>
  */
  
public class VoAjAjxxb extends VoBase
{

	/**
	 * VoAjAjyq and VoAjGlxx declare this same number; if instances pass through Java
	 * serialization, changing it makes earlier serialized forms of this class unreadable.
	 */
	private static final long serialVersionUID = 200511110101002001L;

  /**
   * VoAjAjyq and VoAjGlxx store their case link under this same "aj_ajxxb_id" string, so a value
   * read here can be set there under an identical key.
   */
  public static final String ITEM_AJ_AJXXB_ID = "aj_ajxxb_id"; // 主键
  public static final String ITEM_ANJUANLX = "anjuanlx"; // 案卷类型
  /**
   * Key string used as it stands; each key in this class is distinct, so no two properties write
   * to the same stored item.
   */
  public static final String ITEM_YUANSHIMAWH = "yuanshimawh";
  public static final String ITEM_ZHENDUIDFAWH = "zhenduidfawh"; // 针对对方文号
  /**
   * Held as plain text like every item here; this class checks neither its format nor whether it
   * is present.
   */
  public static final String ITEM_WJ_SWJBXX_ID = "wj_swjbxx_id";
  public static final String ITEM_KAISHIJD = "kaishijd"; // 开始阶段
  public static final String ITEM_SHENQINGHFX = "shenqinghfx"; // 申请后复效
  public static final String ITEM_WOFANGWH = "wofangwh"; // 我方文号
  public static final String ITEM_DUIFANGAH = "duifangah"; // 对方案号
  public static final String ITEM_SHENQINGRWH = "shenqingrwh"; // 申请人文号
  public static final String ITEM_WAIFANGWH = "waifangwh"; // 外方文号
  /**
   * Spelled close to ITEM_KH_JBXXB_ID on the next line but a separate key, so a typo between the
   * two would silently swap two values.
   */
  public static final String ITEM_KH_AYRXXB_ID = "kh_ayrxxb_id";
  public static final String ITEM_KH_JBXXB_ID = "kh_jbxxb_id"; // 客户基本信息表ID
  public static final String ITEM_WENJIANLR = "wenjianlr"; // 文件来人
  public static final String ITEM_ZHANGDANLXR = "zhangdanlxr"; // 帐单联系人
  public static final String ITEM_QINGQIUJRGJ = "qingqiujrgj"; // 请求进入国家
  public static final String ITEM_DIJIAOJG = "dijiaojg"; // 递交机构
  public static final String ITEM_YUDINGTJR = "yudingtjr"; // 预订提交人
  public static final String ITEM_ANJUANZT = "anjuanzt"; // 案卷状态
  public static final String ITEM_SHENQINGFS = "shenqingfs"; // 申请方式
  public static final String ITEM_ZHUCE = "zhuce"; // 注册
  public static final String ITEM_TIJIAOSSFS = "tijiaossfs"; // 提交诉讼方式
  public static final String ITEM_LIANR = "lianr"; // 立案人
  /**
   * Times such as this one are Strings, so their format is fixed only by whoever calls the setter.
   */
  public static final String ITEM_LIANSJ = "liansj"; // 立案时间
  public static final String ITEM_SHENHER = "shenher"; // 审核人
  public static final String ITEM_SHENHESJ = "shenhesj"; // 审核时间
  public static final String ITEM_ZHUANYELY = "zhuanyely"; // 专业领域
  public static final String ITEM_JINJICD = "jinjicd"; // 紧急程度
  public static final String ITEM_SHOUFEIFS = "shoufeifs"; // 收费方式
  /**
   * Rate kept as text: a caller storing "0.8" gets "0.8" back and must parse it before doing any
   * arithmetic.
   */
  public static final String ITEM_ZHEKOUL = "zhekoul"; // 折扣率
  public static final String ITEM_FEIYONGBZ = "feiyongbz"; // 费用标准
  public static final String ITEM_ZHANGDANZQ = "zhangdanzq"; // 帐单周期
  public static final String ITEM_JIESUANBZ = "jiesuanbz"; // 结算标准
  public static final String ITEM_GUANFEIFP = "guanfeifp"; // 官费分派
  public static final String ITEM_GUANFEIJFFS = "guanfeijffs"; // 官费缴费方式
  public static final String ITEM_NIANFEIJFFS = "nianfeijffs"; // 年费缴费方式
  /**
   * A year held as a String; nothing in this class checks its range or that it is numeric.
   */
  public static final String ITEM_NIANFEIDJKSND = "nianfeidjksnd"; // 年费递交开始年度
  public static final String ITEM_BANANBM = "bananbm"; // 办案部门
  public static final String ITEM_ZHUBANR = "zhubanr"; // 主办人
  public static final String ITEM_DIYIDLR = "diyidlr"; // 第一代理人
  public static final String ITEM_DIERDLR = "dierdlr"; // 第二代理人
  public static final String ITEM_DANGQIANCZR = "dangqianczr"; // 当前处理人
  public static final String ITEM_DANGQIANJD = "dangqianjd"; // 当前阶段
  public static final String ITEM_DANGQIANZT = "dangqianzt"; // 当前状态
  public static final String ITEM_MUANSQH = "muansqh"; // 母案申请号
  public static final String ITEM_MUANSQR = "muansqr"; // 母案申请人
  public static final String ITEM_ZHENDUIDFASQH = "zhenduidfasqh"; // 针对对方申请号
  public static final String ITEM_YUANYUZ = "yuanyuz"; // 原语种
  /**
   * Counts from here through ITEM_QUANXIANGS are Strings too, so summing them requires parsing
   * each one first.
   */
  public static final String ITEM_YUANZONGZS = "yuanzongzs"; // 原总张数
  public static final String ITEM_YUANSHUOMSYS = "yuanshuomsys"; // 原说明书页数
  public static final String ITEM_YUANQUANXS = "yuanquanxs"; // 原权项数
  public static final String ITEM_YUANFUTS = "yuanfuts"; // 原附图数
  public static final String ITEM_QUANXIANGS = "quanxiangs"; // 权项数
  public static final String ITEM_ZHUANLILX = "zhuanlilx"; // 专利类型
  public static final String ITEM_SHENQINGH = "shenqingh"; // 申请号
  public static final String ITEM_ZHUANLIH = "zhuanlih"; // 专利号
  public static final String ITEM_ZHUANLIZWMC = "zhuanlizwmc"; // 专利中文名称
  public static final String ITEM_ZHUANLIYWMC = "zhuanliywmc"; // 专利英文名称
  /**
   * A ratio in text form, like ITEM_ZHEKOUL; the class does not turn it into a number.
   */
  public static final String ITEM_FEIJIANBL = "feijianbl"; // 费减比例
  public static final String ITEM_BAOMIQQBJ = "baomiqqbj"; // 保密请求标记
  public static final String ITEM_HEGANSXLB = "hegansxlb"; // 核苷酸序列表
  public static final String ITEM_XULIEBTJBJ = "xuliebtjbj"; // 序列表提交标记
  public static final String ITEM_TIQIANGB = "tiqiangb"; // 提前公布
  public static final String ITEM_XINYINXSM = "xinyinxsm";
  public static final String ITEM_YICHUANZY = "yichuanzy"; // 遗传资源
  public static final String ITEM_XIANGWAISQ = "xiangwaisq"; // 向外申请
  public static final String ITEM_TONGRISQ = "tongrisq"; // 同日申请
  public static final String ITEM_XIANGSISJ = "xiangsisj"; // 相似设计
  public static final String ITEM_CHENGTAOCP = "chengtaocp"; // 成套产品
  public static final String ITEM_GONGBUH = "gongbuh"; // 公布号
  public static final String ITEM_GONGBUJQH = "gongbujqh"; // 公布卷期号
  public static final String ITEM_GONGBUFLH = "gongbuflh"; // 公布分类号
  public static final String ITEM_SHOUQUANGGH = "shouquanggh"; // 授权公告号
  public static final String ITEM_SHOUQUANGGJQH = "shouquanggjqh"; // 授权公告卷期号
  public static final String ITEM_SHOUQUANFLH = "shouquanflh"; // 授权分类号
  public static final String ITEM_SHOUQUANZSH = "shouquanzsh"; // 授权专利权证书号
  public static final String ITEM_ZONGWEIBH = "zongweibh";
  /**
   * Different key from ITEM_WJ_SWJBXX_ID despite the shared prefix; each getter and setter pair
   * below must keep to its own constant.
   */
  public static final String ITEM_WJ_WJXX_ID = "wj_wjxx_id"; // 文件信息表ID
  public static final String ITEM_XIUGAIR = "xiugair"; // 修改人
  /**
   * Last key in the list; a new item needs a constant, a getter and a setter all naming the same
   * string.
   */
  public static final String ITEM_XIUGAISJ = "xiugaisj"; // 修改时间
  
  
  /** 构造函数 */
  public VoAjAjxxb(DataBus db)
  {
    // Only hands the bus to VoBase; no item is set here, so each getter returns whatever VoBase's
    // getValue gives for a key that was never written.
    super(db);
  }

  /** 构造函数 */
  public VoAjAjxxb()
  {
  }
  
	/** 获得 主键 */
	public String getAj_ajxxb_id()
	{
		// The returned String comes straight from getValue, with no trimming or null handling in
		// this class.
		return getValue(ITEM_AJ_AJXXB_ID);
	}

	/** 设置 主键 */
	public void setAj_ajxxb_id(String aj_ajxxb_id)
	{
		// Writes under the same key that getAj_ajxxb_id reads; the value is passed to setValue
		// unchanged.
		setValue(ITEM_AJ_AJXXB_ID, aj_ajxxb_id);
	}
	/** 获得 案卷类型 */
	public String getAnjuanlx()
	{
		// Reads the case type as text; no mapping of codes to meanings happens in this class.
		return getValue(ITEM_ANJUANLX);
	}

	/** 设置 案卷类型 */
	public void setAnjuanlx(String anjuanlx)
	{
		setValue(ITEM_ANJUANLX, anjuanlx);
	}
	/**
	 * The stored key comes from the constant, not the method name, so renaming this method leaves
	 * the data it reads unchanged.
	 */
	public String getYuanshimawh()
	{
		return getValue(ITEM_YUANSHIMAWH);
	}

	public void setYuanshimawh(String yuanshimawh)
	{
		// Must name the same constant as getYuanshimawh; pointing it at another ITEM_ constant
		// would make the getter miss what this writes.
		setValue(ITEM_YUANSHIMAWH, yuanshimawh);
	}
	/** 获得 针对对方文号 */
	public String getZhenduidfawh()
	{
		return getValue(ITEM_ZHENDUIDFAWH);
	}

	/** 设置 针对对方文号 */
	public void setZhenduidfawh(String zhenduidfawh)
	{
		setValue(ITEM_ZHENDUIDFAWH, zhenduidfawh);
	}
	public String getWj_swjbxx_id()
	{
		// Reads "wj_swjbxx_id"; no lookup of any related record happens here.
		return getValue(ITEM_WJ_SWJBXX_ID);
	}

	public void setWj_swjbxx_id(String wj_swjbxx_id)
	{
		setValue(ITEM_WJ_SWJBXX_ID, wj_swjbxx_id);
	}
	/** 获得 开始阶段 */
	public String getKaishijd()
	{
		return getValue(ITEM_KAISHIJD);
	}

	/** 设置 开始阶段 */
	public void setKaishijd(String kaishijd)
	{
		setValue(ITEM_KAISHIJD, kaishijd);
	}
	/** 获得 申请后复效 */
	public String getShenqinghfx()
	{
		return getValue(ITEM_SHENQINGHFX);
	}

	/** 设置 申请后复效 */
	public void setShenqinghfx(String shenqinghfx)
	{
		setValue(ITEM_SHENQINGHFX, shenqinghfx);
	}
	/** 获得 我方文号 */
	public String getWofangwh()
	{
		// One of several reference-number items (ours, the other side's, the applicant's, the
		// foreign side's), each on its own key, so mixing up getters returns a different number
		// with no error.
		return getValue(ITEM_WOFANGWH);
	}

	/** 设置 我方文号 */
	public void setWofangwh(String wofangwh)
	{
		setValue(ITEM_WOFANGWH, wofangwh);
	}
	/** 获得 对方案号 */
	public String getDuifangah()
	{
		return getValue(ITEM_DUIFANGAH);
	}

	/** 设置 对方案号 */
	public void setDuifangah(String duifangah)
	{
		setValue(ITEM_DUIFANGAH, duifangah);
	}
	/** 获得 申请人文号 */
	public String getShenqingrwh()
	{
		return getValue(ITEM_SHENQINGRWH);
	}

	/** 设置 申请人文号 */
	public void setShenqingrwh(String shenqingrwh)
	{
		setValue(ITEM_SHENQINGRWH, shenqingrwh);
	}
	/** 获得 外方文号 */
	public String getWaifangwh()
	{
		return getValue(ITEM_WAIFANGWH);
	}

	/** 设置 外方文号 */
	public void setWaifangwh(String waifangwh)
	{
		setValue(ITEM_WAIFANGWH, waifangwh);
	}
	public String getKh_ayrxxb_id()
	{
		return getValue(ITEM_KH_AYRXXB_ID);
	}

	public void setKh_ayrxxb_id(String kh_ayrxxb_id)
	{
		// Writes "kh_ayrxxb_id", not the customer key that setKh_jbxxb_id writes just below.
		setValue(ITEM_KH_AYRXXB_ID, kh_ayrxxb_id);
	}
	/** 获得 客户基本信息表ID */
	public String getKh_jbxxb_id()
	{
		// Reads "kh_jbxxb_id", kept apart from the "kh_ayrxxb_id" item above.
		return getValue(ITEM_KH_JBXXB_ID);
	}

	/** 设置 客户基本信息表ID */
	public void setKh_jbxxb_id(String kh_jbxxb_id)
	{
		setValue(ITEM_KH_JBXXB_ID, kh_jbxxb_id);
	}
	/** 获得 文件来人 */
	public String getWenjianlr()
	{
		return getValue(ITEM_WENJIANLR);
	}

	/** 设置 文件来人 */
	public void setWenjianlr(String wenjianlr)
	{
		setValue(ITEM_WENJIANLR, wenjianlr);
	}
	/** 获得 帐单联系人 */
	public String getZhangdanlxr()
	{
		return getValue(ITEM_ZHANGDANLXR);
	}

	/** 设置 帐单联系人 */
	public void setZhangdanlxr(String zhangdanlxr)
	{
		setValue(ITEM_ZHANGDANLXR, zhangdanlxr);
	}
	/** 获得 请求进入国家 */
	public String getQingqiujrgj()
	{
		return getValue(ITEM_QINGQIUJRGJ);
	}

	/** 设置 请求进入国家 */
	public void setQingqiujrgj(String qingqiujrgj)
	{
		setValue(ITEM_QINGQIUJRGJ, qingqiujrgj);
	}
	/** 获得 递交机构 */
	public String getDijiaojg()
	{
		return getValue(ITEM_DIJIAOJG);
	}

	/** 设置 递交机构 */
	public void setDijiaojg(String dijiaojg)
	{
		setValue(ITEM_DIJIAOJG, dijiaojg);
	}
	/** 获得 预订提交人 */
	public String getYudingtjr()
	{
		return getValue(ITEM_YUDINGTJR);
	}

	/** 设置 预订提交人 */
	public void setYudingtjr(String yudingtjr)
	{
		setValue(ITEM_YUDINGTJR, yudingtjr);
	}
	/** 获得 案卷状态 */
	public String getAnjuanzt()
	{
		return getValue(ITEM_ANJUANZT);
	}

	/** 设置 案卷状态 */
	public void setAnjuanzt(String anjuanzt)
	{
		// Case status is a plain String; this setter does no state-transition checking, so any
		// value may replace any other.
		setValue(ITEM_ANJUANZT, anjuanzt);
	}
	/** 获得 申请方式 */
	public String getShenqingfs()
	{
		return getValue(ITEM_SHENQINGFS);
	}

	/** 设置 申请方式 */
	public void setShenqingfs(String shenqingfs)
	{
		setValue(ITEM_SHENQINGFS, shenqingfs);
	}
	/** 获得 注册 */
	public String getZhuce()
	{
		return getValue(ITEM_ZHUCE);
	}

	/** 设置 注册 */
	public void setZhuce(String zhuce)
	{
		setValue(ITEM_ZHUCE, zhuce);
	}
	/** 获得 提交诉讼方式 */
	public String getTijiaossfs()
	{
		return getValue(ITEM_TIJIAOSSFS);
	}

	/** 设置 提交诉讼方式 */
	public void setTijiaossfs(String tijiaossfs)
	{
		setValue(ITEM_TIJIAOSSFS, tijiaossfs);
	}
	/** 获得 立案人 */
	public String getLianr()
	{
		return getValue(ITEM_LIANR);
	}

	/** 设置 立案人 */
	public void setLianr(String lianr)
	{
		setValue(ITEM_LIANR, lianr);
	}
	/** 获得 立案时间 */
	public String getLiansj()
	{
		// Returns the time text exactly as stored; any parsing into a date is left to the caller.
		return getValue(ITEM_LIANSJ);
	}

	/** 设置 立案时间 */
	public void setLiansj(String liansj)
	{
		// Takes the time as a String, so no format is enforced at this point.
		setValue(ITEM_LIANSJ, liansj);
	}
	/** 获得 审核人 */
	public String getShenher()
	{
		return getValue(ITEM_SHENHER);
	}

	/** 设置 审核人 */
	public void setShenher(String shenher)
	{
		setValue(ITEM_SHENHER, shenher);
	}
	/** 获得 审核时间 */
	public String getShenhesj()
	{
		return getValue(ITEM_SHENHESJ);
	}

	/** 设置 审核时间 */
	public void setShenhesj(String shenhesj)
	{
		setValue(ITEM_SHENHESJ, shenhesj);
	}
	/** 获得 专业领域 */
	public String getZhuanyely()
	{
		return getValue(ITEM_ZHUANYELY);
	}

	/** 设置 专业领域 */
	public void setZhuanyely(String zhuanyely)
	{
		setValue(ITEM_ZHUANYELY, zhuanyely);
	}
	/** 获得 紧急程度 */
	public String getJinjicd()
	{
		return getValue(ITEM_JINJICD);
	}

	/** 设置 紧急程度 */
	public void setJinjicd(String jinjicd)
	{
		setValue(ITEM_JINJICD, jinjicd);
	}
	/** 获得 收费方式 */
	public String getShoufeifs()
	{
		return getValue(ITEM_SHOUFEIFS);
	}

	/** 设置 收费方式 */
	public void setShoufeifs(String shoufeifs)
	{
		setValue(ITEM_SHOUFEIFS, shoufeifs);
	}
	/** 获得 折扣率 */
	public String getZhekoul()
	{
		// Returns text, e.g. "0.85"; multiplying a fee by it first requires Double.parseDouble or
		// similar.
		return getValue(ITEM_ZHEKOUL);
	}

	/** 设置 折扣率 */
	public void setZhekoul(String zhekoul)
	{
		// No range check: a value such as "1.5" or "abc" is passed to setValue unchanged.
		setValue(ITEM_ZHEKOUL, zhekoul);
	}
	/** 获得 费用标准 */
	public String getFeiyongbz()
	{
		return getValue(ITEM_FEIYONGBZ);
	}

	/** 设置 费用标准 */
	public void setFeiyongbz(String feiyongbz)
	{
		setValue(ITEM_FEIYONGBZ, feiyongbz);
	}
	/** 获得 帐单周期 */
	public String getZhangdanzq()
	{
		return getValue(ITEM_ZHANGDANZQ);
	}

	/** 设置 帐单周期 */
	public void setZhangdanzq(String zhangdanzq)
	{
		setValue(ITEM_ZHANGDANZQ, zhangdanzq);
	}
	/** 获得 结算标准 */
	public String getJiesuanbz()
	{
		return getValue(ITEM_JIESUANBZ);
	}

	/** 设置 结算标准 */
	public void setJiesuanbz(String jiesuanbz)
	{
		setValue(ITEM_JIESUANBZ, jiesuanbz);
	}
	/** 获得 官费分派 */
	public String getGuanfeifp()
	{
		return getValue(ITEM_GUANFEIFP);
	}

	/** 设置 官费分派 */
	public void setGuanfeifp(String guanfeifp)
	{
		setValue(ITEM_GUANFEIFP, guanfeifp);
	}
	/** 获得 官费缴费方式 */
	public String getGuanfeijffs()
	{
		return getValue(ITEM_GUANFEIJFFS);
	}

	/** 设置 官费缴费方式 */
	public void setGuanfeijffs(String guanfeijffs)
	{
		setValue(ITEM_GUANFEIJFFS, guanfeijffs);
	}
	/** 获得 年费缴费方式 */
	public String getNianfeijffs()
	{
		return getValue(ITEM_NIANFEIJFFS);
	}

	/** 设置 年费缴费方式 */
	public void setNianfeijffs(String nianfeijffs)
	{
		setValue(ITEM_NIANFEIJFFS, nianfeijffs);
	}
	/** 获得 年费递交开始年度 */
	public String getNianfeidjksnd()
	{
		// The year comes back as text, so comparing years numerically requires parsing them first;
		// string comparison only orders them correctly when they have equal length.
		return getValue(ITEM_NIANFEIDJKSND);
	}

	/** 设置 年费递交开始年度 */
	public void setNianfeidjksnd(String nianfeidjksnd)
	{
		// Stores the year text unchanged; nothing here checks it against any other item.
		setValue(ITEM_NIANFEIDJKSND, nianfeidjksnd);
	}
	/** 获得 办案部门 */
	public String getBananbm()
	{
		return getValue(ITEM_BANANBM);
	}

	/** 设置 办案部门 */
	public void setBananbm(String bananbm)
	{
		setValue(ITEM_BANANBM, bananbm);
	}
	/** 获得 主办人 */
	public String getZhubanr()
	{
		return getValue(ITEM_ZHUBANR);
	}

	/** 设置 主办人 */
	public void setZhubanr(String zhubanr)
	{
		setValue(ITEM_ZHUBANR, zhubanr);
	}
	/** 获得 第一代理人 */
	public String getDiyidlr()
	{
		return getValue(ITEM_DIYIDLR);
	}

	/** 设置 第一代理人 */
	public void setDiyidlr(String diyidlr)
	{
		setValue(ITEM_DIYIDLR, diyidlr);
	}
	/** 获得 第二代理人 */
	public String getDierdlr()
	{
		return getValue(ITEM_DIERDLR);
	}

	/** 设置 第二代理人 */
	public void setDierdlr(String dierdlr)
	{
		// The second agent is independent of the first; nothing here moves this value into
		// ITEM_DIYIDLR when that one is empty.
		setValue(ITEM_DIERDLR, dierdlr);
	}
	/** 获得 当前处理人 */
	public String getDangqianczr()
	{
		return getValue(ITEM_DANGQIANCZR);
	}

	/** 设置 当前处理人 */
	public void setDangqianczr(String dangqianczr)
	{
		setValue(ITEM_DANGQIANCZR, dangqianczr);
	}
	/** 获得 当前阶段 */
	public String getDangqianjd()
	{
		return getValue(ITEM_DANGQIANJD);
	}

	/** 设置 当前阶段 */
	public void setDangqianjd(String dangqianjd)
	{
		// Separate from the ITEM_KAISHIJD start-stage item; neither is derived from the other
		// here.
		setValue(ITEM_DANGQIANJD, dangqianjd);
	}
	/** 获得 当前状态 */
	public String getDangqianzt()
	{
		return getValue(ITEM_DANGQIANZT);
	}

	/** 设置 当前状态 */
	public void setDangqianzt(String dangqianzt)
	{
		// Kept apart from ITEM_ANJUANZT; setting one never updates the other, so callers wanting
		// both in step must set both.
		setValue(ITEM_DANGQIANZT, dangqianzt);
	}
	/** 获得 母案申请号 */
	public String getMuansqh()
	{
		return getValue(ITEM_MUANSQH);
	}

	/** 设置 母案申请号 */
	public void setMuansqh(String muansqh)
	{
		setValue(ITEM_MUANSQH, muansqh);
	}
	/** 获得 母案申请人 */
	public String getMuansqr()
	{
		return getValue(ITEM_MUANSQR);
	}

	/** 设置 母案申请人 */
	public void setMuansqr(String muansqr)
	{
		setValue(ITEM_MUANSQR, muansqr);
	}
	/** 获得 针对对方申请号 */
	public String getZhenduidfasqh()
	{
		return getValue(ITEM_ZHENDUIDFASQH);
	}

	/** 设置 针对对方申请号 */
	public void setZhenduidfasqh(String zhenduidfasqh)
	{
		setValue(ITEM_ZHENDUIDFASQH, zhenduidfasqh);
	}
	/** 获得 原语种 */
	public String getYuanyuz()
	{
		return getValue(ITEM_YUANYUZ);
	}

	/** 设置 原语种 */
	public void setYuanyuz(String yuanyuz)
	{
		setValue(ITEM_YUANYUZ, yuanyuz);
	}
	/** 获得 原总张数 */
	public String getYuanzongzs()
	{
		// Returns the count as a String; "12" and "012" are different stored values even though
		// they parse to the same number.
		return getValue(ITEM_YUANZONGZS);
	}

	/** 设置 原总张数 */
	public void setYuanzongzs(String yuanzongzs)
	{
		setValue(ITEM_YUANZONGZS, yuanzongzs);
	}
	/** 获得 原说明书页数 */
	public String getYuanshuomsys()
	{
		return getValue(ITEM_YUANSHUOMSYS);
	}

	/** 设置 原说明书页数 */
	public void setYuanshuomsys(String yuanshuomsys)
	{
		setValue(ITEM_YUANSHUOMSYS, yuanshuomsys);
	}
	/** 获得 原权项数 */
	public String getYuanquanxs()
	{
		return getValue(ITEM_YUANQUANXS);
	}

	/** 设置 原权项数 */
	public void setYuanquanxs(String yuanquanxs)
	{
		// Stores the count text without checking that it is a whole number.
		setValue(ITEM_YUANQUANXS, yuanquanxs);
	}
	/** 获得 原附图数 */
	public String getYuanfuts()
	{
		return getValue(ITEM_YUANFUTS);
	}

	/** 设置 原附图数 */
	public void setYuanfuts(String yuanfuts)
	{
		setValue(ITEM_YUANFUTS, yuanfuts);
	}
	/** 获得 权项数 */
	public String getQuanxiangs()
	{
		return getValue(ITEM_QUANXIANGS);
	}

	/** 设置 权项数 */
	public void setQuanxiangs(String quanxiangs)
	{
		// Stores the claim count as text, independent of the separate ITEM_YUANQUANXS item.
		setValue(ITEM_QUANXIANGS, quanxiangs);
	}
	/** 获得 专利类型 */
	public String getZhuanlilx()
	{
		return getValue(ITEM_ZHUANLILX);
	}

	/** 设置 专利类型 */
	public void setZhuanlilx(String zhuanlilx)
	{
		setValue(ITEM_ZHUANLILX, zhuanlilx);
	}
	/** 获得 申请号 */
	public String getShenqingh()
	{
		return getValue(ITEM_SHENQINGH);
	}

	/** 设置 申请号 */
	public void setShenqingh(String shenqingh)
	{
		// Application number and patent number (ITEM_ZHUANLIH) are independent items; setting one
		// leaves the other as it was.
		setValue(ITEM_SHENQINGH, shenqingh);
	}
	/** 获得 专利号 */
	public String getZhuanlih()
	{
		return getValue(ITEM_ZHUANLIH);
	}

	/** 设置 专利号 */
	public void setZhuanlih(String zhuanlih)
	{
		setValue(ITEM_ZHUANLIH, zhuanlih);
	}
	/** 获得 专利中文名称 */
	public String getZhuanlizwmc()
	{
		return getValue(ITEM_ZHUANLIZWMC);
	}

	/** 设置 专利中文名称 */
	public void setZhuanlizwmc(String zhuanlizwmc)
	{
		// Stores the Chinese title as given; the English title is a separate item set through
		// setZhuanliywmc.
		setValue(ITEM_ZHUANLIZWMC, zhuanlizwmc);
	}
	/** 获得 专利英文名称 */
	public String getZhuanliywmc()
	{
		return getValue(ITEM_ZHUANLIYWMC);
	}

	/** 设置 专利英文名称 */
	public void setZhuanliywmc(String zhuanliywmc)
	{
		setValue(ITEM_ZHUANLIYWMC, zhuanliywmc);
	}
	/** 获得 费减比例 */
	public String getFeijianbl()
	{
		return getValue(ITEM_FEIJIANBL);
	}

	/** 设置 费减比例 */
	public void setFeijianbl(String feijianbl)
	{
		// Accepts any String; nothing in this method treats an empty string as absent or replaces
		// it.
		setValue(ITEM_FEIJIANBL, feijianbl);
	}
	/** 获得 保密请求标记 */
	public String getBaomiqqbj()
	{
		return getValue(ITEM_BAOMIQQBJ);
	}

	/** 设置 保密请求标记 */
	public void setBaomiqqbj(String baomiqqbj)
	{
		// Flags like this one are Strings, so what counts as set or unset depends only on the
		// values callers agree on.
		setValue(ITEM_BAOMIQQBJ, baomiqqbj);
	}
	/** 获得 核苷酸序列表 */
	public String getHegansxlb()
	{
		return getValue(ITEM_HEGANSXLB);
	}

	/** 设置 核苷酸序列表 */
	public void setHegansxlb(String hegansxlb)
	{
		setValue(ITEM_HEGANSXLB, hegansxlb);
	}
	/** 获得 序列表提交标记 */
	public String getXuliebtjbj()
	{
		return getValue(ITEM_XULIEBTJBJ);
	}

	/** 设置 序列表提交标记 */
	public void setXuliebtjbj(String xuliebtjbj)
	{
		setValue(ITEM_XULIEBTJBJ, xuliebtjbj);
	}
	/** 获得 提前公布 */
	public String getTiqiangb()
	{
		return getValue(ITEM_TIQIANGB);
	}

	/** 设置 提前公布 */
	public void setTiqiangb(String tiqiangb)
	{
		setValue(ITEM_TIQIANGB, tiqiangb);
	}
	public String getXinyinxsm()
	{
		// Like the other getters, reads only through getValue; the key text is used as it stands.
		return getValue(ITEM_XINYINXSM);
	}

	public void setXinyinxsm(String xinyinxsm)
	{
		// Writes through setValue with ITEM_XINYINXSM, the key that getXinyinxsm reads.
		setValue(ITEM_XINYINXSM, xinyinxsm);
	}
	/** 获得 遗传资源 */
	public String getYichuanzy()
	{
		return getValue(ITEM_YICHUANZY);
	}

	/** 设置 遗传资源 */
	public void setYichuanzy(String yichuanzy)
	{
		setValue(ITEM_YICHUANZY, yichuanzy);
	}
	/** 获得 向外申请 */
	public String getXiangwaisq()
	{
		return getValue(ITEM_XIANGWAISQ);
	}

	/** 设置 向外申请 */
	public void setXiangwaisq(String xiangwaisq)
	{
		setValue(ITEM_XIANGWAISQ, xiangwaisq);
	}
	/** 获得 同日申请 */
	public String getTongrisq()
	{
		return getValue(ITEM_TONGRISQ);
	}

	/** 设置 同日申请 */
	public void setTongrisq(String tongrisq)
	{
		setValue(ITEM_TONGRISQ, tongrisq);
	}
	/** 获得 相似设计 */
	public String getXiangsisj()
	{
		return getValue(ITEM_XIANGSISJ);
	}

	/** 设置 相似设计 */
	public void setXiangsisj(String xiangsisj)
	{
		setValue(ITEM_XIANGSISJ, xiangsisj);
	}
	/** 获得 成套产品 */
	public String getChengtaocp()
	{
		return getValue(ITEM_CHENGTAOCP);
	}

	/** 设置 成套产品 */
	public void setChengtaocp(String chengtaocp)
	{
		setValue(ITEM_CHENGTAOCP, chengtaocp);
	}
	/** 获得 公布号 */
	public String getGongbuh()
	{
		return getValue(ITEM_GONGBUH);
	}

	/** 设置 公布号 */
	public void setGongbuh(String gongbuh)
	{
		// Publication items (number, volume-issue, class) are set one by one; nothing ties them
		// together.
		setValue(ITEM_GONGBUH, gongbuh);
	}
	/** 获得 公布卷期号 */
	public String getGongbujqh()
	{
		return getValue(ITEM_GONGBUJQH);
	}

	/** 设置 公布卷期号 */
	public void setGongbujqh(String gongbujqh)
	{
		setValue(ITEM_GONGBUJQH, gongbujqh);
	}
	/** 获得 公布分类号 */
	public String getGongbuflh()
	{
		return getValue(ITEM_GONGBUFLH);
	}

	/** 设置 公布分类号 */
	public void setGongbuflh(String gongbuflh)
	{
		setValue(ITEM_GONGBUFLH, gongbuflh);
	}
	/** 获得 授权公告号 */
	public String getShouquanggh()
	{
		return getValue(ITEM_SHOUQUANGGH);
	}

	/** 设置 授权公告号 */
	public void setShouquanggh(String shouquanggh)
	{
		// Grant announcement items are likewise separate from the publication items above.
		setValue(ITEM_SHOUQUANGGH, shouquanggh);
	}
	/** 获得 授权公告卷期号 */
	public String getShouquanggjqh()
	{
		return getValue(ITEM_SHOUQUANGGJQH);
	}

	/** 设置 授权公告卷期号 */
	public void setShouquanggjqh(String shouquanggjqh)
	{
		setValue(ITEM_SHOUQUANGGJQH, shouquanggjqh);
	}
	/** 获得 授权分类号 */
	public String getShouquanflh()
	{
		return getValue(ITEM_SHOUQUANFLH);
	}

	/** 设置 授权分类号 */
	public void setShouquanflh(String shouquanflh)
	{
		setValue(ITEM_SHOUQUANFLH, shouquanflh);
	}
	/** 获得 授权专利权证书号 */
	public String getShouquanzsh()
	{
		return getValue(ITEM_SHOUQUANZSH);
	}

	/** 设置 授权专利权证书号 */
	public void setShouquanzsh(String shouquanzsh)
	{
		setValue(ITEM_SHOUQUANZSH, shouquanzsh);
	}
	public String getZongweibh()
	{
		return getValue(ITEM_ZONGWEIBH);
	}

	public void setZongweibh(String zongweibh)
	{
		// Shares the getter's constant, so a value written here is what getZongweibh asks VoBase
		// for.
		setValue(ITEM_ZONGWEIBH, zongweibh);
	}
	/** 获得 文件信息表ID */
	public String getWj_wjxx_id()
	{
		// Reads "wj_wjxx_id", not the "wj_swjbxx_id" item read by getWj_swjbxx_id.
		return getValue(ITEM_WJ_WJXX_ID);
	}

	/** 设置 文件信息表ID */
	public void setWj_wjxx_id(String wj_wjxx_id)
	{
		setValue(ITEM_WJ_WJXX_ID, wj_wjxx_id);
	}
	/** 获得 修改人 */
	public String getXiugair()
	{
		return getValue(ITEM_XIUGAIR);
	}

	/** 设置 修改人 */
	public void setXiugair(String xiugair)
	{
		// Writes the modifier as given; nothing in this class fills it or ITEM_XIUGAISJ in
		// automatically when other setters run.
		setValue(ITEM_XIUGAIR, xiugair);
	}
	/** 获得 修改时间 */
	public String getXiugaisj()
	{
		return getValue(ITEM_XIUGAISJ);
	}

	/** 设置 修改时间 */
	public void setXiugaisj(String xiugaisj)
	{
		// Last setter; as with all of them, the caller supplies the time text, since no clock is
		// read here.
		setValue(ITEM_XIUGAISJ, xiugaisj);
	}
  
  
}
