/*
 * Holds one DAO per entity type for a single unit of work, all sharing one Database. The
 * constructor takes the master's DaoConfig map and, for each DAO, clones the config, gives the
 * clone an identity scope of the requested type, builds the DAO on it and registers the DAO under
 * its entity class. Entities attached to the session reach other DAOs through the getters;
 * DownloadTaskBean, for example, loads its watch record through getWatchRecordBeanDao. Getters are
 * exposed for six of the twelve DAOs.
 */
package com.synolix.ox.bean;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class DaoSession extends AbstractDaoSession {

    /**
     * One config per DAO, cloned from the master so that the caches set up here belong to this
     * session.
     */
    private final DaoConfig thirdLoginResultConfig;
    private final DaoConfig launchAdBeanConfig;
    private final DaoConfig storyRecordBeanConfig;
    private final DaoConfig downloadTaskBeanConfig;
    private final DaoConfig userBeanConfig;
    private final DaoConfig searchHistoryUgcBeanConfig;
    private final DaoConfig watchRecordBeanConfig;
    private final DaoConfig searchHistoryBeanConfig;
    private final DaoConfig episodeRecordBeanConfig;
    private final DaoConfig userVisitRecordBeanConfig;
    private final DaoConfig videoViewHistoryBeanConfig;
    private final DaoConfig aiContextBeanConfig;

    /**
     * Built once in the constructor and kept for the whole life of the session.
     */
    private final ThirdLoginResultDao thirdLoginResultDao;
    private final LaunchAdBeanDao launchAdBeanDao;
    private final StoryRecordBeanDao storyRecordBeanDao;
    private final DownloadTaskBeanDao downloadTaskBeanDao;
    private final UserBeanDao userBeanDao;
    private final SearchHistoryUgcBeanDao searchHistoryUgcBeanDao;
    private final WatchRecordBeanDao watchRecordBeanDao;
    private final SearchHistoryBeanDao searchHistoryBeanDao;
    private final EpisodeRecordBeanDao episodeRecordBeanDao;
    private final UserVisitRecordBeanDao userVisitRecordBeanDao;
    private final VideoViewHistoryBeanDao videoViewHistoryBeanDao;
    private final AIContextBeanDao aiContextBeanDao;

    /**
     * daoConfigMap must hold an entry for every DAO class used below. A missing class makes get
     * return null, and the clone call then throws.
     */
    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);

        // Cloning leaves the master's shared config untouched, so initIdentityScope gives this
        // session its own entity cache of the given type instead of one shared by all sessions.
        thirdLoginResultConfig = daoConfigMap.get(ThirdLoginResultDao.class).clone();
        thirdLoginResultConfig.initIdentityScope(type);

        launchAdBeanConfig = daoConfigMap.get(LaunchAdBeanDao.class).clone();
        launchAdBeanConfig.initIdentityScope(type);

        storyRecordBeanConfig = daoConfigMap.get(StoryRecordBeanDao.class).clone();
        storyRecordBeanConfig.initIdentityScope(type);

        downloadTaskBeanConfig = daoConfigMap.get(DownloadTaskBeanDao.class).clone();
        downloadTaskBeanConfig.initIdentityScope(type);

        userBeanConfig = daoConfigMap.get(UserBeanDao.class).clone();
        userBeanConfig.initIdentityScope(type);

        searchHistoryUgcBeanConfig = daoConfigMap.get(SearchHistoryUgcBeanDao.class).clone();
        searchHistoryUgcBeanConfig.initIdentityScope(type);

        watchRecordBeanConfig = daoConfigMap.get(WatchRecordBeanDao.class).clone();
        watchRecordBeanConfig.initIdentityScope(type);

        searchHistoryBeanConfig = daoConfigMap.get(SearchHistoryBeanDao.class).clone();
        searchHistoryBeanConfig.initIdentityScope(type);

        episodeRecordBeanConfig = daoConfigMap.get(EpisodeRecordBeanDao.class).clone();
        episodeRecordBeanConfig.initIdentityScope(type);

        userVisitRecordBeanConfig = daoConfigMap.get(UserVisitRecordBeanDao.class).clone();
        userVisitRecordBeanConfig.initIdentityScope(type);

        videoViewHistoryBeanConfig = daoConfigMap.get(VideoViewHistoryBeanDao.class).clone();
        videoViewHistoryBeanConfig.initIdentityScope(type);

        aiContextBeanConfig = daoConfigMap.get(AIContextBeanDao.class).clone();
        aiContextBeanConfig.initIdentityScope(type);

        // The DAOs are built only after every config has been cloned and scoped, so each one
        // starts with its session cache in place.
        thirdLoginResultDao = new ThirdLoginResultDao(thirdLoginResultConfig, this);
        launchAdBeanDao = new LaunchAdBeanDao(launchAdBeanConfig, this);
        storyRecordBeanDao = new StoryRecordBeanDao(storyRecordBeanConfig, this);
        downloadTaskBeanDao = new DownloadTaskBeanDao(downloadTaskBeanConfig, this);
        userBeanDao = new UserBeanDao(userBeanConfig, this);
        searchHistoryUgcBeanDao = new SearchHistoryUgcBeanDao(searchHistoryUgcBeanConfig, this);
        watchRecordBeanDao = new WatchRecordBeanDao(watchRecordBeanConfig, this);
        searchHistoryBeanDao = new SearchHistoryBeanDao(searchHistoryBeanConfig, this);
        episodeRecordBeanDao = new EpisodeRecordBeanDao(episodeRecordBeanConfig, this);
        userVisitRecordBeanDao = new UserVisitRecordBeanDao(userVisitRecordBeanConfig, this);
        videoViewHistoryBeanDao = new VideoViewHistoryBeanDao(videoViewHistoryBeanConfig, this);
        aiContextBeanDao = new AIContextBeanDao(aiContextBeanConfig, this);

        // Maps each entity class to its DAO, so the session's generic methods can pick a DAO from
        // an entity's class. A class not registered here cannot be handled that way.
        registerDao(ThirdLoginResult.class, thirdLoginResultDao);
        registerDao(LaunchAdBean.class, launchAdBeanDao);
        registerDao(StoryRecordBean.class, storyRecordBeanDao);
        registerDao(DownloadTaskBean.class, downloadTaskBeanDao);
        registerDao(UserBean.class, userBeanDao);
        registerDao(SearchHistoryUgcBean.class, searchHistoryUgcBeanDao);
        registerDao(WatchRecordBean.class, watchRecordBeanDao);
        registerDao(SearchHistoryBean.class, searchHistoryBeanDao);
        registerDao(EpisodeRecordBean.class, episodeRecordBeanDao);
        registerDao(UserVisitRecordBean.class, userVisitRecordBeanDao);
        registerDao(VideoViewHistoryBean.class, videoViewHistoryBeanDao);
        registerDao(AIContextBean.class, aiContextBeanDao);
    }

    public LaunchAdBeanDao getLaunchAdBeanDao() {
        return launchAdBeanDao;
    }

    /**
     * DownloadTaskBean.__setDaoSession uses this to tie a task to this session for delete, refresh
     * and update.
     */
    public DownloadTaskBeanDao getDownloadTaskBeanDao() {
        return downloadTaskBeanDao;
    }

    public UserBeanDao getUserBeanDao() {
        return userBeanDao;
    }

    /**
     * DownloadTaskBean uses this to load its related watch record by key.
     */
    public WatchRecordBeanDao getWatchRecordBeanDao() {
        return watchRecordBeanDao;
    }

    public VideoViewHistoryBeanDao getVideoViewHistoryBeanDao() {
        return videoViewHistoryBeanDao;
    }

    public AIContextBeanDao getAIContextBeanDao() {
        return aiContextBeanDao;
    }
}
