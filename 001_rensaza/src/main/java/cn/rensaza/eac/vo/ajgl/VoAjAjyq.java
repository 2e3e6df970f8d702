/*
 * Holds one requirement entry tied to a case record, keeping five String items in VoBase's value
 * store through constant keys and matching getValue and setValue calls. The aj_ajxxb_id item uses
 * the same key string as VoAjAjxxb's primary key, which is how an entry names its case; nothing
 * here checks that the case exists.
 */
package cn.rensaza.eac.vo.ajgl;

import cn.rensaza.common.context.DataBus;
import cn.rensaza.common.context.VoBase;

/**
  * <b>类描述:</b>值对象类<br>
  */
  
public class VoAjAjyq extends VoBase
{

	/**
	 * Identical to the value in VoAjAjxxb and VoAjGlxx.
	 */
	private static final long serialVersionUID = 200511110101002001L;

  public static final String ITEM_AJ_AJYQ_ID = "aj_ajyq_id"; // 主键
  public static final String ITEM_AJ_AJXXB_ID = "aj_ajxxb_id"; // 案卷信息表ID
  public static final String ITEM_ANJUANJD = "anjuanjd"; // 案卷阶段
  public static final String ITEM_YAOQIULX = "yaoqiulx"; // 要求类型
  public static final String ITEM_KEHUYQ = "kehuyq"; // 客户要求
  
  
  /** 构造函数 */
  public VoAjAjyq(DataBus db)
  {
    super(db);
  }

  /** 构造函数 */
  public VoAjAjyq()
  {
  }
  
		
	/** 获得 主键 */
	public String getAj_ajyq_id()
	{
		return getValue(ITEM_AJ_AJYQ_ID);
	}

		
	/** 设置 主键 */
	public void setAj_ajyq_id(String aj_ajyq_id)
	{
		setValue(ITEM_AJ_AJYQ_ID,aj_ajyq_id);
	}
		
	/** 获得 案卷信息表ID */
	public String getAj_ajxxb_id()
	{
		return getValue(ITEM_AJ_AJXXB_ID);
	}

		
	/** 设置 案卷信息表ID */
	public void setAj_ajxxb_id(String aj_ajxxb_id)
	{
		// Takes the case id as text; this class performs no lookup of the VoAjAjxxb it names.
		setValue(ITEM_AJ_AJXXB_ID,aj_ajxxb_id);
	}
		
	/** 获得 案卷阶段 */
	public String getAnjuanjd()
	{
		return getValue(ITEM_ANJUANJD);
	}

		
	/** 设置 案卷阶段 */
	public void setAnjuanjd(String anjuanjd)
	{
		setValue(ITEM_ANJUANJD,anjuanjd);
	}
		
	/** 获得 要求类型 */
	public String getYaoqiulx()
	{
		return getValue(ITEM_YAOQIULX);
	}

		
	/** 设置 要求类型 */
	public void setYaoqiulx(String yaoqiulx)
	{
		setValue(ITEM_YAOQIULX,yaoqiulx);
	}
		
	/** 获得 客户要求 */
	public String getKehuyq()
	{
		return getValue(ITEM_KEHUYQ);
	}

		
	/** 设置 客户要求 */
	public void setKehuyq(String kehuyq)
	{
		setValue(ITEM_KEHUYQ,kehuyq);
	}
  
  
}
