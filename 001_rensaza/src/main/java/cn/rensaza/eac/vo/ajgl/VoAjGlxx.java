/*
 * Records one link from a case record to another case, stored as six String items in VoBase's
 * value store with a key constant and a getter and setter pair each. The aj_ajxxb_id key matches
 * VoAjAjxxb's primary-key string, while the linked case is held only by its case-number text in
 * guanlianajbh, so nothing here resolves either side.
 */
package cn.rensaza.eac.vo.ajgl;

import cn.rensaza.common.context.DataBus;
import cn.rensaza.common.context.VoBase;

/**
  * <b>类描述:</b>值对象类<br>
  */
  
public class VoAjGlxx extends VoBase
{

	/**
	 * Same number as the other two value classes here.
	 */
	private static final long serialVersionUID = 200511110101002001L;

  public static final String ITEM_AJ_GLXX_ID = "aj_glxx_id"; // 主键    
  public static final String ITEM_AJ_AJXXB_ID = "aj_ajxxb_id"; // 案卷信息表ID
  public static final String ITEM_GUANLIANAJBH = "guanlianajbh"; // 关联案卷编号
  public static final String ITEM_GUANLIANYY = "guanlianyy"; // 关联原因
  public static final String ITEM_GUANLIANSJ = "guanliansj"; // 关联时间
  public static final String ITEM_GUANLIANCZR = "guanlianczr"; // 关联操作人
  
  
  /** 构造函数 */
  public VoAjGlxx(DataBus db)
  {
    super(db);
  }

  /** 构造函数 */
  public VoAjGlxx()
  {
  }
  
		
	/** 获得 主键 */
	public String getAj_glxx_id()
	{
		return getValue(ITEM_AJ_GLXX_ID);
	}

		
	/** 设置 主键 */
	public void setAj_glxx_id(String aj_glxx_id)
	{
		setValue(ITEM_AJ_GLXX_ID,aj_glxx_id);
	}
		
	/** 获得 案卷信息表ID */
	public String getAj_ajxxb_id()
	{
		return getValue(ITEM_AJ_AJXXB_ID);
	}

		
	/** 设置 案卷信息表ID */
	public void setAj_ajxxb_id(String aj_ajxxb_id)
	{
		setValue(ITEM_AJ_AJXXB_ID,aj_ajxxb_id);
	}
		
	/** 获得 关联案卷编号 */
	public String getGuanlianajbh()
	{
		return getValue(ITEM_GUANLIANAJBH);
	}

		
	/** 设置 关联案卷编号 */
	public void setGuanlianajbh(String guanlianajbh)
	{
		// The linked case number is stored as given; it is not checked against ITEM_AJ_AJXXB_ID,
		// so nothing here stops a case being linked to itself.
		setValue(ITEM_GUANLIANAJBH,guanlianajbh);
	}
		
	/** 获得 关联原因 */
	public String getGuanlianyy()
	{
		return getValue(ITEM_GUANLIANYY);
	}

		
	/** 设置 关联原因 */
	public void setGuanlianyy(String guanlianyy)
	{
		setValue(ITEM_GUANLIANYY,guanlianyy);
	}
		
	/** 获得 关联时间 */
	public String getGuanliansj()
	{
		return getValue(ITEM_GUANLIANSJ);
	}

		
	/** 设置 关联时间 */
	public void setGuanliansj(String guanliansj)
	{
		// Link time and operator are plain Strings filled in by the caller; no clock or user is
		// read here.
		setValue(ITEM_GUANLIANSJ,guanliansj);
	}
		
	/** 获得 关联操作人 */
	public String getGuanlianczr()
	{
		return getValue(ITEM_GUANLIANCZR);
	}

		
	/** 设置 关联操作人 */
	public void setGuanlianczr(String guanlianczr)
	{
		setValue(ITEM_GUANLIANCZR,guanlianczr);
	}
  
  
}
