/*
 * Presenter contract: attach and detach a view on the UI thread, then destroy.
 */
package com.synolix.ox.ui;

import androidx.annotation.UiThread;

public interface IPresent<V extends IView> {

    @UiThread
    void attachView(V mvpView);

    @UiThread
    void detachView();

    void destroy();

}
