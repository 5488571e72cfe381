/*
 * Stores UserVisitRecordBean rows through greenDAO, where the single ID column is both the whole
 * row and its key. createTable and dropTable manage the table. bindValues writes the id as
 * parameter 1, readEntity reads it at the cursor offset, and the key methods read or set the same
 * id field.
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

/** Maps UserVisitRecordBean to USER_VISIT_RECORD_BEAN; only the key is known. */
public class UserVisitRecordBeanDao extends AbstractDao<UserVisitRecordBean, Long> {

    public static final String TABLENAME = "USER_VISIT_RECORD_BEAN";

    public static class Properties {
        /**
         * Ordinal 0 matches cursor offset 0 and bind index 1; the true flag marks the primary key.
         */
        public final static Property Id = new Property(0, long.class, "id", true, "ID");
    }

    public UserVisitRecordBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement reads CREATE TABLE IF NOT EXISTS, so creating the
        // table again is harmless.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"USER_VISIT_RECORD_BEAN\" (" + //
                "\"ID\" INTEGER PRIMARY KEY NOT NULL);");
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"USER_VISIT_RECORD_BEAN\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, UserVisitRecordBean entity) {
        // Clears any value bound for the previous entity, since the statement is reused.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getId());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, UserVisitRecordBean entity) {
        // Adapts the platform statement so both overloads share one mapping.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.getLong(offset);
    }

    @Override
    public UserVisitRecordBean readEntity(Cursor cursor, int offset) {
        UserVisitRecordBean entity = new UserVisitRecordBean();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, UserVisitRecordBean entity, int offset) {
        entity.setId(cursor.getLong(offset + 0));
    }

    @Override
    protected final Long updateKeyAfterInsert(UserVisitRecordBean entity, long rowId) {
        // ID is an INTEGER PRIMARY KEY, so the row id SQLite returns is the id itself.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(UserVisitRecordBean entity) {
        return entity == null ? null : entity.getId();
    }

    @Override
    public boolean hasKey(UserVisitRecordBean entity) {
        // A primitive long always holds a value, so every entity counts as keyed, including one
        // with id 0.
        return true;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
