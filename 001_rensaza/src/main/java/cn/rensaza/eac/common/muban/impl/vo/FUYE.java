/*
 * Holds the application number, invention title, agency and customer data of the reexamination and
 * invalidation appendix page (复审无效宣告程序附页), loaded by init from a DataBus. Both result methods
 * return null, so no XML or string output comes from this object, and validate reports 通过 for any
 * input.
 */
package cn.rensaza.eac.common.muban.impl.vo;

import cn.rensaza.common.component.exception.TxnException;
import cn.rensaza.common.context.DataBus;
import cn.rensaza.eac.common.muban.exception.MuBanInitException;
import cn.rensaza.eac.common.muban.factory.IMuBan;
import cn.rensaza.eac.common.muban.impl.vo.basevo.DaiLijg;
import cn.rensaza.eac.common.muban.impl.vo.basevo.KeHuxx;
import cn.rensaza.eac.common.muban.util.Reflection;

/**
 * <p>Title:复审无效宣告程序附页</p>
 */
public class FUYE implements IMuBan
{
	//复审无效宣告程序附页中申请号字段
	public String shenqingh = null;              // 申请号
	
	//复审无效宣告程序附页中专利名称字段
	public String zhuanlizwmc = null;                 // 发明创造名称
	// 复审无效宣告程序附页中专利代理机构字段
	public DaiLijg dljg = null;
	// 复审无效宣告程序附页中客户信息字段
	public KeHuxx [] kehuxx = null;        // 客户信息

	// 构造方法
	public FUYE()
	{

	}

	@Override
	public String getStringResult() throws TxnException
	{
		return null;
	}

	@Override
	public String getXmlResult() throws TxnException
	{
		return null;
	}


	@Override
	public DataBus validate(String data)
	{
		DataBus bus = new DataBus();
		bus.setValue("msg", "通过");
		return bus;
	}

	@Override
	public void init(DataBus bean) throws MuBanInitException
	{
		if (bean == null)
		{
			// Only a null bus raises MuBanInitException in this init.
			throw new MuBanInitException("初始化模板对象数据项时异常,传递的数据总线为null");
		} else
		{
			Reflection ref = new Reflection();
			try
			{
				ref.sampleFieldVlaueLoad(this, bean);
			} catch (Exception e)
			{
				// A load failure is printed but not rethrown, so init returns normally with
				// whatever fields were set before the failure.
				e.printStackTrace();
			}

		}
	} 
	
	
}
