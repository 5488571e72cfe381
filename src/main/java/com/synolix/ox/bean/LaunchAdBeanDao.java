/*
 * Stores LaunchAdBean rows keyed by the md5 string rather than by a number. bindValues writes the
 * nine fields in Properties order, and readEntity reads them back from a cursor row at the given
 * offset. Since the key is text, the insert row id is ignored and hasKey depends on md5 being
 * non-null. The int fields are bound with bindLong and read with getInt.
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

/** Maps LaunchAdBean to LAUNCH_AD_BEAN, keyed by the MD5 of the ad file. */
public class LaunchAdBeanDao extends AbstractDao<LaunchAdBean, String> {

    public static final String TABLENAME = "LAUNCH_AD_BEAN";

    /**
     * Ordinal order equals the column order in createTable and the cursor offsets in readEntity;
     * the bind index is the ordinal plus one, for example ShowCount has ordinal 8 and binds at 9.
     */
    public static class Properties {
        public final static Property Md5 = new Property(0, String.class, "md5", true, "MD5");
        public final static Property Id = new Property(1, long.class, "id", false, "ID");
        public final static Property Type = new Property(2, int.class, "type", false, "TYPE");
        public final static Property Duration = new Property(3, int.class, "duration", false, "DURATION");
        public final static Property ResourceUrl = new Property(4, String.class, "resourceUrl", false, "RESOURCE_URL");
        public final static Property LinkUrl = new Property(5, String.class, "linkUrl", false, "LINK_URL");
        public final static Property PublishTime = new Property(6, long.class, "publishTime", false, "PUBLISH_TIME");
        public final static Property UnPublishTime = new Property(7, long.class, "unPublishTime", false, "UN_PUBLISH_TIME");
        public final static Property ShowCount = new Property(8, int.class, "showCount", false, "SHOW_COUNT");
    }

    public LaunchAdBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * MD5 is a TEXT primary key, so SQLite does not make it the rowid. The NOT NULL constraint
     * makes an insert with a null md5 fail.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"LAUNCH_AD_BEAN\" (" + //
                "\"MD5\" TEXT PRIMARY KEY NOT NULL," + //
                "\"ID\" INTEGER NOT NULL," + //
                "\"TYPE\" INTEGER NOT NULL," + //
                "\"DURATION\" INTEGER NOT NULL," + //
                "\"RESOURCE_URL\" TEXT," + //
                "\"LINK_URL\" TEXT," + //
                "\"PUBLISH_TIME\" INTEGER NOT NULL," + //
                "\"UN_PUBLISH_TIME\" INTEGER NOT NULL," + //
                "\"SHOW_COUNT\" INTEGER NOT NULL);");
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"LAUNCH_AD_BEAN\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, LaunchAdBean entity) {
        // Clearing first means a null string keeps no value from an earlier row; md5 is then left
        // unbound, and the NOT NULL column rejects the row.
        stmt.clearBindings();
        String md5 = entity.getMd5();
        if (md5 != null) {
            stmt.bindString(1, md5);
        }
        stmt.bindLong(2, entity.getId());
        // The int fields widen to long for bindLong; getInt reads them back, so a value that fits
        // an int round-trips unchanged.
        stmt.bindLong(3, entity.getType());
        stmt.bindLong(4, entity.getDuration());
        String resourceUrl = entity.getResourceUrl();
        if (resourceUrl != null) {
            stmt.bindString(5, resourceUrl);
        }
        String linkUrl = entity.getLinkUrl();
        if (linkUrl != null) {
            stmt.bindString(6, linkUrl);
        }
        stmt.bindLong(7, entity.getPublishTime());
        stmt.bindLong(8, entity.getUnPublishTime());
        stmt.bindLong(9, entity.getShowCount());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, LaunchAdBean entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // Unlike the numeric-key DAOs, a text key can be NULL in the cursor, so it is checked
        // before reading.
        return cursor.isNull(offset) ? null : cursor.getString(offset);
    }

    @Override
    public LaunchAdBean readEntity(Cursor cursor, int offset) {
        LaunchAdBean entity = new LaunchAdBean();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, LaunchAdBean entity, int offset) {
        entity.setMd5(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setId(cursor.getLong(offset + 1));
        entity.setType(cursor.getInt(offset + 2));
        entity.setDuration(cursor.getInt(offset + 3));
        entity.setResourceUrl(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setLinkUrl(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setPublishTime(cursor.getLong(offset + 6));
        entity.setUnPublishTime(cursor.getLong(offset + 7));
        entity.setShowCount(cursor.getInt(offset + 8));
    }

    /**
     * The rowId is not the key of a TEXT primary key table, so it is ignored and the md5 the
     * caller set is returned.
     */
    @Override
    protected final String updateKeyAfterInsert(LaunchAdBean entity, long rowId) {
        return entity.getMd5();
    }

    @Override
    public String getKey(LaunchAdBean entity) {
        return entity == null ? null : entity.getMd5();
    }

    /**
     * A bean with a null md5 has no key, so greenDAO cannot use it for key-based lookups.
     */
    @Override
    public boolean hasKey(LaunchAdBean entity) {
        return entity.getMd5() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
