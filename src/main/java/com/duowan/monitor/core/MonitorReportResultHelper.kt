/*
 * Keeps one process-wide MonitorReportResult of reporting counters and hands it back to callers,
 * plus a round trip for counters saved in a database. Batch outcomes arrive through
 * addMetricDetails and addDiskReport, which call the add* methods; each add* method rebuilds one
 * result field from its private last* copy. recordRequestTime keeps a running average time.
 * reportCachedResult reads the stored record only in the process named after the package, clears
 * it, and posts it to a WupWriter on MonitorThread. State changes are synchronized on the object,
 * so the counters move one call at a time.
 */
package com.duowan.monitor.core

import android.content.Context
import com.duowan.monitor.cache.MonitorResultDBHelper
import com.duowan.monitor.jce.MetricDetail
import com.duowan.monitor.mode.MonitorReportResult
import com.duowan.monitor.utility.MonitorThread
import com.duowan.monitor.utility.ProcessUtils
import com.dallevex.mtp.api.MTPApi

object MonitorReportResultHelper : MonitorReportListener {

    /**
     * Each last* field mirrors its result field after every add call, and the next call adds to
     * it, so writing a result field directly does not change where the next add starts.
     */
    private var lastFailCount = 0

    private var lastSuccessCount = 0

    private var lastRequestCount = 0

    private var lastDiskTotal = 0

    private var lastDiskSuccessCount = 0

    private var lastDiskFailCount = 0

    /**
     * Lifetime sums of request time and item count in this object, which recordRequestTime
     * divides.
     */
    private var totalRequestTime = 0L

    private var totalRequestCount = 0L

    private var lastDiskStartCount = 0

    private var averageTime = 0L

    /**
     * The single instance returned by the add methods, so callers hold a live view that later
     * calls keep changing.
     */
    private var result = MonitorReportResult(0, 0, 0, 0, 0, 0, 0, 0, 0)

    /**
     * Counts one batch: its size goes to requestCount and to either successCount or failCount. For
     * example, 4 details on success after 10 earlier requests leaves requestCount at 14.
     */
    @Synchronized
    fun addMetricDetails(
        metricDetails: ArrayList<MetricDetail>,
        success: Boolean
    ): MonitorReportResult {
        val totalCount = metricDetails.size
        addRequestCount(totalCount)
        if (success) {
            addSuccessCount(totalCount)
        } else {
            addFailCount(totalCount)
        }
        return result
    }

    @Synchronized
    fun addDiskReport(reportCount: Int, report: Boolean): MonitorReportResult {
        if (report) {
            addDiskSuccessCount(reportCount)
        } else {
            addDiskFailCount(reportCount)
        }
        return result
    }

    /**
     * The only counter bumped directly on result, with no last* copy behind it.
     */
    @Synchronized
    fun incrementTotalCount() {
        result.totalCount++
    }

    /**
     * Example: with lastRequestCount 5 and requestCount 3, both end at 8.
     */
    @Synchronized
    fun addRequestCount(requestCount: Int) {
        result.requestCount = requestCount + lastRequestCount
        lastRequestCount = result.requestCount
    }

    @Synchronized
    fun addFailCount(failCount: Int) {
        result.failCount = failCount + lastFailCount
        lastFailCount = result.failCount
    }

    @Synchronized
    fun addSuccessCount(successCount: Int) {
        result.successCount = successCount + lastSuccessCount
        lastSuccessCount = result.successCount
    }

    @Synchronized
    fun addDiskTotal(diskTotalCount: Int) {
        result.diskTotal = diskTotalCount + lastDiskTotal
        lastDiskTotal = result.diskTotal
        MTPApi.LOGGER.debug(
            "MonitorReportResultHelper",
            "onAddDiskTotal diskTotalCount = " + result.diskTotal + " "
        )
    }

    @Synchronized
    fun addDiskStartCount(diskStartCount: Int) {
        result.diskStartCount = diskStartCount + lastDiskStartCount
        lastDiskStartCount = result.diskStartCount
        MTPApi.LOGGER.debug(
            "MonitorReportResultHelper",
            "onAddDiskStartCount diskStartCount = " + result.diskStartCount + " "
        )
    }

    @Synchronized
    fun addDiskSuccessCount(diskSuccessCount: Int) {
        result.diskSuccessCount = diskSuccessCount + lastDiskSuccessCount
        lastDiskSuccessCount = result.diskSuccessCount
        MTPApi.LOGGER.debug(
            "MonitorReportResultHelper",
            "onAddDiskReportSuccess diskSuccessCount = " + result.diskSuccessCount + " "
        )
    }

    @Synchronized
    fun addDiskFailCount(diskFailCount: Int) {
        result.diskFailCount = diskFailCount + lastDiskFailCount
        lastDiskFailCount = result.diskFailCount
        MTPApi.LOGGER.debug("MonitorReportResultHelper", "onAddDiskReportFail diskFailCount = " + result.diskFailCount + " ")
    }

    /**
     * @param requestTime 每次上报的总耗时
     * @param helperSize  每次上报的总个数
     */
    @Synchronized
    fun recordRequestTime(requestTime: Long, helperSize: Int) {
        totalRequestTime += requestTime
        totalRequestCount += helperSize.toLong()
        MTPApi.LOGGER.debug(
            "MonitorReportResultHelper",
            "mTotalRequestTime = " + totalRequestTime + " , mTotalRequestCount = " + totalRequestCount
        )
        // Integer average over all calls. For example, 300 ms for 3 items and then 100 ms for 1
        // gives 400 / 4 = 100. The running count must be above zero here, because Long division by
        // zero throws ArithmeticException.
        averageTime = totalRequestTime / totalRequestCount
        result.avgTime = averageTime
        MTPApi.LOGGER.debug("MonitorReportResultHelper", "mAverageTime = $averageTime")
    }

    /**
     * Acts only when the cache yields a record and helper is a WupWriter, and then passes delivery
     * to MonitorThread.postDelayed with zero delay instead of calling it inline.
     */
    @Synchronized
    fun reportCachedResult(helper: OnStatusChangeListener, context: Context) {
        MTPApi.LOGGER.debug("MonitorReportResultHelper", "reportCache")
        val reportResult = readCachedResult(context)
        if (reportResult != null && helper is WupWriter) {
            MonitorThread.postDelayed(ReportResultRunnable(helper, reportResult), 0L)
        }

    }

    /**
     * 读取缓存数据,使用数据后会被清除,所以确认只读取一次
     */
    @Synchronized
    private fun readCachedResult(context: Context): MonitorReportResult? {
        //不是当前进程则不进行读取,不清除
        if (!ProcessUtils.isCurrentProcess(context)) {
            return null
        }
        var report: MonitorReportResult? =
            MonitorResultDBHelper.getInstance(context).readResult()
        // A missing or all-zero record is treated as absent and kept, and avgTime alone never
        // counts as positive. A record with a negative count and none positive is logged and
        // wiped. A record with any positive count is returned and then wiped, so a second read
        // gets nothing.
        if (report == null || !report.hasPositiveCount()) {
            if (report != null && report.hasNegativeCount()) {
                MTPApi.LOGGER.error("MonitorReportResultHelper", "invalid cache $report")
                clearCache(context)
                report = null
            } else {
                report = null
            }
        } else {
            MTPApi.LOGGER.info("MonitorReportResultHelper", "readCache = $report")
            clearCache(context)
        }
        return report
    }

    /**
     * Clears by saving an all-zero record, which readCachedResult then treats as absent.
     */
    @Synchronized
    fun clearCache(context: Context) {
        MonitorResultDBHelper.getInstance(context).saveResult(MonitorReportResult(0, 0, 0, 0, 0, 0, 0, 0, 0))
    }

    /**
     * Mean of nowTime minus each detail's ITS, computed as (nowTime * count - sum) / count. For
     * example, nowTime 1000 with ITS 900 and 950 gives 150 / 2 = 75. An empty list divides by zero
     * and throws.
     */
    fun calculateTimeDeviation(metricDetails: ArrayList<MetricDetail>, nowTime: Long): Long {
        val count = metricDetails.size
        var sum = 0L
        for (i in 0 until count) {
            val detail = metricDetails[i]
            sum += detail.getITS()
        }
        return (nowTime * count - sum) / count
    }

    /**
     * Casts listener to WupWriter when run; reportCachedResult creates it only after checking that
     * type.
     */
    private class ReportResultRunnable(
        private val listener: OnStatusChangeListener,
        private val result: MonitorReportResult
    ) : Runnable {
        override fun run() {
            (listener as WupWriter).a(result)
            MTPApi.LOGGER.info(
                "MonitorReportResultHelper",
                "reportResult  = $result"
            )
        }

    }

}
