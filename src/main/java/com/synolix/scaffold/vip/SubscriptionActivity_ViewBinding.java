/*
 * Connects SubscriptionActivity to its layout. The three plan views are stored in the activity's
 * fields, and all four views send clicks to onClickCheckBtn through debouncing listeners. The
 * binding keeps its own reference to each view, including the subscribe button, which has no
 * field. That way unbind can detach the listeners and clear every reference. unbind may run only
 * once.
 */
package com.synolix.scaffold.vip;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.synolix.scaffold.R;

public class SubscriptionActivity_ViewBinding implements Unbinder {
    private SubscriptionActivity target;

    private View yearView;
    private View monthView;
    private View weekView;
    private View subscribeView;

    @UiThread
    public SubscriptionActivity_ViewBinding(final SubscriptionActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.view_choose_year, "field 'mViewChooseYear' and method 'onClickCheckBtn'");
        target.mViewChooseYear = view;
        yearView = view;
        // DebouncingOnClickListener drops rapid repeat clicks, which keeps a double tap on
        // subscribe from starting two SKU queries.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClickCheckBtn(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.view_choose_month, "field 'mViewChooseMonth' and method 'onClickCheckBtn'");
        target.mViewChooseMonth = view;
        monthView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClickCheckBtn(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.view_choose_week, "field 'mViewChooseWeek' and method 'onClickCheckBtn'");
        target.mViewChooseWeek = view;
        weekView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClickCheckBtn(clickedView);
            }
        });
        // The subscribe button is kept only in subscribeView, because the activity has no field
        // for it and needs it only for its click.
        view = Utils.findRequiredView(source, R.id.btn_subscribe, "method 'onClickCheckBtn'");
        subscribeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClickCheckBtn(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SubscriptionActivity target = this.target;
        // Setting target to null marks the binding as cleared, so a second unbind fails here, not
        // on null views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mViewChooseYear = null;
        target.mViewChooseMonth = null;
        target.mViewChooseWeek = null;

        // The listeners are removed before the references are dropped, so no view keeps pointing
        // at the activity after unbind.
        yearView.setOnClickListener(null);
        yearView = null;

        monthView.setOnClickListener(null);
        monthView = null;

        weekView.setOnClickListener(null);
        weekView = null;

        subscribeView.setOnClickListener(null);
        subscribeView = null;
    }
}
