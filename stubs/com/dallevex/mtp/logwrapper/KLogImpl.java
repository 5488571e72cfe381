// Stand-in for the MTP log SDK's LogApi (outside code, not served): hands every call on to KLog, tagged by the
// target (a String as it is, another object by its simple class name).
package com.dallevex.mtp.logwrapper;

import android.util.Log;

import com.dallevex.mtp.api.LogApi;
import com.dallevex.mtp.api.MTPApi;

public class KLogImpl implements LogApi {

    @Override
    public void log(int priority, String tag, String msg, Throwable e) {
        KLog.log(priority, MTPApi.TAG.equals(tag) ? "KLog" : tag, msg, e, true);
    }

    @Override public boolean isLogLevelEnabled(int level) { return KLog.isLogLevelEnabled(level); }
    @Override public void flushToDisk() { KLog.flushToDisk(); }
    @Override public void uncaughtException(Throwable e) { log(Log.ERROR, "KLog", "uncaught exception", e); KLog.flushToDisk(); }
}
