/*
 * Holds permission function definitions that are loaded from a database table into the inherited
 * funcList map, and shares them through one instance created when the class loads. load fills the
 * map only while it is empty, reload always refills it, and both go through loadAllFunc, which
 * swaps in a newly built map only after the query succeeds. getFuncsResourceList reads that map to
 * turn a list of function ids into a sorted, de-duplicated string joined with semicolons. The two
 * DB-resource methods do nothing.
 */
package cn.rensaza.common.txn.permission;

import cn.rensaza.common.component.exception.TxnException;
import cn.rensaza.common.component.logger.LOG;
import cn.rensaza.common.component.logger.LogFactory;
import cn.rensaza.common.component.util.StringUtil;
import cn.rensaza.common.context.DataBus;
import cn.rensaza.common.context.Recordset;
import cn.rensaza.common.tag.dao.InjectDAO;
import cn.rensaza.common.txn.permission.func.EacFuncDefine;
import cn.rensaza.common.txn.permission.func.FuncDefine;
import cn.rensaza.common.txn.permission.func.FuncFactory;
import cn.rensaza.eac.dao.jgyhgl.BeaconSecFunction;

import java.util.Arrays;
import java.util.concurrent.ConcurrentHashMap;

/**
 * FuncFactory的子类<br>
 * 重载了FuncFactory的部分方法，功能定义从数据库中加载
 * 
 * @link cn.rensaza.common.txn.permission.func.FuncDefine
 * @link cn.rensaza.common.txn.permission.func.FuncFactory
 *
 */

public class EacFuncFactory extends FuncFactory{

	private static final long serialVersionUID = 200707110101004002L;
	protected static final LOG log = LogFactory.getLogger(EacFuncFactory.class);

	@InjectDAO
	private BeaconSecFunction daoSecFunction;
	private static EacFuncFactory instance = new EacFuncFactory();
	
	public static EacFuncFactory getInstance() {
		return instance;
	}
	private EacFuncFactory() {
	}
	/**
	 * 根据功能Id查找功能定义类<br>
	 * 
	 * 注意：由于EAC的功能资源Id等于一个功能Id因此有:<br> FuncDefine.getResourceString返回的就是FuncId
	 * 
	 * @param String funcId
	 *            要查找的功能Id
	 * @return FuncDefine 包含该功能Id对应的功能资源信息，不存在时返回null
	 */
	public FuncDefine getFuncDefine(String funcId) {
		return funcList.get(funcId);
	}
	/**
	 * Trimming and sorting puts repeated ids next to each other, so each id only has to be
	 * compared with the one before it. Ids that have no definition are dropped and the rest are
	 * joined with ';'. For ids b, a, b, x where only a and b are defined, the sorted list a, b, b,
	 * x gives "a;b". Because oldFuncId starts as "", empty tokens are skipped as well.
	 */
	public String getFuncsResourceList(String strFuncIds) {
        StringBuffer result = new StringBuffer();
		String[] aFuncIds = StringUtil.split(strFuncIds);
		for (int i = 0; i < aFuncIds.length; i++)
			aFuncIds[i] = aFuncIds[i].trim();
		Arrays.sort(aFuncIds);
		
        String oldFuncId = "";
		boolean jumpflag = false;
		for (int i = 0; i < aFuncIds.length; i++) {
			if (aFuncIds[i].trim().equals(oldFuncId)) 
                continue;
			oldFuncId = aFuncIds[i].trim();
			
			String str = getFuncResource(aFuncIds[i].trim());
			if (str == null) 
                continue;
			
			if (jumpflag) 
                result.append(";");
			else jumpflag = true;
			result.append(str);
		}
		return result.toString();
	}
	private String getFuncResource(String strFuncId) {
		FuncDefine pFunc = getFuncDefine(strFuncId);
		return (pFunc != null) ? pFunc.getResourceString() : null;
	}
	/**
	 * 加载权限功能定义<br>
	 * 仅在尚未加载任何功能时从数据库中加载
	 */
	public void load() throws TxnException{
		if(funcList.isEmpty())
			loadAllFunc();
	}
	/**
	 * 从数据库中重新加载权限功能
	 */
	public void reload() throws TxnException{ 
		loadAllFunc();
	}
	
	/**
	 * 不做任何事
	 */
	public void updateFuncResourceFromDB(String funcId, Recordset localPriv) throws TxnException{
	}
	/**
	 * 不做任何事，返回null
	 */
	public Recordset getFuncResourceFromDB(String funcId) throws TxnException{
	    return null;
	}
	/**
	 * 从数据库中加载所有功能<br>
	 * 查询失败时记录错误并保留原有的功能列表
	 * 
	 * @throws TxnException
	 */
	private void loadAllFunc() throws TxnException {
		// Rows are built into a new map, so a failed query returns before funcList is touched. The
		// final assignment then replaces the whole set in one step.
		ConcurrentHashMap tempfuncList = new ConcurrentHashMap();
		Recordset rs;
		
		try {
			rs = daoSecFunction.selectBeaconSecFunctionList(null).getRecordset();
		} catch (Exception e) {
			log.error("加载功能权限信息时错误", e);
			return;
		}
		
		// 跳过flag为"1"的功能
		for (int i = 0; rs != null && i < rs.size(); i++) {
			DataBus db = rs.get(i);
			String extendFlag = db.getValue("flag");
			// A null flag counts as not "1", so that row is kept. When a func_id repeats, the last
			// row read wins.
			if (extendFlag == null || extendFlag.compareTo("1") != 0) {
				FuncDefine ev = new EacFuncDefine(db);
				tempfuncList.put(db.getValue("func_id"), ev);
			}
		}
		funcList = tempfuncList;
	}
}
