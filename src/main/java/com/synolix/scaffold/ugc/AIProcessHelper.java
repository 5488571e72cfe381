/*
 * Saves, loads and clears a stored AI context record through the application's DAO session,
 * keeping MaterialInfo as a JSON string alongside the object. saveContextObservable defers the
 * write until subscription, and saveContext subscribes at once on the calling thread. clearCache
 * and loadContext instead route their database work through RxThreadUtil.applySchedulers.
 * loadContext hands back the first stored record, rebuilt from its JSON, or null.
 */
package com.synolix.scaffold.ugc;

import com.duowan.lico.MaterialInfo;
import com.synolix.ox.OXBaseApplication;
import com.synolix.ox.bean.AIContextBean;
import com.synolix.ox.utils.ACallbackP;
import com.synolix.ox.utils.Kits;
import com.synolix.ox.utils.Optional;
import com.synolix.ox.utils.RxThreadUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.functions.Consumer;

import java.util.List;

public class AIProcessHelper {

    public static int MODE_NONE = 0;
    public static int MODE_ALTERNATE = 1;
    public static int MODE_SECONDARY = 2;

    public static void saveContext(AIContextBean contextBean) {
        saveContextObservable(contextBean).subscribe();
    }

    public static Observable<AIContextBean> saveContextObservable(AIContextBean contextBean) {
        // Nothing is written until subscription, and each new subscription repeats the write.
        return Observable.create(emitter -> persistContext(contextBean, emitter));
    }

    private static void persistContext(AIContextBean contextBean, ObservableEmitter emitter) throws Exception {
        // Refreshes the JSON copy so the stored string matches materialInfo; queryLatestContext
        // parses it back.
        contextBean.materialInfoString = Kits.GsonUtil.toJson(contextBean.materialInfo);
        OXBaseApplication.getInstance().getDaoSession().getAIContextBeanDao().insertOrReplace(contextBean);
        emitter.onNext(contextBean);
        emitter.onComplete();
    }

    public static void clearCache() {
        // A single dummy item makes map run clearDatabase exactly once under the applied
        // schedulers.
        Observable.just(new Object())
                .map(o -> clearDatabase(o))
                .compose(RxThreadUtil.applySchedulers())
                .subscribe();
    }

    private static Object clearDatabase(Object o) throws Exception {
        OXBaseApplication.getInstance().getDaoSession().getAIContextBeanDao().deleteAll();
        return o;
    }

    public static void loadContext(final ACallbackP<AIContextBean> callback) {
        Observable
                .fromCallable(() -> queryLatestContext())
                .compose(RxThreadUtil.applySchedulers())
                .subscribe(new Consumer<Optional<AIContextBean>>() {
                    @Override
                    public void accept(Optional<AIContextBean> o) throws Exception {
                        onContextLoaded(o);
                    }

                    public void onContextLoaded(Optional<AIContextBean> contextBeanOptional) throws Exception {
                        // An empty Optional is turned back into null for the callback.
                        if (contextBeanOptional.isEmpty()) {
                            callback.call(null);
                        } else {
                            AIContextBean contextBean = contextBeanOptional.get();
                            callback.call(contextBean);
                        }
                    }
                });
    }

    private static Optional<AIContextBean> queryLatestContext() throws Exception {
        // When several rows exist, only the first in loadAll order is returned; an empty table
        // yields an empty Optional.
        List<AIContextBean> all = OXBaseApplication.getInstance().getDaoSession().getAIContextBeanDao().loadAll();
        AIContextBean contextBean = null;
        if (Kits.NonEmpty.checkList(all)) {
            //加载保存的第一条上下文信息
            contextBean = all.get(0);
            contextBean.materialInfo = Kits.GsonUtil.fromJson(contextBean.materialInfoString,MaterialInfo.class);
        }
        // Wrapped because RxJava 2 rejects a null result from fromCallable with a
        // NullPointerException.
        return new Optional<>(contextBean);
    }

    public interface IProgressListener {
    }
}
