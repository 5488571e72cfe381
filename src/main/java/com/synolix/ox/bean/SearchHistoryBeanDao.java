/*
 * Stores SearchHistoryBean rows in a table whose only column is ID. bindValues writes that id,
 * readEntity and readKey read it from a cursor row at the given offset, and updateKeyAfterInsert
 * copies the new row id back into the bean. Every bean has a key because the id is a primitive
 * long.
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

/** Maps SearchHistoryBean to SEARCH_HISTORY_BEAN; only the key is known. */
public class SearchHistoryBeanDao extends AbstractDao<SearchHistoryBean, Long> {

    public static final String TABLENAME = "SEARCH_HISTORY_BEAN";

    public static class Properties {
        public final static Property Id = new Property(0, long.class, "id", true, "ID");
    }

    public SearchHistoryBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * ID is declared INTEGER PRIMARY KEY, so it doubles as SQLite's rowid. ifNotExists true adds
     * IF NOT EXISTS so that a repeat call does nothing.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"SEARCH_HISTORY_BEAN\" (" + //
                "\"ID\" INTEGER PRIMARY KEY NOT NULL);");
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SEARCH_HISTORY_BEAN\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SearchHistoryBean entity) {
        // Clearing removes bindings left by the statement's last use; the id always goes to index
        // 1.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getId());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, SearchHistoryBean entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first and only column; a primitive long needs no null check.
        return cursor.getLong(offset);
    }

    @Override
    public SearchHistoryBean readEntity(Cursor cursor, int offset) {
        SearchHistoryBean entity = new SearchHistoryBean();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, SearchHistoryBean entity, int offset) {
        entity.setId(cursor.getLong(offset + 0));
    }

    /**
     * rowId equals the id that was bound, because that id is the rowid; for example, id 12 yields
     * rowId 12 and the bean keeps 12.
     */
    @Override
    protected final Long updateKeyAfterInsert(SearchHistoryBean entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(SearchHistoryBean entity) {
        return entity == null ? null : entity.getId();
    }

    /**
     * Always true; an id never set is stored as 0.
     */
    @Override
    public boolean hasKey(SearchHistoryBean entity) {
        return true;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
