/*
 * Holds the single process-wide TxnFileAppender and reports the debug log file name and current
 * write position according to LoggerConfig's file type. setAppender must run before getDebugLog is
 * used in file mode.
 */
package cn.rensaza.common.component.logger.old;

import cn.rensaza.common.component.logger.TxnFileAppender;

import java.io.File;

public class LoggerData {

    private static TxnFileAppender appender = null;

    public LoggerData() {
    }

    public static TxnFileAppender getAppender() {
        return appender;
    }

    public static void setAppender(TxnFileAppender appender) {
        LoggerData.appender = appender;
    }


    public static String getDebugLog(){
        int fileType = LoggerConfig.getInstance().getFileType();
        if(fileType == LoggerConfig.LOGGER_FILE){
            // Only plain file mode has one shared file name. Split and table modes return null.
            return appender.fileName;
        }
        return null;
    }

    public static long getOffset(){
        int fileType = LoggerConfig.getInstance().getFileType();
        if(fileType == LoggerConfig.LOGGER_TABLE){
            // Table mode has no file, so -1 marks no offset.
            return -1;
        }

        // 优先取输出流的当前位置,失败时取文件长度
        try{
            // Both writers are flushed first so that the position includes buffered text.
            getAppender().getQuietWriter().flush();
            getAppender().outStream.flush();
            return getAppender().outStream.getChannel().position();
        }catch(Throwable e){
            try{
                return new File(getAppender().fileName).length();
            }catch(Throwable e1){
            }
        }
        // -1 is returned when both lookups fail, for example when no appender has been set.
        return -1;
    }
}
