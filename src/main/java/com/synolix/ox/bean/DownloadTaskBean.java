/*
 * Stores one download task: feed, link, cover, title, status, progress, file path, bitrate,
 * duration and time fields, plus a to-one link to a WatchRecordBean through watchRecordId. The
 * relation and the delete, refresh and update shortcuts need the entity to be attached first
 * through __setDaoSession; until then they throw DaoException. getWatchRecordBean loads the
 * related record lazily through the session's WatchRecordBeanDao and caches it against the key it
 * was loaded for. It reloads only when watchRecordId no longer matches that key.
 */
package com.synolix.ox.bean;

import com.synolix.ox.base.BaseBean;

import org.greenrobot.greendao.DaoException;

/**
 * 数据库，GreenDao 下载任务数据对象
 */
public class DownloadTaskBean implements BaseBean{

    private long feedId;

    private String feedInfo;

    /**
     * 下载链接
     */
    private String downloadUrl;

    private long udbId;

    /**
     * 封面
     */
    private String customCoverUrl;


    private String title;

    /**
     * 状态
     */
    private String status;

    /**
     * 当前大小
     */
    private long curOffset;


    private long total;

    /**
     * 文件路径
     */
    private String filePath;

    /**
     *播放码率
     */
    private String videoKbps;

    /**
     * 时长
     */
    private long duration;

    /**
     * 时间
     */
    private long downTime;

    /**
     * 观看记录
     */
    private WatchRecordBean watchRecordBean;
    /**
     * Key of the related WatchRecordBean. It is a primitive, so it is never null and is 0 until
     * set.
     */
    private long watchRecordId;

    /** Session this entity is attached to, used to resolve relations. */
    private transient DaoSession daoSession;

    /** DAO used for delete, refresh and update of this entity. */
    private transient DownloadTaskBeanDao myDao;

    /** Key the cached watchRecordBean was loaded for. */
    private transient Long watchRecordBean__resolvedKey;

    public DownloadTaskBean() {
    }


    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String url) {
        this.downloadUrl = url;
    }

    public String getCustomCoverUrl() {
        return customCoverUrl;
    }

    public void setCustomCoverUrl(String customCoverUrl) {
        this.customCoverUrl = customCoverUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public long getCurOffset() {
        return curOffset;
    }

    public void setCurOffset(long curOffset) {
        this.curOffset = curOffset;
    }

    public long getTotal() {
        return total;
    }

    public void setTotal(long total) {
        this.total = total;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public long getUdbId() {
        return udbId;
    }

    public void setUdbId(long udbId) {
        this.udbId = udbId;
    }

    public long getFeedId() {
        return feedId;
    }

    public void setFeedId(long feedId) {
        this.feedId = feedId;
    }

    public long getWatchRecordId() {
        return this.watchRecordId;
    }

    /**
     * Changing only this leaves the cached watchRecordBean in place. The next getWatchRecordBean
     * call sees the key differ from watchRecordBean__resolvedKey and reloads.
     */
    public void setWatchRecordId(long watchRecordId) {
        this.watchRecordId = watchRecordId;
    }

    /** To-one relationship, resolved on first access. */
    public WatchRecordBean getWatchRecordBean() {
        // For example, with watchRecordId 42 and nothing resolved yet, load(42) runs and its
        // result is cached under key 42. Later calls return it with no query until the id changes,
        // say to 43, which forces a fresh load.
        long __key = this.watchRecordId;
        if (watchRecordBean__resolvedKey == null || !watchRecordBean__resolvedKey.equals(__key)) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            WatchRecordBeanDao targetDao = daoSession.getWatchRecordBeanDao();
            // The load runs outside the lock. It may return null when no row has that key, and
            // that null is cached like any other result until the key changes.
            WatchRecordBean watchRecordBeanNew = targetDao.load(__key);
            // Both fields are written in one synchronized block, so other synchronized access on
            // this bean sees them change together.
            synchronized (this) {
                watchRecordBean = watchRecordBeanNew;
                watchRecordBean__resolvedKey = __key;
            }
        }
        return watchRecordBean;
    }

    public void setWatchRecordBean(WatchRecordBean watchRecordBean) {
        // The relation column is treated as not-null, so clearing the link is refused instead of
        // stored.
        if (watchRecordBean == null) {
            throw new DaoException(
                    "To-one property 'watchRecordId' has not-null constraint; cannot set to-one to null");
        }
        synchronized (this) {
            this.watchRecordBean = watchRecordBean;
            // The key comes from the related record's feedId, so that value is what later lookups
            // pass to load. The resolved key is set as well, so the next get returns this object
            // without a query.
            watchRecordId = watchRecordBean.getFeedId();
            watchRecordBean__resolvedKey = watchRecordId;
        }
    }

    /**
     * Convenient call for {@link org.greenrobot.greendao.AbstractDao#delete(Object)}.
     * Entity must attached to an entity context.
     */
    public void delete() {
        // myDao is set only by __setDaoSession. A bean created with new and never attached throws
        // here, and refresh and update throw the same way.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.delete(this);
    }

    /**
     * Convenient call for {@link org.greenrobot.greendao.AbstractDao#refresh(Object)}.
     * Entity must attached to an entity context.
     */
    public void refresh() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.refresh(this);
    }

    /**
     * Convenient call for {@link org.greenrobot.greendao.AbstractDao#update(Object)}.
     * Entity must attached to an entity context.
     */
    public void update() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.update(this);
    }

    public String getFeedInfo() {
        return feedInfo;
    }

    public void setFeedInfo(String feedInfo) {
        this.feedInfo = feedInfo;
    }

    public long getDownTime() {
        return downTime;
    }

    public void setDownTime(long downTime) {
        this.downTime = downTime;
    }

    public String getVideoKbps() {
        return this.videoKbps;
    }

    public void setVideoKbps(String videoKbps) {
        this.videoKbps = videoKbps;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // Passing null detaches the bean: both fields become null, so the relation and the
        // shortcuts throw until the bean is attached again.
        myDao = (daoSession != null ? daoSession.getDownloadTaskBeanDao() : null);
    }

}
