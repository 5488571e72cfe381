/*
 * Stores download tasks in SQLite through greenDAO. createTable and dropTable manage the schema.
 * bindValues copies a bean's fields into an insert or update statement, and readEntity copies a
 * cursor row back into a bean; both follow the column order fixed by Properties. The session kept
 * in the constructor is handed to each bean in attachEntity, so loaded beans can reach other DAOs.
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

/** Maps DownloadTaskBean to DOWNLOAD_TASK_BEAN, keyed by the feed id; attached beans resolve their watch record. */
public class DownloadTaskBeanDao extends AbstractDao<DownloadTaskBean, Long> {

    public static final String TABLENAME = "DOWNLOAD_TASK_BEAN";

    /**
     * Session given to attached beans; kept because AbstractDao does not pass it to entities
     * itself.
     */
    private final DaoSession daoSession;

    /**
     * Ordinals match the column order in createTable and the cursor offsets in readEntity. The
     * SQLite bind index is always the ordinal plus one: WatchRecordId has ordinal 13, binds at
     * index 14 and is read at offset + 13.
     */
    public static class Properties {
        public final static Property FeedId = new Property(0, long.class, "feedId", true, "FEED_ID");
        public final static Property FeedInfo = new Property(1, String.class, "feedInfo", false, "FEED_INFO");
        public final static Property DownloadUrl = new Property(2, String.class, "downloadUrl", false, "DOWNLOAD_URL");
        public final static Property UdbId = new Property(3, long.class, "udbId", false, "UDB_ID");
        public final static Property CustomCoverUrl = new Property(4, String.class, "customCoverUrl", false, "CUSTOM_COVER_URL");
        public final static Property Title = new Property(5, String.class, "title", false, "TITLE");
        public final static Property Status = new Property(6, String.class, "status", false, "STATUS");
        public final static Property CurOffset = new Property(7, long.class, "curOffset", false, "CUR_OFFSET");
        public final static Property Total = new Property(8, long.class, "total", false, "TOTAL");
        public final static Property FilePath = new Property(9, String.class, "filePath", false, "FILE_PATH");
        public final static Property VideoKbps = new Property(10, String.class, "videoKbps", false, "VIDEO_KBPS");
        public final static Property Duration = new Property(11, long.class, "duration", false, "DURATION");
        public final static Property DownTime = new Property(12, long.class, "downTime", false, "DOWN_TIME");
        public final static Property WatchRecordId = new Property(13, long.class, "watchRecordId", false, "WATCH_RECORD_ID");
    }

    public DownloadTaskBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /**
     * With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so a second call
     * does nothing. FEED_ID is an INTEGER PRIMARY KEY, which makes it SQLite's rowid. Every long
     * column is NOT NULL, while the text columns accept NULL.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"DOWNLOAD_TASK_BEAN\" (" + //
                "\"FEED_ID\" INTEGER PRIMARY KEY NOT NULL," + //
                "\"FEED_INFO\" TEXT," + //
                "\"DOWNLOAD_URL\" TEXT," + //
                "\"UDB_ID\" INTEGER NOT NULL," + //
                "\"CUSTOM_COVER_URL\" TEXT," + //
                "\"TITLE\" TEXT," + //
                "\"STATUS\" TEXT," + //
                "\"CUR_OFFSET\" INTEGER NOT NULL," + //
                "\"TOTAL\" INTEGER NOT NULL," + //
                "\"FILE_PATH\" TEXT," + //
                "\"VIDEO_KBPS\" TEXT," + //
                "\"DURATION\" INTEGER NOT NULL," + //
                "\"DOWN_TIME\" INTEGER NOT NULL," + //
                "\"WATCH_RECORD_ID\" INTEGER NOT NULL);");
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DOWNLOAD_TASK_BEAN\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DownloadTaskBean entity) {
        // The statement can be reused across rows, so clearing it first stops a null string from
        // keeping the previous row's value; a skipped bind then stores NULL.
        stmt.clearBindings();
        // feedId is a primitive long and is always bound, 0 included, so the row keeps the
        // caller's key rather than getting one generated by SQLite.
        stmt.bindLong(1, entity.getFeedId());
        String feedInfo = entity.getFeedInfo();
        if (feedInfo != null) {
            stmt.bindString(2, feedInfo);
        }
        String downloadUrl = entity.getDownloadUrl();
        if (downloadUrl != null) {
            stmt.bindString(3, downloadUrl);
        }
        stmt.bindLong(4, entity.getUdbId());
        String customCoverUrl = entity.getCustomCoverUrl();
        if (customCoverUrl != null) {
            stmt.bindString(5, customCoverUrl);
        }
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(6, title);
        }
        String status = entity.getStatus();
        if (status != null) {
            stmt.bindString(7, status);
        }
        stmt.bindLong(8, entity.getCurOffset());
        stmt.bindLong(9, entity.getTotal());
        String filePath = entity.getFilePath();
        if (filePath != null) {
            stmt.bindString(10, filePath);
        }
        String videoKbps = entity.getVideoKbps();
        if (videoKbps != null) {
            stmt.bindString(11, videoKbps);
        }
        stmt.bindLong(12, entity.getDuration());
        stmt.bindLong(13, entity.getDownTime());
        stmt.bindLong(14, entity.getWatchRecordId());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, DownloadTaskBean entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    /**
     * The key is the first column of the row at offset; a primitive long cannot be null, so no
     * null check is needed.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.getLong(offset);
    }

    @Override
    public DownloadTaskBean readEntity(Cursor cursor, int offset) {
        DownloadTaskBean entity = new DownloadTaskBean();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, DownloadTaskBean entity, int offset) {
        // Text columns go through isNull so a NULL string is read back as null; long columns read
        // NULL as 0.
        entity.setFeedId(cursor.getLong(offset + 0));
        entity.setFeedInfo(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setDownloadUrl(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setUdbId(cursor.getLong(offset + 3));
        entity.setCustomCoverUrl(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setTitle(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setStatus(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setCurOffset(cursor.getLong(offset + 7));
        entity.setTotal(cursor.getLong(offset + 8));
        entity.setFilePath(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setVideoKbps(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setDuration(cursor.getLong(offset + 11));
        entity.setDownTime(cursor.getLong(offset + 12));
        entity.setWatchRecordId(cursor.getLong(offset + 13));
    }

    /**
     * Because FEED_ID is the rowid, rowId equals the feedId that was bound, so writing it back
     * leaves the value the same.
     */
    @Override
    protected final Long updateKeyAfterInsert(DownloadTaskBean entity, long rowId) {
        entity.setFeedId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(DownloadTaskBean entity) {
        return entity == null ? null : entity.getFeedId();
    }

    /**
     * Always true because the key is a primitive; an unset feedId still counts as key 0.
     */
    @Override
    public boolean hasKey(DownloadTaskBean entity) {
        return true;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    /**
     * Runs after greenDAO has registered the entity, then gives the bean the session it needs to
     * resolve its watch record.
     */
    @Override
    protected final void attachEntity(DownloadTaskBean entity) {
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }
}
