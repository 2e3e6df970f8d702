/*
 * Per-transaction debug log holder. It keeps text snapshots of the request and response TxnContext
 * and accumulates SQL and application log text. Each capture goes into a LimitedStringBuilder
 * whose limit depends on Config's develop mode. Once a buffer rejects an append with the
 * "100402:数据项太长" error, its full flag stops further adds. release nulls both buffers, so it should
 * be the last call on an instance.
 */
package cn.rensaza.common.component.logger.debug;

import cn.rensaza.common.component.Config;
import cn.rensaza.common.component.exception.TxnRuntimeException;
import cn.rensaza.common.component.logger.LoggerUtil;
import cn.rensaza.common.component.util.string.LimitedStringBuilder;
import cn.rensaza.common.component.util.string.StringAppender;
import cn.rensaza.common.context.TxnContext;

/**
 * 调试日志记录所有需要记录BUFF
 *
 */
public class DebugLoggerData {
    /**
     * Each pair gives the limit passed to LimitedStringBuilder in develop and run mode. For
     * example, develop mode allows 20*1024*1024 = 20971520, while a run-mode response allows
     * 20*1024 = 20480.
     */
    private static final int DEV_TXN_REQUEST_MAX_LENGTH  = 20*1024*1024;
    private static final int RUN_TXN_REQUEST_MAX_LENGTH  = 2000;

    private static final int DEV_TXN_RESPONSE_MAX_LENGTH  = 20*1024*1024;
    private static final int RUN_TXN_RESPONSE_MAX_LENGTH  = 20*1024;

    private static final int DEV_SQL_MAX_LENGTH  = 20*1024*1024;
    private static final int RUN_SQL_MAX_LENGTH  = 2000;

    private static final int DEV_APP_MAX_LENGTH  = 20*1024*1024;
    private static final int RUN_APP_MAX_LENGTH  = 2000;

    /**
     * 交易的请求报文
     */
    private String request = null;
    private String response = null;

    private StringAppender sqlBuf = null;
    /**
     * Once set, this is never cleared, so addSqlLog returns at once for the rest of the
     * transaction.
     */
    private boolean sqlBufFull = false;
    private StringAppender appBuf = null;
    private boolean appBufFull = false;

    /**
     * Buffer limits are chosen once here. Changing the develop mode later does not resize existing
     * buffers.
     */
    public DebugLoggerData() {
        if(Config.getInstance().isDevelopMode()){
            this.sqlBuf = new LimitedStringBuilder(DEV_SQL_MAX_LENGTH);
            this.appBuf = new LimitedStringBuilder(DEV_APP_MAX_LENGTH);
        }else{
            this.sqlBuf = new LimitedStringBuilder(RUN_SQL_MAX_LENGTH);
            this.appBuf = new LimitedStringBuilder(RUN_APP_MAX_LENGTH);
        }
    }

    /**
     * 交易开始记录交易的请求报文
     * @param context
     */
    public void setRequest(TxnContext context) {
        // A fresh bounded buffer is built on each call, so calling again replaces the earlier
        // request rather than adding to it.
        StringAppender buf = null;
        if(Config.getInstance().isDevelopMode()){
            buf = new LimitedStringBuilder(DEV_TXN_REQUEST_MAX_LENGTH);
        }else{
            buf = new LimitedStringBuilder(RUN_TXN_REQUEST_MAX_LENGTH);
        }
        try{
            // A TxnRuntimeException, such as one raised when the limit is hit, is swallowed, and
            // request takes whatever the buffer holds at that point.
            LoggerUtil.contextToString(buf, context ,"data-bus", "" );
        }catch(TxnRuntimeException e){
        }
        this.request = buf.toString();
    }

    /**
     * 交易结束记录交易的响应报文
     * @param context
     */
    public void setResponse(TxnContext context) {
        StringAppender buf = null;
        if(Config.getInstance().isDevelopMode()){
            buf = new LimitedStringBuilder(DEV_TXN_RESPONSE_MAX_LENGTH);
        }else{
            buf = new LimitedStringBuilder(RUN_TXN_RESPONSE_MAX_LENGTH);
        }
        
        try{
            LoggerUtil.contextToString(buf, context ,"data-bus", "" );
        }catch(TxnRuntimeException e){
        }
        this.response = buf.toString();
    }

    public String getRequest() {
        return this.request;
    }

    public String getResponse() {
        return this.response;
    }

    /**
     * 添加SQL日志
     * @param sql
     */
    public void addSqlLog(String sql) {
        if(this.sqlBufFull){
            return;
        }

        try{
            // The newline goes only between entries, so the first SQL has no leading newline.
            if(this.sqlBuf.length() != 0){
                this.sqlBuf.append("\n");
            }

            // Only in run mode are single quotes escaped through format. Develop mode stores the
            // SQL unchanged.
            if(Config.getInstance().isDevelopMode()){
            }else{
                sql = this.format(sql);
            }
            this.sqlBuf.append(sql);
        }catch(TxnRuntimeException e){
            // Only the too-long code marks the buffer full. Any other TxnRuntimeException loses
            // just this entry, and later adds are still tried.
            if("100402:数据项太长".equals(e.getErrCode())){
                this.sqlBufFull = true;
            }
        }
    }


    public String getSqlLog() {
        return this.sqlBuf.toString();
    }


    public String getAppLog() {
        return this.appBuf.toString();
    }

    /**
     * 添加程序日志
     * @param log
     */
    public void addAppLog(String log) {
        // Unlike SQL entries, app log entries are joined with no separator.
        if(this.appBufFull){
            return;
        }

        try{
            if(Config.getInstance().isDevelopMode()){
            }else{
                log = this.format(log);
            }
            this.appBuf.append(log);
        }catch(TxnRuntimeException e){
            if("100402:数据项太长".equals(e.getErrCode())){
                this.appBufFull = true;
            }
        }
    }

    /**
     * 替换字符串中的特殊字符
     * @param sql
     * @return
     */
    private String format(String sql){

        // Each single quote gets a backslash in front, so O'Neil becomes O\'Neil. Every other
        // character is copied as is. A null argument fails at toCharArray.
        StringBuilder buf = new StringBuilder();
        char[] chars = sql.toCharArray();

        for (char c:chars){
            switch (c) {
            case '\'':
                buf.append('\\');
            }
            buf.append(c);
        }
        return buf.toString();
    }

    /**
     * 结束交易,释放日志缓存
     */
    public void release() {
        
        this.sqlBuf = null;
        this.appBuf = null;
    }

    /**
     * The buffers themselves are appended, so after release both parts print as "null".
     */
    public String toString() {
        StringBuilder buf = new StringBuilder();
        buf.append("AppLog");
        buf.append(appBuf);
        buf.append("SQLLog");
        buf.append(sqlBuf);

        return buf.toString();
    }
}
