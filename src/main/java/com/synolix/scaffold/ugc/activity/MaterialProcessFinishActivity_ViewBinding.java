/*
 * Binds views and click handlers of MaterialProcessFinishActivity from a source view, and undoes
 * the binding on request. The constructor writes five typed views into the activity's fields and
 * attaches debounced listeners that forward clicks to onClickShareOrSave or onClickRetry. unbind()
 * clears those fields and listeners. It may run only once per instance, since the first call nulls
 * the target and a second call throws.
 */
package com.synolix.scaffold.ugc.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.synolix.scaffold.R;
import com.dallevex.hyvideo.video.HYVideoView;

public class MaterialProcessFinishActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound; set by the constructor and nulled by unbind(), which is how a
     * repeated unbind is detected.
     */
    private MaterialProcessFinishActivity target;
    /**
     * Kept only so unbind() can remove each listener; these views are not written into the
     * activity.
     */
    private View viewBtnSave;
    private View viewBtnIns;
    private View viewBtnFacebook;
    private View viewBtnWhatsapp;
    private View viewRetryTv;

    @UiThread
    public MaterialProcessFinishActivity_ViewBinding(final MaterialProcessFinishActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup is required: a missing id or a view of another type makes Utils throw,
        // naming the field given in the description string.
        target.mVideoContainer = Utils.findRequiredViewAsType(source, R.id.video_container, "field 'mVideoContainer'", FrameLayout.class);
        target.mVideoView = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'mVideoView'", HYVideoView.class);
        target.mMuteIv = Utils.findRequiredViewAsType(source, R.id.mute_iv, "field 'mMuteIv'", ImageView.class);
        target.mRetryContainer = Utils.findRequiredViewAsType(source, R.id.retry_container, "field 'mRetryContainer'", FrameLayout.class);
        target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_pb, "field 'mProgressBar'", ProgressBar.class);
        // All four share buttons call the same onClickShareOrSave with the clicked view. Each view is
        // kept in a field so unbind() can detach its listener.
        view = Utils.findRequiredView(source, R.id.btn_save, "method 'onClickShareOrSave'");
        viewBtnSave = view;
        // DebouncingOnClickListener ignores further clicks until it re-enables itself shortly
        // after a handled click, so a quick double tap does not call the handler twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickShareOrSave(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_ins, "method 'onClickShareOrSave'");
        viewBtnIns = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickShareOrSave(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_facebook, "method 'onClickShareOrSave'");
        viewBtnFacebook = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickShareOrSave(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_whatsapp, "method 'onClickShareOrSave'");
        viewBtnWhatsapp = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickShareOrSave(v);
            }
        });
        // The retry text goes to a different handler, onClickRetry, again with the clicked view.
        view = Utils.findRequiredView(source, R.id.retry_tv, "method 'onClickRetry'");
        viewRetryTv = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickRetry(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MaterialProcessFinishActivity target = this.target;
        // Guards against a second unbind(), or one made after the target was cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mVideoContainer = null;
        target.mVideoView = null;
        target.mMuteIv = null;
        target.mRetryContainer = null;
        target.mProgressBar = null;

        // Listeners are removed before the view fields are dropped, so the views no longer
        // reference the activity through the anonymous listeners.
        viewBtnSave.setOnClickListener(null);
        viewBtnSave = null;
        viewBtnIns.setOnClickListener(null);
        viewBtnIns = null;
        viewBtnFacebook.setOnClickListener(null);
        viewBtnFacebook = null;
        viewBtnWhatsapp.setOnClickListener(null);
        viewBtnWhatsapp = null;
        viewRetryTv.setOnClickListener(null);
        viewRetryTv = null;
    }
}
