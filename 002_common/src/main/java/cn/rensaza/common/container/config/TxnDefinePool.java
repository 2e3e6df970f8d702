/*
 * Keeps every transaction definition of the server in one shared map keyed by transaction code.
 * The parsing addTxnDefine builds a TxnDefine from a configuration node, then creates and links
 * its steps. It hands the result to the storing addTxnDefine, which replaces any cached entry and
 * notifies the optional listener when the definition is new or changed.
 */
package cn.rensaza.common.container.config;

import cn.rensaza.common.component.exception.TxnException;
import cn.rensaza.common.component.logger.LOG;
import cn.rensaza.common.component.logger.LogFactory;
import cn.rensaza.common.component.trace.StartupLogger;
import cn.rensaza.common.context.DataBus;
import cn.rensaza.common.context.Recordset;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * TxnDefinePool： 服务器所有交易配置缓存<br>
 * 
 * */
public class TxnDefinePool {
	/** 日志操作类 */
    protected static final LOG log = LogFactory.getLogger(TxnDefinePool.class.getName());

    /** 交易配置修改监听类 */
    private ActionModifyListener listener = null;
	/** 交易代码到交易配置的缓存表 */
	private ConcurrentHashMap<String,TxnDefine> txnList=new ConcurrentHashMap<String,TxnDefine>(1037);
	
	/**
	 * Created when the class loads; the private constructor keeps this the only instance.
	 */
	private static TxnDefinePool instance = new TxnDefinePool();
	public static TxnDefinePool getInstance(){
		return instance;
	} 
    
    private TxnDefinePool(){
    }
    
    /**
     * 获取服务器所有交易配置缓存修改监听类
     * */
    public ActionModifyListener getListener() {
		return listener;
	}
    /**
     * 设置服务器所有交易配置缓存修改监听类
     * */
	public void setListener(ActionModifyListener listener) {
		this.listener = listener;
	}
	
	/**
	 * 向交易配置表中添加交易配置，同时触发监听方法
	 * @param txn 交易配置
	 * */
	public boolean addTxnDefine(TxnDefine txn) {
		// With no listener, every definition is stored and reported as changed without any
		// comparison.
		if (listener == null) {
			txnList.put(txn.getTxnCode(), txn);
			return true;
		}
		String txnCode = txn.getTxnCode();
		TxnDefine old = txnList.get(txnCode);
		txnList.put(txnCode, txn);
		// A change means there was no earlier entry, or compareTo reports a difference. An
		// identical reload is still stored, but it fires nothing and returns false.
		boolean flag = old == null || old.compareTo(txn) != 0;
		if (flag) {
			listener.modifyTxnDefine(txn);
		}
		return flag;
	}

	
	/**
	 * 从交易配置XML结构中解析并构建交易配置
	 *	 	 
	 * @param fileName 交易配置文件名
	 * @param sortName 交易分类名
	 * @param isPublic 是否是公用交易配置  
	 * @param conf 交易配置XML结构
	 * **/
	public TxnDefine addTxnDefine(String fileName, String sortName,boolean isPublic,DataBus conf) {
		TxnDefine txn = new TxnDefine();
		txn.setSortName(sortName);
				
		//初始化基本配置				
		String txnCode = conf.getValue("txn-code");		
		txn.setTxnCode(txnCode);
		String str = conf.getValue("txn-type");		
		txn.setTxnType(TxnTypes.getTxnType(str));
		// Public definitions never log. Otherwise only false, no or 0 turn logging off, and a
		// missing flag leaves it on.
		if (isPublic) {
			txn.setLogFlag(false);
		} else {
			str = conf.getValue("log-flag");
			if (str != null
					&& (str.compareTo("false") == 0
							|| str.compareTo("no") == 0 || str
							.compareTo("0") == 0)) {
				txn.setLogFlag(false);
			} else {
				txn.setLogFlag(true);
			}
		}
		txn.setFlowId(conf.getValue("flow-id"));
		txn.setParameter(conf.getValue("parameter"));
		txn.setDescription(conf.getValue("description"));
		
		// All steps are created before any linking, because a rule may point to a step that
		// appears later in the list.
		try {
			Recordset list = conf.getRecordset("step");			
			StepDefine[] stepList = new StepDefine[list.size()];
			StepDefine step;
			for (int ii = 0; ii < list.size(); ii++) {
				DataBus subData = list.get(ii);				
				step = new StepDefine();
				stepList[ii] = step;
				step.init(txnCode, subData);
			}
			
			for (StepDefine s : stepList) {
				s.linkNextStep(stepList);
			}			
			txn.setStepList(stepList);
			
		} catch (TxnException e) {
			StartupLogger.addLogger("action", txnCode, txn.getDescription(),
					"交易["+fileName+"]没有配置处理流程");
		}
		addTxnDefine(txn);
		return txn;
	}
	   
	public TxnDefine remove(String txnCode) {
		return txnList.remove(txnCode);
	}
	
	/**
	 * 返回服务器缓存的所有交易配置
	 * */
	public Map<String, TxnDefine> getTxnList() {
		// Returns the live map itself, so changes made through it affect the pool.
		return txnList;
	}
	
	/**
	 * 根据交易代码获取相应的交易配置
	 * @param txnCode 交易代码
	 * 
	 * @see TxnDefine
	 * */
	public TxnDefine getTxnDefine(String txnCode) {
		return txnList.get(txnCode);
	}	
}
