/*
 * Maps AIContextBean to the AICONTEXT_BEAN SQLite table for greenDAO. DaoMaster calls the static
 * createTable and dropTable to run the DDL. DaoSession builds the instance from a cloned
 * DaoConfig, and that instance converts between beans and rows. Writes go through bindValues,
 * which fills statement parameters 1 to 10 in column order; reads go through readEntity, which
 * takes the same columns from a cursor starting at a given offset. After an insert the generated
 * row id is copied back into the bean, and getKey and hasKey then report that id.
 */
package com.synolix.ox.bean;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class AIContextBeanDao extends AbstractDao<AIContextBean, Long> {

    public static final String TABLENAME = "AICONTEXT_BEAN";

    /**
     * The ordinals here fix the column order used everywhere: the bind index is ordinal plus one
     * and the cursor index is offset plus ordinal. For example, landmarks (ordinal 6) binds as
     * parameter 7 and is read from offset + 6. Only id is the primary key, mapped to the _id
     * column.
     */
    public static class Properties {
        public final static Property id = new Property(0, Long.class, "id", true, "_id");
        public final static Property videoId = new Property(1, Long.class, "videoId", false, "VIDEO_ID");
        public final static Property playCode = new Property(2, String.class, "playCode", false, "PLAY_CODE");
        public final static Property localImagePath = new Property(3, String.class, "localImagePath", false, "LOCAL_IMAGE_PATH");
        public final static Property localImageObjectKey = new Property(4, String.class, "localImageObjectKey", false, "LOCAL_IMAGE_OBJECT_KEY");
        public final static Property localImageUrl = new Property(5, String.class, "localImageUrl", false, "LOCAL_IMAGE_URL");
        public final static Property landmarks = new Property(6, String.class, "landmarks", false, "LANDMARKS");
        public final static Property materialInfoString = new Property(7, String.class, "materialInfoString", false, "MATERIAL_INFO_STRING");
        public final static Property currentStep = new Property(8, int.class, "currentStep", false, "CURRENT_STEP");
        public final static Property currentProcess = new Property(9, int.class, "currentProcess", false, "CURRENT_PROCESS");
    }


    public AIContextBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, the statement does nothing when the table is already there; with
        // false, SQLite raises an error if the table exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Declaring _id as INTEGER PRIMARY KEY makes it the SQLite rowid, so an insert with no id
        // bound lets SQLite pick one. Only the two int columns are NOT NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"AICONTEXT_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"VIDEO_ID\" INTEGER," + // 1: videoId
                "\"PLAY_CODE\" TEXT," + // 2: playCode
                "\"LOCAL_IMAGE_PATH\" TEXT," + // 3: localImagePath
                "\"LOCAL_IMAGE_OBJECT_KEY\" TEXT," + // 4: localImageObjectKey
                "\"LOCAL_IMAGE_URL\" TEXT," + // 5: localImageUrl
                "\"LANDMARKS\" TEXT," + // 6: landmarks
                "\"MATERIAL_INFO_STRING\" TEXT," + // 7: materialInfoString
                "\"CURRENT_STEP\" INTEGER NOT NULL ," + // 8: currentStep
                "\"CURRENT_PROCESS\" INTEGER NOT NULL );"); // 9: currentProcess
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true, dropping a table that is not there does nothing instead of raising
        // an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"AICONTEXT_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, AIContextBean entity) {
        // A statement can be reused from row to row, so old values are cleared first. Any
        // parameter skipped below for a null field then stays NULL instead of keeping the previous
        // row's value.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id is left unbound, which inserts NULL into _id and lets SQLite assign the next
        // rowid.
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Long videoId = entity.getVideoId();
        if (videoId != null) {
            stmt.bindLong(2, videoId);
        }

        String playCode = entity.getPlayCode();
        if (playCode != null) {
            stmt.bindString(3, playCode);
        }

        String localImagePath = entity.getLocalImagePath();
        if (localImagePath != null) {
            stmt.bindString(4, localImagePath);
        }

        String localImageObjectKey = entity.getLocalImageObjectKey();
        if (localImageObjectKey != null) {
            stmt.bindString(5, localImageObjectKey);
        }

        String localImageUrl = entity.getLocalImageUrl();
        if (localImageUrl != null) {
            stmt.bindString(6, localImageUrl);
        }

        String landmarks = entity.getLandmarks();
        if (landmarks != null) {
            stmt.bindString(7, landmarks);
        }

        String materialInfoString = entity.getMaterialInfoString();
        if (materialInfoString != null) {
            stmt.bindString(8, materialInfoString);
        }
        // The int fields cannot be null, so they are always bound, matching their NOT NULL
        // columns.
        stmt.bindLong(9, entity.getCurrentStep());
        stmt.bindLong(10, entity.getCurrentProcess());
    }

    /**
     * Binds the same values as the DatabaseStatement version, for the platform SQLiteStatement
     * type. When a column is added, both methods must change together.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, AIContextBean entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Long videoId = entity.getVideoId();
        if (videoId != null) {
            stmt.bindLong(2, videoId);
        }

        String playCode = entity.getPlayCode();
        if (playCode != null) {
            stmt.bindString(3, playCode);
        }

        String localImagePath = entity.getLocalImagePath();
        if (localImagePath != null) {
            stmt.bindString(4, localImagePath);
        }

        String localImageObjectKey = entity.getLocalImageObjectKey();
        if (localImageObjectKey != null) {
            stmt.bindString(5, localImageObjectKey);
        }

        String localImageUrl = entity.getLocalImageUrl();
        if (localImageUrl != null) {
            stmt.bindString(6, localImageUrl);
        }

        String landmarks = entity.getLandmarks();
        if (landmarks != null) {
            stmt.bindString(7, landmarks);
        }

        String materialInfoString = entity.getMaterialInfoString();
        if (materialInfoString != null) {
            stmt.bindString(8, materialInfoString);
        }
        stmt.bindLong(9, entity.getCurrentStep());
        stmt.bindLong(10, entity.getCurrentProcess());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key sits in the first column of the slice, offset + 0; a NULL there gives a null
        // key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public AIContextBean readEntity(Cursor cursor, int offset) {
        // Fills a fresh bean. currentStep and currentProcess are then overwritten from the row, so
        // their field defaults do not survive a load.
        AIContextBean entity = new AIContextBean();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, AIContextBean entity, int offset) {
        // Each nullable column is checked with isNull first, so a NULL column comes back as null
        // in the bean.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setVideoId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setPlayCode(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setLocalImagePath(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setLocalImageObjectKey(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setLocalImageUrl(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setLandmarks(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setMaterialInfoString(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        // There is no isNull check here because these two columns are NOT NULL.
        entity.setCurrentStep(cursor.getInt(offset + 8));
        entity.setCurrentProcess(cursor.getInt(offset + 9));
    }

    @Override
    protected final Long updateKeyAfterInsert(AIContextBean entity, long rowId) {
        // Runs once the insert returns. For example, a bean inserted with a null id that lands as
        // row 7 gets id 7, and 7 is also returned as its key.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(AIContextBean entity) {
        // A null entity gives a null key instead of an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(AIContextBean entity) {
        return entity.getId() != null;
    }

    @Override
    protected boolean isEntityUpdateable() {
        // Returning true allows update calls on this entity type.
        return true;
    }
}
