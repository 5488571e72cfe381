/*
 * Carries the monitor's reporting counters as one mutable, parcelable value: totals for reports,
 * successes, failures, real requests, disk records and disk starts, plus an average report time.
 * Writing to and reading from a Parcel follow the same fixed order, which also matches the order
 * of the primary constructor's parameters. The two count checks let a reader tell an all-zero
 * record from one holding negative values. Equality and hashing cover all nine fields.
 */
package com.duowan.monitor.mode

import android.os.Parcel
import android.os.Parcelable

class MonitorReportResult : Parcelable {

    /**
     * Fields are declared in a different order from the constructor and parcel; only the
     * constructor order and the parcel order must stay in step with each other.
     */
    var totalCount: Int
    var diskTotal: Int
    var diskFailCount: Int
    var diskSuccessCount: Int
    var successCount: Int
    var failCount: Int
    var requestCount: Int
    var avgTime: Long
    var diskStartCount: Int

    /**
     * @param totalCount        总计上报过的
     * @param successCount      上报成功的
     * @param failCount         上报失败的
     * @param requestCount      真实请求上报的
     * @param diskTotal         数据库总计的
     * @param diskFailCount     数据库上报失败的
     * @param diskSuccessCount  数据库上报成功的
     * @param averageResultTime 上报平均时间
     */
    constructor(
        totalCount: Int,
        successCount: Int,
        failCount: Int,
        requestCount: Int,
        diskTotal: Int,
        diskFailCount: Int,
        diskSuccessCount: Int,
        diskStartCount: Int,
        averageResultTime: Long
    ) {
        this.totalCount = totalCount
        this.successCount = successCount
        this.failCount = failCount
        this.requestCount = requestCount
        this.diskTotal = diskTotal
        this.diskFailCount = diskFailCount
        this.diskSuccessCount = diskSuccessCount
        this.avgTime = averageResultTime
        this.diskStartCount = diskStartCount
    }

    /**
     * Must read in exactly the order writeToParcel writes, ending with the single Long, or every
     * later field is misread.
     */
    constructor(parcel: Parcel) {
        totalCount = parcel.readInt()
        successCount = parcel.readInt()
        failCount = parcel.readInt()
        requestCount = parcel.readInt()
        diskTotal = parcel.readInt()
        diskFailCount = parcel.readInt()
        diskSuccessCount = parcel.readInt()
        diskStartCount = parcel.readInt()
        avgTime = parcel.readLong()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(totalCount)
        parcel.writeInt(successCount)
        parcel.writeInt(failCount)
        parcel.writeInt(requestCount)
        parcel.writeInt(diskTotal)
        parcel.writeInt(diskFailCount)
        parcel.writeInt(diskSuccessCount)
        parcel.writeInt(diskStartCount)
        parcel.writeLong(avgTime)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Checks only the eight Int counters and ignores avgTime, so a record with all counts zero and
     * avgTime 50 returns false.
     */
    fun hasPositiveCount(): Boolean {
        return (totalCount > 0
                || successCount > 0
                || failCount > 0
                || requestCount > 0
                || diskTotal > 0
                || diskSuccessCount > 0
                || diskFailCount > 0 || diskStartCount > 0)
    }

    /**
     * A record can be both positive and negative; MonitorReportResultHelper tests for positive
     * first, so such a record is still returned from the cache.
     */
    fun hasNegativeCount(): Boolean {
        return (totalCount < 0
                || successCount < 0
                || failCount < 0
                || requestCount < 0
                || diskTotal < 0
                || diskSuccessCount < 0
                || diskFailCount < 0 || diskStartCount < 0)
    }

    override fun toString(): String {
        return "{totalCount = " + totalCount + ", " +
                "successCount = " + successCount + ", " +
                "failCount = " + failCount + ", " +
                "requestCount=" + requestCount + ", " +
                "diskTotal = " + diskTotal + ", " +
                "diskFailCount = " + diskFailCount + ", " +
                "diskSuccessCount = " + diskSuccessCount + ", " +
                "avgTime = " + avgTime + ", " +
                "diskStartCount = " + diskStartCount
    }

    /**
     * Compares all nine fields, avgTime included, unlike the two count checks.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MonitorReportResult) {
            return false
        }
        return (totalCount == other.totalCount
                && successCount == other.successCount
                && failCount == other.failCount
                && requestCount == other.requestCount
                && diskTotal == other.diskTotal
                && diskFailCount == other.diskFailCount
                && diskSuccessCount == other.diskSuccessCount
                && diskStartCount == other.diskStartCount
                && avgTime == other.avgTime)
    }

    /**
     * Folds the fields in equals order with multiplier 31 and mixes the high and low 32 bits of
     * avgTime by xor. Because the fields are mutable, the hash changes whenever a counter changes,
     * so an instance held in a hash set must not be modified.
     */
    override fun hashCode(): Int {
        return ((((((((totalCount * 31 + successCount) * 31 + failCount) * 31 + requestCount) * 31 + diskTotal) * 31 +
                diskFailCount) * 31 + diskSuccessCount) * 31 + diskStartCount) * 31 +
                (avgTime xor avgTime.ushr(32)).toInt())
    }

    /**
     * Naming the companion CREATOR gives the class the static CREATOR field that Android looks up
     * to rebuild instances from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<MonitorReportResult> {
        override fun createFromParcel(parcel: Parcel): MonitorReportResult {
            return MonitorReportResult(parcel)
        }

        override fun newArray(size: Int): Array<MonitorReportResult?> {
            return arrayOfNulls(size)
        }
    }

}
