/*
 * Provides ObservableTransformers that move subscription work onto the io scheduler, optionally
 * delivering results on the main thread, and a lifecycle binding that ends a stream at ON_DESTROY.
 * The variants that take an owner apply the schedulers first and then bind, so takeUntil sits
 * downstream of observeOn.
 */
package com.synolix.ox.utils;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/** Thread switching for RxJava streams, and ending them when their owner is destroyed. */
public class RxThreadUtil {

    /** Work on the io scheduler, results on the main thread. */
    public static <T> ObservableTransformer<T, T> applySchedulers() {
        return upstream -> upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /** Work and results on the io scheduler. */
    public static <T> ObservableTransformer<T, T> ioThread() {
        return upstream -> upstream.subscribeOn(Schedulers.io());
    }

    public static <T> Observable<T> applySchedulers(Observable<T> observable, LifecycleOwner owner) {
        return bindLifecycle(observable.compose(applySchedulers()), owner);
    }

    public static <T> Observable<T> applyAsync(Observable<T> observable, LifecycleOwner owner) {
        return applySchedulers(observable, owner);
    }

    public static <T> Observable<T> bindToLifecycle(Observable<T> observable, LifecycleOwner owner) {
        return bindLifecycle(observable, owner);
    }

    /** Completes the stream when owner reaches ON_DESTROY. */
    public static <T> Observable<T> bindLifecycle(Observable<T> observable, LifecycleOwner owner) {
        Observable<Object> destroyed = Observable.create(emitter -> {
            Lifecycle lifecycle = owner.getLifecycle();
            // An owner that is already destroyed will send no more events, so the signal is
            // emitted at once and no observer is added.
            if (lifecycle.getCurrentState() == Lifecycle.State.DESTROYED) {
                emitter.onNext(Lifecycle.Event.ON_DESTROY);
                return;
            }
            LifecycleEventObserver observer = (source, event) -> {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    emitter.onNext(event);
                }
            };
            lifecycle.addObserver(observer);
            emitter.setCancellable(() -> lifecycle.removeObserver(observer));
        }).subscribeOn(AndroidSchedulers.mainThread()).unsubscribeOn(AndroidSchedulers.mainThread());
        // On the first signal, takeUntil completes the stream and disposes the upstream.
        return observable.takeUntil(destroyed);
    }
}
