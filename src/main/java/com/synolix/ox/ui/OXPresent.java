/*
 * Base presenter holding a weak reference to its view and a CompositeDisposable for its
 * subscriptions. attachView must come first, because it creates the container that
 * getCompositeDisposable and destroy use. getView throws IllegalStateException once no view is
 * attached or the view has been collected.
 */
package com.synolix.ox.ui;

import io.reactivex.disposables.CompositeDisposable;

import java.lang.ref.WeakReference;

public abstract class OXPresent<V extends IView> implements ICompositeDisposable, IPresent<V>{
    protected CompositeDisposable disposables;
    private WeakReference<V> viewRef;

    @Override
    public CompositeDisposable getCompositeDisposable() {
        return disposables;
    }

    @Override
    public void attachView(V v) {
        viewRef = new WeakReference<V>(v);
        disposables = new CompositeDisposable();
    }

    @Override
    public void detachView() {
        if (this.viewRef.get() != null) {
            this.viewRef.clear();
        }

        this.viewRef = null;
    }

    public V getView() {
        if (this.viewRef != null && this.viewRef.get() != null) {
            return (V) this.viewRef.get();
        } else {
            throw new IllegalStateException("v can not be null");
        }
    }

    @Override
    public void destroy() {
        // A disposed CompositeDisposable also disposes anything added to it later, so new
        // subscriptions need a fresh attachView.
        this.disposables.dispose();
    }
}
