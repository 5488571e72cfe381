/*
 * Binds the generate screen's views by id onto the activity's fields and routes clicks on the
 * retry view to onClickRetry. unbind reverses this once, clearing every field and the click
 * listener. Each lookup is required, so a layout missing one of these ids fails at bind time
 * rather than later.
 */
package com.synolix.scaffold.ugc.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.synolix.ox.ui.SquareProgressView;
import com.synolix.scaffold.R;

public class MaterialGenerateActivity_ViewBinding implements Unbinder {
  private MaterialGenerateActivity target;

  /**
   * Kept only so unbind can detach its click listener.
   */
  private View retryView;

  @UiThread
  public MaterialGenerateActivity_ViewBinding(final MaterialGenerateActivity target, View source) {
    this.target = target;

    View view;
    target.mSquareProgressView = Utils.findRequiredViewAsType(source, R.id.sprogressview, "field 'mSquareProgressView'", SquareProgressView.class);
    target.mCoverIv = Utils.findRequiredViewAsType(source, R.id.cover_iv, "field 'mCoverIv'", ImageView.class);
    target.mErrorIv = Utils.findRequiredViewAsType(source, R.id.error_iv, "field 'mErrorIv'", ImageView.class);
    target.mProgressTv = Utils.findRequiredViewAsType(source, R.id.progress_tv, "field 'mProgressTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.retry_tv, "field 'mRetryTv' and method 'onClickRetry'");
    target.mRetryTv = Utils.castView(view, R.id.retry_tv, "field 'mRetryTv'", TextView.class);
    retryView = view;
    // The debouncing listener drops repeat clicks that arrive back to back, so a burst of taps
    // starts a single retry.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickRetry(v);
      }
    });
    target.mDescTv = Utils.findRequiredViewAsType(source, R.id.desc_tv, "field 'mDescTv'", TextView.class);
    target.mAdContainer = Utils.findRequiredViewAsType(source, R.id.ad_container, "field 'mAdContainer'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MaterialGenerateActivity target = this.target;
    // A second unbind throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled so the activity no longer holds the views after unbinding.
    target.mSquareProgressView = null;
    target.mCoverIv = null;
    target.mErrorIv = null;
    target.mProgressTv = null;
    target.mRetryTv = null;
    target.mDescTv = null;
    target.mAdContainer = null;

    retryView.setOnClickListener(null);
    retryView = null;
  }
}
