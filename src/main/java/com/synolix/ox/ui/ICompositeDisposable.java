package com.synolix.ox.ui;

import io.reactivex.disposables.CompositeDisposable;

/**
 * Single accessor for an RxJava CompositeDisposable.
 */
public interface ICompositeDisposable {

    /**
     * Returns RxJava compositeDisposable
     *
     * @return CompositeDisposable
     */
    CompositeDisposable getCompositeDisposable();
}
