/*
 * Requires only a layout id; setup hooks, presenter creation and event opt-in default to no-op,
 * null and false.
 */
package com.synolix.ox.ui;

import android.os.Bundle;
import android.view.View;

public interface IView<P extends IPresent> {

    default void onCreate2(Bundle savedInstanceState) {
    }

    default void initView(View view) {
    }

    int getLayoutId();

    default P createPresenter() {
        return null;
    }

    default boolean isEventEnabled() {
        return false;
    }
}
