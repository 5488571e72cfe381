/*
 * Shares one top-tabs request between early startup and the code that reads the tabs later. The
 * single instance wraps the fetch in a replay cache that starts only when connect is called.
 * getTopTabs then reads from that cache.
 */
package com.synolix.scaffold.launch;

import com.duowan.lico.TopTabsRsp;
import com.synolix.scaffold.api.LicoOverseasApi;

import io.reactivex.Observable;
import io.reactivex.internal.operators.observable.ObservableSwitchIfEmptyOrError;
import io.reactivex.observables.ConnectableObservable;
import io.reactivex.plugins.RxJavaPlugins;

import java.util.concurrent.TimeUnit;

public class MainQuickerLoader {
    private final Observable<TopTabsRsp> source;
    private final ConnectableObservable<TopTabsRsp> replayedSource;

    private MainQuickerLoader() {
        source = LicoOverseasApi.fetchTopTabs();
        // Emitted items are kept for 30 seconds, so a subscriber that arrives later than that
        // after an emission no longer receives it.
        replayedSource = source.replay(30, TimeUnit.SECONDS);
    }

    public void connect() {
        replayedSource.connect();
    }

    public Observable<TopTabsRsp> getTopTabs() {
        // Falls back to a fresh request when the replayed result is empty or failed
        return RxJavaPlugins.onAssembly(new ObservableSwitchIfEmptyOrError(replayedSource, source));
    }

    public static MainQuickerLoader getInstance() {
        return SingletonHolder2.INSTANCE;
    }

    private static class SingletonHolder2 {
        private static final MainQuickerLoader INSTANCE = new MainQuickerLoader();
    }
}
