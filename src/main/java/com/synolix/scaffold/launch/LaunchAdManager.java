/*
 * Keeps a local cache of launch ads in step with a remote list and picks one to show. fetchAds
 * runs syncAds, which reconciles the DAO rows with the files in the "launch" directory. Each ad's
 * eTag serves as its database key and file name, and downloaded files are checked against it as an
 * MD5. loadLaunchAd drops ads outside their publish window and hands the least-shown one, with its
 * cached file, to a callback; recordAdShown raises that ad's show count so the choice rotates. One
 * shared instance is reached through a holder class.
 */
package com.synolix.scaffold.launch;

import androidx.core.util.Pair;

import com.duowan.base.ArkResult;
import com.duowan.lico.AdsInfo;
import com.duowan.lico.AdsRsp;
import com.synolix.ox.OXBaseApplication;
import com.synolix.ox.bean.LaunchAdBean;
import com.synolix.ox.utils.DownloadUtil;
import com.synolix.ox.utils.Kits;
import com.synolix.ox.utils.Optional;
import com.synolix.ox.utils.RxThreadUtil;
import com.synolix.scaffold.api.LicoOverseasApi;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class LaunchAdManager {

    private final File cacheDir;

    private LaunchAdManager() {
        cacheDir = new File(OXBaseApplication.getApp().getExternalFilesDir(null), "launch");
    }

    /**
     * The holder class is initialised on the first call, so under JVM class-initialisation rules
     * the instance and its cacheDir are created lazily and only once.
     */
    public static LaunchAdManager getInstance() {
        return SingletonHolder2.INSTANCE;
    }

    /**
     * Errors from the request or from syncAds go to ignoreError, so a failed sync is silent.
     */
    public void fetchAds() {
        LicoOverseasApi
                .fetchStartUpAds()
                .map(this::syncAds)
                .compose(RxThreadUtil.applySchedulers())
                .subscribe(isSyncSuccess -> handleSyncResult(isSyncSuccess), ignoreError());
    }

    /**
     * Returns (false, message) when the response is not OK and otherwise (true, null); download
     * outcomes are handled only in the listener and never change the returned pair.
     */
    private Pair syncAds(AdsRsp rsp) throws Exception {
        final ArkResult result = ArkResult.create(rsp);
        if ( !result.isOk() ) {
            return new Pair(false, result.getMessage());
        }

        List<LaunchAdBean> localAdList = OXBaseApplication.getInstance().getDaoSession().getLaunchAdBeanDao().loadAll();
        final Set<String> localMd5Set = new HashSet();
        for (LaunchAdBean adBean : localAdList) {
            localMd5Set.add(adBean.getMd5());
        }
        // Drop cached files that no stored ad refers to
        File[] cachedFiles = cacheDir.listFiles();
        // Cached files are named by md5, so a file survives only when a stored row has that md5.
        if ( Kits.NonEmpty.check(cachedFiles) ) {
            for (File cachedFile : cachedFiles) {
                String fileName = cachedFile.getName();
                if ( !localMd5Set.contains(fileName) ) {
                    deleteAdFile(fileName);
                }
            }
        }

        List<AdsInfo> remoteAdList = rsp.adss;
        Map<String, AdsInfo> remoteAdMap = new HashMap();
        // Remote entries without an eTag are dropped, and a repeated eTag keeps the last entry.
        if ( Kits.NonEmpty.check(remoteAdList) ) {
            for (AdsInfo info : remoteAdList) {
                if ( Kits.NonEmpty.check(info.eTag) ) {
                    remoteAdMap.put(info.eTag, info);
                }
            }
        }

        List<LaunchAdBean> saveList = new ArrayList();
        List<String> removeList = new ArrayList();
        List<AdsInfo> downloadList = new ArrayList();

        // For example, local rows {A, B} and remote {B, C} give saveList [B], removeList [A] and
        // downloadSet {C}.
        Set<String> downloadSet = new HashSet(remoteAdMap.keySet());
        if ( Kits.NonEmpty.check(localAdList) ) {
            for (LaunchAdBean localAd : localAdList) {
                String localMd5 = localAd.getMd5();
                downloadSet.remove(localMd5);
                if ( remoteAdMap.containsKey(localMd5) ) {
                    saveList.add(localAd);
                } else {
                    removeList.add(localMd5);
                }
            }
        }
        for (String key : downloadSet) {
            downloadList.add(remoteAdMap.get(key));
        }

        for (String key : removeList) {
            removeAd(key);
        }
        // A kept ad whose file is missing or fails its checksum is removed and queued for download
        // again. Otherwise its row is refreshed from the remote fields, keeping its md5 and show
        // count.
        for (LaunchAdBean ad : saveList) {
            String md5 = ad.getMd5();
            if ( !isAdFileValid(md5) ) {
                removeAd(md5);
                downloadList.add(remoteAdMap.get(md5));
                continue;
            }
            AdsInfo adsInfo = remoteAdMap.get(md5);
            ad.setId(adsInfo.id);
            ad.setType(adsInfo.type);
            ad.setDuration(adsInfo.duration);
            ad.setResourceUrl(adsInfo.imgUrl);
            ad.setLinkUrl(adsInfo.linkUrl);
            ad.setPublishTime(adsInfo.publishTime);
            ad.setUnPublishTime(adsInfo.unPublishTime);
            saveAd(ad);
        }
        // Each download writes to cacheDir/eTag; mkdirs creates the directory, which may not exist
        // before the first download.
        for (AdsInfo target : downloadList) {
            File targetFile = new File(cacheDir, target.eTag);
            cacheDir.mkdirs();
            DownloadUtil.getInstance().download(target.imgUrl, targetFile, new DownloadUtil.OnDownloadListener() {
                @Override
                public void onDownloadSuccess() {
                    // Only a file whose MD5 equals the eTag gets a row; otherwise the file is
                    // deleted. A failed download adds nothing, so the ad lands in downloadSet
                    // again on the next sync.
                    if ( !isAdFileValid(target.eTag) ) {
                        deleteAdFile(target.eTag);
                    } else {
                        LaunchAdBean adBean = new LaunchAdBean();
                        adBean.setMd5(target.eTag);
                        adBean.setId(target.id);
                        adBean.setType(target.type);
                        adBean.setDuration(target.duration);
                        adBean.setResourceUrl(target.imgUrl);
                        adBean.setLinkUrl(target.linkUrl);
                        adBean.setPublishTime(target.publishTime);
                        adBean.setUnPublishTime(target.unPublishTime);
                        OXBaseApplication.getInstance().getDaoSession().insertOrReplace(adBean);
                    }
                }

                @Override
                public void onDownloading(int progress) {
                }

                @Override
                public void onDownloadFailed() {
                }
            });
        }

        return new Pair(true, null);
    }

    private static void handleSyncResult(Pair pair) throws Exception {
        final boolean isSyncSuccess = (boolean) pair.first;
    }

    /**
     * insertOrReplace overwrites the row with the same key, so a refreshed ad replaces its earlier
     * row.
     */
    private void saveAd(LaunchAdBean adBean) {
        OXBaseApplication.getInstance().getDaoSession().insertOrReplace(adBean);
    }

    /**
     * Removes the row and its file together, so neither outlives the other.
     */
    private void removeAd(String md5) {
        OXBaseApplication.getInstance().getDaoSession().getLaunchAdBeanDao().deleteByKey(md5);
        deleteAdFile(md5);
    }

    private void deleteAdFile(String md5) {
        new File(cacheDir, md5).delete();
    }

    /**
     * An empty md5 or a missing file counts as invalid. Otherwise the file's MD5 is compared with
     * md5 ignoring case, so upper- and lower-case hex both match.
     */
    private boolean isAdFileValid(String md5) {
        if ( Kits.Empty.check(md5) ) {
            return false;
        }
        File file = new File(cacheDir, md5);
        if ( !file.exists() ) {
            return false;
        }
        final String fileCheckSum = Kits.Codec.MD5.getFileMd5(file);
        return md5.equalsIgnoreCase(fileCheckSum);
    }

    /**
     * selectAd runs inside the chain on the schedulers chosen by RxThreadUtil.applySchedulers; its
     * result goes to the callback, or its error to a toast.
     */
    public void loadLaunchAd(final LoadLaunchCallback callback) {
        Observable.just(new Object())
                .map(this::selectAd)
                .compose(RxThreadUtil.applySchedulers())
                .subscribe(candidate -> dispatchAd(callback, candidate),
                        throwable -> showError(throwable));
    }

    /**
     * The parameter only carries the chain's placeholder item.
     */
    private Optional selectAd(Object o) throws Exception {
        List<LaunchAdBean> adList = OXBaseApplication.getInstance().getDaoSession().getLaunchAdBeanDao().loadAll();
        if ( Kits.NonEmpty.check(adList) ) {
            long now = System.currentTimeMillis();
            Iterator<LaunchAdBean> iterator = adList.iterator();
            while (iterator.hasNext()) {
                LaunchAdBean adBean = iterator.next();
                // A zero time means no bound. An ad is dropped while publishTime is at or after
                // now, or once unPublishTime is at or before now. For example, publishTime 0 with
                // unPublishTime an hour ago is dropped, and an ad with both times zero is always
                // kept.
                if ( (adBean.getPublishTime() != 0L &&
                        adBean.getPublishTime() >= now) ||
                        (adBean.getUnPublishTime() != 0L &&
                                adBean.getUnPublishTime() <= now) ) {
                    iterator.remove();
                }
            }
        }
        if ( Kits.NonEmpty.check(adList) ) {
            // Least shown ad first
            Collections.sort(adList, new Comparator<LaunchAdBean>() {
                @Override
                public int compare(LaunchAdBean o1, LaunchAdBean o2) {
                    return compareByShowCount(o1, o2);
                }

                // Returns the sign of the show-count difference without subtracting.
                // Collections.sort is stable, so ads with equal counts keep the DAO's load order.
                public int compareByShowCount(LaunchAdBean o1, LaunchAdBean o2) {
                    if (o1.getShowCount() == o2.getShowCount()) {
                        return 0;
                    }
                    if ( o1.getShowCount() > o2.getShowCount() ) {
                        return 1;
                    }
                    return -1;
                }
            });
        }
        // With no ad left, the Optional wraps null, which dispatchAd reports as no ad.
        return new Optional(Kits.NonEmpty.check(adList) ? adList.get(0) : null);
    }

    private void dispatchAd(LoadLaunchCallback callback, Optional result) throws Exception {
        if ( result.isEmpty() ) {
            callback.onNoAd();
        } else {
            LaunchAdBean candidate = (LaunchAdBean) result.get();
            // The file is the cached copy named by the ad's md5, as syncAds stores it.
            callback.onAdReady(candidate, new File(cacheDir, candidate.getMd5()));
        }
    }

    private static void showError(Throwable throwable) throws Exception {
        Kits.ToastUtil.show(throwable.getMessage());
    }

    /**
     * The incremented row returned by the chain is not used.
     */
    public void recordAdShown(LaunchAdBean adBean) {
        Observable.just(adBean)
                .map(ignore -> incrementShowCount(adBean, ignore))
                .compose(RxThreadUtil.applySchedulers())
                .subscribe();
    }

    private static Optional incrementShowCount(LaunchAdBean adBean, LaunchAdBean ignore) throws Exception {
        // Loads the current row by md5 instead of trusting the passed bean's count. If the row is
        // gone, nothing is saved and the Optional is empty.
        LaunchAdBean ad = OXBaseApplication.getInstance().getDaoSession().getLaunchAdBeanDao().load(adBean.getMd5());
        if ( ad != null ) {
            ad.setShowCount( ad.getShowCount() + 1 );
            OXBaseApplication.getInstance().getDaoSession().getLaunchAdBeanDao().save(ad);
        }
        return new Optional(ad);
    }

    /**
     * At most one method is called per loadLaunchAd, and none when selection fails.
     */
    public interface LoadLaunchCallback {

        void onNoAd();

        void onAdReady(LaunchAdBean bean, File file);
    }

    /**
     * Discards errors from fetchAds.
     */
    private static Consumer<Throwable> ignoreError() {
        return throwable -> {

        };
    }

    private static class SingletonHolder2 {
        private static LaunchAdManager INSTANCE = new LaunchAdManager();
    }
}
