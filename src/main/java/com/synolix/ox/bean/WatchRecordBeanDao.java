/*
 * Persists WatchRecordBean through greenDAO in a table whose only column, FEED_ID, is its primary
 * key. The static methods create or drop the table. The bind path writes the feed id as parameter
 * 1, the read path takes it from the cursor offset, and the key methods use that same field, which
 * is also set from the row id after an insert.
 */
package com.synolix.ox.bean;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** Maps WatchRecordBean to WATCH_RECORD_BEAN, keyed by the feed id. */
public class WatchRecordBeanDao extends AbstractDao<WatchRecordBean, Long> {

    public static final String TABLENAME = "WATCH_RECORD_BEAN";

    public static class Properties {
        /**
         * Ordinal 0 lines up with cursor offset 0 and bind index 1; the true flag marks the key
         * column.
         */
        public final static Property FeedId = new Property(0, long.class, "feedId", true, "FEED_ID");
    }

    public WatchRecordBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // For ifNotExists true this runs CREATE TABLE IF NOT EXISTS "WATCH_RECORD_BEAN", so an
        // existing table causes no error.
        db.execSQL("CREATE TABLE " + constraint + "\"WATCH_RECORD_BEAN\" (" + //
                "\"FEED_ID\" INTEGER PRIMARY KEY NOT NULL);");
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"WATCH_RECORD_BEAN\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, WatchRecordBean entity) {
        // Drops bindings left from the previous entity on this reused statement.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getFeedId());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, WatchRecordBean entity) {
        // Funnels the platform statement into the shared binding above.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.getLong(offset);
    }

    @Override
    public WatchRecordBean readEntity(Cursor cursor, int offset) {
        WatchRecordBean entity = new WatchRecordBean();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, WatchRecordBean entity, int offset) {
        entity.setFeedId(cursor.getLong(offset + 0));
    }

    @Override
    protected final Long updateKeyAfterInsert(WatchRecordBean entity, long rowId) {
        // FEED_ID is an INTEGER PRIMARY KEY, so the inserted row id is the feed id.
        entity.setFeedId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(WatchRecordBean entity) {
        return entity == null ? null : entity.getFeedId();
    }

    @Override
    public boolean hasKey(WatchRecordBean entity) {
        // The feed id is a primitive long and always present, so every entity counts as keyed.
        return true;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
