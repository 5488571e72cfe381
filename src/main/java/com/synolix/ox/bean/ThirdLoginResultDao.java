/*
 * Stores ThirdLoginResult rows in a single-column table keyed by ID. bindValues writes the id into
 * a statement, and readEntity and readKey read it from a cursor row at the given offset.
 * updateKeyAfterInsert copies the row id from the insert back into the bean. Since the id is a
 * primitive long, every bean counts as keyed.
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

/** Maps ThirdLoginResult to THIRD_LOGIN_RESULT; only the key is known. */
public class ThirdLoginResultDao extends AbstractDao<ThirdLoginResult, Long> {

    public static final String TABLENAME = "THIRD_LOGIN_RESULT";

    public static class Properties {
        public final static Property Id = new Property(0, long.class, "id", true, "ID");
    }

    public ThirdLoginResultDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * The INTEGER PRIMARY KEY column ID aliases SQLite's rowid. ifNotExists true makes a repeated
     * create do nothing.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"THIRD_LOGIN_RESULT\" (" + //
                "\"ID\" INTEGER PRIMARY KEY NOT NULL);");
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"THIRD_LOGIN_RESULT\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ThirdLoginResult entity) {
        // Clearing drops any value left by an earlier use before the id is bound at index 1.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getId());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ThirdLoginResult entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads the id at offset, matching readEntity's offset + 0.
        return cursor.getLong(offset);
    }

    @Override
    public ThirdLoginResult readEntity(Cursor cursor, int offset) {
        ThirdLoginResult entity = new ThirdLoginResult();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, ThirdLoginResult entity, int offset) {
        entity.setId(cursor.getLong(offset + 0));
    }

    /**
     * The bound id is the rowid, so rowId matches it and the bean's value does not change; id 4
     * returns 4.
     */
    @Override
    protected final Long updateKeyAfterInsert(ThirdLoginResult entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(ThirdLoginResult entity) {
        return entity == null ? null : entity.getId();
    }

    /**
     * Always true; a bean whose id was never set is stored with key 0.
     */
    @Override
    public boolean hasKey(ThirdLoginResult entity) {
        return true;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
