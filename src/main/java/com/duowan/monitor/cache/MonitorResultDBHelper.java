/*
 * Stores one MonitorReportResult as nine separate preference keys. saveResult writes all of them
 * in one edit, and readResult rebuilds the object from the same keys. A single instance is created
 * lazily with double-checked locking.
 */
package com.duowan.monitor.cache;

import android.content.Context;
import android.content.SharedPreferences;

import com.duowan.monitor.mode.MonitorReportResult;

/**
 * Keeps the monitor's report statistics across starts, in SharedPreferences "monitor.report.sp".
 */
public final class MonitorResultDBHelper {
    /**
     * volatile lets the unlocked first null check see a fully built instance.
     */
    private static volatile MonitorResultDBHelper instance;
    private final SharedPreferences sp;

    private MonitorResultDBHelper(Context context) {
        sp = context.getSharedPreferences("monitor.report.sp", Context.MODE_PRIVATE);
    }

    public static MonitorResultDBHelper getInstance(Context context) {
        if (instance == null) {
            synchronized (MonitorResultDBHelper.class) {
                if (instance == null) {
                    // The application context is kept, so passing an Activity does not keep it
                    // alive through this singleton.
                    instance = new MonitorResultDBHelper(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    /** The saved statistics, or null when none were saved. */
    public MonitorReportResult readResult() {
        // totalCount marks that a result was saved, since saveResult always writes it; any other
        // key that is missing falls back to 0.
        if (!sp.contains("totalCount")) {
            return null;
        }
        return new MonitorReportResult(sp.getInt("totalCount", 0), sp.getInt("successCount", 0),
                sp.getInt("failCount", 0), sp.getInt("requestCount", 0), sp.getInt("diskTotal", 0),
                sp.getInt("diskFailCount", 0), sp.getInt("diskSuccessCount", 0), sp.getInt("diskStartCount", 0),
                sp.getLong("avgTime", 0));
    }

    public void saveResult(MonitorReportResult r) {
        sp.edit().putInt("totalCount", r.getTotalCount()).putInt("successCount", r.getSuccessCount())
                .putInt("failCount", r.getFailCount()).putInt("requestCount", r.getRequestCount())
                .putInt("diskTotal", r.getDiskTotal()).putInt("diskFailCount", r.getDiskFailCount())
                .putInt("diskSuccessCount", r.getDiskSuccessCount()).putInt("diskStartCount", r.getDiskStartCount())
                .putLong("avgTime", r.getAvgTime()).apply();
    }
}
