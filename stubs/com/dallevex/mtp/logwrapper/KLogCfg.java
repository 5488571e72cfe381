// Stand-in for the MTP log SDK's settings (outside code, not served): where KLog writes and how it names its files.
package com.dallevex.mtp.logwrapper;

public class KLogCfg {
    public enum LogFileNameStyle {
        /** logs_yyyyMMdd.xlog, one file a day */
        fileNameByDate,
        /** logs.xlog */
        fileNameNotByDate,
        /** logs_yyyyMMdd_HHmmss.xlog, a new file each start */
        fileNameByTime
    }

    String logPath = "";
    LogFileNameStyle style = LogFileNameStyle.fileNameByDate;
    long maxFileSize = 8L << 20;

    public KLogCfg setLogPath(String logPath) {
        this.logPath = logPath;
        return this;
    }

    public KLogCfg setFileFileNameStyle(LogFileNameStyle style) {
        this.style = style;
        return this;
    }

    public KLogCfg setMaxFileSize(long maxFileSize) {
        this.maxFileSize = maxFileSize;
        return this;
    }
}
