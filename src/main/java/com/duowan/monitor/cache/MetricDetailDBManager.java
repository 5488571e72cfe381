/*
 * Stores metric rows in SQLite for MetricCacheManager. saveMetrics inserts a batch in one
 * transaction with send fields zeroed, and queryMetrics returns the lowest-id rows up to a
 * creation-time bound. updateSendStatus and deleteByUuids then mark or remove those rows by uuid,
 * in statements of at most 400 bound values. cleanExpired drops rows older than 15 days, and
 * trimOversize deletes the oldest rows 400 at a time while the file exceeds 15 MB. SQL failures
 * are logged and turned into no-ops or false returns, except in count.
 */
package com.duowan.monitor.cache;

import static com.duowan.monitor.cache.MetricDetailDBHelper.CONTENT;
import static com.duowan.monitor.cache.MetricDetailDBHelper.CREATE_TIME;
import static com.duowan.monitor.cache.MetricDetailDBHelper.ID;
import static com.duowan.monitor.cache.MetricDetailDBHelper.METRIC_TABLE;
import static com.duowan.monitor.cache.MetricDetailDBHelper.SEND_COUNT;
import static com.duowan.monitor.cache.MetricDetailDBHelper.SEND_TIME;
import static com.duowan.monitor.cache.MetricDetailDBHelper.STATUS;
import static com.duowan.monitor.cache.MetricDetailDBHelper.UUID;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.text.TextUtils;

import com.dallevex.mtp.api.MTPApi;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * SQLite store behind MetricCacheManager. Every public method is synchronized on
 * this instance.
 */
public class MetricDetailDBManager implements IDiskCacheManager {


    /**
     * sqlite-- 单次删除条数限制
     */
    private static final int DB_MAX_CNT_LIMIT = 400;
    /**
     * sqlite-- 单次更新条数限制
     */
    private static final int MAX_SAVE_BATCH_SIZE = 400;
    /**
     * sqlite-- 入库总大小限制，单位M
     */
    private static final int DB_MAX_SIZE_LIMIT = 15;
    /**
     * 检测是否可以存储DB，true可用，false不可用
     */
    private static boolean ISINIT = true;
    /**
     * Several methods close the database after use, so each later getWritableDatabase call reopens
     * it through this helper.
     */
    private MetricDetailDBHelper dbHelper;

    public MetricDetailDBManager(Context context, String appId) {
        // Each appId gets its own database file: appId plus a fixed suffix.
        dbHelper = new MetricDetailDBHelper(context, appId + "_huya_monitors");
    }


    @Override
    public synchronized void saveMetrics(List<MetricData> metrics) {
        // ISINIT is static, so it is shared by every appId's store. When it is false, the batch is
        // dropped without any log line.
        if (!ISINIT) {
            return;
        }
        MTPApi.LOGGER.debug("MetricDetailDBManager", "saveMetricList = " + metrics.size());
        long start = System.currentTimeMillis();
        SQLiteStatement stat = null;
        SQLiteDatabase db = null;
        try {
            db = dbHelper.getWritableDatabase();
            // id is omitted so SQLite assigns it. Later rows then sort after earlier ones for
            // queryMetrics and trimOversize.
            String sql = "INSERT INTO " + METRIC_TABLE + "( " +
                    UUID + "," +
                    CONTENT + " , " +
                    CREATE_TIME + ", " +
                    SEND_TIME + " , " +
                    SEND_COUNT + " , " +
                    STATUS +
                    ") " +
                    "VALUES(?,?,?,?,?,?)";
            stat = db.compileStatement(sql);
            // If any insert throws, setTransactionSuccessful is skipped and endTransaction in
            // finally rolls back the whole batch. For example, a null uuid makes bindString throw,
            // and nothing from that call is kept.
            db.beginTransaction();
            for (MetricData md : metrics) {
                stat.bindString(1, md.getUuid());
                stat.bindBlob(2, md.getContent());
                stat.bindLong(3, md.getCreateTime());
                // New rows start unsent, with lastSendTime, sendCount and status all 0.
                stat.bindLong(4, 0);
                stat.bindLong(5, 0);
                stat.bindLong(6, 0);
                stat.executeInsert();
            }
            db.setTransactionSuccessful();
        } catch (Exception e) {
            MTPApi.LOGGER.error("MetricDetailDBManager", "saveMetricList " + e.getMessage());
            e.printStackTrace();
        } finally {
            try {
                if (stat != null) {
                    stat.close();
                }
                if (db != null) {
                    db.endTransaction();
                }
                MTPApi.LOGGER.info("MetricDetailDBManager", "saveMetricList CostTime:" + (System.currentTimeMillis() - start));
            } catch (Exception e2) {
                // 关闭失败时忽略
            }
        }
    }

    @Override
    public synchronized void cleanExpired() {
        long start = System.currentTimeMillis();
        // 15 days is 1,296,000,000 ms, which still fits in int, so the product does not overflow.
        // createTime must use the same epoch-millisecond clock for this cutoff to hold.
        long expireTime = start - 15 * 24 * 60 * 60 * 1000; // 15天
        String sql = "DELETE FROM " + METRIC_TABLE + " WHERE " + CREATE_TIME + "<?";
        try {
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            db.execSQL(sql, new Object[]{expireTime});

        } catch (Exception e) {
            MTPApi.LOGGER.error("MetricDetailDBManager", "cleanExpiredData " + e.getMessage());
            e.printStackTrace();
        } finally {
            MTPApi.LOGGER.info("MetricDetailDBManager", "cleanExpiredData CostTime:" + (System.currentTimeMillis() - start));
        }
    }

    @Override
    public synchronized void trimOversize() {
        SQLiteDatabase db;
        long size;
        File file;
        String path;
        // Each run deletes the 400 lowest ids, which are the oldest inserted rows.
        String deleteItemsSql = "DELETE FROM " + METRIC_TABLE + " WHERE rowid IN (SELECT rowid FROM " + METRIC_TABLE + " ORDER BY id LIMIT " + DB_MAX_CNT_LIMIT + ")";
        // Opening the database here also creates the file if it is missing. The file's length in
        // bytes is the size being limited.
        path = dbHelper.getWritableDatabase().getPath();
        if (TextUtils.isEmpty(path)) {
            return;
        }
        file = new File(path);
        if (!file.exists()) {
            return;
        }
        size = file.length();
        long start = System.currentTimeMillis();
        db = dbHelper.getWritableDatabase();

        // 超过大小限制时按id从旧到新分批删除
        try {
            long prev = Long.MAX_VALUE;
            // The limit is 15 << 20 = 15,728,640 bytes. The size < prev guard ends the loop once a
            // delete leaves the file no smaller, for example when freed pages stay inside the file
            // or the table is already empty. A non-shrinking file therefore costs one batch per
            // call rather than looping forever.
            while (size > (DB_MAX_SIZE_LIMIT << 20) && size < prev) {
                db.execSQL(deleteItemsSql);
                prev = size;
                size = file.length();
                MTPApi.LOGGER.debug("MetricDetailDBManager", "size = " + size);
            }
        } catch (Exception e) {
            MTPApi.LOGGER.error("MetricDetailDBManager", "cleanOverSizeData " + e.getMessage());
            e.printStackTrace();
        } finally {
            db.close();
            MTPApi.LOGGER.info("MetricDetailDBManager", "cleanOverSizeData CostTime:" + (System.currentTimeMillis() - start));
        }

    }

    @Override
    public synchronized boolean updateSendStatus(Object[] uuids, boolean success) {
        if (!ISINIT) {
            return false;
        }
        long start = System.currentTimeMillis();
        try {
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            // Full batches of 400 take uuids from the end of the array backwards, and the
            // remainder takes the front. For 1000 uuids the batches cover indexes 999..600, then
            // 599..200, then 0..199. Exactly 400 uuids form a single remainder batch. An empty
            // array runs no SQL and returns true, and a null array is caught and returns false.
            int i = uuids.length;
            while (i > MAX_SAVE_BATCH_SIZE) {
                // Each batch sets isSuccess to 1 or 0, sets lastSendTime to the current time and
                // increments sendCount. The time is read per batch, so batches from one call may
                // differ slightly.
                String sql1 = "UPDATE  " + METRIC_TABLE + "  SET " + STATUS + "=" + (success ? "1" : "0") + "," + SEND_TIME + "= " + String.valueOf(System.currentTimeMillis()) + "," + SEND_COUNT + "=" + SEND_COUNT + "+1" + " WHERE  " + UUID + " in(";
                Object[] bindArgs = new Object[MAX_SAVE_BATCH_SIZE];
                StringBuilder sql = new StringBuilder(sql1);
                for (int j = 0; j < MAX_SAVE_BATCH_SIZE; ++j) {
                    sql.append("?");
                    --i;
                    sql.append(",");
                    bindArgs[j] = uuids[i];
                }
                // Drops the trailing comma the loop leaves behind.
                sql.deleteCharAt(sql.lastIndexOf(","));
                sql.append(")");
                db.execSQL(sql.toString(), bindArgs);
            }
            if (i > 0) {
                String sql1 = "UPDATE  " + METRIC_TABLE + "  SET " + STATUS + "=" + (success ? "1" : "0") + "," + SEND_TIME + "= " + String.valueOf(System.currentTimeMillis()) + "," + SEND_COUNT + "=" + SEND_COUNT + "+1" + " WHERE  " + UUID + " in(";
                Object[] bindArgs = new Object[i];
                StringBuilder sql = new StringBuilder(sql1);
                for (int j = 0; j < i; ++j) {
                    sql.append("?");
                    if (j < i - 1) {
                        sql.append(",");
                    }
                    bindArgs[j] = uuids[j];
                }
                sql.append(")");
                db.execSQL(sql.toString(), bindArgs);
            }
            // No transaction spans the batches, so an exception after some batches keeps those
            // updates and still returns false.
            db.close();
        } catch (Exception e) {
            MTPApi.LOGGER.error("MetricDetailDBManager", "updateDbMetricData " + e.getMessage());
            e.printStackTrace();
            return false;
        } finally {
            MTPApi.LOGGER.debug("MetricDetailDBManager", "updateDbMetricData CostTime:" + (System.currentTimeMillis() - start));

        }
        return true;
    }

    @Override
    public synchronized boolean deleteByUuids(Object[] uuids) {
        // uuids.length is read outside the try, so a null array throws to the caller instead of
        // returning false.
        MTPApi.LOGGER.debug("MetricDetailDBManager", "deleteDbCache uuids length: " + uuids.length);
        long start = System.currentTimeMillis();
        int sizex = uuids.length;
        try {
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            int i = sizex;
            // Chunked the same way as updateSendStatus: 400 per DELETE from the end backwards,
            // then the remainder from index 0. Uuids with no matching row are ignored.
            while (i > DB_MAX_CNT_LIMIT) {
                String sql1 = "DELETE FROM " + METRIC_TABLE + " WHERE " + UUID + " IN(";
                StringBuilder sql = new StringBuilder(sql1);
                Object[] bindargs = new Object[DB_MAX_CNT_LIMIT];
                for (int j = 0; j < DB_MAX_CNT_LIMIT; ++j) {
                    sql.append("?");
                    --i;
                    bindargs[j] = uuids[i];
                    sql.append(",");
                }
                sql.deleteCharAt(sql.lastIndexOf(","));
                sql.append(")");
                db.execSQL(sql.toString(), bindargs);
            }
            if (i > 0) {
                String sql1 = "DELETE FROM " + METRIC_TABLE + " WHERE " + UUID + " IN(";
                StringBuilder sql = new StringBuilder(sql1);
                Object[] bindargs = new Object[i];
                for (int j = 0; j < i; ++j) {
                    sql.append("?");
                    if (j < i - 1) {
                        sql.append(",");
                    }
                    bindargs[j] = uuids[j];
                }
                sql.append(")");
                db.execSQL(sql.toString(), bindargs);
            }
            db.close();
        } catch (Exception e) {
            MTPApi.LOGGER.error("MetricDetailDBManager", "delete " + e.getMessage());
            e.printStackTrace();
            return false;
        } finally {
            MTPApi.LOGGER.info("MetricDetailDBManager", "delete CostTime:" + (System.currentTimeMillis() - start));
        }

        return true;
    }

    @Override
    public synchronized Collection<MetricData> queryMetrics(int count, long expire) {
        MetricData metricData = null;
        Cursor cursor = null;
        List<MetricData> metricDataList = new ArrayList<MetricData>();
        long start = System.currentTimeMillis();
        try {
            // Selects rows with createTime <= expire, lowest id first, at most count of them. Both
            // values are bound as strings, and createTime's integer affinity makes the comparison
            // numeric.
            String sql = "SELECT " +
                    ID + "," +
                    UUID + "," +
                    CONTENT + " , " +
                    CREATE_TIME + ", " +
                    SEND_TIME + " , " +
                    SEND_COUNT + " , " +
                    STATUS +
                    " FROM " + METRIC_TABLE +
                    "  WHERE  " + CREATE_TIME + " <=? ORDER BY id" + "  limit ?";
            cursor = dbHelper.getWritableDatabase().rawQuery(sql, new String[]{String.valueOf(expire), String.valueOf(count)});
            if (cursor == null) {
                return metricDataList;
            }
            // detail is not stored in the table, so it stays null on every returned item.
            while (cursor.moveToNext()) {
                metricData = new MetricData();
                metricData.setId(cursor.getLong(0));
                metricData.setUuid(cursor.getString(1));
                metricData.setContent(cursor.getBlob(2));
                metricData.setCreateTime(cursor.getLong(3));
                metricData.setLastSendTime(cursor.getLong(4));
                metricData.setSendCount(cursor.getInt(5));
                metricDataList.add(metricData);
            }
        } catch (Exception e) {
            // After a failure the rows read so far are still returned, so callers get a short or
            // empty list rather than an error.
            MTPApi.LOGGER.error("MetricDetailDBManager", "getMetricList " + e.getMessage());
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            MTPApi.LOGGER.info("MetricDetailDBManager", "getMetricList CostTime:" + (System.currentTimeMillis() - start));
        }
        return metricDataList;
    }

    @Override
    public synchronized long count() {
        // Nothing is caught here, so a database error reaches the caller. Because id is the
        // primary key and never null, count(id) counts every row.
        SQLiteDatabase db = dbHelper.getReadableDatabase();

        String sql = "select count(id) from " + METRIC_TABLE;
        Cursor cursor = db.rawQuery(sql, null);
        cursor.moveToFirst();
        long countLong = cursor.getLong(0);
        cursor.close();
        return countLong;
    }
}
