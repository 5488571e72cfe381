/*
 * Builds the whole schema for this database. The static helpers create or drop every table through
 * each DAO. The constructor registers every DAO class so its DaoConfig lands in daoConfigMap, and
 * sessions are made from that map. OpenHelper creates all tables in a new database file;
 * DevOpenHelper handles a version change by dropping everything and starting over. A new entity
 * must be added to createAllTables, dropAllTables and the constructor together, because DaoSession
 * looks up each DAO's config in the map.
 */
package com.synolix.ox.bean;

import android.content.Context;
import android.util.Log;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 1): knows all DAOs.
 * 升级时候注意 改变此值
 */
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Passed to both the master and the open helper. Raising it on an installed database triggers
     * onUpgrade.
     */
    public static final int SCHEMA_VERSION = 1;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        ThirdLoginResultDao.createTable(db, ifNotExists);
        LaunchAdBeanDao.createTable(db, ifNotExists);
        StoryRecordBeanDao.createTable(db, ifNotExists);
        DownloadTaskBeanDao.createTable(db, ifNotExists);
        UserBeanDao.createTable(db, ifNotExists);
        SearchHistoryUgcBeanDao.createTable(db, ifNotExists);
        WatchRecordBeanDao.createTable(db, ifNotExists);
        SearchHistoryBeanDao.createTable(db, ifNotExists);
        EpisodeRecordBeanDao.createTable(db, ifNotExists);
        UserVisitRecordBeanDao.createTable(db, ifNotExists);
        VideoViewHistoryBeanDao.createTable(db, ifNotExists);
        AIContextBeanDao.createTable(db, ifNotExists);
    }

    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        ThirdLoginResultDao.dropTable(db, ifExists);
        LaunchAdBeanDao.dropTable(db, ifExists);
        StoryRecordBeanDao.dropTable(db, ifExists);
        DownloadTaskBeanDao.dropTable(db, ifExists);
        UserBeanDao.dropTable(db, ifExists);
        SearchHistoryUgcBeanDao.dropTable(db, ifExists);
        WatchRecordBeanDao.dropTable(db, ifExists);
        SearchHistoryBeanDao.dropTable(db, ifExists);
        EpisodeRecordBeanDao.dropTable(db, ifExists);
        UserVisitRecordBeanDao.dropTable(db, ifExists);
        VideoViewHistoryBeanDao.dropTable(db, ifExists);
        AIContextBeanDao.dropTable(db, ifExists);
    }

    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        // Registering builds a DaoConfig for each class into daoConfigMap. DaoSession clones these
        // configs by class, so a DAO left out here gives a null lookup there.
        registerDaoClass(ThirdLoginResultDao.class);
        registerDaoClass(LaunchAdBeanDao.class);
        registerDaoClass(StoryRecordBeanDao.class);
        registerDaoClass(DownloadTaskBeanDao.class);
        registerDaoClass(UserBeanDao.class);
        registerDaoClass(SearchHistoryUgcBeanDao.class);
        registerDaoClass(WatchRecordBeanDao.class);
        registerDaoClass(SearchHistoryBeanDao.class);
        registerDaoClass(EpisodeRecordBeanDao.class);
        registerDaoClass(UserVisitRecordBeanDao.class);
        registerDaoClass(VideoViewHistoryBeanDao.class);
        registerDaoClass(AIContextBeanDao.class);
    }

    public DaoSession createSession() {
        // Default sessions use IdentityScopeType.Session, so each session caches the entities it
        // loads by key.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    /** 更新表需要升级版本号 {@link DaoMaster#SCHEMA_VERSION} */
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // Passing false means CREATE TABLE fails if a table already exists. onCreate runs for
            // a new database, or here after every table has been dropped, so none should exist.
            createAllTables(db, false);
        }
    }

    /**
     * WARNING: Drops all table on Upgrade! Use only during development.
     */
    public static class DevOpenHelper extends OpenHelper {
        /**
         * Protected, so only code in this package or a subclass can build one.
         */
        protected DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // Every table is dropped with ifExists true, so a missing table does not stop the
            // calls, and all stored rows are lost. onCreate then rebuilds the current schema.
            dropAllTables(db, true);
            onCreate(db);
        }
    }

    @Override
    public DaoSession newSession() {
        return createSession();
    }

    @Override
    public DaoSession newSession(IdentityScopeType type) {
        // Works like newSession but uses the caller's identity scope; for example, None skips the
        // entity cache.
        return new DaoSession(db, type, daoConfigMap);
    }
}
