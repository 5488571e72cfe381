/*
 * Stores UserBean rows in SQLite through greenDAO. The static methods create and drop the table.
 * The bindValues pair writes an entity's three fields into a prepared statement, and the
 * readEntity pair builds one back from a cursor row. Column order is shared by the Properties
 * ordinals, the CREATE statement, the 1-based bind indexes and the cursor offsets, so a column
 * change must touch all four.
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

/** Maps UserBean to USER_BEAN, keyed by the udb id. */
public class UserBeanDao extends AbstractDao<UserBean, Long> {

    public static final String TABLENAME = "USER_BEAN";

    public static class Properties {
        /**
         * Ordinal 0 and the true flag mark this as the primary key column; ordinals 0 to 2 match
         * offset + 0 to offset + 2 in readEntity.
         */
        public final static Property UdbId = new Property(0, long.class, "udbId", true, "UDB_ID");
        public final static Property UdbCookieBiztoken = new Property(1, String.class, "udbCookieBiztoken", false, "UDB_COOKIE_BIZTOKEN");
        public final static Property ServerIcetoken = new Property(2, String.class, "serverIcetoken", false, "SERVER_ICETOKEN");
    }

    public UserBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS "USER_BEAN"
        // (...), so a second call on an existing table does not fail.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"USER_BEAN\" (" + //
                "\"UDB_ID\" INTEGER PRIMARY KEY NOT NULL," + //
                "\"UDB_COOKIE_BIZTOKEN\" TEXT," + //
                "\"SERVER_ICETOKEN\" TEXT);");
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"USER_BEAN\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, UserBean entity) {
        // The statement is reused, so clearing comes first: a null token below is left unbound and
        // written as NULL, rather than keeping the previous entity's value.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getUdbId());
        String udbCookieBiztoken = entity.getUdbCookieBiztoken();
        if (udbCookieBiztoken != null) {
            stmt.bindString(2, udbCookieBiztoken);
        }
        String serverIcetoken = entity.getServerIcetoken();
        if (serverIcetoken != null) {
            stmt.bindString(3, serverIcetoken);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, UserBean entity) {
        // Wraps the platform statement so both bind paths share the one mapping above.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.getLong(offset);
    }

    @Override
    public UserBean readEntity(Cursor cursor, int offset) {
        UserBean entity = new UserBean();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, UserBean entity, int offset) {
        entity.setUdbId(cursor.getLong(offset + 0));
        // The isNull checks turn a NULL column back into a null field, mirroring the binds that
        // bindValues skips.
        entity.setUdbCookieBiztoken(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setServerIcetoken(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
    }

    @Override
    protected final Long updateKeyAfterInsert(UserBean entity, long rowId) {
        // UDB_ID is an INTEGER PRIMARY KEY, so the row id SQLite returns is that column's value,
        // and it is copied into the entity.
        entity.setUdbId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(UserBean entity) {
        return entity == null ? null : entity.getUdbId();
    }

    @Override
    public boolean hasKey(UserBean entity) {
        // The key is a primitive long and so always holds a value, which makes every entity count
        // as keyed, a guest with udb id 0 included.
        return true;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
