/*
 * Creates the metric_data table in a per-app SQLite file at schema version 1. Its column constants
 * are what MetricDetailDBManager builds all of its SQL from.
 */
package com.duowan.monitor.cache;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class MetricDetailDBHelper extends SQLiteOpenHelper {


    public static final String METRIC_TABLE = "metric_data";
    static final String ID = "id";
    static final String CONTENT = "content";
    static final String CREATE_TIME = "createTime";
    static final String SEND_TIME = "lastSendTime";
    static final String UUID = "uuid";
    static final String SEND_COUNT = "sendCount";
    static final String STATUS = "isSuccess";

    public MetricDetailDBHelper(Context context, String dbName) {
        // Version 1 with an empty onUpgrade: raising the version would leave the existing table as
        // it is.
        super(context, dbName, null, 1);

    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        String sql = "CREATE TABLE IF NOT EXISTS " + METRIC_TABLE + "(" +
                ID + " integer primary key ," +
                UUID + " blob, " +
                CONTENT + " blob, " +
                CREATE_TIME + " integer, " +
                SEND_TIME + " integer, " +
                SEND_COUNT + " integer, " +
                STATUS + " integer" +
                ")";
        db.execSQL(sql);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
}
