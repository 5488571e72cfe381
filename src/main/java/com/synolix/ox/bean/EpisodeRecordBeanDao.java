/*
 * Stores EpisodeRecordBean rows in a table with one column, ID. bindValues writes the id into a
 * statement, and readEntity reads it back from a cursor row at the given offset. After an insert,
 * updateKeyAfterInsert copies SQLite's row id into the bean. The key is a primitive long, so every
 * bean counts as having a key.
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

/** Maps EpisodeRecordBean to EPISODE_RECORD_BEAN; only the key is known. */
public class EpisodeRecordBeanDao extends AbstractDao<EpisodeRecordBean, Long> {

    public static final String TABLENAME = "EPISODE_RECORD_BEAN";

    public static class Properties {
        public final static Property Id = new Property(0, long.class, "id", true, "ID");
    }

    public EpisodeRecordBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * ID is an INTEGER PRIMARY KEY, so it is SQLite's rowid. Passing ifNotExists true makes a
     * repeated call do nothing.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"EPISODE_RECORD_BEAN\" (" + //
                "\"ID\" INTEGER PRIMARY KEY NOT NULL);");
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"EPISODE_RECORD_BEAN\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, EpisodeRecordBean entity) {
        // Clears values left by an earlier use of the statement before binding the id at index 1.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getId());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, EpisodeRecordBean entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads the key at offset, the same column readEntity reads as offset + 0.
        return cursor.getLong(offset);
    }

    @Override
    public EpisodeRecordBean readEntity(Cursor cursor, int offset) {
        EpisodeRecordBean entity = new EpisodeRecordBean();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, EpisodeRecordBean entity, int offset) {
        entity.setId(cursor.getLong(offset + 0));
    }

    /**
     * The id was bound and is the rowid, so rowId equals it; for example, inserting a bean with id
     * 5 gives rowId 5.
     */
    @Override
    protected final Long updateKeyAfterInsert(EpisodeRecordBean entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(EpisodeRecordBean entity) {
        return entity == null ? null : entity.getId();
    }

    /**
     * Always true; a bean whose id was never set is stored under key 0.
     */
    @Override
    public boolean hasKey(EpisodeRecordBean entity) {
        return true;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
