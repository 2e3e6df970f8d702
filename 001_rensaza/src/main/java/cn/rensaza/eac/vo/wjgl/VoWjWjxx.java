/*
 * Exposes a fixed set of string fields as named getters and setters over the key-value store
 * inherited from VoBase, so callers can fill or read a record by method instead of by key. Each
 * accessor pair passes one fixed key to getValue or setValue, and the ITEM_ constants hold the
 * same key strings for code that addresses the record by key directly. One constructor hands an
 * existing DataBus to the VoBase constructor; the other relies on VoBase's no-argument
 * constructor.
 */
package cn.rensaza.eac.vo.wjgl;

import cn.rensaza.common.context.DataBus;
import cn.rensaza.common.context.VoBase;

public class VoWjWjxx
  extends VoBase
{
  /**
   * Serialization version id, relevant when VoBase is serializable; changing it stops instances
   * written under the old value from being deserialized.
   */
  private static final long serialVersionUID = 200511110101002001L;
  
  /**
   * Each ITEM_ constant equals the literal key used by the matching accessor below, which repeats
   * the string rather than referring to the constant, so renaming a key means changing both places
   * or the two will point at different entries.
   */
  public static final String ITEM_WJ_WJXX_ID = "wj_wjxx_id";
  public static final String ITEM_WJ_SWJBXX_ID = "wj_swjbxx_id";
  public static final String ITEM_WENJIANLB = "wenjianlb";
  public static final String ITEM_WENJIANBM = "wenjianbm";
  public static final String ITEM_WENJIANMC = "wenjianmc";
  public static final String ITEM_WENJIANYS = "wenjianys";
  public static final String ITEM_WENJIANFS = "wenjianfs";
  public static final String ITEM_WENJIANSM = "wenjiansm";
  public static final String ITEM_YUANSHIWJLJ = "yuanshiwjlj";
  public static final String ITEM_SAOMIAOWJLJ = "saomiaowjlj";
  public static final String ITEM_WENJIANRQ = "wenjianrq";
  public static final String ITEM_LEIXING = "leixing";
  public static final String ITEM_WJ_FWJBXX_ID = "wj_fwjbxx_id";
  public static final String ITEM_AJ_AJXXB_ID = "aj_ajxxb_id";
  public static final String ITEM_WENJIANDS = "wenjiands";
  public static final String ITEM_FUTUGS = "futugs";
  public static final String ITEM_GESHILX = "geshilx";
  public static final String ITEM_ZHIZUOR = "zhizuor";
  public static final String ITEM_ZHIZUOSJ = "zhizuosj";
  public static final String ITEM_ZHIJIANR = "zhijianr";
  public static final String ITEM_ZHIJIANSJ = "zhijiansj";
  public static final String ITEM_WENJIANFCZT = "wenjianfczt";
  
  /**
   * Passes the given DataBus up to VoBase, so the accessors below read and write whatever that
   * DataBus already holds.
   */
  public VoWjWjxx(DataBus db)
  {
    super(db);
  }
  
  /**
   * Leaves the backing store to VoBase's default constructor.
   */
  public VoWjWjxx() {}
  
  /**
   * Every accessor takes and returns a String with no parsing, trimming or validation here, so any
   * format rules for a field are up to the caller or to VoBase.
   */
  public String getWj_wjxx_id()
  {
    return getValue("wj_wjxx_id");
  }
  
  /**
   * Setters overwrite the value stored under the key; what a null argument does depends on
   * VoBase.setValue.
   */
  public void setWj_wjxx_id(String wj_wjxx_id)
  {
    setValue("wj_wjxx_id", wj_wjxx_id);
  }
  
  public String getWj_swjbxx_id()
  {
    return getValue("wj_swjbxx_id");
  }
  
  public void setWj_swjbxx_id(String wj_swjbxx_id)
  {
    setValue("wj_swjbxx_id", wj_swjbxx_id);
  }
  
  public String getWenjianlb()
  {
    return getValue("wenjianlb");
  }
  
  public void setWenjianlb(String wenjianlb)
  {
    setValue("wenjianlb", wenjianlb);
  }
  
  public String getWenjianbm()
  {
    return getValue("wenjianbm");
  }
  
  public void setWenjianbm(String wenjianbm)
  {
    setValue("wenjianbm", wenjianbm);
  }
  
  public String getWenjianmc()
  {
    return getValue("wenjianmc");
  }
  
  public void setWenjianmc(String wenjianmc)
  {
    setValue("wenjianmc", wenjianmc);
  }
  
  public String getWenjianys()
  {
    return getValue("wenjianys");
  }
  
  public void setWenjianys(String wenjianys)
  {
    setValue("wenjianys", wenjianys);
  }
  
  public String getWenjianfs()
  {
    return getValue("wenjianfs");
  }
  
  public void setWenjianfs(String wenjianfs)
  {
    setValue("wenjianfs", wenjianfs);
  }
  
  public String getWenjiansm()
  {
    return getValue("wenjiansm");
  }
  
  public void setWenjiansm(String wenjiansm)
  {
    setValue("wenjiansm", wenjiansm);
  }
  
  public String getYuanshiwjlj()
  {
    return getValue("yuanshiwjlj");
  }
  
  public void setYuanshiwjlj(String yuanshiwjlj)
  {
    setValue("yuanshiwjlj", yuanshiwjlj);
  }
  
  public String getSaomiaowjlj()
  {
    return getValue("saomiaowjlj");
  }
  
  public void setSaomiaowjlj(String saomiaowjlj)
  {
    setValue("saomiaowjlj", saomiaowjlj);
  }
  
  public String getWenjianrq()
  {
    return getValue("wenjianrq");
  }
  
  public void setWenjianrq(String wenjianrq)
  {
    setValue("wenjianrq", wenjianrq);
  }
  
  public String getLeixing()
  {
    return getValue("leixing");
  }
  
  public void setLeixing(String leixing)
  {
    setValue("leixing", leixing);
  }
  
  /**
   * The key wj_fwjbxx_id is the same key TxnWjFwhx writes on its update records, so this accessor
   * can fill a record meant for those updates.
   */
  public String getWj_fwjbxx_id()
  {
    return getValue("wj_fwjbxx_id");
  }
  
  public void setWj_fwjbxx_id(String wj_fwjbxx_id)
  {
    setValue("wj_fwjbxx_id", wj_fwjbxx_id);
  }
  
  /**
   * Same key, aj_ajxxb_id, that TxnWjFwhx.txn040000504 splits on commas, so a comma-joined list
   * set here is read there position by position.
   */
  public String getAj_ajxxb_id()
  {
    return getValue("aj_ajxxb_id");
  }
  
  public void setAj_ajxxb_id(String aj_ajxxb_id)
  {
    setValue("aj_ajxxb_id", aj_ajxxb_id);
  }
  
  public String getWenjiands()
  {
    return getValue("wenjiands");
  }
  
  public void setWenjiands(String wenjiands)
  {
    setValue("wenjiands", wenjiands);
  }
  
  public String getFutugs()
  {
    return getValue("futugs");
  }
  
  public void setFutugs(String futugs)
  {
    setValue("futugs", futugs);
  }
  
  public String getGeshilx()
  {
    return getValue("geshilx");
  }
  
  public void setGeshilx(String geshilx)
  {
    setValue("geshilx", geshilx);
  }
  
  public String getZhizuor()
  {
    return getValue("zhizuor");
  }
  
  public void setZhizuor(String zhizuor)
  {
    setValue("zhizuor", zhizuor);
  }
  
  public String getZhizuosj()
  {
    return getValue("zhizuosj");
  }
  
  public void setZhizuosj(String zhizuosj)
  {
    setValue("zhizuosj", zhizuosj);
  }
  
  public String getZhijianr()
  {
    return getValue("zhijianr");
  }
  
  public void setZhijianr(String zhijianr)
  {
    setValue("zhijianr", zhijianr);
  }
  
  public String getZhijiansj()
  {
    return getValue("zhijiansj");
  }
  
  public void setZhijiansj(String zhijiansj)
  {
    setValue("zhijiansj", zhijiansj);
  }
  
  /**
   * Last field; adding a field means adding a constant and an accessor pair with the same key
   * string.
   */
  public String getWenjianfczt()
  {
    return getValue("wenjianfczt");
  }
  
  public void setWenjianfczt(String wenjianfczt)
  {
    setValue("wenjianfczt", wenjianfczt);
  }
}
