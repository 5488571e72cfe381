// Stand-in for the MTP log SDK (outside code, not served): writes each line at or above the level to a plain-text
// file under the configured log path (named as FeedbackWrapper expects: "logs_" ... ".xlog"), echoes it to logcat
// when the system log is enabled, and starts the file over (keeping one "_1" copy) once it reaches the maximum size.
package com.dallevex.mtp.logwrapper;

import android.content.Context;
import android.util.Log;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class KLog {
    private static final String LEVELS = "??VDIWEA";
    private static volatile int level = Log.VERBOSE;
    private static volatile boolean sysLogEnabled = true;
    private static KLogCfg cfg;
    private static File file;
    private static Writer writer;

    private KLog() {
    }

    public static synchronized void init(Context context, KLogCfg config) {
        close();
        cfg = config;
        String name = "logs";
        if (config.style == KLogCfg.LogFileNameStyle.fileNameByDate) {
            name += new SimpleDateFormat("_yyyyMMdd", Locale.US).format(new Date());
        } else if (config.style == KLogCfg.LogFileNameStyle.fileNameByTime) {
            name += new SimpleDateFormat("_yyyyMMdd_HHmmss", Locale.US).format(new Date());
        }
        file = new File(config.logPath, name + ".xlog");
    }

    public static void setSysLogEnabled(boolean enabled) {
        sysLogEnabled = enabled;
    }

    public static void setLogLevel(int logLevel) {
        level = logLevel;
    }

    static boolean isLogLevelEnabled(int priority) {
        return priority >= level;
    }

    public static void debug(Object tag, String msg) {
        log(Log.DEBUG, String.valueOf(tag), msg, null, true);
    }

    /** toFile false keeps the line out of the file (logcat only). */
    public static void log(int priority, String tag, String msg, Throwable t, boolean toFile) {
        if (priority < level) {
            return;
        }
        String text = t == null ? String.valueOf(msg) : msg + '\n' + Log.getStackTraceString(t);
        if (sysLogEnabled) {
            Log.println(priority, tag, text);
        }
        if (toFile) {
            write(LEVELS.charAt(Math.max(0, Math.min(priority, 7))) + "/" + tag + ": " + text);
        }
    }

    private static synchronized void write(String line) {
        if (file == null) {
            return;
        }
        try {
            if (writer == null) {
                File dir = file.getParentFile();
                if (dir != null) {
                    dir.mkdirs();
                }
                writer = new BufferedWriter(new FileWriter(file, true));
            }
            writer.write(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS ", Locale.US).format(new Date()) + line + '\n');
            if (file.length() >= cfg.maxFileSize) {
                close();
                String path = file.getPath();
                file.renameTo(new File(path.substring(0, path.length() - 5) + "_1.xlog"));
            }
        } catch (IOException e) {
            Log.w("KLog", "log file not written", e);
        }
    }

    public static synchronized void flushToDisk() {
        try {
            if (writer != null) {
                writer.flush();
            }
        } catch (IOException e) {
            Log.w("KLog", "log file not flushed", e);
        }
    }

    private static void close() {
        try {
            if (writer != null) {
                writer.close();
            }
        } catch (IOException ignored) {
            // the old file is left as it is
        }
        writer = null;
    }
}
