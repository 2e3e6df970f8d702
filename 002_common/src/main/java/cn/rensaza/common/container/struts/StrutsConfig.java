/*
 * Keeps the registry of form and action definitions read from struts configuration files, plus a
 * side map of disabled actions. Subclasses supply the file handling through the abstract methods.
 * loadModuleFile passes each module resource to the shared loadFile, which parses the file, merges
 * its forms and actions into the maps and records the file in StrutsFilePool. The static disable,
 * enable and listing methods work on the single instance stored with setInstance, so that instance
 * must be set before they run. toString writes the current definitions back out as struts-config
 * XML, and saveDebugFile stores that XML under the log directory.
 */
package cn.rensaza.common.container.struts;

import cn.rensaza.common.component.Config;
import cn.rensaza.common.component.PathPool;
import cn.rensaza.common.component.exception.TxnDataException;
import cn.rensaza.common.component.exception.TxnErrorException;
import cn.rensaza.common.component.exception.TxnException;
import cn.rensaza.common.component.logger.LOG;
import cn.rensaza.common.component.logger.LogFactory;
import cn.rensaza.common.component.logger.LoggerConfig;
import cn.rensaza.common.component.module.ModuleConfig;
import cn.rensaza.common.component.trace.StartupLogger;
import cn.rensaza.common.component.util.FileUtil;
import cn.rensaza.common.component.xml.XmlUtil;
import cn.rensaza.common.container.struts.conf.ActionDefine;
import cn.rensaza.common.container.struts.conf.DisabledAction;
import cn.rensaza.common.container.struts.conf.FormDefine;
import cn.rensaza.common.container.struts.file.StrutsFileInfo;
import cn.rensaza.common.container.struts.file.StrutsFilePool;
import cn.rensaza.common.container.struts.file.StrutsParser;

import java.io.InputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Base class for the configuration holder; the abstract methods leave the reading and writing of
 * individual files to subclasses.
 */
public abstract class StrutsConfig implements Serializable {

    private static final long serialVersionUID = 200901080101009020L;
    
    private static final LOG log = LogFactory.getLogger(StrutsConfig.class.getName());
    
    protected static final String rootPath = PathPool.getRootPath();

    /**
     * The initial capacity of 2037 is for large configurations; the concurrent map can be read and
     * written from different threads without outer locking.
     */
    protected Map<String, FormDefine> formDefines = new ConcurrentHashMap<String, FormDefine>(2037);

    protected Map<String, ActionDefine> actionDefines = new ConcurrentHashMap<String, ActionDefine>(2037);
    
    /**
     * 禁用的交易
     */
    private Map<String, DisabledAction> disableActions = new ConcurrentHashMap<String, DisabledAction>();
    
    /**
     * Stays null until setInstance is called, and the static methods below dereference it without
     * checking.
     */
    private static StrutsConfig instance = null;
    
    public static StrutsConfig getInstance() { return instance; }
    
    public static void setInstance(StrutsConfig in) { instance = in; }
    
    public abstract void loadPathFile();
    
    protected abstract void loadFile(String fileName) throws TxnException;

    public abstract void loadAction(String fileName) throws TxnException;

    public abstract void reloadModuleFile();
    
    public abstract void reloadFile(String fileName) throws TxnException;
    
    public abstract void deleteFile(String fileName);
    
    public abstract void saveListFile();
    
    public abstract String[] getStrutsFileList();

    /**
     * 获取表单对象
     * @return 表单对象
     */
    public Set<Map.Entry<String, FormDefine>> getFormDefines() { return formDefines.entrySet(); }

    /**
     * 获取所有交易定义信息
     * @return 交易定义信息
     */
    public Set<Map.Entry<String, ActionDefine>> getActionDefines() { return actionDefines.entrySet(); }
    
    /**
     * 获取指定名称表单对象
     *
     * @param name 表单名称
     * @return 返回指定表单名称的表单对象,不存在返回null
     */
    public FormDefine getFormDefine(String name) { return formDefines.get(name); }

    /**
     * 获取交易定义对象
     *
     * @param txnCode 交易名称
     * @return 返回交易名称定义的交易对象，不存在返回null
     */
    public ActionDefine getActionDefine(String txnCode) throws TxnException { 
        // Active actions are checked first; the disabled map is consulted only on a miss, so an
        // unknown code returns null while a disabled code throws 100058 with its stored hint.
        ActionDefine action = actionDefines.get(txnCode);
        if (action == null) {
            DisabledAction d = disableActions.get(txnCode);
            if (d != null) {
                throw new TxnErrorException("100058:交易已经被禁止", d.getHint());
            }
        }
        return action; 
    }
    
    protected void setFormDefine(String name, FormDefine value) {
        formDefines.put(name, value);
    }

    protected void setActionDefine(String txnCode, ActionDefine value) {
        actionDefines.put(txnCode, value);
    }
    
    /**
     * Entries with a null name are skipped. When a name repeats, the clash goes to the startup log
     * and the later form replaces the earlier one, so the last file loaded wins.
     */
    protected void addFormDefines(FormDefine... value) {
        if (value != null) {
            for(FormDefine form : value) {
                String name = form.getName();
                if (name != null) {
                    FormDefine obj = formDefines.get(name);
                    if (obj != null) {
                        StartupLogger.addLogger("form", name, form.getDescription(),
                                "FORM配置重复，请检查配置文件");
                    }
                    setFormDefine(name, form);
                }
            }
        }
    }

    /**
     * Works the same way as addFormDefines, keyed by transaction code: a duplicate is logged and
     * then overwritten by the newer action.
     */
    protected void addActionDefines(ActionDefine... value) {
        if (value != null) {
            for(ActionDefine action : value) {
                String txnCode = action.getTxnCode();
                if (txnCode != null) {
                    ActionDefine obj = actionDefines.get(txnCode);
                    if (obj != null) {
                        StartupLogger.addLogger("action", txnCode, action.getDescription(),
                                "交易配置重复，请检查配置文件");
                    }
                    setActionDefine(txnCode, action);
                }
            }
        }
    }
    
    /**
     * 加载模块
     *
     * @throws TxnException
     */
    public void loadModuleFile() throws TxnException {
        // Files are loaded in the order of the module's transaction list.
        ArrayList<String> txnList  = ModuleConfig.getInstance().getTxnList();
        for(String file : txnList) {
            try {
                // A missing resource gives a null stream, and loadFile rejects that with FILE01.
                InputStream is = ModuleConfig.getInstance().getResourceStream(file);
                // Every module file gets the module's single load time, and resource origin 1.
                loadFile(file, ModuleConfig.getInstance().getLoadTime(), is, 1);
            } catch (TxnException e) {
                StartupLogger.addLogger("struts", file, "MODULE交易", "加载交易配置信息时错误");
                e.addMessage("加载交易配置信息时错误:" + file);
                throw e;
            }
        }
    }

    protected void loadFile(String fileName, long fileTime, InputStream is, int resourceFrom) throws TxnException {
        // This check happens before parsing, so nothing is merged or pooled for a file that cannot
        // be opened.
        if (is == null) {
            StartupLogger.addLogger("struts", fileName, "交易配置文件", "打开文件时错误");
            throw new TxnDataException("FILE01:文件不存在", "打开文件[" + fileName + "]时错误");
        }

        try {
            StrutsParser confFile = StrutsParser.parser(fileName, fileTime, is, resourceFrom);
            // Forms and actions are merged before the file info goes to the pool, so a parse
            // exception leaves both the maps and the pool unchanged for this file.
            addFormDefines(confFile.getFormDefines());
            addActionDefines(confFile.getActionDefines());
            StrutsFileInfo file = confFile.getFileInfo();
            file.setResourceFrom(resourceFrom);
            StrutsFilePool.getInstance().addFile(file);
        } catch (TxnException e) {
            StartupLogger.addLogger("struts", fileName, "交易配置文件", "加载交易配置信息时错误", e);
            e.addMessage("加载交易配置信息时错误:" + fileName);
            throw e;
        } finally {
            // Runs on success and on failure, so the caller never has to close the stream.
            FileUtil.closeInputStream(is);
        }
    }
    
    /**
     * 停用交易
     * @param txnCode 交易码
     * @param hint 停用交易后返回的提示信息
     */
    public static void disableAction(String txnCode, String hint) throws TxnException {
        // Removing the entry from the active map and checking the result in one step means a code
        // that is unknown or already disabled throws 100056. For example, disabling the same code
        // twice fails on the second call.
        ActionDefine action = instance.actionDefines.remove(txnCode);
        if (action == null) {
            throw new TxnErrorException("100056:交易的配置信息不存在", "交易码[" + txnCode + "]不存在");
        }
        // The original definition is kept inside the wrapper so that enableAction can restore it
        // exactly.
        DisabledAction d = new DisabledAction(hint, action);
        instance.disableActions.put(txnCode, d);
    }
    
    /**
     * 恢复交易
     * @param txnCode 交易的功能号
     */
    public static void enableAction(String txnCode) throws TxnException {
        // Enabling a code that is not disabled does nothing. A restored definition replaces any
        // action loaded under the same code while it was disabled.
        DisabledAction action = instance.disableActions.remove(txnCode);
        if (action != null)
            instance.actionDefines.put(txnCode, action.getAction());
    }
    
    /**
     * 获取所有被禁用的交易
     * @return 禁用的交易
     */
    public static ActionDefine[] getDisabledActions() {
        // Builds a snapshot array, so later enable or disable calls do not change the returned
        // result.
        ArrayList<ActionDefine> list = new ArrayList<ActionDefine>();
        Set<Map.Entry<String, DisabledAction>> set = instance.disableActions.entrySet();
        for(Map.Entry<String, DisabledAction> item : set) {
            list.add(item.getValue().getAction());
        }
        return list.toArray(new ActionDefine[0]);
    }
    
    @Override
    public String toString() {
        StringBuilder result = new StringBuilder();
        // The XML header declares the program file encoding, the same encoding saveDebugFile uses
        // to write the text.
        XmlUtil.prepareXmlHead(result, Config.getInstance().getProgramFileEncoding());
        result.append("<struts-config>\n");

        // An empty map leaves out its whole section, tags included.
        if (formDefines.size() > 0) {
            Set<Map.Entry<String, FormDefine>> forms = formDefines.entrySet();
            result.append("<form-beans>\n");
            for(Map.Entry<String, FormDefine> f : forms) {
                // An entry whose rendering throws is logged and skipped, so the output can be
                // missing entries without the caller being told.
                try {
                    result.append(f.getValue().toString());
                } catch (Exception e) {
                    log.warn("Form[" + f.getKey() + "]配置异常", e);
                }
            }
            result.append("</form-beans>\n");
        }
    
        if (actionDefines.size() > 0) {
            Set<Map.Entry<String, ActionDefine>> actions = actionDefines.entrySet();
            result.append("<action-mappings>\n");
            for(Map.Entry<String, ActionDefine> a : actions) {
                try {
                    result.append(a.getValue().toString());
                } catch (Exception e) {
                    log.error("交易[" + a.getKey() + ":" + a.getValue().getTxnCode() + "]配置异常\r\n", e);
                }
            }
            result.append("</action-mappings>\n");
        }
        
        result.append("</struts-config>\n");
    
        return result.toString();
    };
    
    /**
     * The name is resolved under the logger's log path. Every failure is logged as a warning and
     * never passed to the caller.
     */
    public void saveDebugFile(String fileName) {
        try {
            String buf = toString();
            String logPath = LoggerConfig.getLogPath();
            fileName = logPath + "/" + fileName;
            FileUtil.saveFile(fileName, buf, Config.getInstance().getProgramFileEncoding());
        } catch (TxnException e) {
            log.warn("调试警告:" + e.getMessage());
        } catch (Exception e) {
            log.warn("调试警告:生成调试文件时错误", e);
        }
    }
}
